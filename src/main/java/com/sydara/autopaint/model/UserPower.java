/*
 * Maps one row of the MANAGERPOWERS table, pairing a user ID with a power ID; the column-name
 * constants let query code name the same columns that the annotations bind.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 表示被展示和操作可视化对象的属性类
 * 
 */

@DatabaseTable(tableName = "MANAGERPOWERS")
public class UserPower {

    public UserPower() {
    }

    /**
     * 表列定义
     */

    public static final String COLUMN_USERID = "USERID";
    public static final String COLUMN_POWERID = "POWERID";

    /**
     * 用户ID
     */
    @DatabaseField(columnName = COLUMN_USERID)
    public int UserId;

    /**
     * 权限ID
     */
    @DatabaseField(columnName = COLUMN_POWERID)
    public int PowerId;

}
