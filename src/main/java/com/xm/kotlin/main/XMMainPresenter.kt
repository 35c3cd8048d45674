package com.xm.kotlin.main

import com.manager.device.DeviceManager
import com.xm.kotlin.base.XMBasePresenter

/**
 * Uses the shared DeviceManager from getInstance.
 */
class XMMainPresenter: XMBasePresenter<DeviceManager>() {
    override fun createManager(): DeviceManager {
        return DeviceManager.getInstance()
    }
}
