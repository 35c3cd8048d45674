/*
 * Reads the current house's stored device and scene-collection lists from MMKV and applies
 * incoming device messages to shared state. receivedMessage first rejects blank messages, "ERROR:"
 * messages and JSON that is not an object. It then records a message time for every stored device
 * sharing the sender's root_id. Finally it hands the parsed object and the devices on the sender's
 * topic to HandlersMessage.handle and writes the result into DeviceStateStore through applyUpdate.
 * Each lookup re-reads and decodes the stored list, so nothing is cached between calls.
 */
package com.cyrizo.device.data

import android.util.Log
import com.cyrizo.device.data.mqtt.handlers.HandlersMessage
import com.cyrizo.device.data.states.DeviceOnlineChecker
import com.cyrizo.device.data.states.DeviceStateStore
import com.cyrizo.device.data.states.DeviceUpdate
import com.cyrizo.device.model.Device
import com.cyrizo.device.model.SceneCollection
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

private const val TAG = "DeviceRepository"

/**
 * Repository quản lý việc xử lý message từ device.
 */
open class DeviceRepository {

    /**
     * These lenient settings apply only to incoming messages. Stored device lists are decoded with
     * DeviceStorage.json instead.
     */
    private val json: Json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
        isLenient = true
    }

    /**
     * Builds the same key that getDevicesInHouse builds inline; getDevicesInHouse does not call
     * it, so overriding this does not change which list that method reads.
     */
    open fun getKey(houseId: String): String = "KEY_SET_DEVICES_CAR" + houseId

    fun getDevicesInHouse(): List<Device>? {
        // With no current house id, the key is the bare prefix.
        val key = "KEY_SET_DEVICES_CAR" + (DeviceStorage.getCurrentHouseId() ?: "")
        // A missing entry yields null rather than an empty list; the callers here apply orEmpty().
        val value = DeviceStorage.getMMKV().getString(key, null) ?: return null
        return try {
            DeviceStorage.json.decodeFromString(ListSerializer(Device.serializer()), value)
        } catch (e: Exception) {
            println("Error deserializing $key: ${e.message}")
            null
        }
    }

    /**
     * Equality on nullable strings means a null topic matches devices whose topicpub is also null.
     */
    fun getDeviceListByTopicPub(topic: String?): List<Device> =
        getDevicesInHouse().orEmpty().filter { it.topicpub == topic }

    /**
     * A device matches when the topic is either its own publish topic or its gateway's, so one
     * gateway topic can return many devices.
     */
    fun getDeviceListByTopicPubReceiveMessage(topic: String?): List<Device> =
        getDevicesInHouse().orEmpty().filter { it.topicpub == topic || it.topicPubGateway == topic }

    fun getCollectionSuggestInHouse(): List<SceneCollection>? {
        val key = "KEY_COLLECTION_SUGGEST_CAR" + (DeviceStorage.getCurrentHouseId() ?: "")
        val value = DeviceStorage.getMMKV().getString(key, null) ?: return null
        return try {
            DeviceStorage.json.decodeFromString(ListSerializer(SceneCollection.serializer()), value)
        } catch (e: Exception) {
            println("Error deserializing $key: ${e.message}")
            null
        }
    }

    fun receivedMessage(device: Device, msg: String) {
        println("Devne DEBUG receivedMessage - device: ${device.name} (${device.root_type}) - msg: $msg")
        // Both checks run before parsing, so these messages leave online state and timestamps
        // untouched.
        if (msg.startsWith("ERROR:") || msg.isBlank()) {
            Log.w(TAG, "Message không hợp lệ từ ${device.name}: $msg")
            return
        }

        val jsonObj: JsonObject = try {
            // jsonObject throws for valid JSON that is not an object, such as an array or a
            // number, and that lands in the same catch.
            json.parseToJsonElement(msg).jsonObject
        } catch (e: Exception) {
            Log.w(TAG, "Không thể parse JSON từ ${device.name}: ${e.message}")
            return
        }

        val allDevices = getDevicesInHouse().orEmpty()
        
        // Cập nhật trạng thái online cho thiết bị ảo cùng root_id
        val sameRootIdDevices = allDevices.filter { it.root_id == device.root_id }
        Log.d(TAG, "Tìm thấy ${sameRootIdDevices.size} thiết bị ảo cùng root_id: ${device.root_id}")
        
        sameRootIdDevices.forEach { sameRootDevice ->
            val prevStatus = DeviceStateStore.getDeviceOnlineStatus(sameRootDevice.id)
            // Cập nhật thời điểm nhận message của thiết bị
            DeviceStateStore.updateMessageTimestamp(sameRootDevice.id)
            
            // Chỉ đánh dấu online nếu chưa online (tránh ghi đè trạng thái đã có)
            if (prevStatus != true) {
                Log.i(TAG, "Thiết bị ảo ${sameRootDevice.name} (root_id: ${device.root_id}) - Đánh dấu ONLINE")
                DeviceStateStore.updateDeviceOnlineStatus(sameRootDevice, true)
                DeviceOnlineChecker.markDeviceResponded(sameRootDevice.id)
            }
        }
        
        // Lấy danh sách thiết bị cùng topic để cập nhật đồng bộ
        val sameTopicDevices = getDeviceListByTopicPubReceiveMessage(device.topicpub)

        // Xử lý message theo type
        applyUpdate(HandlersMessage.handle(device, jsonObj, sameTopicDevices))
    }

    /**
     * Switch updates become the strings "on" or "off"; any other DeviceUpdate subtype is ignored.
     */
    private fun applyUpdate(update: DeviceUpdate) {
        when (update) {
            is DeviceUpdate.Generic -> DeviceStateStore.update(update.device, update.json)
            is DeviceUpdate.SwitchMulti -> update.list.forEach { (d, on) ->
                DeviceStateStore.update(d, if (on) "on" else "off")
            }
            is DeviceUpdate.SwitchUpdate -> DeviceStateStore.update(update.device, if (update.isOn) "on" else "off")
            else -> Unit
        }
    }
}
