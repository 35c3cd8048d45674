/*
 * Wraps one channel's disarming_schedule list. Equality, hashing and Java serialization all rest
 * on that single field.
 */
package com.rs.network.rs.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class DisarmingData$ChannelInfoItem implements Serializable {
    private static final long serialVersionUID = -1826680152988824329L;
    /**
     * Elements are typed Object, so Gson fills the list with its generic maps, lists, strings or
     * doubles, depending on the JSON.
     */
    @SerializedName(value = "disarming_schedule")
    private List<Object> disarmingSchedule;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DisarmingData$ChannelInfoItem that = (DisarmingData$ChannelInfoItem) o;
        // List equality checks elements one by one in order, so the same entries in a different
        // order make two items unequal; two null lists count as equal.
        return Objects.equals(disarmingSchedule, that.disarmingSchedule);
    }

    public List<Object> getDisarmingSchedule() {
        return disarmingSchedule;
    }

    @Override
    public int hashCode() {
        return Objects.hash(disarmingSchedule);
    }

    public void setDisarmingSchedule(List<Object> disarmingSchedule) {
        this.disarmingSchedule = disarmingSchedule;
    }
}
