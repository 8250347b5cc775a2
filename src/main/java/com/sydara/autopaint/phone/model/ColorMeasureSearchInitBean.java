/*
 * Holds the initial values returned for a colour-matching search: a success flag with error text,
 * a count kept as text, option lists for brands, products, colour types and manufacturers plus a
 * source list, two int ids, and five boxed Double values. The four option lists use four separate
 * nested classes that declare the same five fields. An element of one cannot go into another list,
 * and a field added to one must be added to the others to keep them alike. IsSucess has two
 * accessor pairs that read and write the same field.
 */
package com.sydara.autopaint.phone.model;

import java.util.List;

/**
 * 描述：色彩调色初始化值返回
 */
public class ColorMeasureSearchInitBean {

    /**
     * Stored as text, so callers must parse it before comparing it as a number; parsing a null or
     * non-numeric value fails.
     */
    private String CorrectedCount;
    /**
     * Read by both isSucess and isIsSucess and written by both setSucess and setIsSucess;
     * whichever setter runs last decides the value.
     */
    private boolean IsSucess;
    private String ErrorCode;
    private String ErrorMsg;
    private List<BrandSetBean> BrandSet;
    private List<ProductSetBean> ProductSet;
    private List<ColorTypeSetBean> ColorTypeSet;
    /**
     * Primitive ints read 0 when not set, unlike the boxed Double values below, which read null.
     */
    private int BrandId;
    private int ProductId;
    private List<MfrListBean> MfrList;
    private List<SourceListBean> SourceList;
    /**
     * Boxed so an absent value stays null; unboxing one into a double throws NullPointerException,
     * so check for null first. Green and Yellow each have a plain and an After variant, five
     * Doubles in all counting AfterMeritValue.
     */
    private Double DiffValueGreen;
    private Double DiffValueYellow;
    private Double AfterDiffValueGreen;
    private Double AfterDiffValueYellow;
    /**
     * Boxed here, while ColorMeasureResultBean.DataBean declares AfterMeritValue as a primitive
     * double, so the same name reads null here but 0.0 there when missing.
     */
    private Double AfterMeritValue;

    /**
     * Returns the stored list; its element type SourceListBean is declared outside this class.
     */
    public List<SourceListBean> getSourceList() {
        return SourceList;
    }

    public void setSourceList(List<SourceListBean> sourceList) {
        SourceList = sourceList;
    }

    public Double getDiffValueGreen() {
        return DiffValueGreen;
    }

    public void setDiffValueGreen(Double diffValueGreen) {
        DiffValueGreen = diffValueGreen;
    }

    public Double getDiffValueYellow() {
        return DiffValueYellow;
    }

    public void setDiffValueYellow(Double diffValueYellow) {
        DiffValueYellow = diffValueYellow;
    }

    public Double getAfterDiffValueGreen() {
        return AfterDiffValueGreen;
    }

    public void setAfterDiffValueGreen(Double afterDiffValueGreen) {
        AfterDiffValueGreen = afterDiffValueGreen;
    }

    public Double getAfterDiffValueYellow() {
        return AfterDiffValueYellow;
    }

    public void setAfterDiffValueYellow(Double afterDiffValueYellow) {
        AfterDiffValueYellow = afterDiffValueYellow;
    }

    public Double getAfterMeritValue() {
        return AfterMeritValue;
    }

    public void setAfterMeritValue(Double afterMeritValue) {
        AfterMeritValue = afterMeritValue;
    }

    /**
     * Second accessor pair over IsSucess. Bean introspection sees this pair as property sucess and
     * isIsSucess below as isSucess, both backed by one field.
     */
    public boolean isSucess() {
        return IsSucess;
    }

    public void setSucess(boolean sucess) {
        IsSucess = sucess;
    }

    public String getCorrectedCount() {
        return CorrectedCount;
    }

    public void setCorrectedCount(String correctedCount) {
        CorrectedCount = correctedCount;
    }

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

    public List<BrandSetBean> getBrandSet() {
        return BrandSet;
    }

