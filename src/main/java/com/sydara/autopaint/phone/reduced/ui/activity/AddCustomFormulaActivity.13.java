package com.sydara.autopaint.phone.reduced.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sydara.autopaint.phone.adapter.QueryResultAdapter;
import com.sydara.autopaint.phone.model.AddNewCustomFormulaInitBean;
import com.sydara.autopaint.phone.model.AutoByMakerBean;
import com.sydara.autopaint.phone.model.ProductByBrandBean;
import com.sydara.autopaint.phone.model.QueryResultBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.DialogLoadingUtils;
import com.sydara.autopaint.phone.utils.IdeaApiService;
import com.sydara.autopaint.phone.utils.NetConn;
import com.sydara.autopaint.phone.utils.ToastUtils;
import com.sydara.autopaint.phone.widget.ColorPickerDialog;
import com.sydara.autopaint.phone.widget.RoundTextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONObject;

/**
 * Screen for adding a custom formula. OkHttp callbacks run off the main thread and pass results to
 * handler as message codes: 2 for an HTTP or load failure, 3 for an IO failure, and 4, 5, 6, 7 or
 * 13 for data arriving.
 */
public class AddCustomFormulaActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ColorPickerDialog.OnColorPickedListener, CompoundButton.OnCheckedChangeListener {
    private Dialog queryPageDialog;
    private QueryResultAdapter queryResultAdapter;
    private ImageView iv_query_delete; // 清空查询页面编辑框内内容
    private ListView listview_query_result; // 查询页面静态数据集合
    private FrameLayout fl_back_click_dialog; // 弹框背后背景按钮
    private TextView tv_right_text; // 点击取消退出
    private EditText et_search; // 查询条件编辑框
    private TextView tv_empty; // 搜索引擎内无数据
    private ImageView iv_empty; // 搜索引擎内无数据图片
    private String editString; // 编辑框输入内容
    private int currSaveStandardCodePosition;
    private Boolean isItemClick; // item选择与编辑框执行搜索二选一
    private QueryResultBean queryResultBean; // 查询结果实体类

