/*
 * Holds a start and an end time of day as separate hour, minute and second ints, mapped to JSON by
 * Gson and passable between Android components as a Parcelable or Serializable. The array
 * accessors pack and unpack the three parts in hour, minute, second order. The Parcel constructor
 * reads the six ints in exactly the order writeToParcel writes them. No field is range-checked, so
 * values such as 25 or -1 are stored as given.
 */
package com.rs.network.rs.bean.remotesetting.alarm.voiceprompts;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class VoicePromptsTime implements Serializable, Parcelable {
    @SerializedName("start_hour")
    private int startHour;

    @SerializedName("start_minute")
    private int startMinute;

    @SerializedName("start_second")
    private int startSecond;

    @SerializedName("end_hour")
    private int endHour;

    @SerializedName("end_minute")
    private int endMinute;

    @SerializedName("end_second")
    private int endSecond;

    /**
     * Reads fields in the same sequence writeToParcel writes them. Reordering reads without
     * matching writes would shift values between fields, for example putting the start minute into
     * startHour.
     */
    protected VoicePromptsTime(Parcel in) {
        startHour = in.readInt();
        startMinute = in.readInt();
        startSecond = in.readInt();
        endHour = in.readInt();
        endMinute = in.readInt();
        endSecond = in.readInt();
    }

    /**
     * Android's Parcelable lookup uses this static CREATOR. newArray returns an array of the given
     * size filled with nulls.
     */
    public static final Creator<VoicePromptsTime> CREATOR = new Creator<VoicePromptsTime>() {
        @Override
        public VoicePromptsTime createFromParcel(Parcel in) {
            return new VoicePromptsTime(in);
        }

        @Override
        public VoicePromptsTime[] newArray(int size) {
            return new VoicePromptsTime[size];
        }
    };

    /**
     * Leaves all six fields at zero, giving 00:00:00 to 00:00:00.
     */
    public VoicePromptsTime() {

    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getStartSecond() {
        return startSecond;
    }

    public void setStartSecond(int startSecond) {
        this.startSecond = startSecond;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public int getEndSecond() {
        return endSecond;
    }

    public void setEndSecond(int endSecond) {
        this.endSecond = endSecond;
    }

    /**
     * Needs an array of at least three elements, with hour at index 0, minute at 1 and second at
     * 2, or it throws ArrayIndexOutOfBoundsException. Extra elements are ignored. For {8, 30, 0}
     * the start becomes 8:30:00.
     */
    public void setStartTime(int[] time) {
        this.startHour = time[0];
        this.startMinute = time[1];
        this.startSecond = time[2];
    }

    public void setEndTime(int[] time) {
        this.endHour = time[0];
        this.endMinute = time[1];
        this.endSecond = time[2];
    }

    /**
     * Builds a new array on each call, so changing the returned array does not change this object.
     */
    public int[] getStartTime() {
        return new int[]{startHour, startMinute, startSecond};
    }

    public int[] getEndTime() {
        return new int[]{endHour, endMinute, endSecond};
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VoicePromptsTime time = (VoicePromptsTime) o;
        return startHour == time.startHour &&
                startMinute == time.startMinute &&
                startSecond == time.startSecond &&
                endHour == time.endHour &&
                endMinute == time.endMinute &&
                endSecond == time.endSecond;
    }

    @Override
    public int hashCode() {

        return Objects.hash(startHour, startMinute, startSecond, endHour, endMinute, endSecond);
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(startHour);
        dest.writeInt(startMinute);
        dest.writeInt(startSecond);
        dest.writeInt(endHour);
        dest.writeInt(endMinute);
        dest.writeInt(endSecond);
    }
}
