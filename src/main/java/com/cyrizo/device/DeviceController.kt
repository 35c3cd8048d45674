/*
 * Maps an incoming topic to a stored device and passes that device's messages on to
 * DeviceRepository.
 */
package com.cyrizo.device

import com.cyrizo.device.data.DeviceRepository
import com.cyrizo.device.model.Device

open class DeviceController {

    private val deviceRepository = DeviceRepository()
    fun getDeviceMessageArrived(topic: String?): Device {
        val devicePub = deviceRepository.getDeviceListByTopicPub(topic)
        // Gateway topics are tried only if no device's topicpub matches; if nothing matches at
        // all, a default Device() is returned.
        val device =
            if (devicePub.isEmpty()) deviceRepository.getDeviceListByTopicPubReceiveMessage(topic)
            else devicePub
        return device.firstOrNull() ?: Device()
    }

    fun updateDeviceState(device: Device, msg: String){
        deviceRepository.receivedMessage(device, msg)
    }
}
