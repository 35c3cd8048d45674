/*
 * Serializable metadata entry whose six fields are all nullable and default to null, so decoding
 * accepts JSON with missing keys.
 */
package com.cyrizo.device.model

import kotlinx.serialization.Serializable

@Serializable
data class GatewayChildMeta(val id:String?=null,val meta_key:String?=null,
                            val data_id:String?=null,val value:String?=null,
                            val timecreate:String?=null,val timeupdate:String?=null) {
}
