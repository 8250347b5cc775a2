/*
 * Maps one row of the ColorDescribe table through ORMLite: a caller-assigned ColorDescribeId, the
 * Describe text and a UniqueID string. CreatedDate and SystemDate are private text columns,
 * reachable only through Date accessors that convert with DataTypeConvert on each read or write.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "ColorDescribe")
public class ColorDescribe extends BaseDaoEnabled<ColorDescribe, Integer> {
    @DatabaseField(id=true)
    public int ColorDescribeId;
    @DatabaseField
    private String CreatedDate;
    @DatabaseField
    public String Describe;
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
