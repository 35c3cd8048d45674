/*
 * Creates each camera view through its view manager, as React Native would, puts it on screen in a
 * Robolectric activity, and checks the events it sends to JS. setUp writes a device list to a
 * temporary file and names it in a system property. It then resets the support singleton, logs in
 * and fetches one camera, and builds a React context on a live activity plus a JsBridge that adds
 * every output line to out. Tests drive the views through props and receiveCommand, run the main
 * looper with idle so posted callbacks arrive, and read results back from out with lastEvent.
 */
package com.caltazo.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.caltazo.UI.CameraICat.CameraView;
import com.caltazo.UI.CameraICat.FunVideoViewNonPTZ;
import com.caltazo.UI.CameraICatMultipleView.MultipleCameraCustomView;
import com.caltazo.UI.CameraICatMultipleView.RCTCameraMultipleICat;
import com.caltazo.UI.ScopeAlarm.AlertSetPreviewView;
import com.caltazo.UI.ScopeAlarm.RNAlertSetPreview;
import com.cyrizo.funsdkdemo.devices.monitor.ActivityGuideDeviceCamera;
import com.evneBex.funsdk.support.FunPath;
import com.evneBex.funsdk.support.FunSupport;
import com.evneBex.funsdk.support.models.FunDevice;
import com.evneBex.funsdk.support.widget.FunVideoView;
import com.caltazo.module.RNListImageICat;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.google.gson.JsonParser;
import com.iot.cyrizo.R;
import com.iot.cyrizo.host.JsBridge;
import com.lib.FunSDK;
import com.xm.ui.widget.drawgeometry.view.DrawGeometry;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The XM camera views, created through their managers as React Native creates them, on the FunSDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class XmCameraViewsTest {
    /**
     * One account with one online camera. Its files give one video record and two pictures. Its
     * configs give a human-detection rule whose region is a square from 0 to 8192 on both axes,
     * which the alert-region test expects to fill the canvas.
     */
    private static final String DEVICES = """
            {"account": {"user": "ann", "password": "pw"},
             "devices": [{"sn": "CAM1", "name": "Gate", "password": "111", "online": true,
               "files": [{"name": "/idea0/2024-05-01/001/10.00.00-10.05.00[R][@1][0].h264", "begin": "2024-05-01 10:00:00",
                          "end": "2024-05-01 10:05:00", "size": 64},
                         {"name": "/idea0/pic_00001.jpg", "begin": "2024-05-01 11:00:00", "size": 8},
                         {"name": "/idea0/pic_00002.jpg", "begin": "2024-05-01 12:00:00", "size": 8}],
               "configs": {"ChannelHumanRuleLimit": {"dwAreaLine": "0x1f", "dwAreaDirect": "0x3"},
                 "Detect.HumanDetection": {"Enable": true, "ShowTrack": 1, "PedRule": [{"Enable": true, "RuleType": 1,
                   "RuleRegion": {"AlarmDirect": 2, "PtsNum": 4,
                     "Pts": [{"X": 0, "Y": 0}, {"X": 8192, "Y": 0}, {"X": 8192, "Y": 8192}, {"X": 0, "Y": 8192}]}}]}}}]}""";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Every line the bridge emits, in order. Events look like "event <name> @<view tag>
     * <payload>", so the tag passed to createView shows up in each view's events.
     */
    private final List<String> out = new ArrayList<>();
    private ReactApplicationContext reactContext;
    private ThemedReactContext themed;
    private Activity activity;
    private JsBridge js;
    private FunDevice cam;

    @Before
    public void setUp() throws Exception {
        File devices = tmp.newFile("devices.json");
        Files.writeString(devices.toPath(), DEVICES);
        // The path is set before the support layer below is created and logged in.
        System.setProperty("cyrizo.devices", devices.getPath());
        // The singleton is cleared through reflection so getInstance builds a new one here, and
        // the init and login below start with nothing left from an earlier test.
        Field instance = FunSupport.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        Context app = RuntimeEnvironment.getApplication();
        FunSupport.getInstance().init(app);
        FunSupport.getInstance().login("ann", "pw");
        // Login answers through main-looper callbacks, so the device is looked up only after they
        // have run.
        idle();
        cam = FunSupport.getInstance().findDeviceBySn("CAM1");
        FunSDK.DevSetLocalPwd("CAM1", "admin", "111");   // as the JS app's loginDevice leaves it
        reactContext = new ReactApplicationContext(app);
        // The React context is resumed on a real activity so views that need a current activity
        // find one; themed wraps both for createView.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        reactContext.onHostResume(activity);
        themed = new ThemedReactContext(reactContext, activity);
        HashMap<String, NativeModule> modules = new HashMap<>();
        modules.put("RNListImageICat", new RNListImageICat(reactContext));
        // Only RNListImageICat can be reached through js; the view managers are called directly.
        js = new JsBridge(modules, out::add);
    }

    /** On screen, as React Native puts a view it creates. */
    private <T extends View> T shown(T view) {
        // A fixed 800 by 600 size gives the view a real layout, which the alert test needs when it
        // compares vertex positions with the canvas width.
        activity.addContentView(view, new ViewGroup.LayoutParams(800, 600));
        return view;
    }

    private static void idle() {
        // Runs every task posted to the main looper so far; without this, asynchronous answers
        // would not yet be in out when assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static com.facebook.react.bridge.ReadableArray args(String json) {
        // Parses a JSON array text into the ReadableArray that receiveCommand takes, e.g. "[0,
        // \"Gate\"]" gives an int followed by a string.
        return JsBridge.toArray(JsonParser.parseString(json).getAsJsonArray());
    }

    private String lastEvent(String name) {
        for (int i = out.size() - 1; i >= 0; i--) {
            if (out.get(i).startsWith("event " + name + " ")) {
                return out.get(i).substring(("event " + name + " ").length()).replaceFirst("^@\\d+ ", "");
            }
        }
        throw new AssertionError("no event " + name + " in " + out);
    }

    @Test
    public void cameraViewAsksForTheRightPasswordThenPlaysListsAndDownloadsARecord() {
        FunSDK.DevSetLocalPwd("CAM1", "admin", "999");   // neither this nor the view's is the device's
        CameraView manager = new CameraView();
        // Tag 7 makes every event from this view carry @7.
        FunVideoView view = shown(manager.createView(7, themed));
        manager.setPassCamera(view, "998");
        manager.setSerial(view, "CAM1");
        idle();
        // Neither password matches, so playback must not start and the latest login-failure
        // payload is true.
        assertFalse(view.isPlaying());
        assertEquals("{\"key\":true}", lastEvent("MY_EVENT_CAMERA_LOGIN_FAIL"));
        // Setting the right password on the same view and sending the play command start live
        // video without a new view.
        manager.setPassCamera(view, "111");
        manager.receiveCommand(view, "COMMAND_ID_PLAY_MEDIA_REAL", args("[]"));
        idle();
        assertTrue(view.isPlaying());
        assertEquals("{\"key\":\"EVENT_ON_PREPARED\"}", lastEvent("RCTCameraViewEvent"));
        // Checked as an exact line, @7 tag included, because a quality event with false is
        // expected alongside the prepared event.
        assertTrue(out.toString(), out.contains("event MY_EVENT_CAMERA_ON_CHANGER_QUALITY @7 {\"key\":false}"));

        // the file list reaches the view only through the option listener it now registers
        manager.receiveCommand(view, "COMMAND_ID_REQUEST_RECORD_BY_FILE", args("[1, 5, 2024]"));
        idle();
        // The record-list event must be tagged @7 and name the one video file in the device entry;
        // the picture files are not checked here.
        assertTrue(out.toString(), out.stream().anyMatch(l -> l.startsWith("event MY_EVENT_CAMERA_ON_LIST_RECORD @7") && l.contains("10.00.00-10.05.00")));

        manager.receiveCommand(view, "COMMAND_ID_DOWNLOAD_FILE_RECORD", args("[0, \"Gate\"]"));
        idle();
        assertTrue(lastEvent("MY_EVENT_CAMERA_ON_DOWNLOAD_FILE_RECORD"), lastEvent("MY_EVENT_CAMERA_ON_DOWNLOAD_FILE_RECORD").contains("onDeviceFileDownCompleted"));
        // The saved file sits in a folder named by the command's second argument, and its name
        // joins that name with the record's begin time.
        assertTrue(new File(FunPath.PATH_PHOTO_CAPTURE + "/Gate/Gate_20240501_100000.mp4").exists());
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The download also posts a notification with id 0 and the title shown.
        assertEquals("Download success", shadowOf(nm).getNotification(0).extras.getString("android.title"));

        // the same record again: already saved, no download
        manager.receiveCommand(view, "COMMAND_ID_DOWNLOAD_FILE_RECORD", args("[0, \"Gate\"]"));
        // No idle runs before this check, because a record already saved is answered from inside
        // receiveCommand.
        assertTrue(lastEvent("MY_EVENT_CAMERA_ON_DOWNLOAD_FILE_RECORD").contains("file exists"));
    }

    @Test
    public void cameraViewTakesAShortUnknownSerialAndStopsTalkWithoutATalk() {
        CameraView manager = new CameraView();
        FunVideoView view = shown(manager.createView(11, themed));
        manager.setSerial(view, "CAM");   // shorter than four characters, not on the account
        // The unknown serial is reported in a toast that names it, and no exception is thrown.
        assertEquals("Device is not exitsCAM", ShadowToast.getTextOfLatestToast());
        manager.receiveCommand(view, "COMMAND_ID_STOP_TALE_WHEN_BACK", args("[]"));   // leaving: no talk to stop
        // After the stop command the view is still not playing, since nothing ever started.
        assertFalse(view.isPlaying());
    }

    @Test
    public void multipleViewTilesTheCamerasAndReportsTaps() {
        RCTCameraMultipleICat manager = new RCTCameraMultipleICat();
        MultipleCameraCustomView view = shown(manager.createView(8, themed));
        // The password and serial lists pair by position; the second serial is not on the account
        // and has an empty password.
        manager.initDataRN(view, "{\"listPass\": [\"111\", \"\"], \"listDevSn\": [\"CAM1\", \"NOPE\"]}");
        idle();
        ViewGroup grid = view.findViewById(R.id.layout_wrap_multiple_video_view);
        assertEquals(2, grid.getChildCount());   // 2 cameras: a 2 x 2 grid, one live tile
        // The first cell of the grid wraps the first camera's tile.
        FunVideoViewNonPTZ tile = (FunVideoViewNonPTZ) ((ViewGroup) grid.getChildAt(0)).getChildAt(0);
        assertTrue(tile.isPlaying());
        // The prepared and device-state events come through the multi view for the camera that is
        // on the account.
        assertEquals("{\"key\":\"onPrepared\"}", lastEvent("onPrepared"));
        assertTrue(out.toString(), out.contains("event onGetDeviceState \"{\\\"deviceId\\\" : \\\"CAM1\\\", \\\"state\\\" : 1}\""));
        manager.createView(13, themed);   // a second multi view, mounted later
        // The tap is reported with @8, the tag of the view holding the tile, even though a later
        // view tagged 13 now exists.
        tile.performClick();
        assertTrue(out.toString(), out.contains("event onPressItemListener @8 {\"key\":\"CAM1\"}"));
        manager.receiveCommand(view, "CMD_ID_DESTROY", args("[]"));
        // The destroy command stops the tile's playback.
        assertFalse(tile.isPlaying());
    }

    @Test
    public void multipleViewTakesNoDataAndNoCameras() {
        RCTCameraMultipleICat manager = new RCTCameraMultipleICat();
        MultipleCameraCustomView view = shown(manager.createView(12, themed));
        manager.initDataRN(view, null);   // the prop not given
        manager.initDataRN(view, "{\"listPass\": [], \"listDevSn\": []}");   // the user has no cameras
        // Neither a null prop nor empty lists adds a tile or throws.
        assertEquals(0, ((ViewGroup) view.findViewById(R.id.layout_wrap_multiple_video_view)).getChildCount());
    }

    @Test
    public void imageViewLoadsAndSavesADevicePicture() throws Exception {
        // The day's picture list is fetched through the module before the view is given a file
        // name from it.
        js.call("RNListImageICat", "requestDeviceInformation", "[1, 5, 2024, \"CAM1\"]");   // the day's pictures
        idle();
        ImageICat manager = new ImageICat();
        ImageView view = shown(manager.createView(9, themed));
        manager.setSerial(view, "CAM1");
        manager.setNameFile(view, "/idea0/pic_00001.jpg");
        idle();
        // The payload is a JSON string that holds more JSON, hence the two levels of escaping.
        assertEquals("{\"key\":\"{\\\"key\\\" : true}\"}", lastEvent("MY_EVENT_CAMERA_LOAD_IMAGE"));
        manager.receiveCommand(view, "COMMAND_ID_DOWNLOAD_FILE", args("[]"));
        // As with the record download, this event is already in out with no idle.
        assertEquals("{\"key\":\"{\\\"key\\\" : true}\"}", lastEvent("MY_EVENT_CAMERA_DOWNLOAD_IMAGE"));
        // The picture is saved under its bare file name, e.g. "/idea0/pic_00001.jpg" becomes
        // "pic_00001.jpg", without the device folder.
        assertTrue(new File(FunPath.PATH_PHOTO_CAPTURE + "/pic_00001.jpg").exists());
        manager.receiveCommand(view, "COMMAND_ID_REMOVE_FILE", args("[]"));
        // Removing deletes the temporary picture file the view had loaded.
        assertFalse(new File(FunPath.getTempPicPath()).exists());
    }

    @Test
    public void imageViewsIgnoreTheCameraViewsRecordDownload() throws Exception {
        ImageICat unknown = new ImageICat();
        ImageView none = shown(unknown.createView(13, themed));
        // This view gets a serial that is not on the account and no file name, so it must send no
        // load event at all.
        unknown.setSerial(none, "NOPE");   // a device not on the account
        js.call("RNListImageICat", "requestDeviceInformation", "[1, 5, 2024, \"CAM1\"]");
        idle();
        ImageICat second = new ImageICat();
        // Tag 14 is the only view expected to report a loaded image.
        ImageView image = shown(second.createView(14, themed));
        second.setSerial(image, "CAM1");
        second.setNameFile(image, "/idea0/pic_00002.jpg");   // the day's second picture
        idle();
        CameraView camera = new CameraView();
        FunVideoView video = shown(camera.createView(15, themed));
        camera.setSerial(video, "CAM1");
        idle();
        camera.receiveCommand(video, "COMMAND_ID_REQUEST_RECORD_BY_FILE", args("[1, 5, 2024]"));
        idle();
        camera.receiveCommand(video, "COMMAND_ID_DOWNLOAD_FILE_RECORD", args("[0, \"Gate\"]"));   // the record, first of its list
        idle();
        assertTrue(lastEvent("MY_EVENT_CAMERA_ON_DOWNLOAD_FILE_RECORD").contains("onDeviceFileDownCompleted"));
        // Exactly one load-image line in the whole output, from tag 14. Neither the unknown-serial
        // view nor the camera view's finished record download produces another.
        assertEquals(List.of("event MY_EVENT_CAMERA_LOAD_IMAGE @14 {\"key\":\"{\\\"key\\\" : true}\"}"),
                out.stream().filter(l -> l.startsWith("event MY_EVENT_CAMERA_LOAD_IMAGE")).toList());
    }

    @Test
    public void alertRegionIsDrawnChangedSavedAndRestored() {
        RNAlertSetPreview manager = new RNAlertSetPreview();
        AlertSetPreviewView view = shown(manager.createView(10, themed));
        idle();
        // The canvas is looked up before the serial is set, so its vertices come from the
        // configuration read after setSerial.
        DrawGeometry canvas = view.findViewById(R.id.shape_view);
        manager.setSerial(view, "CAM1");
        idle();
        // The rule region's four points. Point 2 lies at 8192 on X, which must land on the
        // canvas's right edge within half a pixel.
        assertEquals(4, canvas.getVertices().size());
        assertEquals(canvas.getWidth(), canvas.getVertices().get(2).x, 0.5f);

        view.findViewById(R.id.btn1).performClick();   // the triangle
        // Picking a shape reports a block change to JS.
        assertEquals("{\"key\":true}", lastEvent("onChangerBlock"));
        manager.receiveCommand(view, "DO_EVENT_SAVE_SUCCESS", args("[]"));
        idle();
        // After the save command, JS is told that the configuration was saved.
        assertEquals("{\"key\":true}", lastEvent("onSaveSuccessConfig"));

        // Stepping back on the canvas alone brings the square back without touching what was
        // saved.
        canvas.retreatToPreviousOperationPoints();
        assertEquals(4, canvas.getVertices().size());
        manager.receiveCommand(view, "DO_EVENT_RESTORE", args("[]"));
        idle();
        assertEquals(3, canvas.getVertices().size());   // the saved triangle, read back from the device
    }

    @Test
    public void cameraScreenShowsTheDeviceLive() {
        // The screen finds the device by the numeric id from setUp's lookup, passed as an extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityGuideDeviceCamera.class)
                .putExtra("FUN_DEVICE_ID", cam.getId());
        Activity screen = Robolectric.buildActivity(ActivityGuideDeviceCamera.class, intent).setup().get();
        // The video view is the first child of the content frame; right after setup it is playing
        // and shows the device's name.
        FunVideoView video = (FunVideoView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(video.isPlaying());
        assertEquals("Gate", video.getTextViewName().getText().toString());
    }
}
