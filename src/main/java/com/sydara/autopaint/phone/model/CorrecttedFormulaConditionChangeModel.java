/*
 * Wraps a single result rather than a list: a success flag, a String error code and message, and a
 * DataBean payload. The payload holds a price, a list of FormulaColorantBean entries and two
 * string lists. Accessors only store and return values, so an unset Data or list reads as null.
 */
package com.sydara.autopaint.phone.model;

import java.util.List;

public class CorrecttedFormulaConditionChangeModel {

    private boolean IsSucess;
    private String ErrorCode;
    private String ErrorMsg;
    private DataBean Data;

    public boolean isIsSucess() {
        return IsSucess;
    }

    public void setIsSucess(boolean IsSucess) {
        this.IsSucess = IsSucess;
    }

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public void setErrorMsg(String ErrorMsg) {
        this.ErrorMsg = ErrorMsg;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * A primitive double, so a missing price cannot be told apart from 0.0.
         */
        private double Price;
        /**
         * Reuses FormulaColorantBean from this package, so each entry carries the same colorant
         * fields used elsewhere.
         */
        private List<FormulaColorantBean> FormulaColorant;
        /**
         * Both VOC lists are lists of strings, and nothing here converts them to numbers or checks
         * that the two lists have equal length.
         */
        private List<String> VOCActual;
        private List<String> VOCRegulatory;

        public double getPrice() {
            return Price;
        }

        public void setPrice(double Price) {
            this.Price = Price;
        }

        public List<FormulaColorantBean> getFormulaColorant() {
            return FormulaColorant;
        }

        public void setFormulaColorant(List<FormulaColorantBean> FormulaColorant) {
            this.FormulaColorant = FormulaColorant;
        }

        public List<String> getVOCActual() {
            return VOCActual;
        }

        public void setVOCActual(List<String> VOCActual) {
            this.VOCActual = VOCActual;
        }

        public List<String> getVOCRegulatory() {
            return VOCRegulatory;
        }

        public void setVOCRegulatory(List<String> VOCRegulatory) {
            this.VOCRegulatory = VOCRegulatory;
        }
    }
}
