/*
 * Describes port-mapping settings as read by Gson: a list of ProtItem entries with overall length
 * bounds and a type. Each ProtItem holds one PortItemValue descriptor per mapping attribute
 * (external and internal port, maping_strategy, protocol, upnp, upnp_status) and a plain service
 * string. A PortItemValue carries a default, an option list, length bounds, a mode and a type, so
 * callers walk from Port to ProtItem to PortItemValue to learn what each attribute may take.
 */
package com.rs.network.rs.bean.remotesetting.network.general;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NetWorkBaseRange$Port {

    @SerializedName("items")
    private List<ProtItem> items;

    @SerializedName("max_len")
    private Integer maxLen;

    @SerializedName("min_len")
    private Integer minLen;

    @SerializedName("type")
    private String type;

    public List<ProtItem> getItems() {
        return items;
    }

    public Integer getMaxLen() {
        return maxLen;
    }

    public Integer getMinLen() {
        return minLen;
    }

    public String getType() {
        return type;
    }

    /**
     * One port-mapping entry; any attribute missing from the JSON leaves its descriptor null, so
     * callers must check it before reading its values.
     */
    public static class ProtItem{
        @SerializedName("external_port")
        private PortItemValue externalPort;

        @SerializedName("internal_port")
        private PortItemValue internalPort;

        @SerializedName("maping_strategy")
        private PortItemValue mapingStrategy;

        @SerializedName("protocol")
        private PortItemValue protocol;

        /**
         * Unlike the other attributes of this entry, this is a bare string, not a descriptor.
         */
        @SerializedName("service")
        private String service;

        @SerializedName("upnp")
        private PortItemValue upnp;

        @SerializedName("upnp_status")
        private PortItemValue upnpStatus;

        public PortItemValue getExternalPort() {
            return externalPort;
        }

        public PortItemValue getInternalPort() {
            return internalPort;
        }

        public PortItemValue getMapingStrategy() {
            return mapingStrategy;
        }

        public PortItemValue getProtocol() {
            return protocol;
        }

        public String getService() {
            return service;
        }

        public PortItemValue getUpnp() {
            return upnp;
        }

        public PortItemValue getUpnpStatus() {
            return upnpStatus;
        }

        /**
         * Constraint descriptor for one attribute; unlike ItemValue it has no min, max,
         * description or ranges.
         */
        public static class PortItemValue{
            @SerializedName("default_value")
            private Integer defaultValue;

            @SerializedName("items")
            private List<String> items;

            @SerializedName("max_len")
            private Integer maxLen;

            @SerializedName("min_len")
            private Integer minLen;

            @SerializedName("mode")
            private String mode;

            @SerializedName("type")
            private String type;

            /**
             * Boxed, so this is null rather than 0 when default_value is absent.
             */
            public Integer getDefaultValue() {
                return defaultValue;
            }

            public List<String> getItems() {
                return items;
            }

            public Integer getMaxLen() {
                return maxLen;
            }

            public Integer getMinLen() {
                return minLen;
            }

            public String getMode() {
                return mode;
            }


            public String getType() {
                return type;
            }
        }
    }
}
