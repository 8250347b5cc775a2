/*
 * Serializable login request with user name, password, new password, machine identity and language
 * code.
 */
package com.sydara.autopaint.model.server;

import java.io.Serializable;

public class LoginModel implements Serializable {
    public String UserName;
    public String UserPwd;
    public String NewPwd;
    public String MachineIdentity;
    public String lngCode;// 语言编码
}
