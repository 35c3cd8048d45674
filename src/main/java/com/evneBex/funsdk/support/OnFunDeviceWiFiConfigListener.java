package com.evneBex.funsdk.support;

import com.evneBex.funsdk.support.models.FunDevice;

/**
 * A camera that joined Wi-Fi through smart config.
 */
public interface OnFunDeviceWiFiConfigListener {
    void onDeviceWiFiConfigSetted(FunDevice funDevice);
}
