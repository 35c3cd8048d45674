/*
 * One X/Y point of a rule region, such as a HumanDetectionBeanXm2018 polygon corner, mapped by
 * fastjson to the keys X and Y.
 */
package com.evneBex.sdk.bean.smartanalyzeXm2018;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A point of a smart-analysis rule, in the device's coordinates.
 */
public class PointsXm2018 {
    @JSONField(name = "X")
    private int x;
    @JSONField(name = "Y")
    private int y;

    /**
     * The no-argument constructor lets fastjson create the object before assigning X and Y from
     * the JSON.
     */
    public PointsXm2018() {
    }

    public PointsXm2018(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
