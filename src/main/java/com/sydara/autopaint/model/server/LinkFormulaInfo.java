/*
 * Bundles one history formula with its FormulaType and a barrel count, as held by
 * LinkCallbackInfo.LinkInfo for an upload.
 */
package com.sydara.autopaint.model.server;

import com.sydara.autopaint.model.HistoryFormula;
import com.sydara.autopaint.model.enums.FormulaType;

public class LinkFormulaInfo {

    private HistoryFormula LinkFormula;

    public HistoryFormula getLinkFormula() {
        return LinkFormula;
    }

    public void setLinkFormula(HistoryFormula value) {
        LinkFormula = value;
    }

    /**
     * Starts null until set, and FormulaType.valueof also returns null for unknown codes, so
     * readers should check it.
     */
    private FormulaType TypeFormula;

    public FormulaType getTypeFormula() {
        return TypeFormula;
    }

    public void setTypeFormula(FormulaType value) {
        TypeFormula = value;
    }

    private int Barrels;

    public int getBarrels() {
        return Barrels;
    }

    public void setBarrels(int value) {
        Barrels = value;
    }
}
