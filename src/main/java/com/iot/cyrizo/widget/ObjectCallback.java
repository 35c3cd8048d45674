/*
 * Callback taking any number of untyped values; AppWidget's lambda ignores them.
 */
package com.iot.cyrizo.widget;

public interface ObjectCallback {
    void onCallback(Object... objects);
}
