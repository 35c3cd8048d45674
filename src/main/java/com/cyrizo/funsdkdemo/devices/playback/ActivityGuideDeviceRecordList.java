/*
 * Lists today's recordings of one device. onCreate finds the device from FUN_DEVICE_ID, registers
 * this screen as FunSupport's record listener, and asks for the file list of the current channel
 * up to 23:59:59 today. The success callback fills the list, a failure empties it, and onDestroy
 * removes the listener.
 */
package com.cyrizo.funsdkdemo.devices.playback;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyrizo.funsdkdemo.ActivityDemo;
import com.evneBex.funsdk.support.FunSupport;
import com.evneBex.funsdk.support.OnFunDeviceRecordListener;
import com.evneBex.funsdk.support.models.FunDevRecordFile;
import com.evneBex.funsdk.support.models.FunDevice;
import com.evneBex.sdk.struct.H264_DVR_FINDINFO;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The recordings of today on the device whose id comes as FUN_DEVICE_ID: one line a recording,
 * its start and end time and file name.
 */
public class ActivityGuideDeviceRecordList extends ActivityDemo implements OnFunDeviceRecordListener {

    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FunDevice device = FunSupport.getInstance().findDeviceById(getIntent().getIntExtra("FUN_DEVICE_ID", 0));
        // A missing or unknown id closes the screen before the list, the adapter or the listener
        // is set up. A missing id reads as the default 0.
        if (device == null) {
            finish();
            return;
        }
        ListView listView = new ListView(this);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(mAdapter);
        setContentView(listView);
        FunSupport.getInstance().registerOnFunDeviceRecordListener(this);

        Calendar c = Calendar.getInstance();
        H264_DVR_FINDINFO info = new H264_DVR_FINDINFO();
        info.st_0_nChannelN0 = device.CurrChannel;
        info.st_1_nFileType = 0;
        info.st_2_startTime.st_0_dwYear = info.st_3_endTime.st_0_dwYear = c.get(Calendar.YEAR);
        // Calendar months count from 0, so one is added: in March the request carries 3.
        info.st_2_startTime.st_1_dwMonth = info.st_3_endTime.st_1_dwMonth = c.get(Calendar.MONTH) + 1;
        info.st_2_startTime.st_2_dwDay = info.st_3_endTime.st_2_dwDay = c.get(Calendar.DAY_OF_MONTH);
        // Only the end time gets an hour, minute and second. The start time's are not set here.
        info.st_3_endTime.st_3_dwHour = 23;
        info.st_3_endTime.st_4_dwMinute = 59;
        info.st_3_endTime.st_5_dwSecond = 59;
        FunSupport.getInstance().requestDeviceFileList(device, info);
    }

    @Override
    public void onRequestRecordListSuccess(List<FunDevRecordFile> files) {
        // Cleared first so that a repeated reply replaces the lines rather than appending to them.
        mAdapter.clear();
        for (FunDevRecordFile file : files) {
            mAdapter.add(time(file.recStartTime) + " - " + time(file.recEndTime) + "  " + file.recFileName);
        }
    }

    @Override
    public void onRequestRecordListFailed(Integer errCode) {
        mAdapter.clear();
    }

    @Override
    protected void onDestroy() {
        FunSupport.getInstance().removeOnFunDeviceRecordListener(this);
        super.onDestroy();
    }

    /**
     * Splits seconds since midnight into hours, minutes and seconds: 3725 gives 01:02:05.
     * Locale.ROOT keeps the digits in ASCII whatever the device language.
     */
    private static String time(int secondsOfDay) {
        return String.format(Locale.ROOT, "%02d:%02d:%02d", secondsOfDay / 3600, secondsOfDay / 60 % 60, secondsOfDay % 60);
    }
}
