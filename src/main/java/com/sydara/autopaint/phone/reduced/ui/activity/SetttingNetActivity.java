package com.sydara.autopaint.phone.reduced.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sydara.autopaint.config.NetworkSetting;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.IdeaApiService;
import com.sydara.autopaint.phone.utils.ToastUtils;

/**
 * 网络设置: the server address and port. They are kept in the network settings file that
 * SplashActivity applies at every start, and applied now through IdeaApiService.setNetConfig.
 */
public class SetttingNetActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_net_address, et_net_port;
    private TextView tv_net_commit;
    private NetworkSetting mNetworkSetting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_net);
        initView();
    }

    private void initView() {
        setSupportActionBar(initToolbar());
        setTitleName(UICommUtility.getTranslateControlValue("SettingActivity", "Lbl_setting_net", "Server address"));
        setTitleBack(true, 0);

        et_net_address = findViewById(R.id.et_net_address);
        et_net_port = findViewById(R.id.et_net_port);
        tv_net_commit = findViewById(R.id.tv_net_commit);
        ((TextView) findViewById(R.id.tv_fy_net_address)).setText(UICommUtility.getTranslateControlValue("SettingNetActivity", "Lbl_setting_net_address", "Server address"));
        ((TextView) findViewById(R.id.tv_fy_net_port)).setText(UICommUtility.getTranslateControlValue("SettingNetActivity", "Lbl_setting_net_port", "Port"));
        tv_net_commit.setText(UICommUtility.getTranslateControlValue("SettingNetActivity", "Lbl_setting_net_soft_commit", "OK"));

        mNetworkSetting = NetworkSetting.Instance(mContext);
        String address = mNetworkSetting.getServices_ProxyAddress();
        // As in SplashActivity's address dialog, an empty address starts with the scheme.
        et_net_address.setText(address == null || "".equals(address) ? "http://" : address);
        et_net_address.setSelection(et_net_address.getText().length());
        et_net_port.setText(mNetworkSetting.getServices_ProxyPort());
        tv_net_commit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_net_commit) {
            saveNetConfig();
        }
    }

    /**
     * The address keeps its scheme and loses a trailing "/", since setNetConfig appends
     * ":port/api/". An empty port leaves the port out of the URL.
     */
    private void saveNetConfig() {
        String address = et_net_address.getText().toString().trim();
        String port = et_net_port.getText().toString().trim();
        while (address.endsWith("/")) {
            address = address.substring(0, address.length() - 1);
        }
        if ("".equals(address) || "http:".equals(address) || "https:".equals(address)) {
            ToastUtils.show(UICommUtility.getTranslateControlValue("SettingNetActivity", "Lbl_setting_net_address_empty", "Please enter the server address"));
            return;
        }
        boolean isSave = false;
        try {
            // Leaving read-only reloads the file, so the two values are set on its current content.
            mNetworkSetting.setReadOnly(false);
            mNetworkSetting.setServices_ProxyAddress(address);
            mNetworkSetting.setServices_ProxyPort(port);
            isSave = mNetworkSetting.Save();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isSave) {
            IdeaApiService.setNetConfig(address, port, mNetworkSetting.getServices_WcfTimeOut() + "");
            // The home fragments read the address again on this broadcast; screens opened later
            // read it when they are created.
            sendBroadcast(new Intent("com.sydara.refresh.RECEIVER"));
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_success2", "Save successfully"));
            finish();
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_fail1", "Submit failed"));
        }
    }
}
