package com.evneBex.sdk.struct;

/**
 * A date and time as the device's search and file records carry it.
 */
public class SDK_SYSTEM_TIME {
    public int st_0_dwYear;
    public int st_1_dwMonth;
    public int st_2_dwDay;
    public int st_3_dwHour;
    public int st_4_dwMinute;
    public int st_5_dwSecond;

    /** "yyyy-MM-dd HH:mm:ss". */
    public String getDateTimeStr() {
        return String.format("%04d-%02d-%02d %02d:%02d:%02d", st_0_dwYear, st_1_dwMonth, st_2_dwDay,
                st_3_dwHour, st_4_dwMinute, st_5_dwSecond);
    }

    /** Reads "yyyy-MM-dd HH:mm:ss". */
    public void setDateTimeStr(String text) {
        String[] p = text.split("[- :]");
        st_0_dwYear = Integer.parseInt(p[0]);
        st_1_dwMonth = Integer.parseInt(p[1]);
        st_2_dwDay = Integer.parseInt(p[2]);
        st_3_dwHour = Integer.parseInt(p[3]);
        st_4_dwMinute = Integer.parseInt(p[4]);
        st_5_dwSecond = Integer.parseInt(p[5]);
    }
}
