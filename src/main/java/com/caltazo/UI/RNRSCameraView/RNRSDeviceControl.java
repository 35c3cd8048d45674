/*
 * A React Native module that calls JniHandler to search for devices and to create and log in a
 * device. It passes itself as the JniCallback that receives the results. Only connection callbacks
 * reach JS, as RSStateEvent, and their JSON status decides whether one is sent. The search
 * callback is logged, and the other callbacks do nothing.
 */
package com.caltazo.UI.RNRSCameraView;

import android.util.Log;

import com.example.glsurfaceviewdemo.JniCallback;
import com.example.glsurfaceviewdemo.JniHandler;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.caltazo.Common.FunctionCommon;

import org.json.JSONObject;

public class RNRSDeviceControl extends ReactContextBaseJavaModule implements JniCallback {
    private ReactApplicationContext reactContext;
    private String TAG = "DEBUG123SDK";

    @Override
    public String getName() {
        return "RNRSDeviceControl";
    }

    public RNRSDeviceControl(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    @ReactMethod
    public void rsSearchDevice() {
        try {
            // All three search keys are sent with empty values; the search result code is only
            // logged.
            JSONObject json = new JSONObject();
            json.put("oem type", "");
            json.put("start ip", "");
            json.put("stop ip", "");
            Log.e(("======"), "rs_device_login:" + JniHandler.se_search_device(json.toString(), this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @ReactMethod
    public void rsLogin(String dataJson) {
        try {

            // Each call creates a new device handle. Its id stays local and is only logged, so no
            // later method of this module can refer to it.
            long device_id = JniHandler.se_create_device();
            Log.d(TAG, "login: " + device_id);
            Log.e(("======"), "rs_device_login:" + JniHandler.se_device_login_ex(device_id, dataJson, this));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @ReactMethod
    public void stopView() {
    }

    /**
     * Receives search results because rsSearchDevice passes this module as the callback, but only
     * logs them.
     */
    @Override
    public void search_device_callback(String event) {
        Log.d(TAG, "search_device_callback: " + event);
    }

    @Override
    public void alarm_callback(String device_id, String event) {
    }

    @Override
    public void playback_callback_remote(String event) {

    }

    @Override
    public void preview_callback(String event) {
    }

    @Override
    public void search_record_day_callback(String event) {
    }

    @Override
    public void search_record_month_callback(String event) {
    }

    @Override
    public void connction_callback(String event) {
        Log.d(TAG, "connction_callback: " + event);
        try {
            // If event is not valid JSON or has no string status, the catch sends RSStateEvent
            // with an empty string instead.
            JSONObject jsonObject = new JSONObject(event);
            String status = jsonObject.getString("status");
            // "success" and "first_login_flag" each emit RSStateEvent once.
            // Any other status emits nothing.
            switch (status) {
                case "success":
                    FunctionCommon.sendEvent(reactContext, "RSStateEvent", event);
                    break;
                case "first_login_flag":
                    FunctionCommon.sendEvent(reactContext, "RSStateEvent", event);

                    break;

            }
        } catch (Exception e) {
            FunctionCommon.sendEvent(reactContext, "RSStateEvent", "");
        }
    }
}
