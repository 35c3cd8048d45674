package com.lib.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The OPDefaultConfig request: which config groups go back to their defaults (1 = yes).
 */
public class DefaultConfigBean {
    @JSONField(name = "AllConfig")
    private int allConfig;

    public int getAllConfig() {
        return allConfig;
    }

    public void setAllConfig(int allConfig) {
        this.allConfig = allConfig;
    }
}
