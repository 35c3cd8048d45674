/*
 * startMonitor marks the player buffering and asks the SDK to log into the device. The login reply
 * reaches OnFunSDKResult, which either fails the player or points the video view at the device's
 * channel. The view's prepared callback then sets the state to playing. Pause and stop halt the
 * video and report the new state. destroyPlay also unregisters from the SDK and removes the view
 * from its parent.
 */
package com.manager.device.media.monitor;

import android.os.Message;
import android.view.ViewGroup;

import com.evneBex.funsdk.support.widget.FunVideoView;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.manager.device.media.MediaManager;
import com.manager.device.media.attribute.PlayerAttribute;

/**
 * Live view of a device: logs into the device with its stored password, then plays on a
 * FunVideoView added to the play view. A refusal (e.g. wrong password -11301) goes to onFailed.
 */
public class MonitorManager extends MediaManager implements IFunSDKResult {

    private static final int DEV_LOGIN = 5101;

    private final int userId;
    private final ViewGroup playView;
    private final FunVideoView videoView;

    public MonitorManager(ViewGroup playView, String devId) {
        this(playView, new FunVideoView(playView.getContext()), devId);
    }

    /**
     * Takes the video view already built, so that super can be given an attribute wrapping it
     * before any field here is set.
     */
    private MonitorManager(ViewGroup playView, FunVideoView videoView, String devId) {
        super(new PlayerAttribute<>(devId, videoView));
        this.playView = playView;
        this.videoView = videoView;
        playView.addView(videoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        videoView.setOnPreparedListener(mp -> setPlayState(PlayerAttribute.E_STATE_PLAY));
        videoView.setOnErrorListener((mp, what, extra) -> {
            fail(what, extra);
            return true;
        });
        videoView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPlayStateClick(v);
            }
        });
        userId = FunSDK.GetId(0, this);
    }

    public void startMonitor() {
        // Set directly, without telling the listener, because OnFunSDKResult takes BUFFER as the
        // sign that a login reply should still start playback.
        attribute.setPlayState(PlayerAttribute.E_STATE_BUFFER);
        FunSDK.DevLogin(userId, attribute.getDevId(), 0);
    }

    public void pausePlay() {
        videoView.stopPlayback();
        setPlayState(PlayerAttribute.E_STATE_PAUSE);
    }

    public void stopPlay() {
        videoView.stopPlayback();
        setPlayState(PlayerAttribute.E_STATE_STOP);
    }

    public void destroyPlay() {
        videoView.stopPlayback();
        // Unlike stopPlay, the listener is not told of this stop.
        attribute.setPlayState(PlayerAttribute.E_STATE_STOP);
        FunSDK.UnRegUser(userId);
        playView.removeView(videoView);
    }

    private void fail(int mediaErrorType, int errorCode) {
        setPlayState(PlayerAttribute.E_STATE_STOP);
        if (listener != null) {
            listener.onFailed(attribute, mediaErrorType, errorCode);
        }
    }

    @Override
    public int OnFunSDKResult(Message msg, MsgContent ex) {
        // a reply after a stop or pause starts nothing
        if (msg.what != DEV_LOGIN || attribute.getPlayState() != PlayerAttribute.E_STATE_BUFFER) {
            return 0;
        }
        // A negative arg1 is the login's error code; it goes to onFailed with the login message as
        // the error type.
        if (msg.arg1 < 0) {
            fail(msg.what, msg.arg1);
        } else {
            videoView.setRealDevice(attribute.getDevId(), attribute.getChnId());
        }
        return 0;
    }
}
