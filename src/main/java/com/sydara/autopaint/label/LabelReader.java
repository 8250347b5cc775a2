/*
 * Loads one language's label template XML from the app's private userdata folder and turns it into
 * a LabelTemplate. Setting the label name, which each constructor does last, triggers loading, and
 * ReadLabel then reads the document held from that load. With noException set, a missing or bad
 * file is handled by copying the en-US label files into the language folder and retrying, and if
 * that also fails, by building a blank default document. Without noException, the load error
 * propagates out of the constructor.
 */
package com.sydara.autopaint.label;

import android.content.Context;

import com.sydara.autopaint.common.FileIO;
import com.sydara.autopaint.common.LanguageLocal;
import com.sydara.autopaint.common.MyLinq;
import com.sydara.autopaint.common.SydaRaCommon;

import java.io.File;
import java.util.Hashtable;
import java.util.List;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

import propel.core.functional.Functions;

public  class LabelReader
{
    private Context context =  null;
    private Document lableXDocument = null;


	private boolean noException = false;
	private String languageName;

    /**
     * context, noException and languageName are assigned before the name because loading reads all
     * three.
     */
    public LabelReader(Context context,String lableName, String languageName) throws Exception
    {
        this.context = context;
        this.noException = false;
        this.languageName = languageName;
        this.setLableName(lableName);
    }
    public LabelReader(Context context,String lableName, String languageName, boolean isNoException) throws Exception
    {
        this.context = context;
        this.noException = isNoException;
        this.languageName = languageName;
        this.setLableName(lableName);
    }
    private String _lablename;
    public String getLableName()
    {
        return _lablename;
    }
    /**
     * Loads only when the value differs from the current name. A failed load without noException
     * resets the name to an empty string before rethrowing.
     */
    public void setLableName(String value) throws Exception
    {
        if (_lablename != value)
        {
            _lablename = value;
            OnLableNameChanged();
        }
    }

    /**
     * A missing Update gives 0, but a non-numeric Update throws NumberFormatException out of this
     * method because it is outside the try block. Landscape is true only for exactly "Y".
     */
    public LabelTemplate ReadLabel()
    {
    	LabelTemplate template = new LabelTemplate();
        Element xRoot = lableXDocument.getRootElement();
		
		template.Note = xRoot.attributeValue("Remark");
		
		template.Update = SydaRaCommon.IsNullOrEmpty(xRoot.attributeValue("Update")) ? 0 : Integer.parseInt(xRoot.attributeValue("Update"));
		template.Width = LanguageLocal.ConvertStringToDoubleWithEn(xRoot.attributeValue("Width"),-1);
		template.Height = LanguageLocal.ConvertStringToDoubleWithEn(xRoot.attributeValue("Height"),-1);
		template.BackColor = xRoot.attributeValue("BackColor");
		template.Unit = xRoot.attributeValue("Unit");
		
		String landscape = xRoot.attributeValue("Landscape");
		
		template.Landscape = landscape != null &&landscape.equals("Y"); 
		
		
		// Gap and Reverse are read only when present, so documents without them, such as the
		// default one, keep the template's own values; errors here are swallowed.
		try{
			if( xRoot.attributeValue("Gap")!=null)
				template.Gap =	LanguageLocal.ConvertStringToDoubleWithEn(xRoot.attributeValue("Gap"),-1);
			if( xRoot.attributeValue("Reverse")!=null)
				template.Reverse = xRoot.attributeValue("Reverse").equals("Y")?true:false;
		}
		catch(Exception e){}

        List<Element> xelements = xRoot.elements("LabelItem");
        
        // Each LabelItem element becomes a Hashtable of attribute name to value, the same form
        // LabelWriter writes back.
        template.LabelDicts = MyLinq.Select(xelements, null, new Functions.Function1<Element, Hashtable<String, String>>()
		{
			 
			public Hashtable<String, String> apply(Element arg)
			{

                Hashtable<String, String> dict = new Hashtable<String, String>();
				for (Attribute attr : (List<Attribute>) arg.attributes())
                {
                	dict.put(attr.getName(),attr.getValue());
                }
				return dict;
			}
		});
        return template;
    }

    /**
     * Example: label "a.xml" in "en-US" gives "label/en-US/a.xml", relative to the UserData
     * folder.
     */
    public static String GetLabelPathAndName( String lableName, String languageName)
    {
    	return "label/" + languageName + "/" + lableName;
    }
	/**
	 * The retry after copying runs once; if it also fails, the default document is used and no
	 * error is raised.
	 */
	private void OnLableNameChanged() throws Exception
	{
		try 
		{
			Load();
		}
		catch (Exception ex)
		{
			if  (!noException )
			{ 
				_lablename = "";
				throw ex;
			} 
			try 
			{
				CopyLableFiles();
				Load();
			} 
			catch (Exception e)
			{
				GetDefaultLableXDocument();
			} 
		} 
	}
	private void Load() throws Exception
	{
		
		String path = context.getDir("userdata",Context.MODE_PRIVATE).getAbsolutePath() + "/UserData/" + GetLabelPathAndName( getLableName(), languageName);
        
		SAXReader reader = new SAXReader();
		 
		try 
		{
			File file = new File(path);
			file.exists();
			lableXDocument = reader.read(file);
		} 
		catch (Exception ex)
		{
			throw ex;
		}
	}
	/**
	 * The default document has only root attributes, taken from a new LabelTemplate, and no
	 * LabelItem children, so ReadLabel returns no items for it.
	 */
	private void GetDefaultLableXDocument()
	{
		LabelTemplate template = new LabelTemplate();
		Element lableRoot = DocumentHelper.createElement("LabelTemplate");
		lableRoot.addAttribute("Version", "1.0.0.0");
		lableRoot.addAttribute("Update", String.valueOf( template.Update));
		lableRoot.addAttribute("Width", LanguageLocal.ConvertDoubleToStringWithEn(template.Width,-1));
		lableRoot.addAttribute("Height", LanguageLocal.ConvertDoubleToStringWithEn(template.Height,-1));
		lableRoot.addAttribute("BackColor", template.BackColor);
		lableRoot.addAttribute("Unit", template.Unit);
		lableRoot.addAttribute("Landscape", template.Landscape?"Y":"N");
		lableRoot.addAttribute("Remark", template.Note );
		lableXDocument = DocumentHelper.createDocument(lableRoot);

	}
	/**
	 * For en-US nothing is copied, so the retry reads the same path again. For other languages,
	 * both folders are created if needed, then every entry of the en-US label folder is copied
	 * into the language folder.
	 */
	private void CopyLableFiles()
	{
        if ("en-US".equals(languageName)) return;
        
        File sFolder = new File(context.getDir("userdata",Context.MODE_PRIVATE).getAbsolutePath() +"/UserData/label/en-US");
        File dFolder = new File(context.getDir("userdata",Context.MODE_PRIVATE).getAbsolutePath() +"/UserData/label/" + languageName);
        
		if(!sFolder.exists())sFolder.mkdirs();
		if(!dFolder.exists())dFolder.mkdirs();
		
		for( File f : sFolder.listFiles()){
			FileIO.copyfolder(f, dFolder);
		};
		
	}

}
