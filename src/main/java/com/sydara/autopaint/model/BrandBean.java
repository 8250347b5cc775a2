package com.sydara.autopaint.model;

/**
 * A brand in a server reply.
 */
public class BrandBean {
}
