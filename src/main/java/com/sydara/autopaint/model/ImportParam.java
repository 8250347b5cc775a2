/*
 * Import settings, each held as an unparsed string that is null until set.
 */
package com.sydara.autopaint.model;

public class ImportParam {
    public String ImportFileVersion;
    public String FormulaMode;
    public String ImportMode;
    public String updatetables;
}
