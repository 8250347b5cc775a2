/*
 * Puts translated text onto Android views and returns translated message strings, all taken from
 * the shared LanguageTranslate instance. Each control overload takes a map from view id to entry
 * key. It looks each key up in the current language's table for the module and page, falls back to
 * the default asset table, and sets the text on the matching view. Every call passes a language
 * name to LanguageTranslate.Instance, so a call can switch the app-wide language before it
 * translates. Errors go to WriteErrorLog instead of being thrown, so callers get an unchanged view
 * or an empty string.
 */
package com.sydara.general.language;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sydara.general.common.GeneralMethod;
import com.sydara.general.log.CategoryLog;
import com.sydara.general.log.Logger;

import java.util.Hashtable;
import java.util.Map;

public class GeneralTranslateLanguage {
	/**
	 * Class name written into the error logs of the translation methods.
	 */
	private final static String className = "com.sydara.common.language.GeneralTranslateLanguage";

	/**
	 * Translates the views of an activity; a key that is in neither the current table nor the
	 * default table leaves its view untouched.
	 */
	public static void LanguageTranslateControls(Activity activity,
			String pagename, LanguageModle modle, Map<Integer, String> langdict,String languageName) {
		try {
			// A non-empty languageName that differs from the current one switches the shared
			// language and reloads its document before the lookup.
			LanguageTranslate language = LanguageTranslate.Instance(
					GeneralMethod.UIContext, languageName);
			Hashtable<String, LanguageModel> hashtable = language
					.LanguageTranslateControls(modle.toString(), pagename);
			for (Map.Entry<Integer, String> entry : langdict.entrySet()) {
				try {
					// The current language is checked first; the default table is consulted only
					// for keys it lacks.
					if (hashtable.containsKey(entry.getValue())) {
						String text = hashtable.get(entry.getValue()).TextValue;
						// findViewById yields null for an id that is not in this activity, and
						// null fails every instanceof test, so that entry is skipped silently.
						View cview = activity.findViewById(entry.getKey());
						if (cview instanceof TextView) {
							((TextView) cview).setText(text);
						} else if (cview instanceof Button) {
							((Button) cview).setText(text);
						} else if (cview instanceof CheckBox) {
							((CheckBox) cview).setText(text);
						} else if (cview instanceof RadioButton) {
							((RadioButton) cview).setText(text);
						}
					} else {
						// The default table comes from the bundled asset and is cached after the
						// first call, so repeating this lookup for each missing key stays cheap.
						Hashtable<String, LanguageModel> mDefaultNameDic = language
								.DefaultLanguageTranslateControls(
										modle.toString(), pagename);
						if (mDefaultNameDic.containsKey(entry.getValue())) {
							String text = mDefaultNameDic.get(entry.getValue()).TextValue;
							View cview = activity.findViewById(entry.getKey());
							if (cview instanceof TextView) {
								((TextView) cview).setText(text);
							} else if (cview instanceof Button) {
								((Button) cview).setText(text);
							} else if (cview instanceof CheckBox) {
								((CheckBox) cview).setText(text);
							} else if (cview instanceof RadioButton) {
								((RadioButton) cview).setText(text);
							}
						}
					}
				} catch (Exception ex) {
					// A failure on one entry is logged with its id and key in the form "id , key",
					// and the loop goes on with the next entry.
					WriteErrorLog(
							ex,
							className,
							entry.getKey() + " , "
									+ entry.getValue());
				}

			}
		} catch (Exception ex) {
			// Reached when the instance or the current table cannot be obtained; no view is
			// changed.
			WriteErrorLog(
					ex,
					className,
					"LanguageTranslateControls(Activity activity,String pagename,Map<Integer, String> langdict)");
		}
	}

	/**
	 * Same lookup as the activity overload, but views are searched under the given view, such as
	 * an inflated layout root.
	 */
	public static void LanguageTranslateControls(View view, String pagename,
			LanguageModle modle, Map<Integer, String> langdict,String languageName) {
		try {
			LanguageTranslate language =  LanguageTranslate.Instance(
					GeneralMethod.UIContext, languageName);
			Hashtable<String, LanguageModel> hashtable = language
					.LanguageTranslateControls(modle.toString(), pagename);
			for (Map.Entry<Integer, String> entry : langdict.entrySet()) {
				try {
					if (hashtable.containsKey(entry.getValue())) {
						String text = hashtable.get(entry.getValue()).TextValue;
						View cview = view.findViewById(entry.getKey());
						if (cview instanceof TextView) {
							((TextView) cview).setText(text);
						} else if (cview instanceof Button) {
							((Button) cview).setText(text);
						} else if (cview instanceof CheckBox) {
							((CheckBox) cview).setText(text);
						} else if (cview instanceof RadioButton) {
							((RadioButton) cview).setText(text);
						}
					} else {
						Hashtable<String, LanguageModel> mDefaultNameDic = language
								.DefaultLanguageTranslateControls(
										modle.toString(), pagename);
						if (mDefaultNameDic.containsKey(entry.getValue())) {
							String text = mDefaultNameDic.get(entry.getValue()).TextValue;
							View cview = view.findViewById(entry.getKey());
							if (cview instanceof TextView) {
								((TextView) cview).setText(text);
							} else if (cview instanceof Button) {
								((Button) cview).setText(text);
							} else if (cview instanceof CheckBox) {
								((CheckBox) cview).setText(text);
							} else if (cview instanceof RadioButton) {
								((RadioButton) cview).setText(text);
							}
						}
					}
				} catch (Exception ex) {
					WriteErrorLog(
							ex,
							className,
							entry.getKey() + " , "
									+ entry.getValue());
				}

			}
		} catch (Exception ex) {
			WriteErrorLog(
					ex,
					className,
					"LanguageTranslateControls(Activity activity,String pagename,Map<Integer, String> langdict)");
		}
	}

