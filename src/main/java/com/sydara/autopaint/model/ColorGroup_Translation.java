/*
 * Maps one row of ColorGroup_Translation: a TranslationText for the language given by LngId, keyed
 * by a caller-assigned TranslationId, with no field that holds a colour group id. CreatedDate and
 * SystemDate are stored as text and converted to and from Date by DataTypeConvert inside the
 * accessors.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "ColorGroup_Translation")
public class ColorGroup_Translation extends BaseDaoEnabled<ColorGroup_Translation, Integer> {
    @DatabaseField(id=true)
    public int TranslationId;
    @DatabaseField
    private String CreatedDate;
    @DatabaseField
    public int LngId;
    @DatabaseField
    private String SystemDate;
    @DatabaseField
    public String TranslationText;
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
