/*
 * A fastjson bean for the Detect.HumanDetection config: an on/off flag, a track setting and a list
 * of pedestrian rules. Each rule holds a region whose polygon is a list of PointsXm2018. Fields
 * are private, and JSON names come from the @JSONField annotations on fields or accessors. Nested
 * objects start non-null, so a new bean can be filled through the getters alone.
 */
package com.evneBex.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.evneBex.sdk.bean.smartanalyzeXm2018.PointsXm2018;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's Detect.HumanDetection config as a fastjson bean: whether it is on, and its
 * pedestrian rules, each with the region (polygon) that raises the alarm.
 */
public class HumanDetectionBeanXm2018 {
    @JSONField(name = "Enable")
    private boolean enable;
    @JSONField(name = "ShowTrack")
    private int showTrack;
    /**
     * Defaults to an empty list, so a fresh bean never returns null here. getPedRules returns the
     * live list, so rules added to it are what gets serialized. setPedRules swaps in whatever list
     * it is given.
     */
    @JSONField(name = "PedRule")
    private ArrayList<PedRule> pedRules = new ArrayList<>();

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getShowTrack() {
        return showTrack;
    }

    public void setShowTrack(int showTrack) {
        this.showTrack = showTrack;
    }

    public ArrayList<PedRule> getPedRules() {
        return pedRules;
    }

    public void setPedRules(ArrayList<PedRule> pedRules) {
        this.pedRules = pedRules;
    }

    public static class PedRule {
        @JSONField(name = "Enable")
        private boolean enable;
        @JSONField(name = "RuleType")
        private int ruleType;
        /**
         * Created with the rule, so getRuleRegion on a new rule can be filled in place.
         */
        @JSONField(name = "RuleRegion")
        private RuleRegion ruleRegion = new RuleRegion();

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public int getRuleType() {
            return ruleType;
        }

        public void setRuleType(int ruleType) {
            this.ruleType = ruleType;
        }

        public RuleRegion getRuleRegion() {
            return ruleRegion;
        }

        public void setRuleRegion(RuleRegion ruleRegion) {
            this.ruleRegion = ruleRegion;
        }

        /** The region's polygon: PtsNum corners, listed in Pts. */
        public static class RuleRegion {
            @JSONField(name = "AlarmDirect")
            private int alarmDirect;
            /**
             * Stored apart from pts, and nothing here keeps the two in step. setPtsByPoints does
             * not touch it, so a four-corner region also needs setPtsNum(4).
             */
            @JSONField(name = "PtsNum")
            private int ptsNum;
            /**
             * The field has no annotation; its "Pts" name comes from the annotated getter and
             * setter below.
             */
            private List<PointsXm2018> pts = new ArrayList<>();

            public int getAlarmDirect() {
                return alarmDirect;
            }

            public void setAlarmDirect(int alarmDirect) {
                this.alarmDirect = alarmDirect;
            }

            public int getPtsNum() {
                return ptsNum;
            }

            public void setPtsNum(int ptsNum) {
                this.ptsNum = ptsNum;
            }

            @JSONField(name = "Pts")
            public List<PointsXm2018> getPointsList() {
                return pts;
            }

            @JSONField(name = "Pts")
            public void setPointsList(List<PointsXm2018> pts) {
                this.pts = pts;
            }

            /**
             * Copies into a new list, so later changes to the caller's list do not reach the bean,
             * unlike setPointsList. A null argument throws NullPointerException.
             */
            public void setPtsByPoints(List<PointsXm2018> points) {
                this.pts = new ArrayList<>(points);
            }
        }
    }
}
