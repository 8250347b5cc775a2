package com.sydara.autopaint.phone.reduced.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;

/**
 * 用户协议和隐私声明: the user agreement that RegisterActivity links to; its title and text come from
 * the language file.
 */
public class AccordActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accord);
        setSupportActionBar(initToolbar());
        setTitleName(UICommUtility.getTranslateControlValue("RegisterActivity", "Lbl_register_protocol", "User Agreement and Privacy Statement"));
        setTitleBack(true, 0);
        TextView tv_accord_content = findViewById(R.id.tv_accord_content);
        tv_accord_content.setText(UICommUtility.getTranslateControlValue("RegisterActivity", "Lbl_register_protocol_content",
                "The user agreement and privacy statement are not in the language file."));
    }
}
