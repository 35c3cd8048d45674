/*
 * Closed set of update kinds: one switch state, several device/state pairs, raw JSON for a device,
 * or no change.
 */
package com.cyrizo.device.data.states

import com.cyrizo.device.model.Device

sealed class DeviceUpdate {
    data class SwitchUpdate(val device: Device, val isOn: Boolean) : DeviceUpdate() // đơn
    data class SwitchMulti(val list: List<Pair<Device, Boolean>>) : DeviceUpdate() // nhiều kênh
    data class Generic(val device: Device, val json: String) : DeviceUpdate() // khác
    object NoChange : DeviceUpdate()
}
