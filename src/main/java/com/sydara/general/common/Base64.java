package com.sydara.general.common;

/**
 * Base64 text of stored binary data (such as AuthInfo in Authentication.data).
 */
public class Base64 {
    /** Throws IllegalArgumentException when the text is not Base64. */
    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }
}
