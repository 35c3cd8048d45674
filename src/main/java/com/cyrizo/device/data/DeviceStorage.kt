/*
 * Keeps a single multi-process MMKV instance that stores the current house id, the current user
 * and per-house scene suggestion lists as JSON strings, and passes change notices from other
 * processes to one listener. init optionally initializes MMKV with a root directory, opens the
 * default instance and registers this object for content-change callbacks. getMMKV opens the
 * default instance on first use if init has not run. Reads decode with the shared Json config, and
 * failures are printed and returned as null instead of thrown. Scene suggestions are stored per
 * house, so they cannot be read until a house id is stored.
 */
package com.cyrizo.device.data

import android.util.Log
import com.cyrizo.device.model.SceneCollection
import com.cyrizo.device.model.User
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVContentChangeNotification
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object DeviceStorage : MMKVContentChangeNotification {

    /**
     * Null until init or the first getMMKV call opens the default instance.
     */
    private var mmkv: MMKV? = null

    private const val KEY_COLLECTION_SUGGEST_CAR = "KEY_COLLECTION_SUGGEST_CAR"
    private const val KEY_CURRENT_HOUSE_ID = "KEY_CURRENT_HOUSE_ID"
    private const val KEY_CURRENT_USER = "KEY_CURRENT_USER"

    // Callback to be triggered when MMKV data changes from another process
    private var onDataChangeListener: ((String) -> Unit)? = null

    /**
     * Lenient, unknown-key-tolerant decoding lets older or extra-field JSON still load. It is
     * public because the public inline getTyped and setTyped are expanded in callers' code and
     * cannot reach private members.
     */
    val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
        isLenient = true
    }

    /**
     * A null rootDir skips MMKV.initialize and only opens the default instance and registers for
     * change notifications.
     */
    fun init(rootDir: String? = null) {
        rootDir?.let { MMKV.initialize(it) }

        // Initialize for multi-process / multi-thread
        mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)

        // Register content change notification
        MMKV.registerContentChangeNotify(this)
        Log.d("DeviceStorage", "MMKV initialized with multi-process mode")
    }

    /**
     * A null mmapID is passed on as an empty string. Only one listener is held, so each
     * setOnDataChangeListener call replaces the previous one.
     */
    override fun onContentChangedByOuterProcess(mmapID: String?) {
        Log.d("DeviceStorage", "\uD83D\uDD04 MMKV changed by outer process: $mmapID")
        // Notify the listener with the changed mmap id
        onDataChangeListener?.invoke(mmapID ?: "")
    }

    fun setOnDataChangeListener(listener: (String) -> Unit) {
        onDataChangeListener = listener
    }

    fun removeOnDataChangeListener() {
        onDataChangeListener = null
    }

    /**
     * When init has not run, this opens the instance lazily but does not register for change
     * notifications.
     */
    fun getMMKV(): MMKV {
        if (mmkv == null) {
            mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
        }
        return mmkv!!
    }

    fun getCurrentHouseId(): String? {
        return getMMKV().getString(KEY_CURRENT_HOUSE_ID, null)
    }

    fun getCollectionSuggest(): List<SceneCollection>? {
        // With no stored house id this returns null without reading. For house id "12" the key
        // becomes KEY_COLLECTION_SUGGEST_CAR12.
        val currentHouseId = getCurrentHouseId() ?: return null
        val key = KEY_COLLECTION_SUGGEST_CAR + currentHouseId
        val jsonString = getMMKV().getString(key, null)

        return if (jsonString != null) {
            try {
                json.decodeFromString<List<SceneCollection>>(jsonString)
            } catch (e: Exception) {
                println("Error deserializing $key: ${e.message}")
                null
            }
        } else {
            null
        }
    }

    /**
     * The reified T lets the serializer be picked at each call site. A missing key or undecodable
     * JSON both give null.
     */
    inline fun <reified T> getTyped(key: String): T? {
        val jsonString = getMMKV().getString(key, null) ?: return null

        return try {
            json.decodeFromString<T>(jsonString)
        } catch (e: Exception) {
            println("Error deserializing $key: ${e.message}")
            null
        }
    }

    inline fun <reified T> setTyped(key: String, value: T?) {
        // A null value writes nothing, so any existing entry under the key is kept rather than
        // removed.
        if (value == null) return

        try {
            val jsonString = json.encodeToString(value)
            getMMKV().putString(key, jsonString)
        } catch (e: Exception) {
            println("Error serializing $key: ${e.message}")
        }
    }

    fun getCurrentUser(): User? {
        val jsonString = getMMKV().getString(KEY_CURRENT_USER, null)

        return if (jsonString != null) {
            try {
                // The nullable User serializer makes a stored JSON null decode to null instead of
                // throwing.
                json.decodeFromString(User.serializer().nullable, jsonString)
            } catch (e: Exception) {
                println("Error deserializing KEY_CURRENT_USER: ${e.message}")
                null
            }
        } else {
            null
        }
    }
}
