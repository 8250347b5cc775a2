/*
 * Serializable holder for one colorant line: a name, a code, an amount and a unique id, with plain
 * accessors. No serialVersionUID is declared, so the serialization runtime derives one from the
 * class shape; adding or removing fields breaks reading of copies serialized earlier.
 */
package com.sydara.autopaint.phone.model;

import java.io.Serializable;

public class ColorMeasureSaveBeforeColorantsBean implements Serializable {

    private String ColorantName;
    private String ColorantCode;
    /**
     * Primitive, so it reads 0.0 when not set.
     */
    private double ColorantAmount;
    private String UniqueID;

    public String getColorantName() {
        return ColorantName;
    }

    public void setColorantName(String ColorantName) {
        this.ColorantName = ColorantName;
    }

    public String getColorantCode() {
        return ColorantCode;
    }

    public void setColorantCode(String ColorantCode) {
        this.ColorantCode = ColorantCode;
    }

    public double getColorantAmount() {
        return ColorantAmount;
    }

    public void setColorantAmount(double ColorantAmount) {
        this.ColorantAmount = ColorantAmount;
    }

    public String getUniqueID() {
        return UniqueID;
    }

    public void setUniqueID(String UniqueID) {
        this.UniqueID = UniqueID;
    }
}
