/*
 * ORMLite entity for the POWERGROUP table; ORMLite persists the private fields by reflection, and
 * the getters and setters copy values as they are.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "POWERGROUP")
public class POWERGROUP extends BaseDaoEnabled<POWERGROUP, Integer>  {

    /**
     * Caller-assigned primary key; ORMLite does not generate it because only id = true is set.
     */
    @DatabaseField(id = true)
    private int POWERGROUPID;
    @DatabaseField
    private String GROUPNAME;
    /**
     * Integer level, zero when never set.
     */
    @DatabaseField
    private int GROUPLEVEL;
    @DatabaseField
    private String REMARK;


    public int getPOWERGROUPID() {
        return POWERGROUPID;
    }
    public void setPOWERGROUPID(int pOWERGROUPID) {
        POWERGROUPID = pOWERGROUPID;
    }
    public String getGROUPNAME() {
        return GROUPNAME;
    }
    public void setGROUPNAME(String gROUPNAME) {
        GROUPNAME = gROUPNAME;
    }
    public int getGROUPLEVEL() {
        return GROUPLEVEL;
    }
    public void setGROUPLEVEL(int gROUPLEVEL) {
        GROUPLEVEL = gROUPLEVEL;
    }
    public String getREMARK() {
        return REMARK;
    }
    public void setREMARK(String rEMARK) {
        REMARK = rEMARK;
    }
}
