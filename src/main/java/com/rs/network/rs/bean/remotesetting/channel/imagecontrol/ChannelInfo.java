/*
 * Carries one video channel's image-control settings between JSON and Java objects: Gson fills and
 * reads the fields through their @SerializedName keys, and the class is also Java-Serializable.
 * The top level holds the reply status, the mode selectors imageSetting and cameraParamMode, and
 * flat light and orientation values. The nested CameraParam, DayNightMode and FullColorMode
 * objects hold the settings for each mode. Accessors only read and write fields, with no checks,
 * defaults or links between them, so any calling order works and deciding which nested block
 * matters is left to callers. Equality and hashing compare every instance field, recursing into
 * the nested objects and lists.
 */
package com.rs.network.rs.bean.remotesetting.channel.imagecontrol;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * 通道图像配置参数实体
 */
public class ChannelInfo implements Serializable {

    /**
     * Fixed stream version for Java serialization. Changing it makes previously serialized
     * ChannelInfo bytes fail to load with InvalidClassException. Adding or removing fields under
     * the same value still loads, and fields missing from the stream come back null.
     */
    private static final long serialVersionUID = -5834131617586269310L;

    /**
     * 配置状态 Normal 成功，Error 失败
     */
    @SerializedName("status")
    private String status;
    /**
     * 返回失败的原因
     */
    @SerializedName("reason")
    private String reason;
    /**
     * 是否支持恢复标准
     */
    @SerializedName("support_default")
    private Boolean supportDefault;
    /**
     * 自动协调参数时为"auto"
     * 手动设置白天、夜晚图像参数时为"manual"
     */
    @SerializedName("camera_param_mode")
    private String cameraParamMode;
    /**
     * 图像切换模式
     * 取值:
     * Auto 自动
     * Color 全彩
     * BlackWhite 黑白
     * Schedule 定时
     */
    @SerializedName("image_setting")
    private String imageSetting;
    /**
     * 全天全彩模式配置（image_setting=Color时必选）
     */
    @SerializedName("FullColorMode")
    private FullColorMode fullColorMode;
    /**
     * 自动/黑白模式（image_setting=Auto/BlackWhite时必选）
     */
    @SerializedName("DayNightMode")
    private DayNightMode dayNightMode;
    /**
     * 定时模式（image_setting=Schedule时必选）
     *
     */
    @SerializedName("image_setting_schedule")
    private List<Object> imageSettingSchedule;

    /**
     * 白天模式参数（camera_param_mode=manual时必选）
     */
    @SerializedName("Daylight")
    private CameraParam daylight;
    /**
     * 夜晚模式参数（camera_param_mode=manual时必选）
     */
    @SerializedName("Night")
    private CameraParam night;

    /**
     * 红外开关
     */
    @SerializedName("ir_cut_mode")
    private String irCutMode;
    /**
     * 开始时间
     */
    @SerializedName("start_time")
    private String startTime;
    /**
     * 结束时间
     */
    @SerializedName("end_time")
    private String endTime;
    /**
     * 黑白模式配置(image_setting=Auto|BlackWhite或ir_cut_mode=Schedule可选)
     * 单位秒
     * 默认值0
     * 取值范围0-30
     */
    @SerializedName("ir_cut_delay")
    private Integer irCutDelay;
    /**
     * 照明模式配置(image_setting=Auto|BlackWhite或ir_cut_mode=Schedule可选): Close|Open 默认值Open
     */
    @SerializedName("ir_led")
    private String irLed;
    /**
     * 近灯光强度(0-255)
     */
    @SerializedName("low_beam_light")
    private Integer lowBeamLight;
    /**
     * 远灯光强度(0-255)
     */
    @SerializedName("high_beam_light")
    private Integer highBeamLight;

    /**
     * 视频翻转配置: Center 中心|Origin 原始
     */
    @SerializedName("mirror_mode")
    private String mirrorMode;
    /**
     * 走廊模式配置: Off 关闭｜90 表示顺时针旋转 90 度
     */
    @SerializedName("corridor_mode")
    private String corridorMode;
    /**
     * 图像旋转配置: 0-359
     */
    @SerializedName("angle_rotation")
    private String angleRotation;
    /**
     * 图像灵敏度配置, 仅AD工程模式支持配置
     */
    @SerializedName("image_sensitivity")
    private Integer imageSensitivity;

