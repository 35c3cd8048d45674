package com.evneBex.funsdk.support.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.TextView;

/**
 * Number and picture conversions for device requests.
 */
public class MyUtils {

    /**
     * The value of a hex string such as "0x1F", or of a plain decimal one such as "31" (what
     * CameraStorage writes back into its cached StorageInfo); 0 when it is neither.
     */
    public static int getIntFromHex(String hex) {
        if (hex == null) {
            return 0;
        }
        boolean isHex = hex.startsWith("0x") || hex.startsWith("0X");
        try {
            return (int) Long.parseLong(isHex ? hex.substring(2) : hex, isHex ? 16 : 10);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The view's text as the device's dot matrix: one bit a pixel (set where the text is drawn),
     * rows of width/8 bytes; null when the view has no size yet.
     */
    public static byte[] getPixelsToDevice(TextView view) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int rowBytes = (width + 7) / 8;
        byte[] dots = new byte[rowBytes * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (Color.alpha(bitmap.getPixel(x, y)) > 0x80) {
                    dots[y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        bitmap.recycle();
        return dots;
    }
}
