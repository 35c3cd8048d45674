package com.rs.encrypt;

import java.io.IOException;

/**
 * Standard Base64 (RFC 4648, with padding) for the device API's keys and ciphers.
 */
public class Base64 {

    public static String encodeBytes(byte[] source) {
        return java.util.Base64.getEncoder().encodeToString(source);
    }

    /**
     * Whitespace is skipped; any other character outside the alphabet throws IOException.
     */
    public static byte[] decode(String s) throws IOException {
        try {
            return java.util.Base64.getDecoder().decode(s.replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
