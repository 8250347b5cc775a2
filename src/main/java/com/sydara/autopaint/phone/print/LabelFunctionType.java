/*
 * Maps three label functions to the fixed codes 1 to 3 and back again. valueof returns null for
 * any other code, so callers must be ready for an unknown value.
 */
package com.sydara.autopaint.phone.print;

public enum LabelFunctionType
{
	FormulaDetail(1),
	FormulaPrice(2),
	FormulaDispense(3);

    private int _value;

    LabelFunctionType(int $value)
    {
        this._value = $value;
    }

    public int value()
    {
        return this._value;
    }

    public static LabelFunctionType valueof(int value)
    {
    	LabelFunctionType lft = null;
        switch (value)
        {
            case 1:
            	lft = FormulaDetail;
                break;
            case 2:
            	lft = FormulaPrice;
                break;
            case 3:
            	lft = FormulaDispense;
                break;
        }
        return lft;
    }
}
