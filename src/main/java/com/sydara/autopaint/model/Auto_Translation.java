/*
 * ORMLite entity for the Auto_Translation table, where each row ties a language id and a UniqueID
 * to a translated text. Both dates are stored as strings and converted to and from Date by
 * DataTypeConvert on every accessor call. As a result each getter builds a fresh Date and nothing
 * is cached.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "Auto_Translation")
public class Auto_Translation  extends BaseDaoEnabled<Auto_Translation,Integer> {
	@DatabaseField
	public int LngId;
	
	@DatabaseField
	public String UniqueID;
	
	@DatabaseField
	public String TranslationText;
	
	/**
	 * TranslationId is the primary key but is not generated by the database, so it must be set
	 * before create and must not repeat.
	 */
	@DatabaseField(id = true)
	public int TranslationId;
	
	@DatabaseField
	private String CreatedDate;
	
	@DatabaseField
	private String SystemDate;
	
	public Date getCreateDate(){
		return DataTypeConvert.stringToDate(CreatedDate);		
	}
	public void setCreateDate(Date createDate){	
		CreatedDate=DataTypeConvert.dateToString(createDate);
	}
	
	public void setSystemDate(Date createDate){
		SystemDate=DataTypeConvert.dateToString(createDate);
	}
	
	public Date getSystemDate(){
		return DataTypeConvert.stringToDate(SystemDate);	
	}
}
