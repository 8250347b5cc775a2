/*
 * Lets the user fill in a claim for a paint formula and submit it to the server. At creation the
 * screen requests a brand list and a default product list. When that reply arrives, the first
 * brand and first product are selected and the brand and product pickers are switched on. Picking
 * a brand asks the server for that brand's products and rebuilds the product list. The colour
 * picker writes a six-digit hex RGB value. The check action validates four text fields and then
 * posts every value as a form. Network callbacks run on OkHttp threads and pass their results to
 * the main thread through the handler.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sydara.autopaint.phone.adapter.ShowTextListviewAdapter;
import com.sydara.autopaint.phone.model.ApplyFormulaInitBean;
import com.sydara.autopaint.phone.model.ProductByBrandBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.MyApplication;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.DialogLoadingUtils;
import com.sydara.autopaint.phone.utils.IdeaApiService;
import com.sydara.autopaint.phone.utils.NetConn;
import com.sydara.autopaint.phone.utils.ToastUtils;
import com.sydara.autopaint.phone.widget.BaseDialogNormal;
import com.sydara.autopaint.phone.widget.ColorPickerDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 提交认领配方 控制器
 */
public class ApplyFormulaActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ColorPickerDialog.OnColorPickedListener, CompoundButton.OnCheckedChangeListener {
    private static String TAG = "ApplyFormulaActivity";
    private FrameLayout fl_apply_brand_click;
    private TextView tv_apply_brand;//品牌
    /**
     * Brand name shown in the label and sent on submission. It stays empty unless the init reply
     * contains at least one brand.
     */
    private String brandName = "";
    private FrameLayout fl_apply_product_click;//产品
    /**
     * Product name sent on submission. It is set to the first product when a list loads, and reset
     * to empty when a picked brand has no products.
     */
    private String productName = "";
    private TextView tv_apply_product;//产品

    /**
     * Stays null until a brand is picked in the dialog. Once set, the product dialog takes product
     * ids from it instead of from the init bean.
     */
    private ProductByBrandBean productByBrandBean = null;
    //弹出框内容
    private String title = "";
    /**
     * Both dialogs are created on first show and reused after that; their list contents are
     * rebound on every show.
     */
    private Dialog productDialog;
    private Dialog brandDialog;
    //对话框布局
    private ShowTextListviewAdapter mTextListviewAdapter;//text list view 展示的ADAPTER
    private ListView mContentListView;
    private RelativeLayout mDialogContent;
    private FrameLayout fl_apply_rgb_click;
    private TextView tv_apply_rgb;

    /**
     * Assigned on an OkHttp thread just before message 1 is posted, so the main thread reads it
     * only after parsing has finished.
     */
    ApplyFormulaInitBean applyFormulaInitBean = null;//项目初始化实体对象
    /**
     * Filled in the same order as the init bean's brand list, so a dialog position also indexes
     * that list for the brand id.
     */
    private List<String> brandArray = new ArrayList<>();
    /**
     * Names in the same order as the bean they came from, so a picked position maps straight to
     * that bean's product id.
     */
    private List<String> productList = new ArrayList<>();
    /**
     * Index of the last brand picked in the dialog; 0 matches the brand shown by default.
     */
    private int currBrandPosition = 0;

    private TextView tv_fy_apply_brand;
    private TextView tv_fy_apply_product;
    private TextView tv_fy_apply_color_des;
    private TextView tv_fy_innercolor;
    private TextView tv_fy_apply_maker;
    private TextView tv_fy_auto;
    private TextView tv_fy_apply_rgb;
    private EditText et_apply_color_des;
    private EditText et_innercolor;
    private EditText et_apply_maker;
    private EditText et_auto;

