/*
 * Sealed outcomes, so a `when` over them can be exhaustive: singleton Loading, or Success or Error
 * with a message.
 */
package com.cyrizo.car.model

sealed class DeviceControlResult {
    object Loading : DeviceControlResult()
    data class Success(val message: String) : DeviceControlResult()
    data class Error(val message: String) : DeviceControlResult()
}
