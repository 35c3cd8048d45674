/*
 * Holds fixed prefix tags that are put in front of log messages so lines from each app area, such
 * as MQTT, talk, push or BLE, can be filtered. Every tag is a bracketed name followed by an arrow.
 */
package com.sellebex;

/**
 * Tag text does not always match the constant name: APP_GET_CAPS writes [APP_CAPS] and APP_BLE
 * writes [APP_BEL], so search logs by the string itself.
 */
public class SDKLogConstant {

    // mqtt
    public static final String APP_MQTT = "[APP_MQTT]->";

    // UI error
    public static final String APP_UI_ERROR = "[APP_UI_ERROR]->";

    // talk
    public static final String APP_TALK = "[APP_TALK]->";

    // jvss
    public static final String APP_JVSS = "[APP_JVSS]->";

    // idr
    public static final String APP_IDR = "[APP_IDR]->";

    // crash
    public static final String APP_CRASH = "[APP_CRASH]->";

    // get caps
    public static final String APP_GET_CAPS = "[APP_CAPS]->";

    // connect
    public static final String APP_CONNECT_DEV = "[APP_CONNECT_DEV]->";

    // NETWORK_CONFIG
    public static final String APP_NETWORK_CONFIG = "[APP_NETWORK_CONFIG]->";

    // websocket
    public static final String APP_WEB_SOCKET = "[APP_WEB_SOCKET]->";

    // push
    public static final String APP_PUSH = "[APP_PUSH]->";

    // video encode
    public static final String APP_VIDEO_ENCODE = "[APP_VIDEO_ENCODE]->";

    // ble
    public static final String APP_BLE = "[APP_BEL]->";
}
