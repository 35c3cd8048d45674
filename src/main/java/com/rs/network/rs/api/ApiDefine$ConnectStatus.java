/*
 * Gives names to the exact, case-sensitive connection status strings.
 */
package com.rs.network.rs.api;

public interface ApiDefine$ConnectStatus {
    String ONLINE = "Online";
    String OFFLINE = "Offline";
    String NOT_PAIRED = "NotPaired";
    String SLEEP = "Sleep";
    String NOT_CONFIGURED = "NotConfigured";
}
