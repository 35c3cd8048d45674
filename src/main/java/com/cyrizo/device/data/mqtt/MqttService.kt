/*
 * Pass-through to MqttManager: subscribe logs each message with its topic before forwarding it,
 * and publish hands the device and bytes straight on.
 */
package com.cyrizo.device.data.mqtt

import com.cyrizo.device.model.Device

object MqttService {
    suspend fun subscribe(topic: String, callback: (device: Device, msg: String) -> Unit) {
        MqttManager.subscribe(topic){ device, msg ->
            println("[HandlerMessageDoor] Received message on topic $topic: $msg")
            callback(device, msg)
        }
    }

    suspend fun publish(device: Device, msg: ByteArray) {
        MqttManager.publish(device,msg)
    }
}
