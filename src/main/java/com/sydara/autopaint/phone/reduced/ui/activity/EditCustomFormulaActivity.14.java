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
import com.sydara.autopaint.phone.model.AutoByMakerBean;
import com.sydara.autopaint.phone.model.ProductByBrandBean;
import com.sydara.autopaint.phone.model.QueryResultBean;
import com.sydara.autopaint.phone.model.SaveFormulaInitBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.DialogLoadingUtils;
import com.sydara.autopaint.phone.utils.IdeaApiService;
import com.sydara.autopaint.phone.utils.NetConn;
import com.sydara.autopaint.phone.utils.ToastUtils;
import com.sydara.autopaint.phone.widget.BaseDialog;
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
 * Screen for editing a custom formula. Network replies arrive on OkHttp threads and reach the UI
 * only as handler messages: 2 for an HTTP code or failure, 3 for an exception text, 4 for search
 * results, 5 for colorants, 6 and 13 for car models, and 7 for products.
 */
public class EditCustomFormulaActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ColorPickerDialog.OnColorPickedListener, CompoundButton.OnCheckedChangeListener{

    /**
     * Set to "0" when the selected brand returns no products. Otherwise it holds the id of the
     * first product returned.
     */
    private String ProductId;
    private EditText et_search;
    private FrameLayout fl_back_click_dialog;
    private ImageView iv_empty;
    private ImageView iv_query_delete;
    private List<SaveFormulaInitBean.DataBean.ColorantsBean> list_save_colorants;
    private ListView listview_query_result;
    private QueryResultAdapter queryResultAdapter;
    private TextView tv_empty;
    private TextView tv_right_text;
    private RoundTextView tv_save_rgb;
    private TextView tv_save_standard_color;

    private ProductByBrandBean productByBrandBean = null;
    private AutoByMakerBean autoByMakerBean = null;
    String ProductName = "";
    /**
     * While true, the first successful car-model load fills autoSaveList without sending message
     * 6. Every path except an empty reply clears it.
     */
    private Boolean isFirstPageInit = true;
    private List<SaveFormulaInitBean.ColorantListBean> colorantListBeans = null;
    // 保存对话框新增商品
    private List<String> productSaveList;
    private Dialog queryPageDialog;
    private QueryResultBean queryResultBean;
    private String editString;
    private int currSaveStandardCodePosition;
    private String selectPositionData;
    private Boolean isItemClick;
    private Runnable delayRun;
    private Handler handler;
    private List<String> autoSaveList;
    private Boolean isAutoAdd;

    public void saveEditData(int index, String inputData) {
        // index must be inside list_save_colorants. Text that is not a number makes parseDouble
        // throw NumberFormatException, and null makes it throw NullPointerException.
        list_save_colorants.get(index).setColorantSumAmount(Double.parseDouble(inputData));
    }

    // 显示标样弹框
    private void showQueryPageDialog() {
        // A new dialog is built each time, so every view field and the adapter below are looked up
        // or created again.
        queryPageDialog = new BaseDialog(EditCustomFormulaActivity.this,
                R.style.MyDialogStyle, R.layout.activity_query_page);
        initQueryPageView(queryPageDialog);
        queryPageDialog.show();
    }

