/*
 * ORMLite entity for QRCode rows: an integer key, a UniqueID and the Code text, with string-stored
 * dates read and written as Date through DataTypeConvert.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "QRCode")
public class QRCode extends BaseDaoEnabled<QRCode, Integer> {


    /**
     * Caller-supplied key (id = true, not generated); QRCode_Color has a column of the same name.
     */
    @DatabaseField(id = true)
    public int QRCodeId;

    @DatabaseField
    public String UniqueID;

    @DatabaseField
    public String Code;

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
