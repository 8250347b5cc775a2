/*
 * Holds a user's account, contact and organization details, with CreateTime as the project's
 * DateTime type. It is not Serializable, while UserModel carries the same fields with CreateTime
 * as a String.
 */
package com.sydara.autopaint.model;

import com.sydara.general.model.DateTime;

public class UserBean {
	public int ID;
	public String UserName;
	public String ClientAuthenticationCode;
	public String TrueName;
	public int Sex;
	public String Password;
	public String Phone;
	public String Email;
	public int OrganizationId;
	public int SID;
	public int State;
	public DateTime CreateTime;
	public int ClientType;
	public String OrganizationName;
	public String ShopCode;
}
