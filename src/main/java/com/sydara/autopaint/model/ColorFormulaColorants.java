/*
 * Maps rows of the ORMLite table ColorFormulaColorants to objects, one annotated public field per
 * column named after it; BaseDaoEnabled lets a row update or refresh itself once its DAO is set.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One row of the standard formula database; dates are stored as text (see DataTypeConvert).
 */
@DatabaseTable(tableName = "ColorFormulaColorants")
public class ColorFormulaColorants extends BaseDaoEnabled<ColorFormulaColorants, Integer> {
    /**
     * id = true makes this the primary key, and the caller supplies it because the database does
     * not generate it.
     */
    @DatabaseField(id = true)
    public int ColorFormulaColorantsId;
    @DatabaseField
    public int ColorFormulaId;
    @DatabaseField
    public int LayerNumber;
    @DatabaseField
    public int ColorantsId;
    @DatabaseField
    public int ColorantSequence;
    @DatabaseField
    public String WeightPercent;
    @DatabaseField
    public int UnitId;
    @DatabaseField
    public String ChangedHash;
    @DatabaseField
    public String CreatedDate;
    @DatabaseField
    public String SystemDate;
}
