// Stand-in for React Native's ReactInstanceManager (the host program's API): creates the
// ReactApplicationContext and every package's modules and view managers, looked up by name.
package com.facebook.react;

import android.content.Context;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReactInstanceManager {
    private final ReactApplicationContext mContext;
    private final Map<String, NativeModule> mModules = new LinkedHashMap<>();
    private final Map<String, ViewManager<?, ?>> mViewManagers = new LinkedHashMap<>();

    ReactInstanceManager(Context context, List<ReactPackage> packages) {
        mContext = new ReactApplicationContext(context);
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(mContext)) {
                if (mModules.put(module.getName(), module) != null) {
                    throw new IllegalStateException("Native module " + module.getName() + " registered twice");
                }
            }
            for (Object manager : reactPackage.createViewManagers(mContext)) {
                ViewManager<?, ?> viewManager = (ViewManager<?, ?>) manager;
                mViewManagers.put(viewManager.getName(), viewManager);
            }
        }
        mContext.setNativeModules(mModules);
    }

    /**
     * Always returns the context built in the constructor, so never null; React Native's own
     * ReactInstanceManager returns null here until it has created its context in the background.
     */
    public ReactContext getCurrentReactContext() {
        return mContext;
    }

    public Map<String, NativeModule> getNativeModules() {
        return mModules;
    }

    public Map<String, ViewManager<?, ?>> getViewManagers() {
        return mViewManagers;
    }
}
