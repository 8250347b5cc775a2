/*
 * ORMLite entity tying one task to a paint formula through source, product and color code strings,
 * plus an integer FormulaType and a FormulaVersion string. Created and system dates are stored as
 * text and exchanged as Date through DataTypeConvert.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "TaskColorFormula")
public class TaskColorFormula extends BaseDaoEnabled<TaskColorFormula, Integer> {

	@DatabaseField(id = true)
	public int TaskColorFormulaId;

	// 维修项目Id
	@DatabaseField
	public int TaskId;

	// 油漆品牌
	@DatabaseField
	public String SourceCode;

	// 油漆产品
	@DatabaseField
	public String ProductCode;

	// 油漆色卡
	@DatabaseField
	public String ColorCode;

	@DatabaseField
	public int FormulaType;

	/**
	 * Free text here; this class neither parses nor compares it.
	 */
	@DatabaseField
	public String FormulaVersion;

	@DatabaseField
	private String CreatedDate;

	@DatabaseField
	private String SystemDate;

	public Date getCreateDate() {
		return DataTypeConvert.stringToDate(this.CreatedDate);
	}

	public void setCreateDate(Date value) {
		this.CreatedDate = DataTypeConvert.dateToString(value);
	}

	public void setSystemDate(Date value) {
		this.SystemDate = DataTypeConvert.dateToString(value);
	}

	public Date getSystemDate() {
		return DataTypeConvert.stringToDate(this.SystemDate);
	}

}
