/*
 * ORMLite entity for the Languages table; both date columns are stored as strings and exposed as
 * Date through DataTypeConvert in the accessors.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "Languages")
public class Languages extends BaseDaoEnabled<Languages, Integer> {
    public Languages() {
    }

    /**
     * The flag is id = true without generatedId, so the caller must set a unique LngId before the
     * row is created.
     */
    @DatabaseField(id = true)
    public int LngId;

    @DatabaseField
    public String ShortName;

    @DatabaseField
    public String LngName;

    @DatabaseField
    public String Culture;

    @DatabaseField
    public int State;

    /**
     * Private, so only getCreateDate and setCreateDate, whose names drop the d, can reach it.
     */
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
