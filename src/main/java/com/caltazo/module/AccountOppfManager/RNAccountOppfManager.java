/*
 * Bridges account login and logout from React Native to the device SDK, running two logins side by
 * side: the FunSupport singleton and the XMAccountManager singleton. loginXmAccount skips both
 * logins when each already holds a session for the same account name, and answers with the access
 * token at once. Otherwise it starts both logins and answers the JS callback from the account
 * manager's result, or from a FunSupport login listener registered on the first call. The class's
 * own listener overrides only log or do nothing.
 */
package com.caltazo.module.AccountOppfManager;

import android.os.Message;
import android.util.Log;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.lib.MsgContent;
import com.evneBex.funsdk.support.FunSupport;
import com.evneBex.funsdk.support.OnFunGetUserInfoListener;
import com.evneBex.funsdk.support.OnFunLoginListener;
import com.manager.account.BaseAccountManager;
import com.manager.account.XMAccountManager;
import com.manager.db.DevDataCenter;

import java.util.List;

public class RNAccountOppfManager extends ReactContextBaseJavaModule implements OnFunLoginListener, OnFunGetUserInfoListener {

    private String TAG = "DEBUG123";

    private ReactApplicationContext reactContext;

    private Callback loginCallback;

    /**
     * Set on the first loginXmAccount call and never cleared here, so the FunSupport login
     * listener is added at most once per module instance.
     */
    private boolean loginListenerRegistered;

    public RNAccountOppfManager(ReactApplicationContext reactContext) {
        super();
        this.reactContext = reactContext;
    }

    @ReactMethod
    private void logoutXmAccount(){
        Log.d(TAG, "logoutXmAccount: ");
        // Ends only the FunSupport session; this method makes no call on XMAccountManager.
        FunSupport.getInstance().logout();
    }

    @ReactMethod
    private void loginXmAccount(String ss, String pp, final Callback callback){
        //获取SDK管理者单例对象
        XMAccountManager manager = XMAccountManager.getInstance();
        Log.d(TAG, "loginXmAccount: " + manager.hasLogin() +"/"+ manager.getAccountName() +"/"+ ss);
        // The shortcut needs all three: both singletons logged in and the manager's account name
        // equal to ss. For example, a session held for a different account falls through and logs
        // in again with the new credentials.
        if(FunSupport.getInstance().hasLogin() && manager.hasLogin() && manager.getAccountName().equals(ss)){
            Log.d(TAG, "loginXmAccount: -----> was login accountManager" + ss);
            // Answers immediately with the token DevDataCenter already holds; no SDK login runs on
            // this path.
            callback.invoke(DevDataCenter.getInstance().getAccessToken());
        }else{
            // Both logins start back to back. Only the account manager's listener below answers
            // with a token, while a FunSupport failure is reported by the listener registered
            // after this branch.
            FunSupport.getInstance().login(ss, pp);
            manager.login(ss, pp, 6, new BaseAccountManager.OnAccountManagerListener() {
                @Override
                public void onSuccess(int i) {
                    Log.d(TAG, "onSuccess: XMAccountManager.getInstance().login");
                    // The device list is fetched only for logging and is not passed to JS.
                    List devList = XMAccountManager.getInstance().getDevList();
                    Log.d(TAG, "onSuccess XMAccountManager.getInstance().getDevList(): " + devList);
                    Log.d(TAG, "onSuccess--");

                    try {
                        // A React Native callback may be invoked at most once and a second invoke
                        // throws; the catch keeps that, or any other error, from escaping into the
                        // SDK's listener.
                        callback.invoke(DevDataCenter.getInstance().getAccessToken());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int i, int i1) {
                    // A failure here answers the callback with an "errCode: <n>" string.
                    Log.d(TAG, "onFailed: XMAccountManager.getInstance().login");
                    try {
                        callback.invoke("errCode: " + i1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFunSDKResult(Message message, MsgContent msgContent) {

                }
            });
        }
        // The listener is registered once and answers the latest call, including when the
        // session is reused. On failure that callback receives an "errCode: <n>" string instead
        // of a token, so JS must tell the two apart.
        loginCallback = callback;
        if (loginListenerRegistered) {
            return;
        }
        loginListenerRegistered = true;
        FunSupport.getInstance().registerOnFunLoginListener(new OnFunLoginListener() {
            @Override
            public void onLoginSuccess() {
                Log.d(TAG, "onSuccess: RNAccountOppfManager loginXmAccount");
            }

            @Override
            public void onLoginFailed(Integer integer) {
                Log.d(TAG, "onLoginFailed: RNAccountOppfManager onLoginFailed" + integer);

                try {
                    // If the account manager's onFailed already answered this callback, this
                    // second invoke throws and the error is only printed.
                    loginCallback.invoke("errCode: " + integer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLogout() {

            }
        });
    }

    @Override
    public void onLoginSuccess() {
        Log.d(TAG, "onLoginSuccess: ");
    }

    @Override
    public void onLoginFailed(Integer integer) {
        Log.d(TAG, "onLoginFailed: " + integer);
    }

    @Override
    public void onLogout() {
        Log.d(TAG, "onLogout: xm2018");
    }

    @Override
    public String getName() {
        // JS finds this module under this name in NativeModules.
        return "RNAccountOppfManager";
    }

    @Override
    public void onLogoutSuccess() {
        Log.d(TAG, "onLogoutSuccess: xm2018");
    }

    @Override
    public void onLogoutFailed(int i) {

    }

    @Override
    public void onGetUserInfoSuccess(String s) {

    }

    @Override
    public void onGetUserInfoFailed(int i) {

    }
}
