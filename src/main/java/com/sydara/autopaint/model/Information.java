package com.sydara.autopaint.model;

/**
 * A news item shown in a popup.
 */
public class Information {
    public String Title;
    public String Summary;
}
