package com.lib.sdk.bean.cloudmedia;

import Y2.a_2;
import Y2.d_2;
import Y2.e_2;

import Z2.b_2;

import com.lib.sdk.bean.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CloudMediaDatesBean {

    /**
     * 解析 AlarmCenter.Body.Date 日期列表
     */
    public List<CloudDate> parseJsonV2(String json) {
        // Returns null for empty input, a missing AlarmCenter, Body or Date, or a d_2 thrown while
        // parsing.
        try {
            if (StringUtils.isStringNULL(json)) {
                return null;
            }
            e_2 buf = a_2.k(json);
            if (buf == null) {
                return null;
            }
            // 字段 信令后缀
            e_2 alarmCenterMap = buf.G("AlarmCenter");
            if (alarmCenterMap == null) {
                return null;
            }
            // 字段 Body
            if (alarmCenterMap.containsKey("Body")) {
                e_2 bodyMap = alarmCenterMap.G("Body");
                // 字段 Date
                if (bodyMap.containsKey("Date")) {
                    return a_2.j(bodyMap.H("Date"), CloudDate.class);
                }
            }
        } catch (d_2 e) {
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
            e_2 buf = a_2.k(json);
            if(null == buf){
                return null;
            }
            // 字段 信令后缀
            e_2 alarmCenterMap = buf.G("AlarmCenter");
            if(null == alarmCenterMap) {
                return null;
            }

            // 字段 Body
            if(alarmCenterMap.containsKey("Body")){
                e_2 bodyMap = alarmCenterMap.G("Body");

                // 字段 Date
                if(bodyMap.containsKey("Date")){
                    Object dateArray = bodyMap.get("Date");
                    // Only a Date value whose runtime class name is exactly "Y2.b" is read. Any
                    // other type returns null rather than an empty map.
                    if (dateArray != null && dateArray.getClass().getName().equals("Y2.b")) {
                        // Keys are always Strings despite the Object type, so lookups must use the
                        // dash-free String form.
                        HashMap<Object,Boolean> hashMap = new HashMap<>();
                        List<CloudDate> cloudDateList = a_2.j(bodyMap.H("Date"), CloudDate.class);
                        Iterator<CloudDate> iterator = cloudDateList.iterator();
                        while (iterator.hasNext()) {
                            CloudDate cloudDate = iterator.next();
                            // Entries with an empty Time are skipped.
                            if (!StringUtils.isStringNULL(cloudDate.getTime())) {
                                String dateStr = cloudDate.getTime();
                                // Every "-" is removed, e.g. "1-2-3" becomes "123". The value is
                                // always TRUE, so repeated dates collapse into one key.
                                hashMap.put(dateStr.replace("-", ""), Boolean.TRUE);
                            }
                        }
                        return hashMap;
                    }
                }
            }
        } catch (d_2 e) {
            e.printStackTrace();
        }
        return null;
    }

    public static class CloudDate{
        @b_2(name = "Time")
        private String time;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
