package com.lib.sdk.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Builds the JSON a config request sends ({"Name", "SessionID", name: data}) and reads a reply
 * into a bean.
 */
public class HandleConfigData<T> {

    private T obj;

    public static String getSendData(String name, String sessionId, Object data) {
        JSONObject json = new JSONObject();
        json.put("Name", name);
        json.put("SessionID", sessionId);
        json.put(name, data);
        return json.toJSONString();
    }

    /**
     * Binds the part of json under its "Name" when that part is an object (a list of clazz when it
     * is an array that clazz does not hold itself), otherwise the whole reply; false when json
     * cannot be read.
     */
    @SuppressWarnings("unchecked")
    public boolean getDataObj(String json, Class<?> clazz) {
        try {
            JSONObject root = JSON.parseObject(json);
            if (root == null) {
                return false;
            }
            String name = root.getString("Name");
            Object part = name == null ? null : root.get(name);
            if (part instanceof JSONArray && !holds(clazz, name)) {
                obj = (T) new java.util.ArrayList<>(((JSONArray) part).toJavaList(clazz));
            } else {
                obj = (T) (part instanceof JSONObject ? (JSONObject) part : root).toJavaObject(clazz);
            }
            return obj != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Whether clazz has a field bound to the JSON key name. */
    private static boolean holds(Class<?> clazz, String name) {
        for (java.lang.reflect.Field field : clazz.getDeclaredFields()) {
            com.alibaba.fastjson.annotation.JSONField key = field.getAnnotation(com.alibaba.fastjson.annotation.JSONField.class);
            if (name.equals(key != null ? key.name() : field.getName())) {
                return true;
            }
        }
        return false;
    }

    public T getObj() {
        return obj;
    }
}
