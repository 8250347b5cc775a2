/*
 * Maps one row of ColorFormulaRemark, which attaches FormulaRemarks text to a ColorFormulaId under
 * a caller-assigned ColorFormulaRemarkId. The created and system dates are private string columns,
 * and the Date accessors convert them with DataTypeConvert on every call, so the stored format is
 * fixed by that converter.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "ColorFormulaRemark")
public class ColorFormulaRemark extends BaseDaoEnabled<ColorFormulaRemark, Integer> {
    @DatabaseField(id=true)
    public int ColorFormulaRemarkId;
    @DatabaseField
    private String CreatedDate;
    @DatabaseField
    public int ColorFormulaId;
    @DatabaseField
    public String FormulaRemarks;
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
