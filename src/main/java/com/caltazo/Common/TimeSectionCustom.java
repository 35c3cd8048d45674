/*
 * Holds one event-handler settings block read from a JSON object and writes it back. parse copies
 * each key into a public field and keeps the JSONObject it was given. Callers then edit the
 * fields, and toJson writes them into that same object and returns it. The two nested arrays,
 * PtzLink and TimeSection, are copied row by row into Java arrays and rebuilt as JSON arrays on
 * the way out. toJson needs parse to have run first, because without a stored object it returns
 * null.
 */
package com.caltazo.Common;

import org.json.JSONArray;
import org.json.JSONObject;

public class TimeSectionCustom {
    public String AlarmInfo;
    public boolean AlarmOutEnable;
    public int AlarmOutLatch;
    public String AlarmOutMask;
    public boolean BeepEnable;
    public int EventLatch;
    public boolean FTPEnable;
    public boolean LogEnable;
    public boolean MailEnable;
    public boolean MatrixEnable;
    public String MatrixMask;
    public boolean MessageEnable;
    public boolean MsgtoNetEnable;
    public boolean MultimediaMsgEnable;
    public boolean PtzEnable;
    public Object[][] PtzLink;
    public boolean RecordEnable;
    public int RecordLatch;
    public String RecordMask;
    public boolean ShortMsgEnable;
    public boolean ShowInfo;
    public String ShowInfoMask;
    public boolean SnapEnable;
    public String SnapShotMask;
    public String[][] TimeSection;
    /**
     * When not empty, this string replaces TimeSection in toJson. It must hold a JSON array of
     * string arrays, and it is parsed both into TimeSection and into the output.
     */
    public String TimeSectionJson;
    public boolean TipEnable;
    public boolean TourEnable;
    public String TourMask;
    public boolean VoiceEnable;
    /**
     * parse overwrites this -1 start value with optInt, which gives 0 when the key is absent.
     */
    public int VoiceType = -1;
    /**
     * The object given to parse. toJson writes into it and returns it, so the caller's own object
     * is changed in place and any keys this class does not read are kept.
     */
    private JSONObject mEventHandler;

