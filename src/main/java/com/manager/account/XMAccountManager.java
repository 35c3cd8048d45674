/*
 * Logs in to the XM cloud account and fills the device records from the reply. login sends the
 * request through FunSDK and keeps the listener. OnFunSDKResult later gets the reply, stores the
 * access token, rebuilds the serial list and adds one XMDevInfo per device to DevDataCenter. It
 * then tells the listener.
 */
package com.manager.account;

import android.os.Message;

import com.basic.G;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.lib.sdk.struct.SDBDeviceInfo;
import com.manager.db.DevDataCenter;
import com.manager.db.XMDevInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The XM cloud account: login (which gives the access token and the account's device ids).
 */
public class XMAccountManager extends BaseAccountManager implements IFunSDKResult {

    private static XMAccountManager sInstance;

    private final int mUserId;
    private String mAccountName;
    private boolean mHasLogin;
    private final List<String> mDevList = new ArrayList<>();
    private OnAccountManagerListener mListener;

    private XMAccountManager() {
        // login passes the id obtained here, with this as argument, to FunSDK.
        mUserId = FunSDK.GetId(0, this);
    }

    public static synchronized XMAccountManager getInstance() {
        if (sInstance == null) {
            sInstance = new XMAccountManager();
        }
        return sInstance;
    }

    /** Logs in; the listener hears onSuccess or onFailed (loginType is the SDK's login kind). */
    public boolean login(String account, String password, int loginType, OnAccountManagerListener listener) {
        // Each call replaces the listener, so only the most recent caller hears the result.
        mListener = listener;
        mAccountName = account;
        FunSDK.SysGetDevList(mUserId, account, password, loginType);
        // Always returns true, because the outcome arrives later through OnFunSDKResult.
        return true;
    }

    public boolean hasLogin() {
        return mHasLogin;
    }

    public String getAccountName() {
        return mAccountName;
    }

    /** The serials of the account's devices; their records are in DevDataCenter. */
    public List<String> getDevList() {
        return mDevList;
    }

    @Override
    public int OnFunSDKResult(Message msg, MsgContent ex) {
        // Only messages whose what is 5000 are handled here. All others return at once.
        if (msg.what != 5000) {
            return 0;
        }
        OnAccountManagerListener listener = mListener;
        // A negative arg1 is a failure and is passed on as errorId. The token and the device list
        // stay as they were.
        if (msg.arg1 < 0) {
            mHasLogin = false;
            if (listener != null) {
                listener.onFailed(msg.what, msg.arg1);
            }
            return 0;
        }
        try {
            JSONObject reply = new JSONObject(G.ToString(ex.pData));
            // optString gives "" when the reply has no "token".
            DevDataCenter.getInstance().setAccessToken(reply.optString("token"));
            // getDevList hands out this same list, so a caller holding it sees it cleared and
            // refilled here.
            mDevList.clear();
            // getJSONArray throws when "devices" is missing. The catch then skips the rest of the
            // loop, but the code after it still runs.
            JSONArray devices = reply.getJSONArray("devices");
            for (int i = 0; i < devices.length(); i++) {
                JSONObject device = devices.getJSONObject(i);
                mDevList.add(device.optString("sn"));
                SDBDeviceInfo sdbDevInfo = new SDBDeviceInfo();
                // The same "sn" value becomes both the list entry and the serial in the device
                // record.
                G.SetValue(sdbDevInfo.st_0_Devmac, device.optString("sn"));
                G.SetValue(sdbDevInfo.st_1_Devname, device.optString("name"));
                G.SetValue(sdbDevInfo.st_4_loginName, device.optString("user"));
                G.SetValue(sdbDevInfo.st_5_loginPsw, device.optString("password"));
                XMDevInfo devInfo = new XMDevInfo();
                // Converted to XMDevInfo before it goes into DevDataCenter.
                devInfo.sdbDevInfoToXMDevInfo(sdbDevInfo);
                DevDataCenter.getInstance().addDev(devInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mHasLogin = true;
        if (listener != null) {
            // The raw message comes before onSuccess, so a listener can read the reply before
            // reacting to the login.
            listener.onFunSDKResult(msg, ex);
            listener.onSuccess(msg.what);
        }
        return 0;
    }
}
