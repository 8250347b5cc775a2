/*
 * Carries a shop's codes, name, contacts, area, level, organization, machine identifiers and
 * states. CreateTime uses the project's DateTime type, and the brand-source list reuses
 * RequestResult.DataBean, which links this class to that one's shape.
 */
package com.sydara.autopaint.model;

import com.sydara.general.model.DateTime;

import java.io.Serializable;
import java.util.List;

public class ShopBean implements Serializable {

	public int ID;
	public String ShopCode;
	public String ShopName;
	public String ShopAddress;
	public String ShopPhone;
	public int ShopState;
	public int ShopType;
	public String CCMContact;
	public String CCMPhone;
	public String AfterSaleServiceContact;
	public String AfterSaleServicePhone;
	public int AreaId;
	public int ShopLevel;
	public int OrganizationId;
	public String Email;
	public DateTime CreateTime;
	public int MachineType;
	public String MachineCode;
	public int State;
	public List<RequestResult.DataBean> BrandSourceSet;
	public String FormulaSystemId;
}
