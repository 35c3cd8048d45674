/*
 * Sorts device root-type strings into device families so shortcut icons can be chosen. String
 * constants name each root type, IR_CATEGORY_CODE holds integer codes for IR remote categories,
 * and the static predicates test one root type against a family.
 */
package com.cyrizo.WidgetHuoninc;

public class TypeDevice {
    public static final String ROOT_TYPE_SIM_SWITCH = "swsim";
    public static final String ROOT_TYPE_SIM_SWITCH_V2 = "swsimv2";
    public static final String ROOT_TYPE_BLIND = "blindwifi";
    public static final String ROOT_TYPE_BLIND_V2 = "blindwifiv2";
    public static final String ROOT_TYPE_DOOR = "sdoor1";
    public static final String ROOT_TYPE_DOOR_2 = "sdoor2";
    public static final String ROOT_TYPE_DOOR_3 = "sdoor3";
    public static final String ROOT_TYPE_DOOR_4 = "sdoor4";
    public static final String ROOT_TYPE_DOOR_5 = "sdoor5";
    public static final String ROOT_TYPE_GATE = "gate";
    public static final String ROOT_TYPE_GATE_HUN = "gatehun";
    public static final String ROOT_TYPE_GATE_V2 = "gatev2";
    public static final String ROOT_TYPE_IR_WIFI = "irwifi";
    public static final String ROOT_TYPE_IR_CHILD = "irchild";

    /**
     * These codes are compared with the settingType given to addIConIR; codes 18 to 20 are the
     * custom categories.
     */
    public static class IR_CATEGORY_CODE{
        public static final int CATEGORY_AC = 1;
        public static final int CATEGORY_TV = 2;
        public static final int CATEGORY_CUSTOM_TV = 18;
        public static final int CATEGORY_CUSTOM_USER = 19;
        public static final int CATEGORY_CUSTOM_AC = 20;

    }
    /**
     * rootType must not be null, since equals is called on it; matching is exact and
     * case-sensitive, so "sdoor1" matches but "SDOOR1" does not.
     */
    public static boolean isTypeDoor(String rootType){
        return rootType.equals(ROOT_TYPE_DOOR) || rootType.equals(ROOT_TYPE_DOOR_2) || rootType.equals(ROOT_TYPE_DOOR_3) || rootType.equals(ROOT_TYPE_DOOR_5) || rootType.equals(ROOT_TYPE_DOOR_4);
    }

    public static boolean isTypeBlind(String rootType){
        return rootType.equals(ROOT_TYPE_BLIND) || rootType.equals(ROOT_TYPE_BLIND_V2);
    }

    /**
     * Only irwifi and irchild count here; every other root type gives false.
     */
    public static boolean isIRDevice(String rootType){
        return rootType.equals(ROOT_TYPE_IR_WIFI) || rootType.equals(ROOT_TYPE_IR_CHILD);
    }
}
