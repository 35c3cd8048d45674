/*
 * Renders a home-screen widget of collection buttons from data cached in SharedPreferences, and
 * runs a collection over the network when one of those buttons is tapped. onUpdate and
 * onAppWidgetOptionsChanged read the stored JSON list, parse it with Gson and pass it to
 * updateAppWidget, which builds one button per collection or a single empty-state button. Each
 * button's click is a broadcast back to this same provider, and onReceive routes it. The settings
 * action opens the app. The collection action shows a running overlay, calls runCollection, and
 * hides the overlay again when the request completes or fails.
 */
package com.cyrizo.CollectionWidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrizo.CollectionWidget.object.Collection;
import com.cyrizo.CollectionWidget.services.APIEnc;
import com.cyrizo.CollectionWidget.services.ApiResponse;
import com.cyrizo.CollectionWidget.services.ApiService;
import com.cyrizo.CollectionWidget.services.RetrofitClient;
import com.iot.cyrizo.R;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollectionWidget extends AppWidgetProvider {
    /**
     * Custom broadcast actions carried by the PendingIntents built in updateAppWidget and matched
     * in onReceive; both intents target this provider class.
     */
    private static final String SETTING_CLICK_ACTION = "com.cyrizo.CollectionWidget.SETTING_CLICK_ACTION";
    private static final String ACTION_CLICK_COLLETION = "com.cyrizo.CollectionWidget.ACTION_CLICK_COLLETION";




    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        try {
            // Reads the same preferences file that RNCollectionWidgetSupport writes; a missing
            // list or token defaults to an empty string.
            SharedPreferences prefs = context.getSharedPreferences(RNCollectionWidgetSupport.STORAGE_DATA_KEY, Context.MODE_PRIVATE);
            String sharedList = prefs.getString("list", "");
            String token = prefs.getString("token", "");

            JSONObject obj = new JSONObject();
            obj.put("list", sharedList);
            obj.put("token", token);

            Type listType = new TypeToken<List<Collection>>() {}.getType();
            // The result may be null when nothing has been stored; updateAppWidget treats null and
            // an empty list alike and shows the empty-state button.
            List<Collection> collections = new Gson().fromJson(sharedList, listType);

            for (int appWidgetId : appWidgetIds) {
                // Every widget id is rendered from the same parsed list.
                updateAppWidget(context, appWidgetManager, appWidgetId, collections);
            }
        } catch (Exception e) {
            // A failure such as a parse error, or a NumberFormatException from getICon, aborts the
            // whole loop, so widget ids later in the array are left unchanged.
            e.printStackTrace();
        }
    }
    /**
     * Maps the collection's numeric icon string to a drawable. Values 2 to 12 pick the matching
     * icon_collection_N, while 1, zero, negatives and anything above 12 fall back to
     * icon_collection_1, so "7" gives icon_collection_7 and "15" gives icon_collection_1. A
     * non-numeric string makes parseInt throw NumberFormatException, which propagates to the
     * caller.
     */
    private int getICon(Collection data){
        int iconId = Integer.parseInt(data.getIcon());
        if (iconId > 0) {
            switch (iconId) {
                case 2: return R.drawable.icon_collection_2;
                case 3: return R.drawable.icon_collection_3;
                case 4: return R.drawable.icon_collection_4;
                case 5: return R.drawable.icon_collection_5;
                case 6: return R.drawable.icon_collection_6;
                case 7: return R.drawable.icon_collection_7;
                case 8: return R.drawable.icon_collection_8;
                case 9: return R.drawable.icon_collection_9;
                case 10: return R.drawable.icon_collection_10;
                case 11: return R.drawable.icon_collection_11;
                case 12: return R.drawable.icon_collection_12;
                default: return R.drawable.icon_collection_1;
            }
        } else {
            return R.drawable.icon_collection_1;
        }
    }

    /**
     * Tries three ways, in order, to leave the widget for the app: the deep link, then the
     * package's launch intent, then the Play Store listing when there is no launch intent.
     */
    private void openReactNativeSettings(Context context) {
        try {
            // Thử phương án 1: mở deep link
            Intent launchIntent = new Intent(Intent.ACTION_VIEW);
            launchIntent.setData(Uri.parse("cyrizo://app/WidgetCollectionSelect/"));
            // FLAG_ACTIVITY_NEW_TASK is required because the context here comes from a broadcast
            // receiver, not an Activity.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
        } catch (Exception e) {
            // Reached when no activity handles the deep link, because startActivity then throws
            // ActivityNotFoundException.
            Log.d("DEBUG123", "openReactNativeSettings: " + e.getMessage());
            try {
                // Phương án 2: mở app thường
                Intent launchIntent = context.getPackageManager()
                        .getLaunchIntentForPackage("com.iot.cyrizo");

                // getLaunchIntentForPackage returns null when the package is not installed or has
                // no launcher activity.
                if (launchIntent != null) {
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launchIntent);
                } else {
                    // Phương án 3: mở CH Play nếu app chưa cài
                    Intent storeIntent = new Intent(Intent.ACTION_VIEW);
                    storeIntent.setData(Uri.parse("market://details?id=com.iot.cyrizo"));
                    storeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(storeIntent);
                }
            } catch (Exception e2) {
                // If the store intent also fails, nothing is opened and the error is only logged.
                Log.d("DEBUG123", "openReactNativeSettings: " + e2);
                Log.e("Widget", "Cannot open app or Play Store", e2);
            }
        }
    }
    /**
     * Builds the full view tree for one widget and pushes it with updateAppWidget, which replaces
     * everything the widget showed before.
     */
    private void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, List<Collection> collections) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.collection_widget_layout);

        // Tạo intent mở cài đặt khi bấm nút reload
        Intent settingIntent = new Intent(context, CollectionWidget.class);
        settingIntent.setAction(SETTING_CLICK_ACTION);
        settingIntent.putExtra("name", "setting");
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        // Request code 0 keeps this PendingIntent separate from the empty-state one below, which
        // uses code 1 and shares the same action and component; differing extras alone do not make
        // PendingIntents distinct.
        PendingIntent settingPendingIntent = PendingIntent.getBroadcast(context, 0, settingIntent, flags);
        views.setOnClickPendingIntent(R.id.layout_reload_collection_widget, settingPendingIntent);

        if (collections != null && !collections.isEmpty())
        {
            // Clearing the container first leaves it holding only the buttons added in this loop.
            views.removeAllViews(R.id.widget_button_container);
            int index = 0;
            for (Collection item : collections)
            {
                RemoteViews buttonView = new RemoteViews(context.getPackageName(), R.layout.collection_widget_button);
                buttonView.setTextViewText(R.id.collectionWidgetButtonTxt, item.getName());
                buttonView.setImageViewResource(R.id.collectionWidgetButtonImg,getICon(item));
                buttonView.setImageViewResource(R.id.collectionWidgetButtonImg,getICon(item));
                // The background colour is chosen by the button's position in the list, so the
                // first collection uses backgroundColorsHex[0], the second [1], and so on.
                buttonView.setInt(R.id.collectionWidgetButtonLayout,"setBackgroundColor", Color.parseColor(ColorBackgroundButtonCollection.backgroundColorsHex[index]));

                Intent buttonIntent = new Intent(context, CollectionWidget.class);
                buttonIntent.setAction(ACTION_CLICK_COLLETION);
                buttonIntent.putExtra("name", item.getName());
                buttonIntent.putExtra("id", item.getId());
                buttonIntent.putExtra("home_id", item.getHome_id());
                buttonIntent.putExtra("index", index);

                // Tạo PendingIntent an toàn
                int requestCode = (item.getName() + "_" + item.getId()).hashCode(); // Không lỗi do tràn số
                // Apps targeting Android 12 or later must state mutability explicitly; immutable
                // is enough because the extras are fixed when the intent is built.
                int buttonFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, buttonIntent, buttonFlags);
                buttonView.setOnClickPendingIntent(R.id.collectionWidgetButtonLayout,pendingIntent);
                views.addView(R.id.widget_button_container, buttonView);
                index++;
            }
        }
        else
        {
            // With no stored collections, a single placeholder button is shown, and tapping it
            // opens the app just as the reload button does.
            RemoteViews emptyButtonView = new RemoteViews(context.getPackageName(), R.layout.empty_widget_collection_button);
            Intent emptyIntent = new Intent(context, CollectionWidget.class);
            emptyIntent.setAction(SETTING_CLICK_ACTION);
            emptyIntent.putExtra("name", "");
            PendingIntent pendingEmptyIntent = PendingIntent.getBroadcast(context, 1, emptyIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            emptyButtonView.setOnClickPendingIntent(R.id.collectionWidgetButtonLayoutEmpty, pendingEmptyIntent);
            views.removeAllViews(R.id.widget_button_container);
            views.addView(R.id.widget_button_container, emptyButtonView);
        }
        // Hiding the running overlay here means any refresh also clears an overlay left from an
        // unfinished run.
        views.setViewVisibility(R.id.layoutRunningCollection,View.GONE);
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
    /**
     * Sends the execute request for one collection asynchronously. views is the same RemoteViews
     * that onReceive used to show the overlay, and both callbacks reuse it to hide the overlay on
     * every instance of this widget.
     */
    private void runCollection(Context context,String collection_id,RemoteViews views, ComponentName widget, AppWidgetManager appWidgetManager){
        SharedPreferences prefs = context.getSharedPreferences(RNCollectionWidgetSupport.STORAGE_DATA_KEY, Context.MODE_PRIVATE);
        String token = prefs.getString("token", "");
        ApiService apiService = RetrofitClient.getInstance().create(ApiService.class);
        // The token and collection id go into a map that APIEnc.cyrizoEncodeSign turns into the
        // value passed as the last argument of executeCollection.
        Map<String, Object> body = new HashMap<>();
        body.put("token_id", token);
        body.put("group_id", collection_id);

        Call<ApiResponse> call = apiService.executeCollection(token, collection_id, token, APIEnc.cyrizoEncodeSign(body));

        // enqueue returns at once, so onReceive finishes before the response arrives; Retrofit
        // delivers these callbacks on the Android main thread, which lets the Toast be shown here.
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    ApiResponse apiResponse = response.body();
                    // An HTTP-successful response can still carry status false; only in that case
                    // is the server message shown to the user.
                    if(apiResponse.isStatus() == false){
                        Log.d("runCollection", "onResponse: " + apiResponse.getMessage());
                        Toast.makeText(context, apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    Log.d("runCollection", "onResponse: " + apiResponse.getMessage());

                } else {
                    // Unsuccessful codes and empty bodies are only logged, with no message shown.
                    Log.e("API_ERROR", "Response Code: " + response.code());
                }
                // The RemoteViews still holds the earlier VISIBLE action; the GONE action is
                // recorded after it and applied last, so the overlay ends up hidden.
                views.setViewVisibility(R.id.layoutRunningCollection, View.GONE);
                appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(widget), views);
            }
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Network errors hide the overlay the same way, without telling the user.
                views.setViewVisibility(R.id.layoutRunningCollection, View.GONE);
                appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(widget), views);
            }
        });

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive still dispatches the standard widget broadcasts, such as
        // ACTION_APPWIDGET_UPDATE to onUpdate, before the custom actions below are checked.
        super.onReceive(context, intent);

        String name = intent.getStringExtra("name");
        // These extras are set only on collection-button intents; for the settings action they
        // arrive as null or -1.
        String collection_id = intent.getStringExtra("id");
        String home_id = intent.getStringExtra("home_id");
        int index = intent.getIntExtra("index", -1);

        if (SETTING_CLICK_ACTION.equals(intent.getAction())) {
            // Gọi hàm chuyển sang giao diện React Native
            openReactNativeSettings(context);
        }
        else if (ACTION_CLICK_COLLETION.equals(intent.getAction()))
        {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.collection_widget_layout);
            // A fresh RemoteViews carrying only this visibility change is applied with
            // partiallyUpdateAppWidget, so the buttons already shown stay in place.
            views.setViewVisibility(R.id.layoutRunningCollection, View.VISIBLE);
            ComponentName widget = new ComponentName(context, CollectionWidget.class);
            // The overlay is shown on every instance of this widget, not only on the one that was
            // tapped.
            appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(widget), views);
            runCollection(context,collection_id,views,widget,appWidgetManager);
        }
    }
    /**
     * Re-renders just the widget whose size or options changed, using the same stored list as
     * onUpdate.
     */
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager,
                                          int appWidgetId, Bundle newOptions) {
        Log.d("DEBUG123", "onAppWidgetOptionsChanged: ");
        try {
            SharedPreferences prefs = context.getSharedPreferences(
                    RNCollectionWidgetSupport.STORAGE_DATA_KEY, Context.MODE_PRIVATE
            );
            String sharedList = prefs.getString("list", "");
            String token = prefs.getString("token", "");

            JSONObject obj = new JSONObject();
            obj.put("list", sharedList);
            obj.put("token", token);

            Type listType = new TypeToken<List<Collection>>() {}.getType();
            List<Collection> collections = new Gson().fromJson(sharedList, listType);

            Log.d("debug321", "✅ Parse OK: " + (collections != null ? collections.size() : "null"));

            updateAppWidget(context, appWidgetManager, appWidgetId, collections);
            Log.d("debug321", "✅ Widget updated");

        } catch (Exception e) {
            // Failures, including a NumberFormatException from getICon, are logged and leave that
            // widget as it was.
            Log.e("debug321", "❌ Exception: " + Log.getStackTraceString(e));
        }
    }
}
