/*
 * Drives one camera's native handle through JniHandler. A device is either created here and logged
 * in, or an existing handle is adopted. The device then runs at most one preview or playback
 * session, plus an optional talk session. Each session is kept as a long handle, where 0 means
 * none. Native events arrive through the JniCallback methods: a connection success starts the
 * preview, and frame events request a render and hide the spinner. Connection, preview and
 * playback messages are forwarded raw, and the day record search is forwarded as a parsed list.
 * Every new preview or playback runs stopSessions first, so the two never run together. cleanup
 * ends the sessions, may log out, and drops pending main-thread posts.
 */
package com.caltazo.UI.RNRSCameraView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.example.glsurfaceviewdemo.JniCallback;
import com.example.glsurfaceviewdemo.JniHandler;
import com.example.glsurfaceviewdemo.OpenGLSurfaceView;
import com.facebook.react.uimanager.ThemedReactContext;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.caltazo.UI.RNRSCameraView.Support.PTZOperation;
import com.caltazo.UI.RNRSCameraView.Support.PlaybackCallbackRemoteParams;
import com.caltazo.UI.RNRSCameraView.Support.RSCameraViewCallback;
import com.caltazo.UI.RNRSCameraView.Support.RSPlayback;
import com.caltazo.UI.RNRSCameraView.Support.RSStreamType;
import com.caltazo.UI.RNRSCameraView.Support.ScreenshotHelper;
import com.iot.cyrizo.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One Raysharp camera: live view, stream type, sound, talk, PTZ, the record list and remote
 * playback of one device handle. Commands may arrive off the main thread (FunctionCommon.setTimeout),
 * so every view change is posted to the main looper. A handle of 0 means "none".
 */
public class RSCameraViewWarp extends LinearLayout implements JniCallback {
    private static final String TAG = "RSCameraView";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OpenGLSurfaceView glView;
    private ProgressBar progressBar;
    private RSCameraViewCallback rsCameraViewCallback;

    /**
     * The handles are volatile so that a write made by a command on one thread, or by a native
     * callback on another, is seen by the others.
     */
    private volatile long deviceId = 0;
    private volatile long previewSession = 0;
    private volatile long playbackSession = 0;
    private volatile long talkSession = 0;
    /** Only a device this view created itself is logged out here; a handle passed to login stays with its owner. */
    private boolean ownsDevice = false;
    /**
     * This flag only controls logout in stop_preview and cleanup. login ignores it and always
     * destroys a device that this view owns before it takes a new one.
     */
    private boolean shouldAutoLogout = true;
    /**
     * The stream type used by the next start_preview. switchStreamType updates it, so a restarted
     * preview keeps the last choice.
     */
    private String streamType = RSStreamType.SUB_STREAM;

    public RSCameraViewWarp(ThemedReactContext reactContext) {
        super(reactContext);
        this.context = reactContext;
        LayoutInflater.from(context).inflate(R.layout.rs_camera_view_layout, this);
        glView = findViewById(R.id.opglsv_rs);
        progressBar = findViewById(R.id.progressBarRsStreamView);
    }

    public void setRsCameraViewCallback(RSCameraViewCallback callback) {
        this.rsCameraViewCallback = callback;
    }

    public void setProgressBarRsStreamView(int visibility) {
        mainHandler.post(() -> progressBar.setVisibility(visibility));
    }

    public void setShouldAutoLogout(boolean shouldAutoLogout) {
        this.shouldAutoLogout = shouldAutoLogout;
    }

    /**
     * A non-zero deviceId is a handle RNRSStatusDevice already logged in, so the preview starts at
     * once; otherwise a new device is created and the preview starts on its connection success.
     */
    public void login(String dataJson, long deviceId) {
        if (ownsDevice) {
            stopSessions();
            logout();
        }
        // For an adopted handle no connection callback is requested here, so the preview starts
        // directly on channel 0.
        if (deviceId != 0) {
            this.deviceId = deviceId;
            ownsDevice = false;
            start_preview(0, 0);
            return;
        }
        this.deviceId = JniHandler.se_create_device();
        ownsDevice = true;
        // The preview is not started here. connction_callback starts it once the status reports
        // success, p2p mode or relay mode. ret is only logged.
        int ret = JniHandler.se_device_login_ex(this.deviceId, dataJson, this);
        Log.d(TAG, "login: device_id=" + this.deviceId + " ret=" + ret);
    }

