/*
 * Describes one tab by string id, title, Car App Library icon and header action.
 */
package com.cyrizo.car.model

import androidx.car.app.model.Action
import androidx.car.app.model.CarIcon

data class TabInfo(
    val id: String,
    val title: String,
    val icon: CarIcon,
    val headerAction: Action
)
