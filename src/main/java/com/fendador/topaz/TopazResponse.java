package com.fendador.topaz;

/**
 * Outcome of one SDK call. The device sends its replies in this shape as JSON.
 */
public class TopazResponse<T> {
    private boolean success;
    private T response;
    private TopazError error;

    public TopazResponse(boolean success, T response, TopazError error) {
        this.success = success;
        this.response = response;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public T getResponse() {
        return response;
    }

    public TopazError getError() {
        return error;
    }
}
