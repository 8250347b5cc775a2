/*
 * Serializable holder pairing a BrandBean with a list of Source entries.
 */
package com.sydara.autopaint.model;

import java.io.Serializable;
import java.util.List;

public class BrandSourceBean implements Serializable {
	public List<Source> SourceSet;
	public BrandBean Brand;

}
