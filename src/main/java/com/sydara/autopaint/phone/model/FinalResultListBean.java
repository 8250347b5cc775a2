/*
 * Holds one colour-search result page: status fields (IsSucess, ErrorCode, ErrorMsg, State), a
 * TotalCount and a list of DataBean records. The outer class and DataBean both implement
 * Serializable, so a whole result can go through Java serialization, provided the runtime List and
 * ProductName values are serializable too. Neither class declares serialVersionUID, so the JVM
 * derives one from the class shape, and adding or removing fields changes it.
 */
package com.sydara.autopaint.phone.model;

import java.io.Serializable;
import java.util.List;

/**
 * 颜色搜索结果 搜索列表model
 */

public class FinalResultListBean implements Serializable {

    private boolean IsSucess;
    private String ErrorCode;
    private String ErrorMsg;
    /**
     * State is an int stored separately from IsSucess, and this class does not relate the two.
     */
    private int State;
    /**
     * Set independently of Data, so it can exceed the number of records on the current page.
     */
    private int TotalCount;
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

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * One search hit. It must stay Serializable because the outer class holds a List of it;
     * otherwise serializing a non-empty result throws NotSerializableException.
     */
    public static class DataBean implements Serializable {

        /**
         * Original* fields sit beside ColorDescribe, Auto and Manufacture, and this class keeps
         * both versions without deriving one from the other.
         */
        private String OriginalColorDescribe;
        /**
         * The three existence flags are primitive booleans and read false until set.
         */
        private boolean IsExistDerivateColor;
        private boolean IsExistFormula;
        private boolean IsExistCustomColor;
        private String InnerColorCode;
        private int BrandId;
        private int ProductId;
        /**
         * Typed Object, so during serialization the actual value must itself be serializable, or
         * NotSerializableException is thrown.
         */
        private Object ProductName;
        private String Auto;
        private String ColorDescribe;
        private String ColorType;
        private String Manufacture;
        private int ManufactureId;
        private String OriginalAuto;
        private String OriginalManufacture;
        private String StandardCode;
        private String Year;
        private String ColorGroup;
        private String Rgb;
        private String FormulaSource;
        /**
         * SourceId (int) and FormulaSource (String) are stored independently, with no lookup
         * between them.
         */
        private int SourceId;
        /**
         * An int here, while CustomFormulaSubmitModel keeps InnerColorId as a String.
         */
        private int InnerColorId;
        private String AliasCode;
        private String ShowImgUrl;
        /**
         * The count and the average are strings, so numeric use such as "4.5" needs parsing by the
         * caller, which must also handle null and non-numeric text.
         */
        private String CommentCount;  // 评论条数
        private String AvgGrade;// 平均分

        /**
         * Stored and returned unchanged as a plain string.
         */
        private String SubStarte;

        public String getSubStarte() {
            return SubStarte;
        }

        public void setSubStarte(String subStarte) {
            SubStarte = subStarte;
        }

        public String getAliasCode() {
            return AliasCode;
        }

        public void setAliasCode(String aliasCode) {
            AliasCode = aliasCode;
        }

        public int getInnerColorId() {
            return InnerColorId;
        }

        public void setInnerColorId(int InnerColorId) {
            this.InnerColorId = InnerColorId;
        }

        public int getBrandId() {
            return BrandId;
        }

        public void setBrandId(int BrandId) {
            this.BrandId = BrandId;
        }

        public int getProductId() {
            return ProductId;
        }

        public void setProductId(int ProductId) {
            this.ProductId = ProductId;
        }

        public Object getProductName() {
            return ProductName;
        }

        public void setProductName(Object ProductName) {
            this.ProductName = ProductName;
        }

        public String getRgb() {
            return Rgb;
        }

        public void setRgb(String Rgb) {
            this.Rgb = Rgb;
        }

        public boolean isIsExistDerivateColor() {
            return IsExistDerivateColor;
        }

        public void setIsExistDerivateColor(boolean IsExistDerivateColor) {
            this.IsExistDerivateColor = IsExistDerivateColor;
        }

        public boolean isIsExistFormula() {
            return IsExistFormula;
        }

        public void setIsExistFormula(boolean IsExistFormula) {
            this.IsExistFormula = IsExistFormula;
        }

        public boolean isIsExistCustomColor() {
            return IsExistCustomColor;
        }

        public void setIsExistCustomColor(boolean IsExistCustomColor) {
            this.IsExistCustomColor = IsExistCustomColor;
        }

        public String getColorDescribe() {
            return ColorDescribe;
        }

        public void setColorDescribe(String ColorDescribe) {
            this.ColorDescribe = ColorDescribe;
        }

        public String getColorType() {
            return ColorType;
        }

        public void setColorType(String ColorType) {
            this.ColorType = ColorType;
        }

        public String getManufacture() {
            return Manufacture;
        }

        public void setManufacture(String Manufacture) {
            this.Manufacture = Manufacture;
        }

        public int getManufactureId() {
            return ManufactureId;
        }

        public void setManufactureId(int ManufactureId) {
            this.ManufactureId = ManufactureId;
        }

        public String getAuto() {
            return Auto;
        }

        public void setAuto(String Auto) {
            this.Auto = Auto;
        }

        public String getStandardCode() {
            return StandardCode;
        }

        public void setStandardCode(String StandardCode) {
            this.StandardCode = StandardCode;
        }

        public String getYear() {
            return Year;
        }

        public void setYear(String Year) {
            this.Year = Year;
        }

        public String getColorGroup() {
            return ColorGroup;
        }

        public void setColorGroup(String ColorGroup) {
            this.ColorGroup = ColorGroup;
        }

        public String getInnerColorCode() {
            return InnerColorCode;
        }

        public void setInnerColorCode(String InnerColorCode) {
            this.InnerColorCode = InnerColorCode;
        }

        public String getFormulaSource() {
            return FormulaSource;
        }

        public void setFormulaSource(String FormulaSource) {
            this.FormulaSource = FormulaSource;
        }

        public int getSourceId() {
            return SourceId;
        }

        public void setSourceId(int SourceId) {
            this.SourceId = SourceId;
        }

        public String getOriginalManufacture() {
            return OriginalManufacture;
        }

        public void setOriginalManufacture(String OriginalManufacture) {
            this.OriginalManufacture = OriginalManufacture;
        }

        public String getOriginalAuto() {
            return OriginalAuto;
        }

        public void setOriginalAuto(String OriginalAuto) {
            this.OriginalAuto = OriginalAuto;
        }

        public String getOriginalColorDescribe() {
            return OriginalColorDescribe;
        }

        public void setOriginalColorDescribe(String OriginalColorDescribe) {
            this.OriginalColorDescribe = OriginalColorDescribe;
        }

        public String getShowImgUrl() {
            return ShowImgUrl;
        }

        public void setShowImgUrl(String ShowImgUrl) {
            this.ShowImgUrl = ShowImgUrl;
        }

        public String getCommentCount() {
            return CommentCount;
        }

        /**
         * The parameter is named comment, but the setter writes CommentCount, not any comment
         * text.
         */
        public void setCommentCount(String comment) {
            CommentCount = comment;
        }

        public String getAvgGrade() {
            return AvgGrade;
        }

        public void setAvgGrade(String avgGrade) {
            AvgGrade = avgGrade;
        }
    }
}
