/*
 * Holds one key entry parsed from JSON: an iter integer, a type string, a seq integer and a key
 * string, each read under the JSON key of the same name.
 */
package com.rs.network.rs.bean;

import com.google.gson.annotations.SerializedName;

public class TransKeyResponseBean$KeyLists {
        /**
         * All four fields are boxed, so any key missing from the JSON reads back as null rather
         * than 0, and callers that unbox them must check for null first.
         */
        @SerializedName("iter")
        private Integer iter;
        @SerializedName("type")
        private String type;
        @SerializedName("seq")
        private Integer seq;
        @SerializedName("key")
        private String key;


        public Integer getIter() {
            return iter;
        }

        public String getKey() {
            return key;
        }

        public Integer getSeq() {
            return seq;
        }

        public String getType() {
            return type;
        }

        public void setIter(Integer iter) {
            this.iter = iter;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setSeq(Integer seq) {
            this.seq = seq;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
