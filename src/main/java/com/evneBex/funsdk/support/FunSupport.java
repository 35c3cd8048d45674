/*
 * Fronts the native FunSDK as a singleton. It owns the account, LAN and access-point device lists
 * and sends each device request with the FunDevice id as its sequence number. Replies arrive in
 * OnFunSDKResult, which finds the device by that id in any of the three lists and dispatches on
 * the message code to the registered listeners. When a reply alone cannot tell what was asked, the
 * request first records it in a pending map that the reply handler removes. init must run before
 * the password store, picture folders and Wi-Fi helper can use the app context.
 */
package com.evneBex.funsdk.support;

import android.content.Context;
import android.os.Message;

import com.basic.G;
import com.evneBex.funsdk.support.config.BaseConfig;
import com.evneBex.funsdk.support.config.ModifyPassword;
import com.evneBex.funsdk.support.models.FunDevRecordFile;
import com.evneBex.funsdk.support.models.FunDevStatus;
import com.evneBex.funsdk.support.models.FunDevType;
import com.evneBex.funsdk.support.models.FunDevice;
import com.evneBex.funsdk.support.models.FunLoginType;
import com.evneBex.funsdk.support.utils.DeviceWifiManager;
import com.evneBex.sdk.bean.AlarmInfoBeanXm2018;
import com.evneBex.sdk.struct.H264_DVR_FILE_DATA;
import com.evneBex.sdk.struct.H264_DVR_FINDINFO;
import com.evneBex.sdk.struct.SDK_TitleDot;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's one entry to the XM SDK: the account and its devices, the LAN and access-point
 * lists, and every request to a device. Requests go to FunSDK tagged with the device's id (seq);
 * the replies come back to OnFunSDKResult and are handed to the registered listeners.
 */
public class FunSupport implements IFunSDKResult {

    private static final String TAG = "FunSupport";

    private static FunSupport sInstance;

    /**
     * The id FunSDK.GetId returned when this object was registered as its result receiver. Every
     * request passes it.
     */
    private final int mHandle;
    private Context mContext;
    private FunLoginType mLoginType = FunLoginType.LOGIN_BY_INTENTT;
    /**
     * Set by a successful account login reply and cleared by logout.
     */
    private boolean mHasLogin;

    /**
     * Account, LAN and access-point devices. Copy-on-write, so a loop over a list sees a snapshot
     * even while a reply replaces its contents.
     */
    private final List<FunDevice> mDeviceList = new CopyOnWriteArrayList<>();
    private final List<FunDevice> mLanDeviceList = new CopyOnWriteArrayList<>();
    private final List<FunDevice> mAPDeviceList = new CopyOnWriteArrayList<>();

    /**
     * Listener lists, which addOnce keeps free of nulls and duplicates.
     */
    private final List<OnFunDeviceOptListener> mOptListeners = new CopyOnWriteArrayList<>();
    private final List<OnFunDeviceListener> mDeviceListeners = new CopyOnWriteArrayList<>();
    private final List<OnFunDeviceWiFiConfigListener> mWiFiConfigListeners = new CopyOnWriteArrayList<>();
    private final List<OnAddSubDeviceResultListener> mAddSubDeviceListeners = new CopyOnWriteArrayList<>();
    private final List<OnFunDeviceFileListener> mFileListeners = new CopyOnWriteArrayList<>();
    private final List<OnFunDeviceRecordListener> mRecordListeners = new CopyOnWriteArrayList<>();
    private final List<OnFunLoginListener> mLoginListeners = new CopyOnWriteArrayList<>();

