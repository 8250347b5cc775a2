/*
 * Groups a success flag and error fields with single settings for a new custom formula and eight
 * lookup lists: units, brands, products, color groups, color types, AutoFacSet entries, colorants
 * and customers, each list typed to its own nested static class. Every getter returns the field
 * itself and every setter stores its argument unchanged, with no checks, so lists are shared by
 * reference and a field never set keeps its default of false, 0, 0.0 or null. BrandId and
 * ProductId sit beside BrandSet and ProductSet entries that carry the same id names, yet nothing
 * here links or checks them against each other.
 */
package com.sydara.autopaint.phone.model;

import java.util.List;

/**
 * A new instance has every list null, so callers must check each list before iterating it.
 */
public class AddNewCustomFormulaInitBean {
    /**
     * Read through isIsSucess and false by default, so an unfilled instance reports failure.
     */
    private boolean IsSucess;
    /**
     * ErrorCode and ErrorMsg are Strings here, unlike the Object-typed pair in ADBean, so they can
     * be used as text without a cast but may still be null.
     */
    private String ErrorCode;
    private String ErrorMsg;
    /**
     * Read through isIsShowLayDesc; false unless set.
     */
    private boolean IsShowLayDesc;
    /**
     * SaveType and FormulaType are bare ints with no range check; an unset value reads 0, the same
     * as an explicit 0.
     */
    private int SaveType;
    private int FormulaType;
    /**
     * ParentColorCode and Su stay null until set; nothing here requires them to be filled.
     */
    private String ParentColorCode;
    private String Su;
    /**
     * BrandId and ProductId are plain ints that read 0 when unset; no check ties them to an id
     * present in BrandSet or ProductSet.
     */
    private int BrandId;
    private int ProductId;
    /**
     * Each list is null until its setter runs; a null list and an empty list are distinct states.
     */
    private List<UnitListBean> UnitList;
    private List<BrandSetBean> BrandSet;
    private List<ProductSetBean> ProductSet;
    private List<ColorGroupSetBean> ColorGroupSet;
    private List<ColorTypeSetBean> ColorTypeSet;
    private List<AutoFacSetBean> AutoFacSet;
    private List<ColorantListBean> ColorantList;
    private List<CustomerListBean> CustomerList;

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

    public boolean isIsShowLayDesc() {
        return IsShowLayDesc;
    }

    public void setIsShowLayDesc(boolean IsShowLayDesc) {
        this.IsShowLayDesc = IsShowLayDesc;
    }

    public int getSaveType() {
        return SaveType;
    }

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

    public String getSu() {
        return Su;
    }

