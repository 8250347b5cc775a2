package com.sydara.autopaint.common;

/**
 * A dotted version such as "2.0.1.210406", compared part by part as numbers; a missing part counts
 * as 0. Text that is not dotted numbers throws NumberFormatException.
 */
public class Version implements Comparable<Version> {
    private final int[] parts;

    public Version(String version) {
        String[] texts = version.trim().split("\\.");
        parts = new int[texts.length];
        for (int i = 0; i < texts.length; i++) {
            parts[i] = Integer.parseInt(texts[i]);
        }
    }

    @Override
    public int compareTo(Version other) {
        for (int i = 0; i < Math.max(parts.length, other.parts.length); i++) {
            int a = i < parts.length ? parts[i] : 0;
            int b = i < other.parts.length ? other.parts[i] : 0;
            if (a != b) {
                return a < b ? -1 : 1;
            }
        }
        return 0;
    }
}
