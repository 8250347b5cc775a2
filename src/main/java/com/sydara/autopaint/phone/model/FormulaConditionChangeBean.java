/*
 * Models a nested response: the outer bean holds an int State and a DataBean, and DataBean holds a
 * few scalar values, a DetailInfoBean, a VOCBean and lists of the other nested bean types. Every
 * field is private and has a public getter and setter that read or assign it directly, so nothing
 * is computed, validated or copied. No constructors are declared, so a new instance starts with
 * null objects and lists, zero numbers and false booleans until its setters are called. Callers
 * walking from State through Data into the lists must therefore check each level for null.
 */
package com.sydara.autopaint.phone.model;

import java.util.List;

public class FormulaConditionChangeBean {

    /**
     * Defaults to 0 until set. No code here gives meaning to particular values.
     */
    private int State;
    /**
     * Null until setData is called, so getData().getX() chains need a null check first.
     */
    private DataBean Data;

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Static nested class, so it can be created as new FormulaConditionChangeBean.DataBean()
     * without an outer instance. The same holds for every bean nested inside it.
     */
    public static class DataBean {

        /**
         * Typed as Object, so any value can be stored. Readers must test its runtime type before
         * casting.
         */
        private Object Sources;
        /**
         * A primitive double, so an unset price reads as 0.0 and cannot be told apart from a real
         * zero.
         */
        private double ColorantPrice;
        private String DefaultUnit;
        /**
         * Single nested object, unlike the list-valued fields after it. It stays null until
         * assigned.
         */
        private DetailInfoBean DetailInfo;
        /**
         * List fields are stored and returned by reference. Changing a list after setBrandSet, or
         * through the list from getBrandSet, changes what this bean holds.
         */
        private List<BrandSetBean> BrandSet;
        private List<DerivateColorsBean> DerivateColors;
        private List<ProductsBean> Products;
        private List<ColorantsBean> Colorants;
        private List<LayersBean> Layers;
        private VOCBean VOC;
        /**
         * A list of plain strings. This class does not parse or order them.
         */
        private List<String> Versions;
        private List<UnitsBean> Units;
        /**
         * The wildcard type means elements read through getRemarks are only known as Object. The
         * only value that can be added through this reference is null.
         */
        private List<?> Remarks;

        public DetailInfoBean getDetailInfo() {
            return DetailInfo;
        }

        public void setDetailInfo(DetailInfoBean DetailInfo) {
            this.DetailInfo = DetailInfo;
        }

        public Object getSources() {
            return Sources;
        }

        public void setSources(Object Sources) {
            this.Sources = Sources;
        }

        public double getColorantPrice() {
            return ColorantPrice;
        }

        public void setColorantPrice(double ColorantPrice) {
            this.ColorantPrice = ColorantPrice;
        }

        public String getDefaultUnit() {
            return DefaultUnit;
        }

        public void setDefaultUnit(String DefaultUnit) {
            this.DefaultUnit = DefaultUnit;
        }

        public VOCBean getVOC() {
            return VOC;
        }

        public void setVOC(VOCBean VOC) {
            this.VOC = VOC;
        }

        public List<BrandSetBean> getBrandSet() {
            return BrandSet;
        }

        /**
         * Assigns the caller's list as is, with no copy and no null check. Passing null clears the
         * field.
         */
        public void setBrandSet(List<BrandSetBean> BrandSet) {
            this.BrandSet = BrandSet;
        }

        public List<DerivateColorsBean> getDerivateColors() {
            return DerivateColors;
        }

        public void setDerivateColors(List<DerivateColorsBean> DerivateColors) {
            this.DerivateColors = DerivateColors;
        }

        public List<ProductsBean> getProducts() {
            return Products;
        }

        public void setProducts(List<ProductsBean> Products) {
            this.Products = Products;
        }

        public List<ColorantsBean> getColorants() {
            return Colorants;
        }

        public void setColorants(List<ColorantsBean> Colorants) {
            this.Colorants = Colorants;
        }

        public List<LayersBean> getLayers() {
            return Layers;
        }

        public void setLayers(List<LayersBean> Layers) {
            this.Layers = Layers;
        }

        public List<String> getVersions() {
            return Versions;
        }

        public void setVersions(List<String> Versions) {
            this.Versions = Versions;
        }

        public List<UnitsBean> getUnits() {
            return Units;
        }

        public void setUnits(List<UnitsBean> Units) {
            this.Units = Units;
        }

        public List<?> getRemarks() {
            return Remarks;
        }

        public void setRemarks(List<?> Remarks) {
            this.Remarks = Remarks;
        }

        /**
         * Detail record nested in DataBean. It mixes typed fields (ints, Strings, a double) with
         * several Object fields whose content is not constrained here.
         */
        public static class DetailInfoBean {

