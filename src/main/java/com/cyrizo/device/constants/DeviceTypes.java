/*
 * Catalogs device root type strings and groups them into lists by kind and by connection, read
 * through getters on the shared INSTANCE. Each ROOT_TYPE constant also appears as a literal in
 * allRootTypes, so a new type has to be added in both places. The sim, wifi and mesh lists
 * currently split allRootTypes with no overlap: gatehun alone is sim, the seven GACH types are
 * mesh, and every other root type is wifi. Kind lists such as switchTypes and doorTypes cut across
 * that split; doorTypes, for example, mixes the wifi doors with the mesh door.
 */
package com.cyrizo.device.constants;

import H8.Lists;

import java.util.List;

public final class DeviceTypes {
    private DeviceTypes() {
    }

    /**
     * The getters below are instance methods, so callers reach the lists through this object; the
     * private constructor stops code outside the class from creating another.
     */
    public static final DeviceTypes INSTANCE = new DeviceTypes();

    /**
     * Master list of every root type. It is filled from string literals, not from the ROOT_TYPE
     * constants, so changing a constant's value means editing the matching literal here by hand.
     */
    private static final List<String> allRootTypes;

    static {
        // The entries follow the families below (switches, fans, LEDs, gates, doors, mesh), but no
        // code here depends on that order.
        allRootTypes = Lists.listOf(
                // switch
                "wswitch", "wswitch2v", "wswitch3v",
                "wsdatic", "wsdatic3v",
                "wswc",
                // lahu switch
                "lhswitch", "lhswitch2v", "lhswitch3v", "lhrtcsw",
                "nswitch",
                // sim switch
                "swsim", "swsimv2", "swsimv3",

                "swmini", "swminiv2", "swinput",
                "swinputv2",
                "sswitch", "sswitch2v",
                "swstair",

                "daticbs", "daticbsv2",
                "swshock", "swshockv2","swshock_hun","swshohuv2",
                "wsm",
                "radav1",
                "duhalled",
                "fanwifi", "fanac", "fandc", "fanacir", "fanacv2", "faniracv2", "fanproacv2",
                "swled",
                "swledv2",
                "dled",

                "gatehun", "gate", "gatev2", "wsgate", "gatehuwf",
                "sdoor2", "sdoor3", "sdoor4", "sdoor5", "sdoor6", "sdoor7", "sdoor8", "sdoor9", "sdoor10", "sdoor12",

                //mesh
                "GACHsdoor1",
                "GACHwswitch",
                "GACHwsL",
                "GACHwswitchcsl",
                "GACHshock",
                "GACHWswc",
                "GACHwsM"
        );
    }

    /**
     * Returns the same static list on every call, so all callers share that one object.
     */
    public final List<String> getAllRootTypes() {
        return allRootTypes;
    }

    /**
     * These values are case-sensitive strings; the mesh ones begin with upper-case GACH, so
     * "gachwsm" would not equal ROOT_TYPE_GACH_WS_MESH.
     */
    public static final String ROOT_TYPE_WALL_SWITCH = "wswitch";
    public static final String ROOT_TYPE_WALL_SWITCH_V2 = "wswitch2v";
    public static final String ROOT_TYPE_WALL_SWITCH_V3 = "wswitch3v";

    public static final String ROOT_TYPE_WALL_SWITCH_DATIC = "wsdatic";
    public static final String ROOT_TYPE_WALL_SWITCH_DATIC_3V = "wsdatic3v";
    public static final String ROOT_TYPE_WALL_SWITCH_WC = "wswc";

    public static final String ROOT_TYPE_LAHU_SWITCH = "lhswitch";
    public static final String ROOT_TYPE_LAHU_SWITCH_V2 = "lhswitch2v";
    public static final String ROOT_TYPE_LAHU_SWITCH_V3 = "lhswitch3v";
    public static final String ROOT_TYPE_LAHU_SWITCH_RTC = "lhrtcsw";

    public static final String ROOT_TYPE_NIMA_SWITCH = "nswitch";

    public static final String ROOT_TYPE_SIM_SWITCH = "swsim";
    public static final String ROOT_TYPE_SIM_SWITCH_V2 = "swsimv2";
    public static final String ROOT_TYPE_SIM_SWITCH_V3 = "swsimv3";

    public static final String ROOT_TYPE_SW_MINI = "swmini";
    public static final String ROOT_TYPE_SW_MINI_V2 = "swminiv2";

    public static final String ROOT_TYPE_SWINPUT = "swinput";
    public static final String ROOT_TYPE_SWINPUT_V2 = "swinputv2";

