/*
 * IOException carrying a message, raised for input in an unexpected format.
 */
package com.sydara.autopaint.phone.utils.picselector;

import java.io.IOException;

/**
 * 格式异常
 */
public class CEFormatException extends IOException {
    public CEFormatException(String s) {
        super(s);
    }
}
