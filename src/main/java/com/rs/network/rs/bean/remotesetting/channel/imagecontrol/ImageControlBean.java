/*
 * Holds per-channel image settings as a tree of Gson-mapped, Serializable beans. ImageControlBean
 * keys ChannelInfo entries by string under "channel_info", and each ChannelInfo carries flat
 * values plus a DayNightMode, a FullColorMode and two CameraParam profiles stored under "Daylight"
 * and "Night". Gson fills the fields through the @SerializedName keys, or callers use the setters.
 * The getters hand back the stored references themselves, so maps, lists and nested objects are
 * shared with the bean. Every class builds equals and hashCode from the same field set, and
 * equality nests down to the last CameraParam field. No call order is required, and any field
 * stays null when its key is absent.
 */
package com.rs.network.rs.bean.remotesetting.channel.imagecontrol;

import com.google.gson.annotations.SerializedName;
import com.rs.network.rs.bean.remotesetting.schedules.ScheduleBean;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 * Root of the tree. Its only state is the channel map, so equality and hashing come down to the
 * map's own equals and hashCode.
 */
public class ImageControlBean implements Serializable {

    /**
     * Fixes the stream identity for Java serialization. Changing it makes streams written with the
     * old value fail to read back, with InvalidClassException.
     */
    private static final long serialVersionUID = 210851648665401429L;

    /**
     * Gson builds the declared LinkedHashMap type, so channels keep the order their keys had in
     * the JSON. The key strings are taken as the payload gives them and are not checked here.
     */
    @SerializedName("channel_info")
    private LinkedHashMap<String, ChannelInfo> channelInfo;

    /**
     * Returns the live map, not a copy. Putting or removing entries through it changes this bean,
     * and its hashCode, in place. The result is null when the key was absent or nothing was set.
     */
    public LinkedHashMap<String, ChannelInfo> getChannelInfo() {
        return channelInfo;
    }

    /**
     * Stores the caller's map by reference, so later changes the caller makes to it show through
     * this bean. Null is accepted.
     */
    public void setChannelInfo(LinkedHashMap<String, ChannelInfo> channelInfo) {
        this.channelInfo = channelInfo;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass test, rather than instanceof, keeps equality symmetric: a subclass instance
        // never equals a plain ImageControlBean. Null or any other type gives false.
        if (o == null || getClass() != o.getClass()) return false;
        ImageControlBean that = (ImageControlBean) o;
        // Map equality ignores insertion order. Two beans holding the same keys with equal
        // ChannelInfo values in a different order are therefore equal. A null map equals only
        // another null map, not an empty one.
        return Objects.equals(channelInfo, that.channelInfo);
    }

    @Override
    public int hashCode() {
        // Objects.hash wraps the map in a one-element array, giving 31 + map.hashCode(). A null
        // map and an empty map both hash to 31, which is allowed because equal beans still hash
        // alike.
        return Objects.hash(channelInfo);
    }

