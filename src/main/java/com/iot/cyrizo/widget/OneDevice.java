/*
 * Plain Gson model of one device entry. Each field is bound to the JSON key in its SerializedName,
 * so field names can change but the annotation values must match the server's keys. Setters return
 * this so calls can be chained.
 */
package com.iot.cyrizo.widget;

import com.google.gson.annotations.SerializedName;

public class OneDevice {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    /**
     * The Java names differ from the keys here and for root_type, which maps to rootType.
     */
    @SerializedName("type_user")
    private String typeUser;

    @SerializedName("value")
    private String value;

    @SerializedName("root_type")
    private String rootType;


    public String getName() {
        return name;
    }

    public OneDevice setName(String name) {
        this.name = name;
        return this;
    }

    public String getTypeUser() {
        return typeUser;
    }

    public OneDevice setTypeUser(String typeUser) {
        this.typeUser = typeUser;
        return this;
    }

    public String getId() {
        return id;
    }

    public OneDevice setId(String id) {
        this.id = id;
        return this;
    }

    public String getValue() {
        return value;
    }

    public OneDevice setValue(String value) {
        this.value = value;
        return this;
    }

    public String getRootType() {
        return rootType;
    }

    public OneDevice setRootType(String rootType) {
        this.rootType = rootType;
        return this;
    }
}
