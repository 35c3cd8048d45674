package com.manager.db;

/**
 * The XM cloud servers' base URLs. Each reads the cyrizo.api setting, with the server's own URL
 * as default; REQUEST_URL is the one the last request was sent to.
 */
public class Define {

    public static final String RS_BASE_URL = server("https://rs.cloud.example/");

    public static final String FDBS_BASE_URL = server("https://files.cloud.example/");

    public static final String JLINK_BASE_URL = server("https://core.cloud.example/");

    public static final String JLINK_TEST_BASE_URL = server("https://core-pre.cloud.example/");

    public static String REQUEST_URL = RS_BASE_URL;

    private static String server(String url) {
        String api = System.getProperty("cyrizo.api");
        return api == null || api.isEmpty() ? url : api + "/";
    }
}
