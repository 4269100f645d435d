/*
 * Gson reply of one express order's detail with its driver. departure_time is in seconds;
 * coordinates and the star level are strings for the callers to parse.
 */
package com.cyralor.user.entitys;

/**
 * Follows the same Gson rule: field names are the JSON keys. Unlike NormalUserOrderDetailEntity,
 * the order and its driver share one flat DataBean.
 */
public class OrderDetailEntity {

    /**
     * Primitive, so a reply with no code key reads as false.
     */
    private boolean code;
    /**
     * Null when the reply has no data object; check it before reading any order field.
     */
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

    /**
     * All values are Strings, so numbers the server sends unquoted still parse. Any field whose
     * key is missing stays null.
     */
    public static class DataBean {

        /**
         * The order's identity as text; compare it with equals(), not ==, since each parse makes
         * new String objects.
         */
        private String id;
        private String status;
        private String order_type;
        private String is_book;
        private String departure;
        private String destination;
        /**
         * Seconds as text; Long.parseLong(value) * 1000 gives milliseconds, and a null or empty
         * value throws NumberFormatException.
         */
        private String departure_time;
        /**
         * Declared longitude first, the reverse of NormalUserOrderDetailEntity. Gson maps by name,
         * so the order here doesn't matter, but passing the values by position makes them easy to
         * swap.
         */
        private String dep_longitude;
        private String dep_latitude;
        private String des_longitude;
        private String des_latitude;
        private String driver_id;
        /**
         * The driver is named by realname here, while NormalUserOrderDetailEntity uses nickname.
         */
        private String realname;
        private String number;
        private String avatar;
        /**
         * count_work and pay_amount have getters only, so only Gson sets them.
         */
        private String count_work;
        /**
         * Parse with Float.parseFloat, so "4.5" becomes 4.5f. A null value throws
         * NullPointerException, not NumberFormatException.
         */
        private String level_star;
        private String tel;
        private String car_model;
        /**
         * order_amount and pay_amount are separate fields, so a screen can show the fare and the
         * sum paid side by side.
         */
        private String order_amount;
        private String pay_amount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getIs_book() {
            return is_book;
        }

        public void setIs_book(String is_book) {
            this.is_book = is_book;
        }

        public String getDeparture() {
            return departure;
        }

        public void setDeparture(String departure) {
            this.departure = departure;
        }

        public String getDestination() {
            return destination;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public String getDeparture_time() {
            return departure_time;
        }

        public void setDeparture_time(String departure_time) {
            this.departure_time = departure_time;
        }

        public String getDep_longitude() {
            return dep_longitude;
        }

        public void setDep_longitude(String dep_longitude) {
            this.dep_longitude = dep_longitude;
        }

        public String getDep_latitude() {
            return dep_latitude;
        }

        public void setDep_latitude(String dep_latitude) {
            this.dep_latitude = dep_latitude;
        }

        public String getDes_longitude() {
            return des_longitude;
        }

        public void setDes_longitude(String des_longitude) {
            this.des_longitude = des_longitude;
        }

        public String getDes_latitude() {
            return des_latitude;
        }

        public void setDes_latitude(String des_latitude) {
            this.des_latitude = des_latitude;
        }

        public String getDriver_id() {
            return driver_id;
        }

        public void setDriver_id(String driver_id) {
            this.driver_id = driver_id;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCount_work() {
            return count_work;
        }

        public String getLevel_star() {
            return level_star;
        }

        public void setLevel_star(String level_star) {
            this.level_star = level_star;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getCar_model() {
            return car_model;
        }

        public void setCar_model(String car_model) {
            this.car_model = car_model;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getPay_amount() {
            return pay_amount;
        }
    }
}
