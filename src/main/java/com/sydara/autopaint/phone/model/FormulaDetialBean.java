/*
 * Holds a status header and a nested payload as plain mutable objects. The outer class keeps a
 * success flag, an error code and message, four int ids and types, and two display flags. Its
 * DataBean keeps one DetailInfoBean, one VOCBean and lists whose items are the other static nested
 * types. No method computes anything: every getter returns the stored field and every setter
 * overwrites it, with no validation, no copying and no required call order. Fields that are never
 * set keep Java defaults: null for references, 0 or 0.0 for numbers, and false for booleans.
 */
package com.sydara.autopaint.phone.model;

import java.util.List;

public class FormulaDetialBean
{

    /**
     * IsSucess, ErrorCode and ErrorMsg are stored independently. Nothing here ties them to each
     * other or to Data, so a bean can report success while Data is still null, or report failure
     * with Data filled in.
     */
    private boolean IsSucess;
    private String ErrorCode;
    private String ErrorMsg;
    /**
     * Data stays null until setData is called. On a fresh instance a chained call such as
     * getData().getUnits() therefore throws NullPointerException.
     */
    private DataBean Data;
    /**
     * The ids are primitive ints, so an id that was never set reads as 0. That cannot be told
     * apart from an id explicitly set to 0.
     */
    private int AutoFacId;
    private int ProductId;
    private int BrandId;
    /**
     * FormulaType is a bare int whose codes are not defined anywhere in this class. Any value,
     * including negatives, is accepted unchanged.
     */
    private int FormulaType;
    /**
     * Both display flags default to false, so a bean whose flags were never set behaves as if both
     * were switched off.
     */
    private boolean IsShowPrice;
    private boolean IsShowVoc;

    /**
     * The boolean getters use an is prefix in front of a field name that itself starts with Is,
     * which gives accessor names such as isIsSucess and isIsShowVoc.
     */
    public boolean isIsSucess()
    {
        return IsSucess;
    }

    /**
     * Overwrites the flag with no check; calling it twice keeps only the last value.
     */
    public void setIsSucess(boolean IsSucess)
    {
        this.IsSucess = IsSucess;
    }

    public String getErrorCode()
    {
        return ErrorCode;
    }

    public void setErrorCode(String ErrorCode)
    {
        this.ErrorCode = ErrorCode;
    }

    public String getErrorMsg()
    {
        return ErrorMsg;
    }

    public void setErrorMsg(String ErrorMsg)
    {
        this.ErrorMsg = ErrorMsg;
    }

    /**
     * Returns the very DataBean instance held in the field, not a copy. Changes made through the
     * returned object are seen by every later caller of getData.
     */
    public DataBean getData()
    {
        return Data;
    }

    /**
     * Stores the caller's reference as it is. Passing null clears the payload, and a later getData
     * then returns null.
     */
    public void setData(DataBean Data)
    {
        this.Data = Data;
    }

    public int getAutoFacId()
    {
        return AutoFacId;
    }

    public void setAutoFacId(int AutoFacId)
    {
        this.AutoFacId = AutoFacId;
    }

    public int getProductId()
    {
        return ProductId;
    }

    public void setProductId(int ProductId)
    {
        this.ProductId = ProductId;
    }

    public int getBrandId()
    {
        return BrandId;
    }

    public void setBrandId(int BrandId)
    {
        this.BrandId = BrandId;
    }

    public int getFormulaType()
    {
        return FormulaType;
    }

    public void setFormulaType(int FormulaType)
    {
        this.FormulaType = FormulaType;
    }

    public boolean isIsShowPrice()
    {
        return IsShowPrice;
    }

    public void setIsShowPrice(boolean IsShowPrice)
    {
        this.IsShowPrice = IsShowPrice;
    }

    public boolean isIsShowVoc()
    {
        return IsShowVoc;
    }

    public void setIsShowVoc(boolean IsShowVoc)
    {
        this.IsShowVoc = IsShowVoc;
    }

