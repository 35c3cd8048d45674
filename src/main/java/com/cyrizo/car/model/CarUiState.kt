/*
 * Immutable UI state holding devices, loading and connection flags, the active tab id (defaulting
 * to "devices") and an optional error.
 */
package com.cyrizo.car.model

import com.cyrizo.device.model.Device

data class CarUiState(
    val devices: List<Device> = emptyList(),
    val isLoading: Boolean = false,
    val isConnected: Boolean = false,
    val activeTabId: String = "devices",
    val errorMessage: String? = null
)
