/*
 * A plain mutable bean for one named entry with two int values and two lists. Each private field
 * has a public setter that stores its argument and a getter that returns it, with no checks and no
 * derived values.
 */
package com.sydara.autopaint.phone.model;

import java.util.List;

public class FormulaColorantLst {

    private String Name;
    private int RelativeThickness;
    private int Lay;
    /**
     * The field has the same name as its element type. Java keeps type names and variable names
     * apart, so List<MeasurementLst> still refers to the class; the same holds for
     * ColorimeterColorantsLst below.
     */
    private List<MeasurementLst> MeasurementLst;
    private List<ColorimeterColorantsLst> ColorimeterColorantsLst;

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getName() {
        return Name;
    }

    public void setRelativeThickness(int RelativeThickness) {
        this.RelativeThickness = RelativeThickness;
    }

    public int getRelativeThickness() {
        return RelativeThickness;
    }

    public void setMeasurementLst(List<MeasurementLst> MeasurementLst) {
        this.MeasurementLst = MeasurementLst;
    }

    public List<MeasurementLst> getMeasurementLst() {
        return MeasurementLst;
    }

    public void setColorimeterColorantsLst(List<ColorimeterColorantsLst> ColorimeterColorantsLst) {
        this.ColorimeterColorantsLst = ColorimeterColorantsLst;
    }

    public List<ColorimeterColorantsLst> getColorimeterColorantsLst() {
        return ColorimeterColorantsLst;
    }

    public void setLay(int Lay) {
        this.Lay = Lay;
    }

    public int getLay() {
        return Lay;
    }

}
