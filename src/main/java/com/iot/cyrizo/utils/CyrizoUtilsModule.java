/*
 * Lets JavaScript open whatever activity answers a given intent action string, started from the
 * application context.
 */
package com.iot.cyrizo.utils;

import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class CyrizoUtilsModule extends ReactContextBaseJavaModule {
    private Context context;

    public CyrizoUtilsModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.context = reactContext;
    }

    @ReactMethod
    public void startActivity(String packet) {
        Intent intent = new Intent(packet);
        // Android requires this flag when an activity is started from a context that is not an
        // Activity, which the stored context is not.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public String getName() {
        return "CyrizoUtilsModule";
    }
}
