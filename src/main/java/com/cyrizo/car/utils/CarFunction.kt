/*
 * Builds Car App Library icons and status texts for devices and collections shown on a car screen.
 * Icon numbers arrive as strings or ints and are parsed to an int. getIconResourceId then picks a
 * drawable from a table chosen by a type key, and the three icon builders wrap that id in a
 * CarIcon. The status methods read Device fields and, guided by the DeviceTypes sets, pick a fixed
 * text or a percentage string. Gate buttons and gate sensor state come from gate data fetched
 * through FunctionCustom; no method writes shared state, so calls need no order.
 */
package com.cyrizo.car.utils

import android.content.Context
import android.graphics.Color
import androidx.car.app.model.CarColor
import androidx.car.app.model.CarIcon
import androidx.core.graphics.drawable.IconCompat
import com.cyrizo.device.constants.DeviceTypes
import com.cyrizo.device.model.Device
import com.cyrizo.device.utils.FunctionCustom
import com.iot.cyrizo.R

object CarFunction {
    /**
     * The String constants are the type keys that getIconResourceId switches on, and the Int
     * constants are the icon codes compared with the parsed icon number inside each subview table.
     */
    const val TYPE_COLLECTION = "collection"
    const val TYPE_DEVICE = "device"
    const val TYPE_HOME = "home"
    const val TYPE_HOME_COLLECTION_ICON = 2
    const val TYPE_HOME_DEVICE_ICON = 1
    const val TYPE_SUBVIEW_DOOR = "door"
    const val TYPE_SUBVIEW_DOOR_DONG = 2
    const val TYPE_SUBVIEW_DOOR_DUNG = 3
    const val TYPE_SUBVIEW_DOOR_KHOA = 4
    const val TYPE_SUBVIEW_DOOR_MO = 1
    const val TYPE_SUBVIEW_GATE = "gate"
    const val TYPE_SUBVIEW_GATE_HUB = "gatehub"
    const val TYPE_SUBVIEW_GATE_HUB_CANH = 4
    const val TYPE_SUBVIEW_GATE_HUB_DONG = 2
    const val TYPE_SUBVIEW_GATE_HUB_DUNG = 3
    const val TYPE_SUBVIEW_GATE_HUB_MO = 1
    const val TYPE_SUBVIEW_GATE_ONE = 1
    const val TYPE_SUBVIEW_GATE_THERE = 3
    const val TYPE_SUBVIEW_GATE_TWO = 2

    private val backgroundColors = arrayOf(
        "#A68A64",
        "#2C5F7C",
        "#C71F37",
        "#4B0082",
        "#D62828",
        "#2B2D42",
        "#6C757D",
        "#1B4332",
        "#9D4EDD",
        "#800080",
        "#A4161A",
        "#2F5233",
        "#05668D",
        "#7209B7",
        "#8B4513",
        "#2E5EAA",
        "#663399",
        "#3C096C",
        "#0A2472",
        "#4A4E69",
        "#7B2CBF",
        "#8B0000",
        "#594157",
        "#326789",
        "#495057",
        "#40916C",
        "#35495E",
        "#118AB2",
        "#9B2ABB",
        "#233D4D",
        "#5A189A",
        "#2D6A4F",
        "#936639",
        "#480CA8",
        "#553D67",
        "#582F0E",
        "#3F37C9",
        "#006D77",
        "#560BAD",
        "#353535",
        "#219EBC",
        "#386641",
        "#0A9396",
        "#240046",
        "#3A0CA3"
    )

    /**
     * Light and dark tint both get the same parsed color. A value such as "#2C5F7C" parses, while
     * text that Color.parseColor rejects throws and is caught. The icon number goes through the
     * collection table, so "13" or "abc" gives car_collection_1.
     */
    fun getCollectionIcon(context: Context, iconString: String?, colorString: String? = null, index: Int = 0): CarIcon {
        val iconResId = getIconResourceId(iconString, TYPE_COLLECTION)

        // Falls back to white when the color is missing or cannot be parsed
        val color = if(colorString.isNullOrEmpty()) CarColor.createCustom(-1, -1) else try{CarColor.createCustom(Color.parseColor(colorString), Color.parseColor(colorString))}catch (e: Exception){CarColor.createCustom(-1, -1)}
        return CarIcon.Builder(IconCompat.createWithResource(context, iconResId)).setTint(color).build()
    }

