package com.evneBex.funsdk.support.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * The phone's Wi-Fi as device set-up needs it: the network it is on, its gateway and the
 * networks around. The JS app receives the public state as JSON.
 */
public class DeviceWifiManager {

    private static DeviceWifiManager sInstance;

    private transient WifiManager mWifiManager;
    private String ssid;
    private String gatewayIp;

    public static synchronized DeviceWifiManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DeviceWifiManager();
        }
        if (sInstance.mWifiManager == null && context != null) {
            sInstance.mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
        sInstance.refresh();
        return sInstance;
    }

    private void refresh() {
        if (mWifiManager == null) {
            return;
        }
        WifiInfo info = mWifiManager.getConnectionInfo();
        ssid = info == null || info.getSSID() == null ? null : info.getSSID().replace("\"", "");
        int gateway = mWifiManager.getDhcpInfo() == null ? 0 : mWifiManager.getDhcpInfo().gateway;
        gatewayIp = (gateway & 0xff) + "." + ((gateway >> 8) & 0xff) + "." + ((gateway >> 16) & 0xff) + "." + ((gateway >> 24) & 0xff);
    }

    /** The network of that name among the last scan, or null. */
    public ScanResult getCurScanResult(String ssidName) {
        List<ScanResult> results = mWifiManager == null ? null : mWifiManager.getScanResults();
        if (results != null) {
            for (ScanResult result : results) {
                if (result.SSID != null && result.SSID.equals(ssidName)) {
                    return result;
                }
            }
        }
        return null;
    }

    public String getGatewayIp() {
        refresh();
        return gatewayIp;
    }
}
