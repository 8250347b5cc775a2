/*
 * Selects whether a dictionary lookup reads control entries or information entries.
 */
package com.sydara.general.language;

public enum LanguageType {
	Control, Information
}