    /**
     * Unlike collection icons, no tint is set. device_type and door_lock are passed through, so
     * for gate and door types they decide the drawable whatever iconString holds.
     */
    fun getDeviceIcon(context: Context, iconString: String?, device_type: String? = null, door_lock: Boolean = false): CarIcon {
        val iconResId = getIconResourceId(iconString, TYPE_DEVICE, device_type, door_lock)
        return CarIcon.Builder(IconCompat.createWithResource(context, iconResId)).build()
    }

    /**
     * icon is turned into text only so the parser in getIconResourceId can be reused. An unknown
     * type falls through to the collection table.
     */
    fun getIcon(context: Context, type: String, icon: Int): CarIcon {
        val iconResId = getIconResourceId(icon.toString(), type)
        return CarIcon.Builder(IconCompat.createWithResource(context, iconResId)).build()
    }

    fun getIconResourceId(iconString: String?, type: String? = null, device_type: String? = null, door_lock: Boolean = false): Int {
        // A null, empty or non-numeric string becomes 1, so "7a" selects the table's default. "-3"
        // parses to -3 and lands in the else arm.
        val iconIdInt = iconString?.toIntOrNull() ?: 1
        when(type){
            TYPE_COLLECTION -> {
                return when (iconIdInt) {
                    2 -> R.drawable.car_collection_2
                    3 -> R.drawable.car_collection_3
                    4 -> R.drawable.car_collection_4
                    5 -> R.drawable.car_collection_5
                    6 -> R.drawable.car_collection_6
                    7 -> R.drawable.car_collection_7
                    8 -> R.drawable.car_collection_8
                    9 -> R.drawable.car_collection_9
                    10 -> R.drawable.car_collection_10
                    11 -> R.drawable.car_collection_11
                    12 -> R.drawable.car_collection_12
                    else -> R.drawable.car_collection_1
                }
            }
            TYPE_DEVICE -> {
                // device_type is tested before the icon number, and gate hubs and gates share one
                // drawable. A type found in none of the three sets uses the numeric table below.
                if (DeviceTypes.gateHubTypes.contains(device_type)){
                    return R.drawable.car_icon_device_cong
                }
                if (DeviceTypes.gateTypes.contains(device_type)){
                    return R.drawable.car_icon_device_cong
                }
                if (DeviceTypes.doorTypes.contains(device_type)) {
                    // door_lock matters only for door types; other devices ignore it.
                    return if (door_lock){
                        R.drawable.car_icon_cua_cuon_khoa
                    } else {
                        R.drawable.car_icon_cua_cuon
                    }
                }
                // Codes 6, 7, 20, 21, 35 and anything above 79 have no arm, so "35" yields
                // car_icon_device_1, the same as code 1.
                return when (iconIdInt) {
                    2 -> R.drawable.car_icon_device_2
                    3 -> R.drawable.car_icon_device_3
                    4 -> R.drawable.car_icon_device_4
                    5 -> R.drawable.car_icon_device_5
                    8 -> R.drawable.car_icon_device_8
                    9 -> R.drawable.car_icon_device_9
                    10 -> R.drawable.car_icon_device_10
                    11 -> R.drawable.car_icon_device_11
                    12 -> R.drawable.car_icon_device_12
                    13 -> R.drawable.car_icon_device_13
                    14 -> R.drawable.car_icon_device_14
                    15 -> R.drawable.car_icon_device_15
                    16 -> R.drawable.car_icon_device_16
                    17 -> R.drawable.car_icon_device_17
                    18 -> R.drawable.car_icon_device_18
                    19 -> R.drawable.car_icon_device_19
                    22 -> R.drawable.car_icon_device_22
                    23 -> R.drawable.car_icon_device_23
                    24 -> R.drawable.car_icon_device_24
                    25 -> R.drawable.car_icon_device_25
                    26 -> R.drawable.car_icon_device_26
                    27 -> R.drawable.car_icon_device_27
                    28 -> R.drawable.car_icon_device_28
                    29 -> R.drawable.car_icon_device_29
                    30 -> R.drawable.car_icon_device_30
                    31 -> R.drawable.car_icon_device_31
                    32 -> R.drawable.car_icon_device_32
                    33 -> R.drawable.car_icon_device_33
                    34 -> R.drawable.car_icon_device_34
                    36 -> R.drawable.car_icon_device_36
                    37 -> R.drawable.car_icon_device_37
                    38 -> R.drawable.car_icon_device_38
                    39 -> R.drawable.car_icon_device_39
                    40 -> R.drawable.car_icon_device_40
                    41 -> R.drawable.car_icon_device_41
                    42 -> R.drawable.car_icon_device_42
                    43 -> R.drawable.car_icon_device_43
                    44 -> R.drawable.car_icon_device_44
                    45 -> R.drawable.car_icon_device_45
                    46 -> R.drawable.car_icon_device_46
                    47 -> R.drawable.car_icon_device_47
                    48 -> R.drawable.car_icon_device_48
                    49 -> R.drawable.car_icon_device_49
                    50 -> R.drawable.car_icon_device_50
                    51 -> R.drawable.car_icon_device_51
                    52 -> R.drawable.car_icon_device_52
                    53 -> R.drawable.car_icon_device_53
                    54 -> R.drawable.car_icon_device_54
                    55 -> R.drawable.car_icon_device_55
                    56 -> R.drawable.car_icon_device_56
                    57 -> R.drawable.car_icon_device_57
                    58 -> R.drawable.car_icon_device_58
                    59 -> R.drawable.car_icon_device_59
                    60 -> R.drawable.car_icon_device_60
                    61 -> R.drawable.car_icon_device_61
                    62 -> R.drawable.car_icon_device_62
                    63 -> R.drawable.car_icon_device_63
                    64 -> R.drawable.car_icon_device_64
                    65 -> R.drawable.car_icon_device_65
                    66 -> R.drawable.car_icon_device_66
                    67 -> R.drawable.car_icon_device_67
                    68 -> R.drawable.car_icon_device_68
                    69 -> R.drawable.car_icon_device_69
                    70 -> R.drawable.car_icon_device_70
                    71 -> R.drawable.car_icon_device_71
                    72 -> R.drawable.car_icon_device_72
                    73 -> R.drawable.car_icon_device_73
                    74 -> R.drawable.car_icon_device_74
                    75 -> R.drawable.car_icon_device_75
                    76 -> R.drawable.car_icon_device_76
                    77 -> R.drawable.car_icon_device_77
                    78 -> R.drawable.car_icon_device_78
                    79 -> R.drawable.car_icon_device_79
                    else -> R.drawable.car_icon_device_1
                }
            }
            // Code 1 (TYPE_SUBVIEW_GATE_HUB_MO) has no arm of its own and reaches else, giving the
            // same car_icon_mo_cong as any unknown code.
            TYPE_SUBVIEW_GATE_HUB -> {
                return when (iconIdInt) {
                    TYPE_SUBVIEW_GATE_HUB_DONG -> R.drawable.car_icon_dong_cong
                    TYPE_SUBVIEW_GATE_HUB_DUNG -> R.drawable.car_icon_dung_cong
                    TYPE_SUBVIEW_GATE_HUB_CANH -> R.drawable.car_icon_canh_cong
                    else -> R.drawable.car_icon_mo_cong
                }
            }
            TYPE_SUBVIEW_DOOR -> {
                return when (iconIdInt) {
                    TYPE_SUBVIEW_DOOR_DONG -> R.drawable.car_icon_dong_cuacuon
                    TYPE_SUBVIEW_DOOR_DUNG -> R.drawable.car_icon_dung_cuacuon
                    TYPE_SUBVIEW_DOOR_KHOA -> R.drawable.car_cuacuon_khoa
                    TYPE_SUBVIEW_DOOR_MO -> R.drawable.car_icon_mo_cuacuon
                    else -> R.drawable.car_icon_mo_cuacuon
                }
            }
            TYPE_SUBVIEW_GATE -> {
                return when (iconIdInt) {
                    TYPE_SUBVIEW_GATE_TWO -> R.drawable.car_icon_cong_trang
                    TYPE_SUBVIEW_GATE_THERE -> R.drawable.car_icon_cong_xanh
                    TYPE_SUBVIEW_GATE_ONE -> R.drawable.car_icon_cong_do
                    else -> R.drawable.car_icon_cong_do
                }
            }
            TYPE_HOME -> {
                return when (iconIdInt) {
                    TYPE_HOME_COLLECTION_ICON -> R.drawable.car_tab_collection
                    TYPE_HOME_DEVICE_ICON -> R.drawable.car_tab_device
                    else -> R.drawable.car_tab_device
                }
            }
        }

        // Reached when type is null or matches no key exactly. For example "gatehub " with a
        // trailing space falls here and is mapped like a collection icon.
        return when (iconIdInt) {
            2 -> R.drawable.car_collection_2
            3 -> R.drawable.car_collection_3
            4 -> R.drawable.car_collection_4
            5 -> R.drawable.car_collection_5
            6 -> R.drawable.car_collection_6
            7 -> R.drawable.car_collection_7
            8 -> R.drawable.car_collection_8
            9 -> R.drawable.car_collection_9
            10 -> R.drawable.car_collection_10
            11 -> R.drawable.car_collection_11
            12 -> R.drawable.car_collection_12
            else -> R.drawable.car_collection_1
        }
    }

