/*
 * Fastjson binding that holds one int array per JSON key, plus a VoiceTip list. A dotted key such
 * as Alarm.LocalAlarm cannot be a Java identifier, so each annotation maps it to a field named
 * with the dot removed.
 */
package com.lib.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class AbilityLocalVoiceTipType {

    @JSONField(name = "Alarm.IntellAlertAlarm")
    public int[] AlarmIntellAlertAlarm;
    @JSONField(name = "Alarm.LocalAlarm")
    public int[] AlarmLocalAlarm;
    @JSONField(name = "Detect.Analyze")
    public int[] DetectAnalyze;
    @JSONField(name = "Detect.BlindDetect")
    public int[] DetectBlindDetect;
    @JSONField(name = "Detect.FaceDetection")
    public int[] DetectFaceDetection;
    @JSONField(name = "Detect.HumanDetection")
    public int[] DetectHumanDetection;
    @JSONField(name = "Detect.LossDetect")
    public int[] DetectLossDetect;
    @JSONField(name = "Detect.MotionDetect")
    public int[] DetectMotionDetect;
    @JSONField(name = "IOT.GateWay")
    public int[] IOTGateWay;
    @JSONField(name = "Storage.StorageNotExist")
    public int[] StorageStorageNotExist;

    /**
     * Unlike the arrays above, this key parses into a list of VoiceTipBean objects, which stays
     * null when the key is absent.
     */
    @JSONField(name = "VoiceTip")
    public List<VoiceTipBean> VoiceTip;
}
