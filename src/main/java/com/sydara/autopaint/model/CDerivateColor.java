/*
 * ORMLite entity for the DerivateColor table: each row records a parent color code as text with a
 * relation id and an inner color id, under a caller-supplied DerivateColorId. Created and system
 * dates are kept as strings and passed through DataTypeConvert on every get and set.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "DerivateColor")
public class CDerivateColor extends BaseDaoEnabled<CDerivateColor, Integer> {
    @DatabaseField(id = true)
    public int DerivateColorId;

    /**
     * A string code, whereas InnerColorId below is a numeric id, so matching the two columns needs
     * a conversion.
     */
    @DatabaseField
    public String InnerParentColorCode;

    @DatabaseField
    public int RelationsId;

    @DatabaseField
    public int InnerColorId;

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
