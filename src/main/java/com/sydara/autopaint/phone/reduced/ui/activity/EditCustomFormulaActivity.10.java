package com.sydara.autopaint.phone.reduced.ui.activity;

import android.app.Dialog;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.sydara.autopaint.phone.adapter.ChooseMoreItemWhiteAdapter;
import com.sydara.autopaint.phone.adapter.QueryResultAdapter;
import com.sydara.autopaint.phone.model.QueryResultBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.MyApplication;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.DialogLoadingUtils;
import com.sydara.autopaint.phone.utils.IdeaApiService;
import com.sydara.autopaint.phone.utils.NetConn;
import com.sydara.autopaint.phone.utils.SoftInputUtils;
import com.sydara.autopaint.phone.utils.ToastUtils;
import com.sydara.autopaint.phone.widget.BaseDialogNormal;
import com.sydara.autopaint.phone.widget.ColorPickerDialog;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for editing a custom formula. It hosts a search dialog where color codes are
 * multi-selected into a grid, and a dialog that adds a car model under ManufacturerId.
 */
public class EditCustomFormulaActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ColorPickerDialog.OnColorPickedListener, CompoundButton.OnCheckedChangeListener {
    private FrameLayout fl_back_click_dialog;
    private RelativeLayout mDialogContent;
    private TextView tv_commit;
    private TextView tv_cancle;
    private EditText et_add_auto;

    private ImageView iv_empty;
    private TextView tv_empty;
    private ListView listview_query_result;
    private QueryResultAdapter queryResultAdapter;
    private ImageView iv_add_new_click;//增加的加号
    private TextView tv_search_new_result;//提示没有相关搜索结果
    private EditText et_search;
    private ImageView iv_query_delete;
    private TextView tv_right_text;
    private LinearLayout ll_no_search_result_content;
    private LinearLayout ll_has_search_result_content;
    private Runnable delayRun;
    private QueryResultBean queryResultBean;
    private TextView tv_save_standard_color;
    private Handler handler;
    private TextView tv_fy_choose_item;
    ChooseMoreItemWhiteAdapter moreItemColorCodeAdapter;
    List<String> StandardColorCopyData;
    private List<String> StandardCodeArrayInit;//初始的颜色色号
    private String ManufacturerId;
    private Dialog addAutoDialog;
    private Boolean isAutoAdd;
    private Boolean isItemClick;
    private Dialog queryPageDialog;
    private String editString;

