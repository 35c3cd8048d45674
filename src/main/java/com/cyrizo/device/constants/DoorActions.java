/*
 * Defines integer door actions and door statuses, plus the string keys and gateway codes that go
 * with them.
 */
package com.cyrizo.device.constants;

public final class DoorActions {
    private DoorActions() {
    }

    public static final DoorActions INSTANCE = new DoorActions();

    //value control door
    public static final int ACTION_DOOR_OPEN = 1;
    public static final int ACTION_DOOR_CLOSE = 2;
    public static final int ACTION_DOOR_STOP = 3;
    public static final int ACTION_DOOR_LOCK = 4;
    public static final int ACTION_DOOR_UNLOCK = 5;

    //stt status door
    public static final int STATUS_OPENING = 1;
    /**
     * Statuses reuse 1 to 5, the same range as the actions, so 2 means closing here but close when
     * sent as an action.
     */
    public static final int STATUS_CLOSING = 2;
    public static final int STATUS_STOPPED = 3;
    public static final int STATUS_OPENED = 4;
    public static final int STATUS_CLOSED = 5;

    /**
     * GET_HEIGHT_DOOR and GATEWAY_CODE_GET_STATUS share the value 0x9, so a switch cannot use both
     * as case labels.
     */
    public static final int GET_HEIGHT_DOOR = 0x9;

    public static final String KEY_STATUS = "stt";
    public static final String KEY_GATEWAY = "gateway";
    public static final String KEY_PERCENT_SLOT = "pcnslot";
    public static final String KEY_PERCENT = "pcn";
    public static final String KEY_SDR = "sdr";
    public static final String KEY_USER = "u";
    public static final String KEY_SOURCE = "src";
    public static final String KEY_DEVICE_ADDR = "device_addr";

    public static final int GATEWAY_CODE_GET_STATUS = 0x9;
    /**
     * 0x16a is 362 and 0x168 is 360, so the two codes are two apart.
     */
    public static final int GATEWAY_CODE_CONTROL_PERCENT = 0x16a;
    public static final int GATEWAY_CODE_CONTROL = 0x168;
}
