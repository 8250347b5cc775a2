/*
 * Shows a server-backed customer list in which the user can filter by name and then add, edit or
 * delete one customer at a time. `onCreate` builds the views and loads the first page. Each OkHttp
 * call in `getCustomerSearchData`, `DeleteCustomerData` and `commitCustomerSingleEdit` runs its
 * callback off the main thread, so results come back as `Message` codes to `handler`, which
 * updates the adapter, shows toasts and reloads the list after a successful save or delete.
 * Several fields are shared between steps: `customerSearchBean` and `customerDataBean` hold the
 * last non-empty result, and click handlers set `CustomerId`, `mItemClickPosition` and `isAddCome`
 * before the dialog or delete call reads them. `isAddCome` and `mItemClickPosition` must be set
 * before `showCustomerEditPageDialog` runs, because they decide which mode the dialog opens in and
 * which row it loads.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sydara.autopaint.common.LanguageLocal;
import com.sydara.autopaint.phone.adapter.ManagerCustomerListAdapter;
import com.sydara.autopaint.phone.adapter.ShowTextListviewAdapter;
import com.sydara.autopaint.phone.model.CustomerSearchBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.DialogLoadingUtils;
import com.sydara.autopaint.phone.utils.IdeaApiService;
import com.sydara.autopaint.phone.utils.NetConn;
import com.sydara.autopaint.phone.utils.PrefUtils;
import com.sydara.autopaint.phone.utils.ScreenUtils;
import com.sydara.autopaint.phone.utils.ToastUtils;
import com.sydara.autopaint.phone.widget.BaseDialog;
import com.sydara.autopaint.phone.widget.CommonPopupWindowNoListener;
import com.sydara.autopaint.phone.widget.DoubleEditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks on the title's right text, the edit, delete, reset and search labels, and each
 * row's more button. For the more button, the row position travels in the view tag. `UserId`,
 * `Mode`, `SID`, `ModeUniqueId`, `BaseUrl`, `client` and `mContext` are not declared here and come
 * from `BaseActivity`.
 */
