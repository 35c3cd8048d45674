/*
 * Holds a single integer user action key, set to zero.
 */
package com.cyrizo.device.constants;

public final class UserAction {
    private UserAction() {
    }

    public static final UserAction INSTANCE = new UserAction();

    public static final int KEY_ACTION_USER = 0;
}
