/*
 * Drives a screen that lists colorant prices page by page, filters them by brand and colorant
 * code, and lets the user edit one checked row in a form dialog or change the rate of several
 * checked rows at once. Every request goes through OkHttp enqueue callbacks on background threads,
 * which store parsed results in fields and post numbered messages to one handler; that handler
 * updates the list, the empty view and the loading dialog. Startup fetches the brand and unit
 * names first and then chains into the first page request. Paging state lives in PageIndex,
 * TotalPage and isLoadMore, which refresh, load-more and the handler all share. After a successful
 * submit, a plain thread waits 1.5 s and then sends message 6, which reloads page one.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sydara.autopaint.common.LanguageLocal;
import com.sydara.autopaint.phone.adapter.ManagerPriceListAdapter;
import com.sydara.autopaint.phone.adapter.ShowTextListviewAdapter;
import com.sydara.autopaint.phone.model.PriceInitBean;
import com.sydara.autopaint.phone.model.PriceSearchBean;
import com.sydara.autopaint.phone.model.UpdatePriceRateModel;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.MyApplication;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.DialogLoadingUtils;
import com.sydara.autopaint.phone.utils.IdeaApiService;
import com.sydara.autopaint.phone.utils.NetConn;
import com.sydara.autopaint.phone.utils.PrefUtils;
import com.sydara.autopaint.phone.utils.ToastUtils;
import com.sydara.autopaint.phone.widget.BaseDialog;
import com.sydara.autopaint.phone.widget.BaseDialogNormal;
import com.sydara.autopaint.phone.widget.DoubleEditText;
import com.sydara.autopaint.phone.widget.XListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The activity is its own click, item-click and XListView refresh/load-more listener, so one
 * instance serves the search bar buttons, the title edit button and the paging list.
 */
public class ManagerPriceActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, XListView.IXListViewListener {

    private static String TAG = ManagerPriceActivity.class.getSimpleName();
    private ShowTextListviewAdapter mTextListviewAdapter;
    private ListView mContentListView;
    private RelativeLayout mDialogContent;
    private FrameLayout fl_back_click_dialog;
    private FrameLayout fl_edit_single_brand_click;
    private FrameLayout fl_edit_single_code_click;
    private FrameLayout fl_edit_single_unit_click;
    private LinearLayout fl_price_brand_click;
    private LinearLayout ll_content;
    private EditText et_colorant_code;
    private TextView tv_price_brand;
    private TextView tv_fy_price_info;
    private TextView tv_query_reset;
    private TextView tv_query_search;
    private TextView tv_price_real_value;
    private TextView tv_empty;
    private TextView tv_edit_single_title;
    private TextView tv_edit_single_brand;
    private TextView tv_edit_single_code;
    private TextView tv_edit_single_unit;
    private TextView tv_cancle;
    private TextView tv_commit;
    private TextView tv_single_commit;
    private TextView tv_fy_edit_shijia;
    private TextView tv_fy_edit_mianjia;
    private EditText et_edit_single_name;
    private DoubleEditText et_edit_single_rate;
    private DoubleEditText et_price_rate;
    private DoubleEditText et_edit_single_guige;
    private DoubleEditText et_edit_single_mianjia;
    private DoubleEditText et_edit_single_shijia;
    private CheckBox cb_price_add;
    private CheckBox cb_price_declear;
    private CheckBox cb_price_all;
    private ImageView iv_back_home;
    private ImageView title_back;
    private ImageView iv_right01;

    /**
     * Holds the visible rows and the per-position checked map that the title edit button reads. It
     * is built in initView over the still-null priceDataBean and filled later through setList and
     * addList.
     */
    private ManagerPriceListAdapter managerPriceListAdapter;
    /**
     * Holds the last parsed page response. It is written on an OkHttp thread and read by the
     * handler for getTotalCount when TotalPage is worked out.
     */
    private PriceSearchBean priceSearchBean;
    /**
     * Holds the brand and unit sets from the init request. The brand and unit dialogs index into
     * these sets by the same positions they use in brandArray and unitArray.
     */
    private PriceInitBean priceInitBean;
    private String BrandName = "";
    private String BrandId = "";
    /**
     * Unit id for the single-edit submit. It is seeded from the checked row and replaced when a
     * unit is picked in the unit dialog.
     */
    private String UnitId;
    /**
     * Id of the row being edited, sent with the single-edit form.
     */
    private String ColorantPriceId;
    /**
     * These four hold the raw field texts captured at submit time. Each is sent twice: once with
     * commas turned into dots, and once unchanged under its Str-prefixed key.
     */
    private String CanSize;
    private String ColorantPrice;
    private String ColorantPriceRate;
    private String ColorantSellingPrice;
    /**
     * Signed fraction string built by the batch dialog. An input of 10 gives "0.1", or "-0.1" when
     * the decrease box is checked.
     */
    private String PriceRate;
    /**
     * Decimal separator preference, read in onCreate with "." as the default. When it is ",",
     * makeCommitRateJson rewrites StrPriceRate with a comma.
     */
    String defDot;
    private String title = "价格管理";
    /**
     * Search filters sent with every page request. When no brand or code is chosen, the empty
     * strings are sent as they are.
     */
    private String BrandCode = "";
    private String ColorantCode = "";
    /**
     * Rows of the most recent page only, handed to the adapter by the handler.
     */
    private List<PriceSearchBean.DataBean> priceDataBean = null;
    /**
     * Rows gathered across the loaded pages. Checked positions from the adapter index into this
     * list, so its order must match the adapter rows. For page one it is set to the list from the
     * response.
     */
    private List<PriceSearchBean.DataBean> TotalPriceDataBean = null;
    /**
     * The 1-based page to request. onLoadMore increments it before fetching, and message 2 rolls
     * it back when that load-more fails.
     */
    private int PageIndex = 1;
    private int PageSize = 20;
    /**
     * Worked out by ceiling division from the server total in message 4.
     */
    private int TotalPage = 1;
    private Dialog brandDialog;
    private Dialog unitDialog;
    /**
     * True while a load-more request is pending. Message 4 then appends rows instead of replacing
     * them, and message 2 undoes the page increment instead of clearing the list.
     */
    private Boolean isLoadMore = false;
    /**
     * While this is false, a non-empty page response is stored and sent as message 4. While it is
     * true, such a response is dropped and no message is sent.
     */
    private Boolean isEditCommitSuccess = false;
    /**
     * Display names for the brand dialog, appended from the init response in brand set order.
     */
    private List<String> brandArray = new ArrayList<>();
    private List<String> unitArray = new ArrayList<>();

    /**
     * Index of the last brand picked in the brand dialog.
     */
    private int currBrandPosition = 0;
    private ImageView iv_empty;
    private XListView listview_price;
    /**
     * Reallocated to the adapter's row count each time the list contents change.
     */
    private int[] selected;
    private int selected_num;
    /**
     * Latest texts seen by the rate, mianjia and shijia watchers. The delayed runnables read these
     * captured strings instead of the fields they came from.
     */
    private String etChangeString;
    private String etChangeMianjiaString;
    private String etChangeShijiaString;
    /**
     * Debounced recompute after the rate field changes: shijia = rate × mianjia / 100. For
     * example, rate "15" and mianjia "200" give 30. Commas are read as decimal points, so "1,5"
     * counts as 1.5. If either text fails to parse, nothing is written.
     */
    private Runnable delayRunRate = new Runnable() {
        @Override
        public void run() {
            // Runs only when both the mianjia text and the captured rate text are non-empty.
            if (!"".equals(et_edit_single_mianjia.getText().toString().trim()) && !"".equals(etChangeString)) {
                //shijia ="面价"结果*（rate/100）
                Double ChangValue;
                try {
                    ChangValue = Double.parseDouble(etChangeString.replace(",", ".")) * Double.parseDouble(et_edit_single_mianjia.getText().toString().trim().replace(",", ".")) / 100;
                } catch (NumberFormatException e) {
                    return;
                }
                // Written while shijia does not have focus, so its watcher is detached and does
                // not feed back into the rate field.
                et_edit_single_shijia.setText(LanguageLocal.ConvertDoubleToStringWithCurent(ChangValue, 2));
            }
        }
    };

