package com.evneBex.funsdk.support;

/**
 * Result of reading the XM account's user info and of logging out.
 */
public interface OnFunGetUserInfoListener {
    void onGetUserInfoSuccess(String strUserInfo);
    void onGetUserInfoFailed(int errCode);
    void onLogoutSuccess();
    void onLogoutFailed(int errCode);
}
