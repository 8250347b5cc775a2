package com.sydara.autopaint.model;

import java.io.Serializable;

/**
 * A brand in a server reply.
 */
public class BrandBean implements Serializable {
}
