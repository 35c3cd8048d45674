/*
 * Gate settings; absent fields deserialize to an empty list or null.
 */
package com.cyrizo.device.model

import kotlinx.serialization.Serializable

@Serializable
data class GateExtra(
    val gate_info: List<GateInfo> = emptyList(),
    val gate_type: Int? = null,
    val wings: Int? = null
)
