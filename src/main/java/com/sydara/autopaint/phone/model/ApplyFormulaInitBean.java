package com.sydara.autopaint.phone.model;

import java.util.List;

/**
 * ApplyFormulaInit reply: the brands and the default brand's products.
 */
public class ApplyFormulaInitBean {
    private List<QueryInitBean.BrandListBean> BrandList;
    private List<QueryInitBean.ProductListBean> ProductList;

    public List<QueryInitBean.BrandListBean> getBrandList() {
        return BrandList;
    }

    public List<QueryInitBean.ProductListBean> getProductList() {
        return ProductList;
    }
}
