package com.cyrizo.device.model

import kotlinx.serialization.Serializable

/**
 * Only id and name must be present; other fields take their defaults.
 */
@Serializable
data class GateInfo(
    val id: Int,           // ID cổng
    val name: String,      // Tên cổng
    val icon: Int = 1,     // Icon ID (mặc định 1)
    val value: String = "", // Giá trị điều khiển
    val isHidden: Boolean = false,
    val timeClickMode: Int = 0
)
