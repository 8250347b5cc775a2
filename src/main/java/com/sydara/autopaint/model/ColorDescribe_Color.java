/*
 * Maps one row of ColorDescribe_Color, which holds a ColorDescribeId and an InnerColorId as plain
 * int columns with no ORMLite foreign mapping, under its own caller-assigned ColorDescribeColorId.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "ColorDescribe_Color")
public class ColorDescribe_Color extends BaseDaoEnabled<ColorDescribe_Color, Integer> {
    @DatabaseField(id=true)
    public int ColorDescribeColorId;
    @DatabaseField
    public int ColorDescribeId;
    @DatabaseField
    public int InnerColorId;
}
