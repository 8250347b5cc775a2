/*
 * Maps one row of the Colorants table through ORMLite under a caller-assigned ColorantId. BrandId
 * and ColorGroupId are plain int columns rather than ORMLite foreign objects. CreatedDate and
 * SystemDate are private strings that callers handle only as Date through accessors, which convert
 * with DataTypeConvert on every call.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "Colorants")
public class Colorants extends BaseDaoEnabled<Colorants, Integer> {
    @DatabaseField(id=true)
    public int ColorantId;
    @DatabaseField
    public String UniqueID;
    @DatabaseField
    private String CreatedDate;
    @DatabaseField
    private String SystemDate;
    @DatabaseField
    public int BrandId;//品牌编号
    @DatabaseField
    public String ColorantCode;//颜料编号
    @DatabaseField
    public String ColorantName;//颜料名称
    @DatabaseField
    public String RGB;//颜色值
    /**
     * Boxed Double, so a colorant with no recorded density holds null rather than 0.
     */
    @DatabaseField
    public Double ColorantDensity;//密度
    @DatabaseField
    public String ColorantFeatures;
    @DatabaseField
    public int ColorGroupId;//颜色分类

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
