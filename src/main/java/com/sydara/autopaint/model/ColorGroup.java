package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One row of the standard formula database; dates are stored as text (see DataTypeConvert).
 */
@DatabaseTable(tableName = "ColorGroup")
public class ColorGroup extends BaseDaoEnabled<ColorGroup, Integer> {
    @DatabaseField(id = true)
    public int ColorGroupId;
    @DatabaseField
    public String UniqueID;
    @DatabaseField
    public String ColorGroupName;
    @DatabaseField
    public String CreatedDate;
    @DatabaseField
    public String SystemDate;
    @DatabaseField
    public int ShopId;
    @DatabaseField
    public int UserId;
}
