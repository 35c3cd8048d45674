/*
 * Parses the storage array into PlysicalNo and one flat Partitions list covering all disks. Space
 * values are kept as the strings the device sent. The class is only read.
 */
package com.evneBex.funsdk.support.config;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's storage: PlysicalNo disks and their partitions (sizes as hex strings in MB).
 */
public class StorageInfo extends BaseConfig {
    public static final String CONFIG_NAME = "StorageInfo";

    public int PlysicalNo;
    public List<Partition> Partitions = new ArrayList<>();

    public static class Partition {
        public String LogicSerialNo;
        public String RemainSpace;
        public String TotalSpace;
    }

    @Override
    public String getConfigName() {
        return CONFIG_NAME;
    }

    @Override
    public boolean onParse(String json) {
        if (!super.onParse(json)) {
            return false;
        }
        // Read directly rather than through getConfigBody, because every disk is needed and not
        // just the first. A missing array returns false and keeps the old values.
        JSONArray disks = mJsonObj.optJSONArray(CONFIG_NAME);
        if (disks == null) {
            return false;
        }
        // Counts every array entry, even one with no partitions. For example, two disks holding 2
        // and 1 partitions give PlysicalNo 2 and three Partitions in order.
        PlysicalNo = disks.length();
        Partitions.clear();
        for (int i = 0; i < disks.length(); i++) {
            // A disk entry that is not an object or has no Partition array adds nothing.
            JSONArray parts = disks.optJSONObject(i) == null ? null : disks.optJSONObject(i).optJSONArray("Partition");
            for (int j = 0; parts != null && j < parts.length(); j++) {
                JSONObject p = parts.optJSONObject(j);
                Partition partition = new Partition();
                partition.LogicSerialNo = p.optString("LogicSerialNo");
                partition.RemainSpace = p.optString("RemainSpace");
                partition.TotalSpace = p.optString("TotalSpace");
                Partitions.add(partition);
            }
        }
        return true;
    }
}
