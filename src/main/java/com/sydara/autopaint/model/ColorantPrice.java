/*
 * Maps one row of the ColorantPrice table through ORMLite. The row is tied to a colorant and brand
 * by the code strings BrandCode, ColorantCode and ColorantUniqueID rather than by int ids, and it
 * is scoped by UserId, ShopId and UnitId. Because it implements Serializable, an instance can be
 * passed whole as a serialized object. Dates are private text columns converted by
 * DataTypeConvert.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

@DatabaseTable(tableName = "ColorantPrice")
public class ColorantPrice extends BaseDaoEnabled<ColorantPrice, Integer> implements Serializable{
    @DatabaseField(id=true)
    public int ColorantPriceId;
    @DatabaseField
    public String ChangedHash;
    @DatabaseField
    private String CreatedDate;
    @DatabaseField
    public int UserId;
    @DatabaseField
    public int ShopId;
    @DatabaseField
    public int UnitId;
    /**
     * The rate, size and price fields are boxed Double, so they can hold null, unlike the int ids,
     * which default to 0.
     */
    @DatabaseField
    public Double ColorantPriceRate;
    @DatabaseField
    public String BrandCode;
    @DatabaseField
    public String ColorantCode;
    @DatabaseField
    public String ColorantUniqueID;
    @DatabaseField
    public String CanName;//商品名称
    @DatabaseField
    public Double CanSize;//容量
    @DatabaseField
    public Double ColorantPrice;//成本价
    @DatabaseField
    public Double ColorantSellingPrice;//售价
    @DatabaseField
    private String SystemDate;


    public String UnitName;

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
