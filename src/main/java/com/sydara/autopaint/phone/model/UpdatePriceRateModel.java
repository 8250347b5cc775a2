/*
 * Holds the fields for a price-rate update: a user id, a mode, SID, a mode unique id, the rate as
 * two strings and a list of integer ids. Each getter and setter returns or stores the value as
 * given, with no checks.
 */
package com.sydara.autopaint.phone.model;

import java.util.List;

public class UpdatePriceRateModel {
    private String UserId;
    private String Mode;
    private String SID;
    private String ModeUniqueId;
    /**
     * PriceRate and StrPriceRate are both strings and are set separately, so nothing here keeps
     * them in step or checks that they hold numbers.
     */
    private String PriceRate;
    private String StrPriceRate;
    /**
     * Holds boxed Integer elements, so the list may contain null entries; the setter keeps the
     * list reference it is given.
     */
    private List<Integer> Ids;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getMode() {
        return Mode;
    }

    public void setMode(String mode) {
        Mode = mode;
    }

    public String getSID() {
        return SID;
    }

    public void setSID(String SID) {
        this.SID = SID;
    }

    public String getModeUniqueId() {
        return ModeUniqueId;
    }

    public void setModeUniqueId(String modeUniqueId) {
        ModeUniqueId = modeUniqueId;
    }

    public String getPriceRate() {
        return PriceRate;
    }

    public void setPriceRate(String priceRate) {
        PriceRate = priceRate;
    }

    public String getStrPriceRate() {
        return StrPriceRate;
    }

    public void setStrPriceRate(String strPriceRate) {
        StrPriceRate = strPriceRate;
    }

    public List<Integer> getIds() {
        return Ids;
    }

    public void setIds(List<Integer> ids) {
        Ids = ids;
    }
}
