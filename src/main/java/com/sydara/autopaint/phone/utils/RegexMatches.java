/*
 * Validates dotted IPv4 address text.
 */
package com.sydara.autopaint.phone.utils;

import java.util.regex.Pattern;

public class RegexMatches {
    private static final Pattern IPV4 = Pattern.compile(
            "((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");

    /**
     * True for a dotted IPv4 address such as "192.168.1.20".
     */
    public static boolean idValidIp(String ip) {
        return ip != null && IPV4.matcher(ip).matches();
    }
}
