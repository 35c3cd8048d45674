/*
 * Names three stream kinds as public static string values: main, sub and mobile.
 */
package com.caltazo.UI.RNRSCameraView.Support;

public class RSStreamType {
    public static String MAIN_STREAM = "main stream";
    public static String SUB_STREAM = "sub stream";
    public static String MOBILE_STREAM = "mobile stream";
}
