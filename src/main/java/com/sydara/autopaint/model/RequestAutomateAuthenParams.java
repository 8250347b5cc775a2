/*
 * Serializable set of user credentials and machine, terminal, equipment and software identifiers,
 * all held as plain strings.
 */
package com.sydara.autopaint.model;

import java.io.Serializable;

/**
 * 请求云端验证登录参数
 */

public class RequestAutomateAuthenParams implements Serializable {
    public String UserName;
    public String UserPwd;
    public String MachineCode;
    public String TerminalCode;
    public String EquipmentModel;
    public String SerialNumber;
    public String SoftwareTypeCode;

}
