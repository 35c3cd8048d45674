// The start: runs the app under Robolectric as a phone would (the manifest's application, then the
// launcher activity) and reads a script (the file named by cyrizo.script, else standard input),
// one line a thing that the JS app, the user or Android does, printing what comes back.
package com.iot.cyrizo.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyrizo.cloud.CloudApiServer;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.google.android.gms.location.LocationServices;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs the whole session as one JUnit test under Robolectric's runner. State shared across verbs:
 * `stack` holds the activity controllers; `shown` is the view tree that the lookup verbs search;
 * `views` keeps the last view created per manager; `notificationsSeen` tracks notifications
 * already printed. `run` boots the app, then alternates between `perform` for each script line and
 * `settle`.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = WifiScan.class)
public class Start {
    /**
     * Every output line goes to standard output through this single stream, including the JS
     * bridge, MQTT and widget lines.
     */
    private final PrintStream out = System.out;
    private Application app;
    private ReactInstanceManager react;
    private JsBridge js;
    /** The activities started, the shown one last, as Android's back stack holds them. */
    private final java.util.Deque<org.robolectric.android.controller.ActivityController<? extends Activity>> stack = new java.util.ArrayDeque<>();
    /**
     * Set by `show` and by `widget`. `find`, `click`, `touch`, `type` and `tap` search only this
     * tree, so a view becomes reachable only after the screen holding it has been printed.
     */
    private View shown;
    /**
     * Holds one view per manager name: a later `view` line for the same manager replaces it, and
     * `command` targets whichever view was stored last.
     */
    private final Map<String, View> views = new HashMap<>();
    /**
     * React view tags given out by `view`, starting at 1 and rising by one for each view created.
     */
    private int nextTag = 1;
    /**
     * `settle` prints only the notifications at or after this index, then moves it to the end of
     * the list, so each notification prints once.
     */
    private int notificationsSeen;

