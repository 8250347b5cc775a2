/*
 * Lists the formula connection modes, each bound to a fixed integer code that value() returns and
 * valueof() maps back. The codes are not contiguous (1, 4, 5, 8, 9, 10), so the ordinal must not
 * be used in their place.
 */
package com.sydara.autopaint.model.enums;

/**
 *  配方连接模式
 * 
 */
public enum FormulaMode {
   /**
    * 配方库
    */
   StandardFormula(1),
   /**
    * 客户配方库
    */
   CustomerFormula(4),
   /**
    * 调色配方
    */
   DispensedFormula(5),

   /**
    * 调色配方报表
    */
   DispensedFormulaReport(8),

   /**
    * 个人资料
    */
   UserData(9),
   /**
    * 资料语言
    */
   DataLanguage(10);

   private int _value;

   private FormulaMode(int value) {
       _value = value;
   }

   public int value() {
       return _value;
   }

   /**
    * Unknown codes fall through the switch and return null, for example valueof(2) or valueof(6);
    * valueof(8) gives DispensedFormulaReport.
    */
   public static FormulaMode valueof(int value) {
	   FormulaMode fm = null;
       switch (value) {
           case 1:
               fm = FormulaMode.StandardFormula;
               break;
           case 4:
               fm = FormulaMode.CustomerFormula;
               break;
           case 5:
               fm = FormulaMode.DispensedFormula;
               break;
           case 8:
               fm = FormulaMode.DispensedFormulaReport;
               break;
           case 9:
               fm = FormulaMode.UserData;
               break;
           case 10:
               fm = FormulaMode.DataLanguage;
               break;
       }
       return fm;
   }
}
