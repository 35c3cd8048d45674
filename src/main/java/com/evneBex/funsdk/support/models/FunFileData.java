/*
 * Wraps one SDK file record and, at construction, splits its begin and end times into date and
 * clock strings kept in final fields. The raw record and the picture settings are transient, so
 * serializers that honor that modifier leave them out. getBeginDate rebuilds a Date from the kept
 * strings.
 */
package com.evneBex.funsdk.support.models;

import com.evneBex.funsdk.support.config.OPCompressPic;
import com.evneBex.sdk.struct.H264_DVR_FILE_DATA;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A file on a device as the app lists it; the public fields are what the JS app receives.
 */
public class FunFileData {
    private transient final H264_DVR_FILE_DATA mFileData;
    private transient final OPCompressPic mCompressPic;
    private final String fileName;
    private final String beginDate;
    private final String beginTime;
    private final String endTime;
    private final int size;
    /**
     * Unlike the fields above, nameType and recData are filled after construction through their
     * setters.
     */
    private String nameType;
    private int recData;

    public FunFileData(H264_DVR_FILE_DATA fileData, OPCompressPic compressPic) {
        mFileData = fileData;
        mCompressPic = compressPic;
        fileName = fileData.getFileName();
        // The string is read as "yyyy-MM-dd HH:mm:ss". Characters 0 to 9 are the date, character
        // 10 is the separator and the rest is the clock. It must therefore have at least 11
        // characters.
        String begin = fileData.st_3_beginTime.getDateTimeStr();
        beginDate = begin.substring(0, 10);
        beginTime = begin.substring(11);
        // Only the end clock is kept. A file running past midnight shows an end time earlier than
        // its begin time.
        endTime = fileData.st_4_endTime.getDateTimeStr().substring(11);
        size = fileData.st_1_size;
    }

    public H264_DVR_FILE_DATA getFileData() {
        return mFileData;
    }

    public String getFileName() {
        return fileName;
    }

    public void setNameType(String nameType) {
        this.nameType = nameType;
    }

    public void setRecData(int recData) {
        this.recData = recData;
    }

    public String getBeginDateStr() {
        return beginDate;
    }

    public String getBeginTimeStr() {
        return beginTime;
    }

    /**
     * Parses in the default time zone. A string that does not parse gives Date(0), the epoch,
     * never null.
     */
    public Date getBeginDate() {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(beginDate + " " + beginTime);
        } catch (ParseException e) {
            return new Date(0);
        }
    }
}
