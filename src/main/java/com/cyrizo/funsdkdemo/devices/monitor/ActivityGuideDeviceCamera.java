/*
 * Plays live video of one device. The id passed as FUN_DEVICE_ID is looked up in FunSupport, and
 * the screen closes at once when no device matches. Otherwise a FunVideoView shows the device's
 * name and plays its serial on its current channel until onDestroy stops it.
 */
package com.cyrizo.funsdkdemo.devices.monitor;

import android.os.Bundle;

import com.cyrizo.funsdkdemo.ActivityDemo;
import com.evneBex.funsdk.support.FunSupport;
import com.evneBex.funsdk.support.models.FunDevice;
import com.evneBex.funsdk.support.widget.FunVideoView;

/**
 * The camera screen: the live video of the device whose id comes as FUN_DEVICE_ID, with its name.
 */
public class ActivityGuideDeviceCamera extends ActivityDemo {

    private FunVideoView mFunVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FunDevice device = FunSupport.getInstance().findDeviceById(getIntent().getIntExtra("FUN_DEVICE_ID", 0));
        if (device == null) {
            finish();
            return;
        }
        mFunVideoView = new FunVideoView(this);
        mFunVideoView.getTextViewName().setText(device.devName);
        setContentView(mFunVideoView);
        mFunVideoView.setRealDevice(device.getDevSn(), device.CurrChannel);
    }

    @Override
    protected void onDestroy() {
        // The view is still null when onCreate closed early for an unknown id, so only a started
        // view is stopped.
        if (mFunVideoView != null) {
            mFunVideoView.stopPlayback();
        }
        super.onDestroy();
    }
}
