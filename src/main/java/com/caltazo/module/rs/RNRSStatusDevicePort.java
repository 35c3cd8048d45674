/*
 * Connects React Native calls to native device sessions made through JniHandler. It keeps one list
 * of entries, each pairing a native device id with the ipOrId it was opened for and the login
 * JSON. getStateDevice and tryLogin both parse the JSON with Gson and look for an entry with the
 * same key; if none exists they create a native device, record it, and start a login that reports
 * back to this object. logoutRsCamera logs out and drops every entry for a key, and
 * connction_callback forwards only the "success" status to JS as an event on the main thread.
 */
package com.caltazo.module.rs;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.example.glsurfaceviewdemo.JniCallback;
import com.example.glsurfaceviewdemo.JniHandler;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.Gson;
import com.caltazo.Common.FunctionCommon;
import com.caltazo.UI.RNRSCameraView.Support.DataConfigDevice;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RNRSStatusDevicePort extends ReactContextBaseJavaModule implements JniCallback {
    /**
     * Event name under which successful connection messages are sent to JS; the JS listener must
     * use this exact string.
     */
    private final String EVENT_RS_CONNECTION_CALLBACK = "rs_connction_callback";
    /**
     * Session registry read and changed by every React method; entries are added before the native
     * login call, so a second call for the same key finds the entry even while the first login is
     * still pending.
     */
    private ArrayList<ItemDeviceRsLoginList> deviceJSONList;
    private ReactApplicationContext reactContext;

    private String TAG = "DEBUG123";

    public RNRSStatusDevicePort(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;

        deviceJSONList = new ArrayList<>();
    }

    @Override
    public String getName() {
        return "RNRSStatusDevicePort";
    }

    /**
     * Linear scan that returns the first entry whose root id equals the given value, or null when
     * none matches; with duplicates, only the earliest added one is returned.
     */
    private ItemDeviceRsLoginList getItemDeviceRsLoginList(String ip) {
        if (deviceJSONList != null) {
            for (int i = 0; i < deviceJSONList.size(); i++) {
                ItemDeviceRsLoginList itemDeviceRsLoginList = deviceJSONList.get(i);
                if (itemDeviceRsLoginList.getDeviceRootId().equals(ip)) return itemDeviceRsLoginList;
            }

            return null;
        }
        return null;
    }

    /**
     * Unlike the single lookup, this collects every matching entry into a new list, which is empty
     * rather than null when nothing matches, so a caller can remove from deviceJSONList while
     * iterating the copy.
     */
    private ArrayList<ItemDeviceRsLoginList> getItemDeviceRsLoginListByRootId(String rootId) {

        ArrayList<ItemDeviceRsLoginList> list = new ArrayList<>();

        if (deviceJSONList != null) {

            for (ItemDeviceRsLoginList item : deviceJSONList) {
                if (item.getDeviceRootId().equals(rootId)) {
                    list.add(item);
                }
            }

            return list;
        } else {
            return list;
        }
    }

    @ReactMethod
    private void logoutRsCamera(String ipOrID) {
        Log.d(TAG, "11logoutRsCamera: " + ipOrID + "/---> " + deviceJSONList.size());

        ArrayList<ItemDeviceRsLoginList> list = getItemDeviceRsLoginListByRootId(ipOrID);

        for (int i = 0; i < list.size(); i++) {
            ItemDeviceRsLoginList itemDeviceRsLoginList = list.get(i);

            if (itemDeviceRsLoginList != null) {
                int logout = JniHandler.se_device_logout(itemDeviceRsLoginList.getDeviceId());
                // The native logout return code is only logged, so the entry is dropped from the
                // registry whether or not the logout succeeded.
                deviceJSONList.remove(itemDeviceRsLoginList);
                Log.e("======", "rs_device_login:" + logout);
            } else {
                Log.e("======", "rs_device_login: " + "ItemDeviceRsLoginList is null");
            }
        }
    }

    /**
     * Gives JS a device id for ipOrId: an existing session's id when one is registered, otherwise
     * the id of a freshly created device. An exception thrown before the callback runs is only
     * logged, and JS then gets no reply.
     */
    @ReactMethod
    private void getStateDevice(String json, Callback callback) {
        try {
            Gson gson = new Gson();

            DataConfigDevice device = gson.fromJson(json, DataConfigDevice.class);

            String ipOrId = device.getIpOrId();

            ItemDeviceRsLoginList existingDevice = getItemDeviceRsLoginList(ipOrId);
            if (existingDevice != null) {
                JSONObject object = new JSONObject();
                object.put("device_id", existingDevice.getDeviceId());

                // Returning here keeps one native session per key, with no new device and no new
                // login.
                callback.invoke(object.toString());
                Log.d(TAG, "getStateDevice: existing session found, skip duplicate login for " + ipOrId);
                return;
            }

            long deviceId = JniHandler.se_create_device();
            JSONObject object = new JSONObject();
            object.put("device_id", deviceId);

            // The callback fires before the login starts, so the id says nothing about whether the
            // login will succeed; the outcome arrives later through connction_callback.
            callback.invoke(object.toString());

            device.getPassword();

            if (deviceJSONList != null) {
                deviceJSONList.add(new ItemDeviceRsLoginList(deviceId, ipOrId, json));
            }

            // Passing this registers this module as the JniCallback that receives the login's
            // results.
            JniHandler.se_device_login_ex(deviceId, json, this);
        } catch (Exception e) {
            Log.e(TAG, "Quanne: Loi - " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Works like getStateDevice but sends no reply to JS. Identical JSON for a known key is a
     * no-op, while changed JSON logs out every session under that key before a new device is
     * created and logged in.
     */
    @ReactMethod
    private void tryLogin(String json) {
        try {
            Gson gson = new Gson();

            DataConfigDevice device = gson.fromJson(json, DataConfigDevice.class);

            String ipOrId = device.getIpOrId();
            ItemDeviceRsLoginList existingDevice = getItemDeviceRsLoginList(ipOrId);
            if (existingDevice != null) {
                if (json.equals(existingDevice.getJson())) {
                    Log.d(TAG, "tryLogin: existing session found, skip duplicate login for " + ipOrId);
                    return;
                }

                Log.d(TAG, "tryLogin: login json changed, logout old session for " + ipOrId);
                // Removes every entry whose root id matches ipOrId, existingDevice included,
                // before the new entry is added below.
                logoutRsCamera(ipOrId);
            }

            long deviceId = JniHandler.se_create_device();

            Log.d(TAG, "1login: " + deviceId);

            JSONObject object = new JSONObject();
            object.put("device_id", deviceId);

            if (deviceJSONList != null) {
                deviceJSONList.add(new ItemDeviceRsLoginList(deviceId, ipOrId, json));
            }

            // The returned code is only logged; connction_callback reports the connection outcome.
            int isLoginSuccess = JniHandler.se_device_login_ex(deviceId, json, this);
            Log.e("======", "rs_device_login:" + isLoginSuccess);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The "status" field of the native JSON message picks the branch below; if parsing throws,
     * type stays an empty string.
     */
    @Override
    public void connction_callback(String json) {
        JSONObject info = null;
        String type = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            Log.d(TAG, getName() + " connction_callback: " + json);

            type = jsonObject.optString("status");
            info = jsonObject;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("======", "type = " + type);
        Log.e("======", "info = " + info.optJSONObject("info"));

        // Only "success" reaches JS; "first_login_flag" is just logged, and any other status is
        // ignored.
        switch (type) {
            case "first_login_flag":
                Log.d(TAG, " ---> ---> first_login_flag: " + type + "/" + json);

                break;

            case "success":
                // Forward the successful connection to JS on the main thread
                try {
                    Log.d(TAG, " ---> first_login_flag: " + type + "/" + json);
                    JSONObject finalInfo1 = info;
                    // Posting to the main looper makes the event go out on the main thread,
                    // whatever thread invokes this callback; the whole message object is sent as a
                    // string, not only its info field.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        try {
                            FunctionCommon.sendEvent(reactContext, EVENT_RS_CONNECTION_CALLBACK, finalInfo1.toString());
                        } catch (Exception e) {
                            Log.e(TAG, "connction_callback: failed to send event", e);
                        }
                    });
                } catch (Exception e) {

                }

                break;


        }

    }

    /**
     * The remaining JniCallback methods are empty, so alarm, playback, preview, search and record
     * results delivered to this module are dropped.
     */
    @Override
    public void alarm_callback(String s, String s1) {

    }

    @Override
    public void playback_callback_remote(String s) {

    }

    @Override
    public void preview_callback(String s) {

    }

    @Override
    public void search_device_callback(String s) {

    }

    @Override
    public void search_record_day_callback(String s) {

    }

    @Override
    public void search_record_month_callback(String s) {

    }
}
