/*
 * Maps a JSON object whose Group array lists face groups, each with a name and an AutoSubscribe
 * value kept as a string; Gson fills in the nested GroupBean entries.
 */
package com.rs.network.rs.bean.pushtype.query;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DefaultBean$FaceAlarmBean {
    @SerializedName("Group")
    private List<GroupBean> group;

    public List<GroupBean> getGroup() {
        return group;
    }

    public void setGroup(List<GroupBean> group) {
        this.group = group;
    }

    /**
     * Static nested, so Gson can build it without an outer instance; because AutoSubscribe stays a
     * String, turning it into a flag is left to whoever reads it.
     */
    public static class GroupBean {
        @SerializedName("AutoSubscribe")
        private String autoSubscribe;

        @SerializedName("Name")
        private String name;

        public String getAutoSubscribe() {
            return autoSubscribe;
        }

        public String getName() {
            return name;
        }

        public void setAutoSubscribe(String autoSubscribe) {
            this.autoSubscribe = autoSubscribe;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
