// Stand-in for React Native's ReactContext (the host program's API). The JS side is the event sink
// set by whoever drives the app (the start or a test): events sent to JS arrive there.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.Collections;
import java.util.Map;

public class ReactContext extends ContextWrapper {

    /** Where events sent to JS go; viewTag is null for device events. */
    public interface EventSink {
        void onEvent(Integer viewTag, String eventName, Object payload);
    }

    private static volatile EventSink sEventSink = (viewTag, eventName, payload) -> { };
    private static volatile Context sEventApp;

    /** Events of contexts of this application go to sink (those of an earlier run's are dropped). */
    public static void setEventSink(Context app, EventSink sink) {
        sEventApp = app;
        sEventSink = sink;
    }

    private void emit(Integer viewTag, String eventName, Object payload) {
        if (getApplicationContext() == sEventApp) {
            sEventSink.onEvent(viewTag, eventName, payload);
        }
    }

    private Map<String, NativeModule> mNativeModules = Collections.emptyMap();
    private Activity mCurrentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public void setNativeModules(Map<String, NativeModule> modules) {
        mNativeModules = modules;
    }

    @SuppressWarnings("unchecked")
    public <T> T getJSModule(Class<T> jsInterface) {
        if (jsInterface == DeviceEventManagerModule.RCTDeviceEventEmitter.class) {
            DeviceEventManagerModule.RCTDeviceEventEmitter emitter =
                    (eventName, data) -> emit(null, eventName, data);
            return (T) emitter;
        }
        if (jsInterface == RCTEventEmitter.class) {
            RCTEventEmitter emitter = (targetTag, eventName, event) -> emit(targetTag, eventName, event);
            return (T) emitter;
        }
        throw new IllegalArgumentException("No JS module " + jsInterface.getName());
    }

    public <T extends NativeModule> T getNativeModule(Class<T> moduleInterface) {
        for (NativeModule module : mNativeModules.values()) {
            if (moduleInterface.isInstance(module)) {
                return moduleInterface.cast(module);
            }
        }
        return null;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void onHostResume(Activity activity) {
        mCurrentActivity = activity;
    }

    public boolean startActivityForResult(Intent intent, int code, Bundle bundle) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return false;
        }
        activity.startActivityForResult(intent, code, bundle);
        return true;
    }

    public void runOnUiQueueThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
