/*
 * Serializable metadata entry: a key and value tied to a data id, with all six fields required.
 */
package com.cyrizo.device.model

import kotlinx.serialization.Serializable

@Serializable
data class GateSensorType(val id:String,val meta_key:String,
                          val data_id:String,val value:String,
                          val timecreate:String,val timeupdate:String) {
}
