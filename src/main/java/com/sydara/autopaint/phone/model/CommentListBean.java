/*
 * Holds one page of comment records plus a success flag, an error code, an error message and a
 * total count, with DataBean as the type of each record in Data. Every method only stores or
 * returns a field, with no checks and no conversion. A list that was never set therefore reads
 * back as null, and TotalCount reads 0. ErrorCode and ErrorMsg are typed Object, so a caller must
 * check their runtime type before treating them as text or numbers.
 */
package com.sydara.autopaint.phone.model;

import java.util.List;

public class CommentListBean {

    /**
     * A primitive boolean starts as false, so an instance whose flag was never set reads as a
     * failed result.
     */
    private boolean IsSucess;
    private Object ErrorCode;
    private Object ErrorMsg;
    /**
     * TotalCount and the size of Data are set independently and nothing here ties them together.
     * For example, TotalCount can be 45 while Data holds only the 10 records of the current page.
     */
    private int TotalCount;
    private List<DataBean> Data;

    public boolean isIsSucess() {
        return IsSucess;
    }

    public void setIsSucess(boolean IsSucess) {
        this.IsSucess = IsSucess;
    }

    public Object getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(Object ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public Object getErrorMsg() {
        return ErrorMsg;
    }

    public void setErrorMsg(Object ErrorMsg) {
        this.ErrorMsg = ErrorMsg;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * One comment record. It carries its own PageIndex and PageSize next to the record fields, and
     * nothing in this class relates them to the outer TotalCount.
     */
    public static class DataBean {

        private int FormulaCommentId;
        private int InnerColorId;
        private int ShopId;
        private String Comment;
        /**
         * CreatedDate and SystemDate are kept as raw strings, so any date parsing or comparison is
         * left to the caller.
         */
        private String CreatedDate;
        private String SystemDate;
        private String UserName;
        private int PageIndex;
        private int PageSize;
        private int SID;
        private String UserId;
        /**
         * ModeUniqueId and Mode are typed Object, and their accessors pass the value through
         * unchanged, so a caller must cast or inspect them.
         */
        private Object ModeUniqueId;
        private Object Mode;

        public int getFormulaCommentId() {
            return FormulaCommentId;
        }

        public void setFormulaCommentId(int FormulaCommentId) {
            this.FormulaCommentId = FormulaCommentId;
        }

        public int getInnerColorId() {
            return InnerColorId;
        }

        public void setInnerColorId(int InnerColorId) {
            this.InnerColorId = InnerColorId;
        }

        public String getComment() {
            return Comment;
        }

        public void setComment(String Comment) {
            this.Comment = Comment;
        }

        public int getShopId() {
            return ShopId;
        }

        public void setShopId(int ShopId) {
            this.ShopId = ShopId;
        }

        public String getCreatedDate() {
            return CreatedDate;
        }

        public void setCreatedDate(String CreatedDate) {
            this.CreatedDate = CreatedDate;
        }

        public String getSystemDate() {
            return SystemDate;
        }

        public void setSystemDate(String SystemDate) {
            this.SystemDate = SystemDate;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public int getPageIndex() {
            return PageIndex;
        }

        public void setPageIndex(int PageIndex) {
            this.PageIndex = PageIndex;
        }

        public int getPageSize() {
            return PageSize;
        }

        public void setPageSize(int PageSize) {
            this.PageSize = PageSize;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public int getSID() {
            return SID;
        }

        public void setSID(int SID) {
            this.SID = SID;
        }

        public Object getModeUniqueId() {
            return ModeUniqueId;
        }

        public void setModeUniqueId(Object ModeUniqueId) {
            this.ModeUniqueId = ModeUniqueId;
        }

        public Object getMode() {
            return Mode;
        }

        public void setMode(Object Mode) {
            this.Mode = Mode;
        }
    }
}
