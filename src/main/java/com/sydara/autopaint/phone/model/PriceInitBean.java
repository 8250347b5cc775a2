/*
 * Holds an integer State with two lists, one of brand records and one of unit records. Each record
 * is a static nested bean of plain fields with matching getters and setters. Values are stored and
 * returned as given, with no validation or copying. Two fields are typed Object, so their contents
 * carry no compile-time type and callers must check and cast them.
 */
package com.sydara.autopaint.phone.model;

import java.util.List;

public class PriceInitBean {

    /**
     * An int code rather than a boolean. This class gives its values no meaning, and it is zero
     * until set.
     */
    private int State;
    /**
     * Both lists are null until their setters run. After that they are shared by reference with
     * whoever set them.
     */
    private List<BrandSetBean> BrandSet;
    private List<UnitSetBean> UnitSet;

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public List<BrandSetBean> getBrandSet() {
        return BrandSet;
    }

    public void setBrandSet(List<BrandSetBean> BrandSet) {
        this.BrandSet = BrandSet;
    }

    public List<UnitSetBean> getUnitSet() {
        return UnitSet;
    }

    public void setUnitSet(List<UnitSetBean> UnitSet) {
        this.UnitSet = UnitSet;
    }

    /**
     * Static nested, so it can be created on its own without a PriceInitBean instance.
     */
    public static class BrandSetBean {

        private int BrandId;
        private String UniqueID;
        private String BrandCode;
        private String BrandName;
        private String OriginalBrandName;
        /**
         * Typed Object, so any value can be stored here. Readers must test its runtime type before
         * casting, because a cast to the wrong type throws ClassCastException.
         */
        private Object ProductList;

        public int getBrandId() {
            return BrandId;
        }

        public void setBrandId(int BrandId) {
            this.BrandId = BrandId;
        }

        public String getUniqueID() {
            return UniqueID;
        }

        public void setUniqueID(String UniqueID) {
            this.UniqueID = UniqueID;
        }

        public String getBrandCode() {
            return BrandCode;
        }

        public void setBrandCode(String BrandCode) {
            this.BrandCode = BrandCode;
        }

        public String getBrandName() {
            return BrandName;
        }

        public void setBrandName(String BrandName) {
            this.BrandName = BrandName;
        }

        public String getOriginalBrandName() {
            return OriginalBrandName;
        }

        public void setOriginalBrandName(String OriginalBrandName) {
            this.OriginalBrandName = OriginalBrandName;
        }

        public Object getProductList() {
            return ProductList;
        }

        public void setProductList(Object ProductList) {
            this.ProductList = ProductList;
        }
    }

    /**
     * Also static nested; it keeps its own UniqueID and dates, separate from BrandSetBean's.
     */
    public static class UnitSetBean {

        private int UnitId;
        private String UniqueID;
        private String UnitName;
        /**
         * UnitPrecision and UnitRatio are only stored. This class never applies either one to any
         * value, so no rounding or scaling happens here.
         */
        private int UnitPrecision;
        private double UnitRatio;
        private int UnitType;
        private int TransType;
        /**
         * Typed Object like ProductList, and null until set.
         */
        private Object Remark;
        /**
         * Both date fields are strings held as given, with no parsing.
         */
        private String CreatedDate;
        private String SystemDate;

        public int getUnitId() {
            return UnitId;
        }

        public void setUnitId(int UnitId) {
            this.UnitId = UnitId;
        }

        public String getUniqueID() {
            return UniqueID;
        }

        public void setUniqueID(String UniqueID) {
            this.UniqueID = UniqueID;
        }

        public String getUnitName() {
            return UnitName;
        }

        public void setUnitName(String UnitName) {
            this.UnitName = UnitName;
        }

        public int getUnitPrecision() {
            return UnitPrecision;
        }

        public void setUnitPrecision(int UnitPrecision) {
            this.UnitPrecision = UnitPrecision;
        }

        public double getUnitRatio() {
            return UnitRatio;
        }

        public void setUnitRatio(double UnitRatio) {
            this.UnitRatio = UnitRatio;
        }

        public int getUnitType() {
            return UnitType;
        }

        public void setUnitType(int UnitType) {
            this.UnitType = UnitType;
        }

        public int getTransType() {
            return TransType;
        }

        public void setTransType(int TransType) {
            this.TransType = TransType;
        }

        public Object getRemark() {
            return Remark;
        }

        public void setRemark(Object Remark) {
            this.Remark = Remark;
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
    }
}
