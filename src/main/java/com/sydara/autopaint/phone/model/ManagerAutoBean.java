/*
 * Holds one list-style result: a success flag, two loosely typed error values, a total count and a
 * list of nested DataBean records of ids, names, dates and a flag. Every member is a private field
 * behind a plain getter and setter with no checks, conversion or copying, so values come back
 * exactly as set. There is no declared constructor, so a new instance reads false, 0 and null
 * until its setters run.
 */
package com.sydara.autopaint.phone.model;

import java.util.List;

/**
 * Field names keep a capital first letter, so anything that fills this class by field name must
 * match those exact spellings, and renaming a field breaks that match.
 */
public class ManagerAutoBean {

    private boolean IsSucess;
    /**
     * ErrorCode and ErrorMsg are typed Object, so they may hold a string, a number or null; read
     * them with an instanceof check or String.valueOf rather than a blind cast.
     */
    private Object ErrorCode;
    private Object ErrorMsg;
    /**
     * TotalCount is stored apart from Data and is never checked against it, so a count of 40
     * alongside 10 records in Data is a valid state here.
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
     * Returns the stored list itself, not a copy, so adding or removing records through the result
     * changes this object; it is null until setData runs.
     */
    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * These records type RelationName, AutoFacUniqueId and AutoFacName as String, unlike the
     * DataBean records of the other Manager beans in this package. Those are separate types, so
     * records cannot be assigned across without copying each field.
     */
    public static class DataBean {
        private int AutoId;
        private String UniqueID;
        private int MasterId;
        private int RelationId;
        private String AutoName;
        /**
         * The two year fields are Object and may hold any value, including null, so callers must
         * check the type before using them as numbers or text.
         */
        private Object YearFirstUsed;
        private Object YearLastUsed;
        private String CreatedDate;
        private String SystemDate;
        private String OriginalAutoName;
        private boolean IsOem;
        private String RelationName;
        private String AutoFacUniqueId;
        private String AutoFacName;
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
        public String getAutoFacUniqueId() {
            return AutoFacUniqueId;
        }
        public void setAutoFacUniqueId(String AutoFacUniqueId) {
            this.AutoFacUniqueId = AutoFacUniqueId;
        }
        public String getAutoFacName() {
            return AutoFacName;
        }
        public void setAutoFacName(String AutoFacName) {
            this.AutoFacName = AutoFacName;
        }
    }
}