    /**
     * Because this class is static nested, it can be created with new FormulaDetialBean.DataBean()
     * without any outer instance. It holds only fields and accessors, like its own nested types.
     */
    public static class DataBean
    {
        private DetailInfoBean DetailInfo;
        /**
         * ColorantPrice is a binary double. Adding prices can show rounding error: 0.1 plus 0.2
         * gives 0.30000000000000004.
         */
        private double ColorantPrice;
        private VOCBean VOC;
        /**
         * DefaultUnit is a plain String. Nothing here checks that it matches the UnitName of any
         * entry in Units.
         */
        private String DefaultUnit;
        /**
         * Sources is typed Object, so any value can be stored. A reader must test the runtime type
         * with instanceof before casting, or a wrong cast throws ClassCastException.
         */
        private Object Sources;
        /**
         * Every list field is null until its setter runs. A null list and an empty list are
         * different states here, so code that iterates must handle null separately.
         */
        private List<BrandSetBean> BrandSet;
        private List<DerivateColorsBean> DerivateColors;
        private List<ProductsBean> Products;
        private List<ColorantsBean> Colorants;
        private List<LayersBean> Layers;
        /**
         * Versions and Remarks hold bare strings with no structure. The class does not limit their
         * length or content.
         */
        private List<String> Versions;
        private List<UnitsBean> Units;
        private List<String> Remarks;

        public DetailInfoBean getDetailInfo()
        {
            return DetailInfo;
        }

        public void setDetailInfo(DetailInfoBean DetailInfo)
        {
            this.DetailInfo = DetailInfo;
        }

        public Object getSources()
        {
            return Sources;
        }

        public void setSources(Object Sources)
        {
            this.Sources = Sources;
        }

        public double getColorantPrice()
        {
            return ColorantPrice;
        }

        public void setColorantPrice(double ColorantPrice)
        {
            this.ColorantPrice = ColorantPrice;
        }

        public String getDefaultUnit()
        {
            return DefaultUnit;
        }

        public void setDefaultUnit(String DefaultUnit)
        {
            this.DefaultUnit = DefaultUnit;
        }

        public VOCBean getVOC()
        {
            return VOC;
        }

        public void setVOC(VOCBean VOC)
        {
            this.VOC = VOC;
        }

        /**
         * Returns the stored list itself. Adding or removing items through it changes this bean's
         * contents directly.
         */
        public List<BrandSetBean> getBrandSet()
        {
            return BrandSet;
        }

        /**
         * Keeps the caller's list reference, not a copy. Later edits the caller makes to that list
         * therefore show up in getBrandSet, and the same holds for every list setter in DataBean.
         */
        public void setBrandSet(List<BrandSetBean> BrandSet)
        {
            this.BrandSet = BrandSet;
        }

        public List<DerivateColorsBean> getDerivateColors()
        {
            return DerivateColors;
        }

        public void setDerivateColors(List<DerivateColorsBean> DerivateColors)
        {
            this.DerivateColors = DerivateColors;
        }

        public List<ProductsBean> getProducts()
        {
            return Products;
        }

        public void setProducts(List<ProductsBean> Products)
        {
            this.Products = Products;
        }

        public List<ColorantsBean> getColorants()
        {
            return Colorants;
        }

        public void setColorants(List<ColorantsBean> Colorants)
        {
            this.Colorants = Colorants;
        }

        public List<LayersBean> getLayers()
        {
            return Layers;
        }

        public void setLayers(List<LayersBean> Layers)
        {
            this.Layers = Layers;
        }

        public List<String> getVersions()
        {
            return Versions;
        }

        public void setVersions(List<String> Versions)
        {
            this.Versions = Versions;
        }

        public List<UnitsBean> getUnits()
        {
            return Units;
        }

        public void setUnits(List<UnitsBean> Units)
        {
            this.Units = Units;
        }

        /**
         * Returns null when setRemarks was never called, since the field has no initial list.
         */
        public List<String> getRemarks()
        {
            return Remarks;
        }

        /**
         * The last DataBean setter. Like the others, it accepts null and replaces any list held
         * before.
         */
        public void setRemarks(List<String> Remarks)
        {
            this.Remarks = Remarks;
        }

