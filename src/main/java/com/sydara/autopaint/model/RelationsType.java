/*
 * ORMLite entity for RelationsType rows, each a name and a code under a caller-assigned integer
 * key, with date columns stored as strings and read or written as Date via DataTypeConvert.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "RelationsType")
public class RelationsType extends BaseDaoEnabled<RelationsType, Integer> {


    @DatabaseField(id = true)
    public int RelationsTypeId;

    @DatabaseField
    public String RelationsTypeName;

    @DatabaseField
    public String RelationsTypeCode;

    /**
     * Private text column; setting a Date through setCreateDate overwrites it with
     * DataTypeConvert's string form.
     */
    @DatabaseField
    private String CreatedDate;

    @DatabaseField
    private String SystemDate;

    public Date getCreateDate() {
        return DataTypeConvert.stringToDate(CreatedDate);
    }

    public void setCreateDate(Date _Date) {
        CreatedDate = DataTypeConvert.dateToString(_Date);
    }

    public void setSystemDate(Date _Date) {
        SystemDate = DataTypeConvert.dateToString(_Date);
    }

    public Date getSystemDate() {
        return DataTypeConvert.stringToDate(SystemDate);
    }
}
