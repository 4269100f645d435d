/*
 * Gson reply of the about-us request; data.tel is the service phone the about screen shows.
 */
package com.cyralor.user.entitys;

public class AboutUsEntitys {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String tel;

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }
}
