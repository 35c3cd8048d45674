/*
 * Names the push type strings. BAIDU_PUSH's value leaves off the Push suffix that the others
 * carry.
 */
package com.rs.network.rs.api;

public interface ApiDefine$PushType {
    String RS_PUSH = "RSPush";
    String TUTK_PUSH = "TutkPush";
    String VV_PUSH = "VVPush";
    String BAIDU_PUSH = "Baidu";
}
