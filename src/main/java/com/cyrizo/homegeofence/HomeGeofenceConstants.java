/*
 * Gathers the string identifiers and the notification cooldown used by the home geofence code in
 * one place. Every reader and writer of a key, action or event name then spells it the same way.
 */
package com.cyrizo.homegeofence;

public final class HomeGeofenceConstants {
    /**
     * The private constructor below makes INSTANCE the only object of this class. All members are
     * static, so callers can reach them without it.
     */
    public static final HomeGeofenceConstants INSTANCE = new HomeGeofenceConstants();

    public static final String TAG = "HomeGeofence";

    public static final String ACTION_GEOFENCE_EVENT =
            "com.cyrizo.homegeofence.ACTION_HOME_GEOFENCE_EVENT";

    public static final String KEY_LOCATION_STATUS_QUEUE = "location_status_queue";
    public static final String KEY_API_LOGS = "api_logs";
    public static final String KEY_ARRIVAL_NOTIFICATION_ENABLED = "arrival_notification_enabled";
    public static final String KEY_LAST_NOTIFICATION_TIME = "last_notification_time";
    public static final String KEY_ARRIVAL_DOORS = "doors";

    public static final String KEY_LOCATION_STATUS_URL = "location_status_url";
    public static final String KEY_TOKEN_ID = "location_status_token_id";
    public static final String KEY_USER_ID = "location_status_user_id";
    public static final String KEY_APP_ROLE = "location_status_app_role";

    public static final String KEY_META = "meta";

    public static final String PREFS_GEOFENCE = "cyrizo_home_geofence";
    public static final String PREFS_GEOFENCE_META = "cyrizo_home_geofence_meta";

    public static final String PREFS_ARRIVAL_DOOR = "cyrizo_home_arrival_door";
    /**
     * 60 * 1000L is 60,000 milliseconds, or one minute. The L suffix makes the product a long.
     */
    public static final long NOTIFICATION_COOLDOWN_MS = 60 * 1000L;

    public static final String EVENT_GEOFENCE = "onHomeGeofenceEvent";

    private HomeGeofenceConstants() {
    }
}
