// Stand-in for the Gprinter SDK's result codes: a service call returns one of these as its ordinal.
package com.gprinter.command;

public class GpCom {
    public enum ERROR_CODE { SUCCESS, PORT_IS_NOT_OPEN }

    public static String getErrorText(ERROR_CODE code) {
        return code == ERROR_CODE.SUCCESS ? "Success" : "Port is not open";
    }
}
