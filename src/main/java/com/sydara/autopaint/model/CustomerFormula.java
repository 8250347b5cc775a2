/*
 * In-memory aggregate of one customer formula: the colour itself, its customer, lists of
 * descriptive match results, and one CustomerFormulaColorant entry per layer. The class has no ORM
 * annotations and is not Serializable, and CreateDate is held directly as a Date.
 */
package com.sydara.autopaint.model;

import java.util.Date;
import java.util.List;

public class CustomerFormula {
	public int InnerColorId;
	/**
	 *配方日期
	 */
	public Date CreateDate;
	public Customer CustomerModel;
	public String InnerColorCode;
	public String Rgb;
	public List<MatchResultModel> ColorDescModel;
	public MatchResultModel BrandModel;
	public MatchResultModel ProductModel;
	public List<MatchResultModel> ColorGroupModel;
	public MatchResultModel ColorTypeModel;
	public List<MatchResultModel> StandardCodeList;
	public List<MatchResultModel> AutoList;
	public List<MatchResultModel> AutoFactoryList;
	public String BeginYear;
	public String EndYear;
	public String FormulaVersion;
	/**
	 * Each element describes one layer with its own unit and colorant list.
	 */
	public List<CustomerFormulaColorant> ColorantList;
	public String ParentInnerColorCode;
}
