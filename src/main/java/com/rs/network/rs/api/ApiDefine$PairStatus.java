/*
 * Names the pairing result strings. Their casing differs: the unpair values are lowercase and the
 * others are capitalised, so each text must be compared exactly as written.
 */
package com.rs.network.rs.api;

/**
 * RS配对状态，
 */
public interface ApiDefine$PairStatus {
    String UNPAIR_SUCCESS = "unpair success";
    String UNPAIR_FAIL = "unpair fail";
    String PAIR_SUCCESS = "Pair success";//配对成功
    String PAIR_FAIL = "Pair fail";//配对失败
    String TIMEOUT = "Timeout";//超时未响应
    String DEVICE_IS_BUSY = "Device is busy";//设备端正在使用，请稍后再试
    String PAIR_IS_NOT_SUPPORTED = "Pair is not supported";//不支持配对
}
