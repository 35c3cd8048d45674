/*
 * Lets native code push navigation requests to JavaScript. The companion keeps the most recently
 * constructed module, and sendNavigationEvent forwards through it to emit an "onCarNavigate"
 * device event with the screen, a timestamp and optional params. JS can trigger the same emit
 * itself through navigateToScreen.
 */
package com.cyrizo.car.carmodule

import android.util.Log

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule

class CarNavigationModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    companion object {
        private const val TAG = "CarNavigationModule"
        private const val EVENT_NAVIGATE = "onCarNavigate"
        /**
         * Assigned in init and holds only the latest instance; until a module has been built,
         * sendNavigationEvent does nothing.
         */
        private var moduleInstance: CarNavigationModule? = null

        fun sendNavigationEvent(screen: String, params: Map<String, Any>? = null) {
            moduleInstance?.sendNavigationToJS(screen, params)
        }
    }

    init {
        moduleInstance = this
    }

    override fun getName() = "CarNavigationModule"

    private fun sendNavigationToJS(screen: String, params: Map<String, Any>?) {
        try {
            val event: WritableMap = Arguments.createMap()
            event.putString("screen", screen)
            // Epoch milliseconds are sent as a Double. Params are put after these two keys, so a
            // param named "screen" or "timestamp" replaces them.
            event.putDouble("timestamp", System.currentTimeMillis().toDouble())

            // Add params if provided
            params?.forEach { (key, value) ->
                when (value) {
                    is String -> event.putString(key, value)
                    is Int -> event.putInt(key, value)
                    is Double -> event.putDouble(key, value)
                    is Boolean -> event.putBoolean(key, value)
                    else -> event.putString(key, value.toString())
                }
            }

            // Values other than String, Int, Double or Boolean were stringified above, so a Long 5
            // reaches JS as "5". No event is emitted if getJSModule returns null. Any exception is
            // logged and not passed to the caller.
            reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                ?.emit(EVENT_NAVIGATE, event)

            Log.d(TAG, "Navigation event sent: screen=$screen, params=$params")
        } catch (e: Exception) {
            Log.e(TAG, "Error sending navigation event", e)
        }
    }

    // Method được gọi từ React để log navigation (optional)
    @ReactMethod
    fun navigateToScreen(screenName: String) {
        sendNavigationToJS(screenName, null)
    }

    @ReactMethod
    fun addListener(eventName: String) {
        // Required for RN built in NativeEventEmitter
    }

    @ReactMethod
    fun removeListeners(count: Int) {
        // Keep: RN built in Event Emitter Calls it
    }
}
