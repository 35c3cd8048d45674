/*
 * Reads MainFormat.Video from the encode config into mainFormat.video and writes the three values
 * back into the same nested objects on send. Keys the class does not model stay as they were read.
 * When the reply holds a list, getConfigBody takes its first entry.
 */
package com.evneBex.funsdk.support.config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The main stream's video encoding: frames a second, resolution and quality.
 */
public class SimplifyEncode extends BaseConfig {
    public static final String CONFIG_NAME = "Simplify.Encode";

    public Format mainFormat = new Format();
    private transient JSONObject mBody = new JSONObject();

    public static class Format {
        public Video video = new Video();
    }

    public static class Video {
        public int FPS;
        public String Resolution;
        public int Quality;
    }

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
        JSONObject main = mBody.optJSONObject("MainFormat");
        JSONObject video = main == null ? null : main.optJSONObject("Video");
        // If MainFormat or Video is missing, the fields keep their previous values.
        if (video != null) {
            mainFormat.video.FPS = video.optInt("FPS");
            mainFormat.video.Resolution = video.optString("Resolution");
            mainFormat.video.Quality = video.optInt("Quality");
        }
        return true;
    }

    @Override
    public String getSendMsg() {
        try {
            // Missing levels are created, so a send before any parse still produces
            // MainFormat.Video.
            JSONObject main = mBody.optJSONObject("MainFormat");
            if (main == null) {
                main = new JSONObject();
                mBody.put("MainFormat", main);
            }
            JSONObject video = main.optJSONObject("Video");
            if (video == null) {
                video = new JSONObject();
                main.put("Video", video);
            }
            video.put("FPS", mainFormat.video.FPS);
            // Resolution is null until it is parsed or set, and org.json removes a key whose value
            // is null.
            video.put("Resolution", mainFormat.video.Resolution);
            video.put("Quality", mainFormat.video.Quality);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sendWith(mBody);
    }
}
