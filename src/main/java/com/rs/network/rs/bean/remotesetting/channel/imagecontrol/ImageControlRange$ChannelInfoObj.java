/*
 * Models, for Gson, the body of each entry in ChannelInfo's items map: a type string plus a
 * RangeItems object whose fields each bind, through @SerializedName, to one JSON key such as
 * "white_light" or "ir_cut_mode". The nested descriptor classes come in a few shapes: a
 * max/min/type range of boxed Integers, an items/type list, a description/len/type text form, a
 * bare type, or the four-field Status. Gson fills the fields from the JSON tree and callers read
 * them through getters, while the setters only replace references. A key missing from the JSON
 * leaves its field null, so callers must null-check before use.
 */
package com.rs.network.rs.bean.remotesetting.channel.imagecontrol;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Value type of ChannelInfo's items map; Gson builds one instance per map entry by reflection,
 * using the implicit no-argument constructor, and then sets the annotated fields directly rather
 * than through the setters.
 */
public class ImageControlRange$ChannelInfoObj {

    /**
     * Held as a raw string; nothing in this class interprets it or checks it against what
     * RangeItems contains.
     */
    @SerializedName("type")
    private String type;

    /**
     * Holds the whole set of setting descriptors for this entry; null when the JSON entry has no
     * "items" object at all.
     */
    @SerializedName("items")
    private RangeItems items;


    /**
     * Returns the stored RangeItems itself, not a copy, so changes made through its setters show
     * up in this object as well.
     */
    public RangeItems getItems() {
        return items;
    }

    public String getType() {
        return type;
    }

    /**
     * Replaces the reference wholesale: after setItems(other), every descriptor from the previous
     * RangeItems is gone from this object at once, not merged field by field.
     */
    public void setItems(RangeItems items) {
        this.items = items;
    }

    public void setType(String type) {
        this.type = type;
    }


    /**
     * Static, so Gson or a caller can create it without an enclosing ChannelInfoObj instance. The
     * JSON may hold any subset of the keys below: fields for omitted keys stay null, and keys with
     * no matching field are skipped by Gson's default reflective mapping rather than causing an
     * error.
     */
    public static class RangeItems {


        @SerializedName("white_light")
        private WhiteLight whiteLight;
        @SerializedName("distort_correct_mode")
        private DistortCorrectMode distortCorrectMode;
        @SerializedName("mirror_mode")
        private MirrorMode mirrorMode;
        @SerializedName("corridor_mode")
        private CorridorMode corridorMode;
        @SerializedName("wdr_hide_ai_area")
        private WdrHideAiArea wdrHideAiArea;
        @SerializedName("exposure_mode")
        private ExposureMode exposureMode;
        @SerializedName("shutter_min")
        private ShutterMin shutterMin;
        @SerializedName("shutter_max")
        private ShutterMax shutterMax;
        /**
         * Gson matches this key literally, so the string here and the key in the JSON must share
         * the same spelling for the field to be filled.
         */
        @SerializedName("wdr_coefficeient")
        private WdrCoefficeient wdrCoefficeient;
        @SerializedName("back_light_area")
        private BackLightArea backLightArea;
        @SerializedName("ir_led")
        private IrLed irLed;
        @SerializedName("ir_cut_delay")
        private IrCutDelay irCutDelay;
        @SerializedName("ir_cut_mode")
        private IrCutMode irCutMode;
        @SerializedName("support_default")
        private SupportDefault supportDefault;
        @SerializedName("iris_max")
        private IrisMax irisMax;
        @SerializedName("iris_min")
        private IrisMin irisMin;
        @SerializedName("defog_mode")
        private DefogMode defogMode;
        @SerializedName("shutter_limit")
        private ShutterLimit shutterLimit;
        @SerializedName("light_distance")
        private LightDistance lightDistance;
        @SerializedName("defogging_level")
        private DefoggingLevel defoggingLevel;
        @SerializedName("image_sensitivity")
        private ImageSensitivity imageSensitivity;
        @SerializedName("distort_correct")
        private DistortCorrect distortCorrect;
        @SerializedName("status")
        private Status status;
        @SerializedName("image_setting")
        private ImageSetting imageSetting;
        @SerializedName("iris")
        private Iris iris;
        /**
         * Java name and JSON key differ in casing; the annotation supplies "denoising_level", so
         * the field name can change freely without affecting parsing.
         */
        @SerializedName("denoising_level")
        private DenoisingLevel deNoisingLevel;
        @SerializedName("denoising")
        private Denoising deNoising;
        @SerializedName("hlc_strength")
        private HlcStrength hlcStrength;
        @SerializedName("back_light")
        private BackLight backLight;
        @SerializedName("blc_level")
        private BlcLevel blcLevel;
        @SerializedName("blue_tuning")
        private BlueTuning blueTuning;
        @SerializedName("green_tuning")
        private GreenTuning greenTuning;
        @SerializedName("angle_rotation")
        private AngleRotation angleRotation;
        @SerializedName("red_tuning")
        private RedTuning redTuning;
        @SerializedName("start_time")
        private StartTime startTime;
        @SerializedName("end_time")
        private EndTime endTime;
        @SerializedName("distort_correct_level")
        private DistortCorrectLevel distortCorrectLevel;
        @SerializedName("white_balance")
        private WhiteBalance whiteBalance;
        @SerializedName("high_beam_light")
        private HighBeamLight highBeamLight;
        @SerializedName("low_beam_light")
        private LowBeamLight lowBeamLight;

