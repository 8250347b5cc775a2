/*
 * Builds a search screen of eight query fields plus brand and product pickers, and sends the
 * chosen criteria to a server to look up paint formulas. onCreateView fills the field codes and
 * posts an init request; its JSON reply, parsed into QueryInitBean, triggers initView and
 * initPageData through handler message 1. Tapping a field opens a search dialog or a small picker,
 * and posting the pick to the server writes the chosen text back into typeQuery. OkHttp callbacks
 * run off the main thread and hand results back through numbered handler messages. The search
 * button then opens QueryResultListActivity with the raw reply.
 */
package com.sydara.autopaint.phone.fragment;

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
import android.view.Display;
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
import com.sydara.autopaint.phone.reduced.ui.activity.AddCustomFormulaActivity;
import com.sydara.autopaint.phone.reduced.ui.activity.CustomConditionActivity;
import com.sydara.autopaint.phone.reduced.ui.activity.QueryResultListActivity;
import com.sydara.autopaint.phone.reduced.ui.common.MyApplication;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.DialogLoadingUtils;
import com.sydara.autopaint.phone.utils.ExceptionAnalysis;
import com.sydara.autopaint.phone.utils.IdeaApiService;
import com.sydara.autopaint.phone.utils.NetConn;
import com.sydara.autopaint.phone.utils.SoftInputUtils;
import com.sydara.autopaint.phone.utils.ToastUtils;
import com.sydara.autopaint.phone.widget.BaseDialog;
import com.sydara.autopaint.phone.widget.BaseDialogNormal;
import com.sydara.autopaint.phone.widget.ColorPickerDialog;
import com.sydara.autopaint.phone.widget.VerticalSwipeRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Implements four listener interfaces, but only onClick and onRefresh do work. onColorPicked and
 * onCheckedChanged are empty. The fragment listens to its own views, to the host activity's
 * iv_right03 button and to the pull-to-refresh gesture.
 */
