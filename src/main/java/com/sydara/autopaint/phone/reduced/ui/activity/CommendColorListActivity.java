/*
 * Lists recommended paint colors page by page from the server, lets the user narrow the list by
 * brand, product and source, and opens a formula screen for a tapped color. The intent chooses one
 * of three starts: FormulaType "6" looks up brands and products from a scanned code, GlobalSearch
 * "2" runs a keyword search, and any other case rebuilds the header from query JSON the caller
 * passed in. Each request is an OkHttp enqueue. Its callback writes shared fields such as BrandId,
 * ProductId and the result beans, then posts a code to handler so views change on the UI thread. A
 * brand pick fetches that brand's products first and only then reloads the list.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own pull listener. Refresh and load-more both end in
 * getListDataByChangeBrandProduct, and PageIndex decides whether the response replaces the list or
 * is appended to it.
 */
public class CommendColorListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, XListView.IXListViewListener {
    private static String TAG = "CommendColorListActivity";
    /**
     * These fields stay unset until a result row that has a formula is tapped. The row click fills
     * them, getFormulaDetial sends them, and the formula screens receive them as extras.
     */
    String Auto;
    String AutoFac;
    String AutoFacId;
    String Code;
    String ColorCode;
    String ColorId;
    String ColorType;
    String FormulaSource;
    /**
     * Holds the trimmed text of the search box at the moment the search button was pressed.
     */
    String GlobalSearchValue;
    /**
     * In every start mode rl_top_query is set to GONE, so the brand and product labels shown to
     * the user are the ones inside ll_top_qrcode_query.
     */
    private RelativeLayout rl_top_query;
    private TextView tv_query_result_brand;
    private TextView tv_query_result_product;
    private View line_item_brand, line_item_product;
    private ListView lv_brand_list, lv_product_list;
    private LinearLayout ll_brand_content, ll_product_content;
    private RelativeLayout rl_search_commend_color;
    private ImageView iv_search_commend_color;
    private EditText et_commendcolor;
    private TextView tv_empty;
    private XListView listview_result;
    private RelativeLayout mDialogContent;
    /**
     * Each dialog is built on its first show and then reused. Later shows only rebind the adapter,
     * the click listener and the size.
     */
    private Dialog brandDialog;
    private Dialog productDialog;
    private Dialog sourceDialog;
    /**
     * The brand, product and source dialogs share these three references, so they always point at
     * whichever dialog was opened last.
     */
    private ListView mContentListView;
    private ShowTextListviewAdapter mTextListviewAdapter;
    private RelativeLayout rl_content_main;

    /**
     * Display names of the current selection. The list request sends them as OriginalBrandName and
     * OriginalProductName, NoFormulaClick sends them too, and the product fetches compare
     * productName with the new product names so the same product stays selected across a brand
     * change.
     */
    private String brandName = "";
    private String productName = "";
    private String sourceName = "";
    private QueryResultFinalAdapter queryResultFinalAdapter;
    /**
     * finalResultListBean holds only the latest page. finalTotalResultListBean gathers every page
     * shown so far, in row order, which is why row clicks read their data from it and not from the
     * latest page.
     */
    private FinalResultListBean finalResultListBean = null;
    private FinalResultListBean finalTotalResultListBean = null;
    /**
     * Set only in scan mode. Its BrandProductList is indexed first by brand position and then by
     * product position, in the same order as brandArray and productList.
     */
    private QrCodeResultBean qrCodeResultBean = null;
    /**
     * Parsed from caller JSON in non-scan mode. Every product fetch replaces productByBrandBean,
     * and while it is non-empty a picked product position indexes it instead of queryInitBean's
     * product list.
     */
    private QueryInitBean queryInitBean = null;
    private ProductByBrandBean productByBrandBean = null;
    /**
     * Raw JSON strings taken from intent extras in non-scan mode. Each one may be absent and is
     * only parsed when it is non-null.
     */
    private String finalResult = null;
    private String initQueryJson = null;
    private String productByBrandJsonString = null;
    private String sourceByproductJsonString = null;
    /**
     * Ids are kept as strings because they go straight into form fields. "0" means nothing is
     * selected: ProductId "0" hides the product label in init4QueryBrandProduct, and onBackPressed
     * returns "0" for a null ProductId.
     */
    private String BrandId = "0", ProductId = "0", SourceId = "0", GlobalSearch = "0", FormulaType = "";
    /**
     * Any title_text from the intent is replaced by the translated label in initView before the
     * toolbar title is set.
     */
    private String title = "推荐色";
    private String qrCodeString = "";
    /**
     * PageSize is fixed at 10. TotalPage is recomputed from each response's total count by ceiling
     * division, so 23 rows give 3 pages and 20 rows give 2. PageIndex starts at 1 and is reset to
     * 1 on every new filter.
     */
    private int PageIndex = 1, PageSize = 10, TotalPage = 1;
    /**
     * True only while a load-more request is outstanding. Message 4 reads it to choose between
     * appending the page and replacing the whole list.
     */
    private Boolean isLoadMore = false;
    private MsgReceiver msgReceiver;
    private String defAuto = "";
    private String AutoId = "";
    private String ColorDesc = "";
    private String ColorDescId = "";
    /**
     * Group and type default to "-1". In non-scan mode every filter field here is overwritten from
     * intent extras. In scan mode they keep these defaults when the list request sends them.
     */
    private String ColorGroupId = "-1";
    private String ColorTypeId = "-1";
    private String InnerColorCode = "";
    private String Manufacturer = "";
    private String ManufacturerId = "";
    private String StandardCode = "";
    private String StandardCodeId = "";
    private String Year = "";

    private SourceByProductBean sourceByProductBean = null;

    /**
     * Names shown by the pick-list adapters. A picked position indexes both this list and the bean
     * it was built from, so each list must be rebuilt in the same order whenever its bean changes.
     */
    private List<String> brandArray = new ArrayList<>();
    private List<String> productList = new ArrayList<>();
    private List<String> sourceList = new ArrayList<>();

    private LinearLayout ll_top_qrcode_query;
    private TextView tv_query_qrcode_result_product;

    /**
     * Brand index picked last. In scan mode a product pick reads the products of this brand in
     * qrCodeResultBean, so every brand pick must update it before the next product pick.
     */
    private int currBrandPosition = 0;
    private int currSourcePosition = 0;

    /**
     * Raw detail response, kept as text so it can be forwarded unparsed as the detial_init_json
     * extra.
     */
    private String initDetialPageJson = null;
    private FormulaDetialBean formulaDetialBean = null;

