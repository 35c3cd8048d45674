/*
 * Exposes a plain Android TextView to React Native under REACT_CLASS. Each JS instance gets a new
 * TextView, and its "text" prop is copied onto it.
 */
package com.caltazo.UI;

import android.widget.TextView;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * A native TextView for React Native as "RCTCyrizoTextView", a name no core view uses.
 */
public class TextViewManager extends SimpleViewManager<TextView> {
    public static final String REACT_CLASS = "RCTCyrizoTextView";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected TextView createViewInstance(ThemedReactContext reactContext) {
        return new TextView(reactContext);
    }

    @ReactProp(name = "text")
    public void setText(TextView view, String text) {
        view.setText(text);
    }
}