    public void start_preview(int channel, int index) {
        if (deviceId == 0) return;
        // Ends any talk, preview or playback session first, so only one stream feeds glView.
        stopSessions();
        try {
            JSONObject jo = new JSONObject();
            jo.put("channel", channel);
            jo.put("stream type", streamType);
            jo.put("auto connect", true);
            // If building the JSON fails, previewSession stays 0, because stopSessions has just
            // cleared it.
            previewSession = JniHandler.se_start_preview(deviceId, jo.toString(), this);
        } catch (JSONException e) {
            Log.e(TAG, "start_preview: " + e.getMessage());
        }
        Log.d(TAG, "start_preview: session=" + previewSession);
        // The session is copied into a local so the posted lambda uses this value and not a later
        // write. With session 0 no frame will ever hide the spinner, so it is hidden here.
        long session = previewSession;
        mainHandler.post(() -> {
            glView.SetPreviewID(session);
            if (session == 0) progressBar.setVisibility(INVISIBLE);
        });
    }

    /** keepLogin false logs out a device this view created, unless auto logout was turned off. */
    public void stop_preview(int channel, boolean keepLogin) {
        stopSessions();
        mainHandler.post(() -> glView.SetPreviewID(0));
        // keepLogin true leaves the device logged in for a later start_preview. Only the posted
        // SetPreviewID(0) has detached the view from the stopped session.
        if (!keepLogin && shouldAutoLogout) {
            logout();
        }
    }

    public void switchStreamType(String type, int channel, int index) {
        streamType = type;
        // A live preview is switched in place. Without one, a new preview starts with the stored
        // type. channel is used only in that restart path.
        if (previewSession != 0) {
            try {
                JSONObject jo = new JSONObject();
                jo.put("stream type", type);
                JniHandler.se_switch_stream_type(previewSession, jo.toString());
            } catch (JSONException e) {
                Log.e(TAG, "switchStreamType: " + e.getMessage());
            }
        } else {
            start_preview(channel, index);
        }
    }

    public void setMute(boolean mute, int channel) {
        // Sound follows the playback session if there is one, otherwise the preview. With neither,
        // the call does nothing, and channel is not used.
        long session = playbackSession != 0 ? playbackSession : previewSession;
        if (session == 0) return;
        if (mute) {
            JniHandler.se_close_sound(session);
        } else {
            JniHandler.se_open_sound(session);
        }
    }

    public void setMic(boolean enable, int channel) {
        // Any talk session ends first. enable false therefore just stops talk, and enable true
        // restarts it on the given channel.
        if (talkSession != 0) {
            JniHandler.se_stop_talk(talkSession);
            talkSession = 0;
        }
        if (enable && deviceId != 0) {
            try {
                JSONObject jo = new JSONObject();
                jo.put("channel", channel);
                talkSession = JniHandler.se_start_talk_to_device(deviceId, jo.toString(), this);
            } catch (JSONException e) {
                Log.e(TAG, "setMic: " + e.getMessage());
            }
        }
    }

    /** type is an operation label ("up", "zoom in", ...); data is passed on as the command's state. */
    public void controlPTZ(String data, String type) {
        if (deviceId == 0) return;
        try {
            JSONObject jo = new JSONObject();
            jo.put("channel", 0);
            // The operation label is mapped to its code, and the PTZ command always targets
            // channel 0. The broad catch turns any failure, from the lookup or from the native
            // call, into a log line.
            jo.put("operation", PTZOperation.OperationType.fromValue(type).getValue());
            jo.put("state", data);
            JniHandler.se_ptz_control(deviceId, jo.toString());
        } catch (Exception e) {
            Log.e(TAG, "controlPTZ: " + e.getMessage());
        }
    }

    public void getListPlayback(String startTime, String endTime) {
        if (deviceId == 0) return;
        try {
            // Nothing is returned here. The records arrive later in search_record_day_callback.
            JniHandler.se_search_record_by_day(deviceId, timeRange(startTime, endTime), this);
        } catch (JSONException e) {
            Log.e(TAG, "getListPlayback: " + e.getMessage());
        }
    }

    public void start_playback(String startTime, String endTime) {
        if (deviceId == 0) return;
        // Playback replaces any live preview and uses the same render binding and spinner handling
        // as start_preview.
        stopSessions();
        try {
            playbackSession = JniHandler.se_start_remote_playback(deviceId, timeRange(startTime, endTime), this);
        } catch (JSONException e) {
            Log.e(TAG, "start_playback: " + e.getMessage());
        }
        long session = playbackSession;
        mainHandler.post(() -> {
            glView.SetPreviewID(session);
            if (session == 0) progressBar.setVisibility(INVISIBLE);
        });
    }

    public void captureView() {
        // The capture reads the GL view, so it runs on the main thread. A failure is logged and
        // not thrown to the caller.
        mainHandler.post(() -> {
            try {
                new ScreenshotHelper(context).captureAndSaveSurfaceView(glView);
            } catch (Exception e) {
                Log.e(TAG, "captureView: " + e.getMessage());
            }
        });
    }

