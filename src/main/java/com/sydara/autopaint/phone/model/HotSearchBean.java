package com.sydara.autopaint.phone.model;

import java.util.List;

/**
 * The most searched global-search terms.
 */
public class HotSearchBean {
    private List<String> Data;

    public List<String> getData() {
        return Data;
    }
}
