/*
 * Maps one row of the InnerColor table through ORMLite, keyed by InnerColorId, which the caller
 * must assign because the database does not generate it. The four date columns are private strings
 * that callers read and write only as Date, through paired accessors that convert with
 * DataTypeConvert. Extending BaseDaoEnabled lets an instance create, update or refresh itself once
 * a DAO has been attached to it.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "InnerColor")
public class CInnerColor extends BaseDaoEnabled<CInnerColor, Integer> {
    @DatabaseField(id=true)
    public int InnerColorId;
    @DatabaseField
    private String CreatedDate;
    @DatabaseField
    public String RGB;
    @DatabaseField
    private String SystemDate;
    @DatabaseField
    public int UserId;
    @DatabaseField
    public int ShopId;
    @DatabaseField
    public int CustomerId;
    @DatabaseField
    public int ColorTypeId;
    @DatabaseField
    public String ColorCode;
    @DatabaseField
    public String UniqueID;
    @DatabaseField
    public String ChangedHash;
    @DatabaseField
    public int State;
    @DatabaseField
    public int RelationId;
    @DatabaseField
    private String YearFirstUsed;
    @DatabaseField
    private String YearLastUsed;

    /**
     * The accessor pair is named CreateDate but the stored column stays CreatedDate, so queries
     * must use CreatedDate.
     */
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

    public Date getYearFirstUsed(){
        // A missing value returns null before DataTypeConvert is reached, and getYearLastUsed does
        // the same; the created and system date getters have no such guard.
        if(YearFirstUsed==null) return null;
        return DataTypeConvert.stringToDate(YearFirstUsed);
    }

    public void setYearFirstUsed(Date YearFirstUsed){
        this.YearFirstUsed=DataTypeConvert.dateToString(YearFirstUsed);
    }

    public void setYearLastUsed(Date YearLastUsed){
        this.YearLastUsed=DataTypeConvert.dateToString(YearLastUsed);
    }
    public Date getYearLastUsed(){
        if(YearLastUsed==null) return null;
        return DataTypeConvert.stringToDate(YearLastUsed);
    }
}
