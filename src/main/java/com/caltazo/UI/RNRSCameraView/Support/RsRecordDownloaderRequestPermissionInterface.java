/*
 * Declares two no-argument callbacks, onGranted and onSuccess, which pass no data to implementers.
 */
package com.caltazo.UI.RNRSCameraView.Support;

public interface RsRecordDownloaderRequestPermissionInterface {
    void onGranted();
    void onSuccess();
}
