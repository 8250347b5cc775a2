package com.sydara.autopaint.model;

import com.sydara.autopaint.model.enums.FormulaMode;
import com.sydara.autopaint.model.enums.ImportMode;

import java.util.List;

/**
 * The ImportParam header of a formula import message and the entities sent with it.
 */
public class FormulaImportParam {
    public FormulaMode ImportFormulaMode;
    public ImportMode ImportMode;
    public int ImportUserUniqueCode;
    public List<String> UpdateTableNames;
    public List<Object> objectsList;
}