    public void setBrandSet(List<BrandSetBean> BrandSet) {
        this.BrandSet = BrandSet;
    }

    public List<ProductSetBean> getProductSet() {
        return ProductSet;
    }

    public void setProductSet(List<ProductSetBean> ProductSet) {
        this.ProductSet = ProductSet;
    }

    public List<ColorTypeSetBean> getColorTypeSet() {
        return ColorTypeSet;
    }

    public void setColorTypeSet(List<ColorTypeSetBean> ColorTypeSet) {
        this.ColorTypeSet = ColorTypeSet;
    }

    public List<MfrListBean> getMfrList() {
        return MfrList;
    }

    public void setMfrList(List<MfrListBean> MfrList) {
        this.MfrList = MfrList;
    }

    /**
     * Element type of MfrList. Its five fields match ColorTypeSetBean, ProductSetBean and
     * BrandSetBean exactly, yet the four are separate types with no shared parent.
     */
    public static class MfrListBean {

        private String describes;
        private String describes2;
        private int id;
        private int sum;
        /**
         * The only capitalised field in the class, so its spelling differs in case from its
         * neighbours; a name-matching mapper sees it as InnerColorId.
         */
        private int InnerColorId;

        public String getDescribes() {
            return describes;
        }

        public void setDescribes(String describes) {
            this.describes = describes;
        }

        public String getDescribes2() {
            return describes2;
        }

        public void setDescribes2(String describes2) {
            this.describes2 = describes2;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSum() {
            return sum;
        }

        public void setSum(int sum) {
            this.sum = sum;
        }

        public int getInnerColorId() {
            return InnerColorId;
        }

        public void setInnerColorId(int InnerColorId) {
            this.InnerColorId = InnerColorId;
        }
    }

    /**
     * Element type of ColorTypeSet, with the same layout as MfrListBean.
     */
    public static class ColorTypeSetBean {

        private String describes;
        private String describes2;
        private int id;
        private int sum;
        private int InnerColorId;

        public String getDescribes() {
            return describes;
        }

        public void setDescribes(String describes) {
            this.describes = describes;
        }

        public String getDescribes2() {
            return describes2;
        }

        public void setDescribes2(String describes2) {
            this.describes2 = describes2;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSum() {
            return sum;
        }

        public void setSum(int sum) {
            this.sum = sum;
        }

        public int getInnerColorId() {
            return InnerColorId;
        }

        public void setInnerColorId(int InnerColorId) {
            this.InnerColorId = InnerColorId;
        }
    }

    /**
     * Element type of ProductSet, another copy of the same five fields.
     */
    public static class ProductSetBean {

        private String describes;
        private String describes2;
        private int id;
        private int sum;
        private int InnerColorId;

        public String getDescribes() {
            return describes;
        }

        public void setDescribes(String describes) {
            this.describes = describes;
        }

        public String getDescribes2() {
            return describes2;
        }

        public void setDescribes2(String describes2) {
            this.describes2 = describes2;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSum() {
            return sum;
        }

        public void setSum(int sum) {
            this.sum = sum;
        }

        public int getInnerColorId() {
            return InnerColorId;
        }

        public void setInnerColorId(int InnerColorId) {
            this.InnerColorId = InnerColorId;
        }
    }

    /**
     * Element type of BrandSet; a field added to one of the four option classes appears in that
     * class only.
     */
    public static class BrandSetBean {

        private String describes;
        private String describes2;
        private int id;
        private int sum;
        private int InnerColorId;

        public String getDescribes() {
            return describes;
        }

        public void setDescribes(String describes) {
            this.describes = describes;
        }

        public String getDescribes2() {
            return describes2;
        }

        public void setDescribes2(String describes2) {
            this.describes2 = describes2;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSum() {
            return sum;
        }

        public void setSum(int sum) {
            this.sum = sum;
        }

        public int getInnerColorId() {
            return InnerColorId;
        }

        public void setInnerColorId(int InnerColorId) {
            this.InnerColorId = InnerColorId;
        }
    }
}
