/*
 * Serializable login credentials, company id and API address, all as plain strings.
 */
package com.sydara.autopaint.model;

import java.io.Serializable;

public class RegisterInfo implements Serializable {
    public String UserName;
    public String UserPwd;
    public String CompanyId;
    public String APIAddress; // API访问地址

}
