/*
 * Runs the home-geofence native module through the JS bridge against Robolectric's permission,
 * activity-manager and notification shadows and the test location service. A test grants location
 * permissions, starts monitoring with an args array of fences and options, then moves the device;
 * each crossing appears in out as an onHomeGeofenceEvent line. Arrivals while the process is in
 * the background also post a notification. The module's state is read from two preference files:
 * cyrizo_home_geofence holds an inside_<houseId> flag, and cyrizo_home_geofence_meta holds the
 * registered fences as one "meta" string. Each helper that acts idles the main looper afterwards
 * so queued callbacks have run before the asserts.
 */
package com.cyrizo.homegeofence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.google.android.gms.location.LocationServices;
import com.iot.cyrizo.R;
import com.iot.cyrizo.host.JsBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeGeofenceModuleTest {
    // Two homes about 1 km apart; each fence has a 200 m radius.
    private static final String TWO_HOMES = "[[{\"id\":\"f1\",\"houseId\":\"h1\",\"houseName\":\"Nhà A\","
            + "\"latitude\":21.0285,\"longitude\":105.8542,\"radius\":200},{\"id\":\"f2\",\"houseId\":\"h2\","
            + "\"houseName\":\"Nhà B\",\"latitude\":21.0375,\"longitude\":105.8542}],null]";

    /**
     * Bridge output in order: first the start call's result, then one event line per transition,
     * then later call results.
     */
    private final List<String> out = new ArrayList<>();
    private Application app;
    private JsBridge js;
    /**
     * Read through its shadow to count and inspect the posted notifications.
     */
    private NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Map<String, NativeModule> modules = new HashMap<>();
        // Modules are keyed by their own names; calls address them as "HomeGeofenceModule".
        for (NativeModule m : new HomeGeofencePackage().createNativeModules(new ReactApplicationContext(app))) {
            modules.put(m.getName(), m);
        }
        js = new JsBridge(modules, out::add);
    }

    private void grantAll() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    /** The app's process as ActivityManager lists it: in front, or in the background (cached). */
    private void setForeground(boolean foreground) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.processName = app.getPackageName();
        info.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        // The list holds only the app's process, so any foreground check finds just this entry.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
    }

    private void moveTo(double latitude, double longitude) {
        // Moves the device's location, and idling lets the module handle the resulting transitions
        // before the test asserts.
        LocationServices.moveDeviceTo(app, latitude, longitude);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void call(String method, String args) throws Exception {
        js.call("HomeGeofenceModule", method, args);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void arrivalNotifiesInBackgroundAndExitClearsTheFlagUntilStop() throws Exception {
        grantAll();
        setForeground(false);
        call("startMonitoring", TWO_HOMES);
        // Starting resolves once with true, before any movement.
        assertEquals(List.of("resolve true"), out);

        // About 15 m from f1's centre, well inside its 200 m fence, so h1 is entered.
        moveTo(21.0286, 105.8543);
        assertEquals(2, out.size());
        assertTrue(out.get(1), out.get(1).startsWith("event onHomeGeofenceEvent {")
                && out.get(1).contains("\"transition\":\"ENTER\"") && out.get(1).contains("\"houseId\":\"h1\"")
                && out.get(1).contains("\"houseName\":\"Nhà A\"") && out.get(1).contains("\"geofenceId\":\"f1\"")
                && out.get(1).contains("\"timestamp\":"));
        // Entering sets inside_h1 to true.
        assertTrue(prefs("cyrizo_home_geofence").getBoolean("inside_h1", false));
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals(R.drawable.ic_launcher, n.getSmallIcon().getResId());
        assertEquals("Bạn đã đến Nhà A, hãy mở app để điều khiển thiết bị.", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("cyrizo://app/home?notifyType=home_arrival&houseId=h1",
                shadowOf(n.contentIntent).getSavedIntent().getDataString());

        // Latitude 21.0200 is about 950 m south of f1's centre, outside its fence, so h1 is
        // exited.
        moveTo(21.0200, 105.8542);
        assertEquals(3, out.size());
        assertTrue(out.get(2), out.get(2).contains("\"transition\":\"EXIT\"") && out.get(2).contains("\"houseId\":\"h1\""));
        // The EXIT clears the flag; the default true would make the assert fail if the key were
        // simply missing.
        assertFalse(prefs("cyrizo_home_geofence").getBoolean("inside_h1", true));

        call("stopMonitoring", "[]");
        assertEquals("resolve true", out.get(3));
        // Stopping removes the stored fence list.
        assertFalse(prefs("cyrizo_home_geofence_meta").contains("meta"));
        // Moving back inside home 1 after stopping must add no line.
        moveTo(21.0286, 105.8543);
        assertEquals("no fence is left to report", 4, out.size());
    }

    @Test
    public void foregroundAndCoolDownSuppressTheNotification() throws Exception {
        grantAll();
        call("startMonitoring", TWO_HOMES);
        // Foreground is set after starting, so the ENTER below happens with the app in front.
        setForeground(true);
        moveTo(21.0286, 105.8543);
        assertTrue(out.get(1), out.get(1).contains("\"transition\":\"ENTER\"") && out.get(1).contains("\"houseId\":\"h1\""));
        // The event reached JS, but no notification is posted while in the foreground.
        assertEquals(0, shadowOf(notifications).size());

        // In the background: leaving home 1 for home 2 notifies home 2 ...
        setForeground(false);
        // Moving to about 11 m from f2 produces two lines, an EXIT from h1 and an ENTER for h2,
        // taking out from 2 to 4.
        moveTo(21.0376, 105.8542);
        assertEquals(4, out.size());
        assertEquals(1, shadowOf(notifications).size());
        // ... and home 1 again within 60 s (its flag cleared by the EXIT) only reaches JS.
        moveTo(21.0286, 105.8543);
        // Returning to h1 adds an EXIT from h2 and an ENTER for h1, making 6 lines.
        assertEquals(6, out.size());
        assertTrue(out.get(5), out.get(5).contains("\"transition\":\"ENTER\"") && out.get(5).contains("\"houseId\":\"h1\""));
        assertEquals(1, shadowOf(notifications).size());
    }

    @Test
    public void missingBackgroundPermissionRejectsAndAtMostHundredFencesAreAdded() throws Exception {
        // Fine and coarse location are granted but background location is not, so the start call
        // rejects.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        call("startMonitoring", TWO_HOMES);
        assertEquals("reject permission_denied Location background permission is missing", out.get(0));

        grantAll();
        // Builds 150 fences, f0 to f149 for h0 to h149, spaced 0.01° of latitude apart, with
        // maxGeofencesAndroid set to 150 in the options.
        StringBuilder items = new StringBuilder("[[");
        for (int i = 0; i < 150; i++) {
            items.append(i == 0 ? "" : ",").append("{\"id\":\"f").append(i).append("\",\"houseId\":\"h").append(i)
                    .append("\",\"houseName\":\"\",\"latitude\":").append(10 + i * 0.01).append(",\"longitude\":106}");
        }
        call("startMonitoring", items.append("],{\"maxGeofencesAndroid\":150}]").toString());
        // The reject from the first call sits at index 0, so this result is at index 1.
        assertEquals("resolve true", out.get(1));
        // The meta entries are separated by "||". Only 100 are stored even though 150 fences and a
        // maximum of 150 were passed.
        assertEquals(100, prefs("cyrizo_home_geofence_meta").getString("meta", "").split("\\|\\|").length);
    }
}
