/*
 * Holds the response of a settings step as a tree of plain objects: a success flag and error
 * fields, a nested configuration block, a saved selection model, a language list, selectable brand
 * and source lists, and default brand and product lists. Every member is a private field with a
 * public getter and setter that store and return the value as given, with no checks and no
 * copying. Unset reference fields read as null, booleans as false and ints as 0, so callers must
 * null-check the lists and nested beans before walking them. Brand entries hold their own product
 * lists, so the tree goes brand first, then products.
 */
package com.sydara.autopaint.phone.model;

import java.util.List;

public class SettingStepOneBean {

    /**
     * Read through isIsSucess; it is false both when the response reports failure and when the
     * flag was never set, so a false value alone does not tell the two cases apart.
     */
    private boolean IsSucess;
    /**
     * Typed Object so any value can be held here; callers must check the runtime type before
     * casting, and the field is null until set.
     */
    private Object ErrorCode;
    /**
     * Typed Object like ErrorCode, so turn it into text with String.valueOf or a type check rather
     * than a direct cast to String.
     */
    private Object ErrorMsg;
    /**
     * Root of the nested configuration: GeneralZ holds Regoins and Apps, and TintZ holds Formulas;
     * any level may be null if it was not set.
     */
    private ConfigBean Config;
    /**
     * Saved selection expressed as code strings: one string for sources and one entry per brand
     * holding that brand's product codes.
     */
    private SetModelBean SetModel;
    private List<LngListBean> LngList;
    /**
     * Selectable brands, each with its own product list and a checked flag that starts false.
     */
    private List<BrandSetBean> BrandSet;
    /**
     * Selectable sources, each with the same kind of checked flag starting false.
     */
    private List<SourceSetBean> SourceSet;
    /**
     * Default brands have the brand fields of BrandSet but no checked flag, and they use
     * ProductListBeanX for their products.
     */
    private List<DefaultBrandListBean> DefaultBrandList;
    /**
     * Flat list of default products that is not attached to any brand entry.
     */
    private List<DefaultProductListBean> DefaultProductList;

    public boolean isIsSucess() {
        return IsSucess;
    }

    public void setIsSucess(boolean IsSucess) {
        this.IsSucess = IsSucess;
    }

