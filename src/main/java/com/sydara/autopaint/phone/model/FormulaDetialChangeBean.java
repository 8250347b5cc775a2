/*
 * Holds one formula-detail response: status fields (error code, message, success flag), a Data
 * payload and a top-level brand list, all as mutable fields with paired getters and setters.
 * Nested static classes give each part its shape, and DataBean in turn nests formula detail, VOC
 * values, derived colours, layers, colorants, product info and its own brand list. No method
 * computes or checks anything: each getter returns the field as last set and each setter
 * overwrites it. Unset references therefore read null, ints and doubles read 0, and booleans read
 * false. Callers set fields, then read them back from the top down, checking each nested getter
 * for null.
 */
package com.sydara.autopaint.phone.model;

import java.util.List;

public class FormulaDetialChangeBean {

    /**
     * ErrorCode is kept as a String, so comparing it with a number needs parsing by the caller,
     * e.g. "404" to 404.
     */
    private String ErrorCode;
    private String ErrorMsg;
    /**
     * Defaults to false, so a response whose flag was never set reads as failed even when Data is
     * filled.
     */
    private boolean IsSucess;
    /**
     * Null until set; readers should check the flag or null before calling into DataBean.
     */
    private DataBean Data;
    /**
     * Uses BrandSetBeanX, a separate type from DataBean.BrandSetBean with the same five fields.
     * This list and Data's brand list cannot be assigned to each other, so moving entries needs a
     * field-by-field copy.
     */
    private List<BrandSetBeanX> BrandSet;

    /**
     * Reads the flag as stored; nothing here compares it with ErrorCode or ErrorMsg, so the three
     * status fields can disagree.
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
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean; it is null if never set.
     */
    public List<BrandSetBeanX> getBrandSet() {
        return BrandSet;
    }

    public void setBrandSet(List<BrandSetBeanX> BrandSet) {
        this.BrandSet = BrandSet;
    }

    /**
     * Each entry holds five flat values. id, sum and InnerColorId are ints that read 0 when never
     * set, which cannot be told apart from a real 0.
     */
    public static class BrandSetBeanX {
        private int id;
        private String describes;
        private int sum;
        private String describes2;
        private int InnerColorId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDescribes() {
            return describes;
        }

        public void setDescribes(String describes) {
            this.describes = describes;
        }

        public int getSum() {
            return sum;
        }

        public void setSum(int sum) {
            this.sum = sum;
        }

        public String getDescribes2() {
            return describes2;
        }

        public void setDescribes2(String describes2) {
            this.describes2 = describes2;
        }

        public int getInnerColorId() {
            return InnerColorId;
        }

        public void setInnerColorId(int InnerColorId) {
            this.InnerColorId = InnerColorId;
        }
    }

    /**
     * Payload of the response. Every list here starts null and stays null unless its setter is
     * called, so an empty list and a missing one are different states for callers.
     */
    public static class DataBean {

        private double ColorantPrice;
        /**
         * Kept as a String here, while FormulaDetailBean holds a double of the same name. Copying
         * between them needs parsing or formatting, e.g. "0.5" to 0.5.
         */
        private String Particle;
        private FormulaDetailBean FormulaDetail;
        /**
         * Typed as Object, so it holds whatever was set, and callers must test its runtime type
         * before casting.
         */
        private Object ProductList;
        private VOCBean VOC;
        private List<DerivateColorsBean> DerivateColors;
        private List<LayerListBean> LayerList;
        private List<ColorantListBean> ColorantList;
        /**
         * Wildcard element type: entries can be read only as Object, and nothing but null can be
         * added through this reference.
         */
        private List<?> RemarkList;
        /**
         * Values are stored as strings with no parsing here; the list keeps whatever order the
         * setter was given.
         */
        private List<String> VersionDateList;
        private List<ProductInfoListBean> ProductInfoList;
        private List<BrandSetBean> BrandSet;

        public String getParticle() {
            return Particle;
        }

        /**
         * The parameter differs from the field only by case. Java is case-sensitive, so this
         * assignment writes the field, not the parameter.
         */
        public void setParticle(String particle) {
            Particle = particle;
        }

