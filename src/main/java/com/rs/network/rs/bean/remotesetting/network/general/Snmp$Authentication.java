/*
 * Pairs the SNMP credentials of a read-only and a read-write user, each an AuthenticationEx bound
 * by Gson.
 */
package com.rs.network.rs.bean.remotesetting.network.general;

import com.google.gson.annotations.SerializedName;

public class Snmp$Authentication {
    @SerializedName("readonly_user")
    public Snmp$AuthenticationEx readonlyUser;

    @SerializedName("readwrite_user")
    public Snmp$AuthenticationEx readwriteUser;
}
