package com.evneBex.funsdk.support.models;

/**
 * How devices are reached: through the XM account (cloud), on the local network, or on the
 * camera's own access point.
 */
public enum FunLoginType {
    LOGIN_BY_INTENTT,
    LOGIN_BY_LOCAL,
    LOGIN_BY_AP
}