    /**
     * Created on the main thread with no Looper argument, so it runs on the main looper. OkHttp
     * callbacks run on background threads and post here, so views are only touched on the UI
     * thread. Message codes: 1 means the scan lookup found brands, 2 shows the empty view, 3 reports a
     * failed request, 4 means a result page arrived, 5 means a formula detail was loaded, 7 means
     * the product list changed, and 8 means a brand or source has no products.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    initBrandProduct();
                    break;
                case 2:
                    isLoadMore = false;
                    tv_empty.setVisibility(View.VISIBLE);
                    listview_result.setVisibility(View.GONE);
                    break;
                case 3:
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get"));
                    break;
                case 4:
                    // A missing or empty page shows the empty view. It also clears isLoadMore so
                    // that a later pull can start another load.
                    if (finalResultListBean != null && finalResultListBean.getData() != null && finalResultListBean.getData().size() != 0) {
                        tv_empty.setVisibility(View.GONE);
                        listview_result.setVisibility(View.VISIBLE);
                        // Load-more appends the page to both the adapter and the running total. A
                        // fresh query clears both first, so row positions start again at page one
                        // and stay aligned with finalTotalResultListBean.
                        if (isLoadMore) {
                            isLoadMore = false;
                            queryResultFinalAdapter.addList(finalResultListBean.getData());
                            queryResultFinalAdapter.notifyDataSetChanged();
                            finalTotalResultListBean.getData().addAll(finalResultListBean.getData());
                        } else {
                            finalTotalResultListBean.getData().clear();
                            finalTotalResultListBean.getData().addAll(finalResultListBean.getData());
                            queryResultFinalAdapter.clearList();
                            queryResultFinalAdapter.setList(finalResultListBean.getData());
                            queryResultFinalAdapter.notifyDataSetChanged();
                        }
                        // Ceiling division, e.g. 45 rows give 45 % 10 = 5, not zero, so 45 / 10 +
                        // 1 = 5 pages, while 40 rows give exactly 4. One page or fewer turns
                        // pull-to-load off.
                        TotalPage = finalResultListBean.getTotalCount() % PageSize == 0 ? finalResultListBean.getTotalCount() / PageSize : finalResultListBean.getTotalCount() / PageSize + 1;
                        if (TotalPage > 1) {
                            listview_result.setPullLoadEnable(true);
                        } else {
                            listview_result.setPullLoadEnable(false);
                        }
                    } else {
                        isLoadMore = false;
                        tv_empty.setVisibility(View.VISIBLE);
                        listview_result.setVisibility(View.GONE);
                    }
                    break;
                case 5:
                    // Chooses the next screen. FormulaType "4" always opens ColorFormulaActivity
                    // as a custom color. Otherwise a response with derivate colors opens
                    // DerivateColorsActivity, and any other response opens ColorFormulaActivity
                    // after the brand and product names are resolved.
                    if ("4".equals(FormulaType)) {
                        Intent detialIntent = new Intent(CommendColorListActivity.this, ColorFormulaActivity.class);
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
                        // formulaDetialBean is read here with no check. getFormulaDetial posts
                        // this code only after getData() was non-null, but onItemClick posts it
                        // with no check at all. The "" + prefix turns a null description into the
                        // text "null".
                        detialIntent.putExtra("ColorDesc", "" + formulaDetialBean.getData().getDetailInfo().getColorDescription());
                        detialIntent.putExtra("Year", formulaDetialBean.getData().getDetailInfo().getYear());
                        detialIntent.putExtra("IsCustom", "true");
                        detialIntent.putExtra("mCurrDerivatePosition", 0);
                        detialIntent.putExtra("detial_init_json", initDetialPageJson);
                        detialIntent.putExtra("detial_derivate_change_json", "");
                        detialIntent.putExtra("RecommendSearch", "1");
                        startActivity(detialIntent);
                        overridePendingTransition(0, 0);
                    } else if (formulaDetialBean.getData().getDerivateColors() != null && formulaDetialBean.getData().getDerivateColors().size() > 0) {
                        Intent detialIntent = new Intent(CommendColorListActivity.this, DerivateColorsActivity.class);
                        detialIntent.putExtra("UserId", UserId);
                        detialIntent.putExtra("Mode", Mode);
                        detialIntent.putExtra("FormulaType", FormulaType);
                        detialIntent.putExtra("ColorId", ColorId);
                        detialIntent.putExtra("InnerColorCode", ColorCode);
                        detialIntent.putExtra("BrandId", BrandId);
                        detialIntent.putExtra("ProductId", ProductId);
                        detialIntent.putExtra("BrandName", brandName);
                        detialIntent.putExtra("ProductName", productName);
                        detialIntent.putExtra("ParentInnerColorCode", ColorCode);
                        detialIntent.putExtra("AutoFacId", AutoFacId);
                        detialIntent.putExtra("AutoFac", AutoFac);
                        detialIntent.putExtra("ColorType", ColorType);
                        detialIntent.putExtra("Substrate", formulaDetialBean.getData().getDetailInfo().getSubstrate());
                        detialIntent.putExtra("AliasCode", formulaDetialBean.getData().getDetailInfo().getAliasCode());
                        detialIntent.putExtra("FormulaSource", FormulaSource);
                        detialIntent.putExtra("IsCustom", "false");
                        detialIntent.putExtra("Auto", Auto);
                        detialIntent.putExtra("Code", formulaDetialBean.getData().getDetailInfo().getStandardColorCode());
                        detialIntent.putExtra("Year", "" + formulaDetialBean.getData().getDetailInfo().getYear());
                        detialIntent.putExtra("SID", SID);
                        detialIntent.putExtra("detial_init_json", initDetialPageJson);
                        detialIntent.putExtra("RecommendSearch", "1");
                        startActivity(detialIntent);
                        overridePendingTransition(0, 0);
                    } else {
                        Intent detialIntent = new Intent(CommendColorListActivity.this, ColorFormulaActivity.class);
                        // getFormulaDetial replaced BrandId and ProductId with the response's ids,
                        // so the names are looked up again in the response's brand set and product
                        // list. Ids are compared as text. If nothing matches, the earlier name
                        // stays, and if several entries match, the last one wins.
                        if (formulaDetialBean.getData().getBrandSet() != null && formulaDetialBean.getData().getBrandSet().size() > 0) {
                            for (int i = 0; i < formulaDetialBean.getData().getBrandSet().size(); i++) {
                                if (BrandId.equals("" + formulaDetialBean.getData().getBrandSet().get(i).getBrandId())) {
                                    brandName = formulaDetialBean.getData().getBrandSet().get(i).getBrandName();
                                }
                            }
                        }
                        if (formulaDetialBean.getData().getProducts() != null && formulaDetialBean.getData().getProducts().size() > 0) {
                            for (int i = 0; i < formulaDetialBean.getData().getProducts().size(); i++) {
                                if (ProductId.equals("" + formulaDetialBean.getData().getProducts().get(i).getProductId())) {
                                    productName = formulaDetialBean.getData().getProducts().get(i).getProductName();
                                }
                            }
                        }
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
                        detialIntent.putExtra("ColorType", ColorType);
                        detialIntent.putExtra("FormulaSource", FormulaSource);
                        detialIntent.putExtra("Auto", Auto);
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
                        detialIntent.putExtra("RecommendSearch", "1");
                        startActivity(detialIntent);
                        overridePendingTransition(0, 0);
                    }
                    break;
                case 7:
                    // The product fetches post this code after rebuilding productList and choosing
                    // productName, so the label shows the new choice whenever the list is
                    // non-empty.
                    if (productList != null && productList.size() != 0) {
                        tv_query_qrcode_result_product.setText(productName);
                        tv_query_qrcode_result_product.setVisibility(View.VISIBLE);
                    } else {
                        tv_query_qrcode_result_product.setVisibility(View.GONE);
                    }
                    break;
                case 8:
                    // Posted when the chosen brand or source has no products. ProductId was
                    // already set to "0" and productName cleared before this code was posted.
                    tv_query_qrcode_result_product.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up every view by id and
        // reads the intent.
        setContentView(R.layout.activity_commend_color);
        initView();
        // Registered here and unregistered in onDestroy. A "com.sydara.delete.RECEIVER" broadcast
        // reloads the first page through onRefresh.
        msgReceiver = new MsgReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.sydara.delete.RECEIVER");
        registerReceiver(msgReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. Without it the receiver would outlive the
        // activity.
        unregisterReceiver(msgReceiver);
    }

    private void initActionBar() {
        rl_content_main = (RelativeLayout) findViewById(R.id.rl_content_result);
        ScreenUtils.setImmerseLayout(rl_content_main, this);
    }

    private String isCustom = "false";

    private void initView() {
        // Makes the navigation bar translucent on KitKat and later. Earlier versions have no such
        // flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        rl_top_query = (RelativeLayout) findViewById(R.id.rl_top_query);
        ll_top_qrcode_query = (LinearLayout) findViewById(R.id.ll_top_qrcode_query);
        tv_query_result_brand = (TextView) findViewById(R.id.tv_query_result_brand);
        tv_query_result_product = (TextView) findViewById(R.id.tv_query_result_product);
        tv_query_result_source = (TextView) findViewById(R.id.tv_query_result_source);
        tv_query_qrcode_result_product = (TextView) findViewById(R.id.tv_query_qrcode_result_product);
        ll_brand_content = (LinearLayout) findViewById(R.id.ll_brand_content);
        ll_product_content = (LinearLayout) findViewById(R.id.ll_product_content);

        lv_brand_list = (ListView) findViewById(R.id.lv_brand_list);
        lv_product_list = (ListView) findViewById(R.id.lv_product_list);
        line_item_brand = findViewById(R.id.line_item_brand);
        line_item_product = findViewById(R.id.line_item_product);

        et_commendcolor = (EditText) findViewById(R.id.et_commendcolor);
        // The hint text comes from the translation table, with the English text as the fallback.
        et_commendcolor.setHint(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_search_bytes","Please enter characters to search"));

        rl_search_commend_color = (RelativeLayout) findViewById(R.id.rl_search_commend_color);
        rl_search_commend_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the network first, then the trimmed keyword. For example, typing three
                // spaces trims to an empty string, which shows the empty-criteria toast and sends
                // no request.
                if (!NetConn.isNetwork(mContext)) {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
                } else {
                    GlobalSearchValue = et_commendcolor.getText().toString().trim();
                    if ("".equals(GlobalSearchValue)) {
                        ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_search_condition_null", "Search criteria cannot be empty"));
                    } else {
                        setCommendColorValues(GlobalSearchValue);
                    }
                }
            }
        });

        tv_empty = (TextView) findViewById(R.id.tv_empty);
        listview_result = (XListView) findViewById(R.id.listview_result);
        tv_empty.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_search_no_result", "No Query result"));

        // Both pull directions start enabled. Once the first page arrives, message 4 or the
        // finalResult setup below sets pull-to-load from TotalPage.
        listview_result.setPullRefreshEnable(true);
        listview_result.setPullLoadEnable(true);
        listview_result.setRefreshTime(getTime());
        listview_result.setXListViewListener(this);
        Intent intent = this.getIntent();
        FormulaType = intent.getStringExtra("FormulaType");
        GlobalSearch = intent.getStringExtra("GlobalSearch");
        // A missing or empty GlobalSearch becomes "0". The later string comparisons and the form
        // fields therefore always get a value.
        if (GlobalSearch == null || "".equals(GlobalSearch)) {
            GlobalSearch = "0";
        }
        // FormulaType is written to PrefUtils under "formula_type" before the mode branch, so it
        // is saved in every mode.
        PrefUtils.setString(mContext, "formula_type", FormulaType);
        // Scan mode shows no rows yet. getDataFromQrCode fills in the brand, the product and then
        // the list. The adapter starts empty, and finalTotalResultListBean stays null until the
        // first list response creates it.
        if ("6".equals(FormulaType)) {//扫描查询首页不查询数据，根据扫描结果完成查询
            qrCodeString = getIntent().getStringExtra("qr_result");
            title = intent.getStringExtra("title_text");
            ll_top_qrcode_query.setVisibility(View.VISIBLE);
            rl_top_query.setVisibility(View.GONE);
            tv_query_result_brand.setVisibility(View.VISIBLE);
            tv_query_qrcode_result_product.setVisibility(View.VISIBLE);
            getDataFromQrCode(qrCodeString);
            queryResultFinalAdapter = new QueryResultFinalAdapter(this);
        } else {
            finalResult = intent.getStringExtra("finalResult");
            title = intent.getStringExtra("title_text");
            BrandId = intent.getStringExtra("BrandId");
            ProductId = intent.getStringExtra("ProductId");
            SourceId = intent.getStringExtra("SourceId");
            initQueryJson = intent.getStringExtra("initQueryJson");
            productByBrandJsonString = intent.getStringExtra("productByBrandJsonString");
            sourceByproductJsonString = intent.getStringExtra("sourceByproductJsonString");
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

            // Each passed JSON string is parsed only when present. The beans stay null otherwise,
            // and the null checks in init4QueryBrandProduct and the pick handlers rely on that.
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

            // Keyword mode hides every header label. The list comes from setCommendColorValues,
            // called here with no keyword, which loads the list once the server reports success.
            if ("2".equals(GlobalSearch)) {//全局搜索对应的特殊处理
                ll_top_qrcode_query.setVisibility(View.GONE);
                rl_top_query.setVisibility(View.GONE);
                tv_query_result_brand.setVisibility(View.GONE);
                tv_query_qrcode_result_product.setVisibility(View.GONE);
                setCommendColorValues("");
                queryResultFinalAdapter = new QueryResultFinalAdapter(this);
            } else {
                ll_top_qrcode_query.setVisibility(View.VISIBLE);
                rl_top_query.setVisibility(View.GONE);
                tv_query_result_brand.setVisibility(View.VISIBLE);
                tv_query_qrcode_result_product.setVisibility(View.VISIBLE);
                init4QueryBrandProduct();
            }

            // The string is parsed twice into separate objects. Message 4 clears the total's list
            // and then refills it from the page, which would empty both if they shared one list.
            if (finalResult != null && !"".equals(finalResult)) {
                Gson gson = new Gson();
                finalResultListBean = gson.fromJson(finalResult, FinalResultListBean.class);
                finalTotalResultListBean = gson.fromJson(finalResult, FinalResultListBean.class);
                // A total count of 0 shows the empty view with an empty adapter. Otherwise the
                // first page fills the adapter, and TotalPage decides pull-to-load, e.g. 7 rows
                // give one page and load-more is off.
                if (finalResultListBean != null && finalResultListBean.getTotalCount() != 0) {
                    tv_empty.setVisibility(View.GONE);
                    listview_result.setVisibility(View.VISIBLE);
                    queryResultFinalAdapter = new QueryResultFinalAdapter(this, finalResultListBean.getData());
                    TotalPage = finalResultListBean.getTotalCount() % PageSize == 0 ? finalResultListBean.getTotalCount() / PageSize : finalResultListBean.getTotalCount() / PageSize + 1;
                    if (TotalPage > 1) {
                        listview_result.setPullLoadEnable(true);
                    } else {
                        listview_result.setPullLoadEnable(false);
                    }
                } else {
                    tv_empty.setVisibility(View.VISIBLE);
                    listview_result.setVisibility(View.GONE);
                    queryResultFinalAdapter = new QueryResultFinalAdapter(this);
                }
            }

        }
        setSupportActionBar(initToolbar());
        // The label shown is always the translated "Recommended color" entry, whatever title_text
        // held.
        title = UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_tuijian_color", "Recommended color");
        setTitleName(title);
        setTitleBack(true, 0);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rl_content_main = (RelativeLayout) findViewById(R.id.rl_content_result);
        // The adapter is attached here, after the mode branches, because each branch creates
        // queryResultFinalAdapter in its own way.
        listview_result.setAdapter(queryResultFinalAdapter);
        listview_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!NetConn.isNetwork(CommendColorListActivity.this)) {
                    return;
                }
                // The reported position is one ahead of the data index, so position 1 reads index
                // 0 of finalTotalResultListBean. A row with a formula copies its ids, names and
                // codes into the fields before getFormulaDetial reads them.
                if (finalTotalResultListBean.getData().get(position - 1).isIsExistFormula()) {
                    ColorId = finalTotalResultListBean.getData().get(position - 1).getInnerColorId() + "";
                    ColorCode = finalTotalResultListBean.getData().get(position - 1).getInnerColorCode() + "";
                    AutoFacId = finalTotalResultListBean.getData().get(position - 1).getManufactureId() + "";
                    AutoFac = finalTotalResultListBean.getData().get(position - 1).getManufacture();
                    Auto = finalTotalResultListBean.getData().get(position - 1).getAuto();
                    Code = finalTotalResultListBean.getData().get(position - 1).getStandardCode() + "";
                    ColorType = finalTotalResultListBean.getData().get(position - 1).getColorType() + "";
                    FormulaSource = finalTotalResultListBean.getData().get(position - 1).getFormulaSource() + "";
                    getFormulaDetial(position);
                } else {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_search_result_no_formula", "No formula"));
                    // A row without a formula only shows a toast, except that types other than "4"
                    // and "6" also report the click to the server through NoFormulaClick.
                    if (!FormulaType.equals("4") && !FormulaType.equals("6")) {
                        //没有配方时点击，向服务器请求数据，不是原厂配方跳转时使用
                        NoFormulaClick(position);
                    }
                }
            }
        });
    }

    /**
     * 服务端根据二维码获取品牌产品列表
     */
    private void getDataFromQrCode(String qrCodeString) {
        // Posts the scanned text. A 200 response with at least one brand stores qrCodeResultBean
        // and posts 1. An empty result or a non-200 status posts 2 for the empty view, and an IO
        // failure posts 3 for a toast. Offline, it only shows the network toast.
        if (NetConn.isNetwork(mContext)) {
            RequestBody formBody = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("FormulaType", FormulaType)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("QRCode", qrCodeString)
                    .build();
            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.qrCodeSearch)
                    .post(formBody)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                             @Override
                             public void onFailure(Call call, IOException e) {
                                 handler.obtainMessage(3, e.toString()).sendToTarget();
                             }

                             @Override
                             public void onResponse(Call call, Response response) throws IOException {
                                 if (response.code() == 200) {
                                     // qrCodeResultBean is assigned on the OkHttp thread before
                                     // the message is posted, so initBrandProduct finds it set
                                     // when message 1 runs.
                                     String result = response.body().string();
                                     Gson gson = new Gson();
                                     qrCodeResultBean = gson.fromJson(result, QrCodeResultBean.class);
                                     if (qrCodeResultBean != null
                                             && qrCodeResultBean.getBrandProductList() != null
                                             && qrCodeResultBean.getBrandProductList().size() > 0) {
                                         handler.obtainMessage(1, result).sendToTarget();
                                     } else {
                                         handler.obtainMessage(2, result).sendToTarget();
                                     }
                                 } else {
                                     // The body is not read on this path, so the response is
                                     // closed to release its connection.
                                     response.close();
                                     handler.obtainMessage(2, response.code()).sendToTarget();
                                 }
                             }
                         }
            );
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }

    /**
     * 从二维码结果中构建品牌产品数据
     */
    protected void initBrandProduct() {
        // Runs from message 1, which ensures the brand list is non-empty. The first brand must
        // still have at least one product, because index 0 of its product list is read. The first
        // brand and its first product become the default selection.
        tv_query_result_brand.setText(qrCodeResultBean.getBrandProductList().get(0).getBrandName());
        tv_query_qrcode_result_product.setText(qrCodeResultBean.getBrandProductList().get(0).getProductList().get(0).getProductName());
        BrandId = qrCodeResultBean.getBrandProductList().get(0).getBrandId() + "";
        ProductId = qrCodeResultBean.getBrandProductList().get(0).getProductList().get(0).getProductId() + "";
        brandName = qrCodeResultBean.getBrandProductList().get(0).getBrandName() + "";
        productName = qrCodeResultBean.getBrandProductList().get(0).getProductList().get(0).getProductName() + "";
        // These loops append to brandArray and productList without clearing them first, so they
        // expect the lists to be empty, as they are on the first scan result.
        for (int i = 0; i < qrCodeResultBean.getBrandProductList().size(); i++) {
            brandArray.add(qrCodeResultBean.getBrandProductList().get(i).getBrandName());
        }
        for (int i = 0; i < qrCodeResultBean.getBrandProductList().get(0).getProductList().size(); i++) {
            productList.add(qrCodeResultBean.getBrandProductList().get(0).getProductList().get(i).getProductName());
        }
        tv_query_result_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBrandView();
            }
        });
        tv_query_qrcode_result_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProductView();
            }
        });
        // The list is requested only after the ids are set, because getListDataByQrResult sends
        // the current BrandId and ProductId.
        getListDataByQrResult();
    }

    /**
     * Builds the non-scan header from the passed beans. The brand label shows the brand whose id
     * matches BrandId, and the product label follows the rules below. Then every header label gets
     * its click handler.
     */
    protected void init4QueryBrandProduct() {
        if (queryInitBean != null) {
            if (queryInitBean.getBrandList() != null && queryInitBean.getBrandList().size() > 0) {
                for (int i = 0; i < queryInitBean.getBrandList().size(); i++) {
                    brandArray.add(queryInitBean.getBrandList().get(i).getBrandName());
                    // BrandId must hold a decimal integer here, because Integer.parseInt throws
                    // NumberFormatException on anything else, null included.
                    if (Integer.parseInt(BrandId) == queryInitBean.getBrandList().get(i).getBrandId()) {
                        brandName = queryInitBean.getBrandList().get(i).getBrandName();
                        tv_query_result_brand.setText(brandName);
                    }
                }
                // brandName still empty means that no brand in the list matched BrandId, so the
                // brand label is hidden.
                if ("".equals(brandName)) {
                    tv_query_result_brand.setVisibility(View.GONE);
                }
            } else {
                tv_query_result_brand.setVisibility(View.GONE);
            }
        }

        // ProductId "0" means that no product was chosen, so the product label is hidden and
        // productList stays empty.
        if ("0".equals(ProductId)) {
            tv_query_qrcode_result_product.setVisibility(View.GONE);
        } else {
            // A passed product-by-brand list wins, and its first product becomes current,
            // replacing the intent's ProductId. For example, intent id 12 with a list starting at
            // id 5 leaves ProductId as "5".
            if (productByBrandBean != null && productByBrandBean.getData() != null && productByBrandBean.getData().size() > 0) {
                for (int i = 0; i < productByBrandBean.getData().size(); i++) {
                    productList.add(productByBrandBean.getData().get(i).getProductName());
                }
                productName = productByBrandBean.getData().get(0).getProductName();
                ProductId = productByBrandBean.getData().get(0).getProductId() + "";
                tv_query_qrcode_result_product.setText(productName);
                tv_query_qrcode_result_product.setVisibility(View.VISIBLE);
            } else {
                // Without that list, the products come from queryInitBean, and the label shows
                // only if an entry's id equals ProductId. That comparison also needs ProductId to
                // parse as an integer.
                if (queryInitBean != null && queryInitBean.getProductList() != null && queryInitBean.getProductList().size() > 0) {
                    if (queryInitBean.getProductList() != null && queryInitBean.getProductList().size() > 0) {
                        for (int i = 0; i < queryInitBean.getProductList().size(); i++) {
                            productList.add(queryInitBean.getProductList().get(i).getProductName());
                            if (Integer.parseInt(ProductId) == queryInitBean.getProductList().get(i).getProductId()) {
                                productName = queryInitBean.getProductList().get(i).getProductName();
                                tv_query_qrcode_result_product.setText(productName);
                                tv_query_qrcode_result_product.setVisibility(View.VISIBLE);
                            }

                        }
                    } else {
                        tv_query_result_product.setVisibility(View.GONE);
                    }
                } else {
                    tv_query_qrcode_result_product.setVisibility(View.GONE);
                }
            }
        }

        // Both product labels open the same inline panel. The source label opens the source
        // dialog.
        tv_query_result_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBrandView();
            }
        });
        tv_query_result_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProductView();
            }
        });
        tv_query_qrcode_result_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProductView();
            }
        });
        tv_query_result_source.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSourceDialog();
            }
        });
    }

    /**
     * Loads the list for the scanned brand and product. The request carries no paging fields, and
     * load-more pulls later go through getListDataByChangeBrandProduct. An IO failure is dropped,
     * and a non-200 response is only closed.
     */
    private void getListDataByQrResult() {
        if (NetConn.isNetwork(mContext)) {
            RequestBody formBody = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("FormulaType", FormulaType)
                    .add("ProductId", ProductId)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("BrandId", BrandId)
                    .add("GlobalSearch", GlobalSearch)
                    .build();
            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.oemQueryUrl)
                    .post(formBody)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                             @Override
                             public void onFailure(Call call, IOException e) {
                             }

                             @Override
                             public void onResponse(Call call, Response response) throws IOException {
                                 if (response.code() == 200) {
                                     String result = response.body().string();
                                     Gson gson = new Gson();
                                     finalResultListBean = gson.fromJson(result, FinalResultListBean.class);
                                     // The running total is created only once. Later responses
                                     // reach it through message 4, which clears or extends its
                                     // list.
                                     if (finalTotalResultListBean == null) {
                                         finalTotalResultListBean = gson.fromJson(result, FinalResultListBean.class);
                                     }
                                     handler.obtainMessage(4, result).sendToTarget();
                                 } else {
                                     response.close();
                                 }
                             }
                         }
            );
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }

    /*---------------------------------点击品牌，产品，来源，推荐色底部弹出框-------------------------------*/

    public void switchOrCloseItem(String flag) {
        // Only one inline panel is visible at a time: "brand" and "product" each show their own
        // panel and hide the other, and "close" hides both. Any other flag changes nothing.
        if ("brand".equals(flag)) {
            ll_brand_content.setVisibility(View.VISIBLE);
            lv_brand_list.setVisibility(View.VISIBLE);
            line_item_brand.setVisibility(View.VISIBLE);
            ll_product_content.setVisibility(View.GONE);
            lv_product_list.setVisibility(View.GONE);
            line_item_product.setVisibility(View.GONE);
        } else if ("product".equals(flag)) {
            ll_brand_content.setVisibility(View.GONE);
            lv_brand_list.setVisibility(View.GONE);
            line_item_brand.setVisibility(View.GONE);
            ll_product_content.setVisibility(View.VISIBLE);
            lv_product_list.setVisibility(View.VISIBLE);
            line_item_product.setVisibility(View.VISIBLE);
        } else if ("close".equals(flag)) {
            ll_brand_content.setVisibility(View.GONE);
            lv_brand_list.setVisibility(View.GONE);
            line_item_brand.setVisibility(View.GONE);
            ll_product_content.setVisibility(View.GONE);
            lv_product_list.setVisibility(View.GONE);
            line_item_product.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the inline brand panel over the live brandArray. A tap on the panel's backdrop,
     * ll_brand_content, closes it.
     */
    public void showBrandView() {
        switchOrCloseItem("brand");
        ll_brand_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchOrCloseItem("close");
            }
        });
        mTextListviewAdapter = new ShowTextListviewAdapter(this, brandArray);
        lv_brand_list.setAdapter(mTextListviewAdapter);
        lv_brand_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every brand change starts again from page one.
                PageIndex = 1;
                // Scan mode swaps productList for the picked brand's products, selects the first
                // one, and reloads at once. That brand must have at least one product, because
                // index 0 is read.
                if ("6".equals(FormulaType)) {
                    BrandId = qrCodeResultBean.getBrandProductList().get(position).getBrandId() + "";
                    brandName = brandArray.get(position);
                    productList.clear();
                    for (int i = 0; i < qrCodeResultBean.getBrandProductList().get(position).getProductList().size(); i++) {
                        productList.add(qrCodeResultBean.getBrandProductList().get(position).getProductList().get(i).getProductName());
                    }
                    ProductId = qrCodeResultBean.getBrandProductList().get(position).getProductList().get(0).getProductId() + "";
                    productName = qrCodeResultBean.getBrandProductList().get(position).getProductList().get(0).getProductName();

                    tv_query_result_brand.setText(brandName);
                    tv_query_qrcode_result_product.setText(productName);
                    getListDataByQrResult();
                } else {
                    // Outside scan mode, the product list and the list reload wait for
                    // getProductByBrand's response. Position indexes queryInitBean's brand list,
                    // which built brandArray in the same order.
                    BrandId = queryInitBean.getBrandList().get(position).getBrandId() + "";
                    brandName = queryInitBean.getBrandList().get(position).getBrandName();
                    tv_query_result_brand.setText(brandName);
                    getProductByBrand(BrandId);
                }
                // Recorded after the branch so that the next scan-mode product pick reads this
                // brand's products.
                currBrandPosition = position;
                switchOrCloseItem("close");
            }
        });
    }

    /**
     * Opens the inline product panel over productList. A tap on its backdrop closes it.
     */
    public void showProductView() {
        switchOrCloseItem("product");
        ll_product_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchOrCloseItem("close");
            }
        });
        mTextListviewAdapter = new ShowTextListviewAdapter(this, productList);
        lv_product_list.setAdapter(mTextListviewAdapter);
        lv_product_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An offline tap does nothing, and the panel stays open.
                if (!NetConn.isNetwork(CommendColorListActivity.this)) {
                    return;
                }
                PageIndex = 1;
                // In scan mode the position indexes the products of the brand at
                // currBrandPosition, the same list that filled productList.
                if ("6".equals(FormulaType)) {
                    ProductId = qrCodeResultBean.getBrandProductList().get(currBrandPosition).getProductList().get(position).getProductId() + "";
                    productName = qrCodeResultBean.getBrandProductList().get(currBrandPosition).getProductList().get(position).getProductName();
                    tv_query_qrcode_result_product.setText(productName);
                    getListDataByQrResult();
                } else {
                    // Reads the bean that productList was built from: productByBrandBean when it
                    // is non-empty, otherwise queryInitBean's product list. For example, after a
                    // brand pick that returned products, position 2 reads productByBrandBean entry
                    // 2.
                    if (productByBrandBean != null && productByBrandBean.getData() != null && productByBrandBean.getData().size() > 0) {
                        ProductId = productByBrandBean.getData().get(position).getProductId() + "";
                        productName = productByBrandBean.getData().get(position).getProductName() + "";
                    } else {
                        ProductId = queryInitBean.getProductList().get(position).getProductId() + "";
                        productName = queryInitBean.getProductList().get(position).getProductName() + "";
                    }
                    tv_query_qrcode_result_product.setText(productName);
                    getListDataByChangeBrandProduct();
                }
                switchOrCloseItem("close");
            }
        });
    }

    /**
     * Dialog form of the brand picker. It follows the same rules as showBrandView, but in scan
     * mode it writes the product name to tv_query_result_product.
     */
    public void showBrandDialog() {
        if (brandDialog == null) {
            brandDialog = new BaseDialogNormal(this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
        }
        mContentListView = ((ListView) brandDialog.findViewById(R.id.lv_text_list));
        mDialogContent = ((RelativeLayout) brandDialog.findViewById(R.id.dialog_list_view));
        mTextListviewAdapter = new ShowTextListviewAdapter(this, brandArray);
        mContentListView.setAdapter(mTextListviewAdapter);
        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PageIndex = 1;
                if ("6".equals(FormulaType)) {
                    BrandId = qrCodeResultBean.getBrandProductList().get(position).getBrandId() + "";
                    brandName = brandArray.get(position);
                    productList.clear();
                    for (int i = 0; i < qrCodeResultBean.getBrandProductList().get(position).getProductList().size(); i++) {
                        productList.add(qrCodeResultBean.getBrandProductList().get(position).getProductList().get(i).getProductName());
                    }
                    ProductId = qrCodeResultBean.getBrandProductList().get(position).getProductList().get(0).getProductId() + "";
                    productName = qrCodeResultBean.getBrandProductList().get(position).getProductList().get(0).getProductName();
                    tv_query_result_brand.setText(brandName);
                    tv_query_result_product.setText(productName);
                    getListDataByQrResult();
                } else {
                    BrandId = queryInitBean.getBrandList().get(position).getBrandId() + "";
                    brandName = queryInitBean.getBrandList().get(position).getBrandName();
                    tv_query_result_brand.setText(brandName);
                    getProductByBrand(BrandId);
                }
                currBrandPosition = position;
                brandDialog.dismiss();
            }
        });
        ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
        // Sizes the list to 80% of the screen width and 40% of its height. For example, a 1080 by
        // 1920 screen gives 864 by 768 pixels.
        params.width = (int) (MyApplication.sScreenWidth * 0.8);
        params.height = (int) (MyApplication.sScreenHeight * 0.4);
        mDialogContent.setLayoutParams(params);
        brandDialog.setCanceledOnTouchOutside(true);
        brandDialog.show();
    }

    /**
     * Lists sourceList in a dialog. A pick updates the label and SourceId and then fetches the
     * products for that source.
     */
    public void showSourceDialog() {
        if (sourceDialog == null) {
            sourceDialog = new BaseDialogNormal(this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
        }
        mContentListView = ((ListView) sourceDialog.findViewById(R.id.lv_text_list));
        mDialogContent = ((RelativeLayout) sourceDialog.findViewById(R.id.dialog_list_view));
        mTextListviewAdapter = new ShowTextListviewAdapter(this, sourceList);
        mContentListView.setAdapter(mTextListviewAdapter);
        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_query_result_source.setText(sourceList.get(position));
                PageIndex = 1;
                // SourceId comes from the first non-empty source: sourceByProductBean, then
                // queryInitBean's source list, and "0" when both are empty.
                if (sourceByProductBean != null && sourceByProductBean.getData() != null && sourceByProductBean.getData().size() > 0) {
                    SourceId = sourceByProductBean.getData().get(position).getSourceId() + "";
                } else if (queryInitBean != null && queryInitBean.getSourceList() != null && queryInitBean.getSourceList().size() > 0) {
                    SourceId = queryInitBean.getSourceList().get(position).getSourceId() + "";
                } else {
                    SourceId = "0";
                }
                currSourcePosition = position;
                // getProductBySource sends the current BrandId with the new source and reloads the
                // list from its callback.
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
     * Dialog form of the product picker. It follows the same rules as showProductView. It refuses
     * to open when offline and ignores picks made while offline.
     */
    public void showProductDialog() {
        if (!NetConn.isNetwork(CommendColorListActivity.this)) {
            return;
        }
        if (productDialog == null) {
            productDialog = new BaseDialogNormal(this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
        }
        mContentListView = ((ListView) productDialog.findViewById(R.id.lv_text_list));
        mDialogContent = ((RelativeLayout) productDialog.findViewById(R.id.dialog_list_view));
        mTextListviewAdapter = new ShowTextListviewAdapter(this, productList);
        mContentListView.setAdapter(mTextListviewAdapter);
        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!NetConn.isNetwork(CommendColorListActivity.this)) {
                    return;
                }
                PageIndex = 1;
                if ("6".equals(FormulaType)) {
                    ProductId = qrCodeResultBean.getBrandProductList().get(currBrandPosition).getProductList().get(position).getProductId() + "";
                    productName = qrCodeResultBean.getBrandProductList().get(currBrandPosition).getProductList().get(position).getProductName();
                    tv_query_qrcode_result_product.setText(productName);
                    getListDataByQrResult();
                } else {
                    if (productByBrandBean != null && productByBrandBean.getData() != null && productByBrandBean.getData().size() > 0) {
                        ProductId = productByBrandBean.getData().get(position).getProductId() + "";
                        productName = productByBrandBean.getData().get(position).getProductName() + "";
                    } else {
                        ProductId = queryInitBean.getProductList().get(position).getProductId() + "";
                        productName = queryInitBean.getProductList().get(position).getProductName() + "";
                    }
                    tv_query_qrcode_result_product.setText(productName);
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
        // Posts code 5 with the position as the message object. Case 5 ignores that object and
        // reads formulaDetialBean, which must already hold a detail response.
        handler.obtainMessage(5, position).sendToTarget();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the view with id iv_right01 is handled. It goes to CameraUtils.skipCameraPage.
            case R.id.iv_right01:
                CameraUtils.skipCameraPage(this);
                break;
        }
    }

    /**
     * Inner, non-static class, so that onReceive can call the activity's onRefresh.
     */
    public class MsgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            onRefresh();
        }
    }

    /**
     * Position is the list position as reported, one ahead of the data index, like the row click
     * that calls this. A loading dialog shows until either callback closes it.
     */
    private void getFormulaDetial(final int position) {
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(this, "");
            RequestBody formBody = null;
            // The original manufacturer and auto come from the tapped row. String concatenation
            // turns null values into the text "null".
            String OriginalManufacturer = finalTotalResultListBean.getData().get(position - 1).getOriginalManufacture() + "";
            String OriginalAuto = finalTotalResultListBean.getData().get(position - 1).getOriginalAuto() + "";
            // Types "1", "2" and "3" send extra fields. RecommendSearch is "1" only when
            // GlobalSearch is "2". Every other type gets the shorter form.
            if (FormulaType.equals("1") || FormulaType.equals("2") || FormulaType.equals("3")) {
                formBody = new FormBody.Builder()
                        .add("UserId", UserId)
                        .add("Mode", Mode)
                        .add("FormulaType", FormulaType)
                        .add("ColorId", ColorId)
                        .add("ModeUniqueId", ModeUniqueId)
                        .add("BrandId", BrandId)
                        .add("ProductId", ProductId)
                        .add("AutoFacId", AutoFacId)
                        .add("AutoFac", AutoFac)
                        .add("RecommendSearch", GlobalSearch.equals("2") ? "1" : "0")
                        .add("Auto", Auto)
                        .add("Code", Code)
                        .add("SID", SID)
                        .add("OriginalManufacturer", OriginalManufacturer)
                        .add("OriginalAuto", OriginalAuto)
                        .build();
            } else {
                formBody = new FormBody.Builder()
                        .add("UserId", UserId)
                        .add("Mode", Mode)
                        .add("FormulaType", FormulaType)
                        .add("ColorId", ColorId)
                        .add("ModeUniqueId", ModeUniqueId)
                        .add("BrandId", BrandId)
                        .add("ProductId", ProductId)
                        .add("AutoFacId", AutoFacId)
                        .add("AutoFac", AutoFac)
                        .add("Auto", Auto)
                        .add("Code", Code)
                        .add("SID", SID)
                        .build();
            }

            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.getFormulaDetial)
                    .post(formBody)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                             @Override
                             public void onFailure(Call call, IOException e) {
                                 DialogLoadingUtils.closeDialog();
                             }

                             @Override
                             public void onResponse(Call call, Response response) throws IOException {
                                 DialogLoadingUtils.closeDialog();
                                 if (response.code() == 200) {
                                     String result = response.body().string();
                                     // Kept before parsing so that the next screen receives the
                                     // response exactly as it came.
                                     initDetialPageJson = result;
                                     Gson gson = new Gson();
                                     formulaDetialBean = gson.fromJson(result, FormulaDetialBean.class);
                                     if (formulaDetialBean != null && formulaDetialBean.getData() != null) {
                                         // The response's ids replace the selected BrandId and
                                         // ProductId, which changes later list requests and the
                                         // value onBackPressed returns.
                                         BrandId = formulaDetialBean.getBrandId() + "";
                                         ProductId = formulaDetialBean.getProductId() + "";
                                         handler.obtainMessage(5, result).sendToTarget();
                                     } else {
                                         // A response without data shows the failure toast through
                                         // handler.post, because this callback is not on the UI
                                         // thread.
                                         handler.post(new Runnable() {
                                             @Override
                                             public void run() {
                                                 ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get"));
                                             }
                                         });
                                     }
                                 } else {
                                     // A non-200 status only closes the response. The loading
                                     // dialog was already closed at the top of this callback.
                                     response.close();
                                 }
                             }
                         }
            );
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }

    /**
     * 服务端根据品牌获取产品列表
     */
    protected void getProductByBrand(String brandid) {
        // Fetches the products of a brand, with SourceId fixed at "0". FormulaType "4" uses
        // oemGetProduct, and every other type uses oemGetProductSource.
        if (NetConn.isNetwork(mContext)) {
            RequestBody formBody = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("FormulaType", FormulaType + "")
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("BrandId", brandid)
                    .add("SourceId", "0")
                    .build();
            Request request = null;
            if ("4".equals(FormulaType)) {
                request = new Request.Builder()
                        .url(BaseUrl + IdeaApiService.oemGetProduct)
                        .post(formBody)
                        .build();
            } else {
                request = new Request.Builder()
                        .url(BaseUrl + IdeaApiService.oemGetProductSource)
                        .post(formBody)
                        .build();
            }
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                             @Override
                             public void onFailure(Call call, IOException e) {
                                 handler.obtainMessage(3, e.toString()).sendToTarget();
                             }

                             @Override
                             public void onResponse(Call call, Response response) throws IOException {
                                 if (response.code() == 200) {
                                     String result = response.body().string();
                                     Gson gson = new Gson();
                                     // The raw JSON is stored next to the parsed bean, so
                                     // productByBrandBean and productByBrandJsonString always
                                     // describe the same response.
                                     productByBrandBean = gson.fromJson(result, ProductByBrandBean.class);
                                     productByBrandJsonString = result;
                                     if (productByBrandBean != null && productByBrandBean.getData() != null && productByBrandBean.getData().size() != 0) {
                                         if (productList != null) {
                                             productList.clear();
                                         }
                                         // Keeps the current product if the new brand also has it.
                                         // For example, with productName "A", a list of B then A
                                         // keeps A and takes A's id, while a list of B then C
                                         // switches to B.
                                         Boolean isHasSameProduct = false;
                                         for (int i = 0; i < productByBrandBean.getData().size(); i++) {
                                             productList.add(productByBrandBean.getData().get(i).getProductName());
                                             if (productName.equals(productByBrandBean.getData().get(i).getProductName())) {
                                                 isHasSameProduct = true;
                                                 ProductId = productByBrandBean.getData().get(i).getProductId() + "";
                                             }
                                         }
                                         if (!isHasSameProduct) {
                                             ProductId = productByBrandBean.getData().get(0).getProductId() + "";
                                             productName = productByBrandBean.getData().get(0).getProductName();
                                         }
                                         handler.obtainMessage(7, result).sendToTarget();
                                     } else {
                                         if (productList != null) {
                                             productList.clear();
                                         }
                                         // A brand without products clears the selection to
                                         // ProductId "0" with no name. Message 8 then hides the
                                         // product label.
                                         ProductId = "0";
                                         productName = "";
                                         handler.obtainMessage(8, result).sendToTarget();//品牌下没有产品
                                     }
                                     // After any 200 response the list is reloaded with the new
                                     // ids. This call runs on the OkHttp callback thread, after
                                     // the fields were updated.
                                     getListDataByChangeBrandProduct();
                                 } else {
                                     response.close();
                                     handler.obtainMessage(3, response.code()).sendToTarget();
                                 }
                             }
                         }
            );
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }


    /**
     * 服务端根据来源获取产品列表
     */
    protected void getProductBySource(String sourceid) {
        // Fetches the products of a source under the current BrandId, then reloads the list like
        // getProductByBrand.
        if (NetConn.isNetwork(mContext)) {
            RequestBody formBody = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("FormulaType", FormulaType + "")
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("BrandId", BrandId)
                    .add("SourceId", sourceid)
                    .build();
            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.oemGetProductBySource)
                    .post(formBody)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                             @Override
                             public void onFailure(Call call, IOException e) {
                                 handler.obtainMessage(3, e.toString()).sendToTarget();
                             }

                             @Override
                             public void onResponse(Call call, Response response) throws IOException {
                                 if (response.code() == 200) {
                                     String result = response.body().string();
                                     Gson gson = new Gson();
                                     productByBrandBean = gson.fromJson(result, ProductByBrandBean.class);
                                     productByBrandJsonString = result;
                                     if (productByBrandBean != null && productByBrandBean.getData() != null && productByBrandBean.getData().size() != 0) {
                                         if (productList != null) {
                                             productList.clear();
                                         }
                                         // When the current product name is still in the new list,
                                         // productName and ProductId are left as they were.
                                         // Otherwise the first product of the response becomes
                                         // current.
                                         Boolean isProductBySourceChange = true;
                                         for (int i = 0; i < productByBrandBean.getData().size(); i++) {
                                             productList.add(productByBrandBean.getData().get(i).getProductName());
                                             if (productName.equals(productByBrandBean.getData().get(i).getProductName())) {
                                                 isProductBySourceChange = false;
                                             }
                                         }
                                         if (isProductBySourceChange) {
                                             ProductId = productByBrandBean.getData().get(0).getProductId() + "";
                                             productName = productByBrandBean.getData().get(0).getProductName();
                                         }

                                         handler.obtainMessage(7, result).sendToTarget();
                                     } else {
                                         if (productList != null) {
                                             productList.clear();
                                         }
                                         ProductId = "0";
                                         productName = "";
                                         handler.obtainMessage(8, result).sendToTarget();//品牌下没有产品
                                     }
                                     getListDataByChangeBrandProduct();
                                 } else {
                                     response.close();
                                     handler.obtainMessage(3, response.code()).sendToTarget();

                                 }
                             }
                         }
            );
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }

    /**
     * 服务端根据产品获取来源
     */
    protected void getSourceByProduct() {
        // Asks for the sources of the current product. It takes the first source's id, or "0" when
        // there is none, and then reloads the list. A successful response posts no message.
        if (NetConn.isNetwork(mContext)) {
            RequestBody formBody = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("FormulaType", FormulaType + "")
                    .add("ProductId", ProductId + "")
                    .build();
            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.oemGetSourceByProduct)
                    .post(formBody)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                             @Override
                             public void onFailure(Call call, IOException e) {
                                 handler.obtainMessage(3, e.toString()).sendToTarget();
                                 // This path closes any open loading dialog as well as posting the
                                 // failure toast.
                                 DialogLoadingUtils.closeDialog();
                             }

                             @Override
                             public void onResponse(Call call, Response response) throws IOException {
                                 if (response.code() == 200) {
                                     String result = response.body().string();
                                     Log.i(TAG, result);
                                     Gson gson = new Gson();
                                     sourceByProductBean = gson.fromJson(result, SourceByProductBean.class);
                                     if (sourceByProductBean != null && sourceByProductBean.getData() != null && sourceByProductBean.getData().size() > 0) {
                                         SourceId = sourceByProductBean.getData().get(0).getSourceId() + "";
                                     } else {
                                         SourceId = "0";
                                     }
                                     getListDataByChangeBrandProduct();
                                 } else {
                                     response.close();
                                     handler.obtainMessage(3, response.code()).sendToTarget();
                                     DialogLoadingUtils.closeDialog();
                                 }
                             }
                         }
            );
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }

    /**
     * 选择了车品牌或者产品，需要刷新列表
     */
    private void getListDataByChangeBrandProduct() {
        // Main list query, built from every filter field and the current page. When offline it
        // returns without a toast and without stopping the pull indicators.
        if (NetConn.isNetwork(mContext)) {
            // A null or empty SourceId field is normalised to "0" before the request is built.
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
                    .add("PageIndex", PageIndex + "")
                    .add("PageSize", PageSize + "")
                    .add("SourceId", "0")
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
                    .add("Year", Year)
                    .build();
            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.oemQueryUrl)
                    .post(formBody)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                             @Override
                             public void onFailure(Call call, IOException e) {
                                 // On failure the load-more flag is cleared and the refresh and
                                 // load-more indicators are stopped, half a second later; the
                                 // list keeps its rows.
                                 handler.postDelayed(new Runnable() {
                                     @Override
                                     public void run() {
                                         isLoadMore = false;
                                         onLoad();
                                     }
                                 }, 500);
                             }

                             @Override
                             public void onResponse(Call call, Response response) throws IOException {
                                 // The page is parsed on the OkHttp thread. Message 4 then decides
                                 // whether to append it or replace the list, and sets TotalPage.
                                 if (response.code() == 200) {
                                     String result = response.body().string();
                                     Gson gson = new Gson();
                                     finalResultListBean = gson.fromJson(result, FinalResultListBean.class);
                                     if (finalTotalResultListBean == null) {
                                         finalTotalResultListBean = gson.fromJson(result, FinalResultListBean.class);
                                     }
                                     handler.obtainMessage(4, result).sendToTarget();
                                 } else {
                                     response.close();
                                     // A non-200 status shows the empty view, which also clears
                                     // isLoadMore.
                                     handler.obtainMessage(2, response.code()).sendToTarget();
                                 }
                             }
                         }
            );
        }
    }

    /**
     * Source label in the header. Its click opens the source dialog, wired in
     * init4QueryBrandProduct.
     */
    private TextView tv_query_result_source;

    /**
     * 推荐色头部的输入框发送关键字到服务端
     */
    private void setCommendColorValues(String GlobalSearchValue) {
        // Sends the keyword with FormulaType fixed at "1" and resets to page one. When the server
        // answers success, the list is loaded through getListDataByChangeBrandProduct with the
        // current filter fields.
        if (NetConn.isNetwork(this)) {
            DialogLoadingUtils.createLoadingDialog(mContext, "");
            PageIndex = 1;
            RequestBody formBody = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("FormulaType", "1")
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("GlobalSearchValue", GlobalSearchValue)
                    .build();
            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.RecommendColor)
                    .post(formBody)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                             @Override
                             public void onFailure(Call call, IOException e) {
                                 DialogLoadingUtils.closeDialog();
                             }

                             @Override
                             public void onResponse(Call call, Response response) throws IOException {
                                 if (response.code() == 200) {
                                     String result = response.body().string();
                                     try {
                                         JSONObject jsonObject = new JSONObject(result);
                                         // Reads the flag under the key "IsSucess" exactly as
                                         // spelled. A missing key or a body that is not JSON
                                         // throws JSONException, which is caught, and then no list
                                         // load happens.
                                         Boolean state = jsonObject.getBoolean("IsSucess");
                                         if (state) {
                                             getListDataByChangeBrandProduct();
                                         }
                                     } catch (JSONException e) {
                                         e.printStackTrace();
                                     }
                                 } else {
                                     response.close();
                                 }
                                 // Runs after both the 200 and non-200 paths, so the loading
                                 // dialog never stays open after a response.
                                 DialogLoadingUtils.closeDialog();
                             }
                         }
            );
        }
    }

    /**
     * 关键字搜索，选择了车品牌或者产品，需要刷新列表
     */
    private void getListDataByCommendColorValue(String GlobalSearch) {
        // Same form as getListDataByChangeBrandProduct, except that FormulaType is fixed at "1"
        // and GlobalSearch comes from the parameter, which shadows the field. On failure it stops
        // the indicators but leaves isLoadMore as it was.
        if (NetConn.isNetwork(mContext)) {
            if ("".equals(SourceId) || SourceId == null) {
                SourceId = "0";
            }
            RequestBody formBody = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("FormulaType", "1")
                    .add("ProductId", ProductId)
                    .add("BrandId", BrandId)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("PageIndex", PageIndex + "")
                    .add("PageSize", PageSize + "")
                    .add("SourceId", "0")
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
                    .add("Year", Year)
                    .build();
            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.oemQueryUrl)
                    .post(formBody)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                             @Override
                             public void onFailure(Call call, IOException e) {
                                 handler.postDelayed(new Runnable() {
                                     @Override
                                     public void run() {
                                         onLoad();
                                     }
                                 }, 500);
                             }

                             @Override
                             public void onResponse(Call call, Response response) throws IOException {
                                 if (response.code() == 200) {
                                     String result = response.body().string();
                                     Gson gson = new Gson();
                                     finalResultListBean = gson.fromJson(result, FinalResultListBean.class);
                                     if (finalTotalResultListBean == null) {
                                         finalTotalResultListBean = gson.fromJson(result, FinalResultListBean.class);
                                     }
                                     handler.obtainMessage(4, result).sendToTarget();
                                 } else {
                                     response.close();
                                     handler.obtainMessage(2, response.code()).sendToTarget();
                                 }
                             }
                         }
            );
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }

    @Override
    public void onBackPressed() {
        // Returns result code 2 with the current BrandId and ProductId, so the caller can keep
        // whatever selection was made here.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("BrandId", BrandId);
        if (ProductId == null) {//查询条件中获取到的productid不能为null
            ProductId = "0";
        }
        resultIntent.putExtra("ProductId", ProductId);
        setResult(2, resultIntent);
        this.finish();
    }

    @Override
    public void onRefresh() {
        // Turns pull-to-load off while the first page reloads. Message 4 turns it back on when
        // TotalPage is still above 1.
        if (TotalPage > 1) {
            listview_result.setPullLoadEnable(false);
        }
        PageIndex = 1;
        // After 1.5 seconds the request is sent and the indicators are stopped at once, without
        // waiting for the response. Building the request runs on the UI thread, so any exception
        // thrown there is caught and shown as a failure toast.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    getListDataByChangeBrandProduct();
                    onLoad();
                } catch (Exception e) {
                    DialogLoadingUtils.closeDialog();
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get"));
                    onLoad();
                }
            }
        }, 1500);
    }

    @Override
    public void onLoadMore() {
        // Ignores a pull while a page is still in flight. The flag is cleared by message 4, by a
        // failed list request, or by the runnable below when there is nothing more to load.
        if (isLoadMore) {
            return;
        }
        isLoadMore = true;
        // For example, with TotalPage 3, a pull at PageIndex 3 raises it to 4, which is past the
        // end, so the toast shows and pull-to-load turns off. PageIndex stays 4 until a refresh or
        // a new filter resets it.
        PageIndex++;
        if (PageIndex > TotalPage) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_no_more", "No more"));
                    listview_result.setPullLoadEnable(false);
                    isLoadMore = false;
                    onLoad();
                }
            });
        } else {
            // The indicators stop after a fixed 1.5 seconds, whether or not the page has arrived.
            // isLoadMore stays true until message 4 or a failure clears it.
            getListDataByChangeBrandProduct();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onLoad();
                }
            }, 1500);

        }
    }

    /**
     * Stops both the refresh indicator and the load-more indicator, because either pull may be the
     * one in progress.
     */
    private void onLoad() {
        listview_result.stopRefresh();
        listview_result.stopLoadMore();
    }

    //没有配方时点击，向服务器请求数据，不是原厂配方跳转时使用
    private void NoFormulaClick(int position) {
        // Reports a tap on a row without a formula. The local variables shadow the fields of the
        // same names, so the list filters stay as they were. The response body is read and
        // discarded, and failures are ignored.
        if (NetConn.isNetwork(mContext)) {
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
            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.NoFormulaClick)
                    .post(formBody)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                             @Override
                             public void onFailure(Call call, IOException e) {
                             }

                             @Override
                             public void onResponse(Call call, Response response) throws IOException {
                                 if (response.code() == 200) {
                                     response.body().string();//暂不处理
                                 } else {
                                     response.close();
                                 }
                             }
                         }
            );
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }


}
