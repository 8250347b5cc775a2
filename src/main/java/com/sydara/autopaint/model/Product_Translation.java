/*
 * ORMLite entity storing one TranslationText per row, tagged with a UniqueID and a LngId; its date
 * columns are strings exposed as Date via DataTypeConvert.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "Product_Translation")
public class Product_Translation extends BaseDaoEnabled<Product_Translation, Integer> {

    /**
     * Row key set by the caller; the UniqueID and LngId pair has no declared unique constraint.
     */
    @DatabaseField(id = true)
    public int TranslationId;

    @DatabaseField
    public String UniqueID;

    @DatabaseField
    public int LngId;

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
