/*
 * Shows a paged, filterable list of standard color codes fetched from a server, and lets the user
 * add, rename or delete codes. Each server call is an asynchronous OkHttp form POST carrying the
 * session fields UserId, Mode, SID and ModeUniqueId. Most results come back as a numbered message
 * to the main-thread handler, which updates the list, closes the loading dialog and shows toasts.
 * Paging state (PageIndex, PageSize, TotalPage, isLoadMore) is shared by the search request, the
 * pull-to-refresh and load-more callbacks, and the handler. A row tap must come first, because it
 * stores the code and unique id that the edit and delete requests send. A successful add, edit or
 * delete resets to page 1 and reloads.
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
import com.sydara.autopaint.phone.adapter.ManagerStandardCodeListAdapter;
import com.sydara.autopaint.phone.adapter.ShowTextListviewAdapter;
import com.sydara.autopaint.phone.model.ManagerStandardCodeBean;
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

//主要是跟后台交互
public class ManagerStandardCodeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, XListView.IXListViewListener {
    private static String TAG = "ManagerStandardCodeActivity";
    private ImageView iv_back_home;
    private TextView tv_query_reset;
    private TextView tv_query_search;
    private EditText et_maker_input;
    /**
     * XListView that supports pull-down refresh and pull-up loading; this activity is its
     * listener.
     */
    private XListView listview_maker;
    private EditText et_manager_maker;
    private EditText et_add_maker;
    private LinearLayout ll_item_maker_more;

    private TextView tv_cancle;
    private TextView tv_commit;
    private RelativeLayout mDialogContent;
    private String title = "色号";

    //---------选中某项弹出的dialog选向中-----------
    private LinearLayout ll_maker_edit;
    private LinearLayout ll_maker_delete;


    private TextView tv_fy_result;     //搜索结果
    private TextView tv_maker_name;    //色号/编号
    private TextView tv_empty;

    /**
     * After a normal fetch it holds only the current page; on load-more each new page is appended.
     */
    private ManagerStandardCodeListAdapter managerMakerListAdapter;
    private ShowTextListviewAdapter mTextListviewAdapter;
    /**
     * Rows of the most recently fetched page. The network callback sets it before sending message
     * 4, and the handler then reads it.
     */
    private List<ManagerStandardCodeBean.DataBean> managerMakerBean = null;
    /**
     * Rows loaded so far across all pages; the row click indexes into it to find the tapped code.
     * A page-1 response replaces it with that page, and the handler appends later pages. After a
     * delete it stays null until page 1 arrives again.
     */
    private List<ManagerStandardCodeBean.DataBean> TotalManagerMakerBean = null;
    /**
     * Last parsed response; its total count drives TotalPage.
     */
    private ManagerStandardCodeBean makerBean;
    /**
     * 1-based page number sent with the next search request.
     */
    private int PageIndex = 1;
    /**
     * Rows per page: sent to the server and also used to turn the total count into a page count.
     */
    private int PageSize = 20;
    /**
     * Number of pages for the current filter, rounded up from the total count; load-more stops
     * once PageIndex passes it.
     */
    private int TotalPage = 1;
    /**
     * True while a pull-up load is in flight. It tells the handler to append rather than replace,
     * and to step PageIndex back when the result is empty.
     */
    private Boolean isLoadMore = false;
    private Boolean isEditCommitSuccess = false;
    private List<String> brandArray = new ArrayList<String>();
    private List<String> unitArray = new ArrayList<>();

    private int currBrandPosition = 0;
    private String UnitId;
    private LinearLayout ll_content;
    private ImageView iv_empty;
    private ListView mContentListView;
    private RelativeLayout rl_content_main;
    String defDot;

    private CommonPopupWindowNoListener.LayoutGravity layoutGravity;


    private CommonPopupWindowNoListener popWindow;
    /**
     * This Handler is built with no looper argument while the activity is constructed, so it
     * handles messages on the main thread. OkHttp callbacks run on a background thread and send
     * all view changes through these codes: 2 empty list (on a load-more, the rows stay and the
     * page steps back), 4 show fetched page, 5 submit failed, 6 submit done then reload, 8 close
     * loading, 9 delete result, 15 code already exists.
     */
    private Handler handler = new Handler() {
        // Only case 9 reads msg.obj; for the other codes the object that is sent is ignored.
        @Override
        public void handleMessage(Message msg) {
            // Each case runs on the main thread, so it can change views; the network callbacks
            // have already set the shared list fields before sending.
            switch (msg.what) {
                case 2:
                    DialogLoadingUtils.closeDialog();
                    // Example: a load-more that moved PageIndex from 2 to 3 and got nothing sets
                    // it back to 2, so the next pull asks for page 3 again. Page 1 is never
                    // stepped below.
                    if (isLoadMore == true) {
                        isLoadMore = false;
                        if (PageIndex > 1)
                            PageIndex--;
                        break;
                    }
                    // On a normal load, an empty result clears the adapter and replaces the list
                    // with the empty-state text.
                    isLoadMore = false;
                    managerMakerListAdapter.clearList();
                    managerMakerListAdapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.VISIBLE);
                    listview_maker.setVisibility(View.GONE);
                    break;
                case 3:
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_success1", "Submit finished"));
                    break;
                case 4:
                    DialogLoadingUtils.closeDialog();
                    tv_empty.setVisibility(View.GONE);
                    listview_maker.setVisibility(View.VISIBLE);
                    // Load-more path: the new page goes into both the adapter and the accumulated
                    // rows that row clicks index into.
                    if (isLoadMore == true) {
                        isLoadMore = false;
                        managerMakerListAdapter.addList(managerMakerBean);
                        managerMakerListAdapter.notifyDataSetChanged();
                        TotalManagerMakerBean.addAll(managerMakerBean);
                        // Page count rounds up. A total of 45 with PageSize 20 gives 45 / 20 + 1 =
                        // 3, while a total of 40 gives exactly 2.
                        TotalPage = makerBean.getTotalCount() % PageSize == 0 ? makerBean.getTotalCount() / PageSize : makerBean.getTotalCount() / PageSize + 1;
                        // Pull-up loading stays enabled only when there is more than one page.
                        if (TotalPage > 1) {
                            listview_maker.setPullLoadEnable(true);
                        } else {
                            listview_maker.setPullLoadEnable(false);
                        }
                    } else {
                        // While the accumulated rows are null, the update is skipped entirely.
                        if (TotalManagerMakerBean == null)
                            return;
                        // On page 1 the accumulated list is the very list object that was fetched,
                        // so appending would double every row. Other pages are added to it.
                        if (PageIndex != 1)
                            TotalManagerMakerBean.addAll(managerMakerBean);
                        // Replaces the adapter contents with the fetched page instead of
                        // appending.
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
                case 5:
                    DialogLoadingUtils.closeDialog();
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_fail1", "Submit failed"));
                    break;
                case 6:
                    DialogLoadingUtils.closeDialog();
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_success1", "Submit finished"));
                    //修改完成从数据库重新更新数据
                    PageIndex = 1;
                    Ids.clear();
                    getStandardCodeSearchData();
                    break;
                case 7:
                    managerMakerListAdapter.clearList();
                    managerMakerListAdapter.setList(managerMakerBean);
                    managerMakerListAdapter.notifyDataSetChanged();
                    break;
                case 8:
                    DialogLoadingUtils.closeDialog();
                    break;
                case 9:
                    String Data1 = (String) msg.obj;
                    // The server returns "-1" in Data when the code is still in use and was not
                    // deleted.
                    if ("-1".equals(Data1)) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000051", "Delete failed. Color code is in use."));
                    } else {
                        ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_delete_success", "Delete finished"));
                        //删除成功后，重新从数据库加载请求
                        makerBean = null;
                        managerMakerBean = null;
                        TotalManagerMakerBean = null;
                        PageIndex = 1;
                        managerMakerListAdapter.clearList();
                        getStandardCodeSearchData();
                    }
                    break;
                case 15:
                    // Sent by the add request when the server answers with Data "-1".
                    ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000052", "Color code already exists"));
                    DialogLoadingUtils.closeDialog();
                    break;
            }
        }
    };

    private Map<Integer, Boolean> isCheckMaps = new HashMap<Integer, Boolean>();
    private List<Integer> checkMapKeysIntegers = new ArrayList<>();


    /**
     * Current filter, sent as StandardCode with every search; reset makes it empty.
     */
    private String AutoName = "";
    private Dialog editSingleDialog = null;
    /**
     * Built on first use and reused by every later edit.
     */
    private Dialog editMakerDialog = null;
    private String CanSize;
    private String ColorantPrice;
    private String ColorantSellingPrice;
    private String ColorantPriceRate;
    private String ColorantPriceId;
    private List<Integer> Ids = new ArrayList<>();
    /**
     * Built on first use and reused by every later add.
     */
    private Dialog addMakerDialog = null;
    /**
     * Code of the tapped row; it is shown in the edit dialog and sent as OriginalStandardCode.
     */
    private String oldAutoName;
    /**
     * Server id of the tapped row, sent by both the edit and delete requests.
     */
    private String autoUniqueId;


    /**
     * Translations and views are set up before the first fetch, because the fetch's handler
     * messages use the adapter and list created in initView. When offline, message 2 shows the
     * empty state instead.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_standardcode);
        initLanguage();
        initView();
        try {
            if (NetConn.isNetwork(this)) {
                try {
                    getStandardCodeSearchData();
                } catch (Exception e) {
                    handler.obtainMessage(2, "").sendToTarget();
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
                }
            } else {
                handler.obtainMessage(2, "").sendToTarget();
            }
        } catch (Exception e) {
            DialogLoadingUtils.closeDialog();
            iv_empty = (ImageView) findViewById(R.id.iv_empty);
            ll_content = (LinearLayout) findViewById(R.id.ll_content);
            iv_empty.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.GONE);
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get"));
        }
    }

    /**
     * Finds and labels the search bar, the result header and the list, sets up the toolbar, and
     * attaches the adapter and row listener that the handler and row actions depend on.
     */
    private void initView() {
        // FLAG_TRANSLUCENT_NAVIGATION exists from API 19, so older versions skip it.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        iv_empty = findViewById(R.id.iv_empty);
        ll_content = findViewById(R.id.ll_content);
        iv_back_home = findViewById(R.id.iv_back_home);
        et_maker_input = findViewById(R.id.et_maker_input);
        tv_query_reset = findViewById(R.id.tv_query_reset);
        tv_query_search = findViewById(R.id.tv_query_search);

        iv_back_home.setOnClickListener(this);
        tv_query_reset.setOnClickListener(this);
        tv_query_search.setOnClickListener(this);

        et_maker_input.setHint(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_colorcode", "Color code"));

        tv_fy_result = findViewById(R.id.tv_fy_result);
        tv_fy_result.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_search_result", "Search result"));
        tv_maker_name = findViewById(R.id.tv_maker_name);
        tv_maker_name.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_colorcode", "Color code"));
        tv_empty = findViewById(R.id.tv_empty);
        listview_maker = findViewById(R.id.listview_maker);
        tv_empty.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_nodata", "No data for now"));

        //上拉刷新加载
        listview_maker.setPullRefreshEnable(true);
        // Load-more starts enabled; each fetched page then turns it on or off according to
        // TotalPage.
        listview_maker.setPullLoadEnable(true);
        listview_maker.setRefreshTime(getTime());
        // Routes pull gestures to onRefresh and onLoadMore in this activity.
        listview_maker.setXListViewListener(this);

        setSupportActionBar(initToolbar());
        setTitleName(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_colorcode", "Color code"));
        setTitleRightImgOne(R.drawable.icon_custom_add);
        setTitleBack(true, 0);

        // managerMakerBean is still null at this point; rows arrive later through setList or
        // addList.
        managerMakerListAdapter = new ManagerStandardCodeListAdapter(this, managerMakerBean);
        listview_maker.setAdapter(managerMakerListAdapter);


        listview_maker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list reports positions one above the data index, so position 1 reads row 0
                // of the accumulated rows. The tapped code and id are saved for the edit and
                // delete actions.
                oldAutoName = TotalManagerMakerBean.get(position - 1).getStandardCode();
                autoUniqueId = TotalManagerMakerBean.get(position - 1).getUniqueID();
                //更多操作选向
                showItemOptionPop(view);
            }
        });
    }

    /**
     * Builds a new popup on each tap, anchored at the tapped row's more-view, offering edit and
     * delete.
     */
    private void showItemOptionPop(View view) {
        ll_item_maker_more = (LinearLayout) view.findViewById(R.id.ll_item_maker_more);
        popWindow = new CommonPopupWindowNoListener(this, R.layout.pop_item_option_maker
                , ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
            @Override
            protected void initView() {
                View view = getContentView();
                ll_maker_edit = (LinearLayout) view.findViewById(R.id.ll_maker_edit);
                ll_maker_delete = (LinearLayout) view.findViewById(R.id.ll_maker_delete);
                TextView tv_edit = (TextView) view.findViewById(R.id.tv_edit);
                TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);

                tv_edit.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_edit", "Edit"));
                tv_delete.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_delete", "Delete"));
            }

            @Override
            protected void initEvent() {

            }
        };
        // alignment flags of the popup relative to the anchor
        layoutGravity = new CommonPopupWindowNoListener.LayoutGravity(144);
        // The edit and delete rows are assigned in the popup's initView. Both listeners dismiss
        // the popup first and then act on the row stored by the item click.
        popWindow.showBashOfAnchor(ll_item_maker_more, layoutGravity, 0, 0);
        ll_maker_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.popDismiss();
                showEditMakerDialog();

            }
        });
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
     * Requests page PageIndex of codes matching AutoName. A non-empty result stores the page (and,
     * for page 1, the accumulated rows) and sends message 4. Empty, HTML or unparsable results
     * send message 2. When offline, only a toast is shown.
     */
    private void getStandardCodeSearchData() {
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(this, "");

            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("PageIndex", "" + PageIndex)
                    .add("PageSize", "" + PageSize)
                    .add("StandardCode", AutoName)
                    .build();
            // Captured now because PageIndex can change before the response arrives; the callback
            // must judge the page that was actually requested.
            final int requestPageIndex = PageIndex;

            Request request = new Request.Builder().url(BaseUrl + IdeaApiService.GetStandardCodePreviewList).post(body).build();
            Call call = client.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Message 2 restores the view. The delayed onLoad then stops the XListView
                    // header and footer animations on the main thread.
                    handler.obtainMessage(2, e.toString()).sendToTarget();
                    DialogLoadingUtils.closeDialog();
                    handler.postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    onLoad();
                                }
                            }, 500);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200) {
                        final String result = response.body().string();
                        String s = "<html>";
                        // A body starting with <html> is an error page rather than JSON, so it is
                        // treated as a failed load.
                        if (result.startsWith(s)) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    handler.obtainMessage(2, "").sendToTarget();
                                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get"));
                                }
                            });
                            return;
                        }
                        Gson gson = new Gson();
                        try {
                            // A malformed body sends message 2 and ends the callback before any
                            // list field is touched.
                            makerBean = gson.fromJson(result, ManagerStandardCodeBean.class);
                        } catch (JsonSyntaxException e) {
                            handler.obtainMessage(2, "").sendToTarget();
                            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get"));
                            return;
                        }
                        // Only a non-empty page counts as data; a null response, a null list and
                        // zero rows all take the empty path.
                        if (makerBean != null && makerBean.getData() != null && makerBean.getData().size() > 0) {
                            if (isEditCommitSuccess == false) {
                                managerMakerBean = makerBean.getData();
                                // Page 1 resets the accumulated rows to this page; the handler
                                // appends later pages.
                                if (requestPageIndex == 1) {
                                    TotalManagerMakerBean = makerBean.getData();
                                }
                                handler.obtainMessage(4, result).sendToTarget();
                            }
                        } else {
                            handler.obtainMessage(2, result).sendToTarget();
                        }
                    } else {
                        // A non-200 status sends no message. Only isLoadMore is reset, and the
                        // loading dialog is closed just below.
                        response.close();
                        isLoadMore = false;
                    }
                    // Closes the loading dialog on every path that reaches this point; the early
                    // returns above rely on message 2 to close it instead.
                    DialogLoadingUtils.closeDialog();
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        handler.obtainMessage(5, position).sendToTarget();
    }

    /**
     * Handles add, reset and search; none of them sends a request while offline.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_price_brand_click:
                if (!NetConn.isNetwork(this)) {
                    return;
                }
                break;
            case R.id.iv_right01:
                showAddMakerDialog();
                break;
            case R.id.tv_query_reset:
                if (!NetConn.isNetwork(this)) {
                    return;
                } else {
                    // Reset clears the box, the filter and PageIndex, then reloads the first page.
                    AutoName = "";
                    et_maker_input.setText("");
                    et_maker_input.setHint(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_colorcode", "Color code"));
                    PageIndex = 1;
                    // Only the filter and page change here; the rows are replaced when the new
                    // page 1 arrives as message 4.
                    managerMakerListAdapter.notifyDataSetChanged();
                    getStandardCodeSearchData();
                }
                break;
            case R.id.tv_query_search:
                if (NetConn.isNetwork(this)) {
                    // A new search starts at page 1. The box text is trimmed before it becomes the
                    // filter, so a box holding only spaces searches with an empty filter.
                    PageIndex = 1;
                    //加载第一页数据
                    AutoName = et_maker_input.getText().toString().trim();
                    // The catch covers exceptions thrown while building or queueing the request;
                    // network errors arrive later in the callback.
                    try {
                        getStandardCodeSearchData();
                    } catch (Exception e) {
                        DialogLoadingUtils.closeDialog();

                        ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get"));
                    }

                } else {
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps label ids to keys in the PriceManager translation group and applies them to
     * editSingleDialog.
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

    //编辑
    private void showEditMakerDialog() {
        // When offline, no dialog opens; only the loading dialog is closed.
        if (NetConn.isNetwork(this)) {
            // The dialog is built once and reused. Views are looked up and listeners replaced on
            // each opening, so the latest oldAutoName is shown.
            if (editMakerDialog == null) {
                editMakerDialog = new BaseDialogNormal(this, R.style.MyDialogStyle, R.layout.dialog_maker_edit);
            }
            mDialogContent = editMakerDialog.findViewById(R.id.dialog_content);
            et_manager_maker = editMakerDialog.findViewById(R.id.et_manager_maker);
            // tv_cancle and tv_commit are shared fields that the add dialog also reassigns, so
            // they point at whichever dialog opened last.
            tv_cancle = editMakerDialog.findViewById(R.id.tv_cancle);
            tv_commit = editMakerDialog.findViewById(R.id.tv_commit);

            tv_cancle.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_cancel", "Cancel"));
            tv_commit.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_ok", "OK"));
            TextView tv_fy_edit_title = editMakerDialog.findViewById(R.id.tv_fy_edit_title);
            TextView tv_fy_edit_name = editMakerDialog.findViewById(R.id.tv_fy_edit_name);
            tv_fy_edit_title.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_edit_colorcode", "Edit color code"));
            tv_fy_edit_name.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_colorcode", "Color code") + ":");
            // Prefills the code of the tapped row.
            et_manager_maker.setText(oldAutoName);

            ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
            // Width is 80% of the screen width; for example, 1080 px gives 864.
            params.width = (int) (MyApplication.sScreenWidth * 0.8);
            mDialogContent.setLayoutParams(params);

            // Touching outside does not dismiss it; only the buttons close it.
            editMakerDialog.setCanceledOnTouchOutside(false);
            editMakerDialog.show();

            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editMakerDialog.dismiss();
                }
            });

            tv_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetConn.isNetwork(ManagerStandardCodeActivity.this)) {
                        String makerValue = et_manager_maker.getText().toString();
                        // Only an exactly empty value is refused. The text is not trimmed, so
                        // spaces are sent as entered.
                        if ("".equals(makerValue)) {
                            ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000042", "Color code cannot be empty"));
                            return;
                        }
                        try {
                            // The dialog closes as soon as the request is queued; the result
                            // arrives later as message 5 or 6.
                            commitMakerEdit(makerValue);
                            editMakerDialog.dismiss();
                        } catch (Exception e) {
                            DialogLoadingUtils.closeDialog();
                            editMakerDialog.dismiss();
                            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_fail1", "Submit failed"));
                        }

                    }
                }
            });
        } else {
            DialogLoadingUtils.closeDialog();
        }
    }

    //新增
    private void showAddMakerDialog() {
        // When offline, no dialog opens; only the loading dialog is closed.
        if (NetConn.isNetwork(this)) {
            if (addMakerDialog == null) {
                addMakerDialog = new BaseDialogNormal(this, R.style.MyDialogStyle, R.layout.dialog_maker_add);
            }
            mDialogContent = addMakerDialog.findViewById(R.id.dialog_content);
            // The add layout uses the same et_manager_maker id as the edit layout, but the view is
            // kept in et_add_maker.
            et_add_maker = addMakerDialog.findViewById(R.id.et_manager_maker);
            tv_cancle = addMakerDialog.findViewById(R.id.tv_cancle);
            tv_commit = addMakerDialog.findViewById(R.id.tv_commit);

            tv_cancle.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_cancel", "Cancel"));
            tv_commit.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_ok", "OK"));
            TextView tv_fy_title = addMakerDialog.findViewById(R.id.tv_fy_title);
            TextView tv_fy_item_name = addMakerDialog.findViewById(R.id.tv_fy_item_name);
            tv_fy_title.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_add", "Add"));
            tv_fy_item_name.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_colorcode", "Color code"));
            // The reused dialog is cleared on each opening, so a previous entry does not carry
            // over.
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
                    if (NetConn.isNetwork(ManagerStandardCodeActivity.this)) {
                        String makerValue = et_add_maker.getText().toString();
                        // Same rule as edit: only an exactly empty string is refused.
                        if ("".equals(makerValue)) {
                            ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000042", "Color code cannot be empty"));
                            return;
                        }
                        try {
                            // A duplicate code comes back later as message 15, and success as
                            // message 6.
                            commitMakerAdd(makerValue);
                            addMakerDialog.dismiss();
                        } catch (Exception e) {
                            DialogLoadingUtils.closeDialog();
                            addMakerDialog.dismiss();
                            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_fail1", "Submit failed"));
                        }
                    }
                }
            });
        } else {
            DialogLoadingUtils.closeDialog();
        }
    }

    /**
     * matches() requires the whole string to fit one branch of the alternation. One branch is an
     * optional sign, digits and an optional dot with further digits; the other is a dot followed
     * by digits. So "-3.5", "12." and ".5" pass, while "+", "1e5" and "" fail.
     */
    public static boolean isDoubleOrFloat(String str) {
        Pattern pattern = Pattern.compile("^[-\\+]?\\d+(\\.\\d*)?|\\.\\d+$");
        return pattern.matcher(str).matches();
    }

    /**
     * Applies PriceManager translations for the rate, cancel and commit labels to editMakerDialog.
     */
    private void initDialogEditMoreLanguage() {
        HashMap<Integer, String> langdict = new HashMap<>();
        langdict.put(R.id.tv_fy_more_edit_rate, "Lbl_manager_dialog_rate_name");

        langdict.put(R.id.tv_cancle, "Lbl_manager_dialog_rate_cancel");
        langdict.put(R.id.tv_commit, "Lbl_manager_dialog_rate_commit");
        UICommUtility.LanguageTranslateControls(editMakerDialog, "PriceManager", langdict);
    }

    /**
     * Sends the new code together with the tapped row's original code and unique id. A 200 reply
     * waits 1500 ms on a separate thread and then sends message 6, which reloads page 1. A network
     * failure or any other status sends message 5.
     */
    private void commitMakerEdit(String makerValue) {
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(this, "");
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("StandardCode", makerValue)
                    .add("OriginalStandardCode", oldAutoName)
                    .add("UniqueId", "" + autoUniqueId)
                    .build();

            Request request = new Request.Builder().url(BaseUrl + IdeaApiService.UpdateStandardCode).post(body).build();
            Call call = client.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.obtainMessage(5, "").sendToTarget();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is closed without being read; the status code stays readable after
                    // closing.
                    response.close();
                    if (response.code() == 200) {
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    sleep(1500);
                                } catch (InterruptedException e) {
                                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get"));
                                    return;
                                }
                                handler.obtainMessage(6, "").sendToTarget();
                            }
                        }.start();
                    } else {
                        response.close();
                        // The status code travels in msg.obj, but case 5 shows the same failure
                        // toast whatever it holds.
                        handler.obtainMessage(5, response.code()).sendToTarget();
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }

    }

    //新增
    private void commitMakerAdd(String makerValue) {
        // Posts the new code. A Data value of "-1" means the code already exists and sends message
        // 15. Any other value waits 1500 ms and then sends message 6 to reload. JSON errors, other
        // statuses and network failures send message 5.
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(this, "");
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("StandardCode", makerValue)
                    .build();

            Request request = new Request.Builder().url(BaseUrl + IdeaApiService.AddStandardCode).post(body).build();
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
                            // A body that is not JSON or lacks a Data field throws JSONException
                            // and is reported as a submit failure.
                            String result = response.body().string();
                            JSONObject object = new JSONObject(result);
                            String Data = object.getString("Data");
                            if ("-1".equals(Data)) {
                                handler.obtainMessage(15, "").sendToTarget();
                            } else {
                                new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        try {
                                            sleep(1500);
                                        } catch (InterruptedException e) {
                                            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get"));
                                            return;
                                        }
                                        handler.obtainMessage(6, "").sendToTarget();
                                    }
                                }.start();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handler.obtainMessage(5, "").sendToTarget();
                        }
                    } else {
                        response.close();
                        handler.obtainMessage(5, response.code()).sendToTarget();

                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }

    }

    //删除
    private void DeleteMakerData() {
        // Deletes the row stored by the last item click, identified by its unique id. The loading
        // dialog closes as soon as any reply or failure arrives. Message 9 then reports a Data of
        // "-1" as code in use; any other value counts as deleted and triggers a page-1 reload.
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(this, "");
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("UniqueId", autoUniqueId)
                    .build();

            Request request = new Request.Builder().url(BaseUrl + IdeaApiService.DeleteStandardCode).post(body).build();
            Call call = client.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    DialogLoadingUtils.closeDialog();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    DialogLoadingUtils.closeDialog();
                    if (response.code() == 200) {
                        String result = response.body().string();
                        try {
                            JSONObject object = new JSONObject(result);
                            Boolean IsSucess = object.getBoolean("IsSucess");
                            String Data = object.getString("Data");
                            //出现异常
                            if (!IsSucess) {
                                return;
                            }
                            handler.obtainMessage(9, Data).sendToTarget();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        response.close();
                    }
                    // Message 8 only closes the loading dialog.
                    handler.obtainMessage(8, "").sendToTarget();
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }

    /**
     * Pull-down refresh reloads page 1 after 1500 ms. Load-more is switched off while there are
     * several pages, and message 4 turns it back on from the new TotalPage.
     */
    @Override
    public void onRefresh() {
        if (TotalPage > 1) {
            listview_maker.setPullLoadEnable(false);
        }
        PageIndex = 1;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getStandardCodeSearchData();
                // onLoad runs right after the request is queued, so the refresh header stops
                // before the data arrives.
                onLoad();
            }
        }, 1500);
    }


    /**
     * PageIndex is incremented before the check. With TotalPage 3, a pull at PageIndex 3 makes it
     * 4, which exceeds 3. No request is made, "No more" is shown and pull-up loading is switched
     * off.
     */
    @Override
    public void onLoadMore() {
        isLoadMore = true;
        PageIndex++;
        if (PageIndex > TotalPage) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_no_more", "No more"));
                    listview_maker.setPullLoadEnable(false);
                    isLoadMore = false;
                    onLoad();
                }
            });

        } else {
            // Otherwise the next page is requested, and the footer animation stops 1500 ms later
            // whether or not the response has arrived.
            getStandardCodeSearchData();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onLoad();
                }
            }, 1500);
        }
    }

    /**
     * Stops both the pull-down header and the pull-up footer; it is used after refresh, load-more
     * and failed searches.
     */
    private void onLoad() {
        listview_maker.stopRefresh();
        listview_maker.stopLoadMore();
    }

    /**
     * Applies PriceManager translations to the activity's own labels. onCreate runs it before
     * initView sets the other labels directly.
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
