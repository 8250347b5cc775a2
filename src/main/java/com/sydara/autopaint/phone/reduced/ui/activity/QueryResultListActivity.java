/*
 * Shows a paged list of color query results and lets the user narrow it by brand, product and
 * source, then opens a formula detail screen for a tapped row. A FormulaType of "6" starts from a
 * QR string: the code posts it to the server and fills the brand and product pickers from the
 * reply. Any other FormulaType starts from JSON passed in the intent, including the first result
 * page. OkHttp callbacks parse replies with Gson into shared fields and post numbered messages to
 * the main-thread handler, which updates views and launches activities. PageIndex, TotalPage and
 * isLoadMore carry the paging state between onLoadMore, handler case 4 and resetLoadMore.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sydara.autopaint.phone.adapter.QueryResultFinalAdapter;
import com.sydara.autopaint.phone.adapter.ShowTextListviewAdapter;
import com.sydara.autopaint.phone.model.FinalResultListBean;
import com.sydara.autopaint.phone.model.FormulaDetialBean;
import com.sydara.autopaint.phone.model.ProductByBrandBean;
import com.sydara.autopaint.phone.model.QrCodeResultBean;
import com.sydara.autopaint.phone.model.QueryInitBean;
import com.sydara.autopaint.phone.model.SourceByProductBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.MyApplication;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.CameraUtils;
import com.sydara.autopaint.phone.utils.DialogLoadingUtils;
import com.sydara.autopaint.phone.utils.IdeaApiService;
import com.sydara.autopaint.phone.utils.NetConn;
import com.sydara.autopaint.phone.utils.PrefUtils;
import com.sydara.autopaint.phone.utils.ScreenUtils;
import com.sydara.autopaint.phone.utils.ToastUtils;
import com.sydara.autopaint.phone.widget.BaseDialogNormal;
import com.sydara.autopaint.phone.widget.XListView;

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
 * Acts as its own pull-to-refresh listener for the result list, so XListView calls onRefresh and
 * onLoadMore here. The click and item-click interfaces are implemented too, but most clickable
 * views get their own anonymous listeners in initView and init4QueryBrandProduct.
 */
public class QueryResultListActivity extends BaseActivity implements OnClickListener, OnItemClickListener, XListView.IXListViewListener {

    /**
     * Used only as the log tag when the source-by-product reply is logged.
     */
    private static String TAG = "QueryResultListActivity";

    private TextView tv_query_result_brand;//品牌
    private TextView tv_query_result_product;//赋值
    private TextView tv_query_result_source;//个案
    private TextView tv_query_qrcode_result_product;
    private RelativeLayout rl_query_result_brand;
    private ListView lv_brand_list;
    private ListView lv_product_list;
    private LinearLayout ll_top_qrcode_query;
    private RelativeLayout rl_top_query;
    private RelativeLayout rl_query_qrcode_result_product;
    private LinearLayout ll_brand_content;
    private LinearLayout ll_product_content;
    private View line_item_brand;
    private View line_item_product;
    private XListView listview_result;

    private TextView tv_empty;
    private TextView tv_brand_all_title;
    private TextView tv_product_all_title;
    private QueryResultFinalAdapter queryResultFinalAdapter;

