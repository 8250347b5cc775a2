/*
 * Declares a checked IOException subtype whose one constructor passes the caller's message
 * straight to IOException.
 */
package com.sydara.autopaint.utility;

import java.io.IOException;

public class CEFormatException extends IOException {

	private static final long serialVersionUID = 7434463211839176772L;

	public CEFormatException(String message) {
        super(message);
    }
}
