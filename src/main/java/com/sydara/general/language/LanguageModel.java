/*
 * One translated entry; LanguageReader sets FontSize only for control entries.
 */
package com.sydara.general.language;

/**
 * 语言模型类
 */
public class LanguageModel {
	public String Name;

	public double FontSize;

	public String TextValue;
}
