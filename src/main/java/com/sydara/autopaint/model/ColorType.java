/*
 * Maps one row of the ColorType table through ORMLite: a caller-assigned ColorTypeId, a
 * ColorTypeName and a UniqueID string. The created and system dates are private text columns that
 * callers reach only through Date accessors, which convert with DataTypeConvert on every read or
 * write.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "ColorType")
public class ColorType extends BaseDaoEnabled<ColorType, Integer> {
    @DatabaseField(id=true)
    public int ColorTypeId;
    @DatabaseField
    private String CreatedDate;
    @DatabaseField
    public String ColorTypeName;
    @DatabaseField
    private String SystemDate;
    @DatabaseField
    public String UniqueID;

    public Date getCreateDate(){
        return DataTypeConvert.stringToDate(CreatedDate);
    }

    public void setCreateDate(Date createDate){
        CreatedDate=DataTypeConvert.dateToString(createDate);
    }
    public void setSystemDate(Date systemDate){
        SystemDate=DataTypeConvert.dateToString(systemDate);
    }
    public Date getSystemDate(){
        return DataTypeConvert.stringToDate(SystemDate);
    }
}
