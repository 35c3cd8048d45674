/*
 * Shows a car-screen list for one door device: a status row plus four command rows that call
 * viewModel.controlDoor. The init block starts two collectors tied to the screen's lifecycle. One
 * watches this device's entry in viewModel.uiState and schedules a redraw. The other turns
 * viewModel.controlResult values into toasts. Each redraw runs onGetTemplate, which reads the
 * current uiState value itself rather than using data handed over by the collector.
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

/**
 * Screen for controlling a roller door.
 * Observes viewModel.uiState for real-time device status updates.
 *
 * @param ctx The car application context.
 * @param viewModel The shared ViewModel containing device state and control logic.
 * @param device The initial device object (used as fallback when it is not in uiState).
 */
class DoorControlScreen(
    private val ctx: CarContext,
    val viewModel: MainViewModel,
    val device: Device
) : Screen(ctx) {

    init {
        // Observe devices list for real-time updates
        lifecycle.coroutineScope.launch {
            var isFirstEmit = true
            var invalidateJob: Job? = null
            // Only changes to percent, pcnslot or lockStatus pass through, so edits to other
            // fields cause no redraw. A device missing from the list maps to null, and null
            // followed by null counts as unchanged.
            viewModel.uiState
                .map { it.devices.find { d -> d.id == device.id } }
                .distinctUntilChanged { old, new ->
                    old?.percent == new?.percent &&
                    old?.pcnslot == new?.pcnslot &&
                    old?.lockStatus == new?.lockStatus
                }
                .collect {
                    // The first value matches what the first onGetTemplate call already shows, so
                    // it is skipped instead of causing an extra redraw.
                    if (isFirstEmit) {
                        isFirstEmit = false
                        return@collect
                    }
                    // Cancelling the pending job before relaunching merges updates less than 100
                    // ms apart into one invalidate. For example, values at 0, 40 and 90 ms give a
                    // single redraw at about 190 ms. The inner launch is a child of this lifecycle
                    // coroutine, so it stops with the screen.
                    invalidateJob?.cancel()
                    invalidateJob = launch {
                        delay(100)
                        invalidate()
                    }
                }
        }

        // Observe control result for toast feedback
        lifecycle.coroutineScope.launch {
            // Success shows a short toast and Error a long one, each followed by
            // clearControlResult. Any other result value is ignored.
            viewModel.controlResult.collect { result ->
                when (result) {
                    is DeviceControlResult.Success -> {
                        CarToast.makeText(carContext, result.message, CarToast.LENGTH_SHORT).show()
                        viewModel.clearControlResult()
                    }
                    is DeviceControlResult.Error -> {
                        CarToast.makeText(carContext, result.message, CarToast.LENGTH_LONG).show()
                        viewModel.clearControlResult()
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onGetTemplate(): ListTemplate {
        val builder = ItemList.Builder()
        // The constructor device is only a fallback for when its id is absent from the current
        // list.
        val currentDevice = viewModel.uiState.value.devices.find { it.id == device.id } ?: device
        // A lockStatus of 4 both appends this suffix and blocks the three movement rows below.
        val isLocked = if (currentDevice.lockStatus == 4) "- Cửa đang khoá" else ""

        builder.addItem(
            Row.Builder()
                .setTitle("Trạng Thái Cửa")
                .addText("${CarFunction.getDoorStatusText(currentDevice)} $isLocked")
                .build()
        )

        builder.addItem(
            Row.Builder()
                .setTitle("Mở Cửa")
                .setImage(CarFunction.getIcon(carContext, "door", 1))
                .setOnClickListener {
                    // This check uses the snapshot taken when the template was built. A tap after
                    // a lockStatus change but before the debounced redraw therefore acts on the
                    // older value.
                    if (currentDevice.lockStatus != 4) {
                        viewModel.controlDoor(currentDevice, 1)
                    } else {
                        CarToast.makeText(carContext, "Cửa bị khoá", CarToast.LENGTH_SHORT).show()
                    }
                }
                .build()
        )
        builder.addItem(
            Row.Builder()
                .setTitle("Dừng")
                .setImage(CarFunction.getIcon(carContext, "door", 3))
                .setOnClickListener {
                    if (currentDevice.lockStatus != 4) {
                        viewModel.controlDoor(currentDevice, 3)
                    } else {
                        CarToast.makeText(carContext, "Cửa bị khoá", CarToast.LENGTH_SHORT).show()
                    }
                }
                .build()
        )
        builder.addItem(
            Row.Builder()
                .setTitle("Đóng Cửa")
                .setImage(CarFunction.getIcon(carContext, "door", 2))
                .setOnClickListener {
                    if (currentDevice.lockStatus != 4) {
                        viewModel.controlDoor(currentDevice, 2)
                    } else {
                        CarToast.makeText(carContext, "Cửa bị khoá", CarToast.LENGTH_SHORT).show()
                    }
                }
                .build()
        )
        builder.addItem(
            Row.Builder()
                .setTitle("Khoá / Mở Khoá Cửa")
                .setImage(CarFunction.getIcon(carContext, "door", 4))
                .setOnClickListener {
                    // This row is never blocked. It sends 4 when lockStatus is not 4, and 5 when
                    // it is.
                    if (currentDevice.lockStatus != 4) {
                        viewModel.controlDoor(currentDevice, 4)
                    } else {
                        viewModel.controlDoor(currentDevice, 5)
                    }
                }
                .build()
        )

        return ListTemplate.Builder()
            .setSingleList(builder.build())
            .setTitle(currentDevice.name ?: "Cửa cuốn")
            .setHeaderAction(Action.BACK)
            .build()
    }
}
