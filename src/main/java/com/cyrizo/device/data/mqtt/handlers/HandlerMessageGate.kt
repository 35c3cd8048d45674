/*
 * Turns a decoded MQTT JSON payload for a gate device into a DeviceUpdate. The hub branch acts
 * only when the value under the device's root_type key is 304, and copies percent1 and percent2
 * into pcn and pcn2. The sensor branch acts only on code 151 and derives stateSensor by comparing
 * the two reported sensor values with the device's configured sensor types. Each branch returns a
 * Generic update holding the copied Device and a JSON string of the changed fields, and every
 * other case yields NoChange.
 */
package com.cyrizo.device.data.mqtt.handlers

import com.cyrizo.device.data.states.DeviceUpdate
import com.cyrizo.device.model.Device
import com.cyrizo.device.utils.FunctionCustom
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import org.json.JSONObject

object HandlerMessageGate {

    fun handleGate(device: Device, json: JsonObject): DeviceUpdate {
        return try {
            // GATE HUB UPDATE
            if (FunctionCustom.isGateHun(device.root_type)) {
                val dataKey = device.root_type
                val gateState = json[dataKey]?.jsonPrimitive?.intOrNull
                val pcn1Value = json["percent1"]?.jsonPrimitive?.intOrNull
                val pcn2Value = json["percent2"]?.jsonPrimitive?.intOrNull

                // A hub code other than 304 falls through to the sensor check below, so a
                // root_type matching both predicates can still be handled there.
                if (gateState != null && gateState == 304) {
                    val dataUpdate = buildMap {
                        put("sdr", gateState)
                        pcn1Value?.let { put("pcn", it) }
                        pcn2Value?.let { put("pcn2", it) }
                    }

                    val json = JSONObject(dataUpdate).toString()

                    // A missing or non-integer percent is left out of the map, and the copy keeps
                    // the device's current pcn or pcn2.
                    val upDevice = device.copy(
                        pcn      = pcn1Value?.toString()  ?: device.pcn,
                        pcn2     = pcn2Value?.toString()  ?: device.pcn2,
                    )
                    println("🚪 [HandlerMessageGate] GATE HUB UPDATE - Device ${device.id} gate=$gateState")

                    return (DeviceUpdate.Generic(upDevice, json))
                }
            }

            // GATE SENSOR UPDATE
            if (FunctionCustom.isTypeGate(device.root_type)) {
                val dataKey = device.root_type
                val code = json[dataKey]?.jsonPrimitive?.intOrNull
                if (code == 151) {
                    val sensorSafe = json["sensor_safe"]?.jsonPrimitive?.intOrNull
                    val sensor2 = json["sensor2"]?.jsonPrimitive?.intOrNull
                    println("🚪 [HandlerMessageGate] CODE_INFO_SENSOR - sensorSafe=$sensorSafe, sensor2=$sensor2")

                    val typeSensors = FunctionCustom.getGateSensorTypes(device)
                    // Fewer than two configured types, or a missing sensor value, skips the update
                    // and ends in NoChange.
                    if (typeSensors.size >= 2 && sensorSafe != null && sensor2 != null) {
                        val type1 = typeSensors[0]
                        val type2 = typeSensors[1]
                        val safe1 = (type1 == sensorSafe)
                        val safe2 = (type2 == sensor2)

                        // Example: types [3,5] with sensorSafe=3 and sensor2=7 give safe1 true and
                        // safe2 false, so 1; both matching or neither gives -1.
                        val stateSensor = when {
                            safe1 && !safe2 -> 1
                            !safe1 && safe2 -> 0
                            else -> -1
                        }

                        val dataUpdate = buildMap {
                            put("sensor_safe", sensorSafe)
                            put("sensor2", sensor2)
                            put("stateSensor", stateSensor)
                        }

                        val json = JSONObject(dataUpdate).toString()

                        val upDevice = device.copy(stateSensor = stateSensor)
                        println("🚪 [HandlerMessageGate] GATE SENSOR UPDATE - Device ${device.id} stateSensor=$stateSensor")

                        return (DeviceUpdate.Generic(upDevice, json))
                    }
                }
            }

            DeviceUpdate.NoChange
        } catch (e: Exception) {
            println("🚪 [HandlerMessageGate] Error handling gate message: ${e.message}")
            DeviceUpdate.NoChange
        }
    }
}
