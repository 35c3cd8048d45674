/*
 * Draws a home-screen widget that lists devices in a grid of rows and wires its reload, settings
 * and header taps. All state lives in one static WidgetPresenter, which outlives the provider
 * instances that the system may create per broadcast. Each update or broadcast re-registers a
 * callback so the presenter can ask for a redraw. The redraw walks every widget id of this
 * provider and rebuilds each RemoteViews from the presenter's loading flag, response and device
 * list. onEnabled loads saved state and starts the reload alarm, and onDisabled cancels it.
 */
package com.iot.cyrizo.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.iot.cyrizo.MainActivity;
import com.iot.cyrizo.R;
import com.iot.cyrizo.widget.db.BaseResponse;

import java.util.List;

/**
 * Implementation of App Widget functionality.
 */
public class AppWidget extends AppWidgetProvider {
    private final static WidgetPresenter widgetPresenter = new WidgetPresenter();

    /**
     * Rebuilds the whole view each time rather than patching it. If the presenter returns no
     * reload intent, the method returns without pushing any update, so the widget keeps its
     * previous look.
     */
    void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // Construct the RemoteViews object
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.app_widget);
        PendingIntent pendingIntent = widgetPresenter.getPendingSelfIntent(context, "actionClickReload");

        if(pendingIntent == null) {
            return;
        }

        views.setOnClickPendingIntent(R.id.btnReload, pendingIntent);
        views.setInt(R.id.btnReload,"setColorFilter", ContextCompat.getColor(context, R.color.white));
        views.setInt(R.id.btnSetting,"setColorFilter", ContextCompat.getColor(context, R.color.white));
        views.setOnClickPendingIntent(R.id.btnSetting, widgetPresenter.getPendingIntentSetting(context));

        //mở ứng dụng khi nhấn vào tiêu đề
        Intent launchAppIntent = new Intent(context, MainActivity.class);
        views.setOnClickPendingIntent(R.id.tvHeader, PendingIntent.getActivity(context, 0, launchAppIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        // The reload button and the progress bar swap visibility on the same loading flag, so
        // exactly one of them shows.
        views.setViewVisibility(R.id.btnReload, widgetPresenter.isLoading() ? View.INVISIBLE : View.VISIBLE);
        views.setViewVisibility(R.id.progressBar, widgetPresenter.isLoading() ? View.VISIBLE : View.INVISIBLE);

        String message = "";
        List<OneDevice> listDevice = widgetPresenter.getListDevice();
        BaseResponse<List<OneDevice>> response = widgetPresenter.getResponse();

        // A failed response's message takes priority. The empty-list text appears only when the
        // response succeeded, and an empty message hides the log line.
        if(!response.isStatus()) {
            message = response.getMessage();
        } else {
            if(listDevice.size() == 0) {
                message = context.getString(R.string.widget_list_empty);
            }
        }

        if(!TextUtils.isEmpty(message)) {
            views.setViewVisibility(R.id.tvLog, View.VISIBLE);
            views.setTextViewText(R.id.tvLog, message);
        }else {
            views.setViewVisibility(R.id.tvLog, View.GONE);
        }

        // Clearing first stops rows from piling up across updates, since addView appends to what
        // the layout already holds.
        views.removeAllViews(R.id.layoutContent);
        //đầu tiên chúng ta cần tính xem nó cần bao nhiêu dòng
        int NUM_ITEM_COLUMN = context.getResources().getInteger(R.integer.num_item_in_row_widget);
        if(listDevice.size() > 0) {
            // Rounds the row count up. For 7 devices and 3 per row, numRow is 2 and mod is 1, so 3
            // row layouts are made and the last one holds a single device.
            int numRow = listDevice.size() / NUM_ITEM_COLUMN;
            int mod = listDevice.size() % NUM_ITEM_COLUMN;
            int NUM_LINEAR = mod == 0 ? numRow : (numRow + 1);

            RemoteViews[] remoteViews = new RemoteViews[NUM_LINEAR];
            for(int i = 0; i < remoteViews.length; i++) {
                int idResourceRow = R.layout.app_widget_item_horizon;
                remoteViews[i] = new RemoteViews(context.getPackageName(), idResourceRow);
            }

            for(int i = 0; i < listDevice.size(); i++) {
                OneDevice device = listDevice.get(i);
                if(device != null) {
                        // Each device is passed with its list index, the column count and the full
                        // row array, leaving the presenter to place it in the right row.
                        widgetPresenter.createDeviceView(context, device, i, NUM_ITEM_COLUMN, remoteViews);
                } else {
                    Log.e(getClass().getSimpleName(), "device null");
                }
            }

            for(int i = 0; i < remoteViews.length; i++) {
                views.addView(R.id.layoutContent, remoteViews[i]);
            }
        }

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The registered callback refreshes every widget of this provider, not only the ids passed
        // to this call.
        widgetPresenter.setOnUpdateWidget((objects -> onUpdate(context)));
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
        super.onEnabled(context);
        Log.e(getClass().getSimpleName(), "onEnabled");
        // Saved state is loaded before the periodic reload alarm is scheduled.
        widgetPresenter.loadState(context);

        /* khởi tạo auto load */
        widgetPresenter.setAlarmReload(context);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // cancel matches only an alarm whose PendingIntent has the same component, action and
        // request code as the one setAlarmReload set.
        Intent intent = new Intent(context, AppWidget.class).setAction(WidgetPresenter.ACTION_AUTO_UPDATE_WIDGET);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive dispatches the standard widget broadcasts, such as update, enabled and
        // disabled, to the methods here. The same action is then passed to the presenter, which
        // also sees custom ones such as actionClickReload.
        super.onReceive(context, intent);
        widgetPresenter.setOnUpdateWidget((objects -> onUpdate(context)));
        String action = intent.getAction();
        Log.e(getClass().getSimpleName(), "onReceive:" + action);

        widgetPresenter.processActionReceive(context, action);
    }

    private void onUpdate(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Looks up every widget id registered for this provider class and runs the full update on
        // them.
        onUpdate(context, appWidgetManager, appWidgetManager.getAppWidgetIds(new ComponentName(context.getPackageName(), getClass().getName())));
    }
}
