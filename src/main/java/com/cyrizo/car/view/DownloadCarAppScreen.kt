/*
 * Shows one Android Auto screen with a fixed Vietnamese message asking the user to download the
 * car app, headed by the app icon.
 */
package com.cyrizo.car.view

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Template

class DownloadCarAppScreen(ctx: CarContext) : Screen(ctx) {

    override fun onGetTemplate(): Template {
        // The message template has no action buttons.
        return MessageTemplate.Builder("Vui lòng tải ứng dụng Cyrizo Car để sử dụng trên Android Auto.")
            .setTitle("Cyrizo")
            .setHeaderAction(Action.APP_ICON)
            .build()
    }
}
