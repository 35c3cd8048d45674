package com.manager.db;

/**
 * A device's state details as XMDevInfo keeps them; nothing reads its fields yet.
 */
public class DevStateInfo {
}
