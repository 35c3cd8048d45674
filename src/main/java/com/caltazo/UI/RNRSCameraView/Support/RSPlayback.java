/*
 * Models one recording entry as parsed by Gson, pairing Java fields with JSON keys that contain
 * spaces. Fields with a @SerializedName are matched by that exact string. Index, lock, size, time
 * and type are matched by their own names. Gson can build an instance through the empty
 * constructor and then fill the fields, while the full constructor and the setters let code build
 * one directly.
 */
package com.caltazo.UI.RNRSCameraView.Support;

import com.google.gson.annotations.SerializedName;

import java.util.List;

    public class RSPlayback {

        @SerializedName("disk event id")
        private int diskEventId;

        @SerializedName("dst flag")
        private int dstFlag;

        /**
         * Declared long, so values above the int range parse without overflow.
         */
        private long index;

        private boolean lock;

        /**
         * The annotation text is the wire key and must match the incoming key character for
         * character. Renaming the Java field has no effect on parsing, but editing this string
         * changes which JSON key fills it.
         */
        @SerializedName("new reocrd type")
        private List<Integer> newRecordType;

        @SerializedName("new str record type")
        private String newStrRecordType;

        @SerializedName("record id")
        private int recordId;

        private long size;

        /**
         * Kept as the raw string from the JSON; nothing here parses or checks its format.
         */
        private String time;

        private int type;

        // Constructor
        public RSPlayback() {}

        /**
         * Stores the given list itself rather than a copy, so later changes to the caller's list
         * show through getNewRecordType.
         */
        public RSPlayback(int diskEventId, int dstFlag, long index, boolean lock,
                          List<Integer> newRecordType, String newStrRecordType,
                          int recordId, long size, String time, int type) {
            this.diskEventId = diskEventId;
            this.dstFlag = dstFlag;
            this.index = index;
            this.lock = lock;
            this.newRecordType = newRecordType;
            this.newStrRecordType = newStrRecordType;
            this.recordId = recordId;
            this.size = size;
            this.time = time;
            this.type = type;
        }

        // Getters and Setters
        public int getDiskEventId() {
            return diskEventId;
        }

        public void setDiskEventId(int diskEventId) {
            this.diskEventId = diskEventId;
        }

        public int getDstFlag() {
            return dstFlag;
        }

        public void setDstFlag(int dstFlag) {
            this.dstFlag = dstFlag;
        }

        public long getIndex() {
            return index;
        }

        public void setIndex(long index) {
            this.index = index;
        }

        public boolean isLock() {
            return lock;
        }

        public void setLock(boolean lock) {
            this.lock = lock;
        }

        public List<Integer> getNewRecordType() {
            return newRecordType;
        }

        public void setNewRecordType(List<Integer> newRecordType) {
            this.newRecordType = newRecordType;
        }

        public String getNewStrRecordType() {
            return newStrRecordType;
        }

        public void setNewStrRecordType(String newStrRecordType) {
            this.newStrRecordType = newStrRecordType;
        }

        public int getRecordId() {
            return recordId;
        }

        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            // The printed label is DiskEvent, not RSPlayback, so log searches must use that
            // prefix.
            return "DiskEvent{" +
                    "diskEventId=" + diskEventId +
                    ", dstFlag=" + dstFlag +
                    ", index=" + index +
                    ", lock=" + lock +
                    ", newRecordType=" + newRecordType +
                    ", newStrRecordType='" + newStrRecordType + '\'' +
                    ", recordId=" + recordId +
                    ", size=" + size +
                    ", time='" + time + '\'' +
                    ", type=" + type +
                    '}';
        }
    }
