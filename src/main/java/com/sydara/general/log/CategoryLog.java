/*
 * Lists the level names that LogSetting parses from its XML and that Logger writes into each
 * entry.
 */
package com.sydara.general.log;

/**
 *日志级别
 */
public enum CategoryLog {
        Error,
        Debug,
        Warn,
        System,
        Info
}
