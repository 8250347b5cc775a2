/*
 * Wraps a list of its own nested DefaultMenuBean, a separate type from the top-level
 * DefaultMenuBean in this package even though their fields match. Instances of one therefore
 * cannot be put into a list typed for the other.
 */
package com.sydara.autopaint.phone.model;

import java.util.List;

public class DefaultMenuJsonBean {

    /**
     * The list lives in the public field Data, but its accessors are named getDefaultMenuBean and
     * setDefaultMenuBean. Mapping that goes by field name sees Data, while mapping that goes by
     * bean property sees DefaultMenuBean.
     */
    public List<DefaultMenuBean> getDefaultMenuBean() {
        return Data;
    }

    public void setDefaultMenuBean(List<DefaultMenuBean> Data) {
        this.Data = Data;
    }

    public List<DefaultMenuBean> Data;


    public static class DefaultMenuBean {

        private String Code;
        private int IsShow;
        private int Sequence;


        public String getCode() {
            return Code;
        }

        public void setCode(String code) {
            Code = code;
        }

        public int getIsShow() {
            return IsShow;
        }

        public void setIsShow(int isShow) {
            IsShow = isShow;
        }

        public int getSequence() {
            return Sequence;
        }

        public void setSequence(int sequence) {
            Sequence = sequence;
        }

    }
}