            /**
             * The int ids default to 0 when never set, so 0 cannot mark a missing id unless
             * callers agree on that.
             */
            private int ColorId;
            private int FormulaId;
            private String Manufacture;
            private String Auto;
            private String ColorDescription;
            /**
             * Object-typed like ColorType, ColorNotes, ColorMap and ColorDate below. Each may hold
             * any value, or null by default, and needs a type check before use.
             */
            private Object OrigionalColorDescription;
            private String Year;
            private Object ColorType;
            private String InnerColorCode;
            private String StandardColorCode;
            private String Rgb;
            private Object ColorNotes;
            private Object ColorMap;
            private Object ColorDate;
            /**
             * Object here, while LayersBean.Layer is a String. Moving a value between the two
             * needs a cast or conversion.
             */
            private Object Layer;
            /**
             * Primitive double with default 0.0, independent of DataBean.ColorantPrice. No code
             * here keeps the two related.
             */
            private double Price;
            private String ProductName;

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

            public String getManufacture() {
                return Manufacture;
            }

            public void setManufacture(String Manufacture) {
                this.Manufacture = Manufacture;
            }

            public String getAuto() {
                return Auto;
            }

            public void setAuto(String Auto) {
                this.Auto = Auto;
            }

            public String getColorDescription() {
                return ColorDescription;
            }

            public void setColorDescription(String ColorDescription) {
                this.ColorDescription = ColorDescription;
            }

            public Object getOrigionalColorDescription() {
                return OrigionalColorDescription;
            }

            public void setOrigionalColorDescription(Object OrigionalColorDescription) {
                this.OrigionalColorDescription = OrigionalColorDescription;
            }

            public String getYear() {
                return Year;
            }

            public void setYear(String Year) {
                this.Year = Year;
            }

            public Object getColorType() {
                return ColorType;
            }

            public void setColorType(Object ColorType) {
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

            public Object getColorMap() {
                return ColorMap;
            }

            public void setColorMap(Object ColorMap) {
                this.ColorMap = ColorMap;
            }

            public Object getColorDate() {
                return ColorDate;
            }

            public void setColorDate(Object ColorDate) {
                this.ColorDate = ColorDate;
            }

            public Object getLayer() {
                return Layer;
            }

            public void setLayer(Object Layer) {
                this.Layer = Layer;
            }

            public double getPrice() {
                return Price;
            }

            public void setPrice(double Price) {
                this.Price = Price;
            }

            public String getProductName() {
                return ProductName;
            }

            public void setProductName(String ProductName) {
                this.ProductName = ProductName;
            }
        }

        /**
         * Holds two string lists side by side. Nothing here makes them the same length or pairs
         * their elements.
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
         * Brand entry nested in DataBean. The list of these beans is set through setBrandSet.
         */
        public static class BrandSetBean {

            private int BrandId;
            private String BrandCode;
            private String BrandName;
            private String OriginalBrandName;
            /**
             * Object here, whereas DataBean exposes its products as List<ProductsBean>. A value
             * here is not typed as that list and must be checked before casting.
             */
            private Object ProductList;
            /**
             * String here, while ColorantsBean and LayersBean type UniqueID as Object. Code
             * handling ids from several beans cannot assume one type.
             */
            private String UniqueID;

            public int getBrandId() {
                return BrandId;
            }

            public void setBrandId(int BrandId) {
                this.BrandId = BrandId;
            }

            public String getUniqueID() {
                return UniqueID;
            }

            public void setUniqueID(String UniqueID) {
                this.UniqueID = UniqueID;
            }

            public String getBrandCode() {
                return BrandCode;
            }

            public void setBrandCode(String BrandCode) {
                this.BrandCode = BrandCode;
            }

            public String getBrandName() {
                return BrandName;
            }

            public void setBrandName(String BrandName) {
                this.BrandName = BrandName;
            }

            public String getOriginalBrandName() {
                return OriginalBrandName;
            }

            public void setOriginalBrandName(String OriginalBrandName) {
                this.OriginalBrandName = OriginalBrandName;
            }

            public Object getProductList() {
                return ProductList;
            }

            public void setProductList(Object ProductList) {
                this.ProductList = ProductList;
            }
        }

        /**
         * Entry in DataBean's DerivateColors list. It pairs two int ids with a code string, an Rgb
         * string and two flags.
         */
        public static class DerivateColorsBean {

            private int DerivateColorId;
            /**
             * Stored as a plain int. No link to any DetailInfoBean id is checked here.
             */
            private int InnerParentColorId;
            private String DerivateColorCode;
            private String Rgb;
            /**
             * Primitive booleans default to false, so a flag never set reads the same as one
             * explicitly set to false.
             */
            private boolean IsExistsFormula;
            private boolean IsCustomer;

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

            public String getRgb() {
                return Rgb;
            }

            public void setRgb(String Rgb) {
                this.Rgb = Rgb;
            }

            /**
             * The getter name is formed by putting "is" before the field name IsExistsFormula,
             * giving isIsExistsFormula. Renaming either field or accessor changes this class's
             * public API.
             */
            public boolean isIsExistsFormula() {
                return IsExistsFormula;
            }

            public void setIsExistsFormula(boolean IsExistsFormula) {
                this.IsExistsFormula = IsExistsFormula;
            }

            public boolean isIsCustomer() {
                return IsCustomer;
            }

            public void setIsCustomer(boolean IsCustomer) {
                this.IsCustomer = IsCustomer;
            }
        }

