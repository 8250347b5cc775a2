/*
 * Holds a result made of a success flag, two loosely typed error values and a list of nested
 * DataBean records, with no total count. Both the outer class and its records implement
 * Serializable. Every field sits behind a plain getter and setter with no validation or copying,
 * and a new instance reads false and null until set.
 */
package com.sydara.autopaint.phone.model;

import java.io.Serializable;
import java.util.List;

//初始化信息(全部主机厂)
public class ManagerAutoFacInitDataBean implements Serializable{
    /**
     * The id is fixed at 1, so after fields are added or removed a stream written earlier can
     * still be read, leaving new fields at their defaults; a field whose type changes makes that
     * read fail.
     */
    private static final long serialVersionUID = 1L;

    private boolean IsSucess;
    /**
     * Whatever these Object fields hold when the object is serialized must itself be serializable
     * or null, or writing throws NotSerializableException.
     */
    private Object ErrorCode;
    private Object ErrorMsg;

    /**
     * Serializing this object also writes the list, so the List assigned here must be a
     * serializable implementation such as ArrayList.
     */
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

    /**
     * Returns the stored list reference, so changes made through it show in this object; it may be
     * null.
     */
    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }


    /**
     * These records type YearFirstUsed and YearLastUsed as String and RelationName,
     * AutoFacUniqueId and AutoFacName as Object, the opposite of ManagerAutoBean.DataBean. Values
     * therefore cannot be copied between the two without conversion.
     */
    public static class DataBean implements Serializable{
        /**
         * This id is versioned apart from the outer class, so each class's fields can change
         * without affecting the other's id.
         */
        private static final long serialVersionUID = 1L;
        private int AutoId;
        private String UniqueID;
        private int MasterId;
        private int RelationId;
        private String AutoName;
        private String YearFirstUsed;
        private String YearLastUsed;
        private String CreatedDate;
        private String SystemDate;
        private String OriginalAutoName;
        private boolean IsOem;
        /**
         * These three Object fields are also written during serialization, so any non-null value
         * set on them must be serializable.
         */
        private Object RelationName;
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

        public String getYearFirstUsed() {
            return YearFirstUsed;
        }

        public void setYearFirstUsed(String YearFirstUsed) {
            this.YearFirstUsed = YearFirstUsed;
        }

        public String getYearLastUsed() {
            return YearLastUsed;
        }

        public void setYearLastUsed(String YearLastUsed) {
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

        public Object getRelationName() {
            return RelationName;
        }

        public void setRelationName(Object RelationName) {
            this.RelationName = RelationName;
        }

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
