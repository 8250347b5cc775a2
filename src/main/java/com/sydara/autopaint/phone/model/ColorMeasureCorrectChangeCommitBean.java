/*
 * Collects the values for a submission: user and session ids, a mode and its unique id,
 * credentials, a unit name, a layer number, an amount and a list of FormulaColorantBean entries.
 * The fields are public and the accessors only read or assign them, so writing a field directly
 * has the same effect as calling its setter.
 */
package com.sydara.autopaint.phone.model;

import java.util.List;

public class ColorMeasureCorrectChangeCommitBean {

    public String UserId;
    public String SID;
    public String Mode;
    public String ModeUniqueId;
    public String UserName;
    public String Password;
    public String UnitName;
    /**
     * LayNumber and Amount are Strings, so nothing is parsed or range-checked here; any text,
     * including an empty string or null, is stored as given.
     */
    public String LayNumber;
    public String Amount;
    /**
     * The list is held by reference, so later changes to the caller's list show up here.
     */
    public List<FormulaColorantBean> ColorantLst;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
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

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    public String getLayNumber() {
        return LayNumber;
    }

    public void setLayNumber(String layNumber) {
        LayNumber = layNumber;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public List<FormulaColorantBean> getColorantLst() {
        return ColorantLst;
    }

    public void setColorantLst(List<FormulaColorantBean> colorantLst) {
        ColorantLst = colorantLst;
    }
}
