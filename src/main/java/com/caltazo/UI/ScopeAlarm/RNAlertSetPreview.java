/*
 * Exposes the alarm-region preview to React Native as the native component RTCAlertSetPreview.
 * Creating an instance builds the view and registers this manager as its callback. The serial prop
 * starts loading the device's settings, and the commands save or restore the region. Save results
 * and revoke-state changes come back as bubbled events whose payload holds one boolean under key.
 * Props, commands and events all go through the view stored at creation, so each of them applies
 * to the most recently created instance.
 */
package com.caltazo.UI.ScopeAlarm;

import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.evneBex.funsdk.support.FunSupport;
import com.evneBex.funsdk.support.models.FunDevice;

import java.util.Map;

public class RNAlertSetPreview extends ViewGroupManager<AlertSetPreviewView> implements AlertSetPreviewViewCallBack {
    private String TAG = "DEBUG123";

    private AlertSetPreviewView alertSetPreviewView;
    private FunDevice funDevice;
    public static String EVENT_KEY = "key";
    private static String MY_EVENT_SAVE_SUCCESS = "onSaveSuccessConfig";

    private static String MY_EVENT_CHANGER_BLOCK = "onChangerBlock";


    @Override
    protected AlertSetPreviewView createViewInstance(ThemedReactContext reactContext) {
        Log.d(TAG, "createViewInstance: AlertSetPreview");
        // The context is kept so that events can later be sent to JavaScript.
        this.reactContext = reactContext;
        alertSetPreviewView = new AlertSetPreviewView(reactContext);
        alertSetPreviewView.setCallBack(this);
        return alertSetPreviewView;
    }

    private ReactContext reactContext;

    @ReactProp(name = "serial")
    public void setSerial(AlertSetPreviewView view, String serialNumber) {
        Log.d(TAG, "RNAlertSetPreview setSerial: " + serialNumber);
        // The view is handed the serial and does its own device lookup and settings load.
        funDevice = FunSupport.getInstance().findDeviceBySn(serialNumber);
        alertSetPreviewView.setDevSn(serialNumber);
    }

    @Override
    public Map getExportedCustomBubblingEventTypeConstants() {
        // Maps each native event name to the prop JavaScript listens on: onSaveSuccessConfig keeps
        // its name, while onChangerBlock is delivered to onChanger.
        return MapBuilder.<String, Object>builder().put(
                MY_EVENT_SAVE_SUCCESS,
                MapBuilder.of(
                        "phasedRegistrationNames",
                        MapBuilder.of("bubbled", "onSaveSuccessConfig")))
                .put(
                        MY_EVENT_CHANGER_BLOCK,
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onChanger")))
                .build();

    }

    @Override
    public void receiveCommand(AlertSetPreviewView root, String commandId, ReadableArray args) {
        super.receiveCommand(root, commandId, args);
        // After the base handling, any unrecognised command id falls through with no action.
        if ("DO_EVENT_SAVE_SUCCESS".equals(commandId)) {
            alertSetPreviewView.save();
        } else if ("DO_EVENT_RESTORE".equals(commandId)) {
            alertSetPreviewView.resetScope();
        }


    }

    @Override
    public void onSaveHumanDetectResult(boolean b) {
        Log.d(TAG, "onSaveHumanDetectResult: " + b);
        pushStateCameraViewToRN(MY_EVENT_SAVE_SUCCESS, b);

    }

    @Override
    public void onRevokeEnable(boolean canRevoke) {
        pushStateCameraViewToRN(MY_EVENT_CHANGER_BLOCK, canRevoke);
    }

    /**
     * Sends a map holding value under key to the view's React tag, under the given event name.
     */
    private void pushStateCameraViewToRN(String eventName, Boolean value) {
        WritableMap event = Arguments.createMap();
        event.putBoolean(EVENT_KEY, value);
        reactContext.getJSModule(RCTEventEmitter.class)
                .receiveEvent(alertSetPreviewView.getId(), eventName, event);

    }


    @Override
    public String getName() {
        return "RTCAlertSetPreview";
    }
}
