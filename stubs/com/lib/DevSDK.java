// Stand-in for the XM FunSDK's DevSDK helpers: channel masks as hex strings.
package com.lib;

public class DevSDK {

    /** mask ("0x…") with bit ch set or cleared, as "0x%08X". */
    public static String SetSelectHex(String mask, int ch, boolean select) {
        long value = 0;
        if (mask != null && mask.length() > 2 && mask.startsWith("0x")) {
            value = Long.parseLong(mask.substring(2), 16);
        }
        value = select ? value | (1L << ch) : value & ~(1L << ch);
        return String.format("0x%08X", value);
    }
}
