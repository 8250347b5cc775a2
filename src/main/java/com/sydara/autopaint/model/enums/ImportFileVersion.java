/*
 * Identifies the version of an imported customer formula file by an integer code, with value() and
 * valueof() converting both ways.
 */
package com.sydara.autopaint.model.enums;

/**
 * 客户配方导入文件版本
 */
public enum ImportFileVersion {
    /**
     * ColorExpert 3.1 版本配方
     */
    ColorExpert3_1(31),
    /**
     * ColorExpert 3.0 版本配方
     */
    ColorExpert3(3),
    /**
     * ColorExpert 2.0 版本配方
     */
    ColorExpert2(2);
    private int _value;

    private ImportFileVersion(int value) {
        _value = value;
    }

    public int value() {
        return _value;
    }

    /**
     * Version 3.1 uses code 31, not its ordinal 0, so valueof(31) gives ColorExpert3_1; any code
     * other than 31, 3 or 2 returns null.
     */
    public static ImportFileVersion valueof(int value) {
    	ImportFileVersion ifv = null;
        switch (value) {
            case 31:
                ifv = ImportFileVersion.ColorExpert3_1;
                break;
            case 3:
                ifv = ImportFileVersion.ColorExpert3;
                break;
            case 2:
                ifv = ImportFileVersion.ColorExpert2;
                break;
        }
        return ifv;
    }
}
