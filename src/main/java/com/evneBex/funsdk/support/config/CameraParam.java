/*
 * Maps the flip and mirror flags of the picture config to public strings and writes them back into
 * the body read from the device. Other picture settings are therefore returned as they were read.
 * Call onParse before getSendMsg to keep those settings; otherwise only the two flags are sent.
 */
package com.evneBex.funsdk.support.config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picture settings of channel 0; PictureFlip and PictureMirror are "0x1" when on.
 */
public class CameraParam extends BaseConfig {
    public static final String CONFIG_NAME = "Camera.Param.[0]";

    public String PictureFlip = "0x0";
    public String PictureMirror = "0x0";
    private JSONObject mBody = new JSONObject();

    @Override
    public String getConfigName() {
        return CONFIG_NAME;
    }

    @Override
    public boolean onParse(String json) {
        if (!super.onParse(json) || getConfigBody() == null) {
            return false;
        }
        mBody = getConfigBody();
        // Missing keys fall back to "0x0", which means off.
        PictureFlip = mBody.optString("PictureFlip", "0x0");
        PictureMirror = mBody.optString("PictureMirror", "0x0");
        return true;
    }

    public void setPictureFlip(boolean flip) {
        PictureFlip = flip ? "0x1" : "0x0";
    }

    public void setPictureMirror(boolean mirror) {
        PictureMirror = mirror ? "0x1" : "0x0";
    }

    @Override
    public String getSendMsg() {
        try {
            // The public fields override the parsed body, so assigning PictureFlip or
            // PictureMirror directly is also sent.
            mBody.put("PictureFlip", PictureFlip);
            mBody.put("PictureMirror", PictureMirror);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sendWith(mBody);
    }
}
