/*
 * String-only serializable counterpart of FormulaSystem's columns plus an FID, so the id and time
 * need converting when copied into a FormulaSystem.
 */
package com.sydara.autopaint.model;

import java.io.Serializable;

public class FormulaSystemBean implements Serializable {
    public String FID;
    public String FORMULASYSTEMID;
    public String FORMULASYSTEMNAME;
    public String FORMULASYSTEMVERSION;
    public String CREATEDTIME;
}
