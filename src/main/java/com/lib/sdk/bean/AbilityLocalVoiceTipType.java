package com.lib.sdk.bean;

import Z2.ParamName;

import java.util.List;

/**
 * Dotted keys go in ParamName because a field name cannot contain a dot. Each array stays null
 * until it is assigned.
 */
public class AbilityLocalVoiceTipType {

    @ParamName(name = "Alarm.IntellAlertAlarm")
    public int[] AlarmIntellAlertAlarm;
    @ParamName(name = "Alarm.LocalAlarm")
    public int[] AlarmLocalAlarm;
    @ParamName(name = "Detect.Analyze")
    public int[] DetectAnalyze;
    @ParamName(name = "Detect.BlindDetect")
    public int[] DetectBlindDetect;
    @ParamName(name = "Detect.FaceDetection")
    public int[] DetectFaceDetection;
    @ParamName(name = "Detect.HumanDetection")
    public int[] DetectHumanDetection;
    @ParamName(name = "Detect.LossDetect")
    public int[] DetectLossDetect;
    @ParamName(name = "Detect.MotionDetect")
    public int[] DetectMotionDetect;
    @ParamName(name = "IOT.GateWay")
    public int[] IOTGateWay;
    @ParamName(name = "Storage.StorageNotExist")
    public int[] StorageStorageNotExist;

    @ParamName(name = "VoiceTip")
    public List<VoiceTipBean> VoiceTip;
}
