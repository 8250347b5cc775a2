package com.sydara.autopaint.phone.model;

import java.util.List;

/**
 * Reply to a scanned QR code: the brands, each with its products, that hold formulas of the
 * scanned colour.
 */
public class QrCodeResultBean {
    private List<SettingStandardInitBean.DefaultBrandListBean> BrandProductList;

    public List<SettingStandardInitBean.DefaultBrandListBean> getBrandProductList() {
        return BrandProductList;
    }
}
