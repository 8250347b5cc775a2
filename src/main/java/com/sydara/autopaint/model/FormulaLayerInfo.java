/*
 * Serializable description of one formula layer: an id, the layer string and its description in
 * two forms.
 */
package com.sydara.autopaint.model;

import java.io.Serializable;

public class FormulaLayerInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public int Id;
    public String Layer;
    public String LayerDesctiption;
    public String LayerDesctiptionUnique;
}
