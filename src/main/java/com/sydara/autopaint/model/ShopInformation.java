/*
 * ORMLite entity for table ShopInformation, linking an InformationId to a ShopId, a UserId and an
 * integer Status.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "ShopInformation")
public class ShopInformation extends BaseDaoEnabled<ShopInformation, Integer> {

	/**
	 * The primary key is not generated, because the annotation uses id rather than generatedId, so
	 * a caller must assign it before creating the row.
	 */
	@DatabaseField(id = true)
	public int ShopInfomationId;

	@DatabaseField
	public int InformationId;

	@DatabaseField
	public int ShopId;

	@DatabaseField
	public int UserId;

	@DatabaseField
	public int Status;

}
