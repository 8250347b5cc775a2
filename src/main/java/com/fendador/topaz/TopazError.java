package com.fendador.topaz;

/**
 * An error that the device or the SDK reports: a numeric code (shown to the user) and a message.
 */
public class TopazError {
    private int code;
    private String message;

    public TopazError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }
}
