package com.sydara.autopaint.phone.reduced.ui.activity;

import android.app.Dialog;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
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
import android.widget.TextView;
import com.sydara.autopaint.phone.adapter.ChooseMoreItemWhiteAdapter;
import com.sydara.autopaint.phone.adapter.QueryResultAdapter;
import com.sydara.autopaint.phone.model.AutoByMakerBean;
import com.sydara.autopaint.phone.model.QueryResultBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.SoftInputUtils;
import com.sydara.autopaint.phone.utils.ToastUtils;
import com.sydara.autopaint.phone.widget.BaseDialog;
import com.sydara.autopaint.phone.widget.ColorPickerDialog;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Screen for editing a custom formula. The car-model field is filled through a searchable
 * multi-select dialog.
 */
public class EditCustomFormulaActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ColorPickerDialog.OnColorPickedListener, CompoundButton.OnCheckedChangeListener {


    //auto弹框使用的
    private TextView tv_save_auto;
    private Dialog saveAutoDialog;
    private TextView tv_right_text;
    private ListView listview_query_result;
    private TextView tv_search_new_result;
    private LinearLayout ll_has_search_result_content;
    private FrameLayout fl_back_click_dialog;
    private LinearLayout ll_no_search_result_content;
    private Handler handler;
    private EditText et_search;
    private ImageView iv_query_delete;
    private QueryResultAdapter queryResultAutoAdapter;
    private List<String> AutoArrayInit;
    List<String> AutoCopyData;
    private ImageView iv_add_new_click;
    private ChooseMoreItemWhiteAdapter moreAutoItemAdapter;
    private AutoByMakerBean autoByMakerBean = null;
    private List<QueryResultBean.DataBean> mCurrResultDataBeans;
    private QueryResultBean queryResultBean;
    private String gvClickPositionData;
    private TextView tv_fy_choose_item;
    private Dialog queryPageDialog;
    private String editStringAuto;
    private Runnable delayRunAuto;

