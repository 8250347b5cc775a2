/*
 * Pairs a FormulaType value with its translated display text.
 */
package com.sydara.autopaint.model;

import com.sydara.autopaint.model.enums.FormulaType;

/**
 * @Description : 配方的类型实体
 */
public class FormulaTypeShow {
	public FormulaType formulaType;
	public String formulaType_Trans;
}