    /**
     * Binds the views of the standard-code search dialog and resets the search state, so every
     * opening starts with empty text and no item chosen.
     */
    private void initQueryPageView(Dialog dialog) {
        editString = "";
        isItemClick = false;
        et_search = queryPageDialog.findViewById(R.id.et_search);
        et_search.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_search_bytes", "Please enter characters to search"));
        tv_empty = queryPageDialog.findViewById(R.id.tv_empty);
        tv_empty.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_nodata", "No data for now"));
        iv_empty = queryPageDialog.findViewById(R.id.iv_empty);
        fl_back_click_dialog = queryPageDialog.findViewById(R.id.fl_back_click);
        iv_query_delete = queryPageDialog.findViewById(R.id.iv_query_delete);
        listview_query_result = queryPageDialog.findViewById(R.id.listview_query_result);
        queryResultAdapter = new QueryResultAdapter(AddCustomFormulaActivity.this);
        listview_query_result.setAdapter(queryResultAdapter);
        et_search.setText("");
        listview_query_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks that the value came from a list pick rather than from typed search text.
                isItemClick = true;
                currSaveStandardCodePosition = position;
                // position indexes straight into queryResultBean's data, so the rows in the
                // adapter must come from that same response in the same order.
                selectPositionData = queryResultBean.getData().get(position).getDescribes();
                tv_save_standard_color.setText(selectPositionData);
                queryPageDialog.dismiss();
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
        // The keyboard is asked for capital letters and no suggestions.
        et_search.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no network the edit schedules nothing, and any earlier pending run stays
                // queued.
                if (NetConn.isNetwork(AddCustomFormulaActivity.this)) {
                    if (delayRun != null) {
                        //每次editText有变化的时候，则移除上次发出的延迟线程
                        handler.removeCallbacks(delayRun);
                    }
                    // The text is kept in a field because the posted Runnable takes no arguments.
                    // Only the last edit within 500 ms triggers a search.
                    editString = s.toString();
                    //延迟500ms
                    handler.postDelayed(delayRun, 500);
                }
            }
        };
        et_search.addTextChangedListener(mTextWatcher);
        et_search.removeTextChangedListener(mTextWatcher);
    }
    /**
     * Posts MatchValue to GetStandardCode. On success it stores the result in queryResultBean and
     * sends message 4 with the match value.
     */
    protected void getQueryItemData(final String matchValue) {
        if (NetConn.isNetwork(mContext)) {
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", "" + SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("MatchValue", matchValue)
                    .build();
            Request request = new Request.Builder().url(BaseUrl + IdeaApiService.GetStandardCode)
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
                    // Only status 200 is parsed. Any other code goes to handler as message 2 with
                    // the numeric code.
                    if (response.code() == 200) {
                        String br = response.body().string();
                        Gson gson = new Gson();
                        // The field is written on the OkHttp thread. The UI reads it only after
                        // message 4 reaches handler.
                        queryResultBean = gson.fromJson(br, QueryResultBean.class);
                        handler.obtainMessage(4, matchValue).sendToTarget();
                    } else {
                        handler.obtainMessage(2, response.code()).sendToTarget();
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }
    private TextView tv_save_standard_color; // 保存国际标准色号
    private RoundTextView tv_save_rgb; // 保存RGB信息
    private String productName = "";
    private String ProductId; // 产品Id
    private ProductByBrandBean productByBrandBean = null;
    private AutoByMakerBean autoByMakerBean = null;
    private List<AddNewCustomFormulaInitBean.ColorantListBean> colorantListBeans = null;
    private List<String> colorantsSaveList = new ArrayList<>();
    private List<String> colorantsCodeSaveList = new ArrayList<>();
    private List<String> productSaveList;
    private List<String> autoSaveList;
    private Boolean isAutoAdd;
    /**
     * Shows the loading dialog and requests GetMergeAutoFac. Only the HTML-page failure path is
     * handled explicitly.
     */
    private void getAutoFacInitData() {
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(this, "");
            RequestBody body = new FormBody.Builder().add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .build();
            Request request = new Request.Builder().url(BaseUrl + IdeaApiService.GetMergeAutoFac)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.obtainMessage(2, e.toString()).sendToTarget();
                    DialogLoadingUtils.closeDialog();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200) {
                        String br = response.body().string();
                        // 返回HTML页面时视为获取数据失败
                        if (br.startsWith("<html>")) {
                            // The toast is posted through handler because this callback is not on
                            // the main thread.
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
                    }
                    DialogLoadingUtils.closeDialog();
                }
            });

        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }
    /** 根据品牌Unique获取产品数据 **/
    protected void getProductByBrand(String Unique) {
        if (NetConn.isNetwork(this.mContext)) {
            RequestBody body = new FormBody.Builder().add("UserId", UserId)
                    .add("SID", SID)
                    .add("Mode", Mode)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("Unique", Unique)
                    .build();
            Request request = new Request.Builder().url(BaseUrl + IdeaApiService.getProductByChangeBrandSave)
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
                        String br = response.body().string();
                        Gson gson = new Gson();
                        productByBrandBean = gson.fromJson(br, ProductByBrandBean.class);
                        // With no products the selection resets to ProductId "0" and an empty
                        // name. Message 7 is still sent so the UI can refresh to the empty state.
                        if (productByBrandBean == null || productByBrandBean.getData() == null || productByBrandBean.getData().size() == 0) {
                            ProductId = "0";
                            productName = "";
                            productSaveList.clear();
                            handler.obtainMessage(7, br).sendToTarget();
                            return;
                        }
                        productSaveList.clear();
                        for (int i = 0; i < productByBrandBean.getData().size(); i++) {
                            productSaveList.add(productByBrandBean.getData().get(i).getProductName());
                        }

                        // The first product returned becomes the default ProductId.
                        ProductId = productByBrandBean.getData().get(0).getProductId()+"";
                        handler.obtainMessage(7, br).sendToTarget();
                    } else {
                        handler.obtainMessage(2, response.code()).sendToTarget();
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }
    /** 根据品牌Unique获取调色剂数据 **/
    protected void getColorantsByBrand(String Unique) {
        if (NetConn.isNetwork(this.mContext)) {
            RequestBody body = new FormBody.Builder().add("UserId", UserId)
                    .add("SID", SID)
                    .add("Mode", Mode)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("Unique", Unique)
                    .build();
            Request request = new Request.Builder().url(BaseUrl + IdeaApiService.getColorRantsByChangeBrandSave)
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
                        String br = response.body().string();
                        try {
                            // The key is read as "IsSucess". A missing key throws and lands in the
                            // catch below, so no message is sent.
                            Boolean isSuccess = new JSONObject(br).getBoolean("IsSucess");
                            // An unsuccessful reply returns without any message, and the earlier
                            // colorant lists stay as they are.
                            if (!isSuccess) return;
                            String colorantList = new JSONObject(br).getString("Data");
                            Gson gson = new Gson();
                            colorantListBeans = gson.fromJson(colorantList, new TypeToken<ArrayList<AddNewCustomFormulaInitBean.ColorantListBean>>() {
                            }.getType());
                            // A null or empty list also returns silently and keeps the earlier
                            // lists.
                            if (colorantListBeans == null||colorantListBeans.size() <= 0) return;
                            // colorantsSaveList and colorantsCodeSaveList are filled in the same
                            // order, so index i in both refers to the same colorant.
                            colorantsSaveList.clear();
                            for (int i = 0; i < colorantListBeans.size(); i++) {
                                colorantsSaveList.add(colorantListBeans.get(i).getColorantName());
                            }
                            colorantsCodeSaveList.clear();
                            for (int i = 0; i < colorantListBeans.size(); i++) {
                                colorantsCodeSaveList.add(colorantListBeans.get(i).getColorantCode());
                            }
                            // This needs productByBrandBean to hold at least one product.
                            // Otherwise the exception is caught below and message 5 is never sent.
                            ProductId = productByBrandBean.getData().get(0).getProductId()+"";

                            handler.obtainMessage(5, br).sendToTarget();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        handler.obtainMessage(2, response.code()).sendToTarget();
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }
    /** 根据出厂厂家Unique获取车型数据 **/
    protected void getAutoByMakerCustomData(String Unique) {
        if (NetConn.isNetwork(this.mContext)) {
            RequestBody body = new FormBody.Builder().add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("Unique", Unique)
                    .build();
            Request request = new Request.Builder().url(BaseUrl + IdeaApiService.getAutoByChangeAutoFacSave)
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
                        String br = response.body().string();
                        Gson gson = new Gson();
                        autoByMakerBean = gson.fromJson(br, AutoByMakerBean.class);
                        // The list is cleared before the emptiness check. An empty reply therefore
                        // leaves it empty and sends no message.
                        autoSaveList.clear();
                        if (autoByMakerBean == null || autoByMakerBean.getData() == null || autoByMakerBean.getData().size() <= 0) return;
                        for (int i = 0; i < autoByMakerBean.getData().size(); i++) {
                            autoSaveList.add(autoByMakerBean.getData().get(i).getAutoName());
                        }

                        // isAutoAdd chooses the message. 13 carries an empty payload and 6 carries
                        // the raw body.
                        if (isAutoAdd) {
                            handler.obtainMessage(13, "").sendToTarget();
                        } else {
                            handler.obtainMessage(6, br).sendToTarget();
                        }
                    } else {
                        handler.obtainMessage(2, response.code()).sendToTarget();
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }

    private String selectPositionData;
    private Handler handler;
    private Runnable delayRun;
    /*动态设置listview的高度*/
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // With no adapter the height is left unchanged.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) {// listAdapter.getCount()返回数据项的数目
            // A null convertView makes the adapter build a fresh view for every row, so the cost
            // grows with the row count.
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, hence count - 1. For example, three rows of 100 px with
        // a 2 px divider give 304 px.
        params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    @Override
    public void onColorPicked(int color) {
        // substring(1) strips the leading '#', so the label shows only the six hex digits, such as
        // "00FF00".
        tv_save_rgb.setText(int2Hex(color).substring(1));
        // The string carries no alpha digits, so parseColor returns a fully opaque colour.
        tv_save_rgb.setBackgroundColor(Color.parseColor(int2Hex(color)),30);
    }
    public static String int2Hex(int colorInt) {
        // Masking with 0xFFFFFF drops alpha, and %06X pads to six upper-case digits. For example
        // 0xFF00FF00 gives "#00FF00" and 0x80 gives "#000080".
        return String.format("#%06X", 0xFFFFFF & colorInt);
    }
}
