/*
 * keyFilter builds a 16-character key, and both converters turn it into UTF-8 key bytes.
 * Encryption writes each cipher byte as two hex digits, and decryption parses the same pairs back
 * before removing the padding.
 */
package com.utils;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB with PKCS5 padding over hex text, as the XM cloud's secured v3 requests use.
 */
public class AESECBUtils {

    private static final int KEY_LENGTH = 16;

    /** The request's key: the app's AES key followed by the request time, cut or padded with '0' to 16 chars. */
    public static String keyFilter(String timeMillis, String aesKey) {
        // With aesKey "abcd" and time "123456", the 10 characters are padded to
        // "abcd123456000000". An aesKey of 16 or more characters is cut to its first 16, so the
        // time drops out entirely.
        StringBuilder key = new StringBuilder(aesKey == null ? "" : aesKey).append(timeMillis);
        while (key.length() < KEY_LENGTH) {
            key.append('0');
        }
        return key.substring(0, KEY_LENGTH);
    }

    public static String encryptToHexString(String text, String key, boolean upperCase) throws Exception {
        byte[] data = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            hex.append(String.format("%02x", b));
        }
        return upperCase ? hex.toString().toUpperCase(Locale.ROOT) : hex.toString();
    }

    public static String decryptToHexString(String hexText, String key, boolean upperCase) throws Exception {
        String hex = hexText.trim();
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(data), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // A key of 16 ASCII characters from keyFilter gives 16 bytes, hence AES-128.
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }
}
