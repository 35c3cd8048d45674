// Stand-in for the TTLock React Native library's module: keeps the last permission result handed to it.
package com.reactnativettlock;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * Records the last permission result and ignores the permission names.
 */
public class TtlockModule extends ReactContextBaseJavaModule {
    private int mLastRequestCode = -1;
    private int[] mLastGrantResults;

    public TtlockModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "Ttlock";
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        mLastRequestCode = requestCode;
        mLastGrantResults = grantResults;
    }

    public int getLastRequestCode() {
        return mLastRequestCode;
    }

    public int[] getLastGrantResults() {
        return mLastGrantResults;
    }
}
