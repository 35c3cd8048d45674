/*
 * Shows an Android Auto list screen for one gate device, with a status row and a row for each
 * control action that CarFunction offers for the gate's current state. The init block starts two
 * lifecycle-bound collectors. One watches viewModel.uiState and calls invalidate() only when this
 * gate's stateSensor or lockStatus changes. The other turns each controlResult into a toast.
 * onGetTemplate rebuilds the list from the latest uiState value each time, so an invalidate is all
 * it takes to refresh the buttons.
 */
package com.cyrizo.car.view.device.subview

import androidx.car.app.CarContext
import androidx.car.app.CarToast
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.ItemList
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.Row
import androidx.lifecycle.coroutineScope
import com.cyrizo.car.model.DeviceControlResult
import com.cyrizo.car.utils.CarFunction
import com.cyrizo.car.viewmodel.MainViewModel
import com.cyrizo.device.model.Device
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class GateControlScreen(
    private val ctx: CarContext,
    val viewModel: MainViewModel,
    val device: Device,
) :
    Screen(ctx) {
    init {
        // Observe state changes and invalidate (but ignore initial emission)
        var isFirstEmit = true
        // Holds the pending delayed invalidate, so a newer state change can cancel it before it
        // fires.
        var invalidateJob: Job? = null

        // A device missing from the list maps to null, and two nulls count as unchanged, so a
        // missing device that stays missing triggers nothing.
        lifecycle.coroutineScope.launch {
            viewModel.uiState
                .map { state -> state.devices.find { it.id == this@GateControlScreen.device.id } }
                .distinctUntilChanged { old, new ->
                    // Only compare stateSensor and lockStatus - ignore other fields
                    old?.stateSensor == new?.stateSensor && old?.lockStatus == new?.lockStatus
                }
                .collect { updatedDevice ->
                    if (isFirstEmit) {
                        // The first emission is skipped because the screen's first template
                        // already reads the current uiState value.
                        isFirstEmit = false
                        return@collect
                    }

                    // Debounce invalidation
                    invalidateJob?.cancel()
                    // This launch is a child of the collecting coroutine, so it ends with the
                    // lifecycle. Three changes 30 ms apart cancel the first two jobs, and only one
                    // invalidate runs, 100 ms after the last change.
                    invalidateJob = launch {
                        delay(100) // Wait 100ms before invalidating
                        invalidate()
                    }
                }
        }

        // Observe control results for feedback
        lifecycle.coroutineScope.launch {
            // Each shown result is passed back through clearControlResult, so it is not shown
            // again. Success uses a short toast and Error a long one.
            viewModel.controlResult.collect { result ->
                when (result) {
                    is DeviceControlResult.Success -> {
                        CarToast.makeText(
                            carContext,
                            result.message,
                            CarToast.LENGTH_SHORT
                        ).show()
                        viewModel.clearControlResult()
                    }

                    is DeviceControlResult.Error -> {
                        CarToast.makeText(
                            carContext,
                            result.message,
                            CarToast.LENGTH_LONG
                        ).show()
                        viewModel.clearControlResult()
                    }

                    null -> { /* No result */
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onGetTemplate(): ListTemplate {
        val gateList = ItemList.Builder()
        // Get fresh data from uiState, falling back to the initial device
        val updatedGateDevice = viewModel.uiState.value.devices.find { it.id == device.id } ?: device

        // Status Indicator
        gateList.addItem(
            Row.Builder().setTitle("Trạng Thái Cổng")
                .addText(CarFunction.getGateStatusText(updatedGateDevice)).build()
        )

        // Control Buttons based on current state
        val buttons = CarFunction.getGateControlButtons(updatedGateDevice)
        
        if (buttons.isNotEmpty()) {
            buttons.forEach { deviceAction ->
                gateList.addItem(
                    Row.Builder().setTitle(deviceAction.name)
                        .setImage(CarFunction.getIcon(carContext, "gate", deviceAction.id))
                        .setOnClickListener {
                            // The click sends the device snapshot taken when this template was
                            // built, not a later state.
                            viewModel.controlGate(updatedGateDevice, deviceAction.action)
                        }.build()
                )
            }
        } else {
            // With no actions available, one placeholder row is shown, and tapping it does
            // nothing.
            gateList.addItem(
                Row.Builder().setTitle("Đã Xảy Ra Lỗi")
                    .setImage(CarFunction.getIcon(carContext, "gate", 1))
                    .setOnClickListener { }.build()
            )
        }

        // The title uses the device name, or a fixed label when the name is null.
        return ListTemplate.Builder()
            .setSingleList(gateList.build())
            .setTitle(updatedGateDevice.name ?: "Cổng")
            .setHeaderAction(Action.BACK)
            .build()
    }
}
