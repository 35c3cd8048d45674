package com.evneBex.funsdk.support;

import com.evneBex.funsdk.support.models.FunDevice;
import com.lib.MsgContent;

/**
 * Result of adding a sub-device to a device.
 */
public interface OnAddSubDeviceResultListener {
    void onAddSubDeviceSuccess(FunDevice parent, MsgContent msg);
    void onAddSubDeviceFailed(FunDevice parent, MsgContent msg);
}
