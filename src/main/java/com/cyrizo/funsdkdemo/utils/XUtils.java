package com.cyrizo.funsdkdemo.utils;

/**
 * Text helpers for Wi-Fi set-up and device records.
 */
public class XUtils {

    /**
     * The kind of security a network's capabilities text names: 0 open, 1 WPA/WPA2 PSK,
     * 2 802.1X (EAP), 3 WEP.
     */
    public static int getEncrypPasswordType(String capabilities) {
        if (capabilities == null) {
            return 0;
        }
        if (capabilities.contains("WEP")) {
            return 3;
        }
        if (capabilities.contains("EAP")) {
            return 2;
        }
        if (capabilities.contains("PSK")) {
            return 1;
        }
        return 0;
    }

    /** The text of a hex string, two digits a character (a WEP key written as hex). */
    public static String asciiToString(String hex) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i + 1 < hex.length(); i += 2) {
            out.append((char) Integer.parseInt(hex.substring(i, i + 2), 16));
        }
        return out.toString();
    }

    public static boolean isInteger(String text) {
        return text != null && text.matches("-?\\d+");
    }
}
