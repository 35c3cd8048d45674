/*
 * Bridges an SDK camera video view into React Native: props pick the device by serial and set
 * password, stream quality, mute, talk and control-bar state, and string commands from JS start
 * live play, search and play recordings, seek, capture and download. SDK and media-player
 * callbacks come back into the same manager, where they retry login, replay the stream, sync
 * device time and forward results to JS as bubbling events whose single value sits under the "key"
 * entry. The device, video view and context are fields of the manager, not of each view, so every
 * command and callback acts on the view made most recently. createViewInstance must run before any
 * prop setter, and setSerial must find the device before playback, search or download commands can
 * reach it.
 */
package com.caltazo.UI.CameraICat;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.google.gson.Gson;
import com.caltazo.Common.FunctionCommon;
import com.caltazo.Common.ICatConst;
import com.caltazo.Common.RNResponseDownloadRecordCamera;
import com.iot.cyrizo.R;
import com.lib.FunSDK;
import com.evneBex.funsdk.support.FunDevicePassword;
import com.evneBex.funsdk.support.FunPath;
import com.evneBex.funsdk.support.FunSupport;
import com.evneBex.funsdk.support.OnFunDeviceFileListener;
import com.evneBex.funsdk.support.OnFunDeviceOptListener;
import com.evneBex.funsdk.support.OnFunDeviceRecordListener;
import com.evneBex.funsdk.support.config.ChannelSystemFunction;
import com.evneBex.funsdk.support.config.OPCompressPic;
import com.evneBex.funsdk.support.config.OPTimeQuery;
import com.evneBex.funsdk.support.config.OPTimeSetting;
import com.evneBex.funsdk.support.models.FunDevRecordFile;
import com.evneBex.funsdk.support.models.FunDevStatus;
import com.evneBex.funsdk.support.models.FunDevType;
import com.evneBex.funsdk.support.models.FunDevice;
import com.evneBex.funsdk.support.models.FunFileData;
import com.evneBex.funsdk.support.models.FunStreamType;
import com.evneBex.funsdk.support.utils.FileDataUtils;
import com.evneBex.funsdk.support.utils.FileUtils;
import com.evneBex.funsdk.support.widget.FunVideoView;
import com.evneBex.sdk.struct.H264_DVR_FILE_DATA;
import com.evneBex.sdk.struct.H264_DVR_FINDINFO;
import com.manager.device.DeviceManager;
import com.manager.device.media.TalkManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Acts as the player's prepared, error and info listener and as the SDK's record, option and file
 * listener; registerListener wires this same object into all of them.
 */
