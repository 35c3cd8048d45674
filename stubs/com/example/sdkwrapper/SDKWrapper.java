// Stand-in for the Raysharp native library "SDKWrapper" behind com.example.glsurfaceviewdemo.JniHandler:
// a Robolectric shadow of the natives the app calls (robolectric.properties names it). It simulates
// the devices listed in the JSON file named by the cyrizo.rs setting, read at each login or search:
//   {"devices":[{"address":"192.168.1.20","port":80,"user":"admin","password":"pw","channels":1,
//                "records":[{"record id":1,"time":"2024-05-01 08:00:00","size":1024,"type":1}]}]}
// A login finds the device by address ("ip or id") and port and answers through connction_callback
// ("success", "user or password error", or "connect fail" when no such device is listed). Preview,
// playback and searches need a logged-in handle; their results come through the callbacks the
// callers wait for. Callbacks run on the main looper, after the call that asked for them returns.
package com.example.sdkwrapper;

import android.os.Handler;
import android.os.Looper;

import com.example.glsurfaceviewdemo.JniHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(JniHandler.class)
public class SDKWrapper {
    private static final String PLAYBACK_START = "start open stream";
    private static final String STREAM_SUCCESS = "open stream success";
    private static final String FRAME_ARRIVED = "network frame arrieved";

    /** A device handle: the listed device it logged in to, once logged in. */
    private static final class Connection {
        JSONObject device;
    }

    private static final AtomicLong nextHandle = new AtomicLong(1);
    private static final Map<Long, Connection> connections = new ConcurrentHashMap<>();
    /** Open streams (preview, playback, talk) and record searches, each by its handle, to its device handle. */
    private static final Map<Long, Long> sessions = new ConcurrentHashMap<>();

    /**
     * Robolectric runs this empty method in place of JniHandler's static initializer, so none of
     * that initializer's code runs under this shadow, while the real class runs it when first
     * loaded.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static long se_create_device() {
        long handle = nextHandle.getAndIncrement();
        connections.put(handle, new Connection());
        return handle;
    }

    @Implementation
    protected static int se_destroy_device(long connid) {
        sessions.values().removeIf(c -> c == connid);
        return connections.remove(connid) != null ? 0 : -1;
    }

    @Implementation
    protected static int se_device_login_ex(long connid, String param, Object userdata) {
        Connection connection = connections.get(connid);
        if (connection == null) return -1;
        try {
            JSONObject login = new JSONObject(param);
            String address = login.optString("ip or id");
            JSONObject device = findDevice(address, login.optInt("port", 80));
            JSONObject info = new JSONObject().put("real_ip_or_id", address);
            String status;
            if (device == null) {
                status = "connect fail";
            } else if (!device.optString("user", "admin").equals(login.optString("user", "admin"))
                    || !device.optString("password").equals(login.optString("password"))) {
                status = "user or password error";
            } else {
                status = "success";
                connection.device = device;
                info.put("channel num", device.optInt("channels", 1));
            }
            String message = new JSONObject().put("status", status).put("info", info).toString();
            post(() -> JniHandler.connction_callback(message, userdata));
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    @Implementation
    protected static int se_device_logout(long connid) {
        Connection connection = connections.get(connid);
        if (connection == null) return -1;
        connection.device = null;
        sessions.values().removeIf(c -> c == connid);
        return 0;
    }

    @Implementation
    protected static long se_start_preview(long connid, String param, Object userdata) {
        JSONObject device = loggedIn(connid);
        if (device == null) return 0;
        try {
            if (new JSONObject(param).optInt("channel") >= device.optInt("channels", 1)) return 0;
        } catch (JSONException e) {
            return 0;
        }
        long session = open(connid);
        post(() -> {
            JniHandler.preview_callback(streamStatus(STREAM_SUCCESS, session), userdata);
            JniHandler.preview_callback(streamStatus(FRAME_ARRIVED, session), userdata);
        });
        return session;
    }

    @Implementation
    protected static int se_stop_preview(long sessionid) {
        return sessions.remove(sessionid) != null ? 0 : -1;
    }

    @Implementation
    protected static int se_switch_stream_type(long sessionid, String param) {
        return sessions.containsKey(sessionid) ? 0 : -1;
    }

    @Implementation
    protected static int se_open_sound(long p) {
        return sessions.containsKey(p) ? 0 : -1;
    }

    @Implementation
    protected static int se_close_sound(long p) {
        return sessions.containsKey(p) ? 0 : -1;
    }

    @Implementation
    protected static long se_start_talk_to_device(long connid, String param, Object userdata) {
        return loggedIn(connid) != null ? open(connid) : 0;
    }

    @Implementation
    protected static int se_stop_talk(long p) {
        return sessions.remove(p) != null ? 0 : -1;
    }

    @Implementation
    protected static int se_ptz_control(long connid, String param) {
        return loggedIn(connid) != null ? 0 : -1;
    }

    /** Answers with the device's records whose "time" lies between "start time" and "end time". */
    @Implementation
    protected static long se_search_record_by_day(long connid, String param, Object userdata) {
        JSONObject device = loggedIn(connid);
        if (device == null) return 0;
        try {
            JSONArray found = recordsBetween(device, new JSONObject(param));
            String message = new JSONObject().put("status", "success").put("record list", found).toString();
            long session = open(connid);
            post(() -> {
                sessions.remove(session);
                JniHandler.search_record_day_callback(message, userdata);
            });
            return session;
        } catch (JSONException e) {
            return 0;
        }
    }

