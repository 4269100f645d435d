/*
 * Gson reply of the user's feedback list: each row holds the text and its date, and the reply with
 * its date once there is one.
 */
package com.cyralor.user.entitys;

import java.util.List;

public class HelpAndFbListEntity {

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

        private String content;
        private String date;
        private String reply;
        private String reply_date;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDate() {
            return date;
        }

        public String getReply() {
            return reply;
        }

        public String getReply_date() {
            return reply_date;
        }
    }
}