    /** Sets and commands in flight, by device id and config name. */
    private final Map<String, BaseConfig> mPendingSets = new HashMap<>();
    /**
     * For each command in flight, keyed by device id and config name, whether it was sent as a
     * set. The 5131 reply uses this to choose set or get handling.
     */
    private final Map<String, Boolean> mPendingCmdSets = new HashMap<>();
    /**
     * Device ids whose successful login should be followed by a Status.NatInfo config read.
     */
    private final Map<Integer, Boolean> mLoginThenNatInfo = new HashMap<>();
    /**
     * For each device id, whether the running file search is for a file type other than 10. If so,
     * its reply also goes to the record listeners.
     */
    private final Map<Integer, Boolean> mRecordSearch = new HashMap<>();
    /**
     * Devices waiting for an add reply, by id, because the device may be in no list when the reply
     * comes.
     */
    private final Map<Integer, FunDevice> mPendingAdds = new HashMap<>();
    /**
     * The device of the most recent download request, passed to listeners when a download
     * completes.
     */
    private FunDevice mDownloadDevice;

    public AlarmInfoBeanXm2018 mAlarmInfoBeanXm2018;

    /**
     * The constructor is private, so getInstance creates the one object. GetId registers it as the
     * receiver of replies, and its id becomes the system notify handle.
     */
    private FunSupport() {
        mHandle = FunSDK.GetId(0, this);
        FunSDK.SysSetNotifyHandle(mHandle);
    }

    /**
     * Synchronized, so two threads asking at the same time still share one instance.
     */
    public static synchronized FunSupport getInstance() {
        if (sInstance == null) {
            sInstance = new FunSupport();
        }
        return sInstance;
    }

    /** Gives the layer the app's Context: password store, picture folders, Wi-Fi. */
    /** The application context init was given. */
    public Context getContext() {
        // Null until init has run.
        return mContext;
    }

    public void init(Context context) {
        // Keeps the application context, which outlives any Activity passed in. Saved passwords
        // are then loaded, and the picture folders move under the app's storage.
        mContext = context.getApplicationContext();
        FunDevicePassword.getInstance().init(mContext);
        FunPath.init(mContext);
    }

    // ---- lists ----

    public FunDevice findDeviceBySn(String devSn) {
        // Searches the account, LAN and access-point lists in that order. A serial found in more
        // than one list therefore resolves to the account entry.
        for (List<FunDevice> list : lists()) {
            for (FunDevice dev : list) {
                if (dev.devSn != null && dev.devSn.equals(devSn)) {
                    return dev;
                }
            }
        }
        return null;
    }

    public FunDevice findDeviceById(int id) {
        // Searches in the same order, by id. Replies use this to turn their seq back into a
        // device, so a device in no list gets no device callbacks.
        for (List<FunDevice> list : lists()) {
            for (FunDevice dev : list) {
                if (dev.getId() == id) {
                    return dev;
                }
            }
        }
        return null;
    }

    public FunDevice findLanDevice(String devSn) {
        for (FunDevice dev : mLanDeviceList) {
            if (dev.devSn != null && dev.devSn.equals(devSn)) {
                return dev;
            }
        }
        return null;
    }

    /** The account's devices. */
    public List<FunDevice> getDeviceList() {
        // Returns the live list, whose contents the replies replace in place.
        return mDeviceList;
    }

    public List<FunDevice> getLanDeviceList() {
        return mLanDeviceList;
    }

    public List<FunDevice> getAPDeviceList() {
        return mAPDeviceList;
    }

    /** Adds the device to the account list unless one with its serial is there. */
    public void addDeviceToList(FunDevice funDevice) {
        if (funDevice != null && findIn(mDeviceList, funDevice.devSn) == null) {
            mDeviceList.add(funDevice);
        }
    }

    public boolean requestLanDeviceList() {
        // The search runs in the SDK, and its result arrives as reply 5015, which replaces the LAN
        // list. true only means the request was issued.
        FunSDK.DevSearchDevice(mHandle, 5000, 0);
        return true;
    }

    public boolean requestAPDeviceList() {
        // The result arrives as reply 5016, which replaces the access-point list.
        FunSDK.DevSearchAPDevice(mHandle, 0);
        return true;
    }

    public void requestAllDeviceStatus() {
        for (FunDevice dev : mDeviceList) {
            // Each state reply (5009) is matched back to its device by the id passed as seq.
            FunSDK.SysGetDevState(mHandle, dev.devSn, dev.getId());
        }
    }

    public void requestAllLanDeviceStatus() {
        for (FunDevice dev : mLanDeviceList) {
            FunSDK.SysGetDevState(mHandle, dev.devSn, dev.getId());
        }
    }

