/*
 * ORMLite entity for the Brand table, holding a brand's code, name and UniqueID under a
 * caller-supplied BrandId. Created and system dates are kept as strings in the table. The Date
 * accessors convert them through DataTypeConvert on each call, so writing a Date replaces the
 * stored string.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "Brand")
public class Brand extends BaseDaoEnabled<Brand,Integer> {
	
	/**
	 * Not generated by the database, so a new row needs a unique BrandId set before it is created.
	 */
	@DatabaseField(id = true)
	public int BrandId;
	@DatabaseField
	public String BrandCode;
	@DatabaseField
	public String BrandName;	
	@DatabaseField
	public String UniqueID;
	@DatabaseField
	private String CreatedDate;
	@DatabaseField
	private String SystemDate;
	
	public Date getCreateDate() {
		return DataTypeConvert.stringToDate(CreatedDate);
	}

	public void setCreateDate(Date createDate) {
		CreatedDate = DataTypeConvert.dateToString(createDate);
	}

	public void setSystemDate(Date createDate) {
		SystemDate = DataTypeConvert.dateToString(createDate);
	}

	public Date getSystemDate() {
		return DataTypeConvert.stringToDate(SystemDate);
	}
}
