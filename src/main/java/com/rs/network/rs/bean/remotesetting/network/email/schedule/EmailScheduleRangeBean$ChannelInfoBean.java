/*
 * Gson model of a nested description of per-channel email schedules, reached as a map of channels,
 * then a category, then a list of schedule entries, each with a schedule_type and a week made of
 * day and time pairs. Almost every level repeats the same pattern, a type string plus an items
 * payload describing the level below, with size, min_size or max_size counts where a list is
 * described. The keys category, schedule_type, week, day and time are the ones
 * EmailScheduleResponseBean$ChannelBean uses for plain values. Every class is a mutable holder
 * with no checks, and any level missing from the JSON stays null, so a walk down the tree must
 * null-check each link.
 */
package com.rs.network.rs.bean.remotesetting.network.email.schedule;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Root of the tree: items maps each JSON object key to one ChannelBean, so {"items":{"CH1":{...}}}
 * is read with getItems().get("CH1"); Gson's default map for this field keeps the JSON key order.
 */
public class EmailScheduleRangeBean$ChannelInfoBean {
    @SerializedName("items")
    private Map<String, ChannelBean> items;
    @SerializedName("type")
    private String type;

    /**
     * Returns the live map, so any edit made through it changes this bean.
     */
    public Map<String, ChannelBean> getItems() {
        return items;
    }

    public String getType() {
        return type;
    }

    /**
     * Stores the caller's map itself, so later changes to that map show through getItems().
     */
    public void setItems(Map<String, ChannelBean> items) {
        this.items = items;
    }

    public void setType(String type) {
        this.type = type;
    }


    /**
     * One channel's entry; its items is a single ItemsDTO object rather than a list or map, even
     * though it uses the same key name as the level above. Being a static nested class, it needs
     * no enclosing instance to be created.
     */
    public static class ChannelBean {

        @SerializedName("items")
        private ItemsDTO items;
        @SerializedName("type")
        private String type;

        public ItemsDTO getItems() {
            return items;
        }

        public String getType() {
            return type;
        }