        public double getColorantPrice() {
            return ColorantPrice;
        }

        public void setColorantPrice(double ColorantPrice) {
            this.ColorantPrice = ColorantPrice;
        }

        public FormulaDetailBean getFormulaDetail() {
            return FormulaDetail;
        }

        public void setFormulaDetail(FormulaDetailBean FormulaDetail) {
            this.FormulaDetail = FormulaDetail;
        }

        public Object getProductList() {
            return ProductList;
        }

        public void setProductList(Object ProductList) {
            this.ProductList = ProductList;
        }

        public VOCBean getVOC() {
            return VOC;
        }

        public void setVOC(VOCBean VOC) {
            this.VOC = VOC;
        }

        public List<DerivateColorsBean> getDerivateColors() {
            return DerivateColors;
        }

        public void setDerivateColors(List<DerivateColorsBean> DerivateColors) {
            this.DerivateColors = DerivateColors;
        }

        public List<LayerListBean> getLayerList() {
            return LayerList;
        }

        public void setLayerList(List<LayerListBean> LayerList) {
            this.LayerList = LayerList;
        }

        public List<ColorantListBean> getColorantList() {
            return ColorantList;
        }

        public void setColorantList(List<ColorantListBean> ColorantList) {
            this.ColorantList = ColorantList;
        }

        public List<?> getRemarkList() {
            return RemarkList;
        }

        public void setRemarkList(List<?> RemarkList) {
            this.RemarkList = RemarkList;
        }

        public List<String> getVersionDateList() {
            return VersionDateList;
        }

        public void setVersionDateList(List<String> VersionDateList) {
            this.VersionDateList = VersionDateList;
        }

        public List<ProductInfoListBean> getProductInfoList() {
            return ProductInfoList;
        }

        public void setProductInfoList(List<ProductInfoListBean> ProductInfoList) {
            this.ProductInfoList = ProductInfoList;
        }

        public List<BrandSetBean> getBrandSet() {
            return BrandSet;
        }

        public void setBrandSet(List<BrandSetBean> BrandSet) {
            this.BrandSet = BrandSet;
        }

        /**
         * Holds identifiers, descriptive strings and two doubles for one formula. Manufacture,
         * Auto and ColorNotes are Object, so their shape is left to whoever sets them.
         */
        public static class FormulaDetailBean {
            private int ColorId;
            private int FormulaId;
            private Object Manufacture;
            private Object Auto;
            private String ColorDescription;
            private String OrigionalColorDescription;
            private String ColorType;
            private String InnerColorCode;
            private String StandardColorCode;
            /**
             * A plain string with no format check; DerivateColorsBean and ColorantListBean each
             * hold their own colour string as well (Rgb and RGB).
             */
            private String Rgb;
            private Object ColorNotes;
            private String ColorMap;
            private String ColorDate;
            private String Layer;
            /**
             * Price and Particle are doubles defaulting to 0.0, so a missing value reads as zero.
             */
            private double Price;
            private double Particle;

            public double getParticle() {
                return Particle;
            }

            /**
             * As in DataBean.setParticle, case alone tells the field from the parameter.
             */
            public void setParticle(double particle) {
                Particle = particle;
            }

            public int getColorId() {
                return ColorId;
            }

            public void setColorId(int ColorId) {
                this.ColorId = ColorId;
            }

            public int getFormulaId() {
                return FormulaId;
            }

            public void setFormulaId(int FormulaId) {
                this.FormulaId = FormulaId;
            }

            public Object getManufacture() {
                return Manufacture;
            }

            public void setManufacture(Object Manufacture) {
                this.Manufacture = Manufacture;
            }

            public Object getAuto() {
                return Auto;
            }

            public void setAuto(Object Auto) {
                this.Auto = Auto;
            }

            public String getColorDescription() {
                return ColorDescription;
            }

            public void setColorDescription(String ColorDescription) {
                this.ColorDescription = ColorDescription;
            }

            public String getOrigionalColorDescription() {
                return OrigionalColorDescription;
            }

            public void setOrigionalColorDescription(String OrigionalColorDescription) {
                this.OrigionalColorDescription = OrigionalColorDescription;
            }

