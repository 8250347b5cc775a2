/*
 * Holds one chart series: an integer angle, target and formula RGB strings, and two Float lists of
 * formula x and y values. Getters and setters only read and overwrite the fields, so the lists are
 * shared by reference, and nothing here checks that the x and y lists have the same length.
 */
package com.sydara.autopaint.phone.model;

import java.util.List;

public class ChartDataBean {

    private int Angle;
    private String TargetRGB;
    private String FormulaRGB;
    private List<Float> Formulvaluex;
    private List<Float> Formulvaluey;

    public int getAngle() {
        return Angle;
    }

    public void setAngle(int Angle) {
        this.Angle = Angle;
    }

    public String getTargetRGB() {
        return TargetRGB;
    }

    public void setTargetRGB(String TargetRGB) {
        this.TargetRGB = TargetRGB;
    }

    public String getFormulaRGB() {
        return FormulaRGB;
    }

    public void setFormulaRGB(String FormulaRGB) {
        this.FormulaRGB = FormulaRGB;
    }

    public List<Float> getFormulvaluex() {
        return Formulvaluex;
    }

    public void setFormulvaluex(List<Float> Formulvaluex) {
        this.Formulvaluex = Formulvaluex;
    }

    public List<Float> getFormulvaluey() {
        return Formulvaluey;
    }

    public void setFormulvaluey(List<Float> Formulvaluey) {
        this.Formulvaluey = Formulvaluey;
    }

}
