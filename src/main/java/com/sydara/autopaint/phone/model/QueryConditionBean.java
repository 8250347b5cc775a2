/*
 * Holds one query condition (a code, an int show flag and a sequence number) in public fields that
 * the accessors read and write directly, and it is Serializable for Java serialization.
 */
package com.sydara.autopaint.phone.model;

import java.io.Serializable;

public class QueryConditionBean implements Serializable {
    public String Code;
    public int IsShow;
    public int Sequence;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public int getIsShow() {
        return IsShow;
    }

    public void setIsShow(int isShow) {
        IsShow = isShow;
    }

    public int getSequence() {
        return Sequence;
    }

    public void setSequence(int sequence) {
        Sequence = sequence;
    }
}
