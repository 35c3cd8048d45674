// The phone's Wi-Fi scan for the start (named in Start's @Config): a scan ends, as on a phone, with
// the scan results broadcast saying the results were updated, over the networks in range (set by
// the start's `wifi` verb). Robolectric's own shadow sends that broadcast without
// EXTRA_RESULTS_UPDATED, and none at all while no network is in range.
package com.iot.cyrizo.host;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiManager;

@Implements(WifiManager.class)
public class WifiScan extends ShadowWifiManager {
    @Implementation
    @Override
    protected boolean startScan() {
        new Handler(Looper.getMainLooper()).post(() -> RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION).putExtra(WifiManager.EXTRA_RESULTS_UPDATED, true)));
        return true;
    }
}
