/*
 * Plain data carrier for one derivate colour: its ids and codes, descriptions, RGB, standard and
 * formula flags, and the product codes it can relate to.
 */
package com.sydara.autopaint.model;

import java.util.Date;
import java.util.List;

/**
 * @Description : 衍生色信息
 */
public class DerivateColorInfo {
	public Date CreatedDate;
	public String DerivateColorCode;
	public String DerivateColorCodeUniqueID;
	public int DerivateColorId;
	public int DerivateInnerColorId;
	public boolean IsExistFormula;
	public boolean IsStandard;
	public String ColorDesc;
	public String ColorDescUniqueID;
	public String OrginColorDesc;

	public String Rgb;
	/**
	 * Holds every candidate product code, while the single chosen one is kept apart in
	 * ProductCode.
	 */
	public List<String> ProductCodeList;
	/**
	 * 导入时选中的ProductCode
	 */
	public String ProductCode;
	public int ProductIds;
	public int RelationsId;
}
