/*
 * Gson reply of one page of the invoices asked for; each row's id opens its detail.
 */
package com.cyralor.user.entitys;

import java.util.List;

/**
 * Gson maps each key to the field of the same name, and a missing key leaves its field null, or
 * false for the booleans.
 */
public class RecipHistroryEntity {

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
         * Primitive, so a page whose reply lacks has_more reads as false, which stops asking for
         * further pages.
         */
        private boolean has_more;
        /**
         * Null if the key is absent and empty for a page with no invoices; check both before
         * counting rows.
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

            /**
             * Kept as text; pass it unchanged to the detail request that ReceiptDetailEntity
             * parses.
             */
            private String id;
            private String amount;
            private String time;
            private String status;
            private String type;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
