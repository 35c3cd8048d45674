/*
 * Records a short voice clip, plays it back, and sends it to a device found by serial number, all
 * called from React Native. initClass must run first: it looks up the device, gets the FunSDK id
 * whose results arrive in OnFunSDKResult, and creates the recorder. A finished recording reaches
 * onComplete, which stores the clip in mData and mDataSize and emits onStopRecordAlarmCustom. play
 * and upload read those fields. For a transfer, upload only opens it, and OnFunSDKResult then
 * sends the clip chunk by chunk through sendAudioDataToDev, emitting onUploadFileAlarmCustom after
 * the last one.
 */
package com.caltazo.module;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.cyrizo.funsdkdemo.manager.AudioPlayManager;
import com.cyrizo.funsdkdemo.manager.RecordingManager;
import com.caltazo.Common.FunctionCommon;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.evneBex.funsdk.support.FunError;
import com.evneBex.funsdk.support.FunSupport;
import com.evneBex.funsdk.support.models.FunDevice;
import com.evneBex.sdk.bean.OPFileBeanXm2018;

import java.io.File;
import java.nio.ByteBuffer;

public class RNICatCustomSoundAlarm extends ReactContextBaseJavaModule implements IFunSDKResult, RecordingManager.OnRecordingListener, AudioPlayManager.OnAudioPlayListener {
    private static final String TAG = "DEBUG123";

    /**
     * Limit handed to the RecordingManager constructor in initData.
     */
    private static final int RECORD_MAX_TIME = 3;
    /**
     * Largest chunk, 32768 bytes, sent per DevFileDataTransfer call; only the last chunk of a clip
     * can be shorter.
     */
    private static final int SEND_AUDIO_DATE_RATE = 32 * 1024;

    private ReactApplicationContext reactContext;
    private static final String onStopRecord = "onStopRecordAlarmCustom";
    private static final String onUploadFile = "onUploadFileAlarmCustom";

    private FunDevice funDevice = null;
    private int mUserId;

    private RecordingManager mRecordingManager;
    /**
     * Clip set by onComplete and read by play and upload; sendAudioDataToDev moves its position
     * and locks on it. Null before the first recording and again after startRecord.
     */
    private ByteBuffer mData;
    private AudioPlayManager mAudioPlayManager;
    private boolean mIsIPC = true;
    /**
     * Count of valid bytes in mData; play does nothing while it is 0 or less, and chunking stops
     * here rather than at the buffer's capacity.
     */
    private int mDataSize;

