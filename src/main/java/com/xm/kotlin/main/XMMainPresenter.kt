/*
 * Gives the main screen's presenter the DeviceManager singleton as manager.
 */
package com.xm.kotlin.main

import com.manager.device.DeviceManager
import com.xm.activity.base.XMBasePresenter

class XMMainPresenter: XMBasePresenter<DeviceManager>() {
    override fun getManager(): DeviceManager {
        return DeviceManager.getInstance()
    }
}
