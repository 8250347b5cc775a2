/*
 * ORMLite join entity: each row stores a LayDescribeId, a ColorFormulaId and a LayNumber, plus
 * string-stored dates converted by DataTypeConvert in the accessors.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "LayDescribe_ColorFormula")
public class LayDescribe_ColorFormula extends BaseDaoEnabled<LayDescribe_ColorFormula, Integer> {

    /**
     * The row's own key, separate from the two ids it links; id = true means the caller assigns it
     * and ORMLite does not generate it.
     */
    @DatabaseField(id = true)
    public int Id;

    @DatabaseField
    public int LayDescribeId;

    @DatabaseField
    public int LayNumber;

    @DatabaseField
    public int ColorFormulaId;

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
