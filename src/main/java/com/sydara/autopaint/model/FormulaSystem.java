/*
 * Maps one row of the FORMULASYSTEM table through ORMLite: id, name, version and creation time.
 * The fields are private, so callers use the accessors, and the time column is a string converted
 * to and from Date through DataTypeConvert.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * 配方系统表
 *
 */
@DatabaseTable(tableName = "FORMULASYSTEM")
public class FormulaSystem extends  BaseDaoEnabled<FormulaSystem, Integer>{

    /**
     * Primary key set by the caller, since id = true does not generate values.
     */
    @DatabaseField(id = true)
    private int FORMULASYSTEMID;

    @DatabaseField
    private String FORMULASYSTEMNAME;

    @DatabaseField
    private String FORMULASYSTEMVERSION;

    @DatabaseField
    private String CREATEDTIME;

    public int getFORMULASYSTEMID() {
        return FORMULASYSTEMID;
    }

    public void setFORMULASYSTEMID(int FORMULASYSTEMID) {
        this.FORMULASYSTEMID = FORMULASYSTEMID;
    }

    public String getFORMULASYSTEMNAME() {
        return FORMULASYSTEMNAME;
    }

    public void setFORMULASYSTEMNAME(String FORMULASYSTEMNAME) {
        this.FORMULASYSTEMNAME = FORMULASYSTEMNAME;
    }

    public String getFORMULASYSTEMVERSION() {
        return FORMULASYSTEMVERSION;
    }

    public void setFORMULASYSTEMVERSION(String FORMULASYSTEMVERSION) {
        this.FORMULASYSTEMVERSION = FORMULASYSTEMVERSION;
    }

    /**
     * The getter is named getCREATEDTIME, while its setter is setCreateDate; both read and write
     * the one CREATEDTIME column.
     */
    public Date getCREATEDTIME() {
        return DataTypeConvert.stringToDate(this.CREATEDTIME);
    }

    public void setCreateDate(Date date)
    {
        this.CREATEDTIME = DataTypeConvert.dateToString(date);
    }

}
