/*
 * Holds one colorant entry: ids and codes, name, percentages and amounts, density, layer and
 * sequence labels, an OEM flag, a unit id, a brand code, a price and preformatted amount strings.
 * Each setter stores its argument and each getter returns it unchanged, so no amount, percent or
 * price is derived from another field. Amounts exist both as doubles and as Str-prefixed Strings,
 * and nothing keeps each pair consistent, so a caller that changes one must update the other.
 */
package com.sydara.autopaint.phone.model;

public class ColorantsBean {

    private int ColorantId;
    private String ColorantCode;
    private String UniqueID;
    private String ColorantName;
    /**
     * ColorantPercent is a double while WeightPercent is a String, so the two cannot be compared
     * without parsing.
     */
    private double ColorantPercent;
    private double ColorantAmount;
    private double ColorantSumAmount;
    private int Qantity;
    private String ColorantFeatures;
    private double ColorantDensity;
    private String WeightPercent;
    /**
     * LayerNumber and ColorantSequence are Strings, so ordering them as text puts "10" before "2";
     * parse them first to order them numerically.
     */
    private String LayerNumber;
    private String ColorantSequence;
    private boolean IsOem;
    private int UnitId;
    private String BrandCode;
    /**
     * Price is a boxed Double, unlike the primitive fields, so it can be null; assigning an unset
     * getPrice() to a double unboxes it and throws NullPointerException.
     */
    private Double Price;
    /**
     * StrColorantAmount and StrColorantSumAmount are independent of ColorantAmount and
     * ColorantSumAmount; setting ColorantAmount to 12.5 leaves StrColorantAmount unchanged, or
     * null if it was never set.
     */
    private String StrColorantAmount;
    private String StrColorantSumAmount;
    private String GroupName;

    public void setColorantId(int ColorantId) {
        this.ColorantId = ColorantId;
    }

    public int getColorantId() {
        return ColorantId;
    }

    public void setColorantCode(String ColorantCode) {
        this.ColorantCode = ColorantCode;
    }

    public String getColorantCode() {
        return ColorantCode;
    }

    public void setUniqueID(String UniqueID) {
        this.UniqueID = UniqueID;
    }

    public String getUniqueID() {
        return UniqueID;
    }

    public void setColorantName(String ColorantName) {
        this.ColorantName = ColorantName;
    }

    public String getColorantName() {
        return ColorantName;
    }

    public void setColorantPercent(double ColorantPercent) {
        this.ColorantPercent = ColorantPercent;
    }

    public double getColorantPercent() {
        return ColorantPercent;
    }

    public void setColorantAmount(double ColorantAmount) {
        this.ColorantAmount = ColorantAmount;
    }

    public double getColorantAmount() {
        return ColorantAmount;
    }

    public void setColorantSumAmount(double ColorantSumAmount) {
        this.ColorantSumAmount = ColorantSumAmount;
    }

    public double getColorantSumAmount() {
        return ColorantSumAmount;
    }

    public void setQantity(int Qantity) {
        this.Qantity = Qantity;
    }

    public int getQantity() {
        return Qantity;
    }

    public void setColorantFeatures(String ColorantFeatures) {
        this.ColorantFeatures = ColorantFeatures;
    }

    public String getColorantFeatures() {
        return ColorantFeatures;
    }

    public void setColorantDensity(double ColorantDensity) {
        this.ColorantDensity = ColorantDensity;
    }

    public double getColorantDensity() {
        return ColorantDensity;
    }

    public void setWeightPercent(String WeightPercent) {
        this.WeightPercent = WeightPercent;
    }

    public String getWeightPercent() {
        return WeightPercent;
    }

    public void setColorantSequence(String ColorantSequence) {
        this.ColorantSequence = ColorantSequence;
    }

    public String getColorantSequence() {
        return ColorantSequence;
    }

    public void setLayerNumber(String LayerNumber) {
        this.LayerNumber = LayerNumber;
    }

    public String getLayerNumber() {
        return LayerNumber;
    }

    public void setIsOem(boolean IsOem) {
        this.IsOem = IsOem;
    }

    /**
     * This boolean getter is named getIsOem rather than isIsOem; it returns the primitive field,
     * which is false by default.
     */
    public boolean getIsOem() {
        return IsOem;
    }

    public void setUnitId(int UnitId) {
        this.UnitId = UnitId;
    }

    public int getUnitId() {
        return UnitId;
    }

    public void setBrandCode(String BrandCode) {
        this.BrandCode = BrandCode;
    }

    public String getBrandCode() {
        return BrandCode;
    }

    public void setPrice(Double Price) {
        this.Price = Price;
    }

    public Double getPrice() {
        return Price;
    }

    public void setStrColorantAmount(String StrColorantAmount) {
        this.StrColorantAmount = StrColorantAmount;
    }

    public String getStrColorantAmount() {
        return StrColorantAmount;
    }

    public void setStrColorantSumAmount(String StrColorantSumAmount) {
        this.StrColorantSumAmount = StrColorantSumAmount;
    }

    public String getStrColorantSumAmount() {
        return StrColorantSumAmount;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public String getGroupName() {
        return GroupName;
    }
}
