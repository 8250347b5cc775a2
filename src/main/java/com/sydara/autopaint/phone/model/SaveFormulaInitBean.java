/*
 * Holds a nested, mutable snapshot of values: a success flag with an error code and message, a few
 * int and String settings, one StandardCodeModelBean, one DataBean record, and ten lists whose
 * elements are the static nested bean types declared below. Every type here is a plain holder with
 * private fields and one public accessor and one setter per field. None of them computes,
 * validates, copies or cross-links anything, so keeping Data consistent with the lists is left to
 * the code that fills and reads the object. Fields hold Java defaults (null, false, 0, 0.0) until
 * a setter runs, and no call order is required. Accessors return the stored references, so editing
 * a returned list or nested bean changes this object.
 */
package com.sydara.autopaint.phone.model;

import java.util.List;

/**
 * No constructor is declared, so the implicit public no-argument constructor is the only way to
 * create an instance. equals and hashCode are not overridden, so two instances with identical
 * field values are still unequal, and hash-based collections treat them as distinct keys.
 */
public class SaveFormulaInitBean {



    /**
     * Defaults to false, so an instance that was created but never populated reads as
     * unsuccessful. Nothing here derives this flag from ErrorCode or ErrorMsg.
     */
    private boolean IsSucess;
    /**
     * ErrorCode and ErrorMsg are independent Strings that stay null unless set. No code here
     * clears them when IsSucess is set to true, so a reused instance can keep stale error text
     * beside a true flag.
     */
    private String ErrorCode;
    private String ErrorMsg;
    /**
     * Held as a String, while UnitListBean.UnitId is an int. Nothing here links this value to an
     * entry of UnitList, so a caller that matches them chooses which field to compare and converts
     * types itself.
     */
    private String SelectUnit;
    /**
     * Defaults to false when never set. No field in this class is read or changed based on it.
     */
    private boolean IsShowLayDesc;
    /**
     * Any int is accepted, including negative values, and an unset value reads as 0. That makes an
     * unset value indistinguishable from an explicit 0.
     */
    private int SaveType;
    /**
     * Same rules as SaveType: no range check, and 0 both when unset and when set to 0.
     */
    private int FormulaType;
    /**
     * Stored independently of Data's ColorCode. No relation between the two codes is checked or
     * maintained here.
     */
    private String ParentColorCode;
    /**
     * Null until setStandardCodeModel is called. Callers that chain
     * getStandardCodeModel().getStandardCode() need a null check first or they get a
     * NullPointerException.
     */
    private StandardCodeModelBean StandardCodeModel;
    /**
     * The single detailed record in this object. It is null when unset, so a chain like
     * getData().getColorants() throws a NullPointerException unless Data was assigned.
     */
    private DataBean Data;
    /**
     * Each list field stays null until its setter runs; an empty list and a missing list are
     * different states. Callers iterating any of these lists need to handle null separately from
     * size zero.
     */
    private List<UnitListBean> UnitList;
    /**
     * Element type is LayerListBeanX, not DataBean.LayerListBean. The two swap the declared types
     * of Layer and UniqueID, so entries cannot be moved between this list and Data's LayerList
     * without converting those two fields.
     */
    private List<LayerListBeanX> LayerList;
    /**
     * Each BrandSetBean carries its own int id, String code and two name strings. DataBean only
     * holds BrandName, so any lookup from Data into this list has to go by name.
     */
    private List<BrandSetBean> BrandSet;
    private List<ProductSetBean> ProductSet;
    private List<ColorGroupSetBean> ColorGroupSet;
    private List<ColorTypeSetBean> ColorTypeSet;
    /**
     * AutoFacSet and AutoSet use two separate classes with identical fields. Because Java generics
     * are invariant, a List<AutoSetBean> cannot be assigned here even though its elements hold the
     * same data.
     */
    private List<AutoFacSetBean> AutoFacSet;
    private List<AutoSetBean> AutoSet;
    /**
     * Element type is ColorantListBean, whose LayerNumber is an Object. Data's nested colorants
     * use ColorantsBean, where LayerNumber is an int, so the two colorant collections are not
     * interchangeable.
     */
    private List<ColorantListBean> ColorantList;
    /**
     * Customer entries carry their own CustomerId. Data.CustomerId and Data.CustomerName are
     * separate copies of such values and are not kept in step with this list.
     */
    private List<CustomerListBean> CustomerList;