        /**
         * DetailInfoBean groups the single-record fields of the payload. It is reached through
         * DataBean.getDetailInfo, which is null until setDetailInfo is called.
         */
        public static class DetailInfoBean
        {
            /**
             * ColorId and FormulaId default to 0 when unset, the same as the outer class's ids.
             */
            private int ColorId;
            private int FormulaId;
            private String Manufacture;
            private String Auto;
            private String ColorDescription;
            /**
             * OrigionalColorDescription, ColorNotes, ColorMap, ColorDate and Layer are all typed
             * Object. Their getters return whatever was stored, so callers need a type check
             * before casting.
             */
            private Object OrigionalColorDescription;
            /**
             * Year is kept as a String, so any comparison of two years is lexicographic. For
             * example, "9".compareTo("10") is positive, which places "9" after "10".
             */
            private String Year;
            private String ColorType;
            private String InnerColorCode;
            private String StandardColorCode;
            /**
             * Rgb is stored as raw text. No format is checked or parsed here, so a malformed value
             * is kept as it is.
             */
            private String Rgb;
            private Object ColorNotes;
            private Object ColorMap;
            private Object ColorDate;
            private Object Layer;
            /**
             * Price is a double that defaults to 0.0. A zero price and an unset price read the
             * same.
             */
            private double Price;
            private String ProductName;
            /**
             * IsShare is a String, not a boolean, so it has a get accessor rather than an is
             * accessor. Testing it needs a string comparison.
             */
            private String IsShare;
            private String Substrate;
            private String AliasCode;

            public String getAliasCode()
            {
                return AliasCode;
            }

            /**
             * The parameter name differs from the field only in case, so the unqualified
             * assignment writes the field without needing this.
             */
            public void setAliasCode(String aliasCode)
            {
                AliasCode = aliasCode;
            }

            public String getSubstrate()
            {
                return Substrate;
            }

            /**
             * Follows the same lowercase-parameter pattern as setAliasCode; a null substrate is
             * stored as null.
             */
            public void setSubstrate(String substrate)
            {
                Substrate = substrate;
            }

            public String getIsShare()
            {
                return IsShare;
            }

            public void setIsShare(String IsShare)
            {
                this.IsShare = IsShare;
            }

            public int getColorId()
            {
                return ColorId;
            }

            public void setColorId(int ColorId)
            {
                this.ColorId = ColorId;
            }

            public int getFormulaId()
            {
                return FormulaId;
            }

            public void setFormulaId(int FormulaId)
            {
                this.FormulaId = FormulaId;
            }

            public String getManufacture()
            {
                return Manufacture;
            }

            public void setManufacture(String Manufacture)
            {
                this.Manufacture = Manufacture;
            }

            public String getAuto()
            {
                return Auto;
            }

            public void setAuto(String Auto)
            {
                this.Auto = Auto;
            }

            public String getColorDescription()
            {
                return ColorDescription;
            }

            public void setColorDescription(String ColorDescription)
            {
                this.ColorDescription = ColorDescription;
            }

            public Object getOrigionalColorDescription()
            {
                return OrigionalColorDescription;
            }

            public void setOrigionalColorDescription(Object OrigionalColorDescription)
            {
                this.OrigionalColorDescription = OrigionalColorDescription;
            }

            public String getYear()
            {
                return Year;
            }

            public void setYear(String Year)
            {
                this.Year = Year;
            }

            public String getColorType()
            {
                return ColorType;
            }

            public void setColorType(String ColorType)
            {
                this.ColorType = ColorType;
            }

            public String getInnerColorCode()
            {
                return InnerColorCode;
            }

            public void setInnerColorCode(String InnerColorCode)
            {
                this.InnerColorCode = InnerColorCode;
            }

            public String getStandardColorCode()
            {
                return StandardColorCode;
            }

            public void setStandardColorCode(String StandardColorCode)
            {
                this.StandardColorCode = StandardColorCode;
            }

            public String getRgb()
            {
                return Rgb;
            }

            public void setRgb(String Rgb)
            {
                this.Rgb = Rgb;
            }

            public Object getColorNotes()
            {
                return ColorNotes;
            }

            public void setColorNotes(Object ColorNotes)
            {
                this.ColorNotes = ColorNotes;
            }

            public Object getColorMap()
            {
                return ColorMap;
            }

            public void setColorMap(Object ColorMap)
            {
                this.ColorMap = ColorMap;
            }

            public Object getColorDate()
            {
                return ColorDate;
            }

            public void setColorDate(Object ColorDate)
            {
                this.ColorDate = ColorDate;
            }

            public Object getLayer()
            {
                return Layer;
            }

            public void setLayer(Object Layer)
            {
                this.Layer = Layer;
            }

            /**
             * Returns the stored double with no rounding or currency handling applied.
             */
            public double getPrice()
            {
                return Price;
            }

            public void setPrice(double Price)
            {
                this.Price = Price;
            }

            public String getProductName()
            {
                return ProductName;
            }

