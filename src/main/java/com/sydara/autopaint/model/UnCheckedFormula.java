/*
 * Holds a product code, a color code and a list of formula version date strings behind plain
 * getters and setters. The list reference is stored and returned as given, so changes made through
 * it show up in the bean.
 */
package com.sydara.autopaint.model;

import java.util.List;

public class UnCheckedFormula {
	private String ProductCode;
	private String ColorCode;

	public String getProductCode() {
		return ProductCode;
	}

	public void setProductCode(String productCode) {
		ProductCode = productCode;
	}

	public String getColorCode() {
		return ColorCode;
	}

	public void setColorCode(String colorCode) {
		ColorCode = colorCode;
	}

	/**
	 * Returns the stored list itself, which is null until setFormulaVersionDate is called.
	 */
	public List<String> getFormulaVersionDate() {
		return FormulaVersionDate;
	}

	public void setFormulaVersionDate(List<String> formulaVersionDate) {
		FormulaVersionDate = formulaVersionDate;
	}

	private List<String> FormulaVersionDate;
}
