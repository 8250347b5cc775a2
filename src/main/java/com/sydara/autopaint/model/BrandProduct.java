/*
 * ORMLite entity for the BrandProduct table, whose rows link a BrandId to a ProductId under their
 * own caller-supplied BrandProductId, allowing many-to-many pairs.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "BrandProduct")
public class BrandProduct extends BaseDaoEnabled<BrandProduct,Integer> {
	@DatabaseField(id = true)
	public int BrandProductId;
	@DatabaseField
	public int BrandId;
	@DatabaseField
	public int ProductId;

}
