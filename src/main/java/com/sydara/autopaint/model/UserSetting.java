/*
 * ORMLite entity for the UserSetting table, holding one named item and its text value for a user.
 * Extending BaseDaoEnabled lets an instance create, update or refresh itself once a DAO is
 * attached to it. Both dates are kept as strings in their columns and are turned into Date objects
 * through DataTypeConvert each time an accessor runs.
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
@DatabaseTable(tableName = "UserSetting")
public class UserSetting extends BaseDaoEnabled<UserSetting, Integer> {
    /**
     * ORMLite builds objects from rows through this no-argument constructor, so it must stay.
     */
    public UserSetting() {

    }

    /**
     * 用户参数设置表Id
     */
    @DatabaseField(id = true)
    private int UserSettingId;

    /**
     * 用户ID
     */
    @DatabaseField
    private int UserId;

    /**
     * 项目
     */
    @DatabaseField
    private String Item;

    /**
     * 项目值
     */
    @DatabaseField
    private String ItemValue;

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
     * 用户参数设置表Id
     */
    public int getUserSettingId() {
        return UserSettingId;
    }

    public void setUserSettingId(int value) {
        UserSettingId = value;
    }

    /**
     * 用户ID
     */
    public int getUserId() {
        return UserId;
    }

    public void setUserId(int value) {
        UserId = value;
    }

    /**
     * 项目
     */
    public String getItem() {
        return Item;
    }

    public void setItem(String value) {
        Item = value;
    }

    /**
     * 项目值
     */
    public String getItemValue() {
        return ItemValue;
    }

    public void setItemValue(String value) {
        ItemValue = value;
    }

    /**
     * 创建日期
     */
    public Date getCreateDate() {
        // Parsed on each call, so a change to the stored string shows up at once.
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
