/*
 * Two message kinds with codes 0 and 1; only value() is offered, with no code-to-constant lookup.
 */
package com.sydara.autopaint.model.enums;

/**
 * 信息类型
 * 
 */
public enum InformationType {
    /**
     * 通用信息
     */
    CommonInformation(0),
    /**
     * 系统消息
     */
    SystemInformation(1);

    private int _value;

    private InformationType(int value) {
        _value = value;
    }

    public int value() {
        return _value;
    }
}