    public void requestDeviceAdd(FunDevice funDevice) {
        // Stored before the request, so the add reply can find a device that is not yet in any
        // list.
        mPendingAdds.put(funDevice.getId(), funDevice);
        FunSDK.SysAddDevice(mHandle, funDevice.devSn, funDevice.getId());
    }

    public void requestDeviceRemove(FunDevice funDevice) {
        // On success, the reply removes the device from the account and LAN lists.
        FunSDK.SysDeleteDev(mHandle, funDevice.devSn, funDevice.getId());
    }

    // ---- account ----

    public void setLoginType(FunLoginType loginType) {
        mLoginType = loginType;
    }

    public FunLoginType getLoginType() {
        return mLoginType;
    }

    /** Logs into the XM account; the result goes to the login listeners, then the device list. */
    public boolean login(String userName, String password) {
        // Returns true once the request is sent. Success or failure arrives later as reply 5000,
        // whose JSON carries the devices.
        FunSDK.SysGetDevList(mHandle, userName, password, 0);
        return true;
    }

    public void logout() {
        // Only local state is cleared here; no SDK call is made.
        mHasLogin = false;
        mDeviceList.clear();
        for (OnFunLoginListener l : mLoginListeners) {
            l.onLogout();
        }
    }

    public boolean hasLogin() {
        return mHasLogin;
    }

    public boolean getSaveNativePassword() {
        return true;
    }

    // ---- device requests ----

    public void requestDeviceLogin(FunDevice funDevice) {
        // A password saved for this serial is given to the SDK's local store before logging in.
        // When none is saved, nothing is set.
        String password = FunDevicePassword.getInstance().getDevicePassword(funDevice.devSn);
        if (password != null) {
            FunSDK.DevSetLocalPwd(funDevice.devSn, funDevice.loginName, password);
        }
        FunSDK.DevLogin(mHandle, funDevice.devSn, funDevice.getId());
    }

    /** Logs in as requestDeviceLogin does, then reads the device's cloud connection state. */
    public void requestDeviceLogin2018(FunDevice funDevice) {
        // Flagged before the request, so the login reply knows to follow up with the NatInfo read.
        mLoginThenNatInfo.put(funDevice.getId(), true);
        requestDeviceLogin(funDevice);
    }

    public void requestDeviceConfig(FunDevice funDevice, String configName) {
        requestDeviceConfig(funDevice, configName, -1);
    }

    public void requestDeviceConfig(FunDevice funDevice, String configName, int channel) {
        if (funDevice != null) {
            // A null device sends nothing and gets no callback.
            FunSDK.DevGetConfigByJson(mHandle, funDevice.devSn, configName, 4096, channel, 10000, funDevice.getId());
        }
    }

    /** Sends the config; false when there is no device or config to send. */
    public boolean requestDeviceSetConfig(FunDevice funDevice, BaseConfig config) {
        if (funDevice == null || config == null) {
            return false;
        }
        synchronized (mPendingSets) {
            // Keyed by id and name, so the set reply can find the config object. For example,
            // device 3 setting Name gives the key "3/Name". The map's own lock is taken here and
            // in the reply handler.
            mPendingSets.put(funDevice.getId() + "/" + config.getConfigName(), config);
        }
        FunSDK.DevSetConfigByJson(mHandle, funDevice.devSn, config.getConfigName(), config.getSendMsg(), -1, 10000, funDevice.getId());
        return true;
    }

    /** A command: one whose message carries a body under its name sets, otherwise it queries. */
    public void requestDeviceCmdGeneral(FunDevice funDevice, BaseConfig config) {
        if (funDevice == null || config == null) {
            return;
        }
        // A message that parses as a JSON object holding a key equal to the config name counts as
        // a set. {"X":{...}} sets X, while a message without that key, or text that is not JSON,
        // queries.
        String name = config.getConfigName();
        String json = config.getSendMsg();
        boolean set;
        try {
            set = new JSONObject(json).has(name);
        } catch (JSONException e) {
            set = false;
        }
        synchronized (mPendingCmdSets) {
            // Recorded so the command reply can be routed to set or get handling.
            mPendingCmdSets.put(funDevice.getId() + "/" + name, set);
        }
        // Only a set carries the JSON bytes; a query sends null.
        FunSDK.DevCmdGeneral(mHandle, funDevice.devSn, 1020, name, 4096, 10000,
                set ? json.getBytes() : null, -1, funDevice.getId());
    }

