package com.lib.sdk.bean;

/**
 * A device's SystemInfo as XMDevInfo keeps it; nothing reads its fields yet.
 */
public class SystemInfoBean {
}
