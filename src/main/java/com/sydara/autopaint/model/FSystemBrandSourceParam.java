/*
 * Carries a language code and a formula system id, both as strings, as a serializable request
 * parameter.
 */
package com.sydara.autopaint.model;

import java.io.Serializable;

public class FSystemBrandSourceParam implements Serializable {
    public String lngCode;
    public String FormulaSystemId;
}
