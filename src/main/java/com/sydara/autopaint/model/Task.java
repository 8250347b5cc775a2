/*
 * ORMLite entity for a repair task holding its number, customer, status, level, shop,
 * Manufacturer, Auto, Year, License and Remark. Three dates (finish, created and system) are
 * stored as strings and converted to and from Date through DataTypeConvert on every access. Fields
 * without accessors are public and written directly.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

// 维修项目对象
@DatabaseTable(tableName = "Task")
public class Task extends BaseDaoEnabled<Task, Integer> {

	@DatabaseField(id = true)
	public int TaskId;

	// 维修项目编号
	@DatabaseField
	public String TaskNo;

	@DatabaseField
	public int CustomerId;

	// 维修项目状态
	@DatabaseField
	public int TaskStatus;

	// 维修项目级别
	@DatabaseField
	public int TaskLevel;

	/**
	 * A plain string column; nothing in this class computes or checks it.
	 */
	@DatabaseField
	public String ChangedHash;

	@DatabaseField
	public int ShopId;

	@DatabaseField
	public String Manufacturer;

	@DatabaseField
	public String Auto;

	@DatabaseField
	public String Year;

	@DatabaseField
	public String License;

	@DatabaseField
	public String Remark;

	/**
	 * Private, so it is readable only through getFinishDate and writable only through the method
	 * named FinishDate.
	 */
	@DatabaseField
	private String FinishDate;

	@DatabaseField
	private String CreatedDate;
	@DatabaseField
	private String SystemDate;

	// 完成时间
	public Date getFinishDate() {
		return DataTypeConvert.stringToDate(this.FinishDate);
	}

	/**
	 * The only writer of the FinishDate column; the method and the field share the name
	 * FinishDate, so it is called as FinishDate(date).
	 */
	public void FinishDate(Date value) {
		this.FinishDate = DataTypeConvert.dateToString(value);
	}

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
