/*
 * Holds one colorant line with its code, name, features, paste count, amount, weight percent,
 * limits, density, price, group name and change flag. Every method is a plain setter or getter, so
 * nothing derives Amount from PasteCount or WeightPercent and nothing checks Low against High. The
 * class is Serializable and declares no serialVersionUID, so changing its fields changes the
 * JVM-derived one. CorrecttedFormulaConditionChangeModel reuses it for its colorant list.
 */
package com.sydara.autopaint.phone.model;

import java.io.Serializable;

/**
 * 调色页面的调色量数据，及其操作
 */
public class FormulaColorantBean implements Serializable {

    //色母编号
    private String ColorantCode;

    /**
     * A second identifier kept alongside ColorantCode, and neither field is derived from the
     * other.
     */
    private String UniqueID;
    //色母名称
    private String ColorantName;
    //色母特色
    private String ColorantFeatures;
    //滴数
    private double PasteCount;
    //调色量
    private double Amount;
    //权重百分比
    private double WeightPercent;
    //是否固定比例
    private int IsFixedRatio;
    /**
     * An int stored as given, with no relation enforced to Low, High or Amount.
     */
    private int Loading;
    //最低
    private int Low;
    //最高
    private int High;
    //色母色浓
    private double ColorantDensity;
    //价格
    private double Price;
    //分组名
    private String ColorGroupName;
    //变化旗标
    private String ChangeFlag;

    /**
     * Setters come before their getters throughout, and each one assigns the field unchanged,
     * including null Strings.
     */
    public void setColorantCode(String ColorantCode) {
        this.ColorantCode = ColorantCode;
    }

    public String getColorantCode() {
        return this.ColorantCode;
    }


    public void setColorantName(String ColorantName) {
        this.ColorantName = ColorantName;
    }

    public String getColorantName() {
        return this.ColorantName;
    }

    public void setColorantFeatures(String ColorantFeatures) {
        this.ColorantFeatures = ColorantFeatures;
    }

    public String getColorantFeatures() {
        return this.ColorantFeatures;
    }

    public void setPasteCount(double PasteCount) {
        this.PasteCount = PasteCount;
    }

    public double getPasteCount() {
        return this.PasteCount;
    }


    public void setAmount(double Amount) {
        this.Amount = Amount;
    }

    public double getAmount() {
        return this.Amount;
    }

    public void setWeightPercent(double WeightPercent) {
        this.WeightPercent = WeightPercent;
    }

    public double getWeightPercent() {
        return this.WeightPercent;
    }

    /**
     * An int flag rather than a boolean, so any nonzero value is kept as is; this class defines no
     * meaning for particular values.
     */
    public void setIsFixedRatio(int IsFixedRatio) {
        this.IsFixedRatio = IsFixedRatio;
    }

    public int getIsFixedRatio() {
        return this.IsFixedRatio;
    }

    public void setLoading(int Loading) {
        this.Loading = Loading;
    }

    public int getLoading() {
        return this.Loading;
    }

    /**
     * Low and High are ints while Amount is a double, and the class never compares them, so a Low
     * above High is stored without complaint.
     */
    public void setLow(int Low) {
        this.Low = Low;
    }

    public int getLow() {
        return this.Low;
    }

    public void setHigh(int High) {
        this.High = High;
    }

    public int getHigh() {
        return this.High;
    }

    public void setColorantDensity(double ColorantDensity) {
        this.ColorantDensity = ColorantDensity;
    }

    public double getColorantDensity() {
        return this.ColorantDensity;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }

    public double getPrice() {
        return this.Price;
    }

    public void setColorGroupName(String ColorGroupName) {
        this.ColorGroupName = ColorGroupName;
    }

    public String getColorGroupName() {
        return this.ColorGroupName;
    }

    /**
     * ChangeFlag is a free-form string, and no method here sets it in response to the other
     * setters.
     */
    public void setChangeFlag(String ChangeFlag) {
        this.ChangeFlag = ChangeFlag;
    }

    public String getChangeFlag() {
        return this.ChangeFlag;
    }


    public String getUniqueID() {
        return UniqueID;
    }

    public void setUniqueID(String uniqueID) {
        UniqueID = uniqueID;
    }
}
