/*
 * Gson reply of one page of account messages. status "1" marks an unread row; has_more tells
 * whether another page can be asked for.
 */
package com.cyralor.user.entitys;

import java.util.List;

public class AccountMessageEntity {

    /**
     * Success flag of the reply. Gson leaves it false when the key is absent, so a reply without
     * it looks the same as a failed one.
     */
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
         * Gson leaves this false when the key is absent, which is indistinguishable from the last
         * page.
         */
        private boolean has_more;
        /**
         * This stays null when the key is absent or null in the JSON, so check it before
         * iterating.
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
             * There is no setter, but Gson writes fields by reflection, so send_date is still
             * filled; callers can only read it.
             */
            private String send_date;
            private String content;
            private String status;

            public String getSend_date() {
                return send_date;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
