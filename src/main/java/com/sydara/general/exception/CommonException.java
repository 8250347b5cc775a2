package com.sydara.general.exception;

import com.sydara.general.log.CategoryLog;

/**
 * An error reported by its message code (such as "E0102023", a key of the language files), which is
 * its message; the cause is the exception it wraps.
 */
public class CommonException extends Exception {
    public CommonException(ExceptionLevel level, String code, CategoryLog category, Exception inner) {
        super(code, inner);
    }
}