    /**
     * Entry point outside an IDE: it adjusts the system properties, runs the test class through
     * JUnit and turns the result into the process exit code.
     */
    public static void main(String[] args) {
        // Settings the command line left empty fall back to their defaults.
        for (String name : System.getProperties().stringPropertyNames()) {
            // An empty setting such as `-Dcyrizo.script=` is removed, so later it reads as unset.
            // An empty `cyrizo.mqtt`, for example, then starts a local broker instead of being
            // used as a URL.
            if (name.startsWith("cyrizo.") && System.getProperty(name).isEmpty()) {
                System.clearProperty(name);
            }
        }
        // As on a phone, so libraries (Retrofit's callbacks) take their Android paths.
        System.setProperty("java.vm.name", "Dalvik");
        // JUnitCore runs the single `@Test` method, `run`, under RobolectricTestRunner. Failures
        // print their stack traces, and the exit code is 0 only when the run passed.
        Result result = new JUnitCore().run(Start.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // With no broker URL given, a local broker is started and its URL is stored in
        // `cyrizo.mqtt`, which `watchBroker` then reads.
        if (System.getProperty("cyrizo.mqtt") == null) {
            startBroker();
        }
        String cloud = System.getProperty("cyrizo.cloud", "");
        if (!cloud.isEmpty()) {
            CloudApiServer.start(new File(cloud));
        }
        // Everything below uses this application object, so it must be assigned before the
        // provider, the services and the broker watcher are set up.
        app = RuntimeEnvironment.getApplication();
        // Registered before the first activity starts, so every MediaStore insert the app makes
        // goes to MediaStoreFiles.
        Robolectric.setupContentProvider(MediaStoreFiles.class, "media");
        // The phone is online.
        android.net.ConnectivityManager cm = app.getSystemService(android.net.ConnectivityManager.class);
        // The active network gets both INTERNET and VALIDATED capabilities, which is what a
        // connected and verified network reports.
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // No Wi-Fi network is in range until the `wifi` verb puts some there.
        shadowOf(app.getSystemService(android.net.wifi.WifiManager.class)).setScanResults(new java.util.ArrayList<>());
        // The app's alarms fire when the clock reaches them, as Android's do.
        org.robolectric.shadows.ShadowAlarmManager.setAutoSchedule(true);
        // Called after `app` is set, because the message callback looks up stored devices in the
        // app's shared preferences.
        watchBroker();
        // A partial widget update prints the widget id, then its whole view tree.
        ShadowWidgetHost.updated = id -> {
            out.println("widget " + id + " updated");
            print(shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id), "  ");
        };
        // The native modules and view managers come from the app's own React instance manager, so
        // `call`, `view` and `command` reach the same objects the app created.
        react = ((ReactApplication) app).getReactNativeHost().getReactInstanceManager();
        js = new JsBridge(react.getNativeModules(), out::println);
        out.println("app " + app.getClass().getName() + ": modules " + react.getNativeModules().keySet()
                + ", view managers " + react.getViewManagers().keySet());

        // The package's launcher intent names the launcher activity. `startActivity` builds it
        // through its full lifecycle and prints its screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        startActivity(launch);
        out.println("splash " + (org.devio.rn.splashscreen.SplashScreen.shownOver() == activity() ? "shown" : "not shown")
                + ", notification channels " + app.getSystemService(NotificationManager.class).getNotificationChannels()
                .stream().map(c -> c.getId() + (c.getSound() == null ? "" : " (" + c.getSound().getLastPathSegment() + ")")).toList());
        // Runs the work the launch posted, and handles any intents, toasts and notifications it
        // produced, before the first script line is read.
        settle();
        String script = System.getProperty("cyrizo.script", "");
        try (BufferedReader in = new BufferedReader(script.isEmpty()
                ? new InputStreamReader(System.in) : new FileReader(script))) {
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                // Blank lines and lines starting with # are skipped and are not echoed.
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                out.println("> " + line);
                try {
                    // A failing line prints "error ..." and the script moves on; `settle` still
                    // runs after it.
                    perform(line);
                } catch (Exception e) {
                    out.println("error " + e);
                }
                settle();
            }
        }
    }

    private void perform(String line) throws Exception {
        // Splits into at most three words: the verb, the first argument, and the remainder kept
        // whole so JSON containing spaces survives. For "call Mod.get [1, 2]", w is {"call",
        // "Mod.get", "[1, 2]"}, and `rest` is everything after the verb.
        String[] w = line.split("\\s+", 3);
        String rest = line.substring(w[0].length()).trim();
        switch (w[0]) {
            case "call": {
                // The first argument is "Module.method" split at the dot. The argument array
                // defaults to "[]" when no third word is given.
                String[] target = w[1].split("\\.");
                js.call(target[0], target[1], w.length > 2 ? w[2] : "[]");
                break;
            }
            case "view":
                view(w[1], w.length > 2 ? JsonParser.parseString(w[2]).getAsJsonObject() : new JsonObject());
                break;
            case "command":
                command(w[1], w.length > 2 ? w[2] : "");
                break;
            case "wait":
                // The app's posted work that throws prints as an error, and the time runs on.
                for (long end = android.os.SystemClock.uptimeMillis() + Long.parseLong(w[1]); android.os.SystemClock.uptimeMillis() < end; ) {
                    try {
                        HostLoop.runFor(end - android.os.SystemClock.uptimeMillis());
                    } catch (RuntimeException e) {
                        out.println("error " + e);
                    }
                }
                break;
            case "activity":
                // "activity CLASS [EXTRAS]" starts the named class directly, with the extras
                // converted by `extras`.
                startActivity(extras(new Intent(app, Class.forName(w[1])),
                        w.length > 2 ? JsonParser.parseString(w[2]).getAsJsonObject() : new JsonObject()));
                break;
            case "tap":
                tap(shown, rest);
                break;
            case "screen":
                // Reprints the current activity's content view, which also makes it the tree that
                // later lookups search.
                show(activity().findViewById(android.R.id.content));
                break;
            case "dialog": {
                // Only the latest dialog is checked; one that was dismissed counts as no dialog.
                android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                if (dialog == null || !dialog.isShowing()) {
                    out.println("no dialog shows");
                } else {
                    show(dialog.getWindow().getDecorView());
                }
                break;
            }
            case "widget":
                widget(w[1]);
                break;
            case "click":
                click(w[1]);
                break;
            case "touch":
            case "drag":
                // `touch` and `drag` share one gesture; without a third word, dy is 0 and the
                // gesture is a plain tap.
                touch(find(w[1]), w.length > 2 ? Integer.parseInt(w[2]) : 0);
                break;
            case "type":
                ((TextView) find(w[1])).setText(w.length > 2 ? w[2] : "");
                break;
            case "broadcast":
                broadcast(w[1], w.length > 2 ? JsonParser.parseString(w[2]).getAsJsonObject() : new JsonObject());
                break;
            case "prefs": {
                // "prefs FILE KEY VALUE": the value may contain spaces because of the split limit.
                // `commit` writes synchronously, so the next line already sees the value.
                String[] p = rest.split("\\s+", 3);
                app.getSharedPreferences(p[0], Context.MODE_PRIVATE).edit().putString(p[1], p[2]).commit();
                break;
            }
            case "grant":
                shadowOf(app).grantPermissions(rest.split("\\s+"));
                break;
            case "permissions":
                // "permissions grant" grants the last permission request; any other word denies
                // it.
                answerPermissions("grant".equals(w[1]));
                break;
            case "result": {
                // `onActivityResult` is protected, so it is invoked reflectively with the given
                // request and result codes and a null data intent. The codes recorded by the SMS
                // package are then printed.
                Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onResult.setAccessible(true);
                onResult.invoke(activity(), Integer.parseInt(w[1]), Integer.parseInt(w[2]), null);
                out.println("SendSMS got code " + com.tkporter.sendsms.SendSMSPackage.getInstance().getLastRequestCode()
                        + " result " + com.tkporter.sendsms.SendSMSPackage.getInstance().getLastResultCode());
                break;
            }
            case "location":
                LocationServices.moveDeviceTo(app, Double.parseDouble(w[1]), Double.parseDouble(w[2]));
                break;
            case "car":
                car(rest);
                break;
            case "mmkv":
                // The signed-in user is stored as the account server stand-in answers it: unpaid.
                com.tencent.mmkv.MMKV.defaultMMKV(com.tencent.mmkv.MMKV.MULTI_PROCESS_MODE, null).putString(w[1],
                        w[1].equals("KEY_CURRENT_USER") ? new org.json.JSONObject(w[2]).put("is_premium", false).toString() : w[2]);
                break;
            case "wifi":
                // Everything after the verb must be one JSON array of network objects.
                wifi(JsonParser.parseString(rest).getAsJsonArray());
                break;
            case "device":
                // "device ID STATUS": the status is the rest of the line, spaces included.
                publishAsDevice(w[1], w[2]);
                break;
            case "background":
            case "foreground":
                setForeground(w[0].equals("foreground"));
                break;
            default:
                // An unknown verb prints a line instead of throwing, so the script continues.
                out.println("unknown verb " + w[0]);
        }
    }

    /**
     * Lets posted work run, then does what Android would with what the app asked meanwhile: starts
     * the app's own activities, prints other intents, toasts and notifications.
     */
    private void settle() throws Exception {
        try {
            // Runs every main-looper task that is due. A task that throws prints as an error, and
            // the rest of `settle` still runs.
            shadowOf(Looper.getMainLooper()).idle();
        } catch (RuntimeException e) {
            out.println("error " + e);
        }
        Intent next;
        // Handles at most five started intents per `settle`; any further ones wait for the next
        // call. Intents that resolve to this app are started as activities with an explicit class.
        // Permission-request intents are dropped silently because the `permissions` verb answers
        // them. Any other intent prints as a URI.
        for (int i = 0; i < 5 && (next = shadowOf(app).getNextStartedActivity()) != null; i++) {
            android.content.pm.ResolveInfo target = app.getPackageManager().resolveActivity(next, 0);
            if (target != null && target.activityInfo.packageName.equals(app.getPackageName())) {
                startActivity(new Intent(next).setClassName(app, target.activityInfo.name));
            } else if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                out.println("intent " + next.toUri(0));
            }
        }
        // A finished activity goes; when it was the shown one, the one under it comes back.
        var top = stack.peekLast();
        for (var it = stack.iterator(); it.hasNext(); ) {
            var finished = it.next();
            // `size() > 1` keeps the last remaining activity even when it is finishing, so this
            // loop never empties the stack and `activity()` stays valid.
            if (finished.get().isFinishing() && stack.size() > 1) {
                finished.pause().stop().destroy();
                it.remove();
            }
        }
        if (top != stack.peekLast()) {
            // Only when the top changed is the newly exposed activity restarted and resumed;
            // `startActivity` had paused and stopped it.
            stack.peekLast().restart().resume().topActivityResumed(true);
            out.println("back to activity " + activity().getClass().getName());
            show(activity().findViewById(android.R.id.content));
            // Runs the work that resuming posted, so it is done before toasts and notifications
            // are collected.
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (android.widget.Toast toast : shadowOf(app).getShownToasts()) {
            // The toast's text is read reflectively from its shadow's field named "text".
            out.println("toast " + org.robolectric.util.ReflectionHelpers.getField(shadowOf(toast), "text"));
        }
        // Clearing the shown toasts means each toast prints only once.
        org.robolectric.shadows.ShadowToast.reset();
        // Notifications print as channel, title, text and, when a content intent is set, the data
        // of the intent it opens.
        var all = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        for (int i = notificationsSeen; i < all.size(); i++) {
            Notification n = all.get(i);
            out.println("notification " + n.getChannelId() + " \"" + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + "\" \"" + n.extras.getCharSequence(Notification.EXTRA_TEXT) + "\""
                    + (n.contentIntent == null ? "" : " -> " + shadowOf(n.contentIntent).getSavedIntent().getDataString()));
        }
        notificationsSeen = all.size();
    }

    /**
     * The car session, connected again on the next `car` verb whenever it is absent or finished.
     */
    private androidx.car.app.CarContext car;
    /**
     * The MQTT client that plays the devices: `watchBroker` creates it and `publishAsDevice` sends
     * with it.
     */
    private org.eclipse.paho.client.mqttv3.MqttAsyncClient devices;

    /** An MQTT broker on a free port of 127.0.0.1 for this run, named by cyrizo.mqtt. */
    private static void startBroker() throws Exception {
        // Binding port 0 makes the system pick a free port. The socket is closed straight away so
        // the broker can bind that port next.
        int port;
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        java.util.Properties config = new java.util.Properties();
        config.setProperty(io.moquette.BrokerConstants.HOST_PROPERTY_NAME, "127.0.0.1");
        config.setProperty(io.moquette.BrokerConstants.PORT_PROPERTY_NAME, String.valueOf(port));
        // WebSocket is off, anonymous clients are allowed and persistence is off, so the broker
        // keeps everything in memory for this run only.
        config.setProperty(io.moquette.BrokerConstants.WEB_SOCKET_PORT_PROPERTY_NAME, io.moquette.BrokerConstants.DISABLED_PORT_BIND);
        config.setProperty(io.moquette.BrokerConstants.ALLOW_ANONYMOUS_PROPERTY_NAME, "true");
        config.setProperty(io.moquette.BrokerConstants.PERSISTENCE_ENABLED_PROPERTY_NAME, "false");
        new io.moquette.broker.Server().startServer(new io.moquette.broker.config.MemoryConfig(config));
        System.setProperty("cyrizo.mqtt", "tcp://127.0.0.1:" + port);
    }

    /** Plays the devices on the broker: prints what the app sends them, decrypted as they would. */
    private void watchBroker() throws Exception {
        devices = new org.eclipse.paho.client.mqttv3.MqttAsyncClient(System.getProperty("cyrizo.mqtt"), "start-devices",
                new org.eclipse.paho.client.mqttv3.persist.MemoryPersistence());
        devices.connect().waitForCompletion();
        // Subscribes to every topic ("#") at QoS 0, so every message the app sends reaches this
        // callback.
        devices.subscribe("#", 0, (topic, message) -> {
            // Messages on topics ending in /pub are not printed.
            if (topic.endsWith("/pub")) {
                return;
            }
            // The device is looked up by its subscribe topic; only the /gach/ scheme needs it, for
            // its keys.
            JsonObject d = storedDevice("topicsub", topic);
            // The first topic segment is the root id, which the /gatehun/ scheme and the default
            // scheme take as their key.
            String root = topic.split("/")[0];
            String text;
            try {
                // The scheme is chosen by topic. /gatehun/ decodes the Base64 form of the payload
                // with the root. /gach/ with a stored device decrypts with that device's netkey
                // and appkey. Anything else, including a /gach/ topic whose device is not stored,
                // decrypts by the root.
                text = topic.contains("/gatehun/")
                        ? com.iot.secure.HunonicSecureNative.decodeBySim(java.util.Base64.getEncoder().encodeToString(message.getPayload()), root)
                        : topic.contains("/gach/") && d != null
                        ? com.iot.secure.HunonicSecureNative.decryptByNetAppKey(message.getPayload(), str(d, "netkey"), str(d, "appkey"))
                        : com.iot.secure.HunonicSecureNative.decryptById(message.getPayload(), root);
            } catch (Exception e) {
                // A payload that cannot be decoded prints its size and the error, and the callback
                // keeps running for later messages.
                text = "(" + message.getPayload().length + " bytes not readable: " + e.getMessage() + ")";
            }
            out.println("mqtt " + topic + " " + text);
        }).waitForCompletion();
    }

    /**
     * A missing key and a JSON null both give null.
     */
    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** The device the JS side stored for the car app (any home) whose field has this value. */
    private JsonObject storedDevice(String field, String value) {
        // Scans the "mmkv.default" preferences for string values under keys starting with
        // KEY_SET_DEVICES_CAR. Each value must be a JSON array of device objects, and the first
        // device whose field equals the value is returned.
        for (Map.Entry<String, ?> e : app.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE).getAll().entrySet()) {
            if (!e.getKey().startsWith("KEY_SET_DEVICES_CAR") || !(e.getValue() instanceof String)) {
                continue;
            }
            for (JsonElement d : JsonParser.parseString((String) e.getValue()).getAsJsonArray()) {
                // `value.equals(null)` is false, so a device lacking the field never matches.
                if (value.equals(str(d.getAsJsonObject(), field))) {
                    return d.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The device with this id reports a status, encrypted as the device does for its kind of topic. */
    private void publishAsDevice(String id, String status) throws Exception {
        JsonObject d = storedDevice("id", id);
        if (d == null) {
            throw new IllegalArgumentException("No stored device " + id);
        }
        String topic = str(d, "topicpub");
        String root = str(d, "root_id");
        // Uses the same three schemes as `watchBroker`, chosen the same way by topic. For
        // /gatehun/, the encoded bytes are then Base64-encoded before sending.
        byte[] payload = topic.contains("/gatehun/")
                ? java.util.Base64.getEncoder().encode(com.iot.secure.HunonicSecureNative.encodeForSim(status, root))
                : topic.contains("/gach/")
                ? com.iot.secure.HunonicSecureNative.encryptByNetAppKey(status, str(d, "netkey"), str(d, "appkey"))
                : com.iot.secure.HunonicSecureNative.encryptById(status, root);
        devices.publish(topic, payload, 0, false).waitForCompletion();
        // Gives the app's MQTT client 100 ms of real and looper time to receive the report and
        // handle it.
        HostLoop.runFor(100);
    }

    /** Android Auto: open the car app, click an item by its title, or go back; prints the screen. */
    private void car(String what) throws Exception {
        if (car == null || car.isFinished()) {
            // Each car line is printed as it arrives. The 200 ms run lets the first screen build
            // before it is read.
            car = androidx.car.app.CarContext.connect(app, out::println);
            HostLoop.runFor(200);
        }
        androidx.car.app.ScreenManager screens = car.getCarService(androidx.car.app.ScreenManager.class);
        if (what.startsWith("click ")) {
            // `substring(6)` drops the "click " prefix, so "click Lights" looks for the title
            // "Lights".
            if (!screens.click(what.substring(6))) {
                out.println("no \"" + what.substring(6) + "\" on the car screen");
            }
            HostLoop.runFor(200);
        } else if (what.equals("back")) {
            screens.pop();
        }
        // Popping the last screen can finish the session; nothing is printed then, and the next
        // `car` line connects again.
        if (!car.isFinished()) {
            out.println(screens.getTemplateText());
        }
    }

    /** The activity shown. */
    private Activity activity() {
        // The top of `stack`; it requires at least one started activity, otherwise `peekLast` is
        // null and the call fails.
        return stack.peekLast().get();
    }

    private void startActivity(Intent intent) throws Exception {
        ComponentName component = intent.getComponent();
        if (!stack.isEmpty()) {
            // The activity being covered is paused and stopped, as Android does when a new
            // activity comes to the front.
            stack.peekLast().pause().stop();
        }
        // `setup` takes the new activity through create, start and resume until it is visible, so
        // its content can be printed straight away.
        stack.add(Robolectric.buildActivity(Class.forName(component.getClassName()).asSubclass(Activity.class), intent).setup());
        // Any permission request made during launch is reported on the "activity" line, with its
        // request code.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity()).getLastRequestedPermission();
        out.println("activity " + component.getClassName() + (asked == null ? ""
                : " asks for " + String.join(", ", asked.requestedPermissions) + " (code " + asked.requestCode + ")"));
        show(activity().findViewById(android.R.id.content));
    }

    private void answerPermissions(boolean granted) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity()).getLastRequestedPermission();
        // A new int array is all zeros, which equals PERMISSION_GRANTED, so granting needs no fill
        // and only a denial fills in PERMISSION_DENIED. A prior request is required, otherwise
        // `asked` is null.
        int[] results = new int[asked.requestedPermissions.length];
        if (granted) {
            // Granting also records the permissions for the whole app, so later permission checks
            // pass.
            shadowOf(app).grantPermissions(asked.requestedPermissions);
        } else {
            java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        activity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        // Prints the request code and grant results that the lock module recorded, to show the
        // answer reached it.
        com.reactnativettlock.TtlockModule ttlock = react.getCurrentReactContext().getNativeModule(com.reactnativettlock.TtlockModule.class);
        out.println("Ttlock got code " + ttlock.getLastRequestCode() + " " + java.util.Arrays.toString(ttlock.getLastGrantResults()));
    }

    private void setForeground(boolean foreground) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.processName = app.getPackageName();
        info.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        // The process list is replaced by this single entry, so the app reads as either foreground
        // or cached.
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(info));
    }

    /** The Wi-Fi networks in range, which the phone's scans find from now on. */
    private void wifi(JsonArray networks) {
        java.util.List<android.net.wifi.ScanResult> inRange = new java.util.ArrayList<>();
        for (JsonElement n : networks) {
            JsonObject o = n.getAsJsonObject();
            android.net.wifi.ScanResult r = new android.net.wifi.ScanResult();
            r.SSID = str(o, "ssid");
            r.BSSID = str(o, "bssid");
            // Each network needs "level" and "frequency", or `getAsInt` fails; ssid, bssid and
            // capabilities may be absent and become null.
            r.level = o.get("level").getAsInt();
            r.frequency = o.get("frequency").getAsInt();
            r.capabilities = str(o, "capabilities");
            inRange.add(r);
        }
        // Replaces the previous list, so a later `wifi` line with `[]` leaves no networks in
        // range.
        shadowOf(app.getSystemService(android.net.wifi.WifiManager.class)).setScanResults(inRange);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void view(String managerName, JsonObject props) throws Exception {
        ViewManager manager = react.getViewManagers().get(managerName);
        if (manager == null) {
            throw new IllegalArgumentException("No view manager " + managerName);
        }
        // The themed context wraps the app's current React context together with the shown
        // activity.
        ThemedReactContext context = new ThemedReactContext(
                (ReactApplicationContext) react.getCurrentReactContext(), activity());
        View view = manager.createView(nextTag++, context);
        ((FrameLayout) activity().findViewById(android.R.id.content)).addView(view,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Each prop goes to the manager's `@ReactProp` setter. The setter's first parameter is the
        // view, and the value is converted to the type of its second parameter.
        for (Map.Entry<String, JsonElement> prop : props.entrySet()) {
            Method setter = propSetter(manager.getClass(), prop.getKey());
            setter.setAccessible(true);
            setter.invoke(manager, view, JsBridge.convert(prop.getValue(), setter.getParameterTypes()[1]));
        }
        // Stored so that a later `command` for this manager acts on this view.
        views.put(managerName, view);
        show(view);
    }

    /**
     * Works like `findMethod` but matches on the annotation's declared prop name, not the Java
     * method name, walking up through the superclasses.
     */
    private static Method propSetter(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                ReactProp prop = m.getAnnotation(ReactProp.class);
                if (prop != null && prop.name().equals(name)) {
                    return m;
                }
            }
        }
        throw new IllegalArgumentException("No @ReactProp " + name + " in " + type.getName());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void command(String managerName, String rest) throws Exception {
        ViewManager manager = react.getViewManagers().get(managerName);
        View view = views.get(managerName);
        String[] parts = rest.split("\\s+", 2);
        // The optional command arguments must form a JSON array; without them, an empty array is
        // sent.
        ReadableArray args = JsBridge.toArray(parts.length > 1 ? JsonParser.parseString(parts[1]).getAsJsonArray() : new JsonArray());
        Map<String, Integer> commands = manager.getCommandsMap();
        // As JS sends it: by name to a manager that handles names, else by number where the map has one.
        if (commands != null && commands.containsKey(parts[0]) && manager.getClass()
                .getMethod("receiveCommand", View.class, String.class, ReadableArray.class).getDeclaringClass() == ViewManager.class) {
            // A numeric id is sent when the command map has the name and the manager does not
            // override the string-taking `receiveCommand`. For example, with map {"play":1},
            // "play" goes as 1. Otherwise the name itself is sent.
            manager.receiveCommand(view, commands.get(parts[0]), args);
        } else {
            manager.receiveCommand(view, parts[0], args);
        }
        // Reprints the view so the script shows the command's effect.
        show(view);
    }

    private void widget(String providerName) throws Exception {
        ComponentName provider = new ComponentName(app, providerName);
        // GET_META_DATA is required here, otherwise `loadXmlMetaData` has no metadata to read.
        ActivityInfo info = app.getPackageManager().getReceiverInfo(provider, PackageManager.GET_META_DATA);
        int layout = 0;
        try (XmlResourceParser xml = info.loadXmlMetaData(app.getPackageManager(), AppWidgetManager.META_DATA_APPWIDGET_PROVIDER)) {
            // Skips ahead to the first start tag, the root element of the provider XML.
            while (xml.next() != XmlResourceParser.START_TAG) {
                // skip to <appwidget-provider>
            }
            // The provider's initial layout resource, or 0 when the attribute is absent.
            layout = xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0);
        }
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Android enables each provider at its first widget; Robolectric's manager does so only for the run's first widget.
        boolean first = AppWidgetManager.getInstance(app).getAppWidgetIds(provider).length == 0
                && org.robolectric.util.ReflectionHelpers.<Boolean>getStaticField(ShadowAppWidgetManager.class, "isWidgetsEnabled");
        int id = widgets.createWidget(Class.forName(providerName).asSubclass(android.appwidget.AppWidgetProvider.class), layout);
        if (first) {
            app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setComponent(provider));
        }
        // Gives the provider's update 300 ms before the widget is printed.
        HostLoop.runFor(300);
        // The widget becomes the shown tree, so `click` and `tap` can reach its views.
        shown = widgets.getViewFor(id);
        out.println("widget " + id);
        print(shown, "  ");
    }

    private void click(String idName) {
        find(idName).performClick();
    }

    /** The view with this id (its resource name), or CLASS:INDEX (the index-th of that class), on the last printed screen. */
    private View find(String idName) {
        // "Button:1" selects the second Button in `all` order; the index counts from zero and
        // includes views hidden as GONE.
        String[] byClass = idName.split(":");
        if (byClass.length == 2) {
            return all(shown).stream().filter(v -> v.getClass().getSimpleName().equals(byClass[0]))
                    .skip(Integer.parseInt(byClass[1])).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("No view " + idName + " on screen"));
        }
        // The app's own ids are tried first, then the platform's, so "content" also resolves when
        // the app defines no id with that name.
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) {
            id = app.getResources().getIdentifier(idName, "id", "android");
        }
        // Only the shown tree is searched, and nothing is found before any screen has been
        // printed.
        View target = shown == null || id == 0 ? null : shown.findViewById(id);
        if (target == null) {
            throw new IllegalArgumentException("No view " + idName + " on screen");
        }
        return target;
    }

    private void broadcast(String action, JsonObject extras) {
        // Limited to the app's own package, so only its receivers get the broadcast.
        app.sendBroadcast(extras(new Intent(action).setPackage(app.getPackageName()), extras));
    }

    private static Intent extras(Intent intent, JsonObject extras) {
        for (Map.Entry<String, JsonElement> e : extras.entrySet()) {
            JsonElement v = e.getValue();
            // Booleans become boolean extras. Strings such as "42L" or "-7L" become long extras.
            // Other JSON numbers become int extras. Everything else is a String, with objects and
            // arrays as their JSON text.
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isBoolean()) {
                intent.putExtra(e.getKey(), v.getAsBoolean());
            } else if (v.isJsonPrimitive() && v.getAsString().matches("-?\\d+L")) {
                intent.putExtra(e.getKey(), Long.parseLong(v.getAsString().replace("L", "")));
            } else if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()) {
                intent.putExtra(e.getKey(), v.getAsInt());
            } else {
                intent.putExtra(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
        return intent;
    }

    /** Clicks the first view on the screen that shows this text (or a line of it), or the view or list row it lies in. */
    private void tap(View root, String text) {
        // Matches whole lines only: text "Open\nClose" matches "Close", but not "Clo". Views are
        // checked in print order.
        View v = all(root).stream().filter(t -> t instanceof TextView
                        && java.util.Arrays.asList(((TextView) t).getText().toString().split("\n")).contains(text))
                .findFirst().orElseThrow(() -> new IllegalArgumentException("No view shows \"" + text + "\""));
        // Climbs to the nearest clickable ancestor, stopping at a list's row.
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof android.widget.AdapterView)) {
            v = (View) v.getParent();
        }
        // A row that is not clickable inside a list is clicked as an item at its position, so the
        // list's item listener fires.
        if (!v.isClickable() && v.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
    }

    /** The views of a tree in the order they print. */
    private static java.util.List<View> all(View v) {
        // Pre-order: the view itself, then each child's subtree in turn. Unlike `print`, it also
        // visits the children of GONE groups.
        java.util.List<View> views = new java.util.ArrayList<>(java.util.List.of(v));
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            views.addAll(all(((ViewGroup) v).getChildAt(i)));
        }
        return views;
    }

    /** The user's finger: down at the view's centre, moved dy px in ten steps (none for a tap), then up. */
    private static void touch(View v, int dy) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The centre in window coordinates: a 200×50 view at (0,100) gives (100,125).
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        finger(v, down, android.view.MotionEvent.ACTION_DOWN, x, y);
        // For dy = 300, each step adds 30 px, so y+30, y+60 and so on up to y+300, with 40 ms
        // between steps.
        for (int i = 1; dy != 0 && i <= 10; i++) {
            HostLoop.runFor(40);
            finger(v, down, android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 10f);
        }
        // A drag holds still before the finger lifts, so it places the wheel rather than flings it.
        HostLoop.runFor(dy == 0 ? 40 : 200);
        finger(v, down, android.view.MotionEvent.ACTION_UP, x, y + dy);
    }

    private static void finger(View v, long down, int action, float x, float y) {
        // Every event carries the same down time, so the down, moves and up form one gesture.
        // Dispatching from the root view lets parents intercept it.
        android.view.MotionEvent e = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y, 0);
        v.getRootView().dispatchTouchEvent(e);
        e.recycle();
    }

    /** Prints a view tree: class, id, text and visibility. */
    private void show(View root) {
        // Printing a tree also makes it the target of later lookups.
        shown = root;
        print(root, "  ");
    }

    private void print(View v, String indent) {
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        // Ids with a nonzero top byte are resource ids and print as "#name", or as "#number" when
        // they have no entry name. Other positive ids print as "@number".
        if (v.getId() != View.NO_ID && (v.getId() & 0xff000000) != 0) {
            try {
                line.append(" #").append(app.getResources().getResourceEntryName(v.getId()));
            } catch (Exception e) {
                line.append(" #").append(v.getId());
            }
        } else if (v.getId() > 0) {
            line.append(" @").append(v.getId());
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v instanceof android.widget.ImageView && ((android.widget.ImageView) v).getDrawable() instanceof android.graphics.drawable.BitmapDrawable) {
            android.graphics.Bitmap image = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) v).getDrawable()).getBitmap();
            // Size and the centre pixel's colour as six hex digits, with alpha masked off: an
            // opaque red centre prints as #ff0000.
            line.append(String.format(" image %dx%d #%06x", image.getWidth(), image.getHeight(),
                    image.getPixel(image.getWidth() / 2, image.getHeight() / 2) & 0xffffff));
        }
        if (v instanceof com.example.glsurfaceviewdemo.OpenGLSurfaceView && ((com.example.glsurfaceviewdemo.OpenGLSurfaceView) v).GetPreviewID() != 0) {
            line.append(" preview ").append(((com.example.glsurfaceviewdemo.OpenGLSurfaceView) v).GetPreviewID());
        }
        if (v.getVisibility() != View.VISIBLE) {
            line.append(v.getVisibility() == View.GONE ? " gone" : " invisible");
        }
        out.println(line);
        // Children of a GONE group are not printed, while an invisible group still prints its
        // children.
        if (v instanceof ViewGroup && v.getVisibility() != View.GONE) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
