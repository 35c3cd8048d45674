package com.evneBex.funsdk.support;

import com.evneBex.funsdk.support.models.FunDevice;

/**
 * Changes of the device lists (account, LAN, access points) and of a device's state.
 */
public interface OnFunDeviceListener {
    void onDeviceListChanged();
    void onDeviceStatusChanged(FunDevice funDevice);
    void onDeviceAddedSuccess();
    void onDeviceAddedFailed(Integer errCode);
    void onDeviceRemovedSuccess();
    void onDeviceRemovedFailed(Integer errCode);
    void onAPDeviceListChanged();
    void onLanDeviceListChanged();
}