    public static final String ROOT_TYPE_SOCKET_SWITCH = "sswitch";
    public static final String ROOT_TYPE_SOCKET_SWITCH_V2 = "sswitch2v";

    public static final String ROOT_TYPE_STAIR_SWITCH = "swstair";

    public static final String ROOT_TYPE_DATIC_BS = "daticbs";
    public static final String ROOT_TYPE_DATIC_BS_V2 = "daticbsv2";

    /**
     * ROOT_TYPE_SWSHOCK_V2_HUN is "swshohuv2", so a prefix test on "swshock" would catch the other
     * three shock types but miss this one.
     */
    public static final String ROOT_TYPE_SWSHOCK = "swshock";
    public static final String ROOT_TYPE_SWSHOCK_V2 = "swshockv2";
    public static final String ROOT_TYPE_SWSHOCK_HUN = "swshock_hun";
    public static final String ROOT_TYPE_SWSHOCK_V2_HUN = "swshohuv2";

    public static final String ROOT_TYPE_SW_LED = "swled";
    public static final String ROOT_TYPE_SW_LED_V2 = "swledv2";

    /**
     * wsgate is in gateTypes and wifiDevicesType but not in switchTypes, even though it shares the
     * "ws" prefix with the wswitch types.
     */
    public static final String ROOT_TYPE_WS_GATE = "wsgate";
    public static final String ROOT_TYPE_DRIVER_LED = "dled";

    public static final String ROOT_TYPE_SWITCH_WSM = "wsm";

    public static final String ROOT_TYPE_RADA = "radav1";
    public static final String ROOT_TYPE_DUHAL_LED = "duhalled";


    /**
     * Fan types count as switches: all seven are in switchTypes and in wifiDevicesType.
     */
    public static final String ROOT_TYPE_FAN_WIFI = "fanwifi";
    public static final String ROOT_TYPE_FAN_OEM_AC = "fanac";
    public static final String ROOT_TYPE_FAN_OEM_DC = "fandc";
    public static final String ROOT_TYPE_FAN_OEM_IR = "fanacir";
    public static final String ROOT_TYPE_FAN_OEM_AC_V2 = "fanacv2";
    public static final String ROOT_TYPE_FAN_OEM_IR_V2 = "faniracv2";
    public static final String ROOT_TYPE_FAN_OEM_PRO_V2 = "fanproacv2";
    /**
     * gatehuwf is in gateHubTypes and wifiDevicesType, while gatehun is in gateHubTypes and
     * simTypes; neither of them is in gateTypes.
     */
    public static final String ROOT_TYPE_GATE_HUN_WIFI = "gatehuwf";

    public static final String ROOT_TYPE_GATE = "gate";
    public static final String ROOT_TYPE_GATE_HUN = "gatehun";
    public static final String ROOT_TYPE_GATE_V2 = "gatev2";

    //door
    public static final String ROOT_TYPE_DOOR_2 = "sdoor2";
    public static final String ROOT_TYPE_DOOR_3 = "sdoor3";
    public static final String ROOT_TYPE_DOOR_4 = "sdoor4";
    public static final String ROOT_TYPE_DOOR_5 = "sdoor5";
    public static final String ROOT_TYPE_DOOR_6 = "sdoor6";
    public static final String ROOT_TYPE_DOOR_7 = "sdoor7";
    public static final String ROOT_TYPE_DOOR_8 = "sdoor8";
    public static final String ROOT_TYPE_DOOR_9 = "sdoor9";
    public static final String ROOT_TYPE_DOOR_10 = "sdoor10";
    public static final String ROOT_TYPE_DOOR_12 = "sdoor12";

    //mesh import
    public static final String ROOT_TYPE_GACH_DOOR_1 = "GACHsdoor1";
    /**
     * The seven GACH constants make up meshTypes. All but ROOT_TYPE_GACH_DOOR_1 are also in
     * switchTypes, and that one is in doorTypes instead.
     */
    public static final String ROOT_TYPE_GACH_WSWITCH = "GACHwswitch";
    public static final String ROOT_TYPE_GACH_WSL = "GACHwsL";
    public static final String ROOT_TYPE_GACH_WSWITCH_CSL = "GACHwswitchcsl";
    public static final String ROOT_TYPE_GACH_SWSHOCK = "GACHshock";
    public static final String ROOT_TYPE_GACH_SWITCH_WC = "GACHWswc";
    public static final String ROOT_TYPE_GACH_WS_MESH = "GACHwsM";


    /**
     * gatehun is the only entry, which makes it the only root type missing from both
     * wifiDevicesType and meshTypes.
     */
    private static final List<String> simTypes = Lists.listOf(DeviceTypes.ROOT_TYPE_GATE_HUN);

