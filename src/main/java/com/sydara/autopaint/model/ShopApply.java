/*
 * Bundles one UserBean and one ShopBean as a single payload; both start null.
 */
package com.sydara.autopaint.model;

import java.io.Serializable;

public class ShopApply implements Serializable {
	public UserBean User;
	public ShopBean Shop;
}