public class CameraView extends SimpleViewManager<FunVideoView> implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, OnFunDeviceFileListener,OnFunDeviceRecordListener, OnFunDeviceOptListener {
    /**
     * Returned by getName; JS must use this string as the native component name.
     */
    public static final String REACT_CLASS = "RCTCameraICatView";
    /**
     * Carries the prepared notice; getExportedCustomBubblingEventTypeConstants routes it to the
     * onPrepared prop.
     */
    public static final String MY_EVENT_NAME = "RCTCameraViewEvent";
    public static final String MY_EVENT_STREAM_CAMERA_OFFLINE = "MY_EVENT_STREAM_CAMERA_OFFLINE";
    public static final String MY_EVENT_CAMERA_LOGIN_FAIL = "MY_EVENT_CAMERA_LOGIN_FAIL";
    public static final String MY_EVENT_CAMERA_ON_LIST_RECORD = "MY_EVENT_CAMERA_ON_LIST_RECORD";
    public static final String MY_EVENT_CAMERA_ON_PRESS_CAMERA_VIEW = "MY_EVENT_CAMERA_ON_PRESS_CAMERA_VIEW";
    public static final String MY_EVENT_CAMERA_ON_DOWNLOAD_FILE_RECORD = "MY_EVENT_CAMERA_ON_DOWNLOAD_FILE_RECORD";
    public static final String MY_EVENT_CAMERA_ON_BUFFER = "MY_EVENT_CAMERA_ON_BUFFER";
    public static final String MY_EVENT_CAMERA_ON_CHANGER_QUALITY = "MY_EVENT_CAMERA_ON_CHANGER_QUALITY";
    /**
     * Command ids are matched as plain strings in receiveCommand, so JS must send exactly these
     * values.
     */
    private static final String COMMAND_ID_REQUEST_CAPTURE_ICAT = "COMMAND_ID_REQUEST_CAPTURE_ICAT";
    public static final String MY_EVENT_CAMERA_CAPTURE = "MY_EVENT_CAMERA_CAPTURE";
    private static final String COMMAND_ID_REQUEST_RECORD_BY_FILE = "COMMAND_ID_REQUEST_RECORD_BY_FILE";
    private static final String COMMAND_ID_PLAY_MEDIA_REAL = "COMMAND_ID_PLAY_MEDIA_REAL";
    private static final String COMMAND_ID_DOWNLOAD_FILE_RECORD = "COMMAND_ID_DOWNLOAD_FILE_RECORD";
    private static final String COMMAND_ID_PLAY_VIDEO_RECORD_BY_FILE = "COMMAND_ID_PLAY_VIDEO_RECORD_BY_FILE";
    private static final String COMMAND_ID_SEEK_RECORD_BY_FILE = "COMMAND_ID_SEEK_RECORD_BY_FILE";
    private static final String COMMAND_ID_STOP_TALE_WHEN_BACK = "COMMAND_ID_STOP_TALE_WHEN_BACK";
    /**
     * Resolved from the serial through FunSupport; while it is null, most entry points log and
     * return early.
     */
    protected FunDevice funDevice = null;
    private FunVideoView mFunVideoView = null;
    private static final String TAG = "DEBUG123";
    /**
     * Filled by onDeviceFileListChanged; the integer positions JS sends for playback and download
     * index into this list.
     */
    List<FunFileData> funFileDataList = new ArrayList<>();
    /**
     * Flipped on each tap and overwritten by the isShowControlBar prop, so the native value
     * follows what JS last set.
     */
    private Boolean isShowControlBar = false;
    private ThemedReactContext reactContext = null;
    private String EVENT_ON_PREPARED = "EVENT_ON_PREPARED";
    /**
     * Every event payload built by pushStateCameraViewToRN and onPrepared keeps its one value
     * under this key.
     */
    public static  String EVENT_KEY = "key";
    /**
     * Last serial passed in; setSerial compares against it to decide whether to stop the current
     * playback.
     */
    private String sn = "";
    private TalkManager mTalkManager = null;
    private ReactApplicationContext reactApplicationContext = null;
    private List<FunDevRecordFile> recordFiles = new ArrayList<FunDevRecordFile>();
    /**
     * Auto-login retry budget that setSerial restores, so error -11301 is retried once per serial.
     */
    private int TIMES_DEFAULT = 1;
    /**
     * Day, month and year of the chosen recording date, written by the search command and read by
     * onSearchFile and playRecordVideoByTime.
     */
    private int daySelectRecord = 0;
    private int monthSelectRecord = 0;
    private int yearSelectRecord = 0;
    /**
     * Password from JS, pushed into the SDK by onDeviceSaveNativePws before each login request.
     */
    private String passCamera = "";
    /**
     * Decremented on each -11301 retry and set to -1 after a successful login, which stops further
     * automatic retries until setSerial resets it.
     */
    private int timesAutoLogin = TIMES_DEFAULT;
    /**
     * Set when JS asks for a download and cleared on completion, on start failure or when the file
     * already exists; the download callbacks ignore events while it is false.
     */
    private boolean isThisDownload = false;
    /**
     * Marks a search started from JS; file-list results are dropped unless it is set, and
     * onRequestRecordListSuccess clears it.
     */
    private boolean isThisGetListFile = false;
    ICatFilePresenter iCatFilePresenter = new ICatFilePresenter();
    /**
     * Number of extra delayed replays still allowed after login success; onPrepared and the
     * stop-talk command zero it.
     */
    int countPrepared = 5;
    private final int MESSAGE_TOAST_SCREENSHOT_PREVIEW = 0x103;

    /**
     * Leaves reactApplicationContext null; createViewInstance supplies the context this class
     * actually uses.
     */
    public CameraView() {
    }

    public CameraView(ReactApplicationContext reactApplicationContext) {
        this.reactApplicationContext = reactApplicationContext;
    }

    @Override
    protected FunVideoView createViewInstance(ThemedReactContext reactContext) {
        // Stored for toasts, system services, notifications and event emission in later calls.
        this.reactContext = reactContext;
        // The view is built on the base context, while events use reactContext.
        mFunVideoView = new FunVideoView(reactContext.getBaseContext());
        // If no device matches the current serial, listeners are not registered here; setSerial
        // registers them once a device is found and online.
        funDevice = FunSupport.getInstance().findDeviceBySn(sn);
        Log.d(TAG, "createViewInstance: " );
        if (funDevice == null) {
            return mFunVideoView;
        }
        registerListener();
        return mFunVideoView;
    }

