/*
 * Maps rows of the ColorFormulaColorants table for tinting records: each row links one colorant to
 * a formula with real and dummy quantities, weight percent, layer, unit, order, mixing time and
 * toning count. Quantities are doubles here, while HColorFormulaColorants maps the same table with
 * strings. CreatedDate and SystemDate are private and are reached only through accessors that
 * convert via DataTypeConvert.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * 配方调色记录配方颜料表
 *
 */
@DatabaseTable(tableName = "ColorFormulaColorants")
public class HistorColorFormulaColorants extends  BaseDaoEnabled<HistorColorFormulaColorants, Integer>{
	@DatabaseField(id = true)
	public int ColorFormulaColorantsId;
	@DatabaseField
	public int ColorFormulaId;
	@DatabaseField
	public int ColorantsId;
	/**
	 * Numeric quantities can be summed directly, unlike the string columns in
	 * HColorFormulaColorants.
	 */
	@DatabaseField
	public double RealQuantity;
	@DatabaseField
	public double DummyQuantity;
	@DatabaseField
	public String WeightPercent;
	@DatabaseField
	public int LayerNumber;
	@DatabaseField
	public int UnitId;
	@DatabaseField
	private String CreatedDate;
	@DatabaseField
	private String SystemDate;
	@DatabaseField
	public int ColorantSequence;
//	调色时间
	@DatabaseField
	private String MixTime;
	@DatabaseField
	public int ToningTimes;

	/**
	 * MixTime is passed through unchanged as a string, with no Date conversion.
	 */
	public String getMixTime() {
		return MixTime;
	}

	public void setMixTime(String mixTime) {
		MixTime = mixTime;
	}

	public Date getCreateDate()
	{
		return DataTypeConvert.stringToDate(CreatedDate);
	}
	public void setCreateDate(Date date)
	{
		this.CreatedDate = DataTypeConvert.dateToString(date);
	}
	public void setSystemDate(Date date)
	{
		this.SystemDate = DataTypeConvert.dateToString(date);
	}
	public Date getSystemDate()
	{
		return DataTypeConvert.stringToDate(SystemDate);
	}

}
