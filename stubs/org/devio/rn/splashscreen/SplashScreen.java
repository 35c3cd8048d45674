// Stand-in for the react-native-splash-screen library: remembers the activity it was shown over.
package org.devio.rn.splashscreen;

import android.app.Activity;

public class SplashScreen {
    private static Activity sShownOver;

    public static void show(Activity activity, boolean fullScreen) {
        sShownOver = activity;
    }

    public static Activity shownOver() {
        return sShownOver;
    }
}
