/*
 * Carries one searched file's channel, size, raw name bytes and begin and end times, and hands out
 * its name, size and begin time of day.
 */
package com.evneBex.sdk.struct;

import com.basic.G;

/**
 * One file on a device's storage as a search returns it.
 */
public class H264_DVR_FILE_DATA {
    public int st_0_ch;
    public int st_1_size;
    /**
     * A fixed 108-byte buffer that getFileName reads the name from.
     */
    public byte[] st_2_fileName = new byte[108];
    public SDK_SYSTEM_TIME st_3_beginTime = new SDK_SYSTEM_TIME();
    public SDK_SYSTEM_TIME st_4_endTime = new SDK_SYSTEM_TIME();

    public String getFileName() {
        return G.ToString(st_2_fileName);
    }

    public int getFileSize() {
        return st_1_size;
    }

    public String getStartTimeOfDay() {
        // Takes the begin time as "yyyy-MM-dd HH:mm:ss" and drops its first 11 characters
        // ("yyyy-MM-dd "), so only "HH:mm:ss" is returned.
        return st_3_beginTime.getDateTimeStr().substring(11);
    }
}
