/*
 * Holds process-wide debug flags, a test server URL and a counter as public mutable statics that
 * any class can read or change at run time.
 */
package com.sydara.autopaint.phone.reduced.ui.common;

public class DebugSwitch {
    public static Boolean isDebug = false;
    public static Boolean isColorMeasureConnectDebug = false;
    public static Boolean isForbidServerCRSDebug = false; //禁用服务器CRS功能
    public static Boolean isUserSearchJson = false;
    public static String TestServerUrl = "";

    public static int autoCorrectCount = 0;
    public DebugSwitch() {
    }

    public static String getTestServerUrl() {
        return TestServerUrl;
    }
}
