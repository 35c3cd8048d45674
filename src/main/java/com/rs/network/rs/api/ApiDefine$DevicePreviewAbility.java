/*
 * Names two preview ability strings, both lowercase, unlike the channel ability values.
 */
package com.rs.network.rs.api;

public interface ApiDefine$DevicePreviewAbility {
    String FACE = "face";
    /**
     * 布撤防
     */
    String MANUAL_ALARM = "manual_alarm";
}
