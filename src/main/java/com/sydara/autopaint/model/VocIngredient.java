/*
 * ORMLite entity for the VocIngredient table, recording for one colorant its VOC weight and its
 * water and solvent shares by volume and by weight, tagged with shop and user IDs. The measures
 * are boxed Double fields, so an unset value reads as null rather than 0, unlike the int IDs.
 * Dates are stored as strings and converted through DataTypeConvert.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * 表示被展示和操作可视化对象的属性类
 * 
 */
@DatabaseTable(tableName = "VocIngredient")
public class VocIngredient extends BaseDaoEnabled<VocIngredient, Integer> {
    /**
     * ORMLite needs this no-argument constructor; VocIngredientId is a plain id, not generated, so
     * the caller supplies it.
     */
    public VocIngredient() {

    }

    /**
     * VOC 表Id
     */
    @DatabaseField(id = true)
    public int VocIngredientId;

    /**
     * 成分 ColorantUniqueID，同一成分具有唯一性
     */
    @DatabaseField
    public String ColorantUniqueID;

    /**
     * 成分号
     */
    @DatabaseField
    public String ColorantCode;

    /**
     * VOC 重量
     */
    @DatabaseField
    public Double VocWeight;

    /**
     * 水占整体体积
     */
    @DatabaseField
    public Double VolumeWater;

    /**
     * 溶剂占整体体积
     */
    @DatabaseField
    public Double VolumeSolvent;

    /**
     * 溶剂重量比例
     */
    @DatabaseField
    public Double WeightSolvent;

    /**
     * 水重量比例
     */
    @DatabaseField
    public Double WeightWater;

    /**
     * 主机构Id
     */
    @DatabaseField
    public int ShopId;

    /**
     * 用户Id
     */
    @DatabaseField
    public int UserId;

    /**
     * 创建日期
     */
    @DatabaseField
    private String CreatedDate;

    /**
     * 更新当前系统日期
     */
    @DatabaseField
    private String SystemDate;

    /**
     * 创建日期
     */
    public Date getCreateDate() {
        // Converts on every call; no parsed Date is kept.
        return DataTypeConvert.stringToDate(CreatedDate);
    }

    public void setCreateDate(Date value) {
        CreatedDate = DataTypeConvert.dateToString(value);
    }

    /**
     * 更新当前系统日期
     */
    public void setSystemDate(Date value) {
        SystemDate = DataTypeConvert.dateToString(value);
    }

    public Date getSystemDate() {
        return DataTypeConvert.stringToDate(SystemDate);
    }

}
