/*
 * Describes one layer of a customer formula: its number, its description strings, its unit and the
 * colorants it uses.
 */
package com.sydara.autopaint.model;

import java.io.Serializable;
import java.util.List;

public class CustomerFormulaColorant implements Serializable {
	/**
	 * A fixed serialVersionUID keeps earlier serialized forms readable as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 5863753232093669610L;
	public int LayerNum;
	public String LayerDesc;
	public String LayerDescUnique;
	public Unit ColorantUnit;
	public List<ColorantInfo> ColorantList;
}