    /**
     * Binds and wires the views of queryPageDialog, which must already exist.
     * StandardColorCopyData must already be non-null, since it is cleared here without a check.
     * The grid is then rebuilt from StandardCodeArrayInit.
     */
    private void initQueryPageView() {
        et_search = (EditText) queryPageDialog.findViewById(R.id.et_search);
        et_search.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_search_bytes", "Please enter characters to search"));
        tv_empty = (TextView) queryPageDialog.findViewById(R.id.tv_empty);
        tv_empty.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_nodata", "No data for now"));
        iv_empty = (ImageView) queryPageDialog.findViewById(R.id.iv_empty);

        fl_back_click_dialog = (FrameLayout) queryPageDialog.findViewById(R.id.fl_back_click);
        iv_query_delete = (ImageView) queryPageDialog.findViewById(R.id.iv_query_delete);

        TextView tv_fy_state_no = (TextView) queryPageDialog.findViewById(R.id.tv_fy_state_no);
        TextView tv_fy_state_result = (TextView) queryPageDialog.findViewById(R.id.tv_fy_state_result);
        TextView tv_fy_state_click = (TextView) queryPageDialog.findViewById(R.id.tv_fy_state_click);
        TextView tv_fy_state_add = (TextView) queryPageDialog.findViewById(R.id.tv_fy_state_add);
        TextView tv_fy_choose_item = (TextView) queryPageDialog.findViewById(R.id.tv_fy_choose_item);
        tv_fy_choose_item.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_has_choose", "Item selected"));
        tv_fy_state_no.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_has_no", "No"));
        tv_fy_state_result.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_has_some_result", "Related result"));
        tv_fy_state_click.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_click", "Click"));
        tv_fy_state_add.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_add", "Add") + UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_standart", "Color code"));

        ll_no_search_result_content = (LinearLayout) queryPageDialog.findViewById(R.id.ll_no_search_result_content);
        ll_has_search_result_content = (LinearLayout) queryPageDialog.findViewById(R.id.ll_has_search_result_content);
        ll_no_search_result_content.setVisibility(View.GONE);
        ll_has_search_result_content.setVisibility(View.VISIBLE);
        tv_search_new_result = (TextView) queryPageDialog.findViewById(R.id.tv_search_new_result);
        iv_add_new_click = (ImageView) queryPageDialog.findViewById(R.id.iv_add_new_click);
        iv_add_new_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search text is trimmed before it prefills the add dialog.
                showAddStandardClickDialog(et_search.getText().toString().trim());
            }
        });
        listview_query_result = (ListView) queryPageDialog.findViewById(R.id.listview_query_result);
        queryResultAdapter = new QueryResultAdapter(mContext);
        listview_query_result.setAdapter(queryResultAdapter);
        et_search.setText(""); //清空text
        listview_query_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This is set before the duplicate check, so it stays true even when the pick is
                // rejected.
                isItemClick = true;
                String chooseItemString = queryResultBean.getData().get(position).getDescribes();
                StandardColorCopyData = moreItemColorCodeAdapter.getList();
                // Duplicates are found by exact, case-sensitive equals on the description. A match
                // shows a toast and leaves the list unchanged.
                for (int i = 0; i < StandardColorCopyData.size(); i++) {
                    if (StandardColorCopyData.get(i).equals(queryResultBean.getData().get(position).getDescribes())) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000009", "Already selected"));
                        return;
                    }
                }
                // New picks are appended, so the grid shows codes in the order they were chosen.
                StandardColorCopyData.add(chooseItemString);
                moreItemColorCodeAdapter.setList(StandardColorCopyData);
                moreItemColorCodeAdapter.notifyDataSetChanged();
            }
        });
        iv_query_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_search.setText(""); //清空text
            }
        });

        tv_right_text = (TextView) queryPageDialog.findViewById(R.id.tv_right_text);
        tv_right_text.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_cancel", "Cancel"));
        tv_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the keyboard is up, it is closed first and the dialog is dismissed 60 ms
                // later. Without a keyboard the dialog closes at once.
                if (SoftInputUtils.isSoftInputShow(EditCustomFormulaActivity.this)) {
                    SoftInputUtils.closeKeybord(et_search, mContext);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            queryPageDialog.dismiss();
                        }
                    }, 60);//延迟60ms关闭
                } else {
                    queryPageDialog.dismiss();
                }
            }
        });
        // Tapping this area behaves exactly like Cancel.
        fl_back_click_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SoftInputUtils.isSoftInputShow(EditCustomFormulaActivity.this)) {
                    SoftInputUtils.closeKeybord(et_search, mContext);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            queryPageDialog.dismiss();
                        }
                    }, 60);//延迟60ms关闭
                } else {
                    queryPageDialog.dismiss();
                }
            }
        });
        // 文本输入：大写字母，不显示联想建议
        int val = android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | 0x00080000;
        et_search.setInputType(val);
        // Reset on each setup. afterTextChanged keeps the latest search text here for delayRun.
        editString = "";
        TextWatcher mTextWatcher = new TextWatcher() {
            //编辑框输入之前监听
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            //编辑框输入之后监听
            @Override
            public void afterTextChanged(Editable s) {
                //limit time of input for user.
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                // The text is stored before the post, so delayRun sees only the latest text.
                // Typing "AB" and then "ABC" within 400 ms cancels the first post and leaves one
                // run, 400 ms after the last key.
                editString = s.toString();
                //延迟400ms，如果不再输入字符，则执行该线程的run方法
                handler.postDelayed(delayRun, 400);
            }

            //编辑框输入之时监听
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        // The watcher is attached after the setText("") above, so that initial clear does not
        // schedule a search. Clearing through iv_query_delete later does schedule one.
        et_search.addTextChangedListener(mTextWatcher);
        // 在此处初始化多选gridView
        GridView gv_choose_more = (GridView) queryPageDialog.findViewById(R.id.gv_choose_more);
        TextView tv_choose_sure = (TextView) queryPageDialog.findViewById(R.id.tv_choose_sure);
        TextView tv_choose_clear = (TextView) queryPageDialog.findViewById(R.id.tv_choose_clear);
        tv_choose_clear.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_clear", "Clear"));
        tv_choose_sure.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_ok", "OK"));
        tv_choose_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK is the only place that commits the grid's list to StandardCodeArrayInit.
                if (moreItemColorCodeAdapter != null) {
                    StandardCodeArrayInit = moreItemColorCodeAdapter.getList();
                } else {
                    StandardCodeArrayInit.clear();
                }
                //如果集合有值
                if (StandardCodeArrayInit != null && StandardCodeArrayInit.size() > 0) {
                    // Codes are joined with commas, e.g. ["A1","B2"] becomes "A1,B2". A null or
                    // empty list shows empty text.
                    String str = StringUtils.join(StandardCodeArrayInit.toArray(), ",");
                    tv_save_standard_color.setText(str);
                } else {
                    tv_save_standard_color.setText("");
                }
                queryPageDialog.dismiss();
            }
        });
        // Clear empties only the working list and the grid. StandardCodeArrayInit and
        // tv_save_standard_color keep the committed codes until OK is pressed.
        tv_choose_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StandardColorCopyData != null) {
                    StandardColorCopyData.clear();
                    if (moreItemColorCodeAdapter != null) {
                        moreItemColorCodeAdapter.clearList();
                        moreItemColorCodeAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // The working copy starts from the last committed codes each time the page is set up.
        // Picks that were never confirmed with OK are not carried over.
        StandardColorCopyData.clear();
        StandardColorCopyData.addAll(StandardCodeArrayInit);
        // The list constructor is used only when there are initial codes. Otherwise the adapter
        // starts with its own empty state.
        if (StandardCodeArrayInit != null && StandardCodeArrayInit.size() > 0) {
            moreItemColorCodeAdapter = new ChooseMoreItemWhiteAdapter(mContext, StandardColorCopyData);
        } else {
            moreItemColorCodeAdapter = new ChooseMoreItemWhiteAdapter(mContext);
        }
        gv_choose_more.setAdapter(moreItemColorCodeAdapter);
    }


    /**
     * The dialog is built once and reused. Views are looked up again, the text is prefilled and
     * the listeners are replaced on every call. When offline, no dialog is shown and only the
     * loading dialog is closed.
     */
    private void showAddAutoClickDialog(String textValues) {
        if (NetConn.isNetwork(mContext)) {
            if (addAutoDialog == null) {
                addAutoDialog = new BaseDialogNormal(this, R.style.MyDialogStyle, R.layout.dialog_maker_add);
            }
            mDialogContent = addAutoDialog.findViewById(R.id.dialog_content);
            et_add_auto = addAutoDialog.findViewById(R.id.et_manager_maker);//增加车型的时候用
            tv_cancle = addAutoDialog.findViewById(R.id.tv_cancle);
            tv_commit = addAutoDialog.findViewById(R.id.tv_commit);
            tv_cancle.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_cancel", "Cancel"));
            tv_commit.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_ok", "OK"));
            TextView tv_fy_title = (TextView) addAutoDialog.findViewById(R.id.tv_fy_title);
            TextView tv_fy_item_name = (TextView) addAutoDialog.findViewById(R.id.tv_fy_item_name);
            tv_fy_title.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_add", "Add"));
            tv_fy_item_name.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_auto", "Car model"));

            et_add_auto.setText(textValues);

            //设置mDialogContent的宽度为屏幕的0.8
            ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
            // The content width is 80% of the screen, truncated to an int, e.g. 1080 px gives 864
            // px.
            params.width = (int) (MyApplication.sScreenWidth * 0.8);
            mDialogContent.setLayoutParams(params);


            // Touching outside does not close it; only Cancel or OK does.
            addAutoDialog.setCanceledOnTouchOutside(false);
            addAutoDialog.show();
            //取消按钮点击事件
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addAutoDialog.dismiss();
                }
            });
            //完成按钮点击事件
            tv_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The network is checked again at commit time, because it may drop while the
                    // dialog is open. When offline, the click does nothing.
                    if (NetConn.isNetwork(mContext)) {
                        //判断输入是否为空
                        String makerValue = et_add_auto.getText().toString();

                        // Only an exactly empty string is rejected. The value is not trimmed, so
                        // spaces alone pass.
                        if ("".equals(makerValue)) {
                            ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000032", "The car cannot be empty"));
                            return;
                        }
                        // The catch covers only errors thrown while the request is built and
                        // queued. Network results arrive later in the callbacks, after this dialog
                        // is already dismissed.
                        try {
                            commitAutoAdd(makerValue);
                            addAutoDialog.dismiss();
                        } catch (Exception e) {
                            DialogLoadingUtils.closeDialog();
                            addAutoDialog.dismiss();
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
     * 提交 增加车型
     *
     * @param makerValue 增加的车型名字
     */
    private void commitAutoAdd(String makerValue) {
        // Posts a new car model for ManufacturerId to BaseUrl + AddAuto. The loading dialog opened
        // here is closed from the callbacks.
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(this, "");
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("AutoName", makerValue)
                    .add("AutoFacUniqueId", ManufacturerId)
                    .build();
            Request request = new Request.Builder().url(BaseUrl + IdeaApiService.AddAuto).post(body).build();
            Call call = client.newCall(request);
            // OkHttp runs these callbacks on a background thread, so all UI work goes through
            // handler.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            DialogLoadingUtils.closeDialog();
                            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_fail1", "Submit failed"));
                            // On failure the panels return to the result list view.
                            ll_no_search_result_content.setVisibility(View.GONE);
                            ll_has_search_result_content.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Only HTTP 200 is parsed. Any other code is reported as a failed submit.
                    if (response.code() == 200) {
                        try {
                            String result = response.body().string();
                            JSONObject object = new JSONObject(result);
                            String resultValue = object.getString("Data");
                            // A Data value of "-1" is treated as an already existing model. Any
                            // other value counts as success.
                            if ("-1".equals(resultValue)) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000054", "Car model already exists"));
                                        DialogLoadingUtils.closeDialog();
                                    }
                                });
                            } else {
                                //成功之后更新这个数据
                                new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        try {
                                            // The one-second wait runs on its own thread, so
                                            // neither the OkHttp thread nor the main thread is
                                            // blocked before the reload is posted.
                                            Thread.sleep(1 * 1000);
                                        } catch (InterruptedException e) {
                                            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get"));
                                            return;
                                        }
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                DialogLoadingUtils.closeDialog();
                                                ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_success1", "Submit finished"));
                                                ll_no_search_result_content.setVisibility(View.GONE);
                                                ll_has_search_result_content.setVisibility(View.VISIBLE);
                                                isAutoAdd = true;
                                                getAutoByMakerCustomData(ManufacturerId);
                                            }
                                        });

                                    }
                                }.start();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                DialogLoadingUtils.closeDialog();
                                ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_fail1", "Submit failed"));
                                ll_no_search_result_content.setVisibility(View.GONE);
                                ll_has_search_result_content.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }
}
