package com.evneBex.funsdk.support;

import android.util.Log;

/**
 * The support layer's log: one place to turn the SDK's chatter on or off.
 */
public class FunLog {

    public static boolean ENABLE = true;

    public static void i(String tag, String msg) {
        if (ENABLE) {
            Log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (ENABLE) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
