/*
 * Talks to the smart-home HTTP API through Volley and reads the logged-in user and the widget's
 * chosen device ids from the app's private SharedPreferences. loadData fetches every device in the
 * user's homes and keeps only the saved ids, in saved order; turnSwitchViaApi sends one on/off
 * command. Both report through an ObjectCallback with a single BaseResponse as args[0], built from
 * the reply or from the Volley error. The base URL comes from the cyrizo.api system property, with
 * a default.
 */
package com.iot.cyrizo.widget.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.iot.cyrizo.widget.ObjectCallback;
import com.iot.cyrizo.widget.OneDevice;
import com.cyrizo.device.model.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DbManager {

    private String getUrlWithParams(String url, Map<String, String> mapParam) {
        StringBuilder urlBuilder = new StringBuilder(url);
        int pos = 0;
        for (Map.Entry<String, String> entry : mapParam.entrySet()) {
            // Puts ? before the first pair and & before the rest, with values as given; {id=7,
            // on=true} gives url?id=7&on=true, although HashMap iteration order decides the
            // sequence.
            urlBuilder.append(pos == 0 ? "?" : "&");
            urlBuilder.append(entry.getKey()).append("=").append(entry.getValue());
            pos++;
        }
        return urlBuilder.toString();
    }

    private SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("com.iot.cyrizo", Context.MODE_PRIVATE);
    }

    private String getToken(Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        String dataUserLogin = sharedPreferences.getString("com.iot.cyrizo_JSON_USER_LOGIN", "");
        // When nothing is stored, Gson yields null and the literal "no token" is sent instead.
        User user = new Gson().fromJson(dataUserLogin, User.class);
        String token = user != null ? user.getToken_id() : "no token";
        log("token:" + token);
        return token;
    }

    private List<String> getListIdDevice(Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        String list = sharedPreferences.getString("com.iot.cyrizo_KEY_JSON_LIST_DEVICE_WIDGET_ID", "");

        // The saved JSON array decides both which devices show and their widget positions; a null
        // parse becomes an empty list, and Arrays.asList returns a fixed-size list.
        String[] array = new Gson().fromJson(list, String[].class);
        if (array == null) array = new String[0];
        return Arrays.asList(array);
    }

    public void turnSwitchViaApi(Context context, String id, boolean onStatus, ObjectCallback objectCallback) {
        Map<String, String> param = new HashMap<>();
        param.put("id", id);
        param.put("on", onStatus ? "true" : "false");
        param.put("token_id", getToken(context));

        // The token travels as a query parameter of a GET request.
        String url = getUrlWithParams(System.getProperty("cyrizo.api", "https://api.smarthome.example") + "/v2/MqttControl/control", param);
        log("url:" + url);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, response -> {
            log("Turn success:" + response);
            Gson gson = new Gson();
            // The whole reply body is parsed into a raw BaseResponse, so the callback gets a
            // BaseResponse as args[0] on success and on error alike.
            objectCallback.onCallback(gson.fromJson(response, BaseResponse.class));
        }, error -> {
            log("Turn Fail:" + error.getMessage());
            objectCallback.onCallback(BaseResponse.initBaseResponseError(ApiErrorUtils.getErrorMessage(error)));
        });
        MySingleton.getInstance(context).addToRequestQueue(stringRequest);
    }

    // Logging is disabled.
    private void log(String message) {
    }

    public void loadData(Context context, ObjectCallback objectCallback) {
        List<String> listIdDevice = getListIdDevice(context);
        // With no saved ids no request is sent; after 500 ms an empty successful response is
        // delivered on the calling thread's Looper.
        if (listIdDevice.size() <= 0) {
            new Handler().postDelayed(() -> objectCallback.onCallback(
                    new BaseResponse<List<OneDevice>>()
                            .setStatus(true)
                            .setMessage("Ok")
                            .setData(new ArrayList<>()))
                    , 500);
            log("Not load data");
            return;
        }
        log("begin load data");

        // Fetches every home for the token; narrowing to the saved ids happens in processData.
        String formatURL = System.getProperty("cyrizo.api", "https://api.smarthome.example") + "/v2/device/listDeviceByHome" + "?token_id=" + getToken(context);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, formatURL, null, response -> {
            BaseResponse<List<OneDevice>> baseResponse;
            try {
                baseResponse = processData(listIdDevice, response);
            } catch (JSONException e) {
                log("loadData JSONException:" + e.getMessage());
                baseResponse = BaseResponse.initBaseResponseError("Parse Json Error: " + e.getMessage());
                // Error responses still carry an empty list, so callers reading the data need no
                // null check.
                baseResponse.setData(new ArrayList<>());
            }
            objectCallback.onCallback(baseResponse);
        }, error -> {
            log("loadData Error:" + error.getMessage());
            BaseResponse<List<OneDevice>> baseResponse = BaseResponse.initBaseResponseError(ApiErrorUtils.getErrorMessage(error));
            baseResponse.setData(new ArrayList<>());
            objectCallback.onCallback(baseResponse);
        });
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest);
    }

    private BaseResponse<List<OneDevice>> processData(List<String> listIdDevice, JSONObject jsonObject) throws JSONException {
        // Sized to the saved ids so that each device lands at its saved position rather than in
        // server order.
        OneDevice[] deviceList = new OneDevice[listIdDevice.size()];
        String message = jsonObject.getString("message");
        boolean status = jsonObject.getBoolean("status");
        BaseResponse<List<OneDevice>> response = new BaseResponse<>();
        // Data is set before the status check, so a false status still yields an empty list.
        response.setStatus(status).setMessage(message).setData(new ArrayList<>());
        if (!status) {
            log("processData: status false");
            return response;
        }
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObjectHome = jsonArray.getJSONObject(i);
            JSONArray jsonArrayRoom = jsonObjectHome.getJSONArray("rooms");
            for (int i1 = 0; i1 < jsonArrayRoom.length(); i1++) {
                JSONObject jsonObjectRoom = jsonArrayRoom.getJSONObject(i1);
                JSONArray jsonArrayDevice = jsonObjectRoom.getJSONArray("devices");
                for (int i2 = 0; i2 < jsonArrayDevice.length(); i2++) {
                    JSONObject jsonObjectDevice = jsonArrayDevice.getJSONObject(i2);
                    String id = jsonObjectDevice.getString("id");
                    // Walks data, then rooms, then devices: saved ids [a, b, c] with the server
                    // returning c and a give [a, null, c]. An id the server omits leaves a null
                    // slot, an id saved twice fills only its first slot, and a missing key throws
                    // a JSONException that loadData catches.
                    int indexOf = listIdDevice.indexOf(id);
                    if (indexOf >= 0)
                        deviceList[indexOf] = new Gson().fromJson(jsonObjectDevice.toString(), OneDevice.class);
                }
            }
        }
        // Arrays.asList wraps the array as is, nulls included.
        response.setData(Arrays.asList(deviceList));
        return response;
    }
}
