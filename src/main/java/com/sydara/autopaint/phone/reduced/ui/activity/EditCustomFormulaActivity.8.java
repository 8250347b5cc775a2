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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.sydara.autopaint.phone.adapter.QueryResultAdapter;
import com.sydara.autopaint.phone.adapter.SaveLayorListAdater;
import com.sydara.autopaint.phone.adapter.ShowTextListviewAdapter;
import com.sydara.autopaint.phone.model.QueryResultBean;
import com.sydara.autopaint.phone.model.SaveFormulaInitBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.MyApplication;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.NetConn;
import com.sydara.autopaint.phone.utils.SoftInputUtils;
import com.sydara.autopaint.phone.utils.ToastUtils;
import com.sydara.autopaint.phone.widget.BaseDialog;
import com.sydara.autopaint.phone.widget.BaseDialogNormal;
import com.sydara.autopaint.phone.widget.ColorPickerDialog;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen that edits a custom formula. The brand, product and manufacturer fields are filled from
 * picker dialogs, and the chosen list positions are kept in the currSave*Position fields.
 */
public class EditCustomFormulaActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ColorPickerDialog.OnColorPickedListener, CompoundButton.OnCheckedChangeListener {

    private TextView tv_save_brand;
    private TextView tv_save_maker;
    private TextView tv_save_product;
    private ListView mContentListView;
    private ShowTextListviewAdapter mTextListviewAdapter;
    private RelativeLayout mDialogContent;
    private Dialog saveBrandDialog;
    private Dialog saveProductDialog;
    private Dialog saveAutoDialog;
    private LinearLayout ll_has_search_result_content;
    private LinearLayout ll_no_search_result_content;
    private ListView listview_query_result;
    private QueryResultAdapter queryMakerAdapter;
    private FrameLayout fl_back_click_dialog;
    private ImageView iv_query_delete, iv_add_new_click;
    private TextView tv_right_text,tv_search_new_result;
    private EditText et_search;
    private String editStringMaker;
    private Runnable delayRunMaker;
    Dialog queryMakerDialog;
    private SaveLayorListAdater saveLayor01Adapter = null;
    private SaveLayorListAdater saveLayor02Adapter = null;
    private SaveLayorListAdater saveLayor03Adapter = null;
    private String gvClickPositionData;//ListView点击的值
    private List<SaveFormulaInitBean.BrandSetBean> saveBrandBeans = null;
    private List<String> brandSaveList = new ArrayList<>();
    private int currSaveBrandSelectPosition;
    private List<String> productSaveList;
    private int currSaveProductSelectPosition;
    private List<SaveFormulaInitBean.AutoFacSetBean> saveAutoFacBeans;
    private int currSaveAutoFacPosition;
    private Handler handler;
    private QueryResultBean queryResultBean;
    private LinearLayout ll_no_search_result_content_maker,ll_has_search_result_content_maker;
    private Boolean isItemClick;
    private Boolean isMakerItemHasSelect;
    private String Manufacturer;
    private String ManufacturerId;
    private String ManufacturerIdId;
    private List<QueryResultBean.DataBean> mCurrResultDataBeans;

