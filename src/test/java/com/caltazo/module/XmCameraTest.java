package com.caltazo.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.caltazo.Common.RNAlarmPresenter;
import com.caltazo.module.AccountOppfManager.RNAccountOppfManager;
import com.caltazo.module.RNShareICat.RNShareICat;
import com.cyrizo.cloud.CloudApiServer;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.evneBex.funsdk.support.FunSupport;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iot.cyrizo.host.JsBridge;
import com.manager.account.XMAccountManager;
import com.manager.db.DevDataCenter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The XM camera modules, built as MyAppPackage builds them, against the FunSDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class XmCameraTest {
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
                     ["1 00:00:00-24:00:00"],["1 00:00:00-24:00:00"],["1 00:00:00-24:00:00"],["1 00:00:00-24:00:00"]]}}}},
              {"sn": "CAM2", "name": "Yard", "password": "", "online": false}
             ]}""";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final List<String> out = new ArrayList<>();
    private JsBridge js;

    @Before
    public void setUp() throws Exception {
        File devices = tmp.newFile("devices.json");
        Files.writeString(devices.toPath(), DEVICES);
        System.setProperty("cyrizo.devices", devices.getPath());
        // a fresh support layer each test, as each app start has
        for (Class<?> c : new Class<?>[]{FunSupport.class, XMAccountManager.class, DevDataCenter.class}) {
            Field instance = c.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        ReactApplicationContext reactContext = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        Map<String, NativeModule> modules = new HashMap<>();
        for (NativeModule m : new NativeModule[]{new ControlCamera(reactContext), new CameraStorage(reactContext),
                new RNICatConfigRecord(reactContext), new RNAlarmPresenter(reactContext),
                new RNCameraLanConfig(reactContext), new RNShareICat(reactContext), new RNAccountOppfManager(reactContext)}) {
            modules.put(m.getName(), m);
        }
        js = new JsBridge(modules, out::add);
    }

    private void call(String module, String method, String args) throws Exception {
        js.call(module, method, args);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String lastEvent(String name) {
        for (int i = out.size() - 1; i >= 0; i--) {
            if (out.get(i).startsWith("event " + name + " ")) {
                return out.get(i).substring(("event " + name + " ").length());
            }
        }
        throw new AssertionError("no event " + name + " in " + out);
    }

    private void loginAndOpen(String sn, String password) throws Exception {
        call("ControlCamera", "initLogin", "[\"ann\", \"pw\"]");
        call("ControlCamera", "loginDevice", "[\"" + sn + "\", \"" + password + "\"]");
    }

    @Test
    public void accountLoginGivesTheDevicesAndTheirState() throws Exception {
        call("ControlCamera", "initLogin", "[\"ann\", \"pw\"]");
        call("ControlCamera", "requestGetListDevice", "[]");
        assertTrue(out.toString(), out.contains("event onGetDeviceState \"{\\\"deviceId\\\" : \\\"CAM1\\\", \\\"state\\\" : 1}\""));
        assertTrue(out.toString(), out.contains("event onGetDeviceState \"{\\\"deviceId\\\" : \\\"CAM2\\\", \\\"state\\\" : 0}\""));
        call("ControlCamera", "getStateDevice", "[\"CAM1\"]");
        assertEquals("resolve \"STATUS_ONLINE\"", out.get(out.size() - 1));

        call("RNAccountOppfManager", "loginXmAccount", "[\"zed\", \"bad\"]");
        assertTrue(out.toString(), out.contains("callback [\"errCode: -604101\"]"));
    }

    @Test
    public void deviceLoginRefusesAWrongPasswordAndAnOfflineDevice() throws Exception {
        loginAndOpen("CAM1", "999");
        assertEquals("false", lastEvent("onLoginDevice"));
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
        call("RNICatConfigRecord", "getRecordConfig", "[\"CAM1\"]");
        assertEquals("\"{\\\"packetLength\\\":60}\"", lastEvent("onDeviceGetConfigRecordParamSuccess"));
        call("RNICatConfigRecord", "setRecordAnyMinute", "[10]");
        assertEquals("\"true\"", lastEvent("onDeviceSetConfigRecordParamSuccess"));
        call("RNICatConfigRecord", "getRecordConfig", "[\"CAM1\"]");
        assertEquals("\"{\\\"packetLength\\\":10}\"", lastEvent("onDeviceGetConfigRecordParamSuccess"));
    }

    @Test
    public void formattingAPartitionRefreshesTheStorage() throws Exception {
        loginAndOpen("CAM1", "111");
        call("CameraStorage", "requestDeviceConfig", "[\"CAM1\"]");
        assertTrue(lastEvent("onDeviceGetConfigSuccess"), lastEvent("onDeviceGetConfigSuccess").contains("videoFreeStorage\\\":256"));
        call("CameraStorage", "requestFormatPartition", "[\"CAM1\"]");
        assertEquals("{\"configName\":\"OPStorageManager\"}", lastEvent("onDeviceSetConfigSuccess"));
        assertTrue(lastEvent("onDeviceGetConfigSuccess"), lastEvent("onDeviceGetConfigSuccess").contains("videoFreeStorage\\\":1024"));
    }

    @Test
    public void theCustomSoundIsUploadedInOrderThenChosen() throws Exception {
        loginAndOpen("CAM1", "111");
        call("RNAlarmPresenter", "initFunction", "[]");
        call("RNAlarmPresenter", "getDeviceAlarmDetectConfig", "[\"CAM1\"]");
        assertTrue(lastEvent("onDeviceCameraDetectMotion"), lastEvent("onDeviceCameraDetectMotion").contains("VoiceType\\\":24"));
        // sound4 is 40000 bytes: two 32 KiB chunks, each acknowledged before the next goes
        call("RNAlarmPresenter", "setTypeAlarmSound", "[550, 553]");
        call("RNAlarmPresenter", "getDeviceAlarmDetectConfig", "[\"CAM1\"]");
        assertTrue(lastEvent("onDeviceCameraDetectMotion"), lastEvent("onDeviceCameraDetectMotion").contains("VoiceType\\\":550"));
    }

    @Test
    public void aLanCameraIsFoundAndLoggedInto() throws Exception {
        call("RNCameraLanConfig", "searchDeviceByLan", "[]");
        assertTrue(lastEvent("onGetListDeviceInLanListener"), lastEvent("onGetListDeviceInLanListener").contains("CAM1"));
        call("RNCameraLanConfig", "addDevice", "[\"CAM1\"]");
        assertEquals("{\"deviceId\":\"CAM1\",\"state\":-11301}", JsonParser.parseString(lastEvent("onAddDeviceFailRNCameraLanConfig")).getAsString());
    }

    @Test
    public void aDeviceIsSharedWithAnotherAccount() throws Exception {
        JsonObject cloud = JsonParser.parseString("{\"xmUsers\": [{\"account\": \"ann\", \"token\": \"tok-ann\"},"
                + " {\"account\": \"bob\", \"token\": \"tok-bob\"}]}").getAsJsonObject();
        CloudApiServer server = CloudApiServer.start(cloud);
        call("RNAccountOppfManager", "loginXmAccount", "[\"ann\", \"pw\"]");
        assertTrue(out.toString(), out.contains("callback [\"tok-ann\"]"));
        call("RNShareICat", "initFunction", "[\"CAM1\"]");
        call("RNShareICat", "shareDev", "[\"CAM1\", \"111\", \"bob\"]");
        for (int i = 0; i < 100 && !server.data().has("shares"); i++) {
            Thread.sleep(50);
        }
        JsonObject share = server.data().getAsJsonArray("shares").get(0).getAsJsonObject();
        assertEquals("CAM1", share.get("devId").getAsString());
        assertEquals("bob", share.get("to").getAsString());
    }
}
