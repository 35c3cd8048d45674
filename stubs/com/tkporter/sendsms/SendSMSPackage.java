// Stand-in for the react-native-sms library's package: one instance, keeps the last activity result handed to it.
package com.tkporter.sendsms;

import android.content.Intent;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * A shared instance records the last activity result.
 */
public class SendSMSPackage implements ReactPackage {
    private static final SendSMSPackage sInstance = new SendSMSPackage();
    private int mLastRequestCode = -1;
    private int mLastResultCode;

    public static SendSMSPackage getInstance() {
        return sInstance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mLastRequestCode = requestCode;
        mLastResultCode = resultCode;
    }

    public int getLastRequestCode() {
        return mLastRequestCode;
    }

    public int getLastResultCode() {
        return mLastResultCode;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Registers no module, unlike react-native-sms, whose package supplies its SMS module.
        return Collections.emptyList();
    }

    @Override
    @SuppressWarnings("rawtypes")
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
