package com.sydara.autopaint.phone.reduced.ui.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.sydara.autopaint.phone.utils.PrefUtils;

/**
 * Offers the new release that MainActivity stored in the prefs (downloadurl, update_remark,
 * update_size); a mandatory one (needupdate "1") cannot be put off. The download itself is handed
 * to the system's viewer for the URL; after a mandatory one the app's screens close, so the old
 * version is not used on.
 */
public class UpdateManager {
    private final Context mContext;

    public UpdateManager(Context context) {
        mContext = context;
    }

    public void checkUpdate() {
        if (!"1".equals(PrefUtils.getString(mContext, "wantupdate", "0"))) {
            return;
        }
        final String url = PrefUtils.getString(mContext, "downloadurl", "");
        final boolean mustUpdate = "1".equals(PrefUtils.getString(mContext, "needupdate", "0"));
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_update_title", "New version"))
                .setMessage(PrefUtils.getString(mContext, "update_remark", "") + "\n"
                        + PrefUtils.getString(mContext, "update_size", ""))
                .setCancelable(!mustUpdate)
                .setPositiveButton(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_ok", "OK"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                if (mustUpdate && mContext instanceof Activity) {
                                    ((Activity) mContext).finishAffinity();
                                }
                            }
                        });
        if (!mustUpdate) {
            builder.setNegativeButton(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_cancel", "Cancel"), null);
        }
        builder.show();
    }
}
