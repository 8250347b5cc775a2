/*
 * Pairs a UniqueID with replacement data text, both plain strings.
 */
package com.sydara.autopaint.model;

public class ModifyData {
    public String UniqueID;
    public String NewData;
}
