/*
 * A React Native view manager for "RCTRSCameraViewMulti" whose views show several cameras logged
 * in from a JSON array of per-camera strings. Each created view gets its own callback, which sends
 * buffer updates to that view alone. liveViews records views not yet dropped, and pushEventToView
 * discards events for any other view. JS drives a view through the camerasData prop and three
 * commands: stop one preview, stop all previews, or clean up.
 */
package com.caltazo.UI.RNRSCameraView;

import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.google.gson.Gson;
import com.caltazo.UI.RNRSCameraView.Support.RSCameraViewCallback;
import com.caltazo.UI.RNRSCameraView.Support.RSPlayback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RNRSCameraViewMulti extends SimpleViewManager<RSCameraViewMultiWarp> {
    private static final String REACT_CLASS = "RCTRSCameraViewMulti";
    public static final String EVENT_ON_BUFFER_LISTENER = "MY_EVENT_RS_MULTI_ON_BUFFER_LISTENER";
    public static final String EVENT_KEY = "key";
    private static final String TAG = "RNRSCameraMulti";
    private ThemedReactContext reactContext;
    /**
     * Views created and not yet dropped; synchronizedSet makes each add, remove and contains call
     * atomic on its own.
     */
    private final Set<RSCameraViewMultiWarp> liveViews =
            Collections.synchronizedSet(new HashSet<RSCameraViewMultiWarp>());

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected RSCameraViewMultiWarp createViewInstance(ThemedReactContext reactContext) {
        this.reactContext = reactContext;
        final RSCameraViewMultiWarp view = new RSCameraViewMultiWarp(reactContext);
        liveViews.add(view);
        // The callback captures this specific view, so its buffer events carry its own id.
        // Playback-list and download events are ignored.
        view.setRsCameraViewCallback(new RSCameraViewCallback() {
            @Override
            public void onListenerBuffer(String data) {
                Log.d(TAG, "onListenerBuffer: " + data);
                pushEventToView(view, EVENT_ON_BUFFER_LISTENER, data);
            }

            @Override
            public void onListPlayback(ArrayList<RSPlayback> list) {
                // Not implemented for multi camera view
            }

            @Override
            public void onCompleteDownload(String data) {
                // Not implemented for multi camera view
            }
        });
        
        Log.d(TAG, "Created multi camera view instance");
        return view;
    }

    @Override
    public void onDropViewInstance(RSCameraViewMultiWarp view) {
        super.onDropViewInstance(view);
        Log.d(TAG, "onDropViewInstance: Cleaning up multi camera view");
        // Removing the view before cleanup means events arriving from now on, including any raised
        // during cleanup, are discarded by pushEventToView.
        liveViews.remove(view);
        
        if (view != null) {
            view.cleanup();
        }
        
        Log.d(TAG, "onDropViewInstance: Cleanup completed");
    }

    @ReactProp(name = "cameraCount")
    public void setCameraCount(RSCameraViewMultiWarp view, int count) {
        Log.d(TAG, "setCameraCount: " + count);
    }

    @ReactProp(name = "camerasData")
    public void setCamerasData(RSCameraViewMultiWarp view, String jsonData) {
        // Expects a JSON array of strings with one element per camera, and the whole array goes to
        // loginMultiCameras. Null or empty input, JSON null and an empty array only log a warning.
        // Parse errors are caught and logged, leaving the view as it was.
        if (jsonData != null && !jsonData.isEmpty()) {
            try {
                Log.d(TAG, "setCamerasData: " + jsonData);
                String[] dataJsonArray = new Gson().fromJson(jsonData, String[].class);
                if (dataJsonArray != null && dataJsonArray.length > 0) {
                    view.loginMultiCameras(dataJsonArray);
                } else {
                    Log.w(TAG, "setCamerasData: Invalid camera data array");
                }
            } catch (Exception e) {
                Log.e(TAG, "setCamerasData: Error parsing camera data - " + e.getMessage());
                e.printStackTrace();
            }
        } else {
            Log.w(TAG, "setCamerasData: Empty camera data");
        }
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        // Exposes the three command names to JS; receiveCommand matches on the same names.
        Map<String, Integer> commandsMap = MapBuilder.of(
                "STOP_PREVIEW", 1,
                "STOP_ALL_PREVIEWS", 2,
                "CLEANUP", 3
        );
        return commandsMap;
    }

    @Override
    public void receiveCommand(RSCameraViewMultiWarp view, String command, ReadableArray args) {
        super.receiveCommand(view, command, args);
        Log.d(TAG, "receiveCommand: " + command);
        
        switch (command) {
            case "STOP_PREVIEW":
                // With a first argument only that camera index stops; with null or empty args this
                // behaves like STOP_ALL_PREVIEWS.
                if (args != null && args.size() > 0) {
                    int cameraIndex = args.getInt(0);
                    Log.d(TAG, "STOP_PREVIEW for camera " + cameraIndex);
                    view.stopPreview(cameraIndex);
                } else {
                    Log.d(TAG, "STOP_PREVIEW for all cameras");
                    view.stopAllPreviews();
                }
                break;
            case "STOP_ALL_PREVIEWS":
                Log.d(TAG, "STOP_ALL_PREVIEWS");
                view.stopAllPreviews();
                break;
            case "CLEANUP":
                Log.d(TAG, "CLEANUP");
                // The view stays in liveViews after CLEANUP, so buffer events still reach it until
                // it is dropped.
                view.cleanup();
                break;
            default:
                Log.d(TAG, "Unknown command: " + command);
                break;
        }
    }

    @Override
    public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        // Only the buffer event is registered, delivered to the JS onBufferListener prop.
        Map<String, Object> eventToConstantMap = MapBuilder.<String, Object>builder()
                .put(
                        EVENT_ON_BUFFER_LISTENER,
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onBufferListener")))
                .build();
        return eventToConstantMap;
    }

    private void pushEventToView(RSCameraViewMultiWarp view, String eventName, String data) {
        // Events for views missing from liveViews are skipped without any log.
        if (reactContext != null && liveViews.contains(view)) {
            WritableMap eventData = Arguments.createMap();
            eventData.putString(EVENT_KEY, data);
            reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), eventName, eventData);
        }
    }
}
