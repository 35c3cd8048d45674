/*
 * Exposes a React Native module through which the JavaScript side stores, and reads back, the
 * collection list and token that CollectionWidget renders. setList and setToken write into the
 * preferences file named by STORAGE_DATA_KEY, then call reloadWidget so every placed widget shows
 * the change at once. getList returns the stored values through a Promise.
 */
package com.cyrizo.CollectionWidget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.iot.cyrizo.R;

import java.util.Arrays;

public class RNCollectionWidgetSupport extends ReactContextBaseJavaModule {
    /**
     * Name of the preferences file shared with CollectionWidget; both classes read it through this
     * constant, so renaming it here changes the store for both.
     */
    public static final String STORAGE_DATA_KEY = "RNCollectionWidgetSupportWidgetCyrizo";
    private ReactApplicationContext reactContext;
    private String TAG = "RNCollectionWidgetSupport";
    public RNCollectionWidgetSupport(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        // JavaScript looks the module up under this name.
        return "RNCollectionWidgetSupport";
    }

    @ReactMethod
    private void setList(String token,String jsonList) {
        Log.d(TAG, "setListtoken: "+(token != null && !token.isEmpty() ? "<set>" : "<empty>"));
        Log.d(TAG, "setListjsonList: "+jsonList);

        SharedPreferences prefs = reactContext.getSharedPreferences(STORAGE_DATA_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // clear() wipes every key in the file before writing, so only the list and token passed
        // here remain.
        editor.clear();
        editor.putString("list", jsonList);
        editor.putString("token", token);
        // commit writes synchronously, so the reload that follows reads the new values rather than
        // the old ones.
        editor.commit();
        reloadWidget();
    }

    @ReactMethod
    private void setToken(String token) {
        Log.d(TAG, "setListtoken: "+(token != null && !token.isEmpty() ? "<set>" : "<empty>"));
        SharedPreferences prefs = reactContext.getSharedPreferences(STORAGE_DATA_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Only the token is replaced; the stored list is kept.
        editor.putString("token", token);
        editor.commit();
        reloadWidget();
    }
    /**
     * Refreshes every placed instance of CollectionWidget; nothing is redrawn when none are on the
     * home screen.
     */
    private void reloadWidget(){
        try {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(reactContext);
            ComponentName thisWidget = new ComponentName(reactContext, CollectionWidget.class);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);

            Log.d(TAG, "reloadWidget appWidgetIds: " + Arrays.toString(appWidgetIds));

            if (appWidgetIds != null && appWidgetIds.length > 0) {
                CollectionWidget widgetProvider = new CollectionWidget();
                // Calling onUpdate on a new provider instance renders the widgets directly on this
                // thread, while the broadcast below asks the system to deliver the same update to
                // the registered receiver.
                widgetProvider.onUpdate(reactContext, appWidgetManager, appWidgetIds);
                // Gửi broadcast để widget tự cập nhật
                Intent intent = new Intent(reactContext, CollectionWidget.class);
                intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
                reactContext.sendBroadcast(intent);
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.widget_button_container);
            }

            Log.d(TAG, "reloadWidget: Widget reloaded successfully");

        } catch (Exception e) {
            Log.e(TAG, "reloadWidget: Error reloading widget", e);
        }
    }
    @ReactMethod
    private void getList(Promise promise) {
        try {
            SharedPreferences prefs = reactContext.getSharedPreferences(STORAGE_DATA_KEY, Context.MODE_PRIVATE);
            // Missing values come back as empty strings, so the JavaScript side always receives
            // both keys.
            String sharedList = prefs.getString("list", "");
            String token = prefs.getString("token", "");
            WritableMap dataResult = new WritableNativeMap();
            dataResult.putString("list", sharedList);
            dataResult.putString("token", token);
            promise.resolve(dataResult);
        } catch (Exception e) {
            // Any failure reading preferences or building the map is passed to JavaScript as a
            // rejected promise.
            promise.reject(e);
            e.printStackTrace();
        }
    }
}
