/*
 * Holds a startup response: success and error fields, version data in DataBean, a list of
 * advertisement entries, a CrsModel block with a modify time and language name, and two display
 * switches. Each member is a private field with a public getter and setter that store and return
 * the value unchanged. Unset references read as null, IsSucess as false and ints as 0. Some field
 * declarations sit between or after the accessors; Java allows this and it changes nothing at run
 * time.
 */
package com.sydara.autopaint.phone.model;

import java.util.List;

public class SoftInitBean {

    private boolean IsSucess;
    private Object ErrorCode;
    private Object ErrorMsg;
    private DataBean Data;
    /**
     * IsShowAlias and IsShowSource are strings, not booleans, so callers must compare their text
     * and handle null when the value is absent.
     */
    private String IsShowAlias;
    private String IsShowSource;

    public String getIsShowAlias() {
        return IsShowAlias;
    }

    /**
     * Assigns to the bare field name because the parameter starts with a lowercase letter and does
     * not hide the field.
     */
    public void setIsShowAlias(String isShowAlias) {
        IsShowAlias = isShowAlias;
    }

    public String getIsShowSource() {
        return IsShowSource;
    }

    public void setIsShowSource(String isShowSource) {
        IsShowSource = isShowSource;
    }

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

    /**
     * Declared between the methods; where a field sits in the class does not affect access to it
     * from other members.
     */
    private CrsModelBean CrsModel;
    public CrsModelBean getCrsModel() {
        return CrsModel;
    }

    public void setCrsModel(CrsModelBean crsModel) {
        CrsModel = crsModel;
    }

    /**
     * ModifyTime is kept as raw text, so any comparison of times needs parsing by the caller.
     */
    public static class CrsModelBean{
        private String ModifyTime;
        private String LngName;

        public String getLngName() {
            return LngName;
        }

        public void setLngName(String lngName) {
            LngName = lngName;
        }

        public String getModifyTime() {
            return ModifyTime;
        }

        public void setModifyTime(String modifyTime) {
            ModifyTime = modifyTime;
        }
    }



    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Stored by reference and null until set, so check it before iterating.
     */
    private List<AdverListBean> AdverList;

    public List<AdverListBean> getAdverList() {
        return AdverList;
    }

    public void setAdverList(List<AdverListBean> AdverList) {
        this.AdverList = AdverList;
    }

    /**
     * Version record whose fields are declared below their accessors.
     */
    public static class DataBean {
        public int getVersionId() {
            return VersionId;
        }

        public void setVersionId(int versionId) {
            VersionId = versionId;
        }

        public String getVersionNo() {
            return VersionNo;
        }

        public void setVersionNo(String versionNo) {
            VersionNo = versionNo;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String url) {
            Url = url;
        }

        public String getDescribe() {
            return Describe;
        }

        public void setDescribe(String describe) {
            Describe = describe;
        }

        /**
         * Size is text, so it cannot be used as a number in arithmetic without parsing first.
         */
        public String getSize() {
            return Size;
        }

        public void setSize(String size) {
            Size = size;
        }

        public String getMode() {
            return Mode;
        }

        public void setMode(String mode) {
            Mode = mode;
        }

        /**
         * MustUpdate is an int rather than a boolean and reads 0 when unset, so callers decide
         * which values count as a required update.
         */
        public int getMustUpdate() {
            return MustUpdate;
        }

        public void setMustUpdate(int mustUpdate) {
            MustUpdate = mustUpdate;
        }

        public String getSystemDate() {
            return SystemDate;
        }

        public void setSystemDate(String systemDate) {
            SystemDate = systemDate;
        }

        public String getCreatedDate() {
            return CreatedDate;
        }

        public void setCreatedDate(String createdDate) {
            CreatedDate = createdDate;
        }

        private int VersionId;
        private String VersionNo;
        private String Url;
        private String Describe;
        private String Size;
        private String Mode;
        private int MustUpdate;
        private String SystemDate;
        private String CreatedDate;
    }

    /**
     * An advertisement entry with two link fields, Url and ImageUrl, plus ImgId; Content is an
     * Object and the dates are raw strings.
     */
    public static class AdverListBean {

        private int AdvertisementId;
        private String UniqueID;
        private String ImgId;
        private Object Content;
        private String Url;
        private String CreatedDate;
        private String SystemDate;
        private String ImageUrl;

        public int getAdvertisementId() {
            return AdvertisementId;
        }

        public void setAdvertisementId(int AdvertisementId) {
            this.AdvertisementId = AdvertisementId;
        }

        public String getUniqueID() {
            return UniqueID;
        }

        public void setUniqueID(String UniqueID) {
            this.UniqueID = UniqueID;
        }

        public String getImgId() {
            return ImgId;
        }

        public void setImgId(String ImgId) {
            this.ImgId = ImgId;
        }

        public Object getContent() {
            return Content;
        }

        public void setContent(Object Content) {
            this.Content = Content;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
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

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }
    }
}
