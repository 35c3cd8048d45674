/*
 * Process-wide store of live device data, held as read-only StateFlows of maps and sets keyed by
 * device id. Each write copies the current snapshot, changes the copy and assigns it back, so
 * collectors receive a whole new map or set. update merges incoming JSON into the stored text and
 * stamps the arrival time. updateDeviceOnlineStatus keeps the online map and the offline id set in
 * step. getFullDeviceList reads the stored JSON and online maps together and lays them over Device
 * copies.
 */
package com.cyrizo.device.data.states

import android.util.Log

import com.cyrizo.device.model.Device

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

import org.json.JSONObject

object DeviceStateStore {

    /**
     * Holds the merged JSON text per device id; an entry appears only after update has been called
     * for that id.
     */
    private val _state = MutableStateFlow<Map<String, String>>(emptyMap())
    val state: StateFlow<Map<String, String>> = _state

    // Thêm state riêng cho online status (tách khỏi device value)
    private val _onlineStatus = MutableStateFlow<Map<String, Boolean?>>(emptyMap())
    /**
     * A stored null means a status check is in progress; getDeviceOnlineStatus also returns null
     * for ids never set, so the two cases look the same to callers.
     */
    val onlineStatus: StateFlow<Map<String, Boolean?>> = _onlineStatus

    // Danh sách devices OFFLINE - được cập nhật khi kiểm tra
    private val _offlineDevices = MutableStateFlow<Set<String>>(emptySet())
    /**
     * Only a false status adds an id and only a true status removes one, so the set can keep ids
     * that have since gone to null.
     */
    val offlineDevices: StateFlow<Set<String>> = _offlineDevices

    // Track thời gian message cuối cùng cho mỗi device
    private val _lastMessageTimestamp = MutableStateFlow<Map<String, Long>>(emptyMap())
    val lastMessageTimestamp: StateFlow<Map<String, Long>> = _lastMessageTimestamp

    /**
     * Writes the tri-state flag first, then adjusts the offline set from the same value, so both
     * flows agree after the call returns.
     */
    fun updateDeviceOnlineStatus(device: Device, isOnline: Boolean?) {
        val current = _onlineStatus.value.toMutableMap()
        current[device.id] = isOnline
        _onlineStatus.value = current

        val currentOffline = _offlineDevices.value.toMutableSet()

        when (isOnline) {
            false -> {
                currentOffline.add(device.id)
                Log.w("DeviceStateStore", "${device.name} (${device.id}) đã OFFLINE - Thêm vào mảng offline")
            }
            true -> {
                val removed = currentOffline.remove(device.id)
                if (removed) {
                    Log.i("DeviceStateStore", "${device.name} (${device.id}) đã ONLINE - Xóa khỏi mảng offline")
                }
            }
            // A null status leaves the offline set unchanged, so a device stays listed as offline
            // until it reports true.
            null -> {
                // Giữ nguyên trạng thái offline
            }
        }

        // StateFlow ignores a value equal to the current one, so an unchanged set emits nothing to
        // collectors.
        _offlineDevices.value = currentOffline
        
        val statusText = when (isOnline) {
            true -> "ONLINE"
            false -> "OFFLINE"
            null -> "CHECKING"
        }
        Log.d("DeviceStateStore", "${device.name}: $statusText (Offline count: ${currentOffline.size})")
    }

    fun getDeviceOnlineStatus(deviceId: String): Boolean? {
        return _onlineStatus.value[deviceId]
    }

    fun isDeviceOffline(deviceId: String): Boolean {
        return _offlineDevices.value.contains(deviceId)
    }

    fun getOfflineDeviceIds(): Set<String> {
        return _offlineDevices.value
    }

    fun clearOfflineDevices() {
        _offlineDevices.value = emptySet()
        Log.i("DeviceStateStore", "")
    }

    /**
     * Marks every device in the list whose root_id equals this one's, including the device itself
     * when it is in the list. Each match goes through updateDeviceOnlineStatus separately, so both
     * flows emit once per match.
     */
    fun markDeviceOfflineOnControlTimeout(device: Device, allDevicesInHouse: List<Device>) {
        // Tìm tất cả thiết bị ảo có cùng root_id
        val relatedDevices = allDevicesInHouse.filter { it.root_id == device.root_id }

        Log.w("DeviceStateStore", "Device ${device.name}")
        Log.w("DeviceStateStore", "Đánh dấu OFFLINE cho ${relatedDevices.size} thiết bị ảo cùng root_id: ${device.root_id}")

        relatedDevices.forEach { relatedDevice ->
            updateDeviceOnlineStatus(relatedDevice, false)
            Log.w("DeviceStateStore", " ${relatedDevice.name} (${relatedDevice.id}) -> OFFLINE")
        }
    }

