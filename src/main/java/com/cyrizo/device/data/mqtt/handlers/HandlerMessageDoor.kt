/*
 * Turns a parsed door status message into a DeviceUpdate. The result is either NoChange or a copy
 * of the device with a new lockStatus, percent or pcnslot, plus a JSON string of the fields taken.
 * handleDoor reads sdr, pcn, pcnslot and stt once, then sends devices whose topicpub maps to MESH
 * to handleMeshDoor before any sdr rule applies. Non-MESH messages are accepted only for
 * particular sdr values, while MESH messages are accepted whenever any status field is present.
 * Any exception, including one raised inside handleMeshDoor, ends in NoChange.
 */
package com.cyrizo.device.data.mqtt.handlers

import com.cyrizo.device.data.states.DeviceUpdate
import com.cyrizo.device.model.Device
import com.cyrizo.device.utils.FunctionCustom
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import org.json.JSONObject

object HandlerMessageDoor {

    fun handleDoor(device: Device, json: JsonObject): DeviceUpdate {
        try {
            println("[HandlerMessageDoor] nhan update $device - json $json")
            // intOrNull yields null for missing or non-integer values, while jsonPrimitive throws
            // for arrays or objects, and the outer catch turns that into NoChange.
            val sdr = json["sdr"]?.jsonPrimitive?.intOrNull
            val pcn = json["pcn"]?.jsonPrimitive?.intOrNull
            val pcnslot = json["pcnslot"]?.jsonPrimitive?.intOrNull
            val stt = json["stt"]?.jsonPrimitive?.intOrNull

            // Kiểm tra encryption type từ topicpub
            val encryptType = try {
                // If the topic cannot be classified, the type falls back to null, which sends the
                // message down the non-MESH path.
                FunctionCustom.getEncryptionTypeByTopic(device.topicpub)
            } catch (e: Exception) {
                null
            }

            // Nếu là MESH encryption, xử lý riêng
            if (encryptType == "MESH") {
                println("[HandlerMessageDoor] vao meshdoor")
                return handleMeshDoor(device, json, pcn, pcnslot, stt)
            }

            // Xử lý lock/unlock từ sdr (non-MESH)
            if (sdr == 4 || sdr == 5) {
                // Lock/Unlock command
                val updatedJson = mutableMapOf("sdr" to sdr, "lockStatus" to sdr)
                // For sdr 4 the stored JSON is {"sdr":4,"lockStatus":4}, and only lockStatus
                // changes on the device.
                val jsonString = JSONObject(updatedJson as Map<*, *>).toString()
                val updatedDevice = device.copy(lockStatus = sdr)

                println("🚪 [HandlerMessageDoor] LOCK UPDATE - Device ${device.id} lock=$sdr")
                return DeviceUpdate.Generic(updatedDevice, jsonString)
            } else if (sdr == 9 && (pcn != null || stt != null)) {
                // sdr:9 có pcn hoặc stt
                val updatedJson = mutableMapOf<String, Any>()
                // sdr is always 9 here. pcnslot alone cannot enter this branch, so
                // {"sdr":9,"pcnslot":2} falls through to NoChange.
                sdr?.let { updatedJson["sdr"] = it }
                pcn?.let { updatedJson["pcn"] = it }
                pcnslot?.let { updatedJson["pcnslot"] = it }
                stt?.let { updatedJson["stt"] = it }
                if (stt == 4 || stt == 5) updatedJson["lockStatus"] = stt
                val jsonString = JSONObject(updatedJson as Map<*, *>).toString()

                // Example: {"sdr":9,"pcn":50,"stt":4} gives percent "50", lockStatus 4 and an
                // unchanged pcnslot; with any other stt, lockStatus keeps its old value.
                val updatedDevice = if (stt == 4 || stt == 5) {
                    device.copy(
                        percent = pcn?.toString() ?: device.percent,
                        pcnslot = pcnslot?.toString() ?: device.pcnslot,
                        lockStatus = stt
                    )
                } else {
                    device.copy(
                        percent = pcn?.toString() ?: device.percent,
                        pcnslot = pcnslot?.toString() ?: device.pcnslot
                    )
                }

                println("🚪 [HandlerMessageDoor] STATE UPDATE - Device ${device.id} pcn=${updatedDevice.percent}, pcnslot=${updatedDevice.pcnslot}, lock=${updatedDevice.lockStatus}")
                return DeviceUpdate.Generic(updatedDevice, jsonString)
            } else if (sdr in listOf(1, 2, 3)) {
                // sdr:1, 2, 3 → giữ nguyên json
                val jsonString = json.toString()
                // These sdr values leave the device as it is and pass the incoming JSON on
                // unchanged.
                return DeviceUpdate.Generic(device, jsonString)
            }

        } catch (e: Exception) {
            println("🚪 [HandlerMessageDoor] Error handling door message for device ${device.id}: ${e.message}")
        }
        // Reached on errors and on any sdr not handled above, such as a missing sdr or sdr 6.
        return DeviceUpdate.NoChange
    }

