/*
 * Reads and writes typed settings in a dom4j XML document addressed by XPath, and loads that
 * document from the app's private userdata directory. Each GetItemValue overload selects one node,
 * converts its text, and returns the caller's default when the node is missing or the text does
 * not convert. Each SetItemValue overload turns its value into text, then overwrites the matched
 * node or builds the element chain through CreateXElementByPath. Errors in these getters and
 * setters go to WriteLog rather than being thrown.
 */
package com.sydara.autopaint.config;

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

class SettingUtility {
    /**
     * When nothing matches, selectSingleNode returns null, the call on it throws, and defaultValue
     * is returned unchanged.
     */
    public static String GetItemValue(Document xDocument, String xpath, String defaultValue) {
        String value = defaultValue;

        try {
            Node node = xDocument.selectSingleNode(xpath);
            value = node.getStringValue();
        } catch (Exception ex) {
            WriteLog("SettingUtility", "GetItemValue(this XDocument xDocument, string xpath, ref string defaultValue)", ex);
        }
        return value;
    }

    /**
     * Only the text "Y", in either case, yields true; any other present text, such as "N", "yes"
     * or an empty string, yields false, while a missing node keeps defaultValue.
     */
    public static boolean GetItemValue(Document xDocument, String xpath, boolean defaultValue) {
        boolean value = defaultValue;

        try {
            Node node = xDocument.selectSingleNode(xpath);
            String str = node.getStringValue();
            if (str.toUpperCase().equals("Y")) {
                value = true;
            } else {
                value = false;
            }
        } catch (Exception ex) {
            WriteLog("SettingUtility", "GetItemValue(this XDocument xDocument, string xpath, ref bool defaultValue)", ex);
        }

        return value;
    }

    /**
     * Text that Integer.parseInt rejects, such as "12.5" or " 7", leaves defaultValue in place;
     * "12" gives 12.
     */
    public static int GetItemValue(Document xDocument, String xpath, int defaultValue) {
        int value = defaultValue;
        try {
            Node node = xDocument.selectSingleNode(xpath);
            value = Integer.parseInt(node.getStringValue());
        } catch (Exception ex) {
            WriteLog("SettingUtility", "GetItemValue(this XDocument xDocument, string xpath, ref int defaultValue)", ex);
        }
        return value;
    }

    /**
     * Double.parseDouble needs a dot separator, so "1.5" gives 1.5 while "1,5" falls back to
     * defaultValue.
     */
    public static double GetItemValue(Document xDocument, String xpath, double defaultValue) {
        double value = defaultValue;
        try {
            Node node = xDocument.selectSingleNode(xpath);
            value = Double.parseDouble(node.getStringValue());
        } catch (Exception ex) {
            WriteLog("SettingUtility", "GetItemValue(this XDocument xDocument, string xpath, ref double defaultValue)", ex);
        }
        return value;
    }

    public static Date GetItemValue(Document xDocument, String xpath, Date defaultValue) {
        Date value = defaultValue;
        try {
            Node node = xDocument.selectSingleNode(xpath);
            value = DataTypeConvert.stringToDate(node.getStringValue());
        } catch (Exception ex) {
            WriteLog("SettingUtility", "GetItemValue(this XDocument xDocument, string xpath, ref DateTime defaultValue)", ex);
        }
        return value;
    }

    /**
     * An existing node only has its text replaced; the create branch treats xpath as a plain
     * slash-separated chain of element names.
     */
    public static void SetItemValue(Document xDocument, String xpath, String value) {
        try {
            Node node = xDocument.selectSingleNode(xpath);
            if (node != null) {
                node.setText(value);
            } else {
                CreateXElementByPath(xDocument, xpath, value);
            }
        } catch (Exception ex) {
            WriteLog("SettingUtility", "SetItemValue(this XDocument xDocument, string xpath, string value)", ex);
        }
    }

