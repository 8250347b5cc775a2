package com.sydara.autopaint.phone.utils;

public class VersionUpdateUtils {

    /**
     * Compares dotted version numbers part by part, a missing part counting as 0:
     * -1 when version1 is older than version2, 1 when newer, 0 when equal.
     */
    public static int compareVersion(String version1, String version2) {
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            long v1 = i < parts1.length ? Long.parseLong(parts1[i].trim()) : 0;
            long v2 = i < parts2.length ? Long.parseLong(parts2[i].trim()) : 0;
            if (v1 != v2) {
                return v1 < v2 ? -1 : 1;
            }
        }
        return 0;
    }
}
