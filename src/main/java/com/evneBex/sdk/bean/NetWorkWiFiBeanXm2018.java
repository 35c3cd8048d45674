/*
 * A fastjson bean for the device's NetWork.Wifi config. Its public fields are mapped by @JSONField
 * to the device's keys and hold the join settings and addresses as received.
 */
package com.evneBex.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The device's NetWork.Wifi config as a fastjson bean.
 */
public class NetWorkWiFiBeanXm2018 {
    @JSONField(name = "Auth")
    public String auth;
    @JSONField(name = "Channel")
    public int channel;
    @JSONField(name = "Enable")
    public boolean enable;
    @JSONField(name = "EncrypType")
    public String encrypType;
    @JSONField(name = "GateWay")
    public String gateWay;
    @JSONField(name = "HostIP")
    public String hostIP;
    /**
     * KeyType is numeric while Auth and EncrypType are strings; the bean passes every value
     * through unchanged.
     */
    @JSONField(name = "KeyType")
    public int keyType;
    @JSONField(name = "Keys")
    public String keys;
    @JSONField(name = "NetType")
    public String netType;
    @JSONField(name = "SSID")
    public String ssid;
    @JSONField(name = "Submask")
    public String submask;
}
