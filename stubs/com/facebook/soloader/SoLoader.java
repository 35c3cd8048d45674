// Stand-in for SoLoader (the host program's native loader): records that it was initialised.
package com.facebook.soloader;

import android.content.Context;

import com.facebook.react.soloader.OpenSourceMergedSoMapping;

public class SoLoader {
    private static boolean sInitialized;

    public static void init(Context context, OpenSourceMergedSoMapping mapping) {
        sInitialized = true;
    }

    public static boolean isInitialized() {
        return sInitialized;
    }
}
