/*
 * ORMLite entity for Product rows, keyed by a caller-assigned ProductId and also carrying a
 * UniqueID string, a column name that Product_Translation rows share. Dates are kept as strings
 * and converted through DataTypeConvert in the accessors.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "Product")
public class Product extends BaseDaoEnabled<Product, Integer> {

    /**
     * Reads the public UniqueID field, so this method and direct field access always see the same
     * value.
     */
    public String getUniqueID() {
        return UniqueID;
    }

    public void setUniqueID(String uniqueID) {
        UniqueID = uniqueID;
    }

    public Product() {
    }

    @DatabaseField(id = true)
    public int ProductId;

    @DatabaseField
    public String ProductCode;

    @DatabaseField
    public String ProductName;


    @DatabaseField
    public String UniqueID;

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
