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
import android.text.Editable;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

/**
 * 查询页。
 */
public class QueryOemActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Log tag for the initView error log and for the raw replies of the auto and reset requests.
     */
    private static String TAG = "sydara";
    private TextView actionbarTitle;


    /**
     * Except productDialog, each of these is created on first use and then reused. Every show call
     * binds a new adapter and a new click listener to the same list view, so a listener never
     * outlives one showing.
     */
    private Dialog brandDialog, sourceDialog, productDialog, colorGroupDialog, colorTypeDialog;
    /**
     * Brand and product drop-down panels. switchOrCloseItem keeps at most one of the two visible
     * and matches the arrow icons, label colors and underline views to it.
     */
    private LinearLayout ll_product_content, ll_brand_content;
    private ListView lv_brand_list, lv_product_list;
    private RelativeLayout rl_query_result_brand, rl_query_qrcode_result_product;
    private RelativeLayout rl_content_main;
    private TextView tv_brand_all_title, tv_product_all_title, tv_query_brand, tv_query_product;
    private ImageView iv_arrow_brand, iv_arrow_product;
    private LinearLayout ll_custom_click;
    private ImageView iv_custom_click;
    private RelativeLayout rl_queryinit_content;
    /**
     * Read from the launching intent. "1", "2" and "3" choose a translated title and the fuller
     * query body in getQueryAllData; any other value takes the title from the title_text extra and
     * sends the shorter body with SourceId fixed at "0".
     */
    private String FormulaType;
    /**
     * Parsed init reply. It is assigned on the OkHttp thread and read on the main thread after
     * message 1. A null value makes initPageData show the empty frame instead of the grid, and
     * message 2 sets it back to null.
     */
    private QueryInitBean queryInitBean = null;
    /**
     * Reply of the refresh request. setAutoGroupTypeData is its only reader, and it rebuilds the
     * maker, color group or color type list from it just before that list's dialog opens.
     */
    private QueryInitBean queryRefeshInitBean = null;

    /**
     * Search items as sent by the server, plus the Source item when IsShowSource is on and
     * IsOpenALPSPage is off. Every code goes into typeQueryAll whether or not the item is shown.
     */
    private List<QueryInitBean.SearchListBean> SearchListBeanListOrigin = new ArrayList<>();
    /**
     * Slot list indexed by item position (or by fixed slot in IsOpenALPSPage mode). Entries of
     * hidden items stay null.
     */
    private List<QueryInitBean.SearchListBean> SearchListBeanList = new ArrayList<>();
    /**
     * Same slots as SearchListBeanList with the nulls removed. It is the grid adapter's data, so
     * its order defines grid positions and must match typeQuery and typeQueryOrigen.
     */
    private List<QueryInitBean.SearchListBean> SearchListBeanShowList = new ArrayList<>();
    /**
     * Color group beans. The same index in colorGroupQuery holds the display name, so a tap at row
     * i in the color group dialog reads the bean at i.
     */
    private List<QueryInitBean.ColorGroupListBean> ColorGroupListBeanList = new ArrayList<>();
    /**
     * Color type beans, paired by index with the names in colorTypeQuery as the color type dialog
     * expects.
     */
    private List<QueryInitBean.ColorTypeListBean> ColorTypeListBeanList = new ArrayList<>();
    /**
     * Assigned from the init reply. Brand clicks read queryInitBean.getBrandList() directly rather
     * than this field.
     */
    private List<QueryInitBean.BrandListBean> BrandBeanList = new ArrayList<>();
    private List<QueryInitBean.ProductListBean> ProductBeanList = new ArrayList<>();
    /**
     * Source beans, paired by index with sourceList because both are filled from the same
     * getSourceList() list. Source dialog taps at row i read the id and name here.
     */
    private List<SourceListBean> SourceBeanList = new ArrayList<>();
    /**
     * Manufacturer beans. initQueryPageView turns them into the local list of the maker search
     * dialog.
     */
    private List<QueryInitBean.AutoFacListBean> AutoFacBeanList = new ArrayList<>();
    /**
     * Item codes of the shown cells in grid order. After initPageData it equals typeQuery, and
     * resetQueryItem copies it back over typeQuery to restore every hint.
     */
    private ArrayList<String> typeQueryOrigen = new ArrayList<>();
    /**
     * Current content of each grid cell: the item code while unfilled, otherwise the chosen text.
     * getView, the search check and setQueryItemData all index it by grid position, so it must
     * stay the same length as typeQueryOrigen.
     */
    private ArrayList<String> typeQuery = new ArrayList<>();
    /**
     * Codes of every search item, shown or hidden, in server order. Only passed to
     * CustomConditionActivity as QueryItemAll.
     */
    private ArrayList<String> typeQueryAll = new ArrayList<>();
    /**
     * Display names for the color group dialog. Rebuilt by initPageData and setAutoGroupTypeData.
     */
    private List<String> colorGroupQuery = new ArrayList<>();
    private List<String> colorTypeQuery = new ArrayList<>();
    /**
     * Brand names for the brand drop-down, in the order of queryInitBean.getBrandList(), so a row
     * index maps straight to a brand bean.
     */
    private List<String> brandArray = new ArrayList<>();
    /**
     * Product names for the product drop-down. It comes from the init reply first and is rebuilt
     * by getProductByBrand, so its order matches whichever product source showProductView reads.
     */
    private List<String> productList = new ArrayList<>();
    /**
     * Source names for the source dialogs.
     */
    private List<String> sourceList = new ArrayList<>();
    /**
     * Manufacturer names built alongside AutoFacBeanList.
     */
    private List<String> sautoFacList = new ArrayList<>();
    private GridView gview;
    private FrameLayout fl_empty;
    private String title = "";

    /**
     * Shared by every small list dialog. Each show call re-points these fields at its own dialog's
     * views before binding them.
     */
    private ListView mContentListView;
    private RelativeLayout mDialogContent;
    private ShowTextListviewAdapter mTextListviewAdapter;
    private TextView tv_query_reset, tv_query_search;
    /**
     * Relation id from the init reply, sent as RelationsId in item lookups and selections. Stays 1
     * until an init succeeds.
     */
    private int RelationId = 1;
    /**
     * Grid index of the cell last tapped, read back from the cell text view's tag.
     * setQueryItemData writes gvClickPositionData at this index, so it must be set before any
     * dialog selection completes.
     */
    private int gvClickPosition = 0;
    /**
     * Text of the last dialog selection, waiting to be written into typeQuery by setQueryItemData.
     */
    private String gvClickPositionData = "";
    private QueryItemListAdapter queryItemListAdapter = null;
    /**
     * Reply of getProductByBrand. When it holds products, product taps index into it instead of
     * the init product list, and getQueryAllData forwards its JSON. The refresh broadcast sets it
     * back to null.
     */
    private ProductByBrandBean productByBrandBean = null;
    private SourceByProductBean sourceByProductBean = null;
    private AutoByMakerBean autoByMakerBean = null;
    /**
     * Sent as strings in the final query. Brand and product changes reset the page index to "1".
     */
    private String PageIndex = "1";
    private String PageSize = "10";
    /**
     * Names of the current brand and product. getQueryAllData sends them as OriginalBrandName and
     * OriginalProductName when FormulaType is 1 to 3. getProductByBrand compares ProductName to
     * keep the same product under a new brand.
     */
    private String BrandName = "", ProductName = "";
    /**
     * Read from preferences in onCreate. IsOpenALPSPage puts items into fixed grid slots, and
     * together with IsShowSource it decides which cells use the arrow layout and whether
     * InnerColorCode acts as the source picker.
     */
    private Boolean IsOpenALPSPage = false;
    private Boolean IsShowSource = false;
    //边框线
    private View line_item_brand, line_item_product;
    /**
     * Raw JSON of the successful init reply, forwarded to the result page as initQueryJson.
     */
    private String initQueryJsonString;
    /**
     * Raw JSON of the last product-by-brand reply, forwarded only when productByBrandBean is
     * non-null.
     */
    private String productByBrandJsonString;
    private String sourceByproductJsonString;
    /**
     * Registered in onCreate and unregistered in onDestroy, so a refresh broadcast rebuilds this
     * page only while it exists.
     */
    private MsgReceiver msgReceiver;
    //handler 解析数据结果。
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The handler is created during activity construction on the main thread, so its
            // messages and posted runnables run there. That is where OkHttp callbacks hand over
            // their results. Only message 4 reads msg.obj.
            switch (msg.what) {
                // Init reply parsed and successful. The page's views are looked up here, after the
                // first good reply, rather than in onCreate.
                case 1:
                    DialogLoadingUtils.closeDialog();
                    initView();
                    break;
                case 2:
                    DialogLoadingUtils.closeDialog();
                    // Message 2 is sent only by the init request, whose failure drops the init
                    // data.
                    queryInitBean = null;
                    break;
                // Shared end point for failed or finished requests: only the loading dialog is
                // closed. The error text or HTTP code in msg.obj is not shown.
                case 3:
                    DialogLoadingUtils.closeDialog();
                    break;
                case 4:
                    // A server reply arrives as msg.obj and is stored in queryResultBean here;
                    // local builds pass an Integer and have stored it already. The list shown is
                    // therefore whatever the last local build or server reply stored.
                    if (!(msg.obj instanceof Integer)) {
                        queryResultBean = (QueryResultBean) msg.obj;
                    }
                    // A null bean, null data or zero rows shows the "no data" text in place of the
                    // list. Either way the Cancel text stays clickable.
                    if (queryResultBean == null || queryResultBean.getData() == null || queryResultBean.getData().size() == 0) {
                        tv_empty.setVisibility(View.VISIBLE);
                        listview_query_result.setVisibility(View.GONE);
                        tv_right_text.setClickable(true);
                    } else {
                        tv_empty.setVisibility(View.GONE);
                        listview_query_result.setVisibility(View.VISIBLE);
                        tv_right_text.setClickable(true);
                        // The adapter's list is emptied and then filled from the stored bean, so
                        // each reply or local build replaces what the dialog showed.
                        queryResultAdapter.clearList();
                        queryResultAdapter.setList(queryResultBean.getData());
                        queryResultAdapter.notifyDataSetChanged();
                    }
                    break;
                // Sent after getAutoByManufacturer parsed the auto list. ItemKey becomes "auto"
                // here, before the dialog opens, so initQueryPageView builds the list locally from
                // autoByMakerBean.
                case 6:
                    ItemKey = "auto";
                    showQueryPageDialog(ItemKey);
                    break;
                // Sent by getProductByBrand. ProductName is by then the same product under the new
                // brand, the brand's first product, or "" when the brand has none.
                case 7:
                    tv_query_product.setText(ProductName);
                    tv_query_product.setVisibility(View.VISIBLE);
                    break;
                // Shows the first source name in the product label, or hides the label when there
                // are no sources.
                case 8:
                    if (sourceList == null || sourceList.size() == 0) {
                        tv_query_product.setVisibility(View.GONE);
                    } else {
                        tv_query_product.setText(sourceList.get(0));
                        tv_query_product.setVisibility(View.VISIBLE);
                    }
                    break;
                // A selection finished (server selection succeeded, or a local pick), so the
                // chosen text is written into its grid cell.
                case 9:
                    setQueryItemData();
                    break;
                // The server reset returned 200, so the local cells and condition fields are reset
                // to match.
                case 10:
                    try {
                        resetQueryItem();
                    } catch (Exception e) {
                        ExceptionAnalysis.ShowException(e, QueryOemActivity.this, "setQueryItemData");
                    }
                    break;
            }
        }
    };

    /**
     * Soft input pans the window instead of resizing it. The two preference flags are read before
     * initData starts the init request, because initPageData reads them once the reply arrives.
     * The receiver is registered last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_query_oem);
        IsShowSource = PrefUtils.getBoolean(mContext, "IsShowSource", false);
        IsOpenALPSPage = PrefUtils.getBoolean(mContext, "IsOpenALPSPage", false);
        initData();
        msgReceiver = new MsgReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // A broadcast with this action reaches MsgReceiver, which clears the grid lists and
        // re-runs initData.
        intentFilter.addAction("com.sydara.query.refresh.RECEIVER");
        registerReceiver(msgReceiver, intentFilter);
    }

    //清空缓存。
    protected void ClearItemCache() {
        // Sent after a manufacturer is picked, to clear the server's cached "auto" item. Only a
        // non-200 reply reaches the UI, as message 3.
        if (NetConn.isNetwork(mContext)) {
            // The body identifies the session and names "auto" as the item whose cached value is
            // cleared.
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("FormulaType", "" + FormulaType)
                    .add("ItemKey", "auto")
                    .build();
            Request request = new Request.Builder().url(BaseUrl + IdeaApiService.oemClearItemCache)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.obtainMessage(3, e.toString()).sendToTarget();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A 200 reply needs no UI work, so only other codes send message 3.
                    if (response.code() != 200) {
                        handler.obtainMessage(3, response.code()).sendToTarget();
                    }
                }
            });
        } else {
            // Without a network only a translated toast is shown, and the cache is not cleared.
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }

    /**
     * Requests the query setup and turns the reply into message 1 (success) or message 2 (any
     * failure that reached the server). A connection failure sends message 3 instead, which closes
     * the dialog but leaves queryInitBean as it was. The loading dialog opened here is closed by
     * the callback and again by the handler.
     */
    private void getQueryInitData(String FormulaType) {
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(this, "");
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("FormulaType", FormulaType)
                    .build();
            Request request = new Request.Builder().url(BaseUrl + IdeaApiService.oemQueryInitUrl)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.obtainMessage(3, e.toString()).sendToTarget();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Closed at once on the OkHttp thread, whatever the status code.
                    DialogLoadingUtils.closeDialog();
                    if (response.code() == 200) {
                        String result = response.body().string();
                        // A body starting with "<html>" is an error page, not JSON, so it is
                        // rejected before Gson sees it.
                        if (result.startsWith("<html>")) {
                            handler.obtainMessage(2, result).sendToTarget();
                            return;
                        }
                        Gson gson = new Gson();
                        try {
                            // A body Gson cannot parse throws JsonSyntaxException, and an empty
                            // body yields null. Both cases send message 2.
                            queryInitBean = gson.fromJson(result, QueryInitBean.class);
                        } catch (JsonSyntaxException e) {
                            handler.obtainMessage(2, result).sendToTarget();
                            return;
                        }
                        if (queryInitBean == null) {
                            handler.obtainMessage(2, result).sendToTarget();
                            return;
                        }
                        // The server's own success flag decides. A false flag carries
                        // getErrorMsg() into message 2, where it is dropped.
                        if (queryInitBean.isIsSucess()) {
                            // Stored before message 1 is sent, so the JSON exists by the time a
                            // search can be started from the built page.
                            initQueryJsonString = result;
                            handler.obtainMessage(1, result).sendToTarget();
                        } else {
                            handler.obtainMessage(2, queryInitBean.getErrorMsg()).sendToTarget();
                        }
                    } else {
                        // A 200 reply's body is consumed and closed by string(). This branch never
                        // reads the body, so it closes the response itself.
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
     * @description TODO 查询范围刷新接口。
     */
    public void getQueryInitFreshData(final String FormulaType, final String ItemKeyArr) {
        // Refetches the manufacturer, color type and color group lists before one of their dialogs
        // opens; ItemKeyArr names which. On success a runnable rebuilding that list is posted
        // first and message 3 second. The handler runs them in posting order, so the dialog is
        // shown before the loading dialog closes.
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(mContext, "");
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("FormulaType", FormulaType)
                    .build();
            Request request = new Request.Builder().url(BaseUrl + IdeaApiService.GetAutoFacAndColorTypeAndColorGroup)
                    .post(body)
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
                        try {
                            // Any failure goes to message 3, so the loading dialog closes and no
                            // dialog opens.
                            queryRefeshInitBean = gson.fromJson(result, QueryInitBean.class);
                        } catch (JsonSyntaxException e) {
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
     * Rebuilds one list from queryRefeshInitBean and opens its dialog: "colorgroup" and
     * "colortype" open the small list dialogs, and "maker" opens the search page, which reads
     * AutoFacBeanList. Any other key does nothing. An empty or missing list still opens its
     * dialog, with no rows.
     */
    public void setAutoGroupTypeData(String ItemKeyArr) {
        if ("colorgroup".equals(ItemKeyArr)) {
            // clear() empties the list object the field refers to, which after initPageData is the
            // init reply's own list. The loop then points the field at the refresh reply's list,
            // so names and beans share one source and one order.
            colorGroupQuery.clear();
            ColorGroupListBeanList.clear();
            if (queryRefeshInitBean.getColorGroupList() == null || queryRefeshInitBean.getColorGroupList().size() <= 0) {
            } else {
                for (int i = 0; i < queryRefeshInitBean.getColorGroupList().size(); i++) {
                    colorGroupQuery.add("" + queryRefeshInitBean.getColorGroupList().get(i).getColorGroupName());
                    ColorGroupListBeanList = queryRefeshInitBean.getColorGroupList();
                }
            }
            showArrowColorGroupDialog();
        } else if ("colortype".equals(ItemKeyArr)) {
            colorTypeQuery.clear();
            ColorTypeListBeanList.clear();
            if (queryRefeshInitBean.getColorTypeList() == null || queryRefeshInitBean.getColorTypeList().size() <= 0) {

            } else {
                for (int i = 0; i < queryRefeshInitBean.getColorTypeList().size(); i++) {
                    colorTypeQuery.add("" + queryRefeshInitBean.getColorTypeList().get(i).getColorTypeName());
                    ColorTypeListBeanList = queryRefeshInitBean.getColorTypeList();
                }
            }
            showArrowColorTypeDialog();
        } else if ("maker".equals(ItemKeyArr)) {
            // Same pattern for manufacturers: the old list object is emptied, and then the field
            // takes the refresh reply's list while the names are collected in the same order.
            AutoFacBeanList.clear();
            sautoFacList.clear();
            if (queryRefeshInitBean.getAutoFacList() == null || queryRefeshInitBean.getAutoFacList().size() <= 0) {
            } else {
                for (int i = 0; i < queryRefeshInitBean.getAutoFacList().size(); i++) {
                    if (queryRefeshInitBean.getAutoFacList() != null && queryRefeshInitBean.getAutoFacList().size() > 0) {
                        AutoFacBeanList = queryRefeshInitBean.getAutoFacList();
                        sautoFacList.add("" + queryRefeshInitBean.getAutoFacList().get(i).getAutoName());
                    }
                }
            }
            showQueryPageDialog(ItemKeyArr);
        }
    }

    //初始化界面数据
    private void initPageData() {
        // A failed or missing init leaves only the empty frame visible.
        if (queryInitBean == null) {
            fl_empty.setVisibility(View.VISIBLE);
            rl_queryinit_content.setVisibility(View.GONE);
        } else {
            fl_empty.setVisibility(View.GONE);
            rl_queryinit_content.setVisibility(View.VISIBLE);
            // The ids come back as numbers and are kept as strings. Below they are parsed back
            // with Integer.parseInt to find the preselected brand and product.
            RelationId = queryInitBean.getRelationId();
            BrandBeanList = queryInitBean.getBrandList();
            ProductBeanList = queryInitBean.getProductList();
            SourceBeanList = queryInitBean.getSourceList();
            BrandId = "" + queryInitBean.getBrandId();
            ProductId = "" + queryInitBean.getProductId();
            SearchListBeanListOrigin = queryInitBean.getSearchList();
            // The Source item is added to the server's own list object, so it joins the
            // placeholders, the slot loop and typeQueryAll like a server item.
            if (IsShowSource && !IsOpenALPSPage) {
                QueryInitBean.SearchListBean sourceBean = new QueryInitBean.SearchListBean();
                sourceBean.setCode("Source");
                sourceBean.setIsShow(1);
                sourceBean.setSequence(8);
                if (SearchListBeanListOrigin != null) {
                    SearchListBeanListOrigin.add(sourceBean);
                }
            }
            // Each of the four slot lists is first filled with one null or "" placeholder per
            // search item. This lets the loops below use set() by index. The slots of items that
            // are not shown are dropped after the loops.
            for (int i = 0; i < SearchListBeanListOrigin.size(); i++) {
                // Example: three items give three nulls in each bean list and three "" in each
                // code list, so set(i) works for any i below three.
                SearchListBeanList.add(null);
                typeQuery.add("");
                typeQueryOrigen.add("");
                SearchListBeanShowList.add(null);
            }
            if (SearchListBeanListOrigin != null) {
                for (int i = 0; i < SearchListBeanListOrigin.size(); i++) {
                    // Only shown items fill slots. A hidden item leaves its placeholder, which the
                    // removeAll calls drop.
                    if (SearchListBeanListOrigin.get(i).getIsShow() == 1) {
                        // In this mode each known code has a fixed grid slot from 0 to 8, whatever
                        // order the server used, so the grid order is the same for every reply.
                        // Unknown codes go after the placeholders. set() on slot n needs at least
                        // n+1 placeholders, that is, at least n+1 items in the server list.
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
                            // Otherwise an item keeps its server position. Example: [Manufacturer
                            // shown, Auto hidden, Year shown] gives typeQuery [Manufacturer, "",
                            // Year], which the removal below shrinks to [Manufacturer, Year],
                            // while typeQueryAll keeps all three codes.
                            SearchListBeanList.set(i, SearchListBeanListOrigin.get(i));
                            SearchListBeanShowList.set(i, SearchListBeanListOrigin.get(i));
                            typeQuery.set(i, SearchListBeanListOrigin.get(i).getCode());
                            typeQueryOrigen.set(i, SearchListBeanListOrigin.get(i).getCode());
                        }

                    }
                    typeQueryAll.add(SearchListBeanListOrigin.get(i).getCode());
                }
            }
            // removeAll with a singleton removes every occurrence, not just the first. After these
            // calls the show list, typeQuery and typeQueryOrigen all have one entry per shown
            // cell, in the same order.
            SearchListBeanShowList.removeAll(Collections.singleton(null));
            typeQuery.removeAll(Collections.singleton(""));
            typeQueryOrigen.removeAll(Collections.singleton(""));
            // Bean lists for the color and source dialogs are taken from the init reply. Their
            // name lists are built from the same lists below, so indices match.
            ColorGroupListBeanList = queryInitBean.getColorGroupList();
            ColorTypeListBeanList = queryInitBean.getColorTypeList();
            SourceBeanList = queryInitBean.getSourceList();

            brandArray.clear();
            // With no brands, BrandId becomes "0" and the brand label is hidden.
            if (queryInitBean.getBrandList() == null || queryInitBean.getBrandList().size() <= 0) {
                BrandId = "" + 0;
                BrandName = "";
                tv_query_brand.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < queryInitBean.getBrandList().size(); i++) {
                    brandArray.add(queryInitBean.getBrandList().get(i).getBrandName());
                    // The label shows the brand whose id equals the reply's BrandId. With no
                    // match, the label text and BrandName stay as they were ("" on a first load).
                    if (Integer.parseInt(BrandId) == queryInitBean.getBrandList().get(i).getBrandId()) {
                        tv_query_brand.setText(queryInitBean.getBrandList().get(i).getBrandName());
                        BrandName = queryInitBean.getBrandList().get(i).getBrandName();
                        tv_query_brand.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Source selection is reset on every init.
            SourceId = "" + 0;
            productList.clear();
            if (queryInitBean.getProductList() == null || queryInitBean.getProductList().size() <= 0) {
                ProductId = "" + 0;
                SourceId = "" + 0;
                ProductName = "";
                tv_query_product.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < queryInitBean.getProductList().size(); i++) {
                    productList.add(queryInitBean.getProductList().get(i).getProductName());
                    // The product list shows getProductName, but the preselected label and
                    // ProductName use getOriginalProductName.
                    if (Integer.parseInt(ProductId) == queryInitBean.getProductList().get(i).getProductId()) {
                        tv_query_product.setText(queryInitBean.getProductList().get(i).getOriginalProductName());
                        ProductName = queryInitBean.getProductList().get(i).getOriginalProductName();
                        tv_query_product.setVisibility(View.VISIBLE);
                    }
                }
            }

            sourceList.clear();
            if (queryInitBean.getSourceList() == null || queryInitBean.getSourceList().size() <= 0) {
                SourceId = "" + 0;
            } else {
                // Names follow getSourceList() order, the same list SourceBeanList came from.
                for (int i = 0; i < queryInitBean.getSourceList().size(); i++) {
                    sourceList.add(queryInitBean.getSourceList().get(i).getSourceName());
                }
            }

            colorGroupQuery.clear();
            if (queryInitBean.getColorGroupList() == null || queryInitBean.getColorGroupList().size() <= 0) {

            } else {
                for (int i = 0; i < queryInitBean.getColorGroupList().size(); i++) {
                    colorGroupQuery.add("" + queryInitBean.getColorGroupList().get(i).getColorGroupName());
                }
            }
            colorTypeQuery.clear();
            if (queryInitBean.getColorTypeList() == null || queryInitBean.getColorTypeList().size() <= 0) {
            } else {
                for (int i = 0; i < queryInitBean.getColorTypeList().size(); i++) {
                    colorTypeQuery.add("" + queryInitBean.getColorTypeList().get(i).getColorTypeName());
                }
            }

            // As in setAutoGroupTypeData, the manufacturer field ends up pointing at the reply's
            // list, with names in the same order.
            AutoFacBeanList.clear();
            sautoFacList.clear();
            if (queryInitBean.getAutoFacList() == null || queryInitBean.getAutoFacList().size() <= 0) {
            } else {
                for (int i = 0; i < queryInitBean.getAutoFacList().size(); i++) {
                    if (queryInitBean.getAutoFacList() != null && queryInitBean.getAutoFacList().size() > 0) {
                        AutoFacBeanList = queryInitBean.getAutoFacList();
                        sautoFacList.add("" + queryInitBean.getAutoFacList().get(i).getAutoName());
                    }
                }
            }

        }
        // A new grid adapter is built on the filtered show list whenever the reply lists any
        // search item.
        if (queryInitBean.getSearchList() == null || queryInitBean.getSearchList().size() <= 0) {
        } else {
            rl_queryinit_content.setVisibility(View.VISIBLE);
            queryItemListAdapter = new QueryItemListAdapter(QueryOemActivity.this, SearchListBeanShowList);
            gview.setAdapter(queryItemListAdapter);
            queryItemListAdapter.notifyDataSetChanged();//刷新
        }
    }

    protected void setQueryItemData() {
        // Picking a manufacturer also blanks the Auto cell, where one is shown, and clears Auto
        // and AutoId.
        if (("maker" + "").equals(ItemKey)) {
            // The cell at the tapped index takes the chosen text. Example: with codes
            // [Manufacturer, Auto, Year], choosing a maker at index 0 sets typeQuery[0] and blanks
            // typeQuery[1] to "". Because "" matches no code, getView shows that cell with empty
            // text, and the search check treats it as unfilled.
            typeQuery.set(gvClickPosition, gvClickPositionData);
            if (typeQueryOrigen.contains("Auto")) {
                typeQuery.set(typeQueryOrigen.indexOf("Auto"), "");
            }
            queryItemListAdapter.notifyDataSetChanged();//刷新
            Auto = "";
            AutoId = "";
        } else {
            typeQuery.set(gvClickPosition, gvClickPositionData);
            queryItemListAdapter.notifyDataSetChanged();//刷新
        }
    }

    /**
     * Request code kept with the result-list navigation.
     */
    public static final int REQUEST_CODE_TO_RESULT_LIST_PAGE = 1;

    /**
     * Sets the title and toolbar from the intent, binds the brand and product titles, and starts
     * the init request. The refresh receiver calls it again, which redoes the toolbar and
     * re-requests init.
     */
    private void initData() {

        // Translucent navigation needs API 19 or newer.
        if (Build.VERSION.SDK_INT >= 19) {
            QueryOemActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        Intent intent = getIntent();
        FormulaType = intent.getStringExtra("FormulaType");
        // FormulaType "1", "2" and "3" have translated titles. Anything else uses the caller's
        // title_text extra, which may be null.
        if ("1".equals(FormulaType)) {
            title = UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_oem_search", "OEM query");
        } else if ("2".equals(FormulaType)) {
            title = UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_fleet_search", "Fleet search");
        } else if ("3".equals(FormulaType)) {
            title = UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_standard_search", "Standard search");
        } else {
            title = intent.getStringExtra("title_text");
        }
        setSupportActionBar(initToolbar());
        setTitleName(title);
        setTitleRightImgOne(R.drawable.icon_home_scan);
        setTitleBack(true, 0);

        rl_content_main = (RelativeLayout) findViewById(R.id.rl_content_main);
        tv_brand_all_title = (TextView) findViewById(R.id.tv_brand_all_title);
        tv_product_all_title = (TextView) findViewById(R.id.tv_product_all_title);

        tv_brand_all_title.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_brand_choose", "Brand choose"));
        tv_product_all_title.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_product_choose", "Product choose"));

        getQueryInitData(FormulaType);
    }

    /**
     * Binds the page views and click listeners, then fills them from the init reply. Exceptions
     * from initPageData are logged and not rethrown, so a bad reply leaves a partly built page
     * instead of ending the activity.
     */
    private void initView() {
        if (Build.VERSION.SDK_INT >= 19) {
            QueryOemActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        rl_query_result_brand = (RelativeLayout) findViewById(R.id.rl_query_result_brand);
        rl_query_qrcode_result_product = (RelativeLayout) findViewById(R.id.rl_query_qrcode_result_product);
        rl_query_result_brand.setOnClickListener(this);
        rl_query_qrcode_result_product.setOnClickListener(this);
        iv_arrow_brand = (ImageView) findViewById(R.id.iv_arrow_brand);
        iv_arrow_product = (ImageView) findViewById(R.id.iv_arrow_product);
        // Any Glide failure is rethrown unchecked, ending the activity, while initPageData
        // failures below are only logged.
        try {
            Glide.with(this).load(R.drawable.ic_arrow_down_oem).into(iv_arrow_brand);
            Glide.with(this).load(R.drawable.ic_arrow_down_oem).into(iv_arrow_product);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        ll_brand_content = (LinearLayout) findViewById(R.id.ll_brand_content);
        ll_product_content = (LinearLayout) findViewById(R.id.ll_product_content);
        lv_brand_list = (ListView) findViewById(R.id.lv_brand_list);
        lv_product_list = (ListView) findViewById(R.id.lv_product_list);

        line_item_brand = findViewById(R.id.line_item_brand);
        line_item_product = findViewById(R.id.line_item_product);
        fl_empty = (FrameLayout) findViewById(R.id.fl_empty);
        tv_query_brand = (TextView) findViewById(R.id.tv_query_brand);
        tv_query_product = (TextView) findViewById(R.id.tv_query_product);
        tv_query_reset = (TextView) findViewById(R.id.tv_query_reset);
        tv_query_search = (TextView) findViewById(R.id.tv_query_search);
        gview = (GridView) findViewById(R.id.query_gridview);
        ll_custom_click = (LinearLayout) findViewById(R.id.ll_custom_click);
        iv_custom_click = (ImageView) findViewById(R.id.iv_custom_click);
        tv_query_reset.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_reset", "Reset"));
        tv_query_search.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_search", "Search"));

        rl_queryinit_content = (RelativeLayout) getView(R.id.rl_queryinit_content);

        //设置状态布局
        tv_query_product.setVisibility(View.GONE);

        tv_query_reset.setOnClickListener(this);
        tv_query_search.setOnClickListener(this);
        ll_custom_click.setOnClickListener(this);
        iv_custom_click.setOnClickListener(this);

        try {
            initPageData();
        } catch (Exception e) {
            Log.d(TAG, "initView: ==" + e.getMessage().toString());

        }
    }

    /**
     * Static, so all instances of this activity share one timestamp.
     */
    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 500;  // 两次点击间隔不能少于500ms

    /**
     * Returns true when less than 500 ms have passed since the previous call. The timestamp is
     * updated on every call, even one that returns true. Example: calls at t, t+300 and t+900 ms
     * return false, true and false, but calls every 400 ms keep returning true.
     */
    public static boolean isFastChange() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - lastClickTime >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. Both custom-condition views open the same screen with the same
        // extras.
        switch (view.getId()) {
            case R.id.iv_right01:
                // Scanning needs a logged-in user: a null, "0" or empty UserId opens LoginActivity
                // instead of the camera.
                if (UserId == null || "0".equals(UserId) || "".equals(UserId)) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                CameraUtils.skipCameraPage(this);
                break;
            case R.id.ll_custom_click:
                Intent intent = new Intent(QueryOemActivity.this, CustomConditionActivity.class);
                // Passes the shown codes and all codes, so the next screen can offer hidden items
                // too.
                intent.putStringArrayListExtra("QueryItem", typeQueryOrigen);
                intent.putStringArrayListExtra("QueryItemAll", typeQueryAll);
                intent.putExtra("FormulaType", FormulaType);
                intent.putExtra("title", UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_personalisequery", "Personalized query conditions"));
                startActivity(intent);
                overridePendingTransition(0, 0);
                break;
            case R.id.iv_custom_click:
                Intent intent2 = new Intent(QueryOemActivity.this, CustomConditionActivity.class);
                intent2.putStringArrayListExtra("QueryItem", typeQueryOrigen);
                intent2.putStringArrayListExtra("QueryItemAll", typeQueryAll);
                intent2.putExtra("FormulaType", FormulaType);
                intent2.putExtra("title", UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_personalisequery", "Personalized query conditions"));
                startActivity(intent2);
                overridePendingTransition(0, 0);
                break;
            case R.id.tv_query_reset:
                resetQueryType();
                break;
            // Brand and product are not checked here, so they alone do not allow a search.
            // Example: typeQueryOrigen [Manufacturer, Year] with typeQuery [Manufacturer, Year]
            // shows the toast, while typeQuery [SomeMaker, Year] starts the query at the first
            // filled cell.
            case R.id.tv_query_search:
                // 任一查询条件已填写时才发起查询
                for (int i = 0; i < typeQueryOrigen.size(); i++) {
                    // A slot still holding its item code shows only a hint.
                    String text = typeQuery.get(i).trim();
                    // An empty cell, such as the Auto cell blanked after a maker pick, counts as
                    // unfilled too.
                    if ("".equals(text) || text.equals(typeQueryOrigen.get(i))) {
                        continue;
                    } else {
                        getQueryAllData();
                        return;
                    }
                }
                ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_search_condition_null", "Search criteria cannot be empty"));
                break;
            case R.id.rl_query_result_brand:
                showBrandView();
                break;
            case R.id.rl_query_qrcode_result_product:
                showProductView();
                break;
        }
    }

    /**
     * @description TODO 重置条件.。
     */
    private void resetQueryItem() {
        // Collections.copy needs the target to be at least as long as the source. typeQuery and
        // typeQueryOrigen are built with equal lengths, so every cell returns to its code and
        // shows its hint. Brand, product and page index are not changed.
        Collections.copy(typeQuery, typeQueryOrigen);

        // An Auto tap will again ask for a manufacturer first.
        isMakerItemHasSelect = false;
        queryItemListAdapter.notifyDataSetChanged();//刷新
        SourceId = "" + 0;
        Auto = "";
        AutoId = "";
        ColorDesc = "";
        ColorDescId = "";
        // These two start as "-1" but are cleared to "" here.
        ColorGroupId = "";
        ColorTypeId = "";
        InnerColorCode = "";
        Manufacturer = "";
        ManufacturerId = "";
        StandardCode = "";
        StandardCodeId = "";
        Year = "";

    }

    //MsgReceiver 重置
    public class MsgReceiver extends BroadcastReceiver {
        /**
         * Empties the grid lists and the adapter, then runs initData, which re-requests init. The
         * new reply rebuilds the lists and a new grid adapter in initPageData.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            productByBrandBean = null;
            typeQuery.clear();
            typeQueryAll.clear();
            typeQueryOrigen.clear();
            SearchListBeanShowList.clear();
            queryItemListAdapter.clearList();
            initData();
        }
    }

    /**
     * @param item
     * @description TODO brand 和  product点击转化。
     */
    public void switchOrCloseItem(String item) {
        // "brand" and "product" each open their panel and close the other. "close" hides both, and
        // any other string changes nothing. The open label gets the first color and fake bold, and
        // the other label the second color without bold.
        if ("brand".equals(item)) {
            ll_brand_content.setVisibility(View.VISIBLE);
            lv_brand_list.setVisibility(View.VISIBLE);
            line_item_brand.setVisibility(View.VISIBLE);
            ll_product_content.setVisibility(View.GONE);
            lv_product_list.setVisibility(View.GONE);
            line_item_product.setVisibility(View.GONE);

            tv_query_brand.setTextColor(Color.parseColor("#ff4a6af5"));
            tv_query_product.setTextColor(Color.parseColor("#ff666666"));
            TextPaint tpBrand = tv_query_brand.getPaint();
            tpBrand.setFakeBoldText(true);
            TextPaint tpProduct = tv_query_product.getPaint();
            tpProduct.setFakeBoldText(false);

            // isShown() is also false when an ancestor is hidden, so the arrows flip only if the
            // underline is really on screen.
            if (line_item_brand.isShown()) {
                Glide.with(this).load(R.drawable.ic_arrow_up_oem).into(iv_arrow_brand);
                Glide.with(this).load(R.drawable.ic_arrow_down_oem).into(iv_arrow_product);
            }
        } else if ("product".equals(item)) {
            ll_brand_content.setVisibility(View.GONE);
            lv_brand_list.setVisibility(View.GONE);
            line_item_brand.setVisibility(View.GONE);
            ll_product_content.setVisibility(View.VISIBLE);
            lv_product_list.setVisibility(View.VISIBLE);
            line_item_product.setVisibility(View.VISIBLE);

            tv_query_brand.setTextColor(Color.parseColor("#ff666666"));
            tv_query_product.setTextColor(Color.parseColor("#ff4a6af5"));
            TextPaint tpBrand = tv_query_brand.getPaint();
            tpBrand.setFakeBoldText(false);
            TextPaint tpProduct = tv_query_product.getPaint();
            tpProduct.setFakeBoldText(true);

            if (line_item_product.isShown()) {
                Glide.with(this).load(R.drawable.ic_arrow_down_oem).into(iv_arrow_brand);
                Glide.with(this).load(R.drawable.ic_arrow_up_oem).into(iv_arrow_product);
            }
        } else if ("close".equals(item)) {
            Glide.with(this).load(R.drawable.ic_arrow_down_oem).into(iv_arrow_brand);
            Glide.with(this).load(R.drawable.ic_arrow_down_oem).into(iv_arrow_product);
            ll_brand_content.setVisibility(View.GONE);
            lv_brand_list.setVisibility(View.GONE);
            line_item_brand.setVisibility(View.GONE);
            ll_product_content.setVisibility(View.GONE);
            lv_product_list.setVisibility(View.GONE);
            line_item_product.setVisibility(View.GONE);

            tv_query_brand.setTextColor(Color.parseColor("#ff666666"));
            tv_query_product.setTextColor(Color.parseColor("#ff666666"));
            TextPaint tpBrand = tv_query_brand.getPaint();
            tpBrand.setFakeBoldText(false);
            TextPaint tpProduct = tv_query_product.getPaint();
            tpProduct.setFakeBoldText(false);
        }
    }

    /**
     * @description TODO 品牌弹出框。
     */
    public void showBrandView() {
        // Opens the brand panel. Tapping the panel background closes it.
        switchOrCloseItem("brand");
        ll_brand_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchOrCloseItem("close");
            }
        });
        mTextListviewAdapter = new ShowTextListviewAdapter(mContext, brandArray);
        lv_brand_list.setAdapter(mTextListviewAdapter);
        lv_brand_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // brandArray was built from getBrandList() in the same order, so row i is brand
                // bean i. The product list is requested for the new brand, and the product label
                // updates when message 7 arrives.
                PageIndex = "1";
                BrandId = "" + queryInitBean.getBrandList().get(i).getBrandId();
                BrandName = queryInitBean.getBrandList().get(i).getBrandName();
                tv_query_brand.setText(BrandName);
                getProductByBrand(BrandId);
                switchOrCloseItem("close");
            }
        });
    }

    /**
     * @description TODO 产品弹出框。
     */
    public void showProductView() {
        // Opens the product panel, closed by tapping its background like the brand panel.
        switchOrCloseItem("product");
        ll_product_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchOrCloseItem("close");
            }
        });
        mTextListviewAdapter = new ShowTextListviewAdapter(mContext, productList);
        lv_product_list.setAdapter(mTextListviewAdapter);
        lv_product_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                PageIndex = "1";
                SourceId = "" + 0;
                // productList was last built from the product-by-brand reply if that reply had
                // products, otherwise from the init reply. Row i is read from the same source. If
                // the brand reply was empty, productList is empty too and no row can be tapped.
                if (productByBrandBean == null || productByBrandBean.getData() == null || productByBrandBean.getData().size() <= 0) {
                    ProductId = "" + queryInitBean.getProductList().get(i).getProductId();
                    ProductName = "" + queryInitBean.getProductList().get(i).getProductName();
                } else {
                    ProductId = "" + productByBrandBean.getData().get(i).getProductId();
                    ProductName = "" + productByBrandBean.getData().get(i).getProductName();
                }
                tv_query_product.setText(ProductName);
                switchOrCloseItem("close");
            }
        });
    }

    /**
     * @description TODO 品牌弹出框。
     */
    public void showBrandDialog() {
        // Dialog form of the brand choice. Tapping the brand already named in BrandName closes
        // nothing and sends no request.
        if (brandDialog == null) {
            brandDialog = new BaseDialogNormal(this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
        }
        mContentListView = (ListView) brandDialog.findViewById(R.id.lv_text_list);
        mDialogContent = (RelativeLayout) brandDialog.findViewById(R.id.dialog_list_view);

        mTextListviewAdapter = new ShowTextListviewAdapter(this, brandArray);
        mContentListView.setAdapter(mTextListviewAdapter);
        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (BrandName.equals(brandArray.get(i))) {
                    return;
                }
                tv_query_brand.setText(brandArray.get(i));
                BrandId = "" + queryInitBean.getBrandList().get(i).getBrandId();
                getProductByBrand(BrandId);
                brandDialog.dismiss();
            }
        });

        // Sized from the stored screen size. Example: a 1080 by 1920 screen gives an 864 by 768
        // list.
        ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
        params.width = (int) (MyApplication.sScreenWidth * 0.8);
        params.height = (int) (MyApplication.sScreenHeight * (0.4));
        mDialogContent.setLayoutParams(params);

        brandDialog.setCanceledOnTouchOutside(true);
        brandDialog.show();
    }

    /**
     * @description TODO 获取品牌相关的产品。
     */
    protected void getProductByBrand(String brandid) {
        // Fetches the products of a brand without a loading dialog and picks the product to keep.
        // Example: with ProductName "A" and new products [B, A], ProductId becomes A's id. With
        // [B, C], B becomes the product. With none, ids become "0" and the name "". Every parsed
        // reply sends message 7.
        if (NetConn.isNetwork(mContext)) {
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("FormulaType", "" + FormulaType)
                    .add("BrandId", brandid)
                    .build();
            Request request = new Request.Builder().url(BaseUrl + IdeaApiService.oemGetProductSource)
                    .post(body)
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
                        try {
                            productByBrandBean = gson.fromJson(result, ProductByBrandBean.class);
                        } catch (JsonSyntaxException e) {
                            handler.obtainMessage(3, result).sendToTarget();
                            return;
                        }
                        // Stored even when the reply has no products. getQueryAllData forwards it
                        // only when productByBrandBean is non-null.
                        productByBrandJsonString = result;
                        if (productByBrandBean == null || productByBrandBean.getData() == null || productByBrandBean.getData().size() <= 0) {
                            productList.clear();
                            sourceList.clear();
                            ProductId = "" + 0;
                            SourceId = "" + 0;
                            ProductName = "";
                            handler.obtainMessage(7, result).sendToTarget();
                        } else {
                            productList.clear();
                            boolean isHasSameProduct = false;
                            for (int i = 0; i < productByBrandBean.getData().size(); i++) {
                                productList.add(productByBrandBean.getData().get(i).getProductName());
                                //判断之前的型号下面有无重复的。
                                if (ProductName.equals(productByBrandBean.getData().get(i).getProductName())) {
                                    isHasSameProduct = true;
                                    ProductId = "" + productByBrandBean.getData().get(i).getProductId();
                                }
                            }

                            //之前的型号下面没有重复的，取第一个。
                            if (!isHasSameProduct) {
                                ProductId = "" + productByBrandBean.getData().get(0).getProductId();
                                ProductName = "" + productByBrandBean.getData().get(0).getProductName();
                            }
                            handler.obtainMessage(7, result).sendToTarget();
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
     * Rows of the current search dialog. A server lookup replaces it through message 4, and a
     * local maker or auto build replaces it in initQueryPageView. Row taps and selectItemQuery
     * read positions from it.
     */
    private QueryResultBean queryResultBean = null;
    /**
     * Key of the item being edited ("standardcode", "maker", "auto", "year" and so on). Grid
     * clicks and message 6 set it before opening a dialog. delayRun, selectItemQuery and its
     * callbacks read it later, so opening another dialog changes what a pending callback sees.
     */
    private String ItemKey = "";

    /**
     * Sends all condition fields to the query endpoint and does not parse the reply. On 200 it
     * passes the raw result, the stored init and product JSON, and every condition to
     * QueryResultListActivity. Any other code or a failure just closes the loading dialog.
     */
    private void getQueryAllData() {
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(this, "");
            RequestBody body;
            // Formula types other than 1 to 3 send SourceId as "0" and no Original* fields. Types
            // 1 to 3 send the chosen SourceId plus the brand, product, manufacturer and auto names
            // as the Original* fields.
            if (!FormulaType.equals("1") && !FormulaType.equals("2") && !FormulaType.equals("3")) {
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
                        .add("SourceId", SourceId)
                        .add("GlobalSearch", "0")
                        .add("OriginalBrandName", BrandName)
                        .add("OriginalProductName", ProductName)
                        .add("OriginalManufacturer", Manufacturer)
                        .add("OriginalAuto", Auto)
                        .build();
            }
            Request request = new Request.Builder().url(BaseUrl + IdeaApiService.oemQueryUrl)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.obtainMessage(3, e.toString()).sendToTarget();
                    DialogLoadingUtils.closeDialog();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Closed before the status is checked, so the loading dialog goes away on
                    // every reply.
                    DialogLoadingUtils.closeDialog();
                    if (response.code() == 200) {
                        String result = response.body().string();
                        Intent intent = new Intent(QueryOemActivity.this, QueryResultListActivity.class);
                        intent.putExtra("finalResult", result);
                        intent.putExtra("initQueryJson", initQueryJsonString);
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
                        // Set just before the result page starts. Another screen may read it from
                        // preferences.
                        PrefUtils.setBoolean(mContext, "result_specific", true);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Condition values sent by getQueryAllData. The dialogs fill them, and resetQueryItem clears
     * them. Auto and AutoId are also cleared whenever a new manufacturer is picked.
     */
    private String Auto = "", AutoId = "";
    private String ColorDesc = "", ColorDescId = "";
    /**
     * Color group and color type start at "-1", not "".
     */
    private String ColorGroupId = "-1";
    private String ColorTypeId = "-1";
    private String InnerColorCode = "";
    private String Manufacturer = "", ManufacturerId = "";
    private String StandardCode = "", StandardCodeId = "";
    private String Year = "";
    /**
     * BrandId stays "" until an init reply sets it. SourceId and ProductId start at "0".
     */
    private String SourceId = 0 + "", ProductId = 0 + "", BrandId = "";

    /**
     * Fetches the autos of the chosen ManufacturerId. Grid taps reach it only after a manufacturer
     * was picked. A parsed reply sends message 6, which opens the auto search dialog, while a null
     * parse just closes the loading dialog.
     */
    protected void getAutoByManufacturer() {
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(this, "");
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("FormulaType", "" + FormulaType)
                    .add("ManufacturerId", ManufacturerId)
                    .build();
            Request request = new Request.Builder().url(BaseUrl + IdeaApiService.oemGetAuto)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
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
     * Asks the server to reset first. The local cells and fields are reset only after a 200 reply,
     * through message 10, so offline or after a server error the page keeps its conditions.
     */
    protected void resetQueryType() {
        if (NetConn.isNetwork(mContext)) {
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("FormulaType", "" + FormulaType)
                    .build();
            Request request = new Request.Builder().url(BaseUrl + IdeaApiService.oemQueryReast)
                    .post(body)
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
     * @description TODO 查询动态listView。
     */
    private void showQueryPageDialog(String ItemKey) {
        // A new full-screen dialog, sized to the display, is created each time. The field keeps
        // the latest one, which the selection callbacks and Cancel dismiss.
        queryPageDialog = new BaseDialog(this, R.style.MySearchDialogStyle);
        View viewDialog = LayoutInflater.from(this).inflate(R.layout.activity_query_page, null);
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, height);
        queryPageDialog.setContentView(viewDialog, lp);
        initQueryPageView(queryPageDialog, ItemKey);
        queryPageDialog.show();
    }

    /**
     * Sends one item's selection to the server. For innercolor, year, colordescribe and
     * standardcode the value is read from queryResultBean at position and copied into the matching
     * condition field here. For maker, auto, colorgroup and colortype the click handler has
     * already set the fields, and position is not used. Success sends message 9 to write the cell.
     */
    public void selectItemQuery(int position) {
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(this, "");
            RequestBody body = null;
            if (ItemKey != null) {
                if (ItemKey.equals("innercolor")) {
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
                    // Stored before the request is sent, so the field keeps the value even if the
                    // selection fails.
                    InnerColorCode = queryResultBean.getData().get(position).getDescribes();
                } else if (ItemKey.equals("year")) {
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
                } else if (ItemKey.equals("colordescribe")) {
                    body = new FormBody.Builder()
                            .add("UserId", UserId)
                            .add("Mode", Mode)
                            .add("SID", SID)
                            .add("ModeUniqueId", ModeUniqueId)
                            .add("FormulaType", "" + FormulaType)
                            .add("RelationsId", "" + RelationId)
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
                            .add("FormulaType", "" + FormulaType)
                            .add("RelationsId", "" + RelationId)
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
                            .add("FormulaType", "" + FormulaType)
                            .add("RelationsId", "" + RelationId)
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
                            .add("FormulaType", "" + FormulaType)
                            .add("RelationsId", "" + RelationId)
                            .add("ItemKey", ItemKey)
                            .add("Auto", Auto)
                            .build();
                } else if (ItemKey.equals("colorgroup")) {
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
                } else if (ItemKey.equals("colortype")) {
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
                }
            }
            Request request = new Request.Builder().url(BaseUrl + IdeaApiService.oemSelectSingle)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Color group and color type come from small dialogs that dismiss themselves,
                    // so only the full-screen search dialog of the other keys is dismissed here.
                    if ("colorgroup".equals(ItemKey) || "colortype".equals(ItemKey)) {
                        handler.obtainMessage(3, e.toString()).sendToTarget();
                    } else {
                        handler.obtainMessage(3, e.toString()).sendToTarget();
                        queryPageDialog.dismiss();
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        if ("colorgroup".equals(ItemKey) || "colortype".equals(ItemKey)) {
                            handler.obtainMessage(9, result).sendToTarget();
                            DialogLoadingUtils.closeDialog();
                        } else {
                            // Picking a manufacturer also clears the server's cached auto item.
                            // Any exception from that call is ignored, so the selection still
                            // completes.
                            if ("maker".equals(ItemKey)) {
                                try {
                                    ClearItemCache();
                                } catch (Exception e) {

                                }
                            }
                            // The reply body is not used. Message 9 writes gvClickPositionData
                            // into the tapped cell.
                            handler.obtainMessage(9, result).sendToTarget();
                            DialogLoadingUtils.closeDialog();
                            queryPageDialog.dismiss();
                        }
                    } else {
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

    //gridview的适配器。
    public class QueryItemListAdapter extends AdapterBase<QueryInitBean.SearchListBean> {


        /**
         * The adapter reads the activity's SearchListBeanShowList and typeQuery by position, so
         * both must match its item list in length and order.
         */
        private Context context;
        List<QueryInitBean.SearchListBean> mList;
        private int mPosition;
        private int totalCount = 0;
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;
        private String endItemText = "";


        /**
         * The constructor without a list is not used for the grid built in initPageData.
         */
        public QueryItemListAdapter(Context pContext) {
            super(pContext);
            context = pContext;
        }

        public QueryItemListAdapter(Context pContext, List<QueryInitBean.SearchListBean> pList) {
            super(pContext, pList);
            context = pContext;
            mList = pList;
        }

        /**
         * Picks the layout: TYPE_2 (single arrow, pick from a list) or TYPE_1 (search dialog).
         * Without IsShowSource only ColorGroup and ColorType use TYPE_2. With IsShowSource, Source
         * joins them, or in IsOpenALPSPage mode InnerColorCode takes Source's place.
         */
        @Override
        public int getItemViewType(int position) {
            if (IsShowSource) {
                if (IsOpenALPSPage) {
                    if (SearchListBeanShowList.get(position).getCode().equals("ColorGroup") ||
                            SearchListBeanShowList.get(position).getCode().equals("InnerColorCode") || SearchListBeanShowList.get(position).getCode().equals("ColorType")) {
                        return TYPE_2;
                    } else {
                        return TYPE_1;
                    }
                } else {
                    if (SearchListBeanShowList.get(position).getCode().equals("ColorGroup") ||
                            SearchListBeanShowList.get(position).getCode().equals("ColorType") || SearchListBeanShowList.get(position).getCode().equals("Source")) {
                        return TYPE_2;
                    } else {
                        return TYPE_1;
                    }
                }
            } else {
                if (SearchListBeanShowList.get(position).getCode().equals("ColorGroup") ||
                        SearchListBeanShowList.get(position).getCode().equals("ColorType")) {
                    return TYPE_2;
                } else {
                    return TYPE_1;
                }
            }
        }

        /**
         * Must cover every value getItemViewType returns (0 and 1), or the grid could hand a
         * recycled view of the wrong layout to getView.
         */
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getCount() {
            // Also records the last item's code in endItemText.
            if (mItemList.size() > 0) {
                endItemText = mItemList.get(mItemList.size() - 1).getCode();
            }
            return mItemList.size();
        }


        /**
         * The hint or text comes from typeQuery, and the click action from the item's own code. A
         * filled cell shows its chosen text but still opens its original item when tapped. The
         * position is stored in the text view's tag, so the listener reads the cell's current
         * position.
         */
        @Override
        public View getView(final int pPosition, View convertView, ViewGroup parent) {
            this.mPosition = pPosition;
            final int currentType = getItemViewType(pPosition);
            if (currentType == TYPE_1) {
                final ViewHolder holder;
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = getLayoutInflater().inflate(R.layout.item_query_oem_grdaview_normal, parent, false);
                    holder.gv_image = (ImageView) convertView.findViewById(R.id.gv_image);
                    holder.doubleArrow = (ImageView) convertView.findViewById(R.id.gv_image_normal);
                    holder.nameNormal = (TextView) convertView.findViewById(R.id.gv_text);
                    holder.fl_query_item_click = (FrameLayout) convertView.findViewById(R.id.fl_query_item_click);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                final QueryInitBean.SearchListBean model = getItem(pPosition);
                // A value still equal to its code means the cell is unfilled. It shows empty text,
                // the item's icon and a translated hint.
                if ("StandardCode".equals(typeQuery.get(pPosition))) {
                    holder.nameNormal.setText("");
                    holder.gv_image.setBackgroundResource(R.drawable.ic_search_color);
                    holder.nameNormal.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_standart", "StandardCode"));
                    holder.nameNormal.setTag(pPosition);
                } else if ("Manufacturer".equals(typeQuery.get(pPosition))) {
                    holder.nameNormal.setText("");
                    holder.gv_image.setBackgroundResource(R.drawable.ic_search_manufacturer);
                    holder.nameNormal.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_maker", "Manufacturer"));
                    holder.nameNormal.setTag(pPosition);
                } else if ("Auto".equals(typeQuery.get(pPosition))) {
                    holder.nameNormal.setText("");
                    holder.gv_image.setBackgroundResource(R.drawable.ic_search_auto);
                    holder.nameNormal.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_auto", "Auto"));
                    holder.nameNormal.setTag(pPosition);
                } else if ("Year".equals(typeQuery.get(pPosition))) {
                    holder.nameNormal.setText("");
                    holder.gv_image.setBackgroundResource(R.drawable.ic_search_years);
                    holder.nameNormal.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_year", "Year"));
                    holder.nameNormal.setTag(pPosition);
                } else if ("InnerColorCode".equals(typeQuery.get(pPosition))) {
                    if (IsShowSource) {
                        if (IsOpenALPSPage) {
                            holder.nameNormal.setText("");
                            holder.gv_image.setBackgroundResource(R.drawable.ic_result_source_search);
                            holder.nameNormal.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_source", "Source"));
                            holder.nameNormal.setTag(pPosition);
                        } else {
                            holder.nameNormal.setText("");
                            holder.gv_image.setBackgroundResource(R.drawable.ic_search_colorcode);
                            holder.nameNormal.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_innercolor", "InnerColorCode"));
                            holder.nameNormal.setTag(pPosition);
                        }
                    } else {
                        holder.nameNormal.setText("");
                        holder.gv_image.setBackgroundResource(R.drawable.ic_search_colorcode);
                        holder.nameNormal.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_innercolor", "InnerColorCode"));
                        holder.nameNormal.setTag(pPosition);
                    }
                } else if ("ColorDesc".equals(typeQuery.get(pPosition))) {
                    holder.nameNormal.setText("");
                    holder.gv_image.setBackgroundResource(R.drawable.ic_search_color_description);
                    holder.nameNormal.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_des", "ColorDesc"));
                    holder.nameNormal.setTag(pPosition);
                } else {
                    holder.nameNormal.setText(typeQuery.get(pPosition));
                    holder.nameNormal.setTag(pPosition);
                }

                holder.doubleArrow.setBackgroundDrawable(QueryOemActivity.this.getResources().getDrawable(R.drawable.ic_item_typecolorcode));
                holder.fl_query_item_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag set above gives the grid index that setQueryItemData will write.
                        gvClickPosition = (int) holder.nameNormal.getTag();
                        switch (model.getCode()) {
                            case "StandardCode":
                                ItemKey = "standardcode";
                                showQueryPageDialog(ItemKey);
                                break;
                            // Manufacturers are refetched first, and setAutoGroupTypeData opens
                            // the search dialog when the reply arrives.
                            case "Manufacturer":
                                ItemKey = "maker";
                                getQueryInitFreshData(FormulaType, ItemKey);
                                break;
                            // The flag is set when a manufacturer row is tapped and cleared by
                            // resetQueryItem. ItemKey is not set here, because message 6 sets it
                            // after the autos load.
                            case "Auto":
                                if (isMakerItemHasSelect) {
                                    getAutoByManufacturer();
                                } else {
                                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_choose_maker", "Please select manufacturer"));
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
                            case "ColorDesc":
                                ItemKey = "colordescribe";
                                showQueryPageDialog(ItemKey);
                                break;
                        }
                    }
                });
            } else if (currentType == TYPE_2) {
                // The same pattern for the arrow layout. Its taps open small list dialogs.
                final ViewHolderArrow holder;
                if (convertView == null) {
                    holder = new ViewHolderArrow();
                    convertView = getLayoutInflater().inflate(R.layout.item_query_oem_grdaview_arrow, parent, false);
                    holder.gv_image = (ImageView) convertView.findViewById(R.id.gv_image);
                    holder.singleArrow = (ImageView) convertView.findViewById(R.id.gv_image_arrow);
                    holder.name = (TextView) convertView.findViewById(R.id.gv_text);
                    holder.fl_query_item_click = (FrameLayout) convertView.findViewById(R.id.fl_query_item_click);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolderArrow) convertView.getTag();
                }
                final QueryInitBean.SearchListBean model = getItem(pPosition);
                // Unfilled arrow cells show their icon and translated hint. An InnerColorCode cell
                // is drawn as the source picker only in IsOpenALPSPage mode.
                if ("ColorGroup".equals(typeQuery.get(pPosition))) {
                    holder.name.setText("");
                    holder.gv_image.setBackgroundResource(R.drawable.ic_search_color_group);
                    holder.name.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_colorgroup", "ColorGroup"));
                    holder.name.setTag(pPosition);
                } else if ("ColorType".equals(typeQuery.get(pPosition))) {
                    holder.name.setText("");
                    holder.gv_image.setBackgroundResource(R.drawable.ic_search_color_type);
                    holder.name.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_colortype", "ColorType"));
                    holder.name.setTag(pPosition);
                } else if ("InnerColorCode".equals(typeQuery.get(pPosition))) {
                    if (IsOpenALPSPage) {
                        holder.name.setText("");
                        holder.gv_image.setBackgroundResource(R.drawable.ic_result_source_search);
                        holder.name.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_source", "Source"));
                        holder.name.setTag(pPosition);
                    }
                } else if ("Source".equals(typeQuery.get(pPosition))) {
                    holder.name.setText("");
                    holder.gv_image.setBackgroundResource(R.drawable.ic_result_source_search);
                    holder.name.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_source", "Source"));
                    holder.name.setTag(pPosition);
                } else {
                    holder.name.setText(typeQuery.get(pPosition));
                    holder.name.setTag(pPosition);
                }
                holder.singleArrow.setBackgroundDrawable(QueryOemActivity.this.getResources().getDrawable(R.drawable.ic_item_typegroup));
                holder.fl_query_item_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Offline, a tap does nothing and no toast appears.
                        if (NetConn.isNetwork(QueryOemActivity.this)) {
                            gvClickPosition = (int) holder.name.getTag();
                            switch (model.getCode()) {
                                case "ColorGroup":
                                    //组
                                    ItemKey = "colorgroup";
                                    getQueryInitFreshData(FormulaType, ItemKey);
                                    break;
                                case "ColorType":
                                    ItemKey = "colortype";
                                    getQueryInitFreshData(FormulaType, ItemKey);
                                    break;
                                // This cell exists only when IsShowSource and IsOpenALPSPage are
                                // both on. It shares sourceDialog with the Source case. A pick
                                // sets SourceId and writes the cell at once, with no server
                                // request.
                                case "InnerColorCode":
                                    // ALPS 页面中此位置用作来源选择
                                    ItemKey = "InnerColorCode";
                                    if (sourceDialog == null) {
                                        sourceDialog = new BaseDialogNormal(context, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
                                    }
                                    mContentListView = (ListView) sourceDialog.findViewById(R.id.lv_text_list);
                                    mDialogContent = (RelativeLayout) sourceDialog.findViewById(R.id.dialog_list_view);
                                    mTextListviewAdapter = new ShowTextListviewAdapter(QueryOemActivity.this, sourceList);
                                    mContentListView.setAdapter(mTextListviewAdapter);
                                    mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            // sourceList and SourceBeanList share order, so row i
                                            // is source bean i.
                                            gvClickPositionData = SourceBeanList.get(i).getSourceName();
                                            SourceId = "" + SourceBeanList.get(i).getSourceId();
                                            setQueryItemData();
                                            sourceDialog.dismiss();
                                        }
                                    });
                                    // The width comes from the screen width and the height from the screen height.
                                    ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
                                    params.width = (int) (MyApplication.sScreenWidth * 0.8);
                                    params.height = (int) (MyApplication.sScreenHeight * (0.4));
                                    mDialogContent.setLayoutParams(params);
                                    sourceDialog.setCanceledOnTouchOutside(true);
                                    sourceDialog.show();

                                    break;
                                // Same local source pick as above, for the Source item added when
                                // IsOpenALPSPage is off.
                                case "Source":
                                    ItemKey = "Source";
                                    if (sourceDialog == null) {
                                        sourceDialog = new BaseDialogNormal(context, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
                                    }
                                    mContentListView = (ListView) sourceDialog.findViewById(R.id.lv_text_list);
                                    mDialogContent = (RelativeLayout) sourceDialog.findViewById(R.id.dialog_list_view);

                                    mTextListviewAdapter = new ShowTextListviewAdapter(mContext, sourceList);
                                    mContentListView.setAdapter(mTextListviewAdapter);
                                    mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            gvClickPositionData = SourceBeanList.get(i).getSourceName();
                                            SourceId = "" + SourceBeanList.get(i).getSourceId();
                                            setQueryItemData();
                                            sourceDialog.dismiss();
                                        }
                                    });
                                    ViewGroup.LayoutParams params2 = mDialogContent.getLayoutParams();
                                    params2.width = (int) (MyApplication.sScreenWidth * 0.8);
                                    params2.height = (int) (MyApplication.sScreenHeight * (0.4));
                                    mDialogContent.setLayoutParams(params2);
                                    sourceDialog.setCanceledOnTouchOutside(true);
                                    sourceDialog.show();

                                    break;
                            }
                        }
                    }
                });
            }
            return convertView;
        }

        /**
         * Holder for the arrow layout, kept in the row view's tag so a recycled view skips
         * findViewById.
         */
        private class ViewHolderArrow {
            private ImageView gv_image;
            private TextView name;
            private ImageView singleArrow;
            private FrameLayout fl_query_item_click;
        }

        /**
         * Holder for the search layout.
         */
        private class ViewHolder {
            private ImageView gv_image;
            private ImageView doubleArrow;
            private TextView nameNormal;
            private FrameLayout fl_query_item_click;
        }
    }

    private Dialog queryPageDialog = null;
    /**
     * Reused buffer for locally built maker and auto rows. It is cleared before each build, so the
     * bean built from it shares this one list.
     */
    private List<QueryResultBean.DataBean> mCurrResultDataBeans = null;
    private QueryResultAdapter queryResultAdapter = null;
    private ListView listview_query_result = null;
    private EditText et_search;
    private TextWatcher mTextWatcher;
    private FrameLayout fl_back_click_dialog;
    private ImageView iv_empty, iv_query_delete;
    /**
     * Latest text from the search box, read by delayRun when the debounce ends.
     */
    private String editString = "";
    /**
     * Set by a row tap. delayRun then skips its next run and clears the flag.
     */
    private Boolean isItemClick = false;
    /**
     * Form field name that carries the typed text in getQueryItemData. Example: ItemKey "year"
     * gives LikeKey "Year", so the text is sent as Year=<text>. Keys without a mapping get "".
     */
    private String LikeKey = "";

    private int totalSame;

    /**
     * @description TODO 异步加载查询dialog框的数据。
     */
    private void initQueryPageView(final Dialog queryPageDialog, final String ItemKey) {
        // Binds the new search dialog's views for one item. Maker and auto rows are built locally
        // and filtered on the device, while other items are fetched as the user types. The views
        // are stored in activity fields, so message 4 and delayRun always act on the latest
        // dialog.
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
        et_search = (EditText) queryPageDialog.findViewById(R.id.et_search);
        tv_empty = (TextView) queryPageDialog.findViewById(R.id.tv_empty);
        tv_empty.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_nodata", "No data for now"));
        iv_empty = (ImageView) queryPageDialog.findViewById(R.id.iv_empty);
        fl_back_click_dialog = (FrameLayout) queryPageDialog.findViewById(R.id.fl_back_click);
        iv_query_delete = (ImageView) queryPageDialog.findViewById(R.id.iv_query_delete);
        listview_query_result = (ListView) queryPageDialog.findViewById(R.id.listview_query_result);
        // A new adapter per dialog, so rows from the previous item are not shown.
        queryResultAdapter = new QueryResultAdapter(this);
        listview_query_result.setAdapter(queryResultAdapter);
        et_search.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_search_bytes", "Please enter characters to search"));
        listview_query_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (NetConn.isNetwork(QueryOemActivity.this)) {
                    isItemClick = true;
                    // For maker and auto, a tap reads the adapter's mList when it has rows, and
                    // queryResultBean otherwise. For maker, Manufacturer and ManufacturerId are
                    // set here, before selectItemQuery sends them.
                    if (ItemKey.equals("maker")) {
                        isMakerItemHasSelect = true;
                        if (queryResultAdapter.mList == null || queryResultAdapter.mList.size() == 0) {
                            gvClickPositionData = queryResultBean.getData().get(i).getDescribes();
                            Manufacturer = queryResultBean.getData().get(i).getDescribes();
                            ManufacturerId = "" + queryResultBean.getData().get(i).getId();
                        } else {
                            gvClickPositionData = queryResultAdapter.mList.get(i).getDescribes();
                            Manufacturer = queryResultAdapter.mList.get(i).getDescribes();
                            ManufacturerId = "" + queryResultAdapter.mList.get(i).getId();
                        }
                        selectItemQuery(i);
                    } else if (ItemKey.equals("auto")) {
                        if (queryResultAdapter.mList == null || queryResultAdapter.mList.size() == 0) {
                            gvClickPositionData = queryResultBean.getData().get(i).getDescribes();
                            Auto = queryResultBean.getData().get(i).getDescribes();
                        } else {
                            gvClickPositionData = queryResultAdapter.mList.get(i).getDescribes();
                            Auto = queryResultAdapter.mList.get(i).getDescribes();
                        }
                        selectItemQuery(i);
                    } else {
                        // Other items read the tapped row from queryResultBean. This is the stored
                        // server reply that message 4 put into the adapter, so row positions
                        // match.
                        gvClickPositionData = queryResultBean.getData().get(i).getDescribes();
                        selectItemQuery(i);
                    }
                }
            }
        });

        iv_query_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires the watcher, and the debounced run then empties the
                // list.
                et_search.setText("");
            }
        });

        tv_right_text = (TextView) queryPageDialog.findViewById(R.id.tv_right_text);
        tv_right_text.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_cancel", "Cancel"));
        tv_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the keyboard is up it is closed first, and the dialog is dismissed 60 ms
                // later on the handler. Otherwise the dialog is dismissed at once.
                if (queryPageDialog != null) {
                    if (SoftInputUtils.isSoftInputShow(QueryOemActivity.this)) {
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
            @Override
            public void onClick(View v) {
                if (queryPageDialog != null) {
                    if (SoftInputUtils.isSoftInputShow(QueryOemActivity.this)) {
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
        // The flags are combined with bitwise OR: plain text, capital letters and no suggestions.
        int inType1 = InputType.TYPE_CLASS_TEXT;
        int inType2 = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
        int inType3 = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        et_search.setInputType(inType1 | inType2 | inType3);
        // Declared locally, so the mTextWatcher field is not set by this method.
        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Debounce: every change cancels the pending run and schedules it again 500 ms
                // later. Example: keys 200 ms apart while typing "AB" give one run, 500 ms after
                // "B", with editString "AB". Offline, changes schedule nothing.
                if (NetConn.isNetwork(QueryOemActivity.this)) {
                    if (delayRun != null) {
                        // 移除上一次尚未执行的延时任务
                        handler.removeCallbacks(delayRun);
                    }
                    editString = s.toString();
                    handler.postDelayed(delayRun, 500);
                }
            }
        };
        et_search.addTextChangedListener(mTextWatcher);
        //查询自动生成数据
        if (ItemKey.equals("maker")) {
            queryResultBean = new QueryResultBean();
            if (AutoFacBeanList == null || AutoFacBeanList.size() == 0) {
                return;
            } else {
                if (mCurrResultDataBeans == null) {
                    mCurrResultDataBeans = new ArrayList<>();
                } else {
                    mCurrResultDataBeans.clear();
                }
                for (int i = 0; i < AutoFacBeanList.size(); i++) {
                    QueryResultBean.DataBean qDataBean = new QueryResultBean.DataBean();
                    qDataBean.setDescribes(AutoFacBeanList.get(i).getAutoName());
                    qDataBean.setId(AutoFacBeanList.get(i).getAutoId());
                    qDataBean.setOriginalDescribes(AutoFacBeanList.get(i).getOriginalAutoName());
                    qDataBean.setUniqueId(AutoFacBeanList.get(i).getUniqueID());
                    mCurrResultDataBeans.add(qDataBean);
                }
                queryResultBean.setData(mCurrResultDataBeans);
                handler.obtainMessage(4, 4).sendToTarget();
            }
        } else if (ItemKey.equals("auto")) {
            // The same local build for autos, from the list getAutoByManufacturer stored.
            queryResultBean = new QueryResultBean();
            if (autoByMakerBean == null || autoByMakerBean.getData().size() == 0) {
                return;
            } else {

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
    }

    /**
     * Rebound by each search dialog. Message 4 toggles them for the current dialog.
     */
    private TextView tv_empty, tv_right_text;
    /**
     * Set when a manufacturer row is tapped. It gates the Auto cell and is cleared by
     * resetQueryItem.
     */
    private Boolean isMakerItemHasSelect = false;

    // 输入停止后执行：厂商、车型在本地过滤，其余条件请求服务端。
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            // A run that fires after a row tap is skipped once.
            if (isItemClick) {
                isItemClick = false;
            } else {
                // Blank input empties the shown list without a request.
                if ("".equals(editString.trim())) {
                    queryResultAdapter.clearList();
                    queryResultAdapter.notifyDataSetChanged();
                } else {
                    // Maker and auto rows are already on the device, so typing filters the adapter
                    // instead of calling the server.
                    if (ItemKey.equals("maker")) {
                        if (!(editString == null || editString.trim().length() == 0)) {
                            if (queryResultAdapter != null) {
                                queryResultAdapter.getFilter().filter(editString.trim());
                                queryResultAdapter.notifyDataSetChanged();
                            }
                        }
                    } else if (ItemKey.equals("auto")) {
                        if (!(editString == null || editString.trim().length() == 0)) {
                            if (queryResultAdapter != null) {
                                queryResultAdapter.getFilter().filter(editString.trim());
                                queryResultAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // Every other item asks the server for rows matching the trimmed text.
                        getQueryItemData(editString.trim());
                    }
                }
            }

        }
    };


    /**
     * Looks up rows matching the typed text for ItemKey, sending it under the LikeKey field, with
     * no loading dialog. A 200 reply goes to message 4, and other codes or failures to message 3.
     */
    protected void getQueryItemData(String textInput) {
        if (NetConn.isNetwork(mContext)) {
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("FormulaType", "" + FormulaType)
                    .add("RelationsId", "" + RelationId)
                    .add("ItemKey", ItemKey)
                    .add(LikeKey, textInput)
                    .build();
            Request request = new Request.Builder().url(BaseUrl + IdeaApiService.oemItemQueryUrl)
                    .post(body)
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
                        // This reply goes to message 4, which stores it in queryResultBean on the
                        // main thread right before redrawing the list.
                        QueryResultBean bean = gson.fromJson(result, QueryResultBean.class);
                        handler.obtainMessage(4, bean).sendToTarget();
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
     * @description TODO 二级联级 色组的展示 和色级的展示。
     */
    public void showArrowColorGroupDialog() {
        // Shows the color group names from colorGroupQuery. A tap at row i takes the name and id
        // from ColorGroupListBeanList at i, which setAutoGroupTypeData filled in the same order.
        // It then sends the selection, whose message 9 writes the cell, and closes this dialog.
        if (colorGroupDialog == null) {
            colorGroupDialog = new BaseDialogNormal(this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
        }
        mContentListView = (ListView) colorGroupDialog.findViewById(R.id.lv_text_list);
        mDialogContent = (RelativeLayout) colorGroupDialog.findViewById(R.id.dialog_list_view);

        mTextListviewAdapter = new ShowTextListviewAdapter(this, colorGroupQuery);
        mContentListView.setAdapter(mTextListviewAdapter);
        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                gvClickPositionData = ColorGroupListBeanList.get(i).getColorGroupName();
                ColorGroupId = "" + ColorGroupListBeanList.get(i).getColorGroupId();

                selectItemQuery(i);
                colorGroupDialog.dismiss();
            }
        });

        ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
        params.width = (int) (MyApplication.sScreenWidth * 0.8);
        params.height = (int) (MyApplication.sScreenHeight * (0.4));
        mDialogContent.setLayoutParams(params);

        colorGroupDialog.setCanceledOnTouchOutside(true);
        colorGroupDialog.show();
    }

    /**
     * @description TODO 色类的展示。
     */
    public void showArrowColorTypeDialog() {
        // The color type counterpart: row i takes name and id from ColorTypeListBeanList at i,
        // sends the selection and closes the dialog.
        if (colorTypeDialog == null) {
            colorTypeDialog = new BaseDialogNormal(this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
        }

        mContentListView = (ListView) colorTypeDialog.findViewById(R.id.lv_text_list);
        mDialogContent = (RelativeLayout) colorTypeDialog.findViewById(R.id.dialog_list_view);

        mTextListviewAdapter = new ShowTextListviewAdapter(this, colorTypeQuery);
        mContentListView.setAdapter(mTextListviewAdapter);
        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                gvClickPositionData = ColorTypeListBeanList.get(i).getColorTypeName();
                ColorTypeId = "" + ColorTypeListBeanList.get(i).getColorTypeId();
                selectItemQuery(i);
                colorTypeDialog.dismiss();
            }
        });

        ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
        params.width = (int) (MyApplication.sScreenWidth * 0.8);
        params.height = (int) (MyApplication.sScreenHeight * (0.4));
        mDialogContent.setLayoutParams(params);

        colorTypeDialog.setCanceledOnTouchOutside(true);
        colorTypeDialog.show();
    }


    /**
     * Unregisters the receiver registered in onCreate and closes any loading dialog a pending
     * request left open.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(msgReceiver);
        DialogLoadingUtils.closeDialog();
    }

}
