/*
 * Runs one online/offline check round over a list of devices and reports which ones stayed silent.
 * startDeviceCheck records each device in three id-keyed maps and sets its status to unknown. It
 * then sends the info requests one after another and only afterwards starts a fixed timeout.
 * During that window, markDeviceResponded flags replies. When the timeout fires, it marks as
 * offline every device with neither a flag nor a recent message, and passes that list to the
 * callback.
 */
package com.cyrizo.device.data.states

import android.util.Log
import com.cyrizo.device.model.Device
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

object DeviceOnlineChecker {

    private const val TAG = "Quanne"
    /**
     * The offline window, counted from the moment the last request returns, not from the start of
     * the round.
     */
    private const val OFFLINE_TIMEOUT_MS = 10000L

    private var timeoutJob: Job? = null
    private var requestJob: Job? = null
    /**
     * These three maps share the same key set for one round and are read by markDeviceResponded
     * and the timeout coroutine.
     */
    private val pendingDevices = ConcurrentHashMap<String, Device>() // deviceId -> Device
    private val respondedDevices = ConcurrentHashMap<String, Boolean>() // deviceId -> hasResponded
    private val checkStartTime = ConcurrentHashMap<String, Long>() // deviceId -> checkStartTimestamp

    /**
     * kiểm tra online offline
     */
    fun startDeviceCheck(
        devices: List<Device>,
        scope: CoroutineScope,
        onDeviceInfoRequest: suspend (Device) -> Unit,
        onCheckComplete: (List<Device>) -> Unit,
        keepCurrentOfflineStatus: Boolean = false
    ) {
        Log.d(TAG, " Bắt đầu kiểm tra trạng thái ${devices.size} thiết bị (keepOffline: $keepCurrentOfflineStatus)")

        // Clears state and cancels any earlier round first, so replies and timeouts from an older
        // round cannot mark devices in this one.
        pendingDevices.clear()
        respondedDevices.clear()
        checkStartTime.clear()
        timeoutJob?.cancel()
        requestJob?.cancel()

        // xóa từ offlineDevices trong DeviceStateStore
        if (keepCurrentOfflineStatus) {
            DeviceStateStore.clearOfflineDevices()
            Log.d(TAG, "🗑️ Đã reset mảng offline, chuẩn bị kiểm tra lại")
        }

        val currentTime = System.currentTimeMillis()

        for (device in devices) {
            pendingDevices[device.id] = device
            respondedDevices[device.id] = false
            checkStartTime[device.id] = currentTime

            if (keepCurrentOfflineStatus) {
                val currentStatus = DeviceStateStore.getDeviceOnlineStatus(device.id)
                // Devices already known as offline (false) keep that status. Online or unknown
                // devices are reset to null until the timeout decides.
                if (currentStatus != false) {
                    DeviceStateStore.updateDeviceOnlineStatus(device, null)
                }
                Log.d(TAG, "Giữ trạng thái ${device.name}: $currentStatus")
            } else {
                DeviceStateStore.updateDeviceOnlineStatus(device, null)
            }
        }

        // Requests run sequentially in one coroutine. A failure for one device is logged and the
        // loop moves on to the next.
        requestJob = scope.launch {
            for (device in devices) {
                try {
                    onDeviceInfoRequest(device)
                } catch (e: Exception) {
                    Log.w(TAG, "Lỗi khi yêu cầu info cho thiết bị ${device.name}: ${e.message}")
                }
            }
            // If the round was cancelled while requests were running, this throws, so no timeout
            // is started for a stale round.
            ensureActive()
            startTimeout(scope, onCheckComplete)
        }
    }

    /**
     * ql nếu online
     */
    fun markDeviceResponded(deviceId: String) {
        // Ids outside the current round are ignored. A repeat reply for the same id sets the same
        // flag again but logs only the first one.
        if (pendingDevices.containsKey(deviceId)) {
            val hasResponded = respondedDevices[deviceId] ?: false
            respondedDevices[deviceId] = true

            val device = pendingDevices[deviceId]

            if (!hasResponded) {
                Log.d(TAG, "Quanne Thiết bị ${device?.name} ($deviceId) đã phản hồi lần đầu")
            }
        }
    }

    /**
     * CHECK BY LAST MESS
     */
    private fun hasDeviceRespondedRecently(deviceId: String, sinceTime: Long): Boolean {
        val lastMessageTime = DeviceStateStore.getLastMessageTimestamp(deviceId)
        // A message stamped exactly at the check start still counts as recent.
        return lastMessageTime != null && lastMessageTime >= sinceTime
    }

    /**
     * timeout kiểm tra online offline
     */
    private fun startTimeout(
        scope: CoroutineScope,
        onCheckComplete: (List<Device>) -> Unit,
    ) {
        timeoutJob = scope.launch {
            delay(OFFLINE_TIMEOUT_MS)

            Log.d(TAG, "Timeout ${OFFLINE_TIMEOUT_MS / 1000} giây - Kiểm tra thiết bị offline")

            val offlineDevices = mutableListOf<Device>()

            for ((deviceId, device) in pendingDevices) {
                // With no start time recorded, 0 is used, so any stored message timestamp counts
                // as recent.
                val startTime = checkStartTime[deviceId] ?: 0L
                // A device is online if either signal is present: an explicit reply flag or a
                // message at or after the start time.
                if (!hasDeviceRespondedRecently(deviceId, startTime) && respondedDevices[deviceId] != true) {
                    DeviceStateStore.updateDeviceOnlineStatus(device, false)
                    offlineDevices.add(device)

                }
                else {
                    val lastMsg = DeviceStateStore.getLastMessageTimestamp(deviceId)
                    Log.d(TAG, "Thiết bị ${device.name} ($deviceId) ONLINE (last message: ${lastMsg?.minus(startTime) ?: "N/A"}ms ago)")
                }
            }


            Log.d(TAG, "Kết quả: ${pendingDevices.size - offlineDevices.size} online, ${offlineDevices.size} offline")
            // Receives only the offline devices. The list is empty when every pending device
            // replied.
            onCheckComplete(offlineDevices)
        }
    }


    fun cancel() {
        timeoutJob?.cancel()
        // After clearing, later markDeviceResponded calls find no pending ids and do nothing.
        pendingDevices.clear()
        respondedDevices.clear()
        checkStartTime.clear()
        Log.d(TAG, "Đã hủy kiểm tra trạng thái thiết bị")
    }
}
