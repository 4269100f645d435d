/*
 * Gson reply of placing an express order; data.order_id is the new order.
 */
package com.cyralor.user.entitys;

public class MakeOrderOntimeEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String order_id;

        public String getOrder_id() {
            return order_id;
        }
    }
}