    /**
     * Missing keys do not fail: optString yields an empty string, optBoolean false and optInt 0.
     * Any exception, such as a PtzLink entry that is not an array, is swallowed, and fields not
     * yet reached keep their earlier values. The scalar fields come first, so they are set even
     * when the arrays fail.
     */
    public void parse(JSONObject eventHandler) {
        this.mEventHandler = eventHandler;
        try {
            this.AlarmInfo = eventHandler.optString("AlarmInfo");
            this.AlarmOutEnable = eventHandler.optBoolean("AlarmOutEnable");
            this.AlarmOutLatch = eventHandler.optInt("AlarmOutLatch");
            this.AlarmOutMask = eventHandler.optString("AlarmOutMask");
            this.BeepEnable = eventHandler.optBoolean("BeepEnable");
            this.EventLatch = eventHandler.optInt("EventLatch");
            this.FTPEnable = eventHandler.optBoolean("FTPEnable");
            this.LogEnable = eventHandler.optBoolean("LogEnable");
            this.ShowInfo = eventHandler.optBoolean("ShowInfo");
            this.MailEnable = eventHandler.optBoolean("MailEnable");
            this.MatrixEnable = eventHandler.optBoolean("MatrixEnable");
            this.TipEnable = eventHandler.optBoolean("TipEnable");
            this.MatrixMask = eventHandler.optString("MatrixMask");
            this.RecordEnable = eventHandler.optBoolean("RecordEnable");
            this.RecordLatch = eventHandler.optInt("RecordLatch");
            this.RecordMask = eventHandler.optString("RecordMask");
            this.ShowInfoMask = eventHandler.optString("ShowInfoMask");
            this.SnapEnable = eventHandler.optBoolean("SnapEnable");
            this.SnapShotMask = eventHandler.optString("SnapShotMask");
            this.TourMask = eventHandler.optString("TourMask");
            this.MessageEnable = eventHandler.optBoolean("MessageEnable");
            this.MsgtoNetEnable = eventHandler.optBoolean("MsgtoNetEnable");
            this.MultimediaMsgEnable = eventHandler.optBoolean("MultimediaMsgEnable");
            this.VoiceEnable = eventHandler.optBoolean("VoiceEnable");
            this.PtzEnable = eventHandler.optBoolean("PtzEnable");
            this.TourEnable = eventHandler.optBoolean("TourEnable");
            this.ShortMsgEnable = eventHandler.optBoolean("ShortMsgEnable");
            this.VoiceType = eventHandler.optInt("VoiceType");
            // optJSONArray returns null when the key is missing or is not an array, so PtzLink is
            // then left as it was and parsing goes on to TimeSection.
            JSONArray jsonArray = eventHandler.optJSONArray("PtzLink");
            if (jsonArray != null) {
                // A row is allocated for each entry, but an empty inner array leaves its row null;
                // for [[1,2],[]] PtzLink becomes {{1,2}, null}.
                this.PtzLink = new Object[jsonArray.length()][];
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONArray linkArray = jsonArray.getJSONArray(i);
                    if (linkArray.length() > 0) {
                        Object[] values = new Object[linkArray.length()];
                        for (int j = 0; j < linkArray.length(); j++) {
                            // get keeps each element's JSON type, so values may be numbers,
                            // strings or nested JSON values.
                            values[j] = linkArray.get(j);
                        }
                        this.PtzLink[i] = values;
                    }
                }
            }

            // Unlike optJSONArray, getJSONArray throws rather than returning null when TimeSection
            // is missing or not an array. The catch below then ends parsing and TimeSection keeps
            // its previous value.
            JSONArray jsonArray1 = eventHandler.getJSONArray("TimeSection");
            if (jsonArray1 != null) {
                this.TimeSection = new String[jsonArray1.length()][];
                for (int i = 0; i < jsonArray1.length(); i++) {
                    JSONArray jsonArray11 = jsonArray1.getJSONArray(i);
                    if (jsonArray11.length() > 0) {
                        String[] values = new String[jsonArray11.length()];
                        for (int j = 0; j < jsonArray11.length(); j++) {
                            values[j] = jsonArray11.getString(j);
                        }
                        this.TimeSection[i] = values;
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns null when parse was never called, or when a put or the TimeSectionJson parse throws.
     * In that second case, keys already written stay in the stored object.
     */
    public JSONObject toJson() {
        if (this.mEventHandler != null) {
            try {
                this.mEventHandler.put("AlarmInfo", this.AlarmInfo);
                this.mEventHandler.put("AlarmOutEnable", this.AlarmOutEnable);
                this.mEventHandler.put("AlarmOutLatch", this.AlarmOutLatch);
                this.mEventHandler.put("AlarmOutMask", this.AlarmOutMask);
                this.mEventHandler.put("BeepEnable", this.BeepEnable);
                this.mEventHandler.put("EventLatch", this.EventLatch);
                this.mEventHandler.put("FTPEnable", this.FTPEnable);
                this.mEventHandler.put("LogEnable", this.LogEnable);
                this.mEventHandler.put("MailEnable", this.MailEnable);
                this.mEventHandler.put("MatrixEnable", this.MatrixEnable);
                this.mEventHandler.put("MatrixMask", this.MatrixMask);
                this.mEventHandler.put("MessageEnable", this.MessageEnable);
                this.mEventHandler.put("MsgtoNetEnable", this.MsgtoNetEnable);
                this.mEventHandler.put("MultimediaMsgEnable", this.MultimediaMsgEnable);
                this.mEventHandler.put("PtzEnable", this.PtzEnable);
                JSONArray ptzArray = new JSONArray();
                // Null or empty rows are skipped rather than written, so the output can be shorter
                // than PtzLink: {{1,2}, null, {3}} gives [[1,2],[3]]. An empty JSON array is
                // written when PtzLink is null.
                if (this.PtzLink != null) {
                    for (int i = 0; i < this.PtzLink.length; i++) {
                        if (this.PtzLink[i] != null && this.PtzLink[i].length > 0) {
                            JSONArray linkArray = new JSONArray();
                            for (int j = 0; j < this.PtzLink[i].length; j++) {
                                linkArray.put(this.PtzLink[i][j]);
                            }
                            ptzArray.put(linkArray);
                        }
                    }
                }
                this.mEventHandler.put("PtzLink", ptzArray);
                this.mEventHandler.put("RecordEnable", this.RecordEnable);
                this.mEventHandler.put("RecordLatch", this.RecordLatch);
                this.mEventHandler.put("RecordMask", this.RecordMask);
                this.mEventHandler.put("ShortMsgEnable", this.ShortMsgEnable);
                this.mEventHandler.put("ShowInfo", this.ShowInfo);
                this.mEventHandler.put("ShowInfoMask", this.ShowInfoMask);
                this.mEventHandler.put("SnapEnable", this.SnapEnable);
                this.mEventHandler.put("SnapShotMask", this.SnapShotMask);

                // A non-empty TimeSectionJson takes precedence over the TimeSection field and also
                // overwrites that field, so both agree after the call. Malformed JSON throws, and
                // toJson then returns null.
                if (this.TimeSectionJson != null && this.TimeSectionJson.length() > 0) {
                    JSONArray arr = new JSONArray(TimeSectionJson);
                    this.TimeSection = new String[arr.length()][];
                    for (int i = 0; i < arr.length(); i++) {
                        JSONArray jsonArray11 = arr.getJSONArray(i);
                        if (jsonArray11.length() > 0) {
                            String[] values = new String[jsonArray11.length()];
                            for (int j = 0; j < jsonArray11.length(); j++) {
                                values[j] = jsonArray11.getString(j);
                            }
                            this.TimeSection[i] = values;
                        }
                    }
                    // The parsed array is stored as is, so any empty rows it holds stay in the
                    // output, while TimeSection gets null for them.
                    this.mEventHandler.put("TimeSection", arr);
                } else {
                    JSONArray arr = new JSONArray();
                    if (this.TimeSection != null) {
                        for (int i = 0; i < this.TimeSection.length; i++) {
                            // As with PtzLink, null or empty rows are dropped from the output.
                            if (this.TimeSection[i] != null && this.TimeSection[i].length > 0) {
                                JSONArray array11 = new JSONArray();
                                for (int j = 0; j < this.TimeSection[i].length; j++) {
                                    array11.put(this.TimeSection[i][j]);
                                }
                                arr.put(array11);
                            }
                        }
                    }
                    this.mEventHandler.put("TimeSection", arr);
                }

                this.mEventHandler.put("TipEnable", this.TipEnable);
                this.mEventHandler.put("TourEnable", this.TourEnable);
                this.mEventHandler.put("TourMask", this.TourMask);
                this.mEventHandler.put("VoiceEnable", this.VoiceEnable);
                // VoiceType is written only when the stored object already had that key, so a
                // block parsed without it gains no VoiceType.
                if (this.mEventHandler.has("VoiceType")) {
                    this.mEventHandler.put("VoiceType", this.VoiceType);
                }
                return this.mEventHandler;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
