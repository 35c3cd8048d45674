/*
 * Bridges listener callbacks into native code: each of the nine overridden callbacks passes its
 * arguments unchanged to the static native method of matching name. Because those methods are
 * static, every instance reaches the same native functions and keeps no state of its own. Only
 * onDeviceFilter hands a native answer back to its caller. No library is loaded here, so these
 * natives resolve only once a loaded library provides them.
 */
package com.vellavel.bluetooth;

public class XMBleManagerNativeListener extends IXMBleManagerListener {

    public static native void onBleScanCanceled_native();

    public static native void onBleScanStarted_native();

    public static native void onBleScanStopped_native();

    public static native void onBluetoothStateChanged_native(boolean enabled);

    public static native void onConnectBleResult_native(String address, int result);

    public static native boolean onDeviceFilter_native(String address, String name, byte[] advData);

    /**
     * Returns a boolean, but onDeviceFounded drops it because that callback returns void.
     */
    public static native boolean onDeviceFounded_native(String address, String name, byte[] advData, int rssi);

    public static native void onRecvData_native(String address, byte[] data);

    public static native void onWriteBleResult_native(String address, int result);

    @Override
    public void onBleScanCanceled() {
        onBleScanCanceled_native();
    }

    @Override
    public void onBleScanStarted() {
        onBleScanStarted_native();
    }

    @Override
    public void onBleScanStopped() {
        onBleScanStopped_native();
    }

    @Override
    public void onBluetoothStateChanged(boolean enabled) {
        onBluetoothStateChanged_native(enabled);
    }

    @Override
    public void onConnectBleResult(String address, int result) {
        onConnectBleResult_native(address, result);
    }

    @Override
    public boolean onDeviceFilter(String address, String name, byte[] advData) {
        // Whether a found device passes the filter is decided wholly in native code.
        return onDeviceFilter_native(address, name, advData);
    }

    @Override
    public void onDeviceFounded(String address, String name, byte[] advData, int rssi) {
        onDeviceFounded_native(address, name, advData, rssi);
    }

    @Override
    public void onRecvData(String address, byte[] data) {
        onRecvData_native(address, data);
    }

    @Override
    public void onWriteBleResult(String address, int result) {
        onWriteBleResult_native(address, result);
    }
}
