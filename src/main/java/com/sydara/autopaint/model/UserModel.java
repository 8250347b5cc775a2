/*
 * Mirrors UserBean field for field, but stores CreateTime as a String and implements Serializable
 * with a fixed serialVersionUID.
 */
package com.sydara.autopaint.model;

import java.io.Serializable;

public class UserModel implements Serializable {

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
	public String CreateTime;
	public int ClientType;
	/**
	 * Changing this value makes previously serialized UserModel data fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1940954561622257615L;

	public String OrganizationName;
	public String ShopCode;
}
