/*
 * Report parameter tree node: the constructor sets Code and Name only, leaving the ReportParamSet
 * children null and SubColumnMaxCount zero.
 */
package com.sydara.autopaint.model;

import java.util.List;

public class HistoryFormulaReportParam {
    public HistoryFormulaReportParam(String code,String name)
    {
        this.Code=code;
        this.Name=name;
    }
    public String Code;
    public String Name;
    public List<HistoryFormulaReportParam>  ReportParamSet;
    public int SubColumnMaxCount;
}