    /**
     * All fields use wrapper types, so a key missing from the JSON leaves the getter returning
     * null rather than 0 or false. Gson writes the fields directly by reflection, so these
     * accessors play no part when a reply is parsed.
     */
    public String getReason() {
        return reason;
    }

    public FullColorMode getFullColorMode() {
        return fullColorMode;
    }

    /**
     * Boolean.TRUE, Boolean.FALSE and null are three distinct results, and unboxing into a
     * primitive boolean throws NullPointerException when the key was absent.
     */
    public Boolean getSupportDefault() {
        return supportDefault;
    }

    public String getCameraParamMode() {
        return cameraParamMode;
    }

    public Integer getImageSensitivity() {
        return imageSensitivity;
    }

    public String getImageSetting() {
        return imageSetting;
    }

    /**
     * Null unless the JSON carried a DayNightMode object. The documentation ties it to Auto or
     * BlackWhite, but nothing here checks that it matches getImageSetting, so test for null before
     * reading its fields.
     */
    public DayNightMode getDayNightMode() {
        return dayNightMode;
    }

    public String getIrCutMode() {
        return irCutMode;
    }

    /**
     * Returned as raw text. The documented values are "Normal" and "Error", so a case-sensitive
     * check such as "Normal".equals(getStatus()) also treats a missing status as not normal.
     */
    public String getStatus() {
        return status;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getIrLed() {
        return irLed;
    }

    public Integer getHighBeamLight() {
        return highBeamLight;
    }

    public Integer getLowBeamLight() {
        return lowBeamLight;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object and in its
     * equals and hashCode. Because the element type is Object, Gson fills it with its generic JSON
     * values (maps, lists, strings, doubles), so a JSON number 8 comes back as 8.0.
     */
    public List<Object> getImageSettingSchedule() {
        return imageSettingSchedule;
    }

    public Integer getIrCutDelay() {
        return irCutDelay;
    }

    public String getMirrorMode() {
        return mirrorMode;
    }

    public String getCorridorMode() {
        return corridorMode;
    }

    public String getAngleRotation() {
        return angleRotation;
    }

    /**
     * Null unless set or parsed, and nothing guarantees it is present. Calling
     * getDaylight().getIris() without a null check can therefore throw NullPointerException.
     */
    public CameraParam getDaylight() {
        return daylight;
    }

    public CameraParam getNight() {
        return night;
    }

    /**
     * Stores the text as given with no range check, so "400" is kept even though the documented
     * range is 0-359. Passing null clears the value, and Gson leaves null fields out of the JSON
     * it writes by default.
     */
    public void setAngleRotation(String angleRotation) {
        this.angleRotation = angleRotation;
    }

    /**
     * Only changes the selector and leaves daylight and night untouched. Switching to "manual"
     * does not create them, and switching away does not clear them.
     */
    public void setCameraParamMode(String cameraParamMode) {
        this.cameraParamMode = cameraParamMode;
    }

    public void setCorridorMode(String corridorMode) {
        this.corridorMode = corridorMode;
    }

    public void setDayNightMode(DayNightMode dayNightMode) {
        this.dayNightMode = dayNightMode;
    }

    public void setDaylight(CameraParam daylight) {
        this.daylight = daylight;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFullColorMode(FullColorMode fullColorMode) {
        this.fullColorMode = fullColorMode;
    }

    public void setHighBeamLight(Integer highBeamLight) {
        this.highBeamLight = highBeamLight;
    }

    public void setImageSensitivity(Integer imageSensitivity) {
        this.imageSensitivity = imageSensitivity;
    }

    /**
     * A new mode leaves the other mode blocks as they were, so a FullColorMode set earlier is
     * still serialized after switching to "Auto". Because Gson skips null fields by default,
     * setting a block to null is how it is dropped from the request.
     */
    public void setImageSetting(String imageSetting) {
        this.imageSetting = imageSetting;
    }

    /**
     * Stored by reference, not copied. Java serialization of this object succeeds only if the list
     * and every element in it are Serializable at runtime.
     */
    public void setImageSettingSchedule(List<Object> imageSettingSchedule) {
        this.imageSettingSchedule = imageSettingSchedule;
    }

    /**
     * Stored without bounds: 45 is kept even though the documented range is 0-30.
     */
    public void setIrCutDelay(Integer irCutDelay) {
        this.irCutDelay = irCutDelay;
    }

    public void setIrCutMode(String irCutMode) {
        this.irCutMode = irCutMode;
    }

    public void setIrLed(String irLed) {
        this.irLed = irLed;
    }

    /**
     * lowBeamLight and highBeamLight are independent, and nothing checks the documented 0-255
     * range or the relation between the two. The nested DayNightMode and FullColorMode carry their
     * own separate copies under the same JSON keys.
     */
    public void setLowBeamLight(Integer lowBeamLight) {
        this.lowBeamLight = lowBeamLight;
    }

    public void setMirrorMode(String mirrorMode) {
        this.mirrorMode = mirrorMode;
    }

    public void setNight(CameraParam night) {
        this.night = night;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSupportDefault(Boolean supportDefault) {
        this.supportDefault = supportDefault;
    }

    /**
     * Two ChannelInfo objects are equal only when all 21 instance fields match, compared
     * null-safely and recursively into the nested objects.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        // getClass rather than instanceof means a subclass instance is never equal to a plain
        // ChannelInfo, which keeps the relation symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        ChannelInfo that = (ChannelInfo) o;
        // Every field takes part, status and reason included, so a reply with status "Normal"
        // never equals a locally built request whose status is null, even if every setting
        // matches. Strings compare case-sensitively, so "Auto" and "auto" differ. Lists compare
        // element by element in order.
        return Objects.equals(reason, that.reason)
                && Objects.equals(status, that.status)
                && Objects.equals(supportDefault, that.supportDefault)
                && Objects.equals(cameraParamMode, that.cameraParamMode)
                && Objects.equals(imageSetting, that.imageSetting)
                && Objects.equals(fullColorMode, that.fullColorMode)
                && Objects.equals(dayNightMode, that.dayNightMode)
                && Objects.equals(imageSettingSchedule, that.imageSettingSchedule)
                && Objects.equals(daylight, that.daylight)
                && Objects.equals(night, that.night)
                && Objects.equals(irCutMode, that.irCutMode)
                && Objects.equals(startTime, that.startTime)
                && Objects.equals(endTime, that.endTime)
                && Objects.equals(irCutDelay, that.irCutDelay)
                && Objects.equals(irLed, that.irLed)
                && Objects.equals(lowBeamLight, that.lowBeamLight)
                && Objects.equals(highBeamLight, that.highBeamLight)
                && Objects.equals(mirrorMode, that.mirrorMode)
                && Objects.equals(corridorMode, that.corridorMode)
                && Objects.equals(angleRotation, that.angleRotation)
                && Objects.equals(imageSensitivity, that.imageSensitivity);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal objects get equal hash codes, and
        // each null field contributes 0. A field hashed here must also be compared in equals,
        // otherwise equal objects can land in different HashMap buckets.
        return Objects.hash(reason, status, supportDefault, cameraParamMode, imageSetting, fullColorMode, dayNightMode,
                imageSettingSchedule, daylight, night, irCutMode, startTime, endTime, irCutDelay, irLed, lowBeamLight,
                highBeamLight, mirrorMode, corridorMode, angleRotation, imageSensitivity);
    }

    /**
     * One complete set of exposure, gain, backlight, white-balance, defog, denoise and distortion
     * settings. The same type serves both daylight and night, and the two are told apart only by
     * which ChannelInfo field holds them.
     */
    public static class CameraParam implements Serializable {

        /**
         * Separate stream version for the nested class. It must stay fixed for the same reason as
         * the outer one, since a serialized ChannelInfo contains these objects too.
         */
        private static final long serialVersionUID = -5337790806702993220L;

        /**
         * 快门类型:Auto 自动|Manual 手动
         */
        @SerializedName("exposure_mode")
        private String exposureMode;
        /**
         * 光圈模式:Auto 自动|Speed 高速|Manual 手动
         */
        @SerializedName("iris")
        private String iris;
        /**
         * 最大光圈(1-11)
         */
        @SerializedName("iris_max")
        private Integer irisMax;
        /**
         * 最小光圈(1-11)
         */
        @SerializedName("iris_min")
        private Integer irisMin;
        /**
         * 快门最小值
         * 取值范围：1/25000、1/15000、1/10000、1/8000、1/4000、1/2000、1/1000、1/500、1/250、1/125、1/60、1/30、1/15
         */
        @SerializedName("shutter_min")
        private String shutterMin;

        /**
         * 快门最大值
         * 取值范围：1/25000、1/15000、1/10000、1/8000、1/4000、1/2000、1/1000、1/500、1/250、1/125、1/60、1/30、1/15
         */
        @SerializedName("shutter_max")
        private String shutterMax;
        /**
         * 增益最大值(0-80)
         * 默认80
         * 整型，数字字串，自动类型
         */
        private Integer gainIntType;
        private String gainStringType;
        /**
         * 图像旋转
         */
        @SerializedName("angle_rotation")
        private String angleRotation;
        /**
         * 快门上限
         */
        @SerializedName("shutter_limit")
        private String shutterLimit;
        /**
         * 背光补偿: On 开启|Off 关闭|WDR 宽动态|HLC 强光抑制|BLC 背光补偿
         * WDR/HLC 开启二级参数才可选
         * 默认值Off
         */
        @SerializedName("back_light")
        private String backLight;
        /**
         * 宽动态是否隐藏AI调节区域
         */
        @SerializedName("wdr_hide_ai_area")
        private Boolean wdrHideAiArea;
        /**
         * 宽动态系数,默认是-1，自动调节
         * 当宽动态系数小于0时，是自动调节，要配置值或手动调节时，需要大于等于1
         */
        @SerializedName("wdr_coefficeient")
        private Integer wdrCoefficeient;
        /**
         * 黑暗系数
         * 当黑暗系数小于0时，表示WDR参数自动调节，要配置值或手动调节时，需要大于等于1
         */
        @SerializedName("dwdr_coefficeient")
        private Integer dwdrCoefficeient;
        /**
         * 强光抑制强度(back_light=HLC可选)
         */
        @SerializedName("hlc_strength")
        private Integer hlcStrength;
        /**
         * 背光补偿强度(back_light=BLC可选)
         */
        @SerializedName("blc_level")
        private Integer blcLevel;
        /**
         * 背光补偿区域
         * 数字表示抠图列表中区域ID
         * 默认值Full
         * 取值范围:Top|Center|Bottom|Left|Right|tl(上左)|tr(上右)|bl(下左)|br(下右)|Full(全图)|[1-8]
         */
        @SerializedName("back_light_area")
        private String backLightArea;
        /**
         * 白平衡:
         * Auto 自动|Natural 自然色彩|Street 街道|Outdoor 户外|Night 夜晚|Daylight 日光|Mercury灯 Mercury|快速自动 AutoLight|自动调节 AutoColor|Manual 手动设置|Na灯 Sodium
         */
        @SerializedName("white_balance")
        private String whiteBalance;
        /**
         * 红色增益(0-64)(white_balance=Manual可选)
         */
        @SerializedName("red_tuning")
        private Integer redTuning;
        /**
         * 蓝色增益(0-64)(white_balance=Manual可选)
         */
        @SerializedName("blue_tuning")
        private Integer blueTuning;
        /**
         * 绿色增益(0-64)(white_balance=Manual可选)
         */
        @SerializedName("green_tuning")
        private Integer greenTuning;
        /**
         * 除雾模式:Off 关闭|Auto 自动|Manual 手动
         */
        @SerializedName("defog_mode")
        private String defogMode;
        /**
         * 除雾模式为手动时的除雾级别(0-100) 默认值50
         */
        @SerializedName("defogging_level")
        private Integer defoggingLevel;
        /**
         * 降噪设置:Off 关闭|2D 二维降噪|Mix 混合降噪
         * 默认值Off
         */
        @SerializedName("denoising")
        private String deNoising;
        /**
         * 降噪级别(0-5)
         * 关联denoising字段处理
         */
        @SerializedName("denoising_level")
        private Integer deNoisingLevel;

        /**
         * 畸变校正模式:Off 关闭门铃|ePTZ 电子门铃|hPTZ 门铃
         * 默认值为关闭:Off
         */
        @SerializedName("distort_correct_mode")
        private String distortCorrectMode;
        /**
         * 畸变校正(扭曲)Mount 镜面朝下|Table 镜面朝上
         */
        @SerializedName("distort_correct")
        private String distortCorrect;
        /**
         * 为电子门铃时的水平角(0-200)
         */
        @SerializedName("distort_correct_level")
        private Integer distortCorrectLevel;

        public String getExposureMode() {
            return exposureMode;
        }

        public Integer getIrisMax() {
            return irisMax;
        }

        public Integer getIrisMin() {
            return irisMin;
        }

        /**
         * Shutter values are fraction strings, and comparing them as text gives the wrong order.
         * For example, "1/15".compareTo("1/8000") is negative because '1' sorts before '8', yet
         * 1/15 is the longer exposure. Parse the denominator before comparing shutterMin with
         * shutterMax.
         */
        public String getShutterMax() {
            return shutterMax;
        }

        public String getShutterMin() {
            return shutterMin;
        }

        public Integer getGainIntType() {
            return gainIntType;
        }

        public Integer getDeNoisingLevel() {
            return deNoisingLevel;
        }

        public Integer getDefoggingLevel() {
            return defoggingLevel;
        }

        public Integer getDistortCorrectLevel() {
            return distortCorrectLevel;
        }

        public Integer getGreenTuning() {
            return greenTuning;
        }

        public String getGainStringType() {
            return gainStringType;
        }

        /**
         * null means the key was absent, which differs from a negative value meaning automatic.
         * Callers that test for auto need to handle both cases.
         */
        public Integer getWdrCoefficeient() {
            return wdrCoefficeient;
        }

        public Integer getDwdrCoefficeient() {
            return dwdrCoefficeient;
        }

        public Integer getBlcLevel() {
            return blcLevel;
        }

        public Integer getHlcStrength() {
            return hlcStrength;
        }

        public Integer getBlueTuning() {
            return blueTuning;
        }

        public Integer getRedTuning() {
            return redTuning;
        }

        public String getAngleRotation() {
            return angleRotation;
        }

        public String getBackLightArea() {
            return backLightArea;
        }

        public String getBackLight() {
            return backLight;
        }

        /**
         * Three-state like supportDefault: null, TRUE or FALSE.
         */
        public Boolean getWdrHideAiArea() {
            return wdrHideAiArea;
        }

        public String getDefogMode() {
            return defogMode;
        }

        public String getDeNoising() {
            return deNoising;
        }

        public String getDistortCorrectMode() {
            return distortCorrectMode;
        }

        public String getDistortCorrect() {
            return distortCorrect;
        }

        public String getShutterLimit() {
            return shutterLimit;
        }

        public String getIris() {
            return iris;
        }

        public String getWhiteBalance() {
            return whiteBalance;
        }

        /**
         * CameraParam setters store their argument unchecked. setIrisMax(20) keeps 20 despite the
         * documented 1-11, and an irisMin greater than irisMax is not rejected.
         */
        public void setExposureMode(String exposureMode) {
            this.exposureMode = exposureMode;
        }

        public void setIris(String iris) {
            this.iris = iris;
        }

        public void setDeNoisingLevel(Integer deNoisingLevel) {
            this.deNoisingLevel = deNoisingLevel;
        }

        public void setDefoggingLevel(Integer defoggingLevel) {
            this.defoggingLevel = defoggingLevel;
        }

        public void setDefogMode(String defogMode) {
            this.defogMode = defogMode;
        }

        public void setDeNoising(String deNoising) {
            this.deNoising = deNoising;
        }

        public void setDistortCorrect(String distortCorrect) {
            this.distortCorrect = distortCorrect;
        }

        public void setDistortCorrectLevel(Integer distortCorrectLevel) {
            this.distortCorrectLevel = distortCorrectLevel;
        }

        public void setDistortCorrectMode(String distortCorrectMode) {
            this.distortCorrectMode = distortCorrectMode;
        }

        /**
         * Independent of setGainIntType: setting one neither clears nor updates the other, so both
         * are serialized when both are non-null.
         */
        public void setGainStringType(String gainStringType) {
            this.gainStringType = gainStringType;
        }

        public void setWdrCoefficeient(Integer wdrCoefficeient) {
            this.wdrCoefficeient = wdrCoefficeient;
        }

        public void setDwdrCoefficeient(Integer dwdrCoefficeient) {
            this.dwdrCoefficeient = dwdrCoefficeient;
        }

        public void setHlcStrength(Integer hlcStrength) {
            this.hlcStrength = hlcStrength;
        }

        public void setIrisMin(Integer irisMin) {
            this.irisMin = irisMin;
        }

        public void setIrisMax(Integer irisMax) {
            this.irisMax = irisMax;
        }

        public void setShutterMin(String shutterMin) {
            this.shutterMin = shutterMin;
        }

        public void setShutterMax(String shutterMax) {
            this.shutterMax = shutterMax;
        }

        public void setGainIntType(Integer gainIntType) {
            this.gainIntType = gainIntType;
        }

        public void setWdrHideAiArea(Boolean wdrHideAiArea) {
            this.wdrHideAiArea = wdrHideAiArea;
        }

        public void setBackLight(String backLight) {
            this.backLight = backLight;
        }

        public void setShutterLimit(String shutterLimit) {
            this.shutterLimit = shutterLimit;
        }

        public void setAngleRotation(String angleRotation) {
            this.angleRotation = angleRotation;
        }

        public void setBackLightArea(String backLightArea) {
            this.backLightArea = backLightArea;
        }

        public void setBlcLevel(Integer blcLevel) {
            this.blcLevel = blcLevel;
        }

        public void setWhiteBalance(String whiteBalance) {
            this.whiteBalance = whiteBalance;
        }

        public void setBlueTuning(Integer blueTuning) {
            this.blueTuning = blueTuning;
        }

        public void setRedTuning(Integer redTuning) {
            this.redTuning = redTuning;
        }

        public void setGreenTuning(Integer greenTuning) {
            this.greenTuning = greenTuning;
        }

        /**
         * Equality covers all 28 instance fields, null-safely and case-sensitively for strings.
         * Because ChannelInfo compares daylight and night through this method, a difference in any
         * one of these fields makes two ChannelInfo objects unequal.
         */
        @Override
        public boolean equals(Object o) {

            if (this == o) return true;
            // Same getClass rule as the outer class, so only exact CameraParam instances can be
            // equal.
            if (o == null || getClass() != o.getClass()) return false;
            CameraParam that = (CameraParam) o;
            return Objects.equals(exposureMode, that.exposureMode)
                    && Objects.equals(iris, that.iris)
                    && Objects.equals(irisMax, that.irisMax)
                    && Objects.equals(irisMin, that.irisMin)
                    && Objects.equals(shutterMin, that.shutterMin)
                    && Objects.equals(shutterMax, that.shutterMax)
                    && Objects.equals(gainIntType, that.gainIntType)
                    && Objects.equals(gainStringType, that.gainStringType)
                    && Objects.equals(angleRotation, that.angleRotation)
                    && Objects.equals(shutterLimit, that.shutterLimit)
                    && Objects.equals(backLight, that.backLight)
                    && Objects.equals(wdrHideAiArea, that.wdrHideAiArea)
                    && Objects.equals(wdrCoefficeient, that.wdrCoefficeient)
                    && Objects.equals(dwdrCoefficeient, that.dwdrCoefficeient)
                    && Objects.equals(hlcStrength, that.hlcStrength)
                    && Objects.equals(blcLevel, that.blcLevel)
                    && Objects.equals(backLightArea, that.backLightArea)
                    && Objects.equals(whiteBalance, that.whiteBalance)
                    && Objects.equals(redTuning, that.redTuning)
                    && Objects.equals(blueTuning, that.blueTuning)
                    && Objects.equals(greenTuning, that.greenTuning)
                    && Objects.equals(defogMode, that.defogMode)
                    && Objects.equals(defoggingLevel, that.defoggingLevel)
                    && Objects.equals(deNoising, that.deNoising)
                    && Objects.equals(deNoisingLevel, that.deNoisingLevel)
                    && Objects.equals(distortCorrect, that.distortCorrect)
                    && Objects.equals(distortCorrectMode, that.distortCorrectMode)
                    && Objects.equals(distortCorrectLevel, that.distortCorrectLevel);
        }

        @Override
        public int hashCode() {
            // Hashes the same 28 fields that equals compares. Keep the two lists matched when
            // adding fields.
            return Objects.hash(exposureMode, iris, irisMax, irisMin, shutterMin, shutterMax,
                    gainIntType, gainStringType, angleRotation, shutterLimit, backLight, wdrHideAiArea,
                    wdrCoefficeient, dwdrCoefficeient, hlcStrength, blcLevel, backLightArea,
                    whiteBalance, redTuning, blueTuning, greenTuning, defogMode, defoggingLevel,
                    deNoising, deNoisingLevel, distortCorrect, distortCorrectMode, distortCorrectLevel);
        }
    }

    /**
     * Settings for the Auto and BlackWhite image modes: infrared cut switching with its delay and
     * schedule, the infrared light, and beam strengths. The keys ir_cut_mode, ir_cut_delay,
     * ir_led, the two beam keys and image_sensitivity also exist at the top level of ChannelInfo
     * as separate fields, and nothing copies values between the two places.
     */
    public static class DayNightMode implements Serializable {

        private static final long serialVersionUID = 4669596320928039915L;

        /**
         * 红外开关
         * 默认Auto
         * 取值范围Open 开|Close 关|Auto 自动|Night 夜晚彩色|Schedule 定时模式
         */
        @SerializedName("ir_cut_mode")
        private String irCutMode;
        /**
         * irCutMode=Schedule可选:定时开关的时间
         */
        @SerializedName("ircut_schedule")
        private List<Object> irCutSchedule;
        /**
         * 红外切换延时
         */
        @SerializedName("ir_cut_delay")
        private Integer irCutDelay;
        /**
         * 照明模式: image_setting=Auto|BlackWhite或ir_cut_mode=Schedule可选:照明模式
         * 默认值Open
         */
        @SerializedName("ir_led")
        private String irLed;
        /**
         * 近灯光强度(0-255)
         */
        @SerializedName("low_beam_light")
        private Integer lowBeamLight;
        /**
         * 远灯光强度(0-255)
         */
        @SerializedName("high_beam_light")
        private Integer highBeamLight;
        /**
         * 图像灵敏度配置, 仅AI工程模式支持配置
         */
        @SerializedName("image_sensitivity")
        private Integer imageSensitivity;

        public Integer getLowBeamLight() {
            return lowBeamLight;
        }

        public Integer getIrCutDelay() {
            return irCutDelay;
        }

        public Integer getHighBeamLight() {
            return highBeamLight;
        }

        public Integer getImageSensitivity() {
            return imageSensitivity;
        }

        public String getIrLed() {
            return irLed;
        }

        /**
         * Raw schedule entries with no declared element type. The list is returned by reference,
         * and Gson fills it with generic JSON values just as it does the top-level schedule list.
         */
        public List<Object> getIrCutSchedule() {
            return irCutSchedule;
        }

        public String getIrCutMode() {
            return irCutMode;
        }

        public void setIrCutSchedule(List<Object> irCutSchedule) {
            this.irCutSchedule = irCutSchedule;
        }

        public void setImageSensitivity(Integer imageSensitivity) {
            this.imageSensitivity = imageSensitivity;
        }

        public void setHighBeamLight(Integer highBeamLight) {
            this.highBeamLight = highBeamLight;
        }

        /**
         * Stores the delay unchecked. The top-level field documents 0-30 seconds, but nothing
         * enforces that here.
         */
        public void setIrCutDelay(Integer irCutDelay) {
            this.irCutDelay = irCutDelay;
        }

        public void setIrCutMode(String irCutMode) {
            this.irCutMode = irCutMode;
        }

        public void setIrLed(String irLed) {
            this.irLed = irLed;
        }

        public void setLowBeamLight(Integer lowBeamLight) {
            this.lowBeamLight = lowBeamLight;
        }

        /**
         * Equal only when all seven fields match null-safely. The schedule list compares element
         * by element in order, so the same entries in a different order are unequal.
         */
        @Override
        public boolean equals(Object o) {

            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            DayNightMode that = (DayNightMode) o;
            return Objects.equals(irCutMode, that.irCutMode)
                    && Objects.equals(irCutSchedule, that.irCutSchedule)
                    && Objects.equals(irCutDelay, that.irCutDelay)
                    && Objects.equals(irLed, that.irLed)
                    && Objects.equals(lowBeamLight, that.lowBeamLight)
                    && Objects.equals(highBeamLight, that.highBeamLight)
                    && Objects.equals(imageSensitivity, that.imageSensitivity);
        }

        @Override
        public int hashCode() {
            // Hashes the same seven fields that equals compares, so equal objects hash alike.
            return Objects.hash(irCutMode, irCutSchedule, irCutDelay, irLed, lowBeamLight, highBeamLight,
                    imageSensitivity);
        }
    }

    /**
     * Settings for the full-color image mode: the white light's mode, brightness and schedule,
     * plus beam strengths and sensitivity. These fields repeat keys that also appear at the top
     * level and in DayNightMode, each held separately.
     */
    public static class FullColorMode implements Serializable {

        private static final long serialVersionUID = -4691978663539690060L;

        /**
         * 白光灯
         * 默认值Open
         * 取值范围Open 开|Close 关|Auto 自动|Off 低|Middle 中|High 高|Schedule 定时
         */
        @SerializedName("white_light")
        private String whiteLight;
        /**
         * 白光灯亮度(0-100)
         */
        @SerializedName("light_distance")
        private Integer lightDistance;
        /**
         * 图像灵敏度配置, 仅AD工程模式支持配置
         */
        @SerializedName("image_sensitivity")
        private Integer imageSensitivity;
        /**
         * 近灯光强度(0-255)
         */
        @SerializedName("low_beam_light")
        private Integer lowBeamLight;
        /**
         * 远灯光强度(0-255)
         */
        @SerializedName("high_beam_light")
        private Integer highBeamLight;
        /**
         * whiteLight=Schedule可选:全彩白光灯开关的时间
         */
        @SerializedName("whitelight_schedule")
        private List<Object> whiteLightSchedule;

        public String getWhiteLight() {
            return whiteLight;
        }

        public Integer getHighBeamLight() {
            return highBeamLight;
        }

        public Integer getImageSensitivity() {
            return imageSensitivity;
        }

        public Integer getLightDistance() {
            return lightDistance;
        }

        public Integer getLowBeamLight() {
            return lowBeamLight;
        }

        /**
         * Returned by reference. Gson fills it with generic JSON values because the element type
         * is Object.
         */
        public List<Object> getWhiteLightSchedule() {
            return whiteLightSchedule;
        }

        public void setWhiteLight(String whiteLight) {
            this.whiteLight = whiteLight;
        }

        public void setWhiteLightSchedule(List<Object> whiteLightSchedule) {
            this.whiteLightSchedule = whiteLightSchedule;
        }

        /**
         * No check against the documented 0-100 brightness range, so 150 is stored as given.
         */
        public void setLightDistance(Integer lightDistance) {
            this.lightDistance = lightDistance;
        }

        public void setLowBeamLight(Integer lowBeamLight) {
            this.lowBeamLight = lowBeamLight;
        }

        public void setImageSensitivity(Integer imageSensitivity) {
            this.imageSensitivity = imageSensitivity;
        }

        public void setHighBeamLight(Integer highBeamLight) {
            this.highBeamLight = highBeamLight;
        }

        /**
         * Compares all six fields null-safely, and getClass keeps subclass instances unequal.
         */
        @Override
        public boolean equals(Object o) {

            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            FullColorMode that = (FullColorMode) o;
            return Objects.equals(whiteLight, that.whiteLight)
                    && Objects.equals(lightDistance, that.lightDistance)
                    && Objects.equals(imageSensitivity, that.imageSensitivity)
                    && Objects.equals(lowBeamLight, that.lowBeamLight)
                    && Objects.equals(highBeamLight, that.highBeamLight)
                    && Objects.equals(whiteLightSchedule, that.whiteLightSchedule);
        }

        @Override
        public int hashCode() {
            // Covers the same six fields as equals, so equal objects produce equal hash codes.
            return Objects.hash(whiteLight, lightDistance, imageSensitivity, lowBeamLight, highBeamLight, whiteLightSchedule);
        }

    }

}
