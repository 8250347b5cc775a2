/*
 * Serializable holder of an int index and a message; setId writes the same field that getIndex
 * reads, so no separate id is kept.
 */
package com.sydara.autopaint.phone.utils;

import java.io.Serializable;

class ValidationModel implements Serializable {
    private int index;

    public int getIndex() {
        return index;
    }

    public void setId(int id) {
        this.index = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private String message;
}