        private GainInteger gainIntType;
        /**
         * Paired with gainIntType: GainString gives the string-list form and GainInteger the
         * integer max/min form, and both can be set at the same time since nothing ties them
         * together.
         */
        private GainString gainStringType;

        /**
         * Getters hand back the stored descriptor references directly; each returns null when its
         * key was absent from the parsed JSON, so reading max, min or items needs a null test on
         * the descriptor first.
         */
        public AngleRotation getAngleRotation() {
            return angleRotation;
        }

        public BackLight getBackLight() {
            return backLight;
        }

        public BackLightArea getBackLightArea() {
            return backLightArea;
        }

        public BlcLevel getBlcLevel() {
            return blcLevel;
        }

        public BlueTuning getBlueTuning() {
            return blueTuning;
        }

        public CorridorMode getCorridorMode() {
            return corridorMode;
        }

        public Denoising getDeNoising() {
            return deNoising;
        }

        public DenoisingLevel getDeNoisingLevel() {
            return deNoisingLevel;
        }

        public DefogMode getDefogMode() {
            return defogMode;
        }

        public DefoggingLevel getDefoggingLevel() {
            return defoggingLevel;
        }

        public DistortCorrect getDistortCorrect() {
            return distortCorrect;
        }

        public DistortCorrectLevel getDistortCorrectLevel() {
            return distortCorrectLevel;
        }

        public DistortCorrectMode getDistortCorrectMode() {
            return distortCorrectMode;
        }

        public EndTime getEndTime() {
            return endTime;
        }

        public ExposureMode getExposureMode() {
            return exposureMode;
        }

        /**
         * Null after parsing unless the JSON had a "gainIntType" key or a caller stored a value
         * through setGainIntType.
         */
        public GainInteger getGainIntType() {
            return gainIntType;
        }

        /**
         * Null after parsing unless the JSON had a "gainStringType" key or setGainStringType was
         * called.
         */
        public GainString getGainStringType() {
            return gainStringType;
        }

        public GreenTuning getGreenTuning() {
            return greenTuning;
        }

        public HighBeamLight getHighBeamLight() {
            return highBeamLight;
        }

        public HlcStrength getHlcStrength() {
            return hlcStrength;
        }

        public ImageSensitivity getImageSensitivity() {
            return imageSensitivity;
        }

        public ImageSetting getImageSetting() {
            return imageSetting;
        }

        public IrCutDelay getIrCutDelay() {
            return irCutDelay;
        }

        public IrCutMode getIrCutMode() {
            return irCutMode;
        }

        public IrLed getIrLed() {
            return irLed;
        }

        public Iris getIris() {
            return iris;
        }

        public IrisMax getIrisMax() {
            return irisMax;
        }

        public IrisMin getIrisMin() {
            return irisMin;
        }

        public LightDistance getLightDistance() {
            return lightDistance;
        }

        public LowBeamLight getLowBeamLight() {
            return lowBeamLight;
        }

        public MirrorMode getMirrorMode() {
            return mirrorMode;
        }

        public RedTuning getRedTuning() {
            return redTuning;
        }

        public ShutterLimit getShutterLimit() {
            return shutterLimit;
        }

        public ShutterMax getShutterMax() {
            return shutterMax;
        }

