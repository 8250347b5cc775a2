package com.sydara.autopaint.phone.reduced.ui.activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sydara.autopaint.phone.model.AddNewCustomFormulaInitBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.DialogLoadingUtils;
import com.sydara.autopaint.phone.utils.IdeaApiService;
import com.sydara.autopaint.phone.utils.NetConn;
import com.sydara.autopaint.phone.utils.PrefUtils;
import com.sydara.autopaint.phone.utils.ToastUtils;
import com.sydara.autopaint.phone.widget.ColorPickerDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Screen for adding a custom formula. It opens on the basic-information tab, loads its initial
 * data from the server, and builds the rest of the form once that data arrives.
 */
public class AddCustomFormulaActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ColorPickerDialog.OnColorPickedListener, CompoundButton.OnCheckedChangeListener {

    private TextView tv_tab_baseinfo, tv_tab_colorantinfo, tv_fy_choose;
    /**
     * Sent as the FormulaType field of the init request.
     */
    private String FormulaType = "4";

    private LinearLayout ll_content01, ll_content02, ll_save_content;
    private View line_item_brand, line_item_product;
    private Handler handler;

    private AddNewCustomFormulaInitBean addFormulaInitBean;

    private String title = "";

    /**
     * Read from the "default_dot" preference in initView, falling back to "." when none is stored.
     */
    String defDot;


