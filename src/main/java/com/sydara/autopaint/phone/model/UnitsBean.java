/*
 * Holds one unit entry, an int id, a name, a ratio, a type and a precision, each stored and
 * returned unchanged through its getter and setter.
 */
package com.sydara.autopaint.phone.model;

/**
 * 调色比例模型
 */
public class UnitsBean {

    private int UNITID;
    private String UNITNAME;
    /**
     * A double, so fractional ratios are kept; it reads 0.0 when unset, so a caller that divides
     * by it must guard against that case.
     */
    private double UNITRATIO;//比例
    private int UNITTYPE;
    /**
     * An int, so the precision is a whole number; it reads 0 when unset.
     */
    private int UNITPRECISION;

    public int getUNITID() {
        return UNITID;
    }

    public void setUNITID(int UNITID) {
        this.UNITID = UNITID;
    }

    public String getUNITNAME() {
        return UNITNAME;
    }

    public void setUNITNAME(String UNITNAME) {
        this.UNITNAME = UNITNAME;
    }

    public int getUNITPRECISION() {
        return UNITPRECISION;
    }

    public void setUNITPRECISION(int UNITPRECISION) {
        this.UNITPRECISION = UNITPRECISION;
    }

    public double getUNITRATIO() {
        return UNITRATIO;
    }

    public void setUNITRATIO(double UNITRATIO) {
        this.UNITRATIO = UNITRATIO;
    }

    public int getUNITTYPE() {
        return UNITTYPE;
    }

    public void setUNITTYPE(int UNITTYPE) {
        this.UNITTYPE = UNITTYPE;
    }
}
