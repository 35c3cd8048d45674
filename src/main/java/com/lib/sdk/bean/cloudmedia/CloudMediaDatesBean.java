/*
 * Reads a JSON reply shaped as AlarmCenter, then Body, then Date, an array of objects with a Time
 * key, in two forms. parseJsonV2 returns the list of CloudDate objects. parseJson returns a map
 * that works as a set of days, keyed by each time with every dash removed. Both return null for
 * empty text, missing levels or a fastjson JSONException. Neither keeps state between calls.
 */
package com.lib.sdk.bean.cloudmedia;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import com.alibaba.fastjson.annotation.JSONField;

import com.lib.sdk.bean.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CloudMediaDatesBean {

    /**
     * 解析 AlarmCenter.Body.Date 日期列表
     */
    public List<CloudDate> parseJsonV2(String json) {
        // Returns null for empty input, a missing AlarmCenter, Body or Date, or a JSONException thrown while
        // parsing.
        try {
            if (StringUtils.isStringNULL(json)) {
                return null;
            }
            JSONObject buf = JSON.parseObject(json);
            if (buf == null) {
                return null;
            }
            // 字段 信令后缀
            JSONObject alarmCenterMap = buf.getJSONObject("AlarmCenter");
            if (alarmCenterMap == null) {
                return null;
            }
            // 字段 Body
            if (alarmCenterMap.containsKey("Body")) {
                JSONObject bodyMap = alarmCenterMap.getJSONObject("Body");
                // 字段 Date
                if (bodyMap.containsKey("Date")) {
                    // Takes the Date value back out as text and parses it as a list of CloudDate,
                    // the annotation binding each element's Time key to its time field.
                    return JSON.parseArray(bodyMap.getString("Date"), CloudDate.class);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * 解析日期，key 为去掉 "-" 的日期
     */
    public HashMap<Object,Boolean> parseJson(String json) {
        try {
            if(StringUtils.isStringNULL(json)) {
                return null;
            }
            JSONObject buf = JSON.parseObject(json);
            if(null == buf){
                return null;
            }
            // 字段 信令后缀
            JSONObject alarmCenterMap = buf.getJSONObject("AlarmCenter");
            if(null == alarmCenterMap) {
                return null;
            }

            // 字段 Body
            if(alarmCenterMap.containsKey("Body")){
                JSONObject bodyMap = alarmCenterMap.getJSONObject("Body");

                // 字段 Date
                if(bodyMap.containsKey("Date")){
                    Object dateArray = bodyMap.get("Date");
                    // Only a Date value that is a JSON array is read. Any other type returns null
                    // rather than an empty map.
                    if (dateArray instanceof JSONArray) {
                        // Keys are Strings even though the map is typed Object, so lookups must
                        // use a String. Example: a Time of the form YYYY-MM-DD is stored under
                        // YYYYMMDD.
                        HashMap<Object,Boolean> hashMap = new HashMap<>();
                        List<CloudDate> cloudDateList = JSON.parseArray(bodyMap.getString("Date"), CloudDate.class);
                        Iterator<CloudDate> iterator = cloudDateList.iterator();
                        while (iterator.hasNext()) {
                            CloudDate cloudDate = iterator.next();
                            // Entries whose time StringUtils.isStringNULL rejects are skipped, so
                            // an array with no usable time gives an empty map rather than null.
                            if (!StringUtils.isStringNULL(cloudDate.getTime())) {
                                String dateStr = cloudDate.getTime();
                                // Repeated days collapse into one key; every value is TRUE, so
                                // only whether a key is present carries meaning.
                                hashMap.put(dateStr.replace("-", ""), Boolean.TRUE);
                            }
                        }
                        return hashMap;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Element type of the Date array; only the Time key is read.
     */
    public static class CloudDate{
        @JSONField(name = "Time")
        private String time;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