    /**
     * Xử lý door message cho MESH devices
     * Logic:
     * - sdr: 4/5 → cập nhật lockStatus
     * - pcn, pcnslot → cập nhật percent, pcnslot
     * - Nếu stt là 4/5 → cũng cập nhật lockStatus
     */
    private fun handleMeshDoor(device: Device, json: JsonObject, pcn: Int?, pcnslot: Int?, stt: Int?): DeviceUpdate {
        println("[HandlerMessageDoor] Mesh door message: $json")

        // sdr is read again here rather than passed in, and an exception from this read propagates
        // to the catch in handleDoor.
        val sdr = json["sdr"]?.jsonPrimitive?.intOrNull

        if (sdr == 4 || sdr == 5) {
            // Lock/Unlock command trên MESH
            val updatedJson = mutableMapOf("sdr" to sdr, "lockStatus" to sdr)
            val jsonString = JSONObject(updatedJson as Map<*, *>).toString()
            val updatedDevice = device.copy(lockStatus = sdr)

            println("[HandlerMessageDoor] MESH LOCK/UNLOCK - Device ${device.id} (${device.name}) action=$sdr")
            return DeviceUpdate.Generic(updatedDevice, jsonString)
        } else {
            // State update từ MESH (pcn, pcnslot, stt)
            // Nếu có bất kỳ thông tin status nào (pcn, pcnslot, hoặc stt) → cập nhật
            if (pcn == null && pcnslot == null && stt == null) {
                // Unlike the non-MESH path, no sdr value is required, so a message with only
                // pcnslot is still applied.
                return DeviceUpdate.NoChange
            }

            // Build updated JSON with all available status fields
            val updatedMap = mutableMapOf<String, Any>()
            pcn?.let { updatedMap["pcn"] = it }
            pcnslot?.let { updatedMap["pcnslot"] = it }
            stt?.let {
                updatedMap["stt"] = it
                // Nếu stt là lock status (4/5), thêm vào lockStatus key
                if (it == 4 || it == 5) {
                    updatedMap["lockStatus"] = it
                    println("[HandlerMessageDoor] Added lockStatus=$it to JSON")
                }
            }
            val jsonString = JSONObject(updatedMap).toString()
            println("[HandlerMessageDoor] Final JSON to store: $jsonString")

            // Update device state
            val updatedDevice = if (stt == 4 || stt == 5) {
                device.copy(
                    percent = pcn?.toString() ?: device.percent,
                    pcnslot = pcnslot?.toString() ?: device.pcnslot,
                    lockStatus = stt
                )
            } else {
                device.copy(
                    percent = pcn?.toString() ?: device.percent,
                    pcnslot = pcnslot?.toString() ?: device.pcnslot
                )
            }

            println("[HandlerMessageDoor] MESH UPDATE - Device ${device.id} (${device.name}) pcn=${updatedDevice.percent}, pcnslot=${updatedDevice.pcnslot}, stt=$stt, lock=${updatedDevice.lockStatus}")
            return DeviceUpdate.Generic(updatedDevice, jsonString)
        }
    }
}
