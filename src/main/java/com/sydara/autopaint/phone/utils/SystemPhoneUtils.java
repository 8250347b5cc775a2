package com.sydara.autopaint.phone.utils;

import android.content.Context;

import com.sydara.autopaint.common.FileIO;
import com.sydara.autopaint.phone.reduced.ui.common.ControllerUtility;
import com.sydara.general.common.GeneralMethod;
import com.sydara.general.language.LanguagePublic;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * Language files of the app: codes such as "en-US", their display names, and the copies under
 * app_userdata/UserData/language.
 */
public class SystemPhoneUtils {

    public static String getSystemLanguage(Context context) {
        return ControllerUtility.getSystemLanguage(context);
    }

    public static boolean isLocalLanguageExist(Context context, String code) {
        return new File(CommonUtils.getCommonBackUpPath(context) + "language/" + code + LanguagePublic.FileSuffix).exists();
    }

    public static boolean isLocalImageSExist(Context context) {
        return new File(CommonUtils.getCommonBackUpPath(context) + "images").isDirectory();
    }

    /**
     * Copies the language files shipped as assets into the folder path; false when none was copied.
     */
    public static Boolean copyFilesFromAssets(Context context, String path) {
        String[] names;
        try {
            names = context.getAssets().list("");
        } catch (IOException e) {
            return false;
        }
        File folder = new File(path);
        folder.mkdirs();
        boolean copied = false;
        for (String name : names) {
            if (name.endsWith(LanguagePublic.FileSuffix)) {
                copied = FileIO.copyfile(context, new File(folder, name)) || copied;
            }
        }
        return copied;
    }

    /**
     * "zh-CN" gives the name in that language, e.g. "中文 (中国)"; a code no locale knows stays as it is.
     */
    public static String getLanguageNameFromeCode(String code) {
        Locale locale = Locale.forLanguageTag(code);
        String name = locale.getDisplayName(locale);
        return name.isEmpty() ? code : name;
    }

    /**
     * The reverse of getLanguageNameFromeCode for the installed language files and the system
     * locales.
     */
    public static String getCodeFromeLanguageName(String name) {
        File[] files = GeneralMethod.LanguagePath == null ? null : new File(GeneralMethod.LanguagePath).listFiles();
        if (files != null) {
            for (File file : files) {
                int dot = file.getName().lastIndexOf('.');
                String code = dot > -1 ? file.getName().substring(0, dot) : file.getName();
                if (getLanguageNameFromeCode(code).equals(name)) {
                    return code;
                }
            }
        }
        for (Locale locale : Locale.getAvailableLocales()) {
            if (locale.getDisplayName(locale).equals(name)) {
                return locale.toLanguageTag();
            }
        }
        return name;
    }
}
