package com.sydara.autopaint.phone.model;

import java.util.List;

/**
 * Products of a brand (GetProduct replies); the rows have the shape of QueryInitBean's products.
 */
public class ProductByBrandBean {
    private List<QueryInitBean.ProductListBean> Data;

    public List<QueryInitBean.ProductListBean> getData() {
        return Data;
    }
}