    /**
     * Inverse of the rate recompute: rate = shijia / mianjia × 100. For example, shijia 30 over
     * mianjia 200 gives 15.
     */
    private Runnable delayRunShijia = new Runnable() {
        @Override
        public void run() {
            // The "0" check catches only that exact text. A value such as "0.0" passes it and is
            // caught below as infinity.
            if (!"0".equals(et_edit_single_mianjia.getText().toString().trim()) && !"".equals(et_edit_single_mianjia.getText().toString().trim()) && !"".equals(etChangeShijiaString.replace(",", "."))) {
                //rate = (实价)/面价*100
                Double ChangValue;
                try {
                    ChangValue = Double.parseDouble(etChangeShijiaString.replace(",", ".")) / Double.parseDouble(et_edit_single_mianjia.getText().toString().trim().replace(",", ".")) * 100;
                } catch (NumberFormatException e) {
                    return;
                }
                // Dividing by a zero mianjia gives Infinity, or NaN when shijia is also zero.
                // Neither result is written into the rate field.
                if (ChangValue.isNaN() || ChangValue.isInfinite()) {
                    return;
                }
                et_edit_single_rate.setText(LanguageLocal.ConvertDoubleToStringWithCurent(ChangValue, 2));
            }
        }
    };

    /**
     * Debounced recompute when mianjia changes, keeping the current rate text. For example, rate
     * 15 and a new mianjia of 300 give shijia 45.
     */
    private Runnable delayRunMianjia = new Runnable() {
        @Override
        public void run() {
            if (!"".equals(et_edit_single_rate.getText().toString().trim()) && !"".equals(etChangeMianjiaString)) {
                //shijia ="面价"结果*（rate/100）
                Double ChangValue;
                try {
                    ChangValue = Double.parseDouble(et_edit_single_rate.getText().toString().trim().replace(",", ".")) * Double.parseDouble(etChangeMianjiaString.replace(",", ".")) / 100;
                } catch (NumberFormatException e) {
                    return;
                }
                et_edit_single_shijia.setText(LanguageLocal.ConvertDoubleToStringWithCurent(ChangValue, 2));
            }
        }
    };

