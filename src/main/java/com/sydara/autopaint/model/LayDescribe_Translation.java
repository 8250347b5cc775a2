/*
 * ORMLite entity holding TranslationText for one UniqueID in one language given by LngId; dates
 * are stored as strings and read or written as Date via DataTypeConvert.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "LayDescribe_Translation")
public class LayDescribe_Translation extends BaseDaoEnabled<LayDescribe_Translation, Integer> {

    /**
     * Caller-assigned key (id = true, not generated); no unique constraint is declared on the
     * UniqueID and LngId pair.
     */
    @DatabaseField(id = true)
    public int TranslationId;

    @DatabaseField
    public int LngId;

    @DatabaseField
    public String UniqueID;

    @DatabaseField
    public String TranslationText;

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
