/*
 * Runs the car-model list screen. The user picks a manufacturer from a searchable full-screen
 * picker, which is filled from the list that getAutoFacInitData loads at start. The user then
 * searches that manufacturer's models page by page with getAutoSearchData, and can add, rename or
 * delete a model through dialogs and a row popup. Every request goes through OkHttp's enqueue, and
 * most callbacks pass their result to the main-thread handler as a message code, such as 2 for an
 * empty or failed load, 4 for a loaded page, 6 for a finished submit and 9 for a finished delete.
 * Paging state (PageIndex, TotalPage, isLoadMore) and selection state (ManufacturerId,
 * autoUniqueId, oldAutoName) are shared by the click handlers, the callbacks and the handler.
 * Searching and adding therefore need a chosen manufacturer, and editing or deleting needs a
 * tapped row.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sydara.autopaint.phone.adapter.ManagerAutoListAdapter;
import com.sydara.autopaint.phone.adapter.ManagerAutoMakerResultAdapter;
import com.sydara.autopaint.phone.adapter.ShowTextListviewAdapter;
import com.sydara.autopaint.phone.model.ManagerAutoBean;
import com.sydara.autopaint.phone.model.ManagerAutoFacInitDataBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.MyApplication;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.DialogLoadingUtils;
import com.sydara.autopaint.phone.utils.IdeaApiService;
import com.sydara.autopaint.phone.utils.NetConn;
import com.sydara.autopaint.phone.utils.ToastUtils;
import com.sydara.autopaint.phone.widget.BaseDialog;
import com.sydara.autopaint.phone.widget.BaseDialogNormal;
import com.sydara.autopaint.phone.widget.CommonPopupWindowNoListener;
import com.sydara.autopaint.phone.widget.XListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车型概览页面
 */
public class ManagerAutoActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, XListView.IXListViewListener{
    private static String TAG = "ManagerAutoActivity";

    private XListView listview_maker;
    private TextView tv_empty;
    private TextView tv_select_maker;
    private TextView tv_query_reset;
    private TextView tv_query_search;
    private TextView tv_maker_name;
    private TextView tv_fy_result;
    private EditText et_auto_input;

    private LinearLayout ll_item_maker_more;
    private LinearLayout ll_select_maker;
    private ManagerAutoListAdapter managerMakerListAdapter;
    private ImageView iv_dialog_empty;
    private TextView tv_dialog_empty;
    private ListView mContentListView;
    private ShowTextListviewAdapter mTextListviewAdapter;
    private RelativeLayout rl_content_main;
    private CommonPopupWindowNoListener popWindow;//条目详情的弹出框
    private CommonPopupWindowNoListener.LayoutGravity layoutGravity;
    private LinearLayout ll_maker_edit,ll_maker_delete;
    private String title = "车型";
    /**
     * Rows of the page just returned by getAutoSearchData. Message 4 shows them, or appends them
     * when isLoadMore is set.
     */
    private List<ManagerAutoBean.DataBean> managerMakerBean = null;//每页加载的条目
    /**
     * Rows loaded so far across pages. The row click handler reads it to find the tapped model, so
     * its order must match the adapter's rows. getAutoSearchData replaces it for page 1, message 4
     * appends later pages, and a successful delete sets it to null.
     */
    private List<ManagerAutoBean.DataBean> TotalManagerMakerBean = null;//客户列表数据总和
    /**
     * One-based page sent as PageIndex. onLoadMore raises it, message 2 rolls it back when a
     * load-more returns nothing, and a new search, refresh, submit or delete resets it to 1.
     */
    private int PageIndex = 1;//页码
    private int PageSize = 50;//每页加载条目
    /**
     * Ceiling of the server's total count over PageSize, recomputed in message 4. onLoadMore
     * compares against it to stop paging.
     */
    private int TotalPage = 1;//总页数
    private ManagerAutoBean makerBean;
    private ImageView iv_empty;
    private ImageView iv_back_home;
    private LinearLayout ll_content;
    /**
     * Set by onLoadMore just before it requests the next page. It tells messages 2 and 4 to append
     * to the list or roll back, rather than replace the list or clear it. Both messages clear it
     * again, and so does a non-200 reply.
     */
    private Boolean isLoadMore = false;

    /**
     * Name of the tapped row. It prefills the edit dialog and is sent as OriginalAutoName when the
     * rename is submitted.
     */
    private String oldAutoName = "";//编辑记住当前列表点击的车型
    /**
     * UniqueID of the tapped row. It is the key for both rename and delete, and message 6 clears
     * it after a submit.
     */
    private String  autoUniqueId = "";//当前选中的车型UniqueId
    private String Manufacturer = "";
    /**
     * Manufacturer key sent as AutoFacUniqueId by search, add and edit. It is set by the picker or
     * by a row tap, and an empty value blocks search and add.
     */
    private String ManufacturerId = "";

    // Title中的字段
    private TextView tv_right_text;
    private ImageView iv_query_delete;
    private EditText et_search;
    private FrameLayout fl_back_click_dialog;
    private ListView listview_query_result;
    private ManagerAutoMakerResultAdapter queryResultAdapter;

