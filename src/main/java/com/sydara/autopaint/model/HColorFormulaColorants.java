/*
 * Maps rows of the ColorFormulaColorants table for historical formulas, holding the quantities,
 * layer, unit, order and mixing data of each colorant. HistorColorFormulaColorants maps the same
 * table name, but this class reads the quantities as strings. The date columns and MixTime are
 * public strings with Date accessors that convert through DataTypeConvert.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * 历史配方中的调色颜料信息
 */
@DatabaseTable(tableName = "ColorFormulaColorants")
public class HColorFormulaColorants extends BaseDaoEnabled<ColorFormulaColorants, Integer> {
	@DatabaseField(id = true)
	public int ColorFormulaColorantsId;
	@DatabaseField
	public int ColorFormulaId;
	//通道ID
	@DatabaseField
	public int ColorantsId;
	/**
	 * Both quantities are kept as text, so callers must parse them before doing arithmetic.
	 */
	@DatabaseField
	public String RealQuantity;
	@DatabaseField
	public String DummyQuantity;
	@DatabaseField
	public int LayerNumber;
	@DatabaseField
	public int UnitId;
	@DatabaseField
	public String CreatedDate;
	@DatabaseField
	public String SystemDate;
	@DatabaseField
	public int ColorantSequence;
	@DatabaseField
	public String MixTime;
	@DatabaseField
	public int ToningTimes;

	/**
	 * MixTime is converted like the date columns, whereas HistorColorFormulaColorants exposes it
	 * as a raw string.
	 */
	public void setMixTime(Date date)
	{
		this.MixTime = DataTypeConvert.dateToString(date);
	}

	public Date getMixTime()
	{
		return DataTypeConvert.stringToDate(this.MixTime);
	}

	public Date getCreateDate()
	{
		return DataTypeConvert.stringToDate(this.CreatedDate);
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
		return DataTypeConvert.stringToDate(this.SystemDate);
	}
}
