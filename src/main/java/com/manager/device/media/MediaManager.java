package com.manager.device.media;

import android.view.View;

import com.lib.MsgContent;
import com.manager.device.media.attribute.PlayerAttribute;

/**
 * A player of a device's media; what happens to it goes to its OnMediaManagerListener.
 */
public abstract class MediaManager {

    public interface OnMediaManagerListener {
        void onMediaPlayState(PlayerAttribute attribute, int playerState);

        /** mediaErrorType is the SDK message that failed, errorCode its error. */
        void onFailed(PlayerAttribute attribute, int mediaErrorType, int errorCode);

        void onShowRateAndTime(PlayerAttribute attribute, boolean show, String rate, long time);

        void onVideoBufferEnd(PlayerAttribute attribute, MsgContent content);

        void onPlayStateClick(View view);
    }

    protected final PlayerAttribute attribute;
    protected OnMediaManagerListener listener;

    protected MediaManager(PlayerAttribute attribute) {
        this.attribute = attribute;
    }

    public void setOnMediaManagerListener(OnMediaManagerListener listener) {
        this.listener = listener;
    }

    public PlayerAttribute getPlayerAttribute() {
        return attribute;
    }

    /** Keeps the new state and tells the listener. */
    protected void setPlayState(int playState) {
        attribute.setPlayState(playState);
        if (listener != null) {
            listener.onMediaPlayState(attribute, playState);
        }
    }
}
