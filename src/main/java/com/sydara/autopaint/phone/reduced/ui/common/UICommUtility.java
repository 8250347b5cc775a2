/*
 * Static UI helpers shared across screens: click debouncing, private file listing, app ID
 * retrieval, input filtering, unit-to-pixel conversion, control translation, number parsing and
 * logging. All translation goes through the one LanguageTranslate held in mLanguageTrans;
 * InitLanguage sets it, and the text lookups (LanguageTranslateInfo, getTranslateControlValue)
 * create it on demand from the saved default_language preference. The LanguageTranslateControls
 * overloads expect it to exist already and otherwise do nothing. The three click checks keep
 * separate static timestamps, so they debounce independently, and many methods swallow exceptions
 * and fall back to an empty or default result.
 */
package com.sydara.autopaint.phone.reduced.ui.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sydara.autopaint.common.SydaRaCommon;
import com.sydara.autopaint.config.ApplicationSetting;
import com.sydara.autopaint.config.LogSetting;
import com.sydara.autopaint.model.MatchResultModel;
import com.sydara.autopaint.phone.utils.PrefUtils;
import com.sydara.general.language.LanguageModel;
import com.sydara.general.language.LanguageModle;
import com.sydara.general.language.LanguageTranslate;
import com.sydara.general.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UICommUtility {
    /**
     * Shared translator used by every translation method; stays null until InitLanguage succeeds,
     * either called directly or on demand from the text lookups.
     */
    private static LanguageTranslate mLanguageTrans;
    // 最后一次点击的时间
    private static long lastClickTime;

    // 上次弹出Menu时间
    private static long lastMenuClickTime;

    /**
     * Last click time per call site, keyed by the caller's file name followed by its line number.
     */
    private static Map<String, Long> records = new HashMap<>();

    /**
     * Creates the translator for the given language and, when the name is not empty, applies that
     * name to it; any failure, including a null name, is swallowed, so callers cannot tell whether
     * translation is ready.
     */
    public static void InitLanguage(Context context, String languagename) {
        // 实例化多语言设置
        try {
            mLanguageTrans = LanguageTranslate.Instance(context, languagename);
            if (!languagename.equals("")) {
                mLanguageTrans.setLanguageName(languagename);
            }
        } catch (Exception e) {
        }
    }

    /**
     * @return 返回是否是快速点击
     */
    public static boolean isFastDoubleClick() {
        // Clears every entry once more than 1000 sites are stored, which keeps the map size
        // bounded; the next click from each site then counts as a first click.
        if (records.size() > 1000) {
            records.clear();
        }

        // Frame 1 is the method that called this one, so each call site gets its own timer and two
        // buttons handled on different lines never block each other.
        StackTraceElement stackTraceElement = new Throwable().getStackTrace()[1];
        String key = stackTraceElement.getFileName() + stackTraceElement.getLineNumber();
        Long lastClickTime = records.get(key);
        long thisClickTime = System.currentTimeMillis();
        // The time is stored even when the click is rejected, so taps 300 ms apart keep being
        // rejected until a gap of 500 ms or more occurs.
        records.put(key, thisClickTime);
        // First call from a site: the last click is taken as time 0, so the duration equals the
        // current epoch time and the click is accepted.
        if (lastClickTime == null) {
            lastClickTime = 0L;
        }
        long timeDuration = thisClickTime - lastClickTime;
        // Zero or negative durations (same millisecond, or the clock moved back) count as normal
        // clicks.
        return 0 < timeDuration && timeDuration < 500;
    }

    /**
     * @return 返回是否是快速点击
     * @Description: 判断时间间隔是否小于1000ms, 即是否是快速点击，然后设置lastClickTime
     */
    public static boolean isFastClick() {
        // Unlike isMenuFastClick, the timestamp moves on every call, so the 1000 ms window
        // restarts from each tap, accepted or not.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            lastClickTime = time;
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * @return 返回是否是快速点击
     * @Description: 判断时间间隔是否小于900ms, 即是否是快速点击，非快速点击时设置lastMenuClickTime
     */
    public static boolean isMenuFastClick() {
        // The timestamp only moves on accepted clicks, so the 900 ms window runs from the last
        // accepted menu open: taps at T, T+500 and T+950 ms give false, true, false.
        long time = System.currentTimeMillis();
        long timeD = time - lastMenuClickTime;
        if (0 < timeD && timeD < 900) {
            return true;
        }
        lastMenuClickTime = time;
        return false;
    }

    public static List<File> getFileList(Context context, String path) {
        List<File> files = new ArrayList<File>();
        try {
            // getDir resolves, and creates if absent, the app-private directory with this name, so
            // path is a directory name rather than a full path.
            File file = context.getDir(path, Context.MODE_PRIVATE);
            if (file == null) {
                return files;
            }
            // Only top-level entries are returned, files and subdirectories alike, without
            // recursion; errors are swallowed and the list built so far is returned.
            if (file.isDirectory()) {
                File[] fileArray = file.listFiles();
                if (fileArray == null || fileArray.length == 0) {
                    return files;
                }
                for (int i = 0; i < fileArray.length; i++) {
                    files.add(fileArray[i]);
                }
            }
        } catch (Exception e) {
        }
        return files;
    }

    /**
     * @Description: 获取应用设置信息
     */
    public static ApplicationSetting GetAppSetting(Context ctext) {
        return ApplicationSetting.Instance(ctext);
    }

    /**
     * @Description: 获取识别App唯一ID
     */
    public static String getClientUnique(Context ctext) {
        // Calls the ID source up to 3000 times until it yields a non-empty value; an exception
        // stops the retries and the value from the last call, possibly empty or null, is returned.
        String AppUnique = "";
        int LoopIndex = 0;
        while (LoopIndex < 3000) {
            try {
                // 识别App唯一ID
                AppUnique = SydaRaCommon.GetAppUniqueId(ctext);
                // Check that AppUnique has a value and return the result
                if (AppUnique != null && !AppUnique.equals("")) {
                    return AppUnique;
                }
            } catch (Exception ex) {
                break;
            }
            LoopIndex++;
        }
        return AppUnique;
    }

    //#region EditText Input
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        // The filter sees each inserted chunk, a typed key or a pasted string; if it contains any
        // character from the class below the whole chunk is dropped by returning an empty string,
        // while null keeps the input as typed. Pasting "ab#c" inserts nothing.
        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.find()) {
                    return "";
                } else {
                    return null;
                }
            }
        };
        // setFilters replaces the whole filter array, so any earlier filter on this field, such as
        // a length limit, is removed.
        editText.setFilters(new InputFilter[]{filter});

    }
    //#endregion

    //按单位转换为px
    public static int applyDimension(int unit, double value0, DisplayMetrics metrics) {
        // The double becomes a float through its string form; every result is truncated toward
        // zero by the int cast, e.g. 10 dp at density 2.75 gives 27.5 and then 27.
        float value = Float.parseFloat(value0 + "");
        switch (unit) {
            case TypedValue.COMPLEX_UNIT_PX:
                return (int) value;
            case TypedValue.COMPLEX_UNIT_DIP:
                return (int) (value * metrics.density);
            case TypedValue.COMPLEX_UNIT_SP:
                return (int) (value * metrics.scaledDensity);
            case TypedValue.COMPLEX_UNIT_PT:
                // Points are 1/72 inch, so the value is scaled by the horizontal dpi divided by
                // 72.
                return (int) (value * metrics.xdpi * (1.0f / 72));
            case TypedValue.COMPLEX_UNIT_IN:
                // Inch sizes scale by densityDpi divided by 160 and a fixed factor of 151; at 320
                // dpi, 1 in gives 151 * 2 = 302 px.
                return (int) (151.0f * value * (metrics.densityDpi / 160.0f));
            case TypedValue.COMPLEX_UNIT_MM:
                // Millimetres use the inch formula times 0.03937008; 10 mm at 320 dpi gives 151 *
                // 10 * 2 * 0.03937008 ≈ 118.9, truncated to 118.
                return (int) (151.0f * value * (metrics.densityDpi / 160.0f) * 0.03937008f);
        }
        // Any other unit code returns 0 instead of throwing.
        return 0;
    }

    //按单位转换为px
    public static int applyDimensionList(int unit, double value0, DisplayMetrics metrics) {
        // Same conversion as applyDimension for every unit except millimetres.
        float value = Float.parseFloat(value0 + "");
        switch (unit) {
            case TypedValue.COMPLEX_UNIT_PX:
                return (int) value;
            case TypedValue.COMPLEX_UNIT_DIP:
                return (int) (value * metrics.density);
            case TypedValue.COMPLEX_UNIT_SP:
                return (int) (value * metrics.scaledDensity);
            case TypedValue.COMPLEX_UNIT_PT:
                return (int) (value * metrics.xdpi * (1.0f / 72));
            case TypedValue.COMPLEX_UNIT_IN:
                return (int) (151.0f * value * (metrics.densityDpi / 160.0f));
            case TypedValue.COMPLEX_UNIT_MM:
                // Millimetres here ignore the display metrics and use a fixed factor of 2 in place
                // of densityDpi / 160, so 10 mm always gives about 118.9, i.e. 118 px, on any
                // screen.
                return (int) (151.0f * value * 2.0f * 0.03937008f);
        }
        return 0;
    }

    /**
     * langdict maps a view ID to that control's translation key; each key found in the page's
     * table sets the text of the matching view under the given root. Needs InitLanguage to have
     * run, since with no translator the outer catch turns the call into a no-op.
     */
    public static void LanguageTranslateControls(View view, String pagename, Map<Integer, String> langdict) {
        try {
            // 获取控件语言翻译
            Hashtable<String, LanguageModel> hashtable = mLanguageTrans.LanguageTranslateControls(LanguageModle.Tint.toString(), pagename);
            // 获取控件名称和内容
            for (Map.Entry<Integer, String> entry : langdict.entrySet()) {
                // Per-entry try, so a failing entry skips only that control; an ID with no view,
                // or a view that is not a text control, is left unchanged.
                try {
                    // 控件名称获得语言翻译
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
                    }
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {

        }
    }

    /// <summary>
    /// Language Translate Message information
    /// </summary>
    /// <param name="key">Key value</param>
    /// <param name="defaultvalue">Default value</param>
    /// <returns>Translate value</returns>
    public static String LanguageTranslateInfo(String key, String defaultvalue) {
        try {
            // Unlike the LanguageTranslateControls overloads, this creates the translator on
            // demand from the saved default_language preference, falling back to en-US, using the
            // application context.
            if (mLanguageTrans == null) {
                String language = PrefUtils.getString(MyApplication.getAppContext(), "default_language", "en-US");
                InitLanguage(MyApplication.getAppContext(), language);
            }
            // 返回翻译值
            String result = mLanguageTrans.LanguageTranslateInfo("Tint", key, defaultvalue);
            return result.isEmpty() ? result : result;
        } catch (Exception ex) {
            // 如果获取失败使用默认值
            return defaultvalue;
        }
    }

    /// <summary>
    /// Language Translate Message information
    /// </summary>
    /// <param name="key">Key value</param>
    /// <param name="defaultvalue">Default value</param>
    /// <returns>Translate value</returns>
    public static String LanguageTranslateInfo(String model, String key, String defaultvalue) {
        // Same as the two-argument form but looks the key up under the given model name instead of
        // Tint.
        try {
            if (mLanguageTrans == null) {
                String language = PrefUtils.getString(MyApplication.getAppContext(), "default_language", "en-US");
                InitLanguage(MyApplication.getAppContext(), language);
            }
            // 返回翻译值
            String result = mLanguageTrans.LanguageTranslateInfo(model, key, defaultvalue);
            return result.isEmpty() ? result : result;
        } catch (Exception ex) {
            // 如果获取失败使用默认值
            return defaultvalue;
        }
    }

    //#region 多语言翻译

    /**
     * 子页面控件多语言翻译
     */
    /// <param name="view">当前页面</param>
    /// <param name="pagename">页面名称</param>
    /// <param name="langdict">需要翻译的控件ID字典</param>
    public static void LanguageTranslateControls(Dialog view, String pagename, Map<Integer, String> langdict) {
        // Same translation loop as the View overload, with controls found inside the dialog; it
        // also needs the translator to exist already.
        try {
            // 获取控件语言翻译
            Hashtable<String, LanguageModel> hashtable = mLanguageTrans.LanguageTranslateControls(LanguageModle.Tint.toString(), pagename);
            // 获取控件名称和内容
            for (Map.Entry<Integer, String> entry : langdict.entrySet()) {
                try {
                    // 控件名称获得语言翻译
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
                    }
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 子页面控件多语言翻译
     */
    /// <param name="activity">当前页面</param>
    /// <param name="pagename">页面名称</param>
    /// <param name="langdict">需要翻译的控件ID字典</param>
    public static void LanguageTranslateControls(Activity activity, String pagename, Map<Integer, String> langdict) {
        // Same loop with controls found in the activity's content; a null translator makes the
        // call do nothing.
        try {
            // 获取控件语言翻译
            Hashtable<String, LanguageModel> hashtable = mLanguageTrans.LanguageTranslateControls(LanguageModle.Tint.toString(), pagename);
            // 获取控件名称和内容
            for (Map.Entry<Integer, String> entry : langdict.entrySet()) {
                try {
                    // 控件名称获得语言翻译
                    if (hashtable.containsKey(entry.getValue())) {
                        String text = hashtable.get(entry.getValue()).TextValue;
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
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 获得控件语言翻译值
     */
    /// <param name="pagename">页面名称</param>
    /// <param name="key">控件ID</param>
    /// <param name="defaultvalue">默认值</param>
    /// <returns>翻译后的值</returns>
    /// <remarks>返回默认值</remarks>
    public static String getTranslateControlValue(String pagename, String key, String defaultvalue) {
        // Starts from the default, so any miss or failure returns it unchanged.
        String result = defaultvalue;
        // Trimming happens outside the try, so a null key throws to the caller instead of
        // returning the default.
        key = key.trim();
        try {
            // Creates the translator on demand, as the text lookups do, so this works before any
            // screen has called InitLanguage.
            if (mLanguageTrans == null) {
                String language = PrefUtils.getString(MyApplication.getAppContext(), "default_language", "en-US");
                InitLanguage(MyApplication.getAppContext(), language);
            }
            // 获取控件语言翻译
            Hashtable<String, LanguageModel> hashtable = mLanguageTrans.LanguageTranslateControls(LanguageModle.Tint.toString(), pagename);
            // 控件名称获得语言翻译
            if (hashtable.containsKey(key)) {
                result = hashtable.get(key).TextValue;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 获得控件语言翻译值
     */
    /// <param name="pagename">页面名称</param>
    /// <param name="key">控件ID</param>
    /// <param name="defaultvalue">默认值</param>
    /// <returns>翻译后的值</returns>
    /// <remarks>返回默认值</remarks>
    public static String getTranslateControlValue(String pagename, String key, String defaultvalue, LanguageModle modle) {
        // Unlike the other overload, the key is not trimmed and the table comes from the given
        // model rather than Tint; a null model throws inside the try and yields the default.
        String result = defaultvalue;
        try {
            if (mLanguageTrans == null) {
                String language = PrefUtils.getString(MyApplication.getAppContext(), "default_language", "en-US");
                InitLanguage(MyApplication.getAppContext(), language);
            }
            // 获取控件语言翻译
            Hashtable<String, LanguageModel> hashtable = mLanguageTrans.LanguageTranslateControls(modle.toString(), pagename);
            // 控件名称获得语言翻译
            if (hashtable.containsKey(key)) {
                result = hashtable.get(key).TextValue;
            }
        } catch (Exception e) {
        }
        return result;
    }

    //#endregion

    /**
     * @Description: 独立控件获得多语言翻译信息
     */
    /// <param name="activity">当前页面</param>
    /// <param name="pagename">页面名称</param>
    /// <param name="key">控件ID</param>
    /// <param name="code">需要翻译的资源ID</param>
    public static void LanguageTranslateControls(Activity activity, String pagename, int key, String code) {
        // Translates one control: key is the view ID and code the translation key; nothing changes
        // when the translator is missing or the page table lacks the code.
        try {
            // 获取控件语言翻译
            Hashtable<String, LanguageModel> hashtable = mLanguageTrans.LanguageTranslateControls(LanguageModle.Tint.toString(), pagename);
            // 控件名称获得语言翻译
            if (hashtable.containsKey(code)) {
                String text = hashtable.get(code).TextValue;
                View cview = activity.findViewById(key);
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
        } catch (Exception e) {

        }
    }

    public final static int convertToInt(String value, int defaultValue) {
        // Null, empty or whitespace-only input returns the default without parsing.
        if (value == null || "".equals(value.trim())) {
            return defaultValue;
        }
        try {
            // Fast path for plain integers such as "42"; anything else falls through to the double
            // parse.
            return Integer.valueOf(value);
        } catch (Exception exp) {
            // 为了兼容
            try {
                // The fallback accepts decimals and padded text: "12.7" and " 12 " both give 12,
                // since Double.valueOf ignores surrounding whitespace and intValue truncates;
                // "abc" returns the default.
                return Double.valueOf(value).intValue();
            } catch (Exception exp1) {
                return defaultValue;
            }
        }
    }

    public static void WriteLog(Context context, String modelName, String message, com.sydara.general.log.CategoryLog logType) {
        // Logger keeps its context, model and class names in static fields, so each call
        // overwrites them before writing; the class name is that of the passed context. This
        // overload writes whatever the configured log levels are.
        Logger.mContext = context.getApplicationContext();
        Logger.ModelName = modelName;
        Logger.ClassName = context.getClass().getName().toString();
        Logger.Write(message, logType);
    }

    public static void WriteLog(Context context, String modelName, Exception ex, com.sydara.general.log.CategoryLog logType) {
        // Same as the message overload but writes an exception, again without checking the
        // configured log levels.
        Logger.mContext = context.getApplicationContext();
        Logger.ModelName = modelName;
        Logger.ClassName = context.getClass().getName().toString();
        Logger.Write(ex, logType);
    }

    public static void WriteLog(Context context, String modelName, Exception ex, String code, com.sydara.general.log.CategoryLog logType) {
        // Of the WriteLog overloads here, only this one consults LogSetting: when the category is
        // not among the enabled levels, nothing is written.
        if (!LogSetting.Instance(context).getLogLevels().contains(logType) && context != null) {
            return;
        }
        Logger.mContext = context.getApplicationContext();
        Logger.ModelName = modelName;
        Logger.ClassName = context.getClass().getName().toString();
        Logger.Write(ex, logType, code);
    }

    public static String GetSDcardDirPath() {
        String sdcardDirPath = "";
        File sdcardDir = null;

        // Returns an empty string when external storage is not mounted.
        boolean sdcardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());

        if (sdcardExist) {
            sdcardDir = Environment.getExternalStorageDirectory();
            sdcardDirPath = sdcardDir.getPath() + "/log/";
            File file = new File(sdcardDirPath);
            if (!file.exists()) {
                file.mkdirs();
                // File.getPath drops the trailing slash, so it is added back; the returned path
                // ends in "/log/" whether or not the folder already existed.
                sdcardDirPath = file.getPath() + "/";
            }
        }
        return sdcardDirPath;
    }

    /**
     * 从厂商列表获取默认选中品牌，并返回品牌型号对象
     */
    public static MatchResultModel getDefaultBrand(List<MatchResultModel> mBrandList, String BrandName) {
        // The first brand is the fallback when no TranslateDesc equals BrandName; an empty list
        // throws from get(0), and the first match wins when several entries share the name.
        MatchResultModel brand = mBrandList.get(0);
        for (int i = 0; i < mBrandList.size(); i++) {
            if (mBrandList.get(i).TranslateDesc.equals(BrandName)) {
                brand = mBrandList.get(i);
                break;
            }
        }
        return brand;
    }

    public static byte[] toPrimitive(Byte[] array) {
        // Null stays null and empty gives a new empty array; a null element inside the array
        // throws when it is unboxed.
        if (array == null) {
            return null;
        } else if (array.length == 0) {
            return new byte[0];
        }
        final byte[] result = new byte[array.length];
        for (int i = 0; i < array.length; i++) {
            result[i] = array[i].byteValue();
        }
        return result;
    }

}
