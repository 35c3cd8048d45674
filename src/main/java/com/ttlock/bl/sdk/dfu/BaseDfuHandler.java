/*
 * Drives a firmware upgrade for one device. When clientId and accessToken are both set, it asks a
 * server for upgrade info; otherwise it uses a given firmware package. It then downloads the
 * package, hands off to the subclass's enterDfuMode, and runs the Nordic DFU service with a
 * progress listener and a 60-second timeout. Server calls run on ThreadPool, and each DfuCallback
 * call is posted to a main-looper Handler. The volatile isAborted flag is checked before each
 * step, and releaseResources nulls context, callback and model until setDfuData supplies them
 * again.
 */
package com.ttlock.bl.sdk.dfu;

import M0.a_2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ttlock.bl.sdk.dfu.model.DeviceUpgradeInfo;
import com.ttlock.bl.sdk.entity.LockUpdateInfo;
import com.ttlock.bl.sdk.service.DfuService;
import com.ttlock.bl.sdk.service.ThreadPool;
import com.ttlock.bl.sdk.util.GsonUtil;
import com.ttlock.bl.sdk.util.LogUtil;
import com.ttlock.file.FileProviderPath;

import java.io.File;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

public abstract class BaseDfuHandler implements DeviceDfuHandler {
    protected Context context;
    protected DfuCallback callback;
    /**
     * Bound to the main looper in the constructor, so posted callbacks and the timeout run on the
     * main thread.
     */
    protected Handler mainHandler;
    
    // 数据模型
    protected DeviceDfuModel deviceModel;
    protected String clientId;
    protected String accessToken;
    protected String firmwarePackage;
    protected String url;
    
    // 升级过程中的数据
    protected DeviceUpgradeInfo upgradeInfo;
    protected LockUpdateInfo deviceUpdateInfo;
    
    // 内部状态
    protected volatile boolean isAborted = false;

    /**
     * Only stores values; startDfu() must follow. A null or empty clientId or accessToken selects
     * the package-only path.
     */
    public void setDfuData(Context context, DeviceDfuModel deviceModel,String clientId, String accessToken,  String firmwarePackage, DfuCallback callback,String url) {
        this.context = context;
        this.deviceModel = deviceModel;
        this.clientId = clientId;
        this.accessToken = accessToken;
        this.firmwarePackage = firmwarePackage;
        this.callback = callback;
        this.url = url;
    }
    
    public BaseDfuHandler() {
        this.mainHandler = new Handler(Looper.getMainLooper());
    }
    
    @Override
    public void abortDfu() {
        // The flag is set first so in-flight steps stop. Then the pending timeout is cancelled,
        // the Nordic service is signalled, and all references are dropped. The caller gets no
        // error or abort callback from this.
        isAborted = true;
        
        mainHandler.removeCallbacks(nordicTimeOutRunnable);

        abortNordicUpdateProcess();

        releaseResources();
    }


    protected void abortNordicUpdateProcess() {
        if(context == null) {
            return;
        }
        // Returns silently when no context was set. Otherwise it sends an intent with the Nordic
        // DFU broadcast action and action extra 2 through the object that a_2.b(context) returns.
        a_2 localBroadcastManager = a_2.b(context);
        Intent pauseAction = new Intent("no.nordicsemi.android.dfu.broadcast.BROADCAST_ACTION");
        pauseAction.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_ACTION", 2);
        localBroadcastManager.d(pauseAction);
    }
    
    public void startDfu() {

        // Clears any earlier abort so the handler can run again. The token path fetches upgrade
        // info first; the other path parses firmwarePackage directly and skips the server check.
        isAborted = false;
        if (hasToken()) {
            checkUpgradeAndGetPackage();
        } else {
            deviceUpdateInfo = OTAUtil.getLockUpdateInfo(firmwarePackage);
            downloadUpgradePackage();
        }
    }

    @Override
    public void startDfu(Context context, DeviceDfuModel deviceModel, String clientId, String accessToken, DfuCallback callback) {
        setDfuData(context, deviceModel, clientId, accessToken, null, callback,null);
        startDfu();
    }

    @Override
    public void startDfu(Context context, DeviceDfuModel deviceModel, String firmwarePackage, DfuCallback callback) {
        setDfuData(context, deviceModel, null, null, firmwarePackage, callback,null);
        startDfu();
    }
    
