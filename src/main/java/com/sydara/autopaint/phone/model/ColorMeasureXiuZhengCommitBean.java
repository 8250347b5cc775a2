/*
 * Bundles credentials, session and user ids, colour and brand identifiers, mode and measure
 * settings, a layer number and a list of Measurement targets. All fields are public, and each
 * getter or setter only reads or writes its field, so direct field access and the accessors have
 * the same effect. Every scalar is a String, including ids and numbers, so callers convert values
 * to text before filling it.
 */
package com.sydara.autopaint.phone.model;

import java.util.List;

public class ColorMeasureXiuZhengCommitBean {
    public String UserName;
    public String Password;
    public String VersionDate;
    public String SID;
    public String InnerColorCode;
    public String InnerColorId;
    public String BrandId;
    public String ProductID;
    public String Mode;
    public String MeasureType;
    /**
     * OldColorFlag is a String here, while the search result's DataBean holds a double field of
     * that name, so the value must be turned into text; for example, String.valueOf(1.0) gives
     * "1.0".
     */
    public String OldColorFlag;
    public String UserId;
    public String IsSold;
    public String ModeUniqueId;
    /**
     * Stores the list reference it is given, and stays null until setTargetData or a direct
     * assignment sets it.
     */
    public List<Measurement> TargetData;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getOldColorFlag() {
        return OldColorFlag;
    }

    public String getIsSold() {
        return IsSold;
    }

    public void setIsSold(String isSold) {
        IsSold = isSold;
    }

    public void setOldColorFlag(String oldColorFlag) {
        OldColorFlag = oldColorFlag;
    }


    /**
     * Declared after some accessors but an ordinary public field like the rest; as a String, a
     * number such as 2 is held as "2".
     */
    public String LayNumber;

    public String getLayNumber() {
        return LayNumber;
    }

    public void setLayNumber(String layNumber) {
        LayNumber = layNumber;
    }

    public String getVersionDate() {
        return VersionDate;
    }

    public void setVersionDate(String versionDate) {
        VersionDate = versionDate;
    }


    public String getInnerColorCode() {
        return InnerColorCode;
    }

    public void setInnerColorCode(String innerColorCode) {
        InnerColorCode = innerColorCode;
    }

    public String getInnerColorId() {
        return InnerColorId;
    }

    public void setInnerColorId(String innerColorId) {
        InnerColorId = innerColorId;
    }

    public String getSID() {
        return SID;
    }

    public void setSID(String sID) {
        SID = sID;
    }

    public String getMode() {
        return Mode;
    }

    public void setMode(String mode) {
        Mode = mode;
    }

    public String getModeUniqueId() {
        return ModeUniqueId;
    }

    public void setModeUniqueId(String modeUniqueId) {
        ModeUniqueId = modeUniqueId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String brandId) {
        BrandId = brandId;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getMeasureType() {
        return MeasureType;
    }

    public void setMeasureType(String measureType) {
        MeasureType = measureType;
    }

    public List<Measurement> getTargetData() {
        return TargetData;
    }

    public void setTargetData(List<Measurement> targetData) {
        TargetData = targetData;
    }
}