    /**
     * Shows the brand picker. The list displays brandSaveList, but a click reads saveBrandBeans at
     * the same position, so both lists must stay aligned index for index.
     */
    public void showSaveBrandDialog() {
        saveBrandDialog = new BaseDialogNormal(this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
        mContentListView = saveBrandDialog.findViewById(R.id.lv_text_list);
        mDialogContent = saveBrandDialog.findViewById(R.id.dialog_list_view);
        mTextListviewAdapter = new ShowTextListviewAdapter(this, brandSaveList);
        mContentListView.setAdapter(mTextListviewAdapter);
        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_save_brand.setText(saveBrandBeans.get(position).getBrandName());
                currSaveBrandSelectPosition = position;
                // A new brand reloads its products and colorants, keyed by the brand's UniqueID as
                // a string.
                getProductByBrand(saveBrandBeans.get(position).getUniqueID() + "");
                getColorantsByBrand(saveBrandBeans.get(position).getUniqueID() + "");
                // Picking a brand empties all three saveLayor adapters. Any adapter that is still
                // null has not been created yet and is skipped.
                if (saveLayor01Adapter != null) {
                    saveLayor01Adapter.cleanList();
                    saveLayor01Adapter.notifyDataSetChanged();
                }
                if (saveLayor02Adapter != null) {
                    saveLayor02Adapter.cleanList();
                    saveLayor02Adapter.notifyDataSetChanged();
                }
                if (saveLayor03Adapter != null) {
                    saveLayor03Adapter.cleanList();
                    saveLayor03Adapter.notifyDataSetChanged();
                }
                saveBrandDialog.dismiss();
            }
        });
        ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
        // The panel is 80% of screen width and 40% of screen height, truncated to int. For
        // example, 1080 x 2160 gives 864 x 864.
        params.width = (int) (MyApplication.sScreenWidth * 0.8);
        params.height = (int) (MyApplication.sScreenHeight * 0.4);
        mDialogContent.setLayoutParams(params);
        // Tapping outside closes the picker and leaves the previous selection unchanged.
        saveBrandDialog.setCanceledOnTouchOutside(true);
        saveBrandDialog.show();
    }

    /**
     * Shows the product picker over productSaveList. The clicked position indexes that same list.
     */
    public void showSaveProductDialog() {
        saveProductDialog = new BaseDialogNormal(this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
        mContentListView = saveProductDialog.findViewById(R.id.lv_text_list);
        mDialogContent = saveProductDialog.findViewById(R.id.dialog_list_view);
        mTextListviewAdapter = new ShowTextListviewAdapter(this, productSaveList);
        mContentListView.setAdapter(mTextListviewAdapter);
        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_save_product.setText(productSaveList.get(position));
                currSaveProductSelectPosition = position;
                saveProductDialog.dismiss();
            }
        });
        ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
        params.width = (int) (MyApplication.sScreenWidth * 0.8);
        params.height = (int) (MyApplication.sScreenHeight * 0.4);
        mDialogContent.setLayoutParams(params);
        saveProductDialog.setCanceledOnTouchOutside(true);
        saveProductDialog.show();
    }

    /**
     * Opens the manufacturer search as a dialog sized to the full display, then wires its views.
     * The views must exist before show().
     */
    private void showQueryMakerDialog() {
        queryMakerDialog = new BaseDialog(this, R.style.MySearchDialogStyle);
        View viewDialog = LayoutInflater.from(this).inflate(R.layout.dialog_query_maker, null);
        Display display = getWindowManager().getDefaultDisplay();
        final int width = display.getWidth();
        final int height = display.getHeight();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        queryMakerDialog.setContentView(viewDialog, layoutParams);
        initQueryMakerView();
        queryMakerDialog.show();
    }

    /**
     * 初始化相关实例
     */
    private void initQueryMakerView() {
        et_search = (EditText) queryMakerDialog.findViewById(R.id.et_search);
        et_search.setHint(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_search_bytes","Please enter characters to search"));
        fl_back_click_dialog = (FrameLayout) queryMakerDialog.findViewById(R.id.fl_back_click);
        iv_query_delete = (ImageView) queryMakerDialog.findViewById(R.id.iv_query_delete);
        ll_no_search_result_content_maker = (LinearLayout) queryMakerDialog.findViewById(R.id.ll_no_search_result_content);
        ll_has_search_result_content_maker = (LinearLayout) queryMakerDialog.findViewById(R.id.ll_has_search_result_content);
        TextView tv_fy_state_no= (TextView) queryMakerDialog.findViewById(R.id.tv_fy_state_no);
        TextView tv_fy_state_result= (TextView) queryMakerDialog.findViewById(R.id.tv_fy_state_result);
        TextView tv_fy_state_click= (TextView) queryMakerDialog.findViewById(R.id.tv_fy_state_click);
        TextView tv_fy_state_add= (TextView) queryMakerDialog.findViewById(R.id.tv_fy_state_add);
        tv_fy_state_no.setText(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_common_has_no","No"));
        tv_fy_state_result.setText(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_common_has_some_result","Related result"));
        tv_fy_state_click.setText(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_common_click","Click"));
        tv_fy_state_add.setText(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_common_add","Add")+UICommUtility.getTranslateControlValue("CommonLabel","Lbl_searchlist_maker","Manufacturer"));
        ll_no_search_result_content_maker.setVisibility(View.GONE);
        ll_has_search_result_content_maker.setVisibility(View.VISIBLE);
        tv_search_new_result = (TextView) queryMakerDialog.findViewById(R.id.tv_search_new_result);
        iv_add_new_click = (ImageView) queryMakerDialog.findViewById(R.id.iv_add_new_click);
        iv_add_new_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new manufacturer is proposed from the current search text, with surrounding
                // spaces trimmed.
                showAddMakerClickDialog(et_search.getText().toString().trim());
            }
        });
        listview_query_result = (ListView) queryMakerDialog.findViewById(R.id.listview_query_result);
        queryMakerAdapter = new QueryResultAdapter(mContext);
        listview_query_result.setAdapter(queryMakerAdapter);
        et_search.setHint(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_search_bytes","Please enter characters to search"));
        listview_query_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a network the click is ignored. The dialog stays open and the previous
                // manufacturer stays selected, because choosing one starts a fetch.
                if (!NetConn.isNetwork(mContext)) {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_net_fail","Network connection failed"));
                    return;
                }
                isItemClick = true;
                isMakerItemHasSelect = true;
                // 适配器有数据时取适配器中的项，否则取queryResultBean中的项
                if (queryMakerAdapter.mList == null || queryMakerAdapter.mList.size() == 0) {
                    gvClickPositionData = queryResultBean.getData().get(position).getDescribes();
                    Manufacturer = queryResultBean.getData().get(position).getDescribes();
                    ManufacturerId = queryResultBean.getData().get(position).getUniqueId() + "";
                    ManufacturerIdId = queryResultBean.getData().get(position).getId() + "";
                } else {
                    gvClickPositionData = queryMakerAdapter.mList.get(position).getDescribes();
                    Manufacturer = queryMakerAdapter.mList.get(position).getDescribes();
                    ManufacturerId = queryMakerAdapter.mList.get(position).getUniqueId() + "";
                    ManufacturerIdId = queryMakerAdapter.mList.get(position).getId() + "";
                }
                tv_save_maker.setText(gvClickPositionData);
                // The position is taken from whichever list the dialog is currently showing.
                currSaveAutoFacPosition = position;
                // ManufacturerId holds the UniqueId and ManufacturerIdId holds the Id. Only the
                // UniqueId is used for the fetch.
                getAutoByMakerCustomData(ManufacturerId);
                if (queryMakerDialog != null) {
                    queryMakerDialog.dismiss();
                }
            }
        });
        //清空文本框
        iv_query_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_search.setText("");
            }
        });
        //取消关闭
        tv_right_text = (TextView) queryMakerDialog.findViewById(R.id.tv_right_text);
        tv_right_text.setText(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_cancel","Cancel"));
        tv_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (queryMakerDialog != null) {
                    //如果键盘是显示状态的话，则需要关闭
                    boolean softInputShow = SoftInputUtils.isSoftInputShow(EditCustomFormulaActivity.this);
                    // The keyboard belongs to et_search inside this dialog, so it is closed first.
                    // The dismiss runs 60 ms later on the handler.
                    if (softInputShow) {
                        SoftInputUtils.closeKeybord(et_search, mContext);
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                queryMakerDialog.dismiss();
                            }
                        }, 60);
                    } else {
                        queryMakerDialog.dismiss();
                    }
                }
            }
        });
        fl_back_click_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (queryMakerDialog != null) {
                    //如果键盘是显示状态的话，则需要关闭
                    boolean softInputShow = SoftInputUtils.isSoftInputShow(EditCustomFormulaActivity.this);
                    if (softInputShow) {
                        SoftInputUtils.closeKeybord(et_search, mContext);
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                queryMakerDialog.dismiss();
                            }
                        }, 60);
                    } else {
                        queryMakerDialog.dismiss();
                    }
                }
            }
        });
        // The search box upper-cases what is typed and shows no suggestions.
        et_search.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_CLASS_TEXT);
        // Each opening of the dialog starts with an empty search string.
        editStringMaker = "";
        TextWatcher mTextWatcher1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // While offline, typing schedules no search and leaves editStringMaker unchanged.
                // A search that is already pending is not cancelled.
                if (!NetConn.isNetwork(mContext)) {
                    return;
                }
                // Any search still waiting from the previous keystroke is dropped, so only the
                // last pause in typing triggers one.
                if (delayRunMaker != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRunMaker);
                }
                editStringMaker = s.toString();
                //延迟500ms，如果不再输入字符，则执行该线程的run方法
                handler.postDelayed(delayRunMaker, 500);
            }
        };
        et_search.addTextChangedListener(mTextWatcher1);
        // A fresh bean is created on every opening. If there are no manufacturers, the method
        // stops here, and the list keeps its empty adapter while the result panel stays visible.
        queryResultBean = new QueryResultBean();
        if (saveAutoFacBeans == null || saveAutoFacBeans.size() == 0) {
            return;
        }
        // The list is reused between openings and cleared rather than replaced.
        if (mCurrResultDataBeans == null) {
            mCurrResultDataBeans = new ArrayList<>();
        } else {
            mCurrResultDataBeans.clear();
        }
        // Each manufacturer is copied into a search row. AutoName becomes Describes, AutoId
        // becomes Id, OriginalAutoName becomes OriginalDescribes, and UniqueID becomes UniqueId.
        for (int index = 0; index < saveAutoFacBeans.size(); index++) {
            QueryResultBean.DataBean qDataBean = new QueryResultBean.DataBean();
            qDataBean.setDescribes(saveAutoFacBeans.get(index).getAutoName());
            qDataBean.setId(saveAutoFacBeans.get(index).getAutoId());
            qDataBean.setOriginalDescribes(saveAutoFacBeans.get(index).getOriginalAutoName());
            qDataBean.setUniqueId(saveAutoFacBeans.get(index).getUniqueID());
            mCurrResultDataBeans.add(qDataBean);
        }
        queryResultBean.setData(mCurrResultDataBeans);
        // queryResultBean was assigned above, so in practice only the size check decides. The
        // cancel text is clickable in both branches.
        if (queryResultBean == null || queryResultBean.getData().size() == 0) {
            listview_query_result.setVisibility(View.GONE);
            tv_right_text.setClickable(true);
        } else {
            listview_query_result.setVisibility(View.VISIBLE);
            tv_right_text.setClickable(true);
            // The adapter is cleared before the new rows are set, so rows from an earlier opening
            // do not remain.
            queryMakerAdapter.clearList();
            queryMakerAdapter.setList(queryResultBean.getData());
            queryMakerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the add-automobile page as a full-display dialog. Its views are wired before it is
     * shown.
     */
    private void showSaveAutoClickDialog() {
        saveAutoDialog = new BaseDialog(this, R.style.MySearchDialogStyle);
        View viewDialog = LayoutInflater.from(this).inflate(R.layout.activity_query_page_add, null);
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        saveAutoDialog.setContentView(viewDialog, layoutParams);
        initAutoClickPageView();
        saveAutoDialog.show();
    }

}