    /**
     * Picks one display string per device. The connection check comes first, then the first
     * matching DeviceTypes set, in the order door, switch, gate hub, gate. A root_type listed in
     * several sets takes the earliest branch.
     */
    fun getTextStatusDevice(item: Device): String {
        // Kiểm tra trạng thái kết nối
        if (item.deviceStatus == false) return "Mất kết nối"
        return when {
            // Xử lý cho cửa (Door)
            DeviceTypes.doorTypes.contains(item.root_type) -> {
                // Missing values count as "0". All tests are exact string matches, so "100.0" or
                // "00" is not treated as 100 or 0 and ends in the combined "x% | y%" form.
                val percent = item.percent ?: "0"
                val pcnslot = item.pcnslot ?: "0"
                when {
                    // With pcnslot "101" only percent is shown: "100" gives the fully open text,
                    // "40" gives "40%", and "0" gives the fully closed text.
                    pcnslot == "101" -> {
                        when {
                            percent == "100" -> "Mở Hoàn Toàn"
                            percent != "0" -> "$percent%"
                            else -> "Đóng Hoàn Toàn"
                        }
                    }
                    // Only when both values agree at an end is a fixed text used. Percent "100"
                    // with pcnslot "60" shows "100% | 60%".
                    percent == "100" && pcnslot == "100" -> "Mở Hoàn Toàn"
                    percent == "0" && pcnslot == "0" -> "Đóng Hoàn Toàn"
                    else -> "$percent% | $pcnslot%"
                }
            }

            // Xử lý cho các thiết bị có công tắc (Switch)
            DeviceTypes.switchTypes.contains(item.root_type) -> {
                // A null or any other value, such as "ON", gives the undetermined text.
                when (item.value) {
                    "on" -> "● Bật"
                    "off" -> "Tắt"
                    else -> "● Không xác định"
                }
            }

            DeviceTypes.gateHubTypes.contains(item.root_type) -> {
                // Text that is not an integer becomes null and shows "0% | 0%".
                val pcn = item.pcn?.toIntOrNull()
                val pcn2 = item.pcn2?.toIntOrNull()

                // The order of the arms matters. pcn 50 with pcn2 100 shows "50% | 100%". pcn 100
                // with pcn2 0 gives the partly open text. pcn 0 or 100 with pcn2 100 gives fully
                // open. pcn 0 or 150 with pcn2 0 gives fully closed. pcn2 40 always shows both
                // numbers.
                when {
                    pcn == null || pcn2 == null -> "0% | 0%"
                    (pcn2 == 100 || pcn2 == 0) && pcn in 1..99 -> "$pcn% | $pcn2%"
                    pcn2 == 0 && pcn == 100 -> "Cổng mở một phần"
                    pcn2 == 100 -> "Cổng mở hoàn toàn"
                    pcn2 == 0 -> "Cổng đóng hoàn toàn"
                    else -> "$pcn% | $pcn2%"
                }
            }

            // Xử lý cho các loại cổng (Gate)
            DeviceTypes.gateTypes.contains(item.root_type) -> {
                // Gate status comes from stateSensor, not from percentages.
                getGateStatusText(item)
            }
            else -> "Không xác định"
        }
    }

