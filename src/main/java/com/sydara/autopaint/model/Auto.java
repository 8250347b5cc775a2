/*
 * Maps to the Auto table through ORMLite, and each annotated public field is a column of the same
 * name. AutoId is the primary key, and the code supplies its value rather than the database
 * generating it.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One row of the standard formula database; dates are stored as text (see DataTypeConvert).
 */
@DatabaseTable(tableName = "Auto")
public class Auto extends BaseDaoEnabled<Auto, Integer> {
    @DatabaseField(id = true)
    public int AutoId;
    @DatabaseField
    public String UniqueID;
    @DatabaseField
    public int MasterId;
    @DatabaseField
    public String AutoName;
    @DatabaseField
    public int RelationId;
    @DatabaseField
    public String CreatedDate;
    @DatabaseField
    public String SystemDate;
    @DatabaseField
    public String YearFirstUsed;
    @DatabaseField
    public String YearLastUsed;
}
