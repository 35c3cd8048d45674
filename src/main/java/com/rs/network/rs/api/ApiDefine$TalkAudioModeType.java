/*
 * Names the talk audio encoding strings. The constant names reorder the text, so G726_ASF_16 holds
 * "G726_16KBPS_ASF", and it is the value, not the name, that must match.
 */
package com.rs.network.rs.api;

/**
 * 该通道用于对讲功能的音频编码方式。
 * 包含如下值：
 * <p>
 * G711_A：标准PCMA音频编码格式。<br>
 * G726_16KBPS_ASF：16kbps的G726封装在ASF中的音频编码格式。<br>
 * G726_24KBPS_ASF：24kbps的G726封装在ASF中的音频编码格式。<br>
 * G726_32KBPS_ASF：32kbps的G726封装在ASF中的音频编码格式。<br>
 * G726_40KBPS_ASF：40kbps的G726封装在ASF中的音频编码格式。<br>
 * AAC：AAC音频编码格式。<br><br>
 * 该字段为数组，每一个元素对应一种音频编码方式。<br>
 * 当设备不支持对讲功能时，该字段为空。
 */
public interface ApiDefine$TalkAudioModeType {
    String G711_A = "G711_A";
    String G726_ASF_16 = "G726_16KBPS_ASF";
    String G726_ASF_24 = "G726_24KBPS_ASF";
    String G726_ASF_32 = "G726_32KBPS_ASF";
    String G726_ASF_40 = "G726_40KBPS_ASF";
    String AAC = "AAC";
}
