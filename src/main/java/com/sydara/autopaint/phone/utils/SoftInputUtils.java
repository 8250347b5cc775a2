/*
 * Checks whether the on-screen keyboard is shown for an activity and hides it for a field.
 */
package com.sydara.autopaint.phone.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class SoftInputUtils {

    public static boolean isSoftInputShow(Activity activity) {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(activity.getWindow().getDecorView());
        // Insets are null while the decor view is not attached, which reads as hidden.
        return insets != null && insets.isVisible(WindowInsetsCompat.Type.ime());
    }

    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the field's window token, so it has no effect while the field is not attached to a
        // window.
        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