    /**
     *   auto 相关的弹框按钮点击事件集合
     */
    private void initAutoClickPageView() {
        // Sets up the car-model selection dialog: search field, result list, selected-item grid,
        // and the Cancel, back, OK and Clear actions. saveAutoDialog must already have its content
        // view set, and handler must be non-null.
        et_search = (EditText) saveAutoDialog.findViewById(R.id.et_search);
        et_search.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_search_bytes",  "Please enter characters to search"));
        fl_back_click_dialog = (FrameLayout)saveAutoDialog. findViewById(R.id.fl_back_click);
        iv_query_delete = (ImageView) saveAutoDialog.findViewById(R.id.iv_query_delete);
        ll_no_search_result_content =(LinearLayout)saveAutoDialog. findViewById(R.id.ll_no_search_result_content);
        ll_has_search_result_content =(LinearLayout)saveAutoDialog. findViewById(R.id.ll_has_search_result_content);
        ll_no_search_result_content.setVisibility(View.GONE);                   // 页面刚加载时没有提示
        ll_has_search_result_content.setVisibility(View.VISIBLE);
        TextView tv_fy_state_no =(TextView) saveAutoDialog.findViewById(R.id.tv_fy_state_no);
        TextView tv_fy_state_result =(TextView) saveAutoDialog.findViewById(R.id.tv_fy_state_result);
        TextView tv_fy_state_click =(TextView) saveAutoDialog.findViewById(R.id.tv_fy_state_click);
        TextView tv_fy_state_add =(TextView) saveAutoDialog.findViewById(R.id.tv_fy_state_add);
        TextView tv_fy_choose_item =(TextView) saveAutoDialog.findViewById(R.id.tv_fy_choose_item);
        tv_fy_choose_item.setText(   UICommUtility.getTranslateControlValue("CommonLabel","Lbl_common_has_choose", "Item selected"));
        tv_fy_state_no.setText(   UICommUtility.getTranslateControlValue("CommonLabel","Lbl_common_has_no", "No"));
        tv_fy_state_result.setText(   UICommUtility.getTranslateControlValue("CommonLabel","Lbl_common_has_some_result", "Related result"));
        tv_fy_state_click.setText(   UICommUtility.getTranslateControlValue("CommonLabel","Lbl_common_click", "Click"));
        tv_fy_state_add.setText(   UICommUtility.getTranslateControlValue("CommonLabel","Lbl_common_add", "Add")+  UICommUtility.getTranslateControlValue("CommonLabel","Lbl_searchlist_auto", "Car model"));

        tv_search_new_result = (TextView) saveAutoDialog.findViewById(R.id.tv_search_new_result);
        iv_add_new_click = (ImageView) saveAutoDialog.findViewById(R.id.iv_add_new_click);
        iv_add_new_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //add new query page data
                showAddAutoClickDialog(et_search.getText().toString().trim());
            }
        });

        listview_query_result = (ListView) saveAutoDialog.findViewById(R.id.listview_query_result);
        queryResultAutoAdapter = new QueryResultAdapter(mContext);
        listview_query_result.setAdapter(queryResultAutoAdapter);
        et_search.setText("");               //文本框置空
        listview_query_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The tapped position indexes the adapter's list. Only when that list is empty
                // does the same position index the full result list in queryResultBean instead.
                if(queryResultAutoAdapter.mList==null||queryResultAutoAdapter.mList.size()==0){
                    gvClickPositionData = queryResultBean.getData().get(position).getDescribes();
                }else {
                    gvClickPositionData = queryResultAutoAdapter.mList.get(position).getDescribes();
                }
                String chooseItemString = gvClickPositionData;

                // Duplicates are rejected by exact string match against the adapter's current
                // selection, with a toast and no change.
                AutoCopyData = moreAutoItemAdapter.getList();
                for (int i = 0; i < AutoCopyData.size(); i++) {
                    if (chooseItemString.equals(AutoCopyData.get(i))) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000009", "Already selected"));
                        return;
                    }
                }

                AutoCopyData.add(chooseItemString);

                moreAutoItemAdapter.setList(AutoCopyData);
                moreAutoItemAdapter.notifyDataSetChanged();
            }
        });

        iv_query_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_search.setText("");               //文本框置空
            }
        });

        tv_right_text = (TextView) saveAutoDialog.findViewById(R.id.tv_right_text);
        tv_right_text.setText(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_cancel","Cancel"));
        tv_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (saveAutoDialog != null) {
                    if (SoftInputUtils.isSoftInputShow(EditCustomFormulaActivity.this)) {
                        SoftInputUtils.closeKeybord(et_search, mContext);

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                saveAutoDialog.dismiss();
                            }
                        }, 60);

                    } else {
                        saveAutoDialog.dismiss();
                    }
                }
            }
        });

        fl_back_click_dialog.setOnClickListener(new View.OnClickListener() {                     //左上角的返回按钮
            @Override
            public void onClick(View v) {
                if (saveAutoDialog != null) {
                    if (SoftInputUtils.isSoftInputShow(EditCustomFormulaActivity.this)) {
                        SoftInputUtils.closeKeybord(et_search, mContext);

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                saveAutoDialog.dismiss();
                            }
                        }, 60);

                    } else {
                        saveAutoDialog.dismiss();
                    }

                }
            }
        });
        // Input is forced to capitals with no suggestions, so the typed text is the search text as
        // entered.
        et_search.setInputType( InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS|
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        editStringAuto = "";

        final TextWatcher mTextWatcher2 = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence args0, int args1, int args2, int args3) {
            }

            @Override
            public void beforeTextChanged(CharSequence args0, int args1, int args2, int args3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Each keystroke cancels the pending search and starts a new 400 ms wait, so only
                // the text that stays unchanged for 400 ms is searched. delayRunAuto must be
                // assigned before typing starts.
                if (delayRunAuto != null) {
                    handler.removeCallbacks(delayRunAuto);
                }

                // delayRunAuto reads the latest text from editStringAuto, so it must be stored
                // before the search is scheduled.
                editStringAuto = arg0.toString();
                //输入停顿400毫秒后再执行查询
                handler.postDelayed(delayRunAuto, 400L);

            }
        };

        et_search.addTextChangedListener(mTextWatcher2);

        GridView gv_choose_more = saveAutoDialog.findViewById(R.id.gv_choose_more);
        TextView tv_choose_sure = saveAutoDialog.findViewById(R.id.tv_choose_sure);
        TextView tv_choose_clear = saveAutoDialog.findViewById(R.id.tv_choose_clear);
        tv_choose_clear.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity","Lbl_formula_clear", "Clear"));
        tv_choose_sure.setText(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_ok","OK"));

        // The dialog edits AutoCopyData, a copy of AutoArrayInit, so the committed selection
        // changes only when OK is pressed. Both lists must be non-null before this method runs.
        AutoCopyData.clear();
        AutoCopyData.addAll(AutoArrayInit);
        if (AutoArrayInit != null && AutoArrayInit.size() > 0) {
            moreAutoItemAdapter = new ChooseMoreItemWhiteAdapter(mContext, AutoCopyData);
        } else {
            moreAutoItemAdapter = new ChooseMoreItemWhiteAdapter(mContext);
        }
        gv_choose_more.setAdapter(moreAutoItemAdapter);
        moreAutoItemAdapter.notifyDataSetChanged();

        tv_choose_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreAutoItemAdapter != null) {
                    // On OK the old committed list is emptied and replaced by the adapter's list.
                    // Cancel, back and Clear never touch AutoArrayInit.
                    AutoArrayInit.clear();
                    AutoArrayInit = moreAutoItemAdapter.getList();
                } else {
                    AutoArrayInit.clear();
                }

                if (AutoArrayInit != null && AutoArrayInit.size() > 0) {
                    // Selected names are shown comma-joined, e.g. ["A", "B"] becomes "A,B". An
                    // empty selection shows an empty string.
                    String str_brand_item_list = StringUtils.join(AutoArrayInit.toArray(), ",");
                    tv_save_auto.setText(str_brand_item_list);
                } else
                    tv_save_auto.setText("");

                saveAutoDialog.dismiss();

            }
        });

        tv_choose_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //将之前的数据置空，然后列表刷新显示出来
                if (AutoCopyData != null) {
                    // Clear empties only the working copy and the grid. The committed selection
                    // stays as it was until OK.
                    AutoCopyData.clear();

                    if (moreAutoItemAdapter != null) {
                        moreAutoItemAdapter.clearList();
                        moreAutoItemAdapter.notifyDataSetChanged();
                    }
                }
            }
        });


        //根据autoByMakerBean对queryResultBean进行赋值
        queryResultBean = new QueryResultBean();
        QueryResultBean.DataBean qDataBean;

        // Search results are rebuilt only when autoByMakerBean has data. Otherwise the result list
        // keeps whatever the adapter already holds.
        if (autoByMakerBean != null && autoByMakerBean.getData() != null && autoByMakerBean.getData().size() != 0) {
            if (mCurrResultDataBeans == null) {
                mCurrResultDataBeans = new ArrayList<>();
            } else {
                mCurrResultDataBeans.clear();
            }


            // Each auto entry becomes one DataBean. Its name becomes describes and its id becomes
            // the id, and the original name and unique ID are carried along.
            for (int i = 0; i < autoByMakerBean.getData().size(); i++) {
                qDataBean = new QueryResultBean.DataBean();
                qDataBean.setDescribes(autoByMakerBean.getData().get(i).getAutoName());
                qDataBean.setId(autoByMakerBean.getData().get(i).getAutoId());
                qDataBean.setOriginalDescribes(autoByMakerBean.getData().get(i).getOriginalAutoName());
                qDataBean.setUniqueId(autoByMakerBean.getData().get(i).getUniqueID());
                mCurrResultDataBeans.add(qDataBean);
            }
            queryResultBean.setData(mCurrResultDataBeans);

            // The cancel text stays clickable whether or not there are results.
            if (queryResultBean != null && queryResultBean.getData().size() != 0) {
                listview_query_result.setVisibility(View.VISIBLE);
                tv_right_text.setClickable(true);
                // Clearing before setting makes every call replace the results rather than append
                // to them.
                queryResultAutoAdapter.clearList();                       //将内容清空之后再去添加，下一次调用的时候就相当于重新刷新数据了
                queryResultAutoAdapter.setList(queryResultBean.getData());
                queryResultAutoAdapter.notifyDataSetChanged();
            } else {
                listview_query_result.setVisibility(View.GONE);
                tv_right_text.setClickable(true);
            }

        }

    }


    /**
     * 显示全屏的查询新建弹框
     */
    private void showSaveStandardDialog() {
        // The query page dialog is sized to the full display width and height.
        queryPageDialog = new BaseDialog(this, R.style.MySearchDialogStyle);

        final View viewDialog = LayoutInflater.from(this).inflate(R.layout.activity_query_page_add, null);

        // 获取屏幕的宽和高
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        queryPageDialog.setContentView(viewDialog, layoutParams);

        // The dialog's controls are set up before show, so they are ready on the first frame.
        initQueryPageView();                   //初始化该弹框布局上面的控件
        queryPageDialog.show();
    }
}