    /**
     * 检查升级并获取升级包
     */
    protected void checkUpgradeAndGetPackage() {
        if (isAborted) {
            return;
        }
        
        // Status -1 is reported before the server request starts.
        notifyStatusChanged(-1);
        
        // getUpgradeInfo runs off the main thread. The flag is checked again after it returns
        // because abortDfu may run while it blocks. Any exception becomes error 4 unless the
        // upgrade was already aborted.
        ThreadPool.getThreadPool().execute(() -> {
            try {
                if (isAborted) {
                    return;
                }
                
                String responseJson = getUpgradeInfo();

                if (isAborted) {
                    return;
                }
                
                parseUpgradeResponse(responseJson);
                
            } catch (Exception e) {
                if (isAborted) {
                    return;
                }
                notifyError(4, e.getMessage());
            }
        });
    }
    
    /**
     * 解析响应
     */
    protected void parseUpgradeResponse(String responseJson) {
        if (isAborted) {
            return;
        }
        
        try {
            // Still on the pool thread. A parse failure reports error 4.
            upgradeInfo = GsonUtil.toObject(responseJson, DeviceUpgradeInfo.class);
            checkUpgradeStatus();
        } catch (Exception e) {
            if (isAborted) {
                return;
            }
            notifyError(4, e.getMessage());
        }
    }
    
    /**
     * 检查升级状态
     */
    protected void checkUpgradeStatus() {
        if (isAborted) {
            return;
        }
        
        // Checks run in order, and the first failure ends the flow: API failure gives 4 with the
        // server message, unknown status gives 7, no upgrade needed gives 10, and an empty package
        // gives 9.
        if (!upgradeInfo.isApiSuccess()) {
            notifyError(4, upgradeInfo.getErrorMessage());
            return;
        }
        
        if (upgradeInfo.isUpgradeStatusUnknown()) {
            notifyError(7, "Device type not supported");
            return;
        }
        
        if (!upgradeInfo.isNeedUpgrade()) {
            notifyError(10, "No upgrade needed");
            return;
        }
        
        if (upgradeInfo.firmwarePackage == null || upgradeInfo.firmwarePackage.isEmpty()) {
            notifyError(9, "Firmware package is empty");
            return;
        }
        
        // The package string is turned into download info only after every check passes.
        deviceUpdateInfo = OTAUtil.getLockUpdateInfo(upgradeInfo.firmwarePackage);
        
        if (isAborted) {
            return;
        }
        downloadUpgradePackage();
    }
    
    protected void downloadUpgradePackage() {
        if (isAborted) {
            return;
        }
        
        // The download result chooses between enterDfuMode and error 4. The abort check runs first
        // so a late completion is dropped.
        OTAUtil.downloadUpdatePackage(context, deviceUpdateInfo, deviceUpdateInfo.getUrl(), success -> {
            
            if (isAborted) {
                return;
            }
            
            if (success) {
                enterDfuMode();
            } else {
                notifyError(4, "Firmware download failed");
            }
        });
    }

    protected abstract void enterDfuMode();
    
    /**
     * Nordic DFU
     */
    protected void nordicDfu() {
        if (isAborted) {
            return;
        }
        beforeNordicDfu();

        // The listener is registered before the service starts so no early event is lost. It is
        // unregistered on completion, on timeout and in releaseResources.
        DfuServiceListenerHelper.registerProgressListener(context, mDfuProgressListener);
        // Targets the MAC address from the model. It forces DFU, enables packet receipt
        // notifications, sets a 400 ms data-object delay, and runs without foreground service or
        // notification.
        DfuServiceInitiator initiator = new DfuServiceInitiator(deviceModel.getDeviceMac()).setForeground(false).setDisableNotification(true).setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true).setForceDfu(true).setPacketsReceiptNotificationsEnabled(true)
                .setPrepareDataObjectDelay(400);
        // The zip is taken from the path OTAUtil downloads to, and is passed both as a
        // FileProvider URI and as the raw path.
        final String path = OTAUtil.getUpgradeFilePath(context);
        Uri uri = FileProviderPath.getUriForFile(context, new File(path));
        initiator.setZip(uri, path);
        initiator.start(context, DfuService.class);

