package com.sydara.autopaint.phone.reduced.ui.activity;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.sydara.autopaint.phone.adapter.ShowTextListviewAdapter;
import com.sydara.autopaint.phone.model.SaveFormulaInitBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.MyApplication;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.DialogLoadingUtils;
import com.sydara.autopaint.phone.utils.IdeaApiService;
import com.sydara.autopaint.phone.utils.NetConn;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edit screen for a custom formula, with dialogs to add a manufacturer or a colour code on the
 * server and list pickers for customer and colour type.
 */
public class EditCustomFormulaActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ColorPickerDialog.OnColorPickedListener, CompoundButton.OnCheckedChangeListener {

    private EditText et_add_Maker;
    private EditText et_add_standard;

    private Handler handler;

    private ListView mContentListView;
    private ShowTextListviewAdapter mTextListviewAdapter;
    private Dialog addMakerDialog;
    private Dialog addStandardDialog;

    private Dialog saveCustomerDialog;
    private List<SaveFormulaInitBean.CustomerListBean> saveCustomerBeans;
    private List<String> customerSaveList;
    private int currSaveCustomerPosition;
    private String CustomerId = "";
    private TextView tv_save_customer;

    private Dialog saveColorTypeDialog;
    private List<String> colorTypeSaveList;
    private int currSaveColorTypePosition;
    private TextView tv_save_color_type;

    private RelativeLayout mDialogContent;
    private TextView tv_cancle;
    private TextView tv_commit;

    private Boolean isMakerAdd;
    private String editString;

    private LinearLayout ll_no_search_result_content;
    private LinearLayout ll_has_search_result_content;

