/*
 * Drives the car app end to end with four parts. A Moquette broker is started once per class on a
 * free local port and announced through the cyrizo.mqtt property. One paho client stands in for
 * every device: it decrypts each command on "+/+/sub", records it in commands and publishes an
 * encrypted answer. A cloud API server works over the cloud JSON, and MMKV holds the house, user,
 * suggested scenes and devices. Each test opens the car app with CarContext.connect, reads the
 * current template as text and clicks rows by title; toasts, events and "car finished" arrive in
 * out. Because work runs on the main looper, the broker thread and the server, every wait goes
 * through await, which advances the Robolectric clock and sleeps in turns.
 */
package com.cyrizo.car;

import static org.hamcrest.MatcherAssert.assertThat;
import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.startsWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.car.app.CarContext;
import androidx.car.app.ScreenManager;

import com.cyrizo.car.carmodule.CarDataChangePackage;
import com.cyrizo.car.carmodule.CarNavigationPackage;
import com.cyrizo.cloud.CloudApiServer;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iot.cyrizo.host.JsBridge;
import com.iot.secure.HunonicSecureNative;
import com.tencent.mmkv.MMKV;

import io.moquette.BrokerConstants;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.net.ServerSocket;
import java.time.Duration;
import java.time.LocalTime;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** The car app as Android Auto opens it, against a real MQTT broker, devices on it and the cloud API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CarAppTest {
    /**
     * Shared by all tests of the class: it is started before the first test and stopped after the
     * last one.
     */
    private static Server broker;

    /**
     * Lines from the bridge and the car app, such as "event ...", "toast ..." and "car finished".
     * Some tests clear it so that they see only what follows.
     */
    private final List<String> out = new CopyOnWriteArrayList<>();
    /** What the devices got, as "topic json"; both lists are written from the broker's thread while the test reads them. */
    private final List<String> commands = new CopyOnWriteArrayList<>();
    private JsBridge js;
    /**
     * The data the cloud API server serves and changes. The scene test reads it under the server's
     * lock.
     */
    private JsonObject cloud;
    private CloudApiServer server;
    /**
     * One MQTT client that plays every stored device, answering on their pub topics.
     */
    private MqttAsyncClient devices;
    /**
     * Null until open() runs, so tearDown finishes the car app only in tests that opened it.
     */
    private CarContext car;
    /**
     * The position the simulated door reports. It is volatile because the broker's callback thread
     * writes it. Each test gets a fresh instance, so it starts at 0 and becomes 100 after a
     * command with sdr 1.
     */
    private volatile int doorPercent;

    @BeforeClass
    public static void startBroker() throws Exception {
        int port;
        // Binding port 0 lets the system pick a free port. The socket is closed at once so that
        // the broker can bind the same port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Properties config = new Properties();
        config.setProperty(BrokerConstants.HOST_PROPERTY_NAME, "127.0.0.1");
        config.setProperty(BrokerConstants.PORT_PROPERTY_NAME, String.valueOf(port));
        // The WebSocket listener is disabled, so the broker listens only on the TCP port above.
        config.setProperty(BrokerConstants.WEB_SOCKET_PORT_PROPERTY_NAME, BrokerConstants.DISABLED_PORT_BIND);
        config.setProperty(BrokerConstants.ALLOW_ANONYMOUS_PROPERTY_NAME, "true");
        // Without persistence every run starts with no stored sessions or messages.
        config.setProperty(BrokerConstants.PERSISTENCE_ENABLED_PROPERTY_NAME, "false");
        broker = new Server();
        broker.startServer(new MemoryConfig(config));
        // The device client below reads this property, and so does any code that takes its broker
        // address from cyrizo.mqtt.
        System.setProperty("cyrizo.mqtt", "tcp://127.0.0.1:" + port);
    }

    @AfterClass
    public static void stopBroker() {
        broker.stopServer();
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Validated internet, so the car app checks its devices rather than marking them all offline.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The capabilities are attached to the active network, so asking about the active network
        // reports validated internet.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);

        Map<String, NativeModule> modules = new HashMap<>();
        ReactApplicationContext reactContext = new ReactApplicationContext(app);
        // Modules from both packages are keyed by their own names, which the JS calls use, such as
        // "CarNavigationModule" and "CarDataChangeModule".
        for (ReactPackage p : List.of(new CarDataChangePackage(), new CarNavigationPackage())) {
            for (NativeModule m : p.createNativeModules(reactContext)) {
                modules.put(m.getName(), m);
            }
        }
        js = new JsBridge(modules, out::add);
        // Token "tok" is the same one user() stores. Collection 5 is the scene that the suggestion
        // list in MMKV offers and that the scene test runs.
        cloud = json("{'users':[{'token_id':'tok'}],'collections':[{'id':5,'name':'Về nhà'}]}").getAsJsonObject();
        server = CloudApiServer.start(cloud);

        // The suggestion and device keys end in the current house id h1.
        mmkv("KEY_CURRENT_HOUSE_ID", "h1");
        mmkv("KEY_CURRENT_USER", user(true));
        mmkv("KEY_COLLECTION_SUGGEST_CARh1", "[{'id':5,'name':'Về nhà','icon':'3','color':'#C71F37'}]");
        // A one-minute window starting two hours from now never contains the current time. With
        // user 7 as the stored user's id, this limit_use forbids the door from being controlled
        // now.
        LocalTime later = LocalTime.now().plusHours(2);
        storeDevices(String.format("[{'user':[7],'time_start':'%s','time_end':'%s'}]", later, later.plusMinutes(1)));

        // The client id "devices" lacks the car's "cyrizo_android_autocar-" prefix, so
        // carClientIds never counts it.
        devices = new MqttAsyncClient(System.getProperty("cyrizo.mqtt"), "devices", new MemoryPersistence());
        devices.connect().waitForCompletion();
        // "+/+/sub" matches the rootId/rootType/sub topic of every stored device, so one
        // subscription sees all commands.
        devices.subscribe("+/+/sub", 0, (topic, message) -> {
            String[] parts = topic.split("/");
            // gatehun commands are SIM-encoded text, so the raw bytes are Base64-encoded before
            // decodeBySim, mirroring publish. Every other kind is decrypted by its root id.
            String command = parts[1].equals("gatehun")
                    ? HunonicSecureNative.decodeBySim(Base64.getEncoder().encodeToString(message.getPayload()), parts[0])
                    : HunonicSecureNative.decryptById(message.getPayload(), parts[0]);
            commands.add(topic + " " + command);
            String reply = answer(parts[1], json(command).getAsJsonObject());
            // HUNWS0000002 (Quạt) gets no reply, which lets the switch test reach the offline
            // timeout.
            if (reply != null && !parts[0].equals("HUNWS0000002")) {
                publish(parts[0] + "/" + parts[1] + "/pub", reply);
            }
        }).waitForCompletion();
    }

    @After
    public void tearDown() throws Exception {
        if (car != null) {
            // Finishing the car app and then idling 50 ms gives its shutdown time to run before
            // the device client disconnects.
            car.finishCarApp();
            idle(50);
        }
        devices.disconnect().waitForCompletion();
    }

    @Test
    public void premiumGatesTheCarAppBothWays() throws Exception {
        // A non-premium user is stored before opening, so the first screen is the Premium message.
        mmkv("KEY_CURRENT_USER", user(false));
        open();
        assertThat(screen(), startsWith("message Yêu cầu Premium"));
        assertTrue(click("Đăng ký Premium"));
        // The button only asks JS to navigate; the request shows up in out as an onCarNavigate
        // event.
        assertThat(out.toString(), containsString("event onCarNavigate {\"screen\":\"KEY_PREMIUM_INFO_SCREEN\""));
        js.call("CarNavigationModule", "navigateToScreen", "[\"KEY_HOME\"]");
        assertThat(out.toString(), containsString("event onCarNavigate {\"screen\":\"KEY_HOME\""));

        mmkv("KEY_CURRENT_USER", user(true));
        // After premium is stored, the app reports "car finished" and the test opens it again to
        // reach the tabs.
        js.call("CarDataChangeModule", "notifyUserDataChanged", "[]");
        await(() -> out.contains("car finished"));
        open();
        assertThat(screen(), startsWith("tabs Ngữ cảnh* | Thiết bị"));
        // A premium session holds exactly one car MQTT connection, which the last part of the test
        // expects to drop.
        await(() -> connectedCarClients() == 1);

        // Premium ends: the car app closes and lets go of the broker.
        out.clear();
        mmkv("KEY_CURRENT_USER", user(false));
        js.call("CarDataChangeModule", "notifyUserDataChanged", "[]");
        await(() -> out.contains("car finished") && connectedCarClients() == 0);
    }

    @Test
    public void sceneRunsThroughTheCloudApi() throws Exception {
        open();
        // The row comes from the MMKV suggestion: icon '3' becomes car_collection_3 and its colour
        // is shown as given.
        assertThat(screen(), containsString("row Về nhà [car_collection_3 #C71F37]"));
        assertTrue(click("Về nhà"));
        assertTrue(out.contains("toast Đang chạy: Về nhà"));
        // The server changes its data under its own lock.
        await(() -> {
            synchronized (server) {
                return cloud.toString().contains("\"executed\":[\"5\"]");
            }
        });

        mmkv("KEY_COLLECTION_SUGGEST_CARh1", "[{'id':6,'name':'Đi ngủ'}]");
        js.call("CarDataChangeModule", "notifyCollectionsChanged", "[]");
        // The new suggestion has no icon or colour, and its row is expected with car_collection_1
        // and #FFFFFF.
        await(() -> screen().contains("list Ngữ cảnh (1) [APP_ICON]\n  row Đi ngủ [car_collection_1 #FFFFFF]"));
    }

    @Test
    public void switchToggleWaitsForTheDeviceAnswer() throws Exception {
        openDevices();
        assertTrue(click("Đèn"));
        // The row reads "Bật" only after the simulated switch echoes the action.
        await(() -> screen().contains("item Đèn | ● Bật"));
        // The command carries the stored user's id 7 and action 1.
        assertTrue(commands.contains("HUNWS0000001/wswitch/sub {\"u\":7,\"wswitch\":0,\"act_id\":0,\"action\":1}"));

        // A device that never answers is marked offline after 6 s.
        assertTrue(click("Quạt"));
        await(() -> commands.contains("HUNWS0000002/wswitch/sub {\"u\":7,\"wswitch\":0,\"act_id\":0,\"action\":1}"));
        // Only the main looper's clock moves 6 s, running the tasks that fall due, so the timeout
        // fires without six real seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        await(() -> out.contains("toast Mất kết nối với thiết bị") && screen().contains("item Quạt | Mất kết nối"));
    }

    @Test
    public void doorCommandNeedsPermissionForThisTimeAndShowsItsLock() throws Exception {
        openDevices();
        assertTrue(click("Cửa cuốn"));
        // The door's first reply reports doorPercent 0, shown as fully closed.
        assertThat(screen(), startsWith("list Cửa cuốn [BACK]\n  row Trạng Thái Cửa | Cửa Đóng Hoàn Toàn"));
        assertTrue(click("Mở Cửa"));
        // The limit_use window from setUp excludes the current time, so the click is refused with
        // this toast.
        await(() -> out.contains("toast Bạn không thể điều khiển trong khoảng thời gian này!"));

        // Storing the devices again with a null limit_use and notifying the app lifts the time
        // restriction.
        storeDevices(null);
        js.call("CarDataChangeModule", "notifyDevicesChanged", "[]");
        idle(100);
        assertTrue(click("Mở Cửa"));
        // answer() sets doorPercent to 100 on sdr 1 and reports it, which the row shows as fully
        // open.
        await(() -> screen().contains("row Trạng Thái Cửa | Cửa Mở Hoàn Toàn") && out.contains("toast Mở cửa thành công"));
        // The door screen alone shows the results of its clicks, once each.
        assertEquals(1, Collections.frequency(out, "toast Bạn không thể điều khiển trong khoảng thời gian này!"));
        // Only the allowed click reached the door.
        assertEquals(1, Collections.frequency(commands, "HUNSD0000001/sdoor2/sub {\"sdr\":1,\"u\":7,\"src\":1}"));

        // A status with stt 4 adds the locked note to the door screen, and the stt 5 below removes
        // it.
        publish("HUNSD0000001/sdoor2/pub", "{\"sdr\":9,\"pcn\":20,\"pcnslot\":20,\"stt\":4}");
        await(() -> screen().contains(" - Cửa đang khoá"));
        publish("HUNSD0000001/sdoor2/pub", "{\"sdr\":9,\"pcn\":20,\"pcnslot\":20,\"stt\":5}");
        await(() -> !screen().contains("đang khoá"));
    }

    @Test
    public void messagesStillArriveAfterAnUnreadableOneAndAfterAReconnect() throws Exception {
        // Client ids taken before opening let the car's new connection be told apart from any left
        // over from earlier tests.
        List<String> earlier = carClientIds();
        openDevices();
        assertTrue(click("Cửa cuốn"));
        // Raw, unencrypted bytes go straight to the broker instead of through publish, and the
        // properly encrypted message after them must still be shown.
        devices.publish("HUNSD0000001/sdoor2/pub", "not encrypted".getBytes(), 0, false);
        publish("HUNSD0000001/sdoor2/pub", "{\"sdr\":9,\"pcn\":20,\"pcnslot\":20,\"stt\":4}");
        await(() -> screen().contains(" - Cửa đang khoá"));

        // The car's connection drops, and the car reconnects by itself.
        String id = carClientIds().stream().filter(c -> !earlier.contains(c)).findFirst().orElseThrow();
        // The broker drops the car's client. The two waits below first see it gone and then see
        // the same id connected again.
        assertTrue(broker.disconnectClient(id));
        await(() -> !carClientIds().contains(id));
        await(() -> carClientIds().contains(id));
        publish("HUNSD0000001/sdoor2/pub", "{\"sdr\":9,\"pcn\":20,\"pcnslot\":20,\"stt\":5}");
        await(() -> !screen().contains("đang khoá"));
    }

    @Test
    public void gateHubShowsThePercentItReports() throws Exception {
        openDevices();
        assertTrue(click("Cổng"));
        assertThat(screen(), containsString("row Trạng Thái Cổng | Cánh 1: 0% | Cánh 2: 0%"));
        // percent1 and percent2 fill the two wing values of the gate row. publish SIM-encodes this
        // message because of the gatehun topic.
        publish("HUNGH0000001/gatehun/pub", "{\"gatehun\":304,\"percent1\":40,\"percent2\":100}");
        await(() -> screen().contains("row Trạng Thái Cổng | Cánh 1: 40% | Cánh 2: 100%"));
        // Popping back to the device list shows the same percentages in the gate's item.
        car.getCarService(ScreenManager.class).pop();
        assertThat(screen(), containsString("item Cổng | 40% | 100%"));
    }

    @Test
    public void losingOneOfTwoNetworksKeepsTheDevicesOnline() throws Exception {
        openDevices();
        // Wi-Fi and mobile data both validated; Wi-Fi goes, mobile data still carries the internet.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        Network wifi = ShadowNetwork.newInstance(1);
        Network cellular = ShadowNetwork.newInstance(2);
        // Each network callback the app registered receives both networks and then loses Wi-Fi,
        // while mobile data stays available.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(wifi);
            callback.onAvailable(cellular);
            callback.onLost(wifi);
        }
        idle(200);
        // The door item still shows its state rather than being marked offline.
        assertThat(screen(), containsString("item Cửa cuốn | Đóng Hoàn Toàn"));
    }

    /** How the devices answer a command: the switch echoes its action, the door opens on sdr 1 and reports its position. */
    private String answer(String rootType, JsonObject command) {
        if (rootType.equals("wswitch")) {
            // A command with an action gets that action echoed back. Any other switch command,
            // such as a state query, gets {"ps":[2]}.
            return command.has("action") ? "{\"action\":" + command.get("action") + "}" : "{\"ps\":[2]}";
        }
        if (rootType.equals("sdoor2")) {
            // Any sdr other than 1 keeps the last position. For example, a query reports 0, and
            // after sdr 1 every reply reports 100.
            doorPercent = command.get("sdr").getAsInt() == 1 ? 100 : doorPercent;
            return "{\"sdr\":9,\"pcn\":" + doorPercent + ",\"pcnslot\":" + doorPercent + "}";
        }
        // Other kinds, here gatehun, get no reply.
        return null;
    }

    /** A device's status message, encrypted as the device does for its topic's kind. */
    private void publish(String topic, String status) throws Exception {
        // The root id is the first topic segment, and it is the key for both encodings.
        String root = topic.split("/")[0];
        byte[] payload = topic.contains("/gatehun/")
                ? Base64.getEncoder().encode(HunonicSecureNative.encodeForSim(status, root))
                : HunonicSecureNative.encryptById(status, root);
        devices.publish(topic, payload, 0, false);
    }

    /**
     * Writes the four devices for house h1 to MMKV. doorLimit, with quotes swapped, becomes the
     * door's limit_use string; null stores a JSON null.
     */
    private void storeDevices(String doorLimit) {
        JsonArray list = new JsonArray();
        list.add(device("sw1", "Đèn", "wswitch", "HUNWS0000001"));
        list.add(device("sw2", "Quạt", "wswitch", "HUNWS0000002"));
        list.add(device("d1", "Cửa cuốn", "sdoor2", "HUNSD0000001"));
        list.add(device("g1", "Cổng", "gatehun", "HUNGH0000001"));
        // Index 2 is the door, "Cửa cuốn", in the order the devices are added above.
        list.get(2).getAsJsonObject().addProperty("limit_use", doorLimit == null ? null : doorLimit.replace('\'', '"'));
        mmkv("KEY_SET_DEVICES_CARh1", list.toString());
    }

    private static JsonObject device(String id, String name, String rootType, String rootId) {
        // Every device starts as channel '1' of its root and with DeviceStatus true.
        JsonObject d = json("{'index_in_root':'1','DeviceStatus':true}").getAsJsonObject();
        d.addProperty("id", id);
        d.addProperty("name", name);
        d.addProperty("root_type", rootType);
        d.addProperty("root_id", rootId);
        d.addProperty("topicpub", rootId + "/" + rootType + "/pub");
        d.addProperty("topicsub", rootId + "/" + rootType + "/sub");
        return d;
    }

    /**
     * Written with single quotes, which mmkv() turns into double quotes before storing.
     */
    private static String user(boolean premium) {
        return "{'id':7,'token_id':'tok','is_premium':" + premium + "}";
    }

    private void open() throws Exception {
        // The car context is kept in car so that screen(), click() and tearDown can use it, and
        // its output goes to out.
        car = CarContext.connect(RuntimeEnvironment.getApplication(), out::add);
    }

    /** Opens the devices tab once the app has asked every answering device for its state. */
    private void openDevices() throws Exception {
        open();
        assertTrue(click("Thiết bị"));
        // Waits until at least three recorded commands end in 105} or "src":1}, then idles 200 ms
        // so the replies are applied before the test reads the screen.
        await(() -> commands.stream().filter(c -> c.endsWith("105}") || c.endsWith("\"src\":1}")).count() >= 3);
        idle(200);
    }

    private String screen() {
        // The current template rendered as text, which the tests match with startsWith or
        // contains.
        return car.getCarService(ScreenManager.class).getTemplateText();
    }

    private boolean click(String title) {
        // The tests assert the returned boolean is true before they look at the result.
        return car.getCarService(ScreenManager.class).click(title);
    }

    private static long connectedCarClients() {
        return carClientIds().size();
    }

    private static List<String> carClientIds() {
        // Car connections are recognised by their client-id prefix, which leaves out the "devices"
        // client.
        return broker.listConnectedClients().stream().map(c -> c.getClientID()).filter(c -> c.startsWith("cyrizo_android_autocar-")).toList();
    }

    private static void mmkv(String key, String value) {
        // Single quotes are swapped for double quotes so that tests can write JSON inline.
        MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).putString(key, value.replace('\'', '"'));
    }

    private static com.google.gson.JsonElement json(String text) {
        // The same quote swap as mmkv(), then Gson parsing.
        return JsonParser.parseString(text.replace('\'', '"'));
    }

    /** Runs the main looper (and its clock) alongside the broker and the cloud API until done, or fails after 5 s. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each turn, so one that already holds costs no idling.
        // The assert below reports a timeout as a failure.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            idle(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void idle(long ms) throws InterruptedException {
        // Advancing the looper clock and also sleeping real time lets both the main-thread tasks
        // and the broker and server threads make progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        Thread.sleep(ms);
    }
}
