/*
 * Gson reply of one invoice. type "1" is electronic (sent to receive_email) and "2" paper (sent
 * to the receive_ address, name and phone); header_type "1" shows the identification number.
 */
package com.cyralor.user.entitys;

/**
 * Gson maps JSON keys to field names. Fields without setters are still filled, because Gson writes
 * the fields directly.
 */
public class ReceiptDetailEntity {

    private boolean code;
    /**
     * Text from the server that goes with the code flag; null if the reply has none.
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
         * Compare it as "1".equals(type) so a null type matches no case instead of throwing
         * NullPointerException.
         */
        private String type;
        /**
         * Compare it as "1".equals(header_type) too; any other value, or null, leaves the
         * identification number out.
         */
        private String header_type;
        private String status;
        private String header;
        /**
         * Shown only when header_type is "1", so it may be absent for other headers.
         */
        private String identification;
        private String content;
        private String amount;
        private String time;
        /**
         * Which receive_ fields are used depends on type: receive_email for "1", and name, phone
         * and address for "2". The group not used for that type may be null.
         */
        private String receive_email;
        private String receive_name;
        private String receive_phone;
        private String receive_address;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getHeader_type() {
            return header_type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getHeader() {
            return header;
        }

        public String getIdentification() {
            return identification;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getReceive_email() {
            return receive_email;
        }

        public String getReceive_name() {
            return receive_name;
        }

        public String getReceive_phone() {
            return receive_phone;
        }

        public String getReceive_address() {
            return receive_address;
        }
    }
}
