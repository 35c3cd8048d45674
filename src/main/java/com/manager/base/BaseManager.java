package com.manager.base;

/**
 * A manager of the XM layer: it is usable once init has run, until unInit.
 */
public abstract class BaseManager {

    protected boolean isInit;

    public boolean init() {
        isInit = true;
        return true;
    }

    public void unInit() {
        isInit = false;
    }

    public boolean isInit() {
        return isInit;
    }
}
