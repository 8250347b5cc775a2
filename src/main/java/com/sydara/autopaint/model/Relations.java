package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One row of the standard formula database; dates are stored as text (see DataTypeConvert).
 */
@DatabaseTable(tableName = "Relations")
public class Relations extends BaseDaoEnabled<Relations, Integer> {
    @DatabaseField(id = true)
    public int RelationsId;
    @DatabaseField
    public String UniqueID;
    @DatabaseField
    public String RelationsName;
    @DatabaseField
    public int RelationsTypeId;
    @DatabaseField
    public String CreatedDate;
    @DatabaseField
    public String SystemDate;
}
