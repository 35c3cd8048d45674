package com.lib.sdk.bean;

/**
 * A device's SystemInfoEx as XMDevInfo keeps it; nothing reads its fields yet.
 */
public class SystemInfoExBean {
}
