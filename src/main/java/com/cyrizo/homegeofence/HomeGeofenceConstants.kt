/*
 * Holds the log tag, event name, broadcast action, preference names and keys, and a one-minute
 * (60,000 ms) notification cooldown for the home-geofence code.
 */
package com.cyrizo.homegeofence

object HomeGeofenceConstants {
    const val TAG = "HomeGeofence"
    const val EVENT_GEOFENCE = "onHomeGeofenceEvent"
    const val ACTION_GEOFENCE_EVENT = "com.cyrizo.homegeofence.ACTION_HOME_GEOFENCE_EVENT"
    const val PREFS_GEOFENCE = "cyrizo_home_geofence"
    const val PREFS_GEOFENCE_META = "cyrizo_home_geofence_meta"
    const val KEY_META = "meta"
    const val NOTIFICATION_COOLDOWN_MS = 60_000L
    const val KEY_LAST_NOTIFICATION_TIME = "last_notification_time"
}
