/*
 * Drives a home-screen widget that shows a saved set of smart-home devices and toggles one when
 * its tile is tapped. Broadcast actions enter through processActionReceive, which either parses a
 * tapped position and toggles that device or reloads the list. DbManager fetches the data, which
 * is kept in response, while a static map tracks which device ids are mid-toggle. After each state
 * change the presenter calls the ObjectCallback set by setOnUpdateWidget so the widget can
 * rebuild, using createDeviceView for each tile. A one-shot alarm sends the auto-update action
 * again every minute.
 */
package com.iot.cyrizo.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.iot.cyrizo.MainActivity;
import com.iot.cyrizo.R;
import com.iot.cyrizo.widget.db.BaseResponse;
import com.iot.cyrizo.widget.db.DbManager;
import com.iot.cyrizo.widget.db.MySingleton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WidgetPresenter {

    public static final String ACTION_CLICK_ITEM = "actionClickItem";
    public static final String ACTION_CLICK_RELOAD = "actionClickReload";
    public static final String ACTION_AUTO_UPDATE_WIDGET = "ACTION_AUTO_UPDATE_WIDGET";
    /**
     * Static, so the in-progress flags, keyed by device id, outlive any single presenter instance;
     * an id maps to true while its toggle and follow-up reload run, and to false once they end.
     */
    private static final Map<String, Boolean> mapLoadingDevice = new HashMap<>();
    /**
     * Receives every redraw request; while it is unset, redraws are only logged.
     */
    private ObjectCallback onUpdateWidget;
    /**
     * Replaced wholesale by each load; DbManager's error responses carry an empty list, so after a
     * failed load getListDevice sees no devices.
     */
    private BaseResponse<List<OneDevice>> response = new BaseResponse<>();
    /**
     * True from the start of a load until its response arrives.
     */
    private boolean loading = false;

    public WidgetPresenter() {
    }

    public void setOnUpdateWidget(ObjectCallback onUpdateWidget) {
        this.onUpdateWidget = onUpdateWidget;
    }

    private void updateWidget() {
        if (onUpdateWidget != null) {
            Log.e(getClass().getSimpleName(), "updateWidget ok");
            onUpdateWidget.onCallback();
        } else {
            Log.e(getClass().getSimpleName(), "updateWidget but callback null");
        }
    }

    public boolean isOn(OneDevice item) {
        // Any value containing the character 1 counts as on: "1" and "10" are on, while "0" and
        // null are off.
        return item.getValue() != null && item.getValue().contains("1");
    }

    public boolean isLoading() {
        return loading;
    }

    public BaseResponse<List<OneDevice>> getResponse() {
        return response;
    }

    public List<OneDevice> getListDevice() {
        List<OneDevice> list = response.getData();
        // Falls back to a fresh empty list while no load has stored data yet.
        return list == null ? new ArrayList<>() : list;
    }

    public void turnWithReloadIfNeed(Context context, int pos) {
        // An empty list, for instance before the first load, triggers a load first so pos can be
        // resolved; if that load still yields no devices, turn logs a range error and stops.
        if (getListDevice().size() == 0)
            loadState(context, args -> turn(context, pos));
        else
            turn(context, pos);
    }

    private void turn(Context context, int pos) {
        List<OneDevice> list = getListDevice();
        // pos indexes the current list; an out-of-range position or a null slot (a saved id the
        // server did not return) is logged and skipped.
        if (pos < 0 || pos >= list.size()) {
            Log.e(getClass().getSimpleName(), "pos error = " + pos + "/ list size = " + list.size());
            return;
        }
        OneDevice item = list.get(pos);
        if (item == null) {
            Log.e(getClass().getSimpleName(), "device null at pos " + pos);
            return;
        }
        // Marks the device busy and redraws, so its spinner shows before the request goes out.
        mapLoadingDevice.put(item.getId(), true);
        updateWidget();
        DbManager dbManager = new DbManager();
        // Requests the opposite of the current state: an item whose value is "1" is sent on=false.
        dbManager.turnSwitchViaApi(context, item.getId(), !isOn(item), args -> {
            BaseResponse response = (BaseResponse) args[0];
            if (response.isStatus()) {
                // Devices with root type swsim wait 2000 ms before the state is re-read, others
                // 100 ms; the spinner stays until that reload returns.
                long delay = TextUtils.equals(item.getRootType(), "swsim") ? 2000 : 100;
                new Handler().postDelayed(() -> loadState(context, (args1) -> {
                    mapLoadingDevice.put(item.getId(), false);
                    updateWidget();
                }), delay);
            } else {
                // On failure the spinner is cleared at once, with no reload, and the server or
                // Volley message is toasted.
                mapLoadingDevice.put(item.getId(), false);
                updateWidget();
                Toast.makeText(context, "Error: " + response.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void loadState(Context context) {
        loadState(context, (args) -> {
            // new Handler() binds to the calling thread's Looper, so this needs a thread that has
            // one; the redraw comes 200 ms after the data arrives.
            new Handler().postDelayed(this::updateWidget, 200);
        });
    }

    private void loadState(Context context, final ObjectCallback callback) {
        loading = true;
        DbManager dbManager = new DbManager();
        dbManager.loadData(context, args -> {
            // Whatever DbManager returns, success or error, becomes the current response before
            // the callback runs, so callbacks read fresh data.
            response = (BaseResponse<List<OneDevice>>) args[0];
            loading = false;
            if (callback != null)
                callback.onCallback();
        });
    }

    public PendingIntent getPendingSelfIntent(Context context, String action) {
        try {
            Intent intent = new Intent(context, AppWidget.class);
            intent.setAction(action);
            // Request code 0 is shared with the alarm broadcast; the distinct action string keeps
            // each PendingIntent separate, e.g. actionClickItem0 and actionClickItem1. Any
            // exception yields null.
            return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public PendingIntent getPendingIntentSetting(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK is required to start an activity from a non-activity context such as a widget
        // tap.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public void setAlarmReload(Context context) {
        Log.e(getClass().getSimpleName(), "setAlarmReload");
        Intent intent = new Intent(context, AppWidget.class);
        intent.setAction(ACTION_AUTO_UPDATE_WIDGET);
        // Same action, same request code and FLAG_UPDATE_CURRENT make this match the earlier
        // alarm's PendingIntent, so AlarmManager replaces the pending alarm rather than adding a
        // second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Calendar time = Calendar.getInstance();
        time.add(Calendar.SECOND, 60);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME fires 60 s from now on the uptime clock and does not wake a sleeping
        // device; the alarm is one-shot, and processActionReceive re-arms it each time it fires.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() +
                60 * 1000, pendingIntent);
    }

    /**
     * Builds one device tile and appends it to the row holding its position: with col 3, pos 4
     * goes to listRemoteView[1]. col must be positive and the array must have a row for pos / col.
     */
    public void createDeviceView(Context context, OneDevice item, int pos, int col, RemoteViews[] listRemoteView) {
        final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.app_widget_item_device);
        views.setTextViewText(R.id.tvName, item.getName());
        int colorFilter = ContextCompat.getColor(context, isOn(item) ? R.color.color_device_icon_turn_on :
                R.color.color_device_icon_turn_off);
        views.setInt(R.id.ivDevice, "setColorFilter", colorFilter);
        views.setTextColor(R.id.tvName, colorFilter);

        // containsKey guards the unboxing; a device never toggled shows no spinner.
        views.setViewVisibility(R.id.progressBar, mapLoadingDevice.containsKey(item.getId()) &&
                mapLoadingDevice.get(item.getId()) ? View.VISIBLE : View.INVISIBLE);
        // The position is encoded in the action, so a tap comes back as, e.g., actionClickItem4;
        // if no PendingIntent can be made, the tile is not added to any row.
        PendingIntent piStartApp = getPendingSelfIntent(context, ACTION_CLICK_ITEM + pos);
        if (piStartApp == null) return;
        views.setOnClickPendingIntent(R.id.layoutContentItemContainer, piStartApp);

        MySingleton mySingleton = MySingleton.getInstance(context);
        ImageLoader imageLoader = mySingleton.getImageLoader();
        // Volley's ImageLoader calls onResponse at once, with a null bitmap when the icon is not
        // cached, and again once it loads; the null check skips the empty call, and a failed load
        // keeps the layout's own icon.
        imageLoader.get(Const.getIcon(item.getTypeUser()), new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null)
                    views.setImageViewBitmap(R.id.ivDevice, response.getBitmap());
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        listRemoteView[pos / col].addView(R.id.layoutItemRow, views);
    }

    public void processActionReceive(Context context, String action) {
        if (action == null) {
            Log.e(getClass().getSimpleName(), "action null");
            return;
        }
        if (action.startsWith(ACTION_CLICK_ITEM)) {
            // Takes the suffix after the prefix: actionClickItem12 gives 12; a non-numeric suffix
            // is logged and ignored.
            String posText = action.substring(ACTION_CLICK_ITEM.length());
            Log.e(getClass().getSimpleName(), "posText:" + posText);
            try {
                int pos = Integer.parseInt(posText);
                Log.e(getClass().getSimpleName(), "click item:" + pos);
                turnWithReloadIfNeed(context, pos);
            } catch (NumberFormatException e) {
                Log.e(getClass().getSimpleName(), "Error posClick", e);
            }
        }
        // Runs after the click check as well; a click action matches neither case and falls
        // through.
        switch (action) {
            case ACTION_AUTO_UPDATE_WIDGET:
                loadState(context);
                // Re-arming here keeps the once-a-minute reload going.
                setAlarmReload(context);
                break;
            case ACTION_CLICK_RELOAD:
                loadState(context);
                // Redraws at once, then again 200 ms after the data arrives.
                updateWidget();
                break;
        }
    }
}
