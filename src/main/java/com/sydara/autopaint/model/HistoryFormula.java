/*
 * Serializable aggregate describing one historical formula: brand, product, car lines, version,
 * units, codes, layer, RGB, factory, colour name, group, type, formula type and its colorant list.
 * Many display strings have an Orgin* twin, and several sit beside MatchResultModel values. Only
 * AutoResultModelList and StandardCodeResultModelList are created at construction, so every other
 * list starts null.
 */
package com.sydara.autopaint.model;

import com.sydara.autopaint.model.enums.FormulaType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 历史数据表
 *
 */
public class HistoryFormula implements Serializable{
	/**
	 * 品牌id
	 */
	public int BrandId;
	public String BrandName;
	/**
	 * 产品id
	 */
	public int ProductId;
	public String ProductName;
	/**
	 * 车系
	 */
	public List<String> AutoNameList;
	/**
	 * OrginAutoNameList is kept apart from AutoNameList, so changing the displayed names leaves it
	 * untouched.
	 */
	public List<String> OrginAutoNameList;
	/**
	 * Created eagerly so callers can add matches without a null check.
	 */
	public List<MatchResultModel> AutoResultModelList = new ArrayList<>();
	/**
	 * 配方版本
	 */
	public String FormulaVersion;
	public Unit VolumeBaseUnit;
	/**
	 *内部编号
	 */
	public String InnerColorCode;
	public String InnerColorUnique;
	public String LayerDesctiption;
	public String LayerDesctiptionUnique;
	/**
	 * InputVolume is a double, so it can hold fractional amounts.
	 */
	public double InputVolume;
	/**
	 * 层
	 */
	public int FormulaID;
	public int LayerNum;
	public int InnerColorId;
	/**
	 * RGB
	 */
	public String Rgb;
	/**
	 * 工厂车系
	 */
	public int AutoFactoryId;
	public String AutoFactoryName;
	public String OrginAutoFactoryName;
	/**
	 * 颜色名称
	 */
	public String InnerColorName;
	public String InnerColorNameUnique;
	public int ColorGroupId;
	public String ColorGroupName;
	public String OrginColorGroupName;
	public List<MatchResultModel> ColorGroupResultModel;
	/**
	 * 颜色类别
	 */
	public int ColorTypeId;
	public String ColorTypeName;
	public String OrginColorTypeName;
	public FormulaType FormulaModel;
	public String OrginProductName;
	public String OrginBrandName;

	public List<String> StandardCodeList;
	public List<MatchResultModel> StandardCodeResultModelList = new ArrayList<>();

	public List<ColorantInfo> ColorantList;

	public int ToningTime;
	/**
	 * ColorantUnit and SelectUnit are independent of VolumeBaseUnit, so code that converts amounts
	 * must choose the correct one.
	 */
	public Unit ColorantUnit;
	public Unit SelectUnit;

	public MatchResultModel BrandResultModel;

	public MatchResultModel ProductResultModel;

	public List<MatchResultModel> ColorDescResultModelList;

	public MatchResultModel ColorTypeResultModel;

	public int MixType;
	public MatchResultModel ManufactureResultModel;
}
