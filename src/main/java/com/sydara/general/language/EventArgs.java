/*
 * Empty event argument passed when LanguageTranslate raises LanguageChanged.
 */
package com.sydara.general.language;

public class EventArgs {
}