    /**
     * Under JavaBeans naming, the accessor isIsSucess and the setter setIsSucess expose a property
     * named isSucess, not IsSucess. Reflection- or introspection-based tools see that property
     * name, and the same pattern applies to every isIs accessor below.
     */
    public boolean isIsSucess() {
        return IsSucess;
    }

    /**
     * Stores the flag as given; ErrorCode and ErrorMsg are left untouched.
     */
    public void setIsSucess(boolean IsSucess) {
        this.IsSucess = IsSucess;
    }

    public String getErrorCode() {
        return ErrorCode;
    }

    /**
     * Accepts null, which returns the field to its initial state.
     */
    public void setErrorCode(String ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public void setErrorMsg(String ErrorMsg) {
        this.ErrorMsg = ErrorMsg;
    }

    public String getSelectUnit() {
        return SelectUnit;
    }

    /**
     * Stores the string as given, with no check against UnitList.
     */
    public void setSelectUnit(String SelectUnit) {
        this.SelectUnit = SelectUnit;
    }

    public boolean isIsShowLayDesc() {
        return IsShowLayDesc;
    }

    public void setIsShowLayDesc(boolean IsShowLayDesc) {
        this.IsShowLayDesc = IsShowLayDesc;
    }

    public int getSaveType() {
        return SaveType;
    }

    /**
     * No validation: negative or out-of-range values are kept as passed.
     */
    public void setSaveType(int SaveType) {
        this.SaveType = SaveType;
    }

    public int getFormulaType() {
        return FormulaType;
    }

    public void setFormulaType(int FormulaType) {
        this.FormulaType = FormulaType;
    }

    public String getParentColorCode() {
        return ParentColorCode;
    }

    public void setParentColorCode(String ParentColorCode) {
        this.ParentColorCode = ParentColorCode;
    }

    /**
     * Returns the nested object itself, so setters called on the result change this instance's
     * state.
     */
    public StandardCodeModelBean getStandardCodeModel() {
        return StandardCodeModel;
    }

    /**
     * Replaces the reference. A previously returned StandardCodeModelBean stays usable but is no
     * longer reachable through this object.
     */
    public void setStandardCodeModel(StandardCodeModelBean StandardCodeModel) {
        this.StandardCodeModel = StandardCodeModel;
    }

    /**
     * Returns null until setData has been called.
     */
    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through it
     * changes this object directly.
     */
    public List<UnitListBean> getUnitList() {
        return UnitList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getUnitList. Passing null is allowed and restores the unset state.
     */
    public void setUnitList(List<UnitListBean> UnitList) {
        this.UnitList = UnitList;
    }

    public List<LayerListBeanX> getLayerList() {
        return LayerList;
    }

    /**
     * Takes a List<LayerListBeanX>; a List<DataBean.LayerListBean> does not compile here.
     */
    public void setLayerList(List<LayerListBeanX> LayerList) {
        this.LayerList = LayerList;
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

    /**
     * Same reference semantics as the other list setters: no copy, and null is accepted.
     */
    public void setProductSet(List<ProductSetBean> ProductSet) {
        this.ProductSet = ProductSet;
    }

    public List<ColorGroupSetBean> getColorGroupSet() {
        return ColorGroupSet;
    }

    public void setColorGroupSet(List<ColorGroupSetBean> ColorGroupSet) {
        this.ColorGroupSet = ColorGroupSet;
    }

    public List<ColorTypeSetBean> getColorTypeSet() {
        return ColorTypeSet;
    }

    public void setColorTypeSet(List<ColorTypeSetBean> ColorTypeSet) {
        this.ColorTypeSet = ColorTypeSet;
    }

    public List<AutoFacSetBean> getAutoFacSet() {
        return AutoFacSet;
    }

    /**
     * Accepts only List<AutoFacSetBean>, even though AutoSetBean has the same fields.
     */
    public void setAutoFacSet(List<AutoFacSetBean> AutoFacSet) {
        this.AutoFacSet = AutoFacSet;
    }

    public List<AutoSetBean> getAutoSet() {
        return AutoSet;
    }

    public void setAutoSet(List<AutoSetBean> AutoSet) {
        this.AutoSet = AutoSet;
    }

    public List<ColorantListBean> getColorantList() {
        return ColorantList;
    }

    /**
     * Stores ColorantListBean entries. Their LayerNumber may hold any object, so readers must
     * check its type before use.
     */
    public void setColorantList(List<ColorantListBean> ColorantList) {
        this.ColorantList = ColorantList;
    }

    public List<CustomerListBean> getCustomerList() {
        return CustomerList;
    }

    /**
     * Last top-level setter. Like the rest, it does no check for duplicate CustomerId values
     * inside the list.
     */
    public void setCustomerList(List<CustomerListBean> CustomerList) {
        this.CustomerList = CustomerList;
    }

    /**
     * Static nested class, so it holds no reference to an enclosing SaveFormulaInitBean. Other
     * code can create it independently as new SaveFormulaInitBean.StandardCodeModelBean().
     */
    public static class StandardCodeModelBean {

        /**
         * Reads 0 when unset, the same as an explicit id of 0.
         */
        private int StandardCodeId;
        private String UniqueID;
        private String StandardCode;
        /**
         * Declared as Object, unlike UnitListBean's String CreatedDate. Whatever value was
         * assigned is returned unchanged, so a cast to a specific type needs an instanceof check
         * or it fails with ClassCastException.
         */
        private Object CreateDate;
        private Object SystemDate;
        /**
         * Defaults to false. Several other beans here carry their own IsOem flag, and none of them
         * is derived from this one.
         */
        private boolean IsOem;

        public int getStandardCodeId() {
            return StandardCodeId;
        }

        public void setStandardCodeId(int StandardCodeId) {
            this.StandardCodeId = StandardCodeId;
        }

        public String getUniqueID() {
            return UniqueID;
        }

        public void setUniqueID(String UniqueID) {
            this.UniqueID = UniqueID;
        }

        public String getStandardCode() {
            return StandardCode;
        }

        public void setStandardCode(String StandardCode) {
            this.StandardCode = StandardCode;
        }

        /**
         * Returns the stored Object unchanged; no date parsing or conversion happens here.
         */
        public Object getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(Object CreateDate) {
            this.CreateDate = CreateDate;
        }

        public Object getSystemDate() {
            return SystemDate;
        }

        /**
         * Any object, including null, is accepted.
         */
        public void setSystemDate(Object SystemDate) {
            this.SystemDate = SystemDate;
        }

        public boolean isIsOem() {
            return IsOem;
        }

        public void setIsOem(boolean IsOem) {
            this.IsOem = IsOem;
        }
    }

    /**
     * Holds one record as display-style strings (brand, product, group and type names) plus a few
     * int ids and nested colorant and layer lists. Nothing here maps these names to the id-bearing
     * entries of the top-level sets.
     */
    public static class DataBean {

        /**
         * ShopId and UserId are plain ints that read 0 when unset.
         */
        private int ShopId;
        private int UserId;
        private String BrandName;
        private String ColorTypeName;
        private String ProductName;
        private String ColorDescription;
        private String Manufacturer;
        private String ColorGroupName;
        private String AutoName;
        /**
         * CustomerId and CustomerName are stored separately, and no code keeps them consistent
         * with each other or with CustomerList.
         */
        private int CustomerId;
        private String ColorCode;
        /**
         * Kept as a raw String. No parsing or format check is done, so its layout depends only on
         * what was assigned.
         */
        private String RGB;
        /**
         * Reads 0 when unset, so an unset id cannot be told apart from an id of 0.
         */
        private int OwnColorId;
        private String CustomerName;
        /**
         * YearFirstUsed and YearLastUsed are Strings. Comparing them with compareTo is lexical,
         * not numeric: "999".compareTo("1000") is positive because '9' sorts after '1', so values
         * of different widths order wrongly unless they are converted to numbers first.
         */
        private String YearFirstUsed;
        private String YearLastUsed;
        /**
         * A list of lists: both the outer list and each inner list can be null or empty, so
         * iterating needs two checks. For example, an outer list with inner lists of sizes 3 and 1
         * holds four ColorantsBean objects in total.
         */
        private List<List<ColorantsBean>> Colorants;
        /**
         * Element type is DataBean.LayerListBean, whose Layer is a String. The top-level LayerList
         * uses LayerListBeanX instead.
         */
        private List<LayerListBean> LayerList;

        public int getShopId() {
            return ShopId;
        }

        public void setShopId(int ShopId) {
            this.ShopId = ShopId;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getBrandName() {
            return BrandName;
        }

        public void setBrandName(String BrandName) {
            this.BrandName = BrandName;
        }

        public String getColorTypeName() {
            return ColorTypeName;
        }

        public void setColorTypeName(String ColorTypeName) {
            this.ColorTypeName = ColorTypeName;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        public String getColorDescription() {
            return ColorDescription;
        }

        public void setColorDescription(String ColorDescription) {
            this.ColorDescription = ColorDescription;
        }

        public String getManufacturer() {
            return Manufacturer;
        }

        public void setManufacturer(String Manufacturer) {
            this.Manufacturer = Manufacturer;
        }

        public String getColorGroupName() {
            return ColorGroupName;
        }

        public void setColorGroupName(String ColorGroupName) {
            this.ColorGroupName = ColorGroupName;
        }

        public String getAutoName() {
            return AutoName;
        }

        public void setAutoName(String AutoName) {
            this.AutoName = AutoName;
        }

        public int getCustomerId() {
            return CustomerId;
        }

        public void setCustomerId(int CustomerId) {
            this.CustomerId = CustomerId;
        }

        public String getColorCode() {
            return ColorCode;
        }

        public void setColorCode(String ColorCode) {
            this.ColorCode = ColorCode;
        }

        public String getRGB() {
            return RGB;
        }

        public void setRGB(String RGB) {
            this.RGB = RGB;
        }

        public int getOwnColorId() {
            return OwnColorId;
        }

        public void setOwnColorId(int OwnColorId) {
            this.OwnColorId = OwnColorId;
        }

        public String getCustomerName() {
            return CustomerName;
        }

        public void setCustomerName(String CustomerName) {
            this.CustomerName = CustomerName;
        }

        public String getYearFirstUsed() {
            return YearFirstUsed;
        }

        public void setYearFirstUsed(String YearFirstUsed) {
            this.YearFirstUsed = YearFirstUsed;
        }

        public String getYearLastUsed() {
            return YearLastUsed;
        }

        public void setYearLastUsed(String YearLastUsed) {
            this.YearLastUsed = YearLastUsed;
        }

        /**
         * Returns the outer list itself; editing an inner list through it changes this record.
         */
        public List<List<ColorantsBean>> getColorants() {
            return Colorants;
        }

        /**
         * Stores the nested structure by reference with no check on its shape; null at either
         * level is accepted.
         */
        public void setColorants(List<List<ColorantsBean>> Colorants) {
            this.Colorants = Colorants;
        }

        public List<LayerListBean> getLayerList() {
            return LayerList;
        }

        /**
         * Accepts only List<LayerListBean>, not the top-level LayerListBeanX list.
         */
        public void setLayerList(List<LayerListBean> LayerList) {
            this.LayerList = LayerList;
        }

        /**
         * Has the same field names and types as ColorantListBean except LayerNumber, which is an
         * int here and an Object there. Converting between the two classes has to handle that
         * field explicitly.
         */
        public static class ColorantsBean {

            private int ColorantId;
            private String UniqueID;
            private String ColorantCode;
            private String ColorantName;
            /**
             * ColorantPercent, ColorantAmount, ColorantSumAmount and Qantity are independent
             * doubles. Nothing here computes one from another. Summing doubles is inexact: 0.1 +
             * 0.2 gives 0.30000000000000004, so exact equality checks against a total can fail.
             */
            private double ColorantPercent;
            private double ColorantAmount;
            private double ColorantSumAmount;
            private double Qantity;
            private String ColorantFeatures;
            /**
             * Defaults to 0.0. Dividing by it in Java does not throw: 5.0 / 0.0 is Infinity and
             * 0.0 / 0.0 is NaN, so a caller that divides by an unset density gets those values
             * silently.
             */
            private double ColorantDensity;
            /**
             * WeightPercent and ColorantSequence are Objects, unlike the double ColorantPercent.
             * Whatever type was assigned comes back unchanged, so readers must check the runtime
             * type before casting.
             */
            private Object WeightPercent;
            private Object ColorantSequence;
            /**
             * Reads 0 when unset, so an unset value is indistinguishable from an explicit 0.
             */
            private int LayerNumber;
            private boolean IsOem;
            private int UnitId;
            /**
             * Declared Object, while BrandSetBean.BrandCode is a String. Calling
             * brandSetCode.equals(this value) is true only when the stored object is itself an
             * equal String.
             */
            private Object BrandCode;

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

            public String getUniqueID() {
                return UniqueID;
            }

            public void setUniqueID(String UniqueID) {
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

            /**
             * Returns the stored double unchanged; no rounding is applied here.
             */
            public double getQantity() {
                return Qantity;
            }

            public void setQantity(double Qantity) {
                this.Qantity = Qantity;
            }

            public String getColorantFeatures() {
                return ColorantFeatures;
            }

            public void setColorantFeatures(String ColorantFeatures) {
                this.ColorantFeatures = ColorantFeatures;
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

            /**
             * Returns the primitive int, never null.
             */
            public int getLayerNumber() {
                return LayerNumber;
            }

            public void setLayerNumber(int LayerNumber) {
                this.LayerNumber = LayerNumber;
            }

            public boolean isIsOem() {
                return IsOem;
            }

            public void setIsOem(boolean IsOem) {
                this.IsOem = IsOem;
            }

            public int getUnitId() {
                return UnitId;
            }

            public void setUnitId(int UnitId) {
                this.UnitId = UnitId;
            }

            public Object getBrandCode() {
                return BrandCode;
            }

            /**
             * Any object, including null, is stored as passed.
             */
            public void setBrandCode(Object BrandCode) {
                this.BrandCode = BrandCode;
            }
        }

        /**
         * Mirrors LayerListBeanX with the two types swapped: here Layer is a String and UniqueID
         * an Object, while there Layer is an Object and UniqueID a String.
         */
        public static class LayerListBean {

            private int LayDescribeId;
            private String Layer;
            /**
             * LayerDesctiption and OriginalLayerDesctiption are stored independently; neither is
             * filled from the other.
             */
            private String LayerDesctiption;
            private String OriginalLayerDesctiption;
            private Object UniqueID;
            private boolean IsOem;

            public int getLayDescribeId() {
                return LayDescribeId;
            }

            public void setLayDescribeId(int LayDescribeId) {
                this.LayDescribeId = LayDescribeId;
            }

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

            public boolean isIsOem() {
                return IsOem;
            }

            public void setIsOem(boolean IsOem) {
                this.IsOem = IsOem;
            }

            /**
             * Unlike most UniqueID accessors in this file, this one returns Object, so string
             * operations need a type check and cast first.
             */
            public Object getUniqueID() {
                return UniqueID;
            }

            public void setUniqueID(Object UniqueID) {
                this.UniqueID = UniqueID;
            }
        }
    }

    /**
     * Unit record. Its int and double fields are only stored; no conversion between units is
     * performed anywhere in this class.
     */
    public static class UnitListBean {

        private int UnitId;
        private String UniqueID;
        private String UnitName;
        /**
         * UnitPrecision and UnitRatio default to 0 and 0.0 when unset. Any arithmetic a caller
         * does with an unset ratio therefore yields 0.0 or, if it divides by the ratio, Infinity
         * or NaN.
         */
        private int UnitPrecision;
        private double UnitRatio;
        /**
         * UnitType and TransType accept any int and read 0 when unset; no allowed values are
         * enforced.
         */
        private int UnitType;
        private int TransType;
        /**
         * Object-typed, so any value type is kept as given.
         */
        private Object Remark;
        /**
         * CreatedDate and SystemDate are Strings here, whereas StandardCodeModelBean holds its
         * dates as Objects. No parsing happens in either class.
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

        /**
         * Returns the raw string; the class does not read or parse it.
         */
        public String getSystemDate() {
            return SystemDate;
        }

        public void setSystemDate(String SystemDate) {
            this.SystemDate = SystemDate;
        }
    }

    /**
     * Element type of the top-level LayerList. It shares field names with DataBean.LayerListBean,
     * but Layer and UniqueID have different declared types.
     */
    public static class LayerListBeanX {

        private int LayDescribeId;
        /**
         * Declared Object, so reading it as text needs a type check; a cast to String fails with
         * ClassCastException if another type was stored.
         */
        private Object Layer;
        private String LayerDesctiption;
        private String OriginalLayerDesctiption;
        private String UniqueID;
        private boolean IsOem;

        public int getLayDescribeId() {
            return LayDescribeId;
        }

        public void setLayDescribeId(int LayDescribeId) {
            this.LayDescribeId = LayDescribeId;
        }

        /**
         * Returns whatever object was assigned, or null.
         */
        public Object getLayer() {
            return Layer;
        }

        public void setLayer(Object Layer) {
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

        public boolean isIsOem() {
            return IsOem;
        }

        public void setIsOem(boolean IsOem) {
            this.IsOem = IsOem;
        }

        public String getUniqueID() {
            return UniqueID;
        }

        public void setUniqueID(String UniqueID) {
            this.UniqueID = UniqueID;
        }
    }

    /**
     * Brand entry with an int id, a String code and current and original name strings, plus an
     * untyped ProductList.
     */
    public static class BrandSetBean {

        private int BrandId;
        private String BrandCode;
        private String UniqueID;
        private String BrandName;
        private String OriginalBrandName;
        /**
         * Declared Object rather than List<ProductSetBean>. Its contents are not tied to the
         * top-level ProductSet, and reading it as a list needs an instanceof check before casting.
         */
        private Object ProductList;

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

        /**
         * Returns the untyped value; any element type inside it is unchecked.
         */
        public Object getProductList() {
            return ProductList;
        }

        public void setProductList(Object ProductList) {
            this.ProductList = ProductList;
        }
    }

    /**
     * Unlike ColorGroupSetBean and ColorTypeSetBean, it has no IsOem flag.
     */
    public static class ProductSetBean {

        private int ProductId;
        private String ProductCode;
        private String UniqueID;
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

    /**
     * Both name fields are stored; ColorGroupName is not derived from OriginalColorGroupName.
     */
    public static class ColorGroupSetBean {

        private int ColorGroupId;
        private String UniqueID;
        private String ColorGroupName;
        private boolean IsOem;
        private String OriginalColorGroupName;

        public int getColorGroupId() {
            return ColorGroupId;
        }

        public void setColorGroupId(int ColorGroupId) {
            this.ColorGroupId = ColorGroupId;
        }

        public String getUniqueID() {
            return UniqueID;
        }

        public void setUniqueID(String UniqueID) {
            this.UniqueID = UniqueID;
        }

        public String getColorGroupName() {
            return ColorGroupName;
        }

        public void setColorGroupName(String ColorGroupName) {
            this.ColorGroupName = ColorGroupName;
        }

        public String getOriginalColorGroupName() {
            return OriginalColorGroupName;
        }

        public void setOriginalColorGroupName(String OriginalColorGroupName) {
            this.OriginalColorGroupName = OriginalColorGroupName;
        }

        public boolean isIsOem() {
            return IsOem;
        }

        public void setIsOem(boolean IsOem) {
            this.IsOem = IsOem;
        }
    }

    /**
     * Same shape as ColorGroupSetBean, but a separate class, so the two types are not
     * interchangeable in typed lists.
     */
    public static class ColorTypeSetBean {

        private int ColorTypeId;
        private String UniqueID;
        private String ColorTypeName;
        private boolean IsOem;
        private String OriginalColorTypeName;

        public int getColorTypeId() {
            return ColorTypeId;
        }

        public void setColorTypeId(int ColorTypeId) {
            this.ColorTypeId = ColorTypeId;
        }

        public String getUniqueID() {
            return UniqueID;
        }

        public void setUniqueID(String UniqueID) {
            this.UniqueID = UniqueID;
        }

        public String getColorTypeName() {
            return ColorTypeName;
        }

        public void setColorTypeName(String ColorTypeName) {
            this.ColorTypeName = ColorTypeName;
        }

        public String getOriginalColorTypeName() {
            return OriginalColorTypeName;
        }

        public void setOriginalColorTypeName(String OriginalColorTypeName) {
            this.OriginalColorTypeName = OriginalColorTypeName;
        }

        public boolean isIsOem() {
            return IsOem;
        }

        public void setIsOem(boolean IsOem) {
            this.IsOem = IsOem;
        }
    }

    /**
     * Field-for-field identical to AutoSetBean, yet a distinct class. Code written for one type
     * will not accept the other without copying each field.
     */
    public static class AutoFacSetBean {

        private int AutoId;
        private String UniqueID;
        /**
         * MasterId and RelationId are plain ints that read 0 when unset. No lookup or link to
         * other entries is resolved here.
         */
        private int MasterId;
        private int RelationId;
        private String AutoName;
        /**
         * Year values are Strings, so ordering them with compareTo is lexical rather than numeric,
         * as described for DataBean.
         */
        private String YearFirstUsed;
        private String YearLastUsed;
        private String CreatedDate;
        private String SystemDate;
        /**
         * Kept alongside AutoName; neither name is computed from the other.
         */
        private String OriginalAutoName;
        private boolean IsOem;

        public int getAutoId() {
            return AutoId;
        }

        public void setAutoId(int AutoId) {
            this.AutoId = AutoId;
        }

        public String getUniqueID() {
            return UniqueID;
        }

        public void setUniqueID(String UniqueID) {
            this.UniqueID = UniqueID;
        }

        public int getMasterId() {
            return MasterId;
        }

        public void setMasterId(int MasterId) {
            this.MasterId = MasterId;
        }

        public int getRelationId() {
            return RelationId;
        }

        public void setRelationId(int RelationId) {
            this.RelationId = RelationId;
        }

        public String getAutoName() {
            return AutoName;
        }

        public void setAutoName(String AutoName) {
            this.AutoName = AutoName;
        }

        public String getYearFirstUsed() {
            return YearFirstUsed;
        }

        public void setYearFirstUsed(String YearFirstUsed) {
            this.YearFirstUsed = YearFirstUsed;
        }

        public String getYearLastUsed() {
            return YearLastUsed;
        }

        public void setYearLastUsed(String YearLastUsed) {
            this.YearLastUsed = YearLastUsed;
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

        public String getOriginalAutoName() {
            return OriginalAutoName;
        }

        public void setOriginalAutoName(String OriginalAutoName) {
            this.OriginalAutoName = OriginalAutoName;
        }

        public boolean isIsOem() {
            return IsOem;
        }

        public void setIsOem(boolean IsOem) {
            this.IsOem = IsOem;
        }
    }

    /**
     * Same field set as AutoFacSetBean; it is used only as the element type of AutoSet.
     */
    public static class AutoSetBean {

        private int AutoId;
        private String UniqueID;
        private int MasterId;
        private int RelationId;
        private String AutoName;
        private String YearFirstUsed;
        private String YearLastUsed;
        private String CreatedDate;
        private String SystemDate;
        private String OriginalAutoName;
        private boolean IsOem;

        public int getAutoId() {
            return AutoId;
        }

        public void setAutoId(int AutoId) {
            this.AutoId = AutoId;
        }

        public String getUniqueID() {
            return UniqueID;
        }

        public void setUniqueID(String UniqueID) {
            this.UniqueID = UniqueID;
        }

        /**
         * Returns the primitive int, 0 when unset.
         */
        public int getMasterId() {
            return MasterId;
        }

        public void setMasterId(int MasterId) {
            this.MasterId = MasterId;
        }

        public int getRelationId() {
            return RelationId;
        }

        public void setRelationId(int RelationId) {
            this.RelationId = RelationId;
        }

        public String getAutoName() {
            return AutoName;
        }

        public void setAutoName(String AutoName) {
            this.AutoName = AutoName;
        }

        public String getYearFirstUsed() {
            return YearFirstUsed;
        }

        public void setYearFirstUsed(String YearFirstUsed) {
            this.YearFirstUsed = YearFirstUsed;
        }

        public String getYearLastUsed() {
            return YearLastUsed;
        }

        public void setYearLastUsed(String YearLastUsed) {
            this.YearLastUsed = YearLastUsed;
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

        public String getOriginalAutoName() {
            return OriginalAutoName;
        }

        public void setOriginalAutoName(String OriginalAutoName) {
            this.OriginalAutoName = OriginalAutoName;
        }

        public boolean isIsOem() {
            return IsOem;
        }

        public void setIsOem(boolean IsOem) {
            this.IsOem = IsOem;
        }
    }

    /**
     * Differs from DataBean.ColorantsBean only in LayerNumber, which is an Object here.
     */
    public static class ColorantListBean {

        private int ColorantId;
        private String ColorantCode;
        private String UniqueID;
        private String ColorantName;
        private double ColorantPercent;
        private double ColorantAmount;
        private double ColorantSumAmount;
        private double Qantity;
        private String ColorantFeatures;
        private double ColorantDensity;
        private Object WeightPercent;
        private Object ColorantSequence;
        /**
         * Being an Object, it can be null or any type, so numeric use needs an instanceof Number
         * check, for example, before calling intValue().
         */
        private Object LayerNumber;
        private boolean IsOem;
        private int UnitId;
        private Object BrandCode;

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

        public String getUniqueID() {
            return UniqueID;
        }

        public void setUniqueID(String UniqueID) {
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

        public double getQantity() {
            return Qantity;
        }

        public void setQantity(double Qantity) {
            this.Qantity = Qantity;
        }

        public String getColorantFeatures() {
            return ColorantFeatures;
        }

        public void setColorantFeatures(String ColorantFeatures) {
            this.ColorantFeatures = ColorantFeatures;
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

        /**
         * Returns the stored object unchanged, with no conversion to int.
         */
        public Object getLayerNumber() {
            return LayerNumber;
        }

        public void setLayerNumber(Object LayerNumber) {
            this.LayerNumber = LayerNumber;
        }

        public boolean isIsOem() {
            return IsOem;
        }

        public void setIsOem(boolean IsOem) {
            this.IsOem = IsOem;
        }

        public int getUnitId() {
            return UnitId;
        }

        public void setUnitId(int UnitId) {
            this.UnitId = UnitId;
        }

        public Object getBrandCode() {
            return BrandCode;
        }

        public void setBrandCode(Object BrandCode) {
            this.BrandCode = BrandCode;
        }
    }

    /**
     * Customer entry. Several contact fields are Objects and the rest are Strings, ints or a
     * double; no field is validated.
     */
    public static class CustomerListBean {

        private int CustomerId;
        private String UniqueID;
        private String CustomerName;
        /**
         * Address, City, ZipCode, Email and Remark are Objects, so each holds whatever type was
         * assigned and needs a type check before string use.
         */
        private Object Address;
        private Object City;
        private Object ZipCode;
        private String Phone;
        /**
         * Any double is accepted, including negative values or values above 100, and it reads 0.0
         * when unset.
         */
        private double Discount;
        private Object Email;
        private Object Remark;
        private int UserId;
        private int ShopId;
        /**
         * Nothing in this class computes or refreshes ChangedHash when other fields change; it
         * holds only what was last set.
         */
        private Object ChangedHash;
        private String CreatedDate;
        private String SystemDate;

        public int getCustomerId() {
            return CustomerId;
        }

        public void setCustomerId(int CustomerId) {
            this.CustomerId = CustomerId;
        }

        public String getUniqueID() {
            return UniqueID;
        }

        public void setUniqueID(String UniqueID) {
            this.UniqueID = UniqueID;
        }

        public String getCustomerName() {
            return CustomerName;
        }

        public void setCustomerName(String CustomerName) {
            this.CustomerName = CustomerName;
        }

        public Object getAddress() {
            return Address;
        }

        public void setAddress(Object Address) {
            this.Address = Address;
        }

        public Object getCity() {
            return City;
        }

        public void setCity(Object City) {
            this.City = City;
        }

        public Object getZipCode() {
            return ZipCode;
        }

        public void setZipCode(Object ZipCode) {
            this.ZipCode = ZipCode;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        /**
         * Returns the stored double as is.
         */
        public double getDiscount() {
            return Discount;
        }

        public void setDiscount(double Discount) {
            this.Discount = Discount;
        }

        public Object getEmail() {
            return Email;
        }

        public void setEmail(Object Email) {
            this.Email = Email;
        }

        public Object getRemark() {
            return Remark;
        }

        public void setRemark(Object Remark) {
            this.Remark = Remark;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public int getShopId() {
            return ShopId;
        }

        public void setShopId(int ShopId) {
            this.ShopId = ShopId;
        }

        public Object getChangedHash() {
            return ChangedHash;
        }

        public void setChangedHash(Object ChangedHash) {
            this.ChangedHash = ChangedHash;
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
         * Last setter in the file. Like every other one here, it stores the value without parsing
         * or validation.
         */
        public void setSystemDate(String SystemDate) {
            this.SystemDate = SystemDate;
        }
    }
}
