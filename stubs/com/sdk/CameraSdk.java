// Stand-in for the vendor's smart-config library: hands the Wi-Fi name and password to cameras
// waiting for set-up (played by the FunSDK stand-in).
package com.sdk;

import android.content.Context;

import com.lib.FunSDK;

public class CameraSdk {

    private boolean mRunning;

    public void startSmartConfig(Context context, String ssid, String password) {
        mRunning = true;
        FunSDK.DevStartSmartConfig(ssid, password);
    }

    public void stopSmartConfig() {
        if (mRunning) {
            FunSDK.DevStopWifiConfig();
            mRunning = false;
        }
    }
}
