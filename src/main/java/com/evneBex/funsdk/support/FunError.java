/*
 * Maps known negative error codes to English messages and falls back to "Error <code>" for any
 * other code.
 */
package com.evneBex.funsdk.support;

import java.util.HashMap;
import java.util.Map;

/**
 * Texts for the error codes the SDK, the devices and the account give.
 */
public class FunError {

    /**
     * Filled once by the static block and only read afterwards.
     */
    private static final Map<Integer, String> ERRORS = new HashMap<>();

    static {
        ERRORS.put(-10003, "Device not found");
        ERRORS.put(-10005, "Device offline or not reachable");
        ERRORS.put(-11301, "Wrong device password");
        ERRORS.put(-11303, "Device user locked");
        ERRORS.put(-11406, "Config not supported");
        ERRORS.put(-604101, "Wrong account name or password");
        ERRORS.put(-100000, "File data out of order");
    }

    public static String getErrorStr(int errorCode) {
        String text = ERRORS.get(errorCode);
        // For example, -1 is not in the map and gives "Error -1".
        return text == null ? "Error " + errorCode : text;
    }
}
