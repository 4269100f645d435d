/*
 * Holds a fare reply: a boolean flag, a message and a DataBean with the fare split into parts.
 * Every amount and count is kept as a String exactly as it was set, so nothing here adds, checks
 * or formats numbers. Callers must parse the values themselves and cope with null for any field
 * that was never filled in.
 */
package com.cyralor.user.entitys;

public class FareDatilEntity {

    /**
     * A primitive boolean, so it reads false until setCode is called with true.
     */
    private boolean code;
    private String msg;
    private DataBean data;

    public boolean isCode() {
        return code;
    }

    public void setCode(boolean code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested so it can be created without an outer FareDatilEntity instance; data stays
     * null until setData is called.
     */
    public static class DataBean {

        /**
         * Fee parts are stored independently of order_amount, which is never computed from them in
         * this class, so nothing here guarantees that the parts add up to the total.
         */
        private String extra_fee;
        private String remark;
        private String order_amount;
        private String starting_fee;
        private String mileage_fee;
        private String timer_fee;
        private String other_fee;
        /**
         * mileage_num and timer_num sit beside mileage_fee and timer_fee as separate strings; this
         * class fixes no unit for either.
         */
        private String mileage_num;
        private String timer_num;
        private String driver_tips;

        public String getExtra_fee() {
            return extra_fee;
        }

        public void setExtra_fee(String extra_fee) {
            this.extra_fee = extra_fee;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getStarting_fee() {
            return starting_fee;
        }

        public void setStarting_fee(String starting_fee) {
            this.starting_fee = starting_fee;
        }

        public String getMileage_fee() {
            return mileage_fee;
        }

        public void setMileage_fee(String mileage_fee) {
            this.mileage_fee = mileage_fee;
        }

        public String getTimer_fee() {
            return timer_fee;
        }

        public void setTimer_fee(String timer_fee) {
            this.timer_fee = timer_fee;
        }

        public String getOther_fee() {
            return other_fee;
        }

        public void setOther_fee(String other_fee) {
            this.other_fee = other_fee;
        }

        public String getMileage_num() {
            return mileage_num;
        }

        public void setMileage_num(String mileage_num) {
            this.mileage_num = mileage_num;
        }

        public String getTimer_num() {
            return timer_num;
        }

        public void setTimer_num(String timer_num) {
            this.timer_num = timer_num;
        }

        public String getDriver_tips() {
            return driver_tips;
        }

        public void setDriver_tips(String driver_tips) {
            this.driver_tips = driver_tips;
        }
    }
}