    public final List<String> getSimTypes() {
        return simTypes;
    }


    /**
     * Both gate hub variants, one for each connection: gatehun is sim and gatehuwf is wifi.
     */
    private static final List<String> gateHubTypes = Lists.listOf(ROOT_TYPE_GATE_HUN, ROOT_TYPE_GATE_HUN_WIFI);

    public final List<String> getGateHubTypes() {
        return gateHubTypes;
    }

    /**
     * Gates outside the hub family; all three are also wifi types.
     */
    private static final List<String> gateTypes = Lists.listOf(ROOT_TYPE_GATE, ROOT_TYPE_GATE_V2, ROOT_TYPE_WS_GATE);

    public final List<String> getGateTypes() {
        return gateTypes;
    }

    /**
     * Holds every wifi root type except the doors, the gates and gatehuwf, plus six of the seven
     * GACH mesh types; it contains no door or gate type.
     */
    private static final List<String> switchTypes = Lists.listOf(
            // switch
            ROOT_TYPE_WALL_SWITCH, ROOT_TYPE_WALL_SWITCH_V2, ROOT_TYPE_WALL_SWITCH_V3,
            ROOT_TYPE_WALL_SWITCH_DATIC, ROOT_TYPE_WALL_SWITCH_DATIC_3V,
            ROOT_TYPE_WALL_SWITCH_WC,
            // lahu switch
            ROOT_TYPE_LAHU_SWITCH, ROOT_TYPE_LAHU_SWITCH_V2, ROOT_TYPE_LAHU_SWITCH_V3, ROOT_TYPE_LAHU_SWITCH_RTC,
            ROOT_TYPE_NIMA_SWITCH,
            // sim switch
            ROOT_TYPE_SIM_SWITCH, ROOT_TYPE_SIM_SWITCH_V2, ROOT_TYPE_SIM_SWITCH_V3,
            ROOT_TYPE_SW_MINI, ROOT_TYPE_SW_MINI_V2,
            ROOT_TYPE_SWINPUT, ROOT_TYPE_SWINPUT_V2,
            // socket switch
            ROOT_TYPE_SOCKET_SWITCH, ROOT_TYPE_SOCKET_SWITCH_V2,
            ROOT_TYPE_STAIR_SWITCH,
            // datic
            ROOT_TYPE_DATIC_BS, ROOT_TYPE_DATIC_BS_V2,
            //switch shock
            ROOT_TYPE_SWSHOCK, ROOT_TYPE_SWSHOCK_V2, ROOT_TYPE_SWSHOCK_HUN , ROOT_TYPE_SWSHOCK_V2_HUN,
            ROOT_TYPE_SW_LED, ROOT_TYPE_SW_LED_V2, ROOT_TYPE_DRIVER_LED,
            ROOT_TYPE_SWITCH_WSM,
            ROOT_TYPE_RADA, ROOT_TYPE_DUHAL_LED, ROOT_TYPE_FAN_WIFI,
            ROOT_TYPE_FAN_OEM_AC, ROOT_TYPE_FAN_OEM_DC, ROOT_TYPE_FAN_OEM_IR,
            ROOT_TYPE_FAN_OEM_AC_V2, ROOT_TYPE_FAN_OEM_IR_V2, ROOT_TYPE_FAN_OEM_PRO_V2,
            //mesh import
             ROOT_TYPE_GACH_WSWITCH, ROOT_TYPE_GACH_WSL, ROOT_TYPE_GACH_WSWITCH_CSL, ROOT_TYPE_GACH_SWSHOCK, ROOT_TYPE_GACH_SWITCH_WC, ROOT_TYPE_GACH_WS_MESH);

    public final List<String> getSwitchTypes() {
        return switchTypes;
    }

