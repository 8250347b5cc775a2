/*
 * Shows a chosen label template filled with formula data in a full-screen dialog and prints it,
 * either by rendering the template or by sending a bitmap of the preview. onCreate wires the
 * views, then the spinner selection loads a LabelReader and template and draws the preview. The
 * print button runs AsyncPrintFormula, which picks the template or bitmap path by printer model
 * and settings. For "G" models it checks printer status first; a bad status starts a repeating
 * reconnect task, and a later connect broadcast re-enables the button and retries the print.
 * Timers on worker threads report back through timeHandler to re-enable the button.
 */
package com.sydara.autopaint.phone.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.sydara.autopaint.config.ApplicationSetting;
import com.sydara.autopaint.label.LabelReader;
import com.sydara.autopaint.label.LabelTemplate;
import com.sydara.autopaint.model.LabelAttributes;
import com.sydara.autopaint.phone.print.LabelFunctionType;
import com.sydara.autopaint.phone.print.LabelInstanceManger;
import com.sydara.autopaint.phone.print.LabelSetting;
import com.sydara.autopaint.phone.print.PrintServiceApp;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.general.log.CategoryLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Full-screen dialog that previews a label template and sends it to a printer. Several fields are
 * static; each new dialog overwrites them, so they always refer to the most recently created one.
 */
public class PrintPreviewDialog extends Dialog {
    private Context mContext = null;
    private Activity mActivity = null;
    private Spinner mTemplageSpinner;
    private RelativeLayout mPrintLy;
    private Button mPrintBtn;
    /**
     * Formula data passed to both the preview and every print call.
     */
    private LabelAttributes mFormulaLabelAttributes;
    private EditText mPageEt;
    private static String mPage = "";
    /**
     * Static, so the reader and template loaded by the latest spinner selection are also what
     * printFormulaInfo prints from.
     */
    private static LabelReader reader;
    private static LabelTemplate template;
    /**
     * Its name() selects which label list and default label LabelSetting returns.
     */
    private LabelFunctionType mFunctionType;
    private String mColorantUnit = "";

    // spray printer
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_TOAST = 5;

    private int dispensingType = 0;

    /**
     * Set true when the label loaded only through the en-US fallback; printFormulaInfo then always
     * takes the template path.
     */
    private boolean mIsDefaultLng = false;
    public static final String ACTION_CONNECT_STATUS = "action.connect.status";
    /**
     * Static and not reset by the constructor; false means the last attempt failed, and
     * showPrintBtnEnable then schedules a retry.
     */
    private static boolean mPrintResult = true;

    public PrintPreviewDialog(Context context,
                              Activity activity,
                              LabelFunctionType pLabelFunctionType,
                              LabelAttributes pFormulaLabelAttributes,
                              String pPage,
                              String pColorantUnit,
                              int dispensingType) {
        // The dialog is built on the activity, not on the context argument; mContext is kept for
        // settings, receivers and label loading.
        super(activity, R.style.MyFullScreenTheme);
        mContext = context;
        mActivity = activity;
        mIsDefaultLng = false;
        mFunctionType = pLabelFunctionType;
        mFormulaLabelAttributes = pFormulaLabelAttributes;
        mPage = "";
        mPage = pPage;
        mColorantUnit = pColorantUnit;
        setCanceledOnTouchOutside(true);
        // setCancelable(false) runs after setCanceledOnTouchOutside(true), so it has the final say
        // on whether the dialog can be cancelled; the close icon dismisses it and finishes the
        // activity.
        setCancelable(false);
        this.dispensingType = dispensingType;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Steps must stay in this order: initView assigns mPrintBtn and the other views that
        // initListener and initData dereference.
        setContentView(R.layout.print_preview_layout);
        initView();
        initListener();
        initData();
        hiddleKeyBoard();
    }

    private void initView() {
        mTemplageSpinner = (Spinner) findViewById(R.id.print_preview_templateSpinner);
        mPageEt = (EditText) findViewById(R.id.print_preview_pageEt);
        mPrintLy = (RelativeLayout) findViewById(R.id.print_preview_containerly);
        initLanguage();
    }

