/*
 * Models a settings initialisation result: a success flag with an error code and message, a nested
 * Config tree, and lists of currencies, points, default brands with their products, default
 * products, languages and unit definitions. Each type is a plain container with private fields and
 * getter and setter pairs, nested to mirror the shape of the data. No method validates, converts
 * or derives values. Unset object fields, including every list, read as null, and unset numbers
 * read as 0 or false, so readers must check for absence themselves. A few fields are typed Object
 * and accept any value, so a reader must check the runtime type before casting.
 */
package com.sydara.autopaint.phone.model;

import java.util.List;

public class SettingStandardInitBean {

    /**
     * Primitive boolean, so a result whose flag was never set reads as false, the same as an
     * explicit failure.
     */
    private boolean IsSucess;
    /**
     * ErrorCode and ErrorMsg are plain strings, and nothing here ties them to IsSucess. A result
     * can carry both a true flag and error text.
     */
    private String ErrorCode;
    private String ErrorMsg;
    /**
     * Config is the only single nested object; everything else below is a list, and each list
     * field stays null rather than empty when never set.
     */
    private ConfigBean Config;
    /**
     * Currency and Points hold Key, Value and Description triples. Their order is whatever the
     * list holds, and no lookup by Key is provided.
     */
    private List<CurrencyBean> Currency;
    private List<PointsBean> Points;
    private List<DefaultBrandListBean> DefaultBrandList;
    private List<DefaultProductListBean> DefaultProductList;
    /**
     * LngList and UnitSet entries carry their own int ids, and duplicate ids are neither detected
     * nor rejected.
     */
    private List<LngListBean> LngList;
    private List<UnitSetBean> UnitSet;

    /**
     * Follows the JavaBeans rule of "is" plus the property name, which yields isIsSucess.
     * java.beans.Introspector pairs this getter with setIsSucess as one property named isSucess,
     * so renaming one without the other splits them into two properties.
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

    public ConfigBean getConfig() {
        return Config;
    }

    public void setConfig(ConfigBean Config) {
        this.Config = Config;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries also changes this
     * bean's contents.
     */
    public List<CurrencyBean> getCurrency() {
        return Currency;
    }

    public void setCurrency(List<CurrencyBean> Currency) {
        this.Currency = Currency;
    }

    public List<PointsBean> getPoints() {
        return Points;
    }

    public void setPoints(List<PointsBean> Points) {
        this.Points = Points;
    }

    public List<DefaultBrandListBean> getDefaultBrandList() {
        return DefaultBrandList;
    }

    public void setDefaultBrandList(List<DefaultBrandListBean> DefaultBrandList) {
        this.DefaultBrandList = DefaultBrandList;
    }

    public List<DefaultProductListBean> getDefaultProductList() {
        return DefaultProductList;
    }

    public void setDefaultProductList(List<DefaultProductListBean> DefaultProductList) {
        this.DefaultProductList = DefaultProductList;
    }

    public List<LngListBean> getLngList() {
        return LngList;
    }

    public void setLngList(List<LngListBean> LngList) {
        this.LngList = LngList;
    }

    public List<UnitSetBean> getUnitSet() {
        return UnitSet;
    }

    public void setUnitSet(List<UnitSetBean> UnitSet) {
        this.UnitSet = UnitSet;
    }

    /**
     * Has two branches: GeneralZ with region and app settings, and TintZ with formula units.
     * Either can be null independently of the other.
     */
    public static class ConfigBean {

        private GeneralZBean GeneralZ;
        private TintZBean TintZ;

        public GeneralZBean getGeneralZ() {
            return GeneralZ;
        }

        public void setGeneralZ(GeneralZBean GeneralZ) {
            this.GeneralZ = GeneralZ;
        }

        public TintZBean getTintZ() {
            return TintZ;
        }

        public void setTintZ(TintZBean TintZ) {
            this.TintZ = TintZ;
        }

        public static class GeneralZBean {

