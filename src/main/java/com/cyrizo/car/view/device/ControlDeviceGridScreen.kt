/*
 * Renders the viewmodel's device list as a grid and routes each tap either to a control screen or
 * to a direct toggle. Two coroutines start in init: one redraws on every uiState emission, and the
 * other reacts to control results, redrawing on success, toasting on error and clearing the result
 * in both cases. onGetTemplate reads uiState.value on each call and builds every cell through
 * createGridItem. createGridItem picks the icon and decides what a tap does from deviceStatus and
 * root_type.
 */
package com.cyrizo.car.view.device

import androidx.car.app.CarContext
import androidx.car.app.CarToast
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.GridItem
import androidx.car.app.model.GridTemplate
import androidx.car.app.model.ItemList
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.cyrizo.car.model.DeviceControlResult
import com.cyrizo.car.utils.CarFunction
import com.cyrizo.car.view.device.subview.DoorControlScreen
import com.cyrizo.car.view.device.subview.GateControlScreen
import com.cyrizo.car.view.device.subview.GateHubControlScreen
import com.cyrizo.car.viewmodel.MainViewModel
import com.cyrizo.device.constants.DeviceTypes
import com.cyrizo.device.model.Device
import kotlinx.coroutines.launch

class ControlDeviceGridScreen(
    private val ctx: CarContext,
    val viewModel: MainViewModel
) : Screen(ctx) {

    init {
        // Collect UI state for re-rendering
        lifecycle.coroutineScope.launch {
            viewModel.uiState.collect { invalidate() }
        }

        // Listen control results
        // This grid is never pushed: it lends its template to the screen on top when it is built.
        // Results are only collected while that screen is started, so a screen pushed over it
        // handles its own results.
        val shownBy = screenManager.top
        lifecycle.coroutineScope.launch {
            // repeatOnLifecycle cancels the inner collect whenever shownBy falls below STARTED and
            // restarts it when shownBy starts again, while the outer launch is tied to this
            // screen's own lifecycle scope.
            shownBy.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.controlResult.collect { event ->
                when (event) {
                    is DeviceControlResult.Success -> {
                        // A success only triggers a redraw, so any change it causes appears
                        // through the next onGetTemplate read of uiState.
                        invalidate()
                        viewModel.clearControlResult()
                    }
                    is DeviceControlResult.Error -> {
                        CarToast.makeText(
                            carContext,
                            event.message,
                            CarToast.LENGTH_SHORT
                        ).show()
                        // Both handled branches clear the stored result after acting on it, and
                        // any other result value is ignored and left in place.
                        viewModel.clearControlResult()
                    }
                    else -> Unit
                }
            }
            }
        }
    }

    override fun onGetTemplate(): GridTemplate {
        val uiState = viewModel.uiState.value
        val itemList = ItemList.Builder()

        if (uiState.devices.isEmpty()) {
            // With no devices the grid shows a no-items message in place of cells.
            itemList.setNoItemsMessage("Chưa có thiết bị nào")
        } else {
            uiState.devices.forEach { device ->
                itemList.addItem(createGridItem(device))
            }
        }

        return GridTemplate.Builder()
            .setTitle("Danh sách thiết bị")
            .setHeaderAction(Action.APP_ICON)
            .setSingleList(itemList.build())
            .setLoading(uiState.isLoading)
            .build()
    }

    // ============================================================
    // GRID ITEM
    // ============================================================
    fun createGridItem(device: Device): GridItem {
        // Lock status 4 selects the alternate (open) icon
        val imgMedium =
            CarFunction.getDeviceIcon(
                carContext,
                device.type_user,
                device.root_type,
                device.lockStatus == 4
            )

        // Each cell shows the device name, a status line from getTextStatusDevice, and the icon
        // chosen above.
        return GridItem.Builder()
            .setImage(imgMedium, GridItem.IMAGE_TYPE_LARGE)
            .setTitle(device.name)
            .setText(CarFunction.getTextStatusDevice(device))
            .setOnClickListener {
                // A device whose deviceStatus is false only gets a disconnected toast, and any
                // other value lets the tap proceed.
                when (device.deviceStatus) {
                    false -> {
                        CarToast.makeText(carContext, "Thiết bị mất kết nối", CarToast.LENGTH_SHORT).show()
                    }
                    else -> {
                        // The sets are checked in order and the first match wins, so a root_type
                        // found in both doorTypes and gateTypes opens DoorControlScreen.
                        when {
                            DeviceTypes.doorTypes.contains(device.root_type) -> {
                                // Each pushed control screen receives the same viewModel and
                                // device as this grid.
                                screenManager.push(DoorControlScreen(carContext, viewModel, device))
                            }
                            DeviceTypes.gateHubTypes.contains(device.root_type) -> {
                                screenManager.push(GateHubControlScreen(carContext, viewModel, device))
                            }
                            DeviceTypes.gateTypes.contains(device.root_type) -> {
                                screenManager.push(GateControlScreen(carContext, viewModel, device))
                            }
                            else -> {
                                // Instant command device
                                viewModel.toggleDevice(device)
                            }
                        }
                    }
                }
            }
            .build()
    }
}
