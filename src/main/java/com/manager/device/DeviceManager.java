package com.manager.device;

import android.view.ViewGroup;

import com.manager.base.BaseManager;
import com.manager.device.config.DevConfigManager;
import com.manager.device.media.monitor.MonitorManager;

/**
 * The XM devices' manager: hands out the players of a device.
 */
public class DeviceManager extends BaseManager {

    private static DeviceManager sInstance;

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
        DevConfigManager configManager = devConfigManagers.get(devId);
        if (configManager == null) {
            configManager = new DevConfigManager(devId);
            devConfigManagers.put(devId, configManager);
        }
        return configManager;
    }

    private final java.util.Map<String, DevConfigManager> devConfigManagers = new java.util.HashMap<>();

    /** The result of a device request: msgId is the SDK's message, the data its reply. */
    public interface OnDevManagerListener<T> {
        void onSuccess(String devId, int msgId, T result);

        void onFailed(String devId, int msgId, String jsonName, int errorId);
    }
}
