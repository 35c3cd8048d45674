/*
 * Declares how the device-ability screen and its presenter talk: the view reports whether an
 * update worked, and the presenter refreshes abilities and serves them by position.
 */
package com.xm.kotlin.device.devset.ability.contract;

import android.app.Activity;

import ability.AbilityItem;

/**
 * The device-ability list and its presenter.
 */
public interface XMDevAbilityContract {

    interface IXMDevAbilityView {
        Activity getActivity();

        void onUpdateDevAbilityResult(boolean isSuccess);
    }

    interface IXMDevAbilityPresenter {
        void updateDevAbility();

        int getAbilityCount();

        AbilityItem getAbilityEnable(int position);
    }
}