    /**
     * Any stateSensor other than 0 or 1 is reported as partly open.
     */
    fun getGateStatusText(item: Device): String {
        return when (item.stateSensor) {
            0 -> "Cổng đóng hoàn toàn"
            1 -> "Cổng mở hoàn toàn"
            else -> "Cổng mở một phần"
        }
    }

    /**
     * Same decision table as the door branch of getTextStatusDevice, but the two fixed texts carry
     * the "Cửa" prefix. With pcnslot "101" and percent "40" it returns "40%".
     */
    fun getDoorStatusText(item: Device): String{
        val percent = item.percent ?: "0"
        val pcnslot = item.pcnslot ?: "0"
        return when {
            pcnslot == "101" -> {
                when {
                    percent == "100" -> "Cửa Mở Hoàn Toàn"
                    percent != "0" -> "$percent%"
                    else -> "Cửa Đóng Hoàn Toàn"
                }
            }
            percent == "100" && pcnslot == "100" -> "Cửa Mở Hoàn Toàn"
            percent == "0" && pcnslot == "0" -> "Cửa Đóng Hoàn Toàn"
            else -> "$percent% | $pcnslot%"
        }
    }

    /**
     * Same arm order as the gate hub branch of getTextStatusDevice, except that the number forms
     * label each wing. pcn 50 with pcn2 0 returns "Cánh 1: 50% | Cánh 2: 0%".
     */
    fun getGateHubStatusText(item: Device): String{
        val pcn = item.pcn?.toIntOrNull()
        val pcn2 = item.pcn2?.toIntOrNull()

        return when{
            pcn == null || pcn2 == null -> "Cánh 1: 0% | Cánh 2: 0%"
            (pcn2 == 100 || pcn2 == 0) && pcn in 1..99 -> "Cánh 1: $pcn% | Cánh 2: $pcn2%"
            pcn2 == 0 && pcn == 100 -> "Cổng mở một phần"
            pcn2 == 100 -> "Cổng mở hoàn toàn"
            pcn2 == 0 -> "Cổng đóng hoàn toàn"
            else -> "Cánh 1: $pcn% | Cánh 2: $pcn2%"
        }
    }

