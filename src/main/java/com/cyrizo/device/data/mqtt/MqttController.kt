/*
 * Sends commands to devices over MQTT and listens for their replies. Each command string comes
 * from DeviceCommandFactory and goes through sendCmd, which turns it into bytes according to the
 * device's root_type. It is published only when the device has a topicsub and the encoding is
 * non-empty. Messages arriving on each device's topicpub are handed to updateDeviceState.
 */
package com.cyrizo.device.data.mqtt

import com.cyrizo.device.DeviceController
import com.cyrizo.device.constants.DeviceTypes
import com.cyrizo.device.data.commands.DeviceCommandFactory
import com.cyrizo.device.data.states.DeviceStateStore
import com.cyrizo.device.model.Device
import com.cyrizo.device.model.getAppkey
import com.cyrizo.device.model.getNetkey
import com.cyrizo.device.utils.FunctionCustom
import com.iot.secure.HunonicSecureNative

class MqttController : DeviceController() {

    /** 🔹 Đăng ký subscribe tất cả device */
    suspend fun subscribeAllDevices(devices: List<Device>?) {
        if (devices == null) return
        // Each device subscribes on its own topicpub, and every message received there goes to
        // updateDeviceState together with the device the callback supplies.
        devices.forEach { device ->
            MqttService.subscribe(device.topicpub) { d, msg ->
                updateDeviceState(d, msg)
            }
        }
    }

    /** ================== Info & Online ================= */
    suspend fun requestInfo(device: Device) {
        // The Boolean from sendCmd is dropped here, so a missing topic or an empty encoding fails
        // silently for callers.
        val command = DeviceCommandFactory.getInfoDeviceCmd(device)
        println("📡 [Quanne] Requesting info for device ${device.name} (${device.id})")
        sendCmd(device, command)
    }

    suspend fun requestOnline(device: Device) {
        val command = DeviceCommandFactory.getOnlineDeviceCmd(device)
        sendCmd(device, command)
    }

    /** ================== Send Command (mã hoá JSON -> byte[]) ================= */
    suspend fun sendCmd(device: Device, command: String): Boolean {
        // topicsub is only checked for presence here; publish is given the whole device, not this
        // topic.
        val topic = device.topicsub
        if (topic.isNullOrEmpty()) return false

        // Branch order matters: a root_type in meshTypes uses the device's net and app keys even
        // if it is also listed in gateHubTypes, and a type in neither list is encoded by root_id.
        val rawString = when {
            DeviceTypes.meshTypes.contains(device.root_type) ->
                HunonicSecureNative.encryptByNetAppKey(
                    command,
                    device.getNetkey(),
                    device.getAppkey()
                )

            DeviceTypes.gateHubTypes.contains(device.root_type) ->
                HunonicSecureNative.encodeForSim(command, device.root_id)

            else ->
                HunonicSecureNative.encryptById(command, device.root_id)
        }

        // An empty encoding counts as failure, and nothing is published.
        if (rawString.isEmpty()) return false

        MqttService.publish(device, rawString)
        return true
    }

    /** ================== Switch ================= */
    suspend fun controlTurnOnOff(device: Device, actId: Int = 0): Boolean {
        // Lấy state hiện tại (local hoặc từ device)
        val currentState = DeviceStateStore.get(device) ?: device.value ?: ""
        // State is taken from the local store first, then device.value, then empty. Only the exact
        // string "on" counts as on, so "ON" or an empty value gives isOn false.
        val isOn = currentState == "on"
        val controlAction = FunctionCustom.getControlActionTurn(device, isOn)
        val cmd = DeviceCommandFactory.getCmdTurnOnOffWithAction(device, controlAction, actId)
        return sendCmd(device, cmd)
    }

    /** ================== Door Control ================= */
    suspend fun controlDoor(device: Device, action: Int): Boolean {
        val cmd = DeviceCommandFactory.getDoorControlCmd(device, action)
        println("🚪 [MqttController] Door command: $cmd")
        return sendCmd(device, cmd)
    }

    /** ================== Gate Control ================= */
    suspend fun getGateHubControlCmd(device: Device, action: Int): Boolean {
        val cmd = DeviceCommandFactory.getGateHubControlCmd(device, action)
        println("🚪 [MqttController] Gate command: $cmd")
        return sendCmd(device, cmd)
    }

    suspend fun getGateControlCmd(device: Device, action: Int): Boolean {
        val cmd = DeviceCommandFactory.getGateControlCmd(device, action)
        println("🚪 [MqttController] Gate command: $cmd")
        return sendCmd(device, cmd)
    }
}
