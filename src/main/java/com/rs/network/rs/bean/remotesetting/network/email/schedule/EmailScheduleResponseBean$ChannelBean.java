/*
 * Serializable Gson bean for one channel's email schedule: a copy_ch string and a list of
 * categories, each pairing a schedule_type string with a list of week entries, and each week entry
 * holding a day string and a list of integer time values. All three levels define value equality,
 * so comparing two ChannelBeans compares the whole tree element by element through List.equals,
 * which makes list order significant at every level.
 */
package com.rs.network.rs.bean.remotesetting.network.email.schedule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class EmailScheduleResponseBean$ChannelBean implements Serializable {

    private static final long serialVersionUID = -850098734890840476L;

    @SerializedName("category")
    private List<CategoryBean> category;

    @SerializedName("copy_ch")
    private String copyCh;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also rejects null here, and it lets a subclass instance compare equal.
        if (!(o instanceof EmailScheduleResponseBean$ChannelBean)) return false;
        EmailScheduleResponseBean$ChannelBean bean = (EmailScheduleResponseBean$ChannelBean) o;
        // True only when both fields match; on lists, Objects.equals calls List.equals, which
        // compares sizes and then each CategoryBean in order, so [A, B] and [B, A] are unequal.
        return !Objects.equals(category, bean.category) ||
                !Objects.equals(copyCh, bean.copyCh) ? false : true;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    public String getCopyCh() {
        return copyCh;
    }

    @Override
    public int hashCode() {
        // List.hashCode combines the element hashes, so changing a nested WeekBean while this bean
        // sits in a HashSet or serves as a HashMap key changes its hash and leaves the entry
        // unreachable.
        return Objects.hash(category, copyCh);
    }

    public void setCategory(List<CategoryBean> category) {
        this.category = category;
    }

    public void setCopyCh(String copyCh) {
        this.copyCh = copyCh;
    }

    public static class CategoryBean implements Serializable {

        private static final long serialVersionUID = -4650925649506085628L;

        @SerializedName("schedule_type")
        private String scheduleType;

        @SerializedName("week")
        private List<WeekBean> week;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof CategoryBean)) return false;
            CategoryBean that = (CategoryBean) o;
            // Same AND of both fields as the outer equals: the schedule_type strings must match,
            // and the week lists must match entry by entry.
            return !Objects.equals(scheduleType, that.scheduleType) ||
                    !Objects.equals(week, that.week) ? false : true;
        }

        public String getScheduleType() {
            return scheduleType;
        }

        public List<WeekBean> getWeek() {
            return week;
        }

        @Override
        public int hashCode() {
            return Objects.hash(scheduleType, week);
        }

        public void setScheduleType(String scheduleType) {
            this.scheduleType = scheduleType;
        }

        /**
         * Stores the given list itself, so later edits by the caller show up here and affect
         * equals and hashCode.
         */
        public void setWeek(List<WeekBean> weekBeens) {
            this.week = weekBeens;
        }

        public static class WeekBean implements Serializable {

            private static final long serialVersionUID = -1311457836536246627L;

            @SerializedName("day")
            private String day;

            /**
             * Inside List.equals the time values compare with Integer.equals, so [1, 2] and [2, 1]
             * differ, and a null list equals only another null list.
             */
            @SerializedName("time")
            private List<Integer> time;

            public WeekBean() {
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof WeekBean)) return false;
                WeekBean weekBean = (WeekBean) o;
                // The same AND-of-fields test as the outer classes, held in a local variable
                // before being returned.
                boolean b = !Objects.equals(day, weekBean.day) ||
                        !Objects.equals(time, weekBean.time) ? false : true;
                return b;
            }

            public String getDay() {
                return day;
            }

            public List<Integer> getTime() {
                return time;
            }

            @Override
            public int hashCode() {
                return Objects.hash(day, time);
            }

            public void setDay(String day) {
                this.day = day;
            }

            public void setTime(List<Integer> time) {
                this.time = time;
            }

        }
    }
}
