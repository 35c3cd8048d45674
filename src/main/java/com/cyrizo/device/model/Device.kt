package com.cyrizo.device.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonElement

/**
 * Every property has a default, so JSON missing any key still decodes. Keys match property names
 * exactly, except deviceStatus, stored as DeviceStatus. It defaults to false, not null, when absent.
 */
@Serializable
data class Device(
    val name : String = "",
    val topicsub : String = "",
    val topicpub : String= "",
    val id : String= "",
    val mgs : String? = null,
    val root_type : String= "",
    val root_id : String= "",
    val num_device : Int? = null,
    val index_in_root : String? = null,
    val value : String? = null,
    val typeConnection : String? = null,
    val netkey : String? = null,
    val appkey : String? = null,
    val topicPubGateway : String? = null,
    val type_user : String? = null,
    val percent :  String? = null,
    val pcnslot : String? = null,
    val lockStatus : Int? = null,
    val limit_use : String? = null,
    @SerialName("DeviceStatus") val deviceStatus : Boolean? = false,
    val pcn: String? = null,
    val pcn2:String?= null,
    val data_extra: JsonElement? = null,
    val gate_sensor_type: GateSensorType?=null,
    val stateSensor: Int? = null,
    val gateway_child_info: GatewayChildMeta? = null
)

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
