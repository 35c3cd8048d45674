/*
 * Events the preview view reports back: the save outcome and revoke-state changes.
 */
package com.caltazo.UI.ScopeAlarm;

public interface AlertSetPreviewViewCallBack {
    void onSaveHumanDetectResult(boolean bEnable);

    void onRevokeEnable(boolean canRevoke);
}
