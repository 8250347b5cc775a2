package com.sydara.autopaint.phone.model;

/**
 * One message; Data is null when it was not found.
 */
public class MessageDetialBean {
    private boolean IsSucess;
    private DataBean Data;

    public boolean isIsSucess() {
        return IsSucess;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        private String Title;
        private String Content;
        private String CreateDate;

        public String getTitle() {
            return Title;
        }

        public String getContent() {
            return Content;
        }

        public String getCreateDate() {
            return CreateDate;
        }
    }
}
