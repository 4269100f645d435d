/*
 * Gson reply of the invoice info: the explanation page address, the user's last invoice details
 * and the notice shown above the form.
 */
package com.cyralor.user.entitys;

public class LastReceiptInfoEntity {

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

        private String explain_url;
        private String user_invoice;
        private String invoice_notify_msg;

        public String getExplain_url() {
            return explain_url;
        }

        public String getUser_invoice() {
            return user_invoice;
        }

        public String getInvoice_notify_msg() {
            return invoice_notify_msg;
        }
    }
}
