/*
 * Describes a request for a formula that is not yet available. Every field is a String, including
 * the RGB value and the year.
 */
package com.sydara.autopaint.model;

/**
 * @Description : 配方需求
 */
public class FormulaDemand {
	//所需要的配方的用户ID,可传可不传
	public String UserId;
	//所需配方的门店ID,可传可不传
	public String ShopId;
	/**
	 * Fields below hold free text as entered, with no parsing or validation here.
	 */
	public String ColorName;
	public String Brand;
	public String RGB;
	public String Auto;
	public String Manufacture;
	public String Year;
	public String StandardCode;
	public String Product;

	//所需配方的描述信息
	public String Remark;

}
