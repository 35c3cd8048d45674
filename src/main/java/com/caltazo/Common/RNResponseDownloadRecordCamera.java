/*
 * Result of a record download, turned into JSON by Gson. Each of the four public fields becomes a
 * key with the same name.
 */
package com.caltazo.Common;

import com.google.gson.Gson;

public class RNResponseDownloadRecordCamera {
    public boolean isState;
    public String mgs;
    public String key;
    public int index;
    public RNResponseDownloadRecordCamera(boolean isState, String mgs, String key , int index) {
        this.isState = isState;
        this.mgs = mgs;
        this.key = key;
        this.index = index;
    }

    /**
     * Overwrites three fields, keeping index, before serializing, so the object itself changes.
     */
    public String toJson(boolean isState, String mgs, String key) {
        this.isState = isState;
        this.mgs = mgs;
        this.key = key;
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}
