/*
 * Builds every native module that MyAppPackage makes, keys them by their JS names in a JsBridge,
 * and drives them with the calls JS would make, against devices described in a JSON file. setUp
 * writes that file, names it in a system property and clears four support singletons so each test
 * starts logged out. call runs one bridge call and then the main looper, so replies are in out
 * before assertions. Most tests log into the account and a device with loginAndOpen, then check
 * events with lastEvent or read what the device now holds with deviceConfig; polling loops wait
 * for work done off the main thread.
 */
package com.caltazo.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cyrizo.caltazo.MyAppPackage;
import com.cyrizo.cloud.CloudApiServer;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.evneBex.funsdk.support.FunSupport;
import com.evneBex.funsdk.support.utils.DeviceWifiManager;
import com.basic.G;
import com.cyrizo.funsdkdemo.ActivityGuideMedia;
import com.cyrizo.funsdkdemo.devices.monitor.ActivityGuideDeviceCamera;
import com.evneBex.funsdk.support.widget.FunVideoView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iot.cyrizo.host.JsBridge;
import com.manager.account.XMAccountManager;
import com.lib.FunSDK;
import com.manager.db.DevDataCenter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** The XM camera modules, built as MyAppPackage builds them, against the FunSDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class XmCameraTest {
    /**
     * CAM1 is online with a full set of configs and a defaults entry, and CAM2 is offline. CAM3 is
     * online with motion and blind-detect schedules but no PtzLink. NEW1 and NEW2 are not on the
     * account and sit on their own access points; only NEW1 takes smart config.
     */
    private static final String DEVICES = """
            {"account": {"user": "ann", "password": "pw", "token": "tok-ann"},
             "devices": [
              {"sn": "CAM1", "name": "Gate", "password": "111", "online": true, "lan": true, "configs": {
                "Record": {"PacketLength": 60},
                "StorageInfo": [{"Partition": [
                   {"LogicSerialNo": "P0", "TotalSpace": "0x400", "RemainSpace": "0x100"},
                   {"LogicSerialNo": "P1", "TotalSpace": "0x200", "RemainSpace": "0x80"}]}],
                "Detect.MotionDetect": {"Enable": true, "Level": 3, "EventHandler": {"VoiceType": 24, "PtzLink": [],
                   "TimeSection": [["1 00:00:00-24:00:00"],["1 00:00:00-24:00:00"],["1 00:00:00-24:00:00"],
                     ["1 00:00:00-24:00:00"],["1 00:00:00-24:00:00"],["1 00:00:00-24:00:00"],["1 00:00:00-24:00:00"]]}},
                "SystemInfo": {"SerialNo": "CAM1", "SoftWareVersion": "V5.2"},
                "SystemFunction": {"OtherFunction": {"SupportPTZTour": true, "SupportCameraWhiteLight": true}},
                "Camera.Param.[0]": {"PictureFlip": "0x1", "PictureMirror": "0x0"},
                "AVEnc.VideoWidget": [{"ChannelTitle": {"Name": "Gate"}}],
                "Detect.HumanDetection": {"Enable": true, "ShowTrack": 0},
                "Camera.ParamEx": [{"BroadTrends": {"AutoGain": 0, "Gain": 30}}],
                "fVideo.Volume": [{"LeftVolume": 40, "RightVolume": 40}],
                "General.Location.Language": "English",
                "Simplify.Encode": [{"MainFormat": {"Video": {"FPS": 12, "Quality": 3, "Resolution": "3M"}}}],
                "Detect.DetectTrack": {"Enable": 0, "Sensitivity": 1},
                "Camera.WhiteLight": {"WorkMode": "Auto", "MoveTrigLight": {"Level": 3, "Duration": 60}},
                "NetWork.Wifi": {"Auth": "WPA2", "Channel": 6, "Enable": true, "EncrypType": "AES", "Keys": "k", "SSID": "home"},
                "WifiRouteInfo": {"Eth0Status": false, "SignalLevel": 80, "WlanMac": "aa:bb", "WlanStatus": true}},
               "defaults": {"Record": {"PacketLength": 5}},
               "files": [{"name": "/idea0/2024-05-06/001/12.00.00.jpg", "begin": "2024-05-06 12:00:00"}]},
              {"sn": "CAM2", "name": "Yard", "password": "", "online": false},
              {"sn": "CAM3", "name": "Porch", "password": "333", "online": true, "configs": {
                "Detect.MotionDetect": {"Enable": true, "Level": 3, "EventHandler": {"VoiceType": 24,
                   "TimeSection": [["1 20:00:00-24:00:00"],["1 20:00:00-24:00:00"],["1 20:00:00-24:00:00"],
                     ["1 20:00:00-24:00:00"],["1 20:00:00-24:00:00"],["1 20:00:00-24:00:00"],["1 20:00:00-24:00:00"]]}},
                "Detect.BlindDetect": {"Enable": true, "Level": 3, "EventHandler": {
                   "TimeSection": [["1 08:00:00-18:00:00"],["1 08:00:00-18:00:00"],["1 08:00:00-18:00:00"],
                     ["1 08:00:00-18:00:00"],["1 08:00:00-18:00:00"],["1 08:00:00-18:00:00"],["1 08:00:00-18:00:00"]]}}},
               "files": [{"name": "/idea0/2024-05-06/001/18.30.00.jpg", "begin": "2024-05-06 18:30:00"}]},
              {"sn": "NEW1", "mac": "10:20", "password": "", "account": false, "ap": true, "smartConfig": true,
               "configs": {"WifiAP": [{"SSID": "home", "Auth": "WPA2", "RSSI": "-40"}]}},
              {"sn": "NEW2", "mac": "10:21", "password": "", "account": false, "ap": true,
               "configs": {"WifiAP": [{"SSID": "home", "Auth": "WPA2", "RSSI": "-50"}]}}
             ]}""";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Synchronized because lines can come from threads other than the test's, which the polling
     * loops below wait on.
     */
    private final List<String> out = Collections.synchronizedList(new ArrayList<>());
    private JsBridge js;

    @Before
    public void setUp() throws Exception {
        File devices = tmp.newFile("devices.json");
        Files.writeString(devices.toPath(), DEVICES);
        System.setProperty("cyrizo.devices", devices.getPath());
        // a fresh support layer each test, as each app start has
        for (Class<?> c : new Class<?>[]{FunSupport.class, XMAccountManager.class, DevDataCenter.class, DeviceWifiManager.class}) {
            // Each class keeps its instance in a static field named sInstance; setting it to null
            // makes the next getInstance build a new one.
            Field instance = c.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // init runs on the fresh instance before the modules are created, so they are built
        // against the new support layer.
        FunSupport.getInstance().init(RuntimeEnvironment.getApplication());
        ReactApplicationContext reactContext = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        Map<String, NativeModule> modules = new HashMap<>();
        // Modules are keyed by getName, the name the calls below use, such as ControlCamera.
        for (NativeModule m : new MyAppPackage().createNativeModules(reactContext)) {
            modules.put(m.getName(), m);
        }
        js = new JsBridge(modules, out::add);
    }

    /**
     * Runs one call, then every task it posted to the main looper, so replies delivered there are
     * already in out. One test calls js.call directly so that a reply stays pending.
     */
    private void call(String module, String method, String args) throws Exception {
        js.call(module, method, args);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns everything after the event name on the newest matching line. Many payloads are JSON
     * string literals, hence the outer quotes in the expected values.
     */
    private String lastEvent(String name) {
        for (int i = out.size() - 1; i >= 0; i--) {
            if (out.get(i).startsWith("event " + name + " ")) {
                return out.get(i).substring(("event " + name + " ").length());
            }
        }
        throw new AssertionError("no event " + name + " in " + out);
    }

    /**
     * The account login comes first; the device login then gives the serial and its password.
     */
    private void loginAndOpen(String sn, String password) throws Exception {
        call("ControlCamera", "initLogin", "[\"ann\", \"pw\"]");
        call("ControlCamera", "loginDevice", "[\"" + sn + "\", \"" + password + "\"]");
    }

    @Test
    public void accountLoginGivesTheDevicesAndTheirState() throws Exception {
        // After login, the device list reports state 1 for the online camera and 0 for the offline
        // one, matching each entry's online flag.
        call("ControlCamera", "initLogin", "[\"ann\", \"pw\"]");
        call("ControlCamera", "requestGetListDevice", "[]");
        assertTrue(out.toString(), out.contains("event onGetDeviceState \"{\\\"deviceId\\\" : \\\"CAM1\\\", \\\"state\\\" : 1}\""));
        assertTrue(out.toString(), out.contains("event onGetDeviceState \"{\\\"deviceId\\\" : \\\"CAM2\\\", \\\"state\\\" : 0}\""));
        call("ControlCamera", "getStateDevice", "[\"CAM1\"]");
        // The state query answers through a promise, so it is the newest line rather than an
        // event.
        assertEquals("resolve \"STATUS_ONLINE\"", out.get(out.size() - 1));

        // A user the account list does not hold gets an error-code string through the callback.
        call("RNAccountOppfManager", "loginXmAccount", "[\"zed\", \"bad\"]");
        assertTrue(out.toString(), out.contains("callback [\"errCode: -604101\"]"));
    }

    @Test
    public void deviceLoginRefusesAWrongPasswordAndAnOfflineDevice() throws Exception {
        // A wrong device password is refused.
        loginAndOpen("CAM1", "999");
        assertEquals("false", lastEvent("onLoginDevice"));
        // The offline camera is refused even though its empty password matches its entry.
        call("ControlCamera", "loginDevice", "[\"CAM2\", \"\"]");
        assertEquals("false", lastEvent("onLoginDevice"));
        call("ControlCamera", "loginDevice", "[\"CAM1\", \"111\"]");
        assertEquals("true", lastEvent("onLoginDevice"));

        // old password first, then the new one; the device then takes only the new one
        call("ControlCamera", "changerPasswordCamera", "[\"CAM1\", \"111\", \"222\"]");
        assertEquals("true", lastEvent("onModifyPassword"));
        call("ControlCamera", "loginDevice", "[\"CAM1\", \"111\"]");
        assertEquals("false", lastEvent("onLoginDevice"));
        call("ControlCamera", "loginDevice", "[\"CAM1\", \"222\"]");
        assertEquals("true", lastEvent("onLoginDevice"));
    }

    @Test
    public void aSetConfigIsWhatTheNextGetReturns() throws Exception {
        loginAndOpen("CAM1", "111");
        // The record length comes from the Record config's PacketLength of 60.
        call("RNICatConfigRecord", "getRecordConfig", "[\"CAM1\"]");
        assertEquals("\"{\\\"packetLength\\\":60}\"", lastEvent("onDeviceGetConfigRecordParamSuccess"));
        // setRecordAnyMinute takes only the minutes, so it acts on the device that getRecordConfig
        // named just before.
        call("RNICatConfigRecord", "setRecordAnyMinute", "[10]");
        assertEquals("\"true\"", lastEvent("onDeviceSetConfigRecordParamSuccess"));
        call("RNICatConfigRecord", "getRecordConfig", "[\"CAM1\"]");
        // The next get returns the 10 just set.
        assertEquals("\"{\\\"packetLength\\\":10}\"", lastEvent("onDeviceGetConfigRecordParamSuccess"));
    }

    @Test
    public void theGuideOpensTheAccountsFirstCameraWithTheAccountsPassword() throws Exception {
        // The account login fills DevDataCenter with each device's password from its entry.
        call("RNAccountOppfManager", "loginXmAccount", "[\"ann\", \"pw\"]");
        assertEquals("111", DevDataCenter.getInstance().getDevInfo("CAM1").getDevPassword());
        ActivityGuideMedia guide = Robolectric.buildActivity(ActivityGuideMedia.class).setup().get();
        ((ListView) ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 0, 0);
        // The intent started by the click on the guide list's first row is built into the camera
        // screen.
        Activity screen = Robolectric.buildActivity(ActivityGuideDeviceCamera.class, shadowOf(guide).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // After the looper runs, the screen's video is playing, so the stored password was
        // accepted.
        assertTrue(((FunVideoView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).isPlaying());
    }

    @Test
    public void formattingAPartitionRefreshesTheStorage() throws Exception {
        loginAndOpen("CAM1", "111");
        // Free video storage of 256 matches P0's RemainSpace of 0x100.
        call("CameraStorage", "requestDeviceConfig", "[\"CAM1\"]");
        assertTrue(lastEvent("onDeviceGetConfigSuccess"), lastEvent("onDeviceGetConfigSuccess").contains("videoFreeStorage\\\":256"));
        call("CameraStorage", "getStorageInfo", "[\"CAM1\"]");
        // Only the newest line, from the second call, is checked; it shows P0's TotalSpace of
        // 0x400 as 1024.
        call("CameraStorage", "getStorageInfo", "[\"CAM1\"]");
        assertTrue(out.get(out.size() - 1), out.get(out.size() - 1).contains("TotalSpace\\\":\\\"1024"));
        call("CameraStorage", "requestFormatPartition", "[\"CAM1\"]");
        // Formatting reports an OPStorageManager set, and the refreshed get then shows 1024 free,
        // the whole of P0.
        assertEquals("{\"configName\":\"OPStorageManager\"}", lastEvent("onDeviceSetConfigSuccess"));
        assertTrue(lastEvent("onDeviceGetConfigSuccess"), lastEvent("onDeviceGetConfigSuccess").contains("videoFreeStorage\\\":1024"));
    }

    @Test
    public void theCustomSoundIsUploadedInOrderThenChosen() throws Exception {
        loginAndOpen("CAM1", "111");
        call("RNAlarmPresenter", "initFunction", "[]");
        call("RNAlarmPresenter", "getDeviceAlarmDetectConfig", "[\"CAM1\"]");
        // VoiceType starts at 24, from CAM1's motion-detect handler.
        assertTrue(lastEvent("onDeviceCameraDetectMotion"), lastEvent("onDeviceCameraDetectMotion").contains("VoiceType\\\":24"));
        // sound4 is 40000 bytes: two 32 KiB chunks, each acknowledged before the next goes
        call("RNAlarmPresenter", "setTypeAlarmSound", "[550, 553]");
        call("RNAlarmPresenter", "getDeviceAlarmDetectConfig", "[\"CAM1\"]");
        // After the upload, the first argument, 550, is what the device reports as VoiceType.
        assertTrue(lastEvent("onDeviceCameraDetectMotion"), lastEvent("onDeviceCameraDetectMotion").contains("VoiceType\\\":550"));
    }

    @Test
    public void aLanCameraIsFoundAndLoggedInto() throws Exception {
        // CAM1 is the only entry with the lan flag.
        call("RNCameraLanConfig", "searchDeviceByLan", "[]");
        assertTrue(lastEvent("onGetListDeviceInLanListener"), lastEvent("onGetListDeviceInLanListener").contains("CAM1"));
        call("RNCameraLanConfig", "addDevice", "[\"CAM1\"]");
        // The payload is a JSON string that holds the object, so it is parsed and unwrapped with
        // getAsString before comparing. Adding the camera while its password is still set fails
        // with the state shown.
        assertEquals("{\"deviceId\":\"CAM1\",\"state\":-11301}", JsonParser.parseString(lastEvent("onAddDeviceFailRNCameraLanConfig")).getAsString());
        // A camera with no password set: the login goes on to add it to the account.
        File open = tmp.newFile("open.json");
        // A copy of the devices with CAM1's password emptied. The replace hits only CAM1, the one
        // entry with that exact password text.
        Files.writeString(open.toPath(), DEVICES.replace("\"password\": \"111\"", "\"password\": \"\""));
        // The property now points at the copy, and the next addDevice is expected to see the
        // camera without a password.
        System.setProperty("cyrizo.devices", open.getPath());
        call("RNCameraLanConfig", "addDevice", "[\"CAM1\"]");
        assertTrue(out.toString(), lastEvent("RNCameraLanConfigFinish").contains("CAM1"));
    }

    @Test
    public void aDeviceIsSharedWithAnotherAccount() throws Exception {
        // The cloud server knows two accounts, each with its own token.
        JsonObject cloud = JsonParser.parseString("{\"xmUsers\": [{\"account\": \"ann\", \"token\": \"tok-ann\"},"
                + " {\"account\": \"bob\", \"token\": \"tok-bob\"}]}").getAsJsonObject();
        CloudApiServer server = CloudApiServer.start(cloud);
        call("RNAccountOppfManager", "loginXmAccount", "[\"ann\", \"pw\"]");
        // The account login hands that account's token to the JS callback.
        assertTrue(out.toString(), out.contains("callback [\"tok-ann\"]"));
        call("RNShareICat", "initFunction", "[\"CAM1\"]");
        // getDevInfo2 takes the device password and the account to share with.
        call("RNShareICat", "getDevInfo2", "[\"111\", \"bob\"]");
        assertTrue(out.toString(), out.get(out.size() - 1).startsWith("callback [\"{\\\"devInfo\\\""));
        // The share reaches the server off the main thread, so this waits up to 100 times 50 ms,
        // five seconds, for a shares entry.
        for (int i = 0; i < 100 && !server.data().has("shares"); i++) {
            Thread.sleep(50);
        }
        JsonObject share = server.data().getAsJsonArray("shares").get(0).getAsJsonObject();
        // The first share records the device and the target account.
        assertEquals("CAM1", share.get("devId").getAsString());
        assertEquals("bob", share.get("to").getAsString());
    }

    /** What the camera holds under name now, as the FunSDK stand-in answers any caller. */
    private String deviceConfig(String sn, String name) {
        // got is an array so that the lambda can store into it.
        String[] got = {null};
        // The callback stores the reply data as a string, or an empty string when the reply has no
        // data; the access-point test relies on that empty answer.
        int handle = FunSDK.RegUser((msg, ex) -> {
            got[0] = ex.pData == null ? "" : G.ToString(ex.pData);
            return 0;
        });
        // The reply is delivered on the main looper, so the looper runs before got is read;
        // without any reply the method returns null.
        FunSDK.DevGetConfigByJson(handle, sn, name, 4096, -1, 5000, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return got[0];
    }

    @Test
    public void cameraInformationShowsTheDeviceAndFollowsFlipRenameAndHumanDetect() throws Exception {
        loginAndOpen("CAM1", "111");
        call("CameraInformation", "requestDeviceInformation", "[\"CAM1\"]");
        // PictureFlip 0x1 reads as flipped and PictureMirror 0x0 as not mirrored.
        assertEquals("true", lastEvent("onDeviceFlipSuccess"));
        assertEquals("false", lastEvent("onDeviceFlipHorizontalSuccess"));
        assertTrue(lastEvent("onDeviceGetSysInfoSuccess"), lastEvent("onDeviceGetSysInfoSuccess").contains("V5.2"));
        // The channel title comes back with a space on each side of the name.
        assertEquals("\"{\\\"name\\\" : \\\" Gate \\\"}\"", lastEvent("onDeviceGetAVEncVideoSuccess"));
        // ShowTrack 0 reads as false, and setting 1 below turns it true.
        assertEquals("false", lastEvent("onDeviceGetSettingShowAlertHumanDetect"));
        call("CameraInformation", "getSystemInfoDeviceBySn", "[\"CAM1\"]");
        // getSystemInfoDeviceBySn answers through a callback, so its reply is the newest line.
        assertTrue(out.get(out.size() - 1), out.get(out.size() - 1).contains("SerialNo\\\":\\\"CAM1"));

        call("CameraInformation", "setShowAlertHumanDetect", "[1]");
        assertEquals("true", lastEvent("onDeviceGetSettingShowAlertHumanDetect"));
        call("ControlCamera", "setFlip", "[\"CAM1\", 0]");
        call("ControlCamera", "setFlipHorizontal", "[\"CAM1\", 1]");
        // Setting flip to 0 and horizontal flip to 1 inverts both readings.
        assertEquals("false", lastEvent("onDeviceFlipSuccess"));
        assertEquals("true", lastEvent("onDeviceFlipHorizontalSuccess"));
        call("ControlCamera", "changerNameODS", "[\"CAM1\", \"Door\"]");
        // Renaming sets the watermark and is read back as the new channel title.
        assertEquals("true", lastEvent("onDeviceSetWatermarkSuccess"));
        assertEquals("\"{\\\"name\\\" : \\\" Door \\\"}\"", lastEvent("onDeviceGetAVEncVideoSuccess"));
        // The rename also writes a non-empty TitleDot config.
        assertTrue(deviceConfig("CAM1", "TitleDot").length() > 0);
        // a longer name after it: the dot matrix holds the whole new width
        call("ControlCamera", "changerNameODS", "[\"CAM1\", \"Front Door Camera\"]");
        byte[] dot = Base64.getDecoder().decode(
                JsonParser.parseString(deviceConfig("CAM1", "TitleDot").trim()).getAsJsonObject().get("TitleDot").getAsString());
        // The data starts with two shorts. The first, rounded up to whole bytes, times the second
        // must equal the bytes after those four, e.g. 20 and 16 give (20 + 7) / 8 = 3, times 16 =
        // 48 bytes.
        assertEquals((G.ToShort(dot, 0) + 7) / 8 * G.ToShort(dot, 2), dot.length - 4);
    }

    @Test
    public void controlCameraMovesResetsAndOpensTheCamera() throws Exception {
        loginAndOpen("CAM1", "111");
        call("ControlCamera", "turnLeft", "[\"CAM1\"]");
        // turnLeft writes a PTZ command marked as moving; stopTurnLeft marks it not moving.
        assertTrue(deviceConfig("CAM1", "PTZ"), deviceConfig("CAM1", "PTZ").contains("{\"Command\":2,\"Moving\":true}"));
        call("ControlCamera", "stopTurnLeft", "[\"CAM1\"]");
        assertTrue(deviceConfig("CAM1", "PTZ"), deviceConfig("CAM1", "PTZ").contains("\"Moving\":false"));

        call("ControlCamera", "resetDevice", "[\"CAM1\"]");
        // The reset writes an OPMachine reboot, after which the record length is the defaults
        // entry's 5 instead of 60.
        assertTrue(deviceConfig("CAM1", "OPMachine"), deviceConfig("CAM1", "OPMachine").contains("Reboot"));
        call("RNICatConfigRecord", "getRecordConfig", "[\"CAM1\"]");
        assertEquals("\"{\\\"packetLength\\\":5}\"", lastEvent("onDeviceGetConfigRecordParamSuccess"));

        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("home");
        // The phone's Wi-Fi connection is set through Robolectric's WifiManager shadow.
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        call("ControlCamera", "getNameWifiConnect", "[\"CAM1\"]");
        // The reply names the phone's current SSID.
        assertTrue(out.get(out.size() - 1), out.get(out.size() - 1).contains("ssid\\\":\\\"home"));

        call("ControlCamera", "openCameraView", "[\"CAM1\"]");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // openCameraView starts the camera screen and passes the device's numeric id as the
        // FUN_DEVICE_ID extra.
        assertEquals(ActivityGuideDeviceCamera.class.getName(), started.getComponent().getClassName());
        assertEquals(FunSupport.getInstance().findDeviceBySn("CAM1").getId(), started.getIntExtra("FUN_DEVICE_ID", -1));
    }

    @Test
    public void theSimpleConfigsAreReadAndSetBack() throws Exception {
        loginAndOpen("CAM1", "111");
        // The events are registered before initFunction so that the first read is reported.
        call("RNCameraWDR", "registerEvent", "[]");
        call("RNCameraWDR", "initFunction", "[\"CAM1\"]");
        assertTrue(lastEvent("RNCameraWDRonDeviceGetConfigSuccess").contains("AutoGain\\\":0"));
        call("RNCameraWDR", "setWDR", "[1]");
        // Turning WDR on sets AutoGain to 1 and raises Gain from 30 to 50.
        assertTrue(lastEvent("RNCameraWDRonDeviceGetConfigSuccess").contains("AutoGain\\\":1,\\\"Gain\\\":50"));

        call("RNAudioConfig", "initFunction", "[\"CAM1\"]");
        assertEquals("\"{\\\"volume\\\":40}\"", lastEvent("getAudioOutputConfigResult"));
        call("RNAudioConfig", "audioOutputConfigSetVolume", "[70]");
        assertEquals("\"{\\\"volume\\\":70}\"", lastEvent("getAudioOutputConfigResult"));

        call("RNLanguageICat", "initFunction", "[\"CAM1\"]");
        assertEquals("\"{\\\"language\\\":\\\"English\\\"}\"", lastEvent("onListenerLanguage"));
        call("RNLanguageICat", "setLanguageVN", "[]");
        // setLanguageVN takes no argument and is read back as Vietnamese.
        assertEquals("\"{\\\"language\\\":\\\"Vietnamese\\\"}\"", lastEvent("onListenerLanguage"));

        call("RNEncodeConfig", "getConfig", "[\"CAM1\"]");
        // The stored encode config reads as not full rate; after isFullRate(1), the next get reads
        // true.
        assertEquals("\"false\"", lastEvent("onEncodeConfigSimplifyEncode"));
        call("RNEncodeConfig", "isFullRate", "[1]");
        call("RNEncodeConfig", "getConfig", "[\"CAM1\"]");
        assertEquals("\"true\"", lastEvent("onEncodeConfigSimplifyEncode"));
    }

    @Test
    public void aCustomAlarmSoundIsRecordedPlayedAndUploaded() throws Exception {
        loginAndOpen("CAM1", "111");
        call("RNICatCustomSoundAlarm", "initClass", "[\"CAM1\"]");
        call("RNICatCustomSoundAlarm", "startRecord", "[]");
        // Recording runs off the test thread, so this polls for up to five seconds for the stop
        // event carrying "1".
        for (int i = 0; i < 100 && !out.contains("event onStopRecordAlarmCustom \"1\""); i++) {
            Thread.sleep(50);
        }
        AtomicInteger played = new AtomicInteger();
        // Adds up the bytes that each AudioTrack write hands to Robolectric's shadow.
        ShadowAudioTrack.addAudioDataListener((track, audio, format) -> played.addAndGet(audio.length));
        call("RNICatCustomSoundAlarm", "play", "[]");
        for (int i = 0; i < 100 && played.get() < 24000; i++) {
            Thread.sleep(50);
        }
        // Playback writes the whole recorded sound, 24000 bytes.
        assertEquals(24000, played.get());
        call("RNICatCustomSoundAlarm", "upload", "[]");
        assertEquals("\"{\\\"state\\\":1}\"", lastEvent("onUploadFileAlarmCustom"));
        // The device holds the same 24000 bytes, Base64-decoded from the CustomAlarmVoice config.
        assertEquals(24000, Base64.getDecoder().decode(
                JsonParser.parseString(deviceConfig("CAM1", "CustomAlarmVoice").trim()).getAsJsonObject().get("CustomAlarmVoice").getAsString()).length);
        // uploaded again, the whole sound goes again
        call("RNICatCustomSoundAlarm", "upload", "[]");
        // Still 24000 and not 48000, so a second upload replaces the stored sound instead of
        // adding to it.
        assertEquals(24000, Base64.getDecoder().decode(
                JsonParser.parseString(deviceConfig("CAM1", "CustomAlarmVoice").trim()).getAsJsonObject().get("CustomAlarmVoice").getAsString()).length);
    }

    @Test
    public void tourTrackingFollowsStartAndFinish() throws Exception {
        loginAndOpen("CAM1", "111");
        call("RNICatTour", "initFunction", "[\"CAM1\"]");
        // Detect.DetectTrack with Enable 0 reads as not tracking.
        assertEquals("\"{\\\"isDetectTrack\\\":0}\"", lastEvent("onUpdateDetectTrack"));
        call("RNICatTour", "start", "[]");
        // Starting writes a Uart.PTZTour config with the two tour ids shown.
        assertTrue(deviceConfig("CAM1", "Uart.PTZTour"), deviceConfig("CAM1", "Uart.PTZTour").contains("\"Tour\":[{\"Id\":1},{\"Id\":100}]"));
        call("RNICatTour", "getDetectTrack", "[]");
        assertEquals("\"{\\\"isDetectTrack\\\":1}\"", lastEvent("onUpdateDetectTrack"));
        call("RNICatTour", "finish", "[]");
        // Finishing turns tracking back off.
        assertEquals("\"{\\\"isDetectTrack\\\":0}\"", lastEvent("onUpdateDetectTrack"));
    }

    @Test
    public void theLightBulbShowsAndTakesItsSchedule() throws Exception {
        loginAndOpen("CAM1", "111");
        call("RNLightBulb", "initData", "[\"CAM1\"]");
        // The white-light config starts in Auto mode.
        assertTrue(lastEvent("EVENT_ON_DATA"), lastEvent("EVENT_ON_DATA").contains("WorkMode\\\":\\\"Auto"));
        // Timing is the mode, followed by hours and minutes; 6 and 30 are read back as EHour and
        // EMinute, and the last two numbers are not checked here.
        call("RNLightBulb", "setConfigLightBulb", "[\"Timing\", 18, 0, 6, 30, 2, 90]");
        // The set event names the config that was written.
        assertEquals("\"{\\\"Camera.WhiteLight\\\":true}\"", lastEvent("EVENT_ON_SET_DATA"));
        call("RNLightBulb", "initData", "[\"CAM1\"]");
        assertTrue(lastEvent("EVENT_ON_DATA"), lastEvent("EVENT_ON_DATA").contains("Timing"));
        assertTrue(lastEvent("EVENT_ON_DATA"), lastEvent("EVENT_ON_DATA").contains("EHour\\\":6,\\\"EMinute\\\":30"));
    }

    @Test
    public void aCameraOnItsOwnAccessPointIsGivenTheWifi() throws Exception {
        // An empty argument still lists the devices on their own access points, NEW1 among them.
        call("RNListDeviceAPConfig", "initFunction", "[\"\"]");
        assertTrue(lastEvent("onAPDeviceListChanged"), lastEvent("onAPDeviceListChanged").contains("NEW1"));
        // Index 1 picks NEW2, whose Wi-Fi list has RSSI -50; NEW1's list has -40.
        call("RNListDeviceAPConfig", "onFunDeviceClicked", "[1]");
        assertTrue(lastEvent("getWifiArrayConfigResult"), lastEvent("getWifiArrayConfigResult").contains("RSSI\\\":\\\"-50"));
        call("RNListDeviceAPConfig", "onSendWifiToDevice", "[1, \"home\", \"secret\"]");
        assertEquals("\"{\\\"state\\\":true}\"", lastEvent("onChangerWifiSuccess"));
        // Only NEW2 is given the network; NEW1 has no NetWork.Wifi at all, which deviceConfig
        // returns as an empty string.
        assertTrue(deviceConfig("NEW2", "NetWork.Wifi"), deviceConfig("NEW2", "NetWork.Wifi").contains("\"SSID\":\"home\""));
        assertEquals("", deviceConfig("NEW1", "NetWork.Wifi"));
    }

    @Test
    public void smartConfigAnnouncesTheCameraThatJoined() throws Exception {
        call("SmConfigCamera", "onRegisterEverConfig", "[]");
        // NEW1 is reported as joined; it is the only entry with smartConfig set.
        call("SmConfigCamera", "startConfig", "[\"secret\", \"home\", \"123\"]");
        assertTrue(lastEvent("registerOnFunDeviceWiFiConfigListener"),
                lastEvent("registerOnFunDeviceWiFiConfigListener").contains("devSn\\\":\\\"NEW1"));
    }

    @Test
    public void theWifiModulesAndThePictureListShowTheDevice() throws Exception {
        loginAndOpen("CAM1", "111");
        call("RNNetWorkWiFiBean", "registerEvent", "[]");
        call("RNNetWorkWiFiBean", "initFunction", "[\"CAM1\"]");
        // Each module registers its events before initFunction. Both report on the name
        // onDeviceGetConfigSuccess, so each check reads the newest one.
        assertTrue(lastEvent("onDeviceGetConfigSuccess"), lastEvent("onDeviceGetConfigSuccess").contains("SSID\\\":\\\"home"));
        call("RNICatWifiRouteInfo", "registerEvent", "[]");
        call("RNICatWifiRouteInfo", "initFunction", "[\"CAM1\"]");
        assertTrue(lastEvent("onDeviceGetConfigSuccess"), lastEvent("onDeviceGetConfigSuccess").contains("SignalLevel\\\":80"));
        // The date parts come before the serial; the listed picture is CAM1's file.
        call("RNListImageICat", "requestDeviceInformation", "[6, 5, 2024, \"CAM1\"]");
        assertTrue(lastEvent("onDeviceFileListChangedRNListImageICat"),
                lastEvent("onDeviceFileListChangedRNListImageICat").contains("12.00.00.jpg"));
    }

    @Test
    public void aScheduleWithoutPtzLinkIsKeptWhenTheAlarmIsSet() throws Exception {
        // CAM3's motion handler has no PtzLink.
        loginAndOpen("CAM3", "333");
        call("CameraInformation", "requestDeviceInformation", "[\"CAM3\"]");
        call("RNAlarmPresenter", "initFunction", "[]");
        call("RNAlarmPresenter", "getDeviceAlarmDetectConfig", "[\"CAM3\"]");
        call("RNAlarmPresenter", "setDetectMotion", "[1]");
        // Enabling motion detection must write back the motion schedule unchanged.
        assertTrue(deviceConfig("CAM3", "Detect.MotionDetect"),
                deviceConfig("CAM3", "Detect.MotionDetect").contains("\"TimeSection\":[[\"1 20:00:00-24:00:00\"]"));
        // The blind-detect config ends up disabled while its own schedule is kept.
        assertTrue(deviceConfig("CAM3", "Detect.BlindDetect"), deviceConfig("CAM3", "Detect.BlindDetect").contains("\"Enable\":false"));
        assertTrue(deviceConfig("CAM3", "Detect.BlindDetect"),
                deviceConfig("CAM3", "Detect.BlindDetect").contains("\"TimeSection\":[[\"1 08:00:00-18:00:00\"]"));
    }

    @Test
    public void theAlarmSettingsWaitForTheDeviceAndItsConfig() throws Exception {
        // With no device logged in yet, setting the alarm sound must finish without any throw
        // line.
        call("RNAlarmPresenter", "initFunction", "[]");
        call("RNAlarmPresenter", "setTypeAlarmSound", "[550, 553]");
        assertTrue(out.toString(), out.stream().noneMatch(line -> line.startsWith("throw")));
        loginAndOpen("CAM1", "111");
        // switched off before the fetched config has arrived
        js.call("RNAlarmPresenter", "getDeviceAlarmDetectConfig", "[\"CAM1\"]");
        call("RNAlarmPresenter", "setDetectMotion", "[0]");
        // The device still ends up with motion detection disabled.
        assertTrue(deviceConfig("CAM1", "Detect.MotionDetect"), deviceConfig("CAM1", "Detect.MotionDetect").contains("\"Enable\":false"));
    }

    @Test
    public void theSecondCamerasPicturesComeWithoutTheFirsts() throws Exception {
        loginAndOpen("CAM1", "111");
        call("RNListImageICat", "requestDeviceInformation", "[6, 5, 2024, \"CAM1\"]");
        // The second request replaces the list, so it names CAM3's picture and not CAM1's.
        call("RNListImageICat", "requestDeviceInformation", "[6, 5, 2024, \"CAM3\"]");
        String listed = lastEvent("onDeviceFileListChangedRNListImageICat");
        assertTrue(listed, listed.contains("18.30.00.jpg"));
        assertFalse(listed, listed.contains("12.00.00.jpg"));
    }

    @Test
    public void anUnknownSerialIsAnsweredWithoutACrash() throws Exception {
        // GONE is on no device list, and each module is called with it without any login.
        call("RNICatTour", "initFunction", "[\"GONE\"]");
        call("RNShareICat", "shareDev", "[\"GONE\", \"111\", \"bob\"]");
        call("CameraStorage", "requestFormatPartition", "[\"GONE\"]");
        // requestFormatPartition returns false directly.
        assertEquals("return false", out.get(out.size() - 1));
        call("CameraInformation", "getSystemInfoDeviceBySn", "[\"GONE\"]");
        // getSystemInfoDeviceBySn answers with a null callback.
        assertEquals("callback [null]", out.get(out.size() - 1));
        // None of these calls produced a throw line.
        assertTrue(out.toString(), out.stream().noneMatch(line -> line.startsWith("throw")));
    }
}
