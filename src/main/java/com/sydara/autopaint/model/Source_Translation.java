/*
 * ORMLite entity for Source_Translation rows holding a LngId, a UniqueID and TranslationText. The
 * two dates are stored as strings and exposed as java.util.Date through DataTypeConvert, so the
 * stored text takes whatever format that helper writes and reads.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "Source_Translation")
public class Source_Translation extends BaseDaoEnabled<Source_Translation, Integer> {

	@DatabaseField(id = true)
	public int TranslationId;

	@DatabaseField
	public int LngId;

	@DatabaseField
	public String UniqueID;

	@DatabaseField
	public String TranslationText;

	/**
	 * Private, so outside code reaches it only through getCreateDate and setCreateDate.
	 */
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