            private RegoinsBean Regoins;
            private AppsBean Apps;

            public RegoinsBean getRegoins() {
                return Regoins;
            }

            public void setRegoins(RegoinsBean Regoins) {
                this.Regoins = Regoins;
            }

            public AppsBean getApps() {
                return Apps;
            }

            public void setApps(AppsBean Apps) {
                this.Apps = Apps;
            }

            /**
             * Holds the currency symbol and the Dot string as given. No number formatting with
             * them happens in this class.
             */
            public static class RegoinsBean {

                private String CurrencySymbol;
                private String Dot;

                public String getCurrencySymbol() {
                    return CurrencySymbol;
                }

                public void setCurrencySymbol(String CurrencySymbol) {
                    this.CurrencySymbol = CurrencySymbol;
                }

                public String getDot() {
                    return Dot;
                }

                public void setDot(String Dot) {
                    this.Dot = Dot;
                }
            }

            /**
             * Mixes string codes with int settings. LngId here is an int, matching the type of
             * LngListBean.LngId, but nothing checks that a matching language entry exists.
             */
            public static class AppsBean {

                private String DefaultBrand;
                private String DefaultProduct;
                private String Language;
                private int LngId;
                /**
                 * Typed Object, so any value fits. Callers must test its runtime type, and it
                 * defaults to null when unset.
                 */
                private Object DefaultSource;
                private int DefaultCss;
                /**
                 * An int with no bounds check. Zero or negative values are stored as given, so any
                 * code that pages by this value has to guard against them.
                 */
                private int PageSize;

                public String getDefaultBrand() {
                    return DefaultBrand;
                }

                public void setDefaultBrand(String DefaultBrand) {
                    this.DefaultBrand = DefaultBrand;
                }

                public String getDefaultProduct() {
                    return DefaultProduct;
                }

                public void setDefaultProduct(String DefaultProduct) {
                    this.DefaultProduct = DefaultProduct;
                }

                public String getLanguage() {
                    return Language;
                }

                public void setLanguage(String Language) {
                    this.Language = Language;
                }

                public int getLngId() {
                    return LngId;
                }

                public void setLngId(int LngId) {
                    this.LngId = LngId;
                }

                public Object getDefaultSource() {
                    return DefaultSource;
                }

                public void setDefaultSource(Object DefaultSource) {
                    this.DefaultSource = DefaultSource;
                }

                public int getDefaultCss() {
                    return DefaultCss;
                }

                public void setDefaultCss(int DefaultCss) {
                    this.DefaultCss = DefaultCss;
                }

                public int getPageSize() {
                    return PageSize;
                }

                public void setPageSize(int PageSize) {
                    this.PageSize = PageSize;
                }
            }
        }

        public static class TintZBean {

            private FormulasBean Formulas;

            public FormulasBean getFormulas() {
                return Formulas;
            }

            public void setFormulas(FormulasBean Formulas) {
                this.Formulas = Formulas;
            }

            /**
             * CanUnit and ColorantUnit are unit strings stored without lookup. Matching them
             * against UnitSet entries is left to the code that reads them.
             */
            public static class FormulasBean {

                private String CanUnit;
                private String ColorantUnit;

                public String getCanUnit() {
                    return CanUnit;
                }

                public void setCanUnit(String CanUnit) {
                    this.CanUnit = CanUnit;
                }

                public String getColorantUnit() {
                    return ColorantUnit;
                }

                public void setColorantUnit(String ColorantUnit) {
                    this.ColorantUnit = ColorantUnit;
                }
            }
        }
    }

    /**
     * CurrencyBean and PointsBean have identical Key, Value and Description fields but no shared
     * supertype, so one cannot stand in for the other.
     */
    public static class CurrencyBean {

        private String Key;
        /**
         * Value is a String, not a number. Any numeric use needs a parse by the caller, which can
         * throw NumberFormatException on non-numeric text.
         */
        private String Value;
        private String Description;

