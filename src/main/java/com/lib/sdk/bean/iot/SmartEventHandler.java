package com.lib.sdk.bean.iot;

import Z2.b_2;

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

    public SmartEventHandler() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any change to one side must be
     * mirrored in the other, or later values are read from the wrong bytes.
     */
    protected SmartEventHandler(Parcel in) {
        RecordMask = in.readString();
        SnapShotMask = in.readString();
        AlarmOutLatch = in.readInt();
        VoiceType = in.readInt();
        VoiceTipInterval = in.readInt();
        AlarmLedMode = in.readInt();
        // Booleans travel as single bytes, 1 for true and 0 for false; any nonzero byte reads as
        // true.
        GUIMsgTip = in.readByte() != 0;
        BeepTip = in.readByte() != 0;
        // Events comes before Enable here, unlike the field declarations; this order must match
        // writeToParcel, not the declaration order.
        Events = in.readString();
        Enable = in.readByte() != 0;
    }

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

    @b_2(name = "RecordMask")
    public String getRecordMask() {
        return RecordMask;
    }

    @b_2(name = "RecordMask")
    public void setRecordMask(String RecordMask) {
        this.RecordMask = RecordMask;
    }

    @b_2(name = "SnapShotMask")
    public String getSnapShotMask() {
        return SnapShotMask;
    }

    @b_2(name = "SnapShotMask")
    public void setSnapShotMask(String SnapShotMask) {
        this.SnapShotMask = SnapShotMask;
    }

    @b_2(name = "AlarmOutLatch")
    public int getAlarmOutLatch() {
        return AlarmOutLatch;
    }

    @b_2(name = "AlarmOutLatch")
    public void setAlarmOutLatch(int AlarmOutLatch) {
        this.AlarmOutLatch = AlarmOutLatch;
    }

    @b_2(name = "VoiceType")
    public int getVoiceType() {
        return VoiceType;
    }

    @b_2(name = "VoiceType")
    public void setVoiceType(int VoiceType) {
        this.VoiceType = VoiceType;
    }

    @b_2(name = "VoiceTipInterval")
    public int getVoiceTipInterval() {
        return VoiceTipInterval;
    }

    @b_2(name = "VoiceTipInterval")
    public void setVoiceTipInterval(int VoiceTipInterval) {
        this.VoiceTipInterval = VoiceTipInterval;
    }

    @b_2(name = "AlarmLedMode")
    public int getAlarmLedMode() {
        return AlarmLedMode;
    }

    @b_2(name = "AlarmLedMode")
    public void setAlarmLedMode(int AlarmLedMode) {
        this.AlarmLedMode = AlarmLedMode;
    }

    @b_2(name = "GUIMsgTip")
    public boolean isGUIMsgTip() {
        return GUIMsgTip;
    }

    @b_2(name = "GUIMsgTip")
    public void setGUIMsgTip(boolean GUIMsgTip) {
        this.GUIMsgTip = GUIMsgTip;
    }

    @b_2(name = "BeepTip")
    public boolean isBeepTip() {
        return BeepTip;
    }

    @b_2(name = "BeepTip")
    public void setBeepTip(boolean BeepTip) {
        this.BeepTip = BeepTip;
    }

    @b_2(name = "Enable")
    public boolean isEnable() {
        return Enable;
    }

    @b_2(name = "Enable")
    public void setEnable(boolean Enable) {
        this.Enable = Enable;
    }

    @b_2(name = "Events")
    public String getEvents() {
        return Events;
    }

    @b_2(name = "Events")
    public void setEvents(String Events) {
        this.Events = Events;
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(RecordMask);
        dest.writeString(SnapShotMask);
        dest.writeInt(AlarmOutLatch);
        dest.writeInt(VoiceType);
        dest.writeInt(VoiceTipInterval);
        dest.writeInt(AlarmLedMode);
        dest.writeByte((byte) (GUIMsgTip ? 1 : 0));
        dest.writeByte((byte) (BeepTip ? 1 : 0));
        // Written before Enable, matching the read order in the constructor.
        dest.writeString(Events);
        dest.writeByte((byte) (Enable ? 1 : 0));
    }
}
