/*
 * Gson reply of the driver's current position; cur_lasttime is when it was taken, in
 * milliseconds.
 */
package com.cyralor.user.entitys;

public class CurrentDriverLocationEnt {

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
         * The fields run longitude before latitude. Pick each by its getter, not by position, when
         * building a point that takes latitude first.
         */
        private String cur_longitude;
        private String cur_latitude;
        /**
         * Parse this with Long.parseLong. A millisecond count of thirteen digits exceeds the int
         * limit of 2147483647, so Integer.parseInt would throw.
         */
        private String cur_lasttime;

        public String getCur_longitude() {
            return cur_longitude;
        }

        public String getCur_latitude() {
            return cur_latitude;
        }

        public String getCur_lasttime() {
            return cur_lasttime;
        }
    }
}