    public RNICatCustomSoundAlarm(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    @ReactMethod
    private void initClass(String deviceId) {
        funDevice = FunSupport.getInstance().findDeviceBySn(deviceId);
        initData();
    }

    private void initData() {
        // GetId runs before the device check, so the id is set even when no device matched.
        // Without a device the recorder stays null and startRecord and stopRecord do nothing.
        mUserId = FunSDK.GetId(mUserId, this);
        if (funDevice == null) {
            return;
        }
        mRecordingManager = new RecordingManager(this, RECORD_MAX_TIME);
    }

    @ReactMethod
    private void startRecord() {
        Log.d(TAG, "startRecord: " + (mData == null) + "/" + (mRecordingManager == null));
        // Drops the previous clip, so play returns early and there is nothing to send until
        // onComplete stores the new one.
        if (mData != null) {
            mData.clear();
            mData = null;
            mDataSize = 0;
        }
        if (mRecordingManager != null) {
            Log.d(TAG, "startRecord: running");
            mRecordingManager.startRecording();
        }
    }

    @ReactMethod
    private void stopRecord() {
        Log.d(TAG, "stopRecord: " + (mRecordingManager == null));
        if (mRecordingManager != null) {
            mRecordingManager.stopRecording();
        }
    }

    @ReactMethod
    private void play() {
        Log.d(TAG, "play: ");
        if (mData == null || mDataSize <= 0) {
            return;
        }
        // The player is built once per clip and reused by later calls; onPlayCompleted clears it
        // so the next play builds a new one.
        if (mAudioPlayManager == null) {
            mAudioPlayManager = new AudioPlayManager(mData, mDataSize, this);
        }
        mAudioPlayManager.startPlay();
    }

    @ReactMethod
    private void upload() {
        // When mIsIPC is true the clip goes out as a file transfer; this call only opens it, and
        // the bytes follow from OnFunSDKResult once the device answers.
        if (mIsIPC) {
            Log.d(TAG, "upload: " + (mDataSize / 2));
            OPFileBeanXm2018 opFileBean = new OPFileBeanXm2018();
            opFileBean.setFileType(1); // 1语音文件
            // Declared size is half of mDataSize, e.g. 48000 recorded bytes give 24000.
            opFileBean.setFileSize(mDataSize / 2); // 音频大小
            opFileBean.setFileName("customAlarmVoice.pcm");
            opFileBean.setFileNumber(0);
            opFileBean.setAction("Send");
            OPFileBeanXm2018.Parameter.AudioFormat audioFormat = opFileBean.getParameter().getAudioFormat();
            // Audio format announced to the device: 8000 Hz, 8-bit samples, bit rate 128.
            audioFormat.setBitRate(128);
            audioFormat.setSampleBit(8);
            audioFormat.setSampleRate(8000);

            JSONObject json = new JSONObject();
            json.put("OPFile", opFileBean);
            FunSDK.DevStartFileTransfer(mUserId, funDevice.getDevSn(), JSON.toJSONString(json), 5000, 0);
        } else {
            // Otherwise the buffer is only attached to the device object; no transfer starts and
            // no upload event is sent.
            funDevice.voiceData = mData;
        }
    }

    /**
     * Turns seconds into mm:ss or hh:mm:ss. 42 gives 00:42; 75 gives minute 1 and rest 15, so
     * 01:15; 3725 gives minute 62 and hour 1, so 01:02:05.
     */
    public String formatTimes(int time) {
        int hour = 0;
        int minute = time / 60;
        if (minute >= 60) {
            hour = minute / 60;
        }
        time = time % 60;
        if (hour != 0 || minute != 0) {
            if (hour == 0) {
                return String.format("%02d:%02d", minute, time);
            } else {
                return String.format("%02d:%02d:%02d", hour, minute - hour * 60, time);
            }
        }
        return "00:" + String.format("%02d", time);
    }

    @Override
    public void onPlayTime(final int i) {
        // Playback progress is only logged, on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "run onPlayTime : " + formatTimes(i));
            }
        });
    }

    @Override
    public void onPlayCompleted() {
        mAudioPlayManager = null;
    }

    @Override
    public void onRecording(final int i) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "run on Recording : " + formatTimes(i));
            }
        });
    }

    /**
     * True for any existing path, file or directory alike.
     */
    protected boolean isExitsFolder(String path) {
        File filePath = new File(path);
        return filePath.exists();
    }

    @ReactMethod
    private void destroyICat() {
        // After this the id is 0, so initClass must run again before another upload.
        FunSDK.UnRegUser(mUserId);
        mUserId = 0;
    }

    @Override
    public void onComplete(ByteBuffer buffer, final int dataSize) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
            }
        });
        if (mRecordingManager != null) {
            mRecordingManager.stopRecording();
        }
        Log.d(TAG, "onComplete: " + dataSize);
        // From here play and upload use this buffer and size.
        this.mData = buffer;
        this.mDataSize = dataSize;
        try {
            org.json.JSONObject object = new org.json.JSONObject();
            object.put("state", 1);
            // The JS event payload is the plain string 1.
            FunctionCommon.sendEvent(reactContext, onStopRecord, "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the next chunk, of at most 32 KiB, starting at offset pos in mData. With
     * mDataSize 70000 the chunks are 32768, 32768 and 4464 bytes. The last argument is the offset
     * after this chunk, echoed back as msgContent.seq. It is -1 on the final chunk.
     */
    private void sendAudioDataToDev(final int pos) {
        Log.d(TAG, "sendAudioDataToDev: " + pos);
        // Without a clip nothing is sent, so no further chunk is requested and no upload event
        // follows.
        if (mData == null) {
            return;
        }
        // The lock keeps the position change and the read on mData together as one step.
        synchronized (mData) {
            mData.position(pos);
            byte[] temp;
            if (mData.position() + SEND_AUDIO_DATE_RATE > mDataSize) {
                temp = new byte[mDataSize - mData.position()];
            } else {
                temp = new byte[SEND_AUDIO_DATE_RATE];
            }
            mData.get(temp, 0, temp.length);
            // hasEnd is 1 when this read reached mDataSize; with exactly 65536 bytes the second
            // chunk ends there, so no empty third chunk is sent.
            int hasEnd = (mData.position() >= mDataSize) ? 1 : 0;
            FunSDK.DevFileDataTransfer(mUserId, funDevice.getDevSn(), temp, hasEnd, 60 * 1000, hasEnd == 1 ? -1 : pos + temp.length);
        }
    }

    @Override
    public int OnFunSDKResult(Message message, MsgContent msgContent) {
        // Results drive the upload: 5152 opens the transfer and sends from offset 0, and each 5153
        // reply sends the next chunk from the offset in seq. A negative arg1 is logged and ends
        // the chain with no event.
        switch (message.what) {
            case 5152: { // file transfer started
                if (message.arg1 >= 0) {
                    sendAudioDataToDev(0);
                } else {
                    Log.d(TAG, "OnFunSDKResult: " + FunError.getErrorStr(message.arg1));
                }
            }
            break;
            case 5153: { // file data chunk transferred
                if (message.arg1 >= 0) {
                    // seq is -1 only after the chunk that reached mDataSize.
                    if (msgContent.seq != -1) {
                        sendAudioDataToDev(msgContent.seq);
                    } else {
                        Log.d(TAG, "OnFunSDKResult: R.string.upload_success");
                        try {
                            org.json.JSONObject object = new org.json.JSONObject();
                            object.put("state", 1);
                            // Success reaches JS as {"state":1}; if building it throws, an empty
                            // string is sent instead.
                            FunctionCommon.sendEvent(reactContext, onUploadFile, object.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                            FunctionCommon.sendEvent(reactContext, onUploadFile, "");
                        }
                    }
                } else {
                    Log.d(TAG, "OnFunSDKResult: " + FunError.getErrorStr(message.arg1));
                }
            }
            break;
        }
        // Returns 0 for every message, handled or not.
        return 0;
    }

    @Override
    public String getName() {
        return "RNICatCustomSoundAlarm";
    }
}
