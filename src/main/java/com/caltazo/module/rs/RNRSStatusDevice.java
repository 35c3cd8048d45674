/*
 * React Native module that creates native device sessions through JniHandler, logs them in, and
 * relays login results to JavaScript. Sessions are keyed by root id, which is the device config's
 * ipOrId; deviceJSONList holds the live sessions and is what lookups, duplicate checks and logout
 * use. The module passes itself as the JniCallback for each login. A "success" status is cached
 * per root id and emitted as an event on the main thread, and getStateDevice replays that cached
 * event when a session already exists.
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
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RNRSStatusDevice extends ReactContextBaseJavaModule implements JniCallback {

    private ReactApplicationContext reactContext;
    /**
     * Event name sent to JavaScript with the raw success JSON; the JavaScript listener must use
     * this exact string.
     */
    private final String EVENT_RS_CONNECTION_CALLBACK_INIT_HOME = "rs_connction_callback_init_home";
    private String TAG = "DEBUG1231";
    private ArrayList<DeviceRsLoginInfo> deviceRsLoginInfo;
    private ArrayList<ItemDeviceRsLoginList> deviceJSONList;
    /**
     * Last success-callback JSON per root id. It is filled in connction_callback, cleared by
     * logoutRsCamera, and resent by getStateDevice for an existing session.
     */
    private Map<String, String> successCallbackByRootId;

    @Override
    public String getName() {
        return "RNRSStatusDevice";
    }

    private void sendInitHomeEvent(String data) {
        // Posts to the main looper so the event is sent from the main thread, whatever thread the
        // native callback arrived on; send failures are only logged.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                FunctionCommon.sendEvent(reactContext, EVENT_RS_CONNECTION_CALLBACK_INIT_HOME, data);
            } catch (Exception e) {
                Log.e(TAG, "sendInitHomeEvent: failed to send event", e);
            }
        });
    }

    /**
     * Returns the first live session for the root id, or null. Stored root ids must be non-null,
     * since equals is called on them.
     */
    private ItemDeviceRsLoginList getItemDeviceRsLoginList(String deviceRootId) {
        if (deviceJSONList != null) {
            for (int i = 0; i < deviceJSONList.size(); i++) {
                ItemDeviceRsLoginList item = deviceJSONList.get(i);
                if (item.getDeviceRootId().equals(deviceRootId)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Collects every matching session into a new list, so logout can remove them from
     * deviceJSONList without changing the list it iterates.
     */
    private ArrayList<ItemDeviceRsLoginList> getItemDeviceRsLoginListByRootId(String deviceRootId) {
        ArrayList<ItemDeviceRsLoginList> items = new ArrayList<>();
        if (deviceJSONList != null) {
            for (ItemDeviceRsLoginList item : deviceJSONList) {
                if (item.getDeviceRootId().equals(deviceRootId)) {
                    items.add(item);
                }
            }
        }
        return items;
    }


    @ReactMethod
    private void logoutRsCamera(String deviceRootId) {
        Log.d(TAG, "11logoutRsCamera: " + deviceRootId + "/---> " + deviceJSONList.size());

        ArrayList<ItemDeviceRsLoginList> items = getItemDeviceRsLoginListByRootId(deviceRootId);
        // Clearing the cached success JSON first means a later getStateDevice for this root id
        // will not replay an old login event.
        successCallbackByRootId.remove(deviceRootId);
        for (int i = 0; i < items.size(); i++) {
            ItemDeviceRsLoginList itemDeviceRsLoginList = items.get(i);
            if (itemDeviceRsLoginList != null) {
                // Each matching session is logged out natively, then removed from deviceJSONList
                // by reference, since ItemDeviceRsLoginList does not override equals.
                int result = JniHandler.se_device_logout(itemDeviceRsLoginList.getDeviceId());
                deviceJSONList.remove(itemDeviceRsLoginList);
                Log.e("======", "rs_device_login:" + result);
            } else {
                Log.e("======", "rs_device_login: ItemDeviceRsLoginList is null");
            }
        }
    }


    private DeviceRsLoginInfo findDeviceRsLoginInfo(String deviceId) {
        if (deviceRsLoginInfo != null) {
            for (DeviceRsLoginInfo item : deviceRsLoginInfo) {
                if (item.getRootId().equals(deviceId)) {
                    return item;
                }
            }
        }
        return null;
    }

    public RNRSStatusDevice(ReactApplicationContext context) {
        reactContext = context;
        if (deviceRsLoginInfo == null) {
            deviceRsLoginInfo = new ArrayList<>();
        }
        if (deviceJSONList == null) {
            deviceJSONList = new ArrayList<>();
        }
        if (successCallbackByRootId == null) {
            successCallbackByRootId = new HashMap<>();
        }
    }

    @ReactMethod
    private void getStateDevice(String json, Callback callback) {
        try {
            DataConfigDevice dataConfigDevice = new Gson().fromJson(json, DataConfigDevice.class);
            String rootId = dataConfigDevice.getIpOrId();

            // If a session for this root id exists, the callback gets its existing device id and
            // no new native device is made. The cached success JSON, if any, is emitted again so a
            // caller arriving after login still gets the init-home event.
            ItemDeviceRsLoginList existingItem = getItemDeviceRsLoginList(rootId);
            if (existingItem != null) {
                Object res;
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("device_id", existingItem.getDeviceId());
                res = jsonObject.toString();
                callback.invoke(res);
                String existingSuccessJson = successCallbackByRootId.get(rootId);
                if (existingSuccessJson != null) {
                    Log.d(TAG, "getStateDevice: existing session found, resend success callback for " + rootId);
                    sendInitHomeEvent(existingSuccessJson);
                }
                return;
            }

            // New session: the device id goes back to JavaScript before login starts, and the
            // login result arrives later through connction_callback rather than through this
            // callback.
            long activityDeviceId = JniHandler.se_create_device();
            Object res;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("device_id", activityDeviceId);
            res = jsonObject.toString();
            callback.invoke(res);
            dataConfigDevice.getPassword();
            DeviceRsLoginInfo deviceRsLoginInfo1 = new DeviceRsLoginInfo(activityDeviceId, rootId, json);
            deviceRsLoginInfo.add(deviceRsLoginInfo1);
            if (deviceJSONList != null) {
                deviceJSONList.add(new ItemDeviceRsLoginList(activityDeviceId, rootId, json));
            }
            JniHandler.se_device_login_ex(activityDeviceId, json, this);
        } catch (Exception e) {
            Log.e(TAG, "Quanne: Error - " + e.getMessage());
            e.printStackTrace();
        }
    }

    @ReactMethod
    private void tryLogin(String json) {
        try {
            DataConfigDevice dataConfigDevice = new Gson().fromJson(json, DataConfigDevice.class);
            String rootId = dataConfigDevice.getIpOrId();
            ItemDeviceRsLoginList existingItem = getItemDeviceRsLoginList(rootId);
            // The same root id with identical JSON means the session is current, so nothing is
            // done. Different JSON tears down every session for that root id before logging in
            // again.
            if (existingItem != null && json.equals(existingItem.getJson())) {
                Log.d(TAG, "tryLogin: existing session found, skip duplicate login for " + rootId);
                return;
            }

            if (existingItem != null) {
                Log.d(TAG, "tryLogin: login json changed, logout old session for " + rootId);
                logoutRsCamera(rootId);
            }

            // Unlike getStateDevice, no callback reports the new device id; the session is
            // recorded in both lists before the native login starts.
            long activityDeviceId = JniHandler.se_create_device();
            Log.d(TAG, "1login: " + activityDeviceId);
            new JSONObject().put("device_id", activityDeviceId);
            DeviceRsLoginInfo deviceRsLoginInfo1 = new DeviceRsLoginInfo(activityDeviceId, rootId, json);
            deviceRsLoginInfo.add(deviceRsLoginInfo1);
            if (deviceJSONList != null) {
                deviceJSONList.add(new ItemDeviceRsLoginList(activityDeviceId, rootId, json));
            }
            int result = JniHandler.se_device_login_ex(activityDeviceId, json, this);
            Log.e("======", "rs_device_login:" + result);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void alarm_callback(String s, String alarm) {

    }

    @Override
    public void connction_callback(String msg) {
        JSONObject json = null;
        try {
            json = new JSONObject(msg);
            Log.d(TAG, getName() + " connction_callback: " + msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String type = json.optString("status");
        Log.e("======", "type = " + type);
        Log.e("======", "info = " + json.optJSONObject("info"));
        // Only "success" acts: its info.real_ip_or_id keys the cached JSON, and the whole message
        // goes out as the init-home event even when that id is missing. "first_login_flag" is only
        // logged, and other statuses are ignored.
        switch (type) {
            case "success":
                try {
                    Log.d(TAG, " ---> first_login_flag: " + type + "/" + msg);
                    JSONObject infoObj = json.optJSONObject("info");
                    if(infoObj != null) {
                        // optString returns an empty string for a missing key, hence the emptiness
                        // check before caching.
                        String rootId = infoObj.optString("real_ip_or_id");
                        if(rootId != null && !rootId.isEmpty()) {
                            successCallbackByRootId.put(rootId, json.toString());
                        }
                    }
                    sendInitHomeEvent(json.toString());
                } catch (Exception e) {}
            break;

            case "first_login_flag":
                Log.d(TAG, " ---> ---> first_login_flag: " + type + "/" + msg);

            break;
        }
    }

    @Override
    public void preview_callback(String s) {

    }

    @Override
    public void playback_callback_remote(String s) {

    }

    @Override
    public void search_device_callback(String s) {

    }

    @Override
    public void search_record_month_callback(String s) {

    }

    @Override
    public void search_record_day_callback(String s) {

    }
}
