package com.sydara.autopaint.phone.reduced.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sydara.autopaint.phone.model.SaveFormulaInitBean;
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

public class EditCustomFormulaActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, ColorPickerDialog.OnColorPickedListener, CompoundButton.OnCheckedChangeListener{
    private String BrandId;
    private String ColorDesc;
    private String CurrRgb;
    private String ParentInnerColorCode;
    private String ProductId;
    private LinearLayout ll_save_content;
    private String title = "";
    List<String> AutoCopyData;
    List<String> StandardColorCopyData;
    List<String> ColorGroupCopyData;
    private TextView tv_tab_baseinfo;
    private TextView tv_tab_colorantinfo;
    private TextView tv_fy_choose;
    private View line_item_brand;
    private View line_item_product;
    private LinearLayout ll_content01;
    private LinearLayout ll_content02;
    /**
     * Sent unchanged as the FormulaType field of both init requests.
     */
    private String FormulaType = "4";
    private SaveFormulaInitBean saveFormulaInitBean;

    private Handler handler;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_formula);
        initView();
    }

    String BrandName = "";
    String SelectUnit= "";
    String PaintAmount= "";
    String ColorId= "";
    String ColorCode= "";
    String ProductName= "";
    private String SaveType = "0";
    private void initView() {
        // FLAG_TRANSLUCENT_NAVIGATION exists from API 19, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        ll_save_content = (LinearLayout) this.findViewById(R.id.ll_save_content);
        // The save panel starts hidden.
        ll_save_content.setVisibility(View.GONE);

        Intent intent = getIntent();
        //品牌名
        BrandName = intent.getStringExtra("BrandName");
        //品牌ID
        BrandId = intent.getStringExtra("BrandId");
        SelectUnit = intent.getStringExtra("SelectUnit");
        PaintAmount = intent.getStringExtra("PaintAmount");
        ProductId = intent.getStringExtra("ProductId");
        ProductName = intent.getStringExtra("ProductName");
        ColorId= intent.getStringExtra("ColorId");
        // getStringExtra returns null for a missing extra, which replaces the "" and "0" defaults
        // above. Every value read here goes into the edit request, and FormBody.Builder.add needs
        // a non-null value, so the caller must pass each one.
        SaveType = intent.getStringExtra("SaveType");
        ColorCode= intent.getStringExtra("ColorCode");

        //title文本
        title = intent.getStringExtra("title");
        ColorDesc = intent.getStringExtra("ColorDesc");
        CurrRgb = intent.getStringExtra("CurrRgb");
        ParentInnerColorCode = intent.getStringExtra("ParentInnerColorCode");

        tv_tab_baseinfo = (TextView) this.findViewById(R.id.tv_tab_baseinfo);
        tv_tab_colorantinfo = (TextView) this.findViewById(R.id.tv_tab_colorantinfo);
        tv_fy_choose = (TextView) this.findViewById(R.id.tv_fy_choose);
        tv_tab_baseinfo.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity","Lbl_formula_basic_info","Basic information"));
        tv_tab_colorantinfo.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity",
                "Lbl_formula_colorants_info","Colorant information"));
        // A toolbar setup failure is only logged, so the tabs and the data request below still
        // run.
        try {
            //设置标题栏
            setSupportActionBar(initToolbar());
            setTitleName(title);
            setTitleBack(true, 0);

            setTitleRightText(UICommUtility.getTranslateControlValue("PriceManager","Lbl_manager_dialog_rate_commit","Commit"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts on the basic info tab. Selected text is blue and unselected is grey; both tab
        // listeners must keep this same colour pair.
        tv_tab_baseinfo.setTextColor(Color.parseColor("#ff4a6af5"));
        tv_tab_colorantinfo.setTextColor(Color.parseColor("#ff666666"));
        line_item_brand = this.findViewById(R.id.line_item_brand);
        line_item_product = this.findViewById(R.id.line_item_product);
        ll_content01 = (LinearLayout) this.findViewById(R.id.ll_content01);
        ll_content02 = (LinearLayout) this.findViewById(R.id.ll_content02);
        // Shows the basic info panel and its indicator line, and hides the colorant panel and its
        // line.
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
        // Mirror of the basic info tab: shows the colorant panel and line, and hides the basic
        // ones.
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
        // Clears earlier picks only when a list already exists; null lists are left as they are.
        if (ColorGroupCopyData != null) {
            ColorGroupCopyData.clear();
        }
        if (AutoCopyData != null) {
            AutoCopyData.clear();
        }
        if (StandardColorCopyData != null) {
            StandardColorCopyData.clear();
        }

        // Decimal separator from preferences, "." when none is stored. It is read before the
        // request so it is set when the views are built.
        defDot =  PrefUtils.getString(mContext, "default_dot", ".");
        getCustomFormulaEditData();

    }
    String defDot;
    /**
     * 获取编辑配方的数据，成功后显示视图
     * */
    private void getCustomFormulaEditData() {
        //判断网络连接是否正常，如果不正常，提示用户检查网络
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(this, "");
            // The edit request sends the identity fields, FormulaType and every extra read in
            // initView.
            RequestBody body = new FormBody.Builder().add("UserId", UserId).add("Mode", Mode)
                    .add("SID", SID).add("ModeUniqueId", ModeUniqueId).add("FormulaType", FormulaType)
                    .add("BrandName", BrandName).add("BrandId", BrandId).add("SelectUnit", SelectUnit)
                    .add("PaintAmount", PaintAmount).add("ProductId", ProductId).add("ColorId", ColorId)
                    .add("ProductName", ProductName).add("SaveType", SaveType).add("ColorCode", ColorCode)
                    .build();

            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.customEditInit)
                    .post(body)
                    .build();

            // enqueue delivers both callbacks on an OkHttp worker thread, so every view change
            // below is moved to the UI thread through handler or runOnUiThread.
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Message 3 carries the exception text here, and the HTTP status code as an
                    // Integer on a non-200 reply.
                    handler.obtainMessage(3, e.toString()).sendToTarget();
                    DialogLoadingUtils.closeDialog();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    DialogLoadingUtils.closeDialog();
                    if (response.code() == 200) {
                        // string() reads and closes the body, so it can be called only once per
                        // response.
                        String result = response.body().string();
                        Gson gson = new Gson();
                        saveFormulaInitBean = gson.fromJson(result, SaveFormulaInitBean.class);
                        // initAddFormulaView runs only when both the bean and its data are
                        // present; a null from either shows the fetch-failed toast instead.
                        if (saveFormulaInitBean == null || saveFormulaInitBean.getData() == null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel",
                                            "Lbl_message_getdata_fail", "Data failed to get"));
                                    DialogLoadingUtils.closeDialog();
                                }
                            });
                        } else {
                            // Thread is only used here as a Runnable; runOnUiThread calls its
                            // run() on the UI thread and no new thread is started.
                            runOnUiThread(new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    initAddFormulaView();
                                }
                            }));
                        }
                    } else {
                        handler.obtainMessage(3, response.code()).sendToTarget();
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail",
                    "Network connection failed"));
        }
    }

    /**
     * Fills the field captions from the translation table. Each call passes a group, a key and an
     * English fallback, and appends ":".
     */
    private void initFyLanguage() {
        TextView tv_save_brand_fy = (TextView) this.findViewById(R.id.tv_save_brand_fy);
        TextView tv_save_product_fy = (TextView) this.findViewById(R.id.tv_save_product_fy);
        TextView tv_save_standard_color_fy = (TextView) this.findViewById(R.id.tv_save_standard_color_fy);
        TextView tv_save_maker_fy = (TextView) this.findViewById(R.id.tv_save_maker_fy);
        TextView tv_save_auto_fy = (TextView) this.findViewById(R.id.tv_save_auto_fy);
        TextView tv_save_year_fy = (TextView) this.findViewById(R.id.tv_save_year_fy);
        TextView tv_save_customer_fy = (TextView) this.findViewById(R.id.tv_save_customer_fy);
        TextView et_save_colordes_fy = (TextView) this.findViewById(R.id.et_save_colordes_fy);

        TextView tv_save_color_group_fy = (TextView) this.findViewById(R.id.tv_save_color_group_fy);
        TextView tv_save_color_type_fy = (TextView) this.findViewById(R.id.tv_save_color_type_fy);

        tv_save_brand_fy.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity",
                "Lbl_formula_brand", "Brand") + ":");
        tv_save_product_fy.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity",
                "Lbl_formula_product", "Product series") + ":");
        tv_save_maker_fy.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity",
                "Lbl_formula_maker", "Manufacturer") + ":");
        tv_save_auto_fy.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity",
                "Lbl_formula_auto", "Car model") + ":");
        et_save_colordes_fy.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity",
                "Lbl_formula_color_des","Description") + ":" );

        tv_save_standard_color_fy.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity",
                "Lbl_formula_colorcode","Color code") + ":" );


        tv_save_color_group_fy.setText(UICommUtility.getTranslateControlValue("CommonLabel",
                "Lbl_searchlist_colorgroup", "Color group") + ":");

        tv_save_color_type_fy.setText(UICommUtility.getTranslateControlValue("CommonLabel",
                "Lbl_searchlist_colortype","Color type")+ ":" );

        tv_save_year_fy.setText(UICommUtility.getTranslateControlValue("CommonLabel",
                "Lbl_searchlist_year", "Year") + ":");

        tv_save_customer_fy.setText(UICommUtility.getTranslateControlValue("CommonLabel",
                "Lbl_searchlist_customer", "Customer") + ":");
    }

    /**
     * 获取添加配方的初始化数据
     * */
    private void getAddCustomFormulaInit() {
        //判断网络连接是否正常，如果不正常，提示用户检查网络
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(this, "");
            // Unlike the edit request, this sends only the identity fields and FormulaType.
            RequestBody body = new FormBody.Builder().add("UserId", UserId).add("Mode", Mode)
                    .add("ModeUniqueId", ModeUniqueId).add("SID", SID).add("FormulaType", FormulaType)
                    .build();
            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.AddCustomFormulaInit)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A failed request closes the loading dialog and shows no message.
                    DialogLoadingUtils.closeDialog();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        Gson gson = new Gson();
                        saveFormulaInitBean = gson.fromJson(result, SaveFormulaInitBean.class);
                        // Only a null bean is checked here; a null getData() still reaches
                        // initAddFormulaView.
                        if (saveFormulaInitBean == null) {
                            DialogLoadingUtils.closeDialog();
                            return;
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                initAddFormulaView();
                            }
                        });
                    }
                    // Reached for non-200 replies and after posting the view setup, so the dialog
                    // is closed on every path except the early return, which closes it itself.
                    DialogLoadingUtils.closeDialog();
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail",
                    "Network connection failed"));
        }

    }

    /**
     * Formats the current time with "yyyy" in the default time zone and parses the result back to
     * an int.
     */
    public static int getCurrentYear() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        Date date = new Date();
        int year =Integer.parseInt(sdf.format(date));
        return year;

    }

}
