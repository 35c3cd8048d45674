/*
 * Declares shared error codes as string constants on an interface, so they are implicitly public
 * static final and can be read as ErrorCode$Common.NAME or inherited by implementing classes. Each
 * value is its constant's name in lowercase.
 */
package com.rs.network.rs.api;

/**
 * 通用错误码定义
 */
public interface ErrorCode$Common {
    /**
     * Codes are plain strings, so comparisons elsewhere must use equals rather than ==; a new
     * constant needs a value no other code here uses, or the two become indistinguishable.
     */
    String NO_PERMISSION = "no_permission";
    String DATA_SAVING_BUSY = "data_saving_busy";
    String NO_SUPPORT = "no_support";
    String PART_FAILED = "part_failed";
    String DEFAULT_FAILED = "default_failed";
    String PARAM_ERROR = "param_error";
    String TOKEN_GENERATION_FAILED = "token_generation_failed";
    String FREQUENT_OPERATION = "frequent_operation";
    String NETWORK_PORT_CONFLICT = "network_port_conflict";
    String DEVICE_BUSY = "device_busy";
    String GROUP_NAME_ERROR = "group_name_error";
    String TOKEN_INVALID = "token_invalid";
    String USER_EXPIRED_LOGIN = "user_expired_login";
    String FIRST_LOGIN = "first_login";
    String PASSWD_EXPIRED_LOGIN = "passwd_expired_login";
    String USER_LOCKED_LOGIN = "user_locked_login";
}
