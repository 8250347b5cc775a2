/*
 * Base fragment that, on creation, loads the user id, server base URL, SID and ModeUniqueId values
 * from preferences into public fields, falling back to defaults when keys are missing. It also
 * exposes the shared OkHttp client held by CommonOkHttpClient, and subclasses read these fields
 * directly.
 */
package com.sydara.autopaint.phone.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sydara.autopaint.phone.http.CommonOkHttpClient;
import com.sydara.autopaint.phone.utils.IdeaApiService;
import com.sydara.autopaint.phone.utils.PrefUtils;

import okhttp3.OkHttpClient;

public class BaseFragment extends Fragment {

    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

    public String UserId = "";
    public String BaseUrl;


    public Context mContext;
    public String ModeUniqueId;
    public String SID;
    public String Mode = "Android";
    //通过非缩减类获取OKHttp对象
    public OkHttpClient client = CommonOkHttpClient.mOkHttpClient;

    //不保存任何状态
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getActivity is available here because onCreate runs after the fragment is attached to
        // its activity.
        mContext = this.getActivity();
        // These fields are valid only after onCreate; before then UserId is "" and the others are
        // null, except Mode. The defaults for missing keys are "0", IdeaApiService.originUrl, "-1"
        // and "errormodeuniqueid".
        UserId = PrefUtils.getString(mContext, "UserId", "0");
        BaseUrl = PrefUtils.getString(mContext, "baseUrl", IdeaApiService.originUrl);
        SID = PrefUtils.getString(mContext, "SID", "-1");
        ModeUniqueId = PrefUtils.getString(mContext, "ModeUniqueId", "errormodeuniqueid");
    }
}
