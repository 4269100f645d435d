/*
 * Gson reply of one page of meeting and wedding car bookings; book_type "1" is a meeting and "2"
 * a wedding.
 */
package com.cyralor.user.entitys;

import java.util.List;

public class JournetListEntity {

    /**
     * This is false when the key is absent, the same as on a failed reply.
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
         * Gson leaves this false when the key is absent, the same as on the last page.
         */
        private boolean has_more;
        /**
         * This is null when the key is absent, so check it before iterating.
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
             * There is no setter; Gson fills this by reflection. Compare it with equals on "1" or
             * "2". Other values have no meaning defined here.
             */
            private String book_type;
            private String realname;
            /**
             * The phone number stays text so that leading zeros are kept.
             */
            private String tel_num;
            /**
             * Both the order time and the book time are plain strings with no format fixed here.
             * Parse them before comparing, since text order is not time order unless the formats
             * match digit for digit.
             */
            private String order_time;
            private String book_time;
            private String remark;

            public String getBook_type() {
                return book_type;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getTel_num() {
                return tel_num;
            }

            public String getOrder_time() {
                return order_time;
            }

            public String getBook_time() {
                return book_time;
            }

            public String getRemark() {
                return remark;
            }

            /**
             * The setter lets callers replace the remark after parsing. Gson itself writes the
             * field directly.
             */
            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
