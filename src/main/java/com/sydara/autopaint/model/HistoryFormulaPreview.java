/*
 * Plain holder of the fields shown when previewing a formula on the history tinting screen, with
 * ids as ints and MixTime kept as text.
 */
package com.sydara.autopaint.model;

/**
 * 历史调色界面配方的预览界面的信息
 */
public class HistoryFormulaPreview {

	public String SourceName;

	public int SourceId;
	/**
	 * 产品id
	 */
	public int ProductId;

	/**
	 *产品
	 */
	public String ProductName;
	/**
	 *品牌
	 */
	public String BrandName;
	/**
	 * 品牌id
	 */
	public int BrandId;
	/**
	 *内部编号
	 */
	public String InnerColorCode;
	/**
	 * 配方版本
	 */
	public String FormulaVersion;
	/**
	 * 调色糙量
	 */
	public int ToningTimes;
	/**
	 * 调色时间
	 */
	public String MixTime;
	/**
	 * UnitId is only an id, and resolving it to a unit is left to the caller.
	 */
	public int UnitId;
	public int InnerColorId;
}
