/*
 * Holds one list-style result of a success flag, two loosely typed error values, a total count and
 * a list of small DataBean records, each a code string with an id, two dates and a flag. Fields
 * have plain getters and setters with no checks, and start as false, 0 or null.
 */
package com.sydara.autopaint.phone.model;

import java.util.List;

public class ManagerStandardCodeBean {

    private boolean IsSucess;
    private Object ErrorCode;
    private Object ErrorMsg;
    /**
     * TotalCount is independent of Data and may differ from its size.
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

    /**
     * Returns the held list reference itself, which may be null.
     */
    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Unlike the other record classes here, this one names its first date CreateDate and types
     * both date fields as Object, so their values need a type check before use.
     */
    public static class DataBean {
        private int StandardCodeId;
        private String UniqueID;
        private String StandardCode;
        private Object CreateDate;
        private Object SystemDate;
        /**
         * A primitive boolean, so a record never given a value reads false rather than null.
         */
        private boolean IsOem;

        public int getStandardCodeId() {
            return StandardCodeId;
        }

        public void setStandardCodeId(int StandardCodeId) {
            this.StandardCodeId = StandardCodeId;
        }

        public String getUniqueID() {
            return UniqueID;
        }

        public void setUniqueID(String UniqueID) {
            this.UniqueID = UniqueID;
        }

        public String getStandardCode() {
            return StandardCode;
        }

        public void setStandardCode(String StandardCode) {
            this.StandardCode = StandardCode;
        }

        public Object getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(Object CreateDate) {
            this.CreateDate = CreateDate;
        }

        public Object getSystemDate() {
            return SystemDate;
        }

        public void setSystemDate(Object SystemDate) {
            this.SystemDate = SystemDate;
        }

        public boolean isIsOem() {
            return IsOem;
        }

        public void setIsOem(boolean IsOem) {
            this.IsOem = IsOem;
        }
    }
}
