/*
 * Gson reply of the user's current express order with the driver taking it. status picks the
 * screen step; coordinates, the star level and the count of finished orders are strings.
 */
package com.cyralor.user.entitys;

public class ExpressCurrentOrderEnt {

    /**
     * This is false when the key is absent, just as on a failed reply.
     */
    private boolean code;
    /**
     * This is null when the reply has no data, so check it before reading any field.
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
     * Every field has a getter and setter. A key missing from the JSON leaves its field null, so
     * each getter can return null.
     */
    public static class DataBean {

        private String id;
        /**
         * status is text. Compare it with equals, since == on Strings tests identity.
         */
        private String status;
        /**
         * The departure pair is stored longitude first, while the destination pair below is stored
         * latitude first. Always pick coordinates by getter name, not by position.
         */
        private String dep_longitude;
        private String dep_latitude;
        private String des_latitude;
        private String des_longitude;
        private String realname;
        private String number;
        private String avatar;
        /**
         * Integer.parseInt throws on null or empty text, so guard this before parsing.
         */
        private String count_finish;
        /**
         * The star level may carry a fraction. Integer.parseInt("4.5") throws
         * NumberFormatException, so parse it as a double.
         */
        private String level_star;
        /**
         * The phone number is kept as text, so leading zeros or a plus sign survive where a
         * numeric type would drop them.
         */
        private String tel;
        private String car_model;
        /**
         * This flag is text, so compare it by equals rather than treating it as a boolean.
         */
        private String is_book;
        /**
         * The amount is text; parse it before any arithmetic. For money, BigDecimal keeps "12.10"
         * exact where double may not.
         */
        private String order_amount;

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

        public String getDes_latitude() {
            return des_latitude;
        }

        public void setDes_latitude(String des_latitude) {
            this.des_latitude = des_latitude;
        }

        public String getDes_longitude() {
            return des_longitude;
        }

        public void setDes_longitude(String des_longitude) {
            this.des_longitude = des_longitude;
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

        public String getCount_finish() {
            return count_finish;
        }

        public void setCount_finish(String count_finish) {
            this.count_finish = count_finish;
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

        public String getIs_book() {
            return is_book;
        }

        public void setIs_book(String is_book) {
            this.is_book = is_book;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }
    }
}