    /** Opens the stream when the device holds a record in the asked time range. */
    @Implementation
    protected static long se_start_remote_playback(long connid, String param, Object userdata) {
        JSONObject device = loggedIn(connid);
        if (device == null) return 0;
        try {
            if (recordsBetween(device, new JSONObject(param)).length() == 0) return 0;
        } catch (JSONException e) {
            return 0;
        }
        long session = open(connid);
        post(() -> {
            JniHandler.playback_callback_remote(streamStatus(PLAYBACK_START, session), userdata);
            JniHandler.playback_callback_remote(streamStatus(STREAM_SUCCESS, session), userdata);
            JniHandler.playback_callback_remote(streamStatus(FRAME_ARRIVED, session), userdata);
        });
        return session;
    }

    @Implementation
    protected static int se_stop_playback(long sessionid) {
        return sessions.remove(sessionid) != null ? 0 : -1;
    }

    /** Every listed device with an IP address answers the LAN search, one callback each. */
    @Implementation
    protected static int se_search_device(String param, Object userdata) {
        JSONArray devices = devices();
        for (int i = 0; i < devices.length(); i++) {
            JSONObject device = devices.optJSONObject(i);
            if (device == null || !device.optString("address").contains(".")) continue;
            try {
                String message = new JSONObject()
                        .put("ip", device.optString("address"))
                        .put("port", device.optInt("port", 80))
                        .put("channel num", device.optInt("channels", 1))
                        .toString();
                post(() -> JniHandler.search_device_callback(message, userdata));
            } catch (JSONException ignored) {
            }
        }
        return 0;
    }

    private static JSONObject loggedIn(long connid) {
        Connection connection = connections.get(connid);
        return connection == null ? null : connection.device;
    }

    private static long open(long connid) {
        long session = nextHandle.getAndIncrement();
        sessions.put(session, connid);
        return session;
    }

    private static String streamStatus(String status, long session) {
        try {
            return new JSONObject().put("status", status).put("session index", String.valueOf(session)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Times are "yyyy-MM-dd HH:mm:ss", so they compare as strings. */
    private static JSONArray recordsBetween(JSONObject device, JSONObject range) {
        String start = range.optString("start time");
        String end = range.optString("end time");
        JSONArray records = device.optJSONArray("records");
        JSONArray found = new JSONArray();
        for (int i = 0; records != null && i < records.length(); i++) {
            JSONObject record = records.optJSONObject(i);
            String time = record == null ? "" : record.optString("time");
            if (time.compareTo(start) >= 0 && time.compareTo(end) <= 0) {
                found.put(record);
            }
        }
        return found;
    }

    private static JSONObject findDevice(String address, int port) {
        JSONArray devices = devices();
        for (int i = 0; i < devices.length(); i++) {
            JSONObject device = devices.optJSONObject(i);
            if (device != null && device.optString("address").equals(address) && device.optInt("port", 80) == port) {
                return device;
            }
        }
        return null;
    }

    private static JSONArray devices() {
        String path = System.getProperty("cyrizo.rs");
        if (path == null) return new JSONArray();
        try {
            String text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
            JSONArray devices = new JSONObject(text).optJSONArray("devices");
            return devices != null ? devices : new JSONArray();
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
