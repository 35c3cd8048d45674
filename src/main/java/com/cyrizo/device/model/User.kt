/*
 * Holds a serializable user record identified by an integer id.
 */
package com.cyrizo.device.model

import kotlinx.serialization.Serializable

/**
 * Decoding needs only id; other fields fall back to defaults.
 */
@Serializable
data class User(
    val id: Int,
    val token_id: String = "",
    val is_premium: Boolean = false
)
