/*
 * Drives the camera view managers under Robolectric the way the React Native bridge would. Each
 * test creates views by tag, feeds them login JSON or commands, then polls the event lines
 * collected in out. Setup writes a device list to a temp file and names it in a system property
 * before any view exists. tearDown clears that property and resets the shared static device id so
 * tests stay independent.
 */
package com.caltazo.UI.RNRSCameraView;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import android.view.View;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ThemedReactContext;
import com.caltazo.module.rs.RNRSStatusDevice;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.iot.cyrizo.R;
import com.iot.cyrizo.host.JsBridge;
import com.iot.cyrizo.host.MediaStoreFiles;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/** The Raysharp camera views, created and driven through their managers as React Native does. */
@RunWith(RobolectricTestRunner.class)
public class RNRSCameraViewTest {
    /**
     * Two devices share a password. The first has one channel and two records a day apart; the
     * second has no records.
     */
    private static final String DEVICES = "{\"devices\":["
            + "{\"address\":\"192.168.1.30\",\"password\":\"pw\",\"channels\":1,\"records\":["
            + "{\"record id\":1,\"time\":\"2024-05-01 08:00:00\",\"size\":2048,\"type\":1},"
            + "{\"record id\":2,\"time\":\"2024-05-02 09:00:00\",\"size\":4096,\"type\":1}]},"
            + "{\"address\":\"192.168.1.31\",\"password\":\"pw\",\"channels\":1}]}";
    /**
     * Holds the start and end of one day as a JSON array, used as the argument of the list and
     * playback commands. The range covers record 1 but not record 2.
     */
    private static final String DAY = "[\"2024-05-01 00:00:00\", \"2024-05-01 23:59:59\"]";
    /**
     * A copy-on-write list, because events can be appended from background threads while await
     * iterates over it.
     */
    private final List<String> out = new CopyOnWriteArrayList<>();
    private ThemedReactContext context;

    @Before
    public void setUp() throws Exception {
        File file = File.createTempFile("rs-devices", ".json");
        Files.writeString(file.toPath(), DEVICES);
        System.setProperty("cyrizo.rs", file.getPath());
        ReactApplicationContext app = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        context = new ThemedReactContext(app, app);
        // The bridge object is not kept; the tests read only the lines it passes to out::add.
        new JsBridge(Collections.emptyMap(), out::add);
    }

    @After
    public void tearDown() {
        System.clearProperty("cyrizo.rs");
        // device_id is static, so without this reset one test's value would carry into the next.
        RNRSCameraView.device_id = 0;
    }

    static String login(String address, String password) {
        // Login JSON with a fixed port and user; only the address and password vary between tests.
        return "{\"ip or id\":\"" + address + "\",\"port\":80,\"user\":\"admin\",\"password\":\"" + password + "\"}";
    }

    static ReadableArray args(String json) {
        // Commands take a ReadableArray, so JSON text is parsed with Gson and converted by
        // JsBridge.toArray.
        return JsBridge.toArray(JsonParser.parseString(json).getAsJsonArray());
    }

