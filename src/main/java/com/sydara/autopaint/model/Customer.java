/*
 * Maps one row of the Customer table through ORMLite and can also be serialized as a whole. Dates
 * live in public string columns, and the Date accessors convert through DataTypeConvert on every
 * call. Because CreatedDate and SystemDate are public, code can also write them directly as
 * strings and skip the conversion.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

/**
 * 客户表  用来存一些常用的维修店
 */
@DatabaseTable(tableName = "Customer")
public class Customer extends BaseDaoEnabled<Customer, Integer> implements Serializable {

	/**
	 * Parses the stored string on each call, so changing CreatedDate directly changes what this
	 * returns.
	 */
	public Date getCreateDate() {
		return DataTypeConvert.stringToDate(this.CreatedDate);
	}

	public void setCreateDate(Date date) {
		this.CreatedDate = DataTypeConvert.dateToString(date);
	}

	public void setSystemDate(Date date) {
		this.SystemDate = DataTypeConvert.dateToString(date);
	}

	/**
	 * CustomerId is the primary key and is supplied by the caller, since id = true does not
	 * generate values.
	 */
	@DatabaseField(id = true)
	public int CustomerId;
	@DatabaseField
	public int UserId;
	@DatabaseField
	public int ShopId;
	@DatabaseField
	public String CustomerName;
	@DatabaseField
	public String Phone;
	@DatabaseField
	public String Address;

	//邮编
	@DatabaseField
	public String ZipCode;

	/**
	 * The boxed Double lets Discount stay null when no discount was stored, unlike the int
	 * columns, which default to 0.
	 */
	@DatabaseField
	public Double Discount;
	@DatabaseField
	public String CreatedDate;
	@DatabaseField
	public String UniqueID;
	@DatabaseField
	public String ChangedHash;
	@DatabaseField
	public String SystemDate;
	/**
	 * 城市
	 */
	@DatabaseField
	public String City;

	/**
	 * 备注
	 */
	@DatabaseField
	public String Remark;
	/**
	 * 电子邮箱
	 */
	@DatabaseField
	public String Email;

	public Date getSystemDate() {
		return DataTypeConvert.stringToDate(this.SystemDate);
	}

}