    /**
     * One channel's settings. Several keys appear both here and inside DayNightMode or
     * FullColorMode: ir_cut_mode, ir_cut_delay, ir_led, the beam lights and image_sensitivity. The
     * copies are separate fields, and nothing in this class keeps them in step.
     */
    public static class ChannelInfo implements Serializable {
        /**
         * Each nested class has its own serialVersionUID, so each one governs stream compatibility
         * for its own class only.
         */
        private static final long serialVersionUID = -5834131617586269310L;
        @SerializedName("angle_rotation")
        private String angleRotation;
        @SerializedName("camera_param_mode")
        private String cameraParamMode;
        @SerializedName("corridor_mode")
        private String corridorMode;
        /**
         * DayNightMode, Daylight, FullColorMode and Night use capitalised keys, unlike the
         * snake_case keys around them. Gson matches keys case-sensitively, so these annotation
         * strings must stay exactly as the payload spells them.
         */
        @SerializedName("DayNightMode")
        private DayNightMode dayNightMode;
        /**
         * Daylight and Night share the CameraParam type, so one class describes both profiles, and
         * a change to CameraParam affects both keys.
         */
        @SerializedName("Daylight")
        private CameraParam daylight;
        /**
         * start_time and end_time are kept as raw strings. Nothing here parses them or checks that
         * one comes before the other.
         */
        @SerializedName("end_time")
        private String endTime;
        @SerializedName("FullColorMode")
        private FullColorMode fullColorMode;
        /**
         * Boxed Integer and Boolean fields stay null when their key is missing. A caller that
         * unboxes one into a primitive throws NullPointerException on an absent value.
         */
        @SerializedName("high_beam_light")
        private Integer highBeamLight;
        @SerializedName("image_sensitivity")
        private Integer imageSensitivity;
        @SerializedName("image_setting")
        private String imageSetting;
        /**
         * Java serialization of a ChannelInfo succeeds only if the runtime list and every
         * ScheduleBean in it are serializable too. Equality compares the list in order, element by
         * element, using ScheduleBean's own equals.
         */
        @SerializedName("image_setting_schedule")
        private List<ScheduleBean> imageSettingSchedule;
        @SerializedName("ir_cut_delay")
        private Integer irCutDelay;
        @SerializedName("ir_cut_mode")
        private String irCutMode;
        @SerializedName("ir_led")
        private String irLed;
        @SerializedName("low_beam_light")
        private Integer lowBeamLight;
        @SerializedName("mirror_mode")
        private String mirrorMode;
        @SerializedName("Night")
        private CameraParam night;
        @SerializedName("reason")
        private String reason;
        @SerializedName("start_time")
        private String startTime;
        @SerializedName("status")
        private String status;
        @SerializedName("support_default")
        private Boolean supportDefault;

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Returns the boxed Boolean, so there are three outcomes: true, false, or null when
         * support_default was absent.
         */
        public Boolean getSupportDefault() {
            return supportDefault;
        }

        public void setSupportDefault(Boolean supportDefault) {
            this.supportDefault = supportDefault;
        }

        public String getCameraParamMode() {
            return cameraParamMode;
        }

        public void setCameraParamMode(String cameraParamMode) {
            this.cameraParamMode = cameraParamMode;
        }

        public String getImageSetting() {
            return imageSetting;
        }

        public void setImageSetting(String imageSetting) {
            this.imageSetting = imageSetting;
        }

        public FullColorMode getFullColorMode() {
            return fullColorMode;
        }

        /**
         * Replaces the nested reference outright. Nothing from the previous FullColorMode is
         * merged into the new one.
         */
        public void setFullColorMode(FullColorMode fullColorMode) {
            this.fullColorMode = fullColorMode;
        }

        public DayNightMode getDayNightMode() {
            return dayNightMode;
        }

        public void setDayNightMode(DayNightMode dayNightMode) {
            this.dayNightMode = dayNightMode;
        }

        /**
         * Returns the stored list itself, so edits made through it alter this ChannelInfo and any
         * ImageControlBean that contains it.
         */
        public List<ScheduleBean> getImageSettingSchedule() {
            return imageSettingSchedule;
        }

        public void setImageSettingSchedule(List<ScheduleBean> imageSettingSchedule) {
            this.imageSettingSchedule = imageSettingSchedule;
        }

        /**
         * Returns the shared CameraParam instance for the Daylight key. Mutating it changes this
         * ChannelInfo's equals and hashCode results.
         */
        public CameraParam getDaylight() {
            return daylight;
        }

        public void setDaylight(CameraParam daylight) {
            this.daylight = daylight;
        }

        public CameraParam getNight() {
            return night;
        }

        public void setNight(CameraParam night) {
            this.night = night;
        }

        /**
         * Reads only the top-level ir_cut_mode value. The DayNightMode copy is reached through
         * getDayNightMode().getIrCutMode() and may hold a different string.
         */
        public String getIrCutMode() {
            return irCutMode;
        }

