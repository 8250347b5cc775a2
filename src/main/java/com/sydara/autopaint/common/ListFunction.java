package com.sydara.autopaint.common;

/**
 * Produces the value that SydaraCache stores when its key is missing.
 */
public interface ListFunction<T> {
    T apply() throws Exception;
}
