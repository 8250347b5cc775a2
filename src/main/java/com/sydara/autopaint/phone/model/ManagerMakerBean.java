/*
 * Holds one list-style result: a success flag, two loosely typed error values, a total count and a
 * list of nested DataBean records. Its layout matches ManagerAutoBean, differing only in how the
 * records type two fields. Every member is a plain field behind an unchecked getter and setter,
 * and a new instance reads false, 0 and null until set.
 */
package com.sydara.autopaint.phone.model;

import java.util.List;

public class ManagerMakerBean {

    private boolean IsSucess;
    /**
     * Both error fields are Object and may be null or any type, so format them with String.valueOf
     * instead of casting.
     */
    private Object ErrorCode;
    private Object ErrorMsg;
    /**
     * Nothing ties TotalCount to the size of Data; each is set on its own, so do not assume they
     * match.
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
     * Gives back the same list object that was set, so edits through it change this bean; check
     * for null before iterating.
     */
    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Here RelationName is a String, while AutoFacUniqueId and AutoFacName are Object, a mix of
     * the typings used by the two other record classes. Changing any of these types changes what
     * callers must pass to the setters.
     */
    public static class DataBean {
        private int AutoId;
        private String UniqueID;
        private int MasterId;
        private int RelationId;
        private String AutoName;
        private Object YearFirstUsed;
        private Object YearLastUsed;
        private String CreatedDate;
        private String SystemDate;
        private String OriginalAutoName;
        private boolean IsOem;
        private String RelationName;
        /**
         * An Object field accepts any value, including null, so callers must check its type before
         * treating it as text.
         */
        private Object AutoFacUniqueId;
        private Object AutoFacName;

        public int getAutoId() {
            return AutoId;
        }

        public void setAutoId(int AutoId) {
            this.AutoId = AutoId;
        }

        public String getUniqueID() {
            return UniqueID;
        }

        public void setUniqueID(String UniqueID) {
            this.UniqueID = UniqueID;
        }

        public int getMasterId() {
            return MasterId;
        }

        public void setMasterId(int MasterId) {
            this.MasterId = MasterId;
        }

        public int getRelationId() {
            return RelationId;
        }

        public void setRelationId(int RelationId) {
            this.RelationId = RelationId;
        }

        public String getAutoName() {
            return AutoName;
        }

        public void setAutoName(String AutoName) {
            this.AutoName = AutoName;
        }

        public Object getYearFirstUsed() {
            return YearFirstUsed;
        }

        public void setYearFirstUsed(Object YearFirstUsed) {
            this.YearFirstUsed = YearFirstUsed;
        }

        public Object getYearLastUsed() {
            return YearLastUsed;
        }

        public void setYearLastUsed(Object YearLastUsed) {
            this.YearLastUsed = YearLastUsed;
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

        public String getOriginalAutoName() {
            return OriginalAutoName;
        }

        public void setOriginalAutoName(String OriginalAutoName) {
            this.OriginalAutoName = OriginalAutoName;
        }

        public boolean isIsOem() {
            return IsOem;
        }

        public void setIsOem(boolean IsOem) {
            this.IsOem = IsOem;
        }

        public String getRelationName() {
            return RelationName;
        }

        public void setRelationName(String RelationName) {
            this.RelationName = RelationName;
        }

        /**
         * Returns whatever object was set, unconverted, or null if the setter never ran.
         */
        public Object getAutoFacUniqueId() {
            return AutoFacUniqueId;
        }

        public void setAutoFacUniqueId(Object AutoFacUniqueId) {
            this.AutoFacUniqueId = AutoFacUniqueId;
        }

        public Object getAutoFacName() {
            return AutoFacName;
        }

        public void setAutoFacName(Object AutoFacName) {
            this.AutoFacName = AutoFacName;
        }
    }
}
