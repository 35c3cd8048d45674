package com.evneBex.funsdk.support;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The device passwords the user entered, by serial; kept in the app's preferences once a
 * Context is given (FunSupport.init), in memory before that.
 */
public class FunDevicePassword {

    private static FunDevicePassword sInstance;

    private final Map<String, String> mPasswords = new HashMap<>();
    private SharedPreferences mPrefs;

    public static synchronized FunDevicePassword getInstance() {
        if (sInstance == null) {
            sInstance = new FunDevicePassword();
        }
        return sInstance;
    }

    synchronized void init(Context context) {
        mPrefs = context.getSharedPreferences("fun_device_password", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> e : mPrefs.getAll().entrySet()) {
            mPasswords.put(e.getKey(), String.valueOf(e.getValue()));
        }
    }

    public synchronized void saveDevicePassword(String devSn, String password) {
        mPasswords.put(devSn, password);
        if (mPrefs != null) {
            mPrefs.edit().putString(devSn, password).apply();
        }
    }

    /** The saved password, or null when none was saved. */
    public synchronized String getDevicePassword(String devSn) {
        return mPasswords.get(devSn);
    }
}
