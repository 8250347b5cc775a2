/*
 * A plain holder for one translation with a UniqueId, an original text, a translated text and an
 * int Id.
 */
package com.sydara.autopaint.model;

public class TranslationResults {
	public String UniqueId;
	public String OrginTxt;
	public String TranslationTxt;
	public int Id;
}
