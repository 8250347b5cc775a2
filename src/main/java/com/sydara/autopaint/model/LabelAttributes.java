/*
 * Serializable values for one label; dates, year and VOC values are plain strings that must be
 * formatted before assignment, and MixAmount is the only numeric field.
 */
package com.sydara.autopaint.model;

import java.io.Serializable;
import java.util.List;

public class LabelAttributes implements Serializable {
    public String InnerCode;
    public String Auto;
    public String Brand;
    public String Product;
    public String UnitName;
    public String ColorDescription;
    public String ColorName;
    public String ColorCode;
    public String ColorType;
    public String Year;
    public String Layer;
    public String Manufacture;
    public String ColorDate;
    public String VocReg;
    public String VocAct;
    public double MixAmount;
    public String ColorNotes;
    public String MixDate;
    public String PrintDate;
    /**
     * Java serialization of this object also needs every non-null ColorantInfo element to be
     * serializable.
     */
    public List<ColorantInfo> ColorantList;

}
