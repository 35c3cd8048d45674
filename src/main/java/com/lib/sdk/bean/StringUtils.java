package com.lib.sdk.bean;

/**
 * Null-safe string checks the SDK beans use.
 */
public class StringUtils {

    /** True for null, "" and the text "null". */
    public static boolean isStringNULL(String str) {
        return str == null || str.isEmpty() || "null".equals(str);
    }

    public static boolean contrastIgnoreCase(String a, String b) {
        return a != null && a.equalsIgnoreCase(b);
    }
}
