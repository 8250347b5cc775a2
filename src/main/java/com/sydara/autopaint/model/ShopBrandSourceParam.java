/*
 * Pairs an AuthCode string with a lngCode string as request parameters; both start null.
 */
package com.sydara.autopaint.model;

import java.io.Serializable;

public class ShopBrandSourceParam implements Serializable {

    public String AuthCode;
	public String lngCode;
}
