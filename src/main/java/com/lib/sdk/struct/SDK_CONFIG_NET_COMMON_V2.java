package com.lib.sdk.struct;

/**
 * A device found on the local network: name, address, port, MAC, serial, type and product id.
 */
public class SDK_CONFIG_NET_COMMON_V2 {
    public byte[] st_00_HostName = new byte[64];
    public CONFIG_IPAddress st_01_HostIP = new CONFIG_IPAddress();
    public int st_05_TCPPort;
    public byte[] st_13_sMac = new byte[64];
    public byte[] st_14_sSn = new byte[64];
    public int st_15_DeviceType;
    public byte[] st_20_sPid = new byte[32];

    public static class CONFIG_IPAddress {
        public byte[] st_0_ip = new byte[4];

        public String getIp() {
            return (st_0_ip[0] & 0xff) + "." + (st_0_ip[1] & 0xff) + "." + (st_0_ip[2] & 0xff) + "." + (st_0_ip[3] & 0xff);
        }
    }
}
