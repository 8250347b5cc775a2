/*
 * Shows a short-lived activity that asks for the permissions passed in its "permissions" intent
 * extra and hands the outcome to RxPermissions. On first creation it either asks directly or, when
 * Android says a rationale is due for the first permission, shows a dialog whose OK asks and whose
 * Cancel reports every permission as denied and ends the process. The system's answer is forwarded
 * to RxPermissions under the same request code 42, and the activity finishes.
 */
package com.sydara.autopaint.phone.reduced.ui.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.sydara.autopaint.phone.utils.PrefUtils;
import com.sydara.autopaint.phone.utils.SystemPhoneUtils;

public class ShadowActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when recreated from saved state, so a recreated activity does not ask a second
        // time.
        if (null == savedInstanceState) {
            String[] permissions = getIntent().getStringArrayExtra("permissions");
            // Precondition: the extra must be a non-empty array; only its first permission decides
            // whether the rationale dialog is shown.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                DialogInterface.OnClickListener pOkClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                        ActivityCompat.requestPermissions(ShadowActivity.this, permissions, 42);
                    }
                };

                DialogInterface.OnClickListener pCancelClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                        finishRequest(permissions);
                    }
                };

                String title;
                String tip;
                // Dialog language comes from the saved default_language preference, or the system
                // language when none is saved; codes starting with zh- get Chinese text, all
                // others English.
                String InitLanguage = PrefUtils.getString(this, "default_language", "");
                if("".equals(InitLanguage) || InitLanguage == null){
                    InitLanguage = SystemPhoneUtils.getSystemLanguage(this);
                }
                if(InitLanguage.startsWith("zh-")){
                    title = "温馨提示";
                    tip = "当前应用需要请求必要权限，是否允许？";
                }else if(InitLanguage.startsWith("en-")){
                    title = "Tips";
                    tip = "Permissions are required for current application, OK?";
                }else{
                    title = "Tips";
                    tip = "Permissions are required for current application, OK?";
                }
                // Not cancelable, so the dialog only closes through OK or Cancel, each of which
                // produces a result.
                new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                        .setTitle(title)
                        .setMessage(tip)
                        .setPositiveButton(android.R.string.ok, pOkClickListener)
                        .setNegativeButton(android.R.string.cancel, pCancelClickListener)
                        .setCancelable(false)
                        .show();
            } else {
                ActivityCompat.requestPermissions(this, permissions, 42);
            }
        }
    }

    /**
     * 当用户禁止权限后，结束请求
     */
    private void finishRequest(String[] permissions) {
        // Builds a denied result for every requested permission, with request code 42, so
        // RxPermissions gets the same shape as a real system answer.
        final int[] grantResults = new int[permissions.length];
        for (int i = 0; i < grantResults.length; i++) {
            grantResults[i] = PackageManager.PERMISSION_DENIED;
        }
        RxPermissions.getInstance(this).onRequestPermissionsResult(42, permissions, grantResults);
        finish();
        // After reporting, the whole app process is terminated, not just this activity.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        try {
            // Exceptions from RxPermissions are swallowed so the activity always finishes.
            RxPermissions.getInstance(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
        }
        finish();
    }

}
