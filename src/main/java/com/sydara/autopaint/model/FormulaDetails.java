/*
 * Flat holder for one formula's details: two int ids, descriptive strings, and a price.
 */
package com.sydara.autopaint.model;

public class FormulaDetails {
	public int ColorId;
	public int FormulaId;
	public String Layer;
	public String ColorDescription;
	public String InnerColorCode;
	public String StandardColorCode;
	public String ColorType;
	public String Manufacture;
	public String ColorGroup;
	public String ColorDate;
	public String ColorMap;
	public String ColorNotes;
	public String Auto;
	public String Rgb;
	/**
	 * The boxed Double allows a price to be absent as null rather than 0.
	 */
	public Double Price;
}
