/*
 * Serializable record of one mesh child's name, keys, device address and IV index, each optional.
 */
package com.cyrizo.device.model

import kotlinx.serialization.Serializable

/**
 * Null defaults let kotlinx decoding succeed when any of these keys is missing.
 */
@Serializable
data class MeshChildInfo(
    val name: String? = null,
    val netkey: String? = null,
    val appkey: String? = null,
    val device_addr: Int? = null,
    val devkey: String? = null,
    val iv_index: Int? = null,
)