        public void setItems(ItemsDTO items) {
            this.items = items;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Holds only category; when the category key is missing, getCategory() returns null.
         */
        public static class ItemsDTO {

            @SerializedName("category")
            private CategoryBean category;

            public CategoryBean getCategory() {
                return category;
            }

            public void setCategory(CategoryBean category) {
                this.category = category;
            }

            /**
             * Describes the schedule list: min_size and max_size are boxed counts that read null
             * when absent, so checking 3 items against a minimum of 1 and a maximum of 8 must
             * first ensure that neither bound is null, because unboxing a null throws.
             */
            public static class CategoryBean {

                /**
                 * Each ScheduleDTO pairs a schedule-type description with a week description; a
                 * JSON array of 2 objects gives a list of 2 entries in array order.
                 */
                @SerializedName("items")
                private List<ScheduleDTO> items;
                @SerializedName("max_size")
                private Integer maxSize;
                @SerializedName("min_size")
                private Integer minSize;
                @SerializedName("type")
                private String type;

                public List<ScheduleDTO> getItems() {
                    return items;
                }

                public Integer getMaxSize() {
                    return maxSize;
                }

                public Integer getMinSize() {
                    return minSize;
                }

                public String getType() {
                    return type;
                }

                public void setItems(List<ScheduleDTO> items) {
                    this.items = items;
                }

                public void setMaxSize(Integer maxSize) {
                    this.maxSize = maxSize;
                }

                public void setMinSize(Integer minSize) {
                    this.minSize = minSize;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public static class ScheduleDTO {

                    @SerializedName("schedule_type")
                    private ScheduleTypeDTO scheduleType;
                    @SerializedName("week")
                    private WeekDTO week;

                    public ScheduleTypeDTO getScheduleType() {
                        return scheduleType;
                    }

                    public WeekDTO getWeek() {
                        return week;
                    }

                    public void setScheduleType(ScheduleTypeDTO scheduleType) {
                        this.scheduleType = scheduleType;
                    }

                    public void setWeek(WeekDTO week) {
                        this.week = week;
                    }

                    /**
                     * A plain list of strings for the schedule_type key, kept in JSON array order,
                     * with no typed enum or validation.
                     */
                    public static class ScheduleTypeDTO {

                        @SerializedName("items")
                        private List<String> items;
                        @SerializedName("type")
                        private String type;

                        public List<String> getItems() {
                            return items;
                        }

                        public String getType() {
                            return type;
                        }

                        public void setItems(List<String> items) {
                            this.items = items;
                        }

                        public void setType(String type) {
                            this.type = type;
                        }
                    }

                    /**
                     * Describes the week list: size is a separate number read from the JSON, not
                     * derived from items, so the two can disagree; items.size() is the count
                     * actually parsed.
                     */
                    public static class WeekDTO {

                        @SerializedName("items")
                        private List<DayTimeBean> items;
                        @SerializedName("size")
                        private Integer size;
                        @SerializedName("type")
                        private String type;

                        public List<DayTimeBean> getItems() {
                            return items;
                        }

                        public Integer getSize() {
                            return size;
                        }

                        public String getType() {
                            return type;
                        }

                        public void setItems(List<DayTimeBean> items) {
                            this.items = items;
                        }

                        public void setSize(Integer size) {
                            this.size = size;
                        }

                        public void setType(String type) {
                            this.type = type;
                        }


                        /**
                         * One week entry pairs a day description with a time description,
                         * mirroring the day and time keys of WeekBean in the response model.
                         */
                        public static class DayTimeBean {

                            @SerializedName("day")
                            private DayBean day;
                            @SerializedName("time")
                            private TimeBean time;

                            public DayBean getDay() {
                                return day;
                            }

                            /**
                             * The full path to one list of time integers is
                             * root.getItems().get(key).getItems().getCategory().getItems().get(i).getWeek().getItems().get(j).getTime().getItems().get(k).getItems(),
                             * and any getter along it may return null.
                             */
                            public TimeBean getTime() {
                                return time;
                            }

                            public void setDay(DayBean day) {
                                this.day = day;
                            }

                            public void setTime(TimeBean time) {
                                this.time = time;
                            }

                            /**
                             * Day strings as they appear in the JSON array; an empty array gives
                             * an empty list, and a missing key gives null.
                             */
                            public static class DayBean {

                                @SerializedName("items")
                                private List<String> items;
                                @SerializedName("type")
                                private String type;

                                public List<String> getItems() {
                                    return items;
                                }

                                public String getType() {
                                    return type;
                                }

                                public void setItems(List<String> items) {
                                    this.items = items;
                                }

                                public void setType(String type) {
                                    this.type = type;
                                }
                            }

                            /**
                             * Time description: again a declared size next to a list, here of
                             * TypeBean, so each entry is itself a type plus a list of integers.
                             */
                            public static class TimeBean {

                                @SerializedName("items")
                                private List<TypeBean> items;
                                @SerializedName("size")
                                private Integer size;
                                @SerializedName("type")
                                private String type;

                                public List<TypeBean> getItems() {
                                    return items;
                                }

                                public Integer getSize() {
                                    return size;
                                }

                                public String getType() {
                                    return type;
                                }

                                public void setItems(List<TypeBean> items) {
                                    this.items = items;
                                }

                                public void setSize(Integer size) {
                                    this.size = size;
                                }

                                public void setType(String type) {
                                    this.type = type;
                                }

                                /**
                                 * Innermost level: items holds Integers, so a JSON array [0, 1, 1]
                                 * becomes a list of the boxed values 0, 1 and 1, while a
                                 * fractional number such as 1.5 makes Gson fail the parse instead
                                 * of truncating it.
                                 */
                                public static class TypeBean {

                                    @SerializedName("items")
                                    private List<Integer> items;
                                    @SerializedName("type")
                                    private String type;

                                    public List<Integer> getItems() {
                                        return items;
                                    }

                                    public String getType() {
                                        return type;
                                    }

                                    public void setItems(List<Integer> items) {
                                        this.items = items;
                                    }

                                    public void setType(String type) {
                                        this.type = type;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
