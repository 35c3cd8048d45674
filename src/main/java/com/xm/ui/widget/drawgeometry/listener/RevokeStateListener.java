package com.xm.ui.widget.drawgeometry.listener;

/**
 * Told whether the drawing has an operation that can be taken back.
 */
public interface RevokeStateListener {
    void onRevokeEnable(boolean canRevoke);
}
