/*
 * Fits wireless keypads into the shared DFU flow. Unlike the meters, both the upgrade info request
 * and the success report send the slot number along with the device id. enterDfuMode prepares the
 * keypad Bluetooth service, asks the keypad to enter DFU mode, and starts nordicDfu once it
 * agrees. The server report then decides whether the callback gets success or an error.
 */
package com.ttlock.bl.sdk.dfu.handler;

import android.text.TextUtils;

import com.ttlock.bl.sdk.dfu.BaseDfuHandler;
import com.ttlock.bl.sdk.dfu.DeviceType;
import com.ttlock.bl.sdk.entity.ServerError;
import com.ttlock.bl.sdk.mulfunkeypad.api.MultifunctionalKeypadClient;
import com.ttlock.bl.sdk.mulfunkeypad.callback.EnterDfuModeCallback;
import com.ttlock.bl.sdk.mulfunkeypad.model.MultifunctionalKeypadError;
import com.ttlock.bl.sdk.net.ResponseService;
import com.ttlock.bl.sdk.service.ThreadPool;
import com.ttlock.bl.sdk.util.GsonUtil;

/**
 * 无线按键升级
 */
public class KeypadDfuHandler extends BaseDfuHandler {

    @Override
    public DeviceType getSupportedDeviceType() {
        return DeviceType.KEYPAD;
    }

    @Override
    protected String getUpgradeInfo() {
        return ResponseService.getWirelessKeypadUpgradeInfo(clientId, accessToken, deviceModel.getDeviceId(), deviceModel.getSlotNumber());
    }

    @Override
    protected void enterDfuMode() {
        // The service must be prepared with the context before enterDfuMode is called.
        MultifunctionalKeypadClient.getDefault().prepareBTService(context);
        MultifunctionalKeypadClient.getDefault().enterDfuMode(deviceModel.getDeviceMac(), new EnterDfuModeCallback() {
            @Override
            public void onEnterDfuModeSuccess() {
                // The firmware transfer begins only after the keypad confirms DFU mode.
                nordicDfu();
            }

            @Override
            public void onKeypadFail(MultifunctionalKeypadError multifunctionalKeypadError) {
                // Code 3 marks a failure to enter DFU mode, as opposed to the report codes 4 and
                // 5.
                notifyError(3, multifunctionalKeypadError.getDescription());
            }
        });
    }

    @Override
    protected void upgradeSuccess2Server() {
        ThreadPool.getThreadPool().execute(() -> {
            try{
                // The same device id and slot number used in getUpgradeInfo identify the upgraded
                // unit.
                String responseStr = ResponseService.wirelessKeypadUpgradeSuccess(clientId, accessToken, deviceModel.getDeviceId(), deviceModel.getSlotNumber());
                // An empty reply gives code 5. A null parse result, success false, or an exception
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
        // The callback runs on mainHandler rather than the pool thread, and nothing happens if it
        // is null.
        mainHandler.post(() -> {
            if(callback != null){
                callback.onDfuSuccess(deviceModel.getDeviceMac());
            }
        });
    }
}
