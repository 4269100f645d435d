/*
 * Gson reply of the real-name check. is_verify "0" is not asked, "1" passed, "2" pending and
 * "4" failed.
 */
package com.cyralor.user.entitys;

/**
 * Gson fills it by field name; only realname has a setter, and the others are set by Gson alone.
 */
public class UserVerifyInfoEntity {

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
         * Compare it as "1".equals(is_verify); a null value, left when the key is missing, matches
         * none of the listed states.
         */
        private String is_verify;
        private String realname;
        /**
         * Getter only; null until the server sends it.
         */
        private String id_card;

        public String getIs_verify() {
            return is_verify;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getId_card() {
            return id_card;
        }
    }
}
