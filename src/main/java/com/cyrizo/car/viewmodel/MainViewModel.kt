/*
 * Keeps the car screen's UI state and turns repository calls and store events into StateFlows that
 * the UI observes. Device lists go from the repository through DeviceStateStore.getFullDeviceList
 * into uiState. They are reloaded whenever the store's state or online-status flow emits, or when
 * CarDataChangeModule reports a "devices" change. The toggle, door and both gate controls share
 * one sequence: set controlResult to Loading, check permission (not for toggle), send the command,
 * then wait up to 6 s for a fresh message timestamp from the device. If none arrives, the device
 * is marked offline. The listener registered in init must be removed with the same lambda in
 * onCleared.
 */
package com.cyrizo.car.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrizo.car.carmodule.CarDataChangeModule
import com.cyrizo.car.model.CarRepository
import com.cyrizo.car.model.CarUiState
import com.cyrizo.car.model.DeviceControlResult
import com.cyrizo.device.data.DeviceStorage
import com.cyrizo.device.data.states.DeviceStateStore
import com.cyrizo.device.model.Device
import com.cyrizo.device.model.SceneCollection
import com.cyrizo.device.utils.DoorPermissionChecker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The repository defaults to a new CarRepository, so a caller can pass its own instance instead.
 */
class MainViewModel(private val repository: CarRepository = CarRepository()) : ViewModel() {

    /**
     * Written only through update { copy(...) }, so coroutines launched by loadDevices,
     * connectAndSubscribe and setActiveTab each change their own fields without overwriting the
     * others.
     */
    private val _uiState = MutableStateFlow(CarUiState())
    val uiState: StateFlow<CarUiState> = _uiState.asStateFlow()

    // Control result for toggle feedback
    private val _controlResult = MutableStateFlow<DeviceControlResult?>(null)
    /**
     * Holds one result for all control calls. A newer call overwrites an older one's value, and
     * the result stays until clearControlResult sets it back to null.
     */
    val controlResult: StateFlow<DeviceControlResult?> = _controlResult.asStateFlow()

    private val _collections = MutableStateFlow<List<SceneCollection>>(emptyList())
    /**
     * Filled by loadCollections. It holds an empty list when the repository returns null.
     */
    val collections: StateFlow<List<SceneCollection>> = _collections.asStateFlow()

    /**
     * Only one callback is held, and it runs only after a "collections" event.
     */
    private var onDataChangedCallback: (() -> Unit)? = null
    // Kept so onCleared can remove the same lambda from CarDataChangeModule.
    private var carDataChangeListener: ((String) -> Unit)? = null

    /**
     * Both calls start work at construction. The store collectors live until viewModelScope is
     * cancelled, and the external listener lives until onCleared removes it.
     */
    init {
        observeDeviceStateChanges()
        setupCarDataChangeListener()
    }

    // ===================== Data Change Listener =====================
    private fun setupCarDataChangeListener() {
        // Each event is handled in its own coroutine in viewModelScope. "devices" reloads the list
        // and re-subscribes, "collections" reloads collections and notifies the callback, and any
        // other type is only logged.
        carDataChangeListener = { type ->
            Log.d("MainViewModel", "nhận sự kiện thay đổi dữ liệu: $type")

            viewModelScope.launch {
                if (type == "devices") {
                    loadDevices()
                    // loadDevices and connectAndSubscribe each launch their own coroutine, so this
                    // line does not wait for the reload to finish; both run concurrently.
                    connectAndSubscribe()
                } else if (type == "collections") {
                    loadCollections()
                    onDataChangedCallback?.invoke()
                }else{
                    Log.d("MainViewModel", "loi type: $type")
                }

            }
        }
        // The non-null assertion holds because the field was assigned on the line above.
        CarDataChangeModule.addListener(carDataChangeListener!!)
    }

    // ===================== Load Data =====================
    fun loadDevices() {
        viewModelScope.launch {
            // isLoading is true only while the fetch runs. It is cleared in the same update that
            // stores the new list.
            _uiState.update { it.copy(isLoading = true) }
            // A null list from the repository is treated as empty, so the store is still asked for
            // a full list.
            val rawDevices = getDevices() ?: emptyList()
            // uiState receives whatever DeviceStateStore.getFullDeviceList returns for the raw
            // list, not the raw list itself.
            val fullDevices = DeviceStateStore.getFullDeviceList(rawDevices)
            _uiState.update { it.copy(devices = fullDevices, isLoading = false) }
        }
    }

