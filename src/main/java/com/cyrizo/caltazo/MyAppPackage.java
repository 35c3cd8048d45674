/*
 * Registers the app's native modules and view managers with React Native as one package, so the
 * React Native host can expose them to JavaScript. The host calls createNativeModules and
 * createViewManagers, and each call builds fresh instances. The only thing the two methods share
 * is the context they are given. CameraView appears in both lists, so the module side and the view
 * side each get their own separate instance.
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
import com.caltazo.Common.RNAlarmPresenter;
import com.caltazo.UI.CameraICat.CameraView;
import com.caltazo.UI.CameraICatMultipleView.RCTCameraMultipleICat;
import com.caltazo.UI.ImageICat;
import com.caltazo.UI.RNRSCameraView.RNRSCameraView;
import com.caltazo.UI.RNRSCameraView.RNRSCameraViewMulti;
import com.caltazo.UI.RNRSCameraView.RNRSDeviceControl;
import com.caltazo.UI.RNWheelpicker.RNSingleWheelPicker;
import com.caltazo.UI.RNWheelpicker.RNTimeWheelPicker;
import com.caltazo.UI.ScopeAlarm.RNAlertSetPreview;
import com.caltazo.UI.TextViewManager;
import com.caltazo.module.AccountOppfManager.RNAccountOppfManager;
import com.caltazo.module.AudioConfig.RNAudioConfig;
import com.caltazo.module.CameraInformation;
import com.caltazo.module.CameraStorage;
import com.caltazo.module.CameraWDR.RNCameraWDR;
import com.caltazo.module.ControlCamera;
import com.caltazo.module.LanguageICat.RNLanguageICat;
import com.caltazo.module.NetWorkWiFi.RNNetWorkWiFiBean;
import com.caltazo.module.RNCameraLanConfig;
import com.caltazo.module.RNEncodeConfig;
import com.caltazo.module.RNCyrizoSecure;
import com.caltazo.module.RNICatConfigRecord;
import com.caltazo.module.RNICatCustomSoundAlarm;
import com.caltazo.module.RNICatTour;
import com.caltazo.module.RNLightBulb;
import com.caltazo.module.RNListDeviceAPConfig;
import com.caltazo.module.RNListImageICat;
import com.caltazo.module.RNShareICat.RNShareICat;
import com.caltazo.module.SmConfigCamera;
import com.caltazo.module.WifiRouteInfo.RNICatWifiRouteInfo;
import com.caltazo.module.rs.RNRSApiEncryptManager;
import com.caltazo.module.rs.RNRSStatusDevice;
import com.caltazo.module.rs.RNRSStatusDevicePort;
import com.iot.cyrizo.utils.CyrizoUtilsModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyAppPackage implements ReactPackage {

    /**
     * Builds a new list on every call and constructs each module with the given context. React
     * Native looks up modules by the name each one reports, so any module added here needs a name
     * that no other entry uses.
     */
    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        // An ArrayList, unlike the fixed-size list in createViewManagers, so modules can be
        // appended one per line.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new SmConfigCamera(reactContext));
        modules.add(new ControlCamera(reactContext));
        // CameraView is the only entry built without the context, and it is a separate object from
        // the CameraView created in createViewManagers below.
        modules.add(new CameraView());
        modules.add(new CameraStorage(reactContext));
        modules.add(new RNCameraLanConfig(reactContext));
        modules.add(new RNICatConfigRecord(reactContext));
        modules.add(new RNEncodeConfig(reactContext));
        modules.add(new CameraInformation(reactContext));
        modules.add(new RNAlarmPresenter(reactContext));
        modules.add(new RNListImageICat(reactContext));
        modules.add(new RNLightBulb(reactContext));
        modules.add(new WidgetCyrizo(reactContext));
        modules.add(new CommonCyrizo(reactContext));
        modules.add(new RNICatTour(reactContext));
        modules.add(new RNListDeviceAPConfig(reactContext));
        modules.add(new RNICatCustomSoundAlarm(reactContext));
        modules.add(new RNLanguageICat(reactContext));
        modules.add(new RNAudioConfig(reactContext));
        modules.add(new RNICatWifiRouteInfo(reactContext));
        modules.add(new RNNetWorkWiFiBean(reactContext));
        modules.add(new RNCameraWDR(reactContext));
        modules.add(new RNShareICat(reactContext));
        modules.add(new RNAccountOppfManager(reactContext));
        modules.add(new RNCollectionWidgetSupport(reactContext));
        // RNRSDeviceControl is imported from the camera-view UI package, but it is registered here
        // as a native module, not as a view manager.
        modules.add(new RNRSDeviceControl(reactContext));
        modules.add(new RNRSApiEncryptManager(reactContext));
        modules.add(new RNRSStatusDevice(reactContext));
        modules.add(new RNRSStatusDevicePort(reactContext));
        modules.add(new RNCyrizoSecure(reactContext));
        modules.add(new CyrizoUtilsModule(reactContext));

        return modules;
    }

    /**
     * Returns the view managers that JavaScript can render as native components. The list comes
     * from Arrays.asList and is fixed-size, so a new entry must go into the argument list, because
     * calling add on the result throws UnsupportedOperationException.
     */
    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        return Arrays.<ViewManager>asList(
                new TextViewManager(),
                new CameraView(),
                new RCTCameraMultipleICat(),
                new ImageICat(),
                new RNAlertSetPreview(),
                new RNTimeWheelPicker(),
                new RNSingleWheelPicker(),
                new RNRSCameraView(),
                new RNRSCameraViewMulti()
        );
    }
}
