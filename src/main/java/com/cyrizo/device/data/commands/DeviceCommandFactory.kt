/*
 * Builds compact JSON command strings for device info, online checks and switch, door, gate-hub
 * and gate control. Each builder that needs a user reads it from DeviceStorage.getCurrentUser and
 * writes its id under "u". Some builders fall back to 0 when no user is stored, while others write
 * JSON null. The payload shape depends on whether root_type is in the DeviceTypes mesh, switch or
 * door sets, or for doors on the encryption type derived from topicpub. Mesh forms add a "gateway"
 * code and the child address from getMeshChildInfo, and most builders print their inputs or result
 * to stdout.
 */
package com.cyrizo.device.data.commands

import com.cyrizo.device.constants.DeviceTypes
import com.cyrizo.device.data.DeviceStorage
import com.cyrizo.device.model.Device
import com.cyrizo.device.model.getMeshChildInfo
import com.cyrizo.device.utils.FunctionCustom
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

object DeviceCommandFactory {

    /**
     * Sent as the value under the device's root_type key, giving {"<root_type>":105}.
     */
    private const val CODE_VAL_INFO_DEVICE = 105
    private const val CODE_WIFI_ONLINE = 100
    private const val SWITCH_CONTROL_DEVICE = 0

    private val json = Json {
        prettyPrint = false
        encodeDefaults = true
    }

    /**
     * Get device info command
     */
    fun getInfoDeviceCmd(device: Device): String {
        val user = DeviceStorage.getCurrentUser()
        // A missing user becomes id 0 here, not JSON null.
        val userId = user?.id ?: 0

        // Handle mesh devices
        if (device.root_type in DeviceTypes.meshTypes &&
            device.root_type in DeviceTypes.switchTypes) {
            val meshInfo = device.getMeshChildInfo()
            // Without a child address the result is an empty string, and the log line at the end
            // is skipped. For example, address 5 and user 7 give
            // {"gateway":992,"device_addr":5,"u":7}.
            return if (meshInfo?.device_addr != null) {
                buildJsonObject {
                    put("gateway", 992)
                    put("device_addr", meshInfo.device_addr)
                    put("u", userId)
                }.toString()
            } else {
                ""
            }
        }

        // This is reached only when the device is not both a mesh type and a switch type. Mesh
        // doors get gateway 9 plus device_addr, and other doors send just sdr 9.
        val result = if (device.root_type in DeviceTypes.doorTypes) {
            // Handle door devices
            if (device.root_type in DeviceTypes.meshTypes) {
                val meshInfo = device.getMeshChildInfo()
                // As with mesh switches, a door with no child address yields an empty string.
                if (meshInfo?.device_addr != null) {
                    buildJsonObject {
                        put("gateway", 9)
                        put("sdr", 9)
                        put("device_addr", meshInfo.device_addr ?: 0)
                        put("u", userId)
                        put("src", 1)
                    }.toString()
                } else {
                    ""
                }
            } else {
                buildJsonObject {
                    put("sdr", 9)
                    put("u", userId)
                    put("src", 1)
                }.toString()
            }
        } else {
            // Default device info command
            buildJsonObject {
                // Any type that is neither a mesh switch nor a door gets the generic info request.
                put(device.root_type, CODE_VAL_INFO_DEVICE)
            }.toString()
        }
        println("\uD83D\uDCE1 [Alder] getInfoDeviceCmd for ${device.name} (${device.root_type}): $result")
        return result
    }

    /**
     * Get online device command
     */
    fun getOnlineDeviceCmd(device: Device): String {
        return buildJsonObject {
            // For example, a device whose root_type is "x" produces {"x":100}.
            put(device.root_type, CODE_WIFI_ONLINE)
        }.toString()
    }

    /**
     * Control switch device
     */
    fun getCmdTurnOnOffWithAction(device: Device, action: Int, actId: Int = 0): String {
        val user = DeviceStorage.getCurrentUser()
        // The default of 0 applies only to the mesh branch. The other branch writes user?.id, so a
        // missing user is sent as JSON null.
        val userId = user?.id ?: 0

        if (device.root_type in DeviceTypes.meshTypes &&
            device.root_type in DeviceTypes.switchTypes) {
            // Mesh device control
            val meshInfo = device.getMeshChildInfo()
            println("[MeshSwitch] Control - device: ${device.name}, action: $action, deviceAddr: ${meshInfo?.device_addr}")
            return buildJsonObject {
                put("gateway", 50)
                // A missing mesh address is sent as 0 here, whereas getInfoDeviceCmd returns an
                // empty string in that case.
                put("device_addr", meshInfo?.device_addr ?: 0)
                put("action", action)
                put("u", userId)
                put("act_id", actId)
            }.toString()
        } else {
            return buildJsonObject {
                put("u", user?.id)
                put(device.root_type, SWITCH_CONTROL_DEVICE)
                put("act_id", actId)
                // For these two types, action and num_device (default 1) are expanded by
                // FunctionCustom.getArrayControlSim into an "actions" array of ints. All other
                // types send a single "action".
                if (device.root_type == "swsimv2" || device.root_type == "swsimv3") {
                    putJsonArray("actions") {
                        FunctionCustom.getArrayControlSim(action, device.num_device ?: 1).forEach {
                            add(it.toInt())
                        }
                    }
                } else {
                    put("action", action)
                }
            }.toString()
        }
    }

    /**
     * Control door device
     */
    fun getDoorControlCmd(device: Device, action: Int): String {
        val user = DeviceStorage.getCurrentUser()
        val userId = user?.id

        println("[Alder] Door control - userId: $userId, action: $action")

        // Any exception from the topic lookup is treated as a non-mesh door.
        val encryptionType = try {
            FunctionCustom.getEncryptionTypeByTopic(device.topicpub)
        } catch (e: Exception) {
            null
        }

        // Only the exact string "MESH" selects the gateway-360 form. In both forms, action travels
        // as "sdr"; for example, action 1 with user 7 on a non-mesh door gives
        // {"sdr":1,"u":7,"src":1}.
        val result = if (encryptionType == "MESH") {
            val meshInfo = device.getMeshChildInfo()
            println("[Alder] Door control - mesh device $device - meshInfo: $meshInfo")

            buildJsonObject {
                put("gateway", 360)
                put("sdr", action)
                put("device_addr", meshInfo?.device_addr ?: 0)
                put("u", userId)
                put("src", 1)
            }
        } else {
            buildJsonObject {
                put("sdr", action)
                put("u", userId)
                put("src", 1)
            }
        }

        return result.toString()
    }

    /**
     * Control gate hub device
     */
    fun getGateHubControlCmd(device: Device, action: Int): String {
        val user = DeviceStorage.getCurrentUser()
        val userId = user?.id
        println("[Alder] Gate control - userId: $userId, action: $action")

        return buildJsonObject {
            put("u", userId)
            // The gate hub uses code 200 under root_type, sends action as "address" and always
            // sets value to 1.
            put(device.root_type, 200)
            put("address", action)
            put("value", 1)
            put("src", 1)
        }.toString()
    }

    /**
     * Control gate device
     */
    fun getGateControlCmd(device: Device, action: Int): String {
        val user = DeviceStorage.getCurrentUser()
        val userId = user?.id
        println("[Alder] Gate control - userId: $userId, action: $action")

        return buildJsonObject {
            put("u", userId)
            // The plain gate uses code 1 under root_type and passes action unchanged.
            put(device.root_type, 1)
            put("src", 1)
            put("action", action)
        }.toString()
    }
}
