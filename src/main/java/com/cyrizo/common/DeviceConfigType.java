/*
 * Two constant lists of dotted configuration key names, split between device-wide keys and
 * per-channel keys such as Camera.Param.[0].
 */
package com.cyrizo.common;

public class DeviceConfigType {
    public static final String[] DeviceConfigCommon = { "NetWork.CloudStorage", "PowerSocket.Image", "Simplify.Encode", "fVideo.OsdLogo", "PowerSocket.Arm", "Alarm.AlarmOut", "SystemFunction"};
    public static final String[] DeviceConfigByChannel = { "Camera.Param.[0]", "Camera.ParamEx", "AVEnc.VideoWidget", "Detect.MotionDetect", "Detect.BlindDetect", "Alarm.LocalAlarm", "Record", "ExtRecord", "Camera.ClearFog", "Uart.RS485" };
}
