/*
 * Gson reply of the running fare of a trip: amount, distance and time so far.
 */
package com.cyralor.user.entitys;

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

        private String total_amount;
        private String total_distance;
        private String time_long;

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public String getTotal_distance() {
            return total_distance;
        }

        public void setTotal_distance(String total_distance) {
            this.total_distance = total_distance;
        }

        public String getTime_long() {
            return time_long;
        }

        public void setTime_long(String time_long) {
            this.time_long = time_long;
        }
    }
}
