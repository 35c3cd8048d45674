/*
 * Exposes a native single-value wheel picker to React Native under the name RNSingleWheelPicker,
 * maps JS props onto the view and sends onValueSelected events back. The props minValue, maxValue
 * and step are stored per view in ranges. They reach the picker only together, through
 * tryApplyRange, so they may arrive in any order. The commands SET_VALUE and GET_VALUE arrive as
 * ids 1 and 2, and GET_VALUE answers by emitting the same onValueSelected event that a user
 * selection produces.
 */
package com.caltazo.UI.RNWheelpicker;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;

import com.BraneLix.DialogConfig;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.galmeno.demo02wellpciker.SingleWheelPicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class RNSingleWheelPicker extends SimpleViewManager<SingleWheelPicker> {

    private static final String TAG = "RNSingleWheelPicker";
    public static final String REACT_CLASS = "RNSingleWheelPicker";

    private static final String EVENT_VALUE_SELECTED = "onValueSelected";
    private static final String CMD_SET_VALUE = "SET_VALUE";
    private static final String CMD_GET_VALUE = "GET_VALUE";

    /**
     * Each picker keeps its own min, max and step in ranges, keyed by view, so pickers this manager
     * creates do not share them.
     */
    private final Map<SingleWheelPicker, int[]> ranges = new WeakHashMap<>();

    /**
     * Creates the slot array lazily as {min 0, max 0, step 1} the first time a picker is seen, so
     * every setter can write its one index without checking.
     */
    private int[] rangeOf(SingleWheelPicker picker) {
        int[] r = ranges.get(picker);
        if (r == null) {
            r = new int[]{0, 0, 1};
            ranges.put(picker, r);
        }
        return r;
    }
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected SingleWheelPicker createViewInstance(ThemedReactContext reactContext) {
        SingleWheelPicker view = new SingleWheelPicker(reactContext);
        // The listener reads view.getId() when the event fires, after React has assigned the
        // view's tag, and sends the picked value as { value }.
        view.setOnValueSelectedListener(value -> {
            WritableMap event = Arguments.createMap();
            event.putInt("value", value);
            reactContext
                    .getJSModule(RCTEventEmitter.class)
                    .receiveEvent(view.getId(), EVENT_VALUE_SELECTED, event);
        });
        return view;
    }

    /**
     * defaultInt applies only when JS resets the prop to null; before any minValue arrives, the
     * stored min is 0 from rangeOf.
     */
    @ReactProp(name = "minValue", defaultInt = 0)
    public void setMinValue(SingleWheelPicker picker, int minValue) {
        rangeOf(picker)[0] = minValue;
        tryApplyRange(picker);
    }

    /**
     * An omitted maxValue keeps the stored max at 0 from rangeOf, not this default of 100.
     */
    @ReactProp(name = "maxValue", defaultInt = 100)
    public void setMaxValue(SingleWheelPicker picker, int maxValue) {
        rangeOf(picker)[1] = maxValue;
        tryApplyRange(picker);
    }

    @ReactProp(name = "step", defaultInt = 1)
    public void setStep(SingleWheelPicker picker, int step) {
        // Zero or negative steps become 1, so step -5 stores 1 and the range never gets a
        // non-positive step.
        rangeOf(picker)[2] = (step > 0) ? step : 1;
        tryApplyRange(picker);
    }

    /**
     * Integer.MIN_VALUE marks an absent prop, so that exact value can never be selected through
     * this prop; the SET_VALUE command has no such limit.
     */
    @ReactProp(name = "selectedValue", defaultInt = Integer.MIN_VALUE)
    public void setSelectedValue(SingleWheelPicker picker, int selectedValue) {
        if (selectedValue != Integer.MIN_VALUE) {
            picker.setSelectedValue(selectedValue);
        }
    }

    @ReactProp(name = "indicatorColor")
    public void setIndicatorColor(SingleWheelPicker picker, String hexColor) {
        if (hexColor != null) {
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException on text it cannot read.
            int color = Color.parseColor(hexColor);
            picker.setIndicatorColor(color);
        }
    }

    @ReactProp(name = "itemTextColor")
    public void setItemTextColor(SingleWheelPicker picker, String hexColor) {
        if (hexColor != null) {
            int color = Color.parseColor(hexColor);
            picker.setItemTextColor(color);
        }
    }

    @ReactProp(name = "stringData")
    public void setStringData(SingleWheelPicker picker, ReadableArray jsArray) {
        // A null array leaves the picker's current entries in place. Otherwise each JS entry is
        // copied, in order, into a fresh list.
        if (jsArray == null) return;
        List<String> values = new ArrayList<>();
        for (int i = 0; i < jsArray.size(); i++) {
            values.add(jsArray.getString(i));
        }
        picker.setStringData(values);
    }

    @ReactProp(name = "dialogConfig")
    public void setDialogConfig(SingleWheelPicker picker, ReadableMap configMap) {
        if (configMap == null) return;
        // A new DialogConfig is built on every update, so keys missing from this map fall back to
        // DialogConfig's own defaults rather than to earlier values.
        DialogConfig config = new DialogConfig();
        if (configMap.hasKey("title")) config.title(configMap.getString("title"));
        if (configMap.hasKey("hint")) config.hint(configMap.getString("hint"));
        if (configMap.hasKey("minValue")) config.minValue = configMap.getInt("minValue");
        if (configMap.hasKey("maxValue")) config.maxValue = configMap.getInt("maxValue");
        if (configMap.hasKey("maxLength")) config.maxLength(configMap.getInt("maxLength"));
        if (configMap.hasKey("prefill")) config.prefill(configMap.getInt("prefill"));
        if (configMap.hasKey("positiveBtn")) config.positiveBtn(configMap.getString("positiveBtn"));
        if (configMap.hasKey("negativeBtn")) config.negativeBtn(configMap.getString("negativeBtn"));
        picker.setDialogConfig(config);
    }

    @Override
    public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        // Registers onValueSelected as a bubbling event, with onValueSelectedCapture as its
        // capture-phase prop.
        return MapBuilder.<String, Object>builder()
                .put(EVENT_VALUE_SELECTED, MapBuilder.of(
                        "phasedRegistrationNames",
                        MapBuilder.of("bubbled", EVENT_VALUE_SELECTED, "captured", "onValueSelectedCapture")
                ))
                .build();
    }

    @ReactProp(name = "textBold", defaultBoolean = false)
    public void setTextBold(SingleWheelPicker picker, boolean isBold) {
        Typeface tf = isBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
        picker.setTypeface(tf);
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        return MapBuilder.of(
                CMD_SET_VALUE, 1,
                CMD_GET_VALUE, 2
        );
    }

    @Override
    public void receiveCommand(SingleWheelPicker picker, int commandId, ReadableArray args) {
        Log.d(TAG, "receiveCommand (Int): " + commandId);
        switch (commandId) {
            case 1: // SET_VALUE
                Log.d(TAG, "SET_VALUE args: " + args);
                // Extra arguments are ignored, and a missing first argument makes the command do
                // nothing.
                if (args != null && args.size() >= 1) {
                    picker.setSelectedValue(args.getInt(0));
                }
                break;
            case 2: // GET_VALUE
                WritableMap event = Arguments.createMap();
                event.putInt("value", picker.getSelectedValue());
                // The cast holds because createViewInstance builds every picker with the
                // ThemedReactContext it receives.
                ThemedReactContext reactContext = (ThemedReactContext) picker.getContext();
                reactContext.getJSModule(RCTEventEmitter.class)
                        .receiveEvent(picker.getId(),
                                EVENT_VALUE_SELECTED,
                                event);
                break;
            default:
                super.receiveCommand(picker, commandId, args);
        }
    }

    private void tryApplyRange(SingleWheelPicker picker) {
        int[] r = rangeOf(picker);
        // A min greater than max is skipped, not clamped. For example, minValue 10 arriving before
        // maxValue 50 leaves {10, 0, 1} unapplied, and the later max gives setRange(10, 50, 1).
        int min = r[0], max = r[1], step = r[2] > 0 ? r[2] : 1;
        if (min <= max) {
            picker.setRange(min, max, step);
        }
    }

}
