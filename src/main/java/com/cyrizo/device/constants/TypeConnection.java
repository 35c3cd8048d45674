/*
 * Names four connection kinds, SIM, LAN, WIFI and MESH, as upper-case strings, so comparisons need
 * equals and matching case.
 */
package com.cyrizo.device.constants;

public final class TypeConnection {

    private TypeConnection() {
    }

    public static final TypeConnection INSTANCE = new TypeConnection();

    public static final String CONNECTION_SIM = "SIM";
    public static final String CONNECTION_LAN = "LAN";
    public static final String CONNECTION_WIFI = "WIFI";
    public static final String CONNECTION_MESH = "MESH";
}
