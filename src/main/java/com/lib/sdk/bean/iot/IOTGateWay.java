/*
 * Describes a gateway device as a fastjson bean. JSONField names on each getter and setter pair
 * map capitalized JSON keys such as "DevID", "Name" and "Enable" to the fields of the same name.
 * The accessors only read and assign, with no checks.
 */
package com.lib.sdk.bean.iot;

import com.alibaba.fastjson.annotation.JSONField;

public class IOTGateWay {

    /**
     * Manu, Model, MainType, SubType, ConType and ProType are typed Object. Whatever value
     * fastjson parses under these keys, whether a number, a string or a nested object, is stored
     * without conversion. Callers must check the runtime type before casting, because nothing here
     * fixes it.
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
     * Enable is a primitive boolean, so a gateway whose JSON omits the key reads as disabled
     * rather than null.
     */
    private boolean Enable;

    @JSONField(name = "Manu")
    public Object getManu() {
        return Manu;
    }

    @JSONField(name = "Manu")
    public void setManu(Object Manu) {
        this.Manu = Manu;
    }

    @JSONField(name = "Model")
    public Object getModel() {
        return Model;
    }

    @JSONField(name = "Model")
    public void setModel(Object Model) {
        this.Model = Model;
    }

    @JSONField(name = "MainType")
    public Object getMainType() {
        return MainType;
    }

    @JSONField(name = "MainType")
    public void setMainType(Object MainType) {
        this.MainType = MainType;
    }

    @JSONField(name = "SubType")
    public Object getSubType() {
        return SubType;
    }

    @JSONField(name = "SubType")
    public void setSubType(Object SubType) {
        this.SubType = SubType;
    }

    @JSONField(name = "ConType")
    public Object getConType() {
        return ConType;
    }

    @JSONField(name = "ConType")
    public void setConType(Object ConType) {
        this.ConType = ConType;
    }

    @JSONField(name = "ProType")
    public Object getProType() {
        return ProType;
    }

    @JSONField(name = "ProType")
    public void setProType(Object ProType) {
        this.ProType = ProType;
    }

    @JSONField(name = "DevID")
    public String getDevID() {
        return DevID;
    }

    @JSONField(name = "DevID")
    public void setDevID(String DevID) {
        this.DevID = DevID;
    }

    @JSONField(name = "Name")
    public String getName() {
        return Name;
    }

    @JSONField(name = "Name")
    public void setName(String Name) {
        this.Name = Name;
    }

    @JSONField(name = "Enable")
    public boolean isEnable() {
        return Enable;
    }

    @JSONField(name = "Enable")
    public void setEnable(boolean Enable) {
        this.Enable = Enable;
    }
}
