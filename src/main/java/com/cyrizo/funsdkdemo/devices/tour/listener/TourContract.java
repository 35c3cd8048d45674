/*
 * Defines the two sides of the PTZ tour screen. The presenter sends requests to read the tour and
 * tracking, to add or delete tour points, and to set tracking and the timed tour. The view
 * receives the loaded tour, each point added or deleted, tour and 360 starts and stops, timed-tour
 * and tracking results, loading state, and failures.
 */
package com.cyrizo.funsdkdemo.devices.tour.listener;

import android.os.Message;

import com.cyrizo.funsdkdemo.devices.tour.model.bean.PTZTourBean;
import com.lib.MsgContent;

/**
 * The PTZ tour screen and its presenter: tour points, timed tour and motion tracking.
 */
public interface TourContract {

    interface ITourView {
        void onLoadTours(PTZTourBean tour);
        void onTourAdded(int presetId);
        void onTourDeleted(int presetId);
        void onTourReseted(int condition);
        void onTourStarted();
        void onTourStoped();
        void onTour360Started();
        void onTour360Stoped();
        void onTourCleared();
        /**
         * Gets the raw message and its content along with the error text, so the view can see
         * which request failed.
         */
        void onFailed(Message msg, MsgContent msgContent, String errMsg);
        void showLoading(boolean isShow, String msg);
        void dismissLoading();
        boolean isActive();
        void onTmimgPtzTourResult(boolean isSupport, int value);
        void onSaveTimimgPtzTourResult(boolean isSuccess);
        void onUpdateDetectTrack(boolean isSupport, int value);
        void onSaveDetectTrack(boolean isSuccess);
    }

    interface ITourPresenter {
        void getTour();
        void getDetectTrack();
        void deleteTour(int channel, int presetId);
        void addTour(int channel, int tourId, int presetId);
        void setDetectTrackSwitch(int enable);
        void setSensitivity(int sensitivity);
        void setTimingPtzTour(boolean enable, int timeMs);
    }
}
