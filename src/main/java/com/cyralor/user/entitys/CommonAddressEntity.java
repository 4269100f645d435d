/*
 * Gson reply of the common addresses. A row of type "2" is home and "3" is work; its
 * coordinates are strings for the callers to parse.
 */
package com.cyralor.user.entitys;

import java.util.List;

/**
 * The success flag defaults to false when the key is absent.
 */
public class CommonAddressEntity {

    private boolean code;
    private DataBean data;

    public boolean isCode() {
        return code;
    }

    public void setCode(boolean code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * This is null when the key is absent. There is no has_more field, so the reply carries no
         * paging flag.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {

            private String id;
            /**
             * Compare this with equals on the text "2" or "3", not with ==, since it is a String.
             * Any other value has no meaning defined here.
             */
            private String type;
            private String address;
            /**
             * Both coordinates are text. Double.parseDouble throws NullPointerException on null
             * and NumberFormatException on empty text, so check them first.
             */
            private String latitude;
            private String longitude;
            /**
             * There is no setter; Gson fills city_code by reflection and callers can only read it.
             */
            private String city_code;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getAddress() {
                return address;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public String getCity_code() {
                return city_code;
            }
        }
    }
}
