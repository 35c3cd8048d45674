/*
 * Fits water meters into the shared DFU flow. getUpgradeInfo fetches firmware data by device id,
 * and enterDfuMode puts the meter into upgrade mode over Bluetooth and then calls nordicDfu. After
 * the transfer, upgradeSuccess2Server reports the result on a pool thread, and only a successful
 * server reply reaches the callback.
 */
package com.ttlock.bl.sdk.dfu.handler;

import android.text.TextUtils;

import com.ttlock.bl.sdk.dfu.BaseDfuHandler;
import com.ttlock.bl.sdk.dfu.DeviceType;
import com.ttlock.bl.sdk.entity.ServerError;
import com.ttlock.bl.sdk.net.ResponseService;
import com.ttlock.bl.sdk.service.ThreadPool;
import com.ttlock.bl.sdk.util.GsonUtil;
import com.ttlock.bl.sdk.watermeter.api.WaterMeterClient;
import com.ttlock.bl.sdk.watermeter.callback.EnterUpgradeModeCallback;
import com.ttlock.bl.sdk.watermeter.model.WaterMeterError;

/**
 * 水表升级处理器
 */
public class WaterMeterDfuHandler extends BaseDfuHandler {

    @Override
    public DeviceType getSupportedDeviceType() {
        return DeviceType.WATER_METER;
    }

    @Override
    protected String getUpgradeInfo() {
        return ResponseService.getWaterMeterUpgradeInfo(clientId, accessToken, deviceModel.getDeviceId());
    }

    @Override
    protected void enterDfuMode() {
        // The Bluetooth service is prepared with the context before the mode command.
        WaterMeterClient.getDefault().prepareBTService(context);
        WaterMeterClient.getDefault().enterUpgradeMode(deviceModel.getDeviceMac(), new EnterUpgradeModeCallback() {
            @Override
            public void onEnterUpgradeModeSuccess() {
                // nordicDfu is called only after the meter confirms upgrade mode.
                nordicDfu();
            }

            @Override
            public void onFail(WaterMeterError waterMeterError) {
                // The failure text comes from getErrorMsg, and code 3 marks a mode switch failure.
                notifyError(3, waterMeterError.getErrorMsg());
            }
        });
    }


    @Override
    protected void upgradeSuccess2Server() {
        // The report runs on the pool so the network call stays off the caller's thread.
        ThreadPool.getThreadPool().execute(() -> {
            try{
                String responseStr = ResponseService.waterMeterUpgradeSuccess(clientId, accessToken, deviceModel.getDeviceId());
                // An empty reply gives code 5. An unparsed reply, success false, or an exception
                // each give code 4.
                if (!TextUtils.isEmpty(responseStr)) {
                    ServerError error = GsonUtil.toObject(responseStr, ServerError.class);
                    if (error != null) {
                        if (error.isSuccess()) {
                            successCallback();
                        }else {
                            notifyError(4,error.getErrmsg());
                        }
                    }else {
                        notifyError(4, "Server request error");
                    }
                }else {
                    notifyError(5, "Network error");
                }
            }catch (Exception e){
                notifyError(4, e.getMessage());
            }
        });
    }

    private void successCallback(){
        // Posts to mainHandler, so success reaches the callback there, keyed by the meter MAC; a
        // null callback is skipped.
        mainHandler.post(() -> {
            if(callback != null){
                callback.onDfuSuccess(deviceModel.getDeviceMac());
            }
        });
    }
}