    /**
     * BrandId is set only when the user picks a brand. ProductId is set when init data loads, when
     * a product is picked, and when a brand's products refresh, and becomes "0" if that brand has
     * no products.
     */
    private String BrandId, ProductId;
    private String FormulaType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_formula);
        // The init request starts inside initView, so the pickers stay inactive until its reply is
        // handled.
        initView();
    }

    private void initView() {
        // On API 19 and above the navigation bar is made translucent.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        initWidgets();
        // Returns at once; the request runs asynchronously and brand/product setup happens later
        // on message 1.
        getInitApplyData();
        setSupportActionBar(initToolbar());
        setTitleName(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_apply_formula", "Apply formula"));
        setTitleRightImgOne(R.drawable.icon_right_sure);
        setTitleBack(true, 0);

    }

    private void initWidgets() {
        fl_apply_brand_click = (FrameLayout) findViewById(R.id.fl_apply_brand_click);
        fl_apply_product_click = (FrameLayout) findViewById(R.id.fl_apply_product_click);
        fl_apply_rgb_click = (FrameLayout) findViewById(R.id.fl_apply_rgb_click);
        // These tap handlers are this activity. onClick has no case for the brand and product ids,
        // so those taps do nothing until init4QueryBrandProduct installs dedicated listeners.
        fl_apply_brand_click.setOnClickListener(this);
        fl_apply_product_click.setOnClickListener(this);
        fl_apply_rgb_click.setOnClickListener(this);
        tv_apply_brand = (TextView) findViewById(R.id.tv_apply_brand);
        tv_apply_product = (TextView) findViewById(R.id.tv_apply_product);
        tv_apply_rgb = (TextView) findViewById(R.id.tv_apply_rgb);
        tv_fy_apply_brand = (TextView) findViewById(R.id.tv_fy_apply_brand);
        tv_fy_apply_product = (TextView) findViewById(R.id.tv_fy_apply_product);
        tv_fy_apply_color_des = (TextView) findViewById(R.id.tv_fy_apply_color_des);
        tv_fy_innercolor = (TextView) findViewById(R.id.tv_fy_innercolor);
        tv_fy_apply_maker = (TextView) findViewById(R.id.tv_fy_apply_maker);
        tv_fy_auto = (TextView) findViewById(R.id.tv_fy_auto);
        tv_fy_apply_rgb = (TextView) findViewById(R.id.tv_fy_apply_rgb);
        tv_fy_apply_brand.setText(UICommUtility.getTranslateControlValue("DerivativeActivity", "Lbl_derivative_brand", "Brand"));
        tv_fy_apply_product.setText(UICommUtility.getTranslateControlValue("DerivativeActivity", "Lbl_derivative_product", "Product"));
        tv_fy_apply_color_des.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_des", "Color description"));
        tv_fy_innercolor.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_standart", "Color code"));
        tv_fy_apply_maker.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_maker", "Manufacturer"));
        tv_fy_auto.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_auto", "Car model"));

        et_apply_color_des = (EditText) findViewById(R.id.et_apply_color_des);//编辑框
        et_innercolor = (EditText) findViewById(R.id.et_innercolor);
        et_apply_maker = (EditText) findViewById(R.id.et_apply_maker);
        et_auto = (EditText) findViewById(R.id.et_auto);
    }

    /**
     * 获取品牌 获取产品
     */
    private void getInitApplyData() {
        // With no network, only a toast is shown, no request is sent, and the brand and product
        // pickers stay inactive for this screen.
        if (NetConn.isNetwork(mContext)) {
            // Each request in this class sends the same four session fields; here they are the
            // whole body.
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .build();
            //构建请求
            Request request = new Request.Builder()
                    //请求路由
                    .url(BaseUrl + IdeaApiService.applyFormula)
                    .post(body)
                    //装配
                    .build();
            //获取响应
            Call call = client.newCall(request);
            // The callbacks run on an OkHttp worker thread, so they only post messages and never
            // touch views.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.obtainMessage(3, e.toString()).sendToTarget();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Only HTTP 200 is treated as success; any other code goes to message 2.
                    if (response.code() == 200) {
                        String result = response.body().string();
                        Gson gson = new Gson();
                        try {
                            // Parsing happens here, off the main thread, so bad JSON is caught
                            // before the UI tries to read the bean.
                            applyFormulaInitBean = gson.fromJson(result, ApplyFormulaInitBean.class);
                        } catch (JsonSyntaxException e) {
                            // A parse failure reports through message 3 and returns early, so
                            // message 1 is never sent and the pickers stay inactive.
                            handler.obtainMessage(3, e.toString()).sendToTarget();
                            return;
                        }
                        handler.obtainMessage(1, result).sendToTarget();
                    } else {
                        // The body is never read on this path, so closing the response frees its
                        // connection.
                        response.close();
                        handler.obtainMessage(2, response.code()).sendToTarget();
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }

    /**
     * Created without a Looper, so it binds to the thread that builds the activity, which is the
     * main thread. All view updates from the network callbacks go through here. Message 1 means
     * init data has loaded, 7 means the product list was refreshed for a brand, and 8 means the
     * submission succeeded. Message 2 carries the HTTP status code and 3 carries the failure text;
     * both show the network-failure toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    init4QueryBrandProduct();
                    break;
                case 7:
                    // After a brand refresh, the label shows the new first product. If the brand
                    // has none, the label is cleared so no stale product from the old brand
                    // remains.
                    if (productList == null || productList.size() == 0) {
                        tv_apply_product.setText("");
                    } else {
                        tv_apply_product.setText(productList.get(0)); //设置产品集合
                    }
                    break;
                case 8:
                    // Sent for any HTTP 200 reply to the submission. The body is not inspected,
                    // and the screen closes.
                    ToastUtils.show("提交成功");
                    finish();
                    break;
                case 2:
                case 3:
                    // Both failure kinds show the same localized toast; the status code or
                    // exception text carried in obj is not shown.
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
                    break;
            }
        }
    };

    /**
     * 初始化品牌产品
     */
    protected void init4QueryBrandProduct() {
        //品牌数组
        if (applyFormulaInitBean != null) {
            // Brand names are appended without clearing first, so brandArray holds exactly one
            // copy only if message 1 is handled once.
            for (int i = 0; i < applyFormulaInitBean.getBrandList().size(); i++) {
                brandArray.add(applyFormulaInitBean.getBrandList().get(i).getBrandName());
            }
        }
        // With no brand to pick, the brand and product pickers stay inactive.
        if (brandArray.isEmpty()) {
            return;
        }
        //设置品牌，默认显示第一个品牌
        brandName = applyFormulaInitBean.getBrandList().get(0).getBrandName();
        tv_apply_brand.setText(brandName);
        //产品两种初始化
        if (productByBrandBean != null &&
                productByBrandBean.getData() != null &&
                productByBrandBean.getData().size() > 0) {
            for (int i = 0; i < productByBrandBean.getData().size(); i++) {
                productList.add(productByBrandBean.getData().get(i).getProductName());//添加到一个集合，产品名称
            }
            ProductId = productByBrandBean.getData().get(0).getProductId() + "";//产品id
            productName = productByBrandBean.getData().get(0).getProductName();
            tv_apply_product.setText(productName);
        } else {
            for (int i = 0; i < applyFormulaInitBean.getProductList().size(); i++) {
                productList.add(applyFormulaInitBean.getProductList().get(i).getProductName());//添加到一个集合，产品名称
            }
            // The first product in the list becomes the default selection, both its id and its
            // name.
            ProductId = applyFormulaInitBean.getProductList().get(0).getProductId() + "";//产品id
            productName = applyFormulaInitBean.getProductList().get(0).getProductName();
            tv_apply_product.setText(productName);
        }
        //设置监听事件
        fl_apply_brand_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBrandDialog();//品牌
            }
        });
        fl_apply_product_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProductDialog();
            }
        });
    }

    /**
     * 品牌自定义控件 列表 item 列表的样式
     */
    public void showBrandDialog() {
        // The dialog is built once and reused. Its list and its click handler are rebound below on
        // every show.
        if (brandDialog == null) {
            /**创建dialog窗口 -自定义*/
            brandDialog = new BaseDialogNormal(this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
        }
        //获取list列表（自定义）
        mContentListView = (ListView) brandDialog.findViewById(R.id.lv_text_list);//品牌二级列表
        mDialogContent = (RelativeLayout) brandDialog.findViewById(R.id.dialog_list_view);//存放品牌二级列表的布局
        // A new adapter on each show means the dialog always shows the current brandArray.
        mTextListviewAdapter = new ShowTextListviewAdapter(this, brandArray);//值
        mContentListView.setAdapter(mTextListviewAdapter);
        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                brandName = brandArray.get(position);
                tv_apply_brand.setText(brandArray.get(position));//设置品牌名
                // Position indexes the init bean's brand list too, because brandArray was filled
                // from it in the same order.
                BrandId = applyFormulaInitBean.getBrandList().get(position).getBrandId() + "";//获取品牌id
                // The product refresh is asynchronous. Until message 7 arrives, the product label
                // and productName still hold the previous brand's values.
                getProductByBrand(BrandId);//获取对应品牌下面的产品
                currBrandPosition = position;//记录当前选择的品牌位置
                brandDialog.dismiss();
            }
        });
        ViewGroup.LayoutParams mLayout_params = mDialogContent.getLayoutParams();
        // The list area is sized from the screen: for a 1080x1920 screen it becomes 864 wide and
        // 768 high.
        mLayout_params.width = (int) (MyApplication.sScreenWidth * 0.8);
        mLayout_params.height = (int) (MyApplication.sScreenHeight * 0.4);
        mDialogContent.setLayoutParams(mLayout_params); // 设置整个界面的大小
        brandDialog.setCanceledOnTouchOutside(true);
        brandDialog.show();       // show dialog after setting layout
    }

    /**
     * 产品自定义控件 列表 item 列表的样式
     */
    public void showProductDialog() {
        if (productDialog == null) {
            /**创建dialog窗口 -自定义*/
            productDialog = new BaseDialogNormal(this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
        }
        //获取list列表（自定义）
        mContentListView = (ListView) productDialog.findViewById(R.id.lv_text_list);//产品二级列表
        mDialogContent = (RelativeLayout) productDialog.findViewById(R.id.dialog_list_view);//存放产品二级列表的布局
        // Rebuilt from productList on each show, so after a brand refresh the dialog lists that
        // brand's products.
        mTextListviewAdapter = new ShowTextListviewAdapter(this, productList);//值
        mContentListView.setAdapter(mTextListviewAdapter);
        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                productName = productList.get(position);
                tv_apply_product.setText(productList.get(position));//设置产品名
                // The id comes from whichever bean productList was last built from. Before any
                // brand pick that is the init bean; after one it is the refreshed bean.
                if (productByBrandBean == null) {
                    ProductId = applyFormulaInitBean.getProductList().get(position).getProductId() + "";//获取产品id
                } else {
                    ProductId = productByBrandBean.getData().get(position).getProductId() + "";//获取产品id
                }
                productDialog.dismiss();
            }
        });
        ViewGroup.LayoutParams mLayout_params = mDialogContent.getLayoutParams();
        mLayout_params.width = (int) (MyApplication.sScreenWidth * 0.8);
        mLayout_params.height = (int) (MyApplication.sScreenHeight * 0.4);
        mDialogContent.setLayoutParams(mLayout_params); // 设置整个界面的大小
        productDialog.setCanceledOnTouchOutside(true);
        productDialog.show();       // show dialog after setting layout
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Scratch copies of the inputs: commitApplyFormula fills them just before commitData reads
     * them.
     */
    private String colorTextValue = "";
    private String colorDes = "";
    private String ColorCode = "";
    private String maker = "";
    private String auto = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_apply_rgb_click://颜色选择
                // The label holds six hex digits without "#", as written by onColorPicked.
                colorTextValue = tv_apply_rgb.getText().toString().trim();
                if ("".equals(colorTextValue)) {
                    // An empty label opens the picker at black: "000000" becomes "#000000".
                    colorTextValue = "000000";
                }
                // Color.parseColor needs "#" followed by six or eight hex digits. After any pick,
                // the label always holds six, because int2Hex zero-pads.
                new ColorPickerDialog.Builder(this, Color.parseColor("#" + colorTextValue))
                        .setHexValueEnabled(true)
                        .setOnColorPickedListener(this)
                        .build()
                        .show();
                break;
            // This is the only path to submission; it validates before any request is made.
            case R.id.iv_right01:
                /* ******************右上角提交申请事件******************* */
                commitApplyFormula();
                break;
            default:
                break;
        }
    }

    /**
     * 提交认领
     */
    private void commitApplyFormula() {
        // Values are trimmed, so input that is only spaces counts as empty below.
        colorDes = et_apply_color_des.getText().toString().trim();
        ColorCode = et_innercolor.getText().toString().trim();
        maker = et_apply_maker.getText().toString().trim();
        auto = et_auto.getText().toString().trim();
        //提交申请
        if ("".equals(colorDes)) {
            ToastUtils.show("颜色描述为空");
            return;
        } else if ("".equals(ColorCode)) {
            ToastUtils.show("色号为空");
            return;
        } else if ("".equals(maker)) {
            ToastUtils.show("制造商为空");
            return;
        } else if ("".equals(auto)) {
            ToastUtils.show("车型为空");
            return;
        } else {
            commitData();
        }
    }

    private void commitData() {
        if (NetConn.isNetwork(mContext)) {
            // The loading dialog opens before the request and closes in every callback branch,
            // success or failure.
            DialogLoadingUtils.createLoadingDialog(this, "");
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("ShopId", "1")
                    .add("Year", "")
                    .add("ColorName", colorDes)
                    .add("BrandName", brandName)
                    .add("ProductName", productName)
                    .add("Manufacturer", maker)
                    .add("AutoName", auto)
                    .add("StandardColorCode", ColorCode)
                    .add("RGB", tv_apply_rgb.getText().toString().trim() + "")
                    .build();
            //构建请求
            Request request = new Request.Builder()
                    //请求路由
                    .url(BaseUrl + IdeaApiService.commitFormulaApply)
                    .post(body)
                    //装配
                    .build();
            //获取响应
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Failure posts message 3, which only shows a toast; the screen stays open so
                    // the user can try again.
                    handler.obtainMessage(3, e.toString()).sendToTarget();
                    DialogLoadingUtils.closeDialog();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Any 200 reply counts as success and triggers message 8, which closes the
                    // screen; the body text rides along but is not used.
                    if (response.code() == 200) {
                        String result = response.body().string();
                        handler.obtainMessage(8, result).sendToTarget();
                    } else {
                        response.close();
                        // A non-200 reply only closes the response and shows the failure toast;
                        // the loading dialog closes below in both branches.
                        handler.obtainMessage(2, response.code()).sendToTarget();
                    }
                    DialogLoadingUtils.closeDialog();
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }

    /**
     * 根据品牌获取产品
     *
     * @param brandid
     */
    protected void getProductByBrand(String brandid) {
        // Without a network only a toast appears, and brand label, productList and ProductId keep
        // their previous values.
        if (NetConn.isNetwork(mContext)) {
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("BrandId", brandid)
                    .build();
            //构建请求
            Request request = new Request.Builder()
                    //请求路由
                    .url(BaseUrl + IdeaApiService.oemGetProduct)
                    .post(body)
                    //装配
                    .build();
            //获取响应
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // On failure the brand label already shows the new brand, but productList,
                    // productName and ProductId still belong to the previous one.
                    handler.obtainMessage(3, e.toString()).sendToTarget();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200) {
                        final String result = response.body().string();
                        // The list and the selection are read by the dialogs on the main thread, so
                        // they are rebuilt there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Gson gson = new Gson();
                                // Parsing here, unlike the init request, is not wrapped in a
                                // JsonSyntaxException catch.
                                productByBrandBean = gson.fromJson(result, ProductByBrandBean.class);
                                // A null bean, null data or empty data all lead to the same state:
                                // ProductId "0", empty name, empty list, and message 7 blanks the
                                // label.
                                if (productByBrandBean == null || productByBrandBean.getData() == null || productByBrandBean.getData().size() == 0) {
                                    ProductId = "0";
                                    productName = "";
                                    productList.clear();
                                    handler.obtainMessage(7, result).sendToTarget();
                                } else {
                                    // The list is cleared before refilling, so products from the
                                    // previously picked brand never mix in.
                                    productList.clear();
                                    for (int i = 0; i < productByBrandBean.getData().size(); i++) {
                                        productList.add(productByBrandBean.getData().get(i).getProductName());//添加到一个集合，产品名称
                                    }
                                    // The first product of the new brand becomes the selection,
                                    // matching what message 7 puts in the label.
                                    ProductId = productByBrandBean.getData().get(0).getProductId() + "";//产品id
                                    productName = productByBrandBean.getData().get(0).getProductName();
                                    handler.obtainMessage(7, result).sendToTarget();
                                }
                            }
                        });
                    } else {
                        response.close();
                        // A non-200 reply leaves productByBrandBean and productList as they were,
                        // so the product dialog still lists the previous brand's products.
                        handler.obtainMessage(2, response.code()).sendToTarget();
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }


    @Override
    public void onColorPicked(int pickedColor) {
        // For pickedColor 0x803366CC, int2Hex gives "#3366CC". The label gets "3366CC", and the
        // background is parsed from "#3366CC", so it is fully opaque.
        tv_apply_rgb.setText(int2Hex(pickedColor).substring(1));
        fl_apply_rgb_click.setBackgroundColor(Color.parseColor(int2Hex(pickedColor)));
    }

    public static String int2Hex(int argb) {
        // Masking with 0xFFFFFF drops the alpha byte, and %06X zero-pads, so 0xFF0000FF becomes
        // "#0000FF": always "#" plus six uppercase digits.
        return String.format("#%06X", 0xFFFFFF & argb);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }
}
