/*
 * Serializable holder with no logic that groups database access details (Context, path, assembly
 * name) with formula-system, client and user codes, a PricingStrategy and an area code.
 */
package com.sydara.autopaint.model;

import android.content.Context;

import java.io.Serializable;

public class Authenticate implements Serializable {

	private static final long serialVersionUID = 7425257751113997894L;
	public Context DbContext;
	public String DatabasePath;
	public String DataAccessAssembly;
	public int FormulaSystemId;
	public int ClientUniqueCode;
	public int UserUniqueCode;
	public PricingStrategy PricingStrategy;
	public String AreaCode;
}
