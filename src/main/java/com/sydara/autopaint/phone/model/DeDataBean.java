/*
 * Holds one entry for a named angle: an initial value, a corrected value and an RGB string. Every
 * field is public and also exposed through accessors, so direct writes and setters change the same
 * fields.
 */
package com.sydara.autopaint.phone.model;

public class DeDataBean {

    public String Angle;

    /**
     * Double wrappers default to null, and unboxing a null into a double throws
     * NullPointerException.
     */
    public Double InitVale;
    public Double CorrectValue;

    public String RGB;


    public String getRGB() {
        return RGB;
    }

    public void setRGB(String RGB) {
        this.RGB = RGB;
    }



    public String getAngle() {
        return Angle;
    }

    public void setAngle(String angle) {
        Angle = angle;
    }

    public Double getInitVale() {
        return InitVale;
    }

    public void setInitVale(Double initVale) {
        InitVale = initVale;
    }

    public Double getCorrectValue() {
        return CorrectValue;
    }

    public void setCorrectValue(Double correctValue) {
        CorrectValue = correctValue;
    }
}
