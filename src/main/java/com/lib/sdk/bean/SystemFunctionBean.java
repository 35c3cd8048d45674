package com.lib.sdk.bean;

/**
 * A device's SystemFunction as XMDevInfo keeps it; nothing reads its fields yet.
 */
public class SystemFunctionBean {
}
