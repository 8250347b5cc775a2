/*
 * ORMLite entity for measuring units with type, ratio, precision, remark, name, UniqueID and
 * TransType, plus created and system dates converted through DataTypeConvert. Unlike most entities
 * here, it also implements Serializable.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

@DatabaseTable(tableName = "Unit")
public class Unit extends BaseDaoEnabled<Unit, Integer> implements
		Serializable {

	@DatabaseField(id = true)
	public int UnitId;

	@DatabaseField
	public int UnitType;

	/**
	 * A boxed Double, so a row without a ratio yields null, and unboxing it in arithmetic throws
	 * NullPointerException.
	 */
	@DatabaseField
	public Double UnitRatio;

	@DatabaseField
	public int UnitPrecision;

	@DatabaseField
	public String Remark;

	@DatabaseField
	public String UnitName;

	@DatabaseField
	public String UniqueID;

	@DatabaseField
	public int TransType;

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

	private boolean DisableDelete=true;

	public boolean getDisableDelete() {
		return this.DisableDelete;
	}

	public void setDisableDelete(boolean value) {
		this.DisableDelete=value;
	}

}
