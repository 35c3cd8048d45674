package com.lib.sdk.bean.iot;

import Z2.b_2;

/**
 * Gateway description. Each getter and setter pair shares one annotation name, so change both
 * together.
 */
public class IOTGateWay {

    /**
     * These six fields are typed Object, so any value, including null, can be stored; callers must
     * check the runtime type before casting.
     */
    private Object Manu;
    private Object Model;
    private Object MainType;
    private Object SubType;
    private Object ConType;
    private Object ProType;
    private String DevID;
    private String Name;
    /**
     * Defaults to false until set.
     */
    private boolean Enable;

    @b_2(name = "Manu")
    public Object getManu() {
        return Manu;
    }

    @b_2(name = "Manu")
    public void setManu(Object Manu) {
        this.Manu = Manu;
    }

    @b_2(name = "Model")
    public Object getModel() {
        return Model;
    }

    @b_2(name = "Model")
    public void setModel(Object Model) {
        this.Model = Model;
    }

    @b_2(name = "MainType")
    public Object getMainType() {
        return MainType;
    }

    @b_2(name = "MainType")
    public void setMainType(Object MainType) {
        this.MainType = MainType;
    }

    @b_2(name = "SubType")
    public Object getSubType() {
        return SubType;
    }

    @b_2(name = "SubType")
    public void setSubType(Object SubType) {
        this.SubType = SubType;
    }

    @b_2(name = "ConType")
    public Object getConType() {
        return ConType;
    }

    @b_2(name = "ConType")
    public void setConType(Object ConType) {
        this.ConType = ConType;
    }

    @b_2(name = "ProType")
    public Object getProType() {
        return ProType;
    }

    @b_2(name = "ProType")
    public void setProType(Object ProType) {
        this.ProType = ProType;
    }

    @b_2(name = "DevID")
    public String getDevID() {
        return DevID;
    }

    @b_2(name = "DevID")
    public void setDevID(String DevID) {
        this.DevID = DevID;
    }

    @b_2(name = "Name")
    public String getName() {
        return Name;
    }

    @b_2(name = "Name")
    public void setName(String Name) {
        this.Name = Name;
    }

    @b_2(name = "Enable")
    public boolean isEnable() {
        return Enable;
    }

    @b_2(name = "Enable")
    public void setEnable(boolean Enable) {
        this.Enable = Enable;
    }
}
