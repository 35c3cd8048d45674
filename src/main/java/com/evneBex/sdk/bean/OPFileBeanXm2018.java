/*
 * A fastjson bean for the OPFile request that announces a file transfer. Top-level values have
 * getters and setters. The nested Parameter and AudioFormat objects have getters only and are
 * created with the bean. Callers fill them in place, for example
 * getParameter().getAudioFormat().setSampleRate(...). Values left unset serialize as null strings
 * and zero numbers.
 */
package com.evneBex.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The OPFile request that starts a file transfer to a device (e.g. a custom alarm sound).
 */
public class OPFileBeanXm2018 {
    @JSONField(name = "Action")
    private String action;
    @JSONField(name = "FileName")
    private String fileName;
    /**
     * Counts and sizes are ints, so a file size above Integer.MAX_VALUE, about 2 GB, cannot be
     * represented.
     */
    @JSONField(name = "FileNumber")
    private int fileNumber;
    @JSONField(name = "FileSize")
    private int fileSize;
    @JSONField(name = "FileType")
    private int fileType;
    /**
     * No setter exists, so this instance stays for the bean's whole life and is changed only
     * through its getters.
     */
    @JSONField(name = "Parameter")
    private Parameter parameter = new Parameter();

    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public int getFileNumber() { return fileNumber; }
    public void setFileNumber(int fileNumber) { this.fileNumber = fileNumber; }
    public int getFileSize() { return fileSize; }
    public void setFileSize(int fileSize) { this.fileSize = fileSize; }
    public int getFileType() { return fileType; }
    public void setFileType(int fileType) { this.fileType = fileType; }
    public Parameter getParameter() { return parameter; }

    public static class Parameter {
        @JSONField(name = "AudioFormat")
        private AudioFormat audioFormat = new AudioFormat();

        public AudioFormat getAudioFormat() { return audioFormat; }

        /**
         * All three values are 0 until set; this class does not check them against each other.
         */
        public static class AudioFormat {
            @JSONField(name = "BitRate")
            private int bitRate;
            @JSONField(name = "SampleBit")
            private int sampleBit;
            @JSONField(name = "SampleRate")
            private int sampleRate;

            public int getBitRate() { return bitRate; }
            public void setBitRate(int bitRate) { this.bitRate = bitRate; }
            public int getSampleBit() { return sampleBit; }
            public void setSampleBit(int sampleBit) { this.sampleBit = sampleBit; }
            public int getSampleRate() { return sampleRate; }
            public void setSampleRate(int sampleRate) { this.sampleRate = sampleRate; }
        }
    }
}
