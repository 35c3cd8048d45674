package com.cyrizo.car

import android.content.Intent
import android.util.Log
import androidx.car.app.Screen
import androidx.car.app.Session
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.cyrizo.car.carmodule.CarDataChangeModule
import com.cyrizo.car.utils.NetworkMonitor
import com.cyrizo.car.view.MainTabScreen
import com.cyrizo.car.view.PremiumRequiredScreen
import com.cyrizo.car.viewmodel.MainViewModel
import com.cyrizo.device.data.DeviceStorage
import com.cyrizo.device.data.mqtt.MqttManager
import com.cyrizo.device.data.states.DeviceOnlineChecker
import com.cyrizo.device.data.states.DeviceStateStore
import com.iot.secure.HunonicSecureNative
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Car app session. Only a signed-in premium user gets the main screen; any other user gets
 * PremiumRequiredScreen. Everything started here is torn down in onDestroy.
 */
class CarSession : Session(), DefaultLifecycleObserver {

    private lateinit var vm: MainViewModel
    private var hasInitialInternet = false
    private var networkMonitor: NetworkMonitor? = null
    private var mainScreen: MainTabScreen? = null
    private var userDataListener: ((String) -> Unit)? = null
    private var lastUserChangeTime: Long = 0

    /**
     * SupervisorJob keeps one failed child from cancelling the others. Dispatchers.Main makes the
     * listener and monitor callbacks touch vm on the main thread. The scope is cancelled in
     * onDestroy.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    init { lifecycle.addObserver(this) }

    override fun onCreateScreen(intent: Intent): Screen {
        // Native init and storage init must both run before getCurrentUser reads stored data.
        HunonicSecureNative.nativeInitApp(carContext)
        DeviceStorage.init("${carContext.filesDir.absolutePath}/mmkv")

        // Check premium user trước khi cho phép vào app
        val currentUser = DeviceStorage.getCurrentUser()
        // vm is only assigned after this check. On the premium-screen path no listener or MQTT
        // work is set up, so nothing reads vm.
        if (currentUser == null || !currentUser.is_premium) {
            Log.w("CarSession", "User không phải premium hoặc chưa đăng nhập - Từ chối truy cập Android Auto")
            // Hiển thị màn hình thông báo yêu cầu premium
            return PremiumRequiredScreen(carContext)
        }

        Log.d("CarSession", "User premium xác nhận - Cho phép truy cập Android Auto")

        // Takes the first MQTT entry. An empty list throws here, before any MQTT setup.
        val mqttEntry = HunonicSecureNative.getMqttInfo()[0]
        vm = MainViewModel()

        // Debug: Kiểm tra house ID
        val currentHouseId = DeviceStorage.getCurrentHouseId()
        Log.d("CarSession", "Current house ID: ${currentHouseId}")
        vm.getDevices()

        // Khởi tạo NetworkMonitor và kiểm tra internet ban đầu
        networkMonitor = NetworkMonitor(carContext)
        // Only assigned here, so later reads reflect internet state at session start. The network
        // callbacks below never update it.
        hasInitialInternet = networkMonitor?.checkInternetUsable() == true
        Log.d("CarSession", "Internet ban đầu: ${if (hasInitialInternet) "USABLE" else "NOT USABLE"}")

        // Must precede connect() in the coroutine below.
        MqttManager.init(carContext, mqttEntry.tcp, "car")

        // Kết nối MQTT trước
        scope.launch {
            try {

                val connected = MqttManager.connect(mqttEntry.username, mqttEntry.password)
                if (connected) {
                    println("MQTT Connected")
                    // Subscribing, the online check and network monitoring only start after a
                    // successful connect. On failure or an exception, none of them run.
                    vm.connectAndSubscribe()

                    // Kiểm tra internet trước khi kiểm tra trạng thái thiết bị
                    if (!hasInitialInternet) {
                        Log.w("CarSession", "Không có internet - Set tất cả thiết bị OFFLINE")
                        setAllDevicesOffline()
                    } else {
                        startDeviceOnlineCheck()
                    }

                    // Bắt đầu theo dõi thay đổi internet
                    startNetworkMonitoring()
                } else {
                    println(" MQTT Connection failed")
                }
            } catch (e: Exception) {
                println(" MQTT Error: ${e.message}")
            }
        }
        // Runs synchronously, before the launched coroutine, because Dispatchers.Main posts the
        // launch to run later.
        run {
            val devices = vm.getDevices() ?: emptyList()
            DeviceStateStore.getFullDeviceList(devices)
        }

        // Đăng ký lắng nghe thay đổi dữ liệu user
        setupUserDataChangeListener()

        // Trả về main screen sau khi check premium thành công
        return MainTabScreen(carContext, vm).also { mainScreen = it }
    }

    /**
     * Đăng ký lắng nghe thay đổi user data qua CarDataChangeModule
     */
    private fun setupUserDataChangeListener() {
        // Only "user" events are handled; other data types are ignored.
        userDataListener = { dataType ->
            if (dataType == "user") {
                Log.d("CarSession", "📢 Nhận được sự kiện user data changed")
                handleUserDataChanged()
            }
        }

        // The same lambda instance is kept so onDestroy can remove it.
        CarDataChangeModule.addListener(userDataListener!!)
    }

