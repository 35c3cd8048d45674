/*
 * React Native native module that gives JavaScript three Android actions: opening the system
 * internet connectivity panel, asking for notification permission, and asking for the Bluetooth
 * scan and connect permissions. Each action is a bridge method that works through the stored
 * application context. The permission requests go through the activity in front at call time. Only
 * the Bluetooth request reports back, through a promise.
 */
package com.cyrizo.CommonCyrizo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.Objects;

public class CommonCyrizo extends ReactContextBaseJavaModule {

    ReactApplicationContext reactContext;

    public CommonCyrizo(ReactApplicationContext context) {
        super(context);
        this.reactContext = context;
    }

    @NonNull
    @Override
    public String getName() {
        // JavaScript finds this module by this exact string, so renaming it breaks every caller.
        return "CommonCyrizoAndroidModules";
    }

    @ReactMethod
    private void openPanelWifi() {
        Intent intent = new Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY);

        // Settings.Panel exists only from Android 10 (API 29); the panel is launched with request
        // code 0 and no extra options.
        this.reactContext.startActivityForResult(intent, 0, null);
    }

    @ReactMethod
    private void requestPermissionNotify() {
        // Asks only while the permission is still denied; the answer arrives later and is not
        // passed back to JavaScript.
        if (ContextCompat.checkSelfPermission(this.reactContext, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this.reactContext.getCurrentActivity(),
                    new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
        }
    }

    @ReactMethod
    private void requestPermissionBluetooth(Promise promise) {
        // Before Android 12 (S), scan and connect are not runtime permissions, so the method
        // reports them as granted without asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            promise.resolve("PERMISSION_GRANTED");
            return;
        }
        //check permission bluetooth
        if (ContextCompat.checkSelfPermission(this.reactContext, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_DENIED ||
                ContextCompat.checkSelfPermission(this.reactContext, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_DENIED) {
            //request permission
            ActivityCompat.requestPermissions(Objects.requireNonNull(this.reactContext.getCurrentActivity()),
                    new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, 1);
            // Rejects as soon as the dialog is shown, before the user answers, so callers must
            // call again to learn the result.
            promise.reject("error1","PERMISSION_DENIED");
        } else {
            // Reached only when both permissions are already granted.
            promise.resolve("PERMISSION_GRANTED");
        }
    }

}
