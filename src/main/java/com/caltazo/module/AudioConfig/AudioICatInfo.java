/*
 * Holds a device's volume configuration, named fVideo.Volume, and converts it to and from the JSON
 * the SDK exchanges. getSendMsg writes the left and right volumes into the base class's mJsonObj,
 * and onParse reads them back from the first element of the array under the config name.
 */
package com.caltazo.module.AudioConfig;

import com.alibaba.fastjson.annotation.JSONField;
import com.evneBex.funsdk.support.config.BaseConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudioICatInfo extends BaseConfig {
    /**
     * RNAudioConfig uses this name both to request the config and to look up the copy held on a
     * FunDevice.
     */
    public static final String CONFIG_NAME = "fVideo.Volume";
    @JSONField(name = "AudioMode")
    private String audioMode;
    @JSONField(name = "LeftVolume")
    private int leftVolume;
    @JSONField(name = "RightVolume")
    private int rightVolume;

    public void setAudioMode(String audioMode) {
        this.audioMode = audioMode;
    }

    public void setLeftVolume(int leftVolume) {
        this.leftVolume = leftVolume;
    }

    public void setRightVolume(int rightVolume) {
        this.rightVolume = rightVolume;
    }

    public String getAudioMode() {
        return audioMode;
    }

    public int getLeftVolume() {
        return leftVolume;
    }

    public int getRightVolume() {
        return rightVolume;
    }

    @Override
    public String getSendMsg() {
        // Only mJsonObj is used afterwards; the string the base call returns is discarded.
        super.getSendMsg();
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject obj = new JSONObject();
            obj.put("LeftVolume", getLeftVolume());
            obj.put("RightVolume", getRightVolume());
            jsonArray.put(obj);
            // Volumes go both into a one-element array under fVideo.Volume and as top-level keys;
            // AudioMode is not sent.
            mJsonObj.put(getConfigName(), jsonArray);
            mJsonObj.put("LeftVolume", getLeftVolume());
            mJsonObj.put("RightVolume", getRightVolume());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mJsonObj.toString();
    }

    @Override
    public boolean onParse(String jsonData) {
        if (!super.onParse(jsonData)) {
            return false;
        }
        try {
            // A missing key throws JSONException and an empty array skips the branch, so both
            // cases end in false. For example,
            // {"fVideo.Volume":[{"LeftVolume":70,"RightVolume":70}]} sets both volumes to 70.
            JSONArray jsonArray = mJsonObj.getJSONArray(CONFIG_NAME);
            if (jsonArray.length() > 0) {
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                return onParse(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean onParse(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return false;
        }
        // The opt getters never throw: a missing AudioMode becomes an empty string and a missing
        // volume becomes 0.
        audioMode = jsonObject.optString("AudioMode");
        leftVolume = jsonObject.optInt("LeftVolume");
        rightVolume = jsonObject.optInt("RightVolume");
        return true;
    }

    @Override
    public String getConfigName() {
        return CONFIG_NAME;
    }
}