        public ShutterMin getShutterMin() {
            return shutterMin;
        }

        public StartTime getStartTime() {
            return startTime;
        }

        public Status getStatus() {
            return status;
        }

        public SupportDefault getSupportDefault() {
            return supportDefault;
        }

        public WdrCoefficeient getWdrCoefficeient() {
            return wdrCoefficeient;
        }

        public WdrHideAiArea getWdrHideAiArea() {
            return wdrHideAiArea;
        }

        public WhiteBalance getWhiteBalance() {
            return whiteBalance;
        }

        public WhiteLight getWhiteLight() {
            return whiteLight;
        }

        /**
         * Setters store the given reference as is, with no null check or copy; passing null clears
         * that descriptor, and Gson serialization with default settings then leaves that key out
         * of the output.
         */
        public void setAngleRotation(AngleRotation angleRotation) {
            this.angleRotation = angleRotation;
        }

        public void setBackLight(BackLight backLight) {
            this.backLight = backLight;
        }

        public void setBackLightArea(BackLightArea backLightArea) {
            this.backLightArea = backLightArea;
        }

        public void setBlcLevel(BlcLevel blcLevel) {
            this.blcLevel = blcLevel;
        }

        public void setBlueTuning(BlueTuning blueTuning) {
            this.blueTuning = blueTuning;
        }

        public void setCorridorMode(CorridorMode corridorMode) {
            this.corridorMode = corridorMode;
        }

        public void setDeNoising(Denoising deNoising) {
            this.deNoising = deNoising;
        }

        public void setDeNoisingLevel(DenoisingLevel deNoisingLevel) {
            this.deNoisingLevel = deNoisingLevel;
        }

        public void setDefogMode(DefogMode defogMode) {
            this.defogMode = defogMode;
        }

        public void setDefoggingLevel(DefoggingLevel defoggingLevel) {
            this.defoggingLevel = defoggingLevel;
        }

        public void setDistortCorrect(DistortCorrect distortCorrect) {
            this.distortCorrect = distortCorrect;
        }

        public void setDistortCorrectLevel(DistortCorrectLevel distortCorrectLevel) {
            this.distortCorrectLevel = distortCorrectLevel;
        }

        public void setDistortCorrectMode(DistortCorrectMode distortCorrectMode) {
            this.distortCorrectMode = distortCorrectMode;
        }


        public void setEndTime(EndTime endTime) {
            this.endTime = endTime;
        }

        public void setExposureMode(ExposureMode exposureMode) {
            this.exposureMode = exposureMode;
        }

        /**
         * Only way besides a literal "gainIntType" JSON key to fill this field.
         */
        public void setGainIntType(GainInteger gainIntType) {
            this.gainIntType = gainIntType;
        }

        /**
         * Only way besides a literal "gainStringType" JSON key to fill this field.
         */
        public void setGainStringType(GainString gainStringType) {
            this.gainStringType = gainStringType;
        }

        public void setGreenTuning(GreenTuning greenTuning) {
            this.greenTuning = greenTuning;
        }

        public void setHighBeamLight(HighBeamLight highBeamLight) {
            this.highBeamLight = highBeamLight;
        }

        public void setHlcStrength(HlcStrength hlcStrength) {
            this.hlcStrength = hlcStrength;
        }

        public void setImageSensitivity(ImageSensitivity imageSensitivity) {
            this.imageSensitivity = imageSensitivity;
        }

        public void setImageSetting(ImageSetting imageSetting) {
            this.imageSetting = imageSetting;
        }

        public void setIrCutDelay(IrCutDelay irCutDelay) {
            this.irCutDelay = irCutDelay;
        }

        public void setIrCutMode(IrCutMode irCutMode) {
            this.irCutMode = irCutMode;
        }

        public void setIrLed(IrLed irLed) {
            this.irLed = irLed;
        }

        public void setIris(Iris iris) {
            this.iris = iris;
        }

        public void setIrisMax(IrisMax irisMax) {
            this.irisMax = irisMax;
        }

        public void setIrisMin(IrisMin irisMin) {
            this.irisMin = irisMin;
        }

        public void setLightDistance(LightDistance lightDistance) {
            this.lightDistance = lightDistance;
        }

        public void setLowBeamLight(LowBeamLight lowBeamLight) {
            this.lowBeamLight = lowBeamLight;
        }

