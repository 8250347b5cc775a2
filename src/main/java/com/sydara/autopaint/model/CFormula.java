/*
 * ORMLite entity for the Formula table, holding a formula version string and version date for a
 * product id, a ChangedHash, and created and system dates, under a caller-supplied FormulaId.
 * Every date is persisted as a string.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.text.SimpleDateFormat;
import java.util.Date;

@DatabaseTable(tableName = "Formula")
public class CFormula extends BaseDaoEnabled<CFormula, Integer> {
    @DatabaseField(id = true)
    public int FormulaId;

    @DatabaseField
    public String FormulaVersion;

    @DatabaseField
    public int ProductId;

    @DatabaseField
    public String ChangedHash;

    /**
     * Public, so it can be written directly and bypass the day-only format that
     * setFormulaVersionDate applies.
     */
    @DatabaseField
    public String FormulaVersionDate;

    /**
     * Reads back through DataTypeConvert.stringToDate, not through the yyyy-MM-dd pattern the
     * setter writes with.
     */
    public Date getFormulaVersionDate() {
        return DataTypeConvert.stringToDate(FormulaVersionDate);
    }

    /**
     * Writes only year, month and day, using the device's default locale and time zone, so the
     * time of day is dropped and the stored day is the local calendar day. A null argument throws
     * from SimpleDateFormat.format.
     */
    public void setFormulaVersionDate(Date createDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        FormulaVersionDate = sdf.format(createDate);
    }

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