    private void showAddStandardClickDialog(String textValues) {
        if (NetConn.isNetwork(mContext)) {
            // The dialog is built once and reused; each time it is shown its views are looked up
            // again, the text is reset to textValues and the click listeners are replaced.
            if (addStandardDialog == null) {
                addStandardDialog = new BaseDialogNormal(EditCustomFormulaActivity.this, R.style.MyDialogStyle, R.layout.dialog_maker_add);
            }
            // mDialogContent, tv_cancle and tv_commit are shared fields, so they always point at
            // the views of whichever dialog was opened last.
            mDialogContent = addStandardDialog.findViewById(R.id.dialog_content);
            //设置dialog内容
            et_add_standard = addStandardDialog.findViewById(R.id.et_manager_maker);
            tv_cancle = addStandardDialog.findViewById(R.id.tv_cancle);
            tv_commit = addStandardDialog.findViewById(R.id.tv_commit);

            tv_cancle.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_cancel", "Cancel"));
            tv_commit.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_ok", "OK"));

            TextView tv_fy_title = addStandardDialog.findViewById(R.id.tv_fy_title);
            TextView tv_fy_item_name = addStandardDialog.findViewById(R.id.tv_fy_item_name);
            tv_fy_title.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_add", "Add"));
            tv_fy_item_name.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_colorcode", "Color code"));

            et_add_standard.setText(textValues);
            ViewGroup.LayoutParams layoutParams = mDialogContent.getLayoutParams();
            // The dialog is 80 % of the screen width, e.g. 864 px on a 1080 px screen.
            layoutParams.width = (int) (MyApplication.sScreenWidth * 0.8);
            mDialogContent.setLayoutParams(layoutParams);
            // Touches outside do not close this dialog; only Cancel or a successful OK does.
            addStandardDialog.setCanceledOnTouchOutside(false);
            addStandardDialog.show();
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addStandardDialog.dismiss();
                }
            });
            tv_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Connectivity is checked again on OK; without a network the tap does nothing
                    // and the dialog stays open.
                    if (NetConn.isNetwork(mContext)) {
                        String makerValue = et_add_standard.getText().toString();
                        // Only an exactly empty string is rejected, so a value of only spaces is
                        // still sent.
                        if ("".equals(makerValue)) {
                            ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000042", "Color code cannot be empty"));
                            return;
                        }
                        // commitStandardAdd only builds and queues the request, so the dialog
                        // closes at once; this catch covers only errors thrown while doing that,
                        // and the server result arrives later in the callback.
                        try {
                            commitStandardAdd(makerValue);
                            addStandardDialog.dismiss();
                        } catch (Exception e) {
                            DialogLoadingUtils.closeDialog();
                            addStandardDialog.dismiss();
                            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_fail1", "Submit failed"));
                        }
                    }
                }
            });
        } else {
            // Without a network the dialog is not shown; only a loading dialog that may still be
            // open is closed.
            DialogLoadingUtils.closeDialog();
        }
    }

    private void commitStandardAdd(String makerValue) {
        if (NetConn.isNetwork(mContext)) {
            // The loading dialog opened here is closed by the runnables posted from the callbacks.
            DialogLoadingUtils.createLoadingDialog(EditCustomFormulaActivity.this, "");
            RequestBody formBody = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("StandardCode", makerValue)
                    .build();
            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.AddStandardCode)
                    .post(formBody)
                    .build();
            Call call = client.newCall(request);
            //异步post
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            DialogLoadingUtils.closeDialog();
                            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_fail1", "Submit failed"));
                            // On failure the result layout is shown again in place of the
                            // no-result layout.
                            ll_no_search_result_content.setVisibility(View.GONE);
                            ll_has_search_result_content.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Only HTTP 200 has its body parsed; every other status is shown as a failed
                    // submit.
                    if (response.code() == 200) {
                        try {
                            // The body can be read only once; a missing "Data" key raises
                            // JSONException and skips all UI updates below.
                            String string = response.body().string();
                            JSONObject jsonObject = new JSONObject(string);
                            String Data = jsonObject.getString("Data");
                            // A "Data" value of "-1" means the colour code already exists; any
                            // other value, including an empty one, counts as success.
                            if ("-1".equals(Data)) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000052", "Color code already exists"));
                                        DialogLoadingUtils.closeDialog();
                                    }
                                });
                            } else {
                                //开启子线程定时1s后判断操作
                                new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        try {
                                            Thread.sleep(1000);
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
                                                // Repeats the current search with the trimmed edit
                                                // text, so editString must already be set by the
                                                // time a standard is added.
                                                getQueryItemData(editString.trim());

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

    private void showAddMakerClickDialog(String textValues) {
        if (NetConn.isNetwork(mContext)) {
            if (addMakerDialog == null) {
                addMakerDialog = new BaseDialogNormal(EditCustomFormulaActivity.this, R.style.MyDialogStyle, R.layout.dialog_maker_add);
            }
            mDialogContent = addMakerDialog.findViewById(R.id.dialog_content);
            //设置dialog内容
            et_add_Maker = addMakerDialog.findViewById(R.id.et_manager_maker);
            tv_cancle = addMakerDialog.findViewById(R.id.tv_cancle);
            tv_commit = addMakerDialog.findViewById(R.id.tv_commit);

            tv_cancle.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_cancel", "Cancel"));
            tv_commit.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_ok", "OK"));

            TextView tv_fy_title = addMakerDialog.findViewById(R.id.tv_fy_title);
            TextView tv_fy_item_name = addMakerDialog.findViewById(R.id.tv_fy_item_name);
            tv_fy_title.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_add", "Add"));
            tv_fy_item_name.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_maker", "Manufacturer"));

            et_add_Maker.setText(textValues);
            ViewGroup.LayoutParams layoutParams = mDialogContent.getLayoutParams();
            layoutParams.width = (int) (MyApplication.sScreenWidth * 0.8);
            mDialogContent.setLayoutParams(layoutParams);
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
                    // Same flow as the colour-code dialog, except that the value goes to the
                    // manufacturer endpoint.
                    if (NetConn.isNetwork(mContext)) {
                        String makerValue = et_add_Maker.getText().toString();
                        // An empty manufacturer name stops here and the dialog stays open.
                        if ("".equals(makerValue)) {
                            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_choose_maker", "Please select manufacturer"));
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
                }
            });
        } else {
            DialogLoadingUtils.closeDialog();
        }
    }

    private void commitMakerAdd(String makerValue) {
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(EditCustomFormulaActivity.this, "");
            RequestBody formBody = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("AutoName", makerValue)
                    .build();
            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.AddAutoFac)
                    .post(formBody)
                    .build();
            Call call = client.newCall(request);
            //异步post
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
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

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200) {
                        try {
                            String string = response.body().string();
                            JSONObject jsonObject = new JSONObject(string);
                            // As with colour codes, "-1" means the manufacturer already exists and
                            // anything else is success.
                            String Data = jsonObject.getString("Data");
                            if ("-1".equals(Data)) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000053", "Manufacturer already exists"));
                                        DialogLoadingUtils.closeDialog();
                                    }
                                });
                            } else {
                                //开启子线程定时1s后判断操作
                                new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        try {
                                            Thread.sleep(1000);
                                        } catch (InterruptedException e) {
                                            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get"));
                                            return;
                                        }
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                DialogLoadingUtils.closeDialog();
                                                ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_success1", "Submit finished"));
                                                // isMakerAdd is set before the reload starts, so
                                                // getCustomFormulaEditData runs with the flag
                                                // already true.
                                                isMakerAdd = true;
                                                getCustomFormulaEditData();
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

    public void showSaveColorTypeDialog() {
        // Unlike the add dialogs, the picker dialog is created anew each time it opens.
        saveColorTypeDialog = new BaseDialogNormal(EditCustomFormulaActivity.this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
        mContentListView = saveColorTypeDialog.findViewById(R.id.lv_text_list);
        mDialogContent = saveColorTypeDialog.findViewById(R.id.dialog_list_view);
        // mContentListView and mTextListviewAdapter are shared with the customer picker and are
        // replaced on every open.
        mTextListviewAdapter = new ShowTextListviewAdapter(this, colorTypeSaveList);
        mContentListView.setAdapter(mTextListviewAdapter);
        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes colorTypeSaveList directly and is kept in
                // currSaveColorTypePosition.
                tv_save_color_type.setText(colorTypeSaveList.get(position));
                currSaveColorTypePosition = position;
                saveColorTypeDialog.dismiss();
            }
        });
        ViewGroup.LayoutParams layoutParams = mDialogContent.getLayoutParams();
        layoutParams.width = (int) (MyApplication.sScreenWidth * 0.8);
        // The list area is 40 % of the screen height, e.g. 768 px on a 1920 px screen, and scrolls
        // beyond that.
        layoutParams.height = (int) (MyApplication.sScreenHeight * 0.4);
        mDialogContent.setLayoutParams(layoutParams);
        // Tapping outside closes the picker and leaves the earlier selection unchanged.
        saveColorTypeDialog.setCanceledOnTouchOutside(true);
        saveColorTypeDialog.show();
    }

    public void showSaveCustomerDialog() {
        // Built anew on each open, with the same layout as the colour-type picker.
        saveCustomerDialog = new BaseDialogNormal(EditCustomFormulaActivity.this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
        mContentListView = saveCustomerDialog.findViewById(R.id.lv_text_list);
        mDialogContent = saveCustomerDialog.findViewById(R.id.dialog_list_view);
        mTextListviewAdapter = new ShowTextListviewAdapter(this, customerSaveList);
        mContentListView.setAdapter(mTextListviewAdapter);
        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label, CustomerId and currSaveCustomerPosition are all set from the same
                // tapped position.
                tv_save_customer.setText(customerSaveList.get(position));
                // customerSaveList and saveCustomerBeans must have the same order and length,
                // because one position indexes both; a customer id of 12 is stored as "12".
                CustomerId = saveCustomerBeans.get(position).getCustomerId() + "";
                currSaveCustomerPosition = position;
                saveCustomerDialog.dismiss();
            }
        });
        ViewGroup.LayoutParams layoutParams = mDialogContent.getLayoutParams();
        layoutParams.width = (int) (MyApplication.sScreenWidth * 0.8);
        layoutParams.height = (int) (MyApplication.sScreenHeight * 0.4);
        mDialogContent.setLayoutParams(layoutParams);
        // Tapping outside keeps the previous customer and CustomerId.
        saveCustomerDialog.setCanceledOnTouchOutside(true);
        saveCustomerDialog.show();
    }

}
