/*
 * Holds one shared constant, the channel id string for downloading records.
 */
package com.caltazo.Common;

public class ICatConst {

    public static String  CHANNEL_ID_DOWNLOAD_RECORD = "CHANNEL_ID_ICAT_DOWNLOAD_RECORD";
}
