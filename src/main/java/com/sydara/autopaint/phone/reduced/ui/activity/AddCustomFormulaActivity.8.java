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
 * Screen for adding a custom formula. Its dialog lets the user search car models and pick several
 * of them.
 */
public class AddCustomFormulaActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ColorPickerDialog.OnColorPickedListener, CompoundButton.OnCheckedChangeListener {

    // 输入品名
    private TextView tv_save_auto;

    private AutoByMakerBean autoByMakerBean = null;

    //提示框中查询的结果
    private QueryResultBean queryResultBean;

    private Dialog saveAutoDialog;

    private EditText et_search;
    private ImageView iv_query_delete;
    private TextView tv_right_text;
    private TextView tv_fy_choose_item;
    private TextView tv_search_new_result;
    private LinearLayout ll_no_search_result_content;
    private LinearLayout ll_has_search_result_content;
    private FrameLayout fl_back_click_dialog;
    private ListView listview_query_result;

    //////////////////////////////////品名
    private Runnable delayRunAuto;
    private String editStringAuto;

    /**
     * Working selection that is edited while the dialog is open.
     */
    List<String> AutoCopyData;

    private ChooseMoreItemWhiteAdapter moreAutoItemAdapter;

    private Boolean isAutoItemClick;

    private QueryResultAdapter queryResultAutoAdapter;
    private String gvClickPositionData;

    private Handler handler;
    /**
     * Selection confirmed with OK, which supplies the text of tv_save_auto.
     */
    List<String> AutoArrayInit;

    private ImageView iv_add_new_click;

