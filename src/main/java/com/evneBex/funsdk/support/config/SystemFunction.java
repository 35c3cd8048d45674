/*
 * Turns the SystemFunction reply into groups of named yes/no support flags. Once the base class
 * accepts the JSON and yields a body object, each body key whose value is an object becomes a
 * FunctionAttr. That FunctionAttr holds one FunctionItem per inner key. getFunctionAttrs hands out
 * the list that each parse refills.
 */
package com.evneBex.funsdk.support.config;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * What the device supports, by group (e.g. "OtherFunction") and item (e.g. "SupportPTZTour").
 */
public class SystemFunction extends BaseConfig {
    public static final String CONFIG_NAME = "SystemFunction";

    /**
     * Cleared and refilled only by a parse that gets past the body check, so a failed parse keeps
     * the previous groups. Callers get this live list, not a copy.
     */
    private final List<FunctionAttr> mAttrs = new ArrayList<>();

    public static class FunctionAttr {
        public String name;
        public List<FunctionItem> funcs = new ArrayList<>();
    }

    public static class FunctionItem {
        public String attrName;
        public boolean isSupport;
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
        JSONObject body = getConfigBody();
        if (body == null) {
            return false;
        }
        mAttrs.clear();
        for (Iterator<String> groups = body.keys(); groups.hasNext(); ) {
            String group = groups.next();
            // A group key whose value is not an object is skipped, so no empty group is produced
            // for it.
            JSONObject items = body.optJSONObject(group);
            if (items == null) {
                continue;
            }
            FunctionAttr attr = new FunctionAttr();
            attr.name = group;
            for (Iterator<String> keys = items.keys(); keys.hasNext(); ) {
                FunctionItem item = new FunctionItem();
                item.attrName = keys.next();
                // optBoolean gives false when the value is missing or not readable as a boolean,
                // so unknown entries count as unsupported.
                item.isSupport = items.optBoolean(item.attrName);
                attr.funcs.add(item);
            }
            mAttrs.add(attr);
        }
        return true;
    }

    public List<FunctionAttr> getFunctionAttrs() {
        return mAttrs;
    }
}
