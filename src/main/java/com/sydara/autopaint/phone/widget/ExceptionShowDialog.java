/*
 * Modal message dialog styled as an error, a warning or a tip by a string type code. Its OK,
 * cancel and close controls can each be hidden. The constructors only store settings and block the
 * back key and outside touches, so the dialog can be closed only through its controls. The layout
 * is inflated and filled in onCreate, which runs on the first show. OK and close go through
 * closeDialog, which can finish the Activity and end the process; cancel only dismisses.
 */
package com.sydara.autopaint.phone.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydara.autopaint.common.AutoUtils;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;

import java.util.HashMap;

public class ExceptionShowDialog extends Dialog {

    private TextView mTitleTv;

    private ImageView mIconTv;

    private ImageView mCloseIv;

    private TextView mContentTv;

    private Button mOkBtn = null;

    private Button mCancleBtn = null;


    /****ok按钮格式*****/
    private boolean mIsOk = false;

    /******Cancle按钮格式****/
    private boolean mIsCancel = false;

    /****close按钮****/
    private boolean mIsClose = false;

    /**
     * Cast to Activity by closeDialog when exiting, so exit dialogs need an Activity context.
     */
    private Context mContext;


    private String mMessage;

    /**
     * When true, OK and close end the app instead of just dismissing.
     */
    private boolean isExit = false;

    /**
     * "0" gives the error icon, "1" the warning icon and "2" the tip icon, each with its own title
     * colour. Any other value keeps the layout's defaults.
     */
    private String mDialogType = "0";//0：错误 1：警告 2：提示

    /**
     * When set, its localized message replaces mMessage as the content text.
     */
    private Exception mException = null;

    /*
     * Constructors
     */
    // 构造器第一个参数为0表示错误对话框，为1表示警告对话框，为2表示提示对话框
    public ExceptionShowDialog(String dialogType, final Context context,
                               Exception exception, boolean isOk, boolean isCancle, boolean isClose) {
        // This constructor leaves mMessage null, so the text comes from the exception.
        super(context, R.style.myDialogTheme);
        mContext = context;
        mException = exception;
        mDialogType = dialogType;
        mIsOk = isOk;
        mIsCancel = isCancle;
        mIsClose = isClose;

        setCanceledOnTouchOutside(false);

        // Consuming the back key-down stops the dialog from starting to track the key, so back
        // never cancels it. All other keys are passed through.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });

    }

    /*
     * Constructors 直接传字符串
     */
    // 构造器第一个参数为0表示错误对话框，为1表示警告对话框，为2表示提示对话框
    public ExceptionShowDialog(String dialogType, final Context context,
                               String message, boolean isOk, boolean isCancle, boolean isClose) {
        super(context, R.style.myDialogTheme);
        mContext = context;
        mMessage = message;
        mException = null;
        mDialogType = dialogType;
        mIsOk = isOk;
        mIsCancel = isCancle;
        mIsClose = isClose;

        setCanceledOnTouchOutside(false);

        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });

    }

    /*
     * Constructors
     */
    // 构造器第一个参数为0表示错误对话框，为1表示警告对话框，为2表示提示对话框
    public ExceptionShowDialog(String dialogType, final Context context,
                               String message, boolean isOk, boolean isCancle, boolean isClose,
                               boolean isExit) {
        super(context, R.style.myDialogTheme);
        mContext = context;
        mMessage = message;
        mException = null;
        mDialogType = dialogType;
        mIsOk = isOk;
        mIsCancel = isCancle;
        mIsClose = isClose;
        this.isExit = isExit;

        setCanceledOnTouchOutside(false);

        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });

    }

    /*
     * onCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The views exist only from here on, so the fields set below are null until the dialog is
        // first shown.
        setContentView(R.layout.exception_common_dialog);
        AutoUtils.auto(getWindow().getDecorView());
        // 绑定元素
        mTitleTv = (TextView) findViewById(R.id.common_exception_dialog_titleTv);
        mCloseIv = (ImageView) findViewById(R.id.common_exception_dialog_closeIv);
        mIconTv = (ImageView) findViewById(R.id.common_exception_dialog_iconIv);
        mContentTv = (TextView) findViewById(R.id.common_exception_dialog_contentIv);
        mOkBtn = (Button) findViewById(R.id.common_exception_dialog_okIv);
        mCancleBtn = (Button) findViewById(R.id.common_exception_dialog_cancelIv);

        mContentTv.setText(mMessage);

        // Fixed button labels, which are not translated in this method.
        mOkBtn.setText("确定");
        mCancleBtn.setText("取消");
        // Overridden below by the close flag.
        mCloseIv.setVisibility(View.VISIBLE);

        if (mDialogType.equals("0")) {
            mIconTv.setImageResource(R.drawable.new_error_icon);
            mTitleTv.setTextColor(Color.parseColor("#E95858"));
        }

        if (mDialogType.equals("1")) {
            mIconTv.setImageResource(R.drawable.new_warn_icon);
            mTitleTv.setTextColor(Color.parseColor("#FF8022"));
        }

        if (mDialogType.equals("2")) {
            mIconTv.setImageResource(R.drawable.new_tip_icon);
            mTitleTv.setTextColor(Color.parseColor("#2EA7E0"));
        }

        // The flags hide controls: true makes a button gone, and false shows it.
        if (mIsOk) {
            mOkBtn.setVisibility(View.GONE);
        } else {
            mOkBtn.setVisibility(View.VISIBLE);
        }

        if (mIsCancel) {
            mCancleBtn.setVisibility(View.GONE);
        } else {
            mCancleBtn.setVisibility(View.VISIBLE);
        }

        if (mIsClose) {
            mCloseIv.setVisibility(View.GONE);
        } else {
            mCloseIv.setVisibility(View.VISIBLE);
        }

        // An exception message takes precedence over the stored string, which was already set
        // above.
        if (mException != null) {
            // 初始化Dialog内容
            mContentTv.setText(mException.getLocalizedMessage());
            mContentTv.invalidate();
        } else {
            mContentTv.setText(mMessage);
            mContentTv.invalidate();
        }

        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });

        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });

        // Cancel always just dismisses, even when isExit is set.
        mCancleBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Maps the cancel and OK button ids to the translation keys "BtnBack" and "BtnSave" in the
     * "ControlSystemSetting" group and passes them to UICommUtility.
     */
    private void initLanguage() {
        HashMap<Integer, String> langdict = new HashMap<Integer, String>();
        langdict.put(R.id.common_exception_dialog_cancelIv, "BtnBack");
        langdict.put(R.id.common_exception_dialog_okIv, "BtnSave");
        UICommUtility.LanguageTranslateControls(this,
                "ControlSystemSetting", langdict);
    }

    /**
     * Exit mode finishes the hosting Activity and then ends the process; otherwise the dialog only
     * dismisses.
     */
    private void closeDialog() {
        if (isExit) {
            // 结束当前Activity并退出进程
            if (mContext != null) {
                ((Activity) mContext).finish();
            }
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            dismiss();
        }
    }

}
