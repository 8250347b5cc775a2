/*
 * Holds the result returned for a colour-matching measurement: a success flag with an error code
 * and message, one nested DataBean, and several lists whose element types are declared elsewhere.
 * The class only stores values: every getter hands back the field itself and every setter replaces
 * it. Nothing is validated or copied, so the lists a caller receives are the bean's own instances.
 * Fields keep capitalised names, so any reflection-based mapper that matches by field name sees
 * those exact spellings.
 */
package com.sydara.autopaint.phone.model;

import java.util.List;

/**
 * 描述：色彩调色测光结果返回
 */
public class ColorMeasureResultBean {

    /**
     * Primitive, so it reads false until set; an absent flag and an explicit failure look the same
     * to callers.
     */
    private boolean IsSucess;
    private String ErrorCode;
    private String ErrorMsg;
    /**
     * Null until set, so callers reading its members must check for null first.
     */
    private DataBean Data;
    private List<LabDataBean> LabData;
    private List<TargetLabDataBean> TargetLabData;
    /**
     * Reuses the nested type from ColorMeasureFormulaDetailOriginBean instead of declaring one
     * here, so changes to that class change what this list holds.
     */
    private List<ColorMeasureFormulaDetailOriginBean.TargetChartDataBean> TargetChartData;
    private List<DeDataBean> DeData;
    private List<ChartDataBean> ChartData;

    /**
     * The getter name keeps the doubled prefix, so bean introspection reports the property as
     * isSucess rather than sucess.
     */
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

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Returns the stored list itself, so edits made by the caller change this bean's data.
     */
    public List<LabDataBean> getLabData() {
        return LabData;
    }

    public void setLabData(List<LabDataBean> LabData) {
        this.LabData = LabData;
    }

    public List<TargetLabDataBean> getTargetLabData() {
        return TargetLabData;
    }

    public void setTargetLabData(List<TargetLabDataBean> TargetLabData) {
        this.TargetLabData = TargetLabData;
    }

    public List<ColorMeasureFormulaDetailOriginBean.TargetChartDataBean> getTargetChartData() {
        return TargetChartData;
    }

    public void setTargetChartData(List<ColorMeasureFormulaDetailOriginBean.TargetChartDataBean> TargetChartData) {
        this.TargetChartData = TargetChartData;
    }

    public List<DeDataBean> getDeData() {
        return DeData;
    }

    public void setDeData(List<DeDataBean> DeData) {
        this.DeData = DeData;
    }

    public List<ChartDataBean> getChartData() {
        return ChartData;
    }

    public void setChartData(List<ChartDataBean> ChartData) {
        this.ChartData = ChartData;
    }

    /**
     * Nested holder for the single record carried in Data. It mixes boxed and primitive numbers,
     * and that choice decides whether a missing value reads as null or as zero.
     */
    public static class DataBean {

        private String ColorFlag;
        private String ColorName;
        private String ColorCardNO;
        private String Year;
        private String InnerColorCode;
        private int InnerColorId;
        private int Lay;
        /**
         * Numeric rather than text, so a stored 1 reads back as 1.0.
         */
        private double OldColorFlag;
        private String DiffRGB;
        /**
         * Typed Object, so whatever value was set comes back untyped and callers must check its
         * class before casting.
         */
        private Object Diffusecoarseness;
        private String DefaultUnit;
        private double Amount;
        private String FormulaVersionDate;
        private double AfterMeritValue;
        /**
         * Boxed, unlike Amount, so a missing price stays null while a missing amount reads 0.0;
         * unboxing a null here into a double throws NullPointerException.
         */
        private Double Price;
        /**
         * Kept as strings, so any numeric use needs parsing by the caller.
         */
        private List<String> VOCRegulatory;
        private List<String> VOCActual;
        private List<UnitsBean> Units;
        /**
         * Two separate colorant lists exist, this one of FormulaColorantBean and
         * FormulaColorantLst below, each with its own accessors; setting one leaves the other
         * untouched.
         */
        private List<FormulaColorantBean> FormulaColorant;
        /**
         * Field and element type share the name FormulaColorantLst: inside the generic argument
         * the name resolves to the type, and in expressions it resolves to the field.
         */
        private List<FormulaColorantLst> FormulaColorantLst;
        /**
         * Text value stored next to the numeric Shape and Spectral fields; the bean does not tie
         * the three together.
         */
        private String ShapeOrSpecItemShow;
        /**
         * Shape and Spectral are primitive doubles, so both read 0.0 when not set.
         */
        private double Shape;
        private double Spectral;

