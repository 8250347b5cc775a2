/*
 * Hosts the shared-formula list. It sets up a translucent navigation bar and a translated toolbar
 * title with a back arrow, hides all three right-hand toolbar images, and places a
 * SharedFormulaFragment in the fl_fragment container.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sydara.autopaint.phone.fragment.SharedFormulaFragment;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;

/**
 * 师傅分享集合
 */
public class ShareFormulaActivity extends BaseActivity implements View.OnClickListener{
    private static String TAG = "ShareFormulaActivity";

    private String FormulaType = "8";//配方类别
    private String title = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_formula);
        initView();
    }

    /**
     * 初始化widget
     */
    private void initView() {
        // 透明导航栏
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // The intent extra replaces the default "8"; getStringExtra returns null when the extra is
        // absent. The value is not handed to the fragment, which is created without arguments.
        FormulaType = getIntent().getStringExtra("FormulaType");
        setSupportActionBar(initToolbar());
        title = UICommUtility.getTranslateControlValue("MainActivity", "Lbl_bottom05", "Share formula");
        setTitleName(title);
        setTitleBack(true, 0);
        findViewById(R.id.iv_right02).setVisibility(View.GONE);
        findViewById(R.id.iv_right01).setVisibility(View.GONE);
        findViewById(R.id.iv_right03).setVisibility(View.GONE);

        // replace swaps out anything already in fl_fragment, and commit schedules the change to
        // run asynchronously rather than immediately.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 把fragment加入到activity当中
        transaction.replace(R.id.fl_fragment, new SharedFormulaFragment());
        // docommit
        transaction.commit();
    }

}
