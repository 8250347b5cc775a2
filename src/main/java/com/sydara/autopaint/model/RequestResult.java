/*
 * Holds one service reply as a success flag, an untyped faileCode and a list of DataBean entries,
 * each pairing one BrandBean with its list of SourceBean. ShopBean reuses the nested DataBean for
 * its own brand-source list, so a change to DataBean's fields changes both shapes.
 */
package com.sydara.autopaint.model;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike its nested DataBean, the outer class does not implement Serializable.
 */
public class RequestResult {

    private boolean Success;
    /**
     * Typed as Object, so a caller must check the runtime type before using the value.
     */
    private Object faileCode;
    private List<DataBean> Data;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public Object getFaileCode() {
        return faileCode;
    }

    public void setFaileCode(Object faileCode) {
        this.faileCode = faileCode;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean implements Serializable {

        private BrandBean Brand;
        private List<SourceBean> SourceSet;

        public BrandBean getBrand() {
            return Brand;
        }

        public void setBrand(BrandBean Brand) {
            this.Brand = Brand;
        }

        public List<SourceBean> getSourceSet() {
            return SourceSet;
        }

        public void setSourceSet(List<SourceBean> SourceSet) {
            this.SourceSet = SourceSet;
        }

    }
}
