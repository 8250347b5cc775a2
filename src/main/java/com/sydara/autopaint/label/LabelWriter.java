/*
 * Writes a LabelTemplate back to XML in the same per-language label folder that LabelReader loads
 * from, using the root attribute names and LabelItem layout that ReadLabel expects. SaveLabel
 * increments the template's Update counter, builds the document with WriteLabel and writes it,
 * reporting success as a boolean instead of throwing.
 */
package com.sydara.autopaint.label;

import android.content.Context;

import com.sydara.autopaint.common.LanguageLocal;

import java.io.File;
import java.io.FileWriter;
import java.util.Hashtable;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.XMLWriter;

/**
 * 保存标签
 */
public class LabelWriter
{
	private File rootFolder = null; 
	
	public LabelWriter(Context context, String languageName)
	{
		rootFolder = new File( context.getDir("userdata",Context.MODE_PRIVATE).getAbsolutePath() +"/UserData/label/"+languageName);
	}
	/**
	 * Update is incremented on the caller's object before writing and stays incremented even if
	 * the write fails; for example, Update 4 is saved as 5. Returns true only after both write and
	 * close succeed. The language folder is not created here, so a missing folder makes FileWriter
	 * throw and the method return false.
	 */
	public boolean SaveLabel(LabelTemplate labelTemplate,String filename)
	{
		boolean isSave = false;
		XMLWriter writer = null;
		
		try 
		{
			
			labelTemplate.Update = labelTemplate.Update + 1;
			
			Document doc = WriteLabel( labelTemplate);
			writer = new XMLWriter(
					 new FileWriter( new File( rootFolder, filename)) );
			writer.write( doc);
			writer.close();
			isSave  = true;
		} 
		catch (Exception ex)
		{
			if (writer != null)
			{
				try
				{
					writer.close();
				}
				catch (Exception e)
				{
				}
			}
		}
		return isSave;
	}

	private Document WriteLabel( LabelTemplate template)
	{
		Element labelRoot = DocumentHelper.createElement("LabelTemplate");
		labelRoot.addAttribute("Version", "1.0.0.0");
		labelRoot.addAttribute("Update", String.valueOf(template.Update));
		labelRoot.addAttribute("Width", LanguageLocal.ConvertDoubleToStringWithEn(template.Width,-1));
		labelRoot.addAttribute("Height", LanguageLocal.ConvertDoubleToStringWithEn(template.Height,-1));
		labelRoot.addAttribute("Gap", LanguageLocal.ConvertDoubleToStringWithEn(template.Gap,-1));
		labelRoot.addAttribute("BackColor", template.BackColor);
		labelRoot.addAttribute("Unit", template.Unit);
		labelRoot.addAttribute("Landscape", template.Landscape?"Y":"N");
		labelRoot.addAttribute("Reverse", template.Reverse?"Y":"N");
		labelRoot.addAttribute("Remark", template.Note );
		
		
		for(Hashtable<String, String> dict : template.LabelDicts)
		{
			Element xe = DocumentHelper.createElement("LabelItem");
			// Hashtable key order is unspecified, so attribute order within a LabelItem can vary
			// between saves.
			for( String key : dict.keySet())
			{
				xe.addAttribute(key,dict.get(key));
			}
			labelRoot.add(xe);
		}

		Document doc = DocumentHelper.createDocument(labelRoot);
		return doc;
	}
	
}
