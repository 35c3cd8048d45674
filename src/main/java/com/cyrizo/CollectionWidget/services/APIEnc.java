/*
 * Turns a parameter map into a signature string. It builds the canonical "key=value" text and
 * returns its SHA-256 digest as 64 lowercase hex characters.
 */
package com.cyrizo.CollectionWidget.services;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs the parameters of a cloud API request: the SHA-256 hex of "key=value" pairs sorted by key
 * and joined with '&'.
 */
public class APIEnc {
    public static String cyrizoEncodeSign(Map<String, ?> params) {
        StringBuilder text = new StringBuilder();
        // The TreeMap copy sorts the keys, so the caller's order does not matter. For example,
        // {b=2, a=1} becomes "a=1&b=2". A null value is appended as "null", and an empty map
        // hashes the empty string.
        for (Map.Entry<String, ?> entry : new TreeMap<>(params).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                // %02x writes each byte as two lowercase hex digits, with a leading zero where
                // needed, so the length is always 64.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this path is not expected to run. It is
            // wrapped only because the checked exception must be handled.
            throw new IllegalStateException(e);
        }
    }
}
