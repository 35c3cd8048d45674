/*
 * Base presenter that holds a manager from getManager, a device id, a channel number starting at 0
 * and the last lifecycle state its view reported. getManager is called from the constructor,
 * before subclass fields are set.
 */
package com.xm.activity.base;

import com.manager.base.BaseManager;

public abstract class XMBasePresenter<T extends BaseManager> {

    protected LIFE_CYCLE lifeCycle;
    //通道
    private int chnId = 0;
    private String devId;
    protected T manager;

    public XMBasePresenter() {
        manager = getManager();
    }

    protected abstract T getManager();

    public enum LIFE_CYCLE {
        CREATE, START, STOP ,DESTROY
    }

    public int getChnId() {
        return chnId;
    }
    
    public boolean isNotListener() {
        // Returns false while the state is still null, before any setLifeCycle call, and for
        // CREATE or START.
        return lifeCycle == LIFE_CYCLE.STOP || lifeCycle == LIFE_CYCLE.DESTROY;
    }

    public String getDevId() {
        return devId;
    }

    public LIFE_CYCLE getLifeCycle() {
        return lifeCycle;
    }

    public void setChnId(int chnId) {
        this.chnId = chnId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setLifeCycle(LIFE_CYCLE lifeCycle) {
        this.lifeCycle = lifeCycle;
    }
}
