/*
 * Blocks the car app until the user has Premium. With a signed-in user it asks for Premium and
 * offers a parked-only button that sends a navigation event; with no user it asks for sign-in and
 * offers a button that closes the car app. At construction it registers a listener with
 * CarDataChangeModule, and it removes that listener in onDestroy by observing its own lifecycle.
 * When a "user" change arrives, it rereads the current user: a premium user ends the car app, and
 * anything else invalidates so onGetTemplate picks the matching message.
 */
package com.cyrizo.car.view

import android.util.Log

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.ParkedOnlyOnClickListener
import androidx.car.app.model.Template
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.cyrizo.car.carmodule.CarDataChangeModule
import com.cyrizo.car.carmodule.CarNavigationModule
import com.cyrizo.device.data.DeviceStorage

/**
 * Màn hình yêu cầu Premium. Nếu user null → yêu cầu đăng nhập.
 */
class PremiumRequiredScreen(private val ctx: CarContext) : Screen(ctx), DefaultLifecycleObserver {

    /**
     * Kept in a field so the same function instance can later be passed to removeListener.
     */
    private var userDataListener: ((String) -> Unit)? = null

    init {
        // Registering the screen as its own observer is what makes the onDestroy below run.
        lifecycle.addObserver(this)
        setupUserDataChangeListener()
    }

    private fun setupUserDataChangeListener() {
        userDataListener = { dataType ->
            if (dataType == "user") {
                Log.d("PremiumRequiredScreen","nhận được sự kiện thay doi user")
                checkUserPremiumStatus()
            }
        }
        CarDataChangeModule.addListener(userDataListener!!)
    }

    private fun checkUserPremiumStatus() {
        val user = DeviceStorage.getCurrentUser()
        // Anything other than a user whose flag is exactly true, including no user at all, takes
        // the redraw branch.
        if (user != null && user.`is_premium` == true) {
            Log.i("PremiumRequiredScreen","User đã có Premium")
            // finishCarApp ends the whole car app session, not only this screen.
            carContext.finishCarApp()
        } else {
            invalidate()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Removing the listener keeps CarDataChangeModule from calling into this screen after it
        // is destroyed.
        userDataListener?.let { CarDataChangeModule.removeListener(it) }
        userDataListener = null
        super.onDestroy(owner)
    }

    override fun onGetTemplate(): Template {
        // The user is read fresh on each build, so an invalidate after a user change shows the
        // right variant.
        val user = DeviceStorage.getCurrentUser()

        return if (user != null) {
            // Hiển thị yêu cầu Premium
            MessageTemplate.Builder("Cần Premium để dùng Android Auto.\nĐăng ký trên điện thoại khi xe đã dừng.")
                .setTitle("Yêu cầu Premium")
                .setHeaderAction(Action.APP_ICON)
                .addAction(
                    Action.Builder()
                        .setTitle("Đăng ký Premium")
                        .setOnClickListener(ParkedOnlyOnClickListener.create {
                            // Gửi event để mở màn hình premium trên điện thoại
                            CarNavigationModule.sendNavigationEvent("KEY_PREMIUM_INFO_SCREEN")
                        })
                        .build()
                )
                .build()
        } else {
            // Hiển thị yêu cầu đăng nhập
            MessageTemplate.Builder("Bạn cần đăng nhập để sử dụng Android Auto. Vui lòng đăng nhập trên điện thoại khi xe đã dừng.")
                .setTitle("Yêu cầu đăng nhập")
                .setHeaderAction(Action.APP_ICON)
                .addAction(
                    Action.Builder()
                        .setTitle("Đóng")
                        .setOnClickListener {
                            // Without a signed-in user, this button simply ends the car app.
                            carContext.finishCarApp()
                        }
                        .build()
                )
                .build()
        }
    }
}