        public void setMirrorMode(MirrorMode mirrorMode) {
            this.mirrorMode = mirrorMode;
        }

        public void setRedTuning(RedTuning redTuning) {
            this.redTuning = redTuning;
        }


        public void setShutterLimit(ShutterLimit shutterLimit) {
            this.shutterLimit = shutterLimit;
        }

        public void setShutterMax(ShutterMax shutterMax) {
            this.shutterMax = shutterMax;
        }

        public void setShutterMin(ShutterMin shutterMin) {
            this.shutterMin = shutterMin;
        }

        public void setStartTime(StartTime startTime) {
            this.startTime = startTime;
        }

        public void setStatus(Status status) {
            this.status = status;
        }


        public void setSupportDefault(SupportDefault supportDefault) {
            this.supportDefault = supportDefault;
        }

        public void setWdrCoefficeient(WdrCoefficeient wdrCoefficeient) {
            this.wdrCoefficeient = wdrCoefficeient;
        }

        public void setWdrHideAiArea(WdrHideAiArea wdrHideAiArea) {
            this.wdrHideAiArea = wdrHideAiArea;
        }

        public void setWhiteBalance(WhiteBalance whiteBalance) {
            this.whiteBalance = whiteBalance;
        }

        public void setWhiteLight(WhiteLight whiteLight) {
            this.whiteLight = whiteLight;
        }

        /**
         * Range-shaped descriptor: boxed Integer max and min plus a type string. Parsing {"min":
         * 1, "max": 10} gives getMin() == 1, getMax() == 10 and getType() == null, since keys
         * absent from the object are left unset.
         */
        public static class DistortCorrectLevel {
            @SerializedName("max")
            private Integer max;
            @SerializedName("min")
            private Integer min;
            @SerializedName("type")
            private String type;

            public Integer getMax() {
                return max;
            }

            public Integer getMin() {
                return min;
            }

            public String getType() {
                return type;
            }

            public void setMax(Integer max) {
                this.max = max;
            }