    private void initData() {
        // The adapter is built from this list, and the default label is matched against the same
        // list, so the selected index lines up with the adapter.
        List<String> list = LabelSetting.Instance(mContext).GetLabels(mFunctionType.name().toString());
        ArrayAdapter<String> mUnitTypeadp = new ArrayAdapter<String>(
                mContext, R.layout.simple_spinner_item,
                list.toArray(new String[list.size()]));
        mUnitTypeadp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mTemplageSpinner.setAdapter(mUnitTypeadp);

        // A failure here is ignored and the spinner keeps its initial selection; setting an
        // adapter or selection drives the listener that loads the preview.
        try {
            String deLabel = LabelSetting.Instance(mContext).GetDefaultLabels(mFunctionType.name().toString());
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).toString().equals(deLabel)) {
                    mTemplageSpinner.setSelection(i);
                    break;
                }
            }
        } catch (Exception ex) {
        }

        // Both "G" branches register the receiver and disable the button. Without a service object
        // the button stays disabled until a status broadcast with type 3 arrives; with one, a 1.6
        // s timer sends message 1.
        if (PrintServiceApp.getPrintServiceApp() == null
                && ApplicationSetting.Instance(mContext).getGeneral_App_Printer_Model().startsWith("G")) {
            registerBroadcast();
            mPrintBtn.setEnabled(false);
            mPrintBtn.setBackgroundColor(Color.GRAY);
        } else if (PrintServiceApp.getPrintServiceApp() != null
                && ApplicationSetting.Instance(mContext).getGeneral_App_Printer_Model().startsWith("G")) {
            registerBroadcast();
            mPrintBtn.setEnabled(false);
            mPrintBtn.setBackgroundColor(Color.GRAY);
            Timer timer = new Timer();
            // 定時器
            timer.schedule(new TimerTask() {
                public void run() {
                    // The timer thread runs separately from the dialog, so timeHandler is
                    // null-checked before posting message 1 to showPrintBtnEnable.
                    if (timeHandler != null) {
                        timeHandler.sendEmptyMessage(1);
                    }
                }
            }, 1600);
        }

        // 初始化打印對象
        if (PrintServiceApp.getPrintServiceApp() == null) {
            // Maps the printer type setting to the service mode: 0 gives 1, 1 gives 2, and any
            // other value, such as 5, gives 3. The service is created only once and reused by
            // later dialogs.
            if (UICommUtility.GetAppSetting(mContext).getGeneral_App_Printer_Type() == 0) {
                PrintServiceApp.Instance(mContext, mActivity, 1);
            } else if (UICommUtility.GetAppSetting(mContext).getGeneral_App_Printer_Type() == 1) {
                PrintServiceApp.Instance(mContext, mActivity, 2);
            } else {
                PrintServiceApp.Instance(mContext, mActivity, 3);
            }
        }
    }

    private void ValidationData() {
        try {
            // Marking the print as failed makes the next showPrintBtnEnable retry it once the
            // printer reconnects.
            mPrintResult = false;
            if (mPrintBtn.isEnabled()) {
                mPrintBtn.setEnabled(false);
                mPrintBtn.setBackgroundColor(Color.GRAY);
            }

            reTryConnected();

            List<String> list = new ArrayList<>();
            list.add("V0103706");

            if (list.size() > 0) {
            }
        } catch (Exception ec) {

        }
    }

    /**
     * Delay in milliseconds between reconnect checks, so 30000 means one check every 30 s.
     */
    private static int TIME = 30000;
    static Handler handler = new Handler();
    static Runnable runnable = new Runnable() {
        public void run() {
            try {
                // The runnable re-posts itself before doing any work, so it keeps repeating even
                // when the status query throws; only removeCallbacks in the close handler or the
                // connect broadcast stops it.
                handler.postDelayed(runnable, TIME);
                if (PrintServiceApp.getPrintServiceApp() != null && PrintServiceApp.getGpService() != null) {
                    int status = PrintServiceApp.getGpService().queryPrinterStatus(0, 650);
                    // A status of 0 counts as ready; any other value closes the port and asks the
                    // service to connect again.
                    if (status != 0) {
                        PrintServiceApp.closeGpPort();
                        PrintServiceApp.getPrintServiceApp().connection();
                    }
                }
            } catch (Exception ex) {
            }
        }
    };

    private static void reTryConnected() {
        try {
            if (PrintServiceApp.getPrintServiceApp() != null && PrintServiceApp.getGpService() != null) {
                int status = PrintServiceApp.getGpService().queryPrinterStatus(0, 650);
                // The repeating check starts only when the printer is not ready; its first run
                // comes TIME ms later, not immediately.
                if (status != 0) {
                    handler.postDelayed(runnable, TIME);
                }
            }
        } catch (Exception ex) {
        }
    }

    private void registerBroadcast() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_CONNECT_STATUS);
            // Registered only for a "G" model. The close handler's unregister is wrapped in
            // try/catch because for other models the receiver was never registered.
            mContext.registerReceiver(PrinterStatusBroadcastReceiver, filter);
        } catch (Exception ex) {

        }
    }

    private BroadcastReceiver PrinterStatusBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_CONNECT_STATUS.equals(intent.getAction())) {
                // A missing extra reads as 0, which does nothing; only type 3 re-enables printing.
                final int type = intent.getIntExtra("connect.status", 0);
                if (type == 3) {
                    // connected: enable the print button after a short delay and stop retrying
                    final Handler handler = new Handler();
                    // After a 3 s delay, message 1 enables the button and, if the last print
                    // failed, retries it.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            timeHandler.sendEmptyMessage(1);
                        }
                    }, 3000);

                    // The printer is connected, so the 30 s reconnect loop is cancelled.
                    if (PrintPreviewDialog.handler != null && PrintPreviewDialog.runnable != null) {
                        PrintPreviewDialog.handler.removeCallbacks(PrintPreviewDialog.runnable);
                    }
                }
            }
        }
    };

    /**
     * Built on the thread that constructs the dialog, so button changes posted from Timer and
     * print threads run on that thread.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // 0: enable print button
            // 1: enable print button and retry a failed print
            switch (msg.what) {
                case 0:
                    // Message 0 only restores the button, with no retry, and leaves an already
                    // enabled button alone.
                    if (!mPrintBtn.isEnabled()) {
                        mPrintBtn.setEnabled(true);
                        mPrintBtn.setBackgroundColor(Color.parseColor("#46ACBA"));
                    }
                    break;
                case 1:
                    showPrintBtnEnable();
                    break;
            }
        }
    };

    private void showPrintBtnEnable() {
        // A message can arrive before onCreate has looked up the button, so a null button is
        // skipped.
        if (mPrintBtn == null)
            return;

        mPrintBtn.setEnabled(true);
        mPrintBtn.setBackgroundColor(Color.parseColor("#46ACBA"));
        mPrintBtn.invalidate();

        // Retries only after a failed print. The retry is posted 1.5 s later without blocking the
        // handler's thread.
        if (!mPrintResult) {
            timeHandler.postDelayed(new Runnable() {
                public void run() {
                    AsyncPrintFormula();
                }
            }, 1500);
        }
    }

    /**
     * Copies page count parsed from the page field just before each print.
     */
    private static int numPage = 1;

    private void AsyncPrintFormula() {
        try {
            // "G" models need a status of 0 before printing; otherwise ValidationData starts the
            // reconnect path, and the button is re-enabled later through the broadcast.
            if (ApplicationSetting.Instance(mContext).getGeneral_App_Printer_Model().startsWith("G")) {
                // 確認打印機是否正常狀態
                if (PrintServiceApp.getGpService() != null
                        && PrintServiceApp.getGpService().queryPrinterStatus(0, 650) == 0)
                {
                    new AsyncTask<Object, Object, Object>() {
                        @Override
                        protected Object doInBackground(Object... params) {
                            return getPrintBitmap();
                        }

                        @Override
                        protected void onPostExecute(Object bitmap) {
                            printFormulaInfo((Bitmap) bitmap);
                        }
                    }.execute(0);
                }
                else {
                    ValidationData();
                }
            } else {
                new AsyncTask<Object, Object, Object>() {
                    @Override
                    protected Object doInBackground(Object... params) {
                        return getPrintBitmap();
                    }

                    @Override
                    protected void onPostExecute(Object bitmap) {
                        printFormulaInfo58((Bitmap) bitmap);
                    }
                }.execute(0);
            }
        } catch (Exception ex) {
            Log.d("debug_sydara","", ex);
            timeHandler.sendEmptyMessage(0);
        }
    }

    private void initListener() {
        mPrintBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated quick taps are ignored, so one burst of taps starts one print.
                if (UICommUtility.isFastClick())
                    return;

                // The button is disabled before printing starts; each print path re-enables it
                // later with a timer or through a handler message.
                mPrintBtn.setEnabled(false);
                mPrintBtn.setBackgroundColor(Color.GRAY);

                AsyncPrintFormula();
            }
        });

        mPrintBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets the normal click still fire. On release this restores the
                // enabled color, then the click handler sets it back to gray.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    mPrintBtn.setBackgroundColor(Color.parseColor("#46ACBA"));
                } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    mPrintBtn.setBackgroundColor(Color.YELLOW);
                }
                return false;
            }
        });

        ImageView closeIv = (ImageView) findViewById(R.id.print_preview_closeIv);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the static reconnect loop, which would otherwise keep querying the printer
                // after the dialog closes.
                if (PrintPreviewDialog.handler != null && PrintPreviewDialog.runnable != null) {
                    PrintPreviewDialog.handler.removeCallbacks(PrintPreviewDialog.runnable);
                }

                try {
                    if (PrinterStatusBroadcastReceiver != null) {
                        mContext.unregisterReceiver(PrinterStatusBroadcastReceiver);
                    }
                } catch (Exception ex) {
                }

                // Closing the preview also finishes the host activity.
                dismiss();
                if (mActivity != null) {
                    mActivity.finish();
                }
            }
        });

        mTemplageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                try {
                    String fileName = mTemplageSpinner.getSelectedItem().toString();

                    try {
                        // The flag is reset before each load, so only a fallback load on this
                        // selection sets it.
                        mIsDefaultLng = false;
                        reader = new LabelReader(mContext, fileName + ".lbl",
                                UICommUtility.GetAppSetting(mContext).getGeneral_App_Language());
                    } catch (Exception ex) {
                        try {
                            // If loading in the app language throws, the en-US version of the same
                            // .lbl file is tried instead. For example, a failed load in the app
                            // language that succeeds in en-US sets mIsDefaultLng true.
                            reader = new LabelReader(mContext, fileName + ".lbl", "en-US");
                            mIsDefaultLng = true;
                        } catch (Exception ex1) {
                            reader = null;
                        }
                    }

                    // With neither language loadable, the print button is hidden and the old
                    // preview removed, so a stale template can't be printed.
                    if (reader == null) {
                        mPrintBtn.setVisibility(View.GONE);
                        mPrintLy.removeAllViews();
                        return;
                    } else {
                        mPrintBtn.setVisibility(View.VISIBLE);
                    }

                    template = reader.ReadLabel();
                    // Draws the template into mPrintLy; getPrintBitmap and the bitmap print path
                    // later read page size and orientation from LabelInstanceManger.
                    LabelInstanceManger.showLabel(mContext, mPrintLy, template, fileName, mFormulaLabelAttributes, mColorantUnit);
                } catch (Exception e) {
                    UICommUtility.WriteLog(mContext, "mTemplageSpinner.setOnItemSelectedListener(new OnItemSelectedListener()", e, CategoryLog.Error);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    private Bitmap getPrintBitmap() {
        // Returns the bitmap of the preview that showLabel drew last.
        return LabelInstanceManger.getLayoutBitmap(false);
    }

    public void printFormulaInfo(final Bitmap bit) {
        try {
            // A blank or non-numeric page field falls back to 1, for example "" gives 1 and "3"
            // gives 3. Other values such as "0" or "-2" parse and pass through unchanged.
            numPage = Integer.parseInt(mPageEt.getText().toString());
        } catch (Exception ex) {
            numPage = 1;
        }

        String lngCode = ApplicationSetting.Instance(mContext).getGeneral_App_Language();
        // These language codes, or a fallback to en-US, print by template. Other languages print
        // the bitmap when bitmap mode is on, and otherwise also print by template.
        if (mIsDefaultLng || lngCode.equals("zh-CN") || lngCode.equals("zh-TW") || lngCode.equals("en-US")
                || lngCode.equals("id-ID") || lngCode.equals("ntv")) {
            // Re-enables the button after 8 s whatever the print outcome.
            Timer timer = new Timer();
            // 定時器
            timer.schedule(new TimerTask() {
                public void run() {
                    timeHandler.sendEmptyMessage(0);
                }
            }, 8000);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    // On this path the result is set to true before printing and the call's return
                    // value is not stored, so no retry follows.
                    mPrintResult = true;
                    PrintServiceApp.printFormulaInfo(mIsDefaultLng, template, template.Landscape, mFormulaLabelAttributes,
                            numPage, mTemplageSpinner.getSelectedItem().toString(), mColorantUnit);
                }
            }).start();

        } else if (ApplicationSetting.Instance(mContext).getTint_IsBitmapMode()) {
            // A failed render gives no bitmap; the button is re-enabled and nothing is printed.
            if (bit == null) {
                timeHandler.sendEmptyMessage(0);
                return;
            }

            // 添加定時器,對于特殊狀況,停止loading
            Timer timer = new Timer();
            // 定時器
            timer.schedule(new TimerTask() {
                public void run() {
                    timeHandler.sendEmptyMessage(0);
                }
            }, 15000);

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The print result decides whether a later message 1 retries; timeHandler is
                    // passed so the service can post messages back.
                    mPrintResult = PrintServiceApp.printFormulaInfo(timeHandler, bit, numPage,
                            LabelInstanceManger.mLandScape, LabelInstanceManger.getPageWidth(),
                            LabelInstanceManger.getPageHeight());
                }

            });
            thread.start();
        } else {
            // This template path re-enables the button after 1.5 s and stores the print result.
            Timer timer = new Timer();
            // 定時器
            timer.schedule(new TimerTask() {
                public void run() {
                    timeHandler.sendEmptyMessage(0);
                }
            }, 1500);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    mPrintResult = PrintServiceApp.printFormulaInfo(mIsDefaultLng, template, template.Landscape, mFormulaLabelAttributes,
                            numPage, mTemplageSpinner.getSelectedItem().toString(), mColorantUnit);
                }
            }).start();
        }
    }

    /**
     * Bitmap printing on the non-"G" path. A null bitmap prints nothing and re-enables the
     * button. numPage is read from the page field, falling back to 1. The button is
     * re-enabled after 6 s.
     */
    public void printFormulaInfo58(final Bitmap bit) {
        // Same page parsing as printFormulaInfo: non-numeric input gives 1.
        try {
            numPage = Integer.parseInt(mPageEt.getText().toString());
        } catch (Exception ex) {
            numPage = 1;
        }

        if (bit == null) {
            timeHandler.sendEmptyMessage(0);
            return;
        }

        // The button is disabled again here, which also covers calls that don't come from the
        // click handler.
        mPrintBtn.setEnabled(false);
        mPrintBtn.setBackgroundColor(Color.GRAY);

        // The button comes back after 6 s even if the print thread is still running.
        Timer timer = new Timer();
        // 定時器
        timer.schedule(new TimerTask() {
            public void run() {
                timeHandler.sendEmptyMessage(0);
            }
        }, 6000);

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the UI thread; the result is stored for the retry logic in
                // showPrintBtnEnable.
                mPrintResult = PrintServiceApp.printFormulaInfo(timeHandler, bit, numPage,
                        LabelInstanceManger.mLandScape, LabelInstanceManger.getPageWidth(),
                        LabelInstanceManger.getPageHeight());
            }

        });
        thread.start();
    }

    private void initLanguage() {
        TextView titleTv = (TextView) findViewById(R.id.print_preview_titleTv);
        TextView templateTv = (TextView) findViewById(R.id.print_preview_templateTv);
        TextView pageTv = (TextView) findViewById(R.id.print_preview_pageTv);

        // mPrintBtn is assigned here rather than in initView, and initListener and initData
        // dereference it, so this method must run first.
        mPrintBtn = (Button) findViewById(R.id.print_preview_printBtn);
    }

    // 开启畫面就让輸入法隐藏
    private void hiddleKeyBoard() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The focused view's window token is needed to hide the keyboard; with no focused view
        // nothing is done.
        View v = getCurrentFocus();
        if (v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
