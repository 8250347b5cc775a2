package com.sydara.autopaint.model;

/**
 * 配色机的分布系统初始化的状态
 */
public enum DispenserInitStatus {

    /**
     * 未初始化
     */
    Uninitialized,

    /**
     * 初始化中
     */
    Initializing,

    /**
     * 初始化成功
     */
    InitSuccess,

    /**
     * 初始化失败
     */
    InitFailed


}
