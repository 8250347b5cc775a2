/*
 * Builds a query screen from an init payload fetched over HTTP, lets the user pick a value for
 * each search condition, and opens QueryResultListActivity with the server's answer to the
 * combined query. Startup runs onCreateView, initData and getQueryInitData; that method caches the
 * JSON in preferences and posts message 11, so initCacheData parses it and initView and
 * initPageData fill the brand, product, source and condition lists. The grid adapter
 * QueryItemListAdapter draws one cell per shown condition from the parallel lists
 * SearchListBeanShowList, typeQuery and typeQueryOrigen. A cell tap sets ItemKey and
 * gvClickPosition and opens a picker; the pick is posted to the server and then written into
 * typeQuery through message 9. OkHttp callbacks run off the main thread and mostly hand their
 * results to the handler, whose message number selects the UI step, while pull-to-refresh and the
 * refresh broadcast clear this state and run the startup chain again.
 */
package com.sydara.autopaint.phone.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sydara.autopaint.phone.adapter.AdapterBase;
import com.sydara.autopaint.phone.adapter.QueryResultAdapter;
import com.sydara.autopaint.phone.adapter.ShowTextListviewAdapter;
import com.sydara.autopaint.phone.model.AutoByMakerBean;
import com.sydara.autopaint.phone.model.ProductByBrandBean;
import com.sydara.autopaint.phone.model.QueryInitBean;
import com.sydara.autopaint.phone.model.QueryResultBean;
import com.sydara.autopaint.phone.model.SourceByProductBean;
import com.sydara.autopaint.phone.model.SourceListBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.activity.CustomConditionActivity;
import com.sydara.autopaint.phone.reduced.ui.activity.LoginActivity;
import com.sydara.autopaint.phone.reduced.ui.activity.QueryResultListActivity;
import com.sydara.autopaint.phone.reduced.ui.activity.SearchGlobalActivity;
import com.sydara.autopaint.phone.reduced.ui.common.MyApplication;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.CameraUtils;
import com.sydara.autopaint.phone.utils.DialogLoadingUtils;
import com.sydara.autopaint.phone.utils.ExceptionAnalysis;
import com.sydara.autopaint.phone.utils.IdeaApiService;
import com.sydara.autopaint.phone.utils.NetConn;
import com.sydara.autopaint.phone.utils.PrefUtils;
import com.sydara.autopaint.phone.utils.SoftInputUtils;
import com.sydara.autopaint.phone.utils.ToastUtils;
import com.sydara.autopaint.phone.widget.BaseDialog;
import com.sydara.autopaint.phone.widget.BaseDialogNormal;
import com.sydara.autopaint.phone.widget.VerticalSwipeRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OemQueryFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener {

    public static final int REQUEST_CODE_TO_RESULT_LIST_PAGE = 1;
    private static String TAG = "OemQueryFragment";
    private View rootView;
    private TextView tv_query_reset, tv_query_search;
    private TextView actionbarTitle;
    private TextView tv_brand_all_title, tv_product_all_title;
    private LinearLayout ll_brand_content, ll_product_content;
    private ListView lv_brand_list, lv_product_list;
    private TextView tv_query_brand, tv_query_product;
    private View line_item_brand, line_item_product;
    private RelativeLayout rl_query_result_brand, rl_query_qrcode_result_product;
    private ImageView iv_arrow_brand, iv_arrow_product;
    private ShowTextListviewAdapter mTextListviewAdapter;
    private Dialog brandDialog, productDialog;
    private Dialog sourceDialog;
    private Dialog colorGroupDialog;
    private Dialog colorTypeDialog;
    private GridView gview;
    private ListView listview_query_result;
    /**
     * Parsed init payload that initPageData reads every list from. Null means there is no usable
     * payload, and initPageData then shows the empty frame instead of the content. Message 2 sets
     * it back to null after a failed init fetch, and initData clears it before each new fetch.
     */
    private QueryInitBean queryInitBean = null;
    /**
     * Holds the payload of the latest getQueryInitFreshData call. setAutoGroupTypeData reads it to
     * rebuild the maker, color group or color type list just before the matching picker opens.
     */
    private QueryInitBean queryRefeshInitBean = null;
    /**
     * One slot per item of the server's search list, filled in initPageData. Unlike the show list
     * below, its null placeholders for hidden items are never removed.
     */
    private List<QueryInitBean.SearchListBean> SearchListBeanList = new ArrayList<>();
    private List<QueryInitBean.SearchListBean> SearchListBeanListOrigin = new ArrayList<>();
    /**
     * The condition beans the grid shows, in grid order, and the list handed to the grid adapter.
     * Its positions must match typeQuery and typeQueryOrigen, because getView, getItemViewType and
     * the search check all index these lists with the same position.
     */
    private List<QueryInitBean.SearchListBean> SearchListBeanShowList = new ArrayList<>();
    private List<SourceListBean> SourceBeanList = new ArrayList<>();
    private List<QueryInitBean.ColorGroupListBean> ColorGroupListBeanList = new ArrayList<>();
    private List<QueryInitBean.ColorTypeListBean> ColorTypeListBeanList = new ArrayList<>();
    private List<QueryInitBean.BrandListBean> BrandBeanList = new ArrayList<>();
    private List<QueryInitBean.ProductListBean> ProductBeanList = new ArrayList<>();
    private List<QueryInitBean.AutoFacListBean> AutoFacBeanList = new ArrayList<>();
    /**
     * Item code of each shown grid slot, e.g. "Manufacturer". A slot of typeQuery that still
     * equals the code here counts as unpicked. resetQueryItem copies these codes back into
     * typeQuery.
     */
    private ArrayList<String> typeQueryOrigen = new ArrayList<>();
    /**
     * Text of each shown grid slot. It holds the item code until a value is picked, then the
     * picked description. After a new maker pick, the Auto slot holds "".
     */
    private ArrayList<String> typeQuery = new ArrayList<>();
    /**
     * Codes of every search item, shown or hidden, in server order. It is passed to
     * CustomConditionActivity together with typeQueryOrigen.
     */
    private ArrayList<String> typeQueryAll = new ArrayList<>();
    private List<String> colorGroupQuery = new ArrayList<>();
    private List<String> colorTypeQuery = new ArrayList<>();
    private List<String> brandArray = new ArrayList<>();
    private List<String> productList = new ArrayList<>();
    private List<String> sourceList = new ArrayList<>();
    private List<String> sautoFacList = new ArrayList<>();
    /**
     * Read from preferences in onCreateView. When true, initPageData places known codes into the
     * fixed slots 0 to 8 instead of keeping the server order. When IsShowSource is also true, the
     * InnerColorCode cell becomes a source picker.
     */
    private Boolean IsOpenALPSPage = false;
    private FrameLayout fl_empty;
    private String title = "";
    /**
     * Sent as RelationsId in item queries. initPageData replaces it with the payload's value.
     */
    private int RelationId = 1;
    /**
     * Grid position of the cell that opened the current picker, read back from the cell's tag on
     * tap. setQueryItemData writes gvClickPositionData into typeQuery at this index, so the index
     * must still be valid when the server's reply arrives.
     */
    private int gvClickPosition = 0;

    /**
     * Display text of the latest pick. Each picker's row tap sets it before calling
     * selectItemQuery, or before calling setQueryItemData directly for sources.
     */
    private String gvClickPositionData = "";
    private QueryItemListAdapter queryItemListAdapter = null;
    /**
     * Product list for the brand picked most recently, set by getProductByBrand. While it holds
     * data, product taps index it instead of the payload's product list. Both refresh and the
     * broadcast set it back to null.
     */
    private ProductByBrandBean productByBrandBean = null;
    private SourceByProductBean sourceByProductBean = null;
    private AutoByMakerBean autoByMakerBean = null;
    private RelativeLayout mDialogContent;
    private ListView mContentListView;
    private ScrollView scrollView;
    /**
     * Paging values are sent as strings by getQueryAllData. Brand and product taps set PageIndex
     * back to "1".
     */
    private String PageIndex = "1";
    private String PageSize = "10";
    private String BrandName = "";
    private String ProductName = "";

    private VerticalSwipeRefreshLayout refresh;
    private ImageView iv_query_delete;
    private TextView tv_right_text;
    /**
     * Raw JSON of the last successful init payload. It is kept in preferences under
     * "init_query_data" and passed on to QueryResultListActivity as initQueryJson.
     */
    private String initQueryJsonString;
    /**
     * Read from preferences in onCreateView. When true and IsOpenALPSPage is false, initPageData
     * appends a shown Source item, so the grid gets a source picker cell.
     */
    private Boolean IsShowSource = false;


    /**
     * Second half of startup: message 11 lands here after getQueryInitData has stored the payload.
     * When the cached string is empty, queryInitBean is left as it is. Otherwise the cached JSON
     * is parsed again into a new bean before the views are set up.
     */
    private void initCacheData() {
        initQueryJsonString = PrefUtils.getString(getActivity(), "init_query_data", "");
        if ("".equals(initQueryJsonString)) {
            initView();
        } else {
            Gson gson = new Gson();
            queryInitBean = gson.fromJson(initQueryJsonString, QueryInitBean.class);
            initView();
        }
    }

    /**
     * Created and registered in each onCreateView.
     */
    private MsgReceiver msgReceiver;

    /*
     * Handler:跟主线程交互用
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Bound to the Looper of the thread that constructs the fragment. OkHttp callbacks run on
        // worker threads and send numbered messages here, so that view changes happen on this
        // thread. Messages 1, 2 and 3 all close the loading dialog, and message 2 also drops
        // queryInitBean after a failed init fetch.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    DialogLoadingUtils.closeDialog();
                    initView();
                    break;
                case 2:
                    DialogLoadingUtils.closeDialog();
                    queryInitBean = null;
                    break;
                case 3:
                    DialogLoadingUtils.closeDialog();
                    break;
                case 4: // 显示查询结果
                    // Reads the shared queryResultBean rather than msg.obj, so each sender stores
                    // the parsed or locally built rows there first. Null, missing or empty data
                    // shows the empty text and hides the list. Otherwise the adapter's list is
                    // replaced with the new rows and Cancel stays clickable.
                    if (queryResultBean == null || queryResultBean.getData() == null || queryResultBean.getData().size() == 0) {
                        tv_empty.setVisibility(View.VISIBLE);
                        listview_query_result.setVisibility(View.GONE);
                        tv_right_text.setClickable(true);
                    } else {
                        tv_empty.setVisibility(View.GONE);
                        listview_query_result.setVisibility(View.VISIBLE);
                        tv_right_text.setClickable(true);
                        queryResultAdapter.clearList();
                        queryResultAdapter.setList(queryResultBean.getData());
                        queryResultAdapter.notifyDataSetChanged();
                    }

                    break;
                case 6: // 显示车型选择
                    // Sent by getAutoByManufacturer once autoByMakerBean is filled. The auto
                    // picker builds its rows from that bean.
                    ItemKey = "auto";
                    showQueryPageDialog(ItemKey);
                    break;
                case 7: // 根据品牌查询
                    tv_query_product.setText(ProductName);
                    tv_query_product.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    if (sourceList == null || sourceList.size() == 0) {
                        tv_query_product.setVisibility(View.GONE);
                    } else {
                        tv_query_product.setText(sourceList.get(0));
                        tv_query_product.setVisibility(View.VISIBLE);
                    }
                    break;
                case 9: // 更新筛选条件显示
                    // Sent by selectItemQuery after the server accepts a pick. It writes
                    // gvClickPositionData into the grid slot that was tapped.
                    setQueryItemData();
                    break;
                case 10: // 清空筛选
                    try {
                        // Sent by resetQueryType after the server reset succeeds. Any exception is
                        // reported through ExceptionAnalysis instead of escaping the Looper.
                        resetQueryItem();
                    } catch (Exception e) {
                        ExceptionAnalysis.ShowException(e, mContext, "setQueryItemData");
                    }
                    break;
                case 11: // 页面加载数据
                    // Sent by getQueryInitData once the payload is stored in preferences.
                    initCacheData();
                    break;
                default:
                    break;
            }
        }

    };
    private List<TextView> tvList = new ArrayList<>();
    /**
     * Rows of the picker dialog that is open. getQueryItemData fills it from the server for
     * text-searched items, while the maker and auto branches of initQueryPageView build it
     * locally. Row taps and selectItemQuery read descriptions and ids from it by position.
     */
    private QueryResultBean queryResultBean = null;

    private FrameLayout fl_back_click_dialog;
    private EditText et_search;
    /**
     * Key of the condition being picked, e.g. "maker" or "colorgroup". It selects the form fields
     * in selectItemQuery, the search mode in delayRun and the steps that follow each response in
     * the callbacks.
     */
    private String ItemKey = "";
    /**
     * Form field name under which getQueryItemData sends the typed text. initQueryPageView sets it
     * from ItemKey, and it is "" for a key with no text field.
     */
    private String LikeKey = "";
    /**
     * Set by a picker row tap, so the next run of delayRun does nothing and clears the flag again.
     * initQueryPageView clears it for each new dialog.
     */
    private Boolean isItemClick = false;
    /**
     * Becomes true once a maker is picked, and the Auto cell refuses to open until then.
     * resetQueryItem sets it back to false.
     */
    private Boolean isMakerItemHasSelect = false;
    private QueryResultAdapter queryResultAdapter;
    private Dialog queryPageDialog = null;
    /**
     * List reused for locally built maker or auto rows. It is cleared before each fill, and
     * queryResultBean points at it while one of those pickers is open.
     */
    private List<QueryResultBean.DataBean> mCurrResultDataBeans = null;
    private TextWatcher mTextWatcher;
    private String editString = "";
    /**
     * Debounced search step, posted by the text watcher 500 ms after the last edit. Blank text
     * empties the list. Maker and auto filter the rows already loaded in the adapter, and every
     * other key asks the server through getQueryItemData.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            // 在这里调用服务器的接口，获取数据
            if (isItemClick) {
                // A row has been tapped since the last edit, so the pending search is skipped
                // once.
                isItemClick = false;
            } else {
                if ("".equals(editString.trim())) {
                    queryResultAdapter.clearList();
                    queryResultAdapter.notifyDataSetChanged();
                } else if (ItemKey.equals("maker")) {
                    if (editString != null && editString.trim().length() != 0) {
                        if (queryResultAdapter != null) {
                            queryResultAdapter.getFilter().filter(editString.trim());
                            queryResultAdapter.notifyDataSetChanged();
                        }
                    }
                } else if (ItemKey.equals("auto")) {
                    if (editString != null && editString.trim().length() != 0) {
                        if (queryResultAdapter != null) {
                            queryResultAdapter.getFilter().filter(editString.trim());
                            queryResultAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // Server search; its reply comes back as message 4, which replaces the rows.
                    getQueryItemData(editString.trim());
                }

            }
        }
    };
    private RelativeLayout rl_content_main;
    private RelativeLayout rl_queryinit_content;
    private ImageView iv_empty;
    private TextView tv_empty;
    /**
     * 筛选条件查询字段
     */
    private String Auto = "";
    /**
     * Filter values that getQueryAllData sends to the server and then passes on to
     * QueryResultListActivity. Description fields come from picker rows, and id fields come from
     * row ids or list ids. "" means no filter for that field.
     */
    private String AutoId = "";
    private String ColorDesc = "";
    private String ColorDescId = "";
    /**
     * Both start as "-1". resetQueryItem sets them to "", and picks replace them with the chosen
     * list id.
     */
    private String ColorGroupId = "-1";
    private String ColorTypeId = "-1";
    private String InnerColorCode = "";
    private String Manufacturer = "";
    private String ManufacturerId = "";
    private String StandardCode = "";
    private String StandardCodeId = "";
    private String Year = "";
    /**
     * BrandId, ProductId and SourceId are ids kept as strings for the form body. The code resets
     * them to "0" when their list is empty or cleared. initPageData parses BrandId and ProductId
     * with Integer.parseInt, so they must hold digits at that point.
     */
    private String SourceId = "0";
    private String ProductId = "0";
    private String BrandId = "";
    /**
     * Set to "1" in initData before any request, and sent with every request in this class.
     * getQueryAllData chooses its body layout from it.
     */
    private String FormulaType;
    private LinearLayout ll_custom_click;
    private ImageView iv_custom_click;
    int sbSizes;
    private int totalSame;
    private static final int MIN_DELAY_TIME = 500;  // 两次点击间隔不能少于500ms
    /**
     * Static, so every instance shares it. isFastChange updates it on each call.
     */
    private static long lastClickTime;

    /**
     * Factory that stores args in the argument bundle under the key "args".
     */
    public static OemQueryFragment newInstance(String args) {
        OemQueryFragment customFormulaFragment = new OemQueryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("args", args);
        customFormulaFragment.setArguments(bundle);
        return customFormulaFragment;
    }

    /**
     * Inflates the layout, reads the two feature flags, sets up pull-to-refresh, starts the init
     * fetch through initData and registers the refresh broadcast receiver. initView runs either
     * later, once the payload arrives, or at once from one of initData's fallback branches.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_query_oem, container, false);
        // Both flags must be read before initData, because initPageData and the adapter's view
        // types depend on them.
        IsShowSource = PrefUtils.getBoolean(mContext, "IsShowSource", false);
        IsOpenALPSPage = PrefUtils.getBoolean(mContext, "IsOpenALPSPage", false);
        tv_brand_all_title = rootView.findViewById(R.id.tv_brand_all_title);
        tv_product_all_title = rootView.findViewById(R.id.tv_product_all_title);
        tv_brand_all_title.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_brand_choose", "Brand choose"));
        tv_product_all_title.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_product_choose", "Product choose"));
        tv_query_reset = rootView.findViewById(R.id.tv_query_reset);       // 重置
        tv_query_search = rootView.findViewById(R.id.tv_query_search);   // 查询

        refresh = rootView.findViewById(R.id.refresh);
        scrollView = rootView.findViewById(com.zhihu.matisse.R.id.scrollView);
        refresh.setColorSchemeResources(R.color.colorPrimary);
        refresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refresh.setOnRefreshListener(this);
        refresh.setScrollUpChild(scrollView);
        refresh.setEnabled(true);

        // Runs before the receiver is registered. The init reply arrives later, through the
        // handler.
        initData();
        msgReceiver = new MsgReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.sydara.query.refresh.RECEIVER");
        getActivity().registerReceiver(msgReceiver, intentFilter);
        return rootView;
    }


    /**
     * Handles the refresh broadcast. It reloads the base URL, relabels the two buttons and drops
     * the brand-based products and the grid state, then reruns startup through onRefresh.
     */
    public class MsgReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BaseUrl = PrefUtils.getString(getActivity(), "baseUrl", "");
            tv_query_reset.setText(UICommUtility.getTranslateControlValue("HomeQueryFragment", "Lbl_reset", "Reset"));       // 重置
            tv_query_search.setText(UICommUtility.getTranslateControlValue("HomeQueryFragment", "Lbl_search", "Search"));   // 查询
            productByBrandBean = null;
            typeQuery.clear();
            typeQueryAll.clear();
            typeQueryOrigen.clear();
            SearchListBeanShowList.clear();
            // queryItemListAdapter stays null until the grid has been built once.
            if (queryItemListAdapter != null) {
                queryItemListAdapter.clearList();
            }
            // onRefresh checks the network first. Without one, the lists cleared above stay empty
            // until a later refresh.
            onRefresh();
        }

    }


    /**
     * Binds the brand, product, grid and custom-condition views and their click listeners, then
     * fills them through initPageData. It runs after each init fetch, so the listeners are set
     * again each time. An exception from initPageData is only logged, and the screen stays as far
     * as it got.
     */
    private void initView() {
        rl_query_result_brand = rootView.findViewById(R.id.rl_query_result_brand);// 下拉品牌
        rl_query_qrcode_result_product = rootView.findViewById(R.id.rl_query_qrcode_result_product);// 下拉产品
        rl_query_result_brand.setOnClickListener(this);
        rl_query_qrcode_result_product.setOnClickListener(this);
        iv_arrow_brand = rootView.findViewById(R.id.iv_arrow_brand);
        iv_arrow_product = rootView.findViewById(R.id.iv_arrow_product);

        try {
            Glide.with(mContext).load(R.drawable.ic_arrow_down_oem).into(iv_arrow_brand);
            Glide.with(mContext).load(R.drawable.ic_arrow_down_oem).into(iv_arrow_product);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        ll_brand_content = rootView.findViewById(R.id.ll_brand_content);               // 品牌

        ll_product_content = rootView.findViewById(R.id.ll_product_content);
        lv_brand_list = rootView.findViewById(R.id.lv_brand_list);
        lv_product_list = rootView.findViewById(R.id.lv_product_list);
        line_item_brand = rootView.findViewById(R.id.line_item_brand);
        line_item_product = rootView.findViewById(R.id.line_item_product);
        fl_empty = rootView.findViewById(R.id.fl_empty);
        tv_query_brand = rootView.findViewById(R.id.tv_query_brand);
        tv_query_product = rootView.findViewById(R.id.tv_query_product);
        tv_query_reset = rootView.findViewById(R.id.tv_query_reset);       // 重置
        tv_query_search = rootView.findViewById(R.id.tv_query_search);   // 查询
        gview = rootView.findViewById(R.id.query_gridview);
        ll_custom_click = rootView.findViewById(R.id.ll_custom_click);
        iv_custom_click = rootView.findViewById(R.id.iv_custom_click);


        tv_query_reset.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_reset", "Reset"));        // 重置
        tv_query_search.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_search", "Search"));      // 查询

        rl_queryinit_content = rootView.findViewById(R.id.rl_queryinit_content);

        // Stays hidden until initPageData finds the selected product or a brand pick supplies one.
        tv_query_product.setVisibility(View.GONE);
        tv_query_reset.setOnClickListener(this);
        tv_query_search.setOnClickListener(this);
        ll_custom_click.setOnClickListener(this);
        iv_custom_click.setOnClickListener(this);


        // These two ids are looked up in the hosting activity's layout, not in rootView, so the
        // activity must contain both.
        getActivity().findViewById(R.id.iv_right05).setOnClickListener(this);
        getActivity().findViewById(R.id.iv_right01).setOnClickListener(this);
        try {
            initPageData();
        } catch (Exception e) {
            Log.d(TAG, "initView: ==" + e.getMessage().toString());
        }
    }

    /**
     * Fills every list the pickers read from queryInitBean, then builds the condition grid. A null
     * bean shows the empty frame instead of the content. typeQuery, typeQueryOrigen and
     * typeQueryAll are appended to here and never cleared, so any caller that reruns this method
     * must clear them first, as onRefresh and the broadcast receiver do.
     */
    private void initPageData() {
        if (queryInitBean == null) {
            fl_empty.setVisibility(View.VISIBLE);
            rl_queryinit_content.setVisibility(View.GONE);
        } else {
            fl_empty.setVisibility(View.GONE);
            rl_queryinit_content.setVisibility(View.VISIBLE);
            // The current brand and product ids come from the payload, and the loops below look up
            // their names.
            RelationId = queryInitBean.getRelationId();
            BrandBeanList = queryInitBean.getBrandList();
            ProductBeanList = queryInitBean.getProductList();
            SourceBeanList = queryInitBean.getSourceList();

            BrandId = queryInitBean.getBrandId() + "";
            ProductId = queryInitBean.getProductId() + "";
            SourceBeanList = queryInitBean.getSourceList();

            // 筛选条件
            SearchListBeanList.clear();

            SearchListBeanShowList.clear();
            SearchListBeanListOrigin = queryInitBean.getSearchList();
            // With Source shown outside ALPS mode, an extra item is added to the server's search
            // list itself. It therefore also reaches typeQueryAll and gets its own grid slot.
            if (IsShowSource && !IsOpenALPSPage){
                QueryInitBean.SearchListBean sourceBean = new QueryInitBean.SearchListBean();
                sourceBean.setCode("Source");
                sourceBean.setIsShow(1);
                sourceBean.setSequence(8);
                if (SearchListBeanListOrigin != null){
                    SearchListBeanListOrigin.add(sourceBean);
                }
            }

            // Each list gets one placeholder per search item, null or "", so the set calls below
            // can address any slot. Placeholders that stay unused are removed afterwards.
            for (int i = 0; i < SearchListBeanListOrigin.size(); i++) {
                SearchListBeanList.add(null);
                typeQuery.add("");
                typeQueryOrigen.add("");
                SearchListBeanShowList.add(null);
            }

            if (SearchListBeanListOrigin != null) {
                for (int i = 0; i < SearchListBeanListOrigin.size(); i++) {
                    if (SearchListBeanListOrigin.get(i).getIsShow() == 1) {
                        // In ALPS mode, known codes go to fixed slots in the order Manufacturer,
                        // Auto, StandardCode, ColorDesc, InnerColorCode, ColorType, ColorGroup,
                        // Year, Source, whatever the server order. Any other shown code is
                        // appended after the placeholders.
                        if (IsOpenALPSPage) {
                            String code = SearchListBeanListOrigin.get(i).getCode();

                            if ("Manufacturer".equals(code)) {
                                SearchListBeanList.set(0, SearchListBeanListOrigin.get(i));
                                SearchListBeanShowList.set(0, SearchListBeanListOrigin.get(i));
                                typeQuery.set(0, SearchListBeanListOrigin.get(i).getCode());
                                typeQueryOrigen.set(0, SearchListBeanListOrigin.get(i).getCode());
                            } else if ("Auto".equals(code)) {
                                SearchListBeanList.set(1, SearchListBeanListOrigin.get(i));
                                SearchListBeanShowList.set(1, SearchListBeanListOrigin.get(i));
                                typeQuery.set(1, SearchListBeanListOrigin.get(i).getCode());
                                typeQueryOrigen.set(1, SearchListBeanListOrigin.get(i).getCode());
                            } else if ("StandardCode".equals(code)) {
                                SearchListBeanList.set(2, SearchListBeanListOrigin.get(i));
                                SearchListBeanShowList.set(2, SearchListBeanListOrigin.get(i));
                                typeQuery.set(2, SearchListBeanListOrigin.get(i).getCode());
                                typeQueryOrigen.set(2, SearchListBeanListOrigin.get(i).getCode());
                            } else if ("ColorDesc".equals(code)) {
                                SearchListBeanList.set(3, SearchListBeanListOrigin.get(i));
                                SearchListBeanShowList.set(3, SearchListBeanListOrigin.get(i));
                                typeQuery.set(3, SearchListBeanListOrigin.get(i).getCode());
                                typeQueryOrigen.set(3, SearchListBeanListOrigin.get(i).getCode());
                            } else if ("InnerColorCode".equals(code)) {
                                SearchListBeanList.set(4, SearchListBeanListOrigin.get(i));
                                SearchListBeanShowList.set(4, SearchListBeanListOrigin.get(i));
                                typeQuery.set(4, SearchListBeanListOrigin.get(i).getCode());
                                typeQueryOrigen.set(4, SearchListBeanListOrigin.get(i).getCode());
                            } else if ("ColorType".equals(code)) {
                                SearchListBeanList.set(5, SearchListBeanListOrigin.get(i));
                                SearchListBeanShowList.set(5, SearchListBeanListOrigin.get(i));
                                typeQuery.set(5, SearchListBeanListOrigin.get(i).getCode());
                                typeQueryOrigen.set(5, SearchListBeanListOrigin.get(i).getCode());
                            } else if ("ColorGroup".equals(code)) {
                                SearchListBeanList.set(6, SearchListBeanListOrigin.get(i));
                                SearchListBeanShowList.set(6, SearchListBeanListOrigin.get(i));
                                typeQuery.set(6, SearchListBeanListOrigin.get(i).getCode());
                                typeQueryOrigen.set(6, SearchListBeanListOrigin.get(i).getCode());
                            } else if ("Year".equals(code)) {
                                SearchListBeanList.set(7, SearchListBeanListOrigin.get(i));
                                SearchListBeanShowList.set(7, SearchListBeanListOrigin.get(i));
                                typeQuery.set(7, SearchListBeanListOrigin.get(i).getCode());
                                typeQueryOrigen.set(7, SearchListBeanListOrigin.get(i).getCode());
                            } else if ("Source".equals(code)) {
                                SearchListBeanList.set(8, SearchListBeanListOrigin.get(i));
                                SearchListBeanShowList.set(8, SearchListBeanListOrigin.get(i));
                                typeQuery.set(8, SearchListBeanListOrigin.get(i).getCode());
                                typeQueryOrigen.set(8, SearchListBeanListOrigin.get(i).getCode());
                            } else {
                                SearchListBeanList.add(SearchListBeanListOrigin.get(i));
                                SearchListBeanShowList.add(SearchListBeanListOrigin.get(i));
                                typeQuery.add(SearchListBeanListOrigin.get(i).getCode());
                                typeQueryOrigen.add(SearchListBeanListOrigin.get(i).getCode());
                            }

                        } else {
                            // Otherwise a shown item keeps its server position. Example:
                            // Manufacturer shown, Year hidden and Auto shown give the slots
                            // [Manufacturer, null, Auto]. The removal below turns these into a
                            // two-cell grid of Manufacturer then Auto, while typeQueryAll keeps
                            // all three codes.
                            SearchListBeanList.set(i, SearchListBeanListOrigin.get(i));
                            SearchListBeanShowList.set(i, SearchListBeanListOrigin.get(i));
                            typeQuery.set(i, SearchListBeanListOrigin.get(i).getCode());
                            typeQueryOrigen.set(i, SearchListBeanListOrigin.get(i).getCode());
                        }
                    }
                    // Hidden items are added here too, so typeQueryAll lists every code.
                    typeQueryAll.add(SearchListBeanListOrigin.get(i).getCode());
                }
            }
            // The slots of items that are not shown are dropped.
            SearchListBeanShowList.removeAll(Collections.singleton(null));
            // typeQuery and typeQueryOrigen drop their "" placeholders the same way. All three
            // lists then hold one entry per shown item in the same order, as long as each shown
            // item has a non-empty code.
            typeQuery.removeAll(Collections.singleton(""));
            typeQueryOrigen.removeAll(Collections.singleton(""));


            // These hold the payload's lists until setAutoGroupTypeData replaces them after a
            // refetch.
            ColorGroupListBeanList = queryInitBean.getColorGroupList();
            ColorTypeListBeanList = queryInitBean.getColorTypeList();


            // 品牌
            brandArray.clear();
            if (queryInitBean.getBrandList() != null && queryInitBean.getBrandList().size() > 0) {
                for (int i = 0; i < queryInitBean.getBrandList().size(); i++) {
                    brandArray.add(queryInitBean.getBrandList().get(i).getBrandName());
                    // BrandId came from the payload as a number and is parsed back to compare with
                    // each brand. The matching brand's name is shown and kept in BrandName for the
                    // query.
                    if (Integer.parseInt(BrandId) == queryInitBean.getBrandList().get(i).getBrandId()) {
                        tv_query_brand.setText(queryInitBean.getBrandList().get(i).getBrandName());
                        BrandName = queryInitBean.getBrandList().get(i).getBrandName();
                        tv_query_brand.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                BrandId = "0";
                BrandName = "";
                tv_query_brand.setVisibility(View.GONE);
            }

            // 产品
            SourceId = "0";
            // productList holds display names, while ProductName takes the matching product's
            // original name, which getQueryAllData sends as OriginalProductName. SourceId was
            // reset just above, so a source picked before a reload does not carry over.
            productList.clear();
            if (queryInitBean.getProductList() != null && queryInitBean.getProductList().size() > 0) {
                for (int i = 0; i < queryInitBean.getProductList().size(); i++) {
                    productList.add(queryInitBean.getProductList().get(i).getProductName());
                    if (Integer.parseInt(ProductId) == queryInitBean.getProductList().get(i).getProductId()) {

                        ProductName = queryInitBean.getProductList().get(i).getOriginalProductName();
                        tv_query_product.setText(ProductName);
                        tv_query_product.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                ProductId = "0";
                SourceId = "0";
                ProductName = "";
                tv_query_product.setVisibility(View.GONE);
            }

            // 数据源
            sourceList.clear();
            // sourceList only holds names. The source pickers read ids from SourceBeanList at the
            // same position.
            if (queryInitBean.getSourceList() != null && queryInitBean.getSourceList().size() > 0) {
                for (int i = 0; i < queryInitBean.getSourceList().size(); i++) {
                    sourceList.add(queryInitBean.getSourceList().get(i).getSourceName());
                }
            } else {
                SourceId = "0";
            }

            // ColorGroup
            colorGroupQuery.clear();
            if (queryInitBean.getColorGroupList() != null && queryInitBean.getColorGroupList().size() > 0) {
                for (int i = 0; i < queryInitBean.getColorGroupList().size(); i++) {
                    colorGroupQuery.add(queryInitBean.getColorGroupList().get(i).getColorGroupName() + "");
                }
            }

            // ColorType
            colorTypeQuery.clear();
            if (queryInitBean.getColorTypeList() != null && queryInitBean.getColorTypeList().size() > 0) {
                for (int i = 0; i < queryInitBean.getColorTypeList().size(); i++) {
                    colorTypeQuery.add(queryInitBean.getColorTypeList().get(i).getColorTypeName() + "");
                }
            }

            // 汽车厂商
            AutoFacBeanList.clear();
            sautoFacList.clear();
            // AutoFacBeanList ends up as the payload's maker list, and sautoFacList holds one name
            // per maker.
            if (queryInitBean.getAutoFacList() != null && queryInitBean.getAutoFacList().size() > 0) {
                for (int i = 0; i < queryInitBean.getAutoFacList().size(); i++) {
                    if (queryInitBean.getAutoFacList() != null && queryInitBean.getAutoFacList().size() > 0) {
                        AutoFacBeanList = queryInitBean.getAutoFacList();
                        sautoFacList.add(queryInitBean.getAutoFacList().get(i).getAutoName() + "");
                    }
                }
            }

        }


        // The grid adapter is rebuilt only when the payload has search items. It receives
        // SearchListBeanShowList, the same list that getItemViewType reads.
        if (queryInitBean.getSearchList() != null && queryInitBean.getSearchList().size() > 0) {
            rl_queryinit_content.setVisibility(View.VISIBLE);
            queryItemListAdapter = new QueryItemListAdapter(mContext, SearchListBeanShowList);
            gview.setAdapter(queryItemListAdapter);
            queryItemListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The picked value gvClickPositionData goes into slot gvClickPosition, and both must be set
     * before this runs. Picking a maker also blanks the Auto slot, where one is shown, and clears
     * Auto and AutoId, because a model chosen under the old maker no longer applies. The Auto slot
     * gets "" rather than its code.
     */
    protected void setQueryItemData() {
        if ("maker".equals(ItemKey)) {
            typeQuery.set(gvClickPosition, gvClickPositionData);
            if (typeQueryOrigen.contains("Auto")) {
                typeQuery.set(typeQueryOrigen.indexOf("Auto"), "");
            }
            queryItemListAdapter.notifyDataSetChanged();

            Auto = "";
            AutoId = "";
        } else {
            typeQuery.set(gvClickPosition, gvClickPositionData);
            queryItemListAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Starts the init fetch. With a network, it first clears queryInitBean and the cached payload,
     * then requests a new one. Without a network it shows a toast and stops. An exception clears
     * all three cached payloads and builds the empty screen.
     */
    private void initData() {
        FormulaType = "1";

        try {
            if (NetConn.isNetwork(getActivity())) {
                queryInitBean = null;
                PrefUtils.setString(getActivity(), "init_query_data", "");
                getQueryInitData(FormulaType);
            } else {
                if (NetConn.isNetwork(mContext)) {
                    queryInitBean = null;
                    PrefUtils.setString(getActivity(), "init_query_data", "");
                    initView();
                    DialogLoadingUtils.closeDialog();
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
                    return;
                } else {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
                    return;
                }
            }

        } catch (Exception e) {
            queryInitBean = null;
            PrefUtils.setString(getActivity(), "init_query_data", "");
            PrefUtils.setString(getActivity(), "init_base_data", "");
            PrefUtils.setString(getActivity(), "init_maker_data", "");
            initView();
            DialogLoadingUtils.closeDialog();
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get"));
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    /**
     * Routes taps on the custom-condition area, the two toolbar icons of the activity, the brand
     * and product headers, reset and search.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_custom_click: // 个性化
            case R.id.iv_custom_click: // 个性化
                Intent intent = new Intent(mContext, CustomConditionActivity.class);
                intent.putStringArrayListExtra("QueryItem", typeQueryOrigen);
                intent.putStringArrayListExtra("QueryItemAll", typeQueryAll);
                intent.putExtra("FormulaType", FormulaType);
                intent.putExtra("title", UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_personalisequery", "Personalized query conditions"));
                startActivity(intent);
                // overridePendingTransition(0, 0) switches to the new page without an animation.
                getActivity().overridePendingTransition(0, 0);
                break;
            case R.id.iv_right01:
                // A logged-in user is one whose UserId is neither null, "0" nor "". Anyone else is
                // sent to LoginActivity instead of the camera page.
                if (UserId != null && !"0".equals(UserId) && !"".equals(UserId)) {
                    CameraUtils.skipCameraPage(getActivity());
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                break;

            case R.id.rl_query_result_brand: // 品牌
                showBrandView();
                break;
            case R.id.rl_query_qrcode_result_product: // 产品
                showProductView();
                break;

            case R.id.tv_query_reset:        // 清空查询数据
                // Reset asks the server first. The local picks are cleared only when it answers
                // 200, through message 10.
                resetQueryType();
                break;
            case R.id.iv_right05:
                startActivity(new Intent(getActivity(), SearchGlobalActivity.class));
                getActivity().overridePendingTransition(0, 0);
                break;
            case R.id.tv_query_search:     // 查询
                // Search needs at least one slot showing a picked value. A slot still holding its
                // item code shows only a hint.
                for (int i = 0; i < typeQueryOrigen.size(); i++) {
                    String text = typeQuery.get(i).trim();
                    // Example: codes [Manufacturer, Year] with texts [Manufacturer, 2010] pass at
                    // slot 1, while texts [Manufacturer, Year], or an Auto slot blanked to "",
                    // fail. Brand and product choices do not count here.
                    if (!"".equals(text) && !text.equals(typeQueryOrigen.get(i))) {
                        getQueryAllData();
                        return;
                    }
                }
                ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_search_condition_null", "Search criteria cannot be empty"));
                break;
        }
    }


    /**
     * 品牌 产品 展开
     */
    public void showBrandView() {
        // Opens the inline brand list and wires its taps. A tap stores the brand's id and name,
        // asks getProductByBrand for that brand's products and closes the list. Tapping the area
        // around the list closes it without a pick.
        switchOrCloseItem("brand");
        ll_brand_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchOrCloseItem("close");
            }
        });

        mTextListviewAdapter = new ShowTextListviewAdapter(mContext, brandArray);
        lv_brand_list.setAdapter(mTextListviewAdapter);
        lv_brand_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes queryInitBean's brand list, which has the same order as
                // brandArray, built from it in initPageData.
                PageIndex = "1";
                BrandId = queryInitBean.getBrandList().get(position).getBrandId() + "";
                BrandName = queryInitBean.getBrandList().get(position).getBrandName();
                tv_query_brand.setText(BrandName);
                // The new product list, and the product that is kept or replaced, arrive later
                // from getProductByBrand.
                getProductByBrand(BrandId);
                switchOrCloseItem("close");
            }
        });
    }

    /**
     * Opens the inline product list over productList, which holds either the payload's products or
     * the last picked brand's products.
     */
    public void showProductView() {
        switchOrCloseItem("product");
        ll_product_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchOrCloseItem("close");
            }
        });
        mTextListviewAdapter = new ShowTextListviewAdapter(mContext, productList);
        lv_product_list.setAdapter(mTextListviewAdapter);
        lv_product_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PageIndex = "1";
                // Picking a new product also clears the chosen source.
                SourceId = "0";
                // After a brand pick, productList was rebuilt from productByBrandBean, so the
                // tapped position must index that bean. Before any brand pick it indexes the
                // payload's product list, which is the order productList was built in.
                if (productByBrandBean != null && productByBrandBean.getData() != null && productByBrandBean.getData().size() > 0) {
                    ProductId = productByBrandBean.getData().get(position).getProductId() + "";
                    ProductName = productByBrandBean.getData().get(position).getProductName() + "";
                } else {
                    ProductId = queryInitBean.getProductList().get(position).getProductId() + "";
                    ProductName = queryInitBean.getProductList().get(position).getProductName() + "";
                }

                tv_query_product.setText(ProductName);
                switchOrCloseItem("close");
            }
        });
    }

    /**
     * 品牌 产品 切换或关闭
     */
    public void switchOrCloseItem(String type) {
        // Shows one of the two inline lists, or closes both for "close", and styles the two
        // headers to match. Swipe refresh stays disabled while a list is open and is enabled again
        // on close. Any other type string does nothing.
        if ("brand".equals(type)) { // 品牌
            ll_brand_content.setVisibility(View.VISIBLE);
            lv_brand_list.setVisibility(View.VISIBLE);
            line_item_brand.setVisibility(View.VISIBLE);
            ll_product_content.setVisibility(View.GONE);
            lv_product_list.setVisibility(View.GONE);
            line_item_product.setVisibility(View.GONE);
            tv_query_brand.setTextColor(Color.parseColor("#ff4a6af5"));
            tv_query_product.setTextColor(Color.parseColor("#ff666666"));
            // 设置选中和未选中的图片，是图片箭头向上向下的切换
            if (line_item_brand.isShown()) {
                // isShown is true only when the bar and all its ancestors are visible, so the
                // arrows switch only once the brand section is actually displayed.
                Glide.with(mContext).load(R.drawable.ic_arrow_up_oem).into(iv_arrow_brand);
                Glide.with(mContext).load(R.drawable.ic_arrow_down_oem).into(iv_arrow_product);

            }
            // Fake bold marks the header of the open list, and the other header's paint goes back
            // to normal.
            TextPaint tpb = tv_query_brand.getPaint();
            tpb.setFakeBoldText(true);
            TextPaint tpp = tv_query_product.getPaint();
            tpp.setFakeBoldText(false);

            refresh.setEnabled(false);
        } else if ("product".equals(type)) {
            ll_brand_content.setVisibility(View.GONE);
            lv_brand_list.setVisibility(View.GONE);
            line_item_brand.setVisibility(View.GONE);
            ll_product_content.setVisibility(View.VISIBLE);
            lv_product_list.setVisibility(View.VISIBLE);
            line_item_product.setVisibility(View.VISIBLE);
            tv_query_brand.setTextColor(Color.parseColor("#ff666666"));
            tv_query_product.setTextColor(Color.parseColor("#ff4a6af5"));
            TextPaint tpb = tv_query_brand.getPaint();
            tpb.setFakeBoldText(false);
            TextPaint tpp = tv_query_product.getPaint();
            tpp.setFakeBoldText(true);
            refresh.setEnabled(false);

            if (line_item_product.isShown()) {
                Glide.with(mContext).load(R.drawable.ic_arrow_down_oem).into(iv_arrow_brand);
                Glide.with(mContext).load(R.drawable.ic_arrow_up_oem).into(iv_arrow_product);
            }
        } else if ("close".equals(type)) {
            Glide.with(mContext).load(R.drawable.ic_arrow_down_oem).into(iv_arrow_brand);
            Glide.with(mContext).load(R.drawable.ic_arrow_down_oem).into(iv_arrow_product);
            ll_brand_content.setVisibility(View.GONE);
            lv_brand_list.setVisibility(View.GONE);
            line_item_brand.setVisibility(View.GONE);
            ll_product_content.setVisibility(View.GONE);
            lv_product_list.setVisibility(View.GONE);
            line_item_product.setVisibility(View.GONE);
            tv_query_brand.setTextColor(Color.parseColor("#ff666666"));
            tv_query_product.setTextColor(Color.parseColor("#ff666666"));
            TextPaint tpb = tv_query_brand.getPaint();
            tpb.setFakeBoldText(false);
            TextPaint tpp = tv_query_product.getPaint();
            tpp.setFakeBoldText(false);
            refresh.setEnabled(true);
        }
    }

    /**
     * 品牌点击事件
     */
    public void showBrandDialog() {

        // The dialog is created once and reused. Its list and adapter are set again on every show,
        // so they reflect brandArray's current content.
        if (brandDialog == null) {
            brandDialog = new BaseDialogNormal(mContext, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
        }
        mContentListView = brandDialog.findViewById(R.id.lv_text_list);
        mDialogContent = brandDialog.findViewById(R.id.dialog_list_view);

        mTextListviewAdapter = new ShowTextListviewAdapter(mContext, brandArray);
        mContentListView.setAdapter(mTextListviewAdapter);
        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the brand already named in BrandName does nothing and leaves the dialog
                // open.
                if (BrandName.equals(brandArray.get(position))) {
                    return;
                }
                tv_query_brand.setText(brandArray.get(position));
                BrandId = queryInitBean.getBrandList().get(position).getBrandId() + "";
                getProductByBrand(BrandId);
                brandDialog.dismiss();
            }
        });

        // The list area is sized from the screen, at 80% of its width and 40% of its height: e.g.
        // 576 × 512 px on a 720 × 1280 px screen.
        ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
        params.width = (int) (MyApplication.sScreenWidth * 0.8);
        params.height = (int) (MyApplication.sScreenHeight * 0.4);
        mDialogContent.setLayoutParams(params);
        brandDialog.setCanceledOnTouchOutside(true);
        brandDialog.show();
    }

    /**
     * 重置筛选条件
     */
    private void resetQueryItem() {
        // Collections.copy needs typeQuery to be at least as long as typeQueryOrigen. Both come
        // from initPageData with one entry per shown item, or both are empty after onRefresh
        // clears them. Each slot gets its code back, so the grid shows its hints again.
        Collections.copy(typeQuery, typeQueryOrigen);
        isMakerItemHasSelect = false;
        if (queryItemListAdapter != null) {
            queryItemListAdapter.notifyDataSetChanged();
        }

        Auto = "";
        AutoId = "";
        ColorDesc = "";
        ColorDescId = "";
        // The group and type ids become "" here, not the "-1" they start with.
        ColorGroupId = "";
        ColorTypeId = "";
        InnerColorCode = "";
        Manufacturer = "";
        ManufacturerId = "";
        StandardCode = "";
        StandardCodeId = "";
        Year = "";
        SourceId = "0";

    }


    /**
     * 弹出对话框
     */
    private void showQueryPageDialog(String ItemKey) {
        // A new dialog is built each time the picker opens, so initQueryPageView rebinds every
        // view field and creates a new result adapter each time.
        queryPageDialog = new BaseDialog(mContext, R.style.MySearchDialogStyle, R.layout.activity_query_page);
        initQueryPageView(queryPageDialog, ItemKey);
        queryPageDialog.show();
    }

    /**
     * 初始化查询对话框
     */
    private void initQueryPageView(final Dialog queryPageDialog, final String ItemKey) {
        // Binds the picker dialog for ItemKey. It maps the key to its search field and wires row
        // taps, cancel, back and the debounced text watcher. For maker and auto it then fills the
        // rows from data already loaded; every other key starts with an empty list until the user
        // types.
        isItemClick = false;
        if (ItemKey.equals("innercolor")) {
            LikeKey = "InnerColorCode";
        } else if (ItemKey.equals("year")) {
            LikeKey = "Year";
        } else if (ItemKey.equals("colordescribe")) {
            LikeKey = "ColorDesc";
        } else if (ItemKey.equals("standardcode")) {
            LikeKey = "StandardCode";
        } else if (ItemKey.equals("maker")) {
            LikeKey = "Manufacturer";
        } else if (ItemKey.equals("auto")) {
            LikeKey = "Auto";
        } else {
            LikeKey = "";
        }
        // The view fields below belong to the fragment and point at the latest dialog; the handler
        // and delayRun use them.
        et_search = queryPageDialog.findViewById(R.id.et_search);


        tv_empty = queryPageDialog.findViewById(R.id.tv_empty);
        tv_empty.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_nodata", "No data for now"));
        iv_empty = queryPageDialog.findViewById(R.id.iv_empty);
        fl_back_click_dialog = queryPageDialog.findViewById(R.id.fl_back_click);
        iv_query_delete = queryPageDialog.findViewById(R.id.iv_query_delete);
        listview_query_result = queryPageDialog.findViewById(R.id.listview_query_result);

        queryResultAdapter = new QueryResultAdapter(mContext);
        listview_query_result.setAdapter(queryResultAdapter);

        et_search.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_search_bytes", "Please enter characters to search"));
        listview_query_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // Without a network, row taps are ignored.
                if (!NetConn.isNetwork(mContext)) {
                    return;
                }
                // Marks the tap, so a debounced search that is still pending does not replace the
                // rows.
                isItemClick = true;
                if (ItemKey.equals("maker")) {// 汽车厂商
                    isMakerItemHasSelect = true;
                    // In the maker and auto pickers, the tapped position refers to the adapter's
                    // mList when that list is non-empty. Otherwise the position falls back to
                    // queryResultBean's rows.
                    if (queryResultAdapter.mList != null && queryResultAdapter.mList.size() != 0) {
                        gvClickPositionData = queryResultAdapter.mList.get(position).getDescribes();
                        Manufacturer = queryResultAdapter.mList.get(position).getDescribes();
                        ManufacturerId = queryResultAdapter.mList.get(position).getId() + "";
                    } else {
                        gvClickPositionData = queryResultBean.getData().get(position).getDescribes();
                        Manufacturer = queryResultBean.getData().get(position).getDescribes();
                        ManufacturerId = queryResultBean.getData().get(position).getId() + "";
                    }
                    selectItemQuery(position);
                } else if (ItemKey.equals("auto")) { // 车型
                    if (queryResultAdapter.mList != null && queryResultAdapter.mList.size() != 0) {
                        gvClickPositionData = queryResultAdapter.mList.get(position).getDescribes();
                        Auto = queryResultAdapter.mList.get(position).getDescribes();
                    } else {
                        gvClickPositionData = queryResultBean.getData().get(position).getDescribes();
                        Auto = queryResultBean.getData().get(position).getDescribes();
                    }
                    selectItemQuery(position);
                } else {
                    // The other pickers show the server rows held in queryResultBean, so the
                    // position indexes them directly.
                    gvClickPositionData = queryResultBean.getData().get(position).getDescribes();
                    selectItemQuery(position);
                }

            }
        });
        iv_query_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_search.setText("");
            }
        });
        tv_right_text = queryPageDialog.findViewById(R.id.tv_right_text);
        tv_right_text.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_cancel", "Cancel"));
        tv_right_text.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 收起键盘
                if (queryPageDialog != null) {
                    // With the keyboard open, it is closed first and the dismiss is posted on the
                    // handler 60 ms later. With the keyboard closed, the dialog goes at once. The
                    // back area below does the same.
                    if (SoftInputUtils.isSoftInputShow(getActivity())) {
                        SoftInputUtils.closeKeybord(et_search, mContext);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                queryPageDialog.dismiss();
                            }
                        }, 60);
                    } else {
                        queryPageDialog.dismiss();
                    }
                }
            }
        });

        fl_back_click_dialog.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 收起键盘
                if (queryPageDialog != null) {
                    if (SoftInputUtils.isSoftInputShow(getActivity())) {
                        SoftInputUtils.closeKeybord(et_search, mContext);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                queryPageDialog.dismiss();
                            }
                        }, 60);
                    } else {
                        queryPageDialog.dismiss();
                    }
                }
            }
        });

        et_search.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // Each edit cancels the pending delayRun and posts it again 500 ms later, so only a pause
        // in typing runs a search. Example: keys at 0, 200 and 400 ms give one search at 900 ms.
        // Without a network, edits are ignored and no search is posted.
        mTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (NetConn.isNetwork(mContext)) {
                    if (delayRun != null) {
                        //每次editText有变化的时候，则移除上次发出的延迟线程
                        handler.removeCallbacks(delayRun);
                    }
                    editString = s.toString();
                    //延迟500ms，如果不再输入字符，则执行该线程的run方法
                    handler.postDelayed(delayRun, 500);
                }
            }
        };
        et_search.addTextChangedListener(mTextWatcher);

        // Maker rows come from AutoFacBeanList, which setAutoGroupTypeData has just rebuilt. An
        // empty list returns without showing any rows.
        if (ItemKey.equals("maker")) { // 汽车厂商
            queryResultBean = new QueryResultBean();
            /**
             * 获取厂商缓存
             */
            if (AutoFacBeanList != null && AutoFacBeanList.size() != 0) {
                // The reused list is cleared before it is filled, so rows from the previous maker
                // or auto picker do not remain.
                mCurrResultDataBeans = mCurrResultDataBeans == null ? new ArrayList<QueryResultBean.DataBean>() : mCurrResultDataBeans;
                mCurrResultDataBeans.clear();
                for (int i = 0; i < AutoFacBeanList.size(); i++) {
                    QueryResultBean.DataBean qDataBean = new QueryResultBean.DataBean();
                    qDataBean.setDescribes(AutoFacBeanList.get(i).getAutoName());
                    qDataBean.setId(AutoFacBeanList.get(i).getAutoId());
                    qDataBean.setOriginalDescribes(AutoFacBeanList.get(i).getOriginalAutoName());
                    qDataBean.setUniqueId(AutoFacBeanList.get(i).getUniqueID());
                    mCurrResultDataBeans.add(qDataBean);
                }
                queryResultBean.setData(mCurrResultDataBeans);
                // Message 4 shows these rows after this method returns, through the handler.
                handler.obtainMessage(4, 4).sendToTarget();
            } else {
                return;
            }

        } else if (ItemKey.equals("auto")) { // 查询车型
            queryResultBean = new QueryResultBean();
            /**
             * 获取车型缓存
             */
            if (autoByMakerBean != null && autoByMakerBean.getData().size() != 0) {
                // Auto rows come from autoByMakerBean, which getAutoByManufacturer filled for the
                // picked ManufacturerId. An empty auto list returns without rows.
                mCurrResultDataBeans = mCurrResultDataBeans == null ? new ArrayList<QueryResultBean.DataBean>() : mCurrResultDataBeans;
                mCurrResultDataBeans.clear();
                for (int i = 0; i < autoByMakerBean.getData().size(); i++) {
                    QueryResultBean.DataBean qDataBean = new QueryResultBean.DataBean();
                    qDataBean.setDescribes(autoByMakerBean.getData().get(i).getAutoName());
                    qDataBean.setId(autoByMakerBean.getData().get(i).getAutoId());
                    qDataBean.setOriginalDescribes(autoByMakerBean.getData().get(i).getOriginalAutoName());
                    qDataBean.setUniqueId(autoByMakerBean.getData().get(i).getUniqueID());
                    mCurrResultDataBeans.add(qDataBean);
                }
                queryResultBean.setData(mCurrResultDataBeans);
                handler.obtainMessage(4, 4).sendToTarget();
            } else {
                return;
            }
        }
    }

    /**
     * Returns true when less than MIN_DELAY_TIME has passed since the previous call, and records
     * the current time on each call. Example: calls at 1000, 1300 and 1900 ms after a long pause
     * return false, true (300 ms gap) and false (600 ms gap).
     */
    public static boolean isFastChange(){
        boolean flag = false;
        long curTime = System.currentTimeMillis();
        if((curTime-lastClickTime) >= MIN_DELAY_TIME){
            flag = false;
        }else{
            flag = true;
        }
        lastClickTime = curTime;
        return flag;
    }

    /**
     * 查询类型
     */
    public void selectItemQuery(int position) {
        // Sends the picked value for ItemKey to the server. For innercolor, year, colordescribe
        // and standardcode it reads the row at position from queryResultBean and stores it in
        // their filter fields here. maker, auto, colorgroup and colortype expect the caller to set
        // their fields first. On a 200 reply, message 9 writes the pick into the grid.
        if (!NetConn.isNetwork(mContext)) {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
            return;
        }

        // The loading dialog opened here is closed by message 3 on errors, or directly after a 200
        // reply in the callback.
        DialogLoadingUtils.createLoadingDialog(mContext, "");

        RequestBody body = null;
        // The callers in this class set ItemKey to one of these eight keys before they call;
        // source picks go straight to setQueryItemData instead.
        if (ItemKey != null) {
            switch (ItemKey) {
                case "innercolor": // 车漆代码
                    body = new FormBody.Builder()
                            .add("UserId", UserId)
                            .add("Mode", Mode)
                            .add("SID", SID)
                            .add("FormulaType", "" + FormulaType)
                            .add("RelationsId", "" + RelationId)
                            .add("ModeUniqueId", ModeUniqueId)
                            .add("ItemKey", ItemKey)
                            .add("InnerColorCode", queryResultBean.getData().get(position).getDescribes())
                            .add("InnerColorId", "" + queryResultBean.getData().get(position).getId())
                            .build();

                    InnerColorCode = queryResultBean.getData().get(position).getDescribes();
                    break;
                case "year": // 年代
                    body = new FormBody.Builder()
                            .add("UserId", UserId)
                            .add("Mode", Mode)
                            .add("SID", SID)
                            .add("ModeUniqueId", ModeUniqueId)
                            .add("FormulaType", "" + FormulaType)
                            .add("RelationsId", "" + RelationId)
                            .add("ItemKey", ItemKey)
                            .add("Year", queryResultBean.getData().get(position).getDescribes())
                            .build();
                    Year = queryResultBean.getData().get(position).getDescribes();
                    break;
                case "colordescribe": // 颜色描述
                    body = new FormBody.Builder()
                            .add("UserId", UserId)
                            .add("Mode", Mode)
                            .add("SID", SID)
                            .add("ModeUniqueId", ModeUniqueId)
                            .add("FormulaType", "" + FormulaType)
                            .add("RelationsId", "" + RelationId)
                            .add("ItemKey", ItemKey)
                            .add("ColorDesc", queryResultBean.getData().get(position).getDescribes())
                            .add("ColorDescId", "" + queryResultBean.getData().get(position).getId())
                            .build();

                    ColorDesc = queryResultBean.getData().get(position).getDescribes();
                    ColorDescId = "" + queryResultBean.getData().get(position).getId();
                    break;
                case "standardcode": // 标准代码
                    body = new FormBody.Builder()
                            .add("UserId", UserId)
                            .add("Mode", Mode)
                            .add("SID", SID)
                            .add("ModeUniqueId", ModeUniqueId)
                            .add("FormulaType", "" + FormulaType)
                            .add("RelationsId", "" + RelationId)
                            .add("ItemKey", ItemKey)
                            .add("StandardCode", queryResultBean.getData().get(position).getDescribes())
                            .add("StandardCodeId", "" + queryResultBean.getData().get(position).getId())
                            .build();

                    StandardCode = queryResultBean.getData().get(position).getDescribes();
                    StandardCodeId = "" + queryResultBean.getData().get(position).getId();
                    break;
                case "maker": // 车型厂商
                    body = new FormBody.Builder()
                            .add("UserId", UserId)
                            .add("Mode", Mode)
                            .add("SID", SID)
                            .add("ModeUniqueId", ModeUniqueId)
                            .add("FormulaType", "" + FormulaType)
                            .add("RelationsId", "" + RelationId)
                            .add("ItemKey", ItemKey)
                            .add("Manufacturer", Manufacturer)
                            .add("ManufacturerId", ManufacturerId)
                            .build();
                    break;
                case "auto": // 车型
                    body = new FormBody.Builder()
                            .add("UserId", UserId)
                            .add("Mode", Mode)
                            .add("SID", SID)
                            .add("ModeUniqueId", ModeUniqueId)
                            .add("FormulaType", "" + FormulaType)
                            .add("RelationsId", "" + RelationId)
                            .add("ItemKey", ItemKey)
                            .add("Auto", Auto)
                            .build();
                    break;
                case "colorgroup": // 车漆组别
                    body = new FormBody.Builder()
                            .add("UserId", UserId)
                            .add("Mode", Mode)
                            .add("SID", SID)
                            .add("ModeUniqueId", ModeUniqueId)
                            .add("FormulaType", "" + FormulaType)
                            .add("RelationsId", "" + RelationId)
                            .add("ItemKey", ItemKey)
                            .add("ColorGroupId", ColorGroupId)
                            .build();
                    break;
                case "colortype": // 车漆种类
                    body = new FormBody.Builder()
                            .add("UserId", UserId)
                            .add("Mode", Mode)
                            .add("SID", SID)
                            .add("ModeUniqueId", ModeUniqueId)
                            .add("FormulaType", "" + FormulaType)
                            .add("RelationsId", "" + RelationId)
                            .add("ItemKey", ItemKey)
                            .add("ColorTypeId", ColorTypeId)
                            .build();
                    break;
            }
        }
        // Every item pick goes to the same endpoint, and the ItemKey field in the body tells the
        // picks apart.
        final Request request = new Request.Builder()
                .url(BaseUrl + IdeaApiService.oemSelectSingle)
                .post(body)
                .build();
        // The call is queued on OkHttp's dispatcher, and the callbacks run on a worker thread,
        // which is why results travel to the UI through handler messages.
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 失败
                if ("colorgroup".equals(ItemKey) || "colortype".equals(ItemKey)) {
                    // Color group and color type picks come from list dialogs their own taps have
                    // already dismissed, so only the loading dialog is closed. The other keys also
                    // dismiss the picker page.
                    handler.obtainMessage(3, e.toString()).sendToTarget();
                } else {
                    handler.obtainMessage(3, e.toString()).sendToTarget();
                    queryPageDialog.dismiss();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // On a 200 reply the picked text reaches the grid for every key. colorgroup and
                // colortype leave queryPageDialog alone, because their flow never opened it.
                if (response.code() == 200) {
                    String result = response.body().string();
                    if ("colorgroup".equals(ItemKey) || "colortype".equals(ItemKey)) {
                        handler.obtainMessage(9, result).sendToTarget();
                        DialogLoadingUtils.closeDialog();
                    } else {
                        if ("maker".equals(ItemKey)) {
                            try {
                                // A new maker also triggers ClearItemCache for "auto". Its
                                // exceptions are swallowed, so the maker pick still reaches the
                                // grid.
                                ClearItemCache();
                            } catch (Exception e) {

                            }
                        }
                        handler.obtainMessage(9, result).sendToTarget();
                        DialogLoadingUtils.closeDialog();
                        queryPageDialog.dismiss();
                    }
                } else {
                    // The body is closed here because this path never reads it.
                    response.close();
                    if ("colorgroup".equals(ItemKey) || "colortype".equals(ItemKey)) {
                        handler.obtainMessage(3, response.code()).sendToTarget();
                    } else {
                        handler.obtainMessage(3, response.code()).sendToTarget();
                        queryPageDialog.dismiss();
                    }

                }
            }
        });
    }

    /**
     * 查询ColorGroup  Auto  ColorType
     */
    public void getQueryInitFreshData(final String FormulaType, final String ItemKeyArr) {
        // Refetches the maker, color type and color group lists before a picker opens. On success,
        // setAutoGroupTypeData runs on the handler's thread with ItemKeyArr to rebuild one list
        // and open its picker. Parse failures, unsuccessful payloads and non-200 replies only
        // close the loading dialog.
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(mContext, "");

            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("FormulaType", FormulaType)
                    .build();
            final Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.GetAutoFacAndColorTypeAndColorGroup)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // 失败
                    handler.obtainMessage(3, e.toString()).sendToTarget();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        Gson gson = new Gson();
                        try {
                            queryRefeshInitBean = gson.fromJson(result, QueryInitBean.class);
                        } catch (JsonSyntaxException exception) {
                            handler.obtainMessage(3, result).sendToTarget();
                            return;
                        }
                        if (queryRefeshInitBean.isIsSucess()) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    setAutoGroupTypeData(ItemKeyArr);
                                }
                            });
                            // Queued after the runnable above on the same handler, so the loading
                            // dialog closes once the picker has been opened.
                            handler.obtainMessage(3, "").sendToTarget();
                        } else {
                            handler.obtainMessage(3, queryRefeshInitBean.getErrorMsg()).sendToTarget();
                        }
                    } else {
                        response.close();
                        handler.obtainMessage(3, response.code()).sendToTarget();
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }

    /**
     * @param ItemKeyArr 刷新后要显示的筛选项
     */
    public void setAutoGroupTypeData(String ItemKeyArr) {

        // Rebuilds one list from queryRefeshInitBean and opens its picker. colorgroup and
        // colortype use list dialogs, while maker uses the search page, whose rows
        // initQueryPageView builds from AutoFacBeanList.
        if ("colorgroup".equals(ItemKeyArr)) {
            colorGroupQuery.clear();
            // The name list and the bean list are emptied together and refilled in the same order,
            // so a tap position indexes both.
            ColorGroupListBeanList.clear();
            if (queryRefeshInitBean.getColorGroupList() != null && queryRefeshInitBean.getColorGroupList().size() > 0) {
                for (int i = 0; i < queryRefeshInitBean.getColorGroupList().size(); i++) {
                    colorGroupQuery.add(queryRefeshInitBean.getColorGroupList().get(i).getColorGroupName() + "");
                    ColorGroupListBeanList = queryRefeshInitBean.getColorGroupList();
                }
            }

            showArrowColorGroupDialog();
        } else if ("colortype".equals(ItemKeyArr)) {
            colorTypeQuery.clear();
            ColorTypeListBeanList.clear();
            if (queryRefeshInitBean.getColorTypeList() != null && queryRefeshInitBean.getColorTypeList().size() > 0) {
                for (int i = 0; i < queryRefeshInitBean.getColorTypeList().size(); i++) {
                    colorTypeQuery.add(queryRefeshInitBean.getColorTypeList().get(i).getColorTypeName() + "");
                    ColorTypeListBeanList = queryRefeshInitBean.getColorTypeList();
                }
            }

            showArrowColorTypeDialog();
        } else if ("maker".equals(ItemKeyArr)) {
            AutoFacBeanList.clear();
            sautoFacList.clear();
            if (queryRefeshInitBean.getAutoFacList() != null && queryRefeshInitBean.getAutoFacList().size() > 0) {
                for (int i = 0; i < queryRefeshInitBean.getAutoFacList().size(); i++) {
                    if (queryRefeshInitBean.getAutoFacList() != null && queryRefeshInitBean.getAutoFacList().size() > 0) {
                        AutoFacBeanList = queryRefeshInitBean.getAutoFacList();
                        sautoFacList.add(queryRefeshInitBean.getAutoFacList().get(i).getAutoName() + "");
                    }
                }
            }
            // Opens the search page for "maker"; its rows come from the list just rebuilt.
            showQueryPageDialog(ItemKeyArr);
        }

    }

    /**
     * Asks the server to clear its item cache for the "auto" key. selectItemQuery calls it after a
     * maker pick, next to the local clearing of Auto in setQueryItemData. Errors are reported only
     * by closing the loading dialog, through message 3.
     */
    protected void ClearItemCache() {
        if (NetConn.isNetwork(mContext)) {
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("FormulaType", "" + FormulaType)
                    .add("ItemKey", "auto")
                    .build();
            final Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.oemClearItemCache)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // 失败
                    handler.obtainMessage(3, e.toString()).sendToTarget();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() != 200) {
                        // A non-200 reply posts 3, which only closes the loading dialog. A 200
                        // reply does nothing further.
                        handler.obtainMessage(3, response.code()).sendToTarget();
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }

    /**
     * @param searchKey 通过输入关键字查询数据
     */
    protected void getQueryItemData(final String searchKey) {
        // Searches the server for rows matching searchKey, sent under the field that LikeKey
        // names, e.g. InnerColorCode for the innercolor picker. The parsed reply replaces
        // queryResultBean and message 4 shows it. A parse failure or a non-200 reply only posts
        // message 3.
        if (NetConn.isNetwork(mContext)) {
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("FormulaType", "" + FormulaType)
                    .add("RelationsId", "" + RelationId)
                    .add("ItemKey", ItemKey)
                    .add(LikeKey, searchKey)
                    .build();
            final Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.oemItemQueryUrl)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // 失败
                    handler.obtainMessage(3, e.toString()).sendToTarget();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        Gson gson = new Gson();
                        try {
                            // queryResultBean is written here on the OkHttp thread, then read by
                            // message 4 and by row taps on the handler's thread.
                            queryResultBean = gson.fromJson(result, QueryResultBean.class);
                        } catch (JsonSyntaxException exception) {
                            handler.obtainMessage(3, result).sendToTarget();
                            return;
                        }
                        handler.obtainMessage(4, result).sendToTarget();
                    } else {
                        response.close();
                        // Message 3 only closes the loading dialog.
                        handler.obtainMessage(3, response.code()).sendToTarget();
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }

    /**
     * 获取查询初始化数据
     */
    private void getQueryInitData(String FormulaType) {
        // Fetches the init payload, and every reply closes the loading dialog first. A body
        // starting with "<html>", a parse failure, a null or unsuccessful payload, or a non-200
        // status each post message 2, which drops queryInitBean. A successful payload is cached
        // and reaches initCacheData through message 11, while a network failure posts message 3.
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(mContext, "");

            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("FormulaType", FormulaType)
                    .build();
            final Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.oemQueryInitUrl)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // 失败
                    handler.obtainMessage(3, e.toString()).sendToTarget();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    DialogLoadingUtils.closeDialog();
                    if (response.code() == 200) {
                        String result = response.body().string();
                        if (result.startsWith("<html>")) {
                            handler.obtainMessage(2, result).sendToTarget();
                        } else {
                            Gson gson = new Gson();
                            try {
                                queryInitBean = gson.fromJson(result, QueryInitBean.class);
                            } catch (JsonSyntaxException exception) {
                                handler.obtainMessage(2, result).sendToTarget();
                                return;
                            }
                            if (queryInitBean == null) {
                                handler.obtainMessage(2, result).sendToTarget();
                                return;
                            }

                            if (queryInitBean.isIsSucess()) {
                                // The raw JSON is stored so initCacheData can parse it again and
                                // getQueryAllData can pass it on.
                                initQueryJsonString = result;
                                PrefUtils.setString(getActivity(), "init_query_data", initQueryJsonString);
                                handler.obtainMessage(11, result).sendToTarget();
                            } else {
                                handler.obtainMessage(2, queryInitBean.getErrorMsg()).sendToTarget();
                            }
                        }
                    } else {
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
     * 重置查询条件
     */
    protected void resetQueryType() {
        // Resets the query on the server. Only a 200 reply clears the local picks, through message
        // 10 and resetQueryItem, and the reply body is only logged.
        if (NetConn.isNetwork(mContext)) {
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("FormulaType", "" + FormulaType)
                    .build();
            final Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.oemQueryReast)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // 失败
                    handler.obtainMessage(3, e.toString()).sendToTarget();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        Log.i(TAG, result);
                        handler.obtainMessage(10, response.code()).sendToTarget();
                    } else {
                        response.close();
                        handler.obtainMessage(3, response.code()).sendToTarget();
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }


    /**
     * 点击查询
     */
    private void getQueryAllData() {
        // Runs the combined query with every filter, brand, product and paging value. On a 200
        // reply it opens QueryResultListActivity with the raw reply and the same filters.
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(mContext, "");
            RequestBody body = null;

            // FormulaType 1, 2 or 3 also sends the chosen SourceId and the original brand,
            // product, maker and auto names. Any other type sends SourceId "0" and no original
            // names. initData sets FormulaType to "1".
            if (FormulaType.equals("1") || FormulaType.equals("2") || FormulaType.equals("3")) {
                body = new FormBody.Builder()
                        .add("UserId", UserId)
                        .add("Mode", Mode)
                        .add("FormulaType", "" + FormulaType)
                        .add("ModeUniqueId", ModeUniqueId)
                        .add("Auto", Auto)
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
                        .add("Year", Year)
                        .add("PageIndex", PageIndex)
                        .add("PageSize", PageSize)
                        .add("BrandId", BrandId)
                        .add("ProductId", ProductId)
                        .add("SourceId", SourceId)
                        .add("GlobalSearch", "0")
                        .add("OriginalBrandName", BrandName)
                        .add("OriginalProductName", ProductName)
                        .add("OriginalManufacturer", Manufacturer)
                        .add("OriginalAuto", Auto)
                        .build();
            } else {
                body = new FormBody.Builder()
                        .add("UserId", UserId)
                        .add("Mode", Mode)
                        .add("FormulaType", "" + FormulaType)
                        .add("ModeUniqueId", ModeUniqueId)
                        .add("Auto", Auto)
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
                        .add("Year", Year)
                        .add("PageIndex", PageIndex)
                        .add("PageSize", PageSize)
                        .add("BrandId", BrandId)
                        .add("ProductId", ProductId)
                        .add("SourceId", "0")
                        .add("GlobalSearch", "0")
                        .build();
            }
            final Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.oemQueryUrl)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // 失败
                    handler.obtainMessage(3, e.toString()).sendToTarget();
                    DialogLoadingUtils.closeDialog();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // 成功
                    DialogLoadingUtils.closeDialog();
                    if (response.code() == 200) {
                        String result = response.body().string();
                        Intent intent = new Intent(mContext, QueryResultListActivity.class);// Query-result-list
                        intent.putExtra("finalResult", result);
                        intent.putExtra("initQueryJson", initQueryJsonString);
                        // The brand's product JSON is passed only when a brand has been picked
                        // since the last refresh. The source JSON is passed only when
                        // sourceByProductBean is set.
                        if (productByBrandBean != null) {
                            intent.putExtra("productByBrandJsonString", productByBrandJsonString);
                        }

                        if (sourceByProductBean != null) {
                            intent.putExtra("sourceByproductJsonString", sourceByproductJsonString);
                        }

                        intent.putExtra("Auto", Auto);
                        intent.putExtra("AutoId", AutoId);
                        intent.putExtra("ColorDesc", ColorDesc);
                        intent.putExtra("ColorDescId", ColorDescId);
                        intent.putExtra("ColorGroupId", ColorGroupId);
                        intent.putExtra("ColorTypeId", ColorTypeId);
                        intent.putExtra("InnerColorCode", InnerColorCode);
                        intent.putExtra("Manufacturer", Manufacturer);
                        intent.putExtra("ManufacturerId", ManufacturerId);
                        intent.putExtra("StandardCode", StandardCode);
                        intent.putExtra("StandardCodeId", StandardCodeId);
                        intent.putExtra("Year", Year);
                        intent.putExtra("BrandId", BrandId);
                        intent.putExtra("ProductId", ProductId);
                        intent.putExtra("SourceId", SourceId);

                        intent.putExtra("FormulaType", FormulaType);
                        intent.putExtra("UserId", UserId);
                        intent.putExtra("Mode", Mode);
                        intent.putExtra("title_text", "查询结果");
                        PrefUtils.setBoolean(mContext, "result_specific", true);
                        startActivity(intent);
                        getActivity().overridePendingTransition(0, 0);
                    } else {
                        response.close();
                        handler.obtainMessage(3, response.code()).sendToTarget();
                        DialogLoadingUtils.closeDialog();
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }


    /**
     * Grid adapter for the condition cells. Cells of type TYPE_1 use the double-arrow layout and
     * open the search page or the maker and auto flows. Cells of type TYPE_2 use the single-arrow
     * layout and open list pickers for color group, color type and sources. A cell shows its hint
     * while typeQuery holds the item code, and the picked text after that.
     */
    public class QueryItemListAdapter extends AdapterBase<QueryInitBean.SearchListBean> {

        final int TYPE_1 = 0;
        final int TYPE_2 = 1;
        private Context context;

        public QueryItemListAdapter(Context pContext) {
            super(pContext);
            context = pContext;
        }

        private int mPosition;

        /**
         * Returns TYPE_2 for ColorGroup and ColorType, and also for InnerColorCode when both flags
         * are true, or for Source when only IsShowSource is true. Every other code gets TYPE_1. It
         * reads SearchListBeanShowList by position, the list this adapter was built with.
         */
        @Override
        public int getItemViewType(int position) {
            if (IsShowSource) {
                if (IsOpenALPSPage) {
                    boolean flag = false;
                    if (SearchListBeanShowList.get(position).getCode().equals("ColorGroup") ||
                            SearchListBeanShowList.get(position).getCode().equals("InnerColorCode") ||
                            SearchListBeanShowList.get(position).getCode().equals("ColorType")) {
                        flag = true;
                    }
                    if (flag) {
                        return TYPE_2;
                    }
                    return TYPE_1;
                } else {
                    boolean flag = false;
                    if (SearchListBeanShowList.get(position).getCode().equals("ColorGroup") ||
                            SearchListBeanShowList.get(position).getCode().equals("ColorType")
                            || SearchListBeanShowList.get(position).getCode().equals("Source")) {
                        flag = true;
                    }
                    if (flag) {
                        return TYPE_2;
                    }
                    return TYPE_1;
                }
            } else {
                boolean flag = false;
                if (SearchListBeanShowList.get(position).getCode().equals("ColorGroup") ||
                        SearchListBeanShowList.get(position).getCode().equals("ColorType")) {
                    flag = true;
                }
                if (flag) {
                    return TYPE_2;
                }
                return TYPE_1;
            }
        }

        @Override
        public int getViewTypeCount() {
            // Two layouts, matching TYPE_1 and TYPE_2, so a recycled convertView always comes from
            // cells of the same type.
            return 2;
        }

        private int totalCount = 0;

        /**
         * The constructor initPageData uses. mList keeps the same list reference that is passed to
         * the base class.
         */
        public QueryItemListAdapter(Context pContext, List<QueryInitBean.SearchListBean> pList) {
            super(pContext, pList);
            context = pContext;
            mList = pList;
        }

        List<QueryInitBean.SearchListBean> mList;

        /**
         * Counts mItemList from AdapterBase and records the last item's code in endItemText on
         * each call. An empty list leaves endItemText unchanged.
         */
        @Override
        public int getCount() {

            if (mItemList.size() > 0) {
                endItemText = mItemList.get(mItemList.size() - 1).getCode();
            }
            return mItemList.size();
        }

        private String endItemText = "";

        /**
         * Binds one cell. The display text comes from typeQuery at the same position, while the
         * tap action comes from the bean's own code, so a cell that already shows a picked value
         * still opens the right picker.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            mPosition = position;
            int type = getItemViewType(position);


            if (type == TYPE_1) {
                ViewHolder holder;
                // Holders are cached in the view tag. A recycled view keeps its holder, and each
                // bind below sets the text and the tag again.
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = getLayoutInflater().inflate(R.layout.item_query_oem_grdaview_normal, parent, false);
                    holder.gv_image = convertView.findViewById(R.id.gv_image);
                    holder.doubleArrow = convertView.findViewById(R.id.gv_image_normal);
                    holder.nameNormal = convertView.findViewById(R.id.gv_text);
                    holder.fl_query_item_click = convertView.findViewById(R.id.fl_query_item_click);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // The click listener below captures model, so each bind installs a listener tied
                // to the bean now at this position.
                QueryInitBean.SearchListBean model = getItem(position);
                // While the slot still holds its code, the text is cleared and the translated hint
                // and icon are shown.
                if ("StandardCode".equals(typeQuery.get(position))) {
                    holder.nameNormal.setText("");
                    holder.gv_image.setBackgroundResource(R.drawable.ic_search_color);
                    holder.nameNormal.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_standart", "StandardCode"));
                    holder.nameNormal.setTag(position);
                } else if ("Manufacturer".equals(typeQuery.get(position))) {
                    holder.nameNormal.setText("");
                    holder.gv_image.setBackgroundResource(R.drawable.ic_search_manufacturer);
                    holder.nameNormal.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_maker", "Manufacturer"));
                    holder.nameNormal.setTag(position);
                } else if ("Auto".equals(typeQuery.get(position))) {
                    holder.nameNormal.setText("");
                    holder.gv_image.setBackgroundResource(R.drawable.ic_search_auto);
                    holder.nameNormal.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_auto", "Auto"));
                    holder.nameNormal.setTag(position);
                } else if ("Year".equals(typeQuery.get(position))) {
                    holder.nameNormal.setText("");
                    holder.gv_image.setBackgroundResource(R.drawable.ic_search_years);
                    holder.nameNormal.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_year", "Year"));
                    holder.nameNormal.setTag(position);
                } else if ("InnerColorCode".equals(typeQuery.get(position))) {
                    if (IsShowSource){
                        if (IsOpenALPSPage) {
                            holder.nameNormal.setText("");
                            holder.gv_image.setBackgroundResource(R.drawable.ic_result_source_search);
                            holder.nameNormal.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_source", "Source"));
                            holder.nameNormal.setTag(position);
                        } else {
                            holder.nameNormal.setText("");
                            holder.gv_image.setBackgroundResource(R.drawable.ic_search_colorcode);
                            holder.nameNormal.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_innercolor", "InnerColorCode"));
                            holder.nameNormal.setTag(position);
                        }
                    }else {
                        holder.nameNormal.setText("");
                        holder.gv_image.setBackgroundResource(R.drawable.ic_search_colorcode);
                        holder.nameNormal.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_innercolor", "InnerColorCode"));
                        holder.nameNormal.setTag(position);
                    }

                } else if ("ColorDesc".equals(typeQuery.get(position))) {
                    holder.nameNormal.setText("");
                    holder.gv_image.setBackgroundResource(R.drawable.ic_search_color_description);
                    holder.nameNormal.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_des", "ColorDesc"));
                    holder.nameNormal.setTag(position);
                } else {
                    // A picked slot shows its value. The hint and icon set earlier on this view
                    // stay as they were.
                    holder.nameNormal.setText(typeQuery.get(position));
                    holder.nameNormal.setTag(position);
                }

                holder.doubleArrow.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_item_typecolorcode));
                final ViewHolder holderRef = holder;
                holderRef.fl_query_item_click.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The position is read from the tag set during binding, so a recycled view
                        // reports the cell it currently shows.
                        gvClickPosition = (int) holderRef.nameNormal.getTag();
                        int typeIndex;
                        switch (model.getCode()) {
                            case "StandardCode":
                                typeIndex = 0;
                                break;
                            case "Manufacturer":
                                typeIndex = 1;
                                break;
                            case "Auto":
                                typeIndex = 2;
                                break;
                            case "Year":
                                typeIndex = 3;
                                break;
                            case "InnerColorCode":
                                typeIndex = 4;
                                break;
                            case "ColorDesc":
                                typeIndex = 5;
                                break;
                            default:
                                typeIndex = -1;
                                break;
                        }
                        // Manufacturer refetches the maker list before its picker opens. Auto
                        // needs a maker picked earlier, and the remaining codes open the search
                        // page directly.
                        switch (typeIndex) {
                            case 0: // 标准代码
                                ItemKey = "standardcode";
                                showQueryPageDialog(ItemKey);
                                break;
                            case 1: // 汽车厂商
                                ItemKey = "maker";
                                getQueryInitFreshData(FormulaType, ItemKey);
                                break;
                            case 2: // 车型
                                // Auto rows depend on ManufacturerId, so a maker must have been
                                // picked since the last reset.
                                if (isMakerItemHasSelect) {
                                    getAutoByManufacturer();
                                } else {
                                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_choose_maker", "Please select manufacturer"));
                                }
                                break;
                            case 3: // 年代
                                ItemKey = "year";
                                showQueryPageDialog(ItemKey);
                                break;
                            case 4: // 车漆代码
                                ItemKey = "innercolor";
                                showQueryPageDialog(ItemKey);
                                break;
                            case 5: // 颜色描述
                                ItemKey = "colordescribe";
                                showQueryPageDialog(ItemKey);
                                break;
                        }
                    }
                });


            } else if (type == TYPE_2) {
                ViewHolderArrow holder;
                if (convertView == null) {
                    holder = new ViewHolderArrow();
                    convertView = getLayoutInflater().inflate(R.layout.item_query_oem_grdaview_arrow, parent, false);
                    holder.gv_image = convertView.findViewById(R.id.gv_image);
                    holder.singleArrow = convertView.findViewById(R.id.gv_image_arrow);
                    holder.name = convertView.findViewById(R.id.gv_text);
                    holder.fl_query_item_click = convertView.findViewById(R.id.fl_query_item_click);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolderArrow) convertView.getTag();
                }
                QueryInitBean.SearchListBean model = getItem(position);
                if ("ColorGroup".equals(typeQuery.get(position))) {
                    holder.name.setText("");
                    holder.gv_image.setBackgroundResource(R.drawable.ic_search_color_group);
                    holder.name.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_colorgroup", "ColorGroup"));
                    holder.name.setTag(position);
                } else if ("ColorType".equals(typeQuery.get(position))) {
                    holder.name.setText("");
                    holder.gv_image.setBackgroundResource(R.drawable.ic_search_color_type);
                    holder.name.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_colortype", "ColorType"));
                    holder.name.setTag(position);
                } else if ("InnerColorCode".equals(typeQuery.get(position))) {
                    // InnerColorCode reaches this layout only when both flags are true, and there
                    // it is drawn as the source picker.
                    if (IsOpenALPSPage) {
                        holder.name.setText("");
                        holder.gv_image.setBackgroundResource(R.drawable.ic_result_source_search);
                        holder.name.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_source", "Source"));
                        holder.name.setTag(position);
                    }
                } else if ("Source".equals(typeQuery.get(position))) {
                    holder.name.setText("");
                    holder.gv_image.setBackgroundResource(R.drawable.ic_result_source_search);
                    holder.name.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_source", "Source"));
                    holder.name.setTag(position);
                } else {
                    holder.name.setText(typeQuery.get(position));
                    holder.name.setTag(position);
                }
                holder.singleArrow.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_item_typegroup));
                final ViewHolderArrow holderRef = holder;
                holderRef.fl_query_item_click.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Unlike the other layout, taps here need a network.
                        if (!NetConn.isNetwork(mContext)) {
                            return;
                        }
                        // Same tag lookup as in the other layout: a recycled view reports the
                        // position it currently shows.
                        gvClickPosition = (int) holderRef.name.getTag();
                        int typeIndex;
                        switch (model.getCode()) {
                            case "ColorGroup":
                                typeIndex = 0;
                                break;
                            case "ColorType":
                                typeIndex = 1;
                                break;
                            case "InnerColorCode":
                                typeIndex = 2;
                                break;
                            case "Source":
                                typeIndex = 3;
                                break;
                            default:
                                typeIndex = -1;
                                break;
                        }
                        switch (typeIndex) {
                            case 0: // 车漆分组
                                ItemKey = "colorgroup";
                                getQueryInitFreshData(FormulaType, ItemKey);
                                break;
                            case 1: // 车漆种类
                                ItemKey = "colortype";
                                getQueryInitFreshData(FormulaType, ItemKey);
                                break;

                            case 2: // 数据源
                                ItemKey = "InnerColorCode";
                                // InnerColorCode and Source open the same cached source dialog
                                // over sourceList. A pick stores the source name and id, then
                                // writes the name into the grid through setQueryItemData at once,
                                // without a server request.
                                if (OemQueryFragment.this.sourceDialog == null) {
                                    OemQueryFragment.this.sourceDialog = new BaseDialogNormal(context, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
                                }
                                mContentListView = OemQueryFragment.this.sourceDialog.findViewById(R.id.lv_text_list);
                                mDialogContent = OemQueryFragment.this.sourceDialog.findViewById(R.id.dialog_list_view);
                                mTextListviewAdapter = new ShowTextListviewAdapter(mContext, sourceList);
                                mContentListView.setAdapter(mTextListviewAdapter);
                                mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // SourceBeanList and sourceList were built in the same
                                        // order in initPageData, so the tap position indexes both.
                                        gvClickPositionData = SourceBeanList.get(position).getSourceName();
                                        SourceId = SourceBeanList.get(position).getSourceId() + "";
                                        setQueryItemData();
                                        sourceDialog.dismiss();
                                    }
                                });

                                ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
                                // Width comes from screen width and height from screen height: on
                                // 1080 × 2340 px, width 864 and height 936.
                                params.width = (int) (MyApplication.sScreenWidth * 0.8);
                                params.height = (int) (MyApplication.sScreenHeight * 0.4);
                                mDialogContent.setLayoutParams(params);
                                sourceDialog.setCanceledOnTouchOutside(true);
                                sourceDialog.show();
                                break;

                            case 3: // 数据源
                                ItemKey = "Source";
                                // Same source dialog and pick handling as the case above, reached
                                // from the Source cell.
                                if (OemQueryFragment.this.sourceDialog == null) {
                                    OemQueryFragment.this.sourceDialog = new BaseDialogNormal(context, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
                                }
                                mContentListView = OemQueryFragment.this.sourceDialog.findViewById(R.id.lv_text_list);
                                mDialogContent = OemQueryFragment.this.sourceDialog.findViewById(R.id.dialog_list_view);
                                mTextListviewAdapter = new ShowTextListviewAdapter(mContext, sourceList);
                                mContentListView.setAdapter(mTextListviewAdapter);
                                mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        gvClickPositionData = SourceBeanList.get(position).getSourceName();
                                        SourceId = SourceBeanList.get(position).getSourceId() + "";
                                        setQueryItemData();
                                        sourceDialog.dismiss();
                                    }
                                });

                                ViewGroup.LayoutParams params1 = mDialogContent.getLayoutParams();
                                params1.width = (int) (MyApplication.sScreenWidth * 0.8);
                                params1.height = (int) (MyApplication.sScreenHeight * 0.4);
                                mDialogContent.setLayoutParams(params1);
                                sourceDialog.setCanceledOnTouchOutside(true);
                                sourceDialog.show();
                                break;
                        }
                    }
                });
            }

            return convertView;
        }

        private class ViewHolder {
            private ImageView doubleArrow;
            private FrameLayout fl_query_item_click;
            private ImageView gv_image;
            private TextView nameNormal;

        }

        private class ViewHolderArrow {
            private FrameLayout fl_query_item_click;
            private ImageView gv_image;
            private ImageView singleArrow;
            private TextView name;
        }
    }


    /**
     * 车漆分组
     */
    public void showArrowColorGroupDialog() {
        // Opened by setAutoGroupTypeData after a refetch. The dialog is created once and reused. A
        // pick stores the group name and id, then selectItemQuery posts them with ItemKey
        // "colorgroup", and message 9 writes the name into the grid.
        if (colorGroupDialog == null) {
            colorGroupDialog = new BaseDialogNormal(mContext, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
        }
        mContentListView = colorGroupDialog.findViewById(R.id.lv_text_list);
        mDialogContent = colorGroupDialog.findViewById(R.id.dialog_list_view);
        // The names shown and the beans read on tap come from colorGroupQuery and
        // ColorGroupListBeanList, which are rebuilt together in setAutoGroupTypeData.
        mTextListviewAdapter = new ShowTextListviewAdapter(mContext, colorGroupQuery);
        mContentListView.setAdapter(mTextListviewAdapter);
        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gvClickPositionData = ColorGroupListBeanList.get(position).getColorGroupName();
                ColorGroupId = ColorGroupListBeanList.get(position).getColorGroupId() + "";
                // gvClickPosition still holds the grid cell that started the refetch, so message 9
                // writes to that cell. The position passed here is not read for this key.
                selectItemQuery(position);
                colorGroupDialog.dismiss();
            }
        });

        ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
        params.width = (int) (MyApplication.sScreenWidth * 0.8);
        params.height = (int) (MyApplication.sScreenHeight * 0.4);
        mDialogContent.setLayoutParams(params);
        colorGroupDialog.setCanceledOnTouchOutside(true);
        colorGroupDialog.show();
    }

    /**
     * 车漆种类
     */
    public void showArrowColorTypeDialog() {
        // Same flow as the color group dialog, but for color types, ending in selectItemQuery with
        // ItemKey "colortype".
        if (colorTypeDialog == null) {
            colorTypeDialog = new BaseDialogNormal(mContext, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
        }
        mContentListView = colorTypeDialog.findViewById(R.id.lv_text_list);
        mDialogContent = colorTypeDialog.findViewById(R.id.dialog_list_view);
        mTextListviewAdapter = new ShowTextListviewAdapter(mContext, colorTypeQuery);
        mContentListView.setAdapter(mTextListviewAdapter);
        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gvClickPositionData = ColorTypeListBeanList.get(position).getColorTypeName();
                ColorTypeId = ColorTypeListBeanList.get(position).getColorTypeId() + "";
                selectItemQuery(position);
                colorTypeDialog.dismiss();
            }
        });

        ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
        params.width = (int) (MyApplication.sScreenWidth * 0.8);
        params.height = (int) (MyApplication.sScreenHeight * 0.4);
        mDialogContent.setLayoutParams(params);
        colorTypeDialog.setCanceledOnTouchOutside(true);
        colorTypeDialog.show();
    }


    /**
     * Loads the product list for brandid. The reply replaces productByBrandBean; productList and
     * the product id are then rebuilt on the handler's thread, and message 7 shows ProductName.
     * Parse failures and non-200 replies only post message 3.
     */
    protected void getProductByBrand(String brandid) {
        if (NetConn.isNetwork(mContext)) {
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("FormulaType", "" + FormulaType)
                    .add("BrandId", brandid)
                    .build();
            final Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.oemGetProductSource)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // 失败
                    handler.obtainMessage(3, e.toString()).sendToTarget();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200) {
                        final String result = response.body().string();
                        Gson gson = new Gson();

                        try {
                            productByBrandBean = gson.fromJson(result, ProductByBrandBean.class);
                        } catch (JsonSyntaxException exception) {
                            handler.obtainMessage(3, result).sendToTarget();
                            return;
                        }
                        // The lists and ids are changed on the main thread, which reads them.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Kept so getQueryAllData can pass the brand's products on to
                                // QueryResultListActivity.
                                productByBrandJsonString = result;
                                Boolean isHasSameProduct = false;

                                if (productByBrandBean != null && productByBrandBean.getData() != null && productByBrandBean.getData().size() > 0) {
                                    productList.clear();
                                    for (int i = 0; i < productByBrandBean.getData().size(); i++) {
                                        productList.add(productByBrandBean.getData().get(i).getProductName());
                                        // The current product is kept if the new brand has one
                                        // with the same name; otherwise the first product is
                                        // chosen. Example: ProductName "A" with new products [B,
                                        // A] keeps A and takes its new id, while [B, C] switches
                                        // to B.
                                        if (ProductName.equals(productByBrandBean.getData().get(i).getProductName())) {
                                            isHasSameProduct = true;
                                            ProductId = productByBrandBean.getData().get(i).getProductId() + "";
                                        }
                                    }
                                    if (!isHasSameProduct) {
                                        ProductId = productByBrandBean.getData().get(0).getProductId() + "";
                                        ProductName = productByBrandBean.getData().get(0).getProductName() + "";
                                    }
                                } else {
                                    // A brand without products clears both the product and the
                                    // source, and message 7 then shows an empty product name.
                                    productList.clear();
                                    sourceList.clear();
                                    ProductId = "0";
                                    SourceId = "0";
                                    ProductName = "";
                                }
                                // Refreshes whichever inline list adapter was created last, so an
                                // open list built over productList shows the new names.
                                if (mTextListviewAdapter != null) mTextListviewAdapter.notifyDataSetChanged();
                                handler.obtainMessage(7, result).sendToTarget();
                            }
                        });
                    } else {
                        response.close();
                        handler.obtainMessage(3, response.code()).sendToTarget();
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }

    private String sourceByproductJsonString;
    /**
     * Raw JSON of the last brand's product list, set in getProductByBrand.
     */
    private String productByBrandJsonString;


    /**
     * 获取车型
     */
    protected void getAutoByManufacturer() {
        // Fetches the autos for ManufacturerId. A parsed reply goes to autoByMakerBean, and
        // message 6 then opens the auto picker, which builds its rows from that bean. A non-200
        // reply posts message 3. The loading dialog is closed after a failure, a null parse, a
        // parsed bean or a non-200 status.
        if (NetConn.isNetwork(mContext)) {

            DialogLoadingUtils.createLoadingDialog(mContext, "");

            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("FormulaType", "" + FormulaType)
                    .add("ManufacturerId", ManufacturerId)
                    .build();
            final Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.oemGetAuto)
                    .post(body)
                    .build();
            Call call = client.newCall(request);

            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // 失败
                    handler.obtainMessage(3, e.toString()).sendToTarget();
                    DialogLoadingUtils.closeDialog();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        Log.i(TAG, result);
                        Gson gson = new Gson();
                        autoByMakerBean = gson.fromJson(result, AutoByMakerBean.class);
                        // Only a parsed bean opens the auto dialog through message 6. A null parse
                        // closes the loading dialog opened above and returns early.
                        if (autoByMakerBean == null) {
                            DialogLoadingUtils.closeDialog();
                            return;
                        } else {
                            handler.obtainMessage(6, result).sendToTarget();
                        }
                    } else {
                        response.close();
                        handler.obtainMessage(3, response.code()).sendToTarget();
                    }
                    DialogLoadingUtils.closeDialog();
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }

    /**
     * 动态设置ListView的高度
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // Sets listView's height so that all rows fit: each row is built and measured without
        // constraints, then the dividers between rows are added. Example: three rows of 100 px
        // with 2 px dividers give 300 + 2 × 2 = 304 px. Without an adapter it does nothing.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and the broadcast receiver both end here. The condition lists must be
        // cleared before initData, because initPageData appends to them. resetQueryItem then
        // copies between the two emptied lists and clears every pick. The spinner stops right
        // away, while the fetch goes on under the loading dialog.
        if (NetConn.isNetwork(mContext)) {
            BaseUrl = PrefUtils.getString(getActivity(), "baseUrl", "");
            productByBrandBean = null;
            typeQuery.clear();
            typeQueryAll.clear();
            typeQueryOrigen.clear();
            SearchListBeanShowList.clear();
            if (queryItemListAdapter != null) {
                queryItemListAdapter.clearList();
            }
            resetQueryItem();
            initData();
            if (refresh.isRefreshing()) {
                refresh.setRefreshing(false);
            }
        } else {
            if (refresh.isRefreshing()) {
                refresh.setRefreshing(false);
            }
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the receiver registered in onCreateView, so a later broadcast no longer reaches
        // this fragment's old views.
        getActivity().unregisterReceiver(msgReceiver);
    }


}