    public void requestDeviceTitleDot(FunDevice funDevice, SDK_TitleDot titleDot) {
        FunSDK.DevSetTitleDot(mHandle, funDevice.devSn, G.ObjToBytes(titleDot), funDevice.CurrChannel, funDevice.getId());
    }

    /** Moves the camera (0 up, 1 down, 2 left, 3 right) or, with stop, ends the move. */
    public void requestDevicePTZControl(FunDevice funDevice, int command, boolean stop, int channel) {
        FunSDK.DevPTZControl(mHandle, funDevice.devSn, channel, command, stop ? 1 : 0, 4, funDevice.getId());
    }

    /** Sets the device's time zone (minutes from UTC, as the phone's offset is negated). */
    public void requestSyncDevZone(FunDevice funDevice, int timeMinutes) {
        // Builds {"Name":"System.TimeZone","System.TimeZone":{"timeMin":m,"FirstUserTimeZone":0}}.
        // No pending entry is stored, so the set reply finds no config and only reports success or
        // failure.
        try {
            JSONObject zone = new JSONObject();
            zone.put("timeMin", timeMinutes);
            zone.put("FirstUserTimeZone", 0);
            JSONObject json = new JSONObject();
            json.put("Name", "System.TimeZone");
            json.put("System.TimeZone", zone);
            FunSDK.DevSetConfigByJson(mHandle, funDevice.devSn, "System.TimeZone", json.toString(), -1, 10000, funDevice.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void requestDeviceFileList(FunDevice funDevice, H264_DVR_FINDINFO info) {
        if (funDevice == null) {
            return;
        }
        // The flag is set before asking, and the reply for this device reads and clears it.
        mRecordSearch.put(funDevice.getId(), info.st_1_nFileType != 10);
        FunSDK.DevFindFile(mHandle, funDevice.devSn, info.st_1_nFileType,
                info.st_2_startTime.getDateTimeStr(), info.st_3_endTime.getDateTimeStr(), funDevice.getId());
    }

    /** Downloads the file (H264_DVR_FILE_DATA bytes) to path; position tags the progress reports. */
    public void requestDeviceDownloadByFile(FunDevice funDevice, byte[] fileData, String path, int position) {
        H264_DVR_FILE_DATA file = new H264_DVR_FILE_DATA();
        // Unpacks the raw bytes into the struct to get the file name the request passes.
        G.BytesToObj(file, fileData);
        mDownloadDevice = funDevice;
        // position goes where other requests pass the device id. Download replies therefore carry
        // it as seq, and listeners get it back.
        FunSDK.DevDowonLoadByFile(mHandle, funDevice.devSn, file.getFileName(), path, position);
    }

    // ---- Wi-Fi, token, push ----

    public DeviceWifiManager getDeviceWifiManager() {
        return DeviceWifiManager.getInstance(mContext);
    }

    /** The device's token from the SDK's store, "" when it has none. */
    public String tokenFromSDK(String devSn) {
        return FunSDK.DevGetLocalEncToken(devSn);
    }

    public void changeDeviceLocal(String devSn, String token) {
        FunSDK.DevSetLocalEncToken(devSn, token);
    }

    /** The push server is the SDK's own; nothing needs setting here. */
    public void initPushByUrl() {
    }

    public void mpsLinkDevice(FunDevice funDevice) {
        // Links with the password in the SDK's local store, read at call time.
        FunSDK.MpsLinkDevice(mHandle, funDevice.devSn, funDevice.loginName,
                FunSDK.DevGetLocalPwd(funDevice.devSn), funDevice.getId());
    }

    public void mpsUnLinkDevice(String devSn) {
        FunDevice dev = findDeviceBySn(devSn);
        // When no listed device has the serial, 0 goes as the seq. The reply is then passed on
        // only if some device has id 0.
        FunSDK.MpsUnLinkDevice(mHandle, devSn, dev == null ? 0 : dev.getId());
    }

    // ---- listeners ----

    public void registerOnFunDeviceOptListener(OnFunDeviceOptListener l) { addOnce(mOptListeners, l); }
    /**
     * Each register method ignores null and any listener already present. Removing a listener that
     * is not present does nothing.
     */
    public void removeOnFunDeviceOptListener(OnFunDeviceOptListener l) { mOptListeners.remove(l); }
    public void registerOnFunDeviceListener(OnFunDeviceListener l) { addOnce(mDeviceListeners, l); }
    public void removeOnFunDeviceListener(OnFunDeviceListener l) { mDeviceListeners.remove(l); }
    public void registerOnFunDeviceWiFiConfigListener(OnFunDeviceWiFiConfigListener l) { addOnce(mWiFiConfigListeners, l); }
    public void removeOnFunDeviceWiFiConfigListener(OnFunDeviceWiFiConfigListener l) { mWiFiConfigListeners.remove(l); }
    public void registerOnAddSubDeviceResultListener(OnAddSubDeviceResultListener l) { addOnce(mAddSubDeviceListeners, l); }
    public void removeOnAddSubDeviceResultListener(OnAddSubDeviceResultListener l) { mAddSubDeviceListeners.remove(l); }
    public void registerOnFunDeviceFileListener(OnFunDeviceFileListener l) { addOnce(mFileListeners, l); }
    public void removeOnFunDeviceFileListener(OnFunDeviceFileListener l) { mFileListeners.remove(l); }
    public void registerOnFunDeviceRecordListener(OnFunDeviceRecordListener l) { addOnce(mRecordListeners, l); }
    public void removeOnFunDeviceRecordListener(OnFunDeviceRecordListener l) { mRecordListeners.remove(l); }
    public void registerOnFunLoginListener(OnFunLoginListener l) { addOnce(mLoginListeners, l); }
    public void removeOnFunLoginListener(OnFunLoginListener l) { mLoginListeners.remove(l); }

    // ---- replies ----

    @Override
    public int OnFunSDKResult(Message msg, MsgContent ex) {
        // Logs every reply; FunLog.d prints only while FunLog.ENABLE is set.
        FunLog.d(TAG, "OnFunSDKResult " + msg.what + " " + msg.arg1 + " " + ex.str + " seq " + ex.seq);
        // Requests pass the device id as seq, so this recovers the device. It is null when no
        // listed device has that id.
        FunDevice dev = findDeviceById(ex.seq);
        // The reply's data as text, JSON for the list, config and login replies, or null when
        // there is none.
        String json = ex.pData == null ? null : G.ToString(ex.pData);
        switch (msg.what) {
            case 5000: onLoginResult(msg.arg1, json); break;
            case 5004: case 5005: {
                // For an add, the pending entry is always removed. It is used only when the device
                // is not already in a list.
                FunDevice added = msg.what == 5004 ? mPendingAdds.remove(ex.seq) : null;
                onAddRemoveResult(msg.what == 5004, msg.arg1, dev != null ? dev : added);
                break;
            }
            case 5009:
                if (dev != null) {
                    // A positive arg1 means online, zero means offline, and a negative value means
                    // unknown.
                    dev.devStatus = msg.arg1 > 0 ? FunDevStatus.STATUS_ONLINE
                            : msg.arg1 == 0 ? FunDevStatus.STATUS_OFFLINE : FunDevStatus.STATUS_UNKNOWN;
                    for (OnFunDeviceListener l : mDeviceListeners) l.onDeviceStatusChanged(dev);
                }
                break;
            // The whole list is replaced, reusing any FunDevice already known for a serial.
            case 5015: fillList(mLanDeviceList, json, false); for (OnFunDeviceListener l : mDeviceListeners) l.onLanDeviceListChanged(); break;
            case 5016: fillList(mAPDeviceList, json, false); for (OnFunDeviceListener l : mDeviceListeners) l.onAPDeviceListChanged(); break;
            case 5101: onDeviceLoginResult(msg.arg1, dev); break;
            case 5128: onGetConfigResult(msg.arg1, dev, ex.str, json, ex.seq); break;
            case 5129: onSetConfigResult(msg.arg1, dev, ex.str); break;
            case 5131: {
                Boolean set;
                synchronized (mPendingCmdSets) {
                    // A reply for an unknown device, or for a command not recorded as a set, takes
                    // the get path.
                    set = dev == null ? null : mPendingCmdSets.remove(dev.getId() + "/" + ex.str);
                }
                if (Boolean.TRUE.equals(set)) {
                    onSetConfigResult(msg.arg1, dev, ex.str);
                } else {
                    onGetConfigResult(msg.arg1, dev, ex.str, json, ex.seq);
                }
                break;
            }
            case 5106: case 6000: case 6001:
                if (dev != null) {
                    // The three codes share handling and differ only in the option name listeners
                    // see. A non-negative result counts as success.
                    String option = msg.what == 5106 ? "PTZ" : msg.what == 6000 ? "MpsLink" : "MpsUnLink";
                    for (OnFunDeviceOptListener l : mOptListeners) {
                        if (msg.arg1 >= 0) l.onDeviceOptionSuccess(dev, option); else l.onDeviceOptionFailed(dev, option, msg.arg1);
                    }
                }
                break;
            case 5107: onFileListResult(msg.arg1, dev, json); break;
            // Download replies carry the position given to requestDeviceDownloadByFile as seq.
            // Progress reports arg1 against a total of 100.
            case 5116: for (OnFunDeviceFileListener l : mFileListeners) l.onDeviceFileDownStart(msg.arg1 >= 0, ex.seq); break;
            case 5117: for (OnFunDeviceFileListener l : mFileListeners) l.onDeviceFileDownProgress(100, msg.arg1, ex.seq); break;
            case 5118: for (OnFunDeviceFileListener l : mFileListeners) l.onDeviceFileDownCompleted(mDownloadDevice, ex.str, ex.seq); break;
            case 5120: {
                List<FunDevice> joined = new ArrayList<>();
                // The reply holds a single device object, wrapped as a one-element array so
                // fillList can parse it. A serial that is already listed reuses that FunDevice.
                fillList(joined, "[" + json + "]", true);
                FunDevice found = joined.isEmpty() ? null : joined.get(0);
                // Added to the LAN list only if its serial is not there. Listeners get the device,
                // or null when nothing was parsed.
                if (found != null && findLanDevice(found.devSn) == null) {
                    mLanDeviceList.add(found);
                }
                for (OnFunDeviceWiFiConfigListener l : mWiFiConfigListeners) l.onDeviceWiFiConfigSetted(found);
                break;
            }
            default:
                break;
        }
        return 0;
    }

    private void onLoginResult(int result, String json) {
        // A negative result fails the login and leaves the device list untouched.
        if (result < 0) {
            for (OnFunLoginListener l : mLoginListeners) l.onLoginFailed(result);
            return;
        }
        mHasLogin = true;
        try {
            // The reply's devices array replaces the account list. If the outer JSON cannot be
            // read, the list stays as it was, but the login still counts as successful.
            fillList(mDeviceList, new JSONObject(json).getJSONArray("devices").toString(), false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (OnFunLoginListener l : mLoginListeners) l.onLoginSuccess();
        for (OnFunDeviceListener l : mDeviceListeners) l.onDeviceListChanged();
    }

    private void onAddRemoveResult(boolean add, int result, FunDevice dev) {
        // The lists change only on success with a known device, but listeners hear the result
        // either way.
        if (result >= 0 && dev != null) {
            if (add) {
                addDeviceToList(dev);
            } else {
                mDeviceList.remove(dev);
                mLanDeviceList.remove(dev);
            }
        }
        for (OnFunDeviceListener l : mDeviceListeners) {
            if (add) {
                if (result >= 0) l.onDeviceAddedSuccess(); else l.onDeviceAddedFailed(result);
            } else {
                if (result >= 0) l.onDeviceRemovedSuccess(); else l.onDeviceRemovedFailed(result);
            }
        }
    }

    private void onDeviceLoginResult(int result, FunDevice dev) {
        if (dev == null) {
            return;
        }
        // The NatInfo flag is removed before the result is checked, so a failed login does not
        // leave it for a later one.
        boolean natInfo = Boolean.TRUE.equals(mLoginThenNatInfo.remove(dev.getId()));
        if (result < 0) {
            for (OnFunDeviceOptListener l : mOptListeners) l.onDeviceLoginFailed(dev, result);
            return;
        }
        // A successful login marks the device online and copies its saved password onto it.
        dev.devStatus = FunDevStatus.STATUS_ONLINE;
        String password = FunDevicePassword.getInstance().getDevicePassword(dev.devSn);
        if (password != null) {
            dev.loginPsw = password;
        }
        for (OnFunDeviceOptListener l : mOptListeners) l.onDeviceLoginSuccess(dev);
        if (natInfo) {
            // The reply to this read goes through the normal get-config path.
            requestDeviceConfig(dev, "Status.NatInfo");
        }
    }

    private void onGetConfigResult(int result, FunDevice dev, String name, String json, int seq) {
        if (dev == null) {
            return;
        }
        if (result < 0) {
            for (OnFunDeviceOptListener l : mOptListeners) l.onDeviceGetConfigFailed(dev, result);
            return;
        }
        // When the device gives a config object for the name and the reply has text, the text is
        // parsed into it. A failed parse reports -11406, which FunError calls "Config not
        // supported", instead of success.
        BaseConfig config = dev.checkConfig(name);
        if (config != null && json != null) {
            if (!config.onParse(json)) {
                for (OnFunDeviceOptListener l : mOptListeners) l.onDeviceGetConfigFailed(dev, -11406);
                return;
            }
            dev.setConfig(config);
        }
        // Names without a config object still report success, and the reply text is left unparsed.
        for (OnFunDeviceOptListener l : mOptListeners) l.onDeviceGetConfigSuccess(dev, name, seq);
    }

    private void onSetConfigResult(int result, FunDevice dev, String name) {
        if (dev == null) {
            return;
        }
        BaseConfig config;
        synchronized (mPendingSets) {
            // The pending entry is removed before the result is checked, so it goes away on
            // failure too.
            config = mPendingSets.remove(dev.getId() + "/" + name);
        }
        if (result < 0) {
            for (OnFunDeviceOptListener l : mOptListeners) l.onDeviceSetConfigFailed(dev, name, result);
            return;
        }
        // A successful password change is saved by serial, given to the SDK's local store and set
        // on the device. A later requestDeviceLogin then passes it.
        if (config instanceof ModifyPassword) {
            String password = ((ModifyPassword) config).NewPassWord;
            FunDevicePassword.getInstance().saveDevicePassword(dev.devSn, password);
            FunSDK.DevSetLocalPwd(dev.devSn, dev.loginName, password);
            dev.loginPsw = password;
        } else if (config != null && dev.getConfig(name) == null) {
            dev.setConfig(config);
        }
        for (OnFunDeviceOptListener l : mOptListeners) l.onDeviceSetConfigSuccess(dev, name);
    }

    private void onFileListResult(int result, FunDevice dev, String json) {
        if (dev == null) {
            return;
        }
        // The record flag is removed first, so each search's reply uses its own flag.
        boolean records = Boolean.TRUE.equals(mRecordSearch.remove(dev.getId()));
        // A failure goes to both option and record listeners, whatever type was searched.
        if (result < 0 || json == null) {
            for (OnFunDeviceOptListener l : mOptListeners) l.onDeviceFileListGetFailed(dev);
            for (OnFunDeviceRecordListener l : mRecordListeners) l.onRequestRecordListFailed(result);
            return;
        }
        List<H264_DVR_FILE_DATA> files = new ArrayList<>();
        List<FunDevRecordFile> recordFiles = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject f = array.getJSONObject(i);
                H264_DVR_FILE_DATA file = new H264_DVR_FILE_DATA();
                G.SetValue(file.st_2_fileName, f.optString("name"));
                file.st_1_size = f.optInt("size");
                file.st_3_beginTime.setDateTimeStr(f.optString("begin"));
                // A missing end takes the begin time. Missing fields give empty strings or zero.
                file.st_4_endTime.setDateTimeStr(f.optString("end", f.optString("begin")));
                files.add(file);
                FunDevRecordFile record = new FunDevRecordFile();
                record.recFileName = file.getFileName();
                // Record times are seconds from midnight, computed by secondsOfDay from the parsed
                // struct.
                record.recStartTime = secondsOfDay(file.st_3_beginTime);
                record.recEndTime = secondsOfDay(file.st_4_endTime);
                recordFiles.add(record);
            }
        } catch (JSONException e) {
            // A malformed list is reported to option listeners only; record listeners get no
            // callback.
            for (OnFunDeviceOptListener l : mOptListeners) l.onDeviceFileListGetFailed(dev);
            return;
        }
        H264_DVR_FILE_DATA[] datas = files.toArray(new H264_DVR_FILE_DATA[0]);
        // Each option listener gets both overloads, one with the files and one without.
        for (OnFunDeviceOptListener l : mOptListeners) {
            l.onDeviceFileListChanged(dev, datas);
            l.onDeviceFileListChanged(dev);
        }
        // Record listeners hear of success only when the search was for records.
        if (records) {
            for (OnFunDeviceRecordListener l : mRecordListeners) l.onRequestRecordListSuccess(recordFiles);
        }
    }

    // ---- helpers ----

    private static int secondsOfDay(com.evneBex.sdk.struct.SDK_SYSTEM_TIME t) {
        // Ignores the date. For example, 13:05:30 gives 13*3600 + 5*60 + 30 = 47130.
        return t.st_3_dwHour * 3600 + t.st_4_dwMinute * 60 + t.st_5_dwSecond;
    }

    /** Replaces list by the devices in json, keeping the FunDevice of a serial already known. */
    private void fillList(List<FunDevice> list, String json, boolean online) {
        List<FunDevice> fresh = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject d = array.getJSONObject(i);
                String sn = d.optString("sn");
                // An existing FunDevice is reused, first from this list and then from any list, so
                // a device shown in several lists stays one object.
                FunDevice dev = findIn(list, sn);
                if (dev == null) {
                    dev = findDeviceBySn(sn);
                }
                if (dev == null) {
                    dev = new FunDevice();
                    dev.devSn = sn;
                }
                // The name falls back to the serial; a missing mac or ip becomes null.
                dev.devName = d.optString("name", sn);
                dev.devMac = d.optString("mac", null);
                dev.devIp = d.optString("ip", null);
                dev.devType = FunDevType.getType(d.optInt("type"));
                // Status and isRemote are set for the LAN and access-point lists, and for the
                // account list only when online is true. Account login passes false, so account
                // statuses come from state replies.
                if (list != mDeviceList || online) {
                    dev.isRemote = list == mDeviceList;
                    dev.devStatus = d.optBoolean("online", true) ? FunDevStatus.STATUS_ONLINE : FunDevStatus.STATUS_OFFLINE;
                }
                fresh.add(dev);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        list.clear();
        list.addAll(fresh);
    }

    private static FunDevice findIn(List<FunDevice> list, String sn) {
        for (FunDevice dev : list) {
            if (dev.devSn != null && dev.devSn.equals(sn)) {
                return dev;
            }
        }
        return null;
    }

    private List<List<FunDevice>> lists() {
        List<List<FunDevice>> lists = new ArrayList<>();
        lists.add(mDeviceList);
        lists.add(mLanDeviceList);
        lists.add(mAPDeviceList);
        return lists;
    }

    private static <T> void addOnce(List<T> list, T listener) {
        // Uses equals through contains, so a listener equal to one already registered is not added
        // again.
        if (listener != null && !list.contains(listener)) {
            list.add(listener);
        }
    }
}