    fun getCollectionSuggest() = repository.getCollectionSuggestInHouse()

    /**
     * Each call asks the repository again; the result is not cached in this class.
     */
    fun getDevices() = repository.getDevicesInHouse()

    fun loadCollections() {
        viewModelScope.launch {
            // A null result becomes an empty list, so the collections flow never holds null.
            _collections.value = repository.getCollectionSuggestInHouse() ?: emptyList()
        }
    }

    fun setOnDataChangedCallback(callback: () -> Unit) {
        onDataChangedCallback = callback
    }

    override fun onCleared() {
        super.onCleared()
        // This call takes no argument, unlike the CarDataChangeModule removal below.
        DeviceStorage.removeOnDataChangeListener()
        // Removal needs the same lambda instance that was added, which is why it is kept in a
        // field.
        carDataChangeListener?.let { CarDataChangeModule.removeListener(it) }
    }

    suspend fun subscribeAllCarDevices() {
        // A null list is passed on unchanged; how it is handled is left to subscribeAllDevices.
        val deviceList = getDevices()
        repository.subscribeAllDevices(deviceList)
    }

    suspend fun requestAllCarDevicesInfo() {
        // A null list ends the call, and no requests are sent.
        val deviceList = getDevices() ?: return
        // Requests run one after another: each suspends until the repository returns before the
        // next device starts.
        deviceList.forEach { device ->
            requestCarInfo(device)
        }
    }

    suspend fun requestCarInfo(device: Device) {
        repository.requestInfo(device)
    }

    suspend fun sendCarCommand(device: Device, command: String): Boolean {
        return repository.sendCmd(device, command)
    }

    suspend fun controlCarTurnOnOff(device: Device, actId: Int = 0): Boolean {
        return repository.controlTurnOnOff(device, actId)
    }

    // ===================== MQTT Connection =====================
    fun connectAndSubscribe() {
        viewModelScope.launch {
            try {
                // Fetched separately from the fetch done inside subscribeAllCarDevices.
                val deviceList = getDevices()

                // Subscribe to devices
                subscribeAllCarDevices()


                // Request data, once per root device
                val uniqueDevices = deviceList?.distinctBy { it.root_id }
                // distinctBy keeps the first device for each root_id. For example, devices with
                // root_ids A, A, B lead to two requests, one for A and one for B. A null list
                // stays null.
                repository.requestAllDevicesInfo(uniqueDevices)

                // Set once the subscribe and request calls return without throwing.
                _uiState.update { it.copy(isConnected = true) }

            } catch (e: Exception) {
                Log.e("MainViewModel", "MQTT connection error", e)
                // Any exception from subscribing or requesting ends up here. It sets isConnected
                // to false and stores the message for the UI.
                _uiState.update { it.copy(isConnected = false, errorMessage = "MQTT Error: ${e.message}") }
            }
        }
    }

    // ===================== Device Control =====================
    fun toggleDevice(device: Device) {
        viewModelScope.launch {
            // Loading is set before any work so the UI can show progress at once.
            _controlResult.value = DeviceControlResult.Loading

            try {
                // Captured before the command is sent, so a reply that arrives while the send is
                // still running still counts as a response.
                val startTime = System.currentTimeMillis()
                val success = controlCarTurnOnOff(device, 0)

                if (!success) {
                    _controlResult.value = DeviceControlResult.Error("Điều khiển thất bại")
                    // Leaves only this coroutine, and controlResult keeps the Error value.
                    return@launch
                }

                val responded = waitForDeviceResponse(device.id, startTime)

                if (responded) {
                    _controlResult.value = DeviceControlResult.Success("")
                } else {
                    // A fresh raw list is fetched for the offline marking rather than reusing
                    // uiState.
                    val rawDevices = repository.getDevicesInHouse() ?: emptyList()
                    DeviceStateStore.markDeviceOfflineOnControlTimeout(device, rawDevices)
                    _controlResult.value = DeviceControlResult.Error("Mất kết nối với thiết bị")
                }

            } catch (e: Exception) {
                Log.e("MainViewModel", "Device toggle error", e)
                _controlResult.value = DeviceControlResult.Error("Error: ${e.message}")
            }
        }
    }

