package com.sydara.autopaint.model.enums;

/**
 * How a formula import message is applied; the message carries value().
 */
public enum ImportMode {
    Full(1),
    Incremental(2);

    private int _value;

    ImportMode(int value) {
        _value = value;
    }

    public int value() {
        return _value;
    }
}