    private MsgReceiver msgReceiver;
    //当前调色结果框架
    private String title = "";
    /**
     * Holds a numeric string, or "0" when no brand applies. It comes from the intent or the QR
     * reply and is sent with every list and detail request. onBackPressed returns it to the
     * caller. In init4QueryBrandProduct it goes through Integer.parseInt, so it must be numeric
     * whenever a brand list is present.
     */
    private String BrandId;
    /**
     * "0" stands for no product: init4QueryBrandProduct hides the product label when it sees "0",
     * and onBackPressed sends "0" instead of null.
     */
    private String ProductId;
    /**
     * Sent as SourceId in the paged query; getListDataByChangeBrandProduct turns null or "" into
     * "0" first.
     */
    private String SourceId;
    private String brandName = "";
    private String productName = "";
    private String sourceName = "";
    /**
     * Filled from the tapped result row just before getFormulaDetial runs. Handler case 5 then
     * copies them into the extras of the detail activity, so they must be set before message 5 is
     * handled.
     */
    String Auto, AutoFac, AutoFacId, Code, ColorId, ColorCode, FormulaSource, ColorType;
    /**
     * Forwarded unchanged in both list queries; initView replaces a missing or empty extra with
     * "0".
     */
    private String GlobalSearch;
    /**
     * The no-argument Handler binds to the looper of the thread that creates it, which is the main
     * thread here. That lets the network callbacks, which run on OkHttp threads, hand results back
     * for view work. Message codes: 1 QR reply parsed, 2 QR request not 200, 3 any request failed,
     * 4 a result page arrived, 5 formula detail arrived, 7 product list rebuilt, 8 product list
     * empty.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://二维码识别成功
                    initBrandProduct();
                    break;
                // The QR request answered with a non-200 status: the empty placeholder replaces
                // the result list, and the brand/product bar stays visible.
                case 2:

                    tv_empty.setVisibility(View.VISIBLE);
                    listview_result.setVisibility(View.GONE);
                    rl_top_query.setVisibility(View.GONE);
                    ll_top_qrcode_query.setVisibility(View.VISIBLE);
                    break;
                // msg.obj carries the status code or exception text, but only the generic "data
                // failed" toast is shown.
                case 3:
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get"));
                    break;
                case 4://用二维码识别的结果进行数据列表查询
                    // finalResultListBean was written by the background callback just before this
                    // message was sent, so it holds the page that was just received.
                    if (finalResultListBean != null && finalResultListBean.getData() != null && finalResultListBean.getData().size() != 0) {
                        tv_empty.setVisibility(View.GONE);
                        listview_result.setVisibility(View.VISIBLE);
                        rl_top_query.setVisibility(View.GONE);
                        //根据返回品牌列表ID，控制探索模式品牌下拉框显隐
                        if ("0".equals(BrandId)) {
                            ll_top_qrcode_query.setVisibility(View.GONE);
                        } else {
                            ll_top_qrcode_query.setVisibility(View.VISIBLE);
                        }
                        // A pending load-more appends the new page to the adapter and to the
                        // running total. Any other reply replaces both, so a refresh or a new
                        // brand or product always starts from page 1.
                        if (isLoadMore) {
                            isLoadMore = false;
                            queryResultFinalAdapter.addList(finalResultListBean.getData());
                            queryResultFinalAdapter.notifyDataSetChanged();
                            // The running total must grow together with the adapter, because row
                            // clicks look up finalTotalResultListBean by the row's position.
                            finalTotalResultListBean.getData().addAll(finalResultListBean.getData());
                            //根据返回的count动态计算总页数
                            TotalPage = finalResultListBean.getTotalCount() % PageSize == 0 ? finalResultListBean.getTotalCount() / PageSize : finalResultListBean.getTotalCount() / PageSize + 1;
                            // Pull-to-load stays on only when more than one page exists.
                            // onLoadMore still compares PageIndex against TotalPage before
                            // fetching.
                            if (TotalPage > 1) {
                                listview_result.setPullLoadEnable(true);
                            } else {
                                listview_result.setPullLoadEnable(false);
                            }
                        } else {
                            // finalTotalResultListBean must be non-null here. It is set from the
                            // intent JSON in list mode, or from the first QR list reply.
                            finalTotalResultListBean.getData().clear();
                            finalTotalResultListBean.getData().addAll(finalResultListBean.getData());
                            queryResultFinalAdapter.clearList();
                            queryResultFinalAdapter.setList(finalResultListBean.getData());
                            //根据返回的count动态计算总页数
                            TotalPage = finalResultListBean.getTotalCount() % PageSize == 0 ? finalResultListBean.getTotalCount() / PageSize : finalResultListBean.getTotalCount() / PageSize + 1;
                            if (TotalPage > 1) {
                                listview_result.setPullLoadEnable(true);
                            } else {
                                listview_result.setPullLoadEnable(false);
                            }
                        }
                    } else {
                        // An empty or unparsable page shows the placeholder. resetLoadMore undoes
                        // the page increment if a load-more asked for it; for example, PageIndex 3
                        // returns to 2, so the next pull asks for page 3 again.
                        tv_empty.setVisibility(View.VISIBLE);
                        listview_result.setVisibility(View.GONE);
                        rl_top_query.setVisibility(View.GONE);
                        ll_top_qrcode_query.setVisibility(View.VISIBLE);
                        resetLoadMore();
                    }
                    break;
                // This case reads formulaDetialBean and initDetialPageJson, which getFormulaDetial
                // stored before sending the message; it ignores msg.obj. The target is chosen by
                // FormulaType "4" first, then by whether the detail has derivate colors.
                case 5://调色详情
                    if ("4".equals(FormulaType)) {
                        Intent detialIntent = new Intent(QueryResultListActivity.this, ColorFormulaActivity.class);
                        //无论开关如何都传递IsShare
                        PrefUtils.getBoolean(mContext, "IsOpenShareFormula", false);
                        // Concatenating with "" turns the value into a string, and a null value
                        // becomes the text "null".
                        String IsShare = "" + formulaDetialBean.getData().getDetailInfo().getIsShare();
                        detialIntent.putExtra("IsShare", IsShare);
                        detialIntent.putExtra("UserId", UserId);
                        detialIntent.putExtra("Mode", Mode);
                        detialIntent.putExtra("FormulaType", FormulaType);
                        detialIntent.putExtra("ColorId", ColorId);
                        detialIntent.putExtra("InnerColorCode", ColorCode);
                        detialIntent.putExtra("ParentInnerColorCode", ColorCode);
                        detialIntent.putExtra("BrandId", BrandId);
                        detialIntent.putExtra("BrandName", brandName);
                        detialIntent.putExtra("ProductName", productName);
                        detialIntent.putExtra("ProductId", ProductId);
                        detialIntent.putExtra("AutoFacId", AutoFacId);
                        detialIntent.putExtra("AutoFac", AutoFac);
                        detialIntent.putExtra("Auto", Auto);
                        detialIntent.putExtra("Code", Code);
                        detialIntent.putExtra("SID", SID);
                        detialIntent.putExtra("ColorDesc", "" + formulaDetialBean.getData().getDetailInfo().getColorDescription());
                        detialIntent.putExtra("Year", "" + formulaDetialBean.getData().getDetailInfo().getYear());
                        detialIntent.putExtra("IsCustom", "true");
                        // The detail screen opens on the first derivate entry (index 0). An empty
                        // detial_derivate_change_json marks that no derivate change has been made.
                        detialIntent.putExtra("mCurrDerivatePosition", 0);
                        detialIntent.putExtra("detial_init_json", initDetialPageJson);
                        detialIntent.putExtra("detial_derivate_change_json", "");
                        detialIntent.putExtra("RecommendSearch", "0");
                        startActivity(detialIntent);
                        // Zero resource ids turn off the activity transition animation, so the
                        // next screen appears without a slide.
                        overridePendingTransition(0, 0);
                    } else {
                        // When derivate colors are present, the user picks one in
                        // DerivateColorsActivity first. The raw detail JSON goes along as
                        // detial_init_json so that screen does not fetch it again.
                        if (formulaDetialBean.getData().getDerivateColors() != null && formulaDetialBean.getData().getDerivateColors().size() > 0) {
                            final Intent intent = new Intent(QueryResultListActivity.this, DerivateColorsActivity.class);
                            intent.putExtra("UserId", UserId);
                            intent.putExtra("Mode", Mode);
                            intent.putExtra("FormulaType", FormulaType);
                            intent.putExtra("ColorId", ColorId);
                            intent.putExtra("InnerColorCode", ColorCode);
                            intent.putExtra("BrandId", BrandId);
                            intent.putExtra("ProductId", ProductId);
                            intent.putExtra("BrandName", brandName);
                            intent.putExtra("FormulaSource", FormulaSource);
                            intent.putExtra("ProductName", productName);
                            intent.putExtra("ParentInnerColorCode", ColorCode);
                            intent.putExtra("AutoFacId", AutoFacId);
                            intent.putExtra("AutoFac", AutoFac);
                            intent.putExtra("IsCustom", "false");
                            intent.putExtra("Auto", Auto);
                            intent.putExtra("ColorType", ColorType);
                            // Unlike the "4" branch, Code here comes from the detail's standard
                            // color code rather than from the tapped row.
                            intent.putExtra("Code", formulaDetialBean.getData().getDetailInfo().getStandardColorCode());
                            intent.putExtra("Year", "" + formulaDetialBean.getData().getDetailInfo().getYear());
                            intent.putExtra("SID", SID);
                            intent.putExtra("Substrate", formulaDetialBean.getData().getDetailInfo().getSubstrate());
                            intent.putExtra("AliasCode", formulaDetialBean.getData().getDetailInfo().getAliasCode());
                            intent.putExtra("detial_init_json", initDetialPageJson);
                            intent.putExtra("RecommendSearch", "0");
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                        } else {
                            Intent detialIntent = new Intent(QueryResultListActivity.this, ColorFormulaActivity.class);
                            detialIntent.putExtra("UserId", UserId);
                            detialIntent.putExtra("Mode", Mode);
                            detialIntent.putExtra("FormulaType", FormulaType);
                            detialIntent.putExtra("ColorId", ColorId);
                            detialIntent.putExtra("InnerColorCode", ColorCode);
                            detialIntent.putExtra("BrandId", BrandId);
                            detialIntent.putExtra("BrandName", brandName);
                            detialIntent.putExtra("ProductName", productName);
                            detialIntent.putExtra("ParentInnerColorCode", ColorCode);
                            detialIntent.putExtra("ProductId", ProductId);
                            detialIntent.putExtra("AutoFacId", AutoFacId);
                            detialIntent.putExtra("AutoFac", AutoFac);
                            detialIntent.putExtra("Auto", Auto);
                            detialIntent.putExtra("FormulaSource", FormulaSource);
                            detialIntent.putExtra("ColorType", ColorType);
                            detialIntent.putExtra("ColorDesc", "" + formulaDetialBean.getData().getDetailInfo().getColorDescription());
                            detialIntent.putExtra("Year", "" + formulaDetialBean.getData().getDetailInfo().getYear());
                            detialIntent.putExtra("Code", formulaDetialBean.getData().getDetailInfo().getStandardColorCode());
                            detialIntent.putExtra("SID", SID);
                            detialIntent.putExtra("Substrate", formulaDetialBean.getData().getDetailInfo().getSubstrate());
                            detialIntent.putExtra("AliasCode", formulaDetialBean.getData().getDetailInfo().getAliasCode());
                            detialIntent.putExtra("IsCustom", "false");
                            detialIntent.putExtra("mCurrDerivatePosition", 0);
                            detialIntent.putExtra("detial_init_json", initDetialPageJson);
                            detialIntent.putExtra("detial_derivate_change_json", "");
                            detialIntent.putExtra("RecommendSearch", "0");
                            startActivity(detialIntent);
                            overridePendingTransition(0, 0);
                        }
                    }

                    break;
                // Sent by getProductByBrand or getProductBySource after productList and
                // productName were rebuilt on the network thread. The label shows the product the
                // callback settled on.
                case 7://品牌切换，对应的产品切换成功
                    if (productList != null && productList.size() != 0) {
                        tv_query_qrcode_result_product.setText(productName);
                    } else {
                        tv_query_qrcode_result_product.setVisibility(View.GONE);
                    }
                    break;
                // The chosen brand or source has no products: the callback already set ProductId
                // to "0" and cleared productName.
                case 8://当前品牌的产品列表为空
                    tv_query_qrcode_result_product.setVisibility(View.GONE);
                    break;
            }
        }
    };
    //如果是5.列表查询，传对应数据
    private FinalResultListBean finalResultListBean = null;
    /**
     * finalResultListBean holds only the latest page. finalTotalResultListBean holds every page
     * shown so far, in adapter order, so a row position can be mapped back to its data.
     */
    private FinalResultListBean finalTotalResultListBean = null;
    //如果是6.二维码进入，处理二维码数据
    private com.sydara.autopaint.phone.model.QrCodeResultBean qrCodeResultBean = null;
    private QueryInitBean queryInitBean = null;
    private ProductByBrandBean productByBrandBean = null;
    private String finalResult = null;
    /**
     * These three JSON strings come from the caller and are parsed once in initView.
     * getProductByBrand and getProductBySource later overwrite productByBrandJsonString with fresh
     * replies.
     */
    private String initQueryJson = null;
    private String productByBrandJsonString = null;
    private String sourceByproductJsonString = null;
    /**
     * Chooses the QR flow ("6") or the list flow, and also picks endpoints and form fields in
     * several requests.
     */
    private String FormulaType = "";
    private String qrCodeString = "";
    /**
     * mContentListView and mDialogContent are shared by the brand, source and product dialogs.
     * Each show method reassigns them to its own dialog's views before using them.
     */
    private ListView mContentListView;
    private RelativeLayout mDialogContent;
    private Dialog productDialog;
    private Dialog brandDialog;
    private Dialog sourceDialog;
    private RelativeLayout rl_content_main; // 背景
    /**
     * Replaced with a new adapter every time a dropdown or dialog opens, wrapping brandArray,
     * productList or sourceList directly.
     */
    private ShowTextListviewAdapter mTextListviewAdapter;
    private ImageView iv_arrow_brand;
    private ImageView iv_arrow_product;

