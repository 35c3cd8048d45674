/*
 * Measures the screen width in onCreate, creates the presenter and hands it the devId intent
 * extra, which may be null. The title bar's left button finishes the screen. The loading dialog is
 * built the first time it is shown or hidden.
 */
package com.xm.kotlin.base

import res.Strings

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.xm.activity.base.XMBasePresenter
import com.xm.ui.widget.XTitleBar
import com.xm.ui.widget.dialog.LoadingDialog

/*
    类:Kotlin界面的基类
    功能:创建presenter并交给它设备(intent的devId), 标题栏左键返回, 等待框
 */
abstract class XMBaseActivity<T : XMBasePresenter<*>> : AppCompatActivity(), XTitleBar.OnLeftClickListener {

    protected var presenter: T? = null

    /**
     * 屏幕宽度(像素)
     */
    protected var screenWidth = 0

    private val loadingDialog by lazy { LoadingDialog(this) }

    abstract fun createPresenter(): T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenWidth = resources.displayMetrics.widthPixels
        presenter = createPresenter()
        // presenter is null until this runs, so subclasses may use it only after calling
        // super.onCreate.
        presenter!!.devId = intent.getStringExtra("devId")
    }

    fun showWaitDialog() {
        loadingDialog.show(getString(Strings.waiting))
    }

    fun hideWaitDialog() {
        loadingDialog.dismiss()
    }

    override fun onLeftClick() {
        finish()
    }
}
