/*
 * Holds one preset point as a number, a name and an add flag, each mapped from the JSON keys no,
 * name and add.
 */
package com.rs.network.rs.bean;

import com.google.gson.annotations.SerializedName;

public class PtzNewBallHeadCameraGetParameterResponseBean$PresetPointObj {
    @SerializedName(value = "no")
    private Integer no;
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "add")
    private Boolean add;

    public String getName() {
        return name;
    }

    public Integer getNo() {
        return no;
    }

    /**
     * Returns the boxed value, so unboxing it in a condition throws NullPointerException when add
     * was absent.
     */
    public Boolean isAdd() {
        return add;
    }

    public void setAdd(Boolean add) {
        this.add = add;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNo(Integer no) {
        this.no = no;
    }
}
