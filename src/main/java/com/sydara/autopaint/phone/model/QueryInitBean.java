/*
 * Holds the initial data for a query in one object: a success flag with error code and message, a
 * page size, relation, brand and product ids, and seven lists of nested beans. The lists cover
 * search conditions, brands, products, sources, color groups, color types and auto entries. Each
 * accessor stores or returns its value as given, so lists are shared by reference and stay null
 * until set. BrandId and ProductId sit beside BrandList and ProductList, but nothing here checks
 * that they match an entry in those lists. BrandListBean is the only nested type shown here that
 * implements Serializable; the outer bean does not.
 */
package com.sydara.autopaint.phone.model;

import java.io.Serializable;
import java.util.List;

public class QueryInitBean {

    /**
     * False until set. Its getter here is isIsSucess, while MyCommentsListBean names its getter
     * getIsSucess, so shared code cannot call one method name on both.
     */
    private boolean IsSucess;
    private String ErrorCode;
    private String ErrorMsg;
    /**
     * No range check is made and the value is zero until set. A caller dividing a total by it must
     * guard against zero.
     */
    private int PageSize;
    /**
     * This outer RelationId and the RelationId on each AutoFacListBean are separate fields.
     * Nothing here links them or filters one by the other.
     */
    private int RelationId;
    /**
     * Only a flag. The class does not clear or hide SourceList when it is false.
     */
    private boolean IsShowSource;
    /**
     * BrandId and ProductId are primitives, so an unset id and an id of zero look the same.
     */
    private int BrandId;
    private int ProductId;
    /**
     * Each list field is null until its setter runs, and each setter keeps the caller's reference
     * rather than a copy.
     */
    private List<SearchListBean> SearchList;
    private List<BrandListBean> BrandList;
    private List<ProductListBean> ProductList;
    private List<SourceListBean> SourceList;
    private List<ColorGroupListBean> ColorGroupList;
    private List<ColorTypeListBean> ColorTypeList;
    private List<AutoFacListBean> AutoFacList;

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

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public int getRelationId() {
        return RelationId;
    }

    public void setRelationId(int RelationId) {
        this.RelationId = RelationId;
    }

    public boolean isIsShowSource() {
        return IsShowSource;
    }

    public void setIsShowSource(boolean IsShowSource) {
        this.IsShowSource = IsShowSource;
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

    public List<SearchListBean> getSearchList() {
        return SearchList;
    }

    public void setSearchList(List<SearchListBean> SearchList) {
        this.SearchList = SearchList;
    }

    public List<BrandListBean> getBrandList() {
        return BrandList;
    }

    public void setBrandList(List<BrandListBean> BrandList) {
        this.BrandList = BrandList;
    }

    public List<ProductListBean> getProductList() {
        return ProductList;
    }

    public void setProductList(List<ProductListBean> ProductList) {
        this.ProductList = ProductList;
    }

    public List<SourceListBean> getSourceList() {
        return SourceList;
    }

    public void setSourceList(List<SourceListBean> SourceList) {
        this.SourceList = SourceList;
    }

    public List<ColorGroupListBean> getColorGroupList() {
        return ColorGroupList;
    }

    public void setColorGroupList(List<ColorGroupListBean> ColorGroupList) {
        this.ColorGroupList = ColorGroupList;
    }

    public List<ColorTypeListBean> getColorTypeList() {
        return ColorTypeList;
    }

    public void setColorTypeList(List<ColorTypeListBean> ColorTypeList) {
        this.ColorTypeList = ColorTypeList;
    }

    public List<AutoFacListBean> getAutoFacList() {
        return AutoFacList;
    }

    public void setAutoFacList(List<AutoFacListBean> AutoFacList) {
        this.AutoFacList = AutoFacList;
    }

    /**
     * Has the same three fields as QueryConditionBean but is a separate type. A value of one
     * cannot be assigned to the other without copying field by field.
     */
    public static class SearchListBean {

        private String Code;
        /**
         * Stored as an int, not a boolean; this class does not limit it to any set of values.
         */
        private int IsShow;
        /**
         * Stored as given. SearchList is not sorted by this value anywhere in this class.
         */
        private int Sequence;

        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        public int getIsShow() {
            return IsShow;
        }

        public void setIsShow(int IsShow) {
            this.IsShow = IsShow;
        }

        public int getSequence() {
            return Sequence;
        }

        public void setSequence(int Sequence) {
            this.Sequence = Sequence;
        }
    }

    /**
     * The only nested bean here that implements Serializable, so a BrandListBean can go through
     * Java serialization on its own. It declares no serialVersionUID, so the default one computed
     * from the class's shape is used.
     */
    public static class BrandListBean implements Serializable{

        private int BrandId;
        private String UniqueID;
        private String BrandCode;
        private String BrandName;
        /**
         * Name and original name are kept as two separate strings, and neither is derived from the
         * other here. The product, color group and color type beans follow the same pattern.
         */
        private String OriginalBrandName;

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
    }

    /**
     * Does not implement Serializable, unlike BrandListBean, so writing it with an
     * ObjectOutputStream throws NotSerializableException.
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

    /**
     * Has the same id, UniqueID, name and original-name shape as ProductListBean, but is a
     * distinct type with no shared base.
     */
    public static class ColorGroupListBean {

        private int ColorGroupId;
        private String UniqueID;
        private String ColorGroupName;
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
    }

    /**
     * ColorTypeId and ColorGroupId are unrelated fields in separate types. Nothing here maps a
     * color type to a color group.
     */
    public static class ColorTypeListBean {

        private int ColorTypeId;
        private String UniqueID;
        private String ColorTypeName;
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
    }

    /**
     * Static nested bean holding one auto entry's ids, names, first and last years, and dates.
     */
    public static class AutoFacListBean {

        private int AutoId;
        private String UniqueID;
        /**
         * MasterId and RelationId are plain ints. No link to any other record is checked in this
         * class.
         */
        private int MasterId;
        private int RelationId;
        private String AutoName;
        /**
         * The years are strings, so comparing them numerically needs parsing first. Nothing here
         * checks that the first year is not after the last.
         */
        private String YearFirstUsed;
        private String YearLastUsed;
        /**
         * Both date fields are strings stored unchanged, with no format check.
         */
        private String CreatedDate;
        private String SystemDate;
        /**
         * Kept apart from AutoName, and neither value is filled from the other.
         */
        private String OriginalAutoName;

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
    }
}
