/*
 * Holds a reply made of an integer State and a list of DataBean entries, each describing one
 * AutoId with its MasterId, RelationId, names, year strings and date strings. Getters return the
 * stored values and lists themselves, and setters store their arguments unchanged with no checks,
 * so a field never set keeps its default of 0 or null.
 */
package com.sydara.autopaint.phone.model;

import java.util.List;

public class AutoByMakerBean {
    /**
     * A bare int with no range check; reads 0 when unset, the same as an explicit 0.
     */
    private int State;
    /**
     * Null until set; the getter hands back this list itself, so edits through it change this
     * object.
     */
    private List<DataBean> Data;

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Same fields as AddNewCustomFormulaInitBean.AutoFacSetBean minus IsOem, but a distinct type,
     * so entries must be copied field by field between them.
     */
    public static class DataBean {
        private int AutoId;
        private String UniqueID;
        /**
         * MasterId and RelationId read 0 when unset; nothing here resolves them.
         */
        private int MasterId;
        private int RelationId;
        private String AutoName;
        /**
         * Year values stay strings, with no parsing and no check that the first precedes the last.
         */
        private String YearFirstUsed;
        private String YearLastUsed;
        private String CreatedDate;
        private String SystemDate;
        private String OriginalAutoName;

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
    }
}
