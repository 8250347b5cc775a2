/*
 * Holds a colour search response: a success flag, an error code and message, and a list of
 * DataBean records. Each member is a private field behind a getter and a setter that only read or
 * store it, so nothing here validates, converts or derives a value. Whoever fills the object and
 * whoever reads it share the same instance state with no copying, and no call order is enforced.
 * The nested DataBean carries the per-record fields, and each of its four boolean fields has two
 * accessor pairs.
 */
package com.sydara.autopaint.phone.model;

import java.util.List;

public class ColorMeasureSearchResultBean {


    /**
     * Defaults to false until set, so a fresh instance reads as unsuccessful; its getter is
     * isIsSucess because the field name already begins with Is.
     */
    private boolean IsSucess;
    /**
     * ErrorCode and ErrorMsg stay null unless set; nothing here ties them to IsSucess, so a false
     * flag does not guarantee that either holds a value.
     */
    private String ErrorCode;
    private String ErrorMsg;
    /**
     * Null until setData is called; a null list and an empty list are distinct states, and readers
     * need to handle both.
     */
    private List<DataBean> Data;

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

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this object's data.
     */
    public List<DataBean> getData() {
        return Data;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getData.
     */
    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Static nested type, so an instance needs no enclosing ColorMeasureSearchResultBean and can
     * be built or kept on its own. Numeric and boolean fields read 0, 0.0 or false when never set,
     * which a reader cannot tell apart from a real zero or false; String fields read null.
     */
    public static class DataBean {

        /**
         * InnerColorId is an int here, while ColorMeasureXiuZhengCommitBean has a field of the
         * same name typed as a String, so moving the value between them needs String.valueOf or
         * Integer.parseInt, and the latter throws NumberFormatException on non-numeric text.
         */
        private int InnerColorId;
        private int BrandId;
        private String BrandName;
        private int ProductSeriesId;
        private String ProductName;
        private boolean IsExistFormula;
        private String FormulaVersionDate;
        private String AliasCode;
        private String InnerColorCode;
        private String ColorDescribe;
        private String Auto;
        private String Manufacture;
        private String Year;
        private String ColorCardNO;
        private String RGB;
        private String ShapeOrSpecItemShow;
        /**
         * ColorFlag is held as a String while SortColorFlag holds a double; compared as numbers,
         * 2.5 comes before 10.0, whereas compared as strings "10.0" sorts before "2.5".
         */
        private String ColorFlag;
        private double SortColorFlag;
        /**
         * IsCorrect is a String, not a boolean, so it can be null and has a plain
         * getIsCorrect/setIsCorrect pair; it is not linked to any of the boolean Is fields.
         */
        private String IsCorrect;
        private boolean IsHasColorMeasure;
        private boolean IsStartColorMeasure;
        private boolean IsAllowMultiLayCorrected;
        private String Particle;
        private String Diffusecoarseness;
        private double OldColorFlag;
        /**
         * Shape, Merit and Spectral are stored as doubles and returned unchanged, reading 0.0 if
         * never set.
         */
        private double Shape;
        private double Merit;
        private double Spectral;
        private String DiffRGB;
        private String OrigionalColorDescription;
        private String OrigionalMFR;
        private String OrigionalAuto;
        private String StandardCode;
        private String ColorType;
        private String ColorGroup;
        private String SubStrate;
        private String FormulaSource;

        /**
         * The only field in lower camel case; its accessors follow the usual getX/setX pattern and
         * hold the text as a plain String, with no parsing.
         */
        private String hasCorrectFormulaJson;

        public String getDiffRGB() {
            return DiffRGB;
        }

        public void setDiffRGB(String DiffRGB) {
            this.DiffRGB = DiffRGB;
        }

        public String getStandardCode() {
            return StandardCode;
        }

        public void setStandardCode(String StandardCode) {
            this.StandardCode = StandardCode;
        }


        public int getBrandId() {
            return BrandId;
        }

        public void setBrandId(int BrandId) {
            this.BrandId = BrandId;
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

        public int getProductSeriesId() {
            return ProductSeriesId;
        }

        public void setProductSeriesId(int ProductSeriesId) {
            this.ProductSeriesId = ProductSeriesId;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        public String getFormulaVersionDate() {
            return FormulaVersionDate;
        }

        public void setFormulaVersionDate(String FormulaVersionDate) {
            this.FormulaVersionDate = FormulaVersionDate;
        }

        public String getDiffusecoarseness() {
            return Diffusecoarseness;
        }

        public void setDiffusecoarseness(String Diffusecoarseness) {
            this.Diffusecoarseness = Diffusecoarseness;
        }

        public double getOldColorFlag() {
            return OldColorFlag;
        }

        public void setOldColorFlag(double OldColorFlag) {
            this.OldColorFlag = OldColorFlag;
        }

        public String getAliasCode() {
            return AliasCode;
        }

        public void setAliasCode(String AliasCode) {
            this.AliasCode = AliasCode;
        }

        public String getColorDescribe() {
            return ColorDescribe;
        }

        public void setColorDescribe(String ColorDescribe) {
            this.ColorDescribe = ColorDescribe;
        }

        public String getAuto() {
            return Auto;
        }

        public void setAuto(String Auto) {
            this.Auto = Auto;
        }

        public String getManufacture() {
            return Manufacture;
        }

        public void setManufacture(String Manufacture) {
            this.Manufacture = Manufacture;
        }

        public String getYear() {
            return Year;
        }

        public void setYear(String Year) {
            this.Year = Year;
        }

        public String getBrandName() {
            return BrandName;
        }

        public void setBrandName(String BrandName) {
            this.BrandName = BrandName;
        }

        public String getColorCardNO() {
            return ColorCardNO;
        }

        public void setColorCardNO(String ColorCardNO) {
            this.ColorCardNO = ColorCardNO;
        }

        public String getRGB() {
            return RGB;
        }

        public void setRGB(String RGB) {
            this.RGB = RGB;
        }

        public String getShapeOrSpecItemShow() {
            return ShapeOrSpecItemShow;
        }

        public void setShapeOrSpecItemShow(String ShapeOrSpecItemShow) {
            this.ShapeOrSpecItemShow = ShapeOrSpecItemShow;
        }

        public String getColorFlag() {
            return ColorFlag;
        }

        public void setColorFlag(String ColorFlag) {
            this.ColorFlag = ColorFlag;
        }

        public double getSortColorFlag() {
            return SortColorFlag;
        }

        public void setSortColorFlag(double SortColorFlag) {
            this.SortColorFlag = SortColorFlag;
        }

        public String getIsCorrect() {
            return IsCorrect;
        }

        public void setIsCorrect(String IsCorrect) {
            this.IsCorrect = IsCorrect;
        }

        public boolean isIsExistFormula() {
            return IsExistFormula;
        }

        public void setIsExistFormula(boolean IsExistFormula) {
            this.IsExistFormula = IsExistFormula;
        }

        /**
         * Second accessor pair over IsExistFormula: it reads the same field as isIsExistFormula,
         * so both getters always return the same value and either setter overwrites what the other
         * stored.
         */
        public boolean isExistFormula() {
            return IsExistFormula;
        }

        /**
         * The parameter name existFormula differs from the field name, so the unqualified
         * assignment writes the field without needing this.
         */
        public void setExistFormula(boolean existFormula) {
            IsExistFormula = existFormula;
        }

        public boolean isIsHasColorMeasure() {
            return IsHasColorMeasure;
        }

        public void setIsHasColorMeasure(boolean IsHasColorMeasure) {
            this.IsHasColorMeasure = IsHasColorMeasure;
        }

        /**
         * Shares IsHasColorMeasure with isIsHasColorMeasure; for example, after
         * setIsHasColorMeasure(true), isHasColorMeasure() also returns true.
         */
        public boolean isHasColorMeasure() {
            return IsHasColorMeasure;
        }

        public void setHasColorMeasure(boolean hasColorMeasure) {
            IsHasColorMeasure = hasColorMeasure;
        }

        public boolean isIsStartColorMeasure() {
            return IsStartColorMeasure;
        }

        public void setIsStartColorMeasure(boolean IsStartColorMeasure) {
            this.IsStartColorMeasure = IsStartColorMeasure;
        }

        /**
         * Second pair over IsStartColorMeasure; calling setStartColorMeasure(false) after
         * setIsStartColorMeasure(true) leaves both getters returning false.
         */
        public boolean isStartColorMeasure() {
            return IsStartColorMeasure;
        }

        public void setStartColorMeasure(boolean startColorMeasure) {
            IsStartColorMeasure = startColorMeasure;
        }

        public boolean isIsAllowMultiLayCorrected() {
            return IsAllowMultiLayCorrected;
        }

        public void setIsAllowMultiLayCorrected(boolean IsAllowMultiLayCorrected) {
            this.IsAllowMultiLayCorrected = IsAllowMultiLayCorrected;
        }

        /**
         * Shares IsAllowMultiLayCorrected with isIsAllowMultiLayCorrected, so whichever setter
         * runs last decides what both getters return.
         */
        public boolean isAllowMultiLayCorrected() {
            return IsAllowMultiLayCorrected;
        }

        public void setAllowMultiLayCorrected(boolean allowMultiLayCorrected) {
            IsAllowMultiLayCorrected = allowMultiLayCorrected;
        }

        public String getOrigionalColorDescription() {
            return OrigionalColorDescription;
        }

        public void setOrigionalColorDescription(String OrigionalColorDescription) {
            this.OrigionalColorDescription = OrigionalColorDescription;
        }

        public String getOrigionalMFR() {
            return OrigionalMFR;
        }

        public void setOrigionalMFR(String OrigionalMFR) {
            this.OrigionalMFR = OrigionalMFR;
        }

        public String getOrigionalAuto() {
            return OrigionalAuto;
        }

        public void setOrigionalAuto(String OrigionalAuto) {
            this.OrigionalAuto = OrigionalAuto;
        }

        public String getColorType() {
            return ColorType;
        }

        public void setColorType(String ColorType) {
            this.ColorType = ColorType;
        }

        public String getColorGroup() {
            return ColorGroup;
        }

        public void setColorGroup(String ColorGroup) {
            this.ColorGroup = ColorGroup;
        }

        public String getParticle() {
            return Particle;
        }

        /**
         * The lowercase parameter does not shadow the capitalized field, so Particle = particle
         * writes the field directly; the setters for Shape, Merit, Spectral, SubStrate and
         * FormulaSource work the same way.
         */
        public void setParticle(String particle) {
            Particle = particle;
        }

        public double getShape() {
            return Shape;
        }

        public void setShape(double shape) {
            Shape = shape;
        }

        public double getMerit() {
            return Merit;
        }

        public void setMerit(double merit) {
            Merit = merit;
        }

        public String getHasCorrectFormulaJson() {
            return hasCorrectFormulaJson;
        }

        public void setHasCorrectFormulaJson(String hasCorrectFormulaJson) {
            this.hasCorrectFormulaJson = hasCorrectFormulaJson;
        }

        public double getSpectral() {
            return Spectral;
        }

        public void setSpectral(double spectral) {
            Spectral = spectral;
        }

        public String getSubStrate() {
            return SubStrate;
        }

        public void setSubStrate(String subStrate) {
            SubStrate = subStrate;
        }

        public String getFormulaSource() {
            return FormulaSource;
        }

        public void setFormulaSource(String formulaSource) {
            FormulaSource = formulaSource;
        }
    }
}
