package com.sydara.autopaint.phone.model;

import java.util.List;

/**
 * A chooser list of the measure search (products, makers, autos); rows have the item shape of
 * LoadQueryBaseData's sets (describes, describes2, id).
 */
public class QueryMeasureSearchResultBean {
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean extends ColorMeasureSearchInitBean.ProductSetBean {
    }
}
