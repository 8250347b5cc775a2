/*
 * Cached translations for a module, plus a form for control entries, keyed by entry name.
 */
package com.sydara.general.language;

import java.util.Hashtable;

/**
 * 语言模型
 */
public class LanguageDict {
	public String Module;

	public String Form;

	public Hashtable<String, LanguageModel> LanguageModels;
}