    /**
     * The handler is created while the activity is constructed, so it handles messages on the main
     * thread. Message numbers: 2 means no data or a failed load, 3 and 6 mean submit success, 4
     * shows a page, 5 means submit failure, 7 re-shows the current rows, and 8 closes the loading
     * dialog.
     */
    private Handler  handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // OkHttp threads can send messages after onDestroy has emptied the queue. This check
            // stops them from touching views of a destroyed screen.
            if (isDestroyed()) {
                return;
            }
            switch (msg.what){
                case 2:
                    DialogLoadingUtils.closeDialog();
                    // A failed load-more keeps the rows already shown and steps PageIndex back, so
                    // the next pull asks for the same page again. Page 1 is never stepped below 1.
                    if (isLoadMore == true) {
                        isLoadMore = false;
                        if (PageIndex > 1)
                            PageIndex--;
                        break;
                    }
                    // A failed first-page or filtered load empties the adapter and shows the empty
                    // text in place of the list.
                    isLoadMore = false;
                    managerPriceListAdapter.clearList();
                    managerPriceListAdapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.VISIBLE);
                    listview_price.setVisibility(View.GONE);
                    break;
                case 3:
                    //编辑提交成功
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_success1",
                            "Submit finished"));
                    break;
                case 4:
                    //展示数据
                    DialogLoadingUtils.closeDialog();
                    // Success path. It swaps the empty text back to the list before choosing
                    // between append and replace.
                    tv_empty.setVisibility(View.GONE);
                    listview_price.setVisibility(View.VISIBLE);
                    // Load-more appends the new page, clears all checks and the select-all box,
                    // and extends TotalPriceDataBean so that positions still match the adapter
                    // rows.
                    if (isLoadMore) {
                        isLoadMore = false;
                        managerPriceListAdapter.addList(priceDataBean);
                        selected = new int[managerPriceListAdapter.getCount()];
                        managerPriceListAdapter.initCheck(false);
                        cb_price_all.setChecked(false);
                        managerPriceListAdapter.init();
                        managerPriceListAdapter.notifyDataSetChanged();
                        TotalPriceDataBean.addAll(priceDataBean);
                        // Ceiling division. A total of 45 with PageSize 20 gives 45 % 20 = 5, so
                        // 45 / 20 + 1 = 3 pages. A total of 40 gives exactly 2.
                        TotalPage = priceSearchBean.getTotalCount() % PageSize == 0 ? priceSearchBean.getTotalCount() / PageSize : priceSearchBean.getTotalCount() / PageSize + 1;
                        // Pull-to-load is enabled only when more than one page exists.
                        if (TotalPage > 1) {
                            listview_price.setPullLoadEnable(true);
                        } else {
                            listview_price.setPullLoadEnable(false);
                        }
                    } else {
                        // With no running list stored, the handler returns before touching the
                        // adapter.
                        if (TotalPriceDataBean == null) {
                            return;
                        }
                        // When this is not a load-more and the page is past the first, its rows
                        // are still added to the running list. Page one was already assigned in
                        // the response callback.
                        if (PageIndex != 1) {
                            TotalPriceDataBean.addAll(priceDataBean);
                        }

                        // Replace mode: the adapter shows only this page, and every check is
                        // cleared.
                        managerPriceListAdapter.clearList();
                        managerPriceListAdapter.setList(priceDataBean);
                        managerPriceListAdapter.initCheck(false);
                        cb_price_all.setChecked(false);
                        selected = new int[managerPriceListAdapter.getCount()];
                        managerPriceListAdapter.init();
                        managerPriceListAdapter.notifyDataSetChanged();
                        TotalPage = priceSearchBean.getTotalCount() % PageSize == 0 ? priceSearchBean.getTotalCount() / PageSize : priceSearchBean.getTotalCount() / PageSize + 1;
                        if (TotalPage > 1) {
                            listview_price.setPullLoadEnable(true);
                        } else {
                            listview_price.setPullLoadEnable(false);
                        }
                    }
                    break;
                case 5:
                    DialogLoadingUtils.closeDialog();
                    // Shared failure outlet for both submit paths and for onItemClick. It closes
                    // the loading dialog and shows the submit-failed toast.
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_fail1",
                            "Submit failed"));
                    break;
                case 6:
                    //请求数据
                    DialogLoadingUtils.closeDialog();
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_success1",
                            "Submit finished"));
                    // After a successful submit, this returns to page one, drops the batch ids and
                    // every check, and fetches again. With isLoadMore false, the result replaces
                    // the list.
                    PageIndex = 1;
                    Ids.clear();
                    managerPriceListAdapter.clearIsCheckMap();
                    getPriceSearchData();
                    break;
                case 7:
                    // Re-shows priceDataBean and clears the checks without sending any request.
                    managerPriceListAdapter.clearList();
                    managerPriceListAdapter.setList(priceDataBean);
                    selected = new int[managerPriceListAdapter.getCount()];
                    managerPriceListAdapter.initCheck(false);
                    managerPriceListAdapter.init();
                    cb_price_all.setChecked(false);
                    managerPriceListAdapter.notifyDataSetChanged();
                    break;
                case 8:
                    DialogLoadingUtils.closeDialog();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_price);
        // Read before any submit can happen, because makeCommitRateJson depends on it.
        defDot = PrefUtils.getString(mContext, "default_dot", ".");
        // Labels and views must exist before any request starts, since the handler touches
        // tv_empty, listview_price and the adapter.
        initLanguage();
        initView();
        try {
            // Starting offline goes straight to the empty state through message 2.
            if (!NetConn.isNetwork(ManagerPriceActivity.this)) {
                handler.obtainMessage(2, "").sendToTarget();
                return;
            }
            try {
                // getPriceData returns once its call is enqueued. Its results arrive later through
                // the handler.
                getPriceData();
                return;
            } catch (Exception e) {
                handler.obtainMessage(2, "").sendToTarget();
                ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
                return;
            }
        } catch (Exception e) {
            //出错时显示空页面
        }
        // Reached only when the outer try ends in an exception, since every other path through it
        // returns. The content area is then hidden behind the empty image.
        DialogLoadingUtils.closeDialog();
        iv_empty = findViewById(R.id.iv_empty);
        ll_content = findViewById(R.id.ll_content);
        iv_empty.setVisibility(View.VISIBLE);
        ll_content.setVisibility(View.GONE);
        ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail",
                "Data failed to get"));
    }

    private void initView() {
        // From KitKat on, the window draws under a translucent navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        iv_empty = (ImageView) findViewById(R.id.iv_empty);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        fl_price_brand_click = (LinearLayout) findViewById(R.id.fl_price_brand_click);
        et_colorant_code = (EditText) findViewById(R.id.et_colorant_code);
        cb_price_all = (CheckBox) findViewById(R.id.cb_price_all);

        tv_price_brand = (TextView) findViewById(R.id.tv_price_brand);
        tv_fy_price_info = (TextView) findViewById(R.id.tv_fy_price_info);
        tv_query_reset = (TextView) findViewById(R.id.tv_query_reset);
        tv_query_search = (TextView) findViewById(R.id.tv_query_search);
        iv_back_home = (ImageView) findViewById(R.id.iv_back_home);
        tv_price_real_value = (TextView) findViewById(R.id.tv_price_real_value);
        //添加监听事件
        iv_back_home.setOnClickListener(this);
        fl_price_brand_click.setOnClickListener(this);
        tv_query_reset.setOnClickListener(this);
        tv_query_search.setOnClickListener(this);
        //初始化列表
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        listview_price = (XListView) findViewById(R.id.listview_price);
        tv_empty.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_nodata", "No data for now"));
        //获取默认货币
        String defCurrency = PrefUtils.getString(this, "default_currency", "");
        //语言翻译相关
        tv_price_brand.setText(UICommUtility.getTranslateControlValue("PriceManager", "Lbl_managerpage_search_brand", "Brand"));
        tv_fy_price_info.setText(UICommUtility.getTranslateControlValue("PriceManager", "Lbl_managerpage_price_informations", "Price information"));
        et_colorant_code.setHint(UICommUtility.getTranslateControlValue("PriceManager", "Lbl_managerpage_search_colorcode", "Colorant code"));
        // The real-price header carries the default currency in brackets, for example "Real
        // price(USD)", or "Real price()" when the preference is unset.
        tv_price_real_value.setText(UICommUtility.getTranslateControlValue("PriceManager", "Lbl_managerpage_real_price", "Real price") + "(" + defCurrency + ")");

        // Load-more starts enabled. It is set again from TotalPage each time a page arrives.
        listview_price.setPullRefreshEnable(true);
        listview_price.setPullLoadEnable(true);
        listview_price.setRefreshTime(getTime());
        listview_price.setXListViewListener(this);
        try {
            setSupportActionBar(initToolbar());
            setTitleName(UICommUtility.getTranslateControlValue("PriceManager", "Lbl_managerpage_title", "Price manage"));
            setTitleRightText(UICommUtility.getTranslateControlValue("PriceManager", "Lbl_managerpage_right", "Edit"));
            setTitleBack(true, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The adapter starts over a null list. It gets rows only when message 4 or 7 calls setList
        // or addList.
        managerPriceListAdapter = new ManagerPriceListAdapter(this, priceDataBean);
        listview_price.setAdapter(managerPriceListAdapter);
        listview_price.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        // Select-all sets every row's check in the adapter. When the handler unchecks this box
        // after the rows change, the listener fires if the box was checked, and it clears the
        // adapter's checks again.
        cb_price_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    managerPriceListAdapter.initCheck(true);
                    managerPriceListAdapter.notifyDataSetChanged();
                } else {
                    managerPriceListAdapter.initCheck(false);
                    managerPriceListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removing every queued callback and message stops pending debounces, refresh delays and
        // result messages from running on a finished screen. Messages sent after this point are
        // stopped by the isDestroyed check.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /***
     * 获取品牌和单位列表
     */
    private void getPriceData() {
        // Fetches the brand and unit lists with the session fields, then chains into the first
        // page request from the callback thread. brandArray and unitArray are appended to rather
        // than cleared, so each call adds the names again.
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(this, "");
            RequestBody body =
                    new FormBody.Builder()
                            .add("UserId", UserId)
                            .add("Mode", Mode)
                            .add("ModeUniqueId", ModeUniqueId)
                            .add("SID", SID)
                            .build();
            Request request =
                    new Request
                            .Builder()
                            .url(BaseUrl + IdeaApiService.priceDataInit)
                            .post(body)
                            .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    handler.obtainMessage(2,e.toString()).sendToTarget();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Any status other than 200 is reported as no data through message 2, with the
                    // code as the message object.
                    if (response.code() == 200) {
                        String result = response.body().string();
                        // 请求数据失败：弹框提示处理
                        if (result.startsWith("<html>")) {
                            // A body that starts with "<html>" is treated as an error page, not
                            // JSON. The handler gets message 2 and a toast instead of data.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    handler.obtainMessage(2,"").sendToTarget();
                                    ToastUtils.show(
                                            UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail",
                                                    "Data failed to get"));
                                }
                            });
                            return;
                        }
                        Gson gson = new Gson();
                        try {
                            // A malformed body stops the chain here with message 2, and no brand
                            // list is built.
                            priceInitBean = gson.fromJson(result, PriceInitBean.class);
                        } catch (JsonSyntaxException e) {
                            handler.obtainMessage(2, "").sendToTarget();
                            ToastUtils.show(
                                    UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail",
                                            "Data failed to get"));
                            return;
                        }
                        //处理品牌列表显示
                        if (priceInitBean != null) {
                            // Unit names are collected only inside the brand check, so an empty
                            // brand set also leaves the unit dialog empty.
                            if (priceInitBean.getBrandSet() != null && priceInitBean.getBrandSet().size() > 0) {
                                for (int i = 0; i < priceInitBean.getBrandSet().size(); i++) {
                                    brandArray.add(priceInitBean.getBrandSet().get(i).getBrandName());
                                }
                                for (int i = 0; i < priceInitBean.getUnitSet().size(); i++) {
                                    unitArray.add(priceInitBean.getUnitSet().get(i).getUnitName());
                                }
                            }
                        }
                        //请求列表数据
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Closes the init loading dialog before getPriceSearchData posts
                                // its own.
                                DialogLoadingUtils.closeDialog();
                            }
                        });
                        try {
                            // Still on the OkHttp thread. This is why getPriceSearchData posts its
                            // view changes to the handler.
                            if (NetConn.isNetwork(ManagerPriceActivity.this)) {
                                getPriceSearchData();
                            } else {
                                handler.obtainMessage(2, "").sendToTarget();
                            }
                        } catch (Exception networkError) {
                            DialogLoadingUtils.closeDialog();
                            ToastUtils.show(
                                    UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail",
                                            "Data failed to get"));
                            return;
                        }
                    } else {
                        response.close();
                        handler.obtainMessage(2, response.code()).sendToTarget();

                    }
                }
            });
        } else {
            ToastUtils.show(
                    UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }

    }

    /***
     * 获取列表数据
     */
    private void getPriceSearchData() {
        // Requests one page using PageIndex, PageSize, BrandCode and ColorantCode as they stand
        // when it is called, so callers set those fields first. It is called from the main thread
        // and also from the init callback thread.
        if (!NetConn.isNetwork(this)) {
            DialogLoadingUtils.closeDialog();
            return;
        }
        // Dialog creation and view changes are posted to the handler because this method can run
        // on a background thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                DialogLoadingUtils.createLoadingDialog(ManagerPriceActivity.this, "");
                tv_empty.setVisibility(View.GONE);
            }
        });
        RequestBody body =
                new FormBody.Builder()
                        .add("UserId", UserId)
                        .add("Mode", Mode)
                        .add("SID", SID)
                        .add("ModeUniqueId", ModeUniqueId)
                        .add("PageIndex", PageIndex + "")
                        .add("PageSize", PageSize + "")
                        .add("BrandCode", BrandCode)
                        .add("ColorantCode", ColorantCode)
                        .build();
        Request request =
                new Request
                        .Builder()
                        .url(BaseUrl + IdeaApiService.priceDataList)
                        .post(body)
                        .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.obtainMessage(2, e.toString()).sendToTarget();
                // After a network failure, the refresh and load-more indicators are stopped half a
                // second later.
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
                    //请求数据失败：弹框
                    if (result.startsWith("<html>")) {
                        // Posted so that the message and toast are issued from the handler's
                        // thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                handler.obtainMessage(2,"").sendToTarget();
                                ToastUtils.show(
                                        UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail",
                                                "Data failed to get"));
                            }
                        });
                        return;
                    }
                    Gson gson = new Gson();
                    try {
                        priceSearchBean = gson.fromJson(result, PriceSearchBean.class);
                    } catch (JsonSyntaxException e1) {
                        handler.obtainMessage(2, "").sendToTarget();
                        ToastUtils.show(
                                UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail",
                                        "Data failed to get"));
                        return;
                    }
                    //处理列表数据展示
                    if (priceSearchBean != null && priceSearchBean.getData() != null && priceSearchBean.getData().size() > 0) {
                        // A missing or empty data list counts as no data and goes through message
                        // 2, which also rolls back a load-more page. A non-empty page is stored
                        // only while isEditCommitSuccess is false.
                        if (!isEditCommitSuccess) {
                            priceDataBean = priceSearchBean.getData();
                            // Only page one seeds the running list. The handler adds later pages
                            // to it.
                            if (PageIndex == 1) {
                                TotalPriceDataBean = priceSearchBean.getData();
                            }
                            // The raw result string is the message object, but message 4 reads the
                            // fields set just above.
                            handler.obtainMessage(4, result).sendToTarget();
                        }
                    } else {
                        handler.obtainMessage(2, result).sendToTarget();

                    }
                } else {
                    response.close();
                    handler.obtainMessage(2, response.code()).sendToTarget();

                }
            }
        });
    }

    /***
     * 品牌的dialog
     */
    public void showBrandDialog() {
        // Reuses one dialog and binds a new adapter over brandArray on every open. A pick stores
        // the brand's id, name and code from priceInitBean at the same position, which lines up
        // because brandArray was filled in brand set order. The choice does not start a request;
        // BrandCode is sent with the next page request.
        if (!NetConn.isNetwork(this)) {
            return;
        }
        if (brandDialog == null) {
            brandDialog =
                    new BaseDialogNormal(this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
        }
        mContentListView = (ListView) brandDialog.findViewById(R.id.lv_text_list);
        mDialogContent = (RelativeLayout) brandDialog.findViewById(R.id.dialog_list_view);

        mTextListviewAdapter = new ShowTextListviewAdapter(this, brandArray);
        mContentListView.setAdapter(mTextListviewAdapter);
        mContentListView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        //下拉选择触发点击事件
                        if (!NetConn.isNetwork(ManagerPriceActivity.this)) {
                            return;
                        }
                        tv_price_brand.setText(brandArray.get(position));
                        BrandId = priceInitBean.getBrandSet().get(position).getBrandId() + "";
                        BrandName = priceInitBean.getBrandSet().get(position).getBrandName();
                        BrandCode = priceInitBean.getBrandSet().get(position).getBrandCode();
                        tv_price_brand.setText(BrandName);
                        currBrandPosition = position;
                        brandDialog.dismiss();
                    }
                });
        android.view.ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
        // The list box takes 80% of the screen width and 40% of its height; for example, a screen
        // 1080 px wide gives 864 px.
        params.width = (int) (MyApplication.sScreenWidth * 0.8);
        params.height = (int) (MyApplication.sScreenHeight * 0.4);
        mDialogContent.setLayoutParams(params);
        brandDialog.setCanceledOnTouchOutside(true);
        brandDialog.show();
    }

    /***
     * 单位的dialog
     */
    public void showUnitDialog() {
        // Works like the brand dialog but over unitArray. A pick sets UnitId and the unit text in
        // the single-edit form, the only place in this activity that opens it.
        if (unitDialog == null) {
            unitDialog =
                    new BaseDialogNormal(this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
        }
        mContentListView = (ListView) unitDialog.findViewById(R.id.lv_text_list);
        mDialogContent = (RelativeLayout) unitDialog.findViewById(R.id.dialog_list_view);

        mTextListviewAdapter = new ShowTextListviewAdapter(this, unitArray);
        mContentListView.setAdapter(mTextListviewAdapter);
        mContentListView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Reads the unit id from priceInitBean by the same position as the name in
                        // unitArray.
                        UnitId = priceInitBean.getUnitSet().get(position).getUnitId() + "";
                        tv_edit_single_unit.setText(unitArray.get(position));
                        unitDialog.dismiss();
                    }
                });
        android.view.ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
        params.width = (int) (MyApplication.sScreenWidth * 0.8);
        params.height = (int) (MyApplication.sScreenHeight * 0.4);
        mDialogContent.setLayoutParams(params);
        unitDialog.setCanceledOnTouchOutside(true);
        unitDialog.show();
    }

    /***
     * 列表点击事件
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Sends message 5, which closes the loading dialog and shows the submit-failed toast. The
        // position is the message object, but case 5 does not read it.
        handler.obtainMessage(5, position).sendToTarget();
    }

    /**
     * ColorantPriceIds for the batch submit, refilled on each batch commit.
     */
    private List<Integer> Ids = new ArrayList<Integer>();

    /***
     * 点击事件的处理
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Each branch checks connectivity first and returns without a message when offline.
        switch (v.getId()) {
            case R.id.fl_price_brand_click:
                //显示品牌的dialog
                if (!NetConn.isNetwork(this)) {
                    return;
                }
                showBrandDialog();
                break;
            case R.id.title_rightTv:
                //标题上面的编辑事件,判断是否有可编辑的列表
                if (NetConn.isNetwork(this)) {
                    // Collects checked positions by probing keys 0 to size − 1 of the adapter's
                    // map. One checked row opens the single form, two or more open the batch rate
                    // dialog, and none shows a toast.
                    checkMapKeysIntegers.clear();
                    isCheckMaps = managerPriceListAdapter.getMap();
                    int j = 0;
                    // get(i) is unboxed, so every key in that range must hold a value.
                    for (int i = 0; i < isCheckMaps.size(); i++) {
                        if (isCheckMaps.get(i)) {
                            j++;
                            checkMapKeysIntegers.add(i);
                        }
                    }
                    if (checkMapKeysIntegers.size() == 0) {
                        ToastUtils.show(
                                UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_select_item",
                                        "Please select an item first"));

                    } else if (checkMapKeysIntegers.size() == 1) {
                        showPriceEditPageDialog();
                    } else {
                        showEditMoreDialog();
                    }
                } else {
                    return;
                }
                break;
            // Clears the filters and the checks, then reloads the first page.
            case R.id.tv_query_reset:
                if (!NetConn.isNetwork(this)) {
                    return;
                }
                tv_price_brand.setText("");
                tv_price_brand.setHint(UICommUtility.getTranslateControlValue("PriceManager", "Lbl_managerpage_search_brand", "Brand"));
                et_colorant_code.setText("");
                et_colorant_code.setHint(UICommUtility.getTranslateControlValue("PriceManager", "Lbl_managerpage_search_colorcode", "Colorant code"));
                // Only the filters sent with requests are cleared here. BrandId, BrandName and
                // currBrandPosition keep their old values.
                BrandCode = "";
                ColorantCode = "";
                PageIndex = 1;
                managerPriceListAdapter.initCheck(false);
                managerPriceListAdapter.init();
                managerPriceListAdapter.notifyDataSetChanged();
                getPriceSearchData();
                break;
            case R.id.tv_query_search:
                //查询按钮
                if (!NetConn.isNetwork(this)) {
                    return;
                }
                // The brand filter comes from the last dialog pick. The code is read from the
                // field only now, so typed text has no effect until search is pressed.
                PageIndex = 1;
                ColorantCode = et_colorant_code.getText().toString().trim();
                managerPriceListAdapter.initCheck(false);
                managerPriceListAdapter.init();
                // Any exception thrown while building or enqueueing the request closes the loading
                // dialog and shows the get-data failure toast.
                try {
                    getPriceSearchData();
                } catch (Exception e) {
                    DialogLoadingUtils.closeDialog();
                    ToastUtils.show(
                            UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail",
                                    "Data failed to get"));
                }
                break;
            default:
                break;
        }
    }

    private Dialog editSingleDialog = null;

    /***
     * 显示价格编辑单个dialog
     */
    private void showPriceEditPageDialog() {
        // Builds a new form dialog on every call, so the views and watchers are new for each edit
        // and the field references are overwritten.
        editSingleDialog = new BaseDialog(this, R.style.MyBlackDialogStyle, R.layout.dialog_edit_single_price);
        initPriceEditPageView(editSingleDialog);
        initDialogEditLanguage();
        editSingleDialog.show();

    }

    /***
     * 单一编辑dialog的语言处理
     */
    private void initDialogEditLanguage() {
        // Maps the dialog's view ids to translation keys in the PriceManager group. It looks views
        // up in editSingleDialog, so it runs after the dialog is built.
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
     * 单一编辑页面
     *
     * @param editSingleDialog
     */
    private void initPriceEditPageView(Dialog editSingleDialog) {
        // Fills the form from TotalPriceDataBean at the first checked position, so that list must
        // line up with the adapter rows.
        fl_edit_single_brand_click = editSingleDialog.findViewById(R.id.fl_edit_single_brand_click);
        fl_edit_single_code_click = editSingleDialog.findViewById(R.id.fl_edit_single_code_click);
        fl_edit_single_unit_click = editSingleDialog.findViewById(R.id.fl_edit_single_unit_click);
        tv_edit_single_brand = editSingleDialog.findViewById(R.id.tv_edit_single_brand);
        tv_edit_single_code = editSingleDialog.findViewById(R.id.tv_edit_single_code);
        tv_edit_single_unit = editSingleDialog.findViewById(R.id.tv_edit_single_unit);
        et_edit_single_name = editSingleDialog.findViewById(R.id.et_edit_single_name);
        et_edit_single_rate = editSingleDialog.findViewById(R.id.et_edit_single_rate);
        et_edit_single_guige = editSingleDialog.findViewById(R.id.et_edit_single_guige);
        et_edit_single_mianjia = editSingleDialog.findViewById(R.id.et_edit_single_mianjia);
        et_edit_single_shijia = editSingleDialog.findViewById(R.id.et_edit_single_shijia);
        tv_single_commit = editSingleDialog.findViewById(R.id.tv_commit);
        tv_fy_edit_mianjia = editSingleDialog.findViewById(R.id.tv_fy_edit_mianjia);
        tv_fy_edit_shijia = editSingleDialog.findViewById(R.id.tv_fy_edit_shijia);
        // The mianjia and shijia labels carry the default currency in brackets, the same way as
        // the list header.
        String defCurrency = PrefUtils.getString(this, "default_currency", "");
        //view语言处理
        tv_fy_edit_mianjia.setText(UICommUtility.getTranslateControlValue("PriceManager", "Lbl_manager_dialog_single_mianjia", "Sale price") + "(" + defCurrency + ")");
        tv_fy_edit_shijia.setText(UICommUtility.getTranslateControlValue("PriceManager", "Lbl_manager_dialog_single_shijia", "Real price") + "(" + defCurrency + ")");
        fl_edit_single_brand_click.setFocusable(true);

        // checkMapKeysIntegers holds exactly one position here, because the title edit branch
        // opens this form only for a single check.
        PriceSearchBean.DataBean singleDataBean = TotalPriceDataBean.get(checkMapKeysIntegers.get(0));
        UnitId = singleDataBean.getUnitId() + "";
        ColorantPriceId = singleDataBean.getColorantPriceId() + "";
        tv_edit_single_brand.setText(singleDataBean.getBrandName());
        tv_edit_single_code.setText(singleDataBean.getColorantCode());
        tv_edit_single_unit.setText(singleDataBean.getUnitName());

        et_edit_single_name.setText(singleDataBean.getColorantName());
        // The stored rate is shown multiplied by 100, so 0.15 appears as 15. This matches the
        // division by 100 in the recompute runnables.
        et_edit_single_rate.setText(LanguageLocal.ConvertDoubleToStringWithCurent(singleDataBean.getColorantPriceRate() * 100, 2));
        et_edit_single_guige.setText(LanguageLocal.ConvertDoubleToStringWithCurent(singleDataBean.getCanSize(), 2));
        et_edit_single_mianjia.setText(LanguageLocal.ConvertDoubleToStringWithCurent(singleDataBean.getColorantPrice(), 2));
        et_edit_single_shijia.setText(LanguageLocal.ConvertDoubleToStringWithCurent(singleDataBean.getColorantSellingPrice(), 2));
        // The brand and code rows accept clicks but do nothing. Only the unit row opens a picker.
        fl_edit_single_brand_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        fl_edit_single_code_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        fl_edit_single_unit_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUnitDialog();
            }
        });
        //设置标题
        tv_edit_single_title = editSingleDialog.findViewById(R.id.title_name);
        tv_edit_single_title.setText(
                UICommUtility.getTranslateControlValue("PriceManager", "Lbl_manager_dialog_single_title", "Price edit"));
        //初始化title
        iv_right01 = editSingleDialog.findViewById(R.id.iv_right01);
        iv_right01.setImageResource(R.drawable.icon_right_sure);
        // The title's right icon is hidden, so the form is submitted only through tv_commit.
        iv_right01.setVisibility(View.GONE);
        // Validation runs in order. Each field must be non-empty, then each parsed value times
        // 100, truncated to int, must not be zero. The first failure shows its toast and stops.
        // Values below 0.01, such as 0.004, give (int) 0.4 = 0 and are rejected.
        tv_single_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetConn.isNetwork(ManagerPriceActivity.this)) {

                    // Commas are accepted in all four values and read as decimal points when
                    // parsed below.
                    final String etGuigeValue = et_edit_single_guige.getText().toString().trim();
                    final String etRateValue = et_edit_single_rate.getText().toString().trim();
                    final String etMianjiaeValue = et_edit_single_mianjia.getText().toString().trim();
                    final String etShijiaValue = et_edit_single_shijia.getText().toString().trim();

                    try {
                        if ("".equals(etGuigeValue)) {
                            ToastUtils.show(
                                    UICommUtility.getTranslateControlValue(
                                            "PriceManager",
                                            "Lbl_managerpage_guige_empty",
                                            "Specification cannot be empty"));
                            return;
                        }
                        if ("".equals(etRateValue)) {
                            ToastUtils.show(
                                    UICommUtility.getTranslateControlValue(
                                            "PriceManager",
                                            "Lbl_managerpage_rate_empty",
                                            "Rate cannot be empty"));
                            return;
                        }
                        if ("".equals(etMianjiaeValue)) {
                            ToastUtils.show(
                                    UICommUtility.getTranslateControlValue(
                                            "PriceManager",
                                            "Lbl_managerpage_mianjia_empty",
                                            "Sale price cannot be empty"));
                            return;
                        }
                        if ("".equals(etShijiaValue)) {
                            ToastUtils.show(
                                    UICommUtility.getTranslateControlValue(
                                            "PriceManager",
                                            "Lbl_managerpage_shijia_empty",
                                            "Real price cannot be empty"));
                            return;
                        }
                        // Text that does not parse throws NumberFormatException, and the outer
                        // catch returns without a toast.
                        if ((int) (Double.parseDouble(etGuigeValue.replace(",", ".")) * 100) == 0) {
                            ToastUtils.show(
                                    UICommUtility.getTranslateControlValue(
                                            "PriceManager",
                                            "Lbl_managerpage_guige_zero",
                                            "Specification must be greater than 0"));
                            return;
                        }
                        if ((int) (Double.parseDouble(etRateValue.replace(",", ".")) * 100) == 0) {
                            ToastUtils.show(
                                    UICommUtility.getTranslateControlValue(
                                            "PriceManager",
                                            "Lbl_managerpage_rate_zero",
                                            "Rate must be greater than 0"));
                            return;
                        }
                        if ((int) (Double.parseDouble(etMianjiaeValue.replace(",", ".")) * 100) == 0) {
                            ToastUtils.show(
                                    UICommUtility.getTranslateControlValue(
                                            "PriceManager",
                                            "Lbl_managerpage_mianjia_zero",
                                            "Sale price must be greater than 0"));
                            return;
                        }
                        if ((int) (Double.parseDouble(etShijiaValue.replace(",", ".")) * 100) == 0) {
                            ToastUtils.show(
                                    UICommUtility.getTranslateControlValue(
                                            "PriceManager",
                                            "Lbl_managerpage_shijia_zero",
                                            "Real price must be greater than 0"));
                            return;
                        }
                        try {
                            // The dialog closes as soon as the request is enqueued. The result
                            // arrives later as message 5 or 6.
                            commitPriceSingleEdit();
                            editSingleDialog.dismiss();
                        } catch (Exception networkError) {
                            DialogLoadingUtils.closeDialog();
                            editSingleDialog.dismiss();
                            ToastUtils.show(
                                    UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_fail1",
                                            "Submit failed"));
                        }
                    } catch (NumberFormatException NumErro) {
                        return;
                    }
                }
            }
        });
        //返回键
        title_back = editSingleDialog.findViewById(R.id.title_back);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editSingleDialog.dismiss();
            }
        });
        //设置edit的改变事件
        //系数的变化
        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit cancels the pending rate recompute and schedules it again 500 ms
                // later, so a burst of typing gives one recompute after the last keystroke. Text
                // that does not parse shows a toast and schedules nothing.
                if (delayRunRate != null) {
                    handler.removeCallbacks(delayRunRate);
                }
                etChangeString = s.toString();
                if (!"".equals(etChangeString)) {
                    try {
                        Double.parseDouble(etChangeString.replace(",", "."));
                    } catch (Exception e) {
                        ToastUtils.show("输入类型错误");
                        return;
                    }
                    handler.postDelayed(delayRunRate, 500);
                }
            }
        };
        // Watchers are attached only while their field has focus. So when a runnable calls setText
        // on an unfocused field, that field's watcher does not fire, and the rate, mianjia and
        // shijia fields do not trigger each other in a loop.
        et_edit_single_rate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    et_edit_single_rate.addTextChangedListener(mTextWatcher);
                } else {
                    et_edit_single_rate.removeTextChangedListener(mTextWatcher);
                }
            }
        });
        //实价的变化
        TextWatcher mTextWatcherShijia = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same debounce as the rate watcher, but text that does not parse is ignored
                // without a toast.
                if (delayRunShijia != null) {
                    handler.removeCallbacks(delayRunShijia);
                }
                etChangeShijiaString = s.toString();
                if (!"".equals(etChangeShijiaString)) {
                    try {
                        Double.parseDouble(etChangeShijiaString.replace(",", "."));
                    } catch (Exception e) {
                        return;
                    }
                    handler.postDelayed(delayRunShijia, 500);
                }
            }
        };
        // Attaches the shijia watcher on focus gain and removes it on focus loss.
        et_edit_single_shijia.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    et_edit_single_shijia.addTextChangedListener(mTextWatcherShijia);
                } else {
                    et_edit_single_shijia.removeTextChangedListener(mTextWatcherShijia);
                }
            }
        });
        //面价的变化
        TextWatcher mTextWatcherMiania = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same debounce pattern for mianjia. Its runnable reads the current rate text
                // directly from the rate field.
                if (delayRunMianjia != null) {
                    handler.removeCallbacks(delayRunMianjia);
                }
                etChangeMianjiaString = s.toString();
                if (!"".equals(etChangeMianjiaString)) {
                    try {
                        Double.parseDouble(etChangeMianjiaString.replace(",", "."));
                    } catch (Exception e) {
                        return;
                    }
                    handler.postDelayed(delayRunMianjia, 500);
                }
            }
        };
        // Attaches the mianjia watcher on focus gain and removes it on focus loss.
        et_edit_single_mianjia.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    et_edit_single_mianjia.addTextChangedListener(mTextWatcherMiania);
                } else {
                    et_edit_single_mianjia.removeTextChangedListener(mTextWatcherMiania);
                }
            }
        });


    }

    /**
     * Replaces the EditText's filters with two. The first drops an insertion that is exactly one
     * space; the second drops any insertion in which the built pattern finds a match. Returning ""
     * rejects the inserted text, and null keeps it as typed.
     */
    public static void setEditTextInputFilter(EditText editText, final String dot) {
        InputFilter filter_space = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ")) {
                    return "";
                }
                return null;
            }
        };

        InputFilter filter_speChat = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
                // The dot argument is appended after the closing bracket as raw regex text, so it
                // extends the pattern rather than joining the character class.
                String speChat = "[`~!@#_$%^&*()+=|{}':;'\\[\\]<>/?~！@#￥%……&*（）— +|{}【】‘；：”“’。，、？]" + dot;
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(charSequence.toString());
                if (matcher.find()) {
                    return "";
                } else {
                    return null;
                }
            }
        };
        editText.setFilters(new InputFilter[]{filter_space, filter_speChat});
    }

    /**
     * Created once and reused. Each show resets the rate text and checks the increase box again.
     */
    private Dialog editMoreDialog = null;

    /***
     * 多项数据编辑dialog
     */
    private void showEditMoreDialog() {
        // Builds or reuses the batch dialog, clears the rate, defaults to increase, and binds the
        // listeners again on every open.
        if (!NetConn.isNetwork(this)) {
            DialogLoadingUtils.closeDialog();
            return;
        }
        if (editMoreDialog == null) {
            editMoreDialog =
                    new BaseDialogNormal(this, R.style.MyDialogStyle, R.layout.dialog_price_edit_more);
        }
        initDialogEditMoreLanguage();
        mDialogContent = (RelativeLayout) editMoreDialog.findViewById(R.id.dialog_content);
        et_price_rate = (DoubleEditText) editMoreDialog.findViewById(R.id.et_price_rate);
        cb_price_add = (CheckBox) editMoreDialog.findViewById(R.id.cb_price_add);
        cb_price_declear = (CheckBox) editMoreDialog.findViewById(R.id.cb_price_declear);
        tv_cancle = (TextView) editMoreDialog.findViewById(R.id.tv_cancle);
        tv_commit = (TextView) editMoreDialog.findViewById(R.id.tv_commit);
        tv_cancle.setText(
                UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_cancel", "Cancel"));
        tv_commit.setText(
                UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_ok", "OK"));
        et_price_rate.setText("");
        // On the first open this runs before the listeners below are attached. On later opens, the
        // listener from the previous show is still attached, so checking this box unchecks the
        // decrease box.
        cb_price_add.setChecked(true);
        android.view.ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
        params.width = (int) (MyApplication.sScreenWidth * 0.8);
        mDialogContent.setLayoutParams(params);
        editMoreDialog.setCanceledOnTouchOutside(true);
        editMoreDialog.show();
        // The two boxes act as a pair: checking one unchecks the other. Both can be left
        // unchecked, and the commit then treats that as an increase.
        cb_price_add.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            cb_price_declear.setChecked(false);
                        }
                    }
                });
        cb_price_declear.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            cb_price_add.setChecked(false);
                        }
                    }
                });
        tv_cancle.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editMoreDialog.dismiss();
                    }
                });
        tv_commit.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //多项更新提交按钮
                        if (NetConn.isNetwork(ManagerPriceActivity.this)) {
                            // The rate is entered as a percentage and sent as a fraction. Here
                            // only an exact zero is rejected, so 0.004 passes, unlike in the
                            // single form.
                            final String rateValue = et_price_rate.getText().toString();
                            if ("".equals(rateValue)) {
                                ToastUtils.show(
                                        UICommUtility.getTranslateControlValue(
                                                "PriceManager",
                                                "Lbl_managerpage_rate_empty", "Rate cannot be empty"));
                                return;
                            }
                            try {
                                // Text that does not parse closes nothing and shows nothing; the
                                // click simply returns.
                                Double.parseDouble(rateValue.replace(",", "."));
                            } catch (Exception e) {
                                return;
                            }
                            if (0.0 == Double.parseDouble(rateValue.replace(",", ".")) * 100) {
                                ToastUtils.show(
                                        UICommUtility.getTranslateControlValue(
                                                "PriceManager",
                                                "Lbl_managerpage_rate_zero", "Rate must be greater than 0"));
                                return;
                            } else {
                                if (cb_price_add.isChecked()) {
                                    // For example, 12.5 becomes 0.125, and Java's string form of
                                    // that double gives "0.125".
                                    PriceRate = Double.parseDouble(rateValue.replace(",", ".")) / 100 + "";
                                } else if (cb_price_declear.isChecked()) {
                                    PriceRate = "-" + Double.parseDouble(rateValue.replace(",", ".")) / 100 + "";
                                } else {
                                    PriceRate = Double.parseDouble(rateValue.replace(",", ".")) / 100 + "";
                                }
                                // Checked positions index TotalPriceDataBean; Ids holds only
                                // this batch's ids.
                                Ids.clear();
                                for (int i = 0; i < checkMapKeysIntegers.size(); i++) {
                                    Ids.add(TotalPriceDataBean.get(checkMapKeysIntegers.get(i)).getColorantPriceId());
                                }
                                try {
                                    // The dialog closes right after the request is enqueued.
                                    // Success arrives later as message 6 and failure as message 5.
                                    commitPriceMoreEdit(makeCommitRateJson());
                                    editMoreDialog.dismiss();
                                } catch (Exception networkError) {
                                    DialogLoadingUtils.closeDialog();
                                    editMoreDialog.dismiss();
                                    ToastUtils.show(
                                            UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_fail1",
                                                    "Submit failed"));
                                }

                            }

                        }
                    }
                });
    }

    /**
     * 判断是否为float
     *
     * @param str
     * @return
     */
    public static boolean isDoubleOrFloat(String str) {
        // matches() must cover the whole string with one of two alternatives: an optional sign,
        // digits and an optional fractional part, or a dot followed by digits. "12.", "-3.5" and
        // ".5" pass, while "+.5", "1,5" and "" fail.
        String regex = "^[-+]?\\d+(\\.\\d*)?|\\.\\d+$";
        Pattern patternf = Pattern.compile(regex);
        return patternf.matcher(str).matches();
    }

    /**
     * Translates the batch dialog labels by view id. showEditMoreDialog then sets tv_cancle and
     * tv_commit again from the CommonLabel group right after this call.
     */
    private void initDialogEditMoreLanguage() {
        HashMap<Integer, String> langdict = new HashMap<>();
        langdict.put(R.id.tv_fy_more_edit_rate, "Lbl_manager_dialog_rate_name");
        langdict.put(R.id.tv_fy_more_rate, "Lbl_manager_dialog_rate_xishu");
        langdict.put(R.id.tv_fy_more_add, "Lbl_manager_dialog_rate_add");
        langdict.put(R.id.tv_fy_more_reduce, "Lbl_manager_dialog_rate_less");
        langdict.put(R.id.tv_cancle, "Lbl_manager_dialog_rate_cancel");
        langdict.put(R.id.tv_commit, "Lbl_manager_dialog_rate_commit");
        UICommUtility.LanguageTranslateControls(editMoreDialog, "PriceManager", langdict);
    }

    /**
     * 提交的json
     */
    protected String makeCommitRateJson() {
        // Serializes the batch request with Gson from PriceRate and Ids; the commit handler fills
        // both just before calling this. StrPriceRate is set twice, and the branch below decides
        // its final value.
        String JsonString = null;
        UpdatePriceRateModel updatePriceRateModel = new UpdatePriceRateModel();
        updatePriceRateModel.setMode(Mode);
        updatePriceRateModel.setPriceRate(PriceRate);
        updatePriceRateModel.setUserId(UserId);
        updatePriceRateModel.setStrPriceRate(PriceRate);
        updatePriceRateModel.setSID(SID);
        updatePriceRateModel.setModeUniqueId(ModeUniqueId);
        updatePriceRateModel.setIds(Ids);
        //defDot分隔符解决
        if (",".equals(defDot)) {
            // With defDot "," the rate "-0.1" is sent as StrPriceRate "-0,1", while PriceRate
            // stays "-0.1".
            updatePriceRateModel.setStrPriceRate((PriceRate).replace(".", ","));
        } else {
            updatePriceRateModel.setStrPriceRate(PriceRate);
        }
        Gson gson = new Gson();
        JsonString = gson.toJson(updatePriceRateModel);
        return JsonString;
    }

    /***
     * 多加编辑提交
     */
    private void commitPriceMoreEdit(String submitJson) {
        // Posts the JSON to the bulk update endpoint. On status 200, a plain thread sleeps 1.5 s
        // and then sends message 6. Any other status, or a network failure, sends message 5.
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(this, "");
            // The charset in the media type makes OkHttp encode the JSON string as UTF-8.
            RequestBody body =
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"), submitJson);
            Request request =
                    new Request
                            .Builder()
                            .url(BaseUrl + IdeaApiService.updateColorantsPriceByIds)
                            .post(body)
                            .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.obtainMessage(5, "").sendToTarget();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200) {
                        //提交成功重新请求数据
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    // The 1.5 s pause runs off the main thread. If the thread is
                                    // interrupted, the reload is skipped and a toast is shown from
                                    // this thread instead.
                                    Thread.sleep(1500);
                                } catch (InterruptedException e) {
                                    ToastUtils.show(
                                            UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail",
                                                    "Data failed to get"));
                                    return;
                                }
                                // Message 6 resets PageIndex and the checks before fetching, so
                                // the reloaded list starts from page one.
                                handler.obtainMessage(6, "").sendToTarget();

                            }
                        }.start();


                    } else {
                        response.close();
                        //提交失败
                        handler.obtainMessage(5, response.code()).sendToTarget();

                    }
                }
            });
        } else {
            ToastUtils.show(
                    UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail",
                            "Network connection failed"));
        }
    }

    /***
     * 单一修改提交
     */
    private void commitPriceSingleEdit() {
        // Reads the four number fields at submit time and posts them as a form. Each value goes
        // once with commas turned into dots, so "12,5" is sent as "12.5", and once unchanged under
        // its Str key. The result is handled the same way as in the batch submit.
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(this, "");
            // Read here instead of being passed in, so the values are the ones in the form when
            // the request is built.
            CanSize = et_edit_single_guige.getText().toString().trim();
            ColorantPrice = et_edit_single_mianjia.getText().toString().trim();
            ColorantPriceRate = et_edit_single_rate.getText().toString().trim();
            ColorantSellingPrice = et_edit_single_shijia.getText().toString().trim();
            RequestBody body =
                    new FormBody.Builder()
                            .add("UserId", UserId)
                            .add("Mode", Mode)
                            .add("SID", SID)
                            .add("ModeUniqueId", ModeUniqueId)
                            .add("CanSize", CanSize.replace(",", "."))
                            .add("ColorantPrice", ColorantPrice.replace(",", "."))
                            .add("ColorantPriceRate", ColorantPriceRate.replace(",", "."))
                            .add("ColorantSellingPrice", ColorantSellingPrice.replace(",", "."))
                            .add("UnitId", UnitId)
                            .add("StrCanSize", CanSize)
                            .add("StrColorantSellingPrice", ColorantSellingPrice)
                            .add("StrColorantPrice", ColorantPrice)
                            .add("StrColorantPriceRate", ColorantPriceRate)
                            .add("ColorantPriceId", ColorantPriceId)
                            .build();
            Request request =
                    new Request
                            .Builder()
                            .url(BaseUrl + IdeaApiService.updatePrice)
                            .post(body)
                            .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.obtainMessage(5, "").sendToTarget();

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200) {
                        //提交成功重新请求数据
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    Thread.sleep(1500);
                                } catch (InterruptedException e) {
                                    ToastUtils.show(
                                            UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail",
                                                    "Data failed to get"));
                                    return;
                                }
                                handler.obtainMessage(6, "").sendToTarget();

                            }
                        }.start();
                    } else {
                        response.close();
                        //提交失败
                        handler.obtainMessage(5, response.code()).sendToTarget();
                    }
                }
            });
        } else {
            ToastUtils.show(
                    UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail",
                            "Network connection failed"));
        }
    }

    /***
     * 刷新列表
     */
    @Override
    public void onRefresh() {
        //控制是否可以加载更多
        if (TotalPage > 1) {
            // Load-more is switched off while refreshing. The handler turns it back on when the
            // new page reports more than one page.
            listview_price.setPullLoadEnable(false);
        }
        // PageIndex is reset at once, but the request waits 1.5 s. isLoadMore is not changed here,
        // so the response replaces the list unless a load-more is still flagged.
        PageIndex = 1;
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        getPriceSearchData();
                        // Runs right after the request is enqueued, so the pull indicator stops
                        // before the page arrives.
                        onLoad();
                    }
                },
                1500);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // PageIndex is incremented before it is checked. With TotalPage 3, pulls at pages 2 and 3
        // fetch, and the next pull reaches 4 and shows the "No more" toast. PageIndex then stays
        // past TotalPage until a refresh, search, reset or submit sets it back to 1.
        isLoadMore = true;
        PageIndex++;
        if (PageIndex > TotalPage) {
            //没有更多
            handler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(
                                    UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_no_more",
                                            "No more"));
                            listview_price.setPullLoadEnable(false);
                            isLoadMore = false;
                            onLoad();
                        }
                    });
            return;
        }
        // The indicator is stopped 1.5 s later whatever the outcome. A network failure also stops
        // it through its own delayed onLoad.
        getPriceSearchData();
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        onLoad();
                    }
                },
                1500);
    }

    /**
     * Stops both XListView indicators. It is called after refreshes, load-more attempts and
     * network failures.
     */
    private void onLoad() {
        listview_price.stopRefresh();
        listview_price.stopLoadMore();
    }

    /**
     * Translates the search bar and column labels by view id. It runs in onCreate before initView,
     * which then replaces tv_price_real_value's text with the version that has the currency
     * suffix.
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

    /* Check数据 */
    private Map<Integer, Boolean> isCheckMaps = new HashMap<Integer, Boolean>();
    /**
     * Checked row positions gathered by the title edit button. The list is cleared and refilled on
     * each press and read by both edit dialogs.
     */
    private List<Integer> checkMapKeysIntegers = new ArrayList<>();

}
