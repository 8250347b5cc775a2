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
import com.sydara.autopaint.phone.model.AddNewCustomFormulaInitBean;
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
 * Screen for adding a custom formula. Its add dialogs post a new color code or manufacturer to the
 * server and refresh the page afterwards. Its pick dialogs fill the save color type and save
 * customer fields.
 */
public class AddCustomFormulaActivity extends BaseActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener, ColorPickerDialog.OnColorPickedListener, CompoundButton.OnCheckedChangeListener {
    private ListView mContentListView;
    private Dialog saveColorTypeDialog;
    private Dialog saveCustomerDialog;

    private TextView tv_save_color_type;
    private TextView tv_save_customer;
    /**
     * Stays empty until a customer is picked in showSaveCustomerDialog. It then holds that
     * customer's id as a string.
     */
    private String CustomerId = "";
    private int currSaveCustomerPosition;
    private int currSaveColorTypePosition;
    private List<AddNewCustomFormulaInitBean.CustomerListBean> saveCustomerBeans;
    private List<String> customerSaveList;

    private List<String> colorTypeSaveList;

    /**
     * Shared by every dialog on this screen. Each show method reassigns it, so it always points at
     * the root of the dialog opened last.
     */
    private RelativeLayout mDialogContent;

    private Dialog addStandardDialog;

    private EditText et_add_standard;

    private EditText et_add_Maker;
    /**
     * The cancel and commit views are shared by both add dialogs and are reassigned every time one
     * of them is shown.
     */
    private TextView tv_cancle;
    private TextView tv_commit;
    private ShowTextListviewAdapter mTextListviewAdapter;
    private Boolean isMakerAdd;
    private Handler handler;
    private LinearLayout ll_has_search_result_content;
    private LinearLayout ll_no_search_result_content;
    private Dialog addMakerDialog;
    /**
     * After a color code is added, the list is reloaded with this text, trimmed. It must be
     * non-null by then.
     */
    private String editString;


