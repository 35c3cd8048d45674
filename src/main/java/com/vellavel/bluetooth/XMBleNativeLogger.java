/*
 * Routes each of the five INativeLogger calls to the static native method of matching level,
 * passing the message unchanged. No filtering or formatting happens on the Java side. Like the
 * listener, this class loads no library, so these natives resolve only once a loaded library
 * provides them.
 */
package com.vellavel.bluetooth;

import com.inuker.bluetooth.library_impl.utils.INativeLogger;

public class XMBleNativeLogger implements INativeLogger {

    public static native void native_d(String message);

    public static native void native_e(String message);

    public static native void native_i(String message);

    public static native void native_v(String message);

    public static native void native_w(String message);

    @Override
    public void logd(String message) {
        native_d(message);
    }

    @Override
    public void loge(String message) {
        native_e(message);
    }

    @Override
    public void logi(String message) {
        native_i(message);
    }

    @Override
    public void logv(String message) {
        native_v(message);
    }

    @Override
    public void logw(String message) {
        native_w(message);
    }
}