    /**
     * Hooks the touch, prepared, error and info callbacks onto the current view and subscribes
     * this manager to FunSupport's record, option and file events; it runs from both
     * createViewInstance and setSerial.
     */
    public void registerListener() {
        mFunVideoView.setOnTouchListener(new OnVideoViewTouchListener());
        mFunVideoView.setOnPreparedListener(this);
        mFunVideoView.setOnErrorListener(this);
        mFunVideoView.setOnInfoListener(this);
        FunSupport.getInstance().registerOnFunDeviceRecordListener(this);
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);
        FunSupport.getInstance().registerOnFunDeviceFileListener(this);
    }

    @Nullable
    @Override
    public Map getExportedCustomBubblingEventTypeConstants() {
        // Maps each native event name to the JS prop that receives it in the bubble phase, such as
        // MY_EVENT_CAMERA_ON_BUFFER to onBufferListener.
        return MapBuilder.builder()
                .put(
                        MY_EVENT_NAME,
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onPrepared")))
                .put(
                        MY_EVENT_CAMERA_ON_CHANGER_QUALITY,
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onListenerQualityChanger")))
                .put(
                        MY_EVENT_CAMERA_ON_PRESS_CAMERA_VIEW,
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onPressListener")))
                .put(
                        MY_EVENT_CAMERA_ON_LIST_RECORD,
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onListRecordListener")))
                .put(
                        MY_EVENT_CAMERA_ON_BUFFER,
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onBufferListener")))
                .put(
                        MY_EVENT_CAMERA_ON_BUFFER,
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onBufferListener")))
                .put(
                        MY_EVENT_STREAM_CAMERA_OFFLINE,
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onCameraStreamOfflineListener")))
                .put(
                        MY_EVENT_CAMERA_LOGIN_FAIL,
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onCameraLoginFail")))
                .put(
                        MY_EVENT_CAMERA_LOGIN_FAIL,
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onCameraLoginFail")))
                .put(
                        MY_EVENT_CAMERA_CAPTURE,
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onCameraCapture")))
                .put(
                        MY_EVENT_CAMERA_ON_DOWNLOAD_FILE_RECORD,
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onCameraDownloadFile")))
                .build();
    }

    /**
     * Phát sự kiện đụng vào camView;
     */
    private class OnVideoViewTouchListener implements View.OnTouchListener {

        /**
         * Returning false leaves the touch unconsumed, so the view still gets its normal handling.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            System.out.println("TTT-->>> event = " + event.getAction());

            // Only ACTION_UP toggles, so a tap flips the state once rather than on both down and
            // up.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                isShowControlBar = !isShowControlBar;
                pushStateCameraViewToRN(MY_EVENT_CAMERA_ON_PRESS_CAMERA_VIEW, isShowControlBar);
            }
            return false;
        }
    }

    /**
     * Arguments are read by position; for example the search command carries [day, month, year]
     * and the download command carries [position, type].
     */
    @Override
    public void receiveCommand(@NonNull FunVideoView root, String commandId, @Nullable ReadableArray args) {
        super.receiveCommand(root, commandId, args);
        Log.d(TAG, "receiveCommand: " + commandId);
        switch (commandId) {
            case COMMAND_ID_PLAY_VIDEO_RECORD_BY_FILE:
                // The position must refer to the list from the latest
                // MY_EVENT_CAMERA_ON_LIST_RECORD event.
                int position = args.getInt(0);
                playRecordVideoByFile(funFileDataList.get(position));
                break;
            case COMMAND_ID_DOWNLOAD_FILE_RECORD:
                int positionDownload = args.getInt(0);
                String type = args.getString(1);
                // The flag is raised before the save starts so that the download callbacks it
                // triggers are accepted.
                isThisDownload = true;
                onSaveVideoRecord(positionDownload,type);

                break;
            case COMMAND_ID_REQUEST_RECORD_BY_FILE:
                // Without arguments no search is sent and the date fields keep their old values.
                if(args!=null){
                    daySelectRecord = args.getInt(0);
                    monthSelectRecord = args.getInt(1);
                    yearSelectRecord = args.getInt(2);
                    isThisGetListFile = true;
                    onSearchFile();
                }
                break;
            case COMMAND_ID_SEEK_RECORD_BY_FILE:
                // The progress is an offset from the playing file's start time, not an absolute
                // time.
                int progressCurrent = args.getInt(0);
                seekRecordVideo(progressCurrent);
                break;
            case COMMAND_ID_REQUEST_CAPTURE_ICAT:
                tryToCapture();
                break;
            case COMMAND_ID_PLAY_MEDIA_REAL:
                // Stops the current stream first so that the live stream starts from scratch.
                mFunVideoView.stopPlayback();
                playRealMedia();
                break;
            case COMMAND_ID_STOP_TALE_WHEN_BACK:
                if (mTalkManager != null) {
                    mTalkManager.sendStopTalkCommand();
                }
                // Zeroing the counter stops onDeviceLoginSuccess from scheduling further delayed
                // replays; replays already scheduled are not cancelled.
                countPrepared = 0 ;
                break;

            default:
                Log.d(TAG, "receiveCommand: switch default: " + commandId + "_" + args.toString());
                break;

        }
    }

    /**
     * Hands the list, device, index and type to the presenter. If the target file already exists,
     * JS gets a failed response and the flag is cleared because no download callbacks will follow;
     * otherwise the presenter starts the download and onDeviceFileDownStart, Progress and
     * Completed report on it.
     */
    private void onSaveVideoRecord(int positionDownload, String type) {
        iCatFilePresenter.setData(funFileDataList,funDevice,positionDownload,type);
        if(iCatFilePresenter.isExitsFile()){
            pushStateCameraViewToRN(MY_EVENT_CAMERA_ON_DOWNLOAD_FILE_RECORD,new RNResponseDownloadRecordCamera(false,"file exists", "onSaveVideoRecordFileExits", positionDownload).toJson());
            isThisDownload = false;
        } else {
            iCatFilePresenter.onSaveVideoRecord();
        }
    }


    //handle event capture
    private void tryToCapture() {
        // A capture is attempted only while a stream is playing; otherwise JS receives no capture
        // event at all.
        if (!mFunVideoView.isPlaying()) {
            return;
        }
        Log.d(TAG, "tryToCapture: " + funDevice.getDevSn());
        // The capture directory must exist before captureImage writes into it.
        FunPath.createDirectionICat(FunPath.PATH_PHOTO_CAPTURE);
        String fileImage = mFunVideoView.captureImage(null);
        String capturePath = fileImage;
        // An empty path means nothing was captured, so no event is sent.
        if (!TextUtils.isEmpty(capturePath)) {
            Message message = new Message();
            message.what = MESSAGE_TOAST_SCREENSHOT_PREVIEW;
            message.obj = capturePath;
            Log.d(TAG, "tryToCapture: " + capturePath);
            toastScreenShotPreview(capturePath);
        }
    }

    /**
     * If a file with the same name is already in PATH_PHOTO, JS gets "false". Otherwise the image
     * is copied into PATH_PHOTO_CAPTURE, a library reload is broadcast, and JS gets "true". Both
     * results are sent as strings through the String overload.
     */
    private void toastScreenShotPreview(String capturePath){
        File file = new File(capturePath);
        File fileExits = new File(FunPath.PATH_PHOTO + File.separator + file.getName());
        if (fileExits.exists()) {
            Log.d(TAG, "toastScreenShotPreview: showToast(R.string.device_socket_capture_exist);");
            pushStateCameraViewToRN(MY_EVENT_CAMERA_CAPTURE, "false");
        } else{
            FileUtils.copyFile(capturePath, FunPath.PATH_PHOTO_CAPTURE + File.separator + file.getName());
            ICatFilePresenter.sendBroadcastLibraryReload(reactContext, capturePath);
            pushStateCameraViewToRN(MY_EVENT_CAMERA_CAPTURE, "true");
        }
    }



    /**
     * Only records the serial; unlike setSerial, it neither stops playback nor looks the device
     * up.
     */
    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Only stores the value; it takes effect at the next loginDevice call.
     */
    @ReactProp(name = "passCamera")
    public void setPassCamera(LinearLayout view, String passCamera) {
        this.passCamera = passCamera;
    }

    @ReactProp(name = "devSnEn")
    public void setDevSnEn(LinearLayout view, String devSnEn) {
    }

    /**
     * Playback is stopped only when the serial actually changes. An offline device emits the
     * offline event and returns before listeners and the talk manager are set up, and mTalkManager
     * is cleared.
     */
    @ReactProp(name = "serial")
    public void setSerial(LinearLayout view, String serial) {
        // Objects.equals treats two null serials as equal and does not throw on a null serial.
        if(!Objects.equals(serial, sn)){
            mFunVideoView.stopPlayback();
        }
        setSn(serial);
        // The lookup replaces funDevice even when the serial is unchanged, so later calls see the
        // SDK's current device object.
        funDevice = FunSupport.getInstance().findDeviceBySn(serial);
        if (funDevice == null) {
            Log.d(TAG, "playRealMedia: funDevice == null" + serial);
            Log.e(TAG, "playRealMedia: funDevice == null" + serial);
            // The toast shows at most the first four characters; serial "ABCDEFG" shows "ABCD",
            // and a null serial adds nothing.
            Toast.makeText(reactContext, "Device is not exits" + (serial != null ? serial.substring(0, Math.min(4, serial.length())) : ""), Toast.LENGTH_SHORT).show();
            return;
        }
        if (funDevice.devStatus == FunDevStatus.STATUS_OFFLINE) {
            Log.d(TAG, "setSerial: STATUS_OFFLINE");

            pushStateCameraViewToRN(MY_EVENT_STREAM_CAMERA_OFFLINE, true);
            mTalkManager = null;
            return;
        }
        if (funDevice.devType == FunDevType.EE_DEV_LAMP_FISHEYE) {
            mFunVideoView.setFishEye(true);
        }
        // Listeners are registered only for a found, non-offline device.
        registerListener();

        // Created for each reachable serial with empty callbacks; setTalk and the stop-talk
        // command drive it.
        mTalkManager = new TalkManager(reactContext, sn, new TalkManager.OnTalkListener() {
            @Override
            public void onStartTalkResult(int i) {

            }

            @Override
            public void onStopTalkResult(int i) {

            }

            @Override
            public void onTalkDisconnect() {

            }

            @Override
            public void onVoiceOperateResult(int i, int i1) {

            }
        });
        // Restores the retry budget for the new device before playback starts.
        timesAutoLogin = TIMES_DEFAULT;
        playRealMedia();
    }

    /**
     * Start and end come from the SDK time value for midnight of the chosen day plus the record's
     * offsets. With a base B, recStartTime 3600 and recEndTime 7200, playback runs from B+3600 to
     * B+7200.
     */
    private void playRecordVideoByTime(FunDevRecordFile funDevRecordFile) {
        if (funDevice == null) {
            Log.d(TAG, "playRealMedia: funDevice == null");
            Log.e(TAG, "playRealMedia: funDevice == null");
            return;
        }
        mFunVideoView.stopPlayback();
        // The order is year, month, day, hour, minute, second, with the clock at midnight.
        int[] time = new int[]{yearSelectRecord, monthSelectRecord, daySelectRecord, 0, 0, 0};
        int startTime = FunSDK.ToTimeType(time) + funDevRecordFile.recStartTime;
        int endTime = FunSDK.ToTimeType(time) + funDevRecordFile.recEndTime;
        mFunVideoView.playRecordByTime(funDevice.getDevSn(),startTime,endTime, funDevice.CurrChannel);
        mFunVideoView.setMediaSound(true);
    }

    /**
     * Plays a file from the list built for this device on its current channel, stopping any
     * earlier stream first.
     */
    private void playRecordVideoByFile(FunFileData funFileData) {
        mFunVideoView.stopPlayback();
        mFunVideoView.playRecordByFile(funDevice.getDevSn(),funFileData.getFileData(), funDevice.CurrChannel);
        mFunVideoView.setMediaSound(true);
    }

    /**
     * Builds a query covering the whole chosen day, 00:00:00 to 23:59:59, on the device's current
     * channel. The result comes back asynchronously in onDeviceFileListChanged or
     * onDeviceFileListGetFailed.
     */
    private void onSearchFile() {
        if (funDevice == null) {
            Log.d(TAG, "playRealMedia: funDevice == null");
            Log.e(TAG, "playRealMedia: funDevice == null");
            return;
        }
        int[] time = new int[]{yearSelectRecord, monthSelectRecord, daySelectRecord};

        Log.d(TAG, "onSearchFile: timeEnd" + Arrays.toString(time));

        H264_DVR_FINDINFO st = new H264_DVR_FINDINFO();
        st.st_1_nFileType = 0 ;
        st.st_2_startTime.st_0_dwYear = time[0];
        st.st_2_startTime.st_1_dwMonth = time[1];
        st.st_2_startTime.st_2_dwDay = time[2];
        st.st_2_startTime.st_3_dwHour = 0;
        st.st_2_startTime.st_4_dwMinute = 0;
        st.st_2_startTime.st_5_dwSecond = 0;
        st.st_3_endTime.st_0_dwYear = time[0];
        st.st_3_endTime.st_1_dwMonth = time[1];
        st.st_3_endTime.st_2_dwDay = time[2];
        st.st_3_endTime.st_3_dwHour = 23;
        st.st_3_endTime.st_4_dwMinute = 59;
        st.st_3_endTime.st_5_dwSecond = 59;
        st.st_0_nChannelN0 = funDevice.CurrChannel;
        FunSupport.getInstance().requestDeviceFileList(funDevice,st);
    }

    /**
     * Returns a value with only bit dwMask set; for example 3 gives 8. Because shift binds tighter
     * than OR, the zero start value adds nothing, and Java uses only the low five bits of the
     * shift count.
     */
    private int MasktoInt(int dwMask) {
        int dwValue = 0;
        dwValue = 1 << dwMask | dwValue;
        System.out.println("TTTT-------maskofchannel = " + dwValue);

        return dwValue;

    }

    /**
     * A null value counts as false. True selects the main stream and false the secondary one; the
     * stream is then restarted and JS is told whether the current type is not secondary.
     * playRealMedia sends the same quality event as well, so JS receives it twice.
     */
    @ReactProp(name = "isHD")
    public void setIsHD(LinearLayout view, Boolean isHD) {
        if (funDevice == null) {
            Log.d(TAG, "setIsHD: funDevice == null");
            Log.e(TAG, "setIsHD: funDevice == null");
            return;
        }
        isHD = isHD == null ? false : isHD;
        if (isHD) {
            mFunVideoView.setStreamType(FunStreamType.STREAM_MAIN);
        } else {
            mFunVideoView.setStreamType(FunStreamType.STREAM_SECONDARY);
        }
        mFunVideoView.stopPlayback();
        playRealMedia();
        pushStateCameraViewToRN(MY_EVENT_CAMERA_ON_CHANGER_QUALITY, FunStreamType.STREAM_SECONDARY != mFunVideoView.getStreamType());
    }

    /**
     * The mute flag is inverted, because setMediaSound takes "sound on".
     */
    @ReactProp(name = "isMute")
    public void setMute(LinearLayout view, boolean isMute) {
        if (funDevice == null) {
            Log.d(TAG, "setMute: funDevice == null");
            return;
        }
        Log.d(TAG, "setMute: " + isMute);
        mFunVideoView.setMediaSound(!isMute);
    }

    /**
     * Talking first silences playback and then starts half-duplex talk. Turning talk off only
     * sends the stop command and does not turn sound back on here.
     */
    @ReactProp(name = "isTalk")
    public void setTalk(LinearLayout view, boolean isTalk) {
        Log.d(TAG, "isTalk: " + isTalk);
        if (funDevice == null) {
            Log.d(TAG, "setTalk: funDevice == null");
            return;
        }
        AudioManager audioManager = (AudioManager) reactContext.getSystemService(Context.AUDIO_SERVICE);
        if (isTalk) {
            mFunVideoView.setMediaSound(false);
            Log.d(TAG, "setTalk: " + (mTalkManager != null));
            if (mTalkManager != null) {
                mTalkManager.startTalkByHalfDuplex();
            }
        } else {
            if (mTalkManager != null) {
                mTalkManager.sendStopTalkCommand();
            }
        }
    }

    /**
     * Keeps the native toggle in step with JS, so the next tap flips from the value JS set.
     */
    @ReactProp(name = "isShowControlBar")
    public void isShowControlBar(LinearLayout view, boolean isShowControlBar) {
        Log.d(TAG, "isShowControlBar: " + isShowControlBar);
        this.isShowControlBar = isShowControlBar;
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }




    /**
     * Asks the device for its time, zeroes countPrepared because the stream is now up, and sends
     * EVENT_ON_PREPARED under the key to the onPrepared prop.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.d(TAG, "onPrepared: ");
        FunSupport.getInstance().requestDeviceCmdGeneral(funDevice, new OPTimeQuery());
        countPrepared = 0;
        WritableMap map = Arguments.createMap();
        map.putString(EVENT_KEY, EVENT_ON_PREPARED);
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(mFunVideoView.getId(),
                MY_EVENT_NAME, map);
    }

    /**
     * A null calendar sends no request.
     */
    private void syncDevZone(Calendar calendar) {
        if (calendar == null) return;
        int offset = calendar.get(Calendar.ZONE_OFFSET);
        // the device zone is always set to UTC+7, whatever the local offset
        FunSupport.getInstance().requestSyncDevZone(funDevice,-420);
    }

    /**
     * The Calendar's zone does not change the instant returned by getTime; only the formatter's
     * zone decides the wall-clock text. Both zone IDs are UTC+7.
     */
    private void onSysTime(){
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Ho_Chi_Minh"));
        Date date = calendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Bangkok"));
        String curDateTime = simpleDateFormat.format(date);

        Log.d(TAG, "onSysTime:" + curDateTime + "/" + date + "/" + TimeZone.getTimeZone("Asia/Bangkok"));
        // The update goes out only if the device already holds an OPTimeSetting config; that
        // cached object is edited in place and sent back.
        OPTimeSetting configTime = (OPTimeSetting) funDevice.checkConfig("OPTimeSetting");
        if (configTime == null) return;
        configTime.setmSysTime(curDateTime);
        FunSupport.getInstance().requestDeviceSetConfig(funDevice, configTime);

    }

    /**
     * Two error codes drop to the secondary stream and restart live play, and another code starts
     * a fresh login. Returning true tells MediaPlayer that the error has been handled.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.d(TAG, "onError: " + extra);
        if (-210009 == extra || -210008 == extra) {
            if (mFunVideoView != null) {
                mFunVideoView.setStreamType(FunStreamType.STREAM_SECONDARY);
                playRealMedia();
            }
        }

        if (extra == -11301) {
            loginDevice();
        }
        return true;
    }

    /**
     * The password is saved first so that the login request uses it.
     */
    private void loginDevice() {
        onDeviceSaveNativePws();
        FunSupport.getInstance().requestDeviceLogin(funDevice);

    }

    /**
     * Stores the password in the helper's store and sets it in the SDK as the local password for
     * user "admin".
     */
    public void onDeviceSaveNativePws() {
        FunDevicePassword.getInstance().saveDevicePassword(funDevice.getDevSn(), passCamera);
        FunSDK.DevSetLocalPwd(funDevice.getDevSn(), "admin", passCamera);
    }

    /**
     * Sets connect type 2 and looks up an SDK token. When the token is non-empty, the device is
     * switched to local and an asynchronous login starts whose result is only logged. A remote
     * device then plays by serial on channel 0, and any other device by the Wi-Fi gateway IP on
     * its current channel. JS is finally told the current quality.
     */
    private void playRealMedia() {
        if (funDevice == null) {
            Log.d(TAG, "playRealMedia: funDevice == null");
            Log.e(TAG, "playRealMedia: funDevice == null");
            return;
        }
        funDevice.setNetConnectType(2);
        String tocken = FunSupport.getInstance().tokenFromSDK(funDevice.devSn);
        if (tocken.length() > 0) {
            FunSupport.getInstance().changeDeviceLocal(funDevice.devSn, tocken);
            DeviceManager.getInstance().loginDev(funDevice.devSn, "admin", funDevice.loginPsw, new DeviceManager.OnDevManagerListener() {
                @Override
                public void onSuccess(String s, int i, Object o) {
                    Log.d(TAG, "onSuccess: loginDev");
                }

                @Override
                public void onFailed(String s, int i, String s1, int i1) {
                    Log.d(TAG, "onSuccess: loginDev" + i1 + "/" + s1);
                }
            });

        }
        if (funDevice.isRemote) {
            mFunVideoView.setRealDevice(funDevice.getDevSn(), 0);
        } else {
            String devIp = FunSupport.getInstance().getDeviceWifiManager().getGatewayIp();
            mFunVideoView.setRealDevice(devIp, funDevice.CurrChannel);
        }
        pushStateCameraViewToRN(MY_EVENT_CAMERA_ON_CHANGER_QUALITY, FunStreamType.STREAM_SECONDARY != mFunVideoView.getStreamType());
    }

    /**
     * Only the buffering start and end notices are forwarded, as true and false to
     * onBufferListener; returning true marks every info event as handled.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        Log.d(TAG, "onInfo: ");
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            Log.d(TAG, "onInfo: Buffering...");
            pushStateCameraViewToRN(MY_EVENT_CAMERA_ON_BUFFER, true);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            Log.d(TAG, "onInfo: DONE...");
            pushStateCameraViewToRN(MY_EVENT_CAMERA_ON_BUFFER, false);
        }
        return true;
    }


    private void requestSystemInfo() {
    }


    /**
     * Results are accepted only while a search started from JS is pending and the callback's
     * device id matches the current device. Entries get recData 0, 1, 2 and so on in arrival
     * order, which matches their positions in the list, and the whole list goes to JS as JSON.
     */
    @Override
    public void onDeviceFileListChanged(FunDevice funDevice, H264_DVR_FILE_DATA[] h264_dvr_file_data) {
        Log.d(TAG, "onDeviceFileListChanged cameraview: " + h264_dvr_file_data.length);
        // The list is emptied before the checks that follow.
        funFileDataList.clear();
        if(!isThisGetListFile){
            return;
        }
        if (funDevice == null) {
            return;
        }
        if (this.funDevice == null) {
            return;
        }
        if (funDevice.getId() != this.funDevice.getId()) {
            return;
        }
        int i = 0;
        for (H264_DVR_FILE_DATA data :
                h264_dvr_file_data) {
            FunFileData bean = new FunFileData(data, new OPCompressPic());
            bean.setRecData(i++);
            bean.setNameType(FileDataUtils.getStrFileType(reactContext.getApplicationContext(),
                    bean.getFileData().getFileName()));
            funFileDataList.add(bean);
        }

        pushStateCameraViewToRN(MY_EVENT_CAMERA_ON_LIST_RECORD,new Gson().toJson(funFileDataList));
        int size = funFileDataList.size();
    }

    /**
     * Uses up the pending-search flag, so a later success is not forwarded until JS searches
     * again; an empty result is sent as "[]".
     */
    @Override
    public void onRequestRecordListSuccess(List<FunDevRecordFile> list) {
        if(isThisGetListFile){
            isThisGetListFile = false;
        } else {
            return;
        }
        recordFiles.clear();
        if (list.size() > 0) recordFiles.addAll(list);
        pushStateCameraViewToRN(MY_EVENT_CAMERA_ON_LIST_RECORD,new Gson().toJson(recordFiles));

    }

    /**
     * The target is the view's start time plus the progress; a start of 1000 with progress 30
     * seeks to 1030.
     */
    private void seekRecordVideo(int progress) {
        if (mFunVideoView != null) {
            int seekTime = mFunVideoView.getStartTime() + progress;
            mFunVideoView.seek(seekTime);
        } else {
            Log.e(TAG, "seekRecordVideo: progress null");
        }
    }

    /**
     * Every failure sends an empty list "[]", whether or not a search was pending.
     */
    @Override
    public void onRequestRecordListFailed(Integer errorCode) {
        Log.d(TAG, "onRequestRecordListFailed: " + errorCode);
        recordFiles.clear();
        pushStateCameraViewToRN(MY_EVENT_CAMERA_ON_LIST_RECORD,new Gson().toJson(recordFiles));
    }

    /**
     * A successful login ends automatic retries and restarts the stream. While countPrepared is
     * positive, each success also schedules one more replay 3000 ms later and decrements it; three
     * successes before the stream is prepared schedule three replays and leave 2.
     */
    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {
        Log.d(TAG, "onDeviceLoginSuccess: cameraView");
        timesAutoLogin = -1;
        mFunVideoView.stopPlayback();
        playRealMedia();
        if(countPrepared>0){
            FunctionCommon.setTimeout(() -> {
                playRealMedia();
            }, 3000);
            countPrepared--;
        }
    }


    /**
     * Sends the channel system-function request as a general device command.
     */
    private void requestChannelSystemFunction() {
        ChannelSystemFunction systemFunction = new ChannelSystemFunction();
        FunSupport.getInstance().requestDeviceCmdGeneral(funDevice, systemFunction);
    }

    //show dialog connect loss
    private void showDialogLoginFail() {
        pushStateCameraViewToRN(MY_EVENT_CAMERA_LOGIN_FAIL, true);
    }

    /**
     * For -11301, while the budget lasts, JS is told, the password is saved, login is requested,
     * the stream restarts and the budget drops by one. For -11303, JS is only told. For -10005,
     * login and replay are retried with no counter and no event.
     */
    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer errCode) {
        Log.d(TAG, "onDeviceLoginFailed passCamera set: " + !TextUtils.isEmpty(passCamera));
        Log.d(TAG, "onDeviceLoginFailed devSn: " + errCode + " - " + funDevice.devSn);
        if (errCode == -11301 && timesAutoLogin > 0) {
            showDialogLoginFail();
            loginDevice();
            playRealMedia();
            timesAutoLogin--;
        }

        if (errCode == -11303) {
            showDialogLoginFail();
        }

        if (errCode == -10005) {
            Log.d(TAG, "onDeviceLoginFailed Cameraview: try login");
            loginDevice();
            playRealMedia();
        }
    }

    @Override
    public void onDeviceSetConfigSuccess(FunDevice funDevice, String configName) {
    }

    @Override
    public void onDeviceSetConfigFailed(FunDevice funDevice, String configName, Integer errCode) {
        Log.d(TAG, "onDeviceSetConfigFailed: ");
    }

    /**
     * Any of the three config names triggers the zone sync and then the time setting; the local
     * calendar built here matters only through the null check in syncDevZone.
     */
    @Override
    public void onDeviceGetConfigSuccess(FunDevice funDevice, String configName, int userParam) {
        switch (configName) {
            case "Detect.MotionDetect":
            case "OPTimeSetting":
            case "AVEnc.VideoWidget": {
                Calendar calendar = Calendar.getInstance(Locale.getDefault());
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                String curDateTime = simpleDateFormat.format(calendar.getTime());
                syncDevZone(calendar);
                onSysTime();
                break;

            }

            default:
                break;

        }
    }

    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer errCode) {
        Log.d(TAG, "onDeviceGetConfigFailed: Camera view" + errCode);
    }

    @Override
    public void onDeviceChangeInfoSuccess(FunDevice funDevice) {
        Log.d(TAG, "onDeviceLoginFailed: " + new Gson().toJson(funDevice));
        Log.d(TAG, "onDeviceChangeInfoSuccess: ");
    }

    @Override
    public void onDeviceChangeInfoFailed(FunDevice funDevice, Integer errCode) {
        Log.d(TAG, "onDeviceChangeInfoFailed: ");
    }

    @Override
    public void onDeviceFileListGetFailed(FunDevice funDevice) {
        Log.d(TAG, "onDeviceFileListGetFailed: ");
    }

    //region download
    int idDownload = 0;

    NotificationCompat.Builder builder;

    NotificationManagerCompat notificationManager ;

    int PROGRESS_MAX = 100 ;

    /**
     * Ignored unless a download from this manager is in progress. It then hides the progress bar
     * and shows the success title, sends a success response, asks the library to reload the file
     * at s, and clears the flag.
     */
    @Override
    public void onDeviceFileDownCompleted(FunDevice funDevice, String s,int id) {
        if(isThisDownload){

        } else {
            return;
        }
        Log.d(TAG, "onDeviceFileDownCompleted: " + s +"/"+id );
        onSetValueProcess(id,0,0);
        pushStateCameraViewToRN(MY_EVENT_CAMERA_ON_DOWNLOAD_FILE_RECORD,new RNResponseDownloadRecordCamera(true,"isStartSuccess true", "onDeviceFileDownCompleted", id).toJson());
        ICatFilePresenter.sendBroadcastLibraryReload(reactContext,s);
        isThisDownload = false;

    }

    /**
     * i is the total and i1 the amount done; 250 of 1000 gives 25.0, shown as 25. A zero total
     * gives a float infinity or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
     */
    @Override
    public void onDeviceFileDownProgress(int i, int i1,int id) {
        float progress = (float) i1 / (float) i * 100;
        Log.d(TAG, "onDeviceFileDownProgress: " + i1 +"/"+id );
        if(isThisDownload){

        } else {
            return;
        }
        onSetValueProcess(id, (int) progress);

    }

    /**
     * Any start that is not both successful and expected is reported to JS as a failure and clears
     * the flag. A good start creates the progress notification and sends a success response.
     */
    @Override
    public void onDeviceFileDownStart(boolean isStartSuccess,int id) {
        Log.d(TAG, "onDeviceFileDownStart: " + isStartSuccess +"/"+id );
        if(isStartSuccess && isThisDownload ){

        } else {
            pushStateCameraViewToRN(MY_EVENT_CAMERA_ON_DOWNLOAD_FILE_RECORD,new RNResponseDownloadRecordCamera(false,"isStartSuccess fail", "onDeviceFileDownStart", id).toJson());
            isThisDownload = false;
            return;
        }

        onStartProgress(id);
        pushStateCameraViewToRN(MY_EVENT_CAMERA_ON_DOWNLOAD_FILE_RECORD,new RNResponseDownloadRecordCamera(true,"isStartSuccess true", "onDeviceFileDownStart", id).toJson());

    }

    /**
     * Creates the notification manager and builder that both onSetValueProcess overloads reuse, so
     * this must run before any progress update. The download id is used as the notification id, so
     * each update replaces the same notification.
     */
    private void onStartProgress(int id){
        notificationManager  = NotificationManagerCompat.from(reactContext.getApplicationContext());
        builder = new NotificationCompat.Builder(reactContext.getApplicationContext(), ICatConst.CHANNEL_ID_DOWNLOAD_RECORD);
        builder.setContentTitle("Brightwave ICat Download")
                .setContentText("The recorded file is being downloaded")
                .setSmallIcon(R.drawable.ic_dowload_icat)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_LOW);
        builder.setProgress(PROGRESS_MAX, 0, false);
        notificationManager.notify(id, builder.build());
    }

    /**
     * Progress is shown against a fixed maximum of 100.
     */
    private void onSetValueProcess(int id,int process){
        builder.setProgress(PROGRESS_MAX, process, false);
        notificationManager.notify(id, builder.build());
    }

    /**
     * A maximum of 0 with progress 0 removes the progress bar, and this overload then switches the
     * title to the success text.
     */
    private void onSetValueProcess(int id,int process, int max){
        builder.setProgress(max, process, false);
        if(max==0){
            builder.setContentTitle("Download success").setContentText("");
        }

        // Cập nhật tiến trình
        notificationManager.notify(id, builder.build());
    }
    //endregion


    private void pushStateCameraViewToRN(String event, Boolean state) {
        // Sends a boolean payload to the view currently held in mFunVideoView, not to whichever
        // view sent the command.
        WritableMap map = Arguments.createMap();
        map.putBoolean(EVENT_KEY, state);
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(mFunVideoView.getId(),
                event, map);
    }

    /**
     * Sends a string payload; it carries the JSON lists, the download responses and the "true" or
     * "false" capture result.
     */
    protected void pushStateCameraViewToRN(String event, String state) {
        WritableMap map = Arguments.createMap();
        map.putString(EVENT_KEY, state);
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(mFunVideoView.getId(),
                event, map);
    }

    /**
     * Option callbacks are only logged; no state changes and nothing is sent to JS.
     */
    @Override
    public void onDeviceOptionSuccess(FunDevice funDevice, String s) {
        Log.d(TAG, "onDeviceOptionSuccess: " );
    }

    @Override
    public void onDeviceOptionFailed(FunDevice funDevice, String s, Integer integer) {
        Log.d(TAG, "onDeviceOptionFailed: " );
    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice) {
        Log.d(TAG, "onDeviceFileListChanged: " );
    }

}
