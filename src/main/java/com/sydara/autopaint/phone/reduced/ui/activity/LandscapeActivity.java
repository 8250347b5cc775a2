package com.sydara.autopaint.phone.reduced.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.sydara.autopaint.model.LabelAttributes;
import com.sydara.autopaint.phone.print.LabelFunctionType;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.utils.ExceptionAnalysis;
import com.sydara.autopaint.phone.widget.PrintPreviewDialog;

/**
 * 横屏页面
 */
public class LandscapeActivity extends BaseActivity implements View.OnClickListener {

    private static String TAG = LandscapeActivity.class.getSimpleName();

    PrintPreviewDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the window flag and before the print preview opens.
        setContentView(R.layout.activity_blank_translate);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void initView() {
        // The print preview opens as soon as the activity is created.
        printFormulaLabel();
    }

    /**
     * 打印配方标签
     */
    public void printFormulaLabel() {
        // The label data arrives as JSON in the "print_data_json" extra. Gson returns null here
        // when the extra is absent.
        String PrintStringJson = getIntent().getStringExtra("print_data_json");
        Gson gson = new Gson();
        LabelAttributes formulaLabelAttributes = gson.fromJson(PrintStringJson, LabelAttributes.class);
        if (dialog != null) {
            dialog = null;
        }
        try {
            // Both the main activity context and this activity are passed in. Any exception from
            // building or showing the dialog is reported instead of crashing the activity.
            dialog = new PrintPreviewDialog(MainActivity.mMainContext, LandscapeActivity.this,
                    LabelFunctionType.FormulaDetail,
                    formulaLabelAttributes, "2", "L", 0);
            dialog.show();
        } catch (Exception ex) {
            ExceptionAnalysis.ShowException(ex, LandscapeActivity.this, "printFormulaLabel()");
            return;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }
}
