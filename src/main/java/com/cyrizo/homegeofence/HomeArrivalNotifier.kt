package com.cyrizo.homegeofence

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.app.NotificationCompat

import com.iot.cyrizo.MainActivity

object HomeArrivalNotifier {
    fun post(context: Context, houseId: String, houseName: String, deviceId: String?, userId: String) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = "cyrizo-channel-id"
        manager.createNotificationChannel(
            NotificationChannel(channelId, "Cyrizo channel", NotificationManager.IMPORTANCE_HIGH)
        )

        val uri = Uri.Builder()
            .scheme("cyrizo")
            .authority("app")
            .appendPath("home")
            .appendQueryParameter("notifyType", "home_arrival")
            .appendQueryParameter("houseId", houseId)
            .apply {
                // userId is added only together with deviceId, so the link carries both or
                // neither.
                if (!deviceId.isNullOrEmpty()) {
                    appendQueryParameter("deviceId", deviceId)
                    appendQueryParameter("userId", userId)
                }
            }
            .build()

        val openIntent = Intent(context, MainActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            data = uri
            // NEW_TASK lets the activity start from a non-activity context such as a receiver or
            // service.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // With the same request code, FLAG_UPDATE_CURRENT swaps the link in an existing pending
        // intent, so a second arrival at the same house opens the newer device id.
        val pending = PendingIntent.getActivity(
            context,
            houseId.hashCode(),
            openIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // The fallback label covers an empty house name, and the wording below depends on whether
        // a door device is known.
        val name = houseName.ifEmpty { "Nhà" }
        val text = if (!deviceId.isNullOrEmpty()) {
            "Bạn đã đến $name, chạm để mở nhanh điều khiển cửa cuốn."
        } else {
            "Bạn đã đến $name, hãy mở app để điều khiển thiết bị."
        }
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle("Trợ lý Cyrizo")
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setAutoCancel(true)
            // high priority
            .setPriority(1)
            .setContentIntent(pending)
            .build()
        // Reusing the request-code hash means a repeat for the same house updates this
        // notification and does not add a second one.
        manager.notify(houseId.hashCode(), notification)
    }
}
