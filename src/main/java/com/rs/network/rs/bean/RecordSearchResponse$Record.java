/*
 * Holds one recording entry parsed from JSON: channel, stream mode, start and end dates and times
 * as unparsed strings, plus type, id, disk event id and size as primitive ints. Apart from a
 * toString that prints every field, it has no logic.
 */
package com.rs.network.rs.bean;

import com.google.gson.annotations.SerializedName;

public class RecordSearchResponse$Record {
    @SerializedName("channel")
    private String channel;
    @SerializedName("stream_mode")
    private String streamMode;
    /**
     * As a primitive int, this field keeps its default 0 when record_type is missing, so a missing
     * key and a real 0 look the same.
     */
    @SerializedName("record_type")
    private int recordType;
    /**
     * Dates and times arrive as separate strings and are stored as received; no format is checked
     * here.
     */
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("end_date")
    private String endDate;
    @SerializedName("end_time")
    private String endTime;
    @SerializedName("record_id")
    private int recordId;
    @SerializedName("disk_event_id")
    private int diskEventId;
    /**
     * An int, so the JSON number must fit in 32 bits; Gson raises JsonSyntaxException for a larger
     * value such as 3000000000.
     */
    @SerializedName("size")
    private int size;


    public String getChannel() {
        return channel;
    }

    public int getDiskEventId() {
        return diskEventId;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getRecordId() {
        return recordId;
    }

    public int getRecordType() {
        return recordType;
    }

    public int getSize() {
        return size;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStreamMode() {
        return streamMode;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDiskEventId(int diskEventId) {
        this.diskEventId = diskEventId;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStreamMode(String streamMode) {
        this.streamMode = streamMode;
    }

    @Override
    public String toString() {
        // Quotes the string fields and prints the ints bare, so a record whose id key was absent
        // shows recordId=0.
        return "Record{" +
                "channel='" + channel + '\'' +
                ", streamMode='" + streamMode + '\'' +
                ", recordType=" + recordType +
                ", startDate='" + startDate + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endDate='" + endDate + '\'' +
                ", endTime='" + endTime + '\'' +
                ", recordId=" + recordId +
                ", diskEventId=" + diskEventId +
                ", size=" + size +
                '}';
    }
}
