package com.sydara.autopaint.model;

import java.io.Serializable;

/**
 * Dictionary entry: a numeric value and a display name, grouped by CatalogCode.
 */
public class ShopTypeBean implements Serializable {

	public int DictionaryId;
	public int DictionaryValue;
	public String DictionaryName;
	public String CatalogCode;

}