    public void setSu(String Su) {
        this.Su = Su;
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

    /**
     * Returns the stored list itself, not a copy: adding or removing through the result changes
     * this bean.
     */
    public List<UnitListBean> getUnitList() {
        return UnitList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here as well.
     */
    public void setUnitList(List<UnitListBean> UnitList) {
        this.UnitList = UnitList;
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

    public void setAutoFacSet(List<AutoFacSetBean> AutoFacSet) {
        this.AutoFacSet = AutoFacSet;
    }

    public List<ColorantListBean> getColorantList() {
        return ColorantList;
    }

    public void setColorantList(List<ColorantListBean> ColorantList) {
        this.ColorantList = ColorantList;
    }

    public List<CustomerListBean> getCustomerList() {
        return CustomerList;
    }

    public void setCustomerList(List<CustomerListBean> CustomerList) {
        this.CustomerList = CustomerList;
    }

    /**
     * One unit entry; the mix of boxed and primitive number fields decides which fields can be
     * null.
     */
    public static class UnitListBean {
        private int UnitId;
        private String UniqueID;
        private String UnitName;
        /**
         * A primitive int with no range check; reads 0 when unset.
         */
        private int UnitPrecision;
        /**
         * Boxed Double, so it can be null: a caller writing double r = getUnitRatio() on an unset
         * entry throws NullPointerException during unboxing.
         */
        private Double UnitRatio;
        /**
         * UnitType and TransType are bare ints with no range check; both read 0 when unset.
         */
        private int UnitType;
        private int TransType;
        private String Remark;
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

        /**
         * May return null, as the field is a boxed Double; check before arithmetic.
         */
        public Double getUnitRatio() {
            return UnitRatio;
        }

        public void setUnitRatio(Double UnitRatio) {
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

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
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

    /**
     * One brand entry; its BrandId shares its name with the outer BrandId, but the two fields are
     * independent.
     */
    public static class BrandSetBean {
        private int BrandId;
        private String UniqueID;
        private String BrandCode;
        private String BrandName;
        /**
         * Stored separately from BrandName; no code here keeps the two names in step.
         */
        private String OriginalBrandName;
        /**
         * Typed Object rather than a List, so its content is not known to be ProductSetBean
         * entries and must be checked before a cast.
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

        public Object getProductList() {
            return ProductList;
        }

        public void setProductList(Object ProductList) {
            this.ProductList = ProductList;
        }
    }

    /**
     * One product entry with an id, a code and two names; all are stored as given.
     */
    public static class ProductSetBean {
        private int ProductId;
        private String UniqueID;
        private String ProductCode;
        private String ProductName;
        /**
         * Like OriginalBrandName, kept apart from ProductName with nothing tying the two together.
         */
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
     * One color group entry; the same shape as ColorTypeSetBean, but a separate class, so a change
     * to one does not carry over to the other.
     */
    public static class ColorGroupSetBean {
        private int ColorGroupId;
        private String UniqueID;
        private String ColorGroupName;
        private String OriginalColorGroupName;
        /**
         * Read through isIsOem; false unless set.
         */
        private boolean IsOem;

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
     * One color type entry with an id, two names and an IsOem flag that defaults to false.
     */
    public static class ColorTypeSetBean {
        private int ColorTypeId;
        private String UniqueID;
        private String ColorTypeName;
        private String OriginalColorTypeName;
        private boolean IsOem;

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
     * Has the same fields as AutoByMakerBean.DataBean plus IsOem, yet the two are distinct types,
     * so an entry of one cannot be assigned to the other without copying field by field.
     */
    public static class AutoFacSetBean {
        private int AutoId;
        private String UniqueID;
        /**
         * MasterId and RelationId are plain ints that read 0 when unset; nothing here resolves
         * them to other entries.
         */
        private int MasterId;
        private int RelationId;
        private String AutoName;
        /**
         * Year values are strings with no parsing and no check that YearFirstUsed comes before
         * YearLastUsed.
         */
        private String YearFirstUsed;
        private String YearLastUsed;
        private String CreatedDate;
        private String SystemDate;
        private String OriginalAutoName;
        /**
         * Read through isIsOem; false unless set.
         */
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
     * One colorant entry; its amounts are mostly boxed Double and may be null, while
     * ColorantDensity is a primitive that cannot be.
     */
    public static class ColorantListBean {
        private int ColorantId;
        private String ColorantCode;
        private String UniqueID;
        private String ColorantName;
        /**
         * A plain int with no check that it matches a UnitId in UnitList; 0 when unset.
         */
        private int UnitId;
        /**
         * ColorantPercent, ColorantAmount, ColorantSumAmount and Qantity are boxed Doubles, so
         * each can be null and unboxing an unset one throws NullPointerException.
         */
        private Double ColorantPercent;
        private Double ColorantAmount;
        private Double ColorantSumAmount;
        /**
         * The accessor names follow this spelling, getQantity and setQantity, so a rename changes
         * what callers must call.
         */
        private Double Qantity;
        private String ColorantFeatures;
        /**
         * A primitive double, so an unset density reads 0.0 and looks the same as a density of
         * exactly 0.0.
         */
        private double ColorantDensity;
        /**
         * Boxed like the amounts above, so it may be null.
         */
        private Double WeightPercent;
        /**
         * ColorantSequence and LayerNumber are typed Object, so callers must check their type
         * before using them as numbers.
         */
        private Object ColorantSequence;
        private Object LayerNumber;
        private boolean IsOem;
        /**
         * Typed Object here, while BrandSetBean.BrandCode is a String, so the two cannot be
         * compared without a type check.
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

        /**
         * May return null; check before adding or multiplying percentages.
         */
        public Double getColorantPercent() {
            return ColorantPercent;
        }

        public void setColorantPercent(Double ColorantPercent) {
            this.ColorantPercent = ColorantPercent;
        }

        public Double getColorantAmount() {
            return ColorantAmount;
        }

        public void setColorantAmount(Double ColorantAmount) {
            this.ColorantAmount = ColorantAmount;
        }

        public Double getColorantSumAmount() {
            return ColorantSumAmount;
        }

        public void setColorantSumAmount(Double ColorantSumAmount) {
            this.ColorantSumAmount = ColorantSumAmount;
        }

        public Double getQantity() {
            return Qantity;
        }

        public void setQantity(Double Qantity) {
            this.Qantity = Qantity;
        }

        public String getColorantFeatures() {
            return ColorantFeatures;
        }

        public void setColorantFeatures(String ColorantFeatures) {
            this.ColorantFeatures = ColorantFeatures;
        }

        /**
         * Never returns null; 0.0 when the field was never set.
         */
        public double getColorantDensity() {
            return ColorantDensity;
        }

        public void setColorantDensity(double ColorantDensity) {
            this.ColorantDensity = ColorantDensity;
        }

        public Double getWeightPercent() {
            return WeightPercent;
        }

        public void setWeightPercent(Double WeightPercent) {
            this.WeightPercent = WeightPercent;
        }

        public Object getColorantSequence() {
            return ColorantSequence;
        }

        public void setColorantSequence(Object ColorantSequence) {
            this.ColorantSequence = ColorantSequence;
        }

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

        /**
         * A plain int getter that returns 0 when unset.
         */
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
     * One customer entry; contact fields are loosely typed and the ids are plain ints.
     */
    public static class CustomerListBean {
        private int CustomerId;
        private String UniqueID;
        private String CustomerName;
        /**
         * Address, City and ZipCode are typed Object, so any value type can be stored and callers
         * must check before treating them as text.
         */
        private Object Address;
        private Object City;
        private Object ZipCode;
        private String Phone;
        /**
         * A primitive double that reads 0.0 when unset, so a missing discount and a zero discount
         * look alike.
         */
        private double Discount;
        private Object Email;
        private Object Remark;
        /**
         * UserId and ShopId are plain ints that read 0 when unset; nothing here checks them.
         */
        private int UserId;
        private int ShopId;
        /**
         * Typed Object; nothing in this class computes or compares it.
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
         * Never returns null, unlike the boxed amounts in ColorantListBean.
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

        public void setSystemDate(String SystemDate) {
            this.SystemDate = SystemDate;
        }
    }
}
