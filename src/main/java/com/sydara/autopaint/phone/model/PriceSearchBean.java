/*
 * Holds one page of colorant price search results: an integer State, a TotalCount and a list of
 * DataBean rows. Each row carries colorant, brand and unit identifiers and names, three price
 * figures, a can size and user fields. Accessors store and return values unchanged, and the list
 * is shared by reference. The price figures are doubles, so decimal amounts are held as binary
 * floating point and no rounding is applied here.
 */
package com.sydara.autopaint.phone.model;

import java.util.List;

public class PriceSearchBean {

    private int State;
    /**
     * Held apart from Data, so it may differ from the number of rows in the list; zero until set.
     */
    private int TotalCount;
    /**
     * Null until setData runs; the setter keeps the caller's list rather than a copy.
     */
    private List<DataBean> Data;

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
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
     * Static nested, so rows can be built without an outer PriceSearchBean.
     */
    public static class DataBean {

        private int ColorantPriceId;
        private String BrandCode;
        private String ColorantUniqueID;
        private String ColorantCode;
        /**
         * The three price values are independent fields. Nothing here derives the selling price
         * from price and rate or checks that they agree, so changing one leaves the others as they
         * were.
         */
        private double ColorantPrice;
        private double ColorantSellingPrice;
        private double ColorantPriceRate;
        /**
         * A double, so fractional sizes are kept. No conversion using UnitId or UnitName is done
         * here.
         */
        private double CanSize;
        private int UnitId;
        /**
         * A String here, while MyCommentsListBean.Data keeps ShopId as an int. Comparing the two
         * needs an explicit conversion.
         */
        private String ShopId;
        private String CreatedDate;
        private String SystemDate;
        /**
         * Typed Object, so its runtime type is whatever was stored. Check it before casting.
         */
        private Object BrandUniqueId;
        private String BrandName;
        private String UnitName;
        private String ColorantName;
        /**
         * UserId and SID are primitives, so an unset value reads as zero.
         */
        private int UserId;
        private int SID;
        /**
         * Also typed Object, unlike the String Mode in MyCommentsListBean.Data, so the two cannot
         * be compared directly without a cast.
         */
        private Object Mode;

        public int getColorantPriceId() {
            return ColorantPriceId;
        }

        public void setColorantPriceId(int ColorantPriceId) {
            this.ColorantPriceId = ColorantPriceId;
        }

        public String getBrandCode() {
            return BrandCode;
        }

        public void setBrandCode(String BrandCode) {
            this.BrandCode = BrandCode;
        }

        public String getColorantUniqueID() {
            return ColorantUniqueID;
        }

        public void setColorantUniqueID(String ColorantUniqueID) {
            this.ColorantUniqueID = ColorantUniqueID;
        }

        public String getColorantCode() {
            return ColorantCode;
        }

        public void setColorantCode(String ColorantCode) {
            this.ColorantCode = ColorantCode;
        }

        public double getColorantPrice() {
            return ColorantPrice;
        }

        public void setColorantPrice(double ColorantPrice) {
            this.ColorantPrice = ColorantPrice;
        }

        public double getColorantSellingPrice() {
            return ColorantSellingPrice;
        }

        public void setColorantSellingPrice(double ColorantSellingPrice) {
            this.ColorantSellingPrice = ColorantSellingPrice;
        }

        public double getColorantPriceRate() {
            return ColorantPriceRate;
        }

        public void setColorantPriceRate(double ColorantPriceRate) {
            this.ColorantPriceRate = ColorantPriceRate;
        }

        public double getCanSize() {
            return CanSize;
        }

        public void setCanSize(double CanSize) {
            this.CanSize = CanSize;
        }

        public int getUnitId() {
            return UnitId;
        }

        public void setUnitId(int UnitId) {
            this.UnitId = UnitId;
        }

        public String getShopId() {
            return ShopId;
        }

        public void setShopId(String ShopId) {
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

        public Object getBrandUniqueId() {
            return BrandUniqueId;
        }

        public void setBrandUniqueId(Object BrandUniqueId) {
            this.BrandUniqueId = BrandUniqueId;
        }

        public String getBrandName() {
            return BrandName;
        }

        public void setBrandName(String BrandName) {
            this.BrandName = BrandName;
        }

        public String getUnitName() {
            return UnitName;
        }

        public void setUnitName(String UnitName) {
            this.UnitName = UnitName;
        }

        public String getColorantName() {
            return ColorantName;
        }

        public void setColorantName(String ColorantName) {
            this.ColorantName = ColorantName;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public int getSID() {
            return SID;
        }

        public void setSID(int SID) {
            this.SID = SID;
        }

        public Object getMode() {
            return Mode;
        }

        public void setMode(Object Mode) {
            this.Mode = Mode;
        }
    }
}
