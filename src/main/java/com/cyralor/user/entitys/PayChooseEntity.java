/*
 * Gson reply of the payment choice for an order: the fare, the part a coupon may reduce
 * (pure_fee), the coupons usable, and which payment ways are open (1 = open).
 */
package com.cyralor.user.entitys;

import java.util.List;

/**
 * Gson maps keys to field names; setters are not needed for parsing.
 */
public class PayChooseEntity {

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

        private String order_type;
        private String order_amount;
        /**
         * Kept apart from order_amount so the coupon amount can be weighed against this part
         * alone.
         */
        private String pure_fee;
        /**
         * Element type is Object, so Gson turns each JSON object into a LinkedTreeMap with String
         * keys and each number into a Double; code must cast each entry to match.
         */
        private List<Object> coupon;
        /**
         * Null when the reply has no pay_type object; check it before calling getAlipay() and the
         * others.
         */
        private PayType pay_type;

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getPure_fee() {
            return pure_fee;
        }

        public List<Object> getCoupon() {
            return coupon;
        }

        public PayType getPay_type() {
            return pay_type;
        }

        /**
         * The int fields stay 0 when their key is absent, which reads as closed under the rule
         * that 1 means open.
         */
        public static class PayType {

            private int alipay;
            private int wxpay;
            private int remain;

            public int getAlipay() {
                return alipay;
            }

            public int getWxpay() {
                return wxpay;
            }

            public int getRemain() {
                return remain;
            }
        }
    }
}
