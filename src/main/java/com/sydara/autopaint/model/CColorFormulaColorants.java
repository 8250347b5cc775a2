/*
 * ORMLite entity for the ColorFormulaColorants table: each row places one colorant (ColorantsId)
 * with a unit into a color formula (ColorFormulaId), at a sequence position and a layer number,
 * with its weight percent kept as text. Dates are stored as strings and converted through
 * DataTypeConvert on each accessor call.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "ColorFormulaColorants")
public class CColorFormulaColorants extends BaseDaoEnabled<CColorFormulaColorants, Integer> {
    /**
     * Primary key supplied by the caller rather than generated, so it must be unique before
     * create.
     */
    @DatabaseField(id = true)
    public int ColorFormulaColorantsId;

    @DatabaseField
    public int ColorFormulaId;

    @DatabaseField
    public int ColorantsId;

    @DatabaseField
    public int UnitId;

    @DatabaseField
    public int ColorantSequence;

    @DatabaseField
    public String ChangedHash;

    /**
     * Stored as text, so arithmetic needs parsing first, and sorting by this column in SQLite
     * compares characters, not numbers.
     */
    @DatabaseField
    public String WeightPercent;

    @DatabaseField
    public int LayerNumber;


    @DatabaseField
    private String CreatedDate;

    @DatabaseField
    private String SystemDate;

    public Date getCreateDate() {
        return DataTypeConvert.stringToDate(CreatedDate);
    }

    public void setCreateDate(Date createDate) {
        CreatedDate = DataTypeConvert.dateToString(createDate);
    }

    public void setSystemDate(Date createDate) {
        SystemDate = DataTypeConvert.dateToString(createDate);
    }

    public Date getSystemDate() {
        return DataTypeConvert.stringToDate(SystemDate);
    }
}
