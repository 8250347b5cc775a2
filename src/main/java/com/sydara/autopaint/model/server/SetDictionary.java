/*
 * Plain record of one typed key and value entry, with its name, default and creation date, held in
 * public fields.
 */
package com.sydara.autopaint.model.server;

public class SetDictionary {
    public int DictionaryId;
    public String DictionaryType;
    public String DictionaryKey;
    public String DictionaryValue;
    public String DictionaryName;
    public String Default;
    public String CreateDate;
}