public class CustomFormulaFragment extends BaseFragment implements View.OnClickListener, ColorPickerDialog.OnColorPickedListener, CompoundButton.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Log tag used when getProductData, getAutoByManufacturer and resetQueryType write raw server
     * replies to the log.
     */
    private static String TAG = "CustomFormulaFragment";
    private View rootView;
    private ScrollView scrollView;
    /**
     * Stays null until an init reply parses and reports success. initPageData skips all list
     * filling while it is null. The brand and product click handlers index into its lists by row
     * position, so they rely on a successful load having happened first.
     */
    private QueryInitBean queryInitBean = null;
    /**
     * SearchListBeanList and SearchListBeanShowList get the same eight beans in the same order.
     * The grid adapter is built on the Show list, and getItemViewType reads codes from that list,
     * so its order fixes each cell's layout and action.
     */
    private List<QueryInitBean.SearchListBean> SearchListBeanList = new ArrayList<>();
    private List<QueryInitBean.SearchListBean> SearchListBeanShowList = new ArrayList<>();
    /**
     * Set by reference to the server's colour group list in initPageData. A row index chosen in
     * the colour group picker is read back from this list, so it must keep the same order as
     * colorGroupQuery.
     */
    private List<QueryInitBean.ColorGroupListBean> ColorGroupListBeanList = new ArrayList<>();
    private List<QueryInitBean.ColorTypeListBean> ColorTypeListBeanList = new ArrayList<>();
    private List<QueryInitBean.BrandListBean> BrandBeanList = new ArrayList<>();
    private List<QueryInitBean.ProductListBean> ProductBeanList = new ArrayList<>();
    private List<SourceListBean> SourceBeanList = new ArrayList<>();
    private List<QueryInitBean.AutoFacListBean> AutoFacBeanList = new ArrayList<>();
    /**
     * Holds the default field codes, the same as typeQuery. resetQueryItem copies it back over
     * typeQuery so that every cell shows its hint again.
     */
    private List<String> typeQueryOrigen = new ArrayList<>();
    /**
     * One entry per grid cell. An entry that is still a known code makes the cell show a
     * translated hint. An entry replaced by setQueryItemData holds the chosen value and is shown
     * as text.
     */
    private List<String> typeQuery = new ArrayList<>();
    private List<String> colorGroupQuery = new ArrayList<>();
    private List<String> colorTypeQuery = new ArrayList<>();
    /**
     * brandArray, productList, sourceList and sautoFacList are display names. Each is filled in
     * the same order as the matching server list, so a clicked row position can be used to index
     * back into the bean list for its id.
     */
    private List<String> brandArray = new ArrayList<>();
    private List<String> productList = new ArrayList<>();
    private List<String> sourceList = new ArrayList<>();
    private List<String> sautoFacList = new ArrayList<>();
    private Boolean isSourceShow = false;
    private TextView tv_query_reset;
    private TextView tv_query_search;
    private EditText et_search;
    private TextView tv_query_brand;
    private TextView tv_query_product;
    /**
     * Number of search items. initSearchList always leaves it at 8.
     */
    int sbSizes;
    private QueryResultAdapter queryResultAdapter;
    private ListView lv_brand_list;
    private ListView lv_product_list;
    /**
     * Raw JSON of the last product-by-brand reply. getQueryAllData forwards it to the result
     * screen only while productByBrandBean is non-null, so it is dropped after a refresh or
     * broadcast.
     */
    private String productByBrandJsonString;

    private LinearLayout ll_brand_content;
    private LinearLayout ll_product_content;
    private TextView tv_brand_all_title;
    private TextView tv_product_all_title;

    private Dialog brandDialog;
    private Dialog productDialog;
    private Dialog colorGroupDialog;
    private Dialog colorTypeDialog;
    private ListView mContentListView;
    private RelativeLayout mDialogContent;
    private ShowTextListviewAdapter mTextListviewAdapter;
    private Dialog sourceDialog;
    private String title = "";
    /**
     * Sent as the FormulaType form field in every request here and passed on to the result screen.
     * It is protected so that a subclass can change it before onCreateView posts the first
     * request.
     */
    protected String FormulaType = "4";
    // SharedFormulaFragment sets "8" and ShareFormulaInit.
    protected String initUrl = IdeaApiService.customQueryInitUrl;
    /**
     * Sent as the RelationsId field by selectItemQuery and getQueryItemData. initPageData puts it
     * back to 0 on each successful init.
     */
    private int RelationId = 0;
    private String SaveType = "0";
    private TextView tv_right_text;
    /**
     * Raw init reply, kept only after a successful parse. The search handler passes it to the
     * result screen as the "initQueryJson" extra.
     */
    private String initQueryJsonString;

    private RelativeLayout rl_query_result_brand;
    private RelativeLayout rl_query_qrcode_result_product;
    /**
     * Grid index of the last tapped cell. It is read from the tag that getView puts on the cell's
     * text view, so a recycled cell still reports its current position.
     */
    private int gvClickPosition = 0;
    /**
     * Text of the last pick, such as a manufacturer description or a colour group name. Message 9
     * writes it into typeQuery at gvClickPosition once the server has accepted the selection.
     */
    private String gvClickPositionData = "";
    private QueryItemListAdapter queryItemListAdapter = null;
    /**
     * Paging values are kept as strings because they go straight into form bodies. Choosing a
     * brand or a product from the inline lists resets PageIndex to "1".
     */
    private String PageIndex = "1";
    private String PageSize = "10";
    /**
     * ProductName is also the key getProductByBrand uses to keep the current product when a new
     * brand's product list contains the same name.
     */
    private String BrandName = "";
    private String ProductName = "";


    /**
     * Registered on the host activity in onCreateView and unregistered in onDestroyView. Each new
     * view creates and registers a fresh receiver, so the two calls must stay paired.
     */
    private MsgReceiver msgReceiver;

    private TextView actionbarTitle;
    private Dialog addFormulaDialog=null;

    /**
     * When this holds data, product picks take their id from it instead of from the init reply's
     * product list, because productList was rebuilt from it. onRefresh and MsgReceiver set it back
     * to null.
     */
    private ProductByBrandBean productByBrandBean = null;
    private SourceByProductBean sourceByProductBean = null;
    /**
     * Filled by getAutoByManufacturer from the auto list reply. initQueryPageView reads it to
     * build the rows of the auto dialog.
     */
    private AutoByMakerBean autoByMakerBean = null;

    private ImageView iv_arrow_brand;
    private ImageView iv_arrow_product;

    private GridView gview;
    private LinearLayout ll_custom_click;

    private RelativeLayout rl_queryinit_content;


    /**
     * Inflates the layout, sets the translated labels and sets up pull-to-refresh. It then fills
     * the search codes before posting the init request. Most other views are looked up only in
     * initView, after the init reply arrives, so fields such as tv_query_brand and gview stay null
     * until then.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_sub_customized_content, container, false);
        tv_brand_all_title = rootView.findViewById(R.id.tv_brand_all_title);
        tv_product_all_title = rootView.findViewById(R.id.tv_product_all_title);
        tv_brand_all_title.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_brand_choose", "Brand choose"));
        tv_product_all_title.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_product_choose", "Product choose"));

        tv_query_reset = rootView.findViewById(R.id.tv_query_reset);
        tv_query_search = rootView.findViewById(R.id.tv_query_search);

        refresh = rootView.findViewById(R.id.refresh);
        scrollView = rootView.findViewById(com.zhihu.matisse.R.id.scrollView);

        refresh.setColorSchemeResources(R.color.colorPrimary);
        refresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refresh.setOnRefreshListener(this);
        refresh.setScrollUpChild(scrollView);
        refresh.setEnabled(true);

        // initSearchList must run before the init reply is handled, because initView builds the
        // grid adapter on SearchListBeanShowList and reads labels from typeQuery by the same
        // positions.
        initSearchList();
        initData();
        // The receiver is registered on the activity for the formula refresh action. A broadcast
        // for it clears and reloads the whole query screen through MsgReceiver.onReceive.
        msgReceiver = new MsgReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.sydara.addformula.refresh.RECEIVER");
        getActivity().registerReceiver(msgReceiver, intentFilter);

        return rootView;
    }

    /**
     * Runs from handler message 1, once after every successful init reply. It looks up the views,
     * binds the click listeners again and ends with initPageData. Some lookups use rootView and
     * others the view argument; the only caller passes rootView, so both resolve to the same tree.
     */
    private void initView(View view) {

        rl_query_result_brand = rootView.findViewById(R.id.rl_query_result_brand);
        rl_query_qrcode_result_product = rootView.findViewById(R.id.rl_query_qrcode_result_product);
        rl_query_result_brand.setOnClickListener(this);
        rl_query_qrcode_result_product.setOnClickListener(this);

        iv_arrow_brand=rootView.findViewById(R.id.iv_arrow_brand);
        iv_arrow_product = rootView.findViewById(R.id.iv_arrow_product);

        // Both brand and product arrows start pointing down. Glide errors, for example when the
        // activity is gone, are caught and printed so the rest of the setup still runs.
        try {
            Glide.with(getActivity()).load(R.drawable.ic_arrow_down_oem).into(iv_arrow_brand);
            Glide.with(getActivity()).load(R.drawable.ic_arrow_down_oem).into(iv_arrow_product);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ll_brand_content = rootView.findViewById(R.id.ll_brand_content);
        ll_product_content = rootView.findViewById(R.id.ll_product_content);
        lv_brand_list = rootView.findViewById(R.id.lv_brand_list);
        lv_product_list = rootView.findViewById(R.id.lv_product_list);

        line_item_brand = rootView.findViewById(R.id.line_item_brand);
        line_item_product = rootView.findViewById(R.id.line_item_product);

        tv_query_brand = view.findViewById(R.id.tv_query_brand);
        tv_query_product = view.findViewById(R.id.tv_query_product);

        tv_query_reset = view.findViewById(R.id.tv_query_reset);
        tv_query_search = view.findViewById(R.id.tv_query_search);
        gview = view.findViewById(R.id.query_gridview);
        ll_custom_click = view.findViewById(R.id.ll_custom_click);

        tv_query_reset.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_reset", "Reast"));
        tv_query_search.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_search", "Search"));


        /**查询项目容器*/
        rl_queryinit_content = view.findViewById(R.id.rl_queryinit_content);

        tv_query_reset.setOnClickListener(this);
        tv_query_search.setOnClickListener(this);
        ll_custom_click.setOnClickListener(this);

        // iv_right03 lives in the host activity's layout. If the activity has no such view,
        // findViewById returns null and setOnClickListener throws a NullPointerException, which
        // the empty catch swallows, so the add button is simply not bound.
        try {
            getActivity().findViewById(R.id.iv_right03).setOnClickListener(this);
        }catch(Exception e){

        }
        // Called last so that every view initPageData touches, including tv_query_brand, gview and
        // rl_queryinit_content, has already been found.
        initPageData();
    }


    /**
     * 查询项目列表初始化
     */
    public void initSearchList() {
        //初始化各个查询项目的数据对象

        SearchListBeanList.clear();
        // Rebuilds the eight search items from scratch. Positions 0 to 7 must agree across
        // SearchListBeanShowList, typeQuery and typeQueryOrigen. For example, position 6 is
        // ColorGroup in all three, so that cell gets the arrow layout and its label is read from
        // typeQuery[6].
        SearchListBeanShowList.clear();
        typeQuery.clear();
        typeQueryOrigen.clear();

        QueryInitBean.SearchListBean sb1=new QueryInitBean.SearchListBean();
        sb1.setCode("StandardCode");
        SearchListBeanList.add(sb1);
        SearchListBeanShowList.add(sb1);
        QueryInitBean.SearchListBean sb2=new QueryInitBean.SearchListBean();
        sb2.setCode("Manufacturer");
        SearchListBeanList.add(sb2);
        SearchListBeanShowList.add(sb2);
        QueryInitBean.SearchListBean sb3=new QueryInitBean.SearchListBean();
        sb3.setCode("Auto");
        SearchListBeanList.add(sb3);
        SearchListBeanShowList.add(sb3);
        QueryInitBean.SearchListBean sb4=new QueryInitBean.SearchListBean();
        sb4.setCode("Year");
        SearchListBeanList.add(sb4);
        SearchListBeanShowList.add(sb4);
        QueryInitBean.SearchListBean sb5=new QueryInitBean.SearchListBean();
        sb5.setCode("Customer");
        SearchListBeanList.add(sb5);
        SearchListBeanShowList.add(sb5);
        QueryInitBean.SearchListBean sb6=new QueryInitBean.SearchListBean();
        sb6.setCode("ColorDesc");
        SearchListBeanList.add(sb6);
        SearchListBeanShowList.add(sb6);
        QueryInitBean.SearchListBean sb7=new QueryInitBean.SearchListBean();
        sb7.setCode("ColorGroup");
        SearchListBeanList.add(sb7);
        SearchListBeanShowList.add(sb7);
        QueryInitBean.SearchListBean sb8=new QueryInitBean.SearchListBean();
        sb8.setCode("ColorType");
        SearchListBeanList.add(sb8);
        SearchListBeanShowList.add(sb8);

        // Always 8 here, since exactly eight beans were added above.
        sbSizes=SearchListBeanList.size();

        //第一次请求服务器时，为默认查询字段
        typeQuery.add("StandardCode");
        typeQuery.add("Manufacturer");
        typeQuery.add("Auto");
        typeQuery.add("Year");
        typeQuery.add("Customer");
        typeQuery.add("ColorDesc");

        typeQuery.add("ColorGroup");
        typeQuery.add("ColorType");

        //第一次请求服务器时，为默认查询字段
        typeQueryOrigen.add("StandardCode");
        typeQueryOrigen.add("Manufacturer");
        typeQueryOrigen.add("Auto");
        typeQueryOrigen.add("Year");
        typeQueryOrigen.add("Customer");
        typeQueryOrigen.add("ColorDesc");

        typeQueryOrigen.add("ColorGroup");
        typeQueryOrigen.add("ColorType");

    }

    /**
     * When the init bean is present, copies its brand, product, source, colour and maker lists
     * into the display lists. It then finds the names of the server's default brand and product by
     * matching ids. Whether or not the bean is null, it always rebuilds the grid adapter and shows
     * the query container.
     */
    private void initPageData() {
        if (queryInitBean != null) {
            RelationId = 0;
            ColorGroupListBeanList = queryInitBean.getColorGroupList();
            ColorTypeListBeanList = queryInitBean.getColorTypeList();
            // Ids are kept as strings by concatenation, so brand id 3 becomes "3". The brand and
            // product matching below parses them back with Integer.parseInt.
            BrandId = queryInitBean.getBrandId()+"";
            ProductId = queryInitBean.getProductId()+"";

            brandArray.clear();
            if (queryInitBean.getBrandList() != null && queryInitBean.getBrandList().size() > 0) {
                for (int i = 0; i < queryInitBean.getBrandList().size(); i++) {
                    brandArray.add(queryInitBean.getBrandList().get(i).getBrandName());
                }
            } else {
                // With no brands, "0" is what getQueryAllData will send as BrandId.
                BrandId="0";
            }

            productList.clear();
            if (queryInitBean.getProductList() != null && queryInitBean.getProductList().size() > 0) {
                for (int i = 0; i < queryInitBean.getProductList().size(); i++) {
                    productList.add(queryInitBean.getProductList().get(i).getProductName());
                }
            } else {
                ProductId="0";
            }

            // sourceList is filled only when the reply has sources. Otherwise it stays empty after
            // the clear, and message 8 treats an empty list as SourceId "0".
            sourceList.clear();
            if (queryInitBean.getSourceList() != null && queryInitBean.getSourceList().size() > 0) {
                for (int i = 0; i < queryInitBean.getSourceList().size(); i++) {
                    sourceList.add(queryInitBean.getSourceList().get(i).getSourceName());
                }
            }

            colorGroupQuery.clear();
            if (queryInitBean.getColorGroupList() != null && queryInitBean.getColorGroupList().size() > 0) {
                for (int i = 0; i < queryInitBean.getColorGroupList().size(); i++) {
                    colorGroupQuery.add(queryInitBean.getColorGroupList().get(i).getColorGroupName() + "");
                }
            }

            colorTypeQuery.clear();
            if (queryInitBean.getColorTypeList() != null && queryInitBean.getColorTypeList().size() > 0) {
                for (int i = 0; i < queryInitBean.getColorTypeList().size(); i++) {
                    colorTypeQuery.add(queryInitBean.getColorTypeList().get(i).getColorTypeName() + "");
                }
            }

            AutoFacBeanList.clear();
            sautoFacList.clear();
            // Each maker's name goes into sautoFacList, and AutoFacBeanList is pointed at the
            // server's list. The maker dialog later builds its rows from that list in the same
            // order.
            if (queryInitBean.getAutoFacList() != null && queryInitBean.getAutoFacList().size() > 0) {
                for (int i = 0; i < queryInitBean.getAutoFacList().size(); i++) {
                    if (queryInitBean.getAutoFacList() != null && queryInitBean.getAutoFacList().size() > 0) {
                        AutoFacBeanList=queryInitBean.getAutoFacList();
                        sautoFacList.add(queryInitBean.getAutoFacList().get(i).getAutoName() + "");
                    }
                }
            }

            //设置品牌
            if (queryInitBean.getBrandList() != null && queryInitBean.getBrandList().size() > 0) {
                tv_query_brand.setVisibility(View.VISIBLE);
                if (brandArray != null && brandArray.size()>0) {
                    for (int i = 0; i < queryInitBean.getBrandList().size(); i++) {
                        if (Integer.parseInt(BrandId) == queryInitBean.getBrandList().get(i).getBrandId()) {
                            BrandName=queryInitBean.getBrandList().get(i).getBrandName();
                            tv_query_brand.setText(BrandName);
                            tv_query_brand.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                BrandId="0";
                tv_query_brand.setVisibility(View.GONE);
            }

            //设置产品
            if (queryInitBean.getProductList() != null && queryInitBean.getProductList().size() > 0) {
                if (productList != null && productList.size()>0) {
                    for (int i = 0; i < queryInitBean.getProductList().size(); i++) {
                        if (Integer.parseInt(ProductId) == queryInitBean.getProductList().get(i).getProductId()) {
                            ProductName=queryInitBean.getProductList().get(i).getProductName();
                            tv_query_product.setText(ProductName);
                            tv_query_product.setVisibility(View.VISIBLE);

                            SourceId="0";//初始化页面时基源默认为0
                        }
                    }
                }
            } else {
                ProductId="0";
                tv_query_product.setVisibility(View.GONE);
            }

        }
        // A new adapter is created on every init, so notifyDataSetChanged calls elsewhere reach
        // the adapter bound at the last init.
        queryItemListAdapter = new QueryItemListAdapter(getActivity(), SearchListBeanShowList);
        gview.setAdapter(queryItemListAdapter);

        rl_queryinit_content.setVisibility(View.VISIBLE);

    }

    /**
     * Writes the accepted pick into typeQuery at the tapped index and redraws the grid. For
     * example, picking "2015" in the Year cell at position 3 sets typeQuery[3] to "2015". That
     * cell then shows the text instead of the Year hint, because the value no longer matches a
     * code.
     */
    protected void setQueryItemData() {
        typeQuery.set(gvClickPosition, gvClickPositionData);
        if (queryItemListAdapter != null) {
            queryItemListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Checks connectivity before posting the init request. The catch only covers exceptions thrown
     * while the request is being built; reply errors are handled inside the callback.
     */
    private void initData() {
        if (NetConn.isNetwork(mContext)) {
            try {

                getQueryInitData(FormulaType);
            } catch (Exception e) {
                ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_search_data_empty", "Failed to get data"));
            }
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }

    /**
     * Required by ColorPickerDialog.OnColorPickedListener; a picked colour has no effect on this
     * screen.
     */
    @Override
    public void onColorPicked(int color) {

    }

    /**
     * Routes clicks by view id. The add button and the brand and product headers check
     * connectivity first and show a toast when offline. ll_custom_click opens
     * CustomConditionActivity without a check.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right03:
                if (NetConn.isNetwork(mContext)) {
                    Intent intent3 = new Intent(getActivity(), AddCustomFormulaActivity.class);
                    startActivity(intent3);
                    // Passing 0 for both animations starts the new activity without a transition.
                    getActivity().overridePendingTransition(0, 0);
                } else {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
                }
                break;

            case R.id.ll_custom_click:
                Intent intent4 = new Intent(getActivity(), CustomConditionActivity.class);
                startActivity(intent4);
                getActivity().overridePendingTransition(0, 0);
                break;

            case R.id.tv_query_reset:
                // Posts a reset to the server first. The local criteria are cleared only when the
                // success reply posts message 10.
                resetQueryType();
                break;
            case R.id.tv_query_search:
                // Sends all current criteria. The result is shown in QueryResultListActivity, not
                // on this screen.
                getQueryAllData();
                break;
            case R.id.rl_query_result_brand:
                if (NetConn.isNetwork(mContext)) {
                    showBrandView();
                } else {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
                }
                break;
            case R.id.rl_query_qrcode_result_product:
                if (NetConn.isNetwork(mContext)) {

                    showProductView();
                } else {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
                }
                break;
            default:
                break;
        }
    }

    /**恢复默认项目列表**/
    private void resetQueryItem() {
        //让改变后的数据恢复为初始数据
        Collections.copy(typeQuery, typeQueryOrigen);
        //清空输入框下拉列表的值
        isMakerItemHasSelect = false;
        // The Collections.copy above needs typeQuery to be at least as long as typeQueryOrigen, or
        // it throws IndexOutOfBoundsException; initSearchList leaves both at eight entries.
        // Clearing isMakerItemHasSelect makes the Auto cell refuse to open until a manufacturer is
        // picked again.
        if (queryItemListAdapter != null) {
            //刷新自定义项目输入框列表
            queryItemListAdapter.notifyDataSetChanged();
        }

    /**清空参数列表中参数项目选项数据*/
        Auto = "";
        // Empties every text criterion, so the next getQueryAllData sends blank values for them.
        // BrandId, ProductId and SourceId are left as they are.
        AutoId = "";
        ColorDesc = "";
        ColorDescId = "";
        ColorGroupId = "";
        ColorTypeId = "";
        InnerColorCode = "";
        Manufacturer = "";
        ManufacturerId = "";
        StandardCode = "";
        StandardCodeId = "";
        Year = "";
    }


    /**
     * 点击参数模板弹出参数列表查询页面
     */
    private void showQueryPageDialog(String ItemKey) {
        // Builds a new dialog on every call and stores it in queryPageDialog, which
        // selectItemQuery later dismisses. The content is sized to the full display width and
        // height read from the window manager, and initQueryPageView binds it before it is shown.
        queryPageDialog = new BaseDialog(getActivity(), R.style.MySearchDialogStyle);
        View viewDialog = LayoutInflater.from(getActivity()).inflate(R.layout.activity_query_page, null);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        queryPageDialog.setContentView(viewDialog, layoutParams);
        initQueryPageView(queryPageDialog, ItemKey);
        queryPageDialog.show();
    }

    /**
     * 接收返回的列表集合
     */
    private QueryResultBean queryResultBean = null;
    /**
     * Server-side name of the field being searched, such as "maker", "auto" or "colorgroup". The
     * debounced runnable, selectItemQuery and the row tap handler all branch on it, so it must be
     * set before any of them runs.
     */
    private String ItemKey = "";
    /**
     * Form field name that getQueryItemData uses for the typed text. It is chosen in
     * initQueryPageView from ItemKey.
     */
    private String LikeKey = "";
    private Dialog queryPageDialog = null;
    /**
     * Rows built locally for the maker and auto dialogs. The list object is reused, by clearing
     * it, across dialog openings.
     */
    private List<QueryResultBean.DataBean> mCurrResultDataBeans = null;
    //是否从查询项目列表点击跳转进来的标志
    private Boolean isItemClick = isSourceShow;
    //是否在查询项目中选择过maker查询类型
    private Boolean isMakerItemHasSelect = isSourceShow;

    /**
     * Maps ItemKey to the form field for typed text; for example "customer" becomes "CustomerName"
     * and an unknown key becomes "". It then binds the dialog's views, listeners and debounced
     * text watcher. The maker and auto dialogs are filled from local lists through message 4; the
     * other fields wait for typed text to query the server.
     */
    private void initQueryPageView(Dialog dialog, String ItemKey) {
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
        }  else if (ItemKey.equals("auto")) {
            LikeKey = "Auto";
        } else if (ItemKey.equals("customer")) {
            LikeKey = "CustomerName";
        }else {
            LikeKey = "";
        }

        et_search = dialog.findViewById(R.id.et_search);
        tv_empty = dialog.findViewById(R.id.tv_empty);
        tv_empty.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_nodata", "No data for now"));
        fl_back_click_dialog = dialog.findViewById(R.id.fl_back_click);
        iv_query_delete = dialog.findViewById(R.id.iv_query_delete);
        listview_query_result = dialog.findViewById(R.id.listview_query_result);
        // Each dialog gets its own result adapter. Message 4 and the debounced filter work on this
        // field, so they act on the dialog opened most recently.
        queryResultAdapter = new QueryResultAdapter(getActivity());
        listview_query_result.setAdapter(queryResultAdapter);

        //设置提示语
        et_search.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_search_bytes", "Please enter characters to search"));
        et_search.setText("");

        listview_query_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (NetConn.isNetwork(getActivity())) {
                    // Setting isItemClick makes the next run of delayRun only clear the flag
                    // instead of filtering or querying.
                    isItemClick = true;
                    if(ItemKey.equals("maker")){
                        isMakerItemHasSelect = true;
                        // After filtering, the adapter's own list holds the visible rows, so
                        // position indexes that list rather than queryResultBean. For example, if
                        // typing narrows the list to one row, position 0 is that row, not the
                        // first maker. When the adapter list is empty, the tap falls back to
                        // queryResultBean.
                        if (queryResultAdapter.mList != null && queryResultAdapter.mList.size() != 0) {
                            gvClickPositionData = queryResultAdapter.mList.get(position).getDescribes();
                            Manufacturer = queryResultAdapter.mList.get(position).getDescribes();
                            ManufacturerId = queryResultAdapter.mList.get(position).getId()+"";
                        } else {
                            gvClickPositionData = queryResultBean.getData().get(position).getDescribes();
                            Manufacturer = queryResultBean.getData().get(position).getDescribes();
                            ManufacturerId = queryResultBean.getData().get(position).getId()+"";
                        }
                        // The maker case sets Manufacturer and ManufacturerId before this call,
                        // and selectItemQuery sends those fields instead of reading
                        // queryResultBean by position.
                        selectItemQuery(position);
                    }else if(ItemKey.equals("auto")){
                        if (queryResultAdapter.mList != null && queryResultAdapter.mList.size() != 0) {
                            gvClickPositionData = queryResultAdapter.mList.get(position).getDescribes();
                            Auto = queryResultAdapter.mList.get(position).getDescribes();
                        } else {
                            gvClickPositionData = queryResultBean.getData().get(position).getDescribes();
                            Auto = queryResultBean.getData().get(position).getDescribes();
                        }
                        selectItemQuery(position);
                    }else if(ItemKey.equals("customer")){
                        // Customer and the remaining fields always read the tapped row from
                        // queryResultBean.
                        gvClickPositionData = queryResultBean.getData().get(position).getDescribes();
                        selectItemQuery(position);
                    } else {
                        gvClickPositionData = queryResultBean.getData().get(position).getDescribes();
                        selectItemQuery(position);
                    }
                }
            }
        });

        iv_query_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text fires the watcher. After the 500 ms delay the runnable sees
                // empty input and clears the result list.
                et_search.setText("");
            }
        });

        tv_right_text = dialog.findViewById(R.id.tv_right_text);
        tv_right_text.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_cancel", "Cancel"));
        tv_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the soft keyboard is showing, it is closed first and the dismiss is posted 60
                // ms later. Otherwise the dialog closes at once.
                if (dialog != null) {
                    if (SoftInputUtils.isSoftInputShow(getActivity())) {
                        SoftInputUtils.closeKeybord(et_search, mContext);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();

                            }
                        }, 60);
                    } else {
                        dialog.dismiss();
                    }
                }
            }
        });

        // The back control behaves exactly like Cancel: keyboard first, then dismiss.
        fl_back_click_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    if (SoftInputUtils.isSoftInputShow(getActivity())) {
                        SoftInputUtils.closeKeybord(et_search, mContext);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();

                            }
                        }, 60);
                    } else {
                        dialog.dismiss();
                    }
                }
            }
        });

        // Typed text is capitalised and suggestions are turned off, so what is sent or filtered is
        // exactly what was typed.
        int inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        et_search.setInputType(inputType);
        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Debounces typing. Each change removes the pending delayRun and posts it again
                // 500 ms later, so typing "A" then "AB" quickly leads to a single run with "AB".
                // While offline, nothing is scheduled.
                if (NetConn.isNetwork(getActivity())) {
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
        if(ItemKey.equals("maker")){

            // queryResultBean is replaced before the empty check. With no makers it stays without
            // data, and because message 4 is not sent, the list keeps whatever the new adapter
            // holds.
            queryResultBean = new QueryResultBean();
            if(AutoFacBeanList ==null || AutoFacBeanList.size()==0){
                return;
            }
            if (mCurrResultDataBeans == null) {
                mCurrResultDataBeans = new ArrayList<>();
            } else {
                mCurrResultDataBeans.clear();
            }
            // Each maker becomes a row holding its display name, id, original name and unique id,
            // so the tap handler can read the description and id back.
            for (int i = 0; i < AutoFacBeanList.size(); i++) {
                QueryResultBean.DataBean qDataBean = new QueryResultBean.DataBean();
                qDataBean.setDescribes(AutoFacBeanList.get(i).getAutoName());
                qDataBean.setId(AutoFacBeanList.get(i).getAutoId());
                qDataBean.setOriginalDescribes(AutoFacBeanList.get(i).getOriginalAutoName());
                qDataBean.setUniqueId(AutoFacBeanList.get(i).getUniqueID());
                mCurrResultDataBeans.add(qDataBean);
            }
            queryResultBean.setData(mCurrResultDataBeans);
            // Message 4 reads queryResultBean directly; the object sent with it is not used.
            handler.obtainMessage(4, 4).sendToTarget();

        }else if(ItemKey.equals("auto")){

            // Auto rows come from the last getAutoByManufacturer reply, which message 6 delivers
            // just before this dialog is opened.
            queryResultBean = new QueryResultBean();
            if(autoByMakerBean ==null || autoByMakerBean.getData().size()==0){
                return;
            }
            if (mCurrResultDataBeans == null) {
                mCurrResultDataBeans = new ArrayList<>();
            } else {
                mCurrResultDataBeans.clear();
            }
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
        }
    }

    /**
     * 输入内容延迟线程
     */
    private String editString = "";
    /**
     * Runs on the handler's thread when typing pauses. The first run after a row tap only clears
     * isItemClick. Blank input clears the list. Maker and auto text goes through the adapter's
     * filter on rows already loaded, while every other field queries the server with
     * getQueryItemData.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            if (isItemClick) {
                isItemClick = false;
            } else {
                if ("".equals(editString.trim())) {

                    queryResultAdapter.clearList();//清空数据
                    queryResultAdapter.notifyDataSetChanged();

                } else {

                    if(ItemKey.equals("maker")){
                        if (editString != null && editString.trim().length() != 0 && queryResultAdapter != null) {
                            queryResultAdapter.getFilter().filter(editString.trim());
                            queryResultAdapter.notifyDataSetChanged();
                        }
                    }else if(ItemKey.equals("auto")){
                        if (editString != null && editString.trim().length() != 0 && queryResultAdapter != null) {
                            queryResultAdapter.getFilter().filter(editString.trim());
                            queryResultAdapter.notifyDataSetChanged();
                        }
                    }else {
                        getQueryItemData(editString.trim());
                    }
                }
            }
        }
    };

    /**
     * 选中某一个查询项目初始化的值
     */
    public void selectItemQuery(final int position) {
        // Builds a form body for the current ItemKey from the session fields, FormulaType and
        // RelationId plus the picked value, and posts it to the single-select endpoint. For
        // innercolor, year, colordescribe and standardcode it also stores the picked value read
        // from queryResultBean at position. Maker, auto, colorgroup and colortype send fields
        // their tap handlers already set.
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(getActivity(), "");
            RequestBody body = null;
            if (ItemKey != null) {
                if (ItemKey.equals("innercolor")) {
                    body = new FormBody.Builder()
                            .add("UserId", UserId)
                            .add("Mode", Mode)
                            .add("SID", SID)
                            .add("ModeUniqueId", ModeUniqueId)
                            .add("FormulaType", FormulaType + "")
                            .add("RelationsId", RelationId + "")
                            .add("ItemKey", ItemKey)
                            .add("InnerColorCode", queryResultBean.getData().get(position).getDescribes())
                            .add("InnerColorId", queryResultBean.getData().get(position).getId() + "")
                            .build();

                    InnerColorCode = queryResultBean.getData().get(position).getDescribes();
                } else if (ItemKey.equals("year")) {
                    body = new FormBody.Builder()
                            .add("UserId", UserId)
                            .add("Mode", Mode)
                            .add("SID", SID)
                            .add("ModeUniqueId", ModeUniqueId)
                            .add("FormulaType", FormulaType + "")
                            .add("RelationsId", RelationId + "")
                            .add("ItemKey", ItemKey)
                            .add("Year", queryResultBean.getData().get(position).getDescribes())
                            .build();

                    Year = queryResultBean.getData().get(position).getDescribes();
                } else if (ItemKey.equals("colordescribe")) {
                    body = new FormBody.Builder()
                            .add("UserId", UserId)
                            .add("Mode", Mode)
                            .add("SID", SID)
                            .add("ModeUniqueId", ModeUniqueId)
                            .add("FormulaType", FormulaType + "")
                            .add("RelationsId", RelationId + "")
                            .add("ItemKey", ItemKey)
                            .add("ColorDesc", queryResultBean.getData().get(position).getDescribes())
                            .add("ColorDescId", queryResultBean.getData().get(position).getId() + "")
                            .build();
                    ColorDesc = queryResultBean.getData().get(position).getDescribes();
                    ColorDescId = queryResultBean.getData().get(position).getId() + "";
                } else if (ItemKey.equals("standardcode")) {
                    body = new FormBody.Builder()
                            .add("UserId", UserId)
                            .add("Mode", Mode)
                            .add("SID", SID)
                            .add("ModeUniqueId", ModeUniqueId)
                            .add("FormulaType", FormulaType + "")
                            .add("RelationsId", RelationId + "")
                            .add("ItemKey", ItemKey)
                            .add("StandardCode", queryResultBean.getData().get(position).getDescribes())
                            .add("StandardCodeId", queryResultBean.getData().get(position).getId() + "")
                            .build();
                    StandardCode = queryResultBean.getData().get(position).getDescribes();
                    StandardCodeId = queryResultBean.getData().get(position).getId() + "";
                } else if (ItemKey.equals("maker")) {
                    body = new FormBody.Builder()
                            .add("UserId", UserId)
                            .add("Mode", Mode)
                            .add("SID", SID)
                            .add("ModeUniqueId", ModeUniqueId)
                            .add("FormulaType", FormulaType + "")
                            .add("RelationsId", RelationId + "")
                            .add("ItemKey", ItemKey)
                            .add("Manufacturer", Manufacturer)
                            .add("ManufacturerId", ManufacturerId)
                            .build();
                } else if (ItemKey.equals("auto")) {
                    body = new FormBody.Builder()
                            .add("UserId", UserId)
                            .add("Mode", Mode)
                            .add("SID", SID)
                            .add("ModeUniqueId", ModeUniqueId)
                            .add("FormulaType", FormulaType + "")
                            .add("RelationsId", RelationId + "")
                            .add("ItemKey", ItemKey)
                            .add("Auto", Auto)
                            .build();
                } else if (ItemKey.equals("colorgroup")) {
                    body = new FormBody.Builder()
                            .add("UserId", UserId)
                            .add("Mode", Mode)
                            .add("SID", SID)
                            .add("ModeUniqueId", ModeUniqueId)
                            .add("FormulaType", FormulaType + "")
                            .add("RelationsId", RelationId + "")
                            .add("ItemKey", ItemKey)
                            .add("ColorGroupId", ColorGroupId)
                            .build();
                } else if (ItemKey.equals("colortype")) {
                    body = new FormBody.Builder()
                            .add("UserId", UserId)
                            .add("Mode", Mode)
                            .add("SID", SID)
                            .add("ModeUniqueId", ModeUniqueId)
                            .add("FormulaType", FormulaType + "")
                            .add("RelationsId", RelationId + "")
                            .add("ItemKey", ItemKey)
                            .add("ColorTypeId", ColorTypeId)
                            .build();
                } else if (ItemKey.equals("customer")) {
                    body = new FormBody.Builder()
                            .add("UserId", UserId)
                            .add("Mode", Mode)
                            .add("SID", SID)
                            .add("ModeUniqueId", ModeUniqueId)
                            .add("FormulaType", FormulaType + "")
                            .add("RelationsId", RelationId + "")
                            .add("ItemKey", ItemKey)
                            .add("CustomerId", queryResultBean.getData().get(position).getId() + "")
                            .build();
                }
            }
            // Sent with enqueue, so the reply arrives on an OkHttp thread and everything below
            // talks to the UI only through handler messages or DialogLoadingUtils.
            Request request = new Request.Builder().url(BaseUrl + IdeaApiService.oemSelectSingle).post(body).build();
            Call call = client.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Colour group and colour type picks come from the small picker, which closes
                    // itself, so only the other keys dismiss queryPageDialog here.
                    if ("colorgroup".equals(ItemKey) || "colortype".equals(ItemKey)) {
                        handler.obtainMessage(3, e.toString()).sendToTarget();
                        DialogLoadingUtils.closeDialog();
                    } else {
                        handler.obtainMessage(3, e.toString()).sendToTarget();
                        DialogLoadingUtils.closeDialog();
                        queryPageDialog.dismiss();
                    }
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    // A 200 reply posts message 9, which writes gvClickPositionData into the
                    // tapped cell. Any other code posts message 3, and the cell label stays
                    // unchanged.
                    if (response.code() == 200) {
                        final String result = response.body().string();
                        if ("colorgroup".equals(ItemKey) || "colortype".equals(ItemKey)) {
                            handler.obtainMessage(9, result).sendToTarget();
                            DialogLoadingUtils.closeDialog();
                        } else {
                            handler.obtainMessage(9, result).sendToTarget();
                            DialogLoadingUtils.closeDialog();
                            queryPageDialog.dismiss();
                        }
                    } else {
                        // Closing the response frees its connection when the body is not read.
                        response.close();
                        if ("colorgroup".equals(ItemKey) || "colortype".equals(ItemKey)) {
                            handler.obtainMessage(3, response.code()).sendToTarget();
                            DialogLoadingUtils.closeDialog();
                        } else {
                            handler.obtainMessage(3, response.code()).sendToTarget();
                            DialogLoadingUtils.closeDialog();
                            queryPageDialog.dismiss();
                        }
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }


    /**
     * Sends the typed text under the field named by LikeKey. For example, LikeKey "Year" with text
     * "2015" adds Year=2015 to the form. The reply is parsed into queryResultBean on the OkHttp
     * thread, and message 4 then shows it in the dialog list.
     */
    protected void getQueryItemData(String editString) {
        if (NetConn.isNetwork(mContext)) {
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("FormulaType", FormulaType + "")
                    .add("RelationsId", RelationId + "")
                    .add("ItemKey", ItemKey)
                    .add(LikeKey, editString)
                    .build();
            Request request = new Request.Builder().url(BaseUrl + IdeaApiService.oemItemQueryUrl).post(body).build();
            Call call = client.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.obtainMessage(3, e.toString()).sendToTarget();
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    if (response.code() == 200) {
                        final String result = response.body().string();
                        Gson gson = new Gson();
                        try {
                            // queryResultBean is replaced only after a successful parse, so
                            // malformed JSON leaves the previous rows in place.
                            queryResultBean = gson.fromJson(result, QueryResultBean.class);
                        } catch (JsonSyntaxException e) {
                            handler.obtainMessage(2, result).sendToTarget();
                            return;
                        }
                        handler.obtainMessage(4, result).sendToTarget();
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
     * Handler on the looper of the thread that creates the fragment. Network callbacks post
     * numbered messages here, and each case updates views or runs a follow-up step: 1 builds the
     * view, 4 fills the result list, 6 opens the auto dialog, 9 writes a pick into the grid and 10
     * clears the criteria.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 1:
                    // Called after every successful init reply, so listeners and the grid adapter
                    // are rebuilt on each reload.
                    initView(rootView);
                    break;
                case 3:
                    DialogLoadingUtils.closeDialog();
                    break;
                case 5:
                    DialogLoadingUtils.closeDialog();
                    break;
                case 4:
                    // Non-empty data hides the empty label and replaces the adapter's rows. An
                    // empty or null result shows the empty label and hides the list. In both cases
                    // Cancel stays clickable.
                    if (queryResultBean != null && queryResultBean.getData() != null && queryResultBean.getData().size() != 0) {
                        tv_empty.setVisibility(View.GONE);
                        listview_query_result.setVisibility(View.VISIBLE);
                        tv_right_text.setClickable(true);
                        queryResultAdapter.clearList();
                        queryResultAdapter.setList(queryResultBean.getData());
                        queryResultAdapter.notifyDataSetChanged();
                    } else {
                        tv_empty.setVisibility(View.VISIBLE);
                        listview_query_result.setVisibility(View.GONE);
                        tv_right_text.setClickable(true);
                    }
                    break;
                case 6:
                    // Sent after the auto list arrives. ItemKey is set to "auto" before the dialog
                    // opens, because initQueryPageView and the row tap branch on it.
                    ItemKey = "auto";
                    showQueryPageDialog(ItemKey);
                    break;
                case 7:
                    // Shows ProductName after getProductByBrand, or hides the product label when
                    // the chosen brand has no products.
                    if (productList == null || productList.size() == 0) {
                        tv_query_product.setVisibility(View.GONE);//隐藏
                    } else {
                        tv_query_product.setText(ProductName);
                        tv_query_product.setVisibility(View.VISIBLE);
                    }
                    break;
                case 8:
                    // With no sources SourceId becomes "0"; otherwise the first source name is
                    // shown in the product label.
                    if (sourceList == null || sourceList.size() == 0) {
                        SourceId = "0";
                    } else {
                        tv_query_product.setText(sourceList.get(0));
                    }
                    break;
                case 9:
                    setQueryItemData();
                    break;
                case 10:
                    // resetQueryItem can throw from Collections.copy, so the error is reported
                    // through ExceptionAnalysis instead of escaping the handler.
                    try {
                        resetQueryItem();
                    } catch (Exception e) {
                        ExceptionAnalysis.ShowException(e, getActivity(),"setQueryItemData");
                    }
                    break;
                case 11:
                    ToastUtils.show("提交成功");
                    if (addFormulaDialog.isShowing()) {
                        addFormulaDialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Views of the current search dialog. They are looked up again each time initQueryPageView
     * runs, and message 4 updates whichever dialog was opened last.
     */
    private ListView listview_query_result;
    private ImageView iv_query_delete;
    private TextView tv_empty;
    //返回键
    private FrameLayout fl_back_click_dialog;

    //-------------自定义变量----------------
    private List<TextView> tvList = new ArrayList<>();
    /**
     * Current search criteria. getQueryAllData sends each one and forwards it as an extra of the
     * same name, and resetQueryItem empties them. ColorGroupId and ColorTypeId start as "-1" until
     * a reset or a pick changes them.
     */
    private String Auto = "";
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
    //--------第一次进入颜色公式页面从服务器取的厂家、竞品、基源  如果选择了就替换掉-----------------
    private String SourceId = "0";
    private String ProductId = "";
    private String BrandId = "";


    /**
     * Stores the string under "args" in the arguments bundle. Nothing in this class reads it back.
     */
    public static CustomFormulaFragment newInstance(String args) {
        CustomFormulaFragment fragment = new CustomFormulaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("args", args);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opens the loading dialog and posts the session fields and formula type to BaseUrl plus
     * initUrl. An HTML page, unparsable JSON or an unsuccessful result each post message 2 and
     * leave queryInitBean unchanged. Only a successful reply replaces it and posts message 1, so a
     * failed reload keeps the previous screen data.
     */
    private void getQueryInitData(String formulatype) {
        if (NetConn.isNetwork(mContext)) {

            DialogLoadingUtils.createLoadingDialog(getActivity(), "");

            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("FormulaType", formulatype + "")
                    .build();

            Request request = new Request.Builder().url(BaseUrl + initUrl).post(body).build();
            Call call = client.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.obtainMessage(3, e.toString()).sendToTarget();
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    // The loading dialog is closed by a post to the handler as soon as any
                    // response arrives, because this callback runs on an OkHttp thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            DialogLoadingUtils.closeDialog();
                        }
                    });
                    if (response.code() == 200) {

                        final String result = response.body().string();
                        // A body starting with "<html>" is an HTML page rather than JSON, so it is
                        // rejected before Gson sees it.
                        if (result.startsWith("<html>")) {
                            handler.obtainMessage(2, result).sendToTarget();
                            return;
                        }

                        Gson gson = new Gson();
                        QueryInitBean receivedBean;
                        try {
                            receivedBean = gson.fromJson(result, QueryInitBean.class);
                        } catch (JsonSyntaxException e) {
                            handler.obtainMessage(2, result).sendToTarget();
                            return;
                        }

                        if (receivedBean.isIsSucess()) {
                            queryInitBean = receivedBean;
                            initQueryJsonString = result;
                            handler.obtainMessage(1, result).sendToTarget();
                        } else {
                            handler.obtainMessage(2, receivedBean.getErrorMsg()).sendToTarget();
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
     * Same request and reply handling as getQueryInitData but without the loading dialog. The
     * broadcast refresh uses it.
     */
    private void getQueryInitDataReceive(String formulatype) {
        if (NetConn.isNetwork(mContext)) {

            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("FormulaType", formulatype + "")
                    .build();
            Request request = new Request.Builder().url(BaseUrl + initUrl).post(body).build();
            Call call = client.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.obtainMessage(3, e.toString()).sendToTarget();
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    if (response.code() == 200) {
                        final String result = response.body().string();
                        if (result.startsWith("<html>")) {
                            handler.obtainMessage(2, result).sendToTarget();
                            return;
                        }
                        Gson gson = new Gson();
                        QueryInitBean receivedBean;
                        try {
                            receivedBean = gson.fromJson(result, QueryInitBean.class);
                        } catch (JsonSyntaxException e) {
                            handler.obtainMessage(2, result).sendToTarget();
                            return;
                        }

                        if (receivedBean.isIsSucess()) {
                            queryInitBean = receivedBean;
                            initQueryJsonString = result;
                            handler.obtainMessage(1, result).sendToTarget();
                        } else {
                            handler.obtainMessage(2, receivedBean.getErrorMsg()).sendToTarget();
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
     * Posts every criterion together with paging and the brand, product and source ids. On a 200
     * reply it opens QueryResultListActivity with the raw reply, the init JSON and the same
     * criteria as extras, so the result screen gets exactly what was searched.
     */
    private void getQueryAllData() {
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(getActivity(), "");
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("FormulaType", FormulaType + "")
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
                    .build();
            Request request = new Request.Builder().url(BaseUrl + IdeaApiService.oemQueryUrl).post(body).build();
            Call call = client.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.obtainMessage(3, e.toString()).sendToTarget();
                    DialogLoadingUtils.closeDialog();
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    if (response.code() == 200) {
                        final String result = response.body().string();

                        // The activity is started straight from the OkHttp callback thread.
                        // Non-200 replies close the loading dialog and post message 3 instead.
                        DialogLoadingUtils.closeDialog();
                        Intent intent4 = new Intent(getActivity(), QueryResultListActivity.class);
                        intent4.putExtra("finalResult", result);
                        intent4.putExtra("initQueryJson", initQueryJsonString);
                        // Product JSON is included only while a brand pick's reply is held; after
                        // a refresh the result screen gets the init JSON alone.
                        if (productByBrandBean != null) {
                            intent4.putExtra("productByBrandJsonString", productByBrandJsonString);

                        }

                        intent4.putExtra("Auto", Auto);
                        intent4.putExtra("AutoId", AutoId);
                        intent4.putExtra("ColorDesc", ColorDesc);
                        intent4.putExtra("ColorDescId", ColorDescId);
                        intent4.putExtra("ColorGroupId", ColorGroupId);
                        intent4.putExtra("ColorTypeId", ColorTypeId);
                        intent4.putExtra("InnerColorCode", InnerColorCode);
                        intent4.putExtra("Manufacturer", Manufacturer);
                        intent4.putExtra("ManufacturerId", ManufacturerId);
                        intent4.putExtra("StandardCode", StandardCode);
                        intent4.putExtra("StandardCodeId", StandardCodeId);
                        intent4.putExtra("Year", Year);
                        intent4.putExtra("BrandId", BrandId);
                        intent4.putExtra("ProductId", ProductId);
                        intent4.putExtra("SourceId", SourceId);
                        intent4.putExtra("FormulaType", FormulaType);
                        intent4.putExtra("UserId",UserId);
                        intent4.putExtra("Mode",Mode);
                        intent4.putExtra("title_text", "Query Result");
                        startActivity(intent4);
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
     * 获取产品信息
     */
    private void getProductData() {

        // Posts for the products of brand id 1 and only logs the reply. Neither the fragment's
        // fields nor the views change.
        if (NetConn.isNetwork(mContext)) {
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("FormulaType", FormulaType + "")
                    .add("BrandId", 1 + "")
                    .build();
            Request request = new Request.Builder().url(BaseUrl + IdeaApiService.oemGetProduct).post(body).build();
            Call call = client.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.obtainMessage(3, e.toString()).sendToTarget();
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    if (response.code() == 200) {
                        final String result = response.body().string();
                        Log.i(TAG,result);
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

    private View line_item_brand;
    private View line_item_product;

    /**
     * 查询项目模板适配器
     */
    public class QueryItemListAdapter extends AdapterBase<QueryInitBean.SearchListBean> {

        /**
         * List passed to the two-argument constructor. getItemViewType reads the outer
         * SearchListBeanShowList instead, and the two refer to the same list when built by
         * initPageData.
         */
        List<QueryInitBean.SearchListBean> mList;
        private int mPosition;
        private Context context;
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;

        /**
         * Leaves mList null; initPageData uses the other constructor.
         */
        public QueryItemListAdapter(Context pContext) {
            super(pContext);
            this.context = pContext;
        }

        public QueryItemListAdapter(Context pContext, List<QueryInitBean.SearchListBean> pList) {
            super(pContext, pList);
            this.context = pContext;
            this.mList = pList;
        }

        /**
         * ColorGroup and ColorType cells get the arrow layout and a small picker. Every other code
         * gets the plain layout and opens the search dialog. For example, position 7 holds
         * "ColorType" and returns TYPE_2, which is 1.
         */
        @Override
        public int getItemViewType(int position) {
            if (SearchListBeanShowList.get(position).getCode().equals("ColorGroup") || SearchListBeanShowList.get(position).getCode().equals("ColorType")) {//下拉列表
                return TYPE_2;
            } else {//没有下拉列表
                return TYPE_1;
            }

        }

        @Override
        public int getViewTypeCount() {
            // Two types so that ListView recycles plain and arrow cells separately and getView
            // never receives the wrong holder.
            return 2;
        }

        /**
         * Builds or reuses the holder for the cell's type, sets the icon and label from
         * typeQuery[position], and binds a click listener that stores the tapped index and opens
         * the picker for the cell's code.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            mPosition = position;
            int currentType = getItemViewType(position);
            ViewHolder holder = null;
            if(currentType == TYPE_1) {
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
                final QueryInitBean.SearchListBean model = getItem(position);

                // A cell still holding its code shows an empty text and a translated hint. Once
                // typeQuery holds a picked value, the final else shows that value as text and the
                // icon set earlier stays.
                if ("StandardCode".equals(typeQuery.get(position))) {
                    holder.nameNormal.setText("");
                    holder.gv_image.setBackgroundResource(R.drawable.ic_search_color);
                    holder.nameNormal.setHint(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_searchlist_standart","StandardCode"));
                    holder.nameNormal.setTag(position);
                } else if ("Manufacturer".equals(typeQuery.get(position))) {
                    holder.nameNormal.setText("");
                    holder.gv_image.setBackgroundResource(R.drawable.ic_search_manufacturer);
                    holder.nameNormal.setHint(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_searchlist_maker","Manufacturer"));
                    holder.nameNormal.setTag(position);
                } else if ("Auto".equals(typeQuery.get(position))) {
                    holder.nameNormal.setText("");
                    holder.gv_image.setBackgroundResource(R.drawable.ic_search_auto);
                    holder.nameNormal.setHint(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_searchlist_auto","Auto"));
                    holder.nameNormal.setTag(position);
                } else if ("Year".equals(typeQuery.get(position))) {
                    holder.nameNormal.setText("");
                    holder.gv_image.setBackgroundResource(R.drawable.ic_search_years);
                    holder.nameNormal.setHint(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_searchlist_year","Year"));
                    holder.nameNormal.setTag(position);
                } else if ("InnerColorCode".equals(typeQuery.get(position))) {
                    holder.nameNormal.setText("");
                    holder.gv_image.setBackgroundResource(R.drawable.ic_search_colorcode);
                    holder.nameNormal.setHint(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_searchlist_innercolor","InnerColorCode"));
                    holder.nameNormal.setTag(position);
                } else if ("ColorDesc".equals(typeQuery.get(position))) {
                    holder.nameNormal.setText("");
                    holder.gv_image.setBackgroundResource(R.drawable.ic_search_color_description);
                    holder.nameNormal.setHint(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_searchlist_des","ColorDesc"));
                    holder.nameNormal.setTag(position);
                }  else if ("Customer".equals(typeQuery.get(position))) {
                    holder.nameNormal.setText("");
                    holder.gv_image.setBackgroundResource(R.drawable.ic_search_user);
                    holder.nameNormal.setHint(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_searchlist_customer","Customer"));
                    holder.nameNormal.setTag(position);
                } else {
                    holder.nameNormal.setText(typeQuery.get(position));
                    holder.nameNormal.setTag(position);
                }

                holder.doubleArrow.setBackgroundDrawable(CustomFormulaFragment.this.getResources().getDrawable(R.drawable.ic_item_typecolorcode));

                final ViewHolder finalHolder = holder;
                holder.fl_query_item_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag holds the position set during this bind, so gvClickPosition
                        // tells setQueryItemData which typeQuery entry to replace.
                        gvClickPosition = (int) finalHolder.nameNormal.getTag();
                        // Switches on the bean's fixed code, not on typeQuery, so a cell keeps the
                        // same action after its label changes to a picked value.
                        switch (model.getCode()) {
                            case "StandardCode":
                                ItemKey = "standardcode";
                                showQueryPageDialog(ItemKey);
                                break;
                            case "Manufacturer":
                                ItemKey = "maker";
                                showQueryPageDialog(ItemKey);
                                break;
                            case "Auto":
                                // Auto needs a manufacturer picked first. getAutoByManufacturer
                                // fetches that manufacturer's autos, and message 6 then opens the
                                // dialog.
                                if(isMakerItemHasSelect){
                                    getAutoByManufacturer();
                                }else{
                                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_choose_maker","Please select manufacturer"));
                                }
                                break;
                            case "Year":
                                ItemKey = "year";
                                showQueryPageDialog(ItemKey);
                                break;
                            case "InnerColorCode":
                                ItemKey = "innercolor";
                                showQueryPageDialog(ItemKey);
                                break;
                            case "Customer":
                                ItemKey = "customer";
                                showQueryPageDialog(ItemKey);
                                break;
                            case "ColorDesc":
                                ItemKey = "colordescribe";
                                showQueryPageDialog(ItemKey);
                                break;
                            default:
                                break;
                        }
                    }
                });

            }else if (currentType == TYPE_2) {
                ViewHolderArrow holder2 = null;
                if (convertView == null) {
                    holder2 = new ViewHolderArrow();
                    convertView = getLayoutInflater().inflate(R.layout.item_query_oem_grdaview_arrow, parent, false);
                    holder2.divider_view = convertView.findViewById(R.id.divider_view);
                    holder2.gv_image = convertView.findViewById(R.id.gv_image);
                    holder2.singleArrow = convertView.findViewById(R.id.gv_image_arrow);
                    holder2.name = convertView.findViewById(R.id.gv_text);
                    holder2.fl_query_item_click = convertView.findViewById(R.id.fl_query_item_click);
                    convertView.setTag(holder2);
                } else {
                    holder2 = (ViewHolderArrow) convertView.getTag();
                }
                final QueryInitBean.SearchListBean model_arrow = getItem(position);
                // Same hint-or-value rule as the plain cells, for the two colour pickers.
                if ("ColorGroup".equals(typeQuery.get(position))) {
                    holder2.name.setText("");
                    holder2.gv_image.setBackgroundResource(R.drawable.ic_search_color_group);
                    holder2.name.setHint(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_searchlist_colorgroup","ColorGroup"));
                    holder2.name.setTag(position);
                } else if ("ColorType".equals(typeQuery.get(position))) {
                    holder2.name.setText("");
                    holder2.gv_image.setBackgroundResource(R.drawable.ic_search_color_type);
                    holder2.name.setHint(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_searchlist_colortype","ColorType"));
                    holder2.name.setTag(position);
                } else {
                    holder2.name.setText(typeQuery.get(position));
                    holder2.name.setTag(position);
                }
                holder2.singleArrow.setBackgroundDrawable(CustomFormulaFragment.this.getResources().getDrawable(R.drawable.ic_item_typegroup));

                final ViewHolderArrow finalHolder = holder2;
                holder2.fl_query_item_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Offline taps on the colour pickers are ignored without a toast.
                        if (!NetConn.isNetwork(getActivity())) {
                            return;
                        }
                        gvClickPosition = (int) finalHolder.name.getTag();
                        switch (model_arrow.getCode()) {
                            case "ColorGroup":
                                ItemKey = "colorgroup";
                                // The dialog is created once and cached. Its adapter and item
                                // listener are rebuilt on each opening, so they always show the
                                // current colorGroupQuery.
                                if (colorGroupDialog == null) {

                                    colorGroupDialog = new BaseDialogNormal(context, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
                                }
                                mContentListView = (ListView) colorGroupDialog.findViewById(R.id.lv_text_list);
                                mDialogContent = (RelativeLayout) colorGroupDialog.findViewById(R.id.dialog_list_view);
                                mTextListviewAdapter = new ShowTextListviewAdapter(getActivity(), colorGroupQuery);
                                mContentListView.setAdapter(mTextListviewAdapter);
                                mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Row position indexes ColorGroupListBeanList, which holds
                                        // the same order as colorGroupQuery. The id is stored
                                        // before selectItemQuery sends it.
                                        gvClickPositionData = ColorGroupListBeanList.get(position).getColorGroupName();
                                        ColorGroupId = ColorGroupListBeanList.get(position).getColorGroupId() + "";
                                        selectItemQuery(position);
                                        colorGroupDialog.dismiss();
                                    }
                                });
                                ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
                                // The picker is sized from the screen size held in MyApplication.
                                // For example, 1080 by 1920 gives 864 by 768.
                                params.width = (int) (MyApplication.sScreenWidth * 0.8);
                                params.height = (int) (MyApplication.sScreenHeight * 0.4);
                                mDialogContent.setLayoutParams(params);
                                colorGroupDialog.setCanceledOnTouchOutside(true);
                                colorGroupDialog.show();
                                break;
                            case "ColorType":
                                ItemKey = "colortype";
                                if (colorTypeDialog == null) {
                                    colorTypeDialog = new BaseDialogNormal(context, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
                                }
                                mContentListView = (ListView) colorTypeDialog.findViewById(R.id.lv_text_list);
                                mDialogContent = (RelativeLayout) colorTypeDialog.findViewById(R.id.dialog_list_view);
                                mTextListviewAdapter = new ShowTextListviewAdapter(getActivity(), colorTypeQuery);
                                mContentListView.setAdapter(mTextListviewAdapter);
                                mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Same steps for colour types: the name goes into
                                        // gvClickPositionData and the id into ColorTypeId before
                                        // the server call.
                                        gvClickPositionData = ColorTypeListBeanList.get(position).getColorTypeName();
                                        ColorTypeId = ColorTypeListBeanList.get(position).getColorTypeId() + "";
                                        selectItemQuery(position);
                                        colorTypeDialog.dismiss();
                                    }
                                });
                                ViewGroup.LayoutParams params2 = mDialogContent.getLayoutParams();
                                params2.width = (int) (MyApplication.sScreenWidth * 0.8);
                                params2.height = (int) (MyApplication.sScreenHeight * 0.4);
                                mDialogContent.setLayoutParams(params2);
                                colorTypeDialog.setCanceledOnTouchOutside(true);
                                colorTypeDialog.show();
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
            return convertView;
        }

        private class ViewHolderArrow {
            private View divider_view;
            private ImageView gv_image;
            private ImageView singleArrow;
            private TextView name;
            private FrameLayout fl_query_item_click;
        }

        private class ViewHolder {
            private ImageView gv_image;
            private ImageView doubleArrow;
            private TextView nameNormal;
            private FrameLayout fl_query_item_click;
        }
    }

    /**
     * 展示品牌列表
     */
    public void showBrandDialog() {
        // Dialog version of the brand picker. It is cached once created, and its adapter is
        // rebuilt from brandArray on each call.
        if (brandDialog == null) {
            brandDialog = new BaseDialogNormal(getActivity(), R.style.MyDialogStyle, R.layout.dialog_show_text_select);
        }
        mContentListView = (ListView) brandDialog.findViewById(R.id.lv_text_list);
        mDialogContent = (RelativeLayout) brandDialog.findViewById(R.id.dialog_list_view);
        mTextListviewAdapter = new ShowTextListviewAdapter(getActivity(), brandArray);
        mContentListView.setAdapter(mTextListviewAdapter);
        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_query_brand.setText(brandArray.get(position));
                // brandArray was filled from queryInitBean's brand list in the same order, so the
                // row position picks the matching id. The new brand's products are then fetched.
                BrandId = queryInitBean.getBrandList().get(position).getBrandId() + "";
                BrandName = queryInitBean.getBrandList().get(position).getBrandName() + "";
                getProductByBrand(BrandId);//刷新产品列表
                brandDialog.dismiss();
            }
        });
        ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
        params.width = (int) (MyApplication.sScreenWidth * 0.8);
        params.height = (int) (MyApplication.sScreenHeight * 0.4);
        mDialogContent.setLayoutParams(params);
        brandDialog.setCanceledOnTouchOutside(true);
        brandDialog.show();
    }

    /***
     * 展示产品列表
     */
    public void showProductDialog() {
        // Dialog version of the product picker, built on productList.
        if (productDialog == null) {
            productDialog = new BaseDialogNormal(getActivity(), R.style.MyDialogStyle, R.layout.dialog_show_text_select);
        }
        mContentListView = (ListView) productDialog.findViewById(R.id.lv_text_list);
        mDialogContent = (RelativeLayout) productDialog.findViewById(R.id.dialog_list_view);
        mTextListviewAdapter = new ShowTextListviewAdapter(getActivity(), productList);
        mContentListView.setAdapter(mTextListviewAdapter);
        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_query_product.setText(productList.get(position));
                // Takes the id from whichever list productList was last built from: the brand
                // reply when it holds data, otherwise the init reply.
                if (productByBrandBean != null && productByBrandBean.getData() != null && productByBrandBean.getData().size() > 0) {
                    ProductId = productByBrandBean.getData().get(position).getProductId() + "";
                } else {
                    ProductId = queryInitBean.getProductList().get(position).getProductId() + "";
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

    /**
     * 展开品牌或产品下拉列表，或全部收起
     */
    public void switchOrCloseItem(String itemName) {
        // "brand" opens the brand panel and closes the product panel, "product" does the reverse,
        // and "close" closes both; any other string changes nothing. The open side gets the
        // highlight colour and bold text. Pull-to-refresh is disabled while a panel is open and
        // enabled again on close.
        if ("brand".equals(itemName)) {
            ll_brand_content.setVisibility(View.VISIBLE);
            lv_brand_list.setVisibility(View.VISIBLE);
            line_item_brand.setVisibility(View.VISIBLE);
            ll_product_content.setVisibility(View.GONE);
            lv_product_list.setVisibility(View.GONE);
            line_item_product.setVisibility(View.GONE);
            tv_query_brand.setTextColor(Color.parseColor("#ff4a6af5"));
            tv_query_product.setTextColor(Color.parseColor("#ff666666"));
            // isShown is true only when the line and all its ancestors are visible, so the arrows
            // swap only if the panel is really on screen.
            if (line_item_brand.isShown()) {
                try {
                    Glide.with(getActivity()).load(R.drawable.ic_arrow_up_oem).into(iv_arrow_brand);
                    Glide.with(getActivity()).load(R.drawable.ic_arrow_down_oem).into(iv_arrow_product);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            TextPaint tpb = tv_query_brand.getPaint();
            tpb.setFakeBoldText(true);
            TextPaint tpp = tv_query_product.getPaint();
            tpp.setFakeBoldText(false);
            // Disabled so that a pull gesture inside the open list does not trigger onRefresh.
            refresh.setEnabled(false);
        } else if ("product".equals(itemName)) {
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
                try {
                    Glide.with(getActivity()).load(R.drawable.ic_arrow_down_oem).into(iv_arrow_brand);
                    Glide.with(getActivity()).load(R.drawable.ic_arrow_up_oem).into(iv_arrow_product);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("close".equals(itemName)) {
            try {
                Glide.with(getActivity()).load(R.drawable.ic_arrow_down_oem).into(iv_arrow_brand);
                Glide.with(getActivity()).load(R.drawable.ic_arrow_down_oem).into(iv_arrow_product);
            } catch (Exception e) {
                e.printStackTrace();
            }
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
     * 展示品牌列表
     */
    public void showBrandView() {
        // Opens the inline brand list. Tapping the panel background closes it. Picking a brand
        // resets paging, updates the label, refetches that brand's products and closes the panel.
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
                PageIndex = "1";
                // Row position indexes queryInitBean's brand list, which matches brandArray by
                // order.
                BrandId = queryInitBean.getBrandList().get(position).getBrandId() + "";
                BrandName = queryInitBean.getBrandList().get(position).getBrandName();
                tv_query_brand.setText(BrandName);
                getProductByBrand(BrandId);//刷新产品列表
                switchOrCloseItem("close");
            }
        });

    }

    /***
     * 展示产品列表
     */
    public void showProductView() {
        // Opens the inline product list. A pick resets paging and SourceId and takes the product
        // from the brand reply when it holds data, otherwise from the init list.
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
                SourceId = "0";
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

    private int totalSame;

    /**
     * Fetches the products of a brand. The reply is parsed on the OkHttp thread, but productList,
     * ProductId and ProductName change only inside the posted runnable. If the current ProductName
     * appears in the new list, it is kept with its new id; otherwise the first product is chosen.
     * For example, with ProductName "X", the list ["A","X"] keeps X, while ["A","B"] switches to
     * A.
     */
    protected void getProductByBrand(String brandid) {
        if (NetConn.isNetwork(mContext)) {
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("FormulaType", FormulaType + "")
                    .add("BrandId", brandid)
                    .build();
            Request request = new Request.Builder().url(BaseUrl + IdeaApiService.oemGetProduct).post(body).build();
            Call call = client.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.obtainMessage(3, e.toString()).sendToTarget();
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    if (response.code() == 200) {
                        final String result = response.body().string();
                        Gson gson = new Gson();
                        final ProductByBrandBean parsedBean;
                        try {
                            parsedBean = gson.fromJson(result, ProductByBrandBean.class);
                        } catch (JsonSyntaxException e) {
                            // A parse failure posts message 2 and returns before anything is
                            // posted, so the old product state stays.
                            handler.obtainMessage(2, result).sendToTarget();
                            return;
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                productByBrandBean = parsedBean;
                                productByBrandJsonString = result;
                                // An empty or null reply sets ProductId to "0" and ProductName to empty.
                                // The lists and ids are changed on the main thread, and message 7 then
                                // updates the product label, hiding it when productList is empty.
                                if (productByBrandBean == null || productByBrandBean.getData() == null || productByBrandBean.getData().size() <= 0) {
                                    productList.clear();
                                    ProductId = "0";
                                    ProductName = "";
                                    if (mTextListviewAdapter != null) mTextListviewAdapter.notifyDataSetChanged();
                                    handler.obtainMessage(7, result).sendToTarget();
                                    return;
                                }
                                productList.clear();
                                Boolean isHasSameProduct = false;
                                for (int i = 0; i < productByBrandBean.getData().size(); i++) {
                                    productList.add(productByBrandBean.getData().get(i).getProductName());
                                    // After an empty reply ProductName is "", so no name matches
                                    // and the first product of the new list is chosen.
                                    if (ProductName.equals(productByBrandBean.getData().get(i).getProductName())) {
                                        isHasSameProduct = true;
                                        ProductId = productByBrandBean.getData().get(i).getProductId() + "";
                                    }
                                }
                                if (!isHasSameProduct) {
                                    ProductName = productByBrandBean.getData().get(0).getProductName() + "";
                                    ProductId = productByBrandBean.getData().get(0).getProductId() + "";
                                }
                                // The shared text adapter is refreshed because the inline product
                                // list may still be bound to productList.
                                if (mTextListviewAdapter != null) mTextListviewAdapter.notifyDataSetChanged();
                                handler.obtainMessage(7, result).sendToTarget();
                            }
                        });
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
     * Posts the selected ManufacturerId and parses the auto list into autoByMakerBean. A non-null
     * result posts message 6, which opens the auto dialog built from it.
     */
    protected void getAutoByManufacturer() {
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(getActivity(), "");
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("FormulaType", FormulaType + "")
                    .add("ManufacturerId", ManufacturerId)
                    .build();
            Request request = new Request.Builder().url(BaseUrl + IdeaApiService.oemGetAuto).post(body).build();
            Call call = client.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.obtainMessage(3, e.toString()).sendToTarget();
                    DialogLoadingUtils.closeDialog();
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    if (response.code() == 200) {
                        final String result = response.body().string();
                        Log.i(TAG,result);
                        Gson gson = new Gson();
                        // Gson returns null for an empty body, which the null check below handles
                        // by closing the loading dialog without opening anything.
                        autoByMakerBean = gson.fromJson(result, AutoByMakerBean.class);
                        if (autoByMakerBean == null) {
                            DialogLoadingUtils.closeDialog();
                            return;
                        }
                        handler.obtainMessage(6, result).sendToTarget();
                    } else {
                        response.close();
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
     * Asks the server to reset this user's query state. On 200, message 10 clears the local
     * criteria and grid labels; on another code they are left unchanged. The loading dialog is
     * closed in both cases.
     */
    protected void resetQueryType() {
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(getActivity(), "");
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("FormulaType", FormulaType + "")
                    .build();
            Request request = new Request.Builder().url(BaseUrl + IdeaApiService.oemQueryReast).post(body).build();
            Call call = client.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.obtainMessage(3, e.toString()).sendToTarget();
                    DialogLoadingUtils.closeDialog();
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    if (response.code() == 200) {
                        final String result = response.body().string();
                        Log.i(TAG,result);
                        handler.obtainMessage(10, response.code()).sendToTarget();

                    } else {
                        response.close();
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
     * 动态配置ListView高度
     *
     * @param listView listView
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Sets a ListView's height so that it shows every row without scrolling. Each row is
        // measured with measure(0, 0), which leaves it free to take its natural size. For example,
        // three rows of 40 px with a 1 px divider give 120 + 1 × 2 = 122 px. No adapter means
        // nothing changes.
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);  // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight();  // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }




    /**
     * Required by CompoundButton.OnCheckedChangeListener; checked changes have no effect here.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    /**下拉刷新：重置查询条件并重新加载初始化数据*/
    @Override
    public void onRefresh() {
        // Drops the brand-specific product reply and the grid items, rebuilds the codes, clears
        // the criteria and reloads init data. initSearchList must come before resetQueryItem so
        // that Collections.copy sees two lists of equal length. The spinner is stopped right away,
        // and getQueryInitData's loading dialog covers the wait.
        if (NetConn.isNetwork(mContext)) {
            productByBrandBean = null;
            SearchListBeanShowList.clear();
            if (queryItemListAdapter != null) {
                queryItemListAdapter.clearList();
            }
            initSearchList();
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

    /**
     * 接收广播，刷新整个页面
     */
    public void onReceiveRefreshPageData() {
        // Same order as onRefresh: codes first, then the criteria reset, then a reload that shows
        // no loading dialog.
        initSearchList();
        resetQueryItem();
        initDataRefresh();
    }


    /**
     * Connectivity-checked wrapper around getQueryInitDataReceive. Its catch only covers
     * exceptions thrown while the request is built.
     */
    private void initDataRefresh() {
        if (NetConn.isNetwork(mContext)) {
            try {
                getQueryInitDataReceive(FormulaType);
            } catch (Exception e) {
                ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_search_data_empty", "Failed to get data"));
            }
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }


    //广播接收器
    public class MsgReceiver extends BroadcastReceiver {
        /**
         * Runs on the main thread when the refresh broadcast arrives. It relabels the reset and
         * search buttons with the HomeQueryFragment keys, drops the brand reply and the grid data,
         * then reloads.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            tv_query_reset.setText(UICommUtility.getTranslateControlValue("HomeQueryFragment","Lbl_reset","Reset"));
            tv_query_search.setText(UICommUtility.getTranslateControlValue("HomeQueryFragment","Lbl_search","Search"));
            productByBrandBean=null;
            // Both code lists are emptied here and refilled by initSearchList inside
            // onReceiveRefreshPageData before resetQueryItem copies, so the copy sees equal sizes.
            typeQuery.clear();
            typeQueryOrigen.clear();
            SearchListBeanShowList.clear();
            if (queryItemListAdapter != null) {
                queryItemListAdapter.clearList();
            }
            onReceiveRefreshPageData();
        }
    }


    /**
     * Pull-to-refresh container, set up in onCreateView. switchOrCloseItem turns it off while a
     * brand or product panel is open.
     */
    private VerticalSwipeRefreshLayout refresh;

    /**
     * Unregisters the receiver registered in onCreateView and closes any loading dialog that is
     * still showing, since pending replies can no longer close it through this view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(msgReceiver);
        DialogLoadingUtils.closeDialog();
    }

}
