/*
 * Maps one row of ColorFormula, which pairs a FormulaId with an InnerColorId as plain int columns
 * under a caller-assigned ColorFormulaId. CreatedDate and SystemDate are kept as private strings
 * that the accessors convert to and from Date with DataTypeConvert, so callers never handle the
 * stored text.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "ColorFormula")
public class ColorFormula extends BaseDaoEnabled<ColorFormula, Integer> {
    @DatabaseField(id=true)
    public int ColorFormulaId;
    @DatabaseField
    private String CreatedDate;
    @DatabaseField
    public int FormulaId;
    @DatabaseField
    public int InnerColorId;
    @DatabaseField
    private String SystemDate;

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
