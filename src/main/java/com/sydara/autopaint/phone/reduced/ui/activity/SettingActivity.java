package com.sydara.autopaint.phone.reduced.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.DialogLoadingUtils;
import com.sydara.autopaint.phone.utils.IdeaApiService;
import com.sydara.autopaint.phone.utils.NetConn;
import com.sydara.autopaint.phone.utils.PrefUtils;
import com.sydara.autopaint.phone.utils.ToastUtils;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 系统设置: one row per settings screen, and the device unbind when device binding is on.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_setting_modify_psw, tv_setting_change_user, tv_setting_shop, tv_setting_standard,
            tv_setting_brandproduct, tv_setting_net, tv_setting_unbind;

    /**
     * Created on the main thread; the unbind callback posts 1 for success and 2 for failure.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            DialogLoadingUtils.closeDialog();
            switch (msg.what) {
                case 1:
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_success1", "Submit finished"));
                    break;
                case 2:
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_fail1", "Submit failed"));
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
    }

    private void initView() {
        setSupportActionBar(initToolbar());
        setTitleName(UICommUtility.getTranslateControlValue("SettingActivity", "Lbl_setting_system", "System setting"));
        setTitleBack(true, 0);

        tv_setting_modify_psw = findViewById(R.id.tv_setting_modify_psw);
        tv_setting_change_user = findViewById(R.id.tv_setting_change_user);
        tv_setting_shop = findViewById(R.id.tv_setting_shop);
        tv_setting_standard = findViewById(R.id.tv_setting_standard);
        tv_setting_brandproduct = findViewById(R.id.tv_setting_brandproduct);
        tv_setting_net = findViewById(R.id.tv_setting_net);
        tv_setting_unbind = findViewById(R.id.tv_setting_unbind);

        tv_setting_modify_psw.setText(UICommUtility.getTranslateControlValue("SettingActivity", "Lbl_setting_modify_pwd", "Modify password"));
        tv_setting_change_user.setText(UICommUtility.getTranslateControlValue("SettingActivity", "Lbl_setting_change_user", "Change user"));
        tv_setting_shop.setText(UICommUtility.getTranslateControlValue("SettingActivity", "Lbl_setting_shop", "Shop config"));
        tv_setting_standard.setText(UICommUtility.getTranslateControlValue("SettingStandardActivity", "Lbl_setting_standard_title", "Regular config"));
        tv_setting_brandproduct.setText(UICommUtility.getTranslateControlValue("SettingActivity", "Lbl_setting_brandproduct", "Brand and product"));
        tv_setting_net.setText(UICommUtility.getTranslateControlValue("SettingActivity", "Lbl_setting_net", "Server address"));
        tv_setting_unbind.setText(UICommUtility.getTranslateControlValue("SettingActivity", "Lbl_setting_unbind", "Unbind device"));

        // Login binds the device only when IsEnableBind is on, so only then is there a binding to undo.
        if (PrefUtils.getBoolean(mContext, "IsEnableBind", false)) {
            tv_setting_unbind.setVisibility(View.VISIBLE);
        }

        tv_setting_modify_psw.setOnClickListener(this);
        tv_setting_change_user.setOnClickListener(this);
        tv_setting_shop.setOnClickListener(this);
        tv_setting_standard.setOnClickListener(this);
        tv_setting_brandproduct.setOnClickListener(this);
        tv_setting_net.setOnClickListener(this);
        tv_setting_unbind.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A UserId of null, "0" or "" is a guest: password, shop and unbind open the login screen.
        boolean isGuest = UserId == null || "0".equals(UserId) || "".equals(UserId);
        switch (v.getId()) {
            case R.id.tv_setting_modify_psw:
                startActivity(new Intent(this, isGuest ? LoginActivity.class : ModifyPwdActivity.class));
                break;
            case R.id.tv_setting_change_user:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.tv_setting_shop:
                startActivity(new Intent(this, isGuest ? LoginActivity.class : SetttingShopActivity.class));
                break;
            case R.id.tv_setting_standard:
                startActivity(new Intent(this, SetttingStandardActivity.class));
                break;
            case R.id.tv_setting_brandproduct:
                startActivity(new Intent(this, SettingStepOneActivity.class));
                break;
            case R.id.tv_setting_net:
                startActivity(new Intent(this, SetttingNetActivity.class));
                break;
            case R.id.tv_setting_unbind:
                if (isGuest) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    unbindDevice();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Releases this device's binding. The session fields say which: login binds the device by its
     * ModeUniqueId.
     */
    private void unbindDevice() {
        if (!NetConn.isNetwork(mContext)) {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
            return;
        }
        DialogLoadingUtils.createLoadingDialog(this, "");
        RequestBody body = new FormBody.Builder()
                .add("UserId", UserId)
                .add("Mode", Mode)
                .add("ModeUniqueId", ModeUniqueId)
                .add("SID", SID)
                .build();
        Request request = new Request.Builder().url(BaseUrl + IdeaApiService.CUserUnbind).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                boolean isSuccess = false;
                if (response.code() == 200) {
                    try {
                        isSuccess = new JSONObject(response.body().string()).getBoolean("IsSucess");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    response.close();
                }
                mHandler.sendEmptyMessage(isSuccess ? 1 : 2);
            }
        });
    }
}
