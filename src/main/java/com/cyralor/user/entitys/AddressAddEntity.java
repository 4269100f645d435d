/*
 * Gson reply of adding a common address; data.id is the new address id.
 */
package com.cyralor.user.entitys;

public class AddressAddEntity {

    private boolean code;
    /**
     * This is null when the reply has no msg key.
     */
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
         * This is null when the key is absent. data itself may also be null, so check getData()
         * before calling getId().
         */
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
