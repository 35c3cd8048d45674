/*
 * Connects React Native to Play services geofencing for a list of home locations. From JS,
 * startMonitoring checks location permissions and parses and caps the fence list. It then replaces
 * whatever fences are registered under a single broadcast PendingIntent aimed at
 * HomeGeofenceReceiver, and saves a text copy in SharedPreferences once registration succeeds.
 * stopMonitoring removes the fences and clears both preference stores. Events go the other way
 * through the companion's static sendGeofenceEvent, which forwards to the most recently
 * constructed module and emits "onHomeGeofenceEvent" to JS.
 */
package com.cyrizo.homegeofence

import android.Manifest
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices

class HomeGeofenceModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    private val geofencingClient = LocationServices.getGeofencingClient(reactContext)

    /**
     * One validated fence; radius is in meters, as Geofence.Builder expects.
     */
    private data class HomeFence(
        val id: String,
        val houseId: String,
        val houseName: String,
        val latitude: Double,
        val longitude: Double,
        val radius: Float
    )

    /**
     * Each construction overwrites the static reference, so only the latest instance receives
     * events passed to sendGeofenceEvent.
     */
    init {
        Companion.module = this
    }

    override fun getName() = "HomeGeofenceModule"

    companion object {
        private var module: HomeGeofenceModule? = null

        /**
         * Static entry point usable without a module instance; when no module has been created
         * yet, the event is dropped silently.
         */
        fun sendGeofenceEvent(params: Map<String, Any>) {
            module?.emitGeofenceEvent(params)
        }
    }

    private fun emitGeofenceEvent(params: Map<String, Any>) {
        try {
            val writableMap = Arguments.createMap()
            // Values are typed by their runtime class; anything else goes through toString, so a
            // Long 5 or a Float 1.5 reaches JS as the string "5" or "1.5".
            params.forEach { (key, value) ->
                when (value) {
                    is String -> writableMap.putString(key, value)
                    is Int -> writableMap.putInt(key, value)
                    is Double -> writableMap.putDouble(key, value)
                    is Boolean -> writableMap.putBoolean(key, value)
                    else -> writableMap.putString(key, value.toString())
                }
            }
            // Written after the params, so it overrides any caller-supplied "timestamp"; the Long
            // milliseconds become a Double because the bridge map has no long type.
            writableMap.putDouble("timestamp", System.currentTimeMillis().toDouble())
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                ?.emit("onHomeGeofenceEvent", writableMap)
        } catch (e: Exception) {
            // Failures are only logged, and the event is lost.
            Log.e("HomeGeofence", "emitGeofenceEvent error", e)
        }
    }

    private fun hasFine() =
        ContextCompat.checkSelfPermission(reactContext, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED

    private fun hasCoarse() =
        ContextCompat.checkSelfPermission(
            reactContext,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * Below Android 10 there is no separate background location permission, so this check passes
     * there.
     */
    private fun hasBg() =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
            (
                ContextCompat.checkSelfPermission(
                    reactContext,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                )

    /**
     * startMonitoring rejects unless all three checks pass.
     */
    private fun hasPermissions() = hasFine() && hasCoarse() && hasBg()

    private fun geofencePendingIntent(): PendingIntent {
        val intent = Intent(reactContext, HomeGeofenceReceiver::class.java).apply {
            action = HomeGeofenceConstants.ACTION_GEOFENCE_EVENT
        }
        // Android 12 and later require explicit mutability; a mutable intent lets Play services
        // add the geofencing event extras, and UPDATE_CURRENT refreshes an existing matching
        // intent.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // The fixed request code and action yield the same PendingIntent identity on every call,
        // which is what lets removeGeofences find fences registered earlier.
        return PendingIntent.getBroadcast(reactContext, 9_130, intent, flag)
    }

    private fun parseGeofences(items: ReadableArray, maxLimit: Int): List<HomeFence> {
        val out = mutableListOf<HomeFence>()
        for (i in 0 until items.size()) {
            // The cap counts only accepted fences: with maxLimit 2 and items [invalid, A, B, C], A
            // and B are kept.
            if (out.size >= maxLimit) break
            val map = items.getMap(i) ?: continue
            val id = map.getString("id")?.trim().orEmpty()
            val houseId = map.getString("houseId")?.trim().orEmpty()
            val houseName = map.getString("houseName")?.trim().orEmpty()
            val latitude = map.getDouble("latitude")
            val longitude = map.getDouble("longitude")
            // Defaults to 200 m; a supplied radius of 0 or less causes the entry to be skipped
            // below.
            val radius = if (map.hasKey("radius")) map.getDouble("radius").toFloat() else 200f
            if (id.isEmpty() || houseId.isEmpty() || latitude.isInfinite() || latitude.isNaN() ||
                longitude.isInfinite() || longitude.isNaN() || radius <= 0f
            ) {
                continue
            }
            out.add(
                HomeFence(
                    id = id,
                    houseId = houseId,
                    houseName = houseName.ifEmpty { "Nhà" },
                    latitude = latitude,
                    longitude = longitude,
                    radius = radius
                )
            )
        }
        return out
    }

    // Stored as "id|houseId|houseName|lat|lng|radius" records joined by "||".
    private fun saveMeta(geofences: List<HomeFence>) {
        val prefs = reactContext.getSharedPreferences(HomeGeofenceConstants.PREFS_GEOFENCE_META, android.content.Context.MODE_PRIVATE)
        // Pipes in houseName become spaces so the stored fields stay aligned; for example "A|B" is
        // saved as "A B".
        val serialized = geofences.joinToString("||") { fence ->
            listOf(
                fence.id,
                fence.houseId,
                fence.houseName.replace("|", " "),
                fence.latitude.toString(),
                fence.longitude.toString(),
                fence.radius.toString()
            ).joinToString("|")
        }
        prefs.edit().putString(HomeGeofenceConstants.KEY_META, serialized).apply()
    }

    private fun clearMeta() {
        reactContext
            .getSharedPreferences(HomeGeofenceConstants.PREFS_GEOFENCE_META, android.content.Context.MODE_PRIVATE)
            .edit()
            .clear()
            .apply()
    }

    @ReactMethod
    fun startMonitoring(geofenceItems: ReadableArray, options: ReadableMap?, promise: Promise) {
        if (!hasPermissions()) {
            promise.reject("permission_denied", "Location background permission is missing")
            return
        }

        // Clamped to 1..100: 150 becomes 100, 0 becomes 1, and a missing key gives 80.
        val maxLimit = if (options?.hasKey("maxGeofencesAndroid") == true) {
            options.getInt("maxGeofencesAndroid").coerceIn(1, 100)
        } else {
            80
        }
        val fences = parseGeofences(geofenceItems, maxLimit)

        if (fences.isEmpty()) {
            // The list is empty after filtering, so all fences are cleared and false is resolved;
            // the completion listener fires whether the removal succeeded or failed.
            geofencingClient.removeGeofences(geofencePendingIntent()).addOnCompleteListener {
                clearMeta()
                promise.resolve(false)
            }
            return
        }

        val geofenceObjects = fences.map { fence ->
            Geofence.Builder()
                .setRequestId(fence.id)
                .setCircularRegion(fence.latitude, fence.longitude, fence.radius)
                .setTransitionTypes(
                    Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT
                )
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .build()
        }

        val request = GeofencingRequest.Builder()
            .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
            .addGeofences(geofenceObjects)
            .build()

        val pendingIntent = geofencePendingIntent()
        // Removing first makes the call replace the previous set rather than add to it; the add
        // runs even if the removal failed.
        geofencingClient.removeGeofences(pendingIntent).addOnCompleteListener {
            geofencingClient.addGeofences(request, pendingIntent)
                .addOnSuccessListener {
                    // Metadata is written only after a successful add, so the stored copy matches
                    // what is registered.
                    saveMeta(fences)
                    promise.resolve(true)
                }
                .addOnFailureListener { error ->
                    Log.e(HomeGeofenceConstants.TAG, "addGeofences failed", error)
                    promise.reject("add_geofence_failed", error.message, error)
                }
        }
    }

    @ReactMethod
    fun stopMonitoring(promise: Promise) {
        geofencingClient.removeGeofences(geofencePendingIntent())
            .addOnSuccessListener {
                clearMeta()
                // Also clears the PREFS_GEOFENCE store, which this module does not otherwise
                // write.
                reactContext
                    .getSharedPreferences(HomeGeofenceConstants.PREFS_GEOFENCE, android.content.Context.MODE_PRIVATE)
                    .edit()
                    .clear()
                    .apply()
                // The promise rejects on removal failure, and in that case neither preference
                // store is cleared.
                promise.resolve(true)
            }
            .addOnFailureListener { error ->
                Log.e(HomeGeofenceConstants.TAG, "removeGeofences failed", error)
                promise.reject("remove_geofence_failed", error.message, error)
            }
    }

    /**
     * addListener and removeListeners do nothing, because emitting does not depend on listener
     * counts; they exist so the JS side's event emitter can call them.
     */
    @ReactMethod
    fun addListener(eventName: String) {}

    @ReactMethod
    fun removeListeners(count: Int) {}
}
