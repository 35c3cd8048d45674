package com.manager.account.share;

import android.content.Context;
import android.util.Log;

import com.lib.sdk.bean.share.OtherShareDevUserBean;
import com.manager.account.XMAccountManager;
import com.manager.account.serverinteraction.ShareManagerServerInteraction;
import com.manager.base.BaseUrlManager;
import com.manager.db.DevDataCenter;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shares the account's devices with other accounts and accepts shares, over the XM rs server
 * through BaseUrlManager's stack, signed in with the XM account's access token (also the AES key
 * of the secured requests). Each result is a ShareInfo, kept as the last result and logged.
 */
public class ShareManager extends BaseUrlManager {

    private static final String TAG = "ShareManager";
    /** SecureInterceptor secures the rs server's v3 requests. */
    private static final String VERSION = "v3";

    public enum HTTP_ERROR {
        NETWORK_ERROR,
        SERVER_ERROR
    }

    public enum OPERATING {
        SHARE_DEV,
        ACCEPT_SHARE
    }

    private static ShareManager sInstance;

    private ShareManagerServerInteraction mServer;
    private volatile ShareInfo mLastShareInfo;

    public static synchronized ShareManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ShareManager();
            sInstance.appKey = context.getPackageName();
        }
        return sInstance;
    }

    /** Connects to the share server as the account (uuid) with its token; false when not logged in. */
    @Override
    public boolean init() {
        accessToken = DevDataCenter.getInstance().getAccessToken();
        aesKey = accessToken;
        uuid = XMAccountManager.getInstance().getAccountName();
        if (!initRetrofit()) {
            return false;
        }
        mServer = retrofit.create(ShareManagerServerInteraction.class);
        return true;
    }

    /** Shares devId with the account (channels: "" for all). */
    public void shareDev(String devId, String account, String loginName, String password, int devType, String channels) {
        if (mServer == null) {
            return;
        }
        String time = String.valueOf(System.currentTimeMillis());
        String permissions = "{\"loginName\":\"" + loginName + "\",\"devType\":" + devType + ",\"channels\":\"" + channels + "\"}";
        mServer.shareDev(VERSION, time, sign(time), devId, account, password, permissions)
                .enqueue(callback(OPERATING.SHARE_DEV));
    }

    public void acceptShare(OtherShareDevUserBean bean) {
        if (mServer == null || bean == null) {
            return;
        }
        String time = String.valueOf(System.currentTimeMillis());
        mServer.accpetShare(VERSION, time, sign(time), bean.getShareId()).enqueue(callback(OPERATING.ACCEPT_SHARE));
    }

    public ShareInfo getLastShareInfo() {
        return mLastShareInfo;
    }

    private Callback<ResponseBody> callback(OPERATING operating) {
        return new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String body = null;
                try {
                    body = response.body() == null ? null : response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mLastShareInfo = response.isSuccessful() && body != null && body.contains("\"code\":2000")
                        ? new ShareInfo(true, body, operating)
                        : new ShareInfo(HTTP_ERROR.SERVER_ERROR, body, operating);
                Log.d(TAG, operating + " " + mLastShareInfo.isSuccess() + " " + body);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mLastShareInfo = new ShareInfo(HTTP_ERROR.NETWORK_ERROR, t.getMessage(), operating);
                Log.d(TAG, operating + " failed: " + t.getMessage());
            }
        };
    }

    /** The request's secret: MD5 of the token and the time. */
    private static String sign(String time) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest((DevDataCenter.getInstance().getAccessToken() + time).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
