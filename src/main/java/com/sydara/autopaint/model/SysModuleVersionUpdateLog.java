/*
 * ORMLite entity recording a module Code, a Log text, a Version and an UpdateTime, all private
 * behind accessors. Version and UpdateTime are stored as strings but read and written as Date
 * through DataTypeConvert.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "SysModuleVersionUpdateLog")
public class SysModuleVersionUpdateLog extends BaseDaoEnabled<SysModuleVersionUpdateLog, Integer> {

	@DatabaseField(id = true)
	private int ID;

	@DatabaseField
	private String Code;

	@DatabaseField
	private String Log;

	@DatabaseField
	private String Version;

	@DatabaseField
	private String UpdateTime;

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}

	public String getLog() {
		return Log;
	}

	public void setLog(String log) {
		Log = log;
	}

	/**
	 * Version is handled as a date, not a version number: this returns whatever
	 * DataTypeConvert.stringToDate makes of the stored text, which setVersion writes in date form.
	 */
	public Date getVersion() {
		return DataTypeConvert.stringToDate(Version);
	}

	public void setVersion(Date version) {
		Version = DataTypeConvert.dateToString(version);
	}

	public void setUpdateTime(Date updatetime) {
		UpdateTime = DataTypeConvert.dateToString(updatetime);
	}

	/**
	 * Reads the UpdateTime column; the class has no getUpdateTime, so this is the only read
	 * accessor for that value.
	 */
	public Date getSystemDate() {
		return DataTypeConvert.stringToDate(UpdateTime);
	}

}
