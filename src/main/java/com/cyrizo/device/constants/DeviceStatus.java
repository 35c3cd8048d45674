/*
 * Groups device status codes, on/off switch values, a control response timeout and two mesh
 * gateway codes as static constants.
 */
package com.cyrizo.device.constants;

public final class DeviceStatus {

    private DeviceStatus() {
    }

    public static final DeviceStatus INSTANCE = new DeviceStatus();

    /**
     * Status codes run from 1 to 7 and are all distinct, so one int maps to at most one status.
     */
    public static final int DEVICE_ONLINE_LAST_VER_ESP = 1;
    public static final int DEVICE_OFFLINE = 2;
    public static final int DEVICE_REQUITE_UPDATE_ESP = 3;
    public static final int DEVICE_UPDATING = 4;
    public static final int DEVICE_NEW_VERSION_ESP = 5;
    public static final int DEVICE_NEW_VERSION_BLE = 6;
    public static final int DEVICE_REQUITE_UPDATE_BLE = 7;

    public static final String DEVICE_SWITCH_TURN_VALUE_ON = "on";
    public static final String DEVICE_SWITCH_TURN_VALUE_OFF = "off";

    /**
     * The timeout is in milliseconds: 6000 ms is six seconds.
     */
    public static final long CONTROL_RESPONSE_TIMEOUT_MS = 6000;

    public static final int MESH_GATEWAY_CONTROL = 50;
    public static final int MESH_GATEWAY_GET_STATE = 992;

}
