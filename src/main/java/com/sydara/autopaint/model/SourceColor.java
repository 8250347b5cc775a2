/*
 * ORMLite join row for table SourceColor, linking a SourceId to a ColorId.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "SourceColor")
public class SourceColor extends BaseDaoEnabled<SourceColor, Integer> {

	/**
	 * Caller-assigned primary key, since id = true does not generate values; left unset it is 0.
	 */
	@DatabaseField(id = true)
	public int SourceColorId;

	// 品牌标识id
	@DatabaseField
	public int SourceId;

	// 色卡id
	@DatabaseField
	public int ColorId;

}
