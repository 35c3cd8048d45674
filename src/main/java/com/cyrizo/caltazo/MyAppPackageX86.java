/*
 * Gives React Native a package of four native modules and two view managers, each of which also
 * appears in MyAppPackage and is built from the context in the same way.
 */
package com.cyrizo.caltazo;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.cyrizo.CollectionWidget.RNCollectionWidgetSupport;
import com.cyrizo.CommonCyrizo.CommonCyrizo;
import com.cyrizo.WidgetHuoninc.WidgetCyrizo;
import com.caltazo.UI.ScopeAlarm.RNAlertSetPreview;
import com.caltazo.UI.TextViewManager;
import com.caltazo.module.RNCyrizoSecure;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reduced package that registers only a core set of modules and view managers.
 */
public class MyAppPackageX86 implements ReactPackage {

    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        // Each call returns a new list of new module instances, kept in the same relative order
        // these modules have in MyAppPackage.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new WidgetCyrizo(reactContext));
        modules.add(new CommonCyrizo(reactContext));
        modules.add(new RNCollectionWidgetSupport(reactContext));
        modules.add(new RNCyrizoSecure(reactContext));
        return modules;
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        // This is a fixed-size list from Arrays.asList, so new view managers go into the argument
        // list rather than being added afterward.
        return Arrays.<ViewManager>asList(
                new TextViewManager(),
                new RNAlertSetPreview()
        );
    }
}
