/*
 * Holds device records as plain data: DevicesBean carries one device's fields as text plus a
 * selection flag, each read and written through a matching getter and setter with no checks or
 * conversion. The outer class holds no state and only encloses the nested type.
 */
package com.rs.network.holo.bean;

import java.io.Serializable;

public class DeviceResponseBean {

    /**
     * Static nested, so an instance needs no enclosing DeviceResponseBean; this is why it can be
     * Serializable on its own while the outer class is not.
     */
    public static class DevicesBean implements Serializable {

        /**
         * Only non-text field, false by default; its accessors are isSelected and setSelected
         * rather than the underscore pattern of the others.
         */
        private boolean isSelected;
        private String access_protocol;
        /**
         * Counts and times are kept as strings, so nothing here parses or checks them, and an
         * unset value stays null.
         */
        private String channel_total;
        private String create_time;
        private String device_ability;
        private String device_id;
        private String device_name;
        private String device_state;
        private String device_system_state;
        private String device_type;
        private String manufacture;
        private String update_time;

        public String getAccess_protocol() {
            return access_protocol;
        }

        public String getChannel_total() {
            return channel_total;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getDevice_ability() {
            return device_ability;
        }

        public String getDevice_id() {
            return device_id;
        }

        public String getDevice_name() {
            return device_name;
        }

        public String getDevice_state() {
            return device_state;
        }


        /**
         * Declared to return Object although the field and its setter use String, so callers must
         * cast or call toString to treat it as text.
         */
        public Object getDevice_system_state() {
            return device_system_state;
        }

        public String getDevice_type() {
            return device_type;
        }

        public String getManufacture() {
            return manufacture;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setAccess_protocol(String access_protocol) {
            this.access_protocol = access_protocol;
        }

        public void setChannel_total(String channel_total) {
            this.channel_total = channel_total;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setDevice_ability(String device_ability) {
            this.device_ability = device_ability;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public void setDevice_state(String device_state) {
            this.device_state = device_state;
        }

        public void setDevice_system_state(String device_system_state) {
            this.device_system_state = device_system_state;
        }

        public void setDevice_type(String device_type) {
            this.device_type = device_type;
        }

        public void setManufacture(String manufacture) {
            this.manufacture = manufacture;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }
    }
}
