/*
 * Groups default brand, product and language codes, the strings UserId, SID, Mode and
 * ModeUniqueId, and a SettingBrand object that lists brand codes with their product code ids.
 * Every field is public and also reachable through a getter and setter over the same storage.
 * Nothing here validates, defaults or combines values, so any null or empty string that is set is
 * carried through unchanged.
 */
package com.sydara.autopaint.phone.model;

import java.util.List;

public class SettingBrandSubmit {

    public String DefaultBrandCode;
    public String DefaultProductCode;
    public String DefaultLng;
    public String DefaultDataLng;
    /**
     * Null until set; the nested brand selections exist only if a caller creates a SettingBrand
     * and assigns it here.
     */
    public SettingBrand SettingBrandModel;
    public String UserId;
    public String SID;
    public String Mode;
    public String ModeUniqueId;

    public String getDefaultBrandCode() {
        return DefaultBrandCode;
    }

    public void setDefaultBrandCode(String DefaultBrandCode) {
        this.DefaultBrandCode = DefaultBrandCode;
    }

    public String getDefaultProductCode() {
        return DefaultProductCode;
    }

    public void setDefaultProductCode(String DefaultProductCode) {
        this.DefaultProductCode = DefaultProductCode;
    }

    public String getDefaultLng() {
        return DefaultLng;
    }

    public void setDefaultLng(String DefaultLng) {
        this.DefaultLng = DefaultLng;
    }

    public String getDefaultDataLng() {
        return DefaultDataLng;
    }

    public void setDefaultDataLng(String DefaultDataLng) {
        this.DefaultDataLng = DefaultDataLng;
    }

    public SettingBrand getSettingBrandModel() {
        return SettingBrandModel;
    }

    public void setSettingBrandModel(SettingBrand SettingBrandModel) {
        this.SettingBrandModel = SettingBrandModel;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getSID() {
        return SID;
    }

    public void setSID(String SID) {
        this.SID = SID;
    }

    public String getMode() {
        return Mode;
    }

    public void setMode(String Mode) {
        this.Mode = Mode;
    }

    public String getModeUniqueId() {
        return ModeUniqueId;
    }

    public void setModeUniqueId(String ModeUniqueId) {
        this.ModeUniqueId = ModeUniqueId;
    }

    public static class SettingBrand {

        /**
         * Each BrandProductModel pairs one brand code with its product ids. Repeated entries for
         * the same BrandCode are neither merged nor rejected.
         */
        public List<BrandProductModel> BrandProductCodeIds;
        /**
         * Like ProductCodeIds, this is one String that is not parsed here.
         */
        public String SourceCodeIds;

        public List<BrandProductModel> getBrandProductCodeIds() {
            return BrandProductCodeIds;
        }

        public void setBrandProductCodeIds(List<BrandProductModel> BrandProductCodeIds) {
            this.BrandProductCodeIds = BrandProductCodeIds;
        }

        public String getSourceCodeIds() {
            return SourceCodeIds;
        }

        public void setSourceCodeIds(String SourceCodeIds) {
            this.SourceCodeIds = SourceCodeIds;
        }
    }

    public static class BrandProductModel {

        public String BrandCode;
        /**
         * Held as a single String rather than a list. No splitting or parsing happens here, so its
         * format is whatever the code that fills it uses.
         */
        public String ProductCodeIds;


        public String getBrandCode() {
            return BrandCode;
        }

        public void setBrandCode(String BrandCode) {
            this.BrandCode = BrandCode;
        }

        public String getProductCodeIds() {
            return ProductCodeIds;
        }

        public void setProductCodeIds(String ProductCodeIds) {
            this.ProductCodeIds = ProductCodeIds;
        }
    }
}
