package com.sydara.autopaint.phone.reduced.ui.common;

/**
 * @Description: Log Category Enum.
 */
public enum CategoryLog {
    /**
     * Separate from com.sydara.general.log.CategoryLog, which is the type the log writers here
     * use.
     */
    Error, Debug, Warn, System, Info
}
