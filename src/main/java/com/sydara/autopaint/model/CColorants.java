package com.sydara.autopaint.model;

import java.util.List;

/**
 * No table mapping. It holds the colorant fields plus brand and product match results.
 */
public class CColorants {
	public int Id;
	public String ColorantCode;
	public double ColorantDensity;
	public String ColorantsName;
	public String ColorantFeatures;
	public String UniqueID;
	public MatchResultModel BrandModel;
	public List<MatchResultModel> productList;
	public String RGB;
	public int Origin;

}
