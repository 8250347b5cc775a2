package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One row of the standard formula database; dates are stored as text (see DataTypeConvert).
 */
@DatabaseTable(tableName = "ColorGroup_Color")
public class ColorGroup_Color extends BaseDaoEnabled<ColorGroup_Color, Integer> {
    @DatabaseField(id = true)
    public int ColorGroupColorId;
    @DatabaseField
    public int ColorGroupId;
    @DatabaseField
    public int InnerColorId;
    @DatabaseField
    public String CreatedDate;
    @DatabaseField
    public String SystemDate;
}
