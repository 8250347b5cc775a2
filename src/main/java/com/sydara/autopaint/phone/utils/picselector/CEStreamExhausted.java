package com.sydara.autopaint.phone.utils.picselector;

import java.io.IOException;

/**
 * 意外结束
 */
public class CEStreamExhausted extends IOException {
}
