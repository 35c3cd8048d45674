/*
 * Receives the zero-based index of a tapped shape button.
 */
package com.caltazo.UI.ScopeAlarm;

public interface FunctionViewAlarmScopeInterface {
        void onClickItem(int index);
}
