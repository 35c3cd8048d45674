/*
 * Builds an Android Auto list screen for one gate device: one status row, then four rows that send
 * gate commands through the view model. The constructor starts two collectors tied to the screen
 * lifecycle. One rebuilds the template when the device's pcn, pcn2 or lockStatus changes. The
 * other shows a toast for each control result and then clears it. onGetTemplate reads the latest
 * device from uiState every time it runs.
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

class GateHubControlScreen(
    private val ctx: CarContext,
    val viewModel: MainViewModel,
    val device: Device
) : Screen(ctx) {
    init {
        // Both locals are captured by the collector below and only changed inside it, so they keep
        // their values from one emission to the next.
        var isFirst = true
        var refreshJob: Job? = null

        // Skip the initial state, then refresh the template shortly after each gate state change
        lifecycle.coroutineScope.launch {
            viewModel.uiState
                .map { state -> state.devices.firstOrNull { it.id == device.id } }
                .distinctUntilChanged { old, new ->
                    old?.pcn == new?.pcn && old?.pcn2 == new?.pcn2 && old?.lockStatus == new?.lockStatus
                }.collect {
                    if (isFirst) {
                        isFirst = false
                        return@collect
                    }
                    // Cancelling the pending job debounces bursts: two changes 50 ms apart give a
                    // single invalidate, 100 ms after the second one.
                    refreshJob?.cancel()
                    // This launch runs in the outer coroutine's scope, so a pending refresh ends
                    // when the screen's lifecycle scope is cancelled.
                    refreshJob = launch {
                        delay(100)
                        invalidate()
                    }
                }
        }
        lifecycle.coroutineScope.launch {
            viewModel.controlResult.collect { result ->
                if (result is DeviceControlResult.Success) {
                    CarToast.makeText(carContext, result.message, CarToast.LENGTH_SHORT).show()
                    // Only Success and Error are shown and cleared; any other result is left
                    // untouched.
                    viewModel.clearControlResult()
                } else if (result is DeviceControlResult.Error) {
                    CarToast.makeText(carContext, result.message, CarToast.LENGTH_LONG).show()
                    viewModel.clearControlResult()
                }
            }
        }
    }

    override fun onGetTemplate(): ListTemplate {
        val deviceItemBuilder = ItemList.Builder()
        // The device is looked up again on each invalidate, so the status text tracks uiState; if
        // the id is gone from the list, the constructor's device is used.
        val currentDevice = viewModel.uiState.value.devices.firstOrNull { it.id == device.id } ?: device
        deviceItemBuilder.addItem(
            Row.Builder()
                .setTitle("Trạng Thái Cổng")
                .addText(CarFunction.getGateHubStatusText(currentDevice)).build()
        )
        // Each listener uses the currentDevice from this build, so a tap sends the state that was
        // shown.
        deviceItemBuilder.addItem(
            Row.Builder()
                .setTitle("Mở Cổng")
                .setImage(CarFunction.getIcon(carContext, "gatehub", icon = 1))
                .setOnClickListener {
                    viewModel.controlGateHub(currentDevice, action = 0)
                }.build()
        )
        deviceItemBuilder.addItem(
            Row.Builder()
                .setTitle("Dừng")
                .setImage(CarFunction.getIcon(carContext, "gatehub", icon = 3))
                .setOnClickListener {
                    viewModel.controlGateHub(currentDevice, action = 2)
                }.build()
        )
        deviceItemBuilder.addItem(
            Row.Builder()
                .setTitle("Đóng Cổng")
                .setImage(CarFunction.getIcon(carContext, "gatehub", icon = 2))
                .setOnClickListener {
                    viewModel.controlGateHub(currentDevice, action = 1)
                }.build()
        )
        deviceItemBuilder.addItem(
            Row.Builder()
                .setTitle("1 Cánh")
                .setImage(CarFunction.getIcon(carContext, "gatehub", icon = 4))
                .setOnClickListener {
                    // This row sends action 12, while the other three rows send 0, 2 and 1.
                    viewModel.controlGateHub(currentDevice, action = 12)
                }.build()
        )
        // The title falls back to "Cổng" when the device name is null.
        return ListTemplate.Builder().setSingleList(
            deviceItemBuilder.build()
        ).setTitle(currentDevice.name ?: "Cổng").setHeaderAction(
            Action.BACK
        ).build()
    }

}
