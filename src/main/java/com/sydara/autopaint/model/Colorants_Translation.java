/*
 * Holds one translation row from the Colorants_Translation table, mapped by ORMLite. The two
 * timestamp columns are stored as strings and are only reached through accessors that convert to
 * and from Date via DataTypeConvert. Being BaseDaoEnabled, a row can save or refresh itself once a
 * DAO has been set on it.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "Colorants_Translation")
public class Colorants_Translation extends  BaseDaoEnabled<Colorants_Translation, Integer>{
	 /**
	  * Both date columns are private, so every read and write goes through the converting get/set
	  * pair below rather than raw string assignment.
	  */
	 @DatabaseField
	 private String CreatedDate;
	 @DatabaseField
	 private String SystemDate;

	public Date getCreateDate()
	{
		return DataTypeConvert.stringToDate(this.CreatedDate);
	}

	public void setCreateDate(Date date)
	{
		this.CreatedDate = DataTypeConvert.dateToString(date);
	}

	public void setSystemDate(Date date)
	{
		this.SystemDate = DataTypeConvert.dateToString(date);
	}

	public Date getSystemDate()
	{
		return DataTypeConvert.stringToDate(this.SystemDate);
	}

    @DatabaseField
	public int LngId;
    
    /**
     * TranslationId is the primary key and is not generated, so callers must set a unique value
     * before creating the row.
     */
    @DatabaseField(id = true)
	public int TranslationId;
    
    @DatabaseField
	public String TranslationText;
    
    @DatabaseField
	public String TranslationText1;
    
    @DatabaseField
    public String UniqueID;
}
