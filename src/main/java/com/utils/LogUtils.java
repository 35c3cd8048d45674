package com.utils;

import android.util.Log;

/**
 * Debug log of the XM managers.
 */
public class LogUtils {

    public static void debugInfo(String tag, String msg) {
        Log.d(tag, msg);
    }
}
