package com.sydara.autopaint.phone.print;

import android.content.Context;

import com.sydara.autopaint.common.LanguageLocal;
import com.sydara.autopaint.model.DataTypeConvert;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

class SettingUtility {
	/**
	 * This feature used to get value that is type of string from configuration file
	 *
	 * @param document      configuration file
	 * @param xpath         path that is used to get the properties of configuration file
	 * @param defaultValue  default value when the value can not be got
	 */
	public static String GetItemValue(Document document, String xpath, String defaultValue)
	{
		try {
			Node node = document.selectSingleNode(xpath);
			defaultValue = node.getStringValue();
		} catch (Exception ex) {
			WriteLog("SettingUtility", "GetItemValue(this XDocument xDocument, string xpath, ref string defaultValue)", ex);
		}
		return defaultValue;
	}

	/**
	 * This feature used to get value that is type of boolean from configuration file
	 *
	 * @param doucument     configuration file
	 * @param xpath         path that is used to get the properties of configuration file
	 * @param defaultValue  default value when the value can not be got
	 */
	public static boolean GetItemValue(Document doucument, String xpath, boolean defaultValue)
	{
		try {
			Node node = doucument.selectSingleNode(xpath);
			String str = node.getStringValue();
			if (str.toUpperCase().equals("")) {
				defaultValue = true;
			} else {
				defaultValue = false;
			}
		} catch (Exception ex) {
			WriteLog("SettingUtility", "GetItemValue(this XDocument xDocument, string xpath, ref bool defaultValue)", ex);
		}
		return defaultValue;
	}

	/**
	 * This feature used to get value that is type of int from configuration file
	 *
	 * @param document      configuration file
	 * @param xpath         path that is used to get the properties of configuration file
	 * @param defaultValue  default value when the value can not be got
	 */
	public static int GetItemValue(Document document, String xpath, int defaultValue)
	{
		try {
			Node node = document.selectSingleNode(xpath);
			defaultValue = Integer.parseInt(node.getStringValue());
		} catch (Exception ex) {
			WriteLog("SettingUtility", "GetItemValue(this XDocument xDocument, string xpath, ref int defaultValue)", ex);
		}
		return defaultValue;
	}
	
	/**
	 * This feature used to get value that is type of double from configuration file
	 *
	 * @param doucument     configuration file
	 * @param xpath         path that is used to get the properties of configuration file
	 * @param defaultValue  default value when the value can not be got
	 */
	public static double GetItemValue(Document doucument, String xpath, double defaultValue)
	{
		try {
			Node node = doucument.selectSingleNode(xpath);
			defaultValue = Double.parseDouble(node.getStringValue());
		} catch (Exception ex) {
			WriteLog("SettingUtility", "GetItemValue(this XDocument xDocument, string xpath, ref double defaultValue)", ex);
		}
		return defaultValue;
	}

	/**
	 * This feature used to get value that is type of date from configuration file
	 *
	 * @param doucument     configuration file
	 * @param xpath         path that is used to get the properties of configuration file
	 * @param defaultValue  default value when the value can not be got
	 */
	public static Date GetItemValue(Document doucument, String xpath, Date defaultValue) {
		try {
			Node node = doucument.selectSingleNode(xpath);
			defaultValue = DataTypeConvert.stringToDate(node.getStringValue());
		} catch (Exception ex) {
			WriteLog("SettingUtility", "GetItemValue(this XDocument xDocument, string xpath, ref DateTime defaultValue)", ex);
		}
		return defaultValue;
	}

	/**
	 * 
	 * This feature used to modify item on configuration file
	 *
	 * @param doucument     configuration file
	 * @param xpath         path that is used to get the properties of configuration file
	 * @param value         the properties of configuration file will be set to this value
	 */
	public static void SetItemValue(Document doucument, String xpath, String value) {
		try {
			Node node = doucument.selectSingleNode(xpath);
			if (node != null) {
				node.setText(value);
			} else {
				CreateXElementByPath(doucument, xpath, value);
			}
		} catch (Exception ex) {
			WriteLog("SettingUtility", "SetItemValue(this XDocument xDocument, string xpath, string value)", ex);
		}
	}