        // Starts a 60000 ms watchdog. It is removed when DFU mode is being enabled, on firmware
        // validation, completion, abort or error, and by abortDfu.
        mainHandler.postDelayed(nordicTimeOutRunnable,60000);
    }

    protected void beforeNordicDfu() {

    }
    
    /**
     * Nordic DFU 进度监听器
     */
    protected final DfuProgressListener mDfuProgressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onDeviceConnecting(String deviceAddress) {
            LogUtil.d( "deviceAddress:" + deviceAddress);
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            LogUtil.d("deviceAddress:" + deviceAddress);
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            LogUtil.d( "deviceAddress:" + deviceAddress);
        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            mainHandler.removeCallbacks(nordicTimeOutRunnable);
            LogUtil.d("deviceAddress:" + deviceAddress);
        }

        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart,
                                      int partsTotal) {
            // Posted to the main thread. reportProgress reads callback when it runs, so progress
            // that arrives after releaseResources is dropped.
            mainHandler.post(() -> reportProgress(deviceAddress, percent, speed, avgSpeed, currentPart, partsTotal));
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            mainHandler.removeCallbacks(nordicTimeOutRunnable);
            LogUtil.d("deviceAddress:" + deviceAddress);
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            LogUtil.d("deviceAddress:" + deviceAddress);
            mainHandler.removeCallbacks(nordicTimeOutRunnable);
            // Unregisters first. The credential path then reports to the server, and the other
            // path reports success directly.
            DfuServiceListenerHelper.unregisterProgressListener(context, mDfuProgressListener);
            if(isAborted){
                return;
            }
            
            if (hasToken()) {
                onDfuCompletedWithAuth();
            } else {
                onDfuCompletedNoAuth();
            }
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            // An abort reported by the service itself is forwarded to the caller, unlike one
            // started through abortDfu.
            mainHandler.removeCallbacks(nordicTimeOutRunnable);
            if(isAborted) {
                return;
            }
            // releaseResources() clears the field before the posted task runs
            DfuCallback abortCallback = callback;
            mainHandler.post(() -> {
                if (abortCallback != null) {
                    abortCallback.onDfuAborted(deviceAddress);
                }
            });
            releaseResources();
        }
        
        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            mainHandler.removeCallbacks(nordicTimeOutRunnable);
            if(isAborted) {
                return;
            }
            if (callback != null) {
                // releaseResources() clears the field before the posted task runs
                DfuCallback errorCallback = callback;
                mainHandler.post(() -> reportError(errorCallback, message));
            }
            releaseResources();
        }
        
        // 报告进度
        private void reportProgress(String deviceAddress, int percent, float speed, float avgSpeed, 
                                   int currentPart, int partsTotal) {
            if (callback != null) {
                callback.onProgressChanged(deviceAddress, percent, speed, avgSpeed, currentPart, partsTotal);
            }
        }

        // 报告错误
        private void reportError(DfuCallback errorCallback, String message) {
            // Every Nordic error reaches the caller as code 1 with the service's message.
            errorCallback.onDfuError(1, message);
        }
        
        // 报告中止
        private void reportAborted(String deviceAddress) {
            if (callback != null) {
                callback.onDfuAborted(deviceAddress);
            }
        }
    };

    protected final Runnable nordicTimeOutRunnable = () -> {
        // notifyError must run before isAborted is set, because it returns early once the flag is
        // true. The timeout does not call releaseResources, so context and callback stay set.
        notifyError(2, "DFU timeout");
        isAborted = true;
        abortNordicUpdateProcess();
        DfuServiceListenerHelper.unregisterProgressListener(context, mDfuProgressListener);
    };

    protected void onDfuCompletedNoAuth() {
        if (isAborted) {
            return;
        }
        notifySuccess();
    }

    protected void onDfuCompletedWithAuth() {
        if (isAborted) {
            return;
        }
        // With credentials, success is left to upgradeSuccess2Server rather than notifySuccess.
        upgradeSuccess2Server();
    }

    protected abstract void upgradeSuccess2Server();

    protected abstract String getUpgradeInfo();

    protected void notifySuccess() {
        if (isAborted) {
            return;
        }
        
        // callback and deviceModel are read when the task runs on the main thread, not when it is
        // posted.
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onDfuSuccess(deviceModel.getDeviceMac());
            }
        });
    }

    /**
     * Shared by every failure path. It is dropped once aborted, and also when callback is null at
     * run time.
     */
    protected void notifyError(int errorCode, String errorMessage) {
        if (isAborted) {
            return;
        }
        
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onDfuError(errorCode, errorMessage);
            }
        });
    }
    
    protected void notifyStatusChanged(int status) {
        if (isAborted) {
            return;
        }
        
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onStatusChanged(status);
            }
        });
    }
    
    protected boolean isUpgradeAborted() {
        return isAborted;
    }
    
    @Override
    public boolean hasToken() {
        // Both values must be non-empty. The same test picks the server path in startDfu and the
        // server report after DFU completes.
        return !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(clientId);
    }
    
    protected void releaseResources() {

        // Cancels the watchdog and unregisters the listener before dropping references. The nulled
        // callback makes notify tasks that are still queued skip the caller.
        if (mainHandler != null && nordicTimeOutRunnable != null) {
            mainHandler.removeCallbacks(nordicTimeOutRunnable);
        }

        if (context != null && mDfuProgressListener != null) {
            DfuServiceListenerHelper.unregisterProgressListener(context, mDfuProgressListener);
        }

        deviceModel = null;
        upgradeInfo = null;
        deviceUpdateInfo = null;
        context = null;
        callback = null;
    }
}
