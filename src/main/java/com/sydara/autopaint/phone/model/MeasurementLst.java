/*
 * Holds one flat record: integer ids, flags and type codes, several strings, five single-letter
 * doubles and 31 BMAR doubles whose suffixes step by 10 from 400 to 700. Each field has a plain
 * setter and getter with no validation, rounding or cross-field logic, so values come back exactly
 * as set and none is derived from another. With only the implicit no-argument constructor, a
 * caller fills it field by field, and any field never set keeps its Java default.
 */
package com.sydara.autopaint.phone.model;

/**
 * No equals, hashCode or toString is declared, so two instances with identical values are still
 * unequal and count as different entries in a HashSet.
 */
public class MeasurementLst {
    /**
     * Numeric fields default to 0 or 0.0, so a field that was never set reads the same as one set
     * to zero; callers that must tell them apart have to track that separately.
     */
    private int BMAId;
    /**
     * L and A are declared here, and B, H and C further down, but all five are independent
     * doubles, so setting one never changes another.
     */
    private double L;
    private double A;
    private int DataFlag;

    /**
     * One field per step of 10 from 400 to 700 gives (700 - 400) / 10 + 1 = 31 fields. Nothing
     * indexes them as an array, so adding a step needs a new field plus its own getter and setter.
     */
    private double BMAR400;
    private double BMAR410;
    private double BMAR420;
    private double BMAR430;
    private double BMAR440;
    private double BMAR450;
    private double BMAR460;
    private double BMAR470;
    private double BMAR480;
    private double BMAR490;
    private double BMAR500;
    private double BMAR510;
    private double BMAR520;
    private double BMAR530;
    private double BMAR540;
    private double BMAR550;
    private double BMAR560;
    private double BMAR570;
    private double BMAR580;
    private double BMAR590;
    private double BMAR600;
    private double BMAR610;
    private double BMAR620;
    private double BMAR630;
    private double BMAR640;
    private double BMAR650;
    private double BMAR660;
    private double BMAR670;
    private double BMAR680;
    private double BMAR690;
    private double BMAR700;
    /**
     * BMMeasurementId is a separate int from BMAId; the class neither links nor compares the two.
     */
    private int BMMeasurementId;

    private int Angle;
    private int ColorID;
    private String MeasurementType;
    private String PaintTypeCode;
    /**
     * MeasureData is a plain String that is never parsed here, so any structure inside it is left
     * to whoever reads it; it may be null.
     */
    private String MeasureData;
    private int FormulaType;
    /**
     * DiffuseCoarseness is an int and DiffuseCoarseness2 a String; they are stored separately, and
     * neither setter converts or updates the other.
     */
    private int DiffuseCoarseness;
    private String DiffuseCoarseness2;
    private String InnercolorCode;

    private double B;
    private double H;
    private double C;
    /**
     * VersionDate is kept as raw text, with no parsing or format check in this class.
     */
    private String VersionDate;

    public void setBMAId(int BMAId) {
        this.BMAId = BMAId;
    }

    public int getBMAId() {
        return BMAId;
    }

    /**
     * Angle is an int, so only whole values fit, and the setter applies no range check.
     */
    public void setAngle(int Angle) {
        this.Angle = Angle;
    }

    public int getAngle() {
        return Angle;
    }

    public void setBMMeasurementId(int BMMeasurementId) {
        this.BMMeasurementId = BMMeasurementId;
    }

    public int getBMMeasurementId() {
        return BMMeasurementId;
    }

    public void setDataFlag(int DataFlag) {
        this.DataFlag = DataFlag;
    }

    public int getDataFlag() {
        return DataFlag;
    }

    public void setColorID(int ColorID) {
        this.ColorID = ColorID;
    }

    public int getColorID() {
        return ColorID;
    }

    public void setInnercolorCode(String InnercolorCode) {
        this.InnercolorCode = InnercolorCode;
    }

    public String getInnercolorCode() {
        return InnercolorCode;
    }

    public void setVersionDate(String VersionDate) {
        this.VersionDate = VersionDate;
    }

    public String getVersionDate() {
        return VersionDate;
    }

    public void setMeasurementType(String MeasurementType) {
        this.MeasurementType = MeasurementType;
    }

    public String getMeasurementType() {
        return MeasurementType;
    }

    public void setPaintTypeCode(String PaintTypeCode) {
        this.PaintTypeCode = PaintTypeCode;
    }

    public String getPaintTypeCode() {
        return PaintTypeCode;
    }

    /**
     * Stores the reference as given, with no trimming or null check.
     */
    public void setMeasureData(String MeasureData) {
        this.MeasureData = MeasureData;
    }

    public String getMeasureData() {
        return MeasureData;
    }

    public void setFormulaType(int FormulaType) {
        this.FormulaType = FormulaType;
    }

    public int getFormulaType() {
        return FormulaType;
    }

    public void setDiffuseCoarseness(int DiffuseCoarseness) {
        this.DiffuseCoarseness = DiffuseCoarseness;
    }

    public int getDiffuseCoarseness() {
        return DiffuseCoarseness;
    }

    public void setDiffuseCoarseness2(String DiffuseCoarseness2) {
        this.DiffuseCoarseness2 = DiffuseCoarseness2;
    }

    public String getDiffuseCoarseness2() {
        return DiffuseCoarseness2;
    }

    /**
     * Each BMAR setter stores the double unchanged, including negative, NaN or infinite values,
     * since no bounds are checked.
     */
    public void setBMAR400(double BMAR400) {
        this.BMAR400 = BMAR400;
    }

    public double getBMAR400() {
        return BMAR400;
    }

