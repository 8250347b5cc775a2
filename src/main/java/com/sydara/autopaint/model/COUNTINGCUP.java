/*
 * Maps one row of the COUNTINGCUP table through ORMLite, with every field a public column and
 * COUNTINGCUPID as the caller-assigned key; AMOUNT is stored as text rather than as a number.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "COUNTINGCUP")
public class COUNTINGCUP extends BaseDaoEnabled<COUNTINGCUP, Integer> {
    @DatabaseField(id=true)
    public int COUNTINGCUPID;
    @DatabaseField
    public String COUNTINGCUPNAME;
    @DatabaseField
    public String AMOUNT;
    @DatabaseField
    public String REMARK;
    @DatabaseField
    public int UNITID;
}