            public void setProductName(String ProductName)
            {
                this.ProductName = ProductName;
            }
        }

        /**
         * VOCBean keeps two independent lists of strings. Nothing here forces them to have the
         * same length or order, and their values stay as text rather than numbers.
         */
        public static class VOCBean
        {
            private List<String> VOCRegulatory;
            private List<String> VOCActual;

            public List<String> getVOCRegulatory()
            {
                return VOCRegulatory;
            }

            public void setVOCRegulatory(List<String> VOCRegulatory)
            {
                this.VOCRegulatory = VOCRegulatory;
            }

            public List<String> getVOCActual()
            {
                return VOCActual;
            }

            public void setVOCActual(List<String> VOCActual)
            {
                this.VOCActual = VOCActual;
            }
        }

        /**
         * BrandSetBean has its own BrandId field. It is not linked to the outer class's BrandId,
         * so the two can hold different values.
         */
        public static class BrandSetBean
        {
            private int BrandId;
            private String UniqueID;
            private String BrandCode;
            private String BrandName;
            private String OriginalBrandName;
            /**
             * ProductList is an untyped Object here, while DataBean keeps its products as a typed
             * List of ProductsBean. Values stored here need a cast before use.
             */
            private Object ProductList;

            public int getBrandId()
            {
                return BrandId;
            }

            public void setBrandId(int BrandId)
            {
                this.BrandId = BrandId;
            }

            public String getUniqueID()
            {
                return UniqueID;
            }

            public void setUniqueID(String UniqueID)
            {
                this.UniqueID = UniqueID;
            }

            public String getBrandCode()
            {
                return BrandCode;
            }

            public void setBrandCode(String BrandCode)
            {
                this.BrandCode = BrandCode;
            }

            public String getBrandName()
            {
                return BrandName;
            }

            public void setBrandName(String BrandName)
            {
                this.BrandName = BrandName;
            }

            public String getOriginalBrandName()
            {
                return OriginalBrandName;
            }

            public void setOriginalBrandName(String OriginalBrandName)
            {
                this.OriginalBrandName = OriginalBrandName;
            }

            public Object getProductList()
            {
                return ProductList;
            }

            public void setProductList(Object ProductList)
            {
                this.ProductList = ProductList;
            }
        }

        /**
         * Each DerivateColorsBean item carries its own AliasCode and Rgb. These are separate from
         * the fields of the same names in DetailInfoBean.
         */
        public static class DerivateColorsBean
        {
            private String AliasCode;
            private int DerivateColorId;
            private int InnerColorId;
            private String DerivateColorCode;
            private String Rgb;
            /**
             * Both flags default to false, so an item whose flags were never set reads as having
             * neither.
             */
            private boolean IsExistsFormula;
            private boolean IsCustomer;

            public String getAliasCode()
            {
                return AliasCode;
            }

            public void setAliasCode(String aliasCode)
            {
                AliasCode = aliasCode;
            }

            public int getDerivateColorId()
            {
                return DerivateColorId;
            }

            /**
             * The setters in this type assign without this because each parameter's lowercase name
             * differs from its field.
             */
            public void setDerivateColorId(int derivateColorId)
            {
                DerivateColorId = derivateColorId;
            }

            public int getInnerColorId()
            {
                return InnerColorId;
            }

            public void setInnerColorId(int innerColorId)
            {
                InnerColorId = innerColorId;
            }

            public String getDerivateColorCode()
            {
                return DerivateColorCode;
            }

            public void setDerivateColorCode(String derivateColorCode)
            {
                DerivateColorCode = derivateColorCode;
            }

            public String getRgb()
            {
                return Rgb;
            }

            public void setRgb(String rgb)
            {
                Rgb = rgb;
            }

            /**
             * Returns IsExistsFormula exactly as set. The class never checks it against any
             * formula data.
             */
            public boolean isIsExistsFormula()
            {
                return IsExistsFormula;
            }

            public void setIsExistsFormula(boolean IsExistsFormula)
            {
                this.IsExistsFormula = IsExistsFormula;
            }

            public boolean isIsCustomer()
            {
                return IsCustomer;
            }

            public void setIsCustomer(boolean IsCustomer)
            {
                this.IsCustomer = IsCustomer;
            }
        }

