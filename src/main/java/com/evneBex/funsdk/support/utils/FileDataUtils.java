package com.evneBex.funsdk.support.utils;

import android.content.Context;

/**
 * What started a device file, from the marker in its name ("…[M]…" motion, "[A]" alarm,
 * "[H]" manual, otherwise a plain recording or picture).
 */
public class FileDataUtils {

    public static String getStrFileType(Context context, String fileName) {
        if (fileName == null) {
            return "";
        }
        if (fileName.contains("[M]")) {
            return "Motion";
        }
        if (fileName.contains("[A]")) {
            return "Alarm";
        }
        if (fileName.contains("[H]")) {
            return "Manual";
        }
        return "General";
    }
}
