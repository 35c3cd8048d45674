package com.evneBex.funsdk.support;

import com.evneBex.funsdk.support.models.FunDevRecordFile;

import java.util.List;

/**
 * Recordings found by a search on a device.
 */
public interface OnFunDeviceRecordListener {
    void onRequestRecordListSuccess(List<FunDevRecordFile> files);
    void onRequestRecordListFailed(Integer errCode);
}
