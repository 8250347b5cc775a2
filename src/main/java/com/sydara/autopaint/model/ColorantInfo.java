package com.sydara.autopaint.model;

import java.io.Serializable;

/**
 * One colorant line of a formula as printed on a label.
 */
public class ColorantInfo implements Serializable {
    public int ColorantId;
    public String ColorantCode;
    public String ColorantName;
    public double ColorantAmount;
    public double ColorantSumAmount;
}
