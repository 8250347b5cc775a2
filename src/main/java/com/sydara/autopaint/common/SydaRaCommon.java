package com.sydara.autopaint.common;

import android.content.Context;

import com.sydara.general.common.GeneralMethod;

/**
 * The common helpers of CommonUtility under the name the label and model code uses, plus the
 * device id of GeneralMethod.
 */
public class SydaRaCommon extends CommonUtility {
    public static String GetAppUniqueId(Context context) {
        return GeneralMethod.GetAppUniqueId(context);
    }
}
