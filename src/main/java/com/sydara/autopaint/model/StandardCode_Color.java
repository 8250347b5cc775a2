/*
 * ORMLite join row linking an InnerColorId to a StandardCodeId. Its created and system dates are
 * stored as strings and converted through DataTypeConvert.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "StandardCode_Color")
public class StandardCode_Color extends
		BaseDaoEnabled<StandardCode_Color, Integer> {

	/**
	 * Caller-assigned primary key: ORMLite does not generate it because the annotation uses id
	 * rather than generatedId.
	 */
	@DatabaseField(id = true)
	public int StandardCodeColorId;

	@DatabaseField
	public int InnerColorId;

	@DatabaseField
	public int StandardCodeId;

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
