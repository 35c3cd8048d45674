package com.cyrizo.device.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Every property has a default, so JSON missing any key still decodes. Keys match property names
 * exactly, including DeviceStatus. DeviceStatus defaults to false, not null, when absent.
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
    val DeviceStatus : Boolean? = false,
    val pcn: String? = null,
    val pcn2:String?= null,
    val data_extra: JsonElement? = null,
    val gate_sensor_type: GateSensorType?=null,
    val stateSensor: Int? = null,
    val gateway_child_info: GatewayChildMeta? = null
)