    /**
     * Merges key by key, so new keys win and old ones stay. For example, stored {"a":1,"b":"x"}
     * plus {"b":"y","c":2} gives {"a":1,"b":"y","c":2}.
     */
    fun update(device: Device, text: String) {
        val current = _state.value.toMutableMap()
        val oldJson = current[device.id]

        // In the rebuilt text, quotes are stripped from each value and whole-number text becomes
        // an Int, so "5" is stored as 5 while "1.5" stays the string "1.5".
        val mergedJson = if (oldJson != null) {
            try {
                // Parse cả 2 thành JsonObject
                val oldObj = Json.parseToJsonElement(oldJson).jsonObject.toMutableMap()
                val newObj = Json.parseToJsonElement(text).jsonObject

                // Merge key/value
                for ((k, v) in newObj) {
                    oldObj[k] = v
                }

                // Convert lại về String
                JSONObject(oldObj.mapValues { entry ->
                    when (val value = entry.value.toString()) {
                        "null" -> null
                        else -> value.trim('"').toIntOrNull() ?: value.trim('"') // giữ số gốc, nếu không phải số thì trim chuỗi
                    }
                }).toString()

            } catch (e: Exception) {
                // Nếu parse lỗi thì fallback overwrite
                Log.w("DeviceStateStore", "${device.id}: ${e.message}")
                // If either side fails to parse, the incoming text replaces the stored text whole,
                // with no merge.
                text
            }
        } else {
            // Nếu chưa có state cũ thì khởi tạo = text
            text
        }

        current[device.id] = mergedJson
        _state.value = current
        
        // Cập nhật thời gian message cuối cùng
        updateMessageTimestamp(device.id)
    }

    fun updateMessageTimestamp(deviceId: String) {
        val current = _lastMessageTimestamp.value.toMutableMap()
        // Wall-clock milliseconds, so the time can jump if the device clock is changed.
        current[deviceId] = System.currentTimeMillis()
        _lastMessageTimestamp.value = current
    }

    fun getLastMessageTimestamp(deviceId: String): Long? {
        return _lastMessageTimestamp.value[deviceId]
    }

    fun get(device: Device): String? =
        _state.value[device.id]

    /**
     * Only value is replaced here; percent, lockStatus, online status and the other fields keep
     * their values from the device passed in.
     */
    fun getFullDevice(device: Device): Device {
        val json = get(device)
        return device.copy(value = json ?: device.value)
    }

    /**
     * Keeps the input order and length, one copy per device. Devices with no stored JSON only get
     * their deviceStatus refreshed.
     */
    fun getFullDeviceList(devices: List<Device>): List<Device> {
        val stateMap = _state.value
        val onlineStatusMap = _onlineStatus.value

        return devices.map { device ->
            val newJson = stateMap[device.id]
            val isOnline = onlineStatusMap[device.id]

            if (newJson != null) {
                // Malformed stored JSON makes every parsed field null, so each one falls back to
                // the device's own field while value still takes the raw text.
                val json = try {
                    Json.parseToJsonElement(newJson).jsonObject
                } catch (e: Exception) {
                    null
                }

                // Parse percent
                val parsedPercent = json?.get("pcn")?.jsonPrimitive?.content
                val parsedSlot = json?.get("pcnslot")?.jsonPrimitive?.content
                // Parse lockStatus
                val parsedLockStatus = json?.get("lockStatus")?.jsonPrimitive?.intOrNull
                // Reads the same "pcn" key as parsedPercent, so percent and pcn get the same text.
                val parsedPasscode = json?.get("pcn")?.jsonPrimitive?.content
                val parsedAuth = json?.get("pcn2")?.jsonPrimitive?.content
                // Parse stateSensor
                val parsedStateSensor = json?.get("stateSensor")?.jsonPrimitive?.intOrNull

                println(
                    """
                    🟢 [DeviceStateStore.kt:41] Merge device:
                        id      = ${device.id}
                        name    = ${device.name}
                        oldVal  = ${device.value}
                        newVal  = $newJson
                        percent = $parsedPercent$parsedSlot
                        lockStatus = $parsedLockStatus (dev.lockStatus = ${device.lockStatus}$parsedPasscode${device.pcn}$parsedAuth${device.pcn2})
                        DeviceStatus = $isOnline
                    """.trimIndent()
                )

                // Trả về device đã merge
                device.copy(
                    value = newJson, // Nội dung thay đổi của thiết bị
                    percent = parsedPercent ?: device.percent, // Tỉ lệ % thay đổi của thiết bị
                    pcnslot = parsedSlot ?: device.pcnslot,
                    lockStatus = parsedLockStatus ?: device.lockStatus, // Trạng thái thay đổi của thiết bị
                    deviceStatus = isOnline ?: device.deviceStatus, // Thiết bị online hay offline
                    pcn = parsedPasscode ?: device.pcn,
                    pcn2 = parsedAuth ?: device.pcn2,
                    stateSensor = parsedStateSensor ?: device.stateSensor // Trạng thái cảm biến thay đổi của thiết bị
                )
            } else {
                println(
                    """
                    ⚪ [DeviceStateStore.kt:53] No change:
                        id     = ${device.id}
                        name   = ${device.name}
                        value  = ${device.value}
                        DeviceStatus = $isOnline
                    """.trimIndent()
                )

                // Nếu không có json, chỉ cập nhật deviceStatus
                device.copy(deviceStatus = isOnline ?: device.deviceStatus)
            }
        }
    }
}