public class ManagerCustomerActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static String TAG = ManagerCustomerActivity.class.getSimpleName();
    private EditText et_customer_name;
    private TextView tv_query_reset;
    private TextView tv_query_search;
    private TextView tv_customer_edit;
    private TextView tv_customer_delete;
    private TextView tv_empty;
    private TextView tv_fy_custom_info;
    private TextView tv_customer_name;
    private TextView tv_customer_rate;
    private TextView tv_customer_city;
    private ManagerCustomerListAdapter managerCustomerListAdapter;
    private ShowTextListviewAdapter mTextListviewAdapter;
    private ListView mContentListView;
    private RelativeLayout rl_content_main;
    /**
     * Name filter sent as the `CustomerName` form field of the list request. It starts as "", so
     * the first load sends an empty filter, and it only changes when reset or search is clicked.
     */
    private String CustomerName = "";
    /**
     * `true` puts the edit dialog in add mode and makes the save go to `AddCustomer`; `false`
     * loads the row at `mItemClickPosition` and saves through `UpdateCustomer`.
     */
    private Boolean isAddCome = false;
    private LinearLayout ll_item_maker_more;
    private LinearLayout ll_maker_edit;
    private LinearLayout ll_maker_delete;
    private String title = "客户";
    /**
     * Paging values are sent as strings. With PageIndex "1" and PageSize "50", each load asks for
     * the first 50 customers; after a successful delete PageIndex is set back to "1".
     */
    private String PageIndex = "1";
    private String PageSize = "50";
    private TextView tv_commit;
    private TextView tv_cancle;
    /**
     * Shared request field, assigned only by `commitCustomerSingleEdit`; the list and delete calls
     * build local requests instead.
     */
    Request request;
    /**
     * Written on the OkHttp callback thread just before message 4 is posted, and read on the main
     * thread in handler case 4. It is set only when the server returned at least one row, and
     * cleared after a delete.
     */
    private List<CustomerSearchBean.DataBean> customerDataBean;
    private CheckBox cb_price_add;
    private CheckBox cb_price_declear;
    private EditText et_price_rate;
    private String PriceRate;
    private String CustomerId;
    private String oldAutoName;
    private Dialog brandDialog;
    private List<String> brandArray = new ArrayList<>();
    private int currBrandPosition = 0;//当前品牌的position
    private int[] selected;
    String defDot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `FLAG_TRANSLUCENT_NAVIGATION` exists only from API 19 (KitKat), so the flag is added
        // only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.activity_manager_customer);
        // Reads the string preference stored under "default_dot", using "." when none is stored.
        defDot = PrefUtils.getString(mContext, "default_dot", ".");
        // `initView` must run before the first load, because handler case 4 dereferences
        // `managerCustomerListAdapter`, which `initView` creates.
        initView();
        getCustomerSearchData();
    }

    private RelativeLayout mDialogContent;

    private void initActionBar() {
        rl_content_main = findViewById(R.id.rl_content_result);
        ScreenUtils.setImmerseLayout(rl_content_main, this);
    }

    private ImageView iv_right01;
    private ImageView title_back;

    /**
     * Binds the layout views, gives each label a translated text with an English fallback, sets up
     * the toolbar, and attaches the list adapter. Rows arrive later through handler case 4.
     */
    private void initView() {
        rl_content_main = findViewById(R.id.rl_content_result);
        et_customer_name = findViewById(R.id.et_customer_name);
        tv_query_reset = findViewById(R.id.tv_query_reset);
        tv_query_search = findViewById(R.id.tv_query_search);
        tv_customer_edit = findViewById(R.id.tv_customer_edit);
        tv_customer_delete = findViewById(R.id.tv_customer_delete);
        tv_fy_custom_info = findViewById(R.id.tv_fy_custom_info);
        tv_customer_name = findViewById(R.id.tv_customer_name);
        tv_customer_rate = findViewById(R.id.tv_customer_rate);
        tv_customer_city = findViewById(R.id.tv_customer_city);

        tv_customer_name.setText(UICommUtility.getTranslateControlValue("CustomerManagerActivity", "Lbl_customer_name", "Name"));
        tv_customer_rate.setText(UICommUtility.getTranslateControlValue("CustomerManagerActivity", "Lbl_customer_rate", "Discount") + "(%)");
        tv_customer_city.setText(UICommUtility.getTranslateControlValue("CustomerManagerActivity", "Lbl_customer_city", "City"));
        tv_fy_custom_info.setText(UICommUtility.getTranslateControlValue("CustomerManagerActivity", "Lbl_customer_informations", "Customer informatio"));

        tv_customer_edit.setOnClickListener(this);
        tv_customer_delete.setOnClickListener(this);
        tv_query_reset.setOnClickListener(this);
        tv_query_search.setOnClickListener(this);
        tv_empty = findViewById(R.id.tv_empty);
        tv_empty.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_nodata", "No data for now"));
        listview_customer = findViewById(R.id.listview_customer);
        // Toolbar setup is wrapped so that any exception there only prints a stack trace, and the
        // label and adapter setup below still runs.
        try {
            setSupportActionBar(initToolbar());
            setTitleName(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_customer_manage", "Customer management"));
            setTitleRightText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_add", "Add"));
            setTitleBack(true, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_query_reset.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_reset", "Reast"));
        tv_query_search.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_search", "Search"));
        tv_customer_edit.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_edit", "Edit"));
        tv_customer_delete.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_delete", "Delete"));
        et_customer_name.setHint(UICommUtility.getTranslateControlValue("CustomerManagerActivity", "Lbl_customer_name", "Name"));
        // `customerDataBean` is still null at this point. Rows reach the adapter later through
        // `clearList` and `setList` in handler case 4.
        managerCustomerListAdapter = new ManagerCustomerListAdapter(ManagerCustomerActivity.this, ManagerCustomerActivity.this, customerDataBean);
        listview_customer.setAdapter(managerCustomerListAdapter);
        // The row tap listener only remembers the tapped row view in `itemView`; selection for
        // edit and delete comes from the adapter's check map instead.
        listview_customer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                itemView = view;
            }
        });

    }

    private ListView listview_customer;

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * 获取数据列表
     */
    private CustomerSearchBean customerSearchBean;

    /**
     * Loads the customer list filtered by `CustomerName`. Message 7 opens the loading dialog. The
     * form posts the session fields plus paging and filter, and the enqueued callback sorts the
     * reply. An HTTP 200 reply with at least one row stores the rows and posts 4; an empty or
     * unparsable reply posts 2; a non-200 reply only closes the body. Offline, only a toast is
     * shown and no request is sent.
     */
    private void getCustomerSearchData() {
        if (NetConn.isNetwork(mContext)) {
            // The loading dialog is opened through message 7, so it is created by the handler on
            // the main thread, the same way message 8 later closes it.
            handler.obtainMessage(7, "").sendToTarget();
            RequestBody responseBodyPost = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("PageIndex", PageIndex)
                    .add("PageSize", PageSize)
                    .add("CustomerName", CustomerName)
                    .build();
            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.GetCustomerPreviewList)
                    .post(responseBodyPost)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    DialogLoadingUtils.closeDialog();
                    //请求失败的处理
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    DialogLoadingUtils.closeDialog();
                    //请求成功的处理
                    if (response.code() == 200) {
                        // The body can be read only once, so it is read into `result` before
                        // parsing. Gson maps the JSON into `CustomerSearchBean`, and an empty body
                        // yields null.
                        String result = response.body().string();
                        Gson gson = new Gson();
                        customerSearchBean = gson.fromJson(result, CustomerSearchBean.class);
                        // A null bean, a null `Data` or an empty list all go to message 2. For
                        // example, a reply of `{"Data":[]}` clears the rows and shows the "no
                        // data" toast.
                        if (customerSearchBean != null && customerSearchBean.getData() != null && customerSearchBean.getData().size() > 0) {
                            customerDataBean = customerSearchBean.getData();
                            handler.obtainMessage(4, result).sendToTarget();
                        } else {
                            handler.obtainMessage(2, result).sendToTarget();
                        }
                    } else {
                        // Closing the body on a non-200 reply releases the connection; no message
                        // other than 8 is posted, so the list is left as it was.
                        response.body().close();
                    }
                    // Posted after both the success and non-200 branches, so the handler closes
                    // the loading dialog again on the main thread.
                    handler.obtainMessage(8, "").sendToTarget();
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }

    /**
     * 删除客户
     */

    private void DeleteCustomerData() {
        // Deletes the customer whose id is in `CustomerId`, so callers must set `CustomerId`
        // first, from the first checked row or the popup's row. `Data` from the server is passed
        // on in message 9. A reply with IsSucess false ends the callback without any message.
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(ManagerCustomerActivity.this, "");
            RequestBody responseBodyPost = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("CustomerId", CustomerId)
                    .build();
            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.DeleteCustomer)
                    .post(responseBodyPost)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    DialogLoadingUtils.closeDialog();
                    //请求失败的处理
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    DialogLoadingUtils.closeDialog();
                    //请求成功的处理
                    if (response.code() == 200) {
                        Boolean state = true;
                        String Data = "";
                        String result = response.body().string();
                        try {
                            // `getBoolean` and `getString` throw `JSONException` when the key is
                            // missing or has the wrong type. In that case the catch prints the
                            // stack trace and control falls through to message 8.
                            state = new JSONObject(result).getBoolean("IsSucess");
                            Data = new JSONObject(result).getString("Data");
                            // The early return skips both message 9 and message 8, so no toast
                            // appears. The loading dialog was already closed by the `closeDialog`
                            // call at the top of `onResponse`.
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
                    handler.obtainMessage(8, "").sendToTarget();
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }

    /**
     * Created while the activity object is constructed, so this no-argument `Handler` is bound to
     * the main looper and every case runs on the UI thread. Codes: 7 and 8 open and close the
     * loading dialog, 4 and 2 show rows or an empty list, 3 and 5 are submit toasts, 6 is a save
     * result, and 9 is a delete result.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 7: //开启Loading
                    DialogLoadingUtils.createLoadingDialog(ManagerCustomerActivity.this, "");
                    break;
                case 8://关闭Loading
                    DialogLoadingUtils.closeDialog();
                    break;
                case 4:
                    // Clears the old rows before inserting the new list, so repeated loads replace
                    // the rows instead of appending to them.
                    managerCustomerListAdapter.clearList();
                    managerCustomerListAdapter.setList(customerDataBean);
                    // `selected` gets one slot per adapter row; for example, 50 rows give an
                    // `int[50]` of zeros.
                    selected = new int[managerCustomerListAdapter.getCount()];
                    managerCustomerListAdapter.initCheck(false);
                    managerCustomerListAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    // Rows are cleared and redrawn first, so a search with no match shows an empty
                    // list rather than the previous results.
                    managerCustomerListAdapter.clearList();
                    managerCustomerListAdapter.notifyDataSetChanged();
                    ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000013", "no data has been found"));
                    break;
                case 3: //提交成功
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_success1", "Submit finished"));
                    break;
                case 5: //提交失败
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_fail1", "Submit failed"));
                    break;
                case 6:
                    // For saves, the server's `Data` value "-1" gets the "already exists" toast
                    // and leaves the list as it is. Any other value counts as saved: the check map
                    // is cleared and the list is reloaded with the current name filter.
                    String Data = (String) msg.obj;
                    if ("-1".equals(Data)) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000014", "Customer already exists"));
                    } else {
                        DialogLoadingUtils.closeDialog();
                        ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_success1", "Submit finished"));
                        managerCustomerListAdapter.clearIsCheckMap();
                        getCustomerSearchData();
                    }
                    break;
                case 9:
                    // For deletes, `Data` "-1" gets the "customer is using" toast. Any other value
                    // resets the cached list, the page, the selected id and both check
                    // collections, and then reloads.
                    String Data1 = (String) msg.obj;
                    if ("-1".equals(Data1)) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000015", "Delete failed，the customer is using"));
                    } else {
                        ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_delete_success", "Delete finished"));
                        // With the cached bean and list set to null, nothing from the deleted row
                        // survives until `getCustomerSearchData` fills them again through case 4.
                        customerSearchBean = null;
                        customerDataBean = null;
                        PageIndex = "1";
                        CustomerId = "";
                        isCheckMaps.clear();
                        checkMapKeysIntegers.clear();
                        managerCustomerListAdapter.clearList();
                        getCustomerSearchData();
                    }
                    break;

            }
        }
    };

    /**
     * 存放itemStatusMap
     */
    private Map<Integer, Boolean> isCheckMaps = new HashMap<>();
    /**
     * Row positions whose check box is set. `onClick` rebuilds this from the adapter's map before
     * each edit or delete; for example, a map of {0:false, 1:true, 2:false} gives [1].
     */
    private List<Integer> checkMapKeysIntegers = new ArrayList<>();

    private int selected_num;
    /**
     * Row index that `initCustomerEditPageView` loads in edit mode. It is set from the single
     * checked row or from the more button's tag, and it starts at 0.
     */
    int mItemClickPosition = 0;
    private View itemView;
    /**
     * Built once on first use by `showCustomerEditPageDialog` and reused afterwards; its fields
     * are reset or refilled on every show.
     */
    private Dialog editSingleDialog = null;
    private Dialog editMoreDialog = null;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        handler.obtainMessage(5, position).sendToTarget();
    }

    private List<Integer> Ids = new ArrayList<>();

    /**
     * 获取提交Rate数据
     */
    protected String makeCommitRateJson() {
        String value = "";
        return value;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            // Add mode opens the dialog with blank fields and `CustomerId` set to "0".
            case R.id.title_rightTv:
                isAddCome = true;
                showCustomerEditPageDialog();
                break;
            case R.id.tv_customer_edit: //编辑界面
                isAddCome = false;
                // The scan looks up keys 0 to size-1, so it relies on the adapter map being keyed
                // by consecutive row positions.
                checkMapKeysIntegers.clear();
                isCheckMaps = managerCustomerListAdapter.getMap();
                for (int i = 0; i < isCheckMaps.size(); i++) {
                    if (isCheckMaps.get(i)) {
                        checkMapKeysIntegers.add(i);
                    }
                }
                // Exactly one checked row opens the edit dialog on it. None checked shows a
                // prompt, and two or more checked only shows a toast with the count.
                if (checkMapKeysIntegers.size() == 0) {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_select_item", "Please select an item first"));
                } else if (checkMapKeysIntegers.size() == 1) {
                    mItemClickPosition = checkMapKeysIntegers.get(0);
                    showCustomerEditPageDialog();
                } else {
                    ToastUtils.show("选中了" + checkMapKeysIntegers.size() + "条");
                }
                break;
            case R.id.tv_customer_delete:  //删除
                checkMapKeysIntegers.clear();
                isCheckMaps = managerCustomerListAdapter.getMap();
                for (int i = 0; i < isCheckMaps.size(); i++) {
                    if (isCheckMaps.get(i)) {
                        checkMapKeysIntegers.add(i);
                    }
                }
                // Only the first checked position is deleted; for example, with rows 2 and 5
                // checked, only row 2's customer is sent.
                if (checkMapKeysIntegers != null && checkMapKeysIntegers.size() > 0) {
                    // The id comes from the adapter's current list and is concatenated with "" to
                    // produce the string form field.
                    CustomerId = managerCustomerListAdapter.getList().get(checkMapKeysIntegers.get(0)).getCustomerId() + "";
                    DeleteCustomerData();
                } else {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_select_item", "Please select an item first"));
                }

                break;
            case R.id.tv_query_reset:
                // Clears the field, restores the hint and empties the visible rows. Reading the
                // now-empty field then sets the filter to "", so the reload fetches an unfiltered
                // list.
                et_customer_name.setText("");
                et_customer_name.setHint(UICommUtility.getTranslateControlValue("CustomerManagerActivity", "Lbl_customer_name", "Name"));
                if (managerCustomerListAdapter != null) {
                    managerCustomerListAdapter.clearList();
                    managerCustomerListAdapter.notifyDataSetChanged();
                }
                CustomerName = et_customer_name.getText().toString().trim();
                getCustomerSearchData();
                break;
            case R.id.tv_query_search:
                // The typed name is trimmed before use as the filter; blank input sends "" and so
                // loads an unfiltered list.
                CustomerName = et_customer_name.getText().toString().trim();
                getCustomerSearchData();
                break;
            case R.id.ll_showmore_button:
                // The cast expects the more button's tag to be an `Integer` row position.
                mItemClickPosition = (int) v.getTag();
                showItemOptionPop(mItemClickPosition);
                break;
        }
    }

    private CommonPopupWindowNoListener.LayoutGravity layoutGravity;
    private CommonPopupWindowNoListener popWindow;

    /**
     * Shows an edit/delete popup anchored to the more button of row `position`. The row must
     * currently be on screen, because the view is taken from the list's visible children.
     */
    private void showItemOptionPop(final int position) {
        // `getChildAt` counts only visible children, so the first visible position is subtracted;
        // for example, position 12 with first visible position 10 gives child index 2.
        int index_v = listview_customer.getFirstVisiblePosition();
        View item_view = listview_customer.getChildAt(position - index_v);
        ll_item_maker_more = (LinearLayout) item_view.findViewById(R.id.ll_showmore_button);
        popWindow = new CommonPopupWindowNoListener(ManagerCustomerActivity.this, R.layout.pop_item_option_maker, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
            @Override
            protected void initEvent() {

            }

            @Override
            protected void initView() {
                View view = getContentView();
                // The popup's `initView` writes these two views into activity fields, and the
                // listeners attached after the popup is built read them.
                ManagerCustomerActivity.this.ll_maker_edit = view.findViewById(R.id.ll_maker_edit);
                ManagerCustomerActivity.this.ll_maker_delete = view.findViewById(R.id.ll_maker_delete);

                TextView tv_edit = view.findViewById(R.id.tv_edit);
                TextView tv_delete = view.findViewById(R.id.tv_delete);
                tv_edit.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_edit", "Edit"));
                tv_delete.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_delete", "Delete"));
            }

        };

        layoutGravity = new CommonPopupWindowNoListener.LayoutGravity(144);
        popWindow.showBashOfAnchor(ll_item_maker_more, layoutGravity, 0, 0);
        // The edit option opens the dialog in edit mode on `mItemClickPosition`, which the
        // more-button click already set to this row.
        ll_maker_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAddCome = false;
                popWindow.popDismiss();
                showCustomerEditPageDialog();
            }
        });

        // The delete option uses the popup's captured `position` rather than the check boxes, so
        // it deletes exactly this row's customer.
        ll_maker_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.popDismiss();
                CustomerId = managerCustomerListAdapter.getList().get(position).getCustomerId() + "";
                DeleteCustomerData();
            }
        });
    }

    /**
     * Maps label view ids inside the edit dialog to translation keys under
     * "CustomerManagerActivity", and applies them through `UICommUtility`. It needs
     * `editSingleDialog` to exist, so it is called only after the dialog has been created.
     */
    private void initDialogEditLanguage() {
        HashMap<Integer, String> langdict = new HashMap<>();
        langdict.put(R.id.tv_fy_edit_name, "Lbl_customer_name");
        langdict.put(R.id.tv_fy_edit_city, "Lbl_customer_city");
        langdict.put(R.id.tv_fy_edit_address, "Lbl_customer_address");
        langdict.put(R.id.tv_fy_edit_ecode, "Lbl_customer_ecode");
        langdict.put(R.id.tv_fy_edit_remark, "Lbl_customer_remark");
        langdict.put(R.id.tv_fy_edit_tel, "Lbl_customer_phone");
        langdict.put(R.id.tv_fy_edit_email, "Lbl_customer_email");
        UICommUtility.LanguageTranslateControls(editSingleDialog, "CustomerManagerActivity", langdict);
    }

    /**
     * The dialog is created on the first call and reused. Labels and fields are set again on every
     * call, because the same dialog serves both add and edit.
     */
    private void showCustomerEditPageDialog() {
        if (editSingleDialog == null) {
            editSingleDialog = new BaseDialog(ManagerCustomerActivity.this, R.style.MyBlackDialogStyle, R.layout.dialog_edit_single_customer);
        }
        initDialogEditLanguage();
        initCustomerEditPageView(editSingleDialog);
        editSingleDialog.show();
    }

    /**
     * Working copies of the form fields, read from the dialog's inputs when the save is sent.
     */
    private String customerNameCurr; //客户名称
    private String customerRate; //客户折扣
    private String customerCity; //客户城市
    private String customerAddress; //客户地址
    private String customerTel; //电话
    private String customerZcode; //邮编
    private String customerEmail; //邮箱
    private String customerRemark;//备注
    private String UniqueID;
    private String autoUniqueId;
    /**
     * 未更改之前的名称
     */
    private String OriginalCustomerName;
    /**
     * Dialog inputs, looked up again each time `initCustomerEditPageView` runs.
     */
    private EditText et_edit_single_customer_name; //客户名称
    private DoubleEditText et_edit_single_customer_rate; //客户折扣
    private EditText et_edit_single_city; //客户城市
    private EditText et_edit_single_address; //客户地址
    private EditText et_edit_single_tel; //电话
    private EditText et_edit_single_zcode; //邮编
    private EditText et_edit_single_email; //邮箱
    private EditText et_edit_single_remark; //备注

    private TextView tv_edit_single_title; //标题

    /**
     * Prepares the shared dialog for add or edit mode, based on `isAddCome`. Add mode unlocks and
     * focuses the name field, blanks every input, and sets `CustomerId` to "0" with an empty
     * `UniqueID` and original name. Edit mode locks the name on a grey background and fills the
     * inputs from the row at `mItemClickPosition`, showing "" for null values. It also wires the
     * confirm and back icons.
     */
    private void initCustomerEditPageView(final Dialog dialog) {
        et_edit_single_customer_name = dialog.findViewById(R.id.et_edit_single_customer_name);
        et_edit_single_customer_rate = dialog.findViewById(R.id.et_edit_single_customer_rate);
        et_edit_single_city = dialog.findViewById(R.id.et_edit_single_city);
        et_edit_single_address = dialog.findViewById(R.id.et_edit_single_address);
        et_edit_single_tel = dialog.findViewById(R.id.et_edit_single_tel);
        et_edit_single_zcode = dialog.findViewById(R.id.et_edit_single_zcode);
        et_edit_single_email = dialog.findViewById(R.id.et_edit_single_email);
        et_edit_single_remark = dialog.findViewById(R.id.et_edit_single_remark);
        TextView tv_fy_edit_rate = dialog.findViewById(R.id.tv_fy_edit_rate);
        tv_fy_edit_rate.setText(UICommUtility.getTranslateControlValue("CustomerManagerActivity", "Lbl_customer_rate", "Discount") + "(%)");
        //title标题
        tv_edit_single_title = dialog.findViewById(R.id.title_name);
        if (isAddCome) {
            tv_edit_single_title.setText(UICommUtility.getTranslateControlValue("CustomerManagerActivity", "Lbl_customer_add", "Add new customers"));
            et_edit_single_customer_name.setClickable(true);
            et_edit_single_customer_name.setFocusable(true);
            et_edit_single_customer_name.setEnabled(true);
            et_edit_single_customer_name.setBackgroundResource(R.drawable.rectangle_nopadding);
            et_edit_single_customer_name.setFocusableInTouchMode(true);
            et_edit_single_customer_name.requestFocus();
            OriginalCustomerName = "";
            CustomerId = "0";
            UniqueID = "";
            et_edit_single_customer_name.setText("");
            et_edit_single_customer_rate.setText("");
            et_edit_single_city.setText("");
            et_edit_single_address.setText("");
            et_edit_single_tel.setText("");
            et_edit_single_zcode.setText("");
            et_edit_single_email.setText("");
            et_edit_single_remark.setText("");
        } else {
            et_edit_single_customer_name.setClickable(false);
            et_edit_single_customer_name.setFocusable(false);
            et_edit_single_customer_name.setEnabled(false);
            et_edit_single_customer_name.setBackgroundResource(R.drawable.rectangle_bg_gray_degree6);
            // The row comes from `customerSearchBean`, the same list case 4 gave the adapter, so
            // its positions match the adapter's positions.
            CustomerSearchBean.DataBean singleDataBean = customerSearchBean.getData().get(mItemClickPosition);
            // Concatenating with "" turns the id values into strings for the form body.
            CustomerId = singleDataBean.getCustomerId() + "";
            UniqueID = singleDataBean.getUniqueID() + "";
            OriginalCustomerName = singleDataBean.getCustomerName() + "";
            if (OriginalCustomerName == null) {
                OriginalCustomerName = "";
            }
            et_edit_single_customer_name.setText((singleDataBean.getCustomerName() == null) ? "" : singleDataBean.getCustomerName());
            // The discount goes through its string form into `parseDouble` and is then formatted
            // by `LanguageLocal` with 2 decimals for display.
            et_edit_single_customer_rate.setText(LanguageLocal.ConvertDoubleToStringWithCurent(Double.parseDouble(singleDataBean.getDiscount() + ""), 2));
            et_edit_single_city.setText((singleDataBean.getCity() == null) ? "" : singleDataBean.getCity());
            et_edit_single_address.setText((singleDataBean.getAddress() == null) ? "" : singleDataBean.getAddress());
            et_edit_single_tel.setText((singleDataBean.getPhone() == null) ? "" : singleDataBean.getPhone());
            et_edit_single_zcode.setText((singleDataBean.getZipCode() == null) ? "" : singleDataBean.getZipCode());
            et_edit_single_email.setText((singleDataBean.getEmail() == null) ? "" : singleDataBean.getEmail());
            et_edit_single_remark.setText((singleDataBean.getRemark() == null) ? "" : singleDataBean.getRemark());
            tv_edit_single_title.setText(UICommUtility.getTranslateControlValue("CustomerManagerActivity", "Lbl_customer_edit", "Edit customer"));
        }
        iv_right01 = dialog.findViewById(R.id.iv_right01);
        iv_right01.setImageResource(R.drawable.icon_right_sure);
        iv_right01.setVisibility(View.VISIBLE);
        // Confirm requires a non-blank trimmed name. It then sends the save and dismisses the
        // dialog at once; the result arrives later as handler message 6 or 5.
        iv_right01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_edit_single_customer_name.getText().toString().trim() == null || "".equals(et_edit_single_customer_name.getText().toString().trim())) {
                    ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000016", "Name cannot be empty"));
                } else {
                    commitCustomerSingleEdit();
                    dialog.dismiss();
                }
            }
        });

        title_back = dialog.findViewById(R.id.title_back);
        title_back.setVisibility(View.VISIBLE);
        // Back only dismisses the dialog; nothing is sent, and the inputs are reset on the next
        // show.
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 客户单条编辑提交数据
     */
    private void commitCustomerSingleEdit() {
        // Reads and trims every input, turns the literal text "null" into "", and posts the form
        // to `AddCustomer` or `UpdateCustomer` depending on `isAddCome`. Offline, it shows a toast
        // and sends nothing; by then the caller has already dismissed the dialog.
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(ManagerCustomerActivity.this, "");
            customerNameCurr = et_edit_single_customer_name.getText().toString().trim();
            customerRate = et_edit_single_customer_rate.getText().toString().trim();
            customerCity = et_edit_single_city.getText().toString().trim();
            customerAddress = et_edit_single_address.getText().toString().trim();
            customerTel = et_edit_single_tel.getText().toString().trim();
            customerZcode = et_edit_single_zcode.getText().toString().trim();
            customerEmail = et_edit_single_email.getText().toString().trim();
            customerRemark = et_edit_single_remark.getText().toString().trim();

            // An input whose trimmed text is exactly "null" is sent as an empty value; for
            // example, a city typed as "null" is sent as "".
            if ("null".equals(customerNameCurr) || customerNameCurr == null) {
                customerNameCurr = "";
            }
            if ("null".equals(customerRate) || customerRate == null) {
                customerRate = "";
            }
            if ("null".equals(customerCity) || customerCity == null) {
                customerCity = "";
            }
            if ("null".equals(customerAddress) || customerAddress == null) {
                customerAddress = "";
            }
            if ("null".equals(customerTel) || customerTel == null) {
                customerTel = "";
            }
            if ("null".equals(customerZcode) || customerZcode == null) {
                customerZcode = "";
            }
            if ("null".equals(customerEmail) || customerEmail == null) {
                customerEmail = "";
            }
            if ("null".equals(customerRemark) || customerRemark == null) {
                customerRemark = "";
            }

            // The discount is sent twice. `Discount` has commas replaced by dots and `StrDiscount`
            // keeps the text as typed; for example, "12,5" gives Discount "12.5" and StrDiscount
            // "12,5".
            RequestBody responseBodyPost = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("CustomerId", CustomerId)
                    .add("UniqueID", UniqueID)
                    .add("CustomerName", customerNameCurr)
                    .add("Address", customerAddress)
                    .add("Discount", customerRate.replace(",", "."))
                    .add("StrDiscount", customerRate)
                    .add("City", customerCity)
                    .add("ZipCode", customerZcode)
                    .add("Phone", customerTel)
                    .add("Email", customerEmail)
                    .add("Remark", customerRemark)
                    .add("OriginalCustomerName", OriginalCustomerName)
                    .build();
            // The request is stored in the shared `request` field, then enqueued just below.
            if (isAddCome) {
                request = new Request.Builder()
                        .url(BaseUrl + IdeaApiService.AddCustomer)
                        .post(responseBodyPost)
                        .build();
            } else {
                request = new Request.Builder()
                        .url(BaseUrl + IdeaApiService.UpdateCustomer)
                        .post(responseBodyPost)
                        .build();
            }

            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    DialogLoadingUtils.closeDialog();
                    // A transport failure shows the submit-failed toast through message 5.
                    handler.obtainMessage(5, "").sendToTarget();
                    //请求失败的处理
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    DialogLoadingUtils.closeDialog();
                    //请求成功的处理
                    if (response.code() == 200) {
                        Boolean state = true;
                        String Data = "";
                        String result = response.body().string();
                        try {
                            // The same "IsSucess" and "Data" contract as in the delete call
                            // applies. On failure message 5 is posted, and the list is not
                            // refreshed.
                            state = new JSONObject(result).getBoolean("IsSucess");
                            Data = new JSONObject(result).getString("Data");
                            if (!state) {
                                handler.obtainMessage(5, Data).sendToTarget();
                                return;
                            }
                            handler.obtainMessage(6, Data).sendToTarget();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handler.obtainMessage(5, "").sendToTarget();
                        }
                        // Started only for HTTP 200 replies; the thread sleeps for one second and
                        // then ends.
                        Thread workThread = new Thread() {
                            public void run() {
                                super.run();
                                try {
                                    sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                        workThread.start();
                    } else {
                        // On a non-200 reply the body is closed and the status code goes out with
                        // message 5. Case 5 shows the generic submit-failed toast regardless of
                        // that value.
                        response.close();
                        handler.obtainMessage(5, response.code()).sendToTarget();
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }

}
