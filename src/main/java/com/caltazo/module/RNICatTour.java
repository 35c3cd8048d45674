/*
 * Configures tour points and detection tracking on a PTZ device from React Native through a
 * TourPresenter, which reports back through the ITourView callbacks here. initFunction must run
 * first: it finds the device, builds the presenter and asks for the tour list and the detect-track
 * state. tourData mirrors the device's tour points, kept ascending by Id as onTourAdded and
 * onTourDeleted report changes. Detect-track reads and saves are forwarded to JS as the
 * onUpdateDetectTrack event.
 */
package com.caltazo.module;

import android.os.Message;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.cyrizo.funsdkdemo.devices.tour.listener.TourContract;
import com.cyrizo.funsdkdemo.devices.tour.model.bean.PTZTourBean;
import com.cyrizo.funsdkdemo.devices.tour.model.bean.TourBean;
import com.cyrizo.funsdkdemo.devices.tour.presenter.TourPresenter;
import com.caltazo.Common.FunctionCommon;
import com.lib.FunSDK;
import com.lib.MsgContent;
import com.evneBex.funsdk.support.FunSupport;
import com.evneBex.funsdk.support.models.FunDevice;

import org.json.JSONObject;

public class RNICatTour extends ReactContextBaseJavaModule implements TourContract.ITourView {
    private String TAG = "DEBUG123";

    private static final String EVENT_ON_UPDATE_DETECT_TRACT = "onUpdateDetectTrack";

    private ReactApplicationContext reactContext;
    /**
     * Local list of tour points. Only onTourAdded and onTourDeleted change it, since onLoadTours
     * only logs.
     */
    private PTZTourBean tourData = new PTZTourBean();

    private TourContract.ITourPresenter tourPresenter;


    private FunDevice funDevice = null;

