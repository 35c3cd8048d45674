package com.cyrizo.funsdkdemo.devices.settings.intelligentvigilance.constract;

/**
 * The human-detection setting screen and what its presenter reports to it.
 */
public interface IntelligentVigilanceConstract {

    interface IHumanDetectView {
        void updateHumanDetectResult(boolean isEnable);

        void saveHumanDetectResult(boolean isSaveSuccess);
    }
}
