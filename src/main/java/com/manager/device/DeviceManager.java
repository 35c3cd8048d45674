package com.manager.device;

import android.os.Message;
import android.view.ViewGroup;

import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.manager.base.BaseManager;
import com.manager.device.config.DevConfigManager;
import com.manager.device.media.monitor.MonitorManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The XM devices' manager: hands out the players of a device, and runs device operations through
 * the SDK, each answered to the listener given with the request.
 */
public class DeviceManager extends BaseManager implements IFunSDKResult {

    public interface OnDevManagerListener<T> {
        void onSuccess(String devId, int operationType, T result);

        void onFailed(String devId, int msgId, String jsonName, int errorId);
    }

    private static DeviceManager sInstance;

    private final int mUserId;
    private final Map<Integer, OnDevManagerListener> mLoginListeners = new HashMap<>();
    private final Map<Integer, String> mLoginDevIds = new HashMap<>();
    private final Map<String, DevConfigManager> mDevConfigManagers = new HashMap<>();
    private int mSeq;

    private DeviceManager() {
        mUserId = FunSDK.GetId(0, this);
    }

    public static synchronized DeviceManager getInstance() {
        if (sInstance == null) {
            sInstance = new DeviceManager();
            sInstance.init();
        }
        return sInstance;
    }

    /** A live player of the device, shown in playView. */
    public MonitorManager createMonitorPlayer(ViewGroup playView, String devId) {
        return new MonitorManager(playView, devId);
    }

    /** The config requests of a device (one manager a device). */
    public synchronized DevConfigManager getDevConfigManager(String devId) {
        DevConfigManager configManager = mDevConfigManagers.get(devId);
        if (configManager == null) {
            configManager = new DevConfigManager(devId);
            mDevConfigManagers.put(devId, configManager);
        }
        return configManager;
    }

    /** Logs into the device as user with password, which the SDK keeps for later requests. */
    public synchronized void loginDev(String devId, String user, String pwd, OnDevManagerListener listener) {
        FunSDK.DevSetLocalPwd(devId, user, pwd);
        int seq = ++mSeq;
        mLoginListeners.put(seq, listener);
        mLoginDevIds.put(seq, devId);
        FunSDK.DevLogin(mUserId, devId, seq);
    }

    @SuppressWarnings("unchecked")
    @Override
    public int OnFunSDKResult(Message msg, MsgContent ex) {
        if (msg.what == 5101) {
            OnDevManagerListener listener;
            String devId;
            synchronized (this) {
                listener = mLoginListeners.remove(ex.seq);
                devId = mLoginDevIds.remove(ex.seq);
            }
            if (listener != null) {
                if (msg.arg1 >= 0) {
                    listener.onSuccess(devId, msg.what, null);
                } else {
                    listener.onFailed(devId, msg.what, "DevLogin", msg.arg1);
                }
            }
        }
        return 0;
    }
}
