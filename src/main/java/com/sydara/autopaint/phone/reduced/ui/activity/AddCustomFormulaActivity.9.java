package com.sydara.autopaint.phone.reduced.ui.activity;

import android.app.Dialog;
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
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for adding a custom formula. It hosts a search dialog whose results are picked into a
 * multi-select list of color codes, and a dialog that adds a car model on the server under
 * ManufacturerId.
 */
public class AddCustomFormulaActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, ColorPickerDialog.OnColorPickedListener,
        CompoundButton.OnCheckedChangeListener
{

    private String ManufacturerId;
    private Dialog queryPageDialog;//带搜索条件的弹窗布局和初始化
    private FrameLayout fl_back_click_dialog;
    private RelativeLayout mDialogContent;
    private TextView tv_right_text;
    private EditText et_search;//搜索文字的变化操作
    private ListView listview_query_result;
    private QueryResultAdapter queryResultAdapter;
    private TextView tv_empty;//无搜索结果的布局
    private ImageView iv_empty;
    private LinearLayout ll_no_search_result_content;
    private LinearLayout ll_has_search_result_content;//搜索到结果的布局
    private TextView tv_search_new_result;
    private ImageView iv_add_new_click;
    private ImageView iv_query_delete;
    //伪牌的输入框的多选操作
    List<String> StandardColorCopyData;
    ChooseMoreItemWhiteAdapter moreItemColorCodeAdapter;

    private EditText et_add_auto;
    private Dialog addAutoDialog;
    private QueryResultBean queryResultBean;
    private TextView tv_cancle;
    private TextView tv_commit;
    private TextView tv_fy_choose_item;
    private TextView tv_save_standard_color;
    private List<String> StandardCodeArrayInit;

    private Handler handler;
    private Runnable delayRun;
    private String editString;//搜索文件输入变化的参数
    private Boolean isItemClick;
    private Boolean isAutoAdd;

    /**
     * Binds the views of queryPageDialog, so the dialog must already hold its content view.
     * StandardColorCopyData and StandardCodeArrayInit must be non-null before this runs, because
     * addAll further down throws on a null collection.
     */
    private void initQueryPageView()//初始化相应的操作和布局参数
    {

        et_search = queryPageDialog.findViewById(R.id.et_search);
        //初始化文字和背景图
        et_search.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_search_bytes", "Please enter characters to search"));
        tv_empty = queryPageDialog.findViewById(R.id.tv_empty);
        tv_empty.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_nodata", "No data for now"));
        iv_empty = queryPageDialog.findViewById(R.id.iv_empty);
        fl_back_click_dialog = queryPageDialog.findViewById(R.id.fl_back_click);
        iv_query_delete = queryPageDialog.findViewById(R.id.iv_query_delete);

        TextView tv_fy_state_no = queryPageDialog.findViewById(R.id.tv_fy_state_no);
        TextView tv_fy_state_result = queryPageDialog.findViewById(R.id.tv_fy_state_result);
        TextView tv_fy_state_click = queryPageDialog.findViewById(R.id.tv_fy_state_click);
        TextView tv_fy_state_add = queryPageDialog.findViewById(R.id.tv_fy_state_add);
        // This local shadows the field of the same name, so the field is not set here.
        TextView tv_fy_choose_item = queryPageDialog.findViewById(R.id.tv_fy_choose_item);

        tv_fy_choose_item.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_has_choose", "Item selected"));
        tv_fy_state_no.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_has_no", "No"));
        tv_fy_state_result.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_has_some_result", "Related result"));
        tv_fy_state_click.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_click", "Click"));
        tv_fy_state_add.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_add", "Add") +
                UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_standart", "Color code"));

        ll_no_search_result_content = queryPageDialog.findViewById(R.id.ll_no_search_result_content);
        ll_has_search_result_content = queryPageDialog.findViewById(R.id.ll_has_search_result_content);
        // The page opens on the result list, and the "add new" layout stays hidden.
        ll_no_search_result_content.setVisibility(View.GONE);
        ll_has_search_result_content.setVisibility(View.VISIBLE);
        tv_search_new_result = queryPageDialog.findViewById(R.id.tv_search_new_result);

        iv_add_new_click = queryPageDialog.findViewById(R.id.iv_add_new_click);
        iv_add_new_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The add dialog starts with the trimmed search text.
                showAddStandardClickDialog(et_search.getText().toString().trim());
            }
        });

        listview_query_result = queryPageDialog.findViewById(R.id.listview_query_result);
        queryResultAdapter = new QueryResultAdapter(mContext);//带搜索的功能操作
        listview_query_result.setAdapter(queryResultAdapter);
        // This runs before the TextWatcher is added further down, so clearing the text here does
        // not schedule a search.
        et_search.setText("");//可以不加吧
        listview_query_result.setOnItemClickListener(new AdapterView.OnItemClickListener()//搜索结果的点击事件
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                isItemClick = true;
                //在多选框里进行相应的添加和刷新操作
                String chooseItemString = queryResultBean.getData().get(position).getDescribes();
                StandardColorCopyData = moreItemColorCodeAdapter.getList();
                //验证是否相同的代码
                for (int i = 0; i < StandardColorCopyData.size(); i++)
                {
                    if (StandardColorCopyData.get(i).equals(queryResultBean.getData().get(position).getDescribes()))
                    {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000009", "Already selected"));
                        return;
                    }
                }
                StandardColorCopyData.add(chooseItemString);
                moreItemColorCodeAdapter.setList(StandardColorCopyData);//将之前的tag内容进行覆盖和更新
                moreItemColorCodeAdapter.notifyDataSetChanged();
            }
        });
        //删掉搜索文字的操作
        iv_query_delete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                et_search.setText("");
            }
        });
        //初始化右侧的文字及监听
        tv_right_text = queryPageDialog.findViewById(R.id.tv_right_text);
        tv_right_text.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_cancel", "Cancel"));
        tv_right_text.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //键盘显示的情况先进行关闭
                if (SoftInputUtils.isSoftInputShow(AddCustomFormulaActivity.this))
                {
                    SoftInputUtils.closeKeybord(et_search, mContext);
                    handler.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            queryPageDialog.dismiss();
                        }
                    }, 60);
                } else
                {
                    queryPageDialog.dismiss();
                }
            }
        });
        //左侧退出弹窗的操作
        fl_back_click_dialog.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                //键盘显示的情况先进行关闭
                if (SoftInputUtils.isSoftInputShow(AddCustomFormulaActivity.this))
                {
                    SoftInputUtils.closeKeybord(et_search, mContext);
                    handler.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            queryPageDialog.dismiss();
                        }
                    }, 60);
                } else
                {
                    queryPageDialog.dismiss();
                }
            }
        });

        //搜索框输入大写字母，不显示输入建议
        int inputType = (InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS |
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        et_search.setInputType(inputType);
        editString = "";
        TextWatcher mTextWatcher = new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Debounce: every edit cancels the search still pending, so delayRun only runs
                // once the text has stayed unchanged for 400 ms. editString keeps the latest text
                // for delayRun to read.
                if (delayRun != null)
                {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                editString = s.toString();
                //延迟400ms，如果不再输入字符，则执行该线程的run方法
                handler.postDelayed(delayRun, 400);

            }
        };

        et_search.addTextChangedListener(mTextWatcher);

        //初始化标签内容的加载过程
        GridView gv_choose_more = queryPageDialog.findViewById(R.id.gv_choose_more);
        TextView tv_choose_sure = queryPageDialog.findViewById(R.id.tv_choose_sure);
        TextView tv_choose_clear = queryPageDialog.findViewById(R.id.tv_choose_clear);
        tv_choose_clear.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_clear", "Clear"));
        tv_choose_sure.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_ok", "OK"));
        //多选内容传值的操作 这个内部的传值
        tv_choose_sure.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // moreItemColorCodeAdapter is read at click time, so this uses the adapter created
                // at the end of this method.
                if (moreItemColorCodeAdapter != null)
                {
                    StandardCodeArrayInit = moreItemColorCodeAdapter.getList();
                } else
                {
                    StandardCodeArrayInit.clear();
                }
                // The picked codes are joined with commas. For example, ["A1", "B2"] becomes
                // "A1,B2", and an empty list gives "".
                if (StandardCodeArrayInit != null && StandardCodeArrayInit.size() > 0)
                {
                    String str = StringUtils.join(StandardCodeArrayInit.toArray(), ",");//逗号分隔
                    tv_save_standard_color.setText(str);//将相应的内容进行保存
                } else
                {
                    tv_save_standard_color.setText("");
                }
                queryPageDialog.dismiss();
            }
        });
        //清空状态 在多选框里进行相应的添加和刷新操作
        tv_choose_clear.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (StandardColorCopyData != null)
                {
                    StandardColorCopyData.clear();
                    if (moreItemColorCodeAdapter != null)
                    {
                        moreItemColorCodeAdapter.clearList();
                        moreItemColorCodeAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // The working list is reset to the codes confirmed last time. Picks made without pressing
        // OK are dropped each time the page is set up.
        StandardColorCopyData.clear();
        StandardColorCopyData.addAll(StandardCodeArrayInit);
        // The adapter is created after the listeners above are registered. Those listeners look it
        // up only when clicked.
        if (StandardCodeArrayInit != null && StandardCodeArrayInit.size() > 0)
        {
            moreItemColorCodeAdapter = new ChooseMoreItemWhiteAdapter(mContext, StandardColorCopyData);
        } else
        {
            moreItemColorCodeAdapter = new ChooseMoreItemWhiteAdapter(mContext);
        }
        gv_choose_more.setAdapter(moreItemColorCodeAdapter);
    }

    /**
     * 添加车型
     */
    private void showAddAutoClickDialog(String textValues)
    {
        // The network is checked before the dialog opens, and again on commit, because the
        // connection can drop while the dialog is open.
        if (NetConn.isNetwork(mContext))
        {
            // One dialog instance is reused. Its views are looked up and its listeners set again
            // on every call, replacing the earlier ones.
            if (addAutoDialog == null)
            {
                addAutoDialog = new BaseDialogNormal(this, R.style.MyDialogStyle, R.layout.dialog_maker_add);
            }
            mDialogContent = addAutoDialog.findViewById(R.id.dialog_content);
            et_add_auto = addAutoDialog.findViewById(R.id.et_manager_maker);
            tv_cancle = addAutoDialog.findViewById(R.id.tv_cancle);
            tv_commit = addAutoDialog.findViewById(R.id.tv_commit);
            tv_cancle.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_cancel", "Cancel"));
            tv_commit.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_ok", "OK"));
            TextView tv_fy_title = addAutoDialog.findViewById(R.id.tv_fy_title);
            TextView tv_fy_item_name = addAutoDialog.findViewById(R.id.tv_fy_item_name);
            tv_fy_title.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_add", "Add"));
            tv_fy_item_name.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_auto", "Car model"));
            et_add_auto.setText(textValues);//外部进行传值
            //自定义弹窗显示大小
            ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
            // The dialog is 80% of the screen width. For example, a width of 1080 gives 864.
            params.width = (int) (MyApplication.sScreenWidth * 0.8);
            mDialogContent.setLayoutParams(params);
            // The dialog closes only through cancel or commit.
            addAutoDialog.setCanceledOnTouchOutside(false);
            addAutoDialog.show();
            tv_cancle.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    addAutoDialog.dismiss();
                }
            });
            tv_commit.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (NetConn.isNetwork(mContext))
                    {
                        String makerValue = et_add_auto.getText().toString();
                        // Only the empty string is rejected. Any other text is sent as typed.
                        if ("".equals(makerValue))
                        {
                            ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000032", "The car cannot be empty"));
                            return;
                        }
                        // This catch only sees exceptions raised while the request is built and
                        // queued. Network and server errors arrive later in the callbacks of
                        // commitAutoAdd.
                        try
                        {
                            commitAutoAdd(makerValue);
                            addAutoDialog.dismiss();
                        } catch (Exception exception)
                        {
                            DialogLoadingUtils.closeDialog();
                            addAutoDialog.dismiss();
                            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_fail1", "Submit failed"));
                        }

                    } else
                    {
                        ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
                    }
                }
            });
        } else
        {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
            // Closes any loading dialog left open when the network is missing.
            DialogLoadingUtils.closeDialog();

        }
    }


    /**
     * Posts a new car model for ManufacturerId. The loading dialog opened here is closed from the
     * callback paths.
     */
    private void commitAutoAdd(String makerValue)
    {
        if (NetConn.isNetwork(mContext))
        {
            DialogLoadingUtils.createLoadingDialog(AddCustomFormulaActivity.this, "");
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
            //异步请求数据
            call.enqueue(new okhttp3.Callback()
            {
                @Override
                public void onFailure(Call call, IOException e)
                {
                    handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            DialogLoadingUtils.closeDialog();
                            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_fail1", "Submit failed"));
                            // After a failure, the result list is shown again instead of the "add
                            // new" layout.
                            ll_no_search_result_content.setVisibility(View.GONE);
                            ll_has_search_result_content.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException
                {
                    // Only HTTP 200 is parsed. Every other status is treated as a failed submit.
                    if (response.code() == 200)
                    {
                        try
                        {
                            String result = response.body().string();
                            JSONObject jsonObject = new JSONObject(result);
                            // getString throws JSONException when "Data" is missing. "-1" in that
                            // field means the model already exists.
                            String message = jsonObject.getString("Data");
                            if ("-1".equals(message))
                            {
                                handler.post(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000054", "Car model already exists"));
                                        DialogLoadingUtils.closeDialog();
                                    }
                                });
                            } else
                            {
                                // The one-second wait happens on a separate thread, so the OkHttp
                                // callback thread is not held and the handler thread is not
                                // blocked.
                                new Thread()
                                {
                                    @Override
                                    public void run()
                                    {
                                        super.run();
                                        try
                                        {
                                            Thread.sleep(1000);//等待一秒后再刷新
                                        } catch (InterruptedException e)
                                        {
                                            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get"));
                                            return;
                                        }
                                        handler.post(new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                DialogLoadingUtils.closeDialog();
                                                ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_success1", "Submit finished"));
                                                ll_no_search_result_content.setVisibility(View.GONE);
                                                ll_has_search_result_content.setVisibility(View.VISIBLE);
                                                // Set before the reload below starts.
                                                isAutoAdd = true;
                                                getAutoByMakerCustomData(ManufacturerId);//添加车型之后进行搜索一遍
                                            }
                                        });
                                    }
                                }.start();
                            }
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    } else
                    {
                        handler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                DialogLoadingUtils.closeDialog();
                                ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_fail1", "Submit failed"));
                                ll_no_search_result_content.setVisibility(View.GONE);
                                ll_has_search_result_content.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                }
            });

        } else
        {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }


}
