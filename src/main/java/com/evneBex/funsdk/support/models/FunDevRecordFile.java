package com.evneBex.funsdk.support.models;

/**
 * One recording of a device, as seconds of its day.
 */
public class FunDevRecordFile {
    public int recStartTime;
    public int recEndTime;
    public String recFileName;
}
