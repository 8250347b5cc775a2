/*
 * Plain holder with no ORMLite annotations, so it is filled field by field rather than mapped to a
 * table. It carries the ColorantPrice values plus the text names BrandName, ColorantName and
 * UnitName, and it keeps the same string-backed dates that its accessors convert through
 * DataTypeConvert.
 */
package com.sydara.autopaint.model;

import java.util.Date;

/*自定义查询类*/
public class ColorantPriceInfo {

    public int ColorantPriceId;
    public String BrandCode;
    public String BrandName;
    public String ColorantCode;
    public String ColorantName;
    public String ColorantUniqueID;
    public String ChangedHash;
    public String CanName;
    public Double CanSize;

    public int UserId;
    public int ShopId;
    public int UnitId;
    public String UnitName;
    public Double ColorantPrice;
    public Double ColorantPriceRate;
    public Double ColorantSellingPrice;

    /**
     * These dates are private and unannotated, so they are set only through setCreateDate and
     * setSystemDate.
     */
    private String CreatedDate;
    private String SystemDate;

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
