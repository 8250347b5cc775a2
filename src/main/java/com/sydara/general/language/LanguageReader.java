/*
 * Builds LanguageDict tables from a parsed language XML document. It runs an XPath query and
 * indexes each matched element by its name attribute. The two-argument form reads a module's
 * information entries, and the three-argument form reads a module and form's control entries and
 * also parses their font size. A null document yields an empty table, and exceptions reach the
 * caller unchanged.
 */
package com.sydara.general.language;

import com.sydara.autopaint.common.LanguageLocal;

import java.util.Hashtable;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;

public class LanguageReader {
	/// <summary>
	/// 生成语言词典
	/// </summary>
	/// <param name="languageModule">语言模块</param>
	public static LanguageDict CreateLanguageDict(Document xDocument,
			String languageModule) throws Exception {
		try {
			LanguageDict dict = new LanguageDict();
			dict.Module = languageModule;
			dict.LanguageModels = new Hashtable<String, LanguageModel>();

			if (xDocument != null) {
				String strPath = LanguagePublic.LangRootXml + "/";
				strPath += LanguagePublic.LangInformations + "/";
				// For module "Tint" the query becomes
				// languages/informations/module[@name='Tint']/information.
				strPath += LanguagePublic.LangModule + "[@"
						+ LanguagePublic.Name + "='" + languageModule + "']/";
				strPath += LanguagePublic.LangInformation;
				List<Element> xElements = (xDocument.selectNodes(strPath));
				for (Element xElement : xElements) {
					LanguageModel langmodel = new LanguageModel();
					langmodel.Name = xElement
							.attributeValue(LanguagePublic.Name);
					// getStringValue joins all text under the element, nested elements included.
					langmodel.TextValue = xElement.getStringValue();
					// A later element with the same name replaces an earlier one; Hashtable
					// rejects a null key, so an element without a name attribute makes put throw.
					dict.LanguageModels.put(langmodel.Name, langmodel);
				}

			}
			return dict;
		} catch (Exception ex) {
			throw ex;
		}
	}

	/// <summary>
	/// 生成语言词典
	/// </summary>
	public static LanguageDict CreateLanguageDict(Document xDocument,
			String languageModule, String form) throws Exception {
		try {
			LanguageDict dict = new LanguageDict();
			dict.Module = languageModule;
			dict.Form = form;
			dict.LanguageModels = new Hashtable<String, LanguageModel>();

			if (xDocument != null) {
				String strPath = LanguagePublic.LangRootXml + "/";
				strPath += LanguagePublic.LangControls + "/";
				strPath += LanguagePublic.LangModule + "[@"
						+ LanguagePublic.Name + "='" + languageModule + "']/";
				// For module "Tint" and form "Main" the query ends in
				// module[@name='Tint']/form[@name='Main']/control.
				strPath += LanguagePublic.LangForm + "[@" + LanguagePublic.Name
						+ "='" + form + "']/";
				strPath += LanguagePublic.LangControl;
				List<Element> xElements = (xDocument.selectNodes(strPath));
				for (Element xElement : xElements) {
					double fSize = 9;
					try { // 转换语言包中Font元素的数值。
						fSize = LanguageLocal
								.ConvertStringToDoubleWithEn(xElement
										.attributeValue(LanguagePublic.FontSize));
					} catch (Exception ex) { // 如果语言包文件中Font的数值无效，则使用缺省值。
						fSize = LanguagePublic.LangDefaultFontSize;
					}

					LanguageModel langmodel = new LanguageModel();
					langmodel.Name = xElement
							.attributeValue(LanguagePublic.Name);
					langmodel.FontSize = fSize;
					langmodel.TextValue = xElement.getStringValue();
					dict.LanguageModels.put(langmodel.Name, langmodel);
				}
			}
			return dict;
		} catch (Exception ex) {
			throw ex;
		}
	}
}
