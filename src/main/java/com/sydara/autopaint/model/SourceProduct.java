/*
 * ORMLite join row for table SourceProduct, linking a SourceId to a ProductId.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "SourceProduct")
public class SourceProduct extends BaseDaoEnabled<SourceProduct, Integer> {

	/**
	 * Caller-assigned primary key, since id = true does not generate values; left unset it is 0.
	 */
	@DatabaseField(id = true)
	public int SourceProductId;

	// 油漆配方品牌Id
	@DatabaseField
	public int SourceId;

	// 产品Id
	@DatabaseField
	public int ProductId;

}
