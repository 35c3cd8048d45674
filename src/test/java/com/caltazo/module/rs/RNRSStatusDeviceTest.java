/*
 * Tests three device-login modules through a JsBridge, against a device list read from a temp JSON
 * file named by the cyrizo.rs system property. setUp writes the file and registers all three
 * modules, and tearDown clears the property. Each test sends a login JSON built by login(). It
 * then drains the main looper and counts output lines by prefix. The counts show which calls emit
 * success events, how a stored login is replayed, and that failed logins emit none.
 */
package com.caltazo.module.rs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.caltazo.UI.RNRSCameraView.RNRSDeviceControl;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.google.gson.Gson;
import com.iot.cyrizo.host.JsBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** The Raysharp status and login modules against the SDK stand-in's devices. */
@RunWith(RobolectricTestRunner.class)
public class RNRSStatusDeviceTest {
    /**
     * A single device entry with one channel; the logins below succeed only when both address and
     * password match it.
     */
    static final String DEVICES = "{\"devices\":[{\"address\":\"192.168.1.20\",\"port\":80,\"user\":\"admin\",\"password\":\"pw1\",\"channels\":1}]}";
    /**
     * A list that tolerates appends while count streams over it.
     */
    private final List<String> out = new CopyOnWriteArrayList<>();
    private JsBridge js;

    @Before
    public void setUp() throws Exception {
        File file = File.createTempFile("rs-devices", ".json");
        Files.writeString(file.toPath(), DEVICES);
        // Points the device layer at this file; tearDown clears it again after each test.
        System.setProperty("cyrizo.rs", file.getPath());
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        Map<String, NativeModule> modules = new HashMap<>();
        for (NativeModule module : new NativeModule[]{new RNRSStatusDevice(context), new RNRSStatusDevicePort(context), new RNRSDeviceControl(context)}) {
            modules.put(module.getName(), module);
        }
        js = new JsBridge(modules, out::add);
    }

    @After
    public void tearDown() {
        System.clearProperty("cyrizo.rs");
    }

    static String login(String address, String password) {
        // Returns a JSON array whose single element is the login object as a string; the address
        // key is literally "ip or id".
        return new Gson().toJson(new String[]{"{\"ip or id\":\"" + address + "\",\"port\":80,\"user\":\"admin\",\"password\":\"" + password + "\"}"});
    }

    private long count(String prefix) {
        // Runs pending main-looper tasks first, so events posted there are in out before counting.
        ShadowLooper.idleMainLooper();
        return out.stream().filter(line -> line.startsWith(prefix)).count();
    }

    @Test
    public void stateDeviceLogsInOnceAndReplaysTheSuccess() throws Exception {
        js.call("RNRSStatusDevice", "getStateDevice", login("192.168.1.20", "pw1"));
        String first = out.get(0);
        // The first output is the immediate callback, carrying a numeric device_id inside an
        // escaped JSON string.
        assertTrue(first, first.matches("callback \\[\"\\{\\\\\"device_id\\\\\":\\d+}\"]"));
        assertEquals(1, count("event rs_connction_callback_init_home \"{\\\"status\\\":\\\"success\\\""));

        js.call("RNRSStatusDevice", "getStateDevice", login("192.168.1.20", "pw1"));
        // A second call with the same settings gives an identical callback at index 2, after the
        // first callback and its event, and the success event is emitted again.
        assertEquals(first, out.get(2));
        assertEquals(2, count("event rs_connction_callback_init_home"));

        // After logoutRsCamera for the address, the next getStateDevice returns a different
        // callback, so the stored login no longer answers.
        js.call("RNRSStatusDevice", "logoutRsCamera", "[\"192.168.1.20\"]");
        js.call("RNRSStatusDevice", "getStateDevice", login("192.168.1.20", "pw1"));
        assertNotEquals(first, out.get(out.size() - 1));
    }

    @Test
    public void failedReloginWithChangedSettingsReplaysNoStaleSuccess() throws Exception {
        js.call("RNRSStatusDevice", "getStateDevice", login("192.168.1.20", "pw1"));
        assertEquals(1, count("event rs_connction_callback_init_home"));
        // tryLogin with a changed password fails, and the later getStateDevice with the same
        // changed settings adds no event, so the earlier success is not replayed.
        js.call("RNRSStatusDevice", "tryLogin", login("192.168.1.20", "pw2"));
        js.call("RNRSStatusDevice", "getStateDevice", login("192.168.1.20", "pw2"));
        assertEquals(1, count("event rs_connction_callback_init_home"));
    }

    @Test
    public void portModuleReportsOnlyASuccessfulLogin() throws Exception {
        // Neither a wrong password nor an unknown address produces any event line.
        js.call("RNRSStatusDevicePort", "getStateDevice", login("192.168.1.20", "wrong"));
        js.call("RNRSStatusDevicePort", "tryLogin", login("192.168.1.99", "pw1"));
        assertEquals(0, count("event"));

        js.call("RNRSStatusDevicePort", "tryLogin", login("192.168.1.20", "pw1"));
        // The port module reports on the rs_connction_callback event rather than the init_home
        // event.
        assertEquals(1, count("event rs_connction_callback \"{\\\"status\\\":\\\"success\\\""));
    }

    @Test
    public void deviceControlEmitsTheLoginState() throws Exception {
        js.call("RNRSDeviceControl", "rsLogin", login("192.168.1.20", "pw1"));
        assertEquals(1, count("event RSStateEvent \"{\\\"status\\\":\\\"success\\\""));
        // A bad password adds no RSStateEvent, so the count stays at 1.
        js.call("RNRSDeviceControl", "rsLogin", login("192.168.1.20", "bad"));
        assertEquals(1, count("event RSStateEvent"));
    }
}
