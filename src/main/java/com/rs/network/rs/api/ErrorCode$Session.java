/*
 * Declares session state codes as string constants on an interface; most values repeat the
 * constant name in lowercase, with two exceptions marked below.
 */
package com.rs.network.rs.api;

public interface ErrorCode$Session {
    String EXPIRED = "expired";
    String USER_EXPIRED = "user_expired";
    String PASSWD_EXPIRED = "passwd_expired";
    String SSL_ERROR = "ssl_error";
    String NO_HEARTBEAT = "no_heartbeat";
    String NO_LOGIN = "no_login";
    String HAVE_LOGIN = "have_login";
    /**
     * The value keeps an upper-case IE, so a case-sensitive match must use it exactly as written.
     */
    String ONE_IE = "one_IE";
    String DISK_CHANGED = "disk_changed";
    String PARAM_CHANGED = "param_changed";
    String NETWORK_CHANGED = "network_changed";
    /**
     * The value joins netip with no underscore, unlike the constant name.
     */
    String NET_IP_LIMITED = "netip_limited";
    String LOGOUT = "logout";
    String DEVICE_REBOOT = "device_reboot";
    String FORCED_OFFLINE = "forced_offline";
    String LOGIN_AT_OTHER = "login_at_other";

}
