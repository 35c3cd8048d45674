/*
 * A React Native view manager for "RCTRSCameraView" that creates RSCameraViewWarp views and feeds
 * JS props and string commands into the view's methods. Results come back as bubbling events whose
 * payload holds a single string under "key". Setting dataJson installs a per-view callback and
 * schedules the login 500 ms later, using the id stored for that view or else the static
 * device_id. The manager keeps only the newest view in cameraViewWarp and one RsRecordDownloader,
 * whose callbacks are this manager's own methods. Dropping any view releases that downloader and
 * resets device_id to 0.
 */
package com.caltazo.UI.RNRSCameraView;

import android.util.Log;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.google.gson.Gson;
import com.caltazo.Common.FunctionCommon;
import com.caltazo.UI.RNRSCameraView.Support.RSCameraViewCallback;
import com.caltazo.UI.RNRSCameraView.Support.RSPlayback;
import com.caltazo.UI.RNRSCameraView.Support.RSStreamType;
import com.caltazo.UI.RNRSCameraView.Support.RsRecordDownloader;
import com.caltazo.UI.RNRSCameraView.Support.RsRecordDownloaderRequestPermissionInterface;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

public class RNRSCameraView extends SimpleViewManager<RSCameraViewWarp> implements RSCameraViewCallback {
    /**
     * Name of the only entry in every event payload built by pushStateCameraViewToRN.
     */
    public static String EVENT_KEY = "key";
    /**
     * Newest created view and the target of manager-level events; set to null only when this same
     * view is dropped.
     */
    private RSCameraViewWarp cameraViewWarp;
    private ThemedReactContext reactContext = null;
    private String TAG = "DEBUG123SDK";
    /**
     * Shared by all views of this manager: replaced on each view creation, released on any drop,
     * and rebuilt by DOWNLOAD_PLAYBACK when null.
     */
    public RsRecordDownloader rsRecordDownloader;
    /**
     * Static, so it holds the last device_id prop set on any view of any manager instance; it is
     * the login fallback when a view has no entry in viewDeviceIds.
     */
    public static long device_id = 0;
    /**
     * Weak keys let a dropped view's entry be collected without an explicit remove in
     * onDropViewInstance.
     */
    private final Map<RSCameraViewWarp, Long> viewDeviceIds = new WeakHashMap<>();

    @Override
    public String getName() {
        return "RCTRSCameraView";
    }

    @Override
    protected RSCameraViewWarp createViewInstance(ThemedReactContext reactContext) {
        // Each new view overwrites cameraViewWarp and the downloader, so manager-level events from
        // then on go to this view only.
        this.reactContext = reactContext;
        cameraViewWarp = new RSCameraViewWarp(reactContext);
        rsRecordDownloader = new RsRecordDownloader(reactContext);
        rsRecordDownloader.setRsCameraViewCallback(this);
        return cameraViewWarp;
    }

    @Override
    public void onDropViewInstance(RSCameraViewWarp view) {
        super.onDropViewInstance(view);
        Log.d(TAG, "onDropViewInstance: Cleaning up camera view");
        
        // Cleanup resources in the view instance
        if (view != null) {
            view.cleanup();
        }
        
        // Clear reference
        if (cameraViewWarp == view) {
            cameraViewWarp = null;
        }
        
        // Release the downloader
        if (rsRecordDownloader != null) {
            rsRecordDownloader.unregister();
            rsRecordDownloader = null;
        }
        
        // Reset static variables
        device_id = 0;
        
        Log.d(TAG, "onDropViewInstance: Cleanup completed");
    }

    /**
     * Only logs the value; the serial is neither stored nor passed to the view.
     */
    @ReactProp(name = "devSn")
    @ReactMethod
    public void devSn(RSCameraViewWarp view, String value) {
        Log.d("DEBUG123", "RSCameraViewWarp devSn: " + value);
    }

    @ReactProp(name = "device_id")
    @ReactMethod
    public void device_id(RSCameraViewWarp view, String id) {
        Log.d("DEBUG123", "RSCameraViewWarp device_id: " + id);
        // A null id leaves both the static value and the map untouched; a non-numeric id makes
        // Long.parseLong throw NumberFormatException. For example, "42" sets device_id to 42 and
        // maps this view to 42.
        if (id != null) {
            device_id = Long.parseLong(id);
            viewDeviceIds.put(view, device_id);
        }
    }

