package com.sydara.autopaint.model;

/**
 * A formula source in a server reply.
 */
public class SourceBean {
}