    /**
     * Xử lý khi user data thay đổi - kiểm tra premium status và refresh màn hình
     */
    private fun handleUserDataChanged() {
        val now = System.currentTimeMillis()
        // Debounces events within 500 ms of the last accepted one. Accepted at 1000, then 1300 is
        // dropped and 1600 is accepted. The first event always passes, since the field starts at
        // 0.
        if (now - lastUserChangeTime < 500) {
            return
        }
        lastUserChangeTime = now


        scope.launch {
            try {
                val currentUser = DeviceStorage.getCurrentUser()

                // Check premium status
                if (currentUser == null) {
                    Log.w("CarSession", "user trống k reset màn hình")
                    // The car app is closed rather than swapping screens. A new session's
                    // onCreateScreen repeats the premium check.
                    carContext.finishCarApp()
                    return@launch
                }

                if (!currentUser.is_premium) {
                    Log.w("CarSession", "user k còn là pre, reset màn hình")
                    carContext.finishCarApp()
                    return@launch
                }

                // User vẫn là premium
                if (mainScreen == null) {
                    Log.i("CarSession", "user là pre - chuyển sang màn hình chính")
                    // mainScreen is null when this session started on the premium-required screen,
                    // so closing lets a new session build the main screen.
                    carContext.finishCarApp()
                    return@launch
                }

                // main có là pre
                Log.i("CarSession", "user là pre - refresh màn hình")


                // Load lại devices (dữ liệu mới)
                vm.loadDevices()

                // Khởi động lại kiểm tra online nếu có internet
                if (hasInitialInternet) {
                    // Cancels the running check first so two checks never run at once.
                    DeviceOnlineChecker.cancel()
                    startDeviceOnlineCheck()
                }

                // Invalidate để trigger onGetTemplate() được gọi lại
                // và lấy dữ liệu mới nhất
                mainScreen?.invalidate()

                Log.d("CarSession", "refresh sucess")

            } catch (e: Exception) {
                Log.e("CarSession", "loi khi xu ly user: ${e.message}", e)
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        // Hủy đăng ký listener
        userDataListener?.let { CarDataChangeModule.removeListener(it) }
        // Nulled so a later destroy does not remove it again.
        userDataListener = null

        // Clear reference để tránh memory leak
        mainScreen = null

        // Dừng theo dõi internet và kiểm tra trạng thái thiết bị
        networkMonitor?.stopMonitoring()
        // Checks and MQTT are stopped before the scope is cancelled. scope.cancel also drops any
        // queued launches.
        DeviceOnlineChecker.cancel()
        MqttManager.release()
        scope.cancel()
    }

    /**
     * Checks the device list as it is at call time; a null list counts as empty.
     */
    private fun startDeviceOnlineCheck() {
        val devices = vm.getDevices() ?: emptyList()
        Log.d("CarSession", " Bắt đầu kiểm tra trạng thái ${devices.size} thiết bị")

        DeviceOnlineChecker.startDeviceCheck(
            devices = devices,
            scope = scope,
            onDeviceInfoRequest = { device ->
                vm.requestCarInfo(device)
            },
            onCheckComplete = { offlineDevices ->
                Log.d("Tamne", " Hoàn thành kiểm tra: ${offlineDevices.size} thiết bị offline")
                
                // Log các thiết bị offline cho debug
                offlineDevices.forEach { device ->
                    Log.w("CarSession", " Thiết bị offline: ${device.name} (${device.id})")
                }
                
                // Refresh UI để hiển thị trạng thái offline
                vm.loadDevices()
            }
        )
    }
    
    /**
     * Set tất cả thiết bị là offline khi không có internet
     */
    private fun setAllDevicesOffline() {
        val devices = vm.getDevices() ?: emptyList()
        
        // With no devices nothing is updated, but loadDevices still refreshes the UI.
        devices.forEach { device ->
            DeviceStateStore.updateDeviceOnlineStatus(device, false)
        }
        
        Log.w("CarSession", " Đã set ${devices.size} thiết bị OFFLINE do không có internet")
        
        // Refresh UI để hiển thị trạng thái offline
        vm.loadDevices()
    }
    
    // Theo dõi thay đổi internet
    private fun startNetworkMonitoring() {
        // After internet returns, the check runs with keepCurrentOfflineStatus = true, unlike
        // startDeviceOnlineCheck.
        networkMonitor?.startMonitoring(
            onInternetAvailable = {
                Log.i("CarSession", " Internet khả dụng - Bắt đầu kiểm tra lại thiết bị (giữ trạng thái offline)")

                // Kiểm tra lại thiết bị với trạng thái đã được reset
                scope.launch {
                    // Hủy kiểm tra cũ nếu có
                    DeviceOnlineChecker.cancel()

                    // Lấy danh sách thiết bị hiện tại (giữ nguyên trạng thái offline)
                    val devices = vm.getDevices() ?: emptyList()
                    Log.d("CarSession", "🔍 Bắt đầu kiểm tra trạng thái ${devices.size} thiết bị")

                    // Bắt đầu kiểm tra với trạng thái đã được reset
                    DeviceOnlineChecker.startDeviceCheck(
                        devices = devices,
                        scope = scope,
                        onDeviceInfoRequest = { device ->
                            vm.requestCarInfo(device)
                        },
                        onCheckComplete = { offlineDevices ->
                            Log.d("Tamne", "Hoàn thành kiểm tra: ${offlineDevices.size} thiết bị offline")
                            
                            // Log các thiết bị offline cho debug
                            offlineDevices.forEach { device ->
                                Log.w("CarSession", "Thiết bị offline: ${device.name} (${device.id})")
                            }
                            
                            // Refresh UI để hiển thị trạng thái offline


                            vm.loadDevices()
                        },
                        keepCurrentOfflineStatus = true
                    )
                }
            },
            onInternetLost = {
                Log.w("CarSession", " Mất internet - Set tất cả thiết bị OFFLINE")

                // Set tất cả thiết bị thành offline
                scope.launch {
                    // Launched in scope so it runs on Main and stops when the session is
                    // destroyed.
                    setAllDevicesOffline()
                }
            }
        )
    }
}
