package com.cyrizo.device.utils

import kotlinx.serialization.Serializable

/**
 * Danh sách user và khung giờ (HH:mm) áp dụng cho họ.
 */
@Serializable
data class TimeLimit(
    val user: List<Int>,
    val time_start: String,
    val time_end: String
)
