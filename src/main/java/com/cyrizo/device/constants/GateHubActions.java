/*
 * Lists integer codes for gate hub commands, target addresses, RF entries and door states, plus
 * string keys for gate hub messages.
 */
package com.cyrizo.device.constants;

public final class GateHubActions {
    private GateHubActions() {
    }

    public static final GateHubActions INSTANCE = new GateHubActions();

    public static final String KEY_GATE_SRC = "src";
    public static final String KEY_GATE_ADDRESS = "address";
    public static final String KEY_GATE_HUN = "gatehun";
    public static final String KEY_GATE_VALUE = "value";

    public static final int GATE_INFO_SIM = 0x36;

    /**
     * Command codes run 0xc8, 0xc9 and 0xca (200 to 202), and READ_M4X is 0xcc (204).
     */
    public static final int CODE_CONTROL = 0xc8;
    public static final int CODE_READ = 0xc9;
    public static final int CODE_WRITE = 0xca;

    public static final int READ_M4X = 0xcc;
    public static final int CODE_WIFI_ONLINE = 0x64;
    public static final int CODE_VAL_INFO_DEVICE = 0x69;

    public static final int CODE_ADDRESS_OPEN_ALL = 0;
    /**
     * 0xc is 12, while the wing variant uses 3.
     */
    public static final int CODE_ADDRESS_OPEN_ONE = 0xc;
    public static final int CODE_ADDRESS_OPEN_ONE_WING = 3;
    public static final int CODE_ADDRESS_OPEN_ALL_COLLECTION = 100;

    /**
     * Several pairs share a value: the CLOSE_ALL pair is 1, the CLOSE_ONE pair is 4 and the
     * STOP_ALL pair is 2, so a switch cannot use both members of a pair as cases.
     */
    public static final int CODE_ADDRESS_CLOSE_ALL = 1;
    public static final int CODE_ADDRESS_CLOSE_ALL_COLLECTION = 1;
    public static final int CODE_ADDRESS_CLOSE_ONE = 4;
    public static final int CODE_ADDRESS_CLOSE_ONE_WING = 4;

    public static final int CODE_ADDRESS_STOP_ALL = 2;
    public static final int CODE_ADDRESS_STOP_ALL_COLLECTION = 2;


    public static final int CODE_ADDRESS_CHECK_GATE = 9;
    public static final int CODE_RESET_SETTING_GATE = 0xa;


    public static final int CODE_UPDATE_CHIP_STM32 = 0x82;

    /**
     * The RF codes run from 0x12c to 0x12f (300 to 303); PERCENT is 304 and GATE_SCAN_SEARCHING is
     * 307.
     */
    public static final int REMOVE_RF = 0x12d;
    public static final int ADD_RF = 0x12c;
    public static final int LIST_RF = 0x12f;
    public static final int CONTROL_BY_RF = 0x12e;
    public static final int PERCENT = 0x130;
    public static final int GATE_SCAN_SEARCHING = 0x133;

    /**
     * These values differ from DoorActions: opening is 4 here but 1 there, and 0 means none.
     */
    public static final int VAL_STT_DOOR_NONE = 0;
    public static final int VAL_STT_DOOR_STOP = 1;
    public static final int VAL_STT_DOOR_OPEN = 2;
    public static final int VAL_STT_DOOR_CLOSE = 3;
    public static final int VAL_STT_DOOR_OPENING = 4;
    public static final int VAL_STT_DOOR_CLOSING = 5;
    /**
     * VAL_GATE_ONE_DOOR and VAL_GATE_TWO_BUTTON are both 1.
     */
    public static final int VAL_GATE_ONE_DOOR = 1;
    public static final int VAL_GATE_TWO_BUTTON = 1;
    public static final int VAL_GATE_THREE_BUTTON = 2;

    public static final int VAL_TYPE_WING_GATE = 2;
    public static final int VAL_TYPE_SLIDING_GATE = 1;


}
