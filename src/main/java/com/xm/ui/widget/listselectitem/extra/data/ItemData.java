/*
 * Holds one list entry: a display string key and a value of type T, stored as Object and cast back
 * to T when read.
 */
package com.xm.ui.widget.listselectitem.extra.data;

public class ItemData<T> {
    private String key;
    private Object value;

    public ItemData(String key, T value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public T getValue() {
        return (T) value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
