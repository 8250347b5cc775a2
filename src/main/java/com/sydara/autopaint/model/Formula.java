package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One row of the standard formula database; dates are stored as text (see DataTypeConvert).
 */
@DatabaseTable(tableName = "Formula")
public class Formula extends BaseDaoEnabled<Formula, Integer> {
    @DatabaseField(id = true)
    public int FormulaId;
    @DatabaseField
    public int ProductId;
    @DatabaseField
    public String FormulaVersion;
    @DatabaseField
    public String FormulaVersionDate;
    @DatabaseField
    public String ChangedHash;
    @DatabaseField
    public String CreatedDate;
    @DatabaseField
    public String SystemDate;
}
