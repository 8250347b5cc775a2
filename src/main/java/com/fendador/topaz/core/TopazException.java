package com.fendador.topaz.core;

/**
 * A failed transport step, with the error code that Topaz hands on in its TopazError.
 */
public class TopazException extends Exception {
    private final int code;

    public TopazException(int code) {
        this(code, "Error " + code, null);
    }

    public TopazException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