    // 视图取自 queryPageDialog 字段，参数未使用
    private void initQueryPageView(Dialog dialog) {
        // Cleared so that a search typed in an earlier dialog does not carry over.
        editString = "";
        et_search = (EditText) queryPageDialog.findViewById(R.id.et_search);
        et_search.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_search_bytes", "Please enter characters to search"));
        tv_empty = (TextView) queryPageDialog.findViewById(R.id.tv_empty);
        tv_empty.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_nodata", "No data for now"));
        iv_empty = (ImageView) queryPageDialog.findViewById(R.id.iv_empty);
        fl_back_click_dialog = (FrameLayout) queryPageDialog.findViewById(R.id.fl_back_click);
        iv_query_delete = (ImageView) queryPageDialog.findViewById(R.id.iv_query_delete);
        listview_query_result = (ListView) queryPageDialog.findViewById(R.id.listview_query_result);
        queryResultAdapter = new QueryResultAdapter(this);
        listview_query_result.setAdapter(queryResultAdapter);

        et_search.setText("");
        listview_query_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // isItemClick is true only while setText runs and is false again before the dialog
                // closes.
                isItemClick=true;
                currSaveStandardCodePosition = position;
                // position indexes queryResultBean.getData() directly, so the adapter rows must
                // follow the same order as that list.
                selectPositionData = queryResultBean.getData().get(position).getDescribes();
                tv_save_standard_color.setText(selectPositionData);
                isItemClick=false;
                queryPageDialog.dismiss();
            }
        });

        iv_query_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_search.setText("");
            }
        });

        tv_right_text = (TextView) queryPageDialog.findViewById(R.id.tv_right_text);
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

        // 文本输入，大写字母，无输入建议
        int inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        et_search.setInputType(inputType);

        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (NetConn.isNetwork(EditCustomFormulaActivity.this)) {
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
        et_search.removeTextChangedListener(mTextWatcher);
    }

    protected void getQueryItemData(final String keyString) {
        if (NetConn.isNetwork(mContext)) {
            RequestBody requestBody = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID + "")
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("MatchValue", keyString)
                    .build();
            final Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.GetStandardCode)
                    .post(requestBody)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // onFailure and onResponse run on an OkHttp worker thread. Results are passed
                    // to the handler instead of touching views here.
                    handler.obtainMessage(3, e.toString()).sendToTarget();
                }

               @Override
                public void onResponse(Call call, Response response) throws IOException {
                   if (response.code() == 200) {
                       String result = response.body().string();
                       Gson gson = new Gson();
                       // The field is replaced before message 4 is sent, so the handler reads the
                       // new results.
                       queryResultBean = gson.fromJson(result, QueryResultBean.class);
                       // Message 4 carries the search text that produced these results.
                       handler.obtainMessage(4, keyString).sendToTarget();
                   } else {
                       // Message 2 carries the HTTP status as an Integer. The failure paths send a
                       // String instead.
                       handler.obtainMessage(2, response.code()).sendToTarget();
                   }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }

    private void getAutoFacInitData() {
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(this,"");
            RequestBody requestBody = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .build();
            final Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.GetMergeAutoFac)
                    .post(requestBody)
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
                        String result = response.body().string();
                        // A reply starting with "<html>" is a page, not JSON. It is reported as a
                        // data failure instead of being parsed.
                        if (result.startsWith("<html>")) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Message 2 with an empty string here, not a status code.
                                    handler.obtainMessage(2, "").sendToTarget();
                                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get"));
                                }
                            });
                            return;
                        }
                        Gson gson = new Gson();
                    }
                    // Also reached for replies other than 200, so the loading dialog is closed on
                    // those as well.
                    DialogLoadingUtils.closeDialog();
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }

    // 保存对话框 根据品牌id查询商品名称
    protected void getProductByBrand(final String brandid) {
        if (NetConn.isNetwork(mContext)) {
            RequestBody requestBody = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("Unique", brandid)
                    .build();
            final Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.getProductByChangeBrandSave)
                    .post(requestBody)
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
                        // No products: the id falls back to "0", the name and list are cleared,
                        // and message 7 is still sent so the screen can show the empty state.
                        if (productByBrandBean == null || productByBrandBean.getData() == null || productByBrandBean.getData().size() == 0) {
                            ProductId = "0";
                            ProductName = "";
                            productSaveList.clear();
                            handler.obtainMessage(7, result).sendToTarget();
                            return;
                        }
                        // Cleared only after the reply parsed, so a failed call leaves the
                        // previous list in place.
                        productSaveList.clear();
                        for (int i = 0; i < productByBrandBean.getData().size(); i++) {
                            productSaveList.add(productByBrandBean.getData().get(i).getProductName());
                        }
                        // The first product is preselected.
                        ProductId = productByBrandBean.getData().get(0).getProductId() + "";
                        handler.obtainMessage(7, result).sendToTarget();
                    } else {
                        handler.obtainMessage(2, response.code()).sendToTarget();
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }

    // 保存对话框 根据品牌id查询通用色种信息
    protected void getColorantsByBrand(final String broandid) {
        if (NetConn.isNetwork(mContext)) {
            RequestBody requestBody = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("Unique", broandid)
                    .build();
            final Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.getColorRantsByChangeBrandSave)
                    .post(requestBody)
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
                        Gson gson;
                        try {
                            // The key is read exactly as "IsSucess". If it is missing, getBoolean
                            // throws, and the catch below swallows it with no message sent.
                            Boolean success = new JSONObject(result).getBoolean("IsSucess");
                            if (!success) {
                                // On a reply marked unsuccessful, or on an empty colorant list
                                // below, no message is sent and the screen keeps what it had.
                                return;
                            }
                            String data = new JSONObject(result).getString("Data");
                            gson = new Gson();
                            colorantListBeans = gson.fromJson(data, new TypeToken<ArrayList<SaveFormulaInitBean.ColorantListBean>>() {
                            }.getType());
                            if (colorantListBeans == null || colorantListBeans.size() <= 0) {
                                return;
                            }
                            // Takes the id from the product list loaded by getProductByBrand. If
                            // that bean or its data is absent, the exception is caught below and
                            // message 5 is not sent.
                            ProductId = productByBrandBean.getData().get(0).getProductId() + "";
                            handler.obtainMessage(5, result).sendToTarget();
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

    // 保存对话框 根据车厂id查询车型
    protected void getAutoByMakerCustomData(final String broandid) {
        if (NetConn.isNetwork(mContext)) {
            RequestBody requestBody = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("Unique", broandid)
                    .build();
            final Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.getAutoByChangeAutoFacSave)
                    .post(requestBody)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.obtainMessage(3, e.toString()).sendToTarget();
                    // Failed and non-200 calls also end the first-load phase, so the next
                    // successful load posts message 6.
                    isFirstPageInit = false;
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        Gson gson = new Gson();
                        autoByMakerBean = gson.fromJson(result, AutoByMakerBean.class);
                        // Cleared before the empty check, so an empty reply leaves an empty list
                        // and sends no message.
                        autoSaveList.clear();
                        if (autoByMakerBean == null || autoByMakerBean.getData() == null || autoByMakerBean.getData().size() <= 0) {
                            return;
                        }
                        for (int i = 0; i < autoByMakerBean.getData().size(); i++) {
                            autoSaveList.add(autoByMakerBean.getData().get(i).getAutoName());
                        }
                        // Adding a car model takes precedence: message 13 is sent whatever
                        // isFirstPageInit holds.
                        if (isAutoAdd) {
                            handler.obtainMessage(13, "").sendToTarget();
                            isFirstPageInit = false;
                        } else {
                            if (isFirstPageInit) {
                                isFirstPageInit = false;
                                // The first successful load only fills autoSaveList silently.
                                return;
                            } else {
                                handler.obtainMessage(6, result).sendToTarget();
                            }
                        }
                    } else {
                        handler.obtainMessage(2, response.code()).sendToTarget();
                        isFirstPageInit = false;
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }

    /**
     * Sizes the ListView to show every row at once, for example inside a scrolling parent.
     * Example: 3 rows of 40 px with a 2 px divider give 3*40 + 2*2 = 124 px.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // Passing null as convertView makes the adapter inflate a fresh view for each row, so
            // each row is measured on its own.
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) measures with UNSPECIFIED in both directions, so each row reports its
            // natural height.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // There is one divider between each pair of rows, so count - 1 dividers are added.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    @Override
    public void onColorPicked(int color) {
        // substring(1) drops the "#", so the text shows only the six hex digits, for example
        // "FF8800".
        tv_save_rgb.setText(int2Hex(color).substring(1));
        tv_save_rgb.setBackgroundColor(Color.parseColor(int2Hex(color)), 30);
    }

    public static String int2Hex(int i) {
        // The mask drops the alpha byte, and %06X pads to six uppercase digits. For example,
        // 0x800000FF becomes "#0000FF", and an opaque pure red becomes "#FF0000".
        return String.format("#%06X", (0xFFFFFF & i));
    }
}
