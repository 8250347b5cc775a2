/*
 * Holds up to fifty string values in public fields, with no methods, so callers read and write the
 * fields directly.
 */
package com.sydara.general.model;

/**
 * Every field starts as null until a caller assigns it, and nothing here ties a field number to
 * any meaning.
 */
public class ReportItem {
	public String item1;
	public String item2;
	public String item3;
	public String item4;
	public String item5;
	public String item6;
	public String item7;
	public String item8;
	public String item9;
	public String item10;
	public String item11;
	public String item12;
	public String item13;
	public String item14;
	public String item15;
	public String item16;
	public String item17;
	public String item18;
	public String item19;
	public String item20;
	public String item21;
	public String item22;
	public String item23;
	public String item24;
	public String item25;
	public String item26;
	public String item27;
	public String item28;
	public String item29;
	public String item30;
	public String item31;
	public String item32;
	public String item33;
	public String item34;
	public String item35;
	public String item36;
	public String item37;
	public String item38;
	public String item39;
	public String item40;
	public String item41;
	public String item42;
	public String item43;
	public String item44;
	public String item45;
	public String item46;
	public String item47;
	public String item48;
	public String item49;
	public String item50;
}
