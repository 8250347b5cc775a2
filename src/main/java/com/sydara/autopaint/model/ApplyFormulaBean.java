/*
 * Serializable wrapper whose single field, also named NewDataSet, nests a FormulaDemand and an
 * ImportParam so both travel as one object.
 */
package com.sydara.autopaint.model;

import java.io.Serializable;

public class ApplyFormulaBean implements Serializable {


    public NewDataSet NewDataSet;

    public static class NewDataSet implements Serializable {

        private static final long serialVersionUID = 1L;
        public FormulaDemand FormulaDemand;

        public ImportParam ImportParam;

    }
}
