/*
 * Keeps at most one loading dialog in a static field. Creating a new one first dismisses the old
 * one, and closeDialog dismisses whatever is current. runOnMain runs the work directly on the main
 * thread and posts it to the main looper otherwise, so the field is touched on one thread.
 */
package com.sydara.autopaint.phone.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The one "loading" dialog of the app. Both calls may come from OkHttp threads: they run on the
 * main looper, in call order.
 */
public class DialogLoadingUtils {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    /**
     * The dialog now shown, or null; read and written only inside tasks run on the main thread.
     */
    private static Dialog sDialog;

    public static void createLoadingDialog(final Context context, final String msg) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // A second create before a close replaces the first dialog instead of stacking a
                // second one on top.
                dismiss();
                // A finishing activity cannot show a new window, so no dialog is made and sDialog
                // stays null.
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                LinearLayout content = new LinearLayout(context);
                content.setOrientation(LinearLayout.VERTICAL);
                content.setGravity(Gravity.CENTER);
                int padding = ScreenUtils.dp2px(16);
                content.setPadding(padding, padding, padding, padding);
                content.addView(new ProgressBar(context));
                if (msg != null && !msg.isEmpty()) {
                    TextView text = new TextView(context);
                    text.setText(msg);
                    content.addView(text);
                }
                sDialog = new Dialog(context);
                sDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                sDialog.setContentView(content);
                sDialog.setCanceledOnTouchOutside(false);
                sDialog.show();
            }
        });
    }

    public static void closeDialog() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    private static void dismiss() {
        // A dialog whose activity is already gone has no window left to remove.
        if (sDialog != null && sDialog.isShowing()
                && (sDialog.getOwnerActivity() == null || !sDialog.getOwnerActivity().isDestroyed())) {
            sDialog.dismiss();
        }
        // Cleared even when the dialog was not dismissed, so a later close does nothing.
        sDialog = null;
    }

    private static void runOnMain(Runnable task) {
        // On the main thread the task runs at once, so a create followed by a close in the same
        // call stack takes effect in that order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            sMainHandler.post(task);
        }
    }
}
