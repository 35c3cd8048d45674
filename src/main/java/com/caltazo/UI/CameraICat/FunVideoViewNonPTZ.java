/*
 * A video tile that remembers the device id given to setRealDevice and reports that id when
 * playback is prepared or when the tile is clicked. The constructor installs one prepared listener
 * on the superclass. That listener calls the caller's ordinary listener first and then the
 * id-based listener. The overridden setter only stores the caller's listener, so this fan-out
 * stays in place.
 */
package com.caltazo.UI.CameraICat;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.caltazo.UI.CameraICatMultipleView.MultipleCameraCustomView;
import com.caltazo.UI.CameraICatMultipleView.OnPreparedCyrizoListener;
import com.evneBex.funsdk.support.widget.FunVideoView;

/**
 * A live tile without PTZ: it tells which device (the id given to setRealDevice) prepared or was
 * tapped.
 */
public class FunVideoViewNonPTZ extends FunVideoView {
    private String mDevId;
    private OnPreparedCyrizoListener mOnPreparedCyrizoListener;
    private MediaPlayer.OnPreparedListener mOnPreparedListener;

    public FunVideoViewNonPTZ(Context context) {
        super(context);
        // Either listener may be null or be set later, because each one is read when the prepared
        // event fires, not when the tile is built.
        super.setOnPreparedListener(mp -> {
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(mp);
            }
            if (mOnPreparedCyrizoListener != null) {
                mOnPreparedCyrizoListener.onPreparedCyrizo(mDevId);
            }
        });
    }

    /** Makes the tile's children fill it. */
    public void doLayoutChild() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Overriding this keeps callers from replacing the fan-out listener on the superclass, and
     * they can still receive the plain MediaPlayer event.
     */
    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public void setOnPreparedCyrizoListener(OnPreparedCyrizoListener l) {
        mOnPreparedCyrizoListener = l;
    }

    @Override
    public void setRealDevice(String devSnOrIp, int channel) {
        // The prepared and click callbacks read this field, so calling setRealDevice again makes
        // later events report the new id.
        mDevId = devSnOrIp;
        super.setRealDevice(devSnOrIp, channel);
    }

    public void onClickView(MultipleCameraCustomView.OnClickViewFunViewNonPTZ listener) {
        // A null listener clears the click handler. The lambda reads mDevId at click time, so it
        // reports the device set most recently.
        setOnClickListener(listener == null ? null : (View v) -> listener.onClickView(mDevId));
    }
}
