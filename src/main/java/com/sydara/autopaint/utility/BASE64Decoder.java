package com.sydara.autopaint.utility;

import com.sydara.general.common.Base64;

import java.io.IOException;

/**
 * Decodes Base64 text, as FileIO writes it out.
 */
public class BASE64Decoder {
    public byte[] decodeBuffer(String text) throws IOException {
        try {
            return Base64.decode(text);
        } catch (IllegalArgumentException ex) {
            throw new IOException(ex);
        }
    }
}
