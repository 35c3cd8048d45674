package com.cyrizo.device.data.mqtt.handlers

import com.cyrizo.device.data.states.DeviceUpdate
import com.cyrizo.device.model.Device
import com.cyrizo.device.utils.FunctionCustom
import kotlinx.serialization.json.JsonObject

/**
 * Tách biệt logic xử lý tin nhắn Device
 * 
 * MỤC ĐÍCH:
 * - Phân loại và xử lý các loại tin nhắn MQTT khác nhau theo loại thiết bị
 */
object HandlersMessage {

    fun handle(
        device: Device,
        json: JsonObject,
        listDevices: List<Device>,
    ): DeviceUpdate {
        println("Devlog DEBUG root_type: '${device.root_type}' - isGateHun: ${FunctionCustom.isGateHun(device.root_type)} - isTypeGate: ${FunctionCustom.isTypeGate(device.root_type)} - isTypeSwitch: ${FunctionCustom.isTypeSwitch(device.root_type)} - isTypeDoor: ${FunctionCustom.isTypeDoor(device.root_type)}")
        // Order matters: gate types are checked before switch and door, so a root_type matching
        // several goes to the first. Unrecognised types return NoChange.
        return when {
            FunctionCustom.isGateHun(device.root_type) || FunctionCustom.isTypeGate(device.root_type) -> 
                HandlerMessageGate.handleGate(device, json)
            // Only the switch handler uses listDevices, to find the child device for a channel.
            FunctionCustom.isTypeSwitch(device.root_type) -> {
                println("Devlog nhan su kien thay doi switch ${device.root_type}")
                HandlerMessageSwitch.handleSwitch(device, json, listDevices)
            }
            FunctionCustom.isTypeDoor(device.root_type) -> 
                HandlerMessageDoor.handleDoor(device, json)
            else -> DeviceUpdate.NoChange
        }
    }
}
