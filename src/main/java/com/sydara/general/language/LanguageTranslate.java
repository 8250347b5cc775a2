/*
 * Holds one process-wide translator that loads the current language's XML package from disk and
 * serves cached translation tables from it. Instance creates or updates the singleton. A new
 * language name given to setLanguageName clears the caches, reloads the document in
 * OnLanguageNameChanged and then raises LanguageChanged. Lookups go through GetLanguageDict, which
 * builds each table once per module and form with LanguageReader and caches it until the next
 * language change. A second document, read from the bundled asset, backs the default lookups and
 * is kept across language changes.
 */
package com.sydara.general.language;

import android.content.Context;

import com.sydara.general.common.EventHandler;
import com.sydara.general.common.GeneralMethod;

import java.io.File;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Locale;

import org.dom4j.Document;
import org.dom4j.io.SAXReader;

public class LanguageTranslate {

	/**
	 * Shared singleton, created by the first Instance call and reused after that.
	 */
	private static volatile LanguageTranslate languageTranslate = null;
	/**
	 * Control tables of the current language, keyed "module.form"; replaced with an empty table on
	 * every language change.
	 */
	private Hashtable<String, LanguageDict> ControlsLanguageDicts;

	/**
	 * Information tables of the current language, keyed by module name.
	 */
	private Hashtable<String, LanguageDict> InformationsLanguageDicts;

	/**
	 * Parsed package of the current language; null after a failed load, in which case lookups
	 * yield empty tables.
	 */
	private Document XDocumentLanguage;

	/**
	 * Parsed asset package behind the default lookups; read once and not reset by a language
	 * change.
	 */
	private Document temp_XDocumentLanguage;

	private Hashtable<String, LanguageDict> temp_ControlsLanguageDicts;

	private Hashtable<String, LanguageDict> temp_InformationsLanguageDicts;

	public EventHandler<EventArgs> LanguageChanged;

	private Context context;

	/**
	 * When true, one load failure in OnLanguageNameChanged is swallowed, and the flag then turns
	 * false.
	 */
	private boolean noException = false;
	
	private String _languagename = "";
	public String getLanguageName() {
		return _languagename;
	}

	/**
	 * Setting the same name does nothing; a new name reloads the document first, so
	 * LanguageChanged handlers already see the new tables.
	 */
	public void setLanguageName(String value) throws Exception {
		if (!_languagename.equals(value)) {
			_languagename = value;
			OnLanguageNameChanged();
			if (LanguageChanged != null) {
				LanguageChanged.Deal(new EventArgs());
			}
		}
	}

	private String _font = "";

	public String getFont() {
		return this._font;
	}

	/**
	 * _languagename starts as "", so any non-empty name differs and triggers the first load; an
	 * empty argument is replaced by LanguagePublic.LangName.
	 */
	private LanguageTranslate(boolean noException, Context context, String languageName)
			throws Exception {
		this.noException = noException;
		this.context = context;
		setLanguageName(!languageName.isEmpty() ? languageName : LanguagePublic.LangName);
	}

	public static LanguageTranslate Instance(Context context, String languagename)
			throws Exception {
		if (languageTranslate == null) {
			languageTranslate = new LanguageTranslate(true, context, languagename);
		}else{
			// An empty name keeps the current language, so callers can fetch the instance without
			// switching.
			if(!languagename.isEmpty()){
				languageTranslate.setLanguageName(languagename);
			}
		}
		return languageTranslate;
	}
	
	/**
	 * 
	 * @param noException 为true时出现异常不抛出异常
	 */
	public static LanguageTranslate Instance(boolean noException,Context context, String languagename)
			throws Exception {
		if (languageTranslate == null) {
			languageTranslate = new LanguageTranslate(noException, context, languagename);
		}else{
			// Unlike the other overload, setLanguageName is called here even with an empty name.
			languageTranslate.noException = noException;
			languageTranslate.setLanguageName(languagename);
		}
		return languageTranslate;
	}

	/**
	 * 创建不解析外部实体的XML读取器
	 */
	private static SAXReader CreateReader() {
		// Turns off external general and parameter entity resolution; if the parser rejects a
		// feature, the exception is ignored and the reader is returned as it is.
		SAXReader reader = new SAXReader();
		try {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception e) {
		}
		return reader;
	}

