package com.cyrizo.device.data.mqtt.handlers

import com.cyrizo.device.constants.DeviceTypes
import com.cyrizo.device.data.states.DeviceUpdate
import com.cyrizo.device.model.Device
import com.cyrizo.device.model.getMeshChildInfo
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * Tách biệt logic xử lý tin nhắn Switch
 * 
 * MỤC ĐÍCH:
 * - Phân loại và xử lý các loại tin nhắn Switch khác nhau
 * - Hỗ trợ switch đơn và switch multi
 * 
 * CÁC LOẠI TIN NHẮN:
 * - Multi: {actions: number[]} - Cập nhật nhiều channel
 * - Single: {action: number} - Cập nhật 1 channel
 * - Multi: {ps: number[]} - Cập nhật nhiều channel
 */
object HandlerMessageSwitch {

    fun handleSwitch(
        device: Device,
        json: JsonObject,
        listDevices: List<Device>
    ): DeviceUpdate {
        println("💡 [Devlog] Received message for device ${device.id}: $json")
        // Chọn các device ứng viên dựa trên device_addr cho mesh
        val candidateDevices = if (DeviceTypes.meshTypes.contains(device.root_type)) {
            val deviceAddr = json["device_addr"]?.jsonPrimitive?.intOrNull
            if (deviceAddr != null) {
                val matchedDevices = listDevices.filter { d ->
                    d.getMeshChildInfo()?.device_addr == deviceAddr
                }
                if (matchedDevices.isNotEmpty()) matchedDevices else listDevices
            } else {
                listDevices
            }
        } else {
            listDevices
        }
        // "actions" is handled first, "action" returns only when positive, and "ps" is read only
        // when neither applied.
        val actionsArray = json["actions"] as? kotlinx.serialization.json.JsonArray
        if (actionsArray != null) {
            // Mỗi action ánh xạ vào mọi thiết bị có cùng channel
            val deviceUpdates = mutableListOf<Pair<Device, Boolean>>()
            for (element in actionsArray) {
                // A non-integer element becomes -1 and is skipped by the check below.
                val action = try { 
                    element.jsonPrimitive.int
                } catch (e: Exception) { 
                    -1 
                }
                if (action > 0) {
                    // Each channel has two codes, odd for on and even for off. Example: 3 is
                    // channel 2 on, 4 is channel 2 off.
                    val channel = (action + 1) / 2
                    val isOn = (action % 2 == 1)
                    // Every candidate on that channel gets the update, not just the first.
                    for (d in candidateDevices) {
                        if (d.index_in_root?.toInt() == channel) {
                            deviceUpdates.add(d to isOn)
                        }
                    }
                }
            }

            println("💡 [Devlog] Multi action result: ${deviceUpdates.size} devices updated")

            return if (deviceUpdates.isNotEmpty()) {
                DeviceUpdate.SwitchMulti(deviceUpdates)
            } else {
                DeviceUpdate.NoChange
            }
        }

        val actionValue = try { json["action"]?.jsonPrimitive?.int ?: 0 } catch (_: Exception) { 0 }
        println("[Devlog] Single action: $actionValue")
        if (actionValue > 0) {
            val channel = (actionValue + 1) / 2
            val isOn = (actionValue % 2 == 1)

            // Unlike the array forms, only the first device on the channel is updated.
            val matchedDevice = candidateDevices.find { d -> d.index_in_root?.toInt() == channel }

            if (matchedDevice != null) {
                println("💡 [Devlog] SWITCH UPDATE - Device ${matchedDevice.id} channel=$channel isOn=$isOn")
                return DeviceUpdate.SwitchUpdate(matchedDevice, isOn)
            } else {
                return DeviceUpdate.NoChange
            }
        }

        val psArray = json["ps"] as? kotlinx.serialization.json.JsonArray
        if (psArray != null) {
            // Mỗi trạng thái ánh xạ vào mọi thiết bị có cùng channel
            val deviceUpdates = mutableListOf<Pair<Device, Boolean>>()
            for (element in psArray) {
                    // Values here are not limited to positive ones; 0 gives channel 0, off.
                    val action = element.jsonPrimitive.intOrNull ?: continue
                    val channel = (action + 1) / 2
                    val isOn = (action % 2 == 1)
                    for (d in candidateDevices) {
                        if (d.index_in_root?.toInt() == channel) {
                            deviceUpdates.add(d to isOn)
                        }
                    }
            }

            println("[Devlog] PS multi result: ${deviceUpdates.size} devices updated")

            return if (deviceUpdates.isNotEmpty()) {
                DeviceUpdate.SwitchMulti(deviceUpdates)
            } else {
                DeviceUpdate.NoChange
            }
        }

        println("[Devlog] No action found, no change")
        return DeviceUpdate.NoChange
    }
}