        /**
         * ProductsBean has its own ProductId, separate from the outer class's ProductId. Nothing
         * keeps the two in step.
         */
        public static class ProductsBean
        {
            private int ProductId;
            private String UniqueID;
            private String ProductCode;
            private String ProductName;
            private String OriginalProductName;

            public int getProductId()
            {
                return ProductId;
            }

            public void setProductId(int ProductId)
            {
                this.ProductId = ProductId;
            }

            public String getUniqueID()
            {
                return UniqueID;
            }

            public void setUniqueID(String UniqueID)
            {
                this.UniqueID = UniqueID;
            }

            public String getProductCode()
            {
                return ProductCode;
            }

            public void setProductCode(String ProductCode)
            {
                this.ProductCode = ProductCode;
            }

            public String getProductName()
            {
                return ProductName;
            }

            public void setProductName(String ProductName)
            {
                this.ProductName = ProductName;
            }

            public String getOriginalProductName()
            {
                return OriginalProductName;
            }

            public void setOriginalProductName(String OriginalProductName)
            {
                this.OriginalProductName = OriginalProductName;
            }
        }

        /**
         * Each ColorantsBean item describes one entry of DataBean's Colorants list. All numeric
         * values are doubles and are stored exactly as given.
         */
        public static class ColorantsBean
        {
            /**
             * This type names its field RGB, so its accessors are getRGB and setRGB. The other
             * types use getRgb and setRgb.
             */
            private String RGB;
            private int ColorantId;
            private String ColorantCode;
            /**
             * UniqueID is typed Object in this type and in LayersBean, but String in BrandSetBean,
             * ProductsBean and UnitsBean. Code that handles UniqueID across these types cannot
             * treat it uniformly.
             */
            private Object UniqueID;
            private String ColorantName;
            /**
             * The percent, amount and sum fields are independent. Nothing here derives
             * ColorantSumAmount from ColorantAmount or checks that the percents of a list add up
             * to any total.
             */
            private double ColorantPercent;
            private double ColorantAmount;
            private double ColorantSumAmount;
            /**
             * StrColorantAmount and StrColorantSumAmount are doubles like the other amounts and
             * default to 0.0 when unset.
             */
            private double StrColorantAmount;
            private double StrColorantSumAmount;
            private double ColorantDensity;
            /**
             * WeightPercent and ColorantSequence are typed Object. The Colorants list keeps
             * whatever order it was given, because nothing here sorts items by ColorantSequence.
             */
            private Object WeightPercent;
            private Object ColorantSequence;

            public String getRGB()
            {
                return RGB;
            }

            public void setRGB(String RGB)
            {
                this.RGB = RGB;
            }

            public int getColorantId()
            {
                return ColorantId;
            }

            public void setColorantId(int ColorantId)
            {
                this.ColorantId = ColorantId;
            }

            public String getColorantCode()
            {
                return ColorantCode;
            }

            public void setColorantCode(String ColorantCode)
            {
                this.ColorantCode = ColorantCode;
            }

            public Object getUniqueID()
            {
                return UniqueID;
            }

            public void setUniqueID(Object UniqueID)
            {
                this.UniqueID = UniqueID;
            }

            public String getColorantName()
            {
                return ColorantName;
            }

            public void setColorantName(String ColorantName)
            {
                this.ColorantName = ColorantName;
            }

            public double getColorantPercent()
            {
                return ColorantPercent;
            }

            public void setColorantPercent(double ColorantPercent)
            {
                this.ColorantPercent = ColorantPercent;
            }

            public double getColorantAmount()
            {
                return ColorantAmount;
            }

            public void setColorantAmount(double ColorantAmount)
            {
                this.ColorantAmount = ColorantAmount;
            }

            public double getColorantSumAmount()
            {
                return ColorantSumAmount;
            }

            public void setColorantSumAmount(double ColorantSumAmount)
            {
                this.ColorantSumAmount = ColorantSumAmount;
            }

            public double getStrColorantAmount()
            {
                return StrColorantAmount;
            }

            public void setStrColorantAmount(double StrColorantAmount)
            {
                this.StrColorantAmount = StrColorantAmount;
            }

            public double getStrColorantSumAmount()
            {
                return StrColorantSumAmount;
            }

            public void setStrColorantSumAmount(double StrColorantSumAmount)
            {
                this.StrColorantSumAmount = StrColorantSumAmount;
            }

            /**
             * Returns the stored density with no unit conversion applied.
             */
            public double getColorantDensity()
            {
                return ColorantDensity;
            }

