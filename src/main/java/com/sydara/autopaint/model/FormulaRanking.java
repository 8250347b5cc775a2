/*
 * Serializable holder of formula ranking fields, with every field a String, including the user,
 * shop and type ids; FormulaClickBean nests it in its data set.
 */
package com.sydara.autopaint.model;

import java.io.Serializable;

/**
 * @Description : 接口的返回题
 */
public class FormulaRanking  implements Serializable{
	public String UserId;
	public String Manufacture;
	public String StandardCode;
	public String Auto;
	public String Brand;
	public String Product;
	public String ShopId;
	public String ColorCode;
	public  String TypeId;
}
