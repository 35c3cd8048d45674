// Stand-in for Tencent's MMKV (its artifact is an AAR with native code): the app's key-value store,
// handed on to SharedPreferences (file "mmkv.default"). What the JS side writes into it reaches the
// registered change notification, as MMKV reports changes made by the app's other process.
package com.tencent.mmkv;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    public static final int MULTI_PROCESS_MODE = 2;

    private static SharedPreferences.OnSharedPreferenceChangeListener sListener;

    private MMKV() {
    }

    /** MMKV takes no Context here, so the store is the running application's (looked up at each use). */
    public static String initialize(String rootDir) {
        return rootDir;
    }

    public static MMKV defaultMMKV(int mode, String cryptKey) {
        return new MMKV();
    }

    public static void registerContentChangeNotify(MMKVContentChangeNotification notify) {
        if (sListener != null) {
            prefs().unregisterOnSharedPreferenceChangeListener(sListener);
        }
        // SharedPreferences keeps listeners weakly, so the field holds it.
        sListener = (prefs, key) -> notify.onContentChangedByOuterProcess("mmkv.default");
        prefs().registerOnSharedPreferenceChangeListener(sListener);
    }

    public String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    private static SharedPreferences prefs() {
        return ActivityThread.currentApplication().getSharedPreferences("mmkv.default", Context.MODE_PRIVATE);
    }
}
