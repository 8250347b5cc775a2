/*
 * ORMLite entity for LayDescribe rows, holding Describe text under an integer id plus a UniqueID
 * string; LayDescribe_Translation rows carry UniqueID and LngId columns for per-language text.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "LayDescribe")
public class LayDescribe extends BaseDaoEnabled<LayDescribe, Integer> {

    @DatabaseField(id = true)
    public int LayDescribeId;

    @DatabaseField
    public String UniqueID;

    @DatabaseField
    public String Describe;

    /**
     * Stored as text; the Date accessors below convert in both directions through DataTypeConvert.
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