    /**
     * Shows the dialog for adding a color code, prefilled with textValues. The dialog is built
     * once and reused. Its views, texts and click listeners are set again on every call, so the
     * new listeners replace the old ones.
     */
    private void showAddStandardClickDialog(String textValues) {
        if (NetConn.isNetwork(mContext)) {
            if (addStandardDialog == null) {
                addStandardDialog = new BaseDialogNormal(AddCustomFormulaActivity.this, R.style.MySearchDialogStyle, R.layout.dialog_maker_add);

            }
            mDialogContent = (RelativeLayout) addStandardDialog.findViewById(R.id.dialog_content);
            et_add_standard = (EditText) addStandardDialog.findViewById(R.id.et_manager_maker);
            tv_cancle = (TextView) addStandardDialog.findViewById(R.id.tv_cancle);
            tv_commit = (TextView) addStandardDialog.findViewById(R.id.tv_commit);

            tv_cancle.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_cancel", "Cancel"));
            tv_commit.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_ok", "OK"));
            TextView tv_fy_title = (TextView) addStandardDialog.findViewById(R.id.tv_fy_title);
            TextView tv_fy_item_name = (TextView) addStandardDialog.findViewById(R.id.tv_fy_item_name);
            tv_fy_title.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_add", "Add"));
            tv_fy_item_name.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_colorcode", "Color code"));
            et_add_standard.setText(textValues);
            ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
            // The dialog takes 80% of the screen width. For example, a 1080 px wide screen gives
            // 864 px.
            params.width = (int) (MyApplication.sScreenWidth * 0.8);
            mDialogContent.setLayoutParams(params);
            // Only the cancel and commit buttons close this dialog.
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
                    if (NetConn.isNetwork(mContext)) {
                        String makerValue = et_add_standard.getText().toString();
                        // Only the exact empty string is rejected. Any other text is sent as
                        // typed, without trimming.
                        if ("".equals(makerValue)) {
                            ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000042", "Color code cannot be empty"));

                            return;
                        }
                        // commitStandardAdd only builds and queues the request. This catch
                        // therefore covers failures up to that point, not the server reply. The
                        // dialog closes as soon as the request is queued, before any reply
                        // arrives.
                        try {
                            commitStandardAdd(makerValue);
                            addStandardDialog.dismiss();
                        } catch (Exception e) {
                            DialogLoadingUtils.closeDialog();
                            addStandardDialog.dismiss();
                            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_fail1", "Submit failed"));

                        }
                    } else {
                        ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));


                    }
                }
            });
        } else {
            DialogLoadingUtils.closeDialog();
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));


        }
    }

    /**
     * Posts a new standard color code for the current user and mode. A loading dialog is shown
     * until the reply is handled.
     */
    private void commitStandardAdd(String makerValue) {
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(AddCustomFormulaActivity.this, "");
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("StandardCode", makerValue)
                    .build();
            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.AddStandardCode)
                    .post(body)
                    .build();
            final Call call = client.newCall(request);
            // OkHttp calls these callbacks off the main thread. All view and toast work is
            // therefore posted through handler.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            DialogLoadingUtils.closeDialog();
                            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_fail1", "Submit failed"));
                            // A failed submit hides the "no result" panel and shows the result
                            // list again.
                            ll_no_search_result_content.setVisibility(View.GONE);
                            ll_has_search_result_content.setVisibility(View.VISIBLE);

                        }
                    });

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Only HTTP 200 counts as a reply. Any other status, including other 2xx
                    // codes, takes the failure branch.
                    if (response.code() == 200) {
                        try {
                            String result = response.body().string();
                            JSONObject jsonObject = new JSONObject(result);
                            String data = jsonObject.getString("Data");
                            // The server answers "-1" in Data when the color code already exists.
                            // Any other value is treated as success.
                            if ("-1".equals(data)) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000052", "Color code already exists"));
                                        DialogLoadingUtils.closeDialog();


                                    }
                                });
                            } else {
                                // Waits one second on a worker thread before the success handling
                                // and the list refresh run on the main thread.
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
                                                // Reloads the search with the current search text,
                                                // so the new color code can show up in the list.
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


    /**
     * Shows the dialog for adding a manufacturer, prefilled with textValues. It is built once,
     * uses a different style from the color code dialog, and gets fresh listeners on every call.
     */
    private void showAddMakerClickDialog(String textValues) {
        if (NetConn.isNetwork(mContext)) {
            if (addMakerDialog == null) {
                addMakerDialog = new BaseDialogNormal(AddCustomFormulaActivity.this, R.style.MyDialogStyle, R.layout.dialog_maker_add);

            }
            mDialogContent = (RelativeLayout) addMakerDialog.findViewById(R.id.dialog_content);
            et_add_Maker = (EditText) addMakerDialog.findViewById(R.id.et_manager_maker);


            tv_cancle = (TextView) addMakerDialog.findViewById(R.id.tv_cancle);
            tv_commit = (TextView) addMakerDialog.findViewById(R.id.tv_commit);
            tv_cancle.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_cancel", "Cancel"));
            tv_commit.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_ok", "OK"));

            TextView tv_fy_title = (TextView) addMakerDialog.findViewById(R.id.tv_fy_title);
            TextView tv_fy_item_name = (TextView) addMakerDialog.findViewById(R.id.tv_fy_item_name);
            tv_fy_title.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_add", "Add"));
            tv_fy_item_name.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_maker", "Manufacturer"));
            et_add_Maker.setText(textValues);
            ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
            // 80% of the screen width, the same as the color code dialog.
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
                    if (NetConn.isNetwork(mContext)) {
                        String makerValue = et_add_Maker.getText().toString();
                        // Only the exact empty string is rejected. Other text is sent untrimmed.
                        if ("".equals(makerValue)) {

                            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_choose_maker", "Please select manufacturer"));

                            return;
                        }
                        // The catch covers building and queuing the request. The dialog closes
                        // once the request is queued.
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
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }

    /**
     * Posts a new manufacturer name for the current user and mode. A loading dialog is shown until
     * the reply is handled.
     */
    private void commitMakerAdd(String makerValue) {
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(AddCustomFormulaActivity.this, "");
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
            final Call call = client.newCall(request);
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
                    // Only HTTP 200 is handled as a reply. Other statuses are reported as a failed
                    // submit.
                    if (response.code() == 200) {
                        try {
                            String result = response.body().string();
                            JSONObject jsonObject = new JSONObject(result);
                            String data = jsonObject.getString("Data");
                            // "-1" in Data means the manufacturer already exists. Any other value
                            // is treated as success.
                            if ("-1".equals(data)) {

                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {

                                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000053", "Manufacturer already exists"));
                                        DialogLoadingUtils.closeDialog();

                                    }
                                });
                            } else {
                                // One second pass before the page data is reloaded on the main
                                // thread.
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
                                                // Set before the reload, so it is already true when
                                                // getAddCustomFormulaInit runs.
                                                isMakerAdd = true;
                                                getAddCustomFormulaInit();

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

    /**
     * Lets the user pick a color type from colorTypeSaveList. Unlike the add dialogs, a new dialog
     * is built on every call. The shared list view, adapter and dialog root fields are
     * overwritten.
     */
    public void showSaveColorTypeDialog() {
        saveColorTypeDialog = new BaseDialogNormal(AddCustomFormulaActivity.this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
        mContentListView = (ListView) saveColorTypeDialog.findViewById(R.id.lv_text_list);
        mDialogContent = (RelativeLayout) saveColorTypeDialog.findViewById(R.id.dialog_list_view);

        mTextListviewAdapter = new ShowTextListviewAdapter(AddCustomFormulaActivity.this, colorTypeSaveList);
        mContentListView.setAdapter(mTextListviewAdapter);

        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes colorTypeSaveList directly. The list must not change while the
                // dialog is open.
                tv_save_color_type.setText(colorTypeSaveList.get(position));
                currSaveColorTypePosition = position;
                saveColorTypeDialog.dismiss();
            }
        });

        ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
        params.width = (int) (MyApplication.sScreenWidth * 0.8);
        // The list dialog is 80% of the screen wide and 40% high. For example, 1080 x 1920 px
        // gives 864 x 768 px.
        params.height = (int) (MyApplication.sScreenHeight * 0.4);
        mDialogContent.setLayoutParams(params);
        // Tapping outside closes the dialog without changing the current selection.
        saveColorTypeDialog.setCanceledOnTouchOutside(true);
        saveColorTypeDialog.show();
    }

    /**
     * Lets the user pick a customer. customerSaveList supplies the shown names and
     * saveCustomerBeans the ids. Both lists must have the same length and order.
     */
    public void showSaveCustomerDialog() {
        saveCustomerDialog = new BaseDialogNormal(AddCustomFormulaActivity.this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
        mContentListView = (ListView) saveCustomerDialog.findViewById(R.id.lv_text_list);
        mDialogContent = (RelativeLayout) saveCustomerDialog.findViewById(R.id.dialog_list_view);

        mTextListviewAdapter = new ShowTextListviewAdapter(AddCustomFormulaActivity.this, customerSaveList);
        mContentListView.setAdapter(mTextListviewAdapter);

        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                tv_save_customer.setText(customerSaveList.get(position));
                // The same position is used to read the id from saveCustomerBeans. A list out of
                // step with customerSaveList would store another customer's id.
                CustomerId = saveCustomerBeans.get(position).getCustomerId() + "";
                currSaveCustomerPosition = position;
                saveCustomerDialog.dismiss();
            }
        });

        ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
        params.width = (int) (MyApplication.sScreenWidth * 0.8);
        params.height = (int) (MyApplication.sScreenHeight * 0.4);
        mDialogContent.setLayoutParams(params);
        saveCustomerDialog.setCanceledOnTouchOutside(true);
        saveCustomerDialog.show();
    }
}
