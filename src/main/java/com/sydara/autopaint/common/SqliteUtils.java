/*
 * Escapes LIKE wildcards and brackets in a search word by prefixing them with '/', which only acts
 * as an escape when the query names '/' as its LIKE escape character; null or empty input is
 * returned unchanged.
 */
package com.sydara.autopaint.common;

import android.text.TextUtils;

public class SqliteUtils
{
	public static String SqliteEscape(String keyWord)
	{
	      if(!TextUtils.isEmpty(keyWord))
	      { 
	         if(keyWord.contains("/"))
	         {
	            // Slashes are doubled first so the escape slashes added by later steps are not
	            // doubled too; "a/b_c" becomes "a//b/_c".
	            keyWord = keyWord.replace("/", "//");
	         }
	         if(keyWord.contains("["))
	         {
	            keyWord = keyWord.replace("[", "/[");
	         }
	         if(keyWord.contains("]"))
	         {
	            keyWord = keyWord.replace("]", "/]");
	         }
	         if(keyWord.contains("%"))
	         {
	            keyWord = keyWord.replace("%", "/%");
	         }
	         if(keyWord.contains("&"))
	         {
	            keyWord = keyWord.replace("&", "/&");
	         }
	         if(keyWord.contains("_"))
	         {
	            keyWord = keyWord.replace("_", "/_");
	         }
	         if(keyWord.contains(")"))
	         {
	            keyWord = keyWord.replace(")", "/)");
	         }
	      }
	      return keyWord;
	}
}
