/*
 * Wraps an ImportParam and a FormulaRanking inside a nested NewDataSet, so callers reach the data
 * one level down, as in bean.NewDataSet.FormulaRanking.
 */
package com.sydara.autopaint.model;

import java.io.Serializable;

public class FormulaClickBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Stays null until assigned, so callers must check it before reading the nested fields.
     */
    public FormulaClickBean.NewDataSet NewDataSet;

    public static class NewDataSet implements Serializable {
        private static final long serialVersionUID = 1L;

        public ImportParam ImportParam;

        public FormulaRanking FormulaRanking;
    }

}
