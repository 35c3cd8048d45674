package com.evneBex.funsdk.support;

/**
 * Result of the XM account login and logout.
 */
public interface OnFunLoginListener {
    void onLoginSuccess();
    void onLoginFailed(Integer errCode);
    void onLogout();
}
