package com.evneBex.funsdk.support;

import android.content.Context;

import java.io.File;

/**
 * Where pictures and captures go: under the app's files once FunSupport.init gives a Context,
 * under the temp folder before that.
 */
public class FunPath {

    public static String PATH_PHOTO = System.getProperty("java.io.tmpdir") + "/cyrizo/photo";
    public static String PATH_PHOTO_CAPTURE = System.getProperty("java.io.tmpdir") + "/cyrizo/capture";

    static void init(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        PATH_PHOTO = createDirectionICat(new File(base, "photo").getPath());
        PATH_PHOTO_CAPTURE = createDirectionICat(new File(base, "capture").getPath());
    }

    /** Makes the folder (and its parents) and returns its path. */
    public static String createDirectionICat(String path) {
        new File(path).mkdirs();
        return path;
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    /** The file's size, or -1 when it does not exist. */
    public static long isFileExists(String path) {
        File file = path == null ? null : new File(path);
        return file != null && file.isFile() ? file.length() : -1;
    }

    public static String getTempPicPath() {
        return createDirectionICat(PATH_PHOTO) + "/temp.jpg";
    }
}