    /**
     * One visible gate button. action is the command code derived from id, and icon and name are
     * copied from the gate info.
     */
    data class GateControlButton(
        val name: String,
        val icon: Int,
        val action: Int,
        val isHidden: Boolean,
        val id: Int
    )

    /**
     * Returns an empty list when FunctionCustom finds no gate extra for the device. Otherwise
     * hidden entries are dropped, so every returned button has isHidden false.
     */
    fun getGateControlButtons(item: Device): List<GateControlButton> {
        return FunctionCustom.getGateExtraOrNull(item)?.let {
            // This return leaves getGateControlButtons itself, not just the let block. action is 2
            // * id - 1, so ids 1, 2 and 3 give actions 1, 3 and 5.
            return it.gate_info
                .filter { !it.isHidden }
                .map { gateInfo ->
                    GateControlButton(
                        name = gateInfo.name,
                        icon = gateInfo.icon,
                        action = (2 * gateInfo.id - 1),
                        isHidden = gateInfo.isHidden,
                        id = gateInfo.id
                    )
                }
        } ?: emptyList()


    }

    /**
     * Compares the two live sensor readings with the sensor values configured for the device.
     */
    fun getGateSensorState(item: Device, sensorSafe: Int?, sensor2: Int?): String {
        // Kiểm tra giá trị null
        if (sensorSafe == null || sensor2 == null) return "Mở 1 phần"

        // Only the first two entries of the configured list are used; any further entries are
        // ignored.
        val sensorTypes = FunctionCustom.getGateSensorTypes(item)

        // Trường hợp chưa calbe
        if (sensorTypes.size < 2) return "Chưa Calbe"

        // Kiểm tra sensor hoạt động
        val isSensorSafeActive = sensorTypes[0] == sensorSafe
        // A sensor counts as active when its reading equals its configured value. With types [1,
        // 0], readings (1, 1) give "Mở Toàn Bộ", (0, 0) give "Đóng Hoàn Toàn", and (1, 0) or (0,
        // 1) give the partly open text.
        val isSensor2Active = sensorTypes[1] == sensor2

        return when {
            isSensorSafeActive && !isSensor2Active -> "Mở Toàn Bộ"
            !isSensorSafeActive && isSensor2Active -> "Đóng Hoàn Toàn"
            else -> "Mở 1 Phần"
        }
    }
}
