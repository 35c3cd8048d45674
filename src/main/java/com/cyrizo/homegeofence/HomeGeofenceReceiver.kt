/*
 * Turns Play Services geofence broadcasts into per-house arrival and departure handling. For each
 * ENTER or EXIT fence, the fence metadata saved in shared preferences gives the house, and an
 * event map goes to HomeGeofenceModule.sendGeofenceEvent. An ENTER may also post a local
 * notification that deep-links into MainActivity. An "inside_<houseId>" flag lets only the first
 * ENTER per house pass until an EXIT clears it, and one shared timestamp spaces notifications at
 * least 60 seconds apart across all houses.
 */
package com.cyrizo.homegeofence

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import com.iot.cyrizo.MainActivity

class HomeGeofenceReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    // A broadcast that holds no geofencing data ends here without a log entry.
    val event = GeofencingEvent.fromIntent(intent) ?: return
    if (event.hasError()) {
      Log.e("HomeGeofence", "Geofence error code: ${event.errorCode}")
      return
    }

    val transition = event.geofenceTransition
    // Any other transition type, such as dwell, is dropped. Every later branch can then treat "not
    // ENTER" as EXIT.
    if (transition != Geofence.GEOFENCE_TRANSITION_ENTER &&
      transition != Geofence.GEOFENCE_TRANSITION_EXIT
    ) {
      return
    }

    val triggered = event.triggeringGeofences ?: emptyList()
    if (triggered.isEmpty()) return

    // The metadata is parsed once per broadcast and then looked up for each triggering fence.
    val metaById = readMetaById(context)

    for (g in triggered) {
      val gid = g.requestId ?: continue
      // A fence whose request id has no saved metadata is skipped entirely: no JS event, no
      // notification and no change to the inside flag.
      val meta = metaById[gid] ?: continue

      val transitionName = if (transition == Geofence.GEOFENCE_TRANSITION_ENTER) "ENTER" else "EXIT"

      // Gửi event cho JS (dùng được cả lúc đang mở app)
      HomeGeofenceModule.sendGeofenceEvent(
        mapOf(
          "transition" to transitionName,
          "houseId" to meta.houseId,
          "houseName" to meta.houseName,
          "geofenceId" to meta.id,
        ),
      )

      // ENTER => bắn noti "đến nhà" (có gating để tránh spam)
      if (transition == Geofence.GEOFENCE_TRANSITION_ENTER) {
        // The two branches share the "inside_<houseId>" key, so the notification gate works per
        // house, not per fence.
        maybeNotifyArrival(context, meta)
      } else {
        // EXIT => reset gate của nhà đó
        markOutside(context, meta.houseId)
      }
    }
  }

  private data class FenceMeta(
    val id: String,
    val houseId: String,
    val houseName: String,
  )

  /**
   * Parses a blob of "||"-separated entries, each with "|"-separated id, houseId and name. For
   * example, "g1|h1|Home||g2|h2|" yields g1→(h1, Home) and g2→(h2, "Nhà"). Entries with fewer than
   * three fields or a blank id or houseId are dropped. If an id appears twice, the later entry
   * wins.
   */
  private fun readMetaById(context: Context): Map<String, FenceMeta> {
    val prefs = context.getSharedPreferences("cyrizo_home_geofence_meta", Context.MODE_PRIVATE)
    val blob = prefs.getString("meta", null) ?: return emptyMap()
    val result = mutableMapOf<String, FenceMeta>()
    for (entry in blob.split("||")) {
      if (entry.isBlank()) continue
      val parts = entry.split("|")
      if (parts.size < 3) continue
      val id = parts[0].trim()
      val houseId = parts[1].trim()
      val houseName = parts[2].trim().ifEmpty { "Nhà" }
      if (id.isEmpty() || houseId.isEmpty()) continue
      result[id] = FenceMeta(id = id, houseId = houseId, houseName = houseName)
    }
    return result
  }

  /**
   * The gate flag is set before the foreground and rate checks. An arrival that is suppressed
   * because the app is open, or because it came within 60 s of another house's notification, still
   * uses up the gate. No notification follows for that house until an EXIT resets it.
   */
  private fun maybeNotifyArrival(context: Context, meta: FenceMeta) {
    val prefs = context.getSharedPreferences("cyrizo_home_geofence", Context.MODE_PRIVATE)
    val isInsideKey = "inside_${meta.houseId}"

    val wasInside = prefs.getBoolean(isInsideKey, false)
    if (wasInside) return

    prefs.edit()
      .putBoolean(isInsideKey, true)
      .apply()

    // Chỉ notify khi app không ở foreground
    if (isAppInForeground(context)) return

    // Anti-spam tối thiểu: 60 giây giữa 2 lần notification
    val now = System.currentTimeMillis()
    val lastAt = prefs.getLong("last_notification_time", 0L)
    // The throttle key is global. If house A notifies at t=0 and house B is entered at t=30 s, 30
    // 000 < 60 000, so B stays silent. A stored 0 means no notification has been sent yet.
    if (lastAt > 0 && now - lastAt < 60_000) return

    prefs.edit()
      .putLong("last_notification_time", now)
      .apply()

    showArrivalNotification(context, meta)
  }

  private fun isAppInForeground(context: Context): Boolean {
    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
    val pkg = context.packageName
    val processes = am.runningAppProcesses ?: return false
    // The app counts as foreground only if a process whose name equals the package reports
    // importance 100 or 200. If the service or the process list is unavailable, the result is
    // false, so the notification path goes on.
    return processes.any { it.processName == pkg && (it.importance == 100 || it.importance == 200) }
  }

  private fun markOutside(context: Context, houseId: String) {
    context.getSharedPreferences("cyrizo_home_geofence", Context.MODE_PRIVATE)
      .edit()
      .putBoolean("inside_$houseId", false)
      .apply()
  }

  private fun showArrivalNotification(context: Context, meta: FenceMeta) {
    val notificationManager =
      context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val channelId = "cyrizo-channel-id"

    notificationManager.createNotificationChannel(
      NotificationChannel(
        channelId,
        "Cyrizo channel",
        NotificationManager.IMPORTANCE_HIGH,
      ),
    )

    // The houseId in the query lets MainActivity open on the house that was arrived at.
    val deepLink = Uri.parse("cyrizo://app/home?notifyType=home_arrival&houseId=${meta.houseId}")
    val intent =
      Intent(context, MainActivity::class.java).apply {
        action = Intent.ACTION_VIEW
        data = deepLink
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
      }

    // The request code is derived from houseId. Each house gets its own PendingIntent, and
    // FLAG_UPDATE_CURRENT refreshes that house's intent data on a repeat arrival.
    val pendingIntent =
      PendingIntent.getActivity(
        context,
        meta.houseId.hashCode(),
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
      )

    val body = "Bạn đã đến ${meta.houseName}, hãy mở app để điều khiển thiết bị."
    val notification =
      NotificationCompat.Builder(context, channelId)
        .setSmallIcon(context.applicationInfo.icon)
        .setContentTitle("Trợ lý Cyrizo")
        .setContentText(body)
        .setStyle(NotificationCompat.BigTextStyle().bigText(body))
        .setAutoCancel(true)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setContentIntent(pendingIntent)
        .build()

    // The same houseId hash is used as the notification id, so a new arrival for a house replaces
    // its earlier notification instead of stacking.
    notificationManager.notify(meta.houseId.hashCode(), notification)
  }
}
