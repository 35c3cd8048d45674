/*
 * A fastjson bean for the OPScaleTimesSwitch command. Each field goes out under the name in its
 * @JSONField annotation, so renaming a Java field leaves the JSON unchanged, while editing an
 * annotation changes the key the device receives.
 */
package com.lib.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The OPScaleTimesSwitch command: a stream's zoom from TimesOri to Times.
 */
public class OPScaleTimesSwitch {
    /**
     * Unset int fields go out as 0.
     */
    @JSONField(name = "StreamType")
    private int streamType;
    @JSONField(name = "TimesOri")
    private float timesOri;
    /**
     * Both zoom values are floats, so fractional zoom steps keep their exact value in the JSON.
     */
    @JSONField(name = "Times")
    private float times;
    @JSONField(name = "StreamSync")
    private int streamSync;

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public float getTimesOri() {
        return timesOri;
    }

    public void setTimesOri(float timesOri) {
        this.timesOri = timesOri;
    }

    public float getTimes() {
        return times;
    }

    public void setTimes(float times) {
        this.times = times;
    }

    public int getStreamSync() {
        return streamSync;
    }

    public void setStreamSync(int streamSync) {
        this.streamSync = streamSync;
    }
}
