/*
 * Module names; their enum names select module elements in the language XML.
 */
package com.sydara.general.language;

public enum LanguageModle {
	Tint, Driver, User, DACC, Network, Periphery, Label, Language, RepairTool, AppUpdate;
}