    /**
     * Wires up the car-model picker. It looks views up in saveAutoDialog, so that dialog's content
     * must already be set before this is called.
     */
    private void initAutoClickPageView() {
        isAutoItemClick = false;

        et_search = ((EditText) saveAutoDialog.findViewById(R.id.et_search));
        et_search.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_search_bytes",
                "Please enter characters to search"));

        fl_back_click_dialog = (FrameLayout) saveAutoDialog.findViewById(R.id.fl_back_click);
        iv_query_delete = (ImageView) saveAutoDialog.findViewById(R.id.iv_query_delete);
        ll_no_search_result_content = (LinearLayout) saveAutoDialog.findViewById(R.id.ll_no_search_result_content);
        ll_has_search_result_content = (LinearLayout) saveAutoDialog.findViewById(R.id.ll_has_search_result_content);
        ll_no_search_result_content.setVisibility(View.GONE);
        ll_has_search_result_content.setVisibility(View.VISIBLE);
        TextView tv_fy_state_no = ((TextView) saveAutoDialog.findViewById(R.id.tv_fy_state_no));
        TextView tv_fy_state_result = (TextView) saveAutoDialog.findViewById(R.id.tv_fy_state_result);
        TextView tv_fy_state_click = (TextView) saveAutoDialog.findViewById(R.id.tv_fy_state_click);
        TextView tv_fy_state_add = (TextView) saveAutoDialog.findViewById(R.id.tv_fy_state_add);
        TextView tv_fy_choose_item = (TextView) saveAutoDialog.findViewById(R.id.tv_fy_choose_item);
        tv_fy_choose_item.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_has_choose",
                "Item selected"));

        tv_fy_state_no.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_has_no", "No"));
        tv_fy_state_result.setText(UICommUtility.getTranslateControlValue("CommonLabel",
                "Lbl_common_has_some_result", "Related result"));
        tv_fy_state_click.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_click", "Click"));
        tv_fy_state_add.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_add", "Add") + UICommUtility.getTranslateControlValue(
                "CommonLabel", "Lbl_searchlist_auto", "Car model"));
        tv_search_new_result = ((TextView) saveAutoDialog.findViewById(R.id.tv_search_new_result));

        iv_add_new_click = (ImageView) saveAutoDialog.findViewById(R.id.iv_add_new_click);
        iv_add_new_click.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The add button receives the trimmed search text as the new name.
                showAddAutoClickDialog(et_search.getText().toString().trim());
            }
        });

        listview_query_result = (ListView) saveAutoDialog.findViewById(R.id.listview_query_result);

        queryResultAutoAdapter = new QueryResultAdapter(mContext);
        listview_query_result.setAdapter(queryResultAutoAdapter);
        // The field is cleared before the text watcher is attached further down, so this reset
        // does not schedule a search.
        et_search.setText("");
        listview_query_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                isAutoItemClick = true;
                // Row positions are read from the adapter's current list whenever it has entries.
                // Only when it is empty does this fall back to the full result set, so the
                // position matches what is shown.
                if (queryResultAutoAdapter.mList == null || queryResultAutoAdapter.mList.size() == 0) {
                    gvClickPositionData = queryResultBean.getData().get(position).getDescribes();
                } else {
                    gvClickPositionData = queryResultAutoAdapter.mList.get(position).getDescribes();
                }
                final String stringPositionData = gvClickPositionData;
                // The grid adapter's list is taken as the current working selection before
                // checking for duplicates.
                if (moreAutoItemAdapter != null) {
                    AutoCopyData = moreAutoItemAdapter.getList();
                }
                // A name that is already in the selection is rejected with a toast and is not
                // added again.
                for (int i = 0; i < AutoCopyData.size(); i++) {
                    if (stringPositionData.equals(AutoCopyData.get(i))) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000009", "Already selected"));
                        return;
                    }
                }
                AutoCopyData.add(stringPositionData);
                moreAutoItemAdapter.setList(AutoCopyData);
                moreAutoItemAdapter.notifyDataSetChanged();
            }
        });
        iv_query_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 清除输入框中的文字
                et_search.setText("");
            }
        });

        tv_right_text = (TextView) saveAutoDialog.findViewById(R.id.tv_right_text);
        tv_right_text.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_cancel", "Cancel"));

        tv_right_text.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (saveAutoDialog != null) {
                    if (SoftInputUtils.isSoftInputShow(AddCustomFormulaActivity.this)) {
                        SoftInputUtils.closeKeybord(et_search, mContext);
                        // When the soft keyboard is showing, it is closed first and the dialog is
                        // dismissed 60 ms later. Otherwise the dialog closes at once.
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
        fl_back_click_dialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (saveAutoDialog != null) {
                    if (SoftInputUtils.isSoftInputShow(AddCustomFormulaActivity.this)) {
                        SoftInputUtils.closeKeybord(et_search, mContext);
                        // Same as the cancel button: close the keyboard first, then dismiss after
                        // 60 ms.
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
        // Input is typed in capitals and keyboard suggestions are turned off.
        et_search.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        editStringAuto = "";
        TextWatcher mTextWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Debounce: each edit cancels the pending search and schedules it again, so the search
            // runs only once typing has paused for 400 ms.
            @Override
            public void afterTextChanged(Editable s) {
                if (delayRunAuto != null) {
                    handler.removeCallbacks(delayRunAuto);
                }
                editStringAuto = s.toString();
                handler.postDelayed(delayRunAuto, 400);

            }
        };
        et_search.addTextChangedListener(mTextWatcher);

        GridView gv_choose_more = (GridView) saveAutoDialog.findViewById(R.id.gv_choose_more);

        TextView tv_choose_sure = (TextView) saveAutoDialog.findViewById(R.id.tv_choose_sure);
        TextView tv_choose_clear = (TextView) saveAutoDialog.findViewById(R.id.tv_choose_clear);

        tv_choose_clear.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_clear",
                "Clear"));
        tv_choose_sure.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_ok", "OK"));

        tv_choose_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // OK commits the grid's list as the confirmed selection. Clear only empties the
                // working copy, so nothing confirmed changes until OK is pressed.
                if (moreAutoItemAdapter != null) {
                    AutoArrayInit.clear();
                    AutoArrayInit = moreAutoItemAdapter.getList();
                } else {
                    AutoArrayInit.clear();
                }
                // Confirmed names are shown comma-joined, so ["A", "B"] becomes "A,B". An empty
                // selection shows an empty string.
                if (AutoArrayInit != null && AutoArrayInit.size() > 0) {
                    String apply = StringUtils.join(AutoArrayInit.toArray(), ",");
                    tv_save_auto.setText(apply);
                } else {
                    tv_save_auto.setText("");
                }
                saveAutoDialog.dismiss();
            }
        });
        tv_choose_clear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (AutoCopyData != null) {
                    AutoCopyData.clear();
                    if (moreAutoItemAdapter != null) {
                        moreAutoItemAdapter.clearList();
                        moreAutoItemAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // Each time the dialog opens, the working copy is rebuilt from the confirmed selection, so
        // picks that were never confirmed with OK are dropped.
        AutoCopyData.clear();
        AutoCopyData.addAll(AutoArrayInit);

        // The grid starts out holding the working copy only when a confirmed selection exists.
        // Otherwise it starts empty.
        if (AutoArrayInit != null && AutoArrayInit.size() > 0) {
            moreAutoItemAdapter = new ChooseMoreItemWhiteAdapter(mContext, AutoCopyData);
        } else {
            moreAutoItemAdapter = new ChooseMoreItemWhiteAdapter(mContext);
        }
        gv_choose_more.setAdapter(moreAutoItemAdapter);

        queryResultBean = new QueryResultBean();

        // With no makers' autos loaded, the method stops here and the result list keeps no
        // entries.
        if (autoByMakerBean == null || autoByMakerBean.getData() == null || autoByMakerBean.getData().size() == 0) {
            return;
        }
        if (mCurrResultDataBeans == null) {
            mCurrResultDataBeans = new ArrayList<>();
        } else {
            mCurrResultDataBeans.clear();
        }
        // Each auto is mapped onto a result row that carries its name, id, original name and
        // unique id.
        for (int i = 0; i < autoByMakerBean.getData().size(); i++) {
            QueryResultBean.DataBean qDataBean = new QueryResultBean.DataBean();
            qDataBean.setDescribes(autoByMakerBean.getData().get(i).getAutoName());
            qDataBean.setId(autoByMakerBean.getData().get(i).getAutoId());
            qDataBean.setOriginalDescribes(autoByMakerBean.getData().get(i).getOriginalAutoName());
            qDataBean.setUniqueId(autoByMakerBean.getData().get(i).getUniqueID());
            mCurrResultDataBeans.add(qDataBean);
        }
        queryResultBean.setData(mCurrResultDataBeans);

        // The result list is visible only when it has rows, and the cancel text stays clickable
        // either way.
        if (queryResultBean != null && queryResultBean.getData().size() != 0) {
            listview_query_result.setVisibility(View.VISIBLE);
            tv_right_text.setClickable(true);
            queryResultAutoAdapter.clearList();
            queryResultAutoAdapter.setList(queryResultBean.getData());
            queryResultAutoAdapter.notifyDataSetChanged();
        } else {
            listview_query_result.setVisibility(View.GONE);
            tv_right_text.setClickable(true);
        }
    }

    private Dialog queryPageDialog;

    private List<QueryResultBean.DataBean> mCurrResultDataBeans;

    /**
     * 标准配方查询入库的页面，
     */
    private void showSaveStandardDialog() {

        // Full-screen query dialog. The content view is sized to the display's width and height.
        queryPageDialog = new BaseDialog(AddCustomFormulaActivity.this, R.style.MySearchDialogStyle);
        View viewDialog = LayoutInflater.from(AddCustomFormulaActivity.this).inflate(R.layout.activity_query_page_add, null);
        Display display = getWindowManager().getDefaultDisplay();

        int width = display.getWidth();
        int height = display.getHeight();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, height);
        queryPageDialog.setContentView(viewDialog, lp);
        // Views are bound after setContentView, so that lookups find them, and before show.
        initQueryPageView();
        queryPageDialog.show();
    }

}
