/*
 * Wraps a terminal enum and a nested RegisterInfo that has the same fields as the top-level
 * RegisterInfo but is a separate, non-assignable type.
 */
package com.sydara.autopaint.model;

import java.io.Serializable;

public class Register implements Serializable {
 private static final long serialVersionUID=1L;
    public enum EnumTerminal
    {

        PC,
        Android,
    }


    public static class RegisterInfo implements Serializable
    {
        public String UserName;
        public String UserPwd;
        public String CompanyId;
        public String APIAddress; // API访问地址
    }
}
