/*
 * Gson reply of one past order: data.order holds the order with its driver and data.assessment the
 * user's evaluation of it. departure_time is in seconds; numbers are strings for the callers to
 * parse. The whole entity also travels in BookAgainEvent to place the order again.
 */
package com.cyralor.user.entitys;

import java.util.List;

/**
 * Gson builds this through the implicit no-argument constructor and writes the private fields by
 * reflection, so each field name must match its JSON key exactly; renaming one, even to camel
 * case, leaves it null after parsing with no error.
 */
public class NormalUserOrderDetailEntity {

    /**
     * A primitive boolean, so a reply with no code key reads as false, the same as a failed reply.
     */
    private boolean code;
    /**
     * Stays null when the reply carries no data object, so check getData() before calling
     * getOrder() or getAssessment().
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
     * Has getters only, which is enough for Gson because it sets the fields directly; code that
     * builds a DataBean by hand has no way to fill it.
     */
    public static class DataBean {

        /**
         * Either part is null when its key is absent from data, so each needs its own null check.
         */
        private OrderBean order;
        private AssessmentBean assessment;

        public OrderBean getOrder() {
            return order;
        }

        public AssessmentBean getAssessment() {
            return assessment;
        }

        /**
         * Every field is a String, even the numbers and flags; Gson's String adapter also accepts
         * a JSON number, so a value sent as 3 instead of "3" still parses.
         */
        public static class OrderBean {

            private String status;
            private String order_type;
            private String is_book;
            /**
             * Parse it with Long.parseLong and multiply by 1000 for millisecond APIs: "1500000000"
             * becomes 1500000000000L. A null or empty value throws NumberFormatException.
             */
            private String departure_time;
            private String departure;
            private String destination;
            /**
             * Latitude and longitude come as separate strings. Double.parseDouble throws
             * NullPointerException on null and NumberFormatException on "", so check each one
             * before building a map point.
             */
            private String dep_latitude;
            private String dep_longitude;
            private String des_latitude;
            private String des_longitude;
            /**
             * region, distance and seat_num have getters but no setters, so only Gson can fill
             * them.
             */
            private String region;
            private String distance;
            private String duration;
            private String seat_num;
            private String driver_tips;
            /**
             * Held as text, so BigDecimal can parse it without the rounding that converting to
             * double would add.
             */
            private String order_amount;
            /**
             * The driver's fields sit in the same flat order object as the trip fields, not in a
             * nested driver object.
             */
            private String tel;
            private String avatar;
            private String nickname;
            private String number;
            private String car_model;
            private String level_star;
            private String count_finish;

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

            public String getDeparture_time() {
                return departure_time;
            }

            public void setDeparture_time(String departure_time) {
                this.departure_time = departure_time;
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

            public String getDep_latitude() {
                return dep_latitude;
            }

            public void setDep_latitude(String dep_latitude) {
                this.dep_latitude = dep_latitude;
            }

            public String getDep_longitude() {
                return dep_longitude;
            }

            public void setDep_longitude(String dep_longitude) {
                this.dep_longitude = dep_longitude;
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

            public String getRegion() {
                return region;
            }

            public String getDistance() {
                return distance;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getSeat_num() {
                return seat_num;
            }

            public String getDriver_tips() {
                return driver_tips;
            }

            public void setDriver_tips(String driver_tips) {
                this.driver_tips = driver_tips;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public void setOrder_amount(String order_amount) {
                this.order_amount = order_amount;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getCar_model() {
                return car_model;
            }

            public void setCar_model(String car_model) {
                this.car_model = car_model;
            }

            public String getLevel_star() {
                return level_star;
            }

            public void setLevel_star(String level_star) {
                this.level_star = level_star;
            }

            public String getCount_finish() {
                return count_finish;
            }

            public void setCount_finish(String count_finish) {
                this.count_finish = count_finish;
            }
        }

        /**
         * Has no setter for label, so a hand-built AssessmentBean can carry content but no labels.
         */
        public static class AssessmentBean {

            private String content;
            /**
             * Gson fills a List field with an ArrayList. The field is null when the key is absent
             * and empty when the reply sends [].
             */
            private List<String> label;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            /**
             * Returns the entity's own list, not a copy, so a caller that edits it also changes
             * what BookAgainEvent carries.
             */
            public List<String> getLabel() {
                return label;
            }
        }
    }
}
