package com.cyrizo.device.model

import kotlinx.serialization.json.Json
import kotlinx.serialization.decodeFromString

fun GateSensorType.parseGatewayChildInfo(): MeshChildInfo? {
    return try {
        // Only the "gateway_child_info" entry holds MeshChildInfo JSON; any other key yields null.
        if (this.meta_key == "gateway_child_info") {
            // Unknown fields in the stored JSON are skipped instead of failing the decode.
            Json {
                ignoreUnknownKeys = true
            }.decodeFromString<MeshChildInfo>(this.value)
        } else {
            null
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Extension function để parse gateway_child_info thành MeshChildInfo
 * @return MeshChildInfo object hoặc null nếu không tìm thấy hoặc parse lỗi
 */
fun Device.getMeshChildInfo(): MeshChildInfo? {
    return try {
        this.gateway_child_info?.value?.let { jsonString ->
            Json {
                ignoreUnknownKeys = true
            }.decodeFromString<MeshChildInfo>(jsonString)
        }
    } catch (e: Exception) {
        // Malformed JSON or a missing required field returns null, same as an absent entry.
        e.printStackTrace()
        null
    }
}

/**
 * Extension function để lấy netkey từ gateway_child_info
 * @return netkey string hoặc null nếu không tìm thấy
 */
fun Device.getNetkey(): String? {
    return this.getMeshChildInfo()?.netkey
}

/**
 * Extension function để lấy appkey từ gateway_child_info
 * @return appkey string hoặc null nếu không tìm thấy
 */
fun Device.getAppkey(): String? {
    return this.getMeshChildInfo()?.appkey
}
