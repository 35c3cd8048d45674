package com.manager.device.config;

import android.os.Message;

import com.basic.G;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the config requests of one device through FunSDK (a get by json name, or a command with
 * its json data) and hands each reply, found by its sequence number, to the request's listener:
 * the reply's JSON text on success, the error code otherwise.
 */
public class DevConfigManager implements IFunSDKResult {

    /** Also told the raw SDK message of a reply. */
    public interface OnDevConfigResultListener {
        void onFunSDKResult(Message msg, MsgContent msgContent);
    }

    private final String devId;
    private final int handle;
    private final Map<Integer, DevConfigInfo> pending = new HashMap<>();

    public DevConfigManager(String devId) {
        this.devId = devId;
        handle = FunSDK.GetId(0, this);
    }

    public void getDevConfig(DevConfigInfo info) {
        pending.put(info.getSeq(), info);
        FunSDK.DevGetConfigByJson(handle, devId, info.getJsonName(), 1024, info.getChnId(),
                info.getTimeOut(), info.getSeq());
    }

    public void setDevCmd(DevConfigInfo info) {
        pending.put(info.getSeq(), info);
        byte[] data = info.getJsonData() == null ? null : info.getJsonData().getBytes(StandardCharsets.UTF_8);
        FunSDK.DevCmdGeneral(handle, devId, info.getCmdId(), info.getJsonName(), -1, info.getTimeOut(),
                data, info.getChnId(), info.getSeq());
    }

    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {
        DevConfigInfo info = pending.remove(msgContent.seq);
        if (info == null || info.getListener() == null) {
            return 0;
        }
        if (msg.arg1 >= 0) {
            info.getListener().onSuccess(devId, msg.what, G.ToString(msgContent.pData));
        } else {
            info.getListener().onFailed(devId, msg.what, msgContent.str, msg.arg1);
        }
        if (info.getListener() instanceof OnDevConfigResultListener) {
            ((OnDevConfigResultListener) info.getListener()).onFunSDKResult(msg, msgContent);
        }
        return 0;
    }
}
