/*
 * Bundles the inputs of a formula export: a date range, the names of the data sets to export,
 * authentication, an Android Context, the export mode, and report parameters for dispensed
 * formulas.
 */
package com.sydara.autopaint.model;

import android.content.Context;

import com.sydara.autopaint.model.enums.FormulaMode;

import java.util.Date;
import java.util.List;

public class FormulaExportParam {
	public Date StartDateTime;
	public Date EndDateTime;
	public List<String> ExportDataNames;
	public Authenticate AuthenticateInfo;
	public Context Dbontext;
    /**
     * 配方导出模式
     */
    public FormulaMode ExportMode;
    /**
     * Its use may depend on ExportMode, and it is null unless a caller fills it.
     */
    public List<HistoryFormulaReportParam> DispensedFormulaReportParams;
}
