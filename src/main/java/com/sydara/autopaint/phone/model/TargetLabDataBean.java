package com.sydara.autopaint.phone.model;

/**
 * The target colour at one angle; RGB is "RRGGBB".
 */
public class TargetLabDataBean {
    private int Angle;
    private Double L;
    private Double A;
    private Double B;
    private String RGB;

    public int getAngle() {
        return Angle;
    }

    public Double getL() {
        return L;
    }

    public Double getA() {
        return A;
    }

    public Double getB() {
        return B;
    }

    public String getRGB() {
        return RGB;
    }
}