        public List<FormulaColorantLst> getFormulaColorantLst() {
            return FormulaColorantLst;
        }

        public void setFormulaColorantLst(List<FormulaColorantLst> formulaColorantLst) {
            // Assigns without this because the parameter name differs in case from the field.
            // Renaming the parameter to match would make the line assign the parameter to itself
            // and leave the field unchanged.
            FormulaColorantLst = formulaColorantLst;
        }

        public String getShapeOrSpecItemShow() {
            return ShapeOrSpecItemShow;
        }

        public void setShapeOrSpecItemShow(String shapeOrSpecItemShow) {
            ShapeOrSpecItemShow = shapeOrSpecItemShow;
        }

        public double getShape() {
            return Shape;
        }

        public void setShape(double shape) {
            Shape = shape;
        }

        public double getSpectral() {
            return Spectral;
        }

        public void setSpectral(double spectral) {
            Spectral = spectral;
        }

        public double getAfterMeritValue() {
            return AfterMeritValue;
        }

        public void setAfterMeritValue(double afterMeritValue) {
            AfterMeritValue = afterMeritValue;
        }

        public Double getPrice() {
            return Price;
        }

        public void setPrice(Double price) {
            Price = price;
        }

        public List<String> getVOCRegulatory() {
            return VOCRegulatory;
        }

        public void setVOCRegulatory(List<String> VOCRegulatory) {
            this.VOCRegulatory = VOCRegulatory;
        }

        public List<String> getVOCActual() {
            return VOCActual;
        }

        public void setVOCActual(List<String> VOCActual) {
            this.VOCActual = VOCActual;
        }

        public String getColorFlag() {
            return ColorFlag;
        }

        public void setColorFlag(String ColorFlag) {
            this.ColorFlag = ColorFlag;
        }

        public String getColorName() {
            return ColorName;
        }

        public void setColorName(String ColorName) {
            this.ColorName = ColorName;
        }

        public String getColorCardNO() {
            return ColorCardNO;
        }

        public void setColorCardNO(String ColorCardNO) {
            this.ColorCardNO = ColorCardNO;
        }

        public String getYear() {
            return Year;
        }

        public void setYear(String Year) {
            this.Year = Year;
        }

        public String getInnerColorCode() {
            return InnerColorCode;
        }

        public void setInnerColorCode(String InnerColorCode) {
            this.InnerColorCode = InnerColorCode;
        }

        public int getInnerColorId() {
            return InnerColorId;
        }

        public void setInnerColorId(int InnerColorId) {
            this.InnerColorId = InnerColorId;
        }

        public int getLay() {
            return Lay;
        }

        public void setLay(int Lay) {
            this.Lay = Lay;
        }

        public double getOldColorFlag() {
            return OldColorFlag;
        }

        public void setOldColorFlag(double OldColorFlag) {
            this.OldColorFlag = OldColorFlag;
        }

        public String getDiffRGB() {
            return DiffRGB;
        }

        public void setDiffRGB(String DiffRGB) {
            this.DiffRGB = DiffRGB;
        }

        public Object getDiffusecoarseness() {
            return Diffusecoarseness;
        }

        public void setDiffusecoarseness(Object Diffusecoarseness) {
            this.Diffusecoarseness = Diffusecoarseness;
        }

        public String getDefaultUnit() {
            return DefaultUnit;
        }

        public void setDefaultUnit(String DefaultUnit) {
            this.DefaultUnit = DefaultUnit;
        }

        public double getAmount() {
            return Amount;
        }

        public void setAmount(double Amount) {
            this.Amount = Amount;
        }

        public String getFormulaVersionDate() {
            return FormulaVersionDate;
        }

        public void setFormulaVersionDate(String FormulaVersionDate) {
            this.FormulaVersionDate = FormulaVersionDate;
        }

        public List<UnitsBean> getUnits() {
            return Units;
        }

        public void setUnits(List<UnitsBean> Units) {
            this.Units = Units;
        }

        public List<FormulaColorantBean> getFormulaColorant() {
            return FormulaColorant;
        }

        public void setFormulaColorant(List<FormulaColorantBean> FormulaColorant) {
            this.FormulaColorant = FormulaColorant;
        }

    }
}
