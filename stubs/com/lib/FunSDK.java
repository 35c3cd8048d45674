// Stand-in for the XM FunSDK (native vendor SDK: XM cloud account and cameras). It plays the
// account and the cameras described by the JSON file that the cyrizo.devices setting names:
//   {"account": {"user", "password", "token"},
//    "areaCodes": [{"head", "remark", "def", "rule"}],
//    "devices": [{"sn", "name", "password", "user", "type", "online", "lan", "ap", "smartConfig",
//                 "mac", "ip", "configs": {name: value}, "files": [{"name", "begin", "end", "size"}]}]}
// Each request is answered later on the main looper with the message id and MsgContent the SDK
// gives (arg1 >= 0 success, < 0 an error code). What is set is kept and returned by the next get;
// accounts registered during the run are kept beside the file's account.
package com.lib;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.basic.G;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lib.sdk.struct.SDBDeviceInfo;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FunSDK {

    // Error codes the devices and the account give.
    public static final int ERR_PASSWORD = -11301;
    public static final int ERR_OFFLINE = -10005;
    public static final int ERR_NO_DEVICE = -10003;
    public static final int ERR_ACCOUNT = -604101;
    public static final int ERR_ORDER = -100000;

    private static final Map<Integer, IFunSDKResult> sUsers = new HashMap<>();
    private static int sNextHandle = 1;
    private static int sNotifyHandle;
    private static String sLoadedFrom;
    private static JsonObject sData = new JsonObject();
    private static final Map<String, String[]> sLocal = new HashMap<>();   // sn -> user, password
    private static final Map<String, String> sTokens = new HashMap<>();
    private static final Map<String, java.io.ByteArrayOutputStream> sUploads = new HashMap<>();
    private static String sApSsid;
    private static String sApSn;   // the access-point camera the app last addressed
    private static final Map<String, String> sRegistered = new HashMap<>();   // registered here: user -> password

    // ---- handles ----

    public static synchronized int GetId(int hUser, IFunSDKResult result) {
        if (hUser != 0 && sUsers.get(hUser) == result) {
            return hUser;
        }
        return RegUser(result);
    }

    public static synchronized int RegUser(IFunSDKResult result) {
        int handle = sNextHandle++;
        sUsers.put(handle, result);
        return handle;
    }

    public static synchronized void UnRegUser(int hUser) {
        sUsers.remove(hUser);
    }

    /** Where the SDK's own notices go (a camera that joined Wi-Fi by smart config). */
    public static synchronized void SysSetNotifyHandle(int hUser) {
        sNotifyHandle = hUser;
    }

    // ---- account ----

    /** Logs into the XM account; the reply (5000) carries the account's devices as JSON. */
    public static int SysGetDevList(int hUser, String user, String pwd, int seq) {
        JsonObject account = data().has("account") ? data().getAsJsonObject("account") : new JsonObject();
        boolean ok = user != null && user.equals(str(account, "user")) && pwd != null && pwd.equals(str(account, "password"));
        if (!ok && pwd != null && pwd.equals(sRegistered.get(user))) {
            return reply(hUser, 5000, 0, user, seq, "{\"token\":\"\",\"devices\":[]}");
        }
        if (!ok) {
            return reply(hUser, 5000, ERR_ACCOUNT, "", seq, null);
        }
        JsonObject out = new JsonObject();
        out.addProperty("token", str(account, "token"));
        JsonArray list = new JsonArray();
        for (JsonObject dev : devices()) {
            if (!dev.has("account") || dev.get("account").getAsBoolean()) {
                // The account's devices come with their login, which the SDK keeps as a stored one.
                JsonObject s = summary(dev);
                s.addProperty("user", dev.has("user") ? str(dev, "user") : "admin");
                s.addProperty("password", str(dev, "password"));
                synchronized (FunSDK.class) {
                    sLocal.putIfAbsent(str(dev, "sn"), new String[]{str(s, "user"), str(s, "password")});
                }
                list.add(s);
            }
        }
        out.add("devices", list);
        return reply(hUser, 5000, list.size(), user, seq, out.toString());
    }

    /** Registers an account with no devices (5010); a taken user name is refused. */
    public static int SysRegUserToXM(int hUser, String user, String pwd, int seq) {
        if (user == null || user.isEmpty() || accountPassword(user) != null) {
            return reply(hUser, 5010, ERR_ACCOUNT, user, seq, null);
        }
        sRegistered.put(user, pwd);
        return reply(hUser, 5010, 0, user, seq, null);
    }

    /** Changes an account's password (5011) when the old one is right. */
    public static int SysPsw_Change(int hUser, String user, String oldPwd, String newPwd, int seq) {
        String pwd = accountPassword(user);
        if (pwd == null || !pwd.equals(oldPwd)) {
            return reply(hUser, 5011, ERR_ACCOUNT, user, seq, null);
        }
        JsonObject account = data().getAsJsonObject("account");
        if (account != null && user.equals(str(account, "user"))) {
            account.addProperty("password", newPwd);
        } else {
            sRegistered.put(user, newPwd);
        }
        return reply(hUser, 5011, 0, user, seq, null);
    }

    /** Asks for a password reset mail to the account (5012); an unknown account is refused. */
    public static int SysFindPwd(int hUser, String user, int seq) {
        return reply(hUser, 5012, accountPassword(user) == null ? ERR_ACCOUNT : 0, user, seq, null);
    }

    private static String accountPassword(String user) {
        JsonObject account = data().has("account") ? data().getAsJsonObject("account") : new JsonObject();
        return user != null && user.equals(str(account, "user")) ? str(account, "password") : sRegistered.get(user);
    }

    /** State of one device (5009): arg1 1 online, 0 offline. */
    public static int SysGetDevState(int hUser, String sn, int seq) {
        JsonObject dev = device(sn);
        if (dev == null) {
            return reply(hUser, 5009, ERR_NO_DEVICE, sn, seq, null);
        }
        return reply(hUser, 5009, online(dev) ? 1 : 0, sn, seq, null);
    }

    /** Cameras that answer a search on the local network (5015). */
    public static int DevSearchDevice(int hUser, int timeout, int seq) {
        JsonArray list = new JsonArray();
        for (JsonObject dev : devices()) {
            if (dev.has("lan") && dev.get("lan").getAsBoolean() && online(dev)) {
                list.add(summary(dev));
            }
        }
        return reply(hUser, 5015, list.size(), "", seq, list.toString());
    }

    /** Cameras that offer their own access point for set-up (5016). */
    public static int DevSearchAPDevice(int hUser, int seq) {
        JsonArray list = new JsonArray();
        for (JsonObject dev : devices()) {
            if (dev.has("ap") && dev.get("ap").getAsBoolean()) {
                list.add(summary(dev));
            }
        }
        return reply(hUser, 5016, list.size(), "", seq, list.toString());
    }

    /** Adds a device to the logged-in account (5004). */
    public static int SysAddDevice(int hUser, String sn, int seq) {
        JsonObject dev = device(sn);
        if (dev == null) {
            return reply(hUser, 5004, ERR_NO_DEVICE, sn, seq, null);
        }
        dev.addProperty("account", true);
        return reply(hUser, 5004, 1, sn, seq, summary(dev).toString());
    }

    /** Removes a device from the account (5005). */
    public static int SysDeleteDev(int hUser, String sn, int seq) {
        JsonObject dev = device(sn);
        if (dev == null) {
            return reply(hUser, 5005, ERR_NO_DEVICE, sn, seq, null);
        }
        dev.addProperty("account", false);
        return reply(hUser, 5005, 1, sn, seq, null);
    }

    /** The phone area codes the account server supports (5081): the list as JSON in str. */
    public static int SysGetPhoneSupportAreaCode(int hUser, int seq) {
        JsonArray codes = data().has("areaCodes") ? data().getAsJsonArray("areaCodes") : new JsonArray();
        return reply(hUser, 5081, codes.size(), codes.toString(), seq, null);
    }

    // ---- local password store and data center ----

    public static synchronized void DevSetLocalPwd(String sn, String user, String pwd) {
        sLocal.put(sn, new String[]{user, pwd});
    }

    public static synchronized String DevGetLocalPwd(String sn) {
        String[] local = sLocal.get(sn);
        return local == null ? "" : local[1];
    }

    public static synchronized String DevGetLocalUserName(String sn) {
        String[] local = sLocal.get(sn);
        return local == null ? "admin" : local[0];
    }

    public static synchronized void DevSetDevInfoToLocal(String sn, String user, String pwd, String token) {
        sLocal.put(sn, new String[]{user, pwd});
        if (token != null && !token.isEmpty()) {
            sTokens.put(sn, token);
        }
    }

    public static synchronized int DevSetLocalEncToken(String sn, String token) {
        sTokens.put(sn, token);
        return 0;
    }

    public static synchronized String DevGetLocalEncToken(String sn) {
        String token = sTokens.get(sn);
        return token == null ? "" : token;
    }

    /** Registers a device record (SDBDeviceInfo bytes) with the SDK's local store. */
    public static int AddDevInfoToDataCenter(byte[] info, int a, int b, String c) {
        SDBDeviceInfo dev = new SDBDeviceInfo();
        if (G.BytesToObj(dev, info) < 0) {
            return -1;
        }
        String sn = G.ToString(dev.st_0_Devmac);
        synchronized (FunSDK.class) {
            if (!sLocal.containsKey(sn)) {
                sLocal.put(sn, new String[]{G.ToString(dev.st_4_loginName), G.ToString(dev.st_5_loginPsw)});
            }
        }
        return 0;
    }

    /** The SDK's text for a key: this build has no translations, so the key itself. */
    public static String TS(String key) {
        return key;
    }

    // ---- device requests ----

    /** Logs into a device with the locally stored password (5101). */
    public static int DevLogin(int hUser, String sn, int seq) {
        int err = check(sn);
        return reply(hUser, 5101, err < 0 ? err : 1, sn, seq, null);
    }

    /** Plays a device's video on view (5501): refused as a login is (offline, wrong stored password). */
    public static int MediaRealPlay(int hUser, String sn, int ch, int stream, Object view, int seq) {
        return reply(hUser, 5501, check(sn), sn, seq, null);
    }

    /**
     * Plays a device's recordings between two times (seconds, as ToTimeType gives) on view (5501):
     * refused as MediaRealPlay is, or with -11406 when no recording lies in that range.
     */
    public static int MediaNetRecordPlayByTime(int hUser, String sn, int ch, int begin, int end, Object view, int seq) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String from = format.format(begin * 1000L);
        String to = format.format(end * 1000L);
        int err = check(sn);
        if (err >= 0) {
            err = -11406;
            for (JsonElement e : files(sn)) {
                JsonObject f = e.getAsJsonObject();
                String fileEnd = f.has("end") ? str(f, "end") : str(f, "begin");
                if (!str(f, "name").endsWith(".jpg") && str(f, "begin").compareTo(to) <= 0 && fileEnd.compareTo(from) >= 0) {
                    err = 0;
                }
            }
        }
        return reply(hUser, 5501, err, sn, seq, null);
    }

    /** Plays one recording of a device on view (5501): refused as MediaRealPlay is, or with -11406 when the device has no such file. */
    public static int MediaNetRecordPlay(int hUser, String sn, String fileName, Object view, int seq) {
        int err = check(sn);
        if (err >= 0 && file(sn, fileName) == null) {
            err = -11406;
        }
        return reply(hUser, 5501, err, sn, seq, null);
    }

    public static int DevGetConfigByJson(int hUser, String sn, String name, int len, int ch, int timeout, int seq) {
        int err = check(sn);
        if (err < 0) {
            return reply(hUser, 5128, err, name, seq, null);
        }
        JsonElement value = configs(sn).get(name);
        if (value == null) {
            return reply(hUser, 5128, -11406, name, seq, null);
        }
        return reply(hUser, 5128, 1, name, seq, wrap(name, value));
    }

    public static int DevSetConfigByJson(int hUser, String sn, String name, String json, int ch, int timeout, int seq) {
        int err = check(sn);
        if (err >= 0) {
            err = set(sn, name, json);
        }
        return reply(hUser, 5129, err < 0 ? err : 1, name, seq, null);
    }

    /** A command: with data it sets (and answers with what is kept), without it queries. */
    public static int DevCmdGeneral(int hUser, String sn, int cmd, String name, int len, int timeout, byte[] data, int ch, int seq) {
        JsonObject dev = device(sn);
        if (dev == null) {
            dev = deviceByMac(sn);
        }
        int err = dev == null ? ERR_NO_DEVICE : check(str(dev, "sn"));
        if (err < 0) {
            return reply(hUser, 5131, err, name, seq, null);
        }
        sn = str(dev, "sn");
        if (dev.has("ap") && dev.get("ap").getAsBoolean()) {
            sApSn = sn;
        }
        if (data != null && data.length > 0) {
            err = set(sn, name, G.ToString(data));
            if (err < 0) {
                return reply(hUser, 5131, err, name, seq, null);
            }
        }
        JsonElement value = configs(sn).get(name);
        return reply(hUser, 5131, 1, name, seq, value == null ? null : wrap(name, value));
    }

    /** Moves the camera (cmd 0 up, 1 down, 2 left, 3 right) or stops it; kept as its "PTZ" state. */
    public static int DevPTZControl(int hUser, String sn, int ch, int cmd, int stop, int speed, int seq) {
        int err = check(sn);
        if (err >= 0) {
            JsonObject ptz = new JsonObject();
            ptz.addProperty("Command", cmd);
            ptz.addProperty("Moving", stop == 0);
            configs(sn).add("PTZ", ptz);
        }
        return reply(hUser, 5106, err < 0 ? err : 1, "PTZ", seq, null);
    }

    /** Stores the OSD title dot matrix (SDK_TitleDot bytes). */
    public static int DevSetTitleDot(int hUser, String sn, byte[] dot, int ch, int seq) {
        int err = check(sn);
        if (err >= 0) {
            configs(sn).addProperty("TitleDot", Base64.getEncoder().encodeToString(dot));
        }
        return reply(hUser, 5129, err < 0 ? err : 1, "TitleDot", seq, null);
    }

    /** Files of a day (5107): arg1 = count, pData = the files (name, begin, end, size) as JSON. */
    public static int DevFindFile(int hUser, String sn, int fileType, String begin, String end, int seq) {
        int err = check(sn);
        if (err < 0) {
            return reply(hUser, 5107, err, sn, seq, null);
        }
        JsonArray found = new JsonArray();
        for (JsonElement e : files(sn)) {
            JsonObject f = e.getAsJsonObject();
            boolean picture = str(f, "name").endsWith(".jpg");
            String fb = str(f, "begin");
            if (picture == (fileType == 10) && fb.compareTo(begin) >= 0 && fb.compareTo(end) <= 0) {
                found.add(f);
            }
        }
        return reply(hUser, 5107, found.size(), sn, seq, found.toString());
    }

    /** Downloads a device file to path: start (5116), progress (5117), done (5118). */
    public static int DevDowonLoadByFile(int hUser, String sn, String fileName, String path, int seq) {
        int err = check(sn);
        if (err < 0) {
            return reply(hUser, 5116, err, path, seq, null);
        }
        JsonObject file = file(sn, fileName);
        if (file == null) {
            return reply(hUser, 5116, -11406, path, seq, null);
        }
        int size = file.has("size") ? file.get("size").getAsInt() : 16;
        try {
            java.io.File out = new java.io.File(path);
            if (out.getParentFile() != null) {
                out.getParentFile().mkdirs();
            }
            Files.write(out.toPath(), new byte[size]);
        } catch (java.io.IOException e) {
            return reply(hUser, 5116, -1, path, seq, null);
        }
        reply(hUser, 5116, size, path, seq, null);
        reply(hUser, 5117, 100, path, seq, null);
        return reply(hUser, 5118, 1, path, seq, null);
    }

    // ---- file upload ----

    public static int DevStartFileTransfer(int hUser, String sn, String json, int timeout, int seq) {
        int err = check(sn);
        if (err >= 0) {
            synchronized (FunSDK.class) {
                sUploads.put(sn, new java.io.ByteArrayOutputStream());
            }
        }
        return reply(hUser, 5152, err < 0 ? err : 1, sn, seq, null);
    }

    /**
     * One chunk of the upload. seq is how many bytes have been sent with this chunk (-1 with the
     * last one); a chunk that does not follow the bytes already received is refused.
     */
    public static int DevFileDataTransfer(int hUser, String sn, byte[] data, int end, int timeout, int seq) {
        java.io.ByteArrayOutputStream upload;
        synchronized (FunSDK.class) {
            upload = sUploads.get(sn);
        }
        if (upload == null) {
            return reply(hUser, 5153, ERR_ORDER, sn, seq, null);
        }
        upload.write(data, 0, data.length);
        if (end == 0 && seq != upload.size()) {
            synchronized (FunSDK.class) {
                sUploads.remove(sn);
            }
            return reply(hUser, 5153, ERR_ORDER, sn, seq, null);
        }
        if (end == 1) {
            configs(sn).addProperty("CustomAlarmVoice", Base64.getEncoder().encodeToString(upload.toByteArray()));
        }
        return reply(hUser, 5153, 1, sn, seq, null);
    }

    // ---- Wi-Fi set-up ----

    /** Sends the Wi-Fi to the camera whose access point the app last addressed; done is 5127 arg1 1. */
    public static int DevStartWifiConfigByAPLogin(int hUser, String ip, String ssid, String pwd, int timeout) {
        JsonObject dev = sApSn == null ? null : device(sApSn);
        if (dev != null && dev.has("ap") && dev.get("ap").getAsBoolean()) {
            join(dev, ssid);
            return reply(hUser, 5127, 1, str(dev, "sn"), 0, null);
        }
        return reply(hUser, 5127, ERR_NO_DEVICE, "", 0, null);
    }

    public static synchronized void DevStopWifiConfig() {
        sApSsid = null;
    }

    /** Smart config: each camera waiting for it joins ssid and is announced (5120) to the notice handle. */
    public static int DevStartSmartConfig(String ssid, String pwd) {
        sApSsid = ssid;
        int n = 0;
        for (JsonObject dev : devices()) {
            if (dev.has("smartConfig") && dev.get("smartConfig").getAsBoolean()) {
                dev.addProperty("smartConfig", false);
                join(dev, ssid);
                reply(sNotifyHandle, 5120, 1, str(dev, "sn"), 0, summary(dev).toString());
                n++;
            }
        }
        return n;
    }

    // ---- push, share, abilities ----

    public static int MpsLinkDevice(int hUser, String sn, String user, String pwd, int seq) {
        int err = check(sn);
        if (err >= 0) {
            configs(sn).addProperty("PushLinked", true);
        }
        return reply(hUser, 6000, err < 0 ? err : 1, sn, seq, null);
    }

    public static int MpsUnLinkDevice(int hUser, String sn, int seq) {
        if (device(sn) != null) {
            configs(sn).addProperty("PushLinked", false);
        }
        return reply(hUser, 6001, 1, sn, seq, null);
    }

    /** Opens (5110) or closes (5111) the device's speaker to the phone's voice; kept as its "Talking" state. */
    public static int DevStarTalk(int hUser, String sn, int ch, int seq) {
        return talk(hUser, 5110, sn, true, seq);
    }

    public static int DevStopTalk(int hUser, String sn, int seq) {
        return talk(hUser, 5111, sn, false, seq);
    }

    private static int talk(int hUser, int what, String sn, boolean talking, int seq) {
        int err = check(sn);
        if (err >= 0) {
            configs(sn).addProperty("Talking", talking);
        }
        return reply(hUser, what, err < 0 ? err : 1, sn, seq, null);
    }

    /** The share text of a device: its id, user, password and type, encoded. */
    public static String EncDevInfo(String sn, String user, String pwd, int type) {
        String plain = sn + "," + user + "," + pwd + "," + type;
        return Base64.getEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8));
    }

    public static int ShareDevVideo(int hUser, String sn, String info, int seq) {
        return device(sn) == null ? ERR_NO_DEVICE : 0;
    }

    /** 1 when the device's SystemFunction says path ("Group/Item") is supported, else 0. */
    public static int GetDevAbility(String sn, String path) {
        JsonElement fn = device(sn) == null ? null : configs(sn).get("SystemFunction");
        String[] parts = path.split("/");
        if (fn == null || !fn.isJsonObject() || parts.length != 2 || !fn.getAsJsonObject().has(parts[0])) {
            return 0;
        }
        JsonElement v = fn.getAsJsonObject().getAsJsonObject(parts[0]).get(parts[1]);
        return v != null && v.getAsBoolean() ? 1 : 0;
    }

    /** Seconds since the epoch of {year, month, day, hour, minute, second}. */
    public static int ToTimeType(int[] t) {
        Calendar c = Calendar.getInstance();
        c.set(t[0], t[1] - 1, t[2], t[3], t[4], t[5]);
        c.set(Calendar.MILLISECOND, 0);
        return (int) (c.getTimeInMillis() / 1000);
    }

    // ---- the devices ----

    private static synchronized JsonObject data() {
        String path = System.getProperty("cyrizo.devices");
        if (path != null && !path.equals(sLoadedFrom)) {
            try {
                sData = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (Exception e) {
                sData = new JsonObject();
            }
            sLoadedFrom = path;
            sLocal.clear();
            sRegistered.clear();
            sTokens.clear();
            sUploads.clear();
        }
        return sData;
    }

    private static Iterable<JsonObject> devices() {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        if (data().has("devices")) {
            for (JsonElement e : data().getAsJsonArray("devices")) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** The device's files (none when it lists no "files"). */
    private static JsonArray files(String sn) {
        return device(sn).has("files") ? device(sn).getAsJsonArray("files") : new JsonArray();
    }

    /** The device's file with that name (the last one, should two share it), or null. */
    private static JsonObject file(String sn, String name) {
        JsonObject file = null;
        for (JsonElement e : files(sn)) {
            if (str(e.getAsJsonObject(), "name").equals(name)) {
                file = e.getAsJsonObject();
            }
        }
        return file;
    }

    private static JsonObject device(String sn) {
        for (JsonObject dev : devices()) {
            if (str(dev, "sn").equals(sn)) {
                return dev;
            }
        }
        return null;
    }

    private static JsonObject deviceByMac(String mac) {
        for (JsonObject dev : devices()) {
            if (str(dev, "mac").equals(mac)) {
                return dev;
            }
        }
        return null;
    }

    private static synchronized JsonObject configs(String sn) {
        JsonObject dev = device(sn);
        if (!dev.has("configs")) {
            dev.add("configs", new JsonObject());
        }
        return dev.getAsJsonObject("configs");
    }

    private static boolean online(JsonObject dev) {
        return !dev.has("online") || dev.get("online").getAsBoolean();
    }

    /** 0, or why a request to the device fails: unknown, offline or a wrong stored password. */
    private static int check(String sn) {
        JsonObject dev = device(sn);
        if (dev == null) {
            return ERR_NO_DEVICE;
        }
        if (!online(dev)) {
            return ERR_OFFLINE;
        }
        String[] local;
        synchronized (FunSDK.class) {
            local = sLocal.get(sn);
        }
        String pwd = local == null ? "" : local[1];
        return str(dev, "password").equals(pwd) ? 0 : ERR_PASSWORD;
    }

    /** Keeps what a set sends under name; ModifyPassword, OPStorageManager, OPPTZControl and OPDefaultConfig act. */
    private static int set(String sn, String name, String json) {
        JsonObject sent;
        try {
            sent = JsonParser.parseString(json).getAsJsonObject();
        } catch (Exception e) {
            return -11406;
        }
        JsonObject dev = device(sn);
        JsonObject configs = configs(sn);
        switch (name) {
            case "ModifyPassword": {
                if (!str(sent, "PassWord").equals(str(dev, "password"))) {
                    return ERR_PASSWORD;
                }
                dev.addProperty("password", str(sent, "NewPassWord"));
                return 0;
            }
            case "OPStorageManager": {
                JsonObject op = sent.getAsJsonObject("OPStorageManager");
                JsonElement storage = configs.get("StorageInfo");
                if (op != null && "Clear".equals(str(op, "Action")) && storage != null) {
                    for (JsonElement disk : storage.getAsJsonArray()) {
                        for (JsonElement part : disk.getAsJsonObject().getAsJsonArray("Partition")) {
                            JsonObject p = part.getAsJsonObject();
                            if (str(p, "LogicSerialNo").equals(str(op, "SerialNo"))) {
                                p.addProperty("RemainSpace", str(p, "TotalSpace"));
                            }
                        }
                    }
                }
                return 0;
            }
            case "OPPTZControl": {   // AddTour / DeleteTour change the preset points of Uart.PTZTour
                JsonObject control = sent.getAsJsonObject(name);
                configs.add(name, control);
                String command = str(control, "Command");
                if (command.equals("AddTour") || command.equals("DeleteTour")) {
                    JsonObject tour = configs.has("Uart.PTZTour") ? configs.getAsJsonObject("Uart.PTZTour") : new JsonObject();
                    JsonArray points = tour.has("Tour") ? tour.getAsJsonArray("Tour") : new JsonArray();
                    JsonObject point = new JsonObject();
                    point.add("Id", control.getAsJsonObject("Parameter").get("Preset"));
                    points.remove(point);
                    if (command.equals("AddTour")) {
                        tour.add("Id", control.getAsJsonObject("Parameter").get("Tour"));
                        points.add(point);
                    }
                    tour.add("Tour", points);
                    configs.add("Uart.PTZTour", tour);
                }
                return 0;
            }
            case "OPDefaultConfig": {
                if (dev.has("defaults")) {
                    dev.add("configs", dev.getAsJsonObject("defaults").deepCopy());
                }
                return 0;
            }
            default: {
                JsonElement value = sent.get(name);
                configs.add(name, value == null ? sent : value);
                return 0;
            }
        }
    }

    private static void join(JsonObject dev, String ssid) {
        dev.addProperty("ap", false);
        dev.addProperty("online", true);
        dev.addProperty("lan", true);
        JsonObject wifi = new JsonObject();
        wifi.addProperty("SSID", ssid);
        wifi.addProperty("Enable", true);
        configs(str(dev, "sn")).add("NetWork.Wifi", wifi);
    }

    private static JsonObject summary(JsonObject dev) {
        JsonObject s = new JsonObject();
        for (String key : new String[]{"sn", "name", "mac", "ip", "type", "online"}) {
            if (dev.has(key)) {
                s.add(key, dev.get(key));
            }
        }
        return s;
    }

    private static String wrap(String name, JsonElement value) {
        JsonObject out = new JsonObject();
        out.addProperty("Name", name);
        out.addProperty("Ret", 100);
        out.addProperty("SessionID", "0x00000001");
        out.add(name, value);
        return out.toString();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** Answers on the main looper, as the SDK's callbacks arrive. */
    private static int reply(int hUser, int what, int arg1, String str, int seq, String data) {
        IFunSDKResult result;
        synchronized (FunSDK.class) {
            result = sUsers.get(hUser);
        }
        if (result != null) {
            byte[] pData = data == null ? null : (data + "\0").getBytes(StandardCharsets.UTF_8);
            new Handler(Looper.getMainLooper()).post(() -> {
                Message msg = Message.obtain();
                msg.what = what;
                msg.arg1 = arg1;
                result.OnFunSDKResult(msg, new MsgContent(str, seq, pData));
            });
        }
        return 0;
    }
}
