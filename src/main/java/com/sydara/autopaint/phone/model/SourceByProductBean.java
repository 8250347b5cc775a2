package com.sydara.autopaint.phone.model;

import java.util.List;

/**
 * Sources of a product (GetSourceByProduct replies).
 */
public class SourceByProductBean {
    private List<SourceListBean> Data;

    public List<SourceListBean> getData() {
        return Data;
    }
}