	/**
	 * The feature is the same to SetItemValue(this XDocument xDocument, string xpath, string nodeValue)
	 * 
	 * @param doucument
	 * @param xpath
	 * @param value
	 */
	public static void SetItemValue(Document doucument, String xpath, boolean value)  {
		try {
			String svalue = "";
			if(!value) svalue="";
			Node node = doucument.selectSingleNode(xpath);
			if (node != null) {
				node.setText(svalue);
			} else {
				CreateXElementByPath(doucument, xpath, svalue);
			}
		} catch (Exception ex) {
			WriteLog("SettingUtility", "SetItemValue(this XDocument xDocument, string xpath, bool value)", ex);
		}
	}

	/**
	 * The feature is the same to SetItemValue(this XDocument xDocument, string xpath, string nodeValue)
	 * 
	 * @param doucument
	 * @param xpath
	 * @param value
	 */
	public static void SetItemValue(Document doucument, String xpath, int value) {
		try {
			String svalue = String.valueOf(value);
			Node node = doucument.selectSingleNode(xpath);
			if (node != null) {
				node.setText(svalue);
			} else {
				CreateXElementByPath(doucument, xpath, svalue);
			}
		} catch (Exception ex) {
			WriteLog("SettingUtility", "SetItemValue(this XDocument xDocument, string xpath, int value)", ex);
		}
	}

	/**
	 * The feature is the same to SetItemValue(this XDocument xDocument, string xpath, string nodeValue)
	 * 
	 * @param doucument
	 * @param xpath
	 * @param value
	 */
	public static void SetItemValue(Document doucument, String xpath, double value) {
		try {
			String svalue = LanguageLocal.ConvertDoubleToStringWithEn(value);
			Node node = doucument.selectSingleNode(xpath) ;
			if (node != null) {
				node.setText(svalue);
			} else {
				CreateXElementByPath(doucument, xpath, svalue);
			}
		} catch (Exception ex) {
			WriteLog("SettingUtility", "SetItemValue(this XDocument xDocument, string xpath, double value)", ex);
		}
	}

	/**
	 * The feature is the same to SetItemValue(this XDocument xDocument, string xpath, string nodeValue)
	 * 
	 * @param doucument
	 * @param xpath
	 * @param value
	 */
	public static void SetItemValue(Document doucument, String xpath, Date value) {
		try {
			String svalue = LanguageLocal.ConvertDateTimeToShortStringWithEn(value);
			Node node = doucument.selectSingleNode(xpath) ;
			if (node != null) {
				node.setText(svalue);
			} else {
				CreateXElementByPath(doucument, xpath, svalue);
			}
		} catch (Exception ex) {
			WriteLog("SettingUtility", "SetItemValue(this XDocument xDocument, string xpath, DateTime value)", ex);
		}
	}

	/**
	 * 
	 * This feature used to load configuration file
	 *
	 * @param configPathAndName    configuration file name (including the related path)
	 * @return  configuration file
	 */
	public static Document LoadXDocument(Context context, String configPathAndName) {
		Document xdocument = null;
		String configPathAndNameNew = context.getDir("userdata", 0).getAbsolutePath()+ "/UserData/" + configPathAndName; 
		try {
			xdocument = loaConfig(configPathAndNameNew);
		} catch (Exception ex) {
			WriteLog("SettingUtility", "LoadXDocument", ex);
		}
		return xdocument;
	}

	/**
	 * Logging hook for caught exceptions; currently does nothing.
	 */
	public static void WriteLog(String className, String functionName, Exception ex) {}


	/**
	 *
	 * This feature used to add item on configuration file
	 * 
	 * @param document
	 * @param xpath
	 * @param value
	 */
	private static void CreateXElementByPath(Document document, String xpath, String value) {
		String[] paths = xpath.split("/") ;
		if(paths.length ==0) return ;
		Element parent = document.getRootElement() ;
		for(int i = 1 ; i<paths.length;i++){
			if(parent.element(paths[i]) == null) parent.addElement(paths[i]);
			parent = parent.element(paths[i]) ;
		}
		parent.setText(value); 
	}

	/**
	 *
	 * This feature used to load configuration file(including the related path)
	 * 
	 * @param configPathAndName
	 * @return
	 * @throws Exception
	 */
	private static Document loaConfig(String configPathAndName) throws Exception
	{
		SAXReader reader = new SAXReader();
		// do not resolve external entities
		try {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException ex) {
		}
		try {
			Document document = reader.read(new File(configPathAndName));
			return document ;
		} catch (Exception ex) {
			throw ex ;
		}
	}
	public static void DelXElementByPath(Document xDocument, List<String> cutomPaths) {
		for(String xpath:cutomPaths){
			Node node  = xDocument.selectSingleNode(xpath);
			if(node!=null) node.getParent().remove(node) ;
		}
	}
}
