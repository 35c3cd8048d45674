/*
 * Declares static entry points into a native Bluetooth library, each returning an int produced in
 * native code.
 */
package com.vellavel.bluetooth;

public class BluetoothClient {

    static {
        // Runs once when the class initializes; a load failure is caught here, so each native
        // method may later throw UnsatisfiedLinkError when called.
        try {
            System.loadLibrary("bluetooth_kit");
        } catch (Throwable e) {
        }
    }

    public static native int connect(String deviceId);
    public static native int disableBluetooth();
    public static native int disconnect(String deviceId);
    public static native int enableBluetooth();
    public static native int getBluetoothState();
    public static native int search();
    public static native int send(String deviceId, byte[] data);
    public static native int sendEx(String deviceId, int offset, int len, int type, byte[] data);
    public static native int stopSearch();
}