    /** Runs the main looper and background work until an event line holds every text, or fails. */
    String await(String... texts) throws InterruptedException {
        // Runs up to 400 rounds, each giving the main looper 50 ms and then sleeping 25 ms for
        // background threads. That is 20 s of looper time and at least 10 s of real time before
        // the assertion fails.
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            for (String line : out) {
                boolean all = true;
                // A line matches only if it contains every text; when no texts are given, the
                // first line matches.
                for (String text : texts) all &= line.contains(text);
                if (all) return line;
            }
            Thread.sleep(25);
        }
        throw new AssertionError(String.join(" & ", texts) + " not in " + out);
    }

    @Test
    public void liveViewThenTheDaysRecordsThenPlayback() throws Exception {
        RNRSCameraView manager = new RNRSCameraView();
        RSCameraViewWarp view = manager.createView(7, context);
        manager.dataJson(view, login("192.168.1.30", "pw"));
        // First waits for the tag-7 login success carrying real_ip_or_id, then for the first
        // frame.
        await("event MY_EVENT_RS_ON_BUFFER_LISTENER @7", "success", "real_ip_or_id");
        await("event MY_EVENT_RS_ON_BUFFER_LISTENER @7", "network frame arrieved");
        assertEquals(View.INVISIBLE, view.findViewById(R.id.progressBarRsStreamView).getVisibility());

        manager.receiveCommand(view, "GET_LIST_PLAYBACK", args(DAY));
        String list = await("event RS_EVENT_LIST_PLAYBACK @7", "record id");
        // The record list arrives as escaped JSON inside the event line, which is why the
        // backslashes appear. Only record 1 falls inside DAY.
        assertTrue(list, list.contains("\\\"record id\\\":1") && !list.contains("\\\"record id\\\":2"));

        manager.receiveCommand(view, "PLAY_PLAYBACK", args(DAY));
        await("event MY_EVENT_RS_ON_BUFFER_LISTENER @7", "start open stream");

        // Registers MediaStoreFiles under the media store's authority so that picture saves go
        // through it.
        Robolectric.setupContentProvider(MediaStoreFiles.class, "media");
        // The view gets a 64 by 48 size first; without being measured it would be 0 by 0.
        view.measure(View.MeasureSpec.makeMeasureSpec(64, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 64, 48);
        manager.receiveCommand(view, "TAKE_A_PICTURE", args("[]"));
        ShadowLooper.idleMainLooper();
        String[] pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list();
        // Exactly one picture may exist, and its name must carry the screenshot prefix.
        assertTrue(pictures != null && pictures.length == 1 && pictures[0].startsWith("screenshot_cyrizo_icatv2_"));
    }

    @Test
    public void viewPlaysTheHandleTheStatusModuleLoggedIn() throws Exception {
        RNRSStatusDevice status = new RNRSStatusDevice(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        new JsBridge(Collections.singletonMap(status.getName(), status), out::add)
                .call("RNRSStatusDevice", "getStateDevice", new Gson().toJson(new String[]{login("192.168.1.30", "pw")}));
        // Takes the first event line as the status call's reply; joining all its digits gives the
        // device handle.
        String deviceId = out.get(0).replaceAll("\\D", "");
        await("event rs_connction_callback_init_home", "success");

        RNRSCameraView manager = new RNRSCameraView();
        RSCameraViewWarp view = manager.createView(11, context);
        manager.device_id(view, deviceId);
        manager.dataJson(view, login("192.168.1.30", "pw"));
        await("event MY_EVENT_RS_ON_BUFFER_LISTENER @11", "network frame arrieved");
        // The view must not log in by itself, so no tag-11 line may carry real_ip_or_id, the field
        // of a view's own login event.
        assertTrue(out.stream().noneMatch(line -> line.contains("@11") && line.contains("real_ip_or_id")));
        manager.onDropViewInstance(view);
    }

    @Test
    public void twoViewsPlayTheHandlesOfTheirOwnDeviceIds() throws Exception {
        RNRSStatusDevice status = new RNRSStatusDevice(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        JsBridge js = new JsBridge(Collections.singletonMap(status.getName(), status), out::add);
        js.call("RNRSStatusDevice", "getStateDevice", new Gson().toJson(new String[]{login("192.168.1.30", "pw")}));
        js.call("RNRSStatusDevice", "getStateDevice", new Gson().toJson(new String[]{login("192.168.1.31", "pw")}));
        // Keeps only the callback lines, in call order, so ids.get(0) belongs to the first device
        // and ids.get(1) to the second.
        List<String> ids = out.stream().filter(line -> line.startsWith("callback")).map(line -> line.replaceAll("\\D", "")).collect(Collectors.toList());

        RNRSCameraView manager = new RNRSCameraView();
        RSCameraViewWarp first = manager.createView(12, context);
        RSCameraViewWarp second = manager.createView(13, context);
        manager.device_id(first, ids.get(0));
        manager.dataJson(first, login("192.168.1.30", "pw"));
        manager.device_id(second, ids.get(1));
        manager.dataJson(second, login("192.168.1.31", "pw"));
        await("event MY_EVENT_RS_ON_BUFFER_LISTENER @12", "network frame arrieved");
        manager.receiveCommand(first, "GET_LIST_PLAYBACK", args(DAY));
        await("event RS_EVENT_LIST_PLAYBACK @12", "record id");
    }

    @Test
    public void eachViewOfAManagerGetsItsOwnEvents() throws Exception {
        RNRSCameraViewMulti multi = new RNRSCameraViewMulti();
        RSCameraViewMultiWarp multiView = multi.createView(20, context);
        // Each manager also gets a sibling view that receives no data. The waits require events
        // tagged with the view that was fed, 20 or 22.
        multi.createView(21, context);
        multi.setCamerasData(multiView, new Gson().toJson(new String[]{login("192.168.1.30", "pw")}));
        await("event MY_EVENT_RS_MULTI_ON_BUFFER_LISTENER @20", "success");

        RNRSCameraView manager = new RNRSCameraView();
        RSCameraViewWarp view = manager.createView(22, context);
        manager.createView(23, context);
        manager.dataJson(view, login("192.168.1.30", "pw"));
        await("event MY_EVENT_RS_ON_BUFFER_LISTENER @22", "network frame arrieved");
        manager.receiveCommand(view, "GET_LIST_PLAYBACK", args(DAY));
        await("event RS_EVENT_LIST_PLAYBACK @22", "record id");
    }

    @Test
    public void wrongPasswordEndsTheWait() throws Exception {
        RNRSCameraView manager = new RNRSCameraView();
        RSCameraViewWarp view = manager.createView(8, context);
        manager.dataJson(view, login("192.168.1.30", "nope"));
        await("event MY_EVENT_RS_ON_BUFFER_LISTENER @8", "user or password error");
        ShadowLooper.idleMainLooper();
        assertEquals(View.INVISIBLE, view.findViewById(R.id.progressBarRsStreamView).getVisibility());
        // A refused login ends the wait: the progress bar is hidden and no stream is ever opened.
        assertTrue(out.stream().noneMatch(line -> line.contains("open stream")));
    }

    @Test
    public void multiViewLogsInItsCamerasOneAfterAnother() throws Exception {
        RNRSCameraViewMulti manager = new RNRSCameraViewMulti();
        RSCameraViewMultiWarp view = manager.createView(9, context);
        manager.setCamerasData(view, new Gson().toJson(new String[]{
                login("192.168.1.30", "pw"), login("192.168.1.31", "bad"), login("192.168.1.31", "pw")}));
        // Only one second of main-looper time runs, with no await, so all three results must
        // already be in out.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        List<String> statuses = out.stream().filter(line -> line.contains("real_ip_or_id"))
                .map(line -> line.replaceAll(".*status\\\\\":\\\\\"([^\\\\]*).*real_ip_or_id\\\\\":\\\\\"([^\\\\]*).*", "$1 $2"))
                .collect(Collectors.toList());
        // Results come in the order given, and the refused second entry does not stop the third
        // from logging in.
        assertEquals(List.of("success 192.168.1.30", "user or password error 192.168.1.31", "success 192.168.1.31"), statuses);
        // With three cameras, the third player shows, while the fourth slot shows its placeholder
        // and its player is gone.
        assertEquals(View.VISIBLE, view.findViewById(R.id.opglsv_multi_3).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.placeholder_4).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.opglsv_multi_4).getVisibility());
    }

    @Test
    public void multiViewHidesItsProgressAfterAnUnreachableCameraTimesOut() throws Exception {
        RNRSCameraViewMulti manager = new RNRSCameraViewMulti();
        RSCameraViewMultiWarp view = manager.createView(24, context);
        // The first login names an address not in DEVICES. Six seconds of looper time run so its
        // timeout can pass, then the wait is for the second login's refusal.
        manager.setCamerasData(view, new Gson().toJson(new String[]{login("192.168.1.99", "pw"), login("192.168.1.31", "bad")}));
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        await("event MY_EVENT_RS_MULTI_ON_BUFFER_LISTENER @24", "user or password error");
        assertEquals(View.GONE, view.findViewById(R.id.progressBarRsStreamViewMulti).getVisibility());
    }

    @Test
    public void downloadResumesFromWhatIsOnDiskAndRestartsWhenTheRangeIsIgnored() throws Exception {
        // Each byte is i cast to byte, so a chunk written at the wrong offset would make the file
        // differ.
        byte[] video = new byte[6000];
        for (int i = 0; i < video.length; i++) video[i] = (byte) i;
        MockWebServer server = new MockWebServer();
        // each broken body stops after half of it: 3000 bytes
        server.enqueue(new MockResponse().setBody(new Buffer().write(video)).setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        server.enqueue(new MockResponse().setBody(new Buffer().write(video)).setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        // Three requests run in turn. The first has no Range and keeps 3000 bytes. The second asks
        // for bytes=3000- but gets a full 200 body, so the download restarts and again keeps 3000
        // bytes. The third's 206 reply supplies bytes 3000 to 5999, completing all 6000.
        server.enqueue(new MockResponse().setResponseCode(206).setBody(new Buffer().write(video, 3000, 3000)));
        // Port 0 lets the system pick a free loopback port, and server.url includes it.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Robolectric.setupContentProvider(MediaStoreFiles.class, "media");

        RNRSCameraView manager = new RNRSCameraView();
        RSCameraViewWarp view = manager.createView(10, context);
        // Passes, in order, the URL, the CSRF token, the cookie and record id 5, as the header and
        // payload checks below confirm.
        manager.receiveCommand(view, "DOWNLOAD_PLAYBACK", args("[\"" + server.url("/rec/5.mp4") + "\", \"tok\", \"sid=1\", 5]"));
        String done = await("event onDownloadComplete @10", "recordId");
        server.shutdown();

        // The event's JSON object holds the result under key as a string, which is parsed again to
        // read filePath.
        String payload = JsonParser.parseString(done.substring(done.indexOf('{'))).getAsJsonObject().get("key").getAsString();
        assertTrue(payload, payload.startsWith("{\"recordId\":5,") && payload.endsWith(",\"converted\":false}"));
        File saved = new File(JsonParser.parseString(payload).getAsJsonObject().get("filePath").getAsString());
        // The file is saved in a fixed subfolder of the public Downloads directory.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "CYRIZO_ICATV2"), saved.getParentFile());
        RecordedRequest first = server.takeRequest();
        assertEquals("tok", first.getHeader("X-csrftoken"));
        assertEquals("sid=1", first.getHeader("Cookie"));
        // Only the first request starts from zero; both retries ask for everything after the 3000
        // bytes already on disk.
        assertNull(first.getHeader("Range"));
        assertEquals("bytes=3000-", server.takeRequest().getHeader("Range"));
        assertEquals("bytes=3000-", server.takeRequest().getHeader("Range"));
        assertArrayEquals(video, Files.readAllBytes(saved.toPath()));
    }
}
