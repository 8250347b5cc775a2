package com.fendador.topaz.core;

/**
 * The error the SDK's own parts create; it is the public TopazError, so callbacks receive it as is.
 */
public class TopazError extends com.fendador.topaz.TopazError {
    public TopazError(int code, String message) {
        super(code, message);
    }
}
