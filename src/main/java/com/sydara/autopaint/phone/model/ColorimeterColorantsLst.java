/*
 * Holds one colorant line: code, name, paste count, amount, weight percent, fixed-ratio, loading,
 * low and high ints, density, group name, change flag, features, price and unique id. Every
 * accessor only reads or writes its field. ColorantFeatures, Price and UniqueID are declared after
 * their accessors, which Java permits because field order does not limit method access.
 */
package com.sydara.autopaint.phone.model;

public class ColorimeterColorantsLst {

    private String ColorantCode;
    private String ColorantName;
    private double PasteCount;
    private double Amount;
    /**
     * WeightPercent is a double here but a String in ColorantsBean, so copying from there needs
     * Double.parseDouble, which throws NumberFormatException on non-numeric text.
     */
    private double WeightPercent;
    /**
     * IsFixedRatio is an int, not a boolean, and getIsFixedRatio returns it as stored; it reads 0
     * when never set.
     */
    private int IsFixedRatio;
    private int Loading;
    /**
     * Low and High are separate ints, and nothing here checks that Low does not exceed High.
     */
    private int Low;
    private int High;
    private double ColorantDensity;
    private String ColorGroupName;
    private String ChangeFlag;

    public String getColorantFeatures() {
        return ColorantFeatures;
    }

    public void setColorantFeatures(String colorantFeatures) {
        ColorantFeatures = colorantFeatures;
    }

    private String ColorantFeatures;

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    /**
     * A primitive double, so an unset price reads 0.0 rather than null, unlike the boxed Price in
     * ColorantsBean.
     */
    private double Price;

    public String getUniqueID() {
        return UniqueID;
    }

    public void setUniqueID(String uniqueID) {
        UniqueID = uniqueID;
    }

    private String UniqueID;

    public void setColorantCode(String ColorantCode) {
        this.ColorantCode = ColorantCode;
    }

    public String getColorantCode() {
        return ColorantCode;
    }

    public void setColorantName(String ColorantName) {
        this.ColorantName = ColorantName;
    }

    public String getColorantName() {
        return ColorantName;
    }

    public void setPasteCount(double PasteCount) {
        this.PasteCount = PasteCount;
    }

    public double getPasteCount() {
        return PasteCount;
    }

    public void setAmount(double Amount) {
        this.Amount = Amount;
    }

    public double getAmount() {
        return Amount;
    }

    public void setWeightPercent(double WeightPercent) {
        this.WeightPercent = WeightPercent;
    }

    public double getWeightPercent() {
        return WeightPercent;
    }

    public void setIsFixedRatio(int IsFixedRatio) {
        this.IsFixedRatio = IsFixedRatio;
    }

    public int getIsFixedRatio() {
        return IsFixedRatio;
    }

    public void setLoading(int Loading) {
        this.Loading = Loading;
    }

    public int getLoading() {
        return Loading;
    }

    public void setLow(int Low) {
        this.Low = Low;
    }

    public int getLow() {
        return Low;
    }

    public void setHigh(int High) {
        this.High = High;
    }

    public int getHigh() {
        return High;
    }

    public void setColorantDensity(double ColorantDensity) {
        this.ColorantDensity = ColorantDensity;
    }

    public double getColorantDensity() {
        return ColorantDensity;
    }

    public void setColorGroupName(String ColorGroupName) {
        this.ColorGroupName = ColorGroupName;
    }

    public String getColorGroupName() {
        return ColorGroupName;
    }

    public void setChangeFlag(String ChangeFlag) {
        this.ChangeFlag = ChangeFlag;
    }

    public String getChangeFlag() {
        return ChangeFlag;
    }
}