	/**
	 * 获取控件语言列表
	 * 
	 * @param languageModule
	 *            模块
	 * @param pageName
	 *            窗体
	 */
	public Hashtable<String, LanguageModel> LanguageTranslateControls(
			String languageModule, String pageName) throws Exception {
		try {
			LanguageDict languageDict = GetLanguageDict(languageModule,
					pageName, LanguageType.Control);
			Hashtable<String, LanguageModel> languageList = languageDict.LanguageModels;
			return languageList;

		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * 获取控件默认语言列表
	 * 
	 * @param languageModule
	 *            模块
	 * @param pageName
	 *            窗体
	 */
	public Hashtable<String, LanguageModel> DefaultLanguageTranslateControls(
			String languageModule, String pageName) throws Exception {
		try {
			// The asset package is parsed on the first call only; later calls reuse
			// temp_XDocumentLanguage and its cached tables.
			if (temp_XDocumentLanguage == null) { // 初次调用
				temp_ControlsLanguageDicts = new Hashtable<String, LanguageDict>();
				temp_InformationsLanguageDicts = new Hashtable<String, LanguageDict>();
				SAXReader reader = CreateReader();
				// 读取asset目录下的文件
				InputStream assetStream = context.getResources()
						.getAssets().open(
								LanguagePublic.LangName
										+ LanguagePublic.FileSuffix);
				try {
					temp_XDocumentLanguage = reader.read(assetStream);
				} finally {
					// The stream is closed even when parsing throws, and the exception still
					// reaches the caller.
					assetStream.close();
				}
			}
			Hashtable<String, LanguageModel> languageList;
			LanguageDict languageDict = DefaultGetLanguageDict(languageModule,
					pageName, LanguageType.Control);
			if (languageDict != null) {
				languageList = languageDict.LanguageModels;
			} else {
				languageList = new Hashtable<String, LanguageModel>();
			}
			return languageList;
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * 获取提示信息语言包
	 */
	public String LanguageTranslateInfo(String languageModule, String infoKey,
			String defaultValue) throws Exception {
		// Looks the key up in the current language, then in the asset package, and otherwise
		// returns defaultValue.
		try {
			LanguageDict languageDict = GetLanguageDict(languageModule, "",
					LanguageType.Information);
			if (languageDict.LanguageModels.containsKey(infoKey)) {
				return languageDict.LanguageModels.get(infoKey).TextValue;
			}
			// temp_XDocumentLanguage is loaded only by DefaultLanguageTranslateControls; until
			// that has run, this table is built from null and is empty, and that first load also
			// discards such empty cached tables.
			LanguageDict temp_languageDict = DefaultGetLanguageDict(
					languageModule, "", LanguageType.Information);
			if (temp_languageDict != null
					&& temp_languageDict.LanguageModels.containsKey(infoKey)) {
				return temp_languageDict.LanguageModels.get(infoKey).TextValue;
			} else {
				return defaultValue;
			}
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * 获取语言包路径和文件名
	 * 
	 * @param langName
	 *            语言名称
	 */
	public static String GetLanguagePathAndName(String langName) {
		// For "en-US" this returns "language/en-US.cel".
		return "language/" + langName + LanguagePublic.FileSuffix;
	}

	/// <summary>
	/// 语言改变，重新初始化。
	/// </summary>
	private void OnLanguageNameChanged() throws Exception {
		String s = LanguagePublic.LangDefaultFont;
		String languageFullName = null;

		try {
			// 第一步 声明或刷新语言词典和模型属性
			ControlsLanguageDicts = new Hashtable<String, LanguageDict>();
			InformationsLanguageDicts = new Hashtable<String, LanguageDict>();
			XDocumentLanguage = null;
			// 第二步 获取当前语言文件的各项信息， 可能出现异常，根据参数控制是否需要抛出。
			// 第二步.01 获取语言包路径和文件名。
			String langName = _languagename;
			// "System" uses the device locale; for example, language "de" and country "DE" give
			// the file de-DE.cel.
			if(_languagename.equalsIgnoreCase("System")){
				Locale locale = context.getResources().getConfiguration().locale;
				langName = locale.getLanguage()+"-"+locale.getCountry();
			}
			
			String languagePath = GeneralMethod.LanguagePath;
			// With LanguagePath "/data/lang" and the name "fr-FR", the file is
			// /data/lang/fr-FR.cel.
			languageFullName = languagePath + "/" + langName
					+ LanguagePublic.FileSuffix;
			// 第二步.02 验证语言包是否存在。
			File file = new File(languageFullName);

			// 初始化异常。
			try {
				// 第二步.03 配置XDocument对象。
				SAXReader reader = CreateReader();
				// A missing file falls back only in tolerant mode; otherwise reading the absent
				// file throws, and the outer catch decides what happens.
				if (noException && !file.exists()) {
					// 第二步.03.01 不存在语言包，构建英文包。
					String path = languagePath + "/" + "en-US"
							+ LanguagePublic.FileSuffix;

					File _file = new File(path);
					if (noException && _file.exists()) {
						this.XDocumentLanguage = reader.read(_file);
					} else { // 第二步.03.02 英文包不存在，采用资源文件资源。
						// The last fallback reads the bundled asset and records the name as en-US
						// directly, not through setLanguageName, so no reload and no
						// LanguageChanged event follow.
						InputStream fallbackStream = context
								.getResources()
								.getAssets()
								.open(LanguagePublic.LangName
										+ LanguagePublic.FileSuffix);
						try {
							this.XDocumentLanguage = reader.read(fallbackStream);
						} finally {
							fallbackStream.close();
						}
						// 第二步.03.03 修改语言名称属性
						this._languagename = "en-US";
					}
				} else {
					// 第二步.03.04 格式化Document的对象。
					this.XDocumentLanguage = reader.read(file);
				}
			} catch (Exception ex) { // 第二步.03.05 异常抛出。
				// The finally block still sets _font before the exception leaves, using Arial when
				// there is no document or no fontname attribute.
				throw ex;
			} finally {
				// 第二步.04 获取语言包中的字体。
				// 在初始化异常时暂不判断，存在默认字体也是正常的。
				this._font = (this.XDocumentLanguage != null
						&& this.XDocumentLanguage.getRootElement().attribute(
								LanguagePublic.FontName) != null) ? this.XDocumentLanguage
						.getRootElement().attributeValue(
								LanguagePublic.FontName)
						: s;
			}
		} catch (Exception ex) { // 第三步.01 异常处理。
			// In strict mode the name is cleared, so the next setLanguageName with any non-empty
			// name reloads; the caller gets the exception with empty caches in place.
			if (!noException) {
				this._languagename = "";
				throw ex;
			} else { // 只忽略这一次异常，之后的异常将抛出。
				noException = false;
			}
		}
	}

	/**
	 * 获取语言包
	 * 
	 * @param languageModule
	 *            语言包模块
	 * @param form
	 *            窗体
	 * @param languageType
	 *            语言类型
	 * @return
	 */
	private LanguageDict GetLanguageDict(String languageModule, String form,
			LanguageType languageType) throws Exception {
		try {
			LanguageDict languageDict;
			String key;
			if (languageType == LanguageType.Control) {

				// key可能存在空字符
				key = languageModule + "." + form;
				// For example, module "Tint" and form "Main" give the key "Tint.Main"; a miss
				// builds the table once and caches it until the next language change.
				if (ControlsLanguageDicts.containsKey(key)) {
					languageDict = ControlsLanguageDicts.get(key);
				} else {
					languageDict = LanguageReader.CreateLanguageDict(
							XDocumentLanguage, languageModule,
							form);
					ControlsLanguageDicts.put(key, languageDict);
				}
			} else {
				key = languageModule;
				if (InformationsLanguageDicts.containsKey(key)) {
					languageDict = InformationsLanguageDicts.get(key);
				} else {
					languageDict = LanguageReader.CreateLanguageDict(
							XDocumentLanguage, languageModule);
					InformationsLanguageDicts.put(key, languageDict);
				}
			}

			return languageDict;
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * 获取默认语言包
	 * 
	 * @param languageModule
	 *            语言包模块
	 * @param form
	 *            窗体
	 * @param languageType
	 *            语言类型
	 * @return
	 */
	private LanguageDict DefaultGetLanguageDict(String languageModule,
			String form, LanguageType languageType) throws Exception {
		try {
			LanguageDict languageDict;
			String key;
			if (languageType == LanguageType.Control) {

				// key可能存在空字符
				key = languageModule + "." + form;
				// Created on demand so that a default lookup works even before
				// DefaultLanguageTranslateControls has set up the temp caches.
				if (temp_ControlsLanguageDicts == null) {
					temp_ControlsLanguageDicts = new Hashtable<String, LanguageDict>();
				}
				if (temp_ControlsLanguageDicts.containsKey(key)) {
					languageDict = temp_ControlsLanguageDicts.get(key);
				} else {
					languageDict = LanguageReader.CreateLanguageDict(
							temp_XDocumentLanguage, languageModule, form);
					temp_ControlsLanguageDicts.put(key, languageDict);
				}
			} else {
				key = languageModule;
				if (temp_InformationsLanguageDicts == null) {
					temp_InformationsLanguageDicts = new Hashtable<String, LanguageDict>();
				}
				if (temp_InformationsLanguageDicts.containsKey(key)) {
					languageDict = temp_InformationsLanguageDicts.get(key);
				} else {
					languageDict = LanguageReader.CreateLanguageDict(
							temp_XDocumentLanguage, languageModule);
					temp_InformationsLanguageDicts.put(key, languageDict);
				}
			}

			return languageDict;
		} catch (Exception ex) {
			throw ex;
		}
	}
}