    List<String> AutoCopyData;//汽车车型 - 复制
    List<String> StandardColorCopyData;//标准色号
    List<String> ColorGroupCopyData;//色组 - 复制

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_formula);
        initView();
    }

    private void initView() {

        // FLAG_TRANSLUCENT_NAVIGATION only exists from API 19 (KitKat), so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        // Resizes the layout when the keyboard opens, so input fields stay visible instead of
        // being covered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ll_save_content = (LinearLayout) findViewById(R.id.ll_save_content);
        // Hidden at start; nothing shown here makes it visible again.
        ll_save_content.setVisibility(View.GONE);

        title = UICommUtility.getTranslateControlValue("SaveFormula", "Lbl_save_title_add", "Add custom formula");
        // A toolbar failure is only logged, so the tabs and the init request below are still set
        // up.
        try {
            setSupportActionBar(initToolbar());
            setTitleName(title);
            setTitleBack(true, 0);

            setTitleRightText(UICommUtility.getTranslateControlValue("PriceManager", "Lbl_manager_dialog_rate_commit", "Commit"));
        } catch (Exception e) {
            e.printStackTrace();
        }



        tv_tab_baseinfo = (TextView) findViewById(R.id.tv_tab_baseinfo);
        tv_tab_colorantinfo = (TextView) findViewById(R.id.tv_tab_colorantinfo);
        tv_fy_choose=(TextView) findViewById(R.id.tv_fy_choose);
        tv_tab_baseinfo.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_basic_info", "Basic information"));
        tv_tab_colorantinfo.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_colorants_info", "Colorant information"));
        // Starting state matches the basic-information tab being selected: blue for the active
        // tab, grey for the other.
        tv_tab_baseinfo.setTextColor(Color.parseColor("#ff4a6af5"));
        tv_tab_colorantinfo.setTextColor(Color.parseColor("#ff666666"));
        line_item_brand = findViewById(R.id.line_item_brand);
        line_item_product = findViewById(R.id.line_item_product);
        ll_content01 = (LinearLayout) findViewById(R.id.ll_content01);
        ll_content02 = (LinearLayout) findViewById(R.id.ll_content02);


        // The two tab listeners mirror each other. Each shows one content panel and its underline
        // view and greys the other tab, so exactly one panel is visible at a time.
        tv_tab_baseinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_content01.setVisibility(View.VISIBLE);
                ll_content02.setVisibility(View.GONE);
                line_item_brand.setVisibility(View.VISIBLE);
                line_item_product.setVisibility(View.GONE);

                tv_tab_baseinfo.setTextColor(Color.parseColor("#ff4a6af5"));
                tv_tab_colorantinfo.setTextColor(Color.parseColor("#ff666666"));
            }
        });
        tv_tab_colorantinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_content01.setVisibility(View.GONE);
                ll_content02.setVisibility(View.VISIBLE);
                line_item_brand.setVisibility(View.GONE);
                line_item_product.setVisibility(View.VISIBLE);

                tv_tab_baseinfo.setTextColor(Color.parseColor("#ff666666"));
                tv_tab_colorantinfo.setTextColor(Color.parseColor("#ff4a6af5"));
            }
        });

        // The copy lists are only cleared when they already exist; nothing here creates them.
        if (ColorGroupCopyData != null) {
            ColorGroupCopyData.clear();
        }

        if (AutoCopyData != null) {
            AutoCopyData.clear();

        }
        if (StandardColorCopyData != null) {
            StandardColorCopyData.clear();
        }
        defDot = PrefUtils.getString(mContext, "default_dot", ".");
        getAddCustomFormulaInit();
    }

    private void getAddCustomFormulaInit() {

        // Without a network the request is skipped, so only the toast appears and no loading
        // dialog is opened.
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(this, "");
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("SID", SID)
                    .add("FormulaType", FormulaType)
                    .build();
            final Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.AddCustomFormulaInit)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    DialogLoadingUtils.closeDialog();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Any status other than 200 skips parsing and just closes the dialog below.
                    if (response.code() == 200) {
                        // The body can be read only once, so it is kept in result for Gson.
                        String result = response.body().string();
                        Gson gson = new Gson();
                        addFormulaInitBean = gson.fromJson(result, AddNewCustomFormulaInitBean.class);

                        // Gson yields null for an empty body; the dialog is closed and the view is
                        // never built.
                        if (addFormulaInitBean == null) {
                            DialogLoadingUtils.closeDialog();
                            return;
                        }
                        // onResponse runs on an OkHttp worker thread, so view setup is posted
                        // through handler rather than run here.
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                initAddFormulaView();
                            }
                        });


                    }
                    // Can run before the posted initAddFormulaView, so the dialog may close before
                    // the form is filled in.
                    DialogLoadingUtils.closeDialog();
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }

    }

    /**
     * A new SimpleDateFormat is made on every call because instances are not thread-safe. The
     * result is the current year in the device's default time zone.
     */
    public static int getCurrentYear() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        Date date = new Date();
        return Integer.parseInt(sdf.format(date));
    }

    /**
     * Sets each field label to its translated text plus ":". The third argument is the text used
     * when no translation exists.
     */
    private void initFyLanguage() {
        TextView tv_save_brand_fy = (TextView) findViewById(R.id.tv_save_brand_fy);
        TextView tv_save_product_fy = (TextView) findViewById(R.id.tv_save_product_fy);
        TextView tv_save_standard_color_fy = (TextView) findViewById(R.id.tv_save_standard_color_fy);
        TextView tv_save_maker_fy = (TextView) findViewById(R.id.tv_save_maker_fy);
        TextView tv_save_auto_fy = (TextView) findViewById(R.id.tv_save_auto_fy);
        TextView tv_save_year_fy = (TextView) findViewById(R.id.tv_save_year_fy);
        TextView tv_save_customer_fy = (TextView) findViewById(R.id.tv_save_customer_fy);
        TextView et_save_colordes_fy = (TextView) findViewById(R.id.et_save_colordes_fy);
        TextView tv_save_color_group_fy = (TextView) findViewById(R.id.tv_save_color_group_fy);
        TextView tv_save_color_type_fy = (TextView) findViewById(R.id.tv_save_color_type_fy);
        tv_save_brand_fy.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_brand", "Brand") + ":");
        tv_save_product_fy.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_product", "Product series") + ":");
        tv_save_maker_fy.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_maker", "Manufacturer") + ":");
        tv_save_auto_fy.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_auto", "Car model") + ":");
        et_save_colordes_fy.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_color_des", "Description") + ":");
        tv_save_standard_color_fy.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_colorcode", "Color code") + ":");
        tv_save_color_group_fy.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_colorgroup", "Color group") + ":");
        tv_save_color_type_fy.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_colortype", "Color type") + ":");
        tv_save_year_fy.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_year", "Year") + ":");
        tv_save_customer_fy.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_customer", "Customer") + ":");
    }

}