    /**
     * A 1-based page number. onLoadMore increments it; refresh and every brand, product or source
     * choice reset it to 1; resetLoadMore steps it back after a failed load-more.
     */
    private int PageIndex = 1;
    /**
     * Sent as PageSize in the paged query and used as the divisor when TotalPage is worked out.
     */
    private int PageSize = 10;
    private int TotalPage = 1;
    /**
     * True while a next-page request is pending, which makes onLoadMore ignore further pulls.
     * Handler case 4, resetLoadMore and the "no more" path clear it.
     */
    private Boolean isLoadMore = false;
    private String defAuto = "";
    private String AutoId = "";
    private String ColorDesc = "";
    private String ColorDescId = "";
    private String ColorGroupId = "-1";
    private String ColorTypeId = "-1";
    private String InnerColorCode = "";
    private String Manufacturer = "";
    private String ManufacturerId = "";
    private String StandardCode = "";
    private String StandardCodeId = "";
    private String Year = "";
    private SourceByProductBean sourceByProductBean = null;
    //品牌列表数据
    private List<String> brandArray = new ArrayList<>();
    /**
     * productList is cleared and refilled on each brand or source change. The product pickers
     * index productByBrandBean, queryInitBean or the QR brand's product list with the same
     * position, so the order must match.
     */
    private List<String> productList = new ArrayList<>();
    private List<String> sourceList = new ArrayList<>();
    //当前品牌列表位置index
    private int currBrandPosition = 0;
    private int currSourcePosition = 0;
    private String isCustom = "false";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_result_oem);
        // initView must follow setContentView, because it looks up every view by id and reads the
        // intent.
        initView();
        // A "com.sydara.delete.RECEIVER" broadcast reloads page 1 through onRefresh. The receiver
        // is unregistered in onDestroy, so the two calls must stay paired.
        msgReceiver = new MsgReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.sydara.delete.RECEIVER");
        registerReceiver(msgReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the "result_specific" preference when this screen goes away. The loading dialog
        // is closed as well, since a detail request may still be in flight.
        PrefUtils.setBoolean(mContext, "result_specific", false);
        unregisterReceiver(msgReceiver);
        DialogLoadingUtils.closeDialog();
    }

    private void initActionBar() {
        rl_content_main = (RelativeLayout) findViewById(R.id.rl_content_result);
        ScreenUtils.setImmerseLayout(rl_content_main, this);
    }

    private void initView() {
        //透明导航栏 api>=19
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        tv_brand_all_title = (TextView) findViewById(R.id.tv_brand_all_title);
        tv_product_all_title = (TextView) findViewById(R.id.tv_product_all_title);
        tv_brand_all_title.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_brand_choose", "Brand choose"));
        tv_product_all_title.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_product_choose", "Product choose"));

        rl_top_query = (RelativeLayout) findViewById(R.id.rl_top_query);
        ll_top_qrcode_query = (LinearLayout) findViewById(R.id.ll_top_qrcode_query);

        tv_query_result_brand = (TextView) findViewById(R.id.tv_query_result_brand);
        tv_query_result_product = (TextView) findViewById(R.id.tv_query_result_product);
        tv_query_result_source = (TextView) findViewById(R.id.tv_query_result_source);
        tv_query_qrcode_result_product = (TextView) findViewById(R.id.tv_query_qrcode_result_product);

        iv_arrow_brand = (ImageView) findViewById(R.id.iv_arrow_brand);
        iv_arrow_product = (ImageView) findViewById(R.id.iv_arrow_product);

        Glide.with(this).load(R.drawable.ic_arrow_down_oem).into(iv_arrow_brand);
        Glide.with(this).load(R.drawable.ic_arrow_down_oem).into(iv_arrow_product);


        rl_query_result_brand = (RelativeLayout) findViewById(R.id.rl_query_result_brand);
        rl_query_qrcode_result_product = (RelativeLayout) findViewById(R.id.rl_query_qrcode_result_product);


        rl_query_result_brand.setOnClickListener(this);
        rl_query_qrcode_result_product.setOnClickListener(this);


        ll_brand_content = (LinearLayout) findViewById(R.id.ll_brand_content);
        ll_product_content = (LinearLayout) findViewById(R.id.ll_product_content);
        lv_brand_list = (ListView) findViewById(R.id.lv_brand_list);
        lv_product_list = (ListView) findViewById(R.id.lv_product_list);
        line_item_brand = findViewById(R.id.line_item_brand);
        line_item_product = findViewById(R.id.line_item_product);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        tv_empty.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_nodata", "No data for now"));
        listview_result = (XListView) findViewById(R.id.listview_result);

        tv_empty.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_search_no_result", "No Query result"));
        // Both pull directions start enabled. A pre-fetched first page adjusts pull-to-load below,
        // and QR mode adjusts it when message 4 arrives.
        listview_result.setPullRefreshEnable(true);
        listview_result.setPullLoadEnable(true);
        listview_result.setRefreshTime(getTime());
        listview_result.setXListViewListener(this);
        Intent intent = getIntent();
        FormulaType = intent.getStringExtra("FormulaType");
        String globalTag = intent.getStringExtra("GlobalSearch");
        GlobalSearch = globalTag;
        // A missing or empty GlobalSearch extra becomes "0", so the form field always has a value.
        if (GlobalSearch == null || "".equals(GlobalSearch)) {
            GlobalSearch = "0";
        }
        // Stores the current FormulaType in preferences under "formula_type".
        PrefUtils.setString(mContext, "formula_type", FormulaType);
        // getDataFromQrCode only enqueues the request. The reply is handled through message 1 on
        // the main thread, which cannot run before onCreate returns, so the adapter created two
        // lines later exists by then.
        if ("6".equals(FormulaType)) {//从这里进行二维码解析
            qrCodeString = getIntent().getStringExtra("qr_result");
            title = intent.getStringExtra("title_text");
            ll_top_qrcode_query.setVisibility(View.VISIBLE);
            rl_top_query.setVisibility(View.GONE);
            tv_query_result_brand.setVisibility(View.VISIBLE);
            tv_query_qrcode_result_product.setVisibility(View.VISIBLE);
            getDataFromQrCode(qrCodeString);
            queryResultFinalAdapter = new QueryResultFinalAdapter(this);
        } else {//从这里进行数据初始化
            // List mode: the caller has already run the first query and passes its JSON in
            // "finalResult", plus the brand, product and source lists used to build the pickers.
            finalResult = intent.getStringExtra("finalResult");
            title = intent.getStringExtra("title_text");
            //获取初始数据，用于初始化查询条件
            BrandId = intent.getStringExtra("BrandId");
            ProductId = intent.getStringExtra("ProductId");
            SourceId = intent.getStringExtra("SourceId");
            initQueryJson = intent.getStringExtra("initQueryJson");
            productByBrandJsonString = intent.getStringExtra("productByBrandJsonString");
            sourceByproductJsonString = intent.getStringExtra("sourceByproductJsonString");
            //其它传递进来的参数
            defAuto = intent.getStringExtra("Auto");
            AutoId = intent.getStringExtra("AutoId");
            ColorDesc = intent.getStringExtra("ColorDesc");
            ColorDescId = intent.getStringExtra("ColorDescId");
            ColorGroupId = intent.getStringExtra("ColorGroupId");
            ColorTypeId = intent.getStringExtra("ColorTypeId");
            InnerColorCode = intent.getStringExtra("InnerColorCode");
            Manufacturer = intent.getStringExtra("Manufacturer");
            ManufacturerId = intent.getStringExtra("ManufacturerId");
            StandardCode = intent.getStringExtra("StandardCode");
            StandardCodeId = intent.getStringExtra("StandardCodeId");
            Year = intent.getStringExtra("Year");

            ll_top_qrcode_query.setVisibility(View.VISIBLE);
            rl_top_query.setVisibility(View.GONE);
            tv_query_result_brand.setVisibility(View.VISIBLE);
            tv_query_qrcode_result_product.setVisibility(View.VISIBLE);
            // Each JSON extra is parsed only when present. A missing one leaves its bean null, and
            // init4QueryBrandProduct checks for that.
            if (initQueryJson != null) {
                Gson gson = new Gson();
                queryInitBean = gson.fromJson(initQueryJson, QueryInitBean.class);
            }
            if (productByBrandJsonString != null) {
                Gson gson = new Gson();
                productByBrandBean = gson.fromJson(productByBrandJsonString, ProductByBrandBean.class);
            }
            if (sourceByproductJsonString != null) {
                Gson gson = new Gson();
                sourceByProductBean = gson.fromJson(sourceByproductJsonString, SourceByProductBean.class);
            }
            // Must run after BrandId, ProductId and the three beans are set, because it matches
            // those ids against the parsed lists.
            init4QueryBrandProduct();
            if (finalResult != null) {
                Gson gson = new Gson();
                finalResultListBean = gson.fromJson(finalResult, FinalResultListBean.class);
                //存下总的一份查询数据
                finalTotalResultListBean = gson.fromJson(finalResult, FinalResultListBean.class);
                //初始化结果
                if (finalResultListBean == null || finalResultListBean.getTotalCount() == 0) {
                    tv_empty.setVisibility(View.VISIBLE);
                    listview_result.setVisibility(View.GONE);
                    queryResultFinalAdapter = new QueryResultFinalAdapter(this);
                } else {
                    tv_empty.setVisibility(View.GONE);
                    listview_result.setVisibility(View.VISIBLE);
                    queryResultFinalAdapter = new QueryResultFinalAdapter(this, finalResultListBean.getData());
                    //根据返回的count动态计算总页数
                    TotalPage = finalResultListBean.getTotalCount() % PageSize == 0 ? finalResultListBean.getTotalCount() / PageSize : finalResultListBean.getTotalCount() / PageSize + 1;
                    if (TotalPage > 1) {
                        listview_result.setPullLoadEnable(true);
                    } else {
                        listview_result.setPullLoadEnable(false);
                    }
                }
            }
        }
        setSupportActionBar(initToolbar());
        // The title read from the intent is replaced here, so the bar always shows the translated
        // "Query result" label.
        title = UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_search_result_title", "Query result");
        setTitleName(title);
        setTitleBack(true, 0);
        findViewById(R.id.title_back).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rl_content_main = (RelativeLayout) findViewById(R.id.rl_content_result);

        listview_result.setAdapter(queryResultFinalAdapter);
        listview_result.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no network, a row tap does nothing.
                if (!NetConn.isNetwork(QueryResultListActivity.this)) {
                    return;
                }
                // Row positions are one ahead of the data index: a tap reported at position 1
                // reads element 0 of the running total.
                if (finalTotalResultListBean.getData().get(position - 1).isIsExistFormula()) {
                    ColorId = "" + finalTotalResultListBean.getData().get(position - 1).getInnerColorId();
                    ColorCode = "" + finalTotalResultListBean.getData().get(position - 1).getInnerColorCode();
                    AutoFacId = "" + finalTotalResultListBean.getData().get(position - 1).getManufactureId();
                    AutoFac = finalTotalResultListBean.getData().get(position - 1).getManufacture();
                    Auto = finalTotalResultListBean.getData().get(position - 1).getAuto();
                    Code = "" + finalTotalResultListBean.getData().get(position - 1).getStandardCode();
                    ColorType = "" + finalTotalResultListBean.getData().get(position - 1).getColorType();
                    //调色详情
                    FormulaSource = "" + finalTotalResultListBean.getData().get(position - 1).getFormulaSource();
                    // getFormulaDetial gets the row position, not the data index, and subtracts 1
                    // itself when it reads the original manufacturer and auto.
                    getFormulaDetial(position);
                } else {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_search_result_no_formula", "No formula"));
                    // Rows without a formula are also reported to the server, except for
                    // FormulaType "4", "6" and "8".
                    if (!FormulaType.equals("4") && !FormulaType.equals("6") && !FormulaType.equals("8")) {
                        NoFormulaClick(position);
                    }
                }
            }
        });
    }

    /**
     * 二维码识别解析数据
     */
    private void getDataFromQrCode(String qrCodeString) {
        // Offline, only a toast is shown; no message is posted, so the initial views stay as
        // initView set them.
        if (!NetConn.isNetwork(mContext)) {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
            return;
        }
        RequestBody formBody = new FormBody.Builder()
                .add("UserId", UserId)
                .add("Mode", Mode)
                .add("SID", SID)
                .add("FormulaType", FormulaType)
                .add("ModeUniqueId", ModeUniqueId)
                .add("QRCode", qrCodeString).build();
        Request request = new Request.Builder().url(BaseUrl + IdeaApiService.qrCodeSearch).post(formBody).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == 200) {
                    // string() reads the whole body and closes it. The non-200 branch closes it
                    // explicitly instead.
                    String result = response.body().string();
                    Gson gson = new Gson();
                    qrCodeResultBean = gson.fromJson(result, QrCodeResultBean.class);
                    // Both branches post message 1. With no brands, BrandId and ProductId become
                    // "0" first, and initBrandProduct then takes its empty branch.
                    if (qrCodeResultBean != null && qrCodeResultBean.getBrandProductList() != null && qrCodeResultBean.getBrandProductList().size() > 0) {
                        handler.obtainMessage(1, result).sendToTarget();
                    } else {
                        BrandId = "0";
                        ProductId = "0";
                        handler.obtainMessage(1, result).sendToTarget();
                    }
                } else {
                    response.body().close();
                    handler.obtainMessage(2, response.code()).sendToTarget();
                }
            }

            @Override
            public void onFailure(Call arg0, IOException arg1) {
                // Any transport error ends in the generic failure toast.
                handler.obtainMessage(3, arg1.toString()).sendToTarget();
            }
        });
    }

    /**
     * Runs on the main thread for message 1. It picks a default brand and product from the QR
     * reply, fills the picker lists, wires the label clicks and then loads the first result page.
     */
    protected void initBrandProduct() {
        rl_top_query.setVisibility(View.GONE);//二维码查询隐藏
        ll_top_qrcode_query.setVisibility(View.VISIBLE);
        // An empty QR reply clears both labels and sets the ids to "0". The list query below still
        // runs with those values.
        if (qrCodeResultBean == null || qrCodeResultBean.getBrandProductList() == null || qrCodeResultBean.getBrandProductList().size() <= 0) {
            tv_query_result_brand.setText("");
            tv_query_qrcode_result_product.setText("");
            BrandId = "0";
            ProductId = "0";
            brandName = "";
            productName = "";
            //分别清除各自数据并显示数据
            rl_top_query.setVisibility(View.GONE);//二维码查询隐藏
            ll_top_qrcode_query.setVisibility(View.VISIBLE);
        } else {
            tv_query_result_brand.setText(qrCodeResultBean.getBrandProductList().get(0).getBrandName());
            // The first brand is taken as the default, together with its first product. That
            // product list must be non-empty, because get(0) is called on it.
            tv_query_qrcode_result_product.setText(qrCodeResultBean.getBrandProductList().get(0).getProductList().get(0).getProductName());
            BrandId = "" + qrCodeResultBean.getBrandProductList().get(0).getBrandId();
            ProductId = "" + qrCodeResultBean.getBrandProductList().get(0).getProductList().get(0).getProductId();
            brandName = "" + qrCodeResultBean.getBrandProductList().get(0).getBrandName();
            productName = "" + qrCodeResultBean.getBrandProductList().get(0).getProductList().get(0).getProductName();
            //加载品牌数据
            for (int i = 0; i < qrCodeResultBean.getBrandProductList().size(); i++) {
                brandArray.add(qrCodeResultBean.getBrandProductList().get(i).getBrandName());
            }
            //对应品牌的产品数据
            for (int i = 0; i < qrCodeResultBean.getBrandProductList().get(0).getProductList().size(); i++) {
                productList.add(qrCodeResultBean.getBrandProductList().get(0).getProductList().get(i).getProductName());
            }
        }
        //二维码品牌选择
        tv_query_result_brand.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showBrandView();
            }
        });
        //二维码产品选择
        tv_query_qrcode_result_product.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showProductView();
            }
        });
        // Runs in both branches, so an empty QR reply still queries with BrandId and ProductId
        // "0".
        getListDataByQrResult();
    }

    /**
     * Sets up the brand and product labels and lists in list mode from the parsed intent JSON,
     * then attaches the click listeners that open the dropdowns and the source dialog.
     */
    protected void init4QueryBrandProduct() {
        //以下控制品牌控件
        if (queryInitBean != null) {
            if (queryInitBean.getBrandList() == null || queryInitBean.getBrandList().size() <= 0) {
                tv_query_result_brand.setVisibility(View.GONE);
            } else {
                //加载品牌数据-下拉框
                for (int i = 0; i < queryInitBean.getBrandList().size(); i++) {
                    brandArray.add(queryInitBean.getBrandList().get(i).getBrandName());
                    // The brand whose id equals BrandId becomes brandName and the label text.
                    // BrandId must parse as an integer here.
                    if (Integer.parseInt(BrandId) == queryInitBean.getBrandList().get(i).getBrandId()) {
                        brandName = queryInitBean.getBrandList().get(i).getBrandName();
                        tv_query_result_brand.setText(brandName);
                    }
                }
                // If no brand id matched, brandName stays "" and the brand label is hidden.
                if ("".equals(brandName)) {
                    tv_query_result_brand.setVisibility(View.GONE);
                }
            }
        }
        //以下控制产品控件
        if ("0".equals(ProductId)) {
            tv_query_qrcode_result_product.setVisibility(View.GONE);
        } else {
            // The product list fetched for the brand takes priority over the initial product list.
            // Whichever source fills productList here is the one the product pickers index later.
            if (productByBrandBean != null && productByBrandBean.getData() != null && productByBrandBean.getData().size() > 0) {
                //加载产品数据-初始化
                for (int i = 0; i < productByBrandBean.getData().size(); i++) {
                    productList.add(productByBrandBean.getData().get(i).getProductName());
                    if (ProductId.equals("" + productByBrandBean.getData().get(i).getProductId())) {
                        productName = productByBrandBean.getData().get(i).getProductName();
                    }
                }
                tv_query_qrcode_result_product.setText(productName);
                tv_query_qrcode_result_product.setVisibility(View.VISIBLE);
            } else if (queryInitBean != null && queryInitBean.getProductList() != null && queryInitBean.getProductList().size() > 0) {
                //其它加载产品数据-下拉框
                if (queryInitBean.getProductList() == null || queryInitBean.getProductList().size() <= 0) {
                    tv_query_result_product.setVisibility(View.GONE);
                } else {
                    //加载产品数据-下拉框
                    for (int i = 0; i < queryInitBean.getProductList().size(); i++) {
                        productList.add(queryInitBean.getProductList().get(i).getProductName());
                        // ProductId must parse as an integer here. The label becomes visible only
                        // when an id matches.
                        if (Integer.parseInt(ProductId) == queryInitBean.getProductList().get(i).getProductId()) {
                            productName = queryInitBean.getProductList().get(i).getProductName();
                            tv_query_qrcode_result_product.setText(productName);
                            tv_query_qrcode_result_product.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                tv_query_qrcode_result_product.setVisibility(View.GONE);
            }
        }
        //以下控制赋值控件
        rl_query_result_brand.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showBrandView();
            }
        });

        tv_query_result_product.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showProductView();
            }
        });
        rl_query_qrcode_result_product.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showProductView();
            }
        });
        tv_query_result_source.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showSourceDialog();
            }
        });
    }

    /**
     * Queries the first result page for the current BrandId and ProductId in QR mode. No PageIndex
     * or PageSize is sent, and the reply goes through handler case 4.
     */
    private void getListDataByQrResult() {
        if (!NetConn.isNetwork(mContext)) {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
            return;
        }
        RequestBody formBody = new FormBody.Builder()
                .add("UserId", UserId)
                .add("Mode", Mode)
                .add("SID", SID)
                .add("FormulaType", FormulaType)
                .add("ProductId", ProductId)
                .add("ModeUniqueId", ModeUniqueId)
                .add("BrandId", BrandId)
                .add("GlobalSearch", GlobalSearch).build();
        Request request = new Request.Builder().url(BaseUrl + IdeaApiService.oemQueryUrl).post(formBody).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == 200) {
                    String result = response.body().string();
                    Gson gson = new Gson();
                    finalResultListBean = gson.fromJson(result, FinalResultListBean.class);
                    // The running total is created on the first reply only. Later replies replace
                    // its contents in case 4, because isLoadMore is false on this path.
                    if (finalTotalResultListBean == null) {
                        finalTotalResultListBean = gson.fromJson(result, FinalResultListBean.class);
                    }
                    handler.obtainMessage(4, result).sendToTarget();
                } else {
                    // A non-200 reply or a transport failure sends no message, so the list keeps
                    // whatever it showed before.
                    response.body().close();
                }
            }

            @Override
            public void onFailure(Call arg0, IOException arg1) {
            }
        });
    }

    /**
     * 根据当前控件点击，控制下拉框隐显及图标
     */
    public void switchOrCloseItem(String viewFlag) {
        if ("brand".equals(viewFlag)) {//品牌按钮
            ll_brand_content.setVisibility(View.VISIBLE);
            lv_brand_list.setVisibility(View.VISIBLE);
            line_item_brand.setVisibility(View.VISIBLE);
            ll_product_content.setVisibility(View.GONE);
            lv_product_list.setVisibility(View.GONE);
            line_item_product.setVisibility(View.GONE);
            tv_query_result_brand.setTextColor(Color.parseColor("#ff4a6af5"));
            tv_query_qrcode_result_product.setTextColor(Color.parseColor("#ff666666"));

            // isShown is true only when the view and all its ancestors are visible, so the arrows
            // flip only if the dropdown is actually on screen.
            if (line_item_brand.isShown()) {
                Glide.with(this).load(R.drawable.ic_arrow_up_oem).into(iv_arrow_brand);
                Glide.with(this).load(R.drawable.ic_arrow_down_oem).into(iv_arrow_product);
            }

        } else if ("product".equals(viewFlag)) {
            ll_brand_content.setVisibility(View.GONE);
            lv_brand_list.setVisibility(View.GONE);
            line_item_brand.setVisibility(View.GONE);
            ll_product_content.setVisibility(View.VISIBLE);
            lv_product_list.setVisibility(View.VISIBLE);
            line_item_product.setVisibility(View.VISIBLE);
            tv_query_result_brand.setTextColor(Color.parseColor("#ff666666"));
            tv_query_qrcode_result_product.setTextColor(Color.parseColor("#ff4a6af5"));

            if (line_item_product.isShown()) {
                Glide.with(this).load(R.drawable.ic_arrow_down_oem).into(iv_arrow_brand);
                Glide.with(this).load(R.drawable.ic_arrow_up_oem).into(iv_arrow_product);
            }

        } else if ("close".equals(viewFlag)) {
            Glide.with(this).load(R.drawable.ic_arrow_down_oem).into(iv_arrow_brand);
            Glide.with(this).load(R.drawable.ic_arrow_down_oem).into(iv_arrow_product);
            ll_brand_content.setVisibility(View.GONE);
            lv_brand_list.setVisibility(View.GONE);
            line_item_brand.setVisibility(View.GONE);
            ll_product_content.setVisibility(View.GONE);
            lv_product_list.setVisibility(View.GONE);
            line_item_product.setVisibility(View.GONE);
            tv_query_result_brand.setTextColor(Color.parseColor("#ff666666"));
            tv_query_qrcode_result_product.setTextColor(Color.parseColor("#ff666666"));

        }
    }


    /**
     * 品牌列表显示
     */
    public void showBrandView() {
        switchOrCloseItem("brand");
        // Tapping the dropdown's backdrop closes it without changing the selection.
        ll_brand_content.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                switchOrCloseItem("close");
            }
        });

        mTextListviewAdapter = new ShowTextListviewAdapter(QueryResultListActivity.this, brandArray);
        lv_brand_list.setAdapter(mTextListviewAdapter);
        lv_brand_list.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PageIndex = 1;
                // In QR mode the brand at this position in the QR reply replaces the product list,
                // and its first product becomes the default before the list is refetched.
                if ("6".equals(FormulaType)) {
                    BrandId = "" + qrCodeResultBean.getBrandProductList().get(position).getBrandId();
                    brandName = brandArray.get(position);
                    productList.clear();
                    for (int i = 0; i < qrCodeResultBean.getBrandProductList().get(position).getProductList().size(); i++) {
                        productList.add(qrCodeResultBean.getBrandProductList().get(position).getProductList().get(i).getProductName());
                    }
                    ProductId = "" + qrCodeResultBean.getBrandProductList().get(position).getProductList().get(0).getProductId();
                    productName = qrCodeResultBean.getBrandProductList().get(position).getProductList().get(0).getProductName();
                    tv_query_result_brand.setText(brandName);
                    tv_query_qrcode_result_product.setText(productName);
                    getListDataByQrResult();
                } else {
                    // In list mode the brand comes from queryInitBean at the same index, and
                    // getProductByBrand then refreshes the products and starts the list query.
                    BrandId = "" + queryInitBean.getBrandList().get(position).getBrandId();
                    brandName = queryInitBean.getBrandList().get(position).getBrandName();
                    tv_query_result_brand.setText(brandName);
                    getProductByBrand(BrandId);
                }
                // Recorded for the product pickers, which look up the selected QR brand's products
                // by this index.
                currBrandPosition = position;
                switchOrCloseItem("close");
            }
        });
    }

    /**
     * 产品列表显示
     */
    public void showProductView() {
        switchOrCloseItem("product");
        ll_product_content.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                switchOrCloseItem("close");
            }
        });
        mTextListviewAdapter = new ShowTextListviewAdapter(QueryResultListActivity.this, productList);
        lv_product_list.setAdapter(mTextListviewAdapter);
        lv_product_list.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!NetConn.isNetwork(QueryResultListActivity.this)) {
                    return;
                }
                PageIndex = 1;
                if ("6".equals(FormulaType)) {
                    // In QR mode the product is read from the brand picked last, using
                    // currBrandPosition; that brand is index 0 until the user picks one.
                    ProductId = "" + qrCodeResultBean.getBrandProductList().get(currBrandPosition).getProductList().get(position).getProductId();
                    productName = qrCodeResultBean.getBrandProductList().get(currBrandPosition).getProductList().get(position).getProductName();
                    tv_query_qrcode_result_product.setText(productName);
                    getListDataByQrResult();
                } else {
                    // The list used for the id must be the one that filled productList: the
                    // brand's fetched products if any, otherwise the initial product list.
                    if (productByBrandBean != null && productByBrandBean.getData() != null && productByBrandBean.getData().size() > 0) {
                        ProductId = "" + productByBrandBean.getData().get(position).getProductId();
                        productName = "" + productByBrandBean.getData().get(position).getProductName();
                    } else {
                        ProductId = "" + queryInitBean.getProductList().get(position).getProductId();
                        productName = "" + queryInitBean.getProductList().get(position).getProductName();
                    }
                    tv_query_qrcode_result_product.setText(productName);
                    //查询数据列表
                    getListDataByChangeBrandProduct();
                }
                switchOrCloseItem("close");
            }
        });
    }

    /**
     * 品牌选择对话框
     */
    public void showBrandDialog() {
        if (brandDialog == null) {
            brandDialog = new BaseDialogNormal(this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
        }
        mContentListView = (ListView) brandDialog.findViewById(R.id.lv_text_list);
        mDialogContent = (RelativeLayout) brandDialog.findViewById(R.id.dialog_list_view);


        mTextListviewAdapter = new ShowTextListviewAdapter(QueryResultListActivity.this, brandArray);
        mContentListView.setAdapter(mTextListviewAdapter);
        mContentListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PageIndex = 1;
                if ("6".equals(FormulaType)) {
                    BrandId = "" + qrCodeResultBean.getBrandProductList().get(position).getBrandId();
                    brandName = brandArray.get(position);
                    productList.clear();
                    for (int i = 0; i < qrCodeResultBean.getBrandProductList().get(position).getProductList().size(); i++) {
                        productList.add(qrCodeResultBean.getBrandProductList().get(position).getProductList().get(i).getProductName());
                    }
                    ProductId = "" + qrCodeResultBean.getBrandProductList().get(position).getProductList().get(0).getProductId();
                    productName = qrCodeResultBean.getBrandProductList().get(position).getProductList().get(0).getProductName();
                    tv_query_result_brand.setText(brandName);
                    tv_query_result_product.setText(productName);
                    getListDataByQrResult();
                } else {
                    BrandId = "" + queryInitBean.getBrandList().get(position).getBrandId();
                    brandName = queryInitBean.getBrandList().get(position).getBrandName();
                    tv_query_result_brand.setText(brandName);
                    getProductByBrand(BrandId);
                }
                currBrandPosition = position;
                brandDialog.dismiss();
            }
        });
        ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
        // The list area is sized from the screen: a 1080 by 1920 screen gives 864 by 768 pixels.
        params.width = (int) (MyApplication.sScreenWidth * 0.8);
        params.height = (int) (MyApplication.sScreenHeight * 0.4);
        mDialogContent.setLayoutParams(params);
        brandDialog.setCanceledOnTouchOutside(true);
        brandDialog.show();
    }

    /**
     * 来源选择对话框
     */
    public void showSourceDialog() {
        if (sourceDialog == null) {
            sourceDialog = new BaseDialogNormal(this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
        }
        mContentListView = (ListView) sourceDialog.findViewById(R.id.lv_text_list);
        mDialogContent = (RelativeLayout) sourceDialog.findViewById(R.id.dialog_list_view);

        mTextListviewAdapter = new ShowTextListviewAdapter(QueryResultListActivity.this, sourceList);
        mContentListView.setAdapter(mTextListviewAdapter);
        mContentListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_query_result_source.setText(sourceList.get(position));
                PageIndex = 1;
                // Position must match sourceList's order, because the text is taken from
                // sourceList while the id comes from one of these beans.
                if (sourceByProductBean != null && sourceByProductBean.getData() != null && sourceByProductBean.getData().size() > 0) {
                    SourceId = "" + sourceByProductBean.getData().get(position).getSourceId();
                } else if (queryInitBean != null && queryInitBean.getSourceList() != null && queryInitBean.getSourceList().size() > 0) {
                    SourceId = "" + queryInitBean.getSourceList().get(position).getSourceId();
                } else {
                    SourceId = "0";
                }
                currSourcePosition = position;
                getProductBySource(SourceId);
                sourceDialog.dismiss();
            }
        });
        ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
        params.width = (int) (MyApplication.sScreenWidth * 0.8);
        params.height = (int) (MyApplication.sScreenHeight * 0.4);
        mDialogContent.setLayoutParams(params);
        sourceDialog.setCanceledOnTouchOutside(true);
        sourceDialog.show();
    }

    /**
     * Dialog version of the product picker. It returns silently when offline, before the dialog is
     * even created.
     */
    public void showProductDialog() {
        if (!NetConn.isNetwork(this)) {
            return;
        }
        if (productDialog == null) {
            productDialog = new BaseDialogNormal(this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
        }
        mContentListView = (ListView) productDialog.findViewById(R.id.lv_text_list);
        mDialogContent = (RelativeLayout) productDialog.findViewById(R.id.dialog_list_view);

        mTextListviewAdapter = new ShowTextListviewAdapter(QueryResultListActivity.this, productList);
        mContentListView.setAdapter(mTextListviewAdapter);
        mContentListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!NetConn.isNetwork(QueryResultListActivity.this)) {
                    return;
                }
                PageIndex = 1;
                if ("6".equals(FormulaType)) {
                    ProductId = "" + qrCodeResultBean.getBrandProductList().get(currBrandPosition).getProductList().get(position).getProductId();
                    productName = qrCodeResultBean.getBrandProductList().get(currBrandPosition).getProductList().get(position).getProductName();
                    tv_query_qrcode_result_product.setText(productName);
                    getListDataByQrResult();
                } else {
                    if (productByBrandBean != null && productByBrandBean.getData() != null && productByBrandBean.getData().size() > 0) {
                        ProductId = "" + productByBrandBean.getData().get(position).getProductId();
                        productName = "" + productByBrandBean.getData().get(position).getProductName();
                    } else {
                        ProductId = "" + queryInitBean.getProductList().get(position).getProductId();
                        productName = "" + queryInitBean.getProductList().get(position).getProductName();
                    }
                    tv_query_qrcode_result_product.setText(productName);
                    //查询数据列表
                    getListDataByChangeBrandProduct();
                }
                productDialog.dismiss();
            }
        });
        ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
        params.width = (int) (MyApplication.sScreenWidth * 0.8);
        params.height = (int) (MyApplication.sScreenHeight * 0.4);
        mDialogContent.setLayoutParams(params);
        productDialog.setCanceledOnTouchOutside(true);
        productDialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        handler.obtainMessage(5, position).sendToTarget();
        return;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_right01) {//扫描二维码
            CameraUtils.skipCameraPage(this);
        }
    }

    /**
     * The raw JSON of the last detail reply, forwarded to the detail screens as detial_init_json.
     */
    private String initDetialPageJson = null;
    private FormulaDetialBean formulaDetialBean = null;

    //进入配方详情-走通信的入口
    private void getFormulaDetial(final int position) {
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(QueryResultListActivity.this, "");
            // Concatenating with "" turns a null value into the text "null", so the form always
            // gets a string.
            String OriginalManufacturer = "" + finalTotalResultListBean.getData().get(position - 1).getOriginalManufacture();
            String OriginalAuto = "" + finalTotalResultListBean.getData().get(position - 1).getOriginalAuto();
            RequestBody formBody =null;
            // Only FormulaType "1", "2" or "3" also sends the row's original manufacturer and
            // auto.
            if (FormulaType.equals("1")|| FormulaType.equals("2") || FormulaType.equals("3") )
            {
                formBody = new FormBody.Builder().add("UserId", UserId).add("Mode", Mode).add("FormulaType", FormulaType)
                        .add("ColorId", ColorId).add("ModeUniqueId", ModeUniqueId).add("BrandId", BrandId).add("ProductId", ProductId)
                        .add("AutoFacId", AutoFacId).add("AutoFac", AutoFac).add("Auto", Auto).add("Code", Code)
                        .add("SID", SID)
                        .add("OriginalManufacturer", OriginalManufacturer)
                        .add("OriginalAuto", OriginalAuto).build();
            }
            else
            {
                formBody = new FormBody.Builder().add("UserId", UserId).add("Mode", Mode).add("FormulaType", FormulaType)
                        .add("ColorId", ColorId).add("ModeUniqueId", ModeUniqueId).add("BrandId", BrandId).add("ProductId", ProductId)
                        .add("AutoFacId", AutoFacId).add("AutoFac", AutoFac).add("Auto", Auto).add("Code", Code).add("SID", SID).build();
            }

            Request request = new Request.Builder().url(BaseUrl + IdeaApiService.getFormulaDetial).post(formBody).build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The loading dialog is closed before the status is checked, so it goes away
                    // on every reply.
                    DialogLoadingUtils.closeDialog();
                    if (response.code() == 200) {
                        String result = response.body().string();
                        initDetialPageJson = result;
                        Gson gson = new Gson();
                        formulaDetialBean = gson.fromJson(result, FormulaDetialBean.class);
                        // This error code gets a translated toast and closes the screen. Both run
                        // through handler.post because this callback is off the main thread.
                        if (formulaDetialBean != null && formulaDetialBean.getErrorCode() != null && ("NV0000010").equals(formulaDetialBean.getErrorCode())) {
                            handler.post(new Runnable() {
                                public void run() {
                                    ToastUtils.show(UICommUtility.LanguageTranslateInfo("NV0000010", "Brand product settings have been changed, please try again later")
                                    );
                                    finish();
                                }
                            });
                        } else if (formulaDetialBean != null && formulaDetialBean.getData() != null) {
                            // A parsed reply with data opens the detail; a reply without data only
                            // shows the failure toast.
                            handler.obtainMessage(5, result).sendToTarget();
                        } else {
                            handler.post(new Runnable() {
                                public void run() {
                                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get")
                                    );
                                }
                            });
                        }
                    } else {
                        response.body().close();
                    }
                }

                @Override
                public void onFailure(Call arg0, IOException arg1) {
                    DialogLoadingUtils.closeDialog();
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }

    /**
     * Fetches the products of a brand, rebuilds productList, keeps the current product if the new
     * brand offers the same name, and then reloads the result list.
     */
    protected void getProductByBrand(String brandid) {
        if (!NetConn.isNetwork(mContext)) {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
            return;
        }
        RequestBody formBody = new FormBody.Builder()
                .add("UserId", UserId)
                .add("Mode", Mode)
                .add("SID", SID)
                .add("FormulaType", "" + FormulaType)
                .add("ModeUniqueId", ModeUniqueId)
                .add("BrandId", brandid)
                .add("SourceId", "0").build();
        Request request = null;
        // FormulaType "4" or "8" uses one endpoint, and every other type uses the other. Both get
        // SourceId "0".
        if ("4".equals(FormulaType) || "8".equals(FormulaType)) {
            request = new Request.Builder().url(BaseUrl + IdeaApiService.oemGetProduct).post(formBody).build();
        } else {
            request = new Request.Builder().url(BaseUrl + IdeaApiService.oemGetProductSource).post(formBody).build();
        }
        Call call = client.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == 200) {
                    String result = response.body().string();
                    Gson gson = new Gson();
                    productByBrandBean = gson.fromJson(result, ProductByBrandBean.class);
                    productByBrandJsonString = result;
                    // No products: ProductId becomes "0" and productName "", and message 8 hides
                    // the product label.
                    if (productByBrandBean == null || productByBrandBean.getData() == null || productByBrandBean.getData().size() == 0) {
                        if (productList != null) {
                            productList.clear();
                        }
                        ProductId = "0";
                        productName = "";
                        handler.obtainMessage(8, result).sendToTarget();
                    } else {
                        if (productList != null) {
                            productList.clear();
                        }
                        boolean isHasSameProduct = false;//刷新品牌时，判断之前选中的产品是否在现在对应的产品列表中
                        for (int i = 0; i < productByBrandBean.getData().size(); i++) {
                            productList.add(productByBrandBean.getData().get(i).getProductName());
                            // Products are matched by name and the new brand's id is taken. For
                            // example, if "X" was selected and the new brand also lists "X", the
                            // selection stays "X" with that brand's id; otherwise the first
                            // product is used.
                            if (productName.equals(productByBrandBean.getData().get(i).getProductName())) {
                                isHasSameProduct = true;
                                ProductId = "" + productByBrandBean.getData().get(i).getProductId();
                            }
                        }
                        if (!isHasSameProduct) {
                            ProductId = "" + productByBrandBean.getData().get(0).getProductId();
                            productName = productByBrandBean.getData().get(0).getProductName();
                        }
                        handler.obtainMessage(7, result).sendToTarget();
                    }
                    // Runs for both the empty and the non-empty reply, so the result list always
                    // follows the brand change.
                    getListDataByChangeBrandProduct();
                } else {
                    response.body().close();
                    handler.obtainMessage(3, response.code()).sendToTarget();
                }
            }

            @Override
            public void onFailure(Call arg0, IOException arg1) {
                handler.obtainMessage(3, arg1.toString()).sendToTarget();
            }
        });
    }

    /**
     * Same as getProductByBrand, but the products are filtered by source for the current BrandId.
     */
    protected void getProductBySource(String sourceid) {
        if (!NetConn.isNetwork(mContext)) {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
            return;
        }
        RequestBody formBody = new FormBody.Builder()
                .add("UserId", UserId)
                .add("Mode", Mode)
                .add("SID", SID)
                .add("FormulaType", "" + FormulaType)
                .add("ModeUniqueId", ModeUniqueId)
                .add("BrandId", BrandId)
                .add("SourceId", sourceid).build();
        Request request = new Request.Builder().url(BaseUrl + IdeaApiService.oemGetProductBySource).post(formBody).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == 200) {
                    String result = response.body().string();
                    Gson gson = new Gson();
                    productByBrandBean = gson.fromJson(result, ProductByBrandBean.class);
                    productByBrandJsonString = result;
                    if (productByBrandBean == null || productByBrandBean.getData() == null || productByBrandBean.getData().size() == 0) {
                        if (productList != null) {
                            productList.clear();
                        }
                        ProductId = "0";
                        productName = "";
                        handler.obtainMessage(8, result).sendToTarget();
                    } else {
                        if (productList != null) {
                            productList.clear();
                        }
                        boolean isProductBySourceChange = true;
                        for (int i = 0; i < productByBrandBean.getData().size(); i++) {
                            productList.add(productByBrandBean.getData().get(i).getProductName());
                            // If the current productName is still listed, ProductId is kept as it
                            // was; only a missing name switches to the first product.
                            if (productName.equals(productByBrandBean.getData().get(i).getProductName())) {
                                isProductBySourceChange = false;
                            }
                        }
                        if (isProductBySourceChange) {
                            ProductId = "" + productByBrandBean.getData().get(0).getProductId();
                            productName = productByBrandBean.getData().get(0).getProductName();
                        }
                        handler.obtainMessage(7, result).sendToTarget();
                    }
                    getListDataByChangeBrandProduct();
                } else {
                    response.body().close();
                    handler.obtainMessage(3, response.code()).sendToTarget();
                }
            }

            @Override
            public void onFailure(Call arg0, IOException arg1) {
                handler.obtainMessage(3, arg1.toString()).sendToTarget();
            }
        });
    }

    /**
     * Fetches the sources of the current product, takes the first as SourceId ("0" if none) and
     * reloads the result list.
     */
    protected void getSourceByProduct() {
        if (!NetConn.isNetwork(mContext)) {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
            return;
        }
        RequestBody formBody = new FormBody.Builder()
                .add("UserId", UserId)
                .add("Mode", Mode)
                .add("SID", SID)
                .add("ModeUniqueId", ModeUniqueId)
                .add("FormulaType", "" + FormulaType)
                .add("ProductId", "" + ProductId).build();
        Request request = new Request.Builder().url(BaseUrl + IdeaApiService.oemGetSourceByProduct).post(formBody).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == 200) {
                    String result = response.body().string();
                    // Writes the full reply to the log at info level.
                    Log.i(TAG, result);
                    Gson gson = new Gson();
                    sourceByProductBean = gson.fromJson(result, SourceByProductBean.class);
                    if (sourceByProductBean == null || sourceByProductBean.getData() == null || sourceByProductBean.getData().size() <= 0) {
                        SourceId = "0";
                    } else {
                        SourceId = "" + sourceByProductBean.getData().get(0).getSourceId();
                    }
                    getListDataByChangeBrandProduct();
                } else {
                    response.body().close();
                    handler.obtainMessage(3, response.code()).sendToTarget();
                    DialogLoadingUtils.closeDialog();
                }
            }

            @Override
            public void onFailure(Call arg0, IOException arg1) {
                handler.obtainMessage(3, arg1.toString()).sendToTarget();
                DialogLoadingUtils.closeDialog();
            }
        });
    }

    /**
     * Runs the paged result query with the current brand, product, source and page plus every
     * filter from the intent. The reply goes to handler case 4, which appends or replaces
     * depending on isLoadMore.
     */
    private void getListDataByChangeBrandProduct() {
        if (!NetConn.isNetwork(mContext)) {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
            return;
        }
        // null and "" both become "0". The equals call comes first, but "".equals(null) is simply
        // false, so a null still reaches the null check.
        if ("".equals(SourceId) || SourceId == null) {
            SourceId = "0";
        }

        RequestBody formBody = new FormBody.Builder()
                .add("UserId", UserId)
                .add("Mode", Mode)
                .add("FormulaType", FormulaType)
                .add("ProductId", ProductId)
                .add("BrandId", BrandId)
                .add("ModeUniqueId", ModeUniqueId)
                .add("PageIndex", "" + PageIndex)
                .add("PageSize", "" + PageSize)
                .add("SourceId", SourceId)
                .add("Auto", defAuto)
                .add("SID", SID)
                .add("AutoId", AutoId)
                .add("ColorDesc", ColorDesc)
                .add("ColorDescId", ColorDescId)
                .add("ColorGroupId", ColorGroupId)
                .add("ColorTypeId", ColorTypeId)
                .add("InnerColorCode", InnerColorCode)
                .add("Manufacturer", Manufacturer)
                .add("ManufacturerId", ManufacturerId)
                .add("StandardCode", StandardCode)
                .add("StandardCodeId", StandardCodeId)
                .add("GlobalSearch", GlobalSearch)
                .add("OriginalBrandName", brandName)
                .add("OriginalProductName", productName)
                .add("OriginalManufacturer", "")
                .add("Year", Year).build();


        Request request = new Request.Builder().url(BaseUrl + IdeaApiService.oemQueryUrl).post(formBody).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == 200) {
                    String result = response.body().string();
                    Gson gson = new Gson();
                    finalResultListBean = gson.fromJson(result, FinalResultListBean.class);
                    // Only 200 answers reach case 4. Other answers clear isLoadMore below.
                    handler.obtainMessage(4, result).sendToTarget();
                } else {
                    response.body().close();
                    handler.post(new Runnable() {
                        public void run() {
                            resetLoadMore();
                            onLoad();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call arg0, IOException arg1) {
                // On failure a pending next page is given up and the pull spinners are stopped,
                // half a second later.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        resetLoadMore();
                        onLoad();
                    }
                }, 500L);
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("BrandId", BrandId);
        if (ProductId == null) {
            ProductId = "0";
        }
        resultIntent.putExtra("ProductId", ProductId);
        setResult(2, resultIntent);
        finish();
    }

    @Override
    public void onRefresh() {
        // Pull-to-load is switched off during the refresh; handler case 4 turns it back on when
        // the new total has more than one page.
        if (TotalPage > 1) {
            listview_result.setPullLoadEnable(false);
        }
        PageIndex = 1;
        isLoadMore = false;
        handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    getListDataByChangeBrandProduct();
                    // onLoad runs right after the request is enqueued, so the refresh spinner
                    // stops when the request is sent, not when the reply arrives. The catch only
                    // covers exceptions thrown while the request is being built or enqueued.
                    onLoad();
                } catch (Exception e) {
                    DialogLoadingUtils.closeDialog();
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get"));
                    onLoad();
                }
            }
        }, 1500L);
    }

    @Override
    public void onLoadMore() {
        if (isLoadMore) {
            return;
        } else {
            isLoadMore = true;
        }
        ++PageIndex;
        if (PageIndex > TotalPage) {
            handler.post(new Runnable() {
                public void run() {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_no_more", "No more"));
                    listview_result.setPullLoadEnable(false);
                    isLoadMore = false;
                    onLoad();
                }
            });
        } else {
            getListDataByChangeBrandProduct();
            handler.postDelayed(new Runnable() {

                public void run() {
                    // The spinner stops after 1.5 seconds whether or not the page has arrived; the
                    // page itself is added by handler case 4.
                    onLoad();
                }
            }, 1500L);
        }

    }

    /**
     * Stops both XListView spinners; called after every refresh and load attempt, whatever the
     * outcome.
     */
    private void onLoad() {
        listview_result.stopRefresh();
        listview_result.stopLoadMore();
    }

    /**
     * Rolls back only when a load-more is pending, so calling it twice does not lower PageIndex
     * twice.
     */
    private void resetLoadMore() {
        if (isLoadMore) {
            isLoadMore = false;
            --PageIndex;
        }
    }

    /**
     * Reports a tap on a row without a formula, sending that row's codes and names together with
     * the current brand and product names.
     */
    private void NoFormulaClick(int position) {
        if (NetConn.isNetwork(mContext)) {
            // These locals shadow the fields of the same names, so the filter fields used by the
            // paged query keep their values.
            String InnerColorCode = finalTotalResultListBean.getData().get(position - 1).getInnerColorCode();
            String StandardCode = finalTotalResultListBean.getData().get(position - 1).getStandardCode();
            String Manufacture = finalTotalResultListBean.getData().get(position - 1).getManufacture();
            String Auto = finalTotalResultListBean.getData().get(position - 1).getAuto();
            RequestBody formBody = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("BrandName", brandName)
                    .add("ProductName", productName)
                    .add("InnerColorCode", InnerColorCode)
                    .add("StandardCode", StandardCode)
                    .add("Manufacture", Manufacture)
                    .add("Auto", Auto)
                    .build();
            Request request = new Request.Builder().url(BaseUrl + IdeaApiService.NoFormulaClick).post(formBody).build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200) {
                        // The reply body is read only to consume and close it; its content is not
                        // used, and failures are ignored.
                        response.body().string();
                    } else {
                        response.body().close();
                    }
                }

                @Override
                public void onFailure(Call arg0, IOException arg1) {
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }

    /**
     * Registered in onCreate for the "com.sydara.delete.RECEIVER" action. Registered without a
     * handler, onReceive runs on the main thread, so it can call onRefresh directly.
     */
    public class MsgReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            onRefresh();
        }

    }

}