            public String getColorType() {
                return ColorType;
            }

            public void setColorType(String ColorType) {
                this.ColorType = ColorType;
            }

            public String getInnerColorCode() {
                return InnerColorCode;
            }

            public void setInnerColorCode(String InnerColorCode) {
                this.InnerColorCode = InnerColorCode;
            }

            public String getStandardColorCode() {
                return StandardColorCode;
            }

            public void setStandardColorCode(String StandardColorCode) {
                this.StandardColorCode = StandardColorCode;
            }

            public String getRgb() {
                return Rgb;
            }

            public void setRgb(String Rgb) {
                this.Rgb = Rgb;
            }

            public Object getColorNotes() {
                return ColorNotes;
            }

            public void setColorNotes(Object ColorNotes) {
                this.ColorNotes = ColorNotes;
            }

            public String getColorMap() {
                return ColorMap;
            }

            public void setColorMap(String ColorMap) {
                this.ColorMap = ColorMap;
            }

            public String getColorDate() {
                return ColorDate;
            }

            public void setColorDate(String ColorDate) {
                this.ColorDate = ColorDate;
            }

            public String getLayer() {
                return Layer;
            }

            public void setLayer(String Layer) {
                this.Layer = Layer;
            }

            public double getPrice() {
                return Price;
            }

            public void setPrice(double Price) {
                this.Price = Price;
            }
        }

        /**
         * Two parallel string lists. Nothing here ties their lengths together, so index i of one
         * need not have a partner in the other.
         */
        public static class VOCBean {
            private List<String> VOCActual;
            private List<String> VOCRegulatory;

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
        }

        /**
         * InnerParentColorId is a plain int; no lookup happens here, so matching it to another
         * record is up to the caller. IsExistsFormula reads false when not set.
         */
        public static class DerivateColorsBean {
            private int DerivateColorId;
            private int InnerParentColorId;
            private String DerivateColorCode;
            private String RelationsName;
            private String Rgb;
            private boolean IsExistsFormula;
            private Object VersionList;

            public int getDerivateColorId() {
                return DerivateColorId;
            }

            public void setDerivateColorId(int DerivateColorId) {
                this.DerivateColorId = DerivateColorId;
            }

            public int getInnerParentColorId() {
                return InnerParentColorId;
            }

            public void setInnerParentColorId(int InnerParentColorId) {
                this.InnerParentColorId = InnerParentColorId;
            }

            public String getDerivateColorCode() {
                return DerivateColorCode;
            }

            public void setDerivateColorCode(String DerivateColorCode) {
                this.DerivateColorCode = DerivateColorCode;
            }

            public String getRelationsName() {
                return RelationsName;
            }

            public void setRelationsName(String RelationsName) {
                this.RelationsName = RelationsName;
            }

            public String getRgb() {
                return Rgb;
            }

            public void setRgb(String Rgb) {
                this.Rgb = Rgb;
            }

            public boolean isIsExistsFormula() {
                return IsExistsFormula;
            }

            public void setIsExistsFormula(boolean IsExistsFormula) {
                this.IsExistsFormula = IsExistsFormula;
            }

            public Object getVersionList() {
                return VersionList;
            }

            public void setVersionList(Object VersionList) {
                this.VersionList = VersionList;
            }
        }

        /**
         * Pairs a Layer string with its description. FormulaDetailBean also carries a Layer
         * string, but no code here matches the two.
         */
        public static class LayerListBean {
            private String Layer;
            private String LayerDesctiption;

            public String getLayer() {
                return Layer;
            }

            public void setLayer(String Layer) {
                this.Layer = Layer;
            }

            public String getLayerDesctiption() {
                return LayerDesctiption;
            }

            public void setLayerDesctiption(String LayerDesctiption) {
                this.LayerDesctiption = LayerDesctiption;
            }
        }

