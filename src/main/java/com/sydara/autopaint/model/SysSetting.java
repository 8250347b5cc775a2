/*
 * ORMLite key-value entity in which each row pairs an Item name with an ItemValue string, plus
 * created and system dates. All fields are private and reached only through accessors. The two
 * dates are stored as strings and converted by DataTypeConvert.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "SysSetting")
public class SysSetting extends BaseDaoEnabled<SysSetting, Integer> {

	/**
	 * Not generated by the database, so a caller sets SysSettingId before create; left unset it is
	 * 0, and a second such row would collide on that key.
	 */
	@DatabaseField(id = true)
	private int SysSettingId;

	@DatabaseField
	private String Item;

	/**
	 * Any typed setting is held here as text; this class does no conversion on it.
	 */
	@DatabaseField
	private String ItemValue;

	@DatabaseField
	private String CreatedDate;

	@DatabaseField
	private String SystemDate;

	public int getSysSettingId() {
		return SysSettingId;
	}

	public void setSysSettingId(int sysSettingId) {
		SysSettingId = sysSettingId;
	}

	public String getItem() {
		return Item;
	}

	public void setItem(String item) {
		Item = item;
	}

	public String getItemValue() {
		return ItemValue;
	}

	public void setItemValue(String itemValue) {
		ItemValue = itemValue;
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
