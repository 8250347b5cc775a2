/*
 * Holds a result for a list of image records: a success flag, an error code and message, and a
 * list of DataBean entries that each carry ids, image URLs and date text. Neither class has logic:
 * each getter returns its field as stored and each setter overwrites it without checks or copies,
 * so the list stays shared by reference with whoever set it. Until set, the flag reads false, the
 * ints read 0 and every reference field reads null.
 */
package com.sydara.autopaint.phone.model;

import java.util.List;

public class AutoImgBean {

    private boolean IsSucess;
    /**
     * ErrorCode and ErrorMsg are typed Object, so any value can be stored and a reader must test
     * its type before casting.
     */
    private Object ErrorCode;
    private Object ErrorMsg;
    private List<DataBean> Data;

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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * DataBean is a distinct type from
     * ColorMeasureFormulaDetailOriginBean.DataBean.ColorAutoImgsBean despite the shared fields.
     * Here AutoId is an Object that can be null rather than an int, and CreatedDate and SystemDate
     * are kept as unparsed strings.
     */
    public static class DataBean {

        private int ColorAutoImgId;
        private int InnerColorId;
        private Object AutoId;
        private String ImgUrl;
        private String CreatedDate;
        private String SystemDate;
        private String ShowImgUrl;

        public int getColorAutoImgId() {
            return ColorAutoImgId;
        }

        public void setColorAutoImgId(int ColorAutoImgId) {
            this.ColorAutoImgId = ColorAutoImgId;
        }

        public int getInnerColorId() {
            return InnerColorId;
        }

        public void setInnerColorId(int InnerColorId) {
            this.InnerColorId = InnerColorId;
        }

        public Object getAutoId() {
            return AutoId;
        }

        public void setAutoId(Object AutoId) {
            this.AutoId = AutoId;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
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

        public String getShowImgUrl() {
            return ShowImgUrl;
        }

        public void setShowImgUrl(String ShowImgUrl) {
            this.ShowImgUrl = ShowImgUrl;
        }
    }
}
