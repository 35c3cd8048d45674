/*
 * Controls live video for one device through a MonitorManager player that initMonitorPlayer builds
 * from the inherited manager and devId. The view then drives the player through start, pause, stop
 * and destroy. Because monitorManager is lateinit, initMonitorPlayer must run before any of those
 * calls. As the player's listener, the presenter passes every play state on to the view. Of all
 * failures, it acts only on error code -11301, where it shows a dialog and starts monitoring
 * again.
 */
package com.xm.kotlin.device.monitor.presenter

import android.view.View
import android.view.ViewGroup

import com.lib.MsgContent
import com.manager.db.DevDataCenter
import com.manager.device.DeviceManager
import com.manager.device.config.PwdErrorManager
import com.manager.device.media.MediaManager
import com.manager.device.media.attribute.PlayerAttribute
import com.manager.device.media.monitor.MonitorManager
import com.xm.activity.base.XMBasePresenter
import com.xm.kotlin.device.monitor.contract.XMMonitorContract
import com.xm.ui.dialog.XMPromptDlg

/**
 * 实时监控的presenter
 */
class XMMonitorPresenter(private val monitorView: XMMonitorContract.IXMMonitorView) : XMBasePresenter<DeviceManager>(), XMMonitorContract.IXMMonitorPresenter, MediaManager.OnMediaManagerListener {

    private lateinit var monitorManager: MonitorManager
    override fun getManager(): DeviceManager {
        return DeviceManager.getInstance()
    }

    override fun initMonitorPlayer(surfaceView: ViewGroup) {
        // manager is the DeviceManager singleton from getManager; the player renders into
        // surfaceView.
        monitorManager = manager!!.createMonitorPlayer(surfaceView, devId)
        // Without this registration, none of the callbacks below would reach the presenter.
        monitorManager.setOnMediaManagerListener(this)
    }

    override fun startMonitor() {
        monitorManager.startMonitor()
    }

    override fun pauseMonitor() {
        monitorManager.pausePlay()
    }

    override fun stopMonitor() {
        monitorManager.stopPlay()
    }

    override fun destroyMonitor() {
        monitorManager.destroyPlay()
    }

    /**
     * Other error codes and media error types are ignored, so nothing is shown for them.
     */
    override fun onFailed(attribute: PlayerAttribute<*>, mediaErrorType: Int, errorCode: Int) {
        // 密码错误时弹出密码输入框,确认后重新开始监控
        if (errorCode == -11301){
            // The !! throws if DevDataCenter holds no info for devId.
            val xmsdbDevInfo = DevDataCenter.getInstance().getDevInfo(devId)!!.sdbDevInfo
            XMPromptDlg.onShowPasswordErrorDialog(monitorView.activity, xmsdbDevInfo, mediaErrorType, object: PwdErrorManager.OnRepeatSendMsgListener{
                override fun onSendMsg(error: Int) {
                    // Monitoring restarts only from the dialog's callback, and its error argument
                    // is ignored.
                    startMonitor()
                }
            })
        }
    }

    override fun onVideoBufferEnd(attribute: PlayerAttribute<*>, content: MsgContent) {

    }

    override fun onMediaPlayState(attribute: PlayerAttribute<*>, playerState: Int) {
        // The view uses this only to hide its wait dialog.
        monitorView.onPlayState(playerState)
    }

    override fun onShowRateAndTime(attribute: PlayerAttribute<*>, show: Boolean, rate: String?, time: Long) {

    }

    override fun onPlayStateClick(view: View) {

    }

}
