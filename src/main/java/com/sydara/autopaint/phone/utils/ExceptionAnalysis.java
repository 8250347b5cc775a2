/*
 * Turns error codes, validation exceptions and notices into localized text and shows that text in
 * dialogs, popups or toasts. Most show methods pass a code through TranslateValidationLanguage,
 * which looks it up through LanguageTranslate in the app's configured language and falls back to
 * the code itself. They then put a star before the text and hand it to ExceptionShowDialog or a
 * PopupWindow. The Translate methods follow one pattern: fetch a translation table for a module
 * and page, read the key, and return a default on any exception. Most show methods swallow their
 * own exceptions, so a failed display shows nothing and reports nothing to the caller.
 */
package com.sydara.autopaint.phone.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.sydara.autopaint.common.AutoUtils;
import com.sydara.autopaint.common.ValidationException;
import com.sydara.autopaint.config.ApplicationSetting;
import com.sydara.autopaint.model.Information;
import com.sydara.autopaint.model.enums.LanguageModle;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.widget.ExceptionPopupWindow;
import com.sydara.autopaint.phone.widget.ExceptionShowDialog;
import com.sydara.general.language.LanguageModel;
import com.sydara.general.language.LanguageTranslate;
import com.sydara.general.log.CategoryLog;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ExceptionAnalysis {

    public static String LanguageName = "en-US";

    /**
     * Holds the application context rather than the caller's, so keeping it statically does not
     * hold an activity. It stays null until the two-argument showExceptionDialog runs, and the
     * translate methods log their failures through it.
     */
    private static Context mContext = null;

    /**
     * Shows the Network-module translation of the code, with any "{0}" placeholder removed, in a
     * centered dialog created with type "0".
     */
    public static void showExceptionDialog(Context context, String ExceptionCode) {
        mContext = context != null ? context.getApplicationContext() : null;
        String message = "";
        try {
            message += "★";
            // Passing LanguageModle.Network through Enum.valueOf and name yields the constant's
            // name, which selects the translation module.
            message += TranslateValidationLanguage(context, ExceptionCode, Enum.valueOf(LanguageModle.class, LanguageModle.Network.toString()).name()).replace("{0}", "");
            ExceptionShowDialog mDialog = new ExceptionShowDialog("0", context, message, false, true, true);
            mDialog.show();
            // Gravity is set after show, when the dialog's window exists. If this step throws, the
            // catch ignores it and the dialog stays visible.
            mDialog.getWindow().setGravity(Gravity.CENTER);
        } catch (Exception ex) {
        }
    }

    /**
     * Same as the two-argument form, except that mContext is left unchanged and the activity
     * argument is not read.
     */
    public static void showExceptionDialog(Context context, Activity activity, String ExceptionCode) {
        String message = "";
        try {
            message += "★";
            message += TranslateValidationLanguage(context, ExceptionCode, Enum.valueOf(LanguageModle.class, LanguageModle.Network.toString()).name()).replace("{0}", "");
            ExceptionShowDialog mDialog = new ExceptionShowDialog("0", context, message, false, true, true);
            mDialog.show();
            mDialog.getWindow().setGravity(Gravity.CENTER);
        } catch (Exception ex) {
        }
    }

    /**
     * Differs from showExceptionDialog only in the extra trailing true passed to
     * ExceptionShowDialog.
     */
    public static void showNetExceptionDialog(Context context, Activity activity, String ExceptionCode) {
        String message = "";
        try {
            message += "★";
            message += TranslateValidationLanguage(context, ExceptionCode, Enum.valueOf(LanguageModle.class, LanguageModle.Network.toString()).name()).replace("{0}", "");
            ExceptionShowDialog mDialog = new ExceptionShowDialog("0", context, message, false, true, true, true);
            mDialog.show();
            mDialog.getWindow().setGravity(Gravity.CENTER);
        } catch (Exception ex) {
        }
    }

    public static void showShopExceptionDialog(Context context, Activity activity, String ExceptionCode) {
        String message = "";
        try {
            // Reloads the UI language from the saved app language before translating, so the
            // dialog follows the current setting.
            UICommUtility.InitLanguage(context, ApplicationSetting.Instance(context).getGeneral_App_Language());
            message += "★";
            message += TranslateValidationLanguage(context, ExceptionCode, Enum.valueOf(LanguageModle.class, LanguageModle.Network.toString()).name()).replace("{0}", "");
            ExceptionShowDialog mDialog = new ExceptionShowDialog("0", context, message, false, true, true, true);
            mDialog.show();
            mDialog.getWindow().setGravity(Gravity.CENTER);
        } catch (Exception ex) {
        }
    }

    /**
     * Same as the previous overload, except that the caller supplies the dialog type string
     * instead of "0".
     */
    public static void showShopExceptionDialog(Context context, String type, String ExceptionCode) {
        String message = "";
        try {
            UICommUtility.InitLanguage(context, ApplicationSetting.Instance(context).getGeneral_App_Language());
            message += "★";
            message += TranslateValidationLanguage(context, ExceptionCode, Enum.valueOf(LanguageModle.class, LanguageModle.Network.toString()).name()).replace("{0}", "");
            ExceptionShowDialog mDialog = new ExceptionShowDialog(type, context, message, false, true, true, true);
            mDialog.show();
            mDialog.getWindow().setGravity(Gravity.CENTER);
        } catch (Exception ex) {
        }
    }

    public static void ShowException(View view, final ValidationException ex, final Context context, final String language, final boolean notFinish, final String functionName) {
        try {
            // The cast requires an Activity context, and get(0) requires at least one validation
            // code. If either fails, the catch leaves nothing shown and nothing logged.
            UICommUtility.WriteLog((Activity) context, "ValidationException-->" + functionName, ex, ex.getValidationCodes().get(0), CategoryLog.Warn);
            List<ValidationModel> list = new ArrayList<ValidationModel>();
            int i = 1;
            for (String valiStr : ex.getValidationCodes()) {
                ValidationModel model = new ValidationModel();
                // Ids run from 1 upward in the order the codes are returned.
                model.setId(i++);
                String messageStr = TranslateValidationLanguage(context, valiStr, language);
                model.setMessage(messageStr);
                list.add(model);
            }
            String mess = "";
            // For codes translating to A and B, the text is "★A", a newline, then " ★B". Every
            // line after the first starts with a space before its star.
            for (int j = 0; j < list.size(); j++) {
                if (j == 0) {
                    mess += "★" + list.get(j).getMessage();
                } else {
                    mess += "\n" + " ★" + list.get(j).getMessage();
                }
            }
            final ExceptionShowDialog mDialog = new ExceptionShowDialog("1", context, mess, false, true, false);
            mDialog.show();
            mDialog.getWindow().setGravity(Gravity.CENTER);
        } catch (Exception ex1) {
        }
    }

    /**
     * Logs the raw message as info, translates it as a code in the given module, and shows it in
     * an ExceptionPopupWindow centered on the activity's window.
     */
    public static void ShowPopupNoticeException(final String message, final String language, final Context context, final String functionName) {
        String mess = "";
        try {
            UICommUtility.WriteLog(context, functionName, message, CategoryLog.Info);
            mess = TranslateValidationLanguage(context, message, language);
            // The popup builds its own content from the message and is anchored on the activity's
            // window.
            final ExceptionPopupWindow menuWindow = new ExceptionPopupWindow(context, mess, 0);
            menuWindow.setTouchInterceptor(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The interceptor returns false, passing the event on, when the touch point
                    // lies inside the content's visible rectangle. Otherwise it returns true and
                    // consumes the touch.
                    Rect r = new Rect();
                    menuWindow.getContentView().getLocalVisibleRect(r);
                    boolean isOutSide = r.contains((int) event.getX(), (int) event.getY());
                    return !isOutSide;
                }
            });
            // Needs an Activity context for the anchor. Any other context throws here, and the
            // catch hides the popup.
            menuWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        } catch (Exception ex) {
        }
    }

    public static void ShowException(Exception ex, final Context context, String functionName) {
        // Logging and the Activity cast run on the caller's thread outside any try, so a
        // non-Activity context throws to the caller. Only the dialog is posted to the UI thread.
        UICommUtility.WriteLog((Activity) context, functionName, ex, "E8000001", CategoryLog.Error);
        Activity mActivity = (Activity) context;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null exception is still logged above but shows no dialog.
                    if (ex != null) {
                        ExceptionShowDialog mDialog = new ExceptionShowDialog("0", context, ex, false, true, false);
                        mDialog.show();
                        mDialog.getWindow().setGravity(Gravity.CENTER);
                    }
                } catch (Exception ex) {
                    Log.i("SydaRa", String.valueOf(ex.getMessage()));
                }
            }
        });
    }

    /**
     * Unlike the six-argument overload, this one neither logs nor takes a language: each code is
     * translated in the Tint module. With no codes, the dialog shows empty text.
     */
    public static void ShowException(ValidationException ex, Context context, String functionName) {
        try {
            List<ValidationModel> list = new ArrayList<ValidationModel>();
            int i = 1;
            for (String valiStr : ex.getValidationCodes()) {
                ValidationModel model = new ValidationModel();
                model.setId(i++);
                String mess = TranslateValidationLanguage(context, valiStr, Enum.valueOf(LanguageModle.class, LanguageModle.Tint.toString()).name());
                model.setMessage(mess);
                list.add(model);
            }
            String mess = "";
            for (int j = 0; j < list.size(); j++) {
                if (j == 0) {
                    mess += "★" + list.get(j).getMessage();
                } else {
                    mess += "\n" + " ★" + list.get(j).getMessage();
                }
            }
            final ExceptionShowDialog mDialog = new ExceptionShowDialog("1", context, mess, false, true, false);
            mDialog.show();
            mDialog.getWindow().setGravity(Gravity.CENTER);
        } catch (Exception ex1) {
        }
    }

    /**
     * Shows the translated notice for the code in a popup at the bottom right.
     */
    public static void ShowNoticeException(String code, String languageModle, Context context) {
        try {
            UICommUtility.WriteLog(context, "ShowNoticeException", code, CategoryLog.Info);
            String mess = "";
            // The "{0}" placeholder is removed, so a translation with a slot shows without a
            // value.
            mess = "★" + TranslateValidationLanguage(context, code, languageModle).replace("{0}", "");
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.notice_toast_layout, null);
            AutoUtils.auto(view);
            TextView text = (TextView) view.findViewById(R.id.toast_layout_contentIv);
            text.setText(mess);
            text.setTextColor(Color.BLACK);
            // The popup is created focusable, with a plain background and outside touch enabled,
            // so a tap outside it or the back key can close it.
            PopupWindow mPopToast = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopToast.setBackgroundDrawable(new BitmapDrawable());
            mPopToast.setOutsideTouchable(true);
            mPopToast.setAnimationStyle(android.R.style.Animation_Dialog);
            // The activity's window is the anchor. The offsets from the bottom-right corner are
            // scaled through AutoUtils.getDisplayWidthValue.
            mPopToast.showAtLocation(((Activity) context).getWindow().getDecorView(), android.view.Gravity.BOTTOM | android.view.Gravity.RIGHT,
                    AutoUtils.getDisplayWidthValue(5), AutoUtils.getDisplayWidthValue(120));
        } catch (Exception ex) {
        }
    }

    /**
     * Shows the translated notice for the code followed by the content in a popup at the bottom right.
     */
    public static void ShowNoticeException(String code, String content, String languageModle, Context context) {
        try {
            UICommUtility.WriteLog(context, "ShowNoticeException", code, CategoryLog.Info);
            String mess = "";
            mess = "★" + TranslateValidationLanguage(context, code, languageModle).replace("{0}", "");
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.notice_toast_layout, null);
            AutoUtils.auto(view);
            TextView text = (TextView) view.findViewById(R.id.toast_layout_contentIv);
            // The extra content goes on its own line after the translated code and is not
            // translated.
            text.setText(mess + "\n" + content);
            text.setTextColor(Color.BLACK);
            PopupWindow mPopToast = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopToast.setBackgroundDrawable(new BitmapDrawable());
            mPopToast.setOutsideTouchable(true);
            mPopToast.setAnimationStyle(android.R.style.Animation_Dialog);
            mPopToast.showAtLocation(((Activity) context).getWindow().getDecorView(), android.view.Gravity.BOTTOM | android.view.Gravity.RIGHT,
                    AutoUtils.getDisplayWidthValue(5), AutoUtils.getDisplayWidthValue(120));
        } catch (Exception ex) {
        }
    }

    /**
     * Shows the title and summary of a news item in a closable popup at the bottom right.
     */
    public static void ShowNew(final Information info, Context context, Activity activity) {
        try {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.news_notice_toast_layout, null);
            AutoUtils.auto(view);
            TextView title = (TextView) view.findViewById(R.id.news_notice_title);
            TextView conTextView = (TextView) view.findViewById(R.id.news_context);
            ImageView iv_close = (ImageView) view.findViewById(R.id.news_closeIv);
            // The title and summary fields are shown as given, without translation.
            title.setText(info.Title);
            conTextView.setText(info.Summary);
            final PopupWindow mPopToast = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopToast.setBackgroundDrawable(new BitmapDrawable());
            mPopToast.setOutsideTouchable(true);
            mPopToast.setAnimationStyle(android.R.style.Animation_Dialog);
            mPopToast.showAtLocation(activity.getWindow().getDecorView(), android.view.Gravity.BOTTOM | android.view.Gravity.RIGHT,
                    AutoUtils.getDisplayWidthValue(5), AutoUtils.getDisplayWidthValue(120));
            // Since the close icon dismisses the popup, it is set up after showAtLocation and
            // still reachable through the final mPopToast.
            iv_close.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopToast.dismiss();
                }
            });
            conTextView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } catch (Exception ex) {
        }
    }

    /**
     * Shows the message untranslated in a toast at the top right, offset 5 and 10 pixels. There is
     * no try here, so failures reach the caller.
     */
    public static void ShowNoticeException(String message, Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.notice_toast_layout, null);

        TextView text = (TextView) view.findViewById(R.id.toast_layout_contentIv);
        text.setText(message);

        Toast toast = new Toast(context.getApplicationContext());
        // The toast is built on the application context, so it does not depend on the caller being
        // an activity.
        toast.setGravity(Gravity.RIGHT | Gravity.TOP, 5, 10);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
        // The toast is shown now and then again by the timer task.
        showToast(toast);
    }

    private static void showToast(final Toast toast) {
        // Each call creates its own Timer, and after 1000 ms its task calls show on the same Toast
        // from the timer's thread.
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                initToast(toast);
            }
        };
        timer.schedule(timerTask, 1000);
    }

    private static void initToast(Toast toast) {
        toast.show();
    }

    /**
     * Translates a validation code; falls back to the code itself on failure.
     */
    public static String TranslateValidationLanguage(Context context, String ExceptionCode, String languageModle) {
        // Starting with the code means the code itself is returned if the lookup throws. The code
        // is also passed to LanguageTranslateInfo as its third argument.
        String message = ExceptionCode;
        try {
            LanguageTranslate mTranslate = LanguageTranslate.Instance(context, ApplicationSetting.Instance(context).getGeneral_App_Language());
            message = mTranslate.LanguageTranslateInfo(languageModle, ExceptionCode, message);
        } catch (Exception ex) {
            message = ExceptionCode;
            // Logs through the stored mContext rather than the context argument.
            UICommUtility.WriteLog(mContext, "TranslateValidationLanguage(String code,String languageModle)", ex, ExceptionCode, CategoryLog.Error);
        }
        return message;
    }

    public static String TranslateSystemLanguage(String key, Context context) {
        String languageText = key;
        try {
            LanguageTranslate mTranslate = LanguageTranslate.Instance(context, ApplicationSetting.Instance(context).getGeneral_App_Language());
            // Reads from the SystemFormPage page of the Tint module. A missing key makes get
            // return null, the dereference throws, and the key itself is returned.
            Hashtable<String, LanguageModel> textValue = mTranslate.LanguageTranslateControls(LanguageModle.Tint.name(), "SystemFormPage");
            languageText = textValue.get(key).TextValue.toString();
        } catch (Exception ex) {
            languageText = key;
            UICommUtility.WriteLog(mContext, "TranslateSystemLanguage(String code,Context context)", ex, key, CategoryLog.Error);
        }
        return languageText;
    }

    public static String TranslateSystemLanguage(String key, String def, Context context, String page, String modle) {
        String languageText = key;
        try {
            LanguageTranslate mTranslate = LanguageTranslate.Instance(context, ApplicationSetting.Instance(context).getGeneral_App_Language());
            // The caller picks the module and page. On any failure, including a missing key, def
            // is returned instead of key.
            Hashtable<String, LanguageModel> textValue = mTranslate.LanguageTranslateControls(modle, page);
            languageText = textValue.get(key).TextValue.toString();
        } catch (Exception ex) {
            languageText = def;
            UICommUtility.WriteLog(mContext, "TranslateSystemLanguage(String code,String def,Context context,String page,String modle)", ex, key, CategoryLog.Error);
        }
        return languageText;
    }

    public static String TranslateDriverControlLanguage(Context context, String key) {
        String languageText = key;
        try {
            LanguageTranslate mTranslate = LanguageTranslate.Instance(context, ApplicationSetting.Instance(context).getGeneral_App_Language());
            Hashtable<String, LanguageModel> textValue = mTranslate.LanguageTranslateControls(LanguageModle.Tint.name(), "WindowFillBarrel");
            // Looks up the key on the WindowFillBarrel page of the Tint module. On failure it
            // returns the key, and unlike the other translate methods it writes no log.
            languageText = textValue.get(key).TextValue.toString();
        } catch (Exception ex) {
            languageText = key;
        }
        return languageText;
    }

}
