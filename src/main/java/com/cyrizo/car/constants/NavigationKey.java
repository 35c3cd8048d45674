/*
 * Holds a single string key for the premium info screen, with a private constructor.
 */
package com.cyrizo.car.constants;

public final class NavigationKey {
    private NavigationKey() {
    }

    public static final NavigationKey INSTANCE = new NavigationKey();

    public static final String KEY_PREMIUM_INFO_SCREEN = "KEY_PREMIUM_INFO_SCREEN";

}
