package com.sydara.autopaint.phone.model;

import java.util.List;

/**
 * Matching values of one measure-search filter (GetAPIDropItemList, GetAuto).
 */
public class QueryColorMeasureResultBean {
    private List<QueryMeasureSearchResultBean.DataBean> Data;

    public List<QueryMeasureSearchResultBean.DataBean> getData() {
        return Data;
    }
}