    public void setBMAR410(double BMAR410) {
        this.BMAR410 = BMAR410;
    }

    public double getBMAR410() {
        return BMAR410;
    }

    public void setBMAR420(double BMAR420) {
        this.BMAR420 = BMAR420;
    }

    public double getBMAR420() {
        return BMAR420;
    }

    public void setBMAR430(double BMAR430) {
        this.BMAR430 = BMAR430;
    }

    public double getBMAR430() {
        return BMAR430;
    }

    public void setBMAR440(double BMAR440) {
        this.BMAR440 = BMAR440;
    }

    public double getBMAR440() {
        return BMAR440;
    }

    public void setBMAR450(double BMAR450) {
        this.BMAR450 = BMAR450;
    }

    public double getBMAR450() {
        return BMAR450;
    }

    public void setBMAR460(double BMAR460) {
        this.BMAR460 = BMAR460;
    }

    public double getBMAR460() {
        return BMAR460;
    }

    public void setBMAR470(double BMAR470) {
        this.BMAR470 = BMAR470;
    }

    public double getBMAR470() {
        return BMAR470;
    }

    public void setBMAR480(double BMAR480) {
        this.BMAR480 = BMAR480;
    }

    public double getBMAR480() {
        return BMAR480;
    }

    public void setBMAR490(double BMAR490) {
        this.BMAR490 = BMAR490;
    }

    public double getBMAR490() {
        return BMAR490;
    }

    public void setBMAR500(double BMAR500) {
        this.BMAR500 = BMAR500;
    }

    public double getBMAR500() {
        return BMAR500;
    }

    public void setBMAR510(double BMAR510) {
        this.BMAR510 = BMAR510;
    }

    public double getBMAR510() {
        return BMAR510;
    }

    public void setBMAR520(double BMAR520) {
        this.BMAR520 = BMAR520;
    }

    public double getBMAR520() {
        return BMAR520;
    }

    public void setBMAR530(double BMAR530) {
        this.BMAR530 = BMAR530;
    }

    public double getBMAR530() {
        return BMAR530;
    }

    public void setBMAR540(double BMAR540) {
        this.BMAR540 = BMAR540;
    }

    public double getBMAR540() {
        return BMAR540;
    }

    public void setBMAR550(double BMAR550) {
        this.BMAR550 = BMAR550;
    }

    public double getBMAR550() {
        return BMAR550;
    }

    public void setBMAR560(double BMAR560) {
        this.BMAR560 = BMAR560;
    }

    public double getBMAR560() {
        return BMAR560;
    }

    public void setBMAR570(double BMAR570) {
        this.BMAR570 = BMAR570;
    }

    public double getBMAR570() {
        return BMAR570;
    }

    public void setBMAR580(double BMAR580) {
        this.BMAR580 = BMAR580;
    }

    public double getBMAR580() {
        return BMAR580;
    }

    public void setBMAR590(double BMAR590) {
        this.BMAR590 = BMAR590;
    }

    public double getBMAR590() {
        return BMAR590;
    }

    public void setBMAR600(double BMAR600) {
        this.BMAR600 = BMAR600;
    }

    public double getBMAR600() {
        return BMAR600;
    }

    public void setBMAR610(double BMAR610) {
        this.BMAR610 = BMAR610;
    }

    public double getBMAR610() {
        return BMAR610;
    }

    public void setBMAR620(double BMAR620) {
        this.BMAR620 = BMAR620;
    }

    public double getBMAR620() {
        return BMAR620;
    }

    public void setBMAR630(double BMAR630) {
        this.BMAR630 = BMAR630;
    }

    public double getBMAR630() {
        return BMAR630;
    }

    public void setBMAR640(double BMAR640) {
        this.BMAR640 = BMAR640;
    }

    public double getBMAR640() {
        return BMAR640;
    }

    public void setBMAR650(double BMAR650) {
        this.BMAR650 = BMAR650;
    }

    public double getBMAR650() {
        return BMAR650;
    }

    public void setBMAR660(double BMAR660) {
        this.BMAR660 = BMAR660;
    }

    public double getBMAR660() {
        return BMAR660;
    }

    public void setBMAR670(double BMAR670) {
        this.BMAR670 = BMAR670;
    }

    public double getBMAR670() {
        return BMAR670;
    }

    public void setBMAR680(double BMAR680) {
        this.BMAR680 = BMAR680;
    }

    public double getBMAR680() {
        return BMAR680;
    }

    public void setBMAR690(double BMAR690) {
        this.BMAR690 = BMAR690;
    }

    public double getBMAR690() {
        return BMAR690;
    }

    /**
     * This is the top of the BMAR run; it pairs with getBMAR700, and nothing above 700 exists.
     */
    public void setBMAR700(double BMAR700) {
        this.BMAR700 = BMAR700;
    }

    public double getBMAR700() {
        return BMAR700;
    }

    /**
     * Stores the value as given; L has no link to any BMAR field.
     */
    public void setL(double L) {
        this.L = L;
    }

    public double getL() {
        return L;
    }

    public void setA(double A) {
        this.A = A;
    }

    public double getA() {
        return A;
    }

    public void setB(double B) {
        this.B = B;
    }

    public double getB() {
        return B;
    }

    /**
     * No field here is computed from another, so callers that need C, H, A and B to agree must set
     * each one themselves.
     */
    public void setC(double C) {
        this.C = C;
    }

    public double getC() {
        return C;
    }

    public void setH(double H) {
        this.H = H;
    }

    /**
     * Returns the last value passed to setH, or 0.0 if it was never called.
     */
    public double getH() {
        return H;
    }
}
