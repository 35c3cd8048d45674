package com.rs.network.rs.bean.remotesetting.schedules;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * A weekly schedule: for each day, the time slots it holds.
 */
public class ScheduleBean implements Serializable {

    @SerializedName("week")
    private List<ScheduleBean$WeekBean> week;

    public List<ScheduleBean$WeekBean> getWeek() {
        return week;
    }

    public void setWeek(List<ScheduleBean$WeekBean> week) {
        this.week = week;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(week, ((ScheduleBean) o).week);
    }

    @Override
    public int hashCode() {
        return Objects.hash(week);
    }
}
