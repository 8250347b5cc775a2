/*
 * Hosts the custom-formula query. It sets a translated title and a back arrow, leaves only the
 * third right-hand toolbar icon visible, and places a new CustomFormulaFragment into the
 * fl_fragment container.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sydara.autopaint.phone.fragment.CustomFormulaFragment;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;

/*
自定义配方查询
 */
public class QueryCustomFormulaActivity extends BaseActivity implements View.OnClickListener {

    private static String TAG = "QueryCustomFormulaActivity";
    private String FormulaType = "4";
    private String title = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_customformula);
        initView();
    }

    private void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//导航栏半透明
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // getStringExtra returns null when the launching Intent has no FormulaType extra, and that
        // null replaces the default "4".
        FormulaType = getIntent().getStringExtra("FormulaType");

        Toolbar toolbar = initToolbar();
        setSupportActionBar(toolbar);
        title = UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_custom_search",
                "Custom formula");
        setTitleName(title);
        setTitleBack(true, 0);

        // Of the three right-hand icons, only iv_right03 stays visible on this screen.
        findViewById(R.id.iv_right02).setVisibility(View.GONE);
        findViewById(R.id.iv_right01).setVisibility(View.GONE);
        findViewById(R.id.iv_right03).setVisibility(View.VISIBLE);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // replace, unlike add, removes whatever fragment is already in fl_fragment before showing
        // the new one.
        fragmentTransaction.replace(R.id.fl_fragment,new CustomFormulaFragment());
        fragmentTransaction.commit();
    }
}
