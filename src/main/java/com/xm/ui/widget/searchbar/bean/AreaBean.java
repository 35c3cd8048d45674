/*
 * Serializable pair of an area name and its area code, with plain getters and setters.
 */
package com.xm.ui.widget.searchbar.bean;

import java.io.Serializable;

public class AreaBean implements Serializable {
    private String areaContent;
    private String areaCode;

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaContent() {
        return areaContent;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaContent(String areaContent) {
        this.areaContent = areaContent;
    }
}
