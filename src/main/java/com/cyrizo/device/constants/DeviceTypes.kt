/*
 * Declares the root-type code strings that identify device kinds and groups them into category
 * lists. allRootTypes holds every code declared here, and the other lists are overlapping subsets.
 * For example, each non-GACH switch code is in both switchTypes and wifiDevicesType, and
 * ROOT_TYPE_GACH_DOOR_1 is in both meshTypes and doorTypes. List membership tests compare with
 * String equality, so codes must match exactly, including case. Nothing here reads the lists; they
 * are built once when the object is first used.
 */
package com.cyrizo.device.constants

object DeviceTypes {

    // --- Các hằng số chỉ mục (ROOT_TYPE) ---
    const val ROOT_TYPE_WALL_SWITCH = "wswitch"
    /**
     * Each version suffix is a distinct code, so a list holding ROOT_TYPE_WALL_SWITCH does not
     * cover the V2 or V3 code; every variant is listed on its own.
     */
    const val ROOT_TYPE_WALL_SWITCH_V2 = "wswitch2v"
    const val ROOT_TYPE_WALL_SWITCH_V3 = "wswitch3v"

    const val ROOT_TYPE_WALL_SWITCH_DATIC = "wsdatic"
    const val ROOT_TYPE_WALL_SWITCH_DATIC_3V = "wsdatic3v"
    const val ROOT_TYPE_WALL_SWITCH_WC = "wswc"

    const val ROOT_TYPE_LAHU_SWITCH = "lhswitch"
    const val ROOT_TYPE_LAHU_SWITCH_V2 = "lhswitch2v"
    const val ROOT_TYPE_LAHU_SWITCH_V3 = "lhswitch3v"
    const val ROOT_TYPE_LAHU_SWITCH_RTC = "lhrtcsw"

    const val ROOT_TYPE_NIMA_SWITCH = "nswitch"

    /**
     * None of these three SIM codes is in simTypes; they are grouped with the switches in
     * switchTypes and wifiDevicesType.
     */
    const val ROOT_TYPE_SIM_SWITCH = "swsim"
    const val ROOT_TYPE_SIM_SWITCH_V2 = "swsimv2"
    const val ROOT_TYPE_SIM_SWITCH_V3 = "swsimv3"

    const val ROOT_TYPE_SW_MINI = "swmini"
    const val ROOT_TYPE_SW_MINI_V2 = "swminiv2"

    const val ROOT_TYPE_SWINPUT = "swinput"
    const val ROOT_TYPE_SWINPUT_V2 = "swinputv2"

    const val ROOT_TYPE_SOCKET_SWITCH = "sswitch"
    const val ROOT_TYPE_SOCKET_SWITCH_V2 = "sswitch2v"

    const val ROOT_TYPE_STAIR_SWITCH = "swstair"

    const val ROOT_TYPE_DATIC_BS = "daticbs"
    const val ROOT_TYPE_DATIC_BS_V2 = "daticbsv2"

    const val ROOT_TYPE_SWSHOCK = "swshock"
    const val ROOT_TYPE_SWSHOCK_V2 = "swshockv2"
    const val ROOT_TYPE_SWSHOCK_HUN = "swshock_hun"
    /**
     * Its value does not follow the pattern of ROOT_TYPE_SWSHOCK_HUN's value, so codes must be
     * taken from these constants rather than built from a base code plus a suffix.
     */
    const val ROOT_TYPE_SWSHOCK_V2_HUN = "swshohuv2"

    const val ROOT_TYPE_SWITCH_WSM = "wsm"
    const val ROOT_TYPE_RADA = "radav1"
    const val ROOT_TYPE_DUHAL_LED = "duhalled"

    /**
     * Fan codes have no list of their own; they sit in switchTypes and wifiDevicesType.
     */
    const val ROOT_TYPE_FAN_WIFI = "fanwifi"
    const val ROOT_TYPE_FAN_OEM_AC = "fanac"
    const val ROOT_TYPE_FAN_OEM_DC = "fandc"
    const val ROOT_TYPE_FAN_OEM_IR = "fanacir"
    const val ROOT_TYPE_FAN_OEM_AC_V2 = "fanacv2"
    const val ROOT_TYPE_FAN_OEM_IR_V2 = "faniracv2"
    const val ROOT_TYPE_FAN_OEM_PRO_V2 = "fanproacv2"

    const val ROOT_TYPE_SW_LED = "swled"
    const val ROOT_TYPE_SW_LED_V2 = "swledv2"

    const val ROOT_TYPE_DRIVER_LED = "dled"