    @ReactProp(name = "dataJson")
    @ReactMethod
    public void dataJson(RSCameraViewWarp view, String dataJson) {
        Log.d(TAG, "RSCameraViewWarp dataJson: " + dataJson);
        // Every dataJson update replaces the view's callback with one bound to this view, so its
        // buffer, playback-list and download events carry this view's id rather than
        // cameraViewWarp's.
        view.setRsCameraViewCallback(new RSCameraViewCallback() {
            @Override
            public void onListenerBuffer(String data) {
                pushStateCameraViewToRN(view, MY_EVENT_RS_ON_BUFFER_LISTENER, data);
            }

            @Override
            public void onListPlayback(ArrayList<RSPlayback> list) {
                // The playback list is serialized with Gson and sent as the event's string
                // payload.
                pushStateCameraViewToRN(view, "RS_EVENT_LIST_PLAYBACK", new Gson().toJson(list));
            }

            @Override
            public void onCompleteDownload(String data) {
                pushStateCameraViewToRN(view, "onDownloadComplete", data);
            }
        });
        view.setProgressBarRsStreamView(View.VISIBLE);
        // Login runs 500 ms later and reads this view's device_id at that moment. A device_id prop
        // applied within that window is therefore used.
        FunctionCommon.setTimeout(() -> {
            Long viewDeviceId = viewDeviceIds.get(view);
            view.login(dataJson, viewDeviceId != null ? viewDeviceId : device_id);
        }, 500);
    }

    @Override
    public void receiveCommand(RSCameraViewWarp view, String command, ReadableArray args) {
        super.receiveCommand(view, command, args);
        Log.d(TAG, "receiveCommand: " + command);
        // Commands match on their string names, and most cases do nothing when args is null;
        // START_LIVE ignores args, and STOP_PREVIEW tolerates null.
        switch (command) {
            case "HIDE_PROGRESS":
                Log.d(TAG, "receiveCommand: HIDE_PROGRESS");
                view.setProgressBarRsStreamView(View.INVISIBLE);
                break;
            case "GET_LIST_PLAYBACK":
                if (args != null) {
                    String startDate = args.getString(0);
                    String endDate = args.getString(1);
                    String empty = "[]";
                    // Gson encodes the Java string "[]" as the quoted JSON text "\"[]\"", and that
                    // text is what JS receives before the lookup starts. The real list follows
                    // through the view's onListPlayback callback.
                    pushStateCameraViewToRN(view, "RS_EVENT_LIST_PLAYBACK", new Gson().toJson(empty));
                    view.getListPlayback(startDate, endDate);
                }
                break;
            case "PLAY_PLAYBACK":
                if (args != null) {
                    String startDate = args.getString(0);
                    String endDate = args.getString(1);
                    view.setShouldAutoLogout(false);
                    view.setProgressBarRsStreamView(View.VISIBLE);
                    view.start_playback(startDate, endDate);
                }
                break;
            case "TAKE_A_PICTURE":
                if (args != null) {
                    Log.d(TAG, "receiveCommand: TAKE_A_PICTURE ok");
                    view.captureView();
                }
                break;
            case "START_LIVE":
                view.setProgressBarRsStreamView(View.VISIBLE);
                FunctionCommon.setTimeout(() -> {
                    view.start_preview(0, 0);
                }, 100);
                break;
            case "STOP_PREVIEW":
                // is_login is false unless args has a non-null first element, which is then read
                // as a boolean.
                boolean is_login = args != null && args.size() > 0 && !args.isNull(0) ? args.getBoolean(0) : false;
                view.stop_preview(0, is_login);
                break;
            case "DOWNLOAD_PLAYBACK":
                if (args != null) {
                    String url = args.getString(0);
                    String csrftoken = args.getString(1);
                    String cookie = args.getString(2);
                    int record_id = args.getInt(3);
                    // A drop of any view nulls the downloader, so it is rebuilt here and wired
                    // back to this manager's callbacks.
                    if (rsRecordDownloader == null) {
                        rsRecordDownloader = new RsRecordDownloader(reactContext);
                        rsRecordDownloader.setRsCameraViewCallback(this);
                    }
                    // onSuccess and onGranted both start the same download into "ICatV2". The
                    // return that follows has the same effect as break, since nothing runs after
                    // the switch.
                    rsRecordDownloader.requestPermission(new RsRecordDownloaderRequestPermissionInterface() {
                        @Override
                        public void onSuccess() {
                            rsRecordDownloader.downloadVideo(url, "ICatV2", csrftoken, cookie, record_id);
                        }

                        @Override
                        public void onGranted() {
                            rsRecordDownloader.downloadVideo(url, "ICatV2", csrftoken, cookie, record_id);
                        }
                    });
                    return;
                }
                break;
            case "SD":
                if (args != null) {
                    int position = args.getInt(0) - 1; // array start = 0
                    // JS sends a 1-based position: 1 maps to MAIN_STREAM, 2 to SUB_STREAM and 3 to
                    // MOBILE_STREAM. Any other value throws ArrayIndexOutOfBoundsException.
                    String streamType = new String[]{RSStreamType.MAIN_STREAM, RSStreamType.SUB_STREAM, RSStreamType.MOBILE_STREAM}[position];
                    Log.d(TAG, "receiveCommand: Switching stream type to " + streamType);
                    view.setProgressBarRsStreamView(View.VISIBLE);
                    view.switchStreamType(streamType, 0, 0);
                }
                break;
            case "SET_MUTE":
                if (args != null) {
                    boolean enable = args.getBoolean(0);
                    view.setMute(enable, 0);
                }
                break;
            case "SET_MIC":
                if (args != null) {
                    boolean enable = args.getBoolean(0);
                    view.setMic(enable, 0);
                }
                break;
            case "CONTROL_PTZ":
                Log.d(TAG, "receiveCommand: aaaaaa" + args);
                if (args != null) {
                    String event_type = args.getString(0);
                    String event_data = args.getString(1);
                    // controlPTZ takes the data before the type, the reverse of their order in
                    // args.
                    view.controlPTZ(event_data, event_type);
                }

                break;
            default:
                Log.d(TAG, "receiveCommand: switch default: " + command + "_" + new Gson().toJson(args));
                break;
        }

    }