    // ===================== UI Actions =====================
    fun setActiveTab(tabId: String) {
        // Only activeTabId changes; every other field is copied unchanged.
        _uiState.update { it.copy(activeTabId = tabId) }
    }

    fun clearControlResult() {
        _controlResult.value = null
    }

    fun runCollection(collection: SceneCollection) {
        viewModelScope.launch {
            try {
                // The id is passed as a string. Success and failure are only logged, and
                // controlResult is not touched.
                repository.runCollection(
                    collection.id.toString(),
                ).onSuccess { message ->
                    Log.d("MainViewModel", "Collection executed: ${collection.name}")
                }.onFailure { error ->
                    Log.e("MainViewModel", "Collection failed: ${error.message}")
                }
            } catch (e: Exception) {
                Log.e("MainViewModel", "Collection error: ${e.message}")
            }
        }
    }

    // ===================== Helper Functions =====================
    private fun observeDeviceStateChanges() {
        // Each emission launches a new loadDevices coroutine, so a burst of changes can run
        // several reloads that overlap; the last update written wins.
        viewModelScope.launch {
            DeviceStateStore.state.collect {
                loadDevices()
            }
        }
        viewModelScope.launch {
            // A separate collector, so online-status changes reload the list even when the state
            // flow does not emit.
            DeviceStateStore.onlineStatus.collect {
                println("📡 [MainViewModel] Device online status changed")
                loadDevices()
            }
        }
    }

    // Waits up to 6 s for a message from the device at or after startTime
    private suspend fun waitForDeviceResponse(deviceId: String, startTime: Long): Boolean {

        // first() suspends until some emitted map has an entry for deviceId at or after startTime,
        // and the block then yields true. If the 6000 ms timeout hits first, withTimeoutOrNull
        // gives null, which becomes false. For example, with startTime 1000, a map holding 990 for
        // the device is skipped, and a later map holding 1500 returns true.
        return withTimeoutOrNull(6000L) {
            DeviceStateStore.lastMessageTimestamp
                .filter { timestampMap ->
                    val deviceTimestamp = timestampMap[deviceId]
                    deviceTimestamp != null && deviceTimestamp >= startTime
                }
                .first()
            true
        } ?: false
    }

    // ===================== Door Control =====================
    
    /**
     * Điều khiển cửa (DoorDevice)
     * @param action: 1=Mở, 2=Đóng, 3=Dừng, 4=Khóa, 5=Mở khóa
     */
    fun controlDoor(device: Device, action: Int) {
        viewModelScope.launch {
            // Set before the permission check, so a denial replaces Loading with an Error.
            _controlResult.value = DeviceControlResult.Loading

            try {
                // Get current logged-in user
                val currentUser = DeviceStorage.getCurrentUser()
                
                // Check permission before operation
                val hasPermission = DoorPermissionChecker.checkDoorPermission(currentUser, device)
                
                // The command is sent only when the check passes; a denial returns before any
                // repository call.
                if (!hasPermission) {
                    _controlResult.value = DeviceControlResult.Error("Bạn không thể điều khiển trong khoảng thời gian này!")
                    return@launch
                }

                // Taken after the permission check and before sending, so the wait only accepts
                // replies to this command.
                val startTime = System.currentTimeMillis()
                val success = repository.controlDoor(device, action)

                if (!success) {
                    _controlResult.value = DeviceControlResult.Error("Điều khiển thất bại")
                    return@launch
                }

                val responded = waitForDeviceResponse(device.id, startTime)

                if (responded) {
                    // Labels exist only for actions 1 to 5, and any other value gets the generic
                    // label. For example, action 4 produces "Khóa cửa thành công".
                    val actionName = when (action) {
                        1 -> "Mở cửa"
                        2 -> "Đóng cửa"
                        3 -> "Dừng"
                        4 -> "Khóa cửa"
                        5 -> "Mở khóa"
                        else -> "Điều khiển"
                    }
                    _controlResult.value = DeviceControlResult.Success("$actionName thành công")
                } else {
                    val rawDevices = repository.getDevicesInHouse() ?: emptyList()
                    // Same timeout handling as toggleDevice: the device is marked offline and an
                    // Error is set.
                    DeviceStateStore.markDeviceOfflineOnControlTimeout(device, rawDevices)
                    _controlResult.value = DeviceControlResult.Error("Mất kết nối với thiết bị")
                }

            } catch (e: Exception) {
                Log.e("MainViewModel", "Door control error", e)
                _controlResult.value = DeviceControlResult.Error("Lỗi: ${e.message}")
            }
        }
    }