    /**
     * Covers every root type except gatehun and the GACH mesh types. Some entries, such as
     * wswitch3v, lhrtcsw and the swsim types, appear twice; contains() is not affected, but size()
     * and iteration count them twice.
     */
    private static final List<String> wifiDevicesType = Lists.listOf(
            //switch
            ROOT_TYPE_WALL_SWITCH_V3, ROOT_TYPE_LAHU_SWITCH_RTC,
            ROOT_TYPE_SIM_SWITCH, ROOT_TYPE_SIM_SWITCH_V2, ROOT_TYPE_SIM_SWITCH_V3,
            ROOT_TYPE_DATIC_BS_V2,
            ROOT_TYPE_WALL_SWITCH, ROOT_TYPE_WALL_SWITCH_V2, ROOT_TYPE_WALL_SWITCH_V3,
            ROOT_TYPE_WALL_SWITCH_DATIC, ROOT_TYPE_WALL_SWITCH_DATIC_3V,
            ROOT_TYPE_WALL_SWITCH_WC,
            // lahu switch
            ROOT_TYPE_LAHU_SWITCH, ROOT_TYPE_LAHU_SWITCH_V2, ROOT_TYPE_LAHU_SWITCH_V3, ROOT_TYPE_LAHU_SWITCH_RTC,
            ROOT_TYPE_NIMA_SWITCH,
            // sim switch
            ROOT_TYPE_SIM_SWITCH, ROOT_TYPE_SIM_SWITCH_V2, ROOT_TYPE_SIM_SWITCH_V3,
            ROOT_TYPE_SW_MINI, ROOT_TYPE_SW_MINI_V2,
            ROOT_TYPE_SWINPUT, ROOT_TYPE_SWINPUT_V2,
            // socket switch
            ROOT_TYPE_SOCKET_SWITCH, ROOT_TYPE_SOCKET_SWITCH_V2,
            ROOT_TYPE_STAIR_SWITCH,
            // datic
            ROOT_TYPE_DATIC_BS, ROOT_TYPE_DATIC_BS_V2,
            //switch shock
            ROOT_TYPE_SWSHOCK, ROOT_TYPE_SWSHOCK_V2, ROOT_TYPE_SWSHOCK_HUN,ROOT_TYPE_SWSHOCK_V2_HUN ,
            ROOT_TYPE_SW_LED, ROOT_TYPE_SW_LED_V2, ROOT_TYPE_DRIVER_LED,
            ROOT_TYPE_SWITCH_WSM,
            // wifi
            ROOT_TYPE_RADA, ROOT_TYPE_DUHAL_LED, ROOT_TYPE_FAN_WIFI,

            //fan
            ROOT_TYPE_FAN_OEM_AC, ROOT_TYPE_FAN_OEM_DC, ROOT_TYPE_FAN_OEM_IR,
            ROOT_TYPE_FAN_OEM_AC_V2, ROOT_TYPE_FAN_OEM_IR_V2, ROOT_TYPE_FAN_OEM_PRO_V2,

            //door
            ROOT_TYPE_DOOR_2,
            ROOT_TYPE_DOOR_3,
            ROOT_TYPE_DOOR_4,
            ROOT_TYPE_DOOR_5,
            ROOT_TYPE_DOOR_6,
            ROOT_TYPE_DOOR_7,
            ROOT_TYPE_DOOR_8,
            ROOT_TYPE_DOOR_9,
            ROOT_TYPE_DOOR_10,
            ROOT_TYPE_DOOR_12,

            //gate
            ROOT_TYPE_GATE, ROOT_TYPE_GATE_V2, ROOT_TYPE_WS_GATE,
            ROOT_TYPE_GATE_HUN_WIFI
    );

    public final List<String> getWifiDevicesType() {
        return wifiDevicesType;
    }

    /**
     * The single literal matches none of the ROOT_TYPE constants, so no entry of allRootTypes
     * falls in this list.
     */
    private static final List<String> lanTypes = Lists.listOf("quannehihi");

    public final List<String> getLanTypes() {
        return lanTypes;
    }

    /**
     * Exactly the seven GACH constants; none of them is in wifiDevicesType or simTypes.
     */
    private static final List<String> meshTypes = Lists.listOf(
            ROOT_TYPE_GACH_DOOR_1,
            ROOT_TYPE_GACH_WSWITCH,
            ROOT_TYPE_GACH_WSL,
            ROOT_TYPE_GACH_WSWITCH_CSL,
            ROOT_TYPE_GACH_SWSHOCK,
            ROOT_TYPE_GACH_SWITCH_WC,
            ROOT_TYPE_GACH_WS_MESH
    );

    public final List<String> getMeshTypes() {
        return meshTypes;
    }

    /**
     * Doors from both connections: the ten wifi sdoor types plus the mesh type GACHsdoor1.
     */
    private static final List<String> doorTypes = Lists.listOf(
            ROOT_TYPE_DOOR_2,
            ROOT_TYPE_DOOR_3,
            ROOT_TYPE_DOOR_4,
            ROOT_TYPE_DOOR_5,
            ROOT_TYPE_DOOR_6,
            ROOT_TYPE_DOOR_7,
            ROOT_TYPE_DOOR_8,
            ROOT_TYPE_DOOR_9,
            ROOT_TYPE_DOOR_10,
            ROOT_TYPE_DOOR_12,
            ROOT_TYPE_GACH_DOOR_1
    );

    public final List<String> getDoorTypes() {
        return doorTypes;
    }

}
