/*
 * Main screen with four tab buttons and one fragment container. selectTab clears all buttons and
 * sets the chosen one. It hides the device list fragment, then shows it again or adds it only when
 * the first tab is chosen. The other three tabs change only button state. Enter and exit
 * animations follow the direction between the old and new tab ids. showDefaultTab sets up
 * fragmentManager before selecting the first tab, and it must follow initViews because selectTab
 * reads the buttons.
 */
package com.xm.kotlin.main

import res.Anims
import res.Ids
import res.Layouts

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.xm.kotlin.base.XMBaseActivity
import com.xm.kotlin.main.devlist.view.XMDeviceListFragment
import com.xm.ui.widget.ButtonCheck
import com.xm.ui.widget.XTitleBar

/*
    类:主界面
    功能:提供多个tab页，用于展示各个模块
 */
class XMMainActivity : XMBaseActivity<XMMainPresenter>(){
    override fun createPresenter(): XMMainPresenter {
        return XMMainPresenter()
    }

    /**
     * 四个tab按钮
     */
    private lateinit var firstTabButton:ButtonCheck
    private lateinit var secondTabButton:ButtonCheck
    private lateinit var thirdTabButton:ButtonCheck
    private lateinit var fourthTabButton:ButtonCheck
    private lateinit var titleBar:XTitleBar

    /**
     * 管理多个fragment
     */
    private lateinit var fragmentManager:FragmentManager

    /**
     * 装载第一个模块
     */
    private var deviceListFragment:Fragment ? = null

    /**
     * 标识当前选择的tab
     */
    private var currentTab = 0
    private var firstTabId = 0
    private val secondTabId = 1
    private val thirdTabId = 2
    private val fourthTabId = 3

    /**
     * 开启一个fragment的事务
     */
    private fun beginTabTransaction(lastTabId:Int,newTabId:Int):FragmentTransaction{
        val transaction =fragmentManager.beginTransaction()
        // For example, tab 0 to 2 plays forward and 2 to 1 plays backward. Equal ids, as in the
        // first call from showDefaultTab (0 to 0), also play backward.
        if (lastTabId < newTabId){
            transaction.setCustomAnimations(Anims.forward_enter,Anims.forward_exit)
        }else{
            transaction.setCustomAnimations(Anims.backward_enter,Anims.backward_exit)
        }
        return transaction
    }

    private fun selectTab(tabId:Int){
        if (tabId == firstTabId){
            // btnValue 1 marks the selected tab, so picking the current tab again returns before
            // any transaction is made.
            if (firstTabButton.btnValue == 1) return
        }
        if (tabId == secondTabId){
            if (secondTabButton.btnValue == 1) return
        }
        if (tabId == thirdTabId){
            if (thirdTabButton.btnValue == 1) return
        }
        if (tabId == fourthTabId){
            if (fourthTabButton.btnValue == 1) return
        }
        /*此处先把选中效果清理到默认状态*/
        resetTabButtons()
        val transaction = beginTabTransaction(currentTab,tabId)
        // Nothing is hidden on the first call because the fragment is still null. For the first
        // tab, the show below undoes this hide in the same transaction.
        hideFragment(transaction)
        // This is updated after the transaction is created so that the animation compares against
        // the old tab.
        currentTab = tabId
        /*初始化新点击的fragment*/
        if (tabId == firstTabId){
            firstTabButton.btnValue = 1
            // The fragment is created and added once, then reused with show afterwards.
            if (deviceListFragment == null){
                deviceListFragment = XMDeviceListFragment()
                transaction.add(Ids.main_fragment_container,deviceListFragment!!)
            }else{
                transaction.show(deviceListFragment!!)
            }
        }else if (tabId == secondTabId){
            secondTabButton.btnValue = 1
        }else if (tabId == thirdTabId){
            thirdTabButton.btnValue = 1
        }else if (tabId == fourthTabId){
            fourthTabButton.btnValue = 1
        }
        // commit applies the transaction later, not immediately.
        transaction.commit()
    }

    private fun hideFragment(transaction: FragmentTransaction){
        deviceListFragment?.let {
            transaction.hide(it)
        }
    }

    private fun resetTabButtons(){
        firstTabButton.btnValue = 0
        secondTabButton.btnValue = 0
        thirdTabButton.btnValue = 0
        fourthTabButton.btnValue = 0
    }

    /**
     * 设置默认的tab
     */
    private fun showDefaultTab(){
        // This must be set before selectTab, because beginTabTransaction reads the lateinit
        // fragmentManager.
        fragmentManager = supportFragmentManager
        selectTab(firstTabId)
    }

    private fun initViews(){
        firstTabButton=findViewById(Ids.main_tab_first)
        secondTabButton=findViewById(Ids.main_tab_second)
        thirdTabButton=findViewById(Ids.main_tab_third)
        fourthTabButton=findViewById(Ids.main_tab_fourth)
        titleBar=findViewById(Ids.main_title_bar)

        titleBar.setLeftClick(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layouts.activity_main)
        initViews()
        showDefaultTab()
    }
}
