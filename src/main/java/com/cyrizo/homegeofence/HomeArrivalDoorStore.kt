/*
 * Keeps which device belongs to each user's home as one JSON string in private shared preferences,
 * nested as userId to an object of homeId to deviceId. Each lookup parses the whole string again.
 * `set` and `remove` read the whole object, change it and write it all back, and are synchronized
 * on this object so two writers in the process do not drop each other's changes. Calls with an
 * empty id do nothing or return null.
 */
package com.cyrizo.homegeofence

import android.content.Context

import org.json.JSONObject

object HomeArrivalDoorStore {
    private const val PREF_NAME = "cyrizo_home_arrival_door"
    private const val KEY_DOORS = "doors"

    private fun readAll(context: Context): JSONObject {
        val sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        // A missing or unparsable stored string gives an empty object, so callers see no doors
        // instead of an exception.
        val raw = sp.getString(KEY_DOORS, null) ?: return JSONObject()
        return try {
            JSONObject(raw)
        } catch (_: Exception) {
            JSONObject()
        }
    }

    private fun writeAll(context: Context, doors: JSONObject) {
        val sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        sp.edit().putString(KEY_DOORS, doors.toString()).apply()
    }

    fun currentUserId(context: Context): String {
        val sp = context.getSharedPreferences("cyrizo_home_geofence_meta", Context.MODE_PRIVATE)
        // A missing user id becomes an empty string, which `get`, `set` and `remove` treat as no
        // user.
        return sp.getString("location_status_user_id", null)?.trim().orEmpty()
    }

    fun dump(context: Context): String = readAll(context).toString()

    fun get(context: Context, userId: String, homeId: String): String? {
        if (userId.isEmpty() || homeId.isEmpty()) return null
        val doors = readAll(context)
        val userDoors = doors.optJSONObject(userId) ?: return null
        // A stored empty string is returned as null, the same as an absent home.
        return userDoors.optString(homeId, "").takeIf { it.isNotEmpty() }
    }

    @Synchronized
    fun set(context: Context, userId: String, homeId: String, deviceId: String) {
        if (userId.isEmpty() || homeId.isEmpty() || deviceId.isEmpty()) return
        val doors = readAll(context)
        val userDoors = doors.optJSONObject(userId) ?: JSONObject()
        userDoors.put(homeId, deviceId)
        doors.put(userId, userDoors)
        writeAll(context, doors)
    }

    @Synchronized
    fun remove(context: Context, userId: String, homeId: String) {
        if (userId.isEmpty() || homeId.isEmpty()) return
        val doors = readAll(context)
        val userDoors = doors.optJSONObject(userId) ?: return
        userDoors.remove(homeId)
        // When a user's last home is removed, the user key is dropped too, so no empty user
        // objects are kept.
        if (userDoors.length() == 0) {
            doors.remove(userId)
        } else {
            doors.put(userId, userDoors)
        }
        writeAll(context, doors)
    }
}
