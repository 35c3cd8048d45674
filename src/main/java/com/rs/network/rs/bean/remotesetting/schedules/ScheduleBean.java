/*
 * Holds a weekly schedule mapped by Gson: a list of day entries, each a day string with a list of
 * integer time values. Both classes compare by value, so two schedules are equal when they hold
 * equal day entries in the same order.
 */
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
    private List<WeekBean> week;

    public List<WeekBean> getWeek() {
        return week;
    }

    public void setWeek(List<WeekBean> week) {
        this.week = week;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Two null weeks are equal; otherwise the lists match element by element, in order,
        // through WeekBean.equals.
        return Objects.equals(week, ((ScheduleBean) o).week);
    }

    @Override
    public int hashCode() {
        // Hashes only week, the one field equals reads, so equal schedules hash alike.
        return Objects.hash(week);
    }

    public static class WeekBean implements Serializable {

        /**
         * A fixed id keeps the serialized version from being computed from the class's details.
         */
        private static final long serialVersionUID = -6655662565077472735L;

        @SerializedName("day")
        private String day;
        @SerializedName("time")
        private List<Integer> time;

        public String getDay() {
            return day;
        }


        public List<Integer> getTime() {
            return time;
        }


        public void setDay(String day) {
            this.day = day;
        }


        public void setTime(List<Integer> time) {
            this.time = time;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            WeekBean weekBean = (WeekBean) o;
            // A null day or time list equals only another null.
            return Objects.equals(day, weekBean.day) &&
                    Objects.equals(time, weekBean.time);
        }

        @Override
        public int hashCode() {
            return Objects.hash(day, time);
        }
    }
}
