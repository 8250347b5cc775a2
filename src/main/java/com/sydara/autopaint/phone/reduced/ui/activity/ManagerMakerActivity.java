/*
 * Lists manufacturer records page by page from a server, with search, add, edit and delete, all
 * sent as OkHttp form posts whose callbacks report back to a Handler by message code. Each fetch
 * posts the current PageIndex, PageSize and AutoName filter. The callback stores the parsed page
 * in shared fields and sends message 4, which fills the adapter and derives TotalPage, or message
 * 2 on failure. Refresh, search and reset set PageIndex to 1, while pull-up loading increments it
 * and sets isLoadMore so the handler appends instead of replacing. Tapping a row remembers its
 * name and UniqueID, then a popup offers edit or delete; successful adds and edits end with
 * message 6, and deletes with message 9, which reloads page 1 unless Data is "-1".
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sydara.autopaint.phone.adapter.ManagerMakerListAdapter;
import com.sydara.autopaint.phone.adapter.ShowTextListviewAdapter;
import com.sydara.autopaint.phone.model.ManagerMakerBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.MyApplication;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.DialogLoadingUtils;
import com.sydara.autopaint.phone.utils.IdeaApiService;
import com.sydara.autopaint.phone.utils.NetConn;
import com.sydara.autopaint.phone.utils.ToastUtils;
import com.sydara.autopaint.phone.widget.BaseDialogNormal;
import com.sydara.autopaint.phone.widget.CommonPopupWindowNoListener;
import com.sydara.autopaint.phone.widget.XListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the search bar buttons and its own XListView
 * listener, so the pull-down and pull-up gestures arrive in onRefresh and onLoadMore, which drive
 * the paging fields below.
 */
public class ManagerMakerActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,XListView.IXListViewListener{

    private XListView listview_maker;
    private EditText et_maker_input;
    private TextView tv_query_reset;
    private TextView tv_query_search;
    private TextView tv_fy_result, tv_maker_name;
    /**
     * The adapter is created around a null list, and the handler later replaces its contents
     * (first page) or appends to them (load more).
     */
    private ManagerMakerListAdapter managerMakerListAdapter;
    private static String TAG = "ManagerMakerActivity";
    private ImageView iv_back_home;
    /*浮层按钮*/
    private LinearLayout ll_maker_edit, ll_maker_delete;
    /**
     * A new popup is built on every row tap; this field keeps the latest one so the edit and
     * delete listeners can dismiss it.
     */
    private CommonPopupWindowNoListener popWindow;
    private LinearLayout ll_item_maker_more;
    private CommonPopupWindowNoListener.LayoutGravity layoutGravity;
    private LinearLayout ll_content;
    private ImageView iv_empty;
    private TextView tv_empty;
    private String title="制造商";

    /**
     * On page 1 the fetch callback assigns the same list object to this field and to
     * TotalManagerMakerBean, so the two alias each other until a later page replaces this field
     * with a new list.
     */
    private List<ManagerMakerBean.DataBean> managerMakerBean = null;  //每页数据
    /**
     * Row taps index into this list with position - 1, so it has to hold every row the adapter
     * shows, in the same order; it is null after a successful delete until page 1 arrives again.
     */
    private List<ManagerMakerBean.DataBean> TotalManagerMakerBean = null; // 总数据
    private ManagerMakerBean makerBean;
    /**
     * 1-based page number, sent to the server as text; onLoadMore raises it, a failed load-more
     * lowers it again, and refresh, search, reset, add, edit and delete put it back to 1.
     */
    private int PageIndex = 1; //当前页
    /**
     * Sent to the server as the page length and also used as the divisor when TotalPage is derived
     * from the server's total count.
     */
    private int PageSize = 20;
    /**
     * Derived in handler case 4 as the rounded-up quotient of TotalCount by PageSize; onLoadMore
     * compares PageIndex against it to decide whether another page exists.
     */
    private int TotalPage  = 1; //总页数

    /**
     * Set by onLoadMore and read by handler cases 2 and 4 to choose between appending and
     * replacing; each of those paths clears it again.
     */
    private Boolean isLoadMore = false;
    /**
     * Starts false; the fetch callback publishes a page and sends message 4 only while it is
     * false.
     */
    private Boolean isEditCommitSuccess = false;

    /*编辑*/

    private ShowTextListviewAdapter mTextListviewAdapter;
    private List<String> brandArray = new ArrayList<>(); //品牌
    private List<String> unitArray = new ArrayList<>(); //单位

