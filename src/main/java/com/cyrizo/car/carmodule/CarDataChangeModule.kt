package com.cyrizo.car.carmodule

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.modules.core.DeviceEventManagerModule
import java.util.concurrent.CopyOnWriteArrayList

/**
 * React Native Module - JS có thể gọi method này để báo CarService về data changes
 */
class CarDataChangeModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    /**
     * These listeners live in the companion, so they are shared by every module instance and
     * outlive any single React context. Removal matches by equality, so pass the same lambda
     * reference that was added.
     */
    companion object {
        private var eventEmitter: DeviceEventManagerModule.RCTDeviceEventEmitter? = null
        private val listeners = CopyOnWriteArrayList<(String) -> Unit>()

        // CarService có thể đăng ký listener
        fun addListener(listener: (String) -> Unit) {
            listeners.add(listener)
        }

        fun removeListener(listener: (String) -> Unit) {
            listeners.remove(listener)
        }

        // Gọi từ React Native
        fun notifyCarService(type: String) {
            // Listeners run synchronously on the caller's thread. The loop iterates a snapshot, so
            // listeners added or removed during this loop take effect on the next call.
            listeners.forEach { it(type) }
        }
    }

    override fun getName(): String {
        return "CarDataChangeModule"
    }

    @ReactMethod
    fun addListener(eventName: String) {
        // Required for RN built in NativeEventEmitter
    }

    @ReactMethod
    fun removeListeners(count: Int) {
        // Keep: RN built in Event Emitter Calls it
    }

    /**
     * Báo CarService về data changes
     * Usage in React Native:
     * NativeModules.CarDataChangeModule.notifyDataChanged('devices')
     */
    @ReactMethod
    fun notifyDataChanged(type: String) {
        notifyCarService(type)
    }

    /**
     * Listeners receive these fixed type strings ("collections", "devices", "user"), so renaming
     * one here breaks the matching on the listener side.
     */
    @ReactMethod
    fun notifyCollectionsChanged() {
        notifyCarService("collections")
    }

    @ReactMethod
    fun notifyDevicesChanged() {
        notifyCarService("devices")
    }

    @ReactMethod
    fun notifyUserDataChanged() {
        notifyCarService("user")
    }
}
