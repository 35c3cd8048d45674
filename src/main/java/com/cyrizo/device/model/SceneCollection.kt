/*
 * Holds one scene collection's id, name and optional icon, color, version and active values.
 */
package com.cyrizo.device.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts input that leaves any field out.
 */
@Serializable
data class SceneCollection(
    val id: Int = 0,
    val name: String = "",
    val icon: String? = null,
    val color: String? = null,
    val version: Int? = null,
    val active: Int? = null,
)
