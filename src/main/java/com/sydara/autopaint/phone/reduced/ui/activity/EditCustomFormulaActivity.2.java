package com.sydara.autopaint.phone.reduced.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.sydara.autopaint.phone.adapter.ChooseMoreColorantsItemAdapter;
import com.sydara.autopaint.phone.adapter.QueryResultAdapter;
import com.sydara.autopaint.phone.model.AutoByMakerBean;
import com.sydara.autopaint.phone.model.QueryResultBean;
import com.sydara.autopaint.phone.model.SaveFormulaInitBean;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.DialogLoadingUtils;
import com.sydara.autopaint.phone.utils.ToastUtils;
import com.sydara.autopaint.phone.widget.ColorPickerDialog;
import java.util.ArrayList;
import java.util.List;

/**
 * This screen edits a saved custom formula. It handles clicks, list item selection, color picking
 * and check changes. Maker and auto searches filter loaded lists locally, while the formula query
 * text triggers a data request.
 */
public class EditCustomFormulaActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, ColorPickerDialog.OnColorPickedListener ,CompoundButton.OnCheckedChangeListener{
    private TextView tv_save_auto;
    private ListView listview_query_result;

    private TextView tv_right_text, tv_search_new_result, tv_save_product;
    private QueryResultAdapter queryResultAdapter;
    private QueryResultAdapter queryMakerAdapter;
    private QueryResultAdapter queryResultAutoAdapter;
    private LinearLayout ll_no_search_result_content,
            ll_has_search_result_content,ll_has_search_result_content_maker,
            ll_no_search_result_content_maker;
    ChooseMoreColorantsItemAdapter moreColorantItemAdapter1;
    ChooseMoreColorantsItemAdapter moreColorantItemAdapter2;
    ChooseMoreColorantsItemAdapter moreColorantItemAdapter3;
    /**
     * This stays null until the maker's autos are loaded. Case 13 does nothing while it is null or
     * empty.
     */
    private AutoByMakerBean autoByMakerBean = null;

    private int currSaveBrandSelectPosition = 0;
    private List<SaveFormulaInitBean.ProductSetBean> saveProductBeans = null;
    private List<String> productSaveList = new ArrayList<String>();
    private int currSaveProductSelectPosition = 0;
    private List<SaveFormulaInitBean.ColorGroupSetBean> saveColorGroupBeans = null;
    private List<String> colorGroupSaveList = new ArrayList<String>();
    /**
     * Color group and color type start at -1, meaning nothing is selected. The other save
     * positions start at index 0.
     */
    private int currSaveColorGroupSelectPosition = -1;
    private List<SaveFormulaInitBean.ColorTypeSetBean> saveColorTypeBeans = null;
    private List<String> colorTypeSaveList = new ArrayList<String>();
    private int currSaveColorTypePosition = -1;
    private List<SaveFormulaInitBean.CustomerListBean> saveCustomerBeans = null;
    private List<String> customerSaveList = new ArrayList<String>();
    private int currSaveCustomerPosition = 0;
    private List<String> standardCodeSaveList = new ArrayList<String>();
    private int currSaveStandardCodePosition = 0;
    private List<SaveFormulaInitBean.AutoFacSetBean> saveAutoFacBeans = null;
    private List<String> autoFacSaveList = new ArrayList<String>();
    private int currSaveAutoFacPosition = 0;
    private List<SaveFormulaInitBean.AutoSetBean> saveAutoBeans = null;
    private List<String> autoSaveList = new ArrayList<String>();
    private int currSaveAutoPosition = 0;
    private List<String> yearSaveList = new ArrayList<String>();
    private int currSaveYearPosition = 0;
    private List<SaveFormulaInitBean.DataBean.LayerListBean> layerListBeanList = null;
    private List<List<SaveFormulaInitBean.DataBean.ColorantsBean>> colorantsBeanList = null;
    private int layerSize = 1;
    List<SaveFormulaInitBean.DataBean.ColorantsBean> colorantsAdapterData01 = new ArrayList<SaveFormulaInitBean.DataBean.ColorantsBean>();
    List<SaveFormulaInitBean.DataBean.ColorantsBean> colorantsAdapterData02 = new ArrayList<SaveFormulaInitBean.DataBean.ColorantsBean>();
    List<SaveFormulaInitBean.DataBean.ColorantsBean> colorantsAdapterData03 = new ArrayList<SaveFormulaInitBean.DataBean.ColorantsBean>();
    private int mCurrLayorPosition = 1;
    private String colorTextValue = "";
    List<SaveFormulaInitBean.DataBean.ColorantsBean> ColorantCopyData1 = new ArrayList<SaveFormulaInitBean.DataBean.ColorantsBean>();
    List<SaveFormulaInitBean.DataBean.ColorantsBean> ColorantCopyData2 = new ArrayList<SaveFormulaInitBean.DataBean.ColorantsBean>();
    List<SaveFormulaInitBean.DataBean.ColorantsBean> ColorantCopyData3 = new ArrayList<SaveFormulaInitBean.DataBean.ColorantsBean>();
    public List<SaveFormulaInitBean.DataBean.ColorantsBean> ColorantMoreBeanInit1 = new ArrayList<SaveFormulaInitBean.DataBean.ColorantsBean>();
    public List<SaveFormulaInitBean.DataBean.ColorantsBean> ColorantMoreBeanInit2 = new ArrayList<SaveFormulaInitBean.DataBean.ColorantsBean>();
    public List<SaveFormulaInitBean.DataBean.ColorantsBean> ColorantMoreBeanInit3 = new ArrayList<SaveFormulaInitBean.DataBean.ColorantsBean>();
    private String Manufacturer = "";
    private String ManufacturerId = "";
    private String ManufacturerIdId = "";
    private List<String> AutoArrayInit = new ArrayList<String>();
    List<String> AutoCopyData = new ArrayList<String>();
    List<String> StandardColorCopyData = new ArrayList<String>();
    private List<String> StandardCodeArrayInit = new ArrayList<String>();
    private Dialog addAutoDialog = null;
    private Dialog addStandardDialog = null;
    private Dialog addMakerDialog = null;
    private Boolean isMakerAdd = false;
    private Boolean isAutoAdd = false;

