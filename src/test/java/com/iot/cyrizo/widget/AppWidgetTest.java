/*
 * Runs AppWidget against a CloudApiServer seeded with a JSON tree. It writes the stored user and
 * widget device list into the shared preferences the widget reads. Tests send the enabled and
 * disabled broadcasts and poll with HostLoop.until while the drawn views change. Between steps
 * they edit data directly to act as the server, because edits to that object show up in later
 * loads. A click on a drawn device toggles its value on the server, and either the alarm or the
 * reload button loads the list again.
 */
package com.iot.cyrizo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrizo.cloud.CloudApiServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iot.cyrizo.R;
import com.iot.cyrizo.host.HostLoop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppWidgetTest {
    private Application app;
    /**
     * The tree the server answers from. Edits here change what later requests see, and device()
     * reads toggles back from it.
     */
    private JsonObject data;
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // One user with token "tok", one home and one room holding two switches: d1 Lamp with
        // value 0 and d2 Fan with value 1.
        data = JsonParser.parseString("{\"users\":[{\"token_id\":\"tok\",\"homes\":[{\"rooms\":[{\"devices\":["
                + "{\"id\":\"d1\",\"name\":\"Lamp\",\"type_user\":\"swt\",\"value\":\"0\",\"root_type\":\"swt\"},"
                + "{\"id\":\"d2\",\"name\":\"Fan\",\"type_user\":\"swt\",\"value\":\"1\",\"root_type\":\"swt\"}]}]}]}]}").getAsJsonObject();
        CloudApiServer.start(data);
        // commit writes synchronously, so the first load sees the token and the order [d2, d1].
        // That order is why Fan is drawn before Lamp.
        app.getSharedPreferences(Const.KEY_DATA_FOR_ANDROID_NATIVE, 0).edit()
                .putString(Const.KEY_DATA_USER_FOR_ANDROID_NATIVE, "{\"id\":1,\"token_id\":\"tok\"}")
                .putString(Const.KEY_DATA_LIST_ID_DEVICE_WIDGET_ANDROID, "[\"d2\",\"d1\"]").commit();
        widgets = shadowOf(AppWidgetManager.getInstance(app));
    }

    /**
     * Flattens the layoutContent grid row by row, then cell by cell, taking each cell's tvName
     * text.
     */
    private static List<String> names(View root) {
        List<String> out = new ArrayList<>();
        ViewGroup content = root.findViewById(R.id.layoutContent);
        for (int r = 0; r < content.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) content.getChildAt(r);
            for (int i = 0; i < row.getChildCount(); i++) {
                out.add(((TextView) row.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
            }
        }
        return out;
    }

    @Test
    public void drawsTheStoredDevicesAndTogglesOne() {
        int id = widgets.createWidget(AppWidget.class, R.layout.app_widget);
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setClass(app, AppWidget.class));
        // Drawing finishes later, so the test polls for up to 5000 ms until both devices appear.
        assertTrue(HostLoop.until(() -> names(widgets.getViewFor(id)).size() == 2, 5000));
        assertEquals(List.of("Fan", "Lamp"), names(widgets.getViewFor(id)));
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        assertTrue("the auto-reload alarm is set", alarms.peekNextScheduledAlarm() != null);

        // The alarm going off reloads the devices from the cloud and arms the next one.
        device("d2").addProperty("name", "Ceiling fan");
        // Firing the pending alarm reloads the list with the renamed Fan, and a new alarm must be
        // set afterwards.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        assertTrue(HostLoop.until(() -> names(widgets.getViewFor(id)).contains("Ceiling fan"), 5000));
        assertTrue(alarms.peekNextScheduledAlarm() != null);

        // Row 0, cell 1 is Lamp, given the order d2, d1. Clicking it turns d1's value from 0 to 1
        // on the server.
        ViewGroup content = widgets.getViewFor(id).findViewById(R.id.layoutContent);
        ((ViewGroup) content.getChildAt(0)).getChildAt(1).performClick();
        assertTrue(HostLoop.until(() -> "1".equals(device("d1").get("value").getAsString()), 5000));

        // After the disabled broadcast and 100 ms of loop time, no alarm may remain.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setClass(app, AppWidget.class));
        HostLoop.runFor(100);
        assertEquals("onDisabled cancels the alarm", null, alarms.peekNextScheduledAlarm());
    }

    @Test
    public void aDeviceGoneFromTheServerStopsLoadingAndItsOldPlaceDoesNothing() {
        int id = widgets.createWidget(AppWidget.class, R.layout.app_widget);
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setClass(app, AppWidget.class));
        assertTrue(HostLoop.until(() -> names(widgets.getViewFor(id)).size() == 2, 5000));
        // Removes d1 from the server's list while the widget still shows it, so requests about it
        // fail.
        data.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("homes").get(0).getAsJsonObject()
                .getAsJsonArray("rooms").get(0).getAsJsonObject().getAsJsonArray("devices").remove(device("d1"));

        // The cloud refuses the toggle of Lamp: its progress bar goes away.
        lamp(id).performClick();
        // The server's error comes back as a toast, after which the cell's progress bar must be
        // INVISIBLE.
        assertTrue(HostLoop.until(() -> "Error: Device not found".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(View.INVISIBLE, lamp(id).findViewById(R.id.progressBar).getVisibility());

        // A tap on Lamp as still shown, once the reload has dropped it, toggles nothing.
        View shownLamp = lamp(id);
        // shownLamp holds the old view. After the reload, row 0 has only Fan, so that view no
        // longer matches any drawn device.
        widgets.getViewFor(id).findViewById(R.id.btnReload).performClick();
        assertTrue(HostLoop.until(() -> names(widgets.getViewFor(id)).equals(List.of("Fan")), 5000));
        shownLamp.performClick();
        HostLoop.runFor(500);
        // Fan still holds 1, so the stale tap toggled no device, not even the one now in row 0.
        assertEquals("1", device("d2").get("value").getAsString());
    }

    /**
     * Lamp is row 0, cell 1 only while both devices are shown.
     */
    private View lamp(int id) {
        ViewGroup content = widgets.getViewFor(id).findViewById(R.id.layoutContent);
        return ((ViewGroup) content.getChildAt(0)).getChildAt(1);
    }

    /**
     * Linear search of the single room's devices; returns null when no device has that id.
     */
    private JsonObject device(String id) {
        for (var d : data.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("homes").get(0).getAsJsonObject()
                .getAsJsonArray("rooms").get(0).getAsJsonObject().getAsJsonArray("devices")) {
            if (d.getAsJsonObject().get("id").getAsString().equals(id)) {
                return d.getAsJsonObject();
            }
        }
        return null;
    }
}
