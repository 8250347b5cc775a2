package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * ORMLite join entity: each row pairs a QRCodeId with a ColorId under its own caller-assigned
 * QRCodeColorId key, with dates stored as text and converted by DataTypeConvert.
 */
@DatabaseTable(tableName = "QRCode_Color")
public class QRCode_Color extends BaseDaoEnabled<QRCode_Color, Integer> {

    @DatabaseField(id = true)
    public int QRCodeColorId;

    /**
     * Plain int with no foreign-key declaration, so ORMLite does not check that the QRCode row
     * exists.
     */
    @DatabaseField
    public int QRCodeId;

    @DatabaseField
    public int ColorId;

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
