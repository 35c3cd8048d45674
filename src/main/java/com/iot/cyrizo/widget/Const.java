/*
 * Holds the server endpoints, all built from a base domain that the cyrizo.api system property can
 * override, plus key strings for widget data.
 */
package com.iot.cyrizo.widget;

public class Const {
    public final static String DOMAIN = System.getProperty("cyrizo.api", "https://api.vendor.example");
    public final static String BASE_URL = DOMAIN + "/v2";
    public final static String LINK_TURN_SWITCH = BASE_URL + "/MqttControl/control";
    public final static String LINK_GET_LIST_HOUSE = BASE_URL + "/device/listDeviceByHome";
    public final static String ROOT_TYPE_SIM = "swsim";
    public final static String LINK_GET_ICON = DOMAIN + "/vender/uploads/";

    public static String getIcon(String typeDevice) {
        // For typeDevice "light" the result is LINK_GET_ICON followed by "icon_device_light.png";
        // a null type yields "icon_device_null.png".
        return LINK_GET_ICON + "icon_device_" + typeDevice + ".png";
    }

    //region Widget call data

    public final static String KEY_DATA_LIST_ID_DEVICE_WIDGET_ANDROID = "com.iot.cyrizo_KEY_JSON_LIST_DEVICE_WIDGET_ID";
    public final static String KEY_DATA_FOR_ANDROID_NATIVE = "com.iot.cyrizo";
    public final static String KEY_DATA_USER_FOR_ANDROID_NATIVE = "com.iot.cyrizo_JSON_USER_LOGIN";

    //endregion
}
