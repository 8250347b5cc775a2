/*
 * Serializable match result with identifiers, three integer values, and a description plus its
 * translation.
 */
package com.sydara.autopaint.model;

import java.io.Serializable;

public class MatchResultModel implements Serializable {
    public String UniqueID;
    public int Id;
    public int Sum;
    public int Origin;
    public int Code;
    public String Desc;
    public String TranslateDesc;
}
