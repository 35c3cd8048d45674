// Stand-in for the XM SDK's TalkManager (vendor media library): half-duplex talk to a device over
// the FunSDK stand-in, whose answers come back as the talk results.
package com.manager.device.media;

import android.content.Context;
import android.os.Message;

import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;

/**
 * Sends half-duplex talk start and stop requests through FunSDK under a handle from GetId, and
 * passes two result codes to the listener.
 */
public class TalkManager implements IFunSDKResult {

    public interface OnTalkListener {
        void onStartTalkResult(int result);

        void onStopTalkResult(int result);

        void onTalkDisconnect();

        void onVoiceOperateResult(int type, int result);
    }

    private final String mDevId;
    private final OnTalkListener mListener;
    private final int mUserId;

    public TalkManager(Context context, String devId, OnTalkListener listener) {
        mDevId = devId;
        mListener = listener;
        mUserId = FunSDK.GetId(0, this);
    }

    public void startTalkByHalfDuplex() {
        FunSDK.DevStarTalk(mUserId, mDevId, 0, 0);
    }

    public void sendStopTalkCommand() {
        FunSDK.DevStopTalk(mUserId, mDevId, 0);
    }

    @Override
    public int OnFunSDKResult(Message msg, MsgContent ex) {
        if (mListener == null) {
            return 0;
        }
        if (msg.what == 5110) {
            mListener.onStartTalkResult(msg.arg1);
        } else if (msg.what == 5111) {
            mListener.onStopTalkResult(msg.arg1);
        }
        return 0;
    }
}
