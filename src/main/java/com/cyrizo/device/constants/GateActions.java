/*
 * Collects string keys, integer command codes and sensor values for gates as static constants
 * behind a private constructor.
 */
package com.cyrizo.device.constants;

public final class GateActions {

    private GateActions() {
    }

    public static final GateActions INSTANCE = new GateActions();

    /**
     * KEY_SRC and KEY_PCN hold the same strings as DoorActions.KEY_SOURCE and
     * DoorActions.KEY_PERCENT.
     */
    public static final String KEY_SRC = "src";
    public static final String KEY_PASS = "pass";
    public static final String KEY_OTP = "otp";
    public static final String KEY_SSID = "ssid";
    public static final String KEY_PRESS_MODE = "press_mode";
    public static final String KEY_SENSOR_SAFE = "sensor_safe";
    public static final String KEY_URL = "url";
    public static final String KEY_PCN = "pcn";
    public static final String KEY_ACTION = "action";
    public static final String KEY_TIME = "time";

    public static final String KEY_STATE_SENSOR = "stateSensor";



    public static final String KEY_SENSOR2 = "sensor2";

    public static final int CODE_STATIC_IP = 0x84;
    public static final int CODE_CHANGER_WIFI = 0x80;

    /**
     * 0x64 is 100, and together with CODE_VAL_INFO_DEVICE (0x69, which is 105) it repeats the same
     * values found in GateHubActions.
     */
    public static final int CODE_WIFI_ONLINE = 0x64;

    public static final int CODE_GET_WIFI_INFO = 0x65;

    public static final int CODE_RE_DISCOVER = 0x24;
    public static final int CODE_DISCOVER = 0x23;

    public static final int CODE_VAL_PRESS_MODE = 0x83;
    /**
     * 0x82 (130) is also GateHubActions.CODE_UPDATE_CHIP_STM32, so a code on its own does not show
     * which class's set it belongs to.
     */
    public static final int CODE_PRESS_MODE = 0x82;

    public static final int CODE_UPDATE_BLE_FROM_PHONE = 0x93;
    public static final int CODE_UPDATE_BLE_FROM_ESP = 0x94;
    public static final int CODE_RESET_TO_AP = 0x95;
    public static final int CODE_RESET_TO_SMART_CONFIG = 0x96;

    public static final int CODE_UPDATE_ESP = 0x81;

    public static final int CODE_GET_BLE_INFO = 0x67;

    public static final int CODE_INFO_SENSOR = 0x97;

    public static final int CODE_CONTROL = 0x01;

    public static final int CODE_GET_VAL_CONTROL = 0x02;

    /**
     * 0x3de is 990, far above the other codes here.
     */
    public static final int CODE_DEBUG_ONLINE = 0x3de;


    public static final int CODE_VAL_INFO_DEVICE = 0x69;

    public static final String Gate_HUN_TYPE = "gate_hun_type";

    public static final String Gate_SENSOR_TYPE = "gate_sensor_type";
    public static final String Gate_HUN_NUMBER_OF_DOOR_GATE = "gate_number_of_door_gate";
    public static final String Gate_MAC = "gate_mac";
    public static final String Gate_IMG_BG = "gate_image";
    /**
     * Sensor type values are 0 and 1, one less than the TYPE1 and TYPE2 suffixes.
     */
    public static final int VAL_SENSOR_TYPE1 = 0;
    public static final int VAL_SENSOR_TYPE2 = 1;
    public static final int VAL_ALL_PRESS_MODE = 0x8d;

    public static final int VAL_SATE_SENSOR_CLOSE_ALL = 0;

    public static final int VAL_SATE_SENSOR_OPEN_ALL = 1;
    public static final int VAL_SATE_SENSOR_CLOSE_ALL_BACHAI = 2;
    /**
     * -1 falls outside the 0 to 2 range of the other state-sensor values.
     */
    public static final int VAL_SATE_SENSOR_NONE = -1;
}
