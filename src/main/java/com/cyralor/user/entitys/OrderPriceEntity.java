/*
 * Gson reply of the running fare of a trip: amount, distance and time so far.
 */
package com.cyralor.user.entitys;

/**
 * Gson fills it by field name, and a missing key leaves its field null, or false for code.
 */
public class OrderPriceEntity {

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
         * Each of the three values is text to parse; each is null when its key is missing, so
         * check it before Double.parseDouble, which throws on null.
         */
        private String total_amount;
        private String total_distance;
        /**
         * Its unit is not fixed here, so read it as the server sends it.
         */
        private String time_long;

        public String getTotal_amount() {
            return total_amount;
        }

        public String getTotal_distance() {
            return total_distance;
        }

        public String getTime_long() {
            return time_long;
        }
    }
}
