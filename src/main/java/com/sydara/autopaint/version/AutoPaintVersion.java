/*
 * Holds two compile-time constants: a version string and the IsBeat flag, set to true.
 */
package com.sydara.autopaint.version;

public class AutoPaintVersion {

    /// <summary>
    /// App版本
    /// </summary>
    public static final String VersionColorExpert = "2.0.1.210406";

    public static final boolean IsBeat = true;
}
