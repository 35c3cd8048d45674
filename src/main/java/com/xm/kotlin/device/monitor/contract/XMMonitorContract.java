/*
 * Holds interfaces only. The live view screen gives its Activity and receives play-state codes,
 * and its presenter places the player in a container and starts, pauses, stops or destroys it.
 */
package com.xm.kotlin.device.monitor.contract;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * The live view screen and its presenter.
 */
public interface XMMonitorContract {

    interface IXMMonitorView {
        Activity getActivity();

        void onPlayState(int state);
    }

    interface IXMMonitorPresenter {
        void initMonitorPlayer(ViewGroup playView);

        void startMonitor();

        void pauseMonitor();

        void stopMonitor();

        void destroyMonitor();
    }
}
