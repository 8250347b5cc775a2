/*
 * Maps one row of the MANAGERGROUPS table, pairing a user ID with a group ID; the RoleId field is
 * stored in the GROUPID column, as the constant records.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 表示被展示和操作可视化对象的属性类
 * 
 */

@DatabaseTable(tableName = "MANAGERGROUPS")
public class UserRole {

    public UserRole() {
    }

    /**
     * 表列定义
     */
    public static final String COLUMN_USERID = "USERID";
    public static final String COLUMN_GROUPID = "GROUPID";

    /**
     * 用户ID
     */
    @DatabaseField(columnName = COLUMN_USERID)
    public int UserId;

    /**
     * 角色(组)ID
     */
    @DatabaseField(columnName = COLUMN_GROUPID)
    public int RoleId;
}
