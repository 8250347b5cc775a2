/*
 * Unannotated flat pairing of one brand's and one product's id, name, code and UniqueID, not
 * mapped to any table.
 */
package com.sydara.autopaint.model;

public class BrandProductInfo {
	 public int BrandId;
	 public String BrandName;
	 public String BrandCode;
	 public String BrandUniqueID;
	 
	 
	 public int ProductId;
	 public String ProductName;
	 public String ProductCode;
	 public String ProductUniqueID;
}
