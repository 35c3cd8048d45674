/*
 * Holds a login's enterprise membership: LoginEnterprise keeps the enterprise id and name plus
 * integer user role and status, all through plain accessors.
 */
package com.rs.network.holo.bean;

import java.io.Serializable;

public abstract class LoginBean implements Serializable {

    /**
     * Non-static inner class, so each instance needs an instance of a concrete LoginBean subclass,
     * and serializing it also writes that enclosing object.
     */
    public class LoginEnterprise implements Serializable {
        private String enterprise_id;
        private String enterprise_name;
        /**
         * Role and status are ints that read 0 until set.
         */
        private int user_role;
        private int user_status;

        public String getEnterprise_id() {
            return enterprise_id;
        }

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public int getUser_role() {
            return user_role;
        }

        public int getUser_status() {
            return user_status;
        }

        public void setEnterprise_id(String enterprise_id) {
            this.enterprise_id = enterprise_id;
        }

        public void setEnterprise_name(String enterprise_name) {
            this.enterprise_name = enterprise_name;
        }

        public void setUser_role(int user_role) {
            this.user_role = user_role;
        }

        public void setUser_status(int user_status) {
            this.user_status = user_status;
        }
    }
}
