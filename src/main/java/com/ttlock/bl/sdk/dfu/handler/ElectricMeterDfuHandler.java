/*
 * Fits electric meters into the shared DFU flow. getUpgradeInfo asks the server for firmware data
 * by device id, enterDfuMode switches the meter into upgrade mode over Bluetooth and then starts
 * nordicDfu, and upgradeSuccess2Server reports completion to the server before telling the
 * callback. It uses clientId, accessToken, deviceModel, context, mainHandler and callback from the
 * base class.
 */
package com.ttlock.bl.sdk.dfu.handler;

import android.text.TextUtils;

import com.ttlock.bl.sdk.dfu.BaseDfuHandler;
import com.ttlock.bl.sdk.dfu.DeviceType;
import com.ttlock.bl.sdk.electricmeter.api.ElectricMeterClient;
import com.ttlock.bl.sdk.electricmeter.callback.EnterUpgradeModeCallback;
import com.ttlock.bl.sdk.electricmeter.model.ElectricMeterError;
import com.ttlock.bl.sdk.entity.ServerError;
import com.ttlock.bl.sdk.net.ResponseService;
import com.ttlock.bl.sdk.service.ThreadPool;
import com.ttlock.bl.sdk.util.GsonUtil;

/**
 * 电表升级处理器
 */
public class ElectricMeterDfuHandler extends BaseDfuHandler {

    @Override
    public DeviceType getSupportedDeviceType() {
        return DeviceType.ELECTRIC_METER;
    }

    @Override
    protected String getUpgradeInfo() {
        return ResponseService.getElectricMeterUpgradeInfo(clientId, accessToken, deviceModel.getDeviceId());
    }

    @Override
    protected void enterDfuMode() {
        // The Bluetooth service is prepared with the context before the mode command is sent.
        ElectricMeterClient.getDefault().prepareBTService(context);
        ElectricMeterClient.getDefault().enterUpgradeMode(deviceModel.getDeviceMac(), new EnterUpgradeModeCallback() {
            @Override
            public void onEnterUpgradeModeSuccess() {
                // The Nordic transfer starts only after the meter confirms it is in upgrade mode.
                nordicDfu();
            }

            @Override
            public void onFail(ElectricMeterError electricMeterError) {
                // A failed mode switch uses code 3, which keeps it apart from the server report
                // errors below.
                notifyError(3, electricMeterError.getDescription());
            }
        });
    }


    @Override
    protected void upgradeSuccess2Server() {
        // The server call runs on the pool so the caller's thread does not block.
        ThreadPool.getThreadPool().execute(() -> {
            try{
                String responseStr = ResponseService.electricMeterUpgradeSuccess(clientId, accessToken, deviceModel.getDeviceId());
                // An empty reply gives code 5. An unparsed reply, a reply with success false, or a
                // thrown exception each give code 4.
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

    /**
     * Posts to mainHandler so onDfuSuccess runs there, passes the device MAC, and skips the call
     * when no callback is set.
     */
    private void successCallback(){
        mainHandler.post(() -> {
            if(callback != null){
                callback.onDfuSuccess(deviceModel.getDeviceMac());
            }
        });
    }
}