    /**
     * The only gate code absent from wifiDevicesType and the sole entry of simTypes; together with
     * ROOT_TYPE_GATE_HUN_WIFI it forms gateHubTypes.
     */
    const val ROOT_TYPE_GATE_HUN = "gatehun"
    const val ROOT_TYPE_GATE = "gate"
    const val ROOT_TYPE_GATE_V2 = "gatev2"
    const val ROOT_TYPE_WS_GATE = "wsgate"
    const val ROOT_TYPE_GATE_HUN_WIFI = "gatehuwf"

    /**
     * Door counts run from 2 to 10 and then 12, with no 11 code; the single-door code exists only
     * in its GACH form.
     */
    const val ROOT_TYPE_DOOR_2 = "sdoor2"
    const val ROOT_TYPE_DOOR_3 = "sdoor3"
    const val ROOT_TYPE_DOOR_4 = "sdoor4"
    const val ROOT_TYPE_DOOR_5 = "sdoor5"
    const val ROOT_TYPE_DOOR_6 = "sdoor6"
    const val ROOT_TYPE_DOOR_7 = "sdoor7"
    const val ROOT_TYPE_DOOR_8 = "sdoor8"
    const val ROOT_TYPE_DOOR_9 = "sdoor9"
    const val ROOT_TYPE_DOOR_10 = "sdoor10"
    const val ROOT_TYPE_DOOR_12 = "sdoor12"
    const val ROOT_TYPE_GACH_DOOR_1 = "GACHsdoor1"

    /**
     * GACH codes start with an uppercase prefix, and since matching is exact, a lowercase form
     * would match none of them. None of them is in wifiDevicesType.
     */
    const val ROOT_TYPE_GACH_WSWITCH = "GACHwswitch"
    const val ROOT_TYPE_GACH_WSL = "GACHwsL"
    const val ROOT_TYPE_GACH_WSWITCH_CSL = "GACHwswitchcsl"
    const val ROOT_TYPE_GACH_WS_MESH ="GACHwsM"
    const val ROOT_TYPE_GACH_SWSHOCK = "GACHshock"
    const val ROOT_TYPE_GACH_SWITCH_WC = "GACHWswc"

    // --- Các danh sách (lists) ---

    val allRootTypes = listOf(
        ROOT_TYPE_WALL_SWITCH, ROOT_TYPE_WALL_SWITCH_V2, ROOT_TYPE_WALL_SWITCH_V3,
        ROOT_TYPE_WALL_SWITCH_DATIC, ROOT_TYPE_WALL_SWITCH_DATIC_3V, ROOT_TYPE_WALL_SWITCH_WC,
        ROOT_TYPE_LAHU_SWITCH, ROOT_TYPE_LAHU_SWITCH_V2, ROOT_TYPE_LAHU_SWITCH_V3, ROOT_TYPE_LAHU_SWITCH_RTC,
        ROOT_TYPE_NIMA_SWITCH, ROOT_TYPE_SIM_SWITCH, ROOT_TYPE_SIM_SWITCH_V2, ROOT_TYPE_SIM_SWITCH_V3,
        ROOT_TYPE_SW_MINI, ROOT_TYPE_SW_MINI_V2, ROOT_TYPE_SWINPUT, ROOT_TYPE_SWINPUT_V2,
        ROOT_TYPE_SOCKET_SWITCH, ROOT_TYPE_SOCKET_SWITCH_V2, ROOT_TYPE_STAIR_SWITCH, ROOT_TYPE_DATIC_BS,
        ROOT_TYPE_DATIC_BS_V2, ROOT_TYPE_SWSHOCK, ROOT_TYPE_SWSHOCK_V2, ROOT_TYPE_SWSHOCK_HUN,
        ROOT_TYPE_SWSHOCK_V2_HUN,
        ROOT_TYPE_SWITCH_WSM, ROOT_TYPE_RADA, ROOT_TYPE_DUHAL_LED, ROOT_TYPE_FAN_WIFI,
        ROOT_TYPE_FAN_OEM_AC, ROOT_TYPE_FAN_OEM_DC, ROOT_TYPE_FAN_OEM_IR,
        ROOT_TYPE_FAN_OEM_AC_V2, ROOT_TYPE_FAN_OEM_IR_V2, ROOT_TYPE_FAN_OEM_PRO_V2,
        ROOT_TYPE_SW_LED, ROOT_TYPE_SW_LED_V2, ROOT_TYPE_DRIVER_LED, ROOT_TYPE_GATE_HUN,
        ROOT_TYPE_GATE, ROOT_TYPE_GATE_V2, ROOT_TYPE_WS_GATE, ROOT_TYPE_GATE_HUN_WIFI,
        ROOT_TYPE_DOOR_2, ROOT_TYPE_DOOR_3, ROOT_TYPE_DOOR_4, ROOT_TYPE_DOOR_5,
        ROOT_TYPE_DOOR_6, ROOT_TYPE_DOOR_7, ROOT_TYPE_DOOR_8, ROOT_TYPE_DOOR_9,
        ROOT_TYPE_DOOR_10, ROOT_TYPE_DOOR_12, ROOT_TYPE_GACH_DOOR_1,
        ROOT_TYPE_GACH_WSWITCH, ROOT_TYPE_GACH_WSL, ROOT_TYPE_GACH_WSWITCH_CSL,
        ROOT_TYPE_GACH_SWSHOCK, ROOT_TYPE_GACH_SWITCH_WC, ROOT_TYPE_GACH_WS_MESH
    )

