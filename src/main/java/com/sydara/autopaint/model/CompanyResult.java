/*
 * Serializable result of a company or licence check, read directly through public fields with no
 * logic of its own.
 */
package com.sydara.autopaint.model;

import java.io.Serializable;

public class CompanyResult implements Serializable {
    /**
     * UserAuthorization:登录用户是否有本地旁路授权
     * CheckMachineCode:软件是否可用，是否和机器码匹配
     * Key : {"LicenseCode":"<LICENSE_CODE>","CheckStartTime":"<START_DATE>","CheckEndTime":"<END_DATE>"}
     */
    public boolean Success;
    public String Message;
    /**
     * Key is kept as a raw JSON string, so callers must parse it themselves.
     */
    public String Key;
    public boolean UserAuthorization;
    public boolean CheckMachineCode;

}