    public void cleanup() {
        stopSessions();
        if (shouldAutoLogout) {
            logout();
        }
        // Removes view updates that were posted but have not run yet, so none of them touch the
        // view after cleanup.
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Builds, for example, {"channel":0,"start time":S,"end time":E}. The channel is always 0 for
     * both record search and playback.
     */
    private static String timeRange(String startTime, String endTime) throws JSONException {
        JSONObject jo = new JSONObject();
        jo.put("channel", 0);
        jo.put("start time", startTime);
        jo.put("end time", endTime);
        return jo.toString();
    }

    /**
     * Stops talk, then preview, then playback. Each handle is zeroed after it stops, so a second
     * call does nothing.
     */
    private void stopSessions() {
        if (talkSession != 0) {
            JniHandler.se_stop_talk(talkSession);
            talkSession = 0;
        }
        if (previewSession != 0) {
            JniHandler.se_stop_preview(previewSession);
            previewSession = 0;
        }
        if (playbackSession != 0) {
            JniHandler.se_stop_playback(playbackSession);
            playbackSession = 0;
        }
    }

    /**
     * deviceId and ownsDevice are cleared even for an adopted handle, so the view forgets that
     * handle without logging it out.
     */
    private void logout() {
        if (ownsDevice && deviceId != 0) {
            JniHandler.se_device_logout(deviceId);
            JniHandler.se_destroy_device(deviceId);
        }
        deviceId = 0;
        ownsDevice = false;
    }

    /**
     * Every frame event posts a render request and hides the spinner.
     */
    private void onFrame() {
        mainHandler.post(() -> {
            glView.requestRender();
            progressBar.setVisibility(INVISIBLE);
        });
    }

    // ========== JNI CALLBACKS ==========

    @Override
    public void connction_callback(String message_json) {
        try {
            // optString returns an empty string when status is missing, which matches no case. The
            // raw message is still forwarded below, even when it is not valid JSON.
            String status = new JSONObject(message_json).optString("status");
            switch (status) {
                case "success":
                case "p2p mode":
                case "relay mode":
                    // A preview is started only when no stream is running, so a later connection
                    // status during playback does not replace the playback.
                    if (previewSession == 0 && playbackSession == 0) {
                        start_preview(0, 0);
                    }
                    break;
                case "user or password error":
                case "login_failed_or_block":
                case "close":
                    setProgressBarRsStreamView(INVISIBLE);
                    break;
            }
        } catch (JSONException e) {
            Log.e(TAG, "connction_callback: " + e.getMessage());
        }
        if (rsCameraViewCallback != null) {
            rsCameraViewCallback.onListenerBuffer(message_json);
        }
    }

    @Override
    public void preview_callback(String message_json) {
        onFrame();
        if (rsCameraViewCallback != null) {
            rsCameraViewCallback.onListenerBuffer(message_json);
        }
    }

    @Override
    public void playback_callback_remote(String message_json) {
        try {
            JSONObject jo = new JSONObject(message_json);
            PlaybackCallbackRemoteParams params = new PlaybackCallbackRemoteParams(jo.optString("status"), jo.optString("session index"));
            // A stream success or an arrived frame triggers a render. A start-stream status keeps
            // the spinner showing. Any other status hides it.
            if (PlaybackCallbackRemoteParams.PLAYBACK_SUCCESS_STREAM.equals(params.getStatus())
                    || PlaybackCallbackRemoteParams.NETWORK_FRAME_ARRIVED.equals(params.getStatus())) {
                onFrame();
            } else if (!PlaybackCallbackRemoteParams.PLAYBACK_START_STREAM.equals(params.getStatus())) {
                setProgressBarRsStreamView(INVISIBLE);
            }
        } catch (JSONException e) {
            Log.e(TAG, "playback_callback_remote: " + e.getMessage());
        }
        if (rsCameraViewCallback != null) {
            rsCameraViewCallback.onListenerBuffer(message_json);
        }
    }

    @Override
    public void search_record_day_callback(String infomation_json) {
        // The list starts empty, so the callback receives an empty list when "record list" is
        // missing or when parsing fails.
        ArrayList<RSPlayback> list = new ArrayList<>();
        try {
            JSONArray records = new JSONObject(infomation_json).optJSONArray("record list");
            if (records != null) {
                list = new Gson().fromJson(records.toString(), new TypeToken<ArrayList<RSPlayback>>() {}.getType());
            }
        } catch (Exception e) {
            Log.e(TAG, "search_record_day_callback: " + e.getMessage());
        }
        if (rsCameraViewCallback != null) {
            rsCameraViewCallback.onListPlayback(list);
        }
    }

    /**
     * Month searches, device searches and alarms are accepted but ignored, and nothing is
     * forwarded for them.
     */
    @Override
    public void search_record_month_callback(String infomation_json) {
    }

    @Override
    public void search_device_callback(String infomation_json) {
    }

    @Override
    public void alarm_callback(String alarm_json, String connid) {
    }
}
