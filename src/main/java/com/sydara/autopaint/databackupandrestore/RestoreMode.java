/*
 * Restore modes that carry fixed integer codes 1 to 3, which valueof converts back into constants.
 */
package com.sydara.autopaint.databackupandrestore;

enum RestoreMode {
    //还原全部数据
    RestoreAll(1),
    //还原部分数据
    RestorePart(2),
    //不还原
    RestoreNull(3);

    private int _value;

    RestoreMode(int value) {
        _value = value;
    }

    public int value() {

        return _value;
    }

    /**
     * Maps 1, 2 and 3 to their constants and returns null for any other code, for example 0 or 4.
     */
    public static RestoreMode valueof(int value) {
        RestoreMode fm = null;

        switch (value) {
            case 1:
                fm = RestoreMode.RestoreAll;
                break;
            case 2:
                fm = RestoreMode.RestorePart;
                break;
            case 3:
                fm = RestoreMode.RestoreNull;
                break;
            default:
                break;
        }

        return fm;
    }
}
