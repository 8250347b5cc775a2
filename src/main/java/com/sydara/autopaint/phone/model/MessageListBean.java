package com.sydara.autopaint.phone.model;

import java.util.List;

/**
 * One page of messages; TotalCount counts all pages.
 */
public class MessageListBean {
    private int TotalCount;
    private List<DataBean> Data;

    public int getTotalCount() {
        return TotalCount;
    }

    public List<DataBean> getData() {
        return Data;
    }

    /**
     * Status 0 is unread.
     */
    public static class DataBean {
        private int Id;
        private String Title;
        private String CreateDate;
        private String Summary;
        private int Status;

        public int getId() {
            return Id;
        }

        public String getTitle() {
            return Title;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public String getSummary() {
            return Summary;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }
    }
}
