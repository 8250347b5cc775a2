/*
 * Lets the user change the password. On a tap, the three input fields are read, trimmed and
 * checked. The old and new passwords are then posted as a form, together with identity fields
 * inherited from BaseActivity. The OkHttp callback runs off the main thread, so it only closes the
 * loading dialog and sends message 1 (success) or 2 (failure) to mHandler. mHandler shows the
 * translated toast and, on success, closes the screen. ModifyPwd must only run after the checks
 * pass, because it reads originPwd and modifyPwd from the fields that the checks fill in.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.DialogLoadingUtils;
import com.sydara.autopaint.phone.utils.IdeaApiService;
import com.sydara.autopaint.phone.utils.NetConn;
import com.sydara.autopaint.phone.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 修改密码界面
 */

public class ModifyPwdActivity extends BaseActivity implements View.OnClickListener {

    private static String TAG = "ModifyPwdActivity";
    private EditText et_origin_pwd, et_modify_pwd, et_modify_pwd_again;
    private TextView tv_modify_pwd_click;
    /**
     * Trimmed copies of the inputs, written by the click listener just before ModifyPwd runs; the
     * request body takes originPwd and modifyPwd from here, not from the views.
     */
    private String originPwd, modifyPwd, modifyPwdAgain;

    /**
     * Created during activity construction on the main thread, so handleMessage runs there even
     * though the network callbacks send from an OkHttp worker thread. 1 means the server reported
     * success; 2 covers every failure path.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    ToastUtils.show(UICommUtility.getTranslateControlValue("SettingModifyPwdActivity", "Lbl_setting_modify_pwd_succ", "Modify password success"));
                    // Only the success path closes the screen; after a failure the user stays here
                    // and can try again.
                    finish();
                    break;
                case 2:
                    ToastUtils.show(UICommUtility.getTranslateControlValue("SettingModifyPwdActivity", "Lbl_setting_modify_pwd_fail", "Modify password fail"));
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        initView();
    }

    private void initView() {
        // FLAG_TRANSLUCENT_NAVIGATION exists from API 19 (KITKAT), so the flag is only added on
        // those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//导航栏半透明
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        et_origin_pwd = (EditText) findViewById(R.id.et_origin_pwd);
        et_modify_pwd = (EditText) findViewById(R.id.et_modify_pwd);
        et_modify_pwd_again = (EditText) findViewById(R.id.et_modify_pwd_again);
        tv_modify_pwd_click = (TextView) findViewById(R.id.tv_modify_pwd_click);

        et_origin_pwd.setHint(UICommUtility.getTranslateControlValue("SettingModifyPwdActivity", "Lbl_setting_old_pwd", "Old password"));
        et_modify_pwd.setHint(UICommUtility.getTranslateControlValue("SettingModifyPwdActivity", "Lbl_setting_new_pwd", "New password"));
        et_modify_pwd_again.setHint(UICommUtility.getTranslateControlValue("SettingModifyPwdActivity", "Lbl_setting_confirm_pwd", "Confirm password"));
        // The button label reuses a translation key from the SettingNetActivity table.
        tv_modify_pwd_click.setText(UICommUtility.getTranslateControlValue("SettingNetActivity", "Lbl_setting_net_soft_commit", "OK"));

        Toolbar toolbar = initToolbar();
        setSupportActionBar(toolbar);
        setTitleName(UICommUtility.getTranslateControlValue("SettingActivity", "Lbl_setting_modify_pwd", "Modify password"));
        setTitleBack(true, 0);

        tv_modify_pwd_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty, e.g. "   " becomes "" and
                // fails the check below; the trimmed value is what gets sent.
                originPwd = et_origin_pwd.getText().toString().trim();
                modifyPwd = et_modify_pwd.getText().toString().trim();
                modifyPwdAgain = et_modify_pwd_again.getText().toString().trim();

                // The checks run in field order and return at the first problem, so each tap shows
                // at most one toast.
                if ("".equals(originPwd)) {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("SettingModifyPwdActivity", "Lbl_setting_old_pwd_null", "Please enter the original password"));
                    return;
                }

                if ("".equals(modifyPwd)) {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("SettingModifyPwdActivity", "Lbl_setting_new_pwd_null", "Please enter a new password"));
                    return;
                }

                if ("".equals(modifyPwdAgain)) {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("SettingModifyPwdActivity", "Lbl_setting_confirm_pwd_null", "Please enter a confirmation password"));
                    return;
                }

                // Compared after trimming, so "abc" and "abc " count as the same new password.
                if (!modifyPwd.equals(modifyPwdAgain)) {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("SettingModifyPwdActivity", "Lbl_setting_pwd_not_same", "New password and confirmation password are different"));
                    return;
                }

                ModifyPwd();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void ModifyPwd() {
        // Without a connection, no dialog opens and no request is made; only the network toast
        // appears.
        if (NetConn.isNetwork(mContext)) {
            // This dialog is closed at the start of both callback methods, before any message is
            // posted.
            DialogLoadingUtils.createLoadingDialog(this,"");
            //修改密码的url
            RequestBody modifyUserRequest = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("SID", SID)
                    .add("UserPwd", originPwd)
                    .add("NewPwd", modifyPwd)
                    .build();
            // The endpoint is the inherited BaseUrl followed by the UpdatePwd path.
            Request modifyUserRequst = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.UpdatePwd)
                    .post(modifyUserRequest)
                    .build();

            // enqueue runs the call asynchronously, so ModifyPwd returns at once and the result
            // arrives only through the callbacks.
            Call call = client.newCall(modifyUserRequst);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Reached on I/O errors such as a lost connection; treated the same as a
                    // rejected change.
                    DialogLoadingUtils.closeDialog();
                    mHandler.sendEmptyMessage(2);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    DialogLoadingUtils.closeDialog();
                    // Only HTTP 200 has its body parsed; any other status, e.g. 500, goes straight
                    // to message 2.
                    if (response.code() == 200) {
                        // string() reads the whole body and closes it, so this branch needs no
                        // separate close.
                        String responseData = response.body().string();
                        try {
                            JSONObject jsonObject = new JSONObject(responseData);
                            // If IsSucess is missing or not a boolean, getBoolean throws into the
                            // catch, which posts the failure message. The dialog is already
                            // closed.
                            Boolean IsSucess = (Boolean) jsonObject.getBoolean("IsSucess");
                            if (IsSucess) {
                                mHandler.sendEmptyMessage(1);
                            } else {
                                mHandler.sendEmptyMessage(2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(2);
                        }
                    } else {
                        // Closes the unread body so the connection is released.
                        response.close();
                        mHandler.sendEmptyMessage(2);
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }
}
