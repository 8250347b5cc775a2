/*
 * Names the label functions for detail, price and dispense, with codes 1 to 3 returned by value()
 * and mapped back by valueof().
 */
package com.sydara.autopaint.model.enums;

public enum LabelFunctionType {

    /// <summary>
    /// 配方详情
    /// </summary>
    FormulaDetail(1),
    /// <summary>
    /// 配方价格
    /// </summary>
    FormulaPrice(2),
    /// <summary>
    /// 配方配色
    /// </summary>
    FormulaDispense(3);
    private int _value;

    private LabelFunctionType(int value) {
        _value = value;
    }

    public int value() {
        return _value;
    }

    /**
     * Codes are one more than the ordinal, so valueof(1) is FormulaDetail; 0 or anything above 3
     * returns null.
     */
    public static LabelFunctionType valueof(int value) {
    	LabelFunctionType lft = null;
        switch (value) {
            case 1:
                lft = LabelFunctionType.FormulaDetail;
                break;
            case 2:
            	lft = LabelFunctionType.FormulaPrice;
                break;
            case 3:
            	lft = LabelFunctionType.FormulaDispense;
                break;
        }
        return lft;
    }
}
