/*
 * Maps rows of the ORMLite table InnerColor to objects, one annotated public field per column
 * named after it; BaseDaoEnabled lets a loaded row update or refresh itself through its DAO.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One row of the standard formula database; dates are stored as text (see DataTypeConvert).
 */
@DatabaseTable(tableName = "InnerColor")
public class InnerColor extends BaseDaoEnabled<InnerColor, Integer> {
    /**
     * Primary key set by the caller (id = true, not generated), so two rows with the same value
     * clash on insert.
     */
    @DatabaseField(id = true)
    public int InnerColorId;
    @DatabaseField
    public String UniqueID;
    @DatabaseField
    public String ColorCode;
    @DatabaseField
    public String RGB;
    @DatabaseField
    public String YearFirstUsed;
    @DatabaseField
    public String YearLastUsed;
    @DatabaseField
    public int ColorTypeId;
    @DatabaseField
    public int CustomerId;
    @DatabaseField
    public int RelationId;
    @DatabaseField
    public int State;
    @DatabaseField
    public int ShopId;
    @DatabaseField
    public int UserId;
    @DatabaseField
    public String ChangedHash;
    @DatabaseField
    public String CreatedDate;
    @DatabaseField
    public String SystemDate;
}
