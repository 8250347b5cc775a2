/*
 * Lists formula types with integer codes 0 to 6, converted by value() and valueof().
 * StandardFormula here is 3 while FormulaMode.StandardFormula is 1, so converting between the two
 * enums by name changes the code; CustomerFormula is 4 in both.
 */
package com.sydara.autopaint.model.enums;

/**
 * 枚举
 */
public enum FormulaType {

    /**
     * 所有配方
     */
    All(0),
    /**
     * 主机配方
     */
    OEMFormula(1),
    /**
     * 车队配方
     */
    FleetFormula(2),
    /**
     * 标准配方
     */
    StandardFormula(3),
    /**
     * 客户配方
     */
    CustomerFormula(4),
    /**
     * 手工配方
     */
    ManualFormula(5),
    /**
     * 历史配方
     */
    HistoryFormula(6);
    private int _value;

    private FormulaType(int value) {
        _value = value;
    }

    public int value() {
        return _value;
    }

    /**
     * Codes outside 0 to 6 match no case and yield null, so callers must check before use;
     * valueof(3) returns StandardFormula.
     */
    public static FormulaType valueof(int value) {
    	FormulaType fm = null;
        switch (value) {
            case 0:
                fm = FormulaType.All;
                break;
            case 1:
                fm = FormulaType.OEMFormula;
                break;
            case 2:
                fm = FormulaType.FleetFormula;
                break;
            case 3:
                fm = FormulaType.StandardFormula;
                break;
            case 4:
                fm = FormulaType.CustomerFormula;
                break;
            case 5:
                fm = FormulaType.ManualFormula;
                break;
            case 6:
                fm = FormulaType.HistoryFormula;
                break;
        }
        return fm;
    }

}
