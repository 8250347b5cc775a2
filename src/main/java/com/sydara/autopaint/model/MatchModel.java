/*
 * Serializable match options; the fixed serialVersionUID keeps serialized forms readable after
 * compatible class changes.
 */
package com.sydara.autopaint.model;

import android.content.Context;

import com.sydara.autopaint.model.enums.FormulaType;

import java.io.Serializable;

public class MatchModel implements Serializable {
    private static final long serialVersionUID = -5824191856593838088L;
    public String DataAccessAssembly;
    public int LngId;
    public int RelationId;
    public int UserUniqueCode;
    public boolean IsLike;
    public boolean IsTranslate;
    public FormulaType FormulaType;
    /**
     * Transient, so it is not serialized; it is null after deserialization and must be set again
     * before use.
     */
    public transient Context DbContext;
    public boolean IsNotColor;

}