    /**
     * Every screen update driven by message codes goes through this handler. The no-argument
     * Handler binds to the looper of the thread that constructs the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 7:
                    // This shows the first product, or clears the field when there are no
                    // products.
                    if(productSaveList!=null&&productSaveList.size()!=0){
                        tv_save_product.setText(productSaveList.get(0));
                    }else{
                        tv_save_product.setText("");
                    }
                    break;
                case 6:
                    //先判断有无
                    if(autoSaveList.size()>0){
                        currSaveAutoPosition=0;
                        AutoArrayInit.clear();

                        tv_save_auto.setText("");
                    }else{
                        currSaveAutoPosition=-1;
                    }
                    break;
                case 9:
                    DialogLoadingUtils.closeDialog();
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel",
                            "Lbl_message_commit_success1", "Submit finished"));
                    // After a successful submit, the delete receiver intent is broadcast before
                    // the screen closes.
                    sendBroadcast(intent);
                    finish();
                    break;
                case 4:
                    // The results come from the queryResultBean field, not from the message.
                    // msg.obj only carries the text shown when there is nothing to list.
                    String msgValue = (String) msg.obj;
                    if (queryResultBean == null
                            || queryResultBean.getData().size() == 0) {
                        listview_query_result.setVisibility(View.GONE);
                        tv_right_text.setClickable(true);
                        tv_search_new_result.setText(msgValue);
                        ll_no_search_result_content.setVisibility(View.VISIBLE);
                        ll_has_search_result_content.setVisibility(View.GONE);
                        break;
                    }
                    listview_query_result.setVisibility(View.VISIBLE);
                    tv_right_text.setClickable(true);
                    ll_no_search_result_content.setVisibility(View.GONE);
                    ll_has_search_result_content.setVisibility(View.VISIBLE);
                    queryResultAdapter.clearList();
                    queryResultAdapter.setList(queryResultBean.getData());

                    queryResultAdapter.notifyDataSetChanged();
                    break;
                case 5:
                    ColorantMoreBeanInit1.clear();
                    ColorantMoreBeanInit2.clear();
                    ColorantMoreBeanInit3.clear();
                    // The colorant adapters stay null until assigned, so each is checked before
                    // clearing. The three Init lists are always cleared.
                    if (moreColorantItemAdapter1 != null) {
                        moreColorantItemAdapter1.clearList();
                        moreColorantItemAdapter1.notifyDataSetChanged();
                    }
                    if (moreColorantItemAdapter2 != null) {
                        moreColorantItemAdapter2.clearList();
                        moreColorantItemAdapter2.notifyDataSetChanged();
                    }
                    if (moreColorantItemAdapter3 != null) {
                        moreColorantItemAdapter3.clearList();
                        moreColorantItemAdapter3.notifyDataSetChanged();
                    }
                    break;
                case 8:
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel",
                            "Lbl_message_commit_success1", "Submit finished"));
                    finish();
                    break;
                case 10:
                    DialogLoadingUtils.closeDialog();
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel",
                            "Lbl_message_commit_success1", "Submit finished"));
                    ll_no_search_result_content.setVisibility(View.GONE);
                    ll_has_search_result_content.setVisibility(View.VISIBLE);
                    break;
                case 15:
                    // Reports a duplicate entry and closes the loading dialog.
                    ToastUtils.show("已存在");
                    DialogLoadingUtils.closeDialog();
                    break;
                case 11://厂家结果进行处理
                    // Concatenation turns a null obj into the text "null" instead of throwing.
                    // Case 4 casts instead.
                    String msgValueMaker = "" + msg.obj;

                    // This checks the adapter's current list after filtering, not a fresh query
                    // result.
                    if (queryMakerAdapter.mList == null
                            || queryMakerAdapter.mList.size() == 0) {
                        tv_right_text.setClickable(true);
                        tv_search_new_result.setText(msgValueMaker);
                        ll_no_search_result_content_maker.setVisibility(View.VISIBLE);
                        ll_has_search_result_content_maker.setVisibility(View.GONE);
                        break;
                    }
                    tv_right_text.setClickable(true);
                    ll_no_search_result_content_maker.setVisibility(View.GONE);
                    ll_has_search_result_content_maker.setVisibility(View.VISIBLE);
                    break;
                case 12://车型结果进行处理
                    String msgValueAuto = "" + msg.obj;

                    if (queryResultAutoAdapter.mList == null
                            || queryResultAutoAdapter.mList.size() == 0) {
                        tv_right_text.setClickable(true);
                        tv_search_new_result.setText(msgValueAuto);
                        ll_no_search_result_content.setVisibility(View.VISIBLE);
                        ll_has_search_result_content.setVisibility(View.GONE);
                        break;
                    }
                    tv_right_text.setClickable(true);
                    ll_no_search_result_content.setVisibility(View.GONE);
                    ll_has_search_result_content.setVisibility(View.VISIBLE);
                    break;
                case 13: // builds the auto query results from the maker's autos
                     queryResultBean = new QueryResultBean();

                    if (autoByMakerBean==null||autoByMakerBean.getData() == null
                            || autoByMakerBean.getData().size() == 0) {
                        // Returning here instead of breaking also skips the delayed auto filter
                        // below and leaves isAutoAdd unchanged. queryResultBean has already been
                        // replaced by a fresh bean, so the earlier results are gone.
                        return;
                    }


                    // The same list instance is reused across loads. It is cleared rather than
                    // reallocated, and is then given both to queryResultBean and to the auto
                    // adapter.
                    if (mCurrResultDataBeans == null) {
                        mCurrResultDataBeans = new ArrayList<QueryResultBean.DataBean>();
                    } else {
                        mCurrResultDataBeans.clear();
                    }

                    // Each auto of the maker becomes one result row. The auto's name becomes the
                    // description, its id the id, and its unique ID the row's unique id.
                    for (int i = 0; i < autoByMakerBean.getData().size(); i++) {
                        QueryResultBean.DataBean qDataBean = new QueryResultBean.DataBean();
                        qDataBean.setDescribes(autoByMakerBean.getData().get(i).getAutoName());
                        qDataBean.setId(autoByMakerBean.getData().get(i).getAutoId());
                        qDataBean.setOriginalDescribes(autoByMakerBean.getData().get(i).getOriginalAutoName());
                        qDataBean.setUniqueId(autoByMakerBean.getData().get(i).getUniqueID());
                        mCurrResultDataBeans.add(qDataBean);
                    }
                    queryResultBean.setData(mCurrResultDataBeans);

                    if (queryResultBean == null
                            || queryResultBean.getData().size() == 0) {
                        listview_query_result.setVisibility(View.GONE);
                        tv_right_text.setClickable(true);
                        ll_no_search_result_content.setVisibility(View.VISIBLE);
                        ll_has_search_result_content.setVisibility(View.GONE);
                        break;
                    }
                    listview_query_result.setVisibility(View.VISIBLE);
                    tv_right_text.setClickable(true);
                    ll_no_search_result_content.setVisibility(View.GONE);
                    ll_has_search_result_content.setVisibility(View.VISIBLE);
                    queryResultAutoAdapter.setList(mCurrResultDataBeans);
                    queryResultAutoAdapter.updateFilterValues();

                    // Runs the auto filter half a second after the full list is loaded, so any
                    // text already typed in the auto search is applied to the new list.
                    handler.postDelayed(delayRunAuto, 500);
                    isAutoAdd = false;

                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Sent by message 9 after a submit.
     */
    private Intent intent = new Intent("com.sydara.delete.RECEIVER");
    List<String> ColorGroupCopyData = new ArrayList<String>();
    private List<String> ColorGroupArrayInit = new ArrayList<String>(); // 颜色