        public void setIrCutMode(String irCutMode) {
            this.irCutMode = irCutMode;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        /**
         * Top-level image_sensitivity. FullColorMode and DayNightMode each carry their own value
         * under the same key inside their objects.
         */
        public Integer getImageSensitivity() {
            return imageSensitivity;
        }

        public void setImageSensitivity(Integer imageSensitivity) {
            this.imageSensitivity = imageSensitivity;
        }

        public Integer getIrCutDelay() {
            return irCutDelay;
        }

        public void setIrCutDelay(Integer irCutDelay) {
            this.irCutDelay = irCutDelay;
        }

        public String getIrLed() {
            return irLed;
        }

        public void setIrLed(String irLed) {
            this.irLed = irLed;
        }

        public Integer getLowBeamLight() {
            return lowBeamLight;
        }

        public void setLowBeamLight(Integer lowBeamLight) {
            this.lowBeamLight = lowBeamLight;
        }

        public Integer getHighBeamLight() {
            return highBeamLight;
        }

        public void setHighBeamLight(Integer highBeamLight) {
            this.highBeamLight = highBeamLight;
        }

        public String getMirrorMode() {
            return mirrorMode;
        }

        public void setMirrorMode(String mirrorMode) {
            this.mirrorMode = mirrorMode;
        }

        public String getCorridorMode() {
            return corridorMode;
        }

        public void setCorridorMode(String corridorMode) {
            this.corridorMode = corridorMode;
        }

        /**
         * angle_rotation is also a CameraParam key. This channel-level value and the Daylight and
         * Night values are stored separately.
         */
        public String getAngleRotation() {
            return angleRotation;
        }

        public void setAngleRotation(String angleRotation) {
            this.angleRotation = angleRotation;
        }


        /**
         * Compares all twenty-one fields. A new field should be added here and to hashCode together.
         * hashCode must never use a field that equals ignores, or equal objects could hash
         * differently.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ChannelInfo that = (ChannelInfo) o;
            // The && chain stops at the first field that differs. Nested objects are compared by
            // their own equals, so a difference deep inside Night makes the whole ChannelInfo
            // unequal.
            return Objects.equals(reason, that.reason) && Objects.equals(status, that.status) && Objects.equals(supportDefault, that.supportDefault) && Objects.equals(cameraParamMode, that.cameraParamMode) && Objects.equals(imageSetting, that.imageSetting) && Objects.equals(fullColorMode, that.fullColorMode) && Objects.equals(dayNightMode, that.dayNightMode) && Objects.equals(imageSettingSchedule, that.imageSettingSchedule) && Objects.equals(daylight, that.daylight) && Objects.equals(night, that.night) && Objects.equals(irCutMode, that.irCutMode) && Objects.equals(startTime, that.startTime) && Objects.equals(endTime, that.endTime) && Objects.equals(irCutDelay, that.irCutDelay) && Objects.equals(irLed, that.irLed) && Objects.equals(lowBeamLight, that.lowBeamLight) && Objects.equals(highBeamLight, that.highBeamLight) && Objects.equals(imageSensitivity, that.imageSensitivity) && Objects.equals(mirrorMode, that.mirrorMode) && Objects.equals(corridorMode, that.corridorMode) && Objects.equals(angleRotation, that.angleRotation);
        }

        @Override
        public int hashCode() {
            // Starts from 1 and, for each field in turn, computes result = 31 * result + that
            // field's hash. A null field adds 0, and nested beans contribute their own hashCode.
            return Objects.hash(reason, status, supportDefault, cameraParamMode, imageSetting, fullColorMode, dayNightMode, imageSettingSchedule, daylight, night, irCutMode, startTime, endTime, irCutDelay, irLed, lowBeamLight, highBeamLight, imageSensitivity, mirrorMode, corridorMode, angleRotation);
        }

        /**
         * Camera image parameters for one profile, used for both the Daylight and Night entries of
         * ChannelInfo. All twenty-eight fields are nullable, and all take part in equals and
         * hashCode in the same order.
         */
        public static class CameraParam implements Serializable {

            private static final long serialVersionUID = -5337790806702993220L;
            @SerializedName("angle_rotation")
            private String angleRotation;
            @SerializedName("back_light")
            private String backLight;
            @SerializedName("back_light_area")
            private String backLightArea;
            @SerializedName("blc_level")
            private Integer blcLevel;
            @SerializedName("blue_tuning")
            private Integer blueTuning;
            @SerializedName("denoising")
            private String deNoising;
            @SerializedName("denoising_level")
            private Integer deNoisingLevel;
            @SerializedName("defog_mode")
            private String defogMode;
            @SerializedName("defogging_level")
            private Integer defoggingLevel;
            @SerializedName("distort_correct")
            private String distortCorrect;
            @SerializedName("distort_correct_level")
            private Integer distortCorrectLevel;
            @SerializedName("distort_correct_mode")
            private String distortCorrectMode;
            /**
             * The key string "dwdr_coefficeient", like "wdr_coefficeient" below, has to match the
             * payload key character for character. Changing it would leave the field null after
             * parsing.
             */
            @SerializedName("dwdr_coefficeient")
            private Integer dwdrCoefficeient;
            @SerializedName("exposure_mode")
            private String exposureMode;
            private Integer gainIntType;
            private String gainStringType;
            @SerializedName("green_tuning")
            private Integer greenTuning;
            @SerializedName("hlc_strength")
            private Integer hlcStrength;
            @SerializedName("iris")
            private String iris;
            @SerializedName("iris_max")
            private Integer irisMax;
            @SerializedName("iris_min")
            private Integer irisMin;
            @SerializedName("red_tuning")
            private Integer redTuning;
            @SerializedName("shutter_limit")
            private String shutterLimit;
            @SerializedName("shutter_max")
            private String shutterMax;
            @SerializedName("shutter_min")
            private String shutterMin;
            @SerializedName("wdr_coefficeient")
            private Integer wdrCoefficeient;
            /**
             * Boolean rather than boolean, so null (key absent) stays distinct from false.
             */
            @SerializedName("wdr_hide_ai_area")
            private Boolean wdrHideAiArea;
            @SerializedName("white_balance")
            private String whiteBalance;

            public String getExposureMode() {
                return exposureMode;
            }

            public void setExposureMode(String exposureMode) {
                this.exposureMode = exposureMode;
            }

            public String getIris() {
                return iris;
            }

            public void setIris(String iris) {
                this.iris = iris;
            }

            public Integer getIrisMax() {
                return irisMax;
            }

            public void setIrisMax(Integer irisMax) {
                this.irisMax = irisMax;
            }

            public Integer getIrisMin() {
                return irisMin;
            }

            public void setIrisMin(Integer irisMin) {
                this.irisMin = irisMin;
            }

            public String getShutterMin() {
                return shutterMin;
            }

            public void setShutterMin(String shutterMin) {
                this.shutterMin = shutterMin;
            }

            public String getShutterMax() {
                return shutterMax;
            }

            public void setShutterMax(String shutterMax) {
                this.shutterMax = shutterMax;
            }

            public Integer getGainIntType() {
                return gainIntType;
            }

            public String getGainStringType() {
                return gainStringType;
            }

            public void setGainIntType(Integer gainIntType) {
                this.gainIntType = gainIntType;
            }

            public void setGainStringType(String gainStringType) {
                this.gainStringType = gainStringType;
            }

            public String getAngleRotation() {
                return angleRotation;
            }

            public void setAngleRotation(String angleRotation) {
                this.angleRotation = angleRotation;
            }

            public String getShutterLimit() {
                return shutterLimit;
            }

            public void setShutterLimit(String shutterLimit) {
                this.shutterLimit = shutterLimit;
            }

            public String getBackLight() {
                return backLight;
            }

            public void setBackLight(String backLight) {
                this.backLight = backLight;
            }

            public Boolean getWdrHideAiArea() {
                return wdrHideAiArea;
            }

            public void setWdrHideAiArea(Boolean wdrHideAiArea) {
                this.wdrHideAiArea = wdrHideAiArea;
            }

            public Integer getWdrCoefficeient() {
                return wdrCoefficeient;
            }

            public void setWdrCoefficeient(Integer wdrCoefficeient) {
                this.wdrCoefficeient = wdrCoefficeient;
            }

            public Integer getDwdrCoefficeient() {
                return dwdrCoefficeient;
            }

            public void setDwdrCoefficeient(Integer dwdrCoefficeient) {
                this.dwdrCoefficeient = dwdrCoefficeient;
            }

            public Integer getHlcStrength() {
                return hlcStrength;
            }

            public void setHlcStrength(Integer hlcStrength) {
                this.hlcStrength = hlcStrength;
            }

            public Integer getBlcLevel() {
                return blcLevel;
            }

            public void setBlcLevel(Integer blcLevel) {
                this.blcLevel = blcLevel;
            }

            public String getBackLightArea() {
                return backLightArea;
            }

            public void setBackLightArea(String backLightArea) {
                this.backLightArea = backLightArea;
            }

            public String getWhiteBalance() {
                return whiteBalance;
            }

            public void setWhiteBalance(String whiteBalance) {
                this.whiteBalance = whiteBalance;
            }

            public Integer getRedTuning() {
                return redTuning;
            }

            public void setRedTuning(Integer redTuning) {
                this.redTuning = redTuning;
            }

            public Integer getBlueTuning() {
                return blueTuning;
            }

            public void setBlueTuning(Integer blueTuning) {
                this.blueTuning = blueTuning;
            }

            public Integer getGreenTuning() {
                return greenTuning;
            }

            public void setGreenTuning(Integer greenTuning) {
                this.greenTuning = greenTuning;
            }

            public String getDefogMode() {
                return defogMode;
            }

            public void setDefogMode(String defogMode) {
                this.defogMode = defogMode;
            }

            public Integer getDefoggingLevel() {
                return defoggingLevel;
            }

            public void setDefoggingLevel(Integer defoggingLevel) {
                this.defoggingLevel = defoggingLevel;
            }

            public String getDeNoising() {
                return deNoising;
            }

            public void setDeNoising(String deNoising) {
                this.deNoising = deNoising;
            }

            public Integer getDeNoisingLevel() {
                return deNoisingLevel;
            }

            public void setDeNoisingLevel(Integer deNoisingLevel) {
                this.deNoisingLevel = deNoisingLevel;
            }

            public String getDistortCorrect() {
                return distortCorrect;
            }

            public void setDistortCorrect(String distortCorrect) {
                this.distortCorrect = distortCorrect;
            }

            public String getDistortCorrectMode() {
                return distortCorrectMode;
            }

            public void setDistortCorrectMode(String distortCorrectMode) {
                this.distortCorrectMode = distortCorrectMode;
            }

            public Integer getDistortCorrectLevel() {
                return distortCorrectLevel;
            }

            public void setDistortCorrectLevel(Integer distortCorrectLevel) {
                this.distortCorrectLevel = distortCorrectLevel;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                CameraParam that = (CameraParam) o;
                // Compares the same twenty-eight fields that hashCode hashes. A field added to the
                // class must join both methods, or equal profiles could hash differently.
                return Objects.equals(exposureMode, that.exposureMode) && Objects.equals(iris, that.iris) && Objects.equals(irisMax, that.irisMax) && Objects.equals(irisMin, that.irisMin) && Objects.equals(shutterMin, that.shutterMin) && Objects.equals(shutterMax, that.shutterMax) && Objects.equals(gainIntType, that.gainIntType) && Objects.equals(gainStringType, that.gainStringType) && Objects.equals(angleRotation, that.angleRotation) && Objects.equals(shutterLimit, that.shutterLimit) && Objects.equals(backLight, that.backLight) && Objects.equals(wdrHideAiArea, that.wdrHideAiArea) && Objects.equals(wdrCoefficeient, that.wdrCoefficeient) && Objects.equals(dwdrCoefficeient, that.dwdrCoefficeient) && Objects.equals(hlcStrength, that.hlcStrength) && Objects.equals(blcLevel, that.blcLevel) && Objects.equals(backLightArea, that.backLightArea) && Objects.equals(whiteBalance, that.whiteBalance) && Objects.equals(redTuning, that.redTuning) && Objects.equals(blueTuning, that.blueTuning) && Objects.equals(greenTuning, that.greenTuning) && Objects.equals(defogMode, that.defogMode) && Objects.equals(defoggingLevel, that.defoggingLevel) && Objects.equals(deNoising, that.deNoising) && Objects.equals(deNoisingLevel, that.deNoisingLevel) && Objects.equals(distortCorrect, that.distortCorrect) && Objects.equals(distortCorrectMode, that.distortCorrectMode) && Objects.equals(distortCorrectLevel, that.distortCorrectLevel);
            }

            @Override
            public int hashCode() {
                // With every field null, each of the twenty-eight steps computes 31 * result + 0,
                // so the result is 31 to the twenty-eighth power, wrapped to int.
                return Objects.hash(exposureMode, iris, irisMax, irisMin, shutterMin, shutterMax, gainIntType, gainStringType, angleRotation, shutterLimit, backLight, wdrHideAiArea, wdrCoefficeient, dwdrCoefficeient, hlcStrength, blcLevel, backLightArea, whiteBalance, redTuning, blueTuning, greenTuning, defogMode, defoggingLevel, deNoising, deNoisingLevel, distortCorrect, distortCorrectMode, distortCorrectLevel);
            }
        }

        /**
         * Values under the FullColorMode key. It repeats the high_beam_light, low_beam_light and
         * image_sensitivity keys found at ChannelInfo level, but in its own fields.
         */
        public static class FullColorMode implements Serializable {
            private static final long serialVersionUID = -4691978663539690060L;

            @SerializedName("high_beam_light")
            private Integer highBeamLight;
            @SerializedName("image_sensitivity")
            private Integer imageSensitivity;
            @SerializedName("light_distance")
            private Integer lightDistance;
            @SerializedName("low_beam_light")
            private Integer lowBeamLight;
            @SerializedName("white_light")
            private String whiteLight;
            /**
             * The payload key is whitelight_schedule, with no underscore between white and light.
             * Only the annotation binds it to whiteLightSchedule.
             */
            @SerializedName("whitelight_schedule")
            private List<ScheduleBean> whiteLightSchedule;

            public String getWhiteLight() {
                return whiteLight;
            }

            public void setWhiteLight(String whiteLight) {
                this.whiteLight = whiteLight;
            }

            public Integer getLightDistance() {
                return lightDistance;
            }

            public void setLightDistance(Integer lightDistance) {
                this.lightDistance = lightDistance;
            }

            public Integer getImageSensitivity() {
                return imageSensitivity;
            }

            public void setImageSensitivity(Integer imageSensitivity) {
                this.imageSensitivity = imageSensitivity;
            }

            /**
             * Returns the list by reference. Null means no schedule key was present and nothing
             * was set.
             */
            public List<ScheduleBean> getWhiteLightSchedule() {
                return whiteLightSchedule;
            }

            public void setWhiteLightSchedule(List<ScheduleBean> whiteLightSchedule) {
                this.whiteLightSchedule = whiteLightSchedule;
            }

            public Integer getHighBeamLight() {
                return highBeamLight;
            }

            public Integer getLowBeamLight() {
                return lowBeamLight;
            }

            public void setHighBeamLight(Integer highBeamLight) {
                this.highBeamLight = highBeamLight;
            }

            public void setLowBeamLight(Integer lowBeamLight) {
                this.lowBeamLight = lowBeamLight;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                FullColorMode that = (FullColorMode) o;
                // The list comparison is ordered, so the same schedules in a different order make
                // two FullColorMode objects unequal.
                return Objects.equals(whiteLight, that.whiteLight) && Objects.equals(lightDistance, that.lightDistance) && Objects.equals(imageSensitivity, that.imageSensitivity) && Objects.equals(lowBeamLight, that.lowBeamLight) && Objects.equals(highBeamLight, that.highBeamLight) && Objects.equals(whiteLightSchedule, that.whiteLightSchedule);
            }

            @Override
            public int hashCode() {
                // With all six fields null this returns 31^6 = 887503681, since each step computes
                // 31 * result + 0, starting from 1.
                return Objects.hash(whiteLight, lightDistance, imageSensitivity, lowBeamLight, highBeamLight, whiteLightSchedule);
            }
        }

        /**
         * Values under the DayNightMode key: IR-cut settings with their own schedule, plus the
         * beam and sensitivity keys that also exist at ChannelInfo level.
         */
        public static class DayNightMode implements Serializable {


            private static final long serialVersionUID = 4669596320928039915L;
            @SerializedName("high_beam_light")
            private Integer highBeamLight;
            @SerializedName("image_sensitivity")
            private Integer imageSensitivity;
            @SerializedName("ir_cut_delay")
            private Integer irCutDelay;
            @SerializedName("ir_cut_mode")
            private String irCutMode;
            /**
             * The payload key is ircut_schedule, while sibling keys use ir_cut_. The field name
             * differs from the key, so only this annotation links them.
             */
            @SerializedName("ircut_schedule")
            private List<ScheduleBean> irCutSchedule;
            @SerializedName("ir_led")
            private String irLed;
            @SerializedName("low_beam_light")
            private Integer lowBeamLight;

            public String getIrCutMode() {
                return irCutMode;
            }

            public void setIrCutMode(String irCutMode) {
                this.irCutMode = irCutMode;
            }

            public Integer getIrCutDelay() {
                return irCutDelay;
            }

            public void setIrCutDelay(Integer irCutDelay) {
                this.irCutDelay = irCutDelay;
            }

            public String getIrLed() {
                return irLed;
            }

            public void setIrLed(String irLed) {
                this.irLed = irLed;
            }

            public Integer getLowBeamLight() {
                return lowBeamLight;
            }

            public void setLowBeamLight(Integer lowBeamLight) {
                this.lowBeamLight = lowBeamLight;
            }

            public Integer getHighBeamLight() {
                return highBeamLight;
            }

            public void setHighBeamLight(Integer highBeamLight) {
                this.highBeamLight = highBeamLight;
            }

            /**
             * Returns the stored schedule list directly. Changing it changes this object's equals
             * and hashCode results.
             */
            public List<ScheduleBean> getIrCutSchedule() {
                return irCutSchedule;
            }

            public void setIrCutSchedule(List<ScheduleBean> irCutSchedule) {
                this.irCutSchedule = irCutSchedule;
            }

            public Integer getImageSensitivity() {
                return imageSensitivity;
            }

            public void setImageSensitivity(Integer imageSensitivity) {
                this.imageSensitivity = imageSensitivity;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                DayNightMode that = (DayNightMode) o;
                // Compares the seven fields in a different order from their declaration. The order
                // never changes the result, only how early a mismatch ends the check.
                return Objects.equals(irCutMode, that.irCutMode) && Objects.equals(irCutSchedule, that.irCutSchedule) && Objects.equals(irCutDelay, that.irCutDelay) && Objects.equals(irLed, that.irLed) && Objects.equals(lowBeamLight, that.lowBeamLight) && Objects.equals(highBeamLight, that.highBeamLight) && Objects.equals(imageSensitivity, that.imageSensitivity);
            }

            @Override
            public int hashCode() {
                // With all seven fields null the value is 31^7 = 27512614111, which overflows int
                // and wraps to 1742810335. The wrap is harmless, because hash values only need to
                // agree for equal objects.
                return Objects.hash(irCutMode, irCutSchedule, irCutDelay, irLed, lowBeamLight, highBeamLight, imageSensitivity);
            }
        }

    }
}
