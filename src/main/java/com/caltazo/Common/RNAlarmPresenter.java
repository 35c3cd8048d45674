/*
 * React Native module that reads and changes a camera's motion-detect config: the alarm sound and
 * its schedule, and whether motion triggers recording, snapshots and push messages. initFunction
 * must run first, because it obtains the SDK user id and registers for device callbacks.
 * getDeviceAlarmDetectConfig then selects the device by serial and requests its config. The
 * replies arrive in onDeviceGetConfigSuccess and onDeviceSetConfigSuccess, which push the current
 * state to JavaScript and finish any pending setDetectMotion. A custom sound is read from a
 * bundled raw resource and uploaded in chunks, driven by OnFunSDKResult: each acknowledgement
 * triggers the next chunk, and after the last one the custom sound type is selected.
 */
package com.caltazo.Common;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.iot.cyrizo.R;
import com.lib.DevSDK;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.lib.sdk.bean.HandleConfigData;
import com.evneBex.funsdk.support.FunError;
import com.evneBex.funsdk.support.FunSupport;
import com.evneBex.funsdk.support.OnFunDeviceOptListener;
import com.evneBex.funsdk.support.config.DetectBlind;
import com.evneBex.funsdk.support.config.DetectMotion;
import com.evneBex.funsdk.support.models.FunDevice;
import com.evneBex.sdk.bean.AlarmInfoBeanXm2018;
import com.evneBex.sdk.bean.OPFileBeanXm2018;
import com.evneBex.sdk.struct.H264_DVR_FILE_DATA;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class RNAlarmPresenter extends ReactContextBaseJavaModule implements OnFunDeviceOptListener, IFunSDKResult {
    private final static String TAG = "DEBUG123";
    /**
     * Maximum bytes per data transfer call, 32768.
     */
    private static final int SEND_AUDIO_DATE_RATE = 8192 * 4;
    private static final int RECORD_MAX_TIME = 3;
    /**
     * Voice type for an uploaded custom sound. soundWelcome4 picks raw sound4 for upload, and any
     * other value picks sound5.
     */
    private static final int customSound = 550;
    private static final int soundWelcome4 = 553;
    private static final int soundWelcome5 = 554;
    /**
     * Set by initFunction, which passes this object to FunSDK.GetId. It is then the user id for
     * the file transfer calls and the JSON config call.
     */
    int mUserId;
    /**
     * Device selected by getDeviceAlarmDetectConfig. Most methods log or return early while it is
     * still null.
     */
    FunDevice funDevice;
    /**
     * Set when setDetectMotion has to wait for the config to arrive. onDeviceGetConfigSuccess then
     * clears it and applies isSetDetectMotion.
     */
    private boolean flagSetDetectMotion = false;
    private boolean isSetDetectMotion = false;
    private ReactApplicationContext reactContext;
    private final String onDeviceCameraDetectMotionEvent = "onDeviceCameraDetectMotionEvent";
    private final String onDeviceCameraDetectMotion = "onDeviceCameraDetectMotion";
    private AlarmInfoBeanXm2018 mAlarmInfo;
    private HandleConfigData<Object> mConfigData;
    /**
     * Whole sound file being uploaded. Its position counts the bytes already sent, and mDataSize
     * is its total length.
     */
    private ByteBuffer mData;
    private int mDataSize;

    public RNAlarmPresenter(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    public FunDevice getFunDevice() {
        return this.funDevice;
    }

    @ReactMethod
    public void setAlarmSound(int status) {
        // A status of 1 turns the sound on and any other value turns it off, both with voice type
        // 24.
        setAlarmSound(status == 1, 24);
    }

    @ReactMethod
    public void setFastAlarmSound() {
        // Only selects the custom voice type; no audio is uploaded here.
        int typeAlarmSound = customSound;
        setAlarmSound(true, typeAlarmSound);
    }

    @ReactMethod
    public void setTypeAlarmSound(int typeAlarmSound, int typeCustomAlarmSound) {
        // For the custom type, the chosen file is uploaded first, and the sound is enabled only
        // after the final chunk is acknowledged in OnFunSDKResult. Any other type is applied at
        // once.
        if (typeAlarmSound == customSound) {
            uploadAudio(typeCustomAlarmSound);
        } else {
            setAlarmSound(true, typeAlarmSound);
        }
    }

    @ReactMethod
    public void initFunction() {
        // This must run before any upload, because the transfer calls pass mUserId. The listener
        // registration is what routes config callbacks to this module.
        this.mUserId = FunSDK.GetId(this.mUserId, this);
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);
    }

    @ReactMethod
    public void getDeviceAlarmDetectConfig(String devID) {
        // An unknown serial leaves funDevice null, so later calls do nothing. The requested config
        // arrives in onDeviceGetConfigSuccess.
        funDevice = FunSupport.getInstance().findDeviceBySn(devID);
        if (funDevice == null) {
            return;
        }
        FunSupport.getInstance().requestDeviceConfig(funDevice, "Detect.MotionDetect", funDevice.CurrChannel);
    }

    @ReactMethod
    public void addAlarmICatVoice(String TimeSection) {
        if (this.funDevice == null) {
            Log.d(TAG, "setAlarmSound: device null");
            return;
        }
        DetectMotion detectMotion = (DetectMotion) this.funDevice.getConfig("Detect.MotionDetect");
        if (detectMotion != null) {
            // Enables the voice and stores the schedule string as given, leaving VoiceType
            // unchanged.
            detectMotion.event.VoiceEnable = true;
            detectMotion.event.TimeSectionJson = TimeSection;
            FunSupport.getInstance().requestDeviceSetConfig(this.funDevice, detectMotion);
        } else {
            Log.d(TAG, "setAlarmSound: DetectMotion null");
        }
    }

    @ReactMethod
    public void setDetectMotion(int isSetDetectMotion) {
        // If the config is already cached, push settings are applied now. Otherwise the config is
        // requested, and the flag lets the get-config callback apply isSetDetectMotion once it
        // arrives.
        this.flagSetDetectMotion = true;
        this.isSetDetectMotion = isSetDetectMotion == 1;
        if (this.funDevice == null) {
            this.flagSetDetectMotion = false;
            return;
        }
        DetectMotion detectMotion = (DetectMotion) this.funDevice.getConfig("Detect.MotionDetect");
        if (detectMotion != null) {
            this.flagSetDetectMotion = false;
            setPushNotify(this.isSetDetectMotion);
        } else {
            FunSupport.getInstance().requestDeviceConfig(this.funDevice, "Detect.MotionDetect", this.funDevice.CurrChannel);
        }
    }

    /**
     * Only starts the transfer; the audio bytes are sent later, from OnFunSDKResult.
     */
    private void uploadAudio(int typeCustomAlarmSound) {
        if (this.funDevice == null) {
            Log.d(TAG, "uploadAudio: device null");
            return;
        }
        final InputStream stream;
        if (typeCustomAlarmSound == soundWelcome4) {
            stream = reactContext.getResources().openRawResource(R.raw.sound4);
        } else {
            stream = reactContext.getResources().openRawResource(R.raw.sound5);
        }

        byte[] audioByte = this.readBytes(stream);
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Wrapping starts the buffer at position 0, and sendAudioDataToDev uses that position as
        // the count of bytes sent.
        mData = ByteBuffer.wrap(audioByte);
        this.mDataSize = audioByte.length;
        Log.d(TAG, "onClick: " + mDataSize);
        if (mData != null && mDataSize > 0) {
            final OPFileBeanXm2018 file = new OPFileBeanXm2018();
            file.setFileType(1); // 上传有声资源
            file.setFileSize(mDataSize / 2);
            file.setFileName("customAlarmVoice.pcm");
            file.setFileNumber(0); // 这里发送为一个文件
            file.setAction("Send");

            OPFileBeanXm2018.Parameter.AudioFormat audioFormat = file.getParameter()
                    .getAudioFormat();
            audioFormat.setBitRate(128);

            audioFormat.setSampleBit(8); // 采样位数
            audioFormat.setSampleRate(8000); // 采样率

            JSONObject json = new JSONObject();
            json.put("OPFile", file);

            FunSDK.DevStartFileTransfer(mUserId, funDevice.getDevSn(), JSON.toJSONString(json), 5000, 0);
        }
    }

    /**
     * Sends min(32768, remaining) bytes from the current position. A 70000-byte file goes out as
     * 32768, 32768 and 4464 bytes. Only the last chunk has type 1 and seq -1; earlier chunks carry
     * the running total. OnFunSDKResult treats a seq of -1 as the end.
     */
    private void sendAudioDataToDev(int hasSendSize) {
        synchronized (mData) {
            int sendSizeOneTime = mData.position() + SEND_AUDIO_DATE_RATE > mDataSize ?
                    mDataSize - mData.position() : SEND_AUDIO_DATE_RATE;
            byte[] bufferTemp = new byte[sendSizeOneTime];
            mData.get(bufferTemp, 0, bufferTemp.length);
            int type = mData.position() >= mDataSize ? 1 : 0;
            hasSendSize += sendSizeOneTime;
            Log.d(TAG, "sendAudioDataToDev: " + sendSizeOneTime);
            FunSDK.DevFileDataTransfer(mUserId, funDevice.getDevSn(), bufferTemp, type, 60000, type == 1 ? -1 : hasSendSize);
        }
    }

    /**
     * Reads 1024 bytes at a time until the end of the stream. If an exception occurs, it returns
     * null rather than a partial array.
     */
    public byte[] readBytes(InputStream inputStream) {
        byte[] data = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            data = bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public void setAlarmSound(boolean isAlarmSound, int typeAlarmSound) {
        if (this.funDevice == null) {
            Log.d(TAG, "setAlarmSound: device null");
            return;
        }
        DetectMotion detectMotion = (DetectMotion) this.funDevice.getConfig("Detect.MotionDetect");
        if (detectMotion != null) {
            detectMotion.event.VoiceType = typeAlarmSound;
            detectMotion.event.VoiceEnable = isAlarmSound;
            // The first slot of each of the 7 days is set to cover the whole day. It reads "0
            // 00:00:00-24:00:00" when the sound is on, and starts with 1 when it is off.
            // TimeSection must have at least 7 rows.
            for (int i = 0; i < 7; i++) {
                detectMotion.event.TimeSection[i][0] = String.format("%s %s:%s:%s-%s:%s:%s", isAlarmSound ? 0 : 1, "00", "00", "00", "24", "00", "00");
            }
            FunSupport.getInstance().requestDeviceSetConfig(this.funDevice, detectMotion);
        } else {
            Log.d(TAG, "setAlarmSound: DetectMotion null");
        }
    }

    public void setAlarmSoundCustomTime(String times){
        if(null != mAlarmInfo){
            // times must hold at least seven comma-separated entries, one per day, or indexing
            // throws. The method does nothing while mAlarmInfo is null.
            String[] timeArray = times.split(",");
            for (int i = 0; i < 7; i++) {
                mAlarmInfo.EventHandler.TimeSection[i][0] = timeArray[i];
            }
            FunSupport.getInstance().mAlarmInfoBeanXm2018 = mAlarmInfo;
            Log.d(TAG, "setAlarmSoundTime: " + JSON.toJSONString(mAlarmInfo));
            FunSDK.DevSetConfigByJson(mUserId, this.funDevice.getDevSn(), "Detect.MotionDetect", JSON.toJSONString(mAlarmInfo), 0, 5000, 0);
        }
    }

    public void handlerEventDetection() {
        if (this.funDevice == null) {
            return;
        }
        DetectMotion detectMotion = (DetectMotion) this.funDevice.getConfig("Detect.MotionDetect");
        if (detectMotion == null) return;
        // Sends only the event part of the cached config. handlerDetectionData below sends the
        // whole config JSON. Both stay silent when the device or the config is missing.
        FunctionCommon.sendEvent(reactContext, this.onDeviceCameraDetectMotionEvent, detectMotion.event.toJson().toString());
    }

    public void handlerDetectionData() {
        if (this.funDevice == null) {
            return;
        }
        DetectMotion detectMotion = (DetectMotion) this.funDevice.getConfig("Detect.MotionDetect");
        if (detectMotion == null) return;
        FunctionCommon.sendEvent(reactContext, this.onDeviceCameraDetectMotion, detectMotion.getJson());
    }

    //  Bật tắt thông báo
    private void setPushNotify(boolean isOn) {
        // The motion enable, record, snapshot and message flags all follow isOn. SetSelectHex
        // updates the current channel's bit in the record and snapshot masks. Blind detection, if
        // cached, is switched fully off.
        DetectMotion mConfigDetectMotion = this.funDevice == null ? null : (DetectMotion) this.funDevice.getConfig("Detect.MotionDetect");
        DetectBlind mConfigDetectBlind = this.funDevice == null ? null : (DetectBlind) this.funDevice.getConfig("Detect.BlindDetect");
        if (this.funDevice != null && mConfigDetectMotion != null) {
            mConfigDetectMotion.Enable = isOn;
            mConfigDetectMotion.event.RecordEnable = isOn;
            mConfigDetectMotion.event.RecordMask = DevSDK.SetSelectHex(mConfigDetectMotion.event.RecordMask, this.funDevice.CurrChannel, mConfigDetectMotion.event.RecordEnable);
            mConfigDetectMotion.event.SnapEnable = isOn;
            mConfigDetectMotion.event.SnapShotMask = DevSDK.SetSelectHex(mConfigDetectMotion.event.SnapShotMask, this.funDevice.CurrChannel, mConfigDetectMotion.event.SnapEnable);
            mConfigDetectMotion.event.MessageEnable = isOn;
            FunSupport.getInstance().requestDeviceSetConfig(this.funDevice, mConfigDetectMotion);

            // The push link is redone right after the set request is issued, not after the device
            // confirms it.
            mpsLinkDevice();
            if (mConfigDetectBlind != null) {
                mConfigDetectBlind.Enable = false;
                mConfigDetectBlind.event.RecordEnable = false;
                mConfigDetectBlind.event.SnapEnable = false;
                mConfigDetectBlind.event.MessageEnable = false;
                FunSupport.getInstance().requestDeviceSetConfig(this.funDevice, mConfigDetectBlind);
            }
        }else {
            Log.d(TAG, "setIsPushNotify: mFunDevice null");
        }
    }

    @Override
    public int OnFunSDKResult(Message message, MsgContent msgContent) {
        Log.d(TAG, "OnFunSDKResult: " + message);
        // Only the two file-transfer results are handled. A negative arg1 is an error code; it is
        // logged, and no further chunk is sent. The method always returns 0.
        switch (message.what) {
            case 5152: // file transfer started
                if (message.arg1 >= 0) {
                    sendAudioDataToDev(0);
                } else {
                    Log.d(TAG, "OnFunSDKResult: " + FunError.getErrorStr(message.arg1));
                }
                break;
            case 5153: // file data chunk sent
                if (message.arg1 >= 0) {
                    if (msgContent.seq != -1) {
                        sendAudioDataToDev(msgContent.seq);
                    } else {
                        // After the final chunk, the custom voice type is selected and enabled.
                        setAlarmSound(true, customSound);
                        Log.d(TAG, "OnFunSDKResult: " + R.string.upload_audio_success);
                    }
                } else {
                    Log.d(TAG, "OnFunSDKResult: " + FunError.getErrorStr(message.arg1));
                }
                break;
        }
        return 0;
    }

    @ReactMethod
    public void mpsLinkDevice() {
        if (this.funDevice == null) {
            Log.d(TAG, "mpsLinkDevice: device null");
            return;
        }
        // Unlink, push setup, then link, in that order, so the device is linked again with fresh
        // push settings.
        FunSupport.getInstance().mpsUnLinkDevice(this.funDevice.getDevSn());
        FunSupport.getInstance().initPushByUrl();
        FunSupport.getInstance().mpsLinkDevice(this.funDevice);
    }

    @ReactMethod
    public void setPushNotifyRN() {
        // Always enables push and never fetches a missing config, unlike setDetectMotion.
        setPushNotify(true);
    }

    @Override
    public String getName() {
        return "RNAlarmPresenter";
    }

    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer errorId) {

    }

    @Override
    public void onDeviceGetConfigSuccess(FunDevice funDevice, String configName, int nSeq) {
        // Only the motion-detect config is acted on, and the handlers use this module's own
        // funDevice, not the device passed in. A pending setDetectMotion is completed here.
        if (configName.equals("Detect.MotionDetect")) {
            this.handlerEventDetection();
            this.handlerDetectionData();
            if (this.flagSetDetectMotion) {
                this.flagSetDetectMotion = false;
                setPushNotify(this.isSetDetectMotion);
            }
        }
    }

    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer errorId) {

    }

    @Override
    public void onDeviceSetConfigSuccess(FunDevice funDevice, String configName) {
        // After a save, the new state is sent back to JavaScript.
        if (configName.equals("Detect.MotionDetect")) {
            this.handlerDetectionData();
            this.handlerEventDetection();
        }
    }

    @Override
    public void onDeviceSetConfigFailed(FunDevice funDevice, String configName, Integer errorId) {

    }

    @Override
    public void onDeviceFileListGetFailed(FunDevice funDevice) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice, H264_DVR_FILE_DATA[] h264_dvr_file_data) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice) {

    }

    @Override
    public void onDeviceOptionSuccess(FunDevice funDevice, String funName) {

    }

    @Override
    public void onDeviceOptionFailed(FunDevice funDevice, String funName, Integer errorId) {

    }

    @Override
    public void onDeviceChangeInfoSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceChangeInfoFailed(FunDevice funDevice, Integer errorId) {

    }
}