            public void setMin(Integer min) {
                this.min = min;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * List-shaped descriptor: items holds the offered choices as strings, in the order of the
         * JSON array that Gson reads into a List.
         */
        public static class DistortCorrectMode {
            @SerializedName("items")
            private List<String> items;
            @SerializedName("type")
            private String type;

            public List<String> getItems() {
                return items;
            }

            public String getType() {
                return type;
            }

            public void setItems(List<String> items) {
                this.items = items;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Same list shape as DistortCorrectMode but bound to the separate "distort_correct" key;
         * both may be present in one RangeItems and are read independently of each other.
         */
        public static class DistortCorrect {
            @SerializedName("items")
            private List<String> items;
            @SerializedName("type")
            private String type;

            public List<String> getItems() {
                return items;
            }

            public String getType() {
                return type;
            }

            public void setItems(List<String> items) {
                this.items = items;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Range form for "defogging_level"; nothing in the class checks that min <= max or that
         * either bound exists, so clamping a value v as Math.max(min, Math.min(max, v)) must
         * follow null checks, e.g. min 0, max 5 and v 7 give 5.
         */
        public static class DefoggingLevel {
            @SerializedName("max")
            private Integer max;
            @SerializedName("min")
            private Integer min;
            @SerializedName("type")
            private String type;

            public Integer getMax() {
                return max;
            }

            public Integer getMin() {
                return min;
            }

            public String getType() {
                return type;
            }

            public void setMax(Integer max) {
                this.max = max;
            }

            public void setMin(Integer min) {
                this.min = min;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * List form for "defog_mode"; an empty JSON array yields an empty list while a missing key
         * yields null, so callers need to handle both cases separately.
         */
        public static class DefogMode {
            @SerializedName("items")
            private List<String> items;
            @SerializedName("type")
            private String type;

            public List<String> getItems() {
                return items;
            }

            public String getType() {
                return type;
            }

            public void setItems(List<String> items) {
                this.items = items;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * This lower shutter bound arrives as a list of strings rather than a max/min pair, so the
         * permitted values are the listed entries themselves and cannot be computed by
         * interpolating between bounds.
         */
        public static class ShutterMin {
            @SerializedName("items")
            private List<String> items;
            @SerializedName("type")
            private String type;

            public List<String> getItems() {
                return items;
            }

            public String getType() {
                return type;
            }

            public void setItems(List<String> items) {
                this.items = items;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Counterpart of ShutterMin for "shutter_max"; the two lists are parsed separately, and
         * nothing here relates an entry in one list to an entry in the other.
         */
        public static class ShutterMax {
            @SerializedName("items")
            private List<String> items;
            @SerializedName("type")
            private String type;

            public List<String> getItems() {
                return items;
            }

            public String getType() {
                return type;
            }

            public void setItems(List<String> items) {
                this.items = items;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Unlike ShutterMin this descriptor is range-shaped, with its own max and min Integers
         * instead of a list of strings.
         */
        public static class IrisMin {
            @SerializedName("max")
            private Integer max;
            @SerializedName("min")
            private Integer min;
            @SerializedName("type")
            private String type;

            public Integer getMax() {
                return max;
            }

            public Integer getMin() {
                return min;
            }

            public String getType() {
                return type;
            }

            public void setMax(Integer max) {
                this.max = max;
            }

            public void setMin(Integer min) {
                this.min = min;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Same fields as IrisMin, yet a distinct class, so an IrisMin value cannot be passed where
         * an IrisMax is expected even though their contents look alike.
         */
        public static class IrisMax {
            @SerializedName("max")
            private Integer max;
            @SerializedName("min")
            private Integer min;
            @SerializedName("type")
            private String type;

            public Integer getMax() {
                return max;
            }

            public Integer getMin() {
                return min;
            }

            public String getType() {
                return type;
            }

            public void setMax(Integer max) {
                this.max = max;
            }

            public void setMin(Integer min) {
                this.min = min;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * List form for the "iris" key, held apart from the iris_min and iris_max ranges; all
         * three can appear together in one RangeItems.
         */
        public static class Iris {
            @SerializedName("items")
            private List<String> items;
            @SerializedName("type")
            private String type;

            public List<String> getItems() {
                return items;
            }

            public String getType() {
                return type;
            }

            public void setItems(List<String> items) {
                this.items = items;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * The only list descriptor here whose items are Integers, so Gson parses the JSON array
         * elements as numbers; an element that cannot be read as an int makes Gson throw
         * JsonSyntaxException and abort the whole parse.
         */
        public static class ImageSensitivity {
            @SerializedName("items")
            private List<Integer> items;
            @SerializedName("type")
            private String type;

            public List<Integer> getItems() {
                return items;
            }

            public String getType() {
                return type;
            }

            public void setItems(List<Integer> items) {
                this.items = items;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Range form for "light_distance"; both bounds are Integer, so a fractional JSON number
         * such as 2.5 cannot be read into them and fails the parse instead of being rounded.
         */
        public static class LightDistance {
            @SerializedName("max")
            private Integer max;
            @SerializedName("min")
            private Integer min;
            @SerializedName("type")
            private String type;

            public Integer getMax() {
                return max;
            }

            public Integer getMin() {
                return min;
            }

            public String getType() {
                return type;
            }

            public void setMax(Integer max) {
                this.max = max;
            }

            public void setMin(Integer min) {
                this.min = min;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * List form for "white_light"; getItems exposes the stored list, so sorting or removing
         * entries through it changes this descriptor for every holder of the same RangeItems.
         */
        public static class WhiteLight {
            @SerializedName("items")
            private List<String> items;
            @SerializedName("type")
            private String type;

            public List<String> getItems() {
                return items;
            }

            public String getType() {
                return type;
            }

            public void setItems(List<String> items) {
                this.items = items;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * List form for "image_setting"; the class holds no lookup helpers, so finding a value
         * means scanning items, and a List.contains check there compares strings case-sensitively.
         */
        public static class ImageSetting {
            @SerializedName("items")
            private List<String> items;
            @SerializedName("type")
            private String type;

            public List<String> getItems() {
                return items;
            }

            public String getType() {
                return type;
            }

            public void setItems(List<String> items) {
                this.items = items;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Carries only a type string with no items or bounds; a present but empty JSON object {}
         * still yields a non-null instance whose getType() is null, which differs from the key
         * being absent.
         */
        public static class WdrHideAiArea {

            @SerializedName("type")
            private String type;


            public String getType() {
                return type;
            }


            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * List form for "shutter_limit", separate from the shutter_min and shutter_max lists; the
         * three are parsed independently and may differ in length.
         */
        public static class ShutterLimit {
            @SerializedName("items")
            private List<String> items;
            @SerializedName("type")
            private String type;

            public List<String> getItems() {
                return items;
            }

            public String getType() {
                return type;
            }

            public void setItems(List<String> items) {
                this.items = items;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * List form for "exposure_mode"; an explicit JSON null for the key and a missing key both
         * leave the field null under Gson's default handling.
         */
        public static class ExposureMode {
            @SerializedName("items")
            private List<String> items;
            @SerializedName("type")
            private String type;

            public List<String> getItems() {
                return items;
            }

            public String getType() {
                return type;
            }

            public void setItems(List<String> items) {
                this.items = items;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Range form; BlueTuning, GreenTuning and RedTuning share the same fields but are separate
         * classes, so each colour gets its own bounds from "blue_tuning", "green_tuning" and
         * "red_tuning".
         */
        public static class BlueTuning {
            @SerializedName("max")
            private Integer max;
            @SerializedName("min")
            private Integer min;
            @SerializedName("type")
            private String type;

            public Integer getMax() {
                return max;
            }

            public Integer getMin() {
                return min;
            }

            public String getType() {
                return type;
            }

            public void setMax(Integer max) {
                this.max = max;
            }

            public void setMin(Integer min) {
                this.min = min;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Range form for "green_tuning"; its min and max come only from its own JSON object and
         * are not derived from the blue or red ranges.
         */
        public static class GreenTuning {
            @SerializedName("max")
            private Integer max;
            @SerializedName("min")
            private Integer min;
            @SerializedName("type")
            private String type;

            public Integer getMax() {
                return max;
            }

            public Integer getMin() {
                return min;
            }

            public String getType() {
                return type;
            }

            public void setMax(Integer max) {
                this.max = max;
            }

            public void setMin(Integer min) {
                this.min = min;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Range form for "red_tuning"; JSON lacking this key leaves getRedTuning() null even when
         * the other two tuning ranges are present.
         */
        public static class RedTuning {
            @SerializedName("max")
            private Integer max;
            @SerializedName("min")
            private Integer min;
            @SerializedName("type")
            private String type;

            public Integer getMax() {
                return max;
            }

            public Integer getMin() {
                return min;
            }

            public String getType() {
                return type;
            }

            public void setMax(Integer max) {
                this.max = max;
            }

            public void setMin(Integer min) {
                this.min = min;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * List form for "white_balance"; duplicates in the JSON array are kept as separate
         * entries, since a List does not collapse them.
         */
        public static class WhiteBalance {
            @SerializedName("items")
            private List<String> items;
            @SerializedName("type")
            private String type;

            public List<String> getItems() {
                return items;
            }

            public String getType() {
                return type;
            }

            public void setItems(List<String> items) {
                this.items = items;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * String-list counterpart of GainInteger, filled only from a "gainStringType" key or its
         * setter; RangeItems can hold both forms at once since their fields are independent.
         */
        public static class GainString {
            @SerializedName("items")
            private List<String> items;
            @SerializedName("type")
            private String type;

            public List<String> getItems() {
                return items;
            }

            public String getType() {
                return type;
            }

            public void setItems(List<String> items) {
                this.items = items;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Integer-range counterpart of GainString; with min 0 and max 100 the range spans max -
         * min + 1 = 101 integer values, a count that needs both bounds non-null before the
         * arithmetic.
         */
        public static class GainInteger {
            @SerializedName("max")
            private Integer max;
            @SerializedName("min")
            private Integer min;
            @SerializedName("type")
            private String type;

            public Integer getMax() {
                return max;
            }

            public Integer getMin() {
                return min;
            }

            public String getType() {
                return type;
            }

            public void setMax(Integer max) {
                this.max = max;
            }

            public void setMin(Integer min) {
                this.min = min;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Range form reached through the RangeItems field deNoisingLevel; the key
         * "denoising_level" comes from that field's annotation, not from this class name.
         */
        public static class DenoisingLevel {
            @SerializedName("max")
            private Integer max;
            @SerializedName("min")
            private Integer min;
            @SerializedName("type")
            private String type;

            public Integer getMax() {
                return max;
            }

            public Integer getMin() {
                return min;
            }

            public String getType() {
                return type;
            }

            public void setMax(Integer max) {
                this.max = max;
            }

            public void setMin(Integer min) {
                this.min = min;
            }

            public void setType(String type) {
                this.type = type;
            }
        }


        /**
         * List form for "denoising", distinct from the DenoisingLevel range; one JSON entry can
         * supply both, each read on its own.
         */
        public static class Denoising {
            @SerializedName("items")
            private List<String> items;
            @SerializedName("type")
            private String type;

            public List<String> getItems() {
                return items;
            }

            public String getType() {
                return type;
            }

            public void setItems(List<String> items) {
                this.items = items;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Range form for "hlc_strength"; equal min and max, e.g. both 3, describe a single allowed
         * value and are accepted as is.
         */
        public static class HlcStrength {
            @SerializedName("max")
            private Integer max;
            @SerializedName("min")
            private Integer min;
            @SerializedName("type")
            private String type;

            public Integer getMax() {
                return max;
            }

            public Integer getMin() {
                return min;
            }

            public String getType() {
                return type;
            }

            public void setMax(Integer max) {
                this.max = max;
            }

            public void setMin(Integer min) {
                this.min = min;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Range form bound through the literal "wdr_coefficeient" key on its RangeItems field; the
         * class name matches that spelling, and only the annotation string affects parsing.
         */
        public static class WdrCoefficeient {
            @SerializedName("max")
            private Integer max;
            @SerializedName("min")
            private Integer min;
            @SerializedName("type")
            private String type;

            public Integer getMax() {
                return max;
            }

            public Integer getMin() {
                return min;
            }

            public String getType() {
                return type;
            }

            public void setMax(Integer max) {
                this.max = max;
            }

            public void setMin(Integer min) {
                this.min = min;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * List form for "back_light_area", parsed separately from the "back_light" list even
         * though the two keys share a prefix.
         */
        public static class BackLightArea {
            @SerializedName("items")
            private List<String> items;
            @SerializedName("type")
            private String type;

            public List<String> getItems() {
                return items;
            }

            public String getType() {
                return type;
            }

            public void setItems(List<String> items) {
                this.items = items;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Range form for "blc_level"; like every range here it stores bounds only, and no current
         * value is kept in this class.
         */
        public static class BlcLevel {
            @SerializedName("max")
            private Integer max;
            @SerializedName("min")
            private Integer min;
            @SerializedName("type")
            private String type;

            public Integer getMax() {
                return max;
            }

            public Integer getMin() {
                return min;
            }

            public String getType() {
                return type;
            }

            public void setMax(Integer max) {
                this.max = max;
            }

            public void setMin(Integer min) {
                this.min = min;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * List form for "back_light"; its entries are plain strings and are not linked to the
         * BlcLevel or HlcStrength ranges by anything in this class.
         */
        public static class BackLight {
            @SerializedName("items")
            private List<String> items;
            @SerializedName("type")
            private String type;

            public List<String> getItems() {
                return items;
            }

            public String getType() {
                return type;
            }

            public void setItems(List<String> items) {
                this.items = items;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * List form for "angle_rotation"; its items are strings, so any numeric use of an entry
         * requires parsing by the caller.
         */
        public static class AngleRotation {
            @SerializedName("items")
            private List<String> items;
            @SerializedName("type")
            private String type;

            public List<String> getItems() {
                return items;
            }

            public String getType() {
                return type;
            }

            public void setItems(List<String> items) {
                this.items = items;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * List form for "corridor_mode"; a null items list and an empty one mean different things
         * to Gson output, since a null field is omitted on serialization while an empty list is
         * written as [].
         */
        public static class CorridorMode {
            @SerializedName("items")
            private List<String> items;
            @SerializedName("type")
            private String type;

            public List<String> getItems() {
                return items;
            }

            public String getType() {
                return type;
            }

            public void setItems(List<String> items) {
                this.items = items;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * List form for "mirror_mode", read independently of CorridorMode and AngleRotation even
         * though all three share the same field layout.
         */
        public static class MirrorMode {
            @SerializedName("items")
            private List<String> items;
            @SerializedName("type")
            private String type;

            public List<String> getItems() {
                return items;
            }

            public String getType() {
                return type;
            }

            public void setItems(List<String> items) {
                this.items = items;
            }

            public void setType(String type) {
                this.type = type;
            }
        }


        /**
         * Range form for "high_beam_light"; it shares fields with LowBeamLight but stays a
         * separate type, bound to its own key.
         */
        public static class HighBeamLight {
            @SerializedName("max")
            private Integer max;
            @SerializedName("min")
            private Integer min;
            @SerializedName("type")
            private String type;

            public Integer getMax() {
                return max;
            }

            public Integer getMin() {
                return min;
            }

            public String getType() {
                return type;
            }

            public void setMax(Integer max) {
                this.max = max;
            }

            public void setMin(Integer min) {
                this.min = min;
            }

            public void setType(String type) {
                this.type = type;
            }
        }


        /**
         * Range form for "low_beam_light"; its bounds are independent of HighBeamLight, and
         * nothing here orders one range relative to the other.
         */
        public static class LowBeamLight {
            @SerializedName("max")
            private Integer max;
            @SerializedName("min")
            private Integer min;
            @SerializedName("type")
            private String type;

            public Integer getMax() {
                return max;
            }

            public Integer getMin() {
                return min;
            }

            public String getType() {
                return type;
            }

            public void setMax(Integer max) {
                this.max = max;
            }

            public void setMin(Integer min) {
                this.min = min;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * List form for "ir_led"; the strings arrive in JSON array order, and that order is the
         * only ordering this class preserves.
         */
        public static class IrLed {
            @SerializedName("items")
            private List<String> items;
            @SerializedName("type")
            private String type;

            public List<String> getItems() {
                return items;
            }

            public String getType() {
                return type;
            }

            public void setItems(List<String> items) {
                this.items = items;
            }

            public void setType(String type) {
                this.type = type;
            }
        }


        /**
         * Range form for "ir_cut_delay", kept separate from the IrCutMode list; a JSON entry can
         * supply either, both or neither.
         */
        public static class IrCutDelay {
            @SerializedName("max")
            private Integer max;
            @SerializedName("min")
            private Integer min;
            @SerializedName("type")
            private String type;

            public Integer getMax() {
                return max;
            }

            public Integer getMin() {
                return min;
            }

            public String getType() {
                return type;
            }

            public void setMax(Integer max) {
                this.max = max;
            }

            public void setMin(Integer min) {
                this.min = min;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Text-shaped descriptor: a description string, an Integer len and a type, with no items
         * or bounds.
         */
        public static class EndTime {
            @SerializedName("description")
            private String description;
            /**
             * Boxed Integer left null when absent; nothing in the class compares it with any
             * string's length, so enforcing it falls to the caller.
             */
            @SerializedName("len")
            private Integer len;
            @SerializedName("type")
            private String type;

            public String getDescription() {
                return description;
            }

            public Integer getLen() {
                return len;
            }

            public String getType() {
                return type;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setLen(Integer len) {
                this.len = len;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Same layout as EndTime but a separate class bound to "start_time"; its len and
         * description are read independently of the end time's.
         */
        public static class StartTime {
            @SerializedName("description")
            private String description;
            @SerializedName("len")
            private Integer len;
            @SerializedName("type")
            private String type;

            public String getDescription() {
                return description;
            }

            public Integer getLen() {
                return len;
            }

            public String getType() {
                return type;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setLen(Integer len) {
                this.len = len;
            }

            public void setType(String type) {
                this.type = type;
            }
        }


        /**
         * List form for "ir_cut_mode", parsed independently of the IrCutDelay range and the IrLed
         * list.
         */
        public static class IrCutMode {
            @SerializedName("items")
            private List<String> items;
            @SerializedName("type")
            private String type;

            public List<String> getItems() {
                return items;
            }

            public String getType() {
                return type;
            }

            public void setItems(List<String> items) {
                this.items = items;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Bare type holder like WdrHideAiArea; a non-null instance only shows that the
         * "support_default" key was present in the JSON.
         */
        public static class SupportDefault {

            @SerializedName("type")
            private String type;


            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * The widest descriptor here, combining description, items and mode with type; it is the
         * only class in this file with a mode field.
         */
        public static class Status {
            @SerializedName("description")
            private String description;

            @SerializedName("items")
            private List<String> items;

            /**
             * A single string stored alongside the items list; nothing here checks that mode
             * equals one of the items entries.
             */
            @SerializedName("mode")
            private String mode;

            @SerializedName("type")
            private String type;


            public String getDescription() {
                return description;
            }

            public List<String> getItems() {
                return items;
            }

            public String getMode() {
                return mode;
            }

            public String getType() {
                return type;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setItems(List<String> items) {
                this.items = items;
            }

            public void setMode(String mode) {
                this.mode = mode;
            }

            public void setType(String type) {
                this.type = type;
            }


        }

    }
}
