package com.evneBex.funsdk.support.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evneBex.funsdk.support.FunPath;
import com.evneBex.funsdk.support.models.FunStreamType;
import com.evneBex.sdk.struct.H264_DVR_FILE_DATA;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows a camera's live or recorded video with its title over it. Playback state (what plays,
 * stream, sound, position) is kept here; the picture itself is the SDK's, which plays only what
 * the device allows (a refusal, e.g. offline -10005 or wrong password -11301, goes to the error
 * listener).
 */
public class FunVideoView extends LinearLayout implements IFunSDKResult {

    private final TextView mTextViewName;
    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private MediaPlayer.OnErrorListener mOnErrorListener;
    private MediaPlayer.OnInfoListener mOnInfoListener;
    private FunStreamType mStreamType = FunStreamType.STREAM_SECONDARY;
    private boolean mPlaying;
    private boolean mSound;
    private boolean mFishEye;
    private int mStartTime;
    private int mPosition;
    private String mPlayingSn;
    private int mUserId;
    private int mChannel;

    public FunVideoView(Context context) {
        super(context);
        mTextViewName = new TextView(context);
        addView(mTextViewName);
    }

    public TextView getTextViewName() {
        return mTextViewName;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        mOnErrorListener = l;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        mOnInfoListener = l;
    }

    /** Plays the live video of the device (serial or address) on channel. */
    public void setRealDevice(String devSnOrIp, int channel) {
        mChannel = channel;
        start(devSnOrIp, 0);
        FunSDK.MediaRealPlay(mUserId, devSnOrIp, mChannel, mStreamType.getTypeId(), this, 0);
    }

    /** Plays the recordings between two times (seconds). */
    public void playRecordByTime(String devSn, int startTime, int endTime, int channel) {
        mChannel = channel;
        start(devSn, startTime);
        FunSDK.MediaNetRecordPlayByTime(mUserId, devSn, mChannel, startTime, endTime, this, 0);
    }

    public void playRecordByFile(String devSn, H264_DVR_FILE_DATA file, int channel) {
        mChannel = channel;
        start(devSn, file.st_3_beginTime.st_3_dwHour * 3600 + file.st_3_beginTime.st_4_dwMinute * 60 + file.st_3_beginTime.st_5_dwSecond);
        FunSDK.MediaNetRecordPlay(mUserId, devSn, file.getFileName(), this, 0);
    }

    private void start(String devSn, int startTime) {
        mPlayingSn = devSn;
        mStartTime = startTime;
        mPosition = startTime;
        mUserId = FunSDK.GetId(mUserId, this);
    }

    /** The SDK's answer to a play (5501): prepared, or refused with the device's error code. */
    @Override
    public int OnFunSDKResult(Message msg, MsgContent ex) {
        mPlaying = msg.arg1 >= 0;
        if (!mPlaying && mOnErrorListener != null) {
            mOnErrorListener.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, msg.arg1);
        } else if (mPlaying && mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared(null);
        }
        return 0;
    }

    public void stopPlayback() {
        mPlaying = false;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void seek(int time) {
        mPosition = time;
        if (mOnInfoListener != null) {
            post(() -> mOnInfoListener.onInfo(null, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, time));
        }
    }

    public int getStartTime() {
        return mStartTime;
    }

    public void setStreamType(FunStreamType streamType) {
        mStreamType = streamType;
    }

    public FunStreamType getStreamType() {
        return mStreamType;
    }

    public void setMediaSound(boolean sound) {
        mSound = sound;
    }

    public void setFishEye(boolean fishEye) {
        mFishEye = fishEye;
    }

    /** Saves the picture shown now as a JPEG (to path, or a new file in the capture folder). */
    public String captureImage(String path) {
        if (!mPlaying) {
            return null;
        }
        if (path == null) {
            path = FunPath.createDirectionICat(FunPath.PATH_PHOTO_CAPTURE) + "/" + mPlayingSn + "_" + System.currentTimeMillis() + ".jpg";
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return null;
        }
        return path;
    }
}
