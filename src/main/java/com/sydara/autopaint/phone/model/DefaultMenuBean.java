/*
 * Holds one menu entry: a code, an int show flag and an int display sequence, each stored without
 * checks.
 */
package com.sydara.autopaint.phone.model;

/**
 * 该类用于接收默认的主界面菜单数据
 */
public class DefaultMenuBean {


    private String Code;
    /**
     * The show flag is an int rather than a boolean, and this class defines no rule for which
     * values mean shown.
     */
    private int IsShow;
    private int Sequence;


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
