/*
 * Gson reply of one page of used or expired coupons: data is the list of rows, each with a name,
 * its money, its type ("2" a discount), a status and the end of its validity.
 */
package com.cyralor.user.entitys;

import java.util.List;

public class CouponHistoryEntity {

    private boolean code;
    private List<DataBean> data;

    public boolean isCode() {
        return code;
    }

    public void setCode(boolean code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String name;
        private String money;
        private String type;
        private String status;
        private String end_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMoney() {
            return money;
        }

        public String getType() {
            return type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
