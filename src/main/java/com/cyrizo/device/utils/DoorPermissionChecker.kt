package com.cyrizo.device.utils

import com.cyrizo.device.model.Device
import com.cyrizo.device.model.User
import java.util.Calendar
import kotlinx.serialization.json.Json

object DoorPermissionChecker {

    /**
     * Kiểm tra quyền truy cập của user với một door dựa trên limit_use
     * @param user User cần kiểm tra
     * @param device Door cần kiểm tra
     * @return true nếu có quyền, false nếu không có quyền
     */
    fun checkDoorPermission(user: User?, device: Device): Boolean {
        // A missing user is denied even when the door has no limits.
        if (user == null) return false
        
        // Nếu limit_use trống hoặc null thì có toàn quyền
        if (device.limit_use.isNullOrEmpty()) return true
        
        // Minute precision, in the device's default time zone.
        val currentTimeMinutes = getCurrentTimeInMinutes()
        var hasPermission = false
        // User không nằm trong khung giờ giới hạn nào thì có toàn quyền
        var hasAccessNoTime = true
        try {

            val json = Json { ignoreUnknownKeys = true } // Bật chế độ bỏ qua key lạ
            val decodedList = json.decodeFromString<List<TimeLimit>>(device.limit_use!!) // Dùng !! vì đã check null ở trên
            
            for (timeLimit in decodedList) {
                // Kiểm tra user có trong danh sách không
                if (timeLimit.user.contains(user.id)) {
                    // Check map user có trong time này 
                    val startTime = convertTimeToMinutes(timeLimit.time_start)
                    val endTime = convertTimeToMinutes(timeLimit.time_end)

                    // Xử lý khung giờ "xuyên đêm" (ví dụ 22:00 đến 06:00)
                    val isTimeValid = if (startTime > endTime) {
                        // An overnight window wraps midnight, with both ends inclusive. For
                        // 22:00–06:00 (1320..360), both 23:30 (1410) and 05:00 (300) pass.
                        currentTimeMinutes >= startTime || currentTimeMinutes <= endTime
                    } else {
                        // Có quyền vào door
                        currentTimeMinutes in startTime..endTime
                    }
                    
                    if (isTimeValid) {
                        hasPermission = true
                    }
                    hasAccessNoTime = false
                }
            }
            // A user listed in any window is allowed only if some window covers the current time.
            // A user listed in none of them is allowed.
            return hasPermission || hasAccessNoTime
        } catch (e: Exception) {
            println("Error parsing limit_use: ${e.message}")
            // A malformed limit_use denies everyone instead of granting access.
            return false
        }
    }

    /**
     * Lấy thời gian hiện tại tính bằng phút từ 00:00
     */
    private fun getCurrentTimeInMinutes(): Int {
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        return hour * 60 + minute
    }

    /**
     * Chuyển đổi thời gian từ chuỗi "HH:mm" sang phút
     */
    private fun convertTimeToMinutes(time: String): Int {
        try {
            val parts = time.split(":")
            val hours = parts[0].toInt()
            val minutes = parts[1].toInt()
            return hours * 60 + minutes
        } catch (e: Exception) {
            // An unparsable time, such as one without a colon, counts as 00:00.
            return 0
        }
    }
}
