/*
 * Classifies device root types by checking membership in the DeviceTypes sets, turns them into
 * connection and encryption labels, computes numeric control codes, and parses fields from a
 * Device. The connection checks lowercase their input, while the type checks such as isTypeSim,
 * isTypeSwitch and isTypeDoor compare the string exactly as given. getEncryptionTypeByTopic finds
 * a root type inside an MQTT-style topic and passes it through getEncryptionType and then
 * getConnectionType.
 */
package com.cyrizo.device.utils

import com.cyrizo.device.constants.DeviceTypes
import com.cyrizo.device.model.Device
import com.cyrizo.device.model.GateExtra
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement

object FunctionCustom {

    fun isTypeSim(type: String): Boolean {
        return DeviceTypes.simTypes.contains(type)
    }

    fun isConnectionWifi(rootType: String): Boolean {
        return DeviceTypes.wifiDevicesType.contains(rootType.lowercase())
    }
    fun isConnectionLan(rootType: String): Boolean {
        return DeviceTypes.lanTypes.contains(rootType.lowercase())
    }
    fun isConnectionSim(rootType: String): Boolean {
        return DeviceTypes.simTypes.contains(rootType.lowercase())
    }
    fun isConnectionMesh(rootType: String): Boolean {
        return DeviceTypes.meshTypes.contains(rootType.lowercase())
    }

    fun isTypeSwitch(rootType: String): Boolean {
        return DeviceTypes.switchTypes.contains(rootType)
    }

    fun isTypeDoor(rootType: String): Boolean {
        return DeviceTypes.doorTypes.contains(rootType)
    }

    fun isGateHun(rootType: String): Boolean {
        return DeviceTypes.gateHubTypes.contains(rootType)
    }
    fun isTypeGate(rootType: String): Boolean {
        return DeviceTypes.gateTypes.contains(rootType)
    }
    fun isTypeFan(rootType: String): Boolean {
        return rootType == "fan"
    }
    fun isTypeRada(rootType: String): Boolean {
        return rootType == "rada"
    }

    fun isTypeLahuRtc(rootType: String): Boolean {
        return rootType == "lahu_rtc"
    }
    fun getControlActionTurn(device: Device, isOn: Boolean): Int {
        // A missing or non-numeric index_in_root falls back to 1.
        val iIndex: Int = device.index_in_root?.toIntOrNull() ?: 1
        // Each index owns two codes: 2i when on and 2i-1 when off. For example, index 3 gives 6
        // for on and 5 for off.
        return if (isOn) (iIndex - 1) * 2 + 2 else (iIndex - 1) * 2 + 1
    }
    fun getArrayControlSim(num: Int, length: Int): List<Int> {
        val array = MutableList(length) { 0 }
        // Pairs of codes share a slot. For example, num 6 with length 4 gives slot (7)/2-1 = 2, so
        // the result is [0,0,6,0]. An index outside the array leaves every slot as zero.
        val iIndex = (num + 1) / 2 - 1
        if (iIndex in array.indices) {
            array[iIndex] = num
        }
        return array
    }

    fun getConnectionType(rootType: String): String {
        val lowerType = rootType.lowercase()
        // Branches are tried in this order, so a type found in several sets takes the first match.
        // A type in no set throws IllegalStateException.
        return when {
            isConnectionWifi(lowerType) -> "WIFI"
            isConnectionLan(lowerType) -> "LAN"
            isConnectionSim(lowerType) -> "SIM"
            isConnectionMesh(lowerType) -> "MESH"
            else -> error("Không tìm thấy root type: $rootType")
        }
    }

    fun getEncryptionType(rootType: String): String {
        if (rootType.trim { it <= ' ' }.isEmpty()) {
            throw IllegalArgumentException("Root type không được null hoặc rỗng")
        }

        return when (val type = getConnectionType(rootType)) {
            "LAN", "SIM", "MESH", "WIFI" -> type
            else -> throw IllegalArgumentException("Không tìm thấy loại mã hóa cho root type: $rootType")
        }
    }

    fun getEncryptionTypeByTopic(topic: String?): String {
        if (topic == null) {
            throw IllegalArgumentException("Chuỗi không được null hoặc rỗng")
        }

        val trimmedTopic = topic.trim().lowercase()

        // A "/gach/" segment means MESH before any root type search.
        if (trimmedTopic.contains("/gach/")) {
            return "MESH"
        }

        // The longest matching root type wins, so a type that contains a shorter one is not
        // shadowed by it.
        val longestType = DeviceTypes.allRootTypes
            .filter { type -> trimmedTopic.contains(type.lowercase()) }
            .maxByOrNull { it.length }

        return longestType?.let { getEncryptionType(it) }
            ?: error("Không tìm thấy root type trong topic: $topic")
    }


    fun extractDeviceId(fullString: String?): String? {
        // Returns the first path segment that starts with "HUN" and is longer than 10 characters.
        // A null input gives null.
        return fullString?.split("/")
            // xoá hết các phần tử rỗng ở cuối
            ?.dropLastWhile { it.isEmpty() }
            ?.firstOrNull { it.startsWith("HUN") && it.length > 10 }
    }

    /** data_extra từ API. null nếu không có/không parse được. */
    fun getGateExtraOrNull(device: Device): GateExtra? {
        return try {
            // Returns null when data_extra is absent or fails to decode.
            device.data_extra?.let { Json.decodeFromJsonElement<GateExtra>(it) }
        } catch (_: Exception) {
            null
        }
    }

    /** Parse gate_sensor_type string (e.g. "5,6") to list of ints. */
    fun getGateSensorTypes(device: Device): List<Int> {
        val s = device.gate_sensor_type?.value ?: return emptyList()
        // Entries that are not numbers are dropped, so "5, x,6" gives [5, 6].
        return s.split(",").mapNotNull { it.trim().toIntOrNull() }
    }

}
