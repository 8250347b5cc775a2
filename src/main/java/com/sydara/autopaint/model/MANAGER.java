/*
 * ORMLite entity for the MANAGER table, with private columns reached through plain getters and
 * setters that do no checks or conversion. Column names default to the uppercase field names.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "MANAGER")
public class MANAGER extends BaseDaoEnabled<MANAGER, Integer> {

    /**
     * Primary key assigned by the caller (id = true, not generated).
     */
    @DatabaseField(id = true)
    private int MANAGERID;
    @DatabaseField
    private String MANAGERNAME;
    /**
     * Stored exactly as the setter receives it.
     */
    @DatabaseField
    private String PASSWORD;
    /**
     * Plain int, so an unset status reads as zero.
     */
    @DatabaseField
    private int MANAGERSTATUS;
    @DatabaseField
    private String REMARK;


    public int getMANAGERID() {
        return MANAGERID;
    }
    public void setMANAGERID(int mANAGERID) {
        MANAGERID = mANAGERID;
    }
    public String getMANAGERNAME() {
        return MANAGERNAME;
    }
    public void setMANAGERNAME(String mANAGERNAME) {
        MANAGERNAME = mANAGERNAME;
    }
    public String getPASSWORD() {
        return PASSWORD;
    }
    public void setPASSWORD(String pASSWORD) {
        PASSWORD = pASSWORD;
    }
    public int getMANAGERSTATUS() {
        return MANAGERSTATUS;
    }
    public void setMANAGERSTATUS(int mANAGERSTATUS) {
        MANAGERSTATUS = mANAGERSTATUS;
    }
    public String getREMARK() {
        return REMARK;
    }
    public void setREMARK(String rEMARK) {
        REMARK = rEMARK;
    }
}