        /**
         * The doubles default to 0.0, while WeightPercent and ColorantSequence are Object and
         * default to null. The two groups therefore report absence differently.
         */
        public static class ColorantListBean {
            private int ColorantId;
            private String ColorantCode;
            private String ColorantName;
            /**
             * Percent, amount, sum amount, density and difference are stored independently. No
             * setter recomputes one from another, so changing ColorantAmount leaves
             * ColorantSumAmount as it was.
             */
            private double ColorantPercent;
            private double ColorantAmount;
            private double ColorantSumAmount;
            private double ColorantDensity;
            private double DiffColorantAmount;
            private Object WeightPercent;
            private Object ColorantSequence;
            private String RGB;

            public String getRGB() {
                return RGB;
            }

            public void setRGB(String RGB) {
                this.RGB = RGB;
            }

            public int getColorantId() {
                return ColorantId;
            }

            public void setColorantId(int ColorantId) {
                this.ColorantId = ColorantId;
            }

            public String getColorantCode() {
                return ColorantCode;
            }

            public void setColorantCode(String ColorantCode) {
                this.ColorantCode = ColorantCode;
            }

            public String getColorantName() {
                return ColorantName;
            }

            public void setColorantName(String ColorantName) {
                this.ColorantName = ColorantName;
            }

            public double getColorantPercent() {
                return ColorantPercent;
            }

            public void setColorantPercent(double ColorantPercent) {
                this.ColorantPercent = ColorantPercent;
            }

            public double getColorantAmount() {
                return ColorantAmount;
            }

            public void setColorantAmount(double ColorantAmount) {
                this.ColorantAmount = ColorantAmount;
            }

            public double getColorantSumAmount() {
                return ColorantSumAmount;
            }

            public void setColorantSumAmount(double ColorantSumAmount) {
                this.ColorantSumAmount = ColorantSumAmount;
            }

            public double getColorantDensity() {
                return ColorantDensity;
            }

            public void setColorantDensity(double ColorantDensity) {
                this.ColorantDensity = ColorantDensity;
            }

            public double getDiffColorantAmount() {
                return DiffColorantAmount;
            }

            public void setDiffColorantAmount(double DiffColorantAmount) {
                this.DiffColorantAmount = DiffColorantAmount;
            }

            public Object getWeightPercent() {
                return WeightPercent;
            }

            public void setWeightPercent(Object WeightPercent) {
                this.WeightPercent = WeightPercent;
            }

            public Object getColorantSequence() {
                return ColorantSequence;
            }

            public void setColorantSequence(Object ColorantSequence) {
                this.ColorantSequence = ColorantSequence;
            }
        }

        /**
         * Holds an id plus three strings for one product. ProductName and OrigionalProductName are
         * separate fields, so updating one leaves the other unchanged.
         */
        public static class ProductInfoListBean {
            private int ProductId;
            private String ProductCode;
            private String ProductName;
            private String OrigionalProductName;

            public int getProductId() {
                return ProductId;
            }

            public void setProductId(int ProductId) {
                this.ProductId = ProductId;
            }

            public String getProductCode() {
                return ProductCode;
            }

            public void setProductCode(String ProductCode) {
                this.ProductCode = ProductCode;
            }

            public String getProductName() {
                return ProductName;
            }

            public void setProductName(String ProductName) {
                this.ProductName = ProductName;
            }

            public String getOrigionalProductName() {
                return OrigionalProductName;
            }

            public void setOrigionalProductName(String OrigionalProductName) {
                this.OrigionalProductName = OrigionalProductName;
            }
        }

        /**
         * Has the same fields and accessors as the outer BrandSetBeanX but is a distinct class, so
         * instances of one are not instances of the other.
         */
        public static class BrandSetBean {
            private int id;
            private String describes;
            private int sum;
            private String describes2;
            private int InnerColorId;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDescribes() {
                return describes;
            }

            public void setDescribes(String describes) {
                this.describes = describes;
            }

            public int getSum() {
                return sum;
            }

            public void setSum(int sum) {
                this.sum = sum;
            }

            public String getDescribes2() {
                return describes2;
            }

            public void setDescribes2(String describes2) {
                this.describes2 = describes2;
            }

            public int getInnerColorId() {
                return InnerColorId;
            }

            public void setInnerColorId(int InnerColorId) {
                this.InnerColorId = InnerColorId;
            }
        }
    }
}