    public Object getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(Object ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public Object getErrorMsg() {
        return ErrorMsg;
    }

    public void setErrorMsg(Object ErrorMsg) {
        this.ErrorMsg = ErrorMsg;
    }

    public ConfigBean getConfig() {
        return Config;
    }

    public void setConfig(ConfigBean Config) {
        this.Config = Config;
    }

    public SetModelBean getSetModel() {
        return SetModel;
    }

    public void setSetModel(SetModelBean SetModel) {
        this.SetModel = SetModel;
    }

    public List<LngListBean> getLngList() {
        return LngList;
    }

    /**
     * List setters keep the reference they are given, so later changes to that list, or to the
     * list a getter returns, show through this object.
     */
    public void setLngList(List<LngListBean> LngList) {
        this.LngList = LngList;
    }

    public List<BrandSetBean> getBrandSet() {
        return BrandSet;
    }

    public void setBrandSet(List<BrandSetBean> BrandSet) {
        this.BrandSet = BrandSet;
    }

    public List<SourceSetBean> getSourceSet() {
        return SourceSet;
    }

    public void setSourceSet(List<SourceSetBean> SourceSet) {
        this.SourceSet = SourceSet;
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

    /**
     * Container for two configuration groups, both null until set.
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

            public static class RegoinsBean {

                /**
                 * CurrencySymbol and Dot are stored as plain strings, with no check on their
                 * length or content.
                 */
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

            public static class AppsBean {

                /**
                 * DefaultBrand, DefaultProduct and DefaultSource are typed Object, unlike the int
                 * LngId and DefaultCss, so their runtime type must be checked before use.
                 */
                private Object DefaultBrand;
                private Object DefaultProduct;
                private String Language;
                /**
                 * Has the same name and int type as the id in LngListBean entries; reads 0 when
                 * unset.
                 */
                private int LngId;
                private Object DefaultSource;
                private int DefaultCss;
                /**
                 * Reads 0 when unset, so a caller that divides by it or loops up to it must handle
                 * that case.
                 */
                private int PageSize;

                public Object getDefaultBrand() {
                    return DefaultBrand;
                }

                public void setDefaultBrand(Object DefaultBrand) {
                    this.DefaultBrand = DefaultBrand;
                }

                public Object getDefaultProduct() {
                    return DefaultProduct;
                }

                public void setDefaultProduct(Object DefaultProduct) {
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

            public static class FormulasBean {

                /**
                 * Both unit labels are kept as strings; no conversion between CanUnit and
                 * ColorantUnit happens in this bean.
                 */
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
     * Records the selected items as code strings rather than as references to the brand, product
     * or source objects.
     */
    public static class SetModelBean {

        /**
         * Holds all source selections in one String; splitting it into single codes is left to
         * whatever reads this bean.
         */
        private String SourceCodeIds;
        private List<BrandProductCodeIdsBean> BrandProductCodeIds;

        public String getSourceCodeIds() {
            return SourceCodeIds;
        }

        public void setSourceCodeIds(String SourceCodeIds) {
            this.SourceCodeIds = SourceCodeIds;
        }

        public List<BrandProductCodeIdsBean> getBrandProductCodeIds() {
            return BrandProductCodeIds;
        }

        public void setBrandProductCodeIds(List<BrandProductCodeIdsBean> BrandProductCodeIds) {
            this.BrandProductCodeIds = BrandProductCodeIds;
        }

        /**
         * Pairs one BrandCode with a string of that brand's product codes, so the brand and
         * product selections stay linked.
         */
        public static class BrandProductCodeIdsBean {

            private String BrandCode;
            private String ProductCodeIds;

            public String getBrandCode() {
                return BrandCode;
            }

            public void setBrandCode(String BrandCode) {
                this.BrandCode = BrandCode;
            }

            public String getProductCodeIds() {
                return ProductCodeIds;
            }

            public void setProductCodeIds(String ProductCodeIds) {
                this.ProductCodeIds = ProductCodeIds;
            }
        }
    }

    /**
     * One entry of the language list; State is an Object and the dates are raw strings, so nothing
     * here parses or compares them.
     */
    public static class LngListBean {

        private int LngId;
        private String ShortName;
        private String LngName;
        private String Culture;
        private Object State;
        private String CreatedDate;
        private String SystemDate;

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

        public Object getState() {
            return State;
        }

        public void setState(Object State) {
            this.State = State;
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

    /**
     * A selectable brand with its products; the checked flag is a primitive boolean, so it starts
     * false and can never be null.
     */
    public static class BrandSetBean {
        /**
         * Read with isChecked() and written with setIsChecked; it is the only field in this class
         * whose name starts with a lowercase letter.
         */
        private boolean isChecked;

        private int BrandId;
        private String UniqueID;
        private String BrandCode;
        private String BrandName;
        /**
         * BrandName and OriginalBrandName are stored separately, so one can be changed while the
         * other keeps the value first given.
         */
        private String OriginalBrandName;
        /**
         * Each brand holds its own product list; nothing here stops the same product from
         * appearing under more than one brand.
         */
        private List<ProductListBean> ProductList;

        public boolean isChecked() {
            return isChecked;
        }

        public void setIsChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }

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
         * A product under a BrandSet brand, with a checked flag of its own; setting the brand's
         * flag does not change the flags of its products.
         */
        public static class ProductListBean {

            private boolean isChecked;

            private String UniqueID;
            private int ProductId;
            private String ProductCode;
            private String ProductName;
            private String OriginalProductName;

            public boolean isChecked() {
                return isChecked;
            }

            public void setIsChecked(boolean isChecked) {
                this.isChecked = isChecked;
            }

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
     * A selectable source with an id, unique ID, code, name, original name and a checked flag that
     * starts false.
     */
    public static class SourceSetBean {
        private boolean isChecked;

        private String UniqueID;
        private int SourceId;
        private String SourceCode;
        private String SourceName;
        private String OriginalSourceName;

        public boolean isChecked() {
            return isChecked;
        }

        public void setIsChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }

        public int getSourceId() {
            return SourceId;
        }

        public void setSourceId(int SourceId) {
            this.SourceId = SourceId;
        }

        public String getUniqueID() {
            return UniqueID;
        }

        public void setUniqueID(String UniqueID) {
            this.UniqueID = UniqueID;
        }

        public String getSourceCode() {
            return SourceCode;
        }

        public void setSourceCode(String SourceCode) {
            this.SourceCode = SourceCode;
        }

        public String getSourceName() {
            return SourceName;
        }

        public void setSourceName(String SourceName) {
            this.SourceName = SourceName;
        }

        public String getOriginalSourceName() {
            return OriginalSourceName;
        }

        public void setOriginalSourceName(String OriginalSourceName) {
            this.OriginalSourceName = OriginalSourceName;
        }
    }

    /**
     * Same fields as BrandSetBean without the checked flag; its products use ProductListBeanX, a
     * separate type, so a BrandSetBean product list cannot be assigned here without copying each
     * item.
     */
    public static class DefaultBrandListBean {

        private String UniqueID;
        private int BrandId;
        private String BrandCode;
        private String BrandName;
        private String OriginalBrandName;
        private List<ProductListBeanX> ProductList;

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

        public List<ProductListBeanX> getProductList() {
            return ProductList;
        }

        public void setProductList(List<ProductListBeanX> ProductList) {
            this.ProductList = ProductList;
        }

        /**
         * Same fields as ProductListBean without the checked flag.
         */
        public static class ProductListBeanX {

            private String UniqueID;
            private int ProductId;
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
     * Same fields as ProductListBeanX but declared as its own top-level nested class, so the two
     * types cannot stand in for each other.
     */
    public static class DefaultProductListBean {

        private String UniqueID;
        private int ProductId;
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
