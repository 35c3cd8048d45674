/*
 * Receives the results of requests made to a single device: login, reading and writing configs,
 * changing device info, running options and fetching file lists. Most calls come in success and
 * failure pairs that carry the FunDevice involved, and failures add an Integer error code.
 * File-list results arrive either as a notice alone or together with an H264_DVR_FILE_DATA array.
 */
package com.evneBex.funsdk.support;

import com.evneBex.funsdk.support.models.FunDevice;
import com.evneBex.sdk.struct.H264_DVR_FILE_DATA;

/**
 * Results of requests to one device: login, configs, commands and file lists.
 */
public interface OnFunDeviceOptListener {
    void onDeviceLoginSuccess(FunDevice funDevice);
    void onDeviceLoginFailed(FunDevice funDevice, Integer errCode);
    void onDeviceGetConfigSuccess(FunDevice funDevice, String configName, int nSeq);
    void onDeviceGetConfigFailed(FunDevice funDevice, Integer errCode);
    void onDeviceSetConfigSuccess(FunDevice funDevice, String configName);
    void onDeviceSetConfigFailed(FunDevice funDevice, String configName, Integer errCode);
    void onDeviceChangeInfoSuccess(FunDevice funDevice);
    void onDeviceChangeInfoFailed(FunDevice funDevice, Integer errCode);
    void onDeviceOptionSuccess(FunDevice funDevice, String option);
    void onDeviceOptionFailed(FunDevice funDevice, String option, Integer errCode);
    void onDeviceFileListChanged(FunDevice funDevice);
    void onDeviceFileListChanged(FunDevice funDevice, H264_DVR_FILE_DATA[] datas);
    void onDeviceFileListGetFailed(FunDevice funDevice);
}