    @Override
    public Map getExportedCustomBubblingEventTypeConstants() {
        // Registers each native event name with the JS prop that receives it; for example,
        // RS_EVENT_LIST_PLAYBACK is delivered to onListRecordListener.
        return MapBuilder.builder()
                .put(
                        "RS_EVENT_LIST_PLAYBACK",
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onListRecordListener")))
                .put(
                        "MY_EVENT_RS_ON_BUFFER_LISTENER",
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onBufferListener")))
                .put(
                        "onDownloadVideoRs",
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onDownloadVideo")))
                .put(
                        "onDownloadComplete",
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onDownloadComplete")))
                .build();
    }

    /**
     * Matches its registration key in getExportedCustomBubblingEventTypeConstants, so buffer
     * events reach the JS onBufferListener prop.
     */
    public static final String MY_EVENT_RS_ON_BUFFER_LISTENER = "MY_EVENT_RS_ON_BUFFER_LISTENER";

    /**
     * Used by the manager-level callbacks, which always target cameraViewWarp, the newest view.
     */
    protected void pushStateCameraViewToRN(String eventName, String data) {
        pushStateCameraViewToRN(cameraViewWarp, eventName, data);
    }

    protected void pushStateCameraViewToRN(RSCameraViewWarp target, String eventName, String data) {
        // Events of the manager itself (the downloader's) go to the latest created view's id, a
        // view's own events to that view. Once the view is dropped they are discarded with a warning.
        if (reactContext != null && target != null) {
            // JS reads the data string under EVENT_KEY ("key") of this one-entry map.
            WritableMap eventData = Arguments.createMap();
            eventData.putString(EVENT_KEY, data);
            // The view's React tag routes the event to that view's JS props.
            reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                    target.getId(),
                    eventName,
                    eventData
            );
            return;
        }
        Log.w(TAG, "pushStateCameraViewToRN: skip event, view already dropped");
    }

    /**
     * Manager-level callbacks are registered with the downloader in createViewInstance and
     * DOWNLOAD_PLAYBACK. Each forwards through the single-argument overload to cameraViewWarp.
     */
    @Override
    public void onListPlayback(final ArrayList<RSPlayback> list) {
        Log.d(TAG, "onListPlayback: " + new Gson().toJson(list));
        pushStateCameraViewToRN("RS_EVENT_LIST_PLAYBACK", new Gson().toJson(list));
    }

    @Override
    public void onListenerBuffer(String data) {
        pushStateCameraViewToRN(MY_EVENT_RS_ON_BUFFER_LISTENER, data);
    }

    @Override
    public void onCompleteDownload(String data) {
        Log.d(TAG, "onDownloadComplete: " + data);
        pushStateCameraViewToRN("onDownloadComplete", data);
    }
}
