/*
 * Screen for one device's live view. It sizes the player area, has the presenter build the player
 * inside it and shows the device id as the title. It ties the player to the activity lifecycle:
 * start with a wait dialog on resume, stop on pause, destroy on destroy. The first play-state
 * callback closes the dialog.
 */
package com.xm.kotlin.device.monitor.view

import res.Ids
import res.Layouts

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup

import com.xm.kotlin.base.XMBaseActivity
import com.xm.kotlin.device.monitor.contract.XMMonitorContract
import com.xm.kotlin.device.monitor.presenter.XMMonitorPresenter
import com.xm.ui.widget.XTitleBar

/**
 * 实时监控的场景
 */
class XMMonitorActivity : XMBaseActivity<XMMonitorPresenter>(), XMMonitorContract.IXMMonitorView{

    private lateinit var titleBar:XTitleBar
    private lateinit var playerContainer:ViewGroup

    override fun createPresenter(): XMMonitorPresenter {
        return XMMonitorPresenter(this)
    }

    private fun initPlayer() {
        // 播放区域按16:9的比例显示
        val params=playerContainer.layoutParams
        if (params!=null){
            // Integer math truncates, e.g. a screenWidth of 1080 gives 1080*9/16 = 607. The
            // container keeps its layout height when it has no layout params.
            params.height=screenWidth*9/16
        }

        // playerContainer is lateinit, so initViews must run before this.
        presenter!!.initMonitorPlayer(playerContainer)

        titleBar.setTitleText(presenter!!.devId)
    }

    private fun initViews() {
        titleBar=findViewById(Ids.monitor_title_bar)
        playerContainer=findViewById(Ids.monitor_player_container)

        titleBar.setLeftClick(this)
    }

    override fun getActivity(): Activity {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layouts.activity_monitor)

        initViews()
        initPlayer()

    }

    override fun onDestroy() {
        super.onDestroy()
        presenter!!.destroyMonitor()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
        // onResume starts monitoring again, so each return to the foreground replays from a stop.
        presenter!!.stopMonitor()
    }

    override fun onResume() {
        super.onResume()
        showWaitDialog()
        presenter!!.startMonitor()
    }


    override fun onPlayState(state: Int) {
        // The dialog hides for any state, because the value is never examined.
        hideWaitDialog()
    }
}