    // ===================== Sliding Gate Control =====================
    /**
     * Điều khiển cổng cuốn 2 hàng (GateHubDevice)
     * @param action: 0=Mở cổng, 1=Đóng cổng, 2=Dừng
     */
    fun controlGateHub(device: Device, action: Int) {
        viewModelScope.launch {
            _controlResult.value = DeviceControlResult.Loading

            try {
                // Get current logged-in user
                val currentUser = DeviceStorage.getCurrentUser()
                
                // Check permission before operation
                val hasPermission = DoorPermissionChecker.checkDoorPermission(currentUser, device)
                
                // Uses the same door permission check as controlDoor.
                if (!hasPermission) {
                    _controlResult.value = DeviceControlResult.Error("Bạn không thể điều khiển trong khoảng thời gian này!")
                    return@launch
                }

                val startTime = System.currentTimeMillis()
                val success = repository.controlGateHub(device, action)

                if (!success) {
                    _controlResult.value = DeviceControlResult.Error("Điều khiển thất bại")
                    return@launch
                }

                val responded = waitForDeviceResponse(device.id, startTime)

                if (responded) {
                    // Gate hub actions use 0 to 2, unlike the door's 1 to 5. For example, action 1
                    // gives "Đóng cổng thành công".
                    val actionName = when (action) {
                        0 -> "Mở cổng"
                        1 -> "Đóng cổng"
                        2 -> "Dừng"
                        else -> "Điều khiển"
                    }
                    _controlResult.value = DeviceControlResult.Success("$actionName thành công")
                } else {
                    val rawDevices = repository.getDevicesInHouse() ?: emptyList()
                    DeviceStateStore.markDeviceOfflineOnControlTimeout(device, rawDevices)
                    _controlResult.value = DeviceControlResult.Error("Mất kết nối với thiết bị")
                }

            } catch (e: Exception) {
                Log.e("MainViewModel", "Gate control error", e)
                _controlResult.value = DeviceControlResult.Error("Lỗi: ${e.message}")
            }
        }
    }
    // ===================== Sliding Gate Control =====================
    /**
     * Điều khiển cổng co kéo (GateDevice)
     */
    fun controlGate(device: Device, action: Int) {
        viewModelScope.launch {
            _controlResult.value = DeviceControlResult.Loading

            try {
                // Get current logged-in user
                val currentUser = DeviceStorage.getCurrentUser()

                // Check permission before operation
                val hasPermission = DoorPermissionChecker.checkDoorPermission(currentUser, device)

                if (!hasPermission) {
                    _controlResult.value = DeviceControlResult.Error("Bạn không thể điều khiển trong khoảng thời gian này!")
                    return@launch
                }

                val startTime = System.currentTimeMillis()
                // The action goes to the repository unchanged; this method puts no range on it.
                val success = repository.controlGate(device, action)

                if (!success) {
                    _controlResult.value = DeviceControlResult.Error("Điều khiển thất bại")
                    return@launch
                }

                val responded = waitForDeviceResponse(device.id, startTime)

                if (responded) {
                    // The success text is fixed here, whatever the action value.
                    _controlResult.value = DeviceControlResult.Success("Điều khiển thành công")
                } else {
                    val rawDevices = repository.getDevicesInHouse() ?: emptyList()
                    // A timeout leads to the same offline marking and Error as the other controls.
                    DeviceStateStore.markDeviceOfflineOnControlTimeout(device, rawDevices)
                    _controlResult.value = DeviceControlResult.Error("Mất kết nối với thiết bị")
                }

            } catch (e: Exception) {
                Log.e("MainViewModel", "Gate control error", e)
                _controlResult.value = DeviceControlResult.Error("Lỗi: ${e.message}")
            }
        }
    }
}
