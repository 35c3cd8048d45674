package com.evneBex.sdk.struct;

/**
 * The OSD title as a dot matrix: one bit a pixel, rows of width/8 bytes.
 */
public class SDK_TitleDot {
    public short st_0_width;
    public short st_1_height;
    public byte[] st_3_pDotBuf;

    public SDK_TitleDot(int width, int height) {
        st_0_width = (short) width;
        st_1_height = (short) height;
        st_3_pDotBuf = new byte[(width + 7) / 8 * height];
    }
}