    /**
     * Holds a single gate code and none of the ROOT_TYPE_SIM_SWITCH codes, so a membership test
     * here is true only for ROOT_TYPE_GATE_HUN.
     */
    val simTypes = listOf(ROOT_TYPE_GATE_HUN)

    val gateHubTypes = listOf(ROOT_TYPE_GATE_HUN, ROOT_TYPE_GATE_HUN_WIFI)

    /**
     * Disjoint from gateHubTypes, so a code is in at most one of the two lists.
     */
    val gateTypes = listOf(ROOT_TYPE_GATE, ROOT_TYPE_GATE_V2, ROOT_TYPE_WS_GATE)

    /**
     * Every code in allRootTypes except the gate, gate-hub and door codes; it includes the fan,
     * LED, RADA and WSM codes along with the wall switches.
     */
    val switchTypes = listOf(
        ROOT_TYPE_WALL_SWITCH, ROOT_TYPE_WALL_SWITCH_V2, ROOT_TYPE_WALL_SWITCH_V3,
        ROOT_TYPE_WALL_SWITCH_DATIC, ROOT_TYPE_WALL_SWITCH_DATIC_3V, ROOT_TYPE_WALL_SWITCH_WC,
        ROOT_TYPE_LAHU_SWITCH, ROOT_TYPE_LAHU_SWITCH_V2, ROOT_TYPE_LAHU_SWITCH_V3, ROOT_TYPE_LAHU_SWITCH_RTC,
        ROOT_TYPE_NIMA_SWITCH, ROOT_TYPE_SIM_SWITCH, ROOT_TYPE_SIM_SWITCH_V2, ROOT_TYPE_SIM_SWITCH_V3,
        ROOT_TYPE_SW_MINI, ROOT_TYPE_SW_MINI_V2, ROOT_TYPE_SWINPUT, ROOT_TYPE_SWINPUT_V2,
        ROOT_TYPE_SOCKET_SWITCH, ROOT_TYPE_SOCKET_SWITCH_V2, ROOT_TYPE_STAIR_SWITCH, ROOT_TYPE_DATIC_BS,
        ROOT_TYPE_DATIC_BS_V2, ROOT_TYPE_SWSHOCK, ROOT_TYPE_SWSHOCK_V2, ROOT_TYPE_SWSHOCK_HUN,
        ROOT_TYPE_SWSHOCK_V2_HUN,
        ROOT_TYPE_SW_LED, ROOT_TYPE_SW_LED_V2, ROOT_TYPE_DRIVER_LED,
        ROOT_TYPE_SWITCH_WSM, ROOT_TYPE_RADA, ROOT_TYPE_DUHAL_LED, ROOT_TYPE_FAN_WIFI,
        ROOT_TYPE_FAN_OEM_AC, ROOT_TYPE_FAN_OEM_DC, ROOT_TYPE_FAN_OEM_IR,
        ROOT_TYPE_FAN_OEM_AC_V2, ROOT_TYPE_FAN_OEM_IR_V2, ROOT_TYPE_FAN_OEM_PRO_V2,
        ROOT_TYPE_GACH_WSWITCH, ROOT_TYPE_GACH_WSL, ROOT_TYPE_GACH_WSWITCH_CSL,
        ROOT_TYPE_GACH_SWSHOCK, ROOT_TYPE_GACH_SWITCH_WC, ROOT_TYPE_GACH_WS_MESH
    )

