/*
 * A fastjson bean for a Detect.* alarm config. Each field maps to the JSON key named in its
 * @JSONField, so renaming a Java field leaves the wire name unchanged.
 */
package com.evneBex.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A Detect.* alarm config as a fastjson bean: on/off, level and what the alarm does.
 */
public class AlarmInfoBeanXm2018 {
    @JSONField(name = "Enable")
    public boolean Enable;
    @JSONField(name = "Level")
    public int Level;
    /**
     * Starts as an empty handler, so its flags can be set before any parse and a reply without
     * EventHandler keeps it.
     */
    @JSONField(name = "EventHandler")
    public EventHandler EventHandler = new EventHandler();

    public static class EventHandler {
        @JSONField(name = "TimeSection")
        public String[][] TimeSection;
        @JSONField(name = "VoiceEnable")
        public boolean VoiceEnable;
        @JSONField(name = "VoiceType")
        public int VoiceType;
        @JSONField(name = "MessageEnable")
        public boolean MessageEnable;
        @JSONField(name = "RecordEnable")
        public boolean RecordEnable;
        @JSONField(name = "SnapEnable")
        public boolean SnapEnable;
    }
}
