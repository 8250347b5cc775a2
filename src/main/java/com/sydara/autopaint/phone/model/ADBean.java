/*
 * Holds a reply made of a success flag, an error code and message, a free-form payload and a list
 * of AdverListBean entries, each with an id, image fields, a link and two date strings. Every
 * getter returns the field itself and every setter stores its argument unchanged, with no checks,
 * so calls may come in any order and a field never set keeps its Java default of false, 0 or null.
 */
package com.sydara.autopaint.phone.model;

import java.util.List;

public class ADBean {
    /**
     * Read through isIsSucess; because a boolean defaults to false, an instance that was never
     * filled reads as a failure.
     */
    private boolean IsSucess;
    /**
     * ErrorCode, ErrorMsg and Data are typed Object, so any value type can be stored and a caller
     * must check or cast before use.
     */
    private Object ErrorCode;
    private Object ErrorMsg;
    private Object Data;
    /**
     * Null until set; an empty list and null are different states a caller has to handle
     * separately.
     */
    private List<AdverListBean> AdverList;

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

    public Object getData() {
        return Data;
    }

    public void setData(Object Data) {
        this.Data = Data;
    }

    public List<AdverListBean> getAdverList() {
        return AdverList;
    }

    public void setAdverList(List<AdverListBean> AdverList) {
        this.AdverList = AdverList;
    }

    /**
     * Static nested, so entries can be created without an ADBean instance.
     */
    public static class AdverListBean {
        /**
         * A primitive int, so an unset id reads 0 and cannot be told apart from an explicit 0.
         */
        private int AdvertisementId;
        private String ImgId;
        private Object Content;
        private String Url;
        /**
         * Dates are kept as raw strings; nothing here parses them or checks their format.
         */
        private String CreatedDate;
        private String SystemDate;
        private String ImageUrl;

        public int getAdvertisementId() {
            return AdvertisementId;
        }

        public void setAdvertisementId(int AdvertisementId) {
            this.AdvertisementId = AdvertisementId;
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