    private int currBrandPosition = 0; //当前品牌
    private String CanSize; //装桶
    private String UnitId; //单位
    private String oldAutoName; //旧名称
    private String autoUniqueId;
    private String ColorantSellingPrice;
    private String ColorantPrice;
    private String ColorantPriceRate;
    private String ColorantPriceId;
    private TextView tv_cancle, tv_commit;
    private EditText et_add_maker;
    private RelativeLayout mDialogContent;
    String defDot;

    private ListView mContentListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_maker);
        initLanguage();
        initView();
        //进来先加载数据
        try {

            // Without a network the first fetch is skipped, and message 2 shows the empty state
            // because isLoadMore is still false at startup.
            if (NetConn.isNetwork(ManagerMakerActivity.this)) {
                try {
                    getMakerSearchData();
                } catch (Exception e) {
                    // A fetch that throws while being set up is turned into the same empty state,
                    // plus a network-failure toast.
                    handler.obtainMessage(2, "").sendToTarget();
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_net_fail","Network connection failed"));
                }
            } else {
                handler.obtainMessage(2, "").sendToTarget();
            }
        } catch (Exception e) {
            // The outer catch looks the empty image and content container up again and swaps the
            // content for the empty image.
            DialogLoadingUtils.closeDialog();
            iv_empty = (ImageView) findViewById(R.id.iv_empty);
            ll_content = (LinearLayout) findViewById(R.id.ll_content);
            iv_empty.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.GONE);
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_getdata_fail","Data failed to get"));
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // The translucent navigation flag is applied only on API 19 and above, where it is
        // available.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        iv_empty = (ImageView) findViewById(R.id.iv_empty);

        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        et_maker_input = (EditText) findViewById(R.id.et_maker_input);
        tv_query_reset = (TextView) findViewById(R.id.tv_query_reset);
        tv_query_search = (TextView) findViewById(R.id.tv_query_search);
        iv_back_home = (ImageView) findViewById(R.id.iv_back_home);

        et_maker_input.setHint(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_searchlist_maker","Manufacturer"));
        tv_fy_result = (TextView)findViewById(R.id.tv_fy_result);
        tv_fy_result.setText(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_common_search_result","Search result"));
        tv_maker_name = (TextView) findViewById(R.id.tv_maker_name);
        tv_maker_name.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity","Lbl_formula_maker","Manufacturer"));
        iv_back_home.setOnClickListener(this);
        tv_query_reset.setOnClickListener(this);
        tv_query_search.setOnClickListener(this);

        tv_empty = (TextView) findViewById(R.id.tv_empty);
        tv_empty.setText(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_nodata","No data for now"));

        listview_maker = (XListView) findViewById(R.id.listview_maker);
        tv_empty.setText(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_nodata","No data for now"));
        // Both pull gestures start enabled; case 4 later turns pull-up loading on or off depending
        // on TotalPage.
        listview_maker.setPullRefreshEnable(true);
        listview_maker.setPullLoadEnable(true);
        listview_maker.setRefreshTime(getTime());
        listview_maker.setXListViewListener(this);
        setSupportActionBar(initToolbar());
        setTitleName(UICommUtility.getTranslateControlValue("ColorFormulaActivity","Lbl_formula_maker","Manufacturer"));
        setTitleRightImgOne(R.drawable.icon_custom_add);
        setTitleBack(true, 0);

        // managerMakerBean is still null here, so the list starts empty until the first page
        // arrives.
        managerMakerListAdapter = new ManagerMakerListAdapter(this, managerMakerBean);
        listview_maker.setAdapter(managerMakerListAdapter);
        // Row taps go to this anonymous listener rather than to the activity's own onItemClick.
        listview_maker.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                if (NetConn.isNetwork(mContext)){
                    // position counts one leading row before the data, so the first data row
                    // arrives as 1 and maps to index 0 of TotalManagerMakerBean.
                    oldAutoName = TotalManagerMakerBean.get(position - 1).getAutoName(); // 旧的autoName
                    autoUniqueId = TotalManagerMakerBean.get(position - 1).getUniqueID();
                    // Both values are stored before the popup opens, because the edit dialog reads
                    // oldAutoName and the edit and delete requests read autoUniqueId.
                    showItemOptionPop(view);
                }else{
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_net_fail","Network connection failed"));
                }


            }
        });



    }

    /**
     * 操作浮层
     * @param view
     */
    private void showItemOptionPop(View view) {
        ll_item_maker_more = (LinearLayout) view.findViewById(R.id.ll_item_maker_more);
        // The popup's initView override fills ll_maker_edit and ll_maker_delete; the listeners
        // attached below depend on those fields already being set.
        popWindow = new CommonPopupWindowNoListener(this, R.layout.pop_item_option_maker, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT) {
            @Override
            protected void initEvent() {
            }

            @Override
            protected void initView() {
                View view = getContentView();
                ll_maker_edit = (LinearLayout) view.findViewById(R.id.ll_maker_edit);
                ll_maker_delete = (LinearLayout) view.findViewById(R.id.ll_maker_delete);
                TextView tv_edit = (TextView) view.findViewById(R.id.tv_edit);
                TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
                tv_edit.setText(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_edit","Edit"));
                tv_delete.setText(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_delete","Delete"));
            }
        };
        // The gravity value 144 is passed through as is, and the popup is anchored to the tapped
        // row's more-button view.
        layoutGravity = new CommonPopupWindowNoListener.LayoutGravity(144);
        popWindow.showBashOfAnchor(ll_item_maker_more, layoutGravity, 0, 0);

        // Edit closes the popup first, then opens the edit dialog prefilled with the tapped row's
        // name.
        ll_maker_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.popDismiss();
                showEditMakerDialog();
            }
        });

        // Delete closes the popup and posts the delete request for the tapped row's autoUniqueId
        // straight away.
        ll_maker_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.popDismiss();
                DeleteMakerData();
            }
        });


    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * The Handler is created during construction without a Looper argument, so it uses the main
     * thread's Looper; every OkHttp callback routes its UI work through these message codes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 2: // 请求错误
                    DialogLoadingUtils.closeDialog();
                    // On a failed load-more only the page counter is rolled back and the list is
                    // left as it was; for example, PageIndex went from 2 to 3 in onLoadMore and
                    // returns to 2, so the next pull asks for page 3 again.
                    if (isLoadMore == true) {
                        isLoadMore = false;
                        if (PageIndex > 1)
                            PageIndex--;
                        break;
                    }
                    // On any other failure the adapter is emptied, and the empty text replaces the
                    // list.
                    isLoadMore = false;
                    managerMakerListAdapter.clearList();
                    managerMakerListAdapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.VISIBLE);
                    listview_maker.setVisibility(View.GONE);
                    break;
                // Shows a toast only: no dialog is closed and nothing is reloaded.
                case 3: // 提交成功
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_commit_success1","Submit finished"));
                    break;
                // A page fetch succeeded; managerMakerBean holds the new page and makerBean the
                // whole parsed response, both written by the callback before it sent this message.
                case 4: // 获取数据成功
                    DialogLoadingUtils.closeDialog();
                    tv_empty.setVisibility(View.GONE);
                    listview_maker.setVisibility(View.VISIBLE);

                    if (isLoadMore) {
                        isLoadMore = false;
                        // Appends the new page to the adapter and to TotalManagerMakerBean so that
                        // row positions keep matching the indexes used by the item click listener.
                        managerMakerListAdapter.addList(managerMakerBean);
                        managerMakerListAdapter.notifyDataSetChanged();
                        TotalManagerMakerBean.addAll(managerMakerBean);
                        // Rounds up the page count, e.g. TotalCount 45 with PageSize 20 gives 45 /
                        // 20 = 2, remainder 5, so 3 pages; a count of 40 gives exactly 2, and 0
                        // gives 0.
                        TotalPage = makerBean.getTotalCount() % PageSize == 0 ? makerBean.getTotalCount() / PageSize : makerBean.getTotalCount() / PageSize + 1;
                        if (TotalPage > 1) {
                            listview_maker.setPullLoadEnable(true);
                        } else {
                            listview_maker.setPullLoadEnable(false);

                        }
                    } else {
                        // Returning here leaves the empty view hidden and the list visible with
                        // its previous contents.
                        if (null == TotalManagerMakerBean) return;
                        if (PageIndex != 1) {
                            TotalManagerMakerBean.addAll(managerMakerBean);
                        }
                        // On a first page the adapter's contents are replaced instead of extended.
                        managerMakerListAdapter.clearList();
                        managerMakerListAdapter.setList(managerMakerBean);
                        managerMakerListAdapter.notifyDataSetChanged();
                        TotalPage = makerBean.getTotalCount() % PageSize == 0 ? makerBean.getTotalCount() / PageSize : makerBean.getTotalCount() / PageSize + 1;
                        if (TotalPage > 1) {
                            listview_maker.setPullLoadEnable(true);
                        } else {
                            listview_maker.setPullLoadEnable(false);

                        }

                    }
                    break;
                // Submit failed: closes the loading dialog and shows a toast; msg.obj may carry an
                // HTTP code, but it is not read.
                case 5: // 提交失败
                    DialogLoadingUtils.closeDialog();
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_commit_fail1","Submit failed"));


                    break;
                // A submit succeeded: page 1 is fetched again so the list reflects the change.
                case 6: // 提交成功
                    DialogLoadingUtils.closeDialog();
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_commit_success1","Submit finished"));
                    PageIndex = 1;
                    Ids.clear();
                    getMakerSearchData();
                    break;
                // Replaces the adapter's contents with the last fetched page without closing any
                // dialog.
                case 7:
                    managerMakerListAdapter.clearList();
                    managerMakerListAdapter.setList(managerMakerBean);
                    managerMakerListAdapter.notifyDataSetChanged();
                    break;
                case 8: // 关闭加载框
                    DialogLoadingUtils.closeDialog();
                    break;
                case 9: // 删除结果
                    String Data1 = (String) msg.obj;
                    // Data "-1" from the delete response shows the in-use message and leaves the
                    // list unchanged.
                    if("-1".equals(Data1)){
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000049","Delete failed. Manufacturer is in use."));
                    }else{
                        ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_delete_success","Delete finished"));
                        // All page state is dropped so the fetch below rebuilds both lists from
                        // page 1, where the callback assigns TotalManagerMakerBean again.
                        makerBean = null;
                        managerMakerBean = null;
                        TotalManagerMakerBean = null;
                        PageIndex = 1;
                        managerMakerListAdapter.clearList();
                        getMakerSearchData();
                    }

                    break;
                // The add request returned Data "-1"; the message says the manufacturer already
                // exists and the loading dialog is closed.
                case 15: // 重复
                    ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000053","Manufacturer already exists"));
                    DialogLoadingUtils.closeDialog();


                    break;

            }

        }
    };



    private Map<Integer, Boolean> isCheckMaps = new HashMap<Integer, Boolean>();
    private List<Integer> checkMapKeysIntegers = new ArrayList<Integer>();
    /**
     * Name filter sent with every fetch: it stays "" until a search stores the trimmed input, and
     * reset sets it back to "".
     */
    private String AutoName = ""; //autoName
    /**
     * 获取商家数据
     */
    private void getMakerSearchData() {
        if (NetConn.isNetwork(mContext)) {
            /**
             * UserId ,Mode,SID,ModeUniqueId,PageIndex,PageSize,AutoName
             */
            DialogLoadingUtils.createLoadingDialog(this, "");

            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("PageIndex", "" + PageIndex)
                    .add("PageSize", "" + PageSize)
                    .add("AutoName", AutoName)
                    .build();
            // The endpoint URL is BaseUrl joined directly with the path constant from
            // IdeaApiService.
            Request request = new Request.Builder().url(BaseUrl + IdeaApiService.GetAutoFacPreviewList).post(body).build();
            Call call = client.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Transport failure: message 2 resets the view or rolls the page back, and the
                    // refresh and load-more indicators are stopped 500 ms later.
                    handler.obtainMessage(2, e.toString()).sendToTarget();
                    DialogLoadingUtils.closeDialog();
                    handler.postDelayed(new Runnable(){
                        @Override
                        public void run() {
                            onLoad();
                        }
                    }, 500);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Only HTTP 200 responses are read; any other status takes the else branch at
                    // the bottom.
                    if (response.code() == 200) {
                        final String result = response.body().string();

                        // A body starting with "<html>" is not JSON, so it is reported as a fetch
                        // failure before Gson ever sees it.
                        if (result.startsWith("<html>")) { //  返回值非 json
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    handler.obtainMessage(2, "").sendToTarget();
                                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_getdata_fail","Data failed to get"));
                                }
                            });
                            return;
                        }
                        try {
                            Gson gson = new Gson();
                            makerBean = gson.fromJson(result, ManagerMakerBean.class);


                        } catch (JsonSyntaxException e) {
                            // A malformed body counts as a failed fetch, and the early return
                            // skips the rest of the callback.
                            handler.obtainMessage(2, "").sendToTarget();
                            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_getdata_fail","Data failed to get"));
                            return;
                        }
                        // An empty or missing Data list goes to message 2: after a search that
                        // matches nothing, the empty text is shown; during load-more, the page
                        // counter is rolled back.
                        if (makerBean != null && makerBean.getData() != null && makerBean.getData().size() > 0) { // 有数据
                            if (!isEditCommitSuccess) {
                                managerMakerBean = makerBean.getData();

                                // Only the first page resets the running list; later pages are
                                // appended by the handler.
                                if (PageIndex == 1) TotalManagerMakerBean = makerBean.getData();
                                // The raw result travels as msg.obj, but case 4 reads the fields
                                // written just above instead.
                                handler.obtainMessage(4, result).sendToTarget();
                            }



                        } else {
                            handler.obtainMessage(2, result).sendToTarget();
                        }
                    } else {
                        // A non-200 status sends no message, so the list keeps its contents and
                        // PageIndex is not rolled back; only the load-more flag is cleared.
                        response.close();
                        isLoadMore = false;
                    }
                    // Closes the loading dialog on every path that does not return early; the
                    // early returns rely on message 2 to close it.
                    DialogLoadingUtils.closeDialog();


                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_net_fail","Network connection failed"));
        }
    }


    /**
     * Posts message 5, which closes the loading dialog and shows the submit-failed toast; the
     * position sent as msg.obj is not read there.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        handler.obtainMessage(5, position).sendToTarget();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the add dialog only when a network is available; offline it only shows a
            // toast.
            case R.id.iv_right01: // 新增编辑弹窗
                if (NetConn.isNetwork(mContext)) {
                    showAddMakerDialog();
                } else {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_net_fail","Network connection failed"));
                }
                break;
            // Clears the input, changes its hint to the select-manufacturer prompt, and reloads
            // page 1 with no filter.
            case R.id.tv_query_reset: // 重置
                if (NetConn.isNetwork(mContext)) {
                    et_maker_input.setText("");
                    et_maker_input.setHint(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_choose_maker","Please select manufacturer"));
                    PageIndex = 1;
                    // The filter is reset with the text and page 1 is fetched again.
                    AutoName = "";
                    managerMakerListAdapter.notifyDataSetChanged();
                    getMakerSearchData();
                } else {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_net_fail","Network connection failed"));
                }
                break;
            case R.id.tv_query_search: // 搜索
                if (NetConn.isNetwork(mContext)) {
                    PageIndex = 1;
                    // The trimmed text becomes the filter, so input with only spaces searches with
                    // "".
                    AutoName = et_maker_input.getText().toString().trim();
                    try {
                        getMakerSearchData();
                    } catch (Exception e) {
                        DialogLoadingUtils.closeDialog();
                        ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_getdata_fail","Data failed to get"));
                        return;
                    }
                } else {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_net_fail","Network connection failed"));
                }
                break;
            // Only performs the network check; this id triggers nothing else.
            case R.id.fl_price_brand_click: // 点击 品牌
                NetConn.isNetwork(ManagerMakerActivity.this);
                break;
        }
    }

    private EditText et_manager_maker;
    private Dialog editSingleDialog = null; //编辑价格弹框
    /**
     * Created once on first use and then reused, so its views keep their state between openings.
     */
    private Dialog editMakerDialog = null; //编辑制造商

    private List<Integer> Ids = new ArrayList<>();

    /**
     * Maps view ids of editSingleDialog to translation keys in the "PriceManager" section and
     * applies them in one call.
     */
    private void initDialogEditLanguage() {
        HashMap<Integer, String> langdict = new HashMap<>();
        langdict.put(R.id.tv_fy_edit_brand, "Lbl_manager_dialog_single_brand");
        langdict.put(R.id.tv_fy_edit_code, "Lbl_manager_dialog_single_code");
        langdict.put(R.id.tv_fy_edit_name, "Lbl_manager_dialog_single_name");
        langdict.put(R.id.tv_fy_edit_rate, "Lbl_manager_dialog_rate_xishu");
        langdict.put(R.id.tv_fy_edit_guige, "Lbl_manager_dialog_single_guige");
        langdict.put(R.id.tv_fy_edit_unit, "Lbl_manager_dialog_single_unit");
        langdict.put(R.id.tv_commit, "Lbl_manager_dialog_single_commit");

        UICommUtility.LanguageTranslateControls(editSingleDialog, "PriceManager", langdict);
    }

    /**
     * 确认编辑弹窗
     */
    private void showEditMakerDialog() {
        // Offline, the dialog is not shown and only the loading dialog is closed.
        if(NetConn.isNetwork(ManagerMakerActivity.this)) {
            if (editMakerDialog == null) {
                editMakerDialog = new BaseDialogNormal(ManagerMakerActivity.this, R.style.MyDialogStyle, R.layout.dialog_maker_edit);
            }
            // Views are looked up on every opening; tv_cancle and tv_commit are shared with the
            // add dialog and end up pointing to whichever dialog was opened last.
            mDialogContent = (RelativeLayout) editMakerDialog.findViewById(R.id.dialog_content);

            et_manager_maker = (EditText) editMakerDialog.findViewById(R.id.et_manager_maker);
            tv_cancle = (TextView) editMakerDialog.findViewById(R.id.tv_cancle);
            tv_commit = (TextView) editMakerDialog.findViewById(R.id.tv_commit);

            tv_cancle.setText(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_cancel","Cancel"));
            tv_commit.setText(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_ok","OK"));

            TextView tv_fy_edit_title =  (TextView)editMakerDialog.findViewById(R.id.tv_fy_edit_title);
            TextView tv_fy_edit_name =  (TextView)editMakerDialog.findViewById(R.id.tv_fy_edit_name);
            tv_fy_edit_title.setText(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_common_edit_maker","Edit manufacturer"));
            tv_fy_edit_name.setText(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_searchlist_maker","Manufacturer"));

            // Prefills the name stored from the tapped row so the user edits the current value.
            et_manager_maker.setText(oldAutoName);



            ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
            // The dialog body is sized to 80% of the screen width, e.g. 1080 px gives 864 px,
            // truncated to an int.
            params.width = (int) (MyApplication.sScreenWidth * 0.8);
            mDialogContent.setLayoutParams(params);
            editMakerDialog.setCanceledOnTouchOutside(false);
            editMakerDialog.show();

            // Listeners are set again on each opening and replace the previous ones, so each binds
            // to the views looked up in this call.
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editMakerDialog.dismiss();
                }
            });

            tv_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Offline, the OK tap does nothing and the dialog stays open.
                    if(NetConn.isNetwork(ManagerMakerActivity.this)) {
                        String makerValue = et_manager_maker.getText().toString();
                        // Only the exact empty string is rejected; text made only of spaces is
                        // submitted as is.
                        if("".equals(makerValue)){
                            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_choose_maker","Please select manufacturer"));
                            return;
                        }
                        try {
                            // The dialog closes as soon as the request is queued; the result
                            // reaches the user later through handler message 5 or 6.
                            commitMakerEdit(makerValue);
                            editMakerDialog.dismiss();
                        }catch (Exception e){
                            DialogLoadingUtils.closeDialog();
                            editMakerDialog.dismiss();
                            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_commit_fail1","Submit failed"));
                        }

                    }

                }
            });


        }else{
            DialogLoadingUtils.closeDialog();
        }


    }

    /**
     * 商家新增弹窗
     */
    private Dialog addMakerDialog = null; //新增制造商
    /**
     * Built once and reused like the edit dialog; the add form has no stored row to prefill from.
     */
    private void showAddMakerDialog() {
        if(NetConn.isNetwork(ManagerMakerActivity.this)) {
            if (addMakerDialog == null) {
                addMakerDialog = new BaseDialogNormal(ManagerMakerActivity.this, R.style.MyDialogStyle, R.layout.dialog_maker_add);
            }
            mDialogContent = (RelativeLayout) addMakerDialog.findViewById(R.id.dialog_content);

            // The add layout reuses the et_manager_maker id, and its field is stored in
            // et_add_maker so it stays apart from the edit field.
            et_add_maker = (EditText) addMakerDialog.findViewById(R.id.et_manager_maker);
            TextView tv_fy_title =  (TextView)addMakerDialog.findViewById(R.id.tv_fy_title);
            TextView tv_fy_item_name =  (TextView)addMakerDialog.findViewById(R.id.tv_fy_item_name);
            tv_fy_title.setText(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_add","Add"));
            tv_fy_item_name.setText(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_searchlist_maker","Manufacturer"));


            tv_cancle = (TextView) addMakerDialog.findViewById(R.id.tv_cancle);
            tv_commit = (TextView) addMakerDialog.findViewById(R.id.tv_commit);
            tv_cancle.setText(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_cancel","Cancel"));
            tv_commit.setText(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_ok","OK"));
            // Clears any text left over from an earlier opening of the reused dialog.
            et_add_maker.setText("");


            ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
            params.width = (int) (MyApplication.sScreenWidth * 0.8);
            mDialogContent.setLayoutParams(params);
            addMakerDialog.setCanceledOnTouchOutside(false);
            addMakerDialog.show();

            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addMakerDialog.dismiss();
                }
            });

            tv_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(NetConn.isNetwork(ManagerMakerActivity.this)) {
                        String makerValue = et_add_maker.getText().toString();
                        // As in the edit dialog, only an exactly empty name is refused.
                        if("".equals(makerValue)){
                            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_choose_maker","Please select manufacturer"));
                            return;
                        }
                        try {
                            commitMakerAdd(makerValue);
                            addMakerDialog.dismiss();
                        }catch (Exception e){
                            DialogLoadingUtils.closeDialog();
                            addMakerDialog.dismiss();
                            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_commit_fail1","Submit failed"));
                        }

                    }

                }
            });


        }else{
            DialogLoadingUtils.closeDialog();
        }

    }

    /**
     * Accepts an optional sign with digits and an optional fraction, or a bare fraction: "-12.5",
     * "3." and ".75" match, while "-.5" does not because the sign belongs only to the first
     * alternative.
     */
    public  static boolean isDoubleOrFloat(String str){
        // The pattern is compiled again on every call, and matches() requires the whole string to
        // fit one alternative.
        Pattern pattern = Pattern.compile("^[-\\+]?\\d+(\\.\\d*)?|\\.\\d+$");
        return pattern.matcher(str).matches();
    }





    /**
     * Applies "PriceManager" translations for the rate label and the two buttons to
     * editMakerDialog.
     */
    private void initDialogEditMoreLanguage() {
        HashMap<Integer, String> langdict = new HashMap<>();
        langdict.put(R.id.tv_fy_more_edit_rate, "Lbl_manager_dialog_rate_name");
        langdict.put(R.id.tv_cancle, "Lbl_manager_dialog_rate_cancel");
        langdict.put(R.id.tv_commit, "Lbl_manager_dialog_rate_commit");

        UICommUtility.LanguageTranslateControls(editMakerDialog, "PriceManager", langdict);

    }



    /**
     * 编辑
     */
    private void commitMakerEdit(final String makerValue) {
        // Sends the new name together with the original name and UniqueId of the tapped row; the
        // body of a 200 response is never read, so any 200 counts as success.
        if (NetConn.isNetwork(mContext)) {

            DialogLoadingUtils.createLoadingDialog(this, "");
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("AutoName", makerValue)
                    .add("OriginalAutoName", oldAutoName)
                    .add("UniqueId",""+autoUniqueId)
                    .build();
            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.UpdateAutoFac)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    handler.obtainMessage(5, "").sendToTarget();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Closing first releases the unread body; the status code stays available for
                    // the check below.
                    response.close();
                    if (response.code() == 200) {
                        // A separate thread waits 1.5 s before message 6 reloads page 1, so
                        // neither the OkHttp callback thread nor the main thread is blocked.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    Thread.sleep(1500);
                                } catch (InterruptedException e) {
                                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_getdata_fail","Data failed to get"));
                                    return;
                                }
                                handler.obtainMessage(6, "").sendToTarget();
                            }
                        }.start();
                    } else {
                        response.close();
                        // The status code travels as msg.obj, but case 5 shows the same toast
                        // whatever it is.
                        handler.obtainMessage(5, response.code()).sendToTarget();
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_net_fail","Network connection failed"));
        }
    }
    /**
     * 新增
     */
    private void commitMakerAdd(final String makerValue) {
        // Adds a manufacturer by name; the JSON reply decides between the duplicate message and a
        // delayed reload.
        if (NetConn.isNetwork(mContext)) {

            DialogLoadingUtils.createLoadingDialog(this, "");
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("AutoName", makerValue)
                    .build();
            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.AddAutoFac)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    handler.obtainMessage(5, "").sendToTarget();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200) {

                        try {
                            String result = response.body().string();

                            // getString throws JSONException when Data is absent, which the catch
                            // below reports as message 5.
                            String data = new JSONObject(result).getString("Data");
                            // Data "-1" means the name already exists, and message 15 reports it
                            // without reloading.
                            if("-1".equals(data)){ // 重复
                                handler.obtainMessage(15, "").sendToTarget();
                            }else{
                                // As in the edit path, the reload is delayed 1.5 s on its own
                                // thread before message 6.
                                new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        try {
                                            Thread.sleep(1500);
                                        } catch (InterruptedException e) {
                                            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_getdata_fail","Data failed to get"));
                                            return;
                                        }
                                        handler.obtainMessage(6, "").sendToTarget();
                                    }
                                }.start();

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // An unparsable body is reported as a failed submit.
                            handler.obtainMessage(5, "").sendToTarget();
                        }


                    } else {
                        response.close();
                        handler.obtainMessage(5, response.code()).sendToTarget();
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_net_fail","Network connection failed"));
        }
    }

    /**
     * 删除
     */
    private void DeleteMakerData() {
        // Deletes the row whose UniqueId was stored when it was tapped; the handler toasts and
        // reloads only when the reply parses and reports success.
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(this, "");
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("UniqueId", autoUniqueId)
                    .build();
            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.DeleteAutoFac)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new okhttp3.Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    // A transport failure only closes the loading dialog: no toast and no reload.
                    DialogLoadingUtils.closeDialog();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The loading dialog is closed before the body is parsed; case 8 closes it
                    // again later.
                    DialogLoadingUtils.closeDialog();
                    if (response.code() == 200) {

                        String result = response.body().string();

                        try {
                            // The reply is parsed twice, once for each key; a missing "IsSucess"
                            // or "Data" key raises JSONException, which skips message 9 but still
                            // reaches message 8.
                            Boolean state = new JSONObject(result).getBoolean("IsSucess");
                            String Data = new JSONObject(result).getString("Data");
                            // With IsSucess false, the callback returns before message 8, so no
                            // message is sent at all.
                            if (!state) {
                                return;
                            }

                            // Data goes to case 9, where "-1" means the row is in use and any
                            // other value triggers the reload.
                            handler.obtainMessage(9, Data).sendToTarget();


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        response.close();
                    }
                    // Reached after a parsed success, a JSON error or a non-200 status.
                    handler.obtainMessage(8, "").sendToTarget();
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_net_fail","Network connection failed"));
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Pull-up loading is disabled while refreshing; case 4 turns it back on if more than one
        // page remains.
        if (TotalPage > 1) {
            listview_maker.setPullLoadEnable(false);
        }
        PageIndex = 1;
        // After 1.5 s page 1 is requested; onLoad runs right after the request is queued, so the
        // indicator stops before the response arrives.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //从第一页刷新
                getMakerSearchData();
                onLoad();
            }
        }, 1500);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // Raises the page before the check: with TotalPage 3 and PageIndex 3 it becomes 4, which
        // fails the check and shows "No more".
        isLoadMore = true;
        PageIndex++;
        // In this branch PageIndex stays above TotalPage until a refresh, search or reset sets it
        // back to 1.
        if (PageIndex > TotalPage) { // 加载完毕
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_no_more","No more"));
                    listview_maker.setPullLoadEnable(false);
                    isLoadMore = false;
                    onLoad();
                }
            });
        } else {
            // Fetches the next page; case 4 appends it because isLoadMore is set, and the
            // indicator stops 1.5 s later whatever the outcome.
            getMakerSearchData();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onLoad();
                }
            }, 1500);
        }
    }

    /**
     * Stops both the pull-down and pull-up indicators, since either gesture may have started one.
     */
    private void onLoad() {
        listview_maker.stopRefresh();
        listview_maker.stopLoadMore();

    }
    /**
     * Maps the page's view ids to "PriceManager" translation keys and applies them to this
     * activity's views in one call.
     */
    private void initLanguage() {
        HashMap<Integer, String> langdict = new HashMap<>();
        langdict.put(R.id.tv_brand, "Lbl_brand");
        langdict.put(R.id.tv_query_reset, "Lbl_managerpage_reset");
        langdict.put(R.id.tv_query_search, "Lbl_managerpage_search");
        langdict.put(R.id.tv_price_code, "Lbl_managerpage_code");
        langdict.put(R.id.tv_price_name, "Lbl_managerpage_name");
        langdict.put(R.id.tv_price_real_value, "Lbl_managerpage_real_price");

        UICommUtility.LanguageTranslateControls(this, "PriceManager", langdict);
    }
}
