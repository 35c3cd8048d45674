/*
 * Holds alarm-handling settings that travel two ways. fastjson binds them to capitalized JSON keys
 * through the annotated accessors, and Android's Parcel mechanism copies them through
 * writeToParcel and the Parcel constructor, which is reached via CREATOR. The two Parcel methods
 * must keep the same field order, because a Parcel carries values without names. The accessors
 * only read and assign.
 */
package com.lib.sdk.bean.iot;

import com.alibaba.fastjson.annotation.JSONField;

import android.os.Parcel;
import android.os.Parcelable;

public class SmartEventHandler implements Parcelable {

    private String RecordMask;
    private String SnapShotMask;
    private int AlarmOutLatch;
    private int VoiceType;
    private int VoiceTipInterval;
    private int AlarmLedMode;
    private boolean GUIMsgTip;
    private boolean BeepTip;
    private boolean Enable;
    private String Events;

    /**
     * Gives fastjson and other callers an empty instance to fill through the setters.
     */
    public SmartEventHandler() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, including Events before
     * Enable. Reordering one side without the other shifts every later value, so a string would be
     * read where an int was written.
     */
    protected SmartEventHandler(Parcel in) {
        RecordMask = in.readString();
        SnapShotMask = in.readString();
        AlarmOutLatch = in.readInt();
        VoiceType = in.readInt();
        VoiceTipInterval = in.readInt();
        AlarmLedMode = in.readInt();
        // Booleans travel as one byte, 1 for true and 0 for false, and any nonzero byte reads back
        // as true.
        GUIMsgTip = in.readByte() != 0;
        BeepTip = in.readByte() != 0;
        Events = in.readString();
        Enable = in.readByte() != 0;
    }

    /**
     * Android looks up this static field named CREATOR to rebuild instances and arrays from a
     * Parcel. newArray only allocates the array and leaves every slot null.
     */
    public static final Creator<SmartEventHandler> CREATOR = new Creator<SmartEventHandler>() {
        @Override
        public SmartEventHandler createFromParcel(Parcel in) {
            return new SmartEventHandler(in);
        }

        @Override
        public SmartEventHandler[] newArray(int size) {
            return new SmartEventHandler[size];
        }
    };

    @JSONField(name = "RecordMask")
    public String getRecordMask() {
        return RecordMask;
    }

    @JSONField(name = "RecordMask")
    public void setRecordMask(String RecordMask) {
        this.RecordMask = RecordMask;
    }

    @JSONField(name = "SnapShotMask")
    public String getSnapShotMask() {
        return SnapShotMask;
    }

    @JSONField(name = "SnapShotMask")
    public void setSnapShotMask(String SnapShotMask) {
        this.SnapShotMask = SnapShotMask;
    }

    @JSONField(name = "AlarmOutLatch")
    public int getAlarmOutLatch() {
        return AlarmOutLatch;
    }

    @JSONField(name = "AlarmOutLatch")
    public void setAlarmOutLatch(int AlarmOutLatch) {
        this.AlarmOutLatch = AlarmOutLatch;
    }

    @JSONField(name = "VoiceType")
    public int getVoiceType() {
        return VoiceType;
    }

    @JSONField(name = "VoiceType")
    public void setVoiceType(int VoiceType) {
        this.VoiceType = VoiceType;
    }

    @JSONField(name = "VoiceTipInterval")
    public int getVoiceTipInterval() {
        return VoiceTipInterval;
    }

    @JSONField(name = "VoiceTipInterval")
    public void setVoiceTipInterval(int VoiceTipInterval) {
        this.VoiceTipInterval = VoiceTipInterval;
    }

    @JSONField(name = "AlarmLedMode")
    public int getAlarmLedMode() {
        return AlarmLedMode;
    }

    @JSONField(name = "AlarmLedMode")
    public void setAlarmLedMode(int AlarmLedMode) {
        this.AlarmLedMode = AlarmLedMode;
    }

    @JSONField(name = "GUIMsgTip")
    public boolean isGUIMsgTip() {
        return GUIMsgTip;
    }

    @JSONField(name = "GUIMsgTip")
    public void setGUIMsgTip(boolean GUIMsgTip) {
        this.GUIMsgTip = GUIMsgTip;
    }

    @JSONField(name = "BeepTip")
    public boolean isBeepTip() {
        return BeepTip;
    }

    @JSONField(name = "BeepTip")
    public void setBeepTip(boolean BeepTip) {
        this.BeepTip = BeepTip;
    }

    @JSONField(name = "Enable")
    public boolean isEnable() {
        return Enable;
    }

    @JSONField(name = "Enable")
    public void setEnable(boolean Enable) {
        this.Enable = Enable;
    }

    @JSONField(name = "Events")
    public String getEvents() {
        return Events;
    }

    @JSONField(name = "Events")
    public void setEvents(String Events) {
        this.Events = Events;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the Parcel layout that the protected constructor reads back. A
        // new field must be added at the same position in both methods.
        dest.writeString(RecordMask);
        dest.writeString(SnapShotMask);
        dest.writeInt(AlarmOutLatch);
        dest.writeInt(VoiceType);
        dest.writeInt(VoiceTipInterval);
        dest.writeInt(AlarmLedMode);
        dest.writeByte((byte) (GUIMsgTip ? 1 : 0));
        dest.writeByte((byte) (BeepTip ? 1 : 0));
        dest.writeString(Events);
        dest.writeByte((byte) (Enable ? 1 : 0));
    }
}
