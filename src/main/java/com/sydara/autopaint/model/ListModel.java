/*
 * Key/value pair for lists; the constructor sets Description to the same text as Value.
 */
package com.sydara.autopaint.model;

public class ListModel {
    public ListModel(String key, String val) {
        this.Key = key;
        this.Value = val;
        this.Description = val;
    }

    public String Key;
    public String Value;
    public String Description;
}
