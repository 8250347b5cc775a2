/*
 * ORMLite entity for table StandardCode that holds a code string and a UniqueID. Its created and
 * system dates are stored as text and converted to and from Date by DataTypeConvert on each
 * access.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "StandardCode")
public class StandardCode extends BaseDaoEnabled<StandardCode, Integer> {

	@DatabaseField(id = true)
	public int StandardCodeId;

	@DatabaseField
	public String StandardCode;

	@DatabaseField
	public String UniqueID;

	@DatabaseField
	private String CreatedDate;
	@DatabaseField
	private String SystemDate;

	/**
	 * Each get parses the stored string again, and each set replaces that string with a fresh
	 * formatting of the given Date.
	 */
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