    public RNICatTour(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    @ReactMethod
    private void initFunction(String deviceId) {
        funDevice = FunSupport.getInstance().findDeviceBySn(deviceId);
        if (funDevice == null) {
            Log.e(TAG, "initFunction: device not found " + deviceId);
            // Clears any presenter from an earlier device, so getDetectTrack and initData do
            // nothing. start and finish have no such check and need a successful initFunction.
            tourPresenter = null;
            return;
        }
        tourPresenter = new TourPresenter(reactContext, this, funDevice);

        initData();
    }

    private void initData() {
        if (tourPresenter == null) {
            Log.e(TAG, "getDetectTrack: tourPresenter null");
            return;
        }
        // Answers come back through the ITourView callbacks below.
        tourPresenter.getTour();
        tourPresenter.getDetectTrack();


        // The timed-tour ability is only logged; nothing below depends on it.
        long nRet = FunSDK.GetDevAbility(funDevice.getDevSn(),
                "OtherFunction/SupportTimingPtzTour");
        if (nRet > 0) {
            Log.d(TAG, "initData: The timed cruise function is supported and can be operated normally");
        } else {
            Log.d(TAG, "initData: The timed cruise function is not supported and cannot be operated");
        }
    }

    @ReactMethod
    private void getDetectTrack() {
        if (tourPresenter == null) {
            Log.e(TAG, "getDetectTrack: tourPresenter null");
            return;
        }
        tourPresenter.getDetectTrack();
    }


    @ReactMethod
    private void start() {
        Log.d(TAG, "onClick: Hello Hiep size:" + tourData.Tour.size());
        // Requests deletion of each point now in tourData; the list shrinks only as onTourDeleted
        // reports each one.
        for (int i = 0; i < tourData.Tour.size(); i++) {
            Log.d(TAG, "tourData id = " + tourData.Tour.get(i).Id + "/" + tourData.Tour.get(i).Name);
            tourPresenter.deleteTour(1, tourData.Tour.get(i).Id);
        }
        // Then turns detect tracking on with switch 1 and sensitivity 2, enables the timed tour
        // with 30000, and adds points for tourData.Id with 1 and 100.
        tourPresenter.setDetectTrackSwitch(1);
        tourPresenter.setSensitivity(2);
        tourPresenter.setTimingPtzTour(true, 30000);
        tourPresenter.addTour(1, tourData.Id, 1);
        tourPresenter.addTour(1, tourData.Id, 100);
    }

    @ReactMethod
    private void finish() {
        Log.d(TAG, "onClick: btnTrackStopCustomHiep size:" + tourData.Tour.size());
        for (int i = 0; i < tourData.Tour.size(); i++) {
            Log.d(TAG, "btnTrackStopCustomHiep tourData id = " + tourData.Tour.get(i).Id + "/" + tourData.Tour.get(i).Name);
        }
        // Only the switch is turned off; the loop above just logs.
        tourPresenter.setDetectTrackSwitch(0);
    }

    /**
     * Returns the index just past the last point with a smaller Id, which keeps the list sorted.
     * For Ids 1, 5 and 9: Id 6 gives 2, Id 0 gives 0, Id 20 gives 3, and a repeated 5 gives 1,
     * placing it before the existing 5.
     */
    private int calculatePresetIndex(int Id) {
        int tmp = 0;
        for (int i = 0; i < tourData.Tour.size(); i++) {
            if (Id > tourData.Tour.get(i).Id) {
                tmp = i + 1;
            }
        }
        return tmp;
    }

    @Override
    public void onLoadTours(PTZTourBean PTZTour) {
        Log.d(TAG, "onLoadTours: ");
    }

    @Override
    public void onTourAdded(int condition) {
        Log.d(TAG, "onTourAdded: " + condition);
        TourBean tour = new TourBean();
        // The reported value becomes the new point's Id; its Name stays unset.
        tour.Id = condition;
        tourData.Tour.add(calculatePresetIndex(condition), tour);
    }

    @Override
    public void onTourDeleted(int point) {
        Log.d(TAG, "onTourDeleted: " + point);
        // Removes only the first point with that Id; an unknown Id changes nothing.
        int position = -1;
        for (int i = 0; i < tourData.Tour.size(); i++) {
            if (tourData.Tour.get(i).Id == point) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            tourData.Tour.remove(position);
        }
    }

    @Override
    public void onTourReseted(int condition) {
        Log.d(TAG, "onTourReseted: " + condition);
    }

    @Override
    public void onTourStarted() {

    }

    @Override
    public void onTourStoped() {
        Log.d(TAG, "onTourStoped: ");
    }

    @Override
    public void onTour360Started() {
        Log.d(TAG, "onTour360Started: ");
    }

    @Override
    public void onTour360Stoped() {
        Log.d(TAG, "onTour360Stoped: ");
    }

    @Override
    public void onTourCleared() {
        Log.d(TAG, "onTourCleared: ");
    }

    @Override
    public void onFailed(Message msg, MsgContent msgContent, String errMsg) {
        Log.d(TAG, "onFailed: /" + msg.toString() + "/" + msgContent.toString() + "/" + errMsg);
    }

    @Override
    public void showLoading(boolean isShow, String msg) {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void onTmimgPtzTourResult(boolean isSupport, int value) {
        Log.d(TAG, "onTmimgPtzTourResult: " + isSupport + "/" + value);
    }

    @Override
    public void onSaveTimimgPtzTourResult(boolean isSuc) {
        Log.d(TAG, "onSaveTimimgPtzTourResult: " + isSuc);
    }

    @Override
    public void onUpdateDetectTrack(boolean isSupport, int value) {
        Log.d(TAG, "onUpdateDetectTrack: " + isSupport + "/" + value);
        // JS receives isSupport; value is only logged.
        sendEventDetectTrack(isSupport);
    }

    /**
     * Sends {"isDetectTrack":1} or 0 under onUpdateDetectTrack; an exception is printed and no
     * event goes out.
     */
    private void sendEventDetectTrack (Boolean isDetectTrack) {
        try {
            JSONObject object = new JSONObject();
            object.put("isDetectTrack", isDetectTrack ? 1 : 0);
            FunctionCommon.sendEvent(reactContext, EVENT_ON_UPDATE_DETECT_TRACT, object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveDetectTrack(boolean isSupport) {
        Log.d(TAG, "onSaveDetectTrack: " + isSupport);
        // A save result reaches JS through the same event as a read.
        sendEventDetectTrack(isSupport);
    }

    @Override
    public String getName() {
        return "RNICatTour";
    }
}
