/*
 * Registration states with codes 0 to 2, used for LocalServiceStatus.RegeditState and converted by
 * value() and valueof().
 */
package com.sydara.autopaint.model.server;

public enum RegeditSate {
    /**
     * 已注册
     */
    Regedit(0),
    /**
     * 未注册
     */
    UnRegedit(1),
    /**
     * 未知
     */
    UnKnow(2);
    private int _value;

    private RegeditSate(int value) {
        _value = value;
    }

    public int value() {
        return _value;
    }

    /**
     * Codes match the declaration order, so valueof(1) is UnRegedit; any other code, such as 3 or
     * -1, returns null.
     */
    public static RegeditSate valueof(int value) {
        RegeditSate fm = null;
        switch (value) {
            case 0:
                fm = RegeditSate.Regedit;
                break;
            case 1:
                fm = RegeditSate.UnRegedit;
                break;
            case 2:
                fm = RegeditSate.UnKnow;
                break;
        }
        return fm;
    }
}