        public String getKey() {
            return Key;
        }

        public void setKey(String Key) {
            this.Key = Key;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }
    }

    public static class PointsBean {

        private String Key;
        private String Value;
        private String Description;

        public String getKey() {
            return Key;
        }

        public void setKey(String Key) {
            this.Key = Key;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }
    }

    /**
     * A brand entry that nests its own product list. BrandId is an int id that reads 0 when unset,
     * while UniqueID and BrandCode are separate string identifiers.
     */
    public static class DefaultBrandListBean {

        private int BrandId;
        private String UniqueID;
        private String BrandCode;
        private String BrandName;
        /**
         * BrandName and OriginalBrandName are two independent strings; nothing keeps them equal or
         * derives one from the other.
         */
        private String OriginalBrandName;
        /**
         * Null until set; an empty list and a null list are distinct states that callers must both
         * handle.
         */
        private List<ProductListBean> ProductList;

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

        public List<ProductListBean> getProductList() {
            return ProductList;
        }

        public void setProductList(List<ProductListBean> ProductList) {
            this.ProductList = ProductList;
        }

        /**
         * Has the same fields as DefaultProductListBean but is a distinct class, so moving an
         * entry between the two lists means copying it field by field.
         */
        public static class ProductListBean {

            private int ProductId;
            private String UniqueID;
            private String ProductCode;
            private String ProductName;
            private String OriginalProductName;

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
    }

    /**
     * Top-level default products, separate from the products nested under each brand. The two
     * lists are not cross-checked for matching ProductCode values.
     */
    public static class DefaultProductListBean {

        private int ProductId;
        private String UniqueID;
        private String ProductCode;
        private String ProductName;
        private String OriginalProductName;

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

    public static class LngListBean {

        /**
         * An int id that reads 0 when unset, so a 0 cannot by itself tell a missing id from a
         * stored one.
         */
        private int LngId;
        private String ShortName;
        private String LngName;
        private String Culture;
        /**
         * CreatedDate and SystemDate are Object here but String in UnitSetBean, so code reading
         * dates from both types must handle each one differently.
         */
        private Object CreatedDate;
        private Object SystemDate;

        public int getLngId() {
            return LngId;
        }

        public void setLngId(int LngId) {
            this.LngId = LngId;
        }

        public String getShortName() {
            return ShortName;
        }

        public void setShortName(String ShortName) {
            this.ShortName = ShortName;
        }

        public String getLngName() {
            return LngName;
        }

        public void setLngName(String LngName) {
            this.LngName = LngName;
        }

        public String getCulture() {
            return Culture;
        }

        public void setCulture(String Culture) {
            this.Culture = Culture;
        }

        public Object getCreatedDate() {
            return CreatedDate;
        }

        public void setCreatedDate(Object CreatedDate) {
            this.CreatedDate = CreatedDate;
        }

        public Object getSystemDate() {
            return SystemDate;
        }

        public void setSystemDate(Object SystemDate) {
            this.SystemDate = SystemDate;
        }
    }

    public static class UnitSetBean {

        private int UnitId;
        private String UniqueID;
        private String UnitName;
        /**
         * Stored as an int with no range check; nothing in this class rounds by it.
         */
        private int UnitPrecision;
        /**
         * A double, so fractional ratios are kept, but this class applies no conversion. A value
         * of 0.0 is stored unchecked, and dividing a double by it gives Infinity or NaN rather
         * than an exception.
         */
        private double UnitRatio;
        /**
         * UnitType and TransType are bare ints with no named constants here, so their allowed
         * values are not defined in this class.
         */
        private int UnitType;
        private int TransType;
        /**
         * Typed Object like DefaultSource, so any value or null may be stored.
         */
        private Object Remark;
        /**
         * These dates are unparsed strings, so any ordering or comparison needs the caller to
         * parse them first.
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

        public void setSystemDate(String SystemDate) {
            this.SystemDate = SystemDate;
        }
    }
}
