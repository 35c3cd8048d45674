package com.evneBex.funsdk.support;

import com.evneBex.funsdk.support.models.FunDevice;

/**
 * Progress of a file download from a device.
 */
public interface OnFunDeviceFileListener {
    void onDeviceFileDownStart(boolean isStartSuccess, int position);
    void onDeviceFileDownProgress(int totalSize, int progress, int position);
    void onDeviceFileDownCompleted(FunDevice funDevice, String path, int position);
}
