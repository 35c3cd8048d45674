package com.evneBex.funsdk.support.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * File helpers for downloaded and captured pictures.
 */
public class FileUtils {

    /** Copies src over dst (making dst's folder); false when it cannot. */
    public static boolean copyFile(String src, String dst) {
        try {
            File out = new File(dst);
            if (out.getParentFile() != null) {
                out.getParentFile().mkdirs();
            }
            Files.copy(new File(src).toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
