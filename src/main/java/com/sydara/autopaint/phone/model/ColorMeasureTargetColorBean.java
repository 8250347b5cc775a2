/*
 * Holds a target colour response: a success flag, an error code and message, and two independent
 * lists, LabData of LabDataBean and ChartData of ChartDataBean. Every accessor only reads or
 * stores a field, so nothing links the two lists. Angle is the only field both nested types have,
 * and matching entries across the lists is left to callers.
 */
package com.sydara.autopaint.phone.model;

import java.util.List;

public class ColorMeasureTargetColorBean {


    private boolean IsSucess;
    private String ErrorCode;
    private String ErrorMsg;
    /**
     * LabData and ChartData are set and read separately, so either may be null while the other is
     * filled, and their lengths need not match.
     */
    private List<LabDataBean> LabData;
    private List<ChartDataBean> ChartData;

    public boolean isIsSucess() {
        return IsSucess;
    }

    public void setIsSucess(boolean IsSucess) {
        this.IsSucess = IsSucess;
    }

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public void setErrorMsg(String ErrorMsg) {
        this.ErrorMsg = ErrorMsg;
    }

    public List<LabDataBean> getLabData() {
        return LabData;
    }

    public void setLabData(List<LabDataBean> LabData) {
        this.LabData = LabData;
    }

    public List<ChartDataBean> getChartData() {
        return ChartData;
    }

    public void setChartData(List<ChartDataBean> ChartData) {
        this.ChartData = ChartData;
    }

    /**
     * Static nested record; its int and double fields read 0 or 0.0 when never set, and RGB and
     * datalist read null.
     */
    public static class LabDataBean {

        private int LabID;
        private String RGB;
        private double L;
        private double A;
        private double B;
        private double C;
        private double H;
        private int Angle;

        /**
         * A list of boxed Double values, so elements can be null, and unboxing a null element into
         * a double throws NullPointerException.
         */
        private List<Double> datalist;

        public int getLabID() {
            return LabID;
        }

        public void setLabID(int LabID) {
            this.LabID = LabID;
        }

        public String getRGB() {
            return RGB;
        }

        public void setRGB(String RGB) {
            this.RGB = RGB;
        }

        public double getL() {
            return L;
        }

        public void setL(double L) {
            this.L = L;
        }

        public double getA() {
            return A;
        }

        public void setA(double A) {
            this.A = A;
        }

        public double getB() {
            return B;
        }

        public void setB(double B) {
            this.B = B;
        }

        public double getC() {
            return C;
        }

        public void setC(double C) {
            this.C = C;
        }

        public double getH() {
            return H;
        }

        public void setH(double H) {
            this.H = H;
        }

        public int getAngle() {
            return Angle;
        }

        public void setAngle(int Angle) {
            this.Angle = Angle;
        }

        public List<Double> getDatalist() {
            return datalist;
        }

        public void setDatalist(List<Double> datalist) {
            this.datalist = datalist;
        }
    }

    /**
     * Static nested record. Targetvaluex and Targetvaluey are separate List<Float> fields with no
     * check that their lengths are equal, so the caller must ensure that element i of one matches
     * element i of the other.
     */
    public static class ChartDataBean {

        private int Angle;
        private String TargetRGB;
        private List<Float> Targetvaluex;
        private List<Float> Targetvaluey;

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

        public List<Float> getTargetvaluex() {
            return Targetvaluex;
        }

        public void setTargetvaluex(List<Float> Targetvaluex) {
            this.Targetvaluex = Targetvaluex;
        }

        public List<Float> getTargetvaluey() {
            return Targetvaluey;
        }

        public void setTargetvaluey(List<Float> Targetvaluey) {
            this.Targetvaluey = Targetvaluey;
        }
    }
}
