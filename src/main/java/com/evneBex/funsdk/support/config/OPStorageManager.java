/*
 * Builds a fresh operation object from the four setter values at each send and puts it under the
 * config name. Replies are parsed only by the base class.
 */
package com.evneBex.funsdk.support.config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An operation on a storage partition, e.g. Action "Clear" formats it.
 */
public class OPStorageManager extends BaseConfig {
    public static final String CONFIG_NAME = "OPStorageManager";

    private String mAction;
    private String mSerialNo;
    private String mType;
    private int mPartNo;

    @Override
    public String getConfigName() {
        return CONFIG_NAME;
    }

    public void setAction(String action) {
        mAction = action;
    }

    public void setSerialNo(String serialNo) {
        mSerialNo = serialNo;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setPartNo(int partNo) {
        mPartNo = partNo;
    }

    @Override
    public String getSendMsg() {
        JSONObject op = new JSONObject();
        try {
            // Strings that were never set are null, and org.json's put drops a null value, so they
            // are left out. PartNo is sent as 0 when unset.
            op.put("Action", mAction);
            op.put("SerialNo", mSerialNo);
            op.put("Type", mType);
            op.put("PartNo", mPartNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sendWith(op);
    }
}
