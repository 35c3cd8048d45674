/*
 * Searches one device's stored pictures for one calendar day and sends the list to React Native.
 * requestDeviceInformation resolves the device by serial, registers as an option listener, resets
 * the lists and searches from midnight. onSearchPicture fills an H264_DVR_FINDINFO through
 * initSearchInfo and asks FunSupport for the file list. The reply arrives in
 * onDeviceFileListChanged, which wraps entries as FunFileData, shares the list with the device and
 * emits JSON as onDeviceFileListChangedRNListImageICat; a failed search emits "[]".
 */
package com.caltazo.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.Gson;
import com.caltazo.Common.FunctionCommon;
import com.evneBex.funsdk.support.FunSupport;
import com.evneBex.funsdk.support.OnFunDeviceFileListener;
import com.evneBex.funsdk.support.OnFunDeviceOptListener;
import com.evneBex.funsdk.support.config.DevCmdOPSCalendar;
import com.evneBex.funsdk.support.config.OPCompressPic;
import com.evneBex.funsdk.support.models.FunDevice;
import com.evneBex.funsdk.support.models.FunFileData;
import com.evneBex.funsdk.support.utils.FileDataUtils;
import com.evneBex.sdk.struct.H264_DVR_FILE_DATA;
import com.evneBex.sdk.struct.H264_DVR_FINDINFO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RNListImageICat extends ReactContextBaseJavaModule implements OnFunDeviceFileListener, OnFunDeviceOptListener {

    private ReactApplicationContext reactContext = null;
    private static final String TAG = "DEBUG123";
    private FunDevice mFunDevice;

    /**
     * Holds the requested day, then is moved to the begin time of the last file received.
     */
    private Calendar calendar;
    private DevCmdOPSCalendar opsCalendar = null;
    private String mFileType = null;
    private boolean mFileNumInited = false;
    private H264_DVR_FINDINFO findInfo = null;
    /**
     * File type code written into each search; nothing in this class changes it.
     */
    private int pictureType = 10;
    /**
     * The callback assigns this same list object to mFunDevice.mDatas, so the device and this
     * module share it.
     */
    private List<FunFileData> mDatas = new ArrayList<>();
    /**
     * Never set to true in this class, so the callback takes the branch that appends to mDatas.
     */
    private boolean flag = false;

    public RNListImageICat(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "RNListImageICat";
    }

    @ReactMethod
    private void requestDeviceInformation(int day , int month , int year , String deviceSn) {
        mFunDevice = FunSupport.getInstance().findDeviceBySn(deviceSn);
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);
        // When an earlier callback assigned this module's mDatas to the same device, clearing here
        // also empties that list. Each request starts a fresh mDatas list.
        if (mFunDevice.mDatas != null) {
            mFunDevice.mDatas.clear();
        }
        mDatas = new ArrayList<>();
        mFileType = "jpg";
        calendar = Calendar.getInstance();
        // Calendar months are zero-based, so month 3 from JS becomes index 2; hour, minute and
        // second start at zero.
        calendar.set(year, month-1, day, 0, 0, 0);

        // A second of 0 makes initSearchInfo start the search at 00:00:00.
        onSearchPicture(calendar.getTime(), 0);
    }

    private void onSearchPicture(Date date, int second) {
        findInfo = new H264_DVR_FINDINFO();
        findInfo.st_1_nFileType = pictureType;
        // Channel 0 is always searched.
        initSearchInfo(findInfo, date, 0, second);
        FunSupport.getInstance().requestDeviceFileList(mFunDevice, findInfo);
    }

    /**
     * Fills a same-day range: start at 00:00:00 when second is 0, otherwise at the date's own
     * time, and end at 23:59:59. Only zero versus non-zero matters for second; with a date at
     * 14:05:30 and second 30, the start is 14:05:30. Months go back to 1-based.
     */
    private void initSearchInfo(H264_DVR_FINDINFO info, Date date, int channel, int second) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        info.st_2_startTime.st_0_dwYear = c.get(Calendar.YEAR);
        info.st_2_startTime.st_1_dwMonth = c.get(Calendar.MONTH) + 1;
        info.st_2_startTime.st_2_dwDay = c.get(Calendar.DAY_OF_MONTH);
        if (second == 0) {
            info.st_2_startTime.st_3_dwHour = 0;
            info.st_2_startTime.st_4_dwMinute = 0;
            info.st_2_startTime.st_5_dwSecond = 0;
        } else {
            info.st_2_startTime.st_3_dwHour = c.get(Calendar.HOUR_OF_DAY);
            info.st_2_startTime.st_4_dwMinute = c.get(Calendar.MINUTE);
            info.st_2_startTime.st_5_dwSecond = c.get(Calendar.SECOND);
        }
        info.st_3_endTime.st_0_dwYear = c.get(Calendar.YEAR);
        info.st_3_endTime.st_1_dwMonth = c.get(Calendar.MONTH) + 1;
        info.st_3_endTime.st_2_dwDay = c.get(Calendar.DAY_OF_MONTH);
        info.st_3_endTime.st_3_dwHour = 23;
        info.st_3_endTime.st_4_dwMinute = 59;
        info.st_3_endTime.st_5_dwSecond = 59;
        info.st_0_nChannelN0 = channel;
    }

    @Override
    public void onDeviceFileListChanged(FunDevice arg0) {}

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice, H264_DVR_FILE_DATA[] h264s) {
        // Drops callbacks for other devices by comparing ids, and all callbacks while no device is
        // resolved.
        if (funDevice != null && (null != mFunDevice) && (funDevice.getId() == mFunDevice.getId())) {
            if (flag) {
                mDatas.clear();
                for (H264_DVR_FILE_DATA fileData : h264s) {
                    FunFileData file = new FunFileData(fileData, new OPCompressPic());
                    file.setNameType(FileDataUtils.getStrFileType(reactContext.getApplicationContext(), file.getFileData().getFileName()));
                    mDatas.add(file);
                }
                mFunDevice.mDatas = mDatas;
            } else {
                for (H264_DVR_FILE_DATA fileData : h264s) {
                    FunFileData file = new FunFileData(fileData, new OPCompressPic());
                    file.setNameType(FileDataUtils.getStrFileType(reactContext.getApplicationContext(), file.getFileData().getFileName()));
                    mDatas.add(file);
                }
                mFunDevice.mDatas = mDatas;
            }
            // An empty result sends no event at all, unlike onDeviceFileListGetFailed, which sends
            // "[]".
            if (mDatas.size() <= 0) {
                return;
            }
            // The last entry's begin time becomes the new calendar value.
            FunFileData fileData = mDatas.get(mDatas.size() - 1);
            // 还原请求日期
            calendar.setTime(fileData.getBeginDate());

            // Send the file list to React Native
            if (mDatas.size() != 0) {
                FunctionCommon.sendEvent(reactContext, "onDeviceFileListChangedRNListImageICat", new Gson().toJson(mDatas));
            }
        }

    }
    @Override
    public void onDeviceFileListGetFailed(FunDevice arg0) {
        // A failure uses the same event name with an empty JSON array, so JS can clear its list.
        FunctionCommon.sendEvent(reactContext, "onDeviceFileListChangedRNListImageICat", "[]");
    }
    @Override
    public void onDeviceChangeInfoFailed(FunDevice funDevice, Integer arg1) {

    }
    @Override
    public void onDeviceChangeInfoSuccess(FunDevice funDevice) {

    }
    @Override
    public void onDeviceFileDownCompleted(FunDevice funDevice, String s, int i) {}
    @Override
    public void onDeviceFileDownProgress(int i, int i1, int i2) {}
    @Override
    public void onDeviceFileDownStart(boolean b, int i) {}
    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer arg1) {}
    @Override
    public void onDeviceGetConfigSuccess(FunDevice funDevice, String s, int i) {}
    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer arg1) {}
    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {}
    @Override
    public void onDeviceOptionFailed(FunDevice funDevice, String s, Integer arg2) {}
    @Override
    public void onDeviceOptionSuccess(FunDevice funDevice, String s) {}
    @Override
    public void onDeviceSetConfigFailed(FunDevice funDevice, String s, Integer arg2) {}
    @Override
    public void onDeviceSetConfigSuccess(FunDevice funDevice, String s) {}
}
