/*
 * Exposes MultipleCameraCustomView to React Native as "RCTCameraMultipleICatAndroid". The initData
 * prop carries JSON that becomes DataOfCameraMultipleView, and the view is torn down and rebuilt
 * in the current activity's orientation. The CMD_ID_DESTROY command stops all streams.
 * Stream-ready and cell-click callbacks become bubbling onPrepared and onPressItemListener events,
 * each sent to the view's own id with a "key" string.
 */
package com.caltazo.UI.CameraICatMultipleView;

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

import java.util.Map;

/**
 * Each view's events are sent with that view's own id.
 */
public class RCTCameraMultipleICat extends SimpleViewManager<MultipleCameraCustomView> {
    private final String MY_EVENT_ON_PREPARED = "onPrepared";
    private final String CMD_ID_DESTROY = "CMD_ID_DESTROY";
    private final String TAG = "DEBUG123Multiple";
    /**
     * Holds the context from the most recent createViewInstance, and it is used to dispatch events
     * for every view this manager made.
     */
    private ThemedReactContext reactContext;
    boolean isFirst = true;

    @Override
    public Map getExportedCustomBubblingEventTypeConstants() {
        // Both event names are registered as bubbling, so JS handlers with the same names receive
        // them.
        return MapBuilder.builder()
                .put(
                        MY_EVENT_ON_PREPARED,
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", MY_EVENT_ON_PREPARED)))
                .put("onPressItemListener",
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onPressItemListener")))
                .build();
    }

    @Override
    public void receiveCommand(MultipleCameraCustomView view, String commandId, ReadableArray args) {
        Log.d(TAG, "receiveCommand:  - " + commandId);
        super.receiveCommand(view, commandId, args);
        try {
            // Other command ids are ignored. An exception from destroyView is printed, not
            // rethrown.
            if (CMD_ID_DESTROY.equals(commandId)) {
                view.destroyView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public String getName() {
        return "RCTCameraMultipleICatAndroid";
    }

    @Override
    protected MultipleCameraCustomView createViewInstance(ThemedReactContext reactContext) {
        this.reactContext = reactContext;
        Log.d(TAG, "createViewInstance: ");
        // The one-element array lets the anonymous callback refer to the view built in the same
        // expression. The slot is filled before any callback can fire, because playback starts
        // only in createView.
        final MultipleCameraCustomView[] created = new MultipleCameraCustomView[1];
        created[0] = new MultipleCameraCustomView(reactContext, new MultipleCameraCustomViewCallback() {
            @Override
            public void onPrepared() {
                RCTCameraMultipleICat.this.onPrepared(created[0]);
            }

            @Override
            public void onClickViewItem(String s) {
                RCTCameraMultipleICat.this.onClickViewItem(created[0], s);
            }
        });
        return created[0];
    }

    @ReactProp(name = "initData")
    public void initDataRN(MultipleCameraCustomView view, String jsonData) {
        // A null or empty prop leaves the current grid unchanged.
        if (jsonData == null || jsonData.isEmpty()) return;
        DataOfCameraMultipleView dataOfCameraMultipleView = new Gson().fromJson(jsonData, DataOfCameraMultipleView.class);
        Log.d(TAG, "initDataRN: " + (reactContext.getCurrentActivity() == null));
        // With no current activity, the parsed data is dropped and the view is not rebuilt.
        if (reactContext.getCurrentActivity() != null) {
            // The old streams are stopped before the new grid is built.
            view.destroyView();
            view.createView(dataOfCameraMultipleView, reactContext.getCurrentActivity().getResources().getConfiguration().orientation);
        }

    }

    private void onPrepared(MultipleCameraCustomView view) {
        WritableMap out = Arguments.createMap();
        // For this event the key is the event name itself.
        out.putString("key", MY_EVENT_ON_PREPARED);
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                view.getId(), MY_EVENT_ON_PREPARED, out);
    }

    private void onClickViewItem(MultipleCameraCustomView view, String s) {
        Log.d(TAG, "onClickViewItem: " + s);
        WritableMap out = Arguments.createMap();
        // The key is the string passed up from the clicked cell.
        out.putString("key", s);
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                view.getId(), "onPressItemListener", out);
    }


}
