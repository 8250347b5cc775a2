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
import com.sydara.autopaint.model.Relations;
import com.sydara.autopaint.phone.adapter.ChooseMoreColorantsAddItemAdapter;
import com.sydara.autopaint.phone.adapter.QueryResultAdapter;
import com.sydara.autopaint.phone.model.AddNewCustomFormulaInitBean;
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
 * Screen for entering a custom formula: brand, product, maker, auto, standard code, years, color
 * type and group, customer and up to three colorant layers. Search input for maker and auto is
 * filtered through delayed runnables, and results are applied by message code on the handler.
 */
public class AddCustomFormulaActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, ColorPickerDialog.OnColorPickedListener,
        CompoundButton.OnCheckedChangeListener {

    private ListView listview_query_result;
    private LinearLayout ll_has_search_result_content;
    private LinearLayout ll_has_search_result_content_maker;
    private LinearLayout ll_no_search_result_content;
    private LinearLayout ll_no_search_result_content_maker;
    private TextView tv_right_text;
    private TextView tv_save_auto;
    private TextView tv_save_product;
    private TextView tv_search_new_result;

    private AutoByMakerBean autoByMakerBean = null;


    private int currSaveBrandSelectPosition = 0;

    private List<AddNewCustomFormulaInitBean.ProductSetBean> saveProductBeans = null;
    private List<String> productSaveList = new ArrayList<>();
    private int currSaveProductSelectPosition = 0;

    private List<AddNewCustomFormulaInitBean.ColorGroupSetBean> saveColorGroupBeans = null;
    private List<String> colorGroupSaveList = new ArrayList<>();
    /**
     * -1 means no color group is chosen yet. Brand, product, customer and the other lists start at
     * 0, their first entry.
     */
    private int currSaveColorGroupSelectPosition = -1;

    private List<AddNewCustomFormulaInitBean.ColorTypeSetBean> saveColorTypeBeans = null;
    private List<String> colorTypeSaveList = new ArrayList<>();
    /**
     * -1 means no color type is chosen yet, as with the color group.
     */
    private int currSaveColorTypePosition = -1;

    private List<AddNewCustomFormulaInitBean.CustomerListBean> saveCustomerBeans = null;
    private List<String> customerSaveList = new ArrayList<>();
    private int currSaveCustomerPosition = 0;

    private List<String> standardCodeSaveList = new ArrayList<>();
    private int currSaveStandardCodePosition = 0;

    private List<AddNewCustomFormulaInitBean.AutoFacSetBean> saveAutoFacBeans = null;
    private List<String> autoFacSaveList = new ArrayList<>();
    private int currSaveAutoFacPosition = 0;

    private List<String> autoSaveList = new ArrayList<>();
    private int currSaveAutoPosition = 0;

    private List<String> yearSaveList = new ArrayList<>();
    private int currSaveYearPosition = 0;

    private List<SaveFormulaInitBean.DataBean.LayerListBean> layerListBeanList = null;
    private List<List<SaveFormulaInitBean.DataBean.ColorantsBean>> colorantsBeanList = null;

    ChooseMoreColorantsAddItemAdapter moreColorantItemAdapter1;
    ChooseMoreColorantsAddItemAdapter moreColorantItemAdapter2;
    ChooseMoreColorantsAddItemAdapter moreColorantItemAdapter3;

    /**
     * Layer count and current layer both start at 1. Three colorant adapters and three sets of
     * colorant lists exist, one per layer slot.
     */
    private int layerSize = 1;
    private int mCurrLayorPosition = 1;
    private String colorTextValue = "";

    List<AddNewCustomFormulaInitBean.ColorantListBean> ColorantCopyData1 = new ArrayList<>();
    List<AddNewCustomFormulaInitBean.ColorantListBean> ColorantCopyData2 = new ArrayList<>();
    List<AddNewCustomFormulaInitBean.ColorantListBean> ColorantCopyData3 = new ArrayList<>();

    private List<AddNewCustomFormulaInitBean.ColorantListBean> ColorantArrayInit1 = new ArrayList<>();
    private List<AddNewCustomFormulaInitBean.ColorantListBean> ColorantArrayInit2 = new ArrayList<>();
    private List<AddNewCustomFormulaInitBean.ColorantListBean> ColorantArrayInit3 = new ArrayList<>();


    private List<Relations> mManufacturerTypeList = null;
    private int selectId = -1;
    private String gvClickPositionData = "";
    private String Manufacturer = "", ManufacturerId = "", ManufacturerIdId = "";
    List<String> AutoArrayInit = new ArrayList<>();
    List<String> AutoCopyData = new ArrayList<>();
    List<String> StandardColorCopyData = new ArrayList<>();

    private List<String> StandardCodeArrayInit = new ArrayList<>();
    private Dialog addAutoDialog = null, addStandardDialog = null, addMakerDialog = null;
    /**
     * Boxed Boolean fields start at false. Assigning null to them would make the unboxing in
     * conditions throw.
     */
    private Boolean isMakerAdd = false;
    private Boolean isAutoAdd = false;
    List<String> ColorGroupCopyData = new ArrayList<>();
    private List<String> ColorGroupArrayInit = new ArrayList<>();

    /**
     * Sent on message 9 after a save so listeners for this action can reload their formula lists.
     */
    private Intent intent = new Intent("com.sydara.addformula.refresh.RECEIVER");
    // Refreshes the search result views and reacts to save results
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {

                // msg.obj is the search text. It is shown only when there are no results.
                case 4:
                    String msgValue = (String) msg.obj;
                    if (queryResultBean != null && queryResultBean.getData().size() != 0) {

                        listview_query_result.setVisibility(View.VISIBLE);
                        tv_right_text.setClickable(true);
                        ll_no_search_result_content.setVisibility(View.GONE);
                        ll_has_search_result_content.setVisibility(View.VISIBLE);


                        queryResultAdapter.clearList();
                        queryResultAdapter.setList(queryResultBean.getData());
                        queryResultAdapter.notifyDataSetChanged();
                    } else {
                        listview_query_result.setVisibility(View.GONE);

                        tv_right_text.setClickable(true);


                        tv_search_new_result.setText(msgValue);
                        ll_no_search_result_content.setVisibility(View.VISIBLE);
                        ll_has_search_result_content.setVisibility(View.GONE);
                    }



                    break;

                // All three layer lists are cleared together. Each adapter is checked for null
                // because a layer's adapter may not have been created yet.
                case 5:
                    ColorantArrayInit1.clear();
                    ColorantArrayInit2.clear();
                    ColorantArrayInit3.clear();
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

                // The auto text is blanked only when there were auto entries to choose from.
                case 6:
                    if (autoSaveList.size() > 0) {
                        AutoArrayInit.clear();
                        tv_save_auto.setText("");
                    }
                    break;
                // With no products the field is blank. Otherwise the first product is shown,
                // matching currSaveProductSelectPosition = 0.
                case 7:
                    if (productSaveList == null || productSaveList.size() == 0) {
                        tv_save_product.setText("");
                    } else {
                        tv_save_product.setText(productSaveList.get(0));
                    }

                    break;
                // Closes without the refresh broadcast that message 9 sends.
                case 8:
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_commit_success1","Submit finished"));
                    finish();
                    break;

                // Unlike message 8, this announces the saved formula on the refresh action before
                // closing.
                case 9:
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_commit_success1","Submit finished"));
                    // A failed broadcast only shows its message as a toast. finish() still runs
                    // either way.
                    try {
                        sendBroadcast(intent);

                    } catch (Exception e) {
                        ToastUtils.show("" + e.getMessage().toString());
                    }


                    finish();
                    break;
                // Unlike 8 and 9, this keeps the screen open and only closes the loading dialog
                // and shows the result block.
                case 10:
                    DialogLoadingUtils.closeDialog();
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_commit_success1","Submit finished"));
                    ll_no_search_result_content.setVisibility(View.GONE);
                    ll_has_search_result_content.setVisibility(View.VISIBLE);




                    break;

                // tv_right_text is made clickable in both branches, so a search with no match
                // still leaves the button usable.
                case 11:
                    String msgValue_return = "" + msg.obj;
                    // Decides visibility from the adapter's current mList, not from the text that
                    // was filtered on.
                    if (queryMakerAdapter.mList != null && queryMakerAdapter.mList.size() != 0) {
                        tv_right_text.setClickable(true);
                        ll_no_search_result_content_maker.setVisibility(View.GONE);
                        ll_has_search_result_content_maker.setVisibility(View.VISIBLE);
                    } else {
                        tv_right_text.setClickable(true);

                        tv_search_new_result.setText(msgValue_return);
                        ll_no_search_result_content_maker.setVisibility(View.VISIBLE);
                        ll_has_search_result_content_maker.setVisibility(View.GONE);
                    }
                    break;

                case 12:
                    String msgValue_auto = "" + msg.obj;
                    if (queryResultAutoAdapter.mList != null && queryResultAutoAdapter.mList.size() != 0) {
                        tv_right_text.setClickable(true);
                        ll_no_search_result_content.setVisibility(View.GONE);
                        ll_has_search_result_content.setVisibility(View.VISIBLE);
                    } else {
                        tv_right_text.setClickable(true);

                        tv_search_new_result.setText(msgValue_auto);
                        ll_no_search_result_content.setVisibility(View.VISIBLE);
                        ll_has_search_result_content.setVisibility(View.GONE);
                    }
                    break;

                case 13:
                    // queryResultBean is replaced before the empty check, so after an empty maker
                    // result it still holds a fresh bean whose data was never set.
                    queryResultBean = new QueryResultBean();
                    if (autoByMakerBean == null || autoByMakerBean.getData() == null || autoByMakerBean.getData().size() == 0) {
                        return;
                    }
                    // The same list object is cleared and refilled on each message 13 instead of
                    // being reallocated.
                    if (mCurrResultDataBeans == null) {
                        mCurrResultDataBeans = new ArrayList<>();
                    } else {
                        mCurrResultDataBeans.clear();
                    }
                    for (int i = 0; i < autoByMakerBean.getData().size(); i++) {
                        QueryResultBean.DataBean qDataBean = new QueryResultBean.DataBean();
                        qDataBean.setDescribes(autoByMakerBean.getData().get(i).getAutoName());
                        qDataBean.setId(autoByMakerBean.getData().get(i).getAutoId());
                        qDataBean.setOriginalDescribes(autoByMakerBean.getData().get(i).getOriginalAutoName());
                        qDataBean.setUniqueId(autoByMakerBean.getData().get(i).getUniqueID());
                        mCurrResultDataBeans.add(qDataBean);
                    }
                    queryResultBean.setData(mCurrResultDataBeans);


                    if (queryResultBean != null && queryResultBean.getData().size() != 0) {

                        listview_query_result.setVisibility(View.VISIBLE);
                        tv_right_text.setClickable(true);
                        ll_no_search_result_content.setVisibility(View.GONE);
                        ll_has_search_result_content.setVisibility(View.VISIBLE);

                        queryResultAutoAdapter.setList(mCurrResultDataBeans);
                        queryResultAutoAdapter.updateFilterValues();


                        // After 500 ms, delayRunAuto applies the current auto text as a filter on
                        // the freshly loaded list. Its isAutoItemClick check makes it skip one run
                        // after an item pick.
                        handler.postDelayed(delayRunAuto, 500);
                        isAutoAdd = false;
                    } else {
                        listview_query_result.setVisibility(View.GONE);

                        tv_right_text.setClickable(true);
                        ll_no_search_result_content.setVisibility(View.VISIBLE);
                        ll_has_search_result_content.setVisibility(View.GONE);

                    }


                    break;
                case 15://已存在
                    ToastUtils.show("已存在");
                    DialogLoadingUtils.closeDialog();
                    break;
            }

        }
    };


    /**
     * rgb holds six hex digits with no prefix. "000000" is black until a color is picked.
     */
    private String brand = "", product = "", colorDes = "", rgb = "000000",
            maker = "", auto = "", standard = "", years = "", type = "", group = "",
            customer = "";

    private String defUnitId = "1";




    private QueryResultBean queryResultBean = null;
    private QueryResultAdapter queryResultAdapter;
    private QueryResultAdapter queryResultAutoAdapter;
    private QueryResultAdapter queryMakerAdapter;

    private String ItemKey = "";
    private String LikeKey = "";
    private Boolean isItemClick = false;
    private Boolean isAutoItemClick = false;
    private Boolean isMakerItemClick = false;
    private Boolean isMakerItemHasSelect = false;
    private Dialog queryPageDialog = null;
    private List<QueryResultBean.DataBean> mCurrResultDataBeans = null;

    private String editString = "";
    private String editStringAuto = "";
    private String editStringMaker = "";
    private String selectPositionData = "";





    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            // A text change caused by picking a result would otherwise start a new query. The flag
            // skips exactly one run and then resets.
            if (isItemClick) {
                isItemClick = false;

            } else {
                // Blank or whitespace-only input clears the results instead of querying, so "  "
                // behaves like "".
                if ("".equals(editString.trim())) {
                    queryResultAdapter.clearList();
                    queryResultAdapter.notifyDataSetChanged();
                } else {
                    getQueryItemData(editString.trim());
                }
            }
        }
    };

    /**
     * Filters the maker list locally instead of querying, then posts message 11 to switch between
     * the result and empty views.
     */
    private Runnable delayRunMaker = new Runnable() {
        @Override
        public void run() {
            if (isMakerItemClick) {
                isMakerItemClick = false;
            } else {
                if ("".equals(editStringMaker.trim())) {
                    queryMakerAdapter.clearList();
                    queryMakerAdapter.notifyDataSetChanged();
                } else {
                    if (editStringMaker != null && editStringMaker.trim().length() != 0) {

                        if (queryMakerAdapter != null) {
                            queryMakerAdapter.getFilter().filter(editStringMaker.trim());
                            queryMakerAdapter.notifyDataSetChanged();
                            // The trimmed text goes with message 11 so the empty-result branch can
                            // show what was searched for.
                            handler.obtainMessage(11, editStringMaker.trim()).sendToTarget();
                        }
                    }
                }
            }
        }
    };

    /**
     * Filters the auto list locally, then posts message 12 to switch between the result and empty
     * views.
     */
    private Runnable delayRunAuto = new Runnable() {
        @Override
        public void run() {
            if (isAutoItemClick) {
                isAutoItemClick = false;

            } else {
                if ("".equals(editStringAuto.trim())) {
                    queryResultAutoAdapter.clearList();
                    queryResultAutoAdapter.notifyDataSetChanged();
                } else {

                    if (editStringAuto != null && editStringAuto.trim().length() != 0) {

                        if (queryResultAutoAdapter != null) {
                            queryResultAutoAdapter.getFilter().filter(editStringAuto.trim());
                            queryResultAutoAdapter.notifyDataSetChanged();
                            handler.obtainMessage(12, editStringAuto.trim()).sendToTarget();
                        }
                    }
                }

            }
        }
    };


}