	/**
	 * Dialog variant; the module comes as a plain string instead of a LanguageModle, so any module
	 * name in the XML can be used.
	 */
	public static void LanguageTranslateControls(Dialog dialog, String pagename,
			Map<Integer, String> langdict,String lanModel,String languageName) {
		try {
			LanguageTranslate language = LanguageTranslate.Instance(
					GeneralMethod.UIContext, languageName);
			Hashtable<String, LanguageModel> hashtable = language
					.LanguageTranslateControls(lanModel, pagename);
			for (Map.Entry<Integer, String> entry : langdict.entrySet()) {
				try {
					if (hashtable.containsKey(entry.getValue())) {
						String text = hashtable.get(entry.getValue()).TextValue;
						View cview = dialog.findViewById(entry.getKey());
						if (cview instanceof TextView) {
							((TextView) cview).setText(text);
						} else if (cview instanceof Button) {
							((Button) cview).setText(text);
						} else if (cview instanceof CheckBox) {
							((CheckBox) cview).setText(text);
						} else if (cview instanceof RadioButton) {
							((RadioButton) cview).setText(text);
						}
					} else {
						Hashtable<String, LanguageModel> mDefaultNameDic = language
								.DefaultLanguageTranslateControls(
										lanModel, pagename);
						if (mDefaultNameDic.containsKey(entry.getValue())) {
							String text = mDefaultNameDic.get(entry.getValue()).TextValue;
							View cview = dialog.findViewById(entry.getKey());
							if (cview instanceof TextView) {
								((TextView) cview).setText(text);
							} else if (cview instanceof Button) {
								((Button) cview).setText(text);
							} else if (cview instanceof CheckBox) {
								((CheckBox) cview).setText(text);
							} else if (cview instanceof RadioButton) {
								((RadioButton) cview).setText(text);
							}
						}
					}
				} catch (Exception ex) {
					WriteErrorLog(
							ex,
							className,
							entry.getKey() + " , "
									+ entry.getValue());
				}

			}
		} catch (Exception ex) {
			WriteErrorLog(
					ex,
					className,
					"LanguageTranslateControls(Activity activity,String pagename,Map<Integer, String> langdict)");
		}
	}

	/**
	 * Flags 1, 2 and 3 select the Tint, Driver and DACC modules; any other flag leaves the module
	 * empty, which matches only a module element whose name is empty, so the call normally returns
	 * "".
	 */
	public static String TranslateInformation(String lancode, int flag,String languageName) {
		String result = "";
		String langmodel = "";
		try {
			switch (flag) {
			case 1:
				langmodel = LanguageModle.Tint.toString();
				break;
			case 2:
				langmodel = LanguageModle.Driver.toString();
				break;
			case 3:
				langmodel = LanguageModle.DACC.toString();
				break;
			}
			// An empty defaultValue is passed, so a key found in neither language yields "".
			result = LanguageTranslate.Instance(
					GeneralMethod.UIContext, languageName).LanguageTranslateInfo(
					langmodel, lancode, "");
		} catch (Exception ex) {
			WriteErrorLog(
					ex,
					className,
					"TranslateInformation(String lancode, int flag)");
		}
		return result;
	}

	/**
	 * Reads one control entry from the current language only, without the default-table fallback.
	 */
	public static String TranslateItemLanguage(LanguageModle model,
			String itemKey, String pageName, String lanName) {
		String message = "";
		try {
			LanguageTranslate ac = LanguageTranslate
					.Instance(GeneralMethod.UIContext, lanName);
			Hashtable<String, LanguageModel> list = ac
					.LanguageTranslateControls(model.name(), pageName);
			// A missing key makes get return null and the dereference throw; the catch logs it and
			// the method returns "".
			message = list.get(itemKey).TextValue.toString();
		} catch (Exception e) {
			WriteErrorLog(e, "GeneralTranslateLanguage",
					"TranslateItemLanguage(LanguageModle model, String itemKey, String pageName)");
		}
		return message;

	}
	

	/**
	 * Logger's context, model, class and function are static fields, so all four must be set
	 * before Write reads them.
	 */
	public static void WriteErrorLog(Exception ex, String classname,
			String functionname) {
		try {
			Logger.mContext = GeneralMethod.UIContext;
			Logger.ModelName = "configuration";
			Logger.ClassName = classname;
			Logger.FunctionName = functionname;
			// A failure inside logging is discarded, so error reporting never throws back into the
			// translation methods.
			Logger.Write(ex, CategoryLog.Error);
		} catch (Exception e) {

		}
	}
}