    public static void SetItemValue(Document xDocument, String xpath, boolean value) {
        try {
            // Stored as Y or N so it reads back through the boolean getter, which treats only Y as
            // true.
            String svalue = "Y";
            if (!value) {
                svalue = "N";
            }

            Node node = xDocument.selectSingleNode(xpath);
            if (node != null) {
                node.setText(svalue);
            } else {
                CreateXElementByPath(xDocument, xpath, svalue);
            }
        } catch (Exception ex) {
            WriteLog("SettingUtility", "SetItemValue(this XDocument xDocument, string xpath, bool value)", ex);
        }
    }

    public static void SetItemValue(Document xDocument, String xpath, int value) {
        try {
            String svalue = String.valueOf(value);

            Node node = xDocument.selectSingleNode(xpath);
            if (node != null) {
                node.setText(svalue);
            } else {
                CreateXElementByPath(xDocument, xpath, svalue);
            }
        } catch (Exception ex) {
            WriteLog("SettingUtility", "SetItemValue(this XDocument xDocument, string xpath, int value)", ex);
        }
    }

    public static void SetItemValue(Document xDocument, String xpath, double value) {
        try {
            // Whatever this helper writes must stay parseable by Double.parseDouble in the
            // matching getter.
            String svalue = LanguageLocal.ConvertDoubleToStringWithEn(value);

            Node node = xDocument.selectSingleNode(xpath);
            if (node != null) {
                node.setText(svalue);
            } else {
                CreateXElementByPath(xDocument, xpath, svalue);
            }

        } catch (Exception ex) {
            WriteLog("SettingUtility", "SetItemValue(this XDocument xDocument, string xpath, double value)", ex);
        }
    }

    public static void SetItemValue(Document xDocument, String xpath, Date value) {
        try {
            // The text must stay in a form DataTypeConvert.stringToDate accepts, or the Date
            // getter returns its default.
            String svalue = LanguageLocal.ConvertDateTimeToShortStringWithEn(value);

            Node node = xDocument.selectSingleNode(xpath);
            if (node != null) {
                node.setText(svalue);
            } else {
                CreateXElementByPath(xDocument, xpath, svalue);
            }
        } catch (Exception ex) {
            WriteLog("SettingUtility", "SetItemValue(this XDocument xDocument, string xpath, DateTime value)", ex);
        }
    }

    /**
     * Context.getDir creates the userdata directory if it is absent; a missing or unparsable file
     * returns null, so callers must check before using the document.
     */
    public static Document LoadXDocument(Context context, String configPathAndName) {
        Document xDocument = null;
        String path = context.getDir("userdata", 0).getAbsolutePath() + "/UserData/" + configPathAndName;
        try {
            xDocument = loaConfig(path);
        } catch (Exception ex) {
            WriteLog("SettingUtility", "LoadXDocument", ex);
        }
        return xDocument;
    }

    public static void WriteLog(String className, String functionName, Exception ex) {
    }

    private static void CreateXElementByPath(Document xDocument, String xpath, String value) {
        // Splitting "/" yields an empty array, which returns here; "/A/B" gives ["", "A", "B"],
        // and the loop skips index 0.
        String[] paths = xpath.split("/");
        if (paths.length == 0) {
            return;
        }

        Element parent = xDocument.getRootElement();

        // Walks from the root element: for "/A/B" it finds or adds child A under the root, then
        // child B under A, and sets the text on the last element reached.
        for (int i = 1; i < paths.length; i++) {
            if (parent.element(paths[i]) == null) {
                parent.addElement(paths[i]);
            }
            parent = parent.element(paths[i]);
        }
        parent.setText(value);

    }

    /**
     * Any read or parse failure is rethrown so that LoadXDocument can log it and return null.
     */
    private static Document loaConfig(String configPathAndName) throws Exception {
        SAXReader reader = new SAXReader();
        try {
            Document doc = reader.read(new File(configPathAndName));
            return doc;
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Removes the first node matched by each xpath from its parent and skips paths that match
     * nothing; unlike the getters and setters, exceptions here reach the caller.
     */
    public static void DelXElementByPath(Document xDocument, List<String> paths) {
        for (String xpath :
                paths) {
            Node node = xDocument.selectSingleNode(xpath);

            if (node != null) {
                node.getParent().remove(node);
            }
        }
    }

}
