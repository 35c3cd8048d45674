/*
 * Holds the email-related error codes as implicitly static final string constants, to be matched
 * with equals against a received code string.
 */
package com.rs.network.rs.api;

/**
 * 邮件错误码
 */
public interface ErrorCode$EmailCode {
    String CONNECT_SERVER_ERR = "connect_server_err";
    //	邮箱不支持当前加密方式
    String TLS_SSL_HANDSHAKE_ERR = "tls_ssl_handshake_err";
    //	用户名或专用密码错误
    String USER_AUTH_FAILED = "user_auth_failed";
    //	请检查SMTP端口配置是否正确
    String CHECK_SMTP_PORT = "check_smtp_port";
    //	邮箱连接错误
    String EMAIL_CONNECT_ERR = "email_connect_err";
    //	网络不可达或者DNS错误
    String NET_UNREACHABLE_OR_DNS_WRONG = "net_unreachable_or_dns_wrong";
    String DATA_ERROR = "data_error";

}