            public void setColorantDensity(double ColorantDensity)
            {
                this.ColorantDensity = ColorantDensity;
            }

            public Object getWeightPercent()
            {
                return WeightPercent;
            }

            public void setWeightPercent(Object WeightPercent)
            {
                this.WeightPercent = WeightPercent;
            }

            public Object getColorantSequence()
            {
                return ColorantSequence;
            }

            public void setColorantSequence(Object ColorantSequence)
            {
                this.ColorantSequence = ColorantSequence;
            }
        }

        /**
         * In LayersBean, Layer is a String, while DetailInfoBean stores a field of the same name
         * as Object. Values copied between them need a conversion.
         */
        public static class LayersBean
        {
            private String Layer;
            private String LayerDesctiption;
            private String OriginalLayerDesctiption;
            private Object UniqueID;

            public String getLayer()
            {
                return Layer;
            }

            public void setLayer(String Layer)
            {
                this.Layer = Layer;
            }

            public String getLayerDesctiption()
            {
                return LayerDesctiption;
            }

            public void setLayerDesctiption(String LayerDesctiption)
            {
                this.LayerDesctiption = LayerDesctiption;
            }

            public String getOriginalLayerDesctiption()
            {
                return OriginalLayerDesctiption;
            }

            public void setOriginalLayerDesctiption(String OriginalLayerDesctiption)
            {
                this.OriginalLayerDesctiption = OriginalLayerDesctiption;
            }

            public Object getUniqueID()
            {
                return UniqueID;
            }

            public void setUniqueID(Object UniqueID)
            {
                this.UniqueID = UniqueID;
            }
        }

        /**
         * UnitsBean items describe the entries of DataBean's Units list. All fields are stored as
         * given, and no conversion between units is performed anywhere in this class.
         */
        public static class UnitsBean
        {
            private int UnitId;
            private String UniqueID;
            private String UnitName;
            /**
             * UnitPrecision and UnitRatio are stored only. Rounding to the precision or scaling by
             * the ratio must happen in the calling code.
             */
            private int UnitPrecision;
            private double UnitRatio;
            /**
             * UnitType and TransType are bare int codes with no meanings defined here. Unset
             * values read as 0.
             */
            private int UnitType;
            private int TransType;
            private Object Remark;
            /**
             * CreatedDate and SystemDate stay raw strings. They are not parsed, validated or
             * adjusted for time zone, so sorting them compares text.
             */
            private String CreatedDate;
            private String SystemDate;

            public int getUnitId()
            {
                return UnitId;
            }

            public void setUnitId(int UnitId)
            {
                this.UnitId = UnitId;
            }

            public String getUniqueID()
            {
                return UniqueID;
            }

            public void setUniqueID(String UniqueID)
            {
                this.UniqueID = UniqueID;
            }

            public String getUnitName()
            {
                return UnitName;
            }

            public void setUnitName(String UnitName)
            {
                this.UnitName = UnitName;
            }

            public int getUnitPrecision()
            {
                return UnitPrecision;
            }

            public void setUnitPrecision(int UnitPrecision)
            {
                this.UnitPrecision = UnitPrecision;
            }

            public double getUnitRatio()
            {
                return UnitRatio;
            }

            public void setUnitRatio(double UnitRatio)
            {
                this.UnitRatio = UnitRatio;
            }

            public int getUnitType()
            {
                return UnitType;
            }

            public void setUnitType(int UnitType)
            {
                this.UnitType = UnitType;
            }

            public int getTransType()
            {
                return TransType;
            }

            public void setTransType(int TransType)
            {
                this.TransType = TransType;
            }

            public Object getRemark()
            {
                return Remark;
            }

            /**
             * Remark is typed Object, so any value is accepted and callers must check its type
             * before casting.
             */
            public void setRemark(Object Remark)
            {
                this.Remark = Remark;
            }

            public String getCreatedDate()
            {
                return CreatedDate;
            }

            public void setCreatedDate(String CreatedDate)
            {
                this.CreatedDate = CreatedDate;
            }

            public String getSystemDate()
            {
                return SystemDate;
            }

            /**
             * Like every setter in this document, it replaces the previous value with no
             * validation, and null is accepted.
             */
            public void setSystemDate(String SystemDate)
            {
                this.SystemDate = SystemDate;
            }
        }
    }
}
