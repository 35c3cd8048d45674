// Stand-in for the vendor's native secure library (libHunonicSecure): one MQTT broker entry.
package com.iot.secure;

public class MqttInfo {
    public String username;
    public String password;
    public String uri;
    public String tcp;
}
