package com.sydara.autopaint.model.enums;

/****
 * 语言模块
 * 
 */

public enum LanguageModle {
    /**
     * Tint
     */
    Tint,

    /**
     * Driver
     */
    Driver,

    /**
     * User
     */
    User,

    /**
     * DACC
     */
    DACC,

    /**
     * Network
     */
    Network,

    /**
     * Periphery
     */
    Periphery,

    /**
     * Label
     */
    Label,

    /**
     * Language
     */
    Language,

    /**
     * RepairTool
     */
    RepairTool,

    /**
     * AppUpdate
     */
    AppUpdate
}