    /**
     * Read only in getAutoSearchData, where a true value stops a fetched page from being stored
     * and shown.
     */
    private Boolean isEditCommitSuccess = false;
    private List<String> brandArray = new ArrayList<>();
    private List<String> unitArray = new ArrayList<>();

    private int currBrandPosition = 0;

    /**
     * Created with no Looper argument, so it is bound to the thread that builds the activity. That
     * lets OkHttp's background callbacks post view work here by message code. handleMessage runs
     * on that thread, in the order the messages arrive.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Replies can arrive after the screen is gone. onDestroy drops queued messages, and
            // this check covers anything already being dispatched.
            if (isDestroyed()) {
                return;
            }
            switch (msg.what) {
                // Empty or failed load. For a load-more, only the page counter is rolled back so
                // the next pull asks for the same page again. For example, page 3 returns no rows,
                // PageIndex goes back to 2, and the next pull sends 3 again. Any other load clears
                // the list and shows the empty label.
                case 2:
                    DialogLoadingUtils.closeDialog();
                    if (isLoadMore == true) {
                        isLoadMore = false;
                        if (PageIndex > 1)
                            PageIndex--;
                        break;
                    }
                    isLoadMore = false;
                    managerMakerListAdapter.clearList();
                    managerMakerListAdapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.VISIBLE);
                    listview_maker.setVisibility(View.GONE);
                    break;
                // A page arrived. In both branches TotalPage = ceil(totalCount / PageSize), and
                // pull-to-load-more is turned on only when there is more than one page. For
                // example, a total of 120 gives 120 % 50 = 20, so 120 / 50 + 1 = 3 pages. A total
                // of 100 gives exactly 2.
                case 4:
                    DialogLoadingUtils.closeDialog();
                    tv_empty.setVisibility(View.GONE);
                    listview_maker.setVisibility(View.VISIBLE);
                    if (isLoadMore){
                        isLoadMore = false;
                        managerMakerListAdapter.addList(managerMakerBean);
                        managerMakerListAdapter.notifyDataSetChanged();
                        // Keeps the click-lookup list in step with the adapter, so position - 1 in
                        // the row click still maps to the right model after appending.
                        TotalManagerMakerBean.addAll(managerMakerBean);

                        TotalPage = makerBean.getTotalCount() % PageSize == 0 ? (makerBean.getTotalCount() / PageSize) : ((makerBean.getTotalCount() / PageSize) +  1);
                        if (TotalPage > 1) {//当前页加载数据有2页
                            listview_maker.setPullLoadEnable(true);//打开加载更多功能
                        }else{
                            listview_maker.setPullLoadEnable(false);//关闭加载更多功能
                        }
                    }else{
                        // Null after a successful delete until page 1 comes back. The early return
                        // leaves the list untouched in that case; the loading dialog was already
                        // closed above.
                        if(TotalManagerMakerBean == null){
                            return;
                        }
                        // For page 1, getAutoSearchData has already made TotalManagerMakerBean
                        // this same page, so nothing is appended here.
                        if (PageIndex == 1){//重新查
                        }else{
                            TotalManagerMakerBean.addAll(managerMakerBean);
                        }
                        managerMakerListAdapter.clearList();
                        managerMakerListAdapter.setList(managerMakerBean);
                        managerMakerListAdapter.notifyDataSetChanged();

                        TotalPage = makerBean.getTotalCount() % PageSize == 0 ? (makerBean.getTotalCount() / PageSize) : ((makerBean.getTotalCount() / PageSize) +  1);
                        if (TotalPage > 1) {//当前页加载数据有2页
                            listview_maker.setPullLoadEnable(true);//打开加载更多功能
                        }else{
                            listview_maker.setPullLoadEnable(false);//关闭加载更多功能
                        }
                    }
                    break;
                case 3:
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_success1", "Submit finished"));
                    break;
                // Add or rename succeeded. Only the name filter and the row selection are cleared;
                // ManufacturerId is kept, so page 1 reloads with every model of the same
                // manufacturer.
                case 6:
                    DialogLoadingUtils.closeDialog();
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_success1", "Submit finished"));
                    autoUniqueId = "";
                    AutoName = "";
                    et_auto_input.setText("");
                    et_auto_input.setHint(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_auto", "Car model"));
                    PageIndex = 1;
                    getAutoSearchData();
                    break;
                // Refreshes the manufacturer picker from queryResultBean. A null result or an
                // empty data list shows the dialog's empty label instead of the list. The Cancel
                // text is made clickable in both cases.
                case 14:
                    if (queryResultBean == null || queryResultBean.getData().size() == 0) {
                        tv_dialog_empty.setVisibility(View.VISIBLE);
                        listview_query_result.setVisibility(View.GONE);
                        tv_right_text.setClickable(true);
                    } else {
                        tv_dialog_empty.setVisibility(View.GONE);
                        listview_query_result.setVisibility(View.VISIBLE);
                        tv_right_text.setClickable(true);
                        queryResultAdapter.clearList();
                        queryResultAdapter.setList(queryResultBean.getData());
                        queryResultAdapter.notifyDataSetChanged();
                    }
                    break;
                case 15:
                    ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000054", "Car model already exists"));
                    DialogLoadingUtils.closeDialog();
                    break;
                case 5:
                    DialogLoadingUtils.closeDialog();
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_fail1", "Submit failed"));

                    break;
                case 7:
                    managerMakerListAdapter.clearList();
                    managerMakerListAdapter.setList(managerMakerBean);
                    managerMakerListAdapter.notifyDataSetChanged();

                    break;
                case 8:
                    DialogLoadingUtils.closeDialog();
                    break;
                // Delete reply. The server puts "-1" in Data when the model is still in use and
                // cannot be removed.
                case 9:
                    String Data1 = (String) msg.obj;
                    if(("-1").equals(Data1)){
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000050", "Delete failed. Car model is in use."));
                    }else{
                        ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_delete_success", "Delete finished"));
                        // 删除成功刷新整个列表
                        makerBean = null;
                        managerMakerBean = null;
                        TotalManagerMakerBean = null;
                        PageIndex = 1;
                        managerMakerListAdapter.clearList();
                        getAutoSearchData();
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_auto);
        initLanguage();
        initView();

        try {
            if (!NetConn.isNetwork(this)) {
                handler.obtainMessage(2, "").sendToTarget();
                return;
            }
            try {
                getAutoFacInitData();
            }catch (Exception e){
                handler.obtainMessage(2, "").sendToTarget();
                ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail","Network connection failed"));
            }
        }catch (Exception e1){
            DialogLoadingUtils.closeDialog();
            iv_empty = findViewById(R.id.iv_empty);
            ll_content = findViewById(R.id.ll_content);
            iv_empty.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.GONE);
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail","Data failed to get"));
        }

    }

    /**
     * Binds the filter bar and the pull-to-refresh list, then wires both click listeners. The
     * adapter starts with managerMakerBean, which is still null at this point; rows appear once
     * message 4 fills it.
     */
    private void initView() {
        // API 19 is the first level that has the translucent navigation flag.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        iv_empty = findViewById(R.id.iv_empty);
        ll_content = findViewById(R.id.ll_content);
        et_auto_input = findViewById(R.id.et_auto_input);
        tv_select_maker = findViewById(R.id.tv_select_maker);
        ll_select_maker = findViewById(R.id.ll_select_maker);
        tv_query_reset = findViewById(R.id.tv_query_reset);
        tv_query_search = findViewById(R.id.tv_query_search);
        iv_back_home = findViewById(R.id.iv_back_home);

        //添加监听器
        ll_select_maker.setOnClickListener(this);
        iv_back_home.setOnClickListener(this);
        tv_query_reset.setOnClickListener(this);
        tv_query_search.setOnClickListener(this);

        tv_select_maker.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_choose_maker", "Please select manufacturer"));
        et_auto_input.setHint(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_auto", "Car model"));


        tv_fy_result = findViewById(R.id.tv_fy_result);
        tv_fy_result.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_search_result", "Search result"));

        tv_maker_name = findViewById(R.id.tv_maker_name);
        tv_maker_name.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_auto", "Car model"));

        tv_empty = findViewById(R.id.tv_empty);
        listview_maker = findViewById(R.id.listview_maker);

        tv_empty.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_nodata", "No data for now"));
        listview_maker.setPullRefreshEnable(true);//下拉刷新功能
        listview_maker.setPullLoadEnable(true);//允许加载更多
        listview_maker.setRefreshTime(getTime());//设置刷新时间
        listview_maker.setXListViewListener(this);
        setSupportActionBar(initToolbar());

        setTitleName(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_auto", "Car model"));
        setTitleRightImgOne(R.drawable.icon_custom_add);
        setTitleBack(true, 0);
        //设置适配器与条目点击监听
        managerMakerListAdapter = new ManagerAutoListAdapter(ManagerAutoActivity.this, managerMakerBean);
        listview_maker.setAdapter(managerMakerListAdapter);

        listview_maker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position - 1 treats position 0 as a row that is not data, so position 1 reads
                // element 0 of TotalManagerMakerBean. The tapped row's name, key and manufacturer
                // key are stored for the edit and delete actions in the popup.
                oldAutoName = TotalManagerMakerBean.get(position - 1).getAutoName();
                autoUniqueId = TotalManagerMakerBean.get(position - 1).getUniqueID();
                ManufacturerId = TotalManagerMakerBean.get(position - 1).getAutoFacUniqueId();
                showItemOptionPop(view);
            }
        });

    }




    //弹出点击条目对应的选项弹出框（修改，删除）
    private void showItemOptionPop(View view) {
        ll_item_maker_more = view.findViewById(R.id.ll_item_maker_more);
        popWindow = new CommonPopupWindowNoListener(ManagerAutoActivity.this, R.layout.pop_item_option_maker, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
            @Override
            protected void initView() {
                View m = getContentView();
                ll_maker_edit = (LinearLayout) m.findViewById(R.id.ll_maker_edit);
                ll_maker_delete = (LinearLayout) m.findViewById(R.id.ll_maker_delete);
                TextView tv_edit = m.findViewById(R.id.tv_edit);
                TextView tv_delete = m.findViewById(R.id.tv_delete);
                tv_edit.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_edit", "Edit"));
                tv_delete.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_delete", "Delete"));


            }

            @Override
            protected void initEvent() {

            }
        };


        // The gravity value is passed through as given; it decides where the popup sits relative
        // to the anchor.
        layoutGravity = new CommonPopupWindowNoListener.LayoutGravity(144);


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
        // Removes pending messages and delayed runnables, including the search delay and the
        // onLoad calls, so none runs after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 加载初始化MergeAutoFac数据
     */
    private List<ManagerAutoFacInitDataBean.DataBean> mAutoFacDataList;
    /**
     * Parsed reply of the manufacturer request. It stays null until that request succeeds, and
     * both the picker and message 14 check for null.
     */
    private ManagerAutoFacInitDataBean queryResultBean;
    /**
     * Posts the session fields to the manufacturer endpoint and parses the reply into
     * queryResultBean. Nothing is shown yet; the picker reads the result when it opens. Failures
     * go through message 2, which clears the model list and shows the empty label.
     */
    private void getAutoFacInitData() {
        if (NetConn.isNetwork(this.mContext)) {
            DialogLoadingUtils.createLoadingDialog(this, "");
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .build();
            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.GetMergeAutoFac)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new okhttp3.Callback() {//okhttp3.Callback() 注意导入路径
                @Override
                public void onFailure(Call call, IOException e) {
                    // On a transport failure the refresh and load-more indicators are stopped
                    // after 500 ms, so the list does not stay in a loading state.
                    handler.obtainMessage(2, e.toString()).sendToTarget();
                    DialogLoadingUtils.closeDialog();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onLoad();
                        }
                    },500);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        // A reply that starts with an HTML tag is treated as an error page rather
                        // than JSON, and is reported as a failed load.
                        if (result.startsWith("<html>")) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    handler.obtainMessage(2, "").sendToTarget();
                                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail","Data failed to get"));
                                }
                            });
                            return;
                        }else{

                            try {

                                Gson gson = new Gson();
                                queryResultBean = gson.fromJson(result, ManagerAutoFacInitDataBean.class);

                            } catch (JsonSyntaxException e) {
                                handler.obtainMessage(2, "").sendToTarget();
                                ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail","Data failed to get"));
                                return;
                            }

                        }
                    } else {
                        // A non-200 reply is closed unread and only the loading dialog is
                        // dismissed, so queryResultBean keeps its old value.
                        response.close();
                    }
                    DialogLoadingUtils.closeDialog();
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail","Network connection failed"));
        }

    }


    /**
     * Fetches one page of models for ManufacturerId, filtered by AutoName, at PageIndex and
     * PageSize. The page is stored in managerMakerBean, and also in TotalManagerMakerBean for page
     * 1. Message 4 then shows it, or message 2 reports no rows. Callers set PageIndex, and
     * isLoadMore for appends, before calling.
     */
    private void getAutoSearchData() {
        if (NetConn.isNetwork(this.mContext)) {
            DialogLoadingUtils.createLoadingDialog(this, "");
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("PageIndex", "" + PageIndex)
                    .add("PageSize", "" + PageSize)
                    .add("AutoName", AutoName)
                    .add("AutoFacUniqueId", ManufacturerId)
                    .build();
            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.GetAutoPreviewList)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new okhttp3.Callback() {//okhttp3.Callback() 注意导入路径
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.obtainMessage(2, e.toString()).sendToTarget();
                    DialogLoadingUtils.closeDialog();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onLoad();
                        }
                    },500);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        if (result.startsWith("<html>")) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    handler.obtainMessage(2, "").sendToTarget();
                                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail","Data failed to get"));
                                }
                            });
                            return;
                        }else{

                            try {

                                Gson gson = new Gson();
                                makerBean = gson.fromJson(result, ManagerAutoBean.class);

                            } catch (JsonSyntaxException e) {
                                handler.obtainMessage(2, "").sendToTarget();
                                ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail","Data failed to get"));
                                return;
                            }
                            // Null data or zero rows take the message 2 path. That path undoes a
                            // load-more page step or shows the empty screen.
                            if (makerBean != null && makerBean.getData() != null && makerBean.getData().size() > 0) {
                                if (!isEditCommitSuccess) {
                                    managerMakerBean = makerBean.getData();
                                    if (PageIndex == 1){
                                        TotalManagerMakerBean = makerBean.getData();
                                    }

                                    handler.obtainMessage(4, result).sendToTarget();
                                }
                            } else {
                                handler.obtainMessage(2, result).sendToTarget();
                            }
                        }
                    } else {
                        // A non-200 reply sends no message; the flag is cleared here, and the list
                        // and PageIndex are left as they were.
                        response.close();
                        isLoadMore = false;
                    }
                    DialogLoadingUtils.closeDialog();
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail","Network connection failed"));
        }

    }

    // Item Click Listener
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Sends message 5 with the position as payload. The handler ignores the payload and shows
        // the submit-failed toast.
        handler.obtainMessage(5, position).sendToTarget();
    }

    // OnClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clears the manufacturer, the name filter and the row selection, and resets the page.
            // No request is made; the rows already shown stay until the next search.
            case R.id.tv_query_reset:
                if (NetConn.isNetwork(this.mContext)) {
                    oldAutoName = "";
                    autoUniqueId = "";
                    ManufacturerId = "";
                    AutoName = "";
                    tv_select_maker.setText("");
                    tv_select_maker.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_choose_maker", "Please select manufacturer"));
                    et_auto_input.setText("");
                    et_auto_input.setHint(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_auto", "Car model"));
                    PageIndex = 1;
                    managerMakerListAdapter.notifyDataSetChanged();

                } else {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail","Network connection failed"));
                }
                break;
            // Starts a fresh search at page 1 using the trimmed name from the input. Without a
            // chosen manufacturer only a prompt is shown. The empty and non-empty name cases both
            // call the same fetch; an empty AutoName is sent as is.
            case R.id.tv_query_search:
                if (NetConn.isNetwork(this.mContext)) {
                    PageIndex = 1;
                    AutoName = et_auto_input.getText().toString().trim();
                    try {
                        if ("".equals(ManufacturerId)) {
                            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_choose_maker", "Please select manufacturer"));
                        } else {
                            if (("").equals(AutoName)){//获取该厂商下所有车型
                                getAutoSearchData();
                            }else {//输入车型
                                getAutoSearchData();
                            }

                        }
                    } catch (Exception e) {
                        DialogLoadingUtils.closeDialog();
                        ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail","Data failed to get"));
                    }
                } else {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail","Network connection failed"));
                }
                break;
            case R.id.ll_select_maker:
                if (NetConn.isNetwork(this.mContext)) {//获取厂商数据
                    showQueryPageDialog("maker");
                }else {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail","Network connection failed"));
                }
                break;
            // Online, this case does nothing; offline it only shows the network toast.
            case R.id.fl_price_brand_click:
                if (NetConn.isNetwork(this.mContext)) {
                } else {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail","Network connection failed"));
                }
                break;
            case R.id.iv_right01:
                    if (NetConn.isNetwork(this.mContext)) {
                        //添加车型
                        if ("".equals(ManufacturerId) || "".equals(tv_select_maker.getText().toString().trim())) {
                            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_choose_maker", "Please select manufacturer"));
                        } else {
                            showAddMakerDialog();
                        }
                    }else {
                         ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail","Network connection failed"));
                    }

                break;

        }
    }

    /**
     * Name filter sent with every page request. It is set from the trimmed input when a search
     * starts, and cleared by reset and by message 6.
     */
    private String AutoName = "";
    private String MakerName = "";


    /**
     * 修改单个客户
     */
    private Dialog editSingleDialog = null;
    private RelativeLayout mDialogContent;

    /**
     * 编辑、添加车型的对话框
     */
    private Dialog editMakerDialog = null;
    /**
     * Built on first use and reused afterwards. The show methods look up its views and replace its
     * listeners each time.
     */
    private Dialog addMakerDialog = null;
    /**
     * The edit and add dialogs both use the layout id et_manager_maker, but keep separate
     * references here.
     */
    private EditText et_manager_maker;
    private EditText et_add_maker;
    /**
     * Shared by the edit and add dialogs. Each show method points these at its own dialog's
     * buttons before attaching listeners.
     */
    private TextView tv_cancle;
    private TextView tv_commit;
    private List<Integer> Ids = new ArrayList<>();

    /**
     * Maps label view ids to translation keys under the "PriceManager" group and applies them to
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

    /**
     * 编辑车型
     */
    private void showEditMakerDialog() {
        if (!NetConn.isNetwork(this)) {
            DialogLoadingUtils.closeDialog();
            return;
        }
        if (editMakerDialog == null) {
            editMakerDialog = new BaseDialogNormal(this, R.style.MyDialogStyle, R.layout.dialog_maker_edit);
        }
        mDialogContent = (RelativeLayout) editMakerDialog.findViewById(R.id.dialog_content);
        et_manager_maker = editMakerDialog.findViewById(R.id.et_manager_maker);
        tv_cancle = editMakerDialog.findViewById(R.id.tv_cancle);
        tv_commit = editMakerDialog.findViewById(R.id.tv_commit);

        tv_cancle.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_cancel", "Cancel"));
        tv_commit.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_ok", "OK"));

        TextView tv_fy_edit_title = editMakerDialog.findViewById(R.id.tv_fy_edit_title);
        TextView tv_fy_edit_name = editMakerDialog.findViewById(R.id.tv_fy_edit_name);
        tv_fy_edit_title.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_edit_car", "Edit car model"));
        tv_fy_edit_name.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_auto", "Car model"));
        et_manager_maker.setText(oldAutoName);

        ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
        params.width = (int) ((MyApplication.sScreenWidth* 0.8));
        mDialogContent.setLayoutParams(params);
        // Only the Cancel and OK buttons close it, so a stray tap outside cannot drop the typed
        // name.
        editMakerDialog.setCanceledOnTouchOutside(false);//点击其它地方不可关闭
        editMakerDialog.show();

        // 取消编辑
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editMakerDialog.dismiss();
            }
        });

        // 提交修改
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetConn.isNetwork(ManagerAutoActivity.this)) {
                    return;
                }
                String makerValue = et_manager_maker.getText().toString();
                // Only an exactly empty string is rejected. Text is not trimmed, so spaces alone
                // pass to commitMakerEdit.
                if ("".equals(makerValue)) {
                    ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000032", "The car cannot be empty"));
                    return;
                }

                try {

                    // commitMakerEdit only queues the request, so the dialog closes right away.
                    // The outcome arrives later as message 6 or 5.
                    commitMakerEdit(makerValue);
                    editMakerDialog.dismiss();

                } catch (Exception e) {
                    DialogLoadingUtils.closeDialog();
                    editMakerDialog.dismiss();
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_fail1", "Submit failed"));
                }
            }
        });
    }

    /**
     * 添加车型
     */
    private void showAddMakerDialog() {
        if (!NetConn.isNetwork(this)) {
            DialogLoadingUtils.closeDialog();
            return;
        }
        if (addMakerDialog == null) {
            addMakerDialog = new BaseDialogNormal(this, R.style.MyDialogStyle, R.layout.dialog_maker_add);
        }
        mDialogContent = (RelativeLayout) addMakerDialog.findViewById(R.id.dialog_content);
        et_add_maker = addMakerDialog.findViewById(R.id.et_manager_maker);
        tv_cancle = addMakerDialog.findViewById(R.id.tv_cancle);
        tv_commit = addMakerDialog.findViewById(R.id.tv_commit);

        tv_cancle.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_cancel", "Cancel"));
        tv_commit.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_ok", "OK"));

        TextView tv_fy_title = addMakerDialog.findViewById(R.id.tv_fy_title);
        TextView tv_fy_item_name = addMakerDialog.findViewById(R.id.tv_fy_item_name);
        tv_fy_title.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_add", "Add"));
        tv_fy_item_name.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_auto", "Car model"));
        et_add_maker.setText("");

        ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
        params.width = (int) ((MyApplication.sScreenWidth* 0.8));
        mDialogContent.setLayoutParams(params);
        addMakerDialog.setCanceledOnTouchOutside(false);//点击其它地方不可关闭
        addMakerDialog.show();

        // 取消添加
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addMakerDialog.dismiss();
            }
        });

        // 提交添加
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetConn.isNetwork(ManagerAutoActivity.this)) {
                    return;
                }
                String makerValue = et_add_maker.getText().toString();
                if ("".equals(makerValue)) {
                    ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000032", "The car cannot be empty"));
                    return;
                }

                try {

                    commitMakerAdd(makerValue);
                    addMakerDialog.dismiss();

                } catch (Exception e) {
                    DialogLoadingUtils.closeDialog();
                    addMakerDialog.dismiss();
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_fail1", "Submit failed"));
                }
            }
        });
    }


    /**
     * Whole-string check: an optional sign, digits and an optional fraction, or a fraction alone.
     * For example, "12.5", "-3", "7." and ".5" match, while "-.5" and "1e3" do not, because
     * matches() must consume the whole string.
     */
    public static boolean isDoubleOrFloat(String str) {
        Pattern pattern = Pattern.compile("^[-\\+]?\\d+(\\.\\d*)?|\\.\\d+$");
        return pattern.matcher(str).matches();
    }


    /**
     * Applies the "PriceManager" translations for the rate label and the two buttons to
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
     * Sends the new name with the original name, the row key and the manufacturer key. Any 200
     * reply counts as success, and its body is read and discarded. A non-200 reply or a transport
     * error sends message 5, which closes the loading dialog and shows a failure toast.
     */
    private void commitMakerEdit(String makerValue) {
        if (NetConn.isNetwork(this.mContext)) {
            DialogLoadingUtils.createLoadingDialog(this, "");
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("AutoName", makerValue)
                    .add("OriginalAutoName", oldAutoName)
                    .add("UniqueId", ""+ autoUniqueId)
                    .add("AutoFacUniqueId", ManufacturerId)
                    .build();
            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.UpdateAuto)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new okhttp3.Callback() {//okhttp3.Callback() 注意导入路径
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.obtainMessage(5, "").sendToTarget();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200) {
                        response.body().string();
                        // Waits 1.5 s on a separate thread before message 6 reloads page 1, so the
                        // reloaded list is fetched after that delay rather than at once.
                        new Thread() {
                            public void run() {
                                super.run();
                                try {
                                    Thread.sleep(1500);
                                } catch (InterruptedException e) {
                                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail","Data failed to get"));
                                    return;
                                }
                                handler.obtainMessage(6, "").sendToTarget();//更新列表

                            }
                        }.start();
                    } else {
                        response.close();
                        handler.obtainMessage(5, response.code()).sendToTarget();
                    }

                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail","Network connection failed"));
        }
    }

    /**
     * Sends the new name under the chosen manufacturer. A 200 reply is parsed for Data, and "-1"
     * leads to message 15, the duplicate-model toast. Other values lead, after the same 1.5 s wait
     * as an edit, to message 6, which reloads the list. Errors lead to message 5.
     */
    private void commitMakerAdd(String makerValue) {
        if (NetConn.isNetwork(this.mContext)) {
            DialogLoadingUtils.createLoadingDialog(this, "");
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("AutoName", makerValue)
                    .add("AutoFacUniqueId", ManufacturerId)
                    .build();
            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.AddAuto)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new okhttp3.Callback() {//okhttp3.Callback() 注意导入路径
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.obtainMessage(5, "").sendToTarget();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200) {
                        try {
                            String result = response.body().string();
                            JSONObject jsonObject = new JSONObject(result);
                            // The server answers "-1" in Data when the model already exists. A
                            // reply that isn't JSON or lacks Data ends in the catch below, which
                            // reports a failed submit.
                            String data = jsonObject.getString("Data");
                            if(("-1").equals(data)){
                                handler.obtainMessage(15, "").sendToTarget();//车型已存在
                            }else {
                                new Thread() {
                                    public void run() {
                                        super.run();
                                        try {
                                            Thread.sleep(1500);
                                        } catch (InterruptedException e) {
                                            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail","Data failed to get"));
                                            return;
                                        }
                                        handler.obtainMessage(6, "").sendToTarget();//更新列表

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
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail","Network connection failed"));
        }
    }

    /**
     * 删除车型
     */
    private void DeleteMakerData() {
        if (NetConn.isNetwork(this.mContext)) {
            DialogLoadingUtils.createLoadingDialog(this, "");
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("UniqueId", autoUniqueId)
                    .build();
            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.DeleteAuto)
                    .post(body)
                    .build();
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
                            // The reply is parsed twice, once for each field. An IsSucess of false
                            // returns at once, so neither message 9 nor message 8 is sent.
                            Boolean state = new JSONObject(result).getBoolean("IsSucess");
                            String Data = new JSONObject(result).getString("Data");

                            if (!state) {
                               return;
                            }

                            handler.obtainMessage(9, Data).sendToTarget();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        response.close();
                    }
                    // Sent after any non-200 reply, a parse error or a handled delete. It only
                    // closes the loading dialog again.
                    handler.obtainMessage(8, "").sendToTarget();

                }
            });

        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail","Network connection failed"));
        }
    }

    private List<ManagerAutoFacInitDataBean.DataBean> mCurrResultDataBeans = null; //暂时无用
    /**
     * Builds a new full-screen picker each time it is called, sized to the display's width and
     * height, fills it through initQueryPageView and shows it.
     */
    private void showQueryPageDialog(String ItemKey) {
        queryPageDialog =  new BaseDialog(this, R.style.MySearchDialogStyle);
        View viewDialog = LayoutInflater.from(this).inflate(R.layout.activity_query_page, null);
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        queryPageDialog.setContentView(viewDialog, layoutParams);
        initQueryPageView(queryPageDialog, ItemKey);
        queryPageDialog.show();
    }


    private Dialog queryPageDialog = null;
    /**
     * Latest search text, written by the text watcher and read by delayRun after the delay.
     */
    private String editString = "";
    /**
     * delayRun reads this field, not initQueryPageView's parameter of the same name, so its value
     * of "maker" decides whether filtering runs.
     */
    private String ItemKey = "maker";
    private String LikeKey = "";
    private Runnable delayRun;
    /**
     * Binds the picker's views and fills its list with the full manufacturer list. A tapped row
     * sets Manufacturer and ManufacturerId and closes the picker. Typing is filtered after a 500
     * ms pause. Message 14 then shows either the list or the empty label.
     */
    private void initQueryPageView(Dialog queryPageDialog, final String ItemKey) {
        // Reset so that a tap left over from an earlier picker cannot make delayRun skip the first
        // search here.
        isItemClick = false;
        if (ItemKey.equals("maker")){
            LikeKey = "Manufacturer";
        }
        // queryResultBean holds the manufacturer list from getAutoFacInitData, or is null when that
        // load failed; the picker then shows its empty label (message 14).
        mAutoFacDataList = queryResultBean == null ? null : queryResultBean.getData();

        et_search = queryPageDialog.findViewById(R.id.et_search);
        // The dialog's own empty label, which message 14 toggles; tv_empty stays the screen's.
        tv_dialog_empty = queryPageDialog.findViewById(R.id.tv_empty);
        tv_dialog_empty.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_nodata", "No data for now"));
        // Points iv_empty at the picker's image; onCreate's error path looks up the screen's own
        // image again before using it.
        iv_empty = queryPageDialog.findViewById(R.id.iv_empty);
        fl_back_click_dialog = queryPageDialog.findViewById(R.id.fl_back_click);
        iv_query_delete = queryPageDialog.findViewById(R.id.iv_query_delete);
        listview_query_result = queryPageDialog.findViewById(R.id.listview_query_result);
        queryResultAdapter = new ManagerAutoMakerResultAdapter(mContext);
        queryResultAdapter.setList(mAutoFacDataList);
        listview_query_result.setAdapter(queryResultAdapter);
        queryResultAdapter.notifyDataSetChanged();
        et_search.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_search_bytes", "Please enter characters to search"));
        listview_query_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!NetConn.isNetwork(mContext)) {
                    return;
                }
                // Marks the tap so that a search delay still pending when the picker closes skips
                // filtering.
                isItemClick = true;
                if (ItemKey.equals("maker")){
                    isMakerItemHasSelect = true;
                    // After filtering, the adapter's mList holds the rows as shown, so position
                    // indexes into it. If mList is null or empty, the unfiltered list from
                    // queryResultBean is used.
                    if (queryResultAdapter.mList != null && queryResultAdapter.mList.size() != 0) {
                        Manufacturer = queryResultAdapter.mList.get(position).getAutoName();
                        // The key is turned into a string with + "", so ManufacturerId always
                        // holds text for the form body.
                        ManufacturerId = queryResultAdapter.mList.get(position).getUniqueID() + "";
                    } else {
                        Manufacturer = queryResultBean.getData().get(position).getAutoName();
                        ManufacturerId = queryResultBean.getData().get(position).getUniqueID() + "";
                    }
                    tv_select_maker.setText(Manufacturer);
                    queryPageDialog.dismiss();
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
            @Override
            public void onClick(View v) {
                queryPageDialog.dismiss();
            }
        });
        fl_back_click_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryPageDialog.dismiss();
            }
        });
        // 文本输入、全部大写、不显示联想
        et_search.setInputType(528385);
        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Offline, typing neither filters nor schedules a search.
                if (!NetConn.isNetwork(mContext)) {
                    return;
                }
                // Debounce: each change cancels the pending run and posts a new one. For example,
                // typing "A" then "B" within 500 ms runs the search once, 500 ms after "B", with
                // editString "AB".
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                editString = s.toString();
                //延迟500ms，如果不再输入字符，则执行该线程的run方法

                handler.postDelayed(delayRun, 500);
            }
        };
        et_search.addTextChangedListener(mTextWatcher);
        if (ItemKey.equals("maker")){
            handler.obtainMessage(14, 4).sendToTarget();
        }
    }
    /**
     * Declared here but not read in the code shown.
     */
    String defDot;
    private Boolean isItemClick = false;
    private TextWatcher mTextWatcher;
    private Boolean isMakerItemHasSelect = false;


    {
        // Runs in the instance initializer, before any constructor body, so delayRun exists before
        // the first text change. It is the delayed step of the picker search. A pending tap is
        // consumed instead of searching. Empty text restores the full list. Other text goes to the
        // adapter's Filter, which Android runs asynchronously.
        delayRun = new Runnable() {
            @Override
            public void run() {
                if (isItemClick) {//延迟结束后选项已被点击
                    isItemClick = false;
                } else {//延迟结束后 选项没有被点击
                    //文本变为空 不搜索
                    if ("".equals(editString.trim())) {
                        // mList is cleared first so that the item click falls back to the full
                        // list until setList fills the adapter again.
                        queryResultAdapter.mList = null;
                        queryResultAdapter.setList(mAutoFacDataList);
                        queryResultAdapter.notifyDataSetChanged();
                        return;
                    } else {
                        if (ItemKey.equals("maker")) {
                            if (editString == null || editString.trim().length() == 0) {
                                return;
                            }
                            if (queryResultAdapter != null) {
                                queryResultAdapter.getFilter().filter(editString.trim());
                                queryResultAdapter.notifyDataSetChanged();
                            }
                        }

                    }

                }


            }
        };
    }


    @Override
    public void onRefresh() {
        if (TotalPage > 1) {
            listview_maker.setPullLoadEnable(false);//关闭加载更多功能
        }
        PageIndex = 1;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getAutoSearchData();
                onLoad();
            }
        }, 1500);

    }

    @Override
    public void onLoadMore() {
        isLoadMore = true;
        PageIndex = PageIndex + 1;
        if (PageIndex > TotalPage) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_no_more","No more"));
                    listview_maker.setPullLoadEnable(false);
                    isLoadMore = false;
                    onLoad();
                }
            });

        } else {
            getAutoSearchData();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onLoad();
                }
            }, 1500);
        }
    }

    /**
     * 停止刷新
     */
    private void onLoad() {
        // Stops both the refresh and load-more indicators; it is called after each load and after
        // each failure.
        listview_maker.stopRefresh();
        listview_maker.stopLoadMore();
    }

    /**
     * Applies the "PriceManager" translations to the screen's labels, keyed by view id. It runs
     * right after setContentView, before initView sets other label texts.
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
