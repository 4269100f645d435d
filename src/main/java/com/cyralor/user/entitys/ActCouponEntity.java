/*
 * Gson reply of one page of coupons. type "1" takes amount off the fare, type "2" multiplies the
 * fare by amount; min_limit_amount is the lowest fare the coupon applies to and not_fit_cartype
 * the order type it is not valid for. Amounts and times stay strings for the callers to parse.
 */
package com.cyralor.user.entitys;

import java.util.List;

/**
 * Every amount and limit here is text. Parse it before doing arithmetic. With type "1" and amount
 * "5", a fare of 30 comes to 25; with type "2" and amount "0.8", it comes to 24.
 */
public class ActCouponEntity {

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
         * Gson leaves this false when the key is absent, the same as on the last page.
         */
        private boolean has_more;
        /**
         * This is null when the key is absent, so check it before reading rows.
         */
        private List<RowsBean> rows;

        public boolean isHas_more() {
            return has_more;
        }

        public void setHas_more(boolean has_more) {
            this.has_more = has_more;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {

            private String id;
            private String type;
            private String amount;
            /**
             * Parse this as a number before comparing. As text, "10" sorts before "9", so a string
             * comparison would apply the limit wrongly.
             */
            private String min_limit_amount;
            /**
             * This is compared as text with the order type, so "1" and "01" differ. It has no
             * setter and is filled by Gson through reflection.
             */
            private String not_fit_cartype;
            private String title;
            private String remark;
            /**
             * Both validity times are plain strings with no format fixed here. They have getters
             * only and are set by Gson through reflection.
             */
            private String effective_time;
            private String failure_time;

            /**
             * The id is text as received and is not checked here for presence or uniqueness.
             */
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

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getMin_limit_amount() {
                return min_limit_amount;
            }

            public String getNot_fit_cartype() {
                return not_fit_cartype;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getEffective_time() {
                return effective_time;
            }

            public String getFailure_time() {
                return failure_time;
            }
        }
    }
}
