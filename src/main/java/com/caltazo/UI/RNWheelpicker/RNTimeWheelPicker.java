/*
 * Exposes an hour-and-minute wheel picker to React Native under the registered name
 * RTCTimeWheelPicker, which differs from the TAG used in logs. Props style the wheel and set the
 * hour and minute separately, and each of those setters keeps the other half from the view. Every
 * time change, whether from the user or from the GET_TIME command, leaves through
 * sendTimeChangedEvent as an onTimeChanged event holding the hour, the minute and a zero-padded
 * string.
 */
package com.caltazo.UI.RNWheelpicker;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;

import com.BraneLix.TimeWheelPicker;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.Map;

public class RNTimeWheelPicker extends ViewGroupManager<TimeWheelPicker> {

    private static final String TAG = "RNTimeWheelPicker";
    private static final String EVENT_ON_TIME_CHANGED = "onTimeChanged";
    private static final String CMD_SET_TIME = "SET_TIME";
    private static final String CMD_GET_TIME = "GET_TIME";

    @Override
    public String getName() {
        // JS code must use this exact string, not the class name or TAG, to find the component.
        return "RTCTimeWheelPicker";
    }

    @Override
    protected TimeWheelPicker createViewInstance(ThemedReactContext reactContext) {
        Log.d(TAG, "createViewInstance: TimeWheelPicker");

        TimeWheelPicker timePicker = new TimeWheelPicker(reactContext);

        // The lambda captures timePicker itself, so the view's tag is read when the event fires.
        timePicker.setOnTimeSelectedListener((hour, minute) -> {
            Log.d(TAG, "onTimeSelected: " + hour + ":" + minute);
            sendTimeChangedEvent(reactContext, timePicker, hour, minute);
        });

        return timePicker;
    }

    @ReactProp(name = "itemTextColor")
    public void setItemTextColor(TimeWheelPicker view, String color) {
        if (color != null) {
            view.setItemTextColor(Color.parseColor(color));
        }
    }

    @ReactProp(name = "selectedItemTextColor")
    public void setSelectedItemTextColor(TimeWheelPicker view, String color) {
        if (color != null) {
            view.setSelectedItemTextColor(Color.parseColor(color));
        }
    }

    @ReactProp(name = "itemTextSize", defaultInt = 0)
    public void setItemTextSize(TimeWheelPicker view, int size) {
        // Zero or negative sizes, including the default 0 used when the prop is cleared, leave the
        // current size unchanged.
        if (size > 0) {
            view.setItemTextSize(size);
        }
    }

    @ReactProp(name = "textBold", defaultBoolean = false)
    public void setTextBold(TimeWheelPicker view, boolean isBold) {
        Typeface tf = isBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
        view.setTypeface(tf);
    }

    @ReactProp(name = "indicator", defaultBoolean = false)
    public void setIndicator(TimeWheelPicker view, boolean showIndicator) {
        view.setIndicator(showIndicator);
    }

    @ReactProp(name = "indicatorColor")
    public void setIndicatorColor(TimeWheelPicker view, String color) {
        if (color != null) {
            view.setIndicatorColor(Color.parseColor(color));
        }
    }

    @ReactProp(name = "indicatorSize", defaultInt = 0)
    public void setIndicatorSize(TimeWheelPicker view, int size) {
        if (size > 0) {
            view.setIndicatorSize(size);
        }
    }

    @ReactProp(name = "hour", defaultInt = 0)
    public void setHour(TimeWheelPicker view, int hour) {
        Log.d(TAG, "setHour: " + hour);
        // The minute is read back from the view, so the hour and minute props can arrive in either
        // order. At 08:30, hour 14 gives setTime(14, 30), and then minute 5 gives setTime(14, 5).
        view.setTime(hour, view.getSelectedMinute());
    }

    @ReactProp(name = "minute", defaultInt = 0)
    public void setMinute(TimeWheelPicker view, int minute) {
        Log.d(TAG, "setMinute: " + minute);
        view.setTime(view.getSelectedHour(), minute);
    }

    @Override
    public Map getExportedCustomBubblingEventTypeConstants() {
        // Only a bubbled registration is declared, so onTimeChanged has no capture-phase prop.
        return MapBuilder.builder()
                .put(EVENT_ON_TIME_CHANGED,
                        MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", EVENT_ON_TIME_CHANGED)))
                .build();
    }

    // Helper method để gửi event time changed
    private void sendTimeChangedEvent(ReactContext reactContext, TimeWheelPicker view, int hour, int minute) {
        WritableMap event = Arguments.createMap();
        event.putInt("hour", hour);
        event.putInt("minute", minute);
        // Pads each part to two digits, so hour 9 and minute 5 give "09:05".
        event.putString("timeString", String.format("%02d:%02d", hour, minute));

        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                view.getId(),
                EVENT_ON_TIME_CHANGED,
                event);
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        return MapBuilder.of(
                CMD_SET_TIME, 1,
                CMD_GET_TIME, 2
        );
    }

    @Override
    public void receiveCommand(TimeWheelPicker view, int commandId, ReadableArray args) {
        Log.d(TAG, "receiveCommand (Int): " + commandId);

        switch (commandId) {
            case 1: // SET_TIME
                Log.d(TAG, "SET_TIME args: " + args);
                // Needs the hour and minute as the first two arguments; with fewer, the command is
                // ignored.
                if (args != null && args.size() >= 2) {
                    view.setTime(args.getInt(0), args.getInt(1));
                }
                break;
            case 2: // GET_TIME
                // GET_TIME replies through the same onTimeChanged event as a user change, so JS
                // cannot tell the two apart by event name. The cast relies on the view having been
                // created with a ThemedReactContext.
                sendTimeChangedEvent((ThemedReactContext) view.getContext(), view,
                        view.getSelectedHour(), view.getSelectedMinute());
                break;
            default:
                super.receiveCommand(view, commandId, args);
        }
    }
}
