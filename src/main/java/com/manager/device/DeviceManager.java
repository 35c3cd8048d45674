package com.manager.device;

import android.view.ViewGroup;

import com.manager.base.BaseManager;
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
}