    /**
     * Six codes appear twice: WALL_SWITCH_V3, LAHU_SWITCH_RTC, the three SIM_SWITCH codes and
     * DATIC_BS_V2. contains() is unaffected, but size and iteration count them twice. The list
     * excludes every GACH code and ROOT_TYPE_GATE_HUN.
     */
    val wifiDevicesType = listOf(
        ROOT_TYPE_WALL_SWITCH_V3, ROOT_TYPE_LAHU_SWITCH_RTC, ROOT_TYPE_SIM_SWITCH,
        ROOT_TYPE_SIM_SWITCH_V2, ROOT_TYPE_SIM_SWITCH_V3, ROOT_TYPE_DATIC_BS_V2,
        ROOT_TYPE_WALL_SWITCH, ROOT_TYPE_WALL_SWITCH_V2, ROOT_TYPE_WALL_SWITCH_V3,
        ROOT_TYPE_WALL_SWITCH_DATIC, ROOT_TYPE_WALL_SWITCH_DATIC_3V, ROOT_TYPE_WALL_SWITCH_WC,
        ROOT_TYPE_LAHU_SWITCH, ROOT_TYPE_LAHU_SWITCH_V2, ROOT_TYPE_LAHU_SWITCH_V3, ROOT_TYPE_LAHU_SWITCH_RTC,
        ROOT_TYPE_NIMA_SWITCH, ROOT_TYPE_SIM_SWITCH, ROOT_TYPE_SIM_SWITCH_V2, ROOT_TYPE_SIM_SWITCH_V3,
        ROOT_TYPE_SW_MINI, ROOT_TYPE_SW_MINI_V2, ROOT_TYPE_SWINPUT, ROOT_TYPE_SWINPUT_V2,
        ROOT_TYPE_SOCKET_SWITCH, ROOT_TYPE_SOCKET_SWITCH_V2, ROOT_TYPE_STAIR_SWITCH, ROOT_TYPE_DATIC_BS,
        ROOT_TYPE_DATIC_BS_V2, ROOT_TYPE_SWSHOCK, ROOT_TYPE_SWSHOCK_V2, ROOT_TYPE_SWSHOCK_HUN,
        ROOT_TYPE_SWSHOCK_V2_HUN,
        ROOT_TYPE_SW_LED, ROOT_TYPE_SW_LED_V2, ROOT_TYPE_DRIVER_LED,
        ROOT_TYPE_SWITCH_WSM, ROOT_TYPE_RADA, ROOT_TYPE_DUHAL_LED, ROOT_TYPE_FAN_WIFI,
        ROOT_TYPE_FAN_OEM_AC, ROOT_TYPE_FAN_OEM_DC, ROOT_TYPE_FAN_OEM_IR,
        ROOT_TYPE_FAN_OEM_AC_V2, ROOT_TYPE_FAN_OEM_IR_V2, ROOT_TYPE_FAN_OEM_PRO_V2,
        ROOT_TYPE_DOOR_2, ROOT_TYPE_DOOR_3, ROOT_TYPE_DOOR_4, ROOT_TYPE_DOOR_5,
        ROOT_TYPE_DOOR_6, ROOT_TYPE_DOOR_7, ROOT_TYPE_DOOR_8, ROOT_TYPE_DOOR_9,
        ROOT_TYPE_DOOR_10, ROOT_TYPE_DOOR_12,
        ROOT_TYPE_GATE, ROOT_TYPE_GATE_V2, ROOT_TYPE_WS_GATE,
        ROOT_TYPE_GATE_HUN_WIFI
    )

    /**
     * Holds one literal that equals none of the constants above, so no declared root type tests as
     * a LAN type.
     */
    val lanTypes = listOf("devnehihi")

    /**
     * Exactly the seven GACH-prefixed codes.
     */
    val meshTypes = listOf(
        ROOT_TYPE_GACH_DOOR_1,
        ROOT_TYPE_GACH_WSWITCH, ROOT_TYPE_GACH_WSL, ROOT_TYPE_GACH_WSWITCH_CSL,
        ROOT_TYPE_GACH_SWSHOCK, ROOT_TYPE_GACH_SWITCH_WC, ROOT_TYPE_GACH_WS_MESH
    )

    /**
     * The ten sdoor codes plus ROOT_TYPE_GACH_DOOR_1, which is therefore both a door and a mesh
     * type; that code is absent from switchTypes and wifiDevicesType.
     */
    val doorTypes = listOf(
        ROOT_TYPE_DOOR_2, ROOT_TYPE_DOOR_3, ROOT_TYPE_DOOR_4,
        ROOT_TYPE_DOOR_5, ROOT_TYPE_DOOR_6, ROOT_TYPE_DOOR_7, ROOT_TYPE_DOOR_8,
        ROOT_TYPE_DOOR_9, ROOT_TYPE_DOOR_10, ROOT_TYPE_DOOR_12, ROOT_TYPE_GACH_DOOR_1
    )
}