        /**
         * Entry in DataBean's Products list. It has an int id and four strings, and UniqueID is a
         * String here.
         */
        public static class ProductsBean {

            private int ProductId;
            private String ProductCode;
            private String ProductName;
            private String OriginalProductName;
            private String UniqueID;

            public int getProductId() {
                return ProductId;
            }

            public void setProductId(int ProductId) {
                this.ProductId = ProductId;
            }

            public String getUniqueID() {
                return UniqueID;
            }

            public void setUniqueID(String UniqueID) {
                this.UniqueID = UniqueID;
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

            public String getOriginalProductName() {
                return OriginalProductName;
            }

            public void setOriginalProductName(String OriginalProductName) {
                this.OriginalProductName = OriginalProductName;
            }
        }

        /**
         * Entry in DataBean's Colorants list. Its numeric fields are independent doubles: nothing
         * here makes the percents add up or ties ColorantSumAmount to ColorantAmount.
         */
        public static class ColorantsBean {

            private int ColorantId;
            private String ColorantCode;
            /**
             * Object-typed, unlike the int ColorantId above. Both ids may be set independently.
             */
            private Object UniqueID;
            private String ColorantName;
            /**
             * Default 0.0. Negative or out-of-range values are stored unchanged because the setter
             * does no checking.
             */
            private double ColorantPercent;
            private double ColorantAmount;
            private double ColorantSumAmount;
            private double ColorantDensity;
            /**
             * WeightPercent and ColorantSequence are Object-typed, while ColorantPercent is a
             * double. Callers must convert these two before doing arithmetic or ordering.
             */
            private Object WeightPercent;
            private Object ColorantSequence;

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

            public Object getUniqueID() {
                return UniqueID;
            }

            public void setUniqueID(Object UniqueID) {
                this.UniqueID = UniqueID;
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
         * Entry in DataBean's Layers list. It holds three Strings and an Object UniqueID.
         */
        public static class LayersBean {

            private String Layer;
            /**
             * The field and accessor names use this spelling, so code calling getLayerDesctiption
             * or setLayerDesctiption must match it exactly.
             */
            private String LayerDesctiption;
            private String OriginalLayerDesctiption;
            private Object UniqueID;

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

            public String getOriginalLayerDesctiption() {
                return OriginalLayerDesctiption;
            }

            public void setOriginalLayerDesctiption(String OriginalLayerDesctiption) {
                this.OriginalLayerDesctiption = OriginalLayerDesctiption;
            }

            public Object getUniqueID() {
                return UniqueID;
            }

            public void setUniqueID(Object UniqueID) {
                this.UniqueID = UniqueID;
            }
        }

        /**
         * Entry in DataBean's Units list. Its number fields are ints apart from UnitRatio, and its
         * date fields are Strings.
         */
        public static class UnitsBean {

            private int UnitId;
            private String UniqueID;
            private String UnitName;
            /**
             * Stored as given. Nothing in this class uses it to round any value.
             */
            private int UnitPrecision;
            /**
             * A double with default 0.0. Nothing here stops dividing by an unset ratio.
             */
            private double UnitRatio;
            private int UnitType;
            /**
             * An int with default 0, like UnitType. No values are defined or checked in this
             * class.
             */
            private int TransType;
            private Object Remark;
            /**
             * CreatedDate and SystemDate are kept as unparsed Strings. Callers must parse them
             * before comparing or sorting by time.
             */
            private String CreatedDate;
            private String SystemDate;

            public int getUnitId() {
                return UnitId;
            }

            public void setUnitId(int UnitId) {
                this.UnitId = UnitId;
            }

            public String getUniqueID() {
                return UniqueID;
            }

            public void setUniqueID(String UniqueID) {
                this.UniqueID = UniqueID;
            }

            public String getUnitName() {
                return UnitName;
            }

            public void setUnitName(String UnitName) {
                this.UnitName = UnitName;
            }

            public int getUnitPrecision() {
                return UnitPrecision;
            }

            public void setUnitPrecision(int UnitPrecision) {
                this.UnitPrecision = UnitPrecision;
            }

            public double getUnitRatio() {
                return UnitRatio;
            }

            public void setUnitRatio(double UnitRatio) {
                this.UnitRatio = UnitRatio;
            }

            public int getUnitType() {
                return UnitType;
            }

            public void setUnitType(int UnitType) {
                this.UnitType = UnitType;
            }

            public int getTransType() {
                return TransType;
            }

            public void setTransType(int TransType) {
                this.TransType = TransType;
            }

            public Object getRemark() {
                return Remark;
            }

            public void setRemark(Object Remark) {
                this.Remark = Remark;
            }

            public String getCreatedDate() {
                return CreatedDate;
            }

            public void setCreatedDate(String CreatedDate) {
                this.CreatedDate = CreatedDate;
            }

            public String getSystemDate() {
                return SystemDate;
            }

            /**
             * Like every setter in this document, it assigns its argument directly and returns
             * nothing, so each field can be set in any order.
             */
            public void setSystemDate(String SystemDate) {
                this.SystemDate = SystemDate;
            }
        }
    }
}
