/*
 * Builds one text row per device id of the logged-in account, labelled with the stored device
 * name, and a tap on a row opens the monitor screen for that id.
 */
package com.xm.kotlin.main.devlist.view

import res.Ids
import res.Layouts

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.manager.account.XMAccountManager
import com.manager.db.DevDataCenter
import com.xm.kotlin.device.monitor.view.XMMonitorActivity

/*
    类:设备列表
    功能:列出账号下的设备, 点击一个打开它的实时监控
 */
class XMDeviceListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootLayout = inflater.inflate(Layouts.fragment_dev_list, container, false)
        val devList = rootLayout.findViewById<LinearLayout>(Ids.dev_list)
        // Rows follow the account manager's list order and are rebuilt each time the view is
        // created.
        for (devId in XMAccountManager.getInstance().devList) {
            val item = TextView(inflater.context)
            // A device with no stored info, or with info but no name, shows its raw id.
            item.text = DevDataCenter.getInstance().getDevInfo(devId)?.devName ?: devId
            item.setOnClickListener {
                // The id travels as the "devId" extra.
                startActivity(Intent(activity, XMMonitorActivity::class.java).putExtra("devId", devId))
            }
            devList.addView(item)
        }
        return rootLayout
    }
}
