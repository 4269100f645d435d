/*
 * Gson reply of the wallet notes; data.html is the page the screen loads.
 */
package com.cyralor.user.entitys;

/**
 * Gson maps JSON keys to field names; a missing key leaves its field null, or false for code.
 */
public class WalletTipsEntity {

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

    public static class DataBean {

        /**
         * Getter only, so Gson alone sets it. It is null when the key is missing, so check
         * getData() and getHtml() before loading.
         */
        private String html;

        public String getHtml() {
            return html;
        }
    }
}
