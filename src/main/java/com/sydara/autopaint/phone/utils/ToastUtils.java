/*
 * Shows a short toast from any thread by posting the work to a handler bound to the main looper,
 * so callers need no looper of their own.
 */
package com.sydara.autopaint.phone.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.sydara.autopaint.phone.reduced.ui.common.MyApplication;

/**
 * Short toasts on the application context; callable from any thread.
 */
public class ToastUtils {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void show(final String text, final Object... args) {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Arguments are formatted in only when some are given, so a lone text with a
                // percent sign in it is shown as is.
                Toast.makeText(MyApplication.getAppContext(), args.length > 0 ? String.format(text, args) : text,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }
}
