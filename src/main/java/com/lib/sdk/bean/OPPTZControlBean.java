package com.lib.sdk.bean;

/**
 * The OPPTZControl command: a preset or tour command and its parameters.
 */
public class OPPTZControlBean {
    public String Command;
    public Parameter Parameter = new Parameter();

    public static class Parameter {
        public int Channel;
        public int Preset;
        public String PresetName;
        public int Tour;
        public int Step;
        public int TourTimes;
    }
}