    private String brand = "";//品牌
    private String product = "";//产品
    private String colorDes = "";//颜色
    /**
     * Six hex digits with no leading '#'.
     */
    private String rgb = "000000";
    private String maker = "";//厂家
    private String auto = "";//车型

    private String standard = "";//标准颜色码
    private String years = "";
    private String type = "";//颜色类型
    private String group = "";//颜色组
    private String customer = "";//客户
    private String defUnitId = "1";
    private String gvClickPositionData = "";
    private QueryResultBean queryResultBean = null; // 查询返回的类型类

    private String ItemKey = "";
    private String LikeKey = "";

    private Boolean isItemClick = false;
    private Boolean isMakerItemHasSelect = false;
    private Dialog queryPageDialog = null;
    private List<QueryResultBean.DataBean> mCurrResultDataBeans = null;
    private String editString = "";
    private String editStringAuto = "";
    private String editStringMaker = "";
    private String selectPositionData = "";

    // delayed search on the formula query text
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            // isItemClick suppresses exactly one pending run and is reset here. The next text
            // change searches normally again.
            if (isItemClick) {
                isItemClick = false;
            } else if ("".equals(editString.trim())) {
                queryResultAdapter.clearList();
                queryResultAdapter.notifyDataSetChanged();
            } else {
                getQueryItemData(editString.trim());
            }
        }
    };

    // delayed local filtering of the maker list
    private Runnable delayRunMaker = new Runnable() {
        @Override
        public void run() {
            if (isItemClick) {
                isItemClick = false;
            } else if ("".equals(editStringMaker.trim())) {
                queryMakerAdapter.clearList();
                queryMakerAdapter.notifyDataSetChanged();
            } else if (editStringMaker != null
                    && editStringMaker.trim().length() != 0
                    && queryMakerAdapter != null) {
                // The maker list is filtered locally. Message 11 then updates the empty and
                // non-empty views, passing the trimmed text to show when nothing matches.
                queryMakerAdapter.getFilter().filter(editStringMaker.trim());
                queryMakerAdapter.notifyDataSetChanged();
                handler.obtainMessage(11, editStringMaker.trim()).sendToTarget();
            }
        }
    };

    // delayed local filtering of the auto list
    private Runnable delayRunAuto = new Runnable() {
        @Override
        public void run() {
            if (isItemClick) {
                isItemClick = false;
            } else if ("".equals(editStringAuto.trim())) {
                queryResultAutoAdapter.clearList();
                queryResultAutoAdapter.notifyDataSetChanged();
            } else if (editStringAuto != null
                    && editStringAuto.trim().length() != 0
                    && queryResultAutoAdapter != null) {
                // This is the same local filtering as for makers, but on the auto adapter,
                // reported through message 12.
                queryResultAutoAdapter.getFilter().filter(editStringAuto.trim());
                queryResultAutoAdapter.notifyDataSetChanged();
                handler.obtainMessage(12, editStringAuto.trim()).sendToTarget();
            }
        }
    };

    public EditCustomFormulaActivity() {
    }
}
