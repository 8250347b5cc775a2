/*
 * Builds a custom paint formula in an Android activity and posts it to the server as JSON. The
 * user fills brand, product, manufacturer, car models, color codes, color groups, color type,
 * year, customer, description and RGB, and collects colorants into up to three layers. onCreate
 * hides the form and requests the init data; its OkHttp callback posts initAddFormulaView to the
 * main thread, which wires the views and calls initAddFormulaData to fill the option lists. Each
 * picker dialog writes its choice into a TextView plus a position, id or confirmed-list field, and
 * commitAddCustomFormula reads those back. Network callbacks reach the UI only through the shared
 * handler, by numbered messages or posted Runnables.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;


import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sydara.autopaint.model.Relations;
import com.sydara.autopaint.phone.adapter.ChooseMoreColorantsAddItemAdapter;
import com.sydara.autopaint.phone.adapter.ChooseMoreItemAdapter;
import com.sydara.autopaint.phone.adapter.ChooseMoreItemWhiteAdapter;
import com.sydara.autopaint.phone.adapter.QueryResultAdapter;
import com.sydara.autopaint.phone.adapter.SaveLayorAddListAdater;
import com.sydara.autopaint.phone.adapter.ShowTextListview2DatasAdapter;
import com.sydara.autopaint.phone.adapter.ShowTextListviewAdapter;
import com.sydara.autopaint.phone.model.AddNewCustomFormulaInitBean;
import com.sydara.autopaint.phone.model.AutoByMakerBean;
import com.sydara.autopaint.phone.model.CustomFormulaSubmitModel;
import com.sydara.autopaint.phone.model.ProductByBrandBean;
import com.sydara.autopaint.phone.model.QueryResultBean;
import com.sydara.autopaint.phone.model.SaveFormulaInitBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.MyApplication;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.DialogLoadingUtils;
import com.sydara.autopaint.phone.utils.IdeaApiService;
import com.sydara.autopaint.phone.utils.NetConn;
import com.sydara.autopaint.phone.utils.PrefUtils;
import com.sydara.autopaint.phone.utils.SoftInputUtils;
import com.sydara.autopaint.phone.utils.ToastUtils;
import com.sydara.autopaint.phone.widget.BaseDialog;
import com.sydara.autopaint.phone.widget.BaseDialogNormal;
import com.sydara.autopaint.phone.widget.ColorPickerDialog;
import com.sydara.autopaint.phone.widget.RoundTextView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that builds custom paint formulas. It holds the text fields, list views,
 * adapters, dialogs, and the selection values used while the user chooses brand,
 * product, maker, auto, colorants and layers.
 */
public class AddCustomFormulaActivity extends BaseActivity implements View.OnClickListener
        , AdapterView.OnItemClickListener, ColorPickerDialog.OnColorPickedListener,
        CompoundButton.OnCheckedChangeListener {


    private static String TAG = "AddCustomFormulaActivity";
    private TextView tv_right_text;

    //配色选项卡和基本信息的View
    private TextView tv_tab_baseinfo, tv_tab_colorantinfo;//选项卡
    private LinearLayout ll_content01, ll_content02;//两个选项卡的layout

    /**
     * Reused for every save: handler message 9 broadcasts it after a successful submit and then
     * finishes the activity, so any receiver registered for this action learns that a formula was
     * saved. The intent carries only its action and no extras.
     */
    private Intent intent = new Intent("com.sydara.addformula.refresh.RECEIVER");

    /**
     * brandName, productName and years start as empty strings, so string calls on them before a
     * choice is made do not throw.
     */
    private String brandName = "", productName = "", years = "";
    /**
     * ProductId is set by getProductByBrand to the id of the first product returned for a brand,
     * or to "0" when that brand has no products. getColorantsByBrand sets it again from the same
     * product list after loading colorants.
     */
    private String BrandId, ProductId;
    /**
     * Sent with the init request and stored in the submitted model. While it is "4",
     * makeSubmitBodyJson forces SaveType to "0" whatever value SaveType held before.
     */
    private String FormulaType = "4";

    private TextView tv_save_customer, tv_save_brand, tv_save_year, tv_save_maker, tv_save_product
            , tv_save_auto, tv_save_standard_color, tv_save_color_type, tv_save_color_group;
    private LinearLayout fl_save_customer_click, fl_save_brand_click, fl_save_product_click,
            fl_save_auto_click, fl_save_color_type_click, fl_save_year_click, fl_save_maker_click,
            fl_save_standard_color_click, fl_save_color_group_click;

    private List<SaveFormulaInitBean.DataBean.ColorantsBean> list_save_colorants;

    private EditText et_save_colordes;//颜料描述编辑框
    private LinearLayout fl_save_colordes_click, ll_save_content;
    private FrameLayout fl_save_innercolor_click;
    /**
     * Cancel and commit buttons of whichever add dialog was shown last. Each add-dialog method
     * looks them up again in its own dialog before setting listeners on them, so these fields
     * never mix two dialogs within one call.
     */
    private TextView tv_save_innercolor, tv_cancle,tv_commit;
    private RoundTextView tv_save_rgb;
    private RelativeLayout mDialogContent;

    private TextView tv_add_layor, tv_reduce_layor, tv_layor_num01, tv_layor_num02, tv_layor_num03;
    private ImageView iv_add_new_click,iv_delete_layor01,iv_delete_layor02,iv_delete_layor03;
    private ListView lv_save_layor01, lv_save_layor02, lv_save_layor03;
    private LinearLayout fl_save_rgb_click;
    private ListView mContentListView;
    private TextView tv_save_colorrants;
    private LinearLayout fl_save_colorrants_click;

    private Dialog saveCustomerDialog, saveBrandDialog, saveYearDialog, saveAutoDialog, saveMakerDialog
            , saveProductDialog, saveStandardCodeDialog, saveColorantsDialog, saveColorTypeDialog, saveColorGroupDialog;

    /**
     * One adapter per layer, holding the colorant rows the user confirmed for it. Each is created
     * lazily by the add-layer button, the colorant dialog or addColorantMore, whichever runs
     * first. makeSubmitBodyJson reads their lists directly, so what these adapters hold at commit
     * time is exactly what gets submitted.
     */
    private SaveLayorAddListAdater saveLayor01Adapter = null, saveLayor02Adapter = null, saveLayor03Adapter = null;

    /**
     * Colorant catalog from the init response, replaced by getColorantsByBrand after a brand is
     * picked. colorantsSaveList and colorantsCodeSaveList are rebuilt from it in the same order,
     * and the colorant dialog maps a clicked row back with colorantListBeans.get(position), so the
     * three lists must stay the same length and order.
     */
    private List<AddNewCustomFormulaInitBean.ColorantListBean> colorantListBeans = null;
    private List<String> colorantsSaveList = new ArrayList<>();
    private List<String> colorantsCodeSaveList = new ArrayList<>();
    private int currSaveColorantsSelectPosition = -1;

    private List<AddNewCustomFormulaInitBean.BrandSetBean> saveBrandBeans = null;
    private List<String> brandSaveList = new ArrayList<>();
    /**
     * Starts at 0 because initAddFormulaData shows brandSaveList.get(0) as the default brand.
     * makeSubmitBodyJson indexes saveBrandBeans with it, so a user who never opens the brand
     * dialog submits the first brand of the init data.
     */
    private int currSaveBrandSelectPosition = 0;

    private List<AddNewCustomFormulaInitBean.ProductSetBean> saveProductBeans;
    private List<String> productSaveList = new ArrayList<>();
    /**
     * Index of the chosen product. It points into saveProductBeans until a brand is picked and
     * into productByBrandBean's data afterwards. getProductByBrand resets it to 0 whenever it
     * loads a non-empty list, which matches the first product that message 7 then displays.
     */
    private int currSaveProductSelectPosition = 0;

    private List<AddNewCustomFormulaInitBean.ColorGroupSetBean> saveColorGroupBeans;
    private List<String> colorGroupSaveList = new ArrayList<>();
    private int currSaveColorGroupSelectPosition = -1;

    private List<AddNewCustomFormulaInitBean.ColorTypeSetBean> saveColorTypeBeans;
    private List<String> colorTypeSaveList = new ArrayList<>();
    /**
     * -1 means no color type was picked. makeSubmitBodyJson then sends empty id, name and unique
     * id instead of indexing saveColorTypeBeans, so this value must go back to -1, not 0, if the
     * choice is ever cleared.
     */
    private int currSaveColorTypePosition = -1;

    private List<AddNewCustomFormulaInitBean.CustomerListBean> saveCustomerBeans;
    private List<String> customerSaveList = new ArrayList<>();
    private int currSaveCustomerPosition = 0;

    private List<String> standardCodeSaveList = new ArrayList<>();
    private int currSaveStandardCodePosition = 0;

    private List<AddNewCustomFormulaInitBean.AutoFacSetBean> saveAutoFacBeans;
    private List<String> autoFacSaveList = new ArrayList<>();
    private int currSaveAutoFacPosition = 0;

    private List<String> autoSaveList = new ArrayList<>();
    private int currSaveAutoPosition = 0;

    private List<String> yearSaveList = new ArrayList<>();
    private int currSaveYearPosition = 0;

    private List<SaveFormulaInitBean.DataBean.LayerListBean> layerListBeanList;
    private List<List<SaveFormulaInitBean.DataBean.ColorantsBean>> colorantsBeanList;

    /**
     * Null until a brand is picked in the brand dialog. makeSubmitBodyJson uses whether it is null
     * to decide if the product index refers to the init product list or to this brand-specific
     * list.
     */
    private ProductByBrandBean productByBrandBean = null;
    /**
     * Car models of the chosen manufacturer, loaded by getAutoByMakerCustomData. The car-model
     * dialog lists them, message 13 rebuilds that list from them after an add, and
     * makeSubmitBodyJson maps the chosen car-model names back to ids through them.
     */
    private AutoByMakerBean autoByMakerBean = null;

    private ShowTextListviewAdapter mTextListviewAdapter;
    private ShowTextListview2DatasAdapter mTextListview2DatasAdapter;

    /**
     * Parsed init response. initAddFormulaData copies every option list out of it; it is replaced
     * when commitMakerAdd reloads the init data, and makeSubmitBodyJson still reads its parent
     * color code at submit time.
     */
    private AddNewCustomFormulaInitBean addFormulaInitBean;

    private String SaveType = "0";
    /**
     * Empty until initAddFormulaData sets "0"; showSaveCustomerDialog replaces it with the picked
     * customer's id, and makeSubmitBodyJson sends whatever it holds as the customer id.
     */
    private String CustomerId = "";
    /**
     * Number of layers in use, 1 to 3. Removing the first layer sets it to -1, which
     * commitAddCustomFormula rejects and which the add-layer button turns back into one empty
     * layer. makeSubmitBodyJson adds layer 2 only when it is above 1 and layer 3 only when it is
     * above 2.
     */
    private int layerSize = 1;
    /**
     * Active layer tab, 1 to 3, or 0 after the first layer was removed. The colorant dialog, its
     * OK and Clear buttons and addColorantMore all choose the per-layer lists and adapters by this
     * value; with 0 none of their layer branches run and addColorantMore only shows a toast.
     */
    private int mCurrLayorPosition = 1;
    private String title = "";
    /**
     * Hex text of the swatch, captured when the color picker opens so the picker starts on the
     * current color.
     */
    private String colorTextValue = "";

    private FrameLayout fl_back_click_dialog;

    /**
     * Search box of whichever search dialog was opened last. The keyboard-closing code and the add
     * icons read this field, so it always refers to the dialog currently on screen.
     */
    private EditText et_search, et_add_auto, et_add_Maker, et_add_standard;
    private ImageView iv_query_delete, iv_empty;
    /**
     * Result list of the search dialog opened last; the manufacturer, car-model and color-code
     * dialogs each point it at their own list when they are built.
     */
    private ListView listview_query_result;
    private LinearLayout ll_has_search_result_content,ll_no_search_result_content;
    private LinearLayout ll_has_search_result_content_maker,ll_no_search_result_content_maker;
    private TextView tv_search_new_result, tv_empty;
    private TextView tv_fy_choose, tv_fy_choose_item;
    private View line_item_brand, line_item_product;

    /**
     * Three result adapters: queryResultAdapter serves the color-code search,
     * queryResultAutoAdapter the car-model dialog and queryMakerAdapter the manufacturer dialog.
     * Each is created anew whenever its dialog opens.
     */
    private QueryResultAdapter queryResultAdapter;
    private QueryResultAdapter queryResultAutoAdapter;
    private QueryResultAdapter queryMakerAdapter;
    ChooseMoreItemAdapter moreItemAdapter;
    ChooseMoreItemWhiteAdapter moreItemColorCodeAdapter;
    private ChooseMoreItemWhiteAdapter moreAutoItemAdapter;
    /**
     * Chip adapters of the colorant dialog, one per layer. A new one is made every time the dialog
     * opens, seeded from that layer's adapter, and the dialog's OK button copies its list into the
     * matching ColorantArrayInit list.
     */
    ChooseMoreColorantsAddItemAdapter moreColorantItemAdapter1;
    ChooseMoreColorantsAddItemAdapter moreColorantItemAdapter2;
    ChooseMoreColorantsAddItemAdapter moreColorantItemAdapter3;
    List<AddNewCustomFormulaInitBean.ColorantListBean> ColorantCopyData1 = new ArrayList<>();
    List<AddNewCustomFormulaInitBean.ColorantListBean> ColorantCopyData2 = new ArrayList<>();
    List<AddNewCustomFormulaInitBean.ColorantListBean> ColorantCopyData3 = new ArrayList<>();
    /**
     * Backing lists handed to the layer adapters when those adapters are created.
     * initAddFormulaData replaces them with new empty lists; addColorantMore refills the first and
     * points the second and third at the confirmed selections.
     */
    List<AddNewCustomFormulaInitBean.ColorantListBean> colorantsAdapterData01;
    List<AddNewCustomFormulaInitBean.ColorantListBean> colorantsAdapterData02;
    List<AddNewCustomFormulaInitBean.ColorantListBean> colorantsAdapterData03;
    /**
     * Decimal separator read from preferences, "." by default. When it is ",", makeSubmitBodyJson
     * rewrites the text form of each amount, so 2.5 is sent as "2,5", while the numeric weight is
     * sent unchanged.
     */
    String defDot;

    /**
     * Confirmed colorant selection per layer, written when the colorant dialog's OK is pressed and
     * copied into the layer by addColorantMore. A brand change (message 5) clears all three, and
     * removing a layer clears that layer's list.
     */
    private List<AddNewCustomFormulaInitBean.ColorantListBean> ColorantArrayInit1 = new ArrayList<>();
    private List<AddNewCustomFormulaInitBean.ColorantListBean> ColorantArrayInit2 = new ArrayList<>();
    private List<AddNewCustomFormulaInitBean.ColorantListBean> ColorantArrayInit3 = new ArrayList<>();
    private List<Relations> mManufacturerTypeList;
    private int selectId = -1;
    private String gvClickPositionData = "";
    /**
     * Chosen manufacturer: Manufacturer is its text, ManufacturerId its unique id and
     * ManufacturerIdId its plain id. The unique id fetches car models and is what commitAutoAdd
     * sends as AutoFacUniqueId; all three go into the submitted manufacturer entry.
     */
    private String Manufacturer = "", ManufacturerId = "", ManufacturerIdId = "";
    Dialog queryMakerDialog;
    /**
     * isMakerAdd and isAutoAdd are Boolean objects, not booleans; they start at false. Assigning null to them would make the unboxing in
     * conditions throw.
     */
    private Boolean isMakerAdd = false;
    /**
     * isMakerAdd is set after a manufacturer is added, so the reloaded init data refreshes the
     * still-open manufacturer list. isAutoAdd is set after a car model is added, so the next
     * car-model fetch ends in message 13, which refreshes the open list, instead of message 6,
     * which clears the chosen models.
     */
    private Boolean isAutoAdd = false;


    /**
     * Pairs of lists for the multi-select dialogs. Each ArrayInit list holds what OK last
     * confirmed; each CopyData list is the working set shown in the dialog's chip grid, reseeded
     * from its ArrayInit list whenever the dialog opens. The Clear button only empties the working
     * set.
     */
    List<String> StandardColorCopyData = new ArrayList<>();
    private List<String> StandardCodeArrayInit = new ArrayList<>();
    List<String> ColorGroupCopyData = new ArrayList<>();
    private List<String> ColorGroupArrayInit = new ArrayList<>();
    List<String> AutoCopyData = new ArrayList<>();
    List<String> AutoArrayInit = new ArrayList<>();
    /**
     * Each add dialog is created on first use and then reused; every call to its show method looks
     * the views up again and sets fresh listeners.
     */
    private Dialog addStandardDialog;
    private Dialog addAutoDialog;
    private Dialog addMakerDialog;


    // Refreshes the search result views and reacts to save results
    private Handler handler = new Handler() {
        // Runs on the main thread: the handler is created with the activity, so it is bound to the
        // main looper. OkHttp callbacks therefore send numbered messages or post Runnables here
        // rather than touching views themselves.
        public void handleMessage(Message msg) {

            switch (msg.what) {

                // Result of getQueryItemData, the color-code search. msg.obj is the searched text;
                // the callback stored the parsed reply in queryResultBean before sending this
                // message, and when that bean has no rows the text is shown in the no-result
                // panel.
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

                // Sent by getColorantsByBrand once the colorant catalog of a newly picked brand is
                // loaded. Every layer's confirmed selection and dialog chips are emptied so
                // nothing chosen from the previous catalog stays selected; the brand dialog itself
                // already emptied the layer lists.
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

                // Sent by getAutoByMakerCustomData when a newly chosen manufacturer has car
                // models. The confirmed car models and the car-model field are cleared, since they
                // were chosen from the previous manufacturer's list.
                case 6:
                    if (autoSaveList.size() > 0) {
                        AutoArrayInit.clear();
                        tv_save_auto.setText("");
                    }
                    break;
                // Sent by getProductByBrand after productSaveList was refilled for a new brand.
                // The field shows the first product, matching the product index reset to 0, or is
                // blanked when the brand has no products.
                case 7:
                    if (productSaveList == null || productSaveList.size() == 0) {
                        tv_save_product.setText("");
                    } else {
                        tv_save_product.setText(productSaveList.get(0));
                    }

                    break;
                case 8:
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_commit_success1","Submit finished"));
                    finish();
                    break;

                // Sent by submitFormula on HTTP 200. The broadcast is wrapped so that a failure to
                // send it only shows its message as a toast; finish() still runs either way.
                case 9:
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_commit_success1","Submit finished"));
                    try {
                        sendBroadcast(intent);

                    } catch (Exception e) {
                        ToastUtils.show("" + e.getMessage().toString());
                    }


                    finish();
                    break;
                case 10:
                    DialogLoadingUtils.closeDialog();
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_commit_success1","Submit finished"));
                    ll_no_search_result_content.setVisibility(View.GONE);
                    ll_has_search_result_content.setVisibility(View.VISIBLE);




                    break;

                // Sent when the manufacturer filter completes, carrying the trimmed search text.
                // Only the manufacturer dialog's own result panels are toggled, based on the rows
                // left in the adapter's filtered list.
                case 11:
                    String msgValue_return = "" + msg.obj;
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

                // Sent when the car-model filter completes. It works like message 11 but toggles
                // the car-model dialog's panels, which live in the shared ll_has/ll_no result
                // fields.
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

                // Sent after a car model was added and the manufacturer's models were fetched
                // again (isAutoAdd). The open dialog's list is rebuilt from autoByMakerBean, then
                // delayRunAuto runs after 500 ms to reapply whatever is typed in the search box to
                // the new rows.
                case 13:
                    queryResultBean = new QueryResultBean();
                    if (autoByMakerBean == null || autoByMakerBean.getData() == null || autoByMakerBean.getData().size() == 0) {
                        return;
                    }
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


                        // This is the same runnable typing schedules, so a keystroke within the
                        // 500 ms cancels this run and schedules a new one with the newer text.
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
     * Submit values. rgb starts as "000000", which initAddFormulaData uses to color the swatch;
     * commitAddCustomFormula overwrites them all from the views before any check runs.
     */
    private String brand = "", product = "", colorDes = "", rgb = "000000", maker = "", auto = "", standard = "", group = "", type = "", customer = "";
    /**
     * Unit id for every colorant: parsed to an int when a colorant is added in the dialog, and
     * sent as the unit string of each colorant in the submit body.
     */
    private String defUnitId = "1";
    private QueryResultBean queryResultBean;
    private String ItemKey = "";
    private String LikeKey = "";
    /**
     * These four click flags are boxed too and start at false.
     */
    private Boolean isItemClick = false, isAutoItemClick = false, isMakerItemClick = false, isMakerItemHasSelect = false;
    private Dialog queryPageDialog;
    /**
     * Result rows shared by the manufacturer list, the car-model list and message 13. Each of them
     * clears and refills this one list before handing it to queryResultBean and to its adapter.
     */
    private List<QueryResultBean.DataBean> mCurrResultDataBeans;
    /**
     * Latest text of each search box, written by its TextWatcher and read by the matching delayed
     * runnable when that runnable fires.
     */
    private String editString = "", editStringAuto = "", editStringMaker = "", selectPositionData = "";
    /**
     * Debounced search for color codes. If a result row was clicked since the run was scheduled,
     * the flag is consumed and this run does nothing. Otherwise blank text clears the results, and
     * any other text is queried on the server through getQueryItemData, whose reply comes back as
     * message 4.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            if (isItemClick) {
                isItemClick = false;

            } else {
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
     * Debounced filter for manufacturers with the same shape as delayRun, except that it filters
     * the rows already in queryMakerAdapter locally instead of asking the server, and reports
     * through message 11.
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
                            // The trimmed text goes with message 11, once the filter is done, so
                            // the empty-result branch can show what was searched for.
                            final String makerKey = editStringMaker.trim();
                            queryMakerAdapter.getFilter().filter(makerKey, new Filter.FilterListener() {
                                @Override
                                public void onFilterComplete(int count) {
                                    handler.obtainMessage(11, makerKey).sendToTarget();
                                }
                            });
                            queryMakerAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    };
    /**
     * Debounced local filter for car models; it reports through message 12 the same way
     * delayRunMaker reports through message 11.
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
                            final String autoKey = editStringAuto.trim();
                            queryResultAutoAdapter.getFilter().filter(autoKey, new Filter.FilterListener() {
                                @Override
                                public void onFilterComplete(int count) {
                                    handler.obtainMessage(12, autoKey).sendToTarget();
                                }
                            });
                            queryResultAutoAdapter.notifyDataSetChanged();
                        }
                    }
                }

            }
        }
    };

    /**
     * The layout is set before initView, which looks views up in it; the form views themselves are
     * looked up only later, once the init data has arrived.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_formula);
        initView();
    }

    /**
     * Sets up the window, toolbar and tab switching, empties the multi-select working lists and
     * starts the init request. The form stays hidden until initAddFormulaView runs on the main
     * thread.
     */
    private void initView() {

        // Translucent navigation exists from API 19, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ll_save_content = (LinearLayout) findViewById(R.id.ll_save_content);
        // Hidden until the init response has been parsed; initAddFormulaView makes it visible, so
        // a failed init leaves only the tabs on screen.
        ll_save_content.setVisibility(View.GONE);

        title = UICommUtility.getTranslateControlValue("SaveFormula", "Lbl_save_title_add", "Add custom formula");
        // Toolbar setup errors are only printed, so a failure there does not stop the screen from
        // loading.
        try {
            setSupportActionBar(initToolbar());
            setTitleName(title);
            setTitleBack(true, 0);

            setTitleRightText(UICommUtility.getTranslateControlValue("PriceManager", "Lbl_manager_dialog_rate_commit", "Commit"));
        } catch (Exception e) {
            e.printStackTrace();
        }



        tv_tab_baseinfo = (TextView) findViewById(R.id.tv_tab_baseinfo);
        tv_tab_colorantinfo = (TextView) findViewById(R.id.tv_tab_colorantinfo);
        tv_fy_choose=(TextView) findViewById(R.id.tv_fy_choose);
        tv_tab_baseinfo.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_basic_info", "Basic information"));
        tv_tab_colorantinfo.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_colorants_info", "Colorant information"));
        tv_tab_baseinfo.setTextColor(Color.parseColor("#ff4a6af5"));
        tv_tab_colorantinfo.setTextColor(Color.parseColor("#ff666666"));
        line_item_brand = findViewById(R.id.line_item_brand);
        line_item_product = findViewById(R.id.line_item_product);
        ll_content01 = (LinearLayout) findViewById(R.id.ll_content01);
        ll_content02 = (LinearLayout) findViewById(R.id.ll_content02);


        // Each tab swaps which content layout and which underline view are visible and which label
        // gets the active color.
        tv_tab_baseinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_content01.setVisibility(View.VISIBLE);
                ll_content02.setVisibility(View.GONE);
                line_item_brand.setVisibility(View.VISIBLE);
                line_item_product.setVisibility(View.GONE);

                tv_tab_baseinfo.setTextColor(Color.parseColor("#ff4a6af5"));
                tv_tab_colorantinfo.setTextColor(Color.parseColor("#ff666666"));
            }
        });
        tv_tab_colorantinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_content01.setVisibility(View.GONE);
                ll_content02.setVisibility(View.VISIBLE);
                line_item_brand.setVisibility(View.GONE);
                line_item_product.setVisibility(View.VISIBLE);

                tv_tab_baseinfo.setTextColor(Color.parseColor("#ff666666"));
                tv_tab_colorantinfo.setTextColor(Color.parseColor("#ff4a6af5"));
            }
        });

        // The working lists start empty so the first opening of each multi-select dialog shows no
        // chips.
        if (ColorGroupCopyData != null) {
            ColorGroupCopyData.clear();
        }

        if (AutoCopyData != null) {
            AutoCopyData.clear();

        }
        if (StandardColorCopyData != null) {
            StandardColorCopyData.clear();
        }
        // Read once here; makeSubmitBodyJson uses it to format every colorant amount.
        defDot = PrefUtils.getString(mContext, "default_dot", ".");
        getAddCustomFormulaInit();
    }

    /**
     * Posts the user, mode, SID and FormulaType and parses the reply into addFormulaInitBean. It
     * is called once from initView and again by commitMakerAdd after a new manufacturer is saved,
     * so the whole form is rebuilt on the main thread each time it succeeds.
     */
    private void getAddCustomFormulaInit() {

        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(this, "");
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("SID", SID)
                    .add("FormulaType", FormulaType)
                    .build();
            final Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.AddCustomFormulaInit)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    DialogLoadingUtils.closeDialog();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get"));
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Only HTTP 200 is parsed. Other statuses just close the response and the
                    // loading dialog, leaving the form hidden.
                    if (response.code() == 200) {
                        String result = response.body().string();
                        Gson gson = new Gson();
                        addFormulaInitBean = gson.fromJson(result, AddNewCustomFormulaInitBean.class);

                        // Gson gives null for an empty body; the form then stays hidden.
                        if (addFormulaInitBean == null) {
                            DialogLoadingUtils.closeDialog();
                            return;
                        }
                        // initAddFormulaView touches views, so it is posted to the main thread
                        // instead of running in this callback.
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                initAddFormulaView();
                            }
                        });


                    } else {
                        response.close();
                    }
                    DialogLoadingUtils.closeDialog();
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }

    }

    /**
     * Formats the current date with the pattern "yyyy" and parses the digits back, giving the
     * upper bound of the year list.
     */
    public static int getCurrentYear() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        Date date = new Date();
        return Integer.parseInt(sdf.format(date));
    }

    /**
     * Sets each form label to its translated text followed by a colon.
     */
    private void initFyLanguage() {
        TextView tv_save_brand_fy = (TextView) findViewById(R.id.tv_save_brand_fy);
        TextView tv_save_product_fy = (TextView) findViewById(R.id.tv_save_product_fy);
        TextView tv_save_standard_color_fy = (TextView) findViewById(R.id.tv_save_standard_color_fy);
        TextView tv_save_maker_fy = (TextView) findViewById(R.id.tv_save_maker_fy);
        TextView tv_save_auto_fy = (TextView) findViewById(R.id.tv_save_auto_fy);
        TextView tv_save_year_fy = (TextView) findViewById(R.id.tv_save_year_fy);
        TextView tv_save_customer_fy = (TextView) findViewById(R.id.tv_save_customer_fy);
        TextView et_save_colordes_fy = (TextView) findViewById(R.id.et_save_colordes_fy);
        TextView tv_save_color_group_fy = (TextView) findViewById(R.id.tv_save_color_group_fy);
        TextView tv_save_color_type_fy = (TextView) findViewById(R.id.tv_save_color_type_fy);
        tv_save_brand_fy.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_brand", "Brand") + ":");
        tv_save_product_fy.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_product", "Product series") + ":");
        tv_save_maker_fy.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_maker", "Manufacturer") + ":");
        tv_save_auto_fy.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_auto", "Car model") + ":");
        et_save_colordes_fy.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_color_des", "Description") + ":");
        tv_save_standard_color_fy.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_colorcode", "Color code") + ":");
        tv_save_color_group_fy.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_colorgroup", "Color group") + ":");
        tv_save_color_type_fy.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_colortype", "Color type") + ":");
        tv_save_year_fy.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_year", "Year") + ":");
        tv_save_customer_fy.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_customer", "Customer") + ":");
    }


    /**
     * Looks up the form views, sets texts and listeners, then calls initAddFormulaData. It runs
     * each time init data arrives, so after a manufacturer add every listener is set again, each
     * replacing the previous one on its view.
     */
    private void initAddFormulaView() {
        initFyLanguage();
        ll_save_content.setVisibility(View.VISIBLE);
        tv_save_brand = findViewById(R.id.tv_save_brand);
        tv_save_product = findViewById(R.id.tv_save_product);
        et_save_colordes = findViewById(R.id.et_save_colordes);
        tv_save_rgb = findViewById(R.id.tv_save_rgb);
        TextView tv_save_rgb1 = findViewById(R.id.tv_save_rgb1);
        tv_save_maker = findViewById(R.id.tv_save_maker);
       tv_save_auto = findViewById(R.id.tv_save_auto);
      tv_save_standard_color = findViewById(R.id.tv_save_standard_color);
       tv_save_year = findViewById(R.id.tv_save_year);
        tv_save_color_group = findViewById(R.id.tv_save_color_group);
       tv_save_color_type = findViewById(R.id.tv_save_color_type);
       tv_save_customer = findViewById(R.id.tv_save_customer);
       tv_save_colorrants = findViewById(R.id.tv_save_colorrants);

        tv_reduce_layor = findViewById(R.id.tv_reduce_layor);
        tv_add_layor = findViewById(R.id.tv_add_layor);
        tv_layor_num01 = findViewById(R.id.tv_layor_num01);
        tv_layor_num02 = findViewById(R.id.tv_layor_num02);
        tv_layor_num03 = findViewById(R.id.tv_layor_num03);
        iv_delete_layor01 = findViewById(R.id.iv_delete_layor01);
        iv_delete_layor02 = findViewById(R.id.iv_delete_layor02);
        iv_delete_layor03 = findViewById(R.id.iv_delete_layor03);
        lv_save_layor01 = findViewById(R.id.lv_save_layor01);
        lv_save_layor02 = findViewById(R.id.lv_save_layor02);
        lv_save_layor03 = findViewById(R.id.lv_save_layor03);

        tv_layor_num01.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_first_layor", "First layer"));
        tv_layor_num02.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_second_layor", "Second layer"));
        tv_layor_num03.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_third_layor", "Third layer"));
        TextView tv_layor_fy_colorrants_code = findViewById(R.id.tv_layor_fy_colorrants_code);
        TextView tv_layor_fy_colorrants_name = findViewById(R.id.tv_layor_fy_colorrants_name);
        TextView tv_layor_fy_colorrants_amount = findViewById(R.id.tv_layor_fy_colorrants_amount);

        tv_save_rgb.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The layout must give tv_save_rgb1 a GradientDrawable background, or this cast throws
        // ClassCastException.
        GradientDrawable gd = (GradientDrawable) tv_save_rgb1.getBackground();
        gd.setColor(Color.parseColor("#00ff00"));
        gd.setCornerRadius(10);

        tv_save_colorrants.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity",
                "Lbl_formula_colorants", "Colorant"));
        tv_fy_choose.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_choose", "Please select"));
        tv_save_brand.setHint(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_brand", "Brand"));
        tv_save_product.setHint(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_product", "Product series"));
        tv_save_maker.setHint(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_maker", "Manufacturer"));
        tv_save_auto.setHint(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_auto", "Car model"));
        et_save_colordes.setHint(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_color_des", "Description"));
        tv_save_standard_color.setHint(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_colorcode", "Color code"));
        tv_save_color_group.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_colorgroup", "Color group"));
        tv_save_color_type.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_colortype", "Color type"));
        tv_save_year.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_year", "Year"));
        tv_save_customer.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_customer", "Customer"));
        tv_save_colorrants.setHint(UICommUtility.getTranslateControlValue("SaveFormula", "Lbl_choose_semu", "Please select colorant"));

        tv_layor_fy_colorrants_code.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_semu_code", "Colorant code"));
        tv_layor_fy_colorrants_name.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_semu_name", "Colorant name"));
        tv_layor_fy_colorrants_amount.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_semu_ammount", "Colorant amount"));


        // The cursor shows only while the description field has focus.
        et_save_colordes.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    et_save_colordes.setCursorVisible(true);
                } else {
                    et_save_colordes.setCursorVisible(false);
                }
            }
        });

        // Adds a layer above the current ones, up to three. A new layer is allowed only when the
        // current top layer has colorants; the new layer becomes active, its tab and list are
        // shown and its adapter is created if needed. After the first layer was removed (layerSize
        // -1) the same button restores a single active first layer.
        tv_add_layor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layerSize == 3) {
                    ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000006", "You can only add up to three layers"), new Object[0]);
                    return;
                }
                // Example: one layer holding two colorants gives layerSize 2 and
                // mCurrLayorPosition 2, shows tabs 1 and 2 with tab 2 highlighted, and shows the
                // still-empty second list.
                if (layerSize == 1) {
                    if (saveLayor01Adapter == null || saveLayor01Adapter.getList().size() <= 0) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000002", "Please add colorant in the first layer first"), new Object[0]);
                        return;
                    }
                    mCurrLayorPosition=2;
                    layerSize += 1;
                    if (saveLayor02Adapter == null) {
                        // colorantsAdapterData02 is whatever list addColorantMore last assigned to
                        // it, or the empty list from initAddFormulaData.
                        saveLayor02Adapter = new SaveLayorAddListAdater(colorantsAdapterData02, mContext, 2);
                        lv_save_layor02.setAdapter(saveLayor02Adapter);
                    }
                    tv_layor_num01.setBackgroundResource(R.drawable.bg_layors_nor);
                    tv_layor_num02.setBackgroundResource(R.drawable.bg_layors_sel);
                    tv_layor_num03.setBackgroundResource(R.drawable.bg_layors_nor);
                    tv_layor_num01.setTextColor(Color.parseColor("#333333"));
                    tv_layor_num02.setTextColor(Color.parseColor("#ffffff"));
                    tv_layor_num03.setTextColor(Color.parseColor("#333333"));
                    tv_layor_num01.setVisibility(View.VISIBLE);
                    tv_layor_num02.setVisibility(View.VISIBLE);
                    tv_layor_num03.setVisibility(View.GONE);
                    lv_save_layor01.setVisibility(View.GONE);
                    lv_save_layor02.setVisibility(View.VISIBLE);
                    lv_save_layor03.setVisibility(View.GONE);
                    // Only the top layer shows a delete icon.
                    iv_delete_layor01.setVisibility(View.GONE);
                    iv_delete_layor02.setVisibility(View.VISIBLE);
                    iv_delete_layor03.setVisibility(View.GONE);
                } else if (layerSize == 2) {
                    if (saveLayor02Adapter == null || saveLayor02Adapter.getList().size() <= 0) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000003", "Please add colorant in the second layer first"), new Object[0]);
                        return;
                    }
                    mCurrLayorPosition=3;
                    layerSize += 1;
                    if (saveLayor03Adapter == null) {
                        saveLayor03Adapter = new SaveLayorAddListAdater(colorantsAdapterData03, mContext, 3);
                        lv_save_layor03.setAdapter(saveLayor03Adapter);
                    }
                    tv_layor_num01.setBackgroundResource(R.drawable.bg_layors_nor);
                    tv_layor_num02.setBackgroundResource(R.drawable.bg_layors_nor);
                    tv_layor_num03.setBackgroundResource(R.drawable.bg_layors_sel);
                    tv_layor_num01.setTextColor(Color.parseColor("#333333"));
                    tv_layor_num02.setTextColor(Color.parseColor("#333333"));
                    tv_layor_num03.setTextColor(Color.parseColor("#ffffff"));
                    tv_layor_num01.setVisibility(View.VISIBLE);
                    tv_layor_num02.setVisibility(View.VISIBLE);
                    tv_layor_num03.setVisibility(View.VISIBLE);
                    lv_save_layor01.setVisibility(View.GONE);
                    lv_save_layor02.setVisibility(View.GONE);
                    lv_save_layor03.setVisibility(View.VISIBLE);
                } else if (layerSize < 0) {
                    mCurrLayorPosition=1;
                    layerSize = 1;
                    tv_layor_num01.setBackgroundResource(R.drawable.bg_layors_sel);
                    tv_layor_num02.setBackgroundResource(R.drawable.bg_layors_nor);
                    tv_layor_num03.setBackgroundResource(R.drawable.bg_layors_nor);
                    tv_layor_num01.setTextColor(Color.parseColor("#ffffff"));
                    tv_layor_num02.setTextColor(Color.parseColor("#333333"));
                    tv_layor_num03.setTextColor(Color.parseColor("#333333"));
                    tv_layor_num01.setVisibility(View.VISIBLE);
                    tv_layor_num02.setVisibility(View.GONE);
                    tv_layor_num03.setVisibility(View.GONE);
                    lv_save_layor01.setVisibility(View.VISIBLE);
                    lv_save_layor02.setVisibility(View.GONE);
                    lv_save_layor03.setVisibility(View.GONE);
                }
            }
        });
        // Tab clicks only switch which layer is active and shown; clicking the active tab does
        // nothing. Tabs of absent layers are hidden, so only existing layers can be chosen.
        tv_layor_num01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrLayorPosition == 1) {
                    return;
                }
                mCurrLayorPosition = 1;
                tv_layor_num01.setBackgroundResource(R.drawable.bg_layors_sel);
                tv_layor_num02.setBackgroundResource(R.drawable.bg_layors_nor);
                tv_layor_num03.setBackgroundResource(R.drawable.bg_layors_nor);
                tv_layor_num01.setTextColor(Color.parseColor("#ffffff"));
                tv_layor_num02.setTextColor(Color.parseColor("#333333"));
                tv_layor_num03.setTextColor(Color.parseColor("#333333"));
                lv_save_layor01.setVisibility(View.VISIBLE);
                lv_save_layor02.setVisibility(View.GONE);
                lv_save_layor03.setVisibility(View.GONE);
            }
        });
        tv_layor_num02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrLayorPosition == 2) {
                    return;
                }
                mCurrLayorPosition = 2;
                tv_layor_num01.setBackgroundResource(R.drawable.bg_layors_nor);
                tv_layor_num02.setBackgroundResource(R.drawable.bg_layors_sel);
                tv_layor_num03.setBackgroundResource(R.drawable.bg_layors_nor);
                tv_layor_num01.setTextColor(Color.parseColor("#333333"));
                tv_layor_num02.setTextColor(Color.parseColor("#ffffff"));
                tv_layor_num03.setTextColor(Color.parseColor("#333333"));
                lv_save_layor02.setVisibility(View.VISIBLE);
                lv_save_layor01.setVisibility(View.GONE);
                lv_save_layor03.setVisibility(View.GONE);
            }
        });
        tv_layor_num03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrLayorPosition == 3) {
                    return;
                }
                mCurrLayorPosition = 3;
                tv_layor_num01.setBackgroundResource(R.drawable.bg_layors_nor);
                tv_layor_num02.setBackgroundResource(R.drawable.bg_layors_nor);
                tv_layor_num03.setBackgroundResource(R.drawable.bg_layors_sel);
                tv_layor_num01.setTextColor(Color.parseColor("#333333"));
                tv_layor_num02.setTextColor(Color.parseColor("#333333"));
                tv_layor_num03.setTextColor(Color.parseColor("#ffffff"));
                lv_save_layor03.setVisibility(View.VISIBLE);
                lv_save_layor01.setVisibility(View.GONE);
                lv_save_layor02.setVisibility(View.GONE);
            }
        });
        // Removes the active layer and clears its rows, its dialog chips and its confirmed
        // selection. Removing layer 1 is refused while a second layer exists, and layer 2 while a
        // third exists, so layers come off from the top.
        tv_reduce_layor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrLayorPosition == 1) {
                    if (saveLayor02Adapter != null && saveLayor02Adapter.getList().size() >= 0 && layerSize > 1) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000007", "Please delete the second layer first, then delete the first layer"), new Object[0]);
                        return;
                    }
                    // layerSize -1 and position 0 mark that no layer is left:
                    // commitAddCustomFormula rejects -1, the colorant dialog edits nothing at
                    // position 0, and the add-layer button restores layer 1.
                    layerSize=-1;
                    mCurrLayorPosition = 0;
                    tv_layor_num01.setVisibility(View.GONE);
                    if (saveLayor01Adapter != null) {
                        saveLayor01Adapter.cleanList();
                        saveLayor01Adapter.notifyDataSetChanged();
                    }
                    if (moreColorantItemAdapter1 != null) {
                        moreColorantItemAdapter1.clearList();
                        moreColorantItemAdapter1.notifyDataSetChanged();
                        ColorantCopyData1.clear();
                        ColorantArrayInit1.clear();
                    }
                } else if (mCurrLayorPosition == 2) {
                    if (saveLayor03Adapter != null && saveLayor03Adapter.getList().size() >= 0 && layerSize > 2) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000008", "Please delete the third layer first, then delete the second layer"), new Object[0]);
                        return;
                    }
                    // Layer 2 is dropped and layer 1 becomes the only, active layer again.
                    layerSize -= 1;
                    mCurrLayorPosition = 1;
                    iv_delete_layor02.setVisibility(View.GONE);
                    tv_layor_num02.setVisibility(View.GONE);
                    if (saveLayor02Adapter != null) {
                        saveLayor02Adapter.cleanList();
                        saveLayor02Adapter.notifyDataSetChanged();
                        ColorantCopyData2.clear();
                        ColorantArrayInit2.clear();
                    }
                    if (moreColorantItemAdapter2 != null) {
                        moreColorantItemAdapter2.clearList();
                        moreColorantItemAdapter2.notifyDataSetChanged();
                    }
                    lv_save_layor01.setVisibility(View.VISIBLE);
                    lv_save_layor02.setVisibility(View.GONE);
                    lv_save_layor03.setVisibility(View.GONE);
                    tv_layor_num01.setVisibility(View.VISIBLE);
                    tv_layor_num02.setVisibility(View.GONE);
                    tv_layor_num03.setVisibility(View.GONE);
                    tv_layor_num01.setBackgroundResource(R.drawable.bg_layors_sel);
                    tv_layor_num02.setBackgroundResource(R.drawable.bg_layors_nor);
                    tv_layor_num03.setBackgroundResource(R.drawable.bg_layors_nor);
                    tv_layor_num01.setTextColor(Color.parseColor("#ffffff"));
                    tv_layor_num02.setTextColor(Color.parseColor("#333333"));
                    tv_layor_num03.setTextColor(Color.parseColor("#333333"));
                    mCurrLayorPosition = 1;
                } else if (mCurrLayorPosition == 3) {
                    // Layer 3 is dropped and layer 2 becomes active.
                    layerSize -= 1;
                    if (saveLayor03Adapter != null) {
                        saveLayor03Adapter.cleanList();
                        saveLayor03Adapter.notifyDataSetChanged();
                        ColorantCopyData3.clear();
                        ColorantArrayInit3.clear();
                    }
                    if (moreColorantItemAdapter3 != null) {
                        moreColorantItemAdapter3.clearList();
                        moreColorantItemAdapter3.notifyDataSetChanged();
                    }
                    lv_save_layor01.setVisibility(View.GONE);
                    lv_save_layor02.setVisibility(View.VISIBLE);
                    lv_save_layor03.setVisibility(View.GONE);

                    tv_layor_num01.setVisibility(View.VISIBLE);
                    tv_layor_num02.setVisibility(View.VISIBLE);
                    tv_layor_num03.setVisibility(View.GONE);
                    tv_layor_num01.setBackgroundResource(R.drawable.bg_layors_nor);
                    tv_layor_num02.setBackgroundResource(R.drawable.bg_layors_sel);
                    tv_layor_num03.setBackgroundResource(R.drawable.bg_layors_nor);
                    tv_layor_num01.setTextColor(Color.parseColor("#333333"));
                    tv_layor_num02.setTextColor(Color.parseColor("#ffffff"));
                    tv_layor_num03.setTextColor(Color.parseColor("#333333"));
                    mCurrLayorPosition = 2;
                }
            }
        });

        fl_save_brand_click = findViewById(R.id.fl_save_brand_click);
        fl_save_product_click = findViewById(R.id.fl_save_product_click);
        fl_save_colordes_click = findViewById(R.id.fl_save_colordes_click);
        fl_save_rgb_click = findViewById(R.id.fl_save_rgb_click);
        fl_save_maker_click = findViewById(R.id.fl_save_maker_click);
        fl_save_auto_click = findViewById(R.id.fl_save_auto_click);
        fl_save_standard_color_click = findViewById(R.id.fl_save_standard_color_click);
        fl_save_year_click = findViewById(R.id.fl_save_year_click);
        fl_save_color_group_click = findViewById(R.id.fl_save_color_group_click);
        fl_save_color_type_click = findViewById(R.id.fl_save_color_type_click);
        fl_save_innercolor_click = findViewById(R.id.fl_save_innercolor_click);
        fl_save_customer_click = findViewById(R.id.fl_save_customer_click);
        fl_save_colorrants_click = findViewById(R.id.fl_save_colorrants_click);


        // Each picker row opens its own dialog, which writes the choice back into the row's
        // TextView and into the matching selection field.
        fl_save_brand_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveBrandDialog();
            }
        });
        fl_save_product_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveProductDialog();
            }
        });
        fl_save_colordes_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Seeds the color picker with the current swatch. The text holds six hex digits without
        // '#', the same form onColorPicked writes, so '#' is prepended before parsing.
        fl_save_rgb_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorTextValue = tv_save_rgb.getText().toString().trim();
                int fifthColor = Color.parseColor("#" + colorTextValue);
                new ColorPickerDialog.Builder(AddCustomFormulaActivity.this,
                        fifthColor)
                        .setHexValueEnabled(true).setOnColorPickedListener(
                        AddCustomFormulaActivity.this).build().show();
            }
        });

        fl_save_maker_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQueryMakerDialog();
            }
        });
        // Car models are fetched per manufacturer, so their dialog opens only when the
        // manufacturer field has text.
        fl_save_auto_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(tv_save_maker.getText().toString())) {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel",
                            "Lbl_message_choose_maker", "Please select manufacturer"));
                } else {
                    showSaveAutoClickDialog();
                }
            }
        });
        fl_save_standard_color_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveStandardDialog();
            }
        });

        fl_save_year_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveYearDialog();
            }
        });
        fl_save_color_group_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveColorGroupDialog();
            }
        });
        fl_save_color_type_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveColorTypeDialog();
            }
        });

        fl_save_innercolor_click.setOnClickListener(this);
        fl_save_customer_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveCustomerDialog();
            }
        });
        fl_save_colorrants_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (mCurrLayorPosition) {
                    case 1:

                        break;
                    case 2:
                        break;
                    case 3:

                        break;
                }

                // The dialog itself decides which layer to edit from mCurrLayorPosition.
                showSaveColorantsDialog();
            }
        });
        fl_save_maker_click.setClickable(true);
        fl_save_auto_click.setClickable(true);
        fl_save_color_group_click.setClickable(true);
        fl_save_color_type_click.setClickable(true);
        initAddFormulaData();
    }
    /**
     * Copies the option sets out of addFormulaInitBean into the bean and string lists the dialogs
     * use, resets the form fields to their defaults and, after a manufacturer add, refreshes the
     * open manufacturer list.
     */
    protected void initAddFormulaData(){
        // Fresh empty backing lists for the three layers; layer adapters created after this point
        // use them.
        colorantsAdapterData01 = new ArrayList<>();//第1层
        colorantsAdapterData02 = new ArrayList<>();//第2层
        colorantsAdapterData03 = new ArrayList<>();//第3层

        tv_layor_num01.setBackgroundResource(R.drawable.bg_layors_sel);
        tv_layor_num02.setBackgroundResource(R.drawable.bg_layors_nor);
        tv_layor_num03.setBackgroundResource(R.drawable.bg_layors_nor);
        tv_layor_num01.setTextColor(Color.parseColor("#ffffff"));
        tv_layor_num02.setTextColor(Color.parseColor("#333333"));
        tv_layor_num03.setTextColor(Color.parseColor("#333333"));
        // Each string list below is built from these bean lists in the same order, so a row
        // position in a dialog indexes the matching bean.
        colorantListBeans = addFormulaInitBean.getColorantList();
        saveBrandBeans = addFormulaInitBean.getBrandSet();
        saveProductBeans = addFormulaInitBean.getProductSet();
        saveAutoFacBeans = addFormulaInitBean.getAutoFacSet();
        saveColorGroupBeans = addFormulaInitBean.getColorGroupSet();
        saveColorTypeBeans = addFormulaInitBean.getColorTypeSet();
        saveCustomerBeans = addFormulaInitBean.getCustomerList();

        yearSaveList.clear();
        // Years from 1960 up to the current year, then reversed so the newest year is the first
        // row: for a current year Y the list reads Y, Y-1, and so on down to 1960.
        for (int i = 1960; i <= getCurrentYear(); i++) {
            yearSaveList.add(i + "");
        }
        Collections.reverse(yearSaveList);

        brandSaveList.clear();
        for (int i = 0; i < saveBrandBeans.size(); i++) {
            brandSaveList.add(saveBrandBeans.get(i).getBrandName());
        }
        productSaveList.clear();
        for (int i = 0; i < saveProductBeans.size(); i++) {
            productSaveList.add(saveProductBeans.get(i).getProductName());
        }
        autoFacSaveList.clear();
        for (int i = 0; i < saveAutoFacBeans.size(); i++) {
            autoFacSaveList.add(saveAutoFacBeans.get(i).getAutoName());
        }
        colorGroupSaveList.clear();
        for (int i = 0; i < saveColorGroupBeans.size(); i++) {
            colorGroupSaveList.add(saveColorGroupBeans.get(i).getColorGroupName());
        }
        colorTypeSaveList.clear();
        for (int i = 0; i < saveColorTypeBeans.size(); i++) {
            colorTypeSaveList.add(saveColorTypeBeans.get(i).getColorTypeName());
        }
        customerSaveList.clear();
        for (int i = 0; i < saveCustomerBeans.size(); i++) {
            customerSaveList.add(saveCustomerBeans.get(i).getCustomerName());
        }
        colorantsSaveList.clear();
        for (int i = 0; i < colorantListBeans.size(); i++) {
            colorantsSaveList.add(colorantListBeans.get(i).getColorantName());
        }
        colorantsCodeSaveList.clear();
        for (int i = 0; i < colorantListBeans.size(); i++) {
            colorantsCodeSaveList.add(colorantListBeans.get(i).getColorantCode());
        }
        // saveLayor01Adapter may still be null on the first load; the list then stays empty until
        // colorants are added.
        if (layerSize == 1) {
            tv_layor_num01.setVisibility(View.VISIBLE);
            tv_layor_num02.setVisibility(View.GONE);
            tv_layor_num03.setVisibility(View.GONE);
            lv_save_layor01.setAdapter(saveLayor01Adapter);
            lv_save_layor01.setVisibility(View.VISIBLE);
            lv_save_layor02.setVisibility(View.GONE);
            lv_save_layor03.setVisibility(View.GONE);
        }
        // The first brand and product are shown by default, matching the 0 start of both index
        // fields.
        if (brandSaveList != null && brandSaveList.size() > 0) {
            tv_save_brand.setText(brandSaveList.get(0));
            if (productSaveList != null && productSaveList.size() > 0) {
                tv_save_product.setText(productSaveList.get(0));
            }
        }

        et_save_colordes.setText("");
        // rgb is "000000" unless an earlier commit attempt copied the RGB text into it.
        tv_save_rgb.setBackgroundColor(Color.parseColor("#" + rgb),30);
        tv_save_maker.setText("");
        tv_save_auto.setText("");
        // No customer yet; "0" is sent unless the customer dialog sets a real id.
        CustomerId = "0";
        //将配方制造商搜索下拉列表初始化
        if (isMakerAdd) {
            queryResultBean = new QueryResultBean();
            if (saveAutoFacBeans == null || saveAutoFacBeans.size() == 0)
                return;
            else {
                if (mCurrResultDataBeans == null) {
                    mCurrResultDataBeans = new ArrayList<>();
                } else {
                    mCurrResultDataBeans.clear();
                }
                for (int i = 0; i < saveAutoFacBeans.size(); i++) {
                    QueryResultBean.DataBean qDataBean = new QueryResultBean.DataBean();
                    qDataBean.setDescribes(saveAutoFacBeans.get(i).getAutoName());
                    qDataBean.setId(saveAutoFacBeans.get(i).getAutoId());
                    qDataBean.setOriginalDescribes(saveAutoFacBeans.get(i).getOriginalAutoName());
                    qDataBean.setUniqueId(saveAutoFacBeans.get(i).getUniqueID());
                    mCurrResultDataBeans.add(qDataBean);
                }
                queryResultBean.setData(mCurrResultDataBeans);
                if (queryResultBean == null || queryResultBean.getData().size() == 0) {
                    listview_query_result.setVisibility(View.GONE);
                    tv_right_text.setClickable(true);
                } else{
                    listview_query_result.setVisibility(View.VISIBLE);
                    tv_right_text.setClickable(true);
                    queryMakerAdapter.clearList();
                    queryMakerAdapter.setList(queryResultBean.getData());
                    queryMakerAdapter.updateFilterValues();
                    //查询到数据时将搜索下拉框初始化
                    handler.postDelayed(delayRunMaker, 500);
                    isMakerAdd = false;
                }
            }
        }
    }

    /**
     * 弹出颜色列表
     */
    public void showSaveColorantsDialog() {


        // The dialog is created once and its views are reused, but the list adapter, chip adapter
        // and all listeners are rebuilt on every open, so they always act on the layer that is
        // active at that moment.
        if (null == saveColorantsDialog) {
            saveColorantsDialog = new BaseDialog(this,
                    R.style.BottomDialog, R.layout.dialog_show_text_select_more);
        }
        saveColorantsDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // mContentListView and mDialogContent are shared by every list dialog; each show method
        // points them at its own dialog's views before using them.
        mContentListView = (ListView) saveColorantsDialog.findViewById(R.id.lv_text_list);
        mDialogContent = (RelativeLayout) saveColorantsDialog.findViewById(R.id.dialog_list_view);
        // Rows show colorant names together with their codes, taken from the index-aligned lists
        // built from colorantListBeans.
        mTextListview2DatasAdapter = new ShowTextListview2DatasAdapter(this, colorantsSaveList, colorantsCodeSaveList);
        mContentListView.setAdapter(mTextListview2DatasAdapter);
        RelativeLayout rl_querypage_content = (RelativeLayout) saveColorantsDialog.findViewById(R.id.rl_querypage_content);
        GridView gv_choose_more = (GridView) saveColorantsDialog.findViewById(R.id.gv_choose_more);
        TextView tv_choose_sure = (TextView) saveColorantsDialog.findViewById(R.id.tv_choose_sure);
        TextView tv_choose_clear = (TextView) saveColorantsDialog.findViewById(R.id.tv_choose_clear);

        tv_choose_clear.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_clear", "Clear"));
        tv_choose_sure.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_ok", "OK"));

        TextView tv_dialog_title = (TextView) saveColorantsDialog.findViewById(R.id.tv_dialog_title);// 标题名称
        // 获取色母 的语言
        tv_dialog_title.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_colorants", "Colorant"));

        // Tapping the outer area closes the dialog without applying the chips.
        rl_querypage_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveColorantsDialog.dismiss();
            }
        });

        // OK copies the active layer's chips into its confirmed selection and hands it to
        // addColorantMore, which replaces the layer's rows with it.
        tv_choose_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrLayorPosition == 1) {
                    ColorantArrayInit1.clear();
                    if (null != moreColorantItemAdapter1) {
                        ColorantArrayInit1 = moreColorantItemAdapter1.getList();
                    } else {
                        ColorantArrayInit1.clear();
                    }
                } else if (mCurrLayorPosition == 2) {
                    ColorantArrayInit2.clear();
                    if (null != moreColorantItemAdapter2) {
                        ColorantArrayInit2 = moreColorantItemAdapter2.getList();
                    } else {
                        ColorantArrayInit2.clear();
                    }
                } else if (mCurrLayorPosition == 3) {
                    ColorantArrayInit3.clear();
                    if (null != moreColorantItemAdapter3) {
                        ColorantArrayInit3 = moreColorantItemAdapter3.getList();
                    } else {
                        ColorantArrayInit3.clear();
                    }
                }
                addColorantMore();
                saveColorantsDialog.dismiss();
            }
        });
        // Clear empties only the chips; the layer keeps its rows until OK is pressed.
        tv_choose_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrLayorPosition == 1) {
                    if (null != moreColorantItemAdapter1) {
                        moreColorantItemAdapter1.clearList();
                        moreColorantItemAdapter1.notifyDataSetChanged();
                    }
                } else if (mCurrLayorPosition == 2) {
                    if (null != moreColorantItemAdapter2) {
                        moreColorantItemAdapter2.clearList();
                        moreColorantItemAdapter2.notifyDataSetChanged();
                    }
                } else if (mCurrLayorPosition == 3) {
                    if (null != moreColorantItemAdapter3) {
                        moreColorantItemAdapter3.clearList();
                        moreColorantItemAdapter3.notifyDataSetChanged();
                    }
                }
            }
        });
        // The chip grid opens with the layer's current rows, creating the layer adapter first if
        // this is its first use.
        if (mCurrLayorPosition == 1) {
            if (null == saveLayor01Adapter) {
                saveLayor01Adapter = new SaveLayorAddListAdater(colorantsAdapterData01, mContext, 1);
            }
            moreColorantItemAdapter1 = new ChooseMoreColorantsAddItemAdapter(mContext);
            moreColorantItemAdapter1.setList(saveLayor01Adapter.getList());
            gv_choose_more.setAdapter(moreColorantItemAdapter1);
        } else if (mCurrLayorPosition == 2) {
            if (null == saveLayor02Adapter) {
                saveLayor02Adapter = new SaveLayorAddListAdater(colorantsAdapterData02, mContext, 2);
            }
            moreColorantItemAdapter2 = new ChooseMoreColorantsAddItemAdapter(mContext);
            moreColorantItemAdapter2.setList(saveLayor02Adapter.getList());
            gv_choose_more.setAdapter(moreColorantItemAdapter2);
        } else if (mCurrLayorPosition == 3) {
            if (null == saveLayor03Adapter) {
                saveLayor03Adapter = new SaveLayorAddListAdater(colorantsAdapterData03, mContext, 3);
            }
            moreColorantItemAdapter3 = new ChooseMoreColorantsAddItemAdapter(mContext);
                moreColorantItemAdapter3.setList(saveLayor03Adapter.getList());
            gv_choose_more.setAdapter(moreColorantItemAdapter3);
        }

        // A click adds the colorant to the active layer's chips unless a chip with the same code
        // is already there. A new entry copies code, name, id, density and unique id from the
        // catalog row and gets amount 1.0, the default unit id and isOem false.
        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // position indexes colorantListBeans directly, which holds because the
                    // dialog's rows were built from it in the same order.
                    String chooseItemString = colorantListBeans.get(position).getColorantCode();
                    if (mCurrLayorPosition == 1) {
                        ColorantArrayInit1 = moreColorantItemAdapter1.getList();
                        for (int i = 0; i < ColorantArrayInit1.size(); i++) {
                            if (chooseItemString.equals(ColorantArrayInit1.get(i).getColorantCode())) {
                                moreColorantItemAdapter1.setList(ColorantArrayInit1);
                                moreColorantItemAdapter1.notifyDataSetChanged();
                                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000009", "Already selected"));
                                return;
                            }
                        }
                        AddNewCustomFormulaInitBean.ColorantListBean colorantsSingleBean = new AddNewCustomFormulaInitBean.ColorantListBean();
                        colorantsSingleBean.setColorantCode(colorantListBeans.get(position).getColorantCode());
                        colorantsSingleBean.setColorantName(colorantListBeans.get(position).getColorantName());
                        colorantsSingleBean.setColorantId(colorantListBeans.get(position).getColorantId());
                        colorantsSingleBean.setColorantAmount(Double.parseDouble("1"));
                        colorantsSingleBean.setColorantDensity(colorantListBeans.get(position).getColorantDensity());
                        colorantsSingleBean.setUniqueID("" + colorantListBeans.get(position).getUniqueID());
                        colorantsSingleBean.setIsOem(false);
                        colorantsSingleBean.setUnitId(Integer.parseInt(defUnitId));
                        ColorantArrayInit1.add(colorantsSingleBean);
                        moreColorantItemAdapter1.setList(ColorantArrayInit1);
                        moreColorantItemAdapter1.notifyDataSetChanged();
                    } else if (mCurrLayorPosition == 2) {
                        ColorantArrayInit2 = moreColorantItemAdapter2.getList();
                        for (int i = 0; i < ColorantArrayInit2.size(); i++) {
                            if (chooseItemString.equals(ColorantArrayInit2.get(i).getColorantCode())) {
                                moreColorantItemAdapter2.setList(ColorantArrayInit2);
                                moreColorantItemAdapter2.notifyDataSetChanged();
                                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000009", "Already selected"));
                                return;
                            }
                        }
                        AddNewCustomFormulaInitBean.ColorantListBean colorantsSingleBean = new AddNewCustomFormulaInitBean.ColorantListBean();
                        colorantsSingleBean.setColorantCode(colorantListBeans.get(position).getColorantCode());
                        colorantsSingleBean.setColorantName(colorantListBeans.get(position).getColorantName());
                        colorantsSingleBean.setColorantId(colorantListBeans.get(position).getColorantId());
                        colorantsSingleBean.setColorantAmount(Double.parseDouble("1"));
                        colorantsSingleBean.setColorantDensity(colorantListBeans.get(position).getColorantDensity());
                        colorantsSingleBean.setUniqueID("" + colorantListBeans.get(position).getUniqueID());
                        colorantsSingleBean.setIsOem(false);
                        colorantsSingleBean.setUnitId(Integer.parseInt(defUnitId));
                        ColorantArrayInit2.add(colorantsSingleBean);
                        moreColorantItemAdapter2.setList(ColorantArrayInit2);
                        moreColorantItemAdapter2.notifyDataSetChanged();
                    } else if (mCurrLayorPosition == 3) {
                        ColorantArrayInit3 = moreColorantItemAdapter3.getList();
                        for (int i = 0; i < ColorantArrayInit3.size(); i++) {
                            if (chooseItemString.equals(ColorantArrayInit3.get(i).getColorantCode())) {
                                moreColorantItemAdapter3.setList(ColorantArrayInit3);
                                moreColorantItemAdapter3.notifyDataSetChanged();
                                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000009", "Already selected"));
                                return;
                            }
                        }
                        AddNewCustomFormulaInitBean.ColorantListBean colorantsSingleBean = new AddNewCustomFormulaInitBean.ColorantListBean();
                        colorantsSingleBean.setColorantName(colorantListBeans.get(position).getColorantName());
                        colorantsSingleBean.setColorantCode(colorantListBeans.get(position).getColorantCode());
                        colorantsSingleBean.setColorantId(colorantListBeans.get(position).getColorantId());
                        colorantsSingleBean.setColorantAmount(Double.parseDouble("1"));
                        colorantsSingleBean.setColorantDensity(colorantListBeans.get(position).getColorantDensity());
                        colorantsSingleBean.setUniqueID("" + colorantListBeans.get(position).getUniqueID());
                        colorantsSingleBean.setIsOem(false);
                        colorantsSingleBean.setUnitId(Integer.parseInt(defUnitId));
                        ColorantArrayInit3.add(colorantsSingleBean);
                        moreColorantItemAdapter3.setList(ColorantArrayInit3);
                        moreColorantItemAdapter3.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        saveColorantsDialog.setCanceledOnTouchOutside(true);
        saveColorantsDialog.show();
    }

    /**
     * 把弹出窗中选中的色母添加到当前层的列表上
     */

    public void addColorantMore() {
        // Layer 1 copies the confirmed selection into its backing list; layers 2 and 3 instead
        // point their backing field at the confirmed list itself.
        if (mCurrLayorPosition == 1) {
            colorantsAdapterData01.clear();
            for (int i = 0; i < ColorantArrayInit1.size(); i++) {// 利用下标
                colorantsAdapterData01.add(ColorantArrayInit1.get(i));
            }
            if (null == saveLayor01Adapter) {
                saveLayor01Adapter = new SaveLayorAddListAdater(colorantsAdapterData01, mContext, 1);
                lv_save_layor01.setAdapter(saveLayor01Adapter);
            } else {
                saveLayor01Adapter.cleanList();
                lv_save_layor01.setAdapter(saveLayor01Adapter);
            }
            saveLayor01Adapter.setList(ColorantArrayInit1);
            // The layer list sits inside the scrolling form, so its height is set to fit every row
            // before the refresh.
            setListViewHeightBasedOnChildren(lv_save_layor01);
            saveLayor01Adapter.notifyDataSetChanged();

        } else if (mCurrLayorPosition == 2) {
            if (null == saveLayor02Adapter) {
                saveLayor02Adapter = new SaveLayorAddListAdater(colorantsAdapterData02, mContext, 2);
                lv_save_layor02.setAdapter(saveLayor02Adapter);
            } else {
                saveLayor02Adapter.cleanList();
                lv_save_layor02.setAdapter(saveLayor02Adapter);
            }
            colorantsAdapterData02 = ColorantArrayInit2;
            saveLayor02Adapter.setList(colorantsAdapterData02);
            setListViewHeightBasedOnChildren(lv_save_layor02);
            saveLayor02Adapter.notifyDataSetChanged();
        } else if (mCurrLayorPosition == 3) {
            if (null == saveLayor03Adapter) {
                saveLayor03Adapter = new SaveLayorAddListAdater(colorantsAdapterData03, mContext, 3);
                lv_save_layor03.setAdapter(saveLayor03Adapter);
            } else {
                saveLayor03Adapter.cleanList();
                lv_save_layor03.setAdapter(saveLayor03Adapter);
            }
            saveLayor03Adapter.setList(ColorantArrayInit3);
            colorantsAdapterData03 = ColorantArrayInit3;
            setListViewHeightBasedOnChildren(lv_save_layor03);
            saveLayor03Adapter.notifyDataSetChanged();
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("SaveFormula", "Lbl_add_layor", "Add a new layor"));
        }
    }


    /**
     * Single-choice brand picker, created anew on each call and sized to 80% of the screen width
     * and 40% of its height. Picking a brand stores its position, starts the product and colorant
     * requests for its unique id and empties all three layers, since their colorants came from the
     * previous brand's catalog.
     */
    public void showSaveBrandDialog()
    {
        saveBrandDialog = new BaseDialogNormal(this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);

        mContentListView = saveBrandDialog.findViewById(R.id.lv_text_list);

        mDialogContent = saveBrandDialog.findViewById(R.id.dialog_list_view);

        mTextListviewAdapter = new ShowTextListviewAdapter(this, brandSaveList);

        mContentListView.setAdapter(mTextListviewAdapter);

        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                tv_save_brand.setText(saveBrandBeans.get(i).getBrandName());
                currSaveBrandSelectPosition = i;

                // Both requests run in parallel; their results come back as messages 7 and 5.
                getProductByBrand(saveBrandBeans.get(i).getUniqueID() + "");
                getColorantsByBrand(saveBrandBeans.get(i).getUniqueID() + "");
                if (saveLayor01Adapter != null)
                {
                    saveLayor01Adapter.cleanList();
                    saveLayor01Adapter.notifyDataSetChanged();
                }
                if (saveLayor02Adapter != null)
                {
                    saveLayor02Adapter.cleanList();
                    saveLayor02Adapter.notifyDataSetChanged();
                }
                if (saveLayor03Adapter != null)
                {
                    saveLayor03Adapter.cleanList();
                    saveLayor03Adapter.notifyDataSetChanged();
                }
                saveBrandDialog.dismiss();
            }
        });

        ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
        // Example: a 1080 by 1920 screen gives a list area of 864 by 768.
        params.width = (int) (((double) MyApplication.sScreenWidth) * 0.8);
        params.height = (int) (((double) MyApplication.sScreenHeight) * 0.4);
        mDialogContent.setLayoutParams(params);
        saveBrandDialog.setCanceledOnTouchOutside(true);
        saveBrandDialog.show();
    }

    /**
     * Single-choice product picker. Its rows come from productSaveList, so after a brand change
     * they are that brand's products and the stored index points into productByBrandBean.
     */
    public void showSaveProductDialog()
    {
        saveProductDialog = new BaseDialogNormal(this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);

        mContentListView = saveProductDialog.findViewById(R.id.lv_text_list);

        mDialogContent = saveProductDialog.findViewById(R.id.dialog_list_view);

        mTextListviewAdapter = new ShowTextListviewAdapter(this, productSaveList);

        mContentListView.setAdapter(mTextListviewAdapter);

        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                tv_save_product.setText(productSaveList.get(i));
                currSaveProductSelectPosition = i;
                saveProductDialog.dismiss();
            }
        });

        ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
        params.width = (int) (((double) MyApplication.sScreenWidth) * 0.8);
        params.height = (int) (((double) MyApplication.sScreenHeight) * 0.4);
        mDialogContent.setLayoutParams(params);
        saveProductDialog.setCanceledOnTouchOutside(true);
        saveProductDialog.show();
    }

    /**
     * Full-screen search dialog for manufacturers, sized to the display. initQueryMakerView runs
     * after setContentView because it looks its views up in the dialog.
     */
    private void showQueryMakerDialog()
    {
        queryMakerDialog = new BaseDialog(this, R.style.MySearchDialogStyle);
        View viewDialog = LayoutInflater.from(this).inflate(R.layout.dialog_query_maker, null);
        final Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        queryMakerDialog.setContentView(viewDialog, layoutParams);
        initQueryMakerView();
        queryMakerDialog.show();
    }

    /**
     * Wires the manufacturer dialog: it lists every manufacturer from the init data, filters that
     * list locally as the user types, and on a pick stores the manufacturer and fetches its car
     * models.
     */
    private void initQueryMakerView()
    {
        isMakerItemClick = false;
        et_search = queryMakerDialog.findViewById(R.id.et_search);
        et_search.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_search_bytes", "Please enter characters to search"));
        fl_back_click_dialog = queryMakerDialog.findViewById(R.id.fl_back_click);
        iv_query_delete = queryMakerDialog.findViewById(R.id.iv_query_delete);
        // The manufacturer dialog keeps its result panels in separate _maker fields, so message 11
        // toggles them without touching the panels of the other dialogs.
        ll_no_search_result_content_maker = queryMakerDialog.findViewById(R.id.ll_no_search_result_content);
        ll_has_search_result_content_maker = queryMakerDialog.findViewById(R.id.ll_has_search_result_content);
        TextView tv_fy_state_no = queryMakerDialog.findViewById(R.id.tv_fy_state_no);
        TextView tv_fy_state_result = queryMakerDialog.findViewById(R.id.tv_fy_state_result);
        TextView tv_fy_state_click = queryMakerDialog.findViewById(R.id.tv_fy_state_click);
        TextView tv_fy_state_add = queryMakerDialog.findViewById(R.id.tv_fy_state_add);

        tv_fy_state_no.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_has_no", "No"));
        tv_fy_state_result.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_has_some_result", "Related result"));
        tv_fy_state_click.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_click", "Click"));
        tv_fy_state_add.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_add", "Add") + UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_maker", "Manufacturer"));
        ll_no_search_result_content_maker.setVisibility(View.GONE);
        ll_has_search_result_content_maker.setVisibility(View.VISIBLE);
        tv_search_new_result = queryMakerDialog.findViewById(R.id.tv_search_new_result);
        iv_add_new_click = queryMakerDialog.findViewById(R.id.iv_add_new_click);
        iv_add_new_click.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The add icon opens the add-manufacturer dialog prefilled with the typed text.
                String searchText = et_search.getText().toString().trim();
                showAddMakerClickDialog(searchText);
            }
        });
        listview_query_result = queryMakerDialog.findViewById(R.id.listview_query_result);
        // A new adapter per open; delayRunMaker and message 11 use whichever adapter was created
        // last.
        queryMakerAdapter = new QueryResultAdapter(mContext);
        listview_query_result.setAdapter(queryMakerAdapter);
        et_search.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_search_bytes", "Please enter characters to search"));
        listview_query_result.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l)
            {
                // isMakerItemClick makes a pending delayRunMaker skip one run. The row is read
                // from the filtered list when it has rows, otherwise from queryResultBean.
                isMakerItemClick = true;
                isMakerItemHasSelect = true;
                if (queryMakerAdapter.mList != null && queryMakerAdapter.mList.size() != 0)
                {
                    gvClickPositionData = queryMakerAdapter.mList.get(position).getDescribes();
                    Manufacturer = queryMakerAdapter.mList.get(position).getDescribes();
                    ManufacturerId = queryMakerAdapter.mList.get(position).getUniqueId() + "";
                    ManufacturerIdId = queryMakerAdapter.mList.get(position).getId() + "";
                }
                else
                {
                    gvClickPositionData = queryResultBean.getData().get(position).getDescribes();
                    Manufacturer = queryResultBean.getData().get(position).getDescribes();
                    ManufacturerId = queryResultBean.getData().get(position).getUniqueId() + "";
                    ManufacturerIdId = queryResultBean.getData().get(position).getId() + "";
                }
                tv_save_maker.setText(gvClickPositionData);
                // Fetches this manufacturer's car models; message 6 then clears any models chosen
                // for the previous manufacturer.
                getAutoByMakerCustomData(ManufacturerId);
                if (queryMakerDialog != null)
                {
                    queryMakerDialog.dismiss();
                }
            }
        });
        iv_query_delete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                et_search.setText("");
            }
        });

        tv_right_text = queryMakerDialog.findViewById(R.id.tv_right_text);
        tv_right_text.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_cancel", "Cancel"));
        // If the keyboard is up it is closed first and the dismiss waits 60 ms.
        tv_right_text.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (queryMakerDialog != null)
                {
                    if (SoftInputUtils.isSoftInputShow(AddCustomFormulaActivity.this))
                    {
                        SoftInputUtils.closeKeybord(et_search, mContext);
                        handler.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                queryMakerDialog.dismiss();
                            }
                        }, 60);
                    }
                    else
                    {
                        queryMakerDialog.dismiss();
                    }
                }
            }
        });
        //返回按钮
        fl_back_click_dialog.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (queryMakerDialog != null)
                {
                    if (SoftInputUtils.isSoftInputShow(AddCustomFormulaActivity.this))
                    {
                        SoftInputUtils.closeKeybord(et_search, mContext);
                        handler.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                queryMakerDialog.dismiss();
                            }
                        }, 60);
                    }
                    else
                    {
                        queryMakerDialog.dismiss();
                    }
                }
            }
        });
        // Text input in capital letters, without suggestions
        et_search.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        editStringMaker = "";

        // 文本输入的内容变化的监听
        TextWatcher mTextWatcher1 = new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // The filter is local, but typing is acted on only while a network is available;
                // otherwise each change shows a toast.
                if (NetConn.isNetwork(mContext))
                {
                    // 删除上一次的runnable
                    if (delayRunMaker != null)
                    {
                        // Debounce: with 500 ms, typing "A" and then "B" 200 ms later cancels the
                        // first run, so a single filter for "AB" runs 500 ms after the second key.
                        handler.removeCallbacks(delayRunMaker);
                    }
                    editStringMaker = s.toString();
                    //延迟500ms，如果不再输入字符，则执行该Runnable
                    handler.postDelayed(delayRunMaker, 500);
                }
                else
                {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
                }
            }
        };

        et_search.addTextChangedListener(mTextWatcher1);
        // Fills the list with every manufacturer from the init data; with none, the method returns
        // and the list stays empty.
        queryResultBean = new QueryResultBean();
        if (saveAutoFacBeans == null || saveAutoFacBeans.size() == 0)
        {
            return;
        }
        if (mCurrResultDataBeans == null)
        {
            mCurrResultDataBeans = new ArrayList<>();
        }
        else
        {
            mCurrResultDataBeans.clear();
        }
        for (int i = 0; i < saveAutoFacBeans.size(); i++)
        {
            QueryResultBean.DataBean qDataBean = new QueryResultBean.DataBean();
            qDataBean.setDescribes(saveAutoFacBeans.get(i).getAutoName());
            qDataBean.setId(saveAutoFacBeans.get(i).getAutoId());
            qDataBean.setOriginalDescribes(saveAutoFacBeans.get(i).getOriginalAutoName());
            qDataBean.setUniqueId(saveAutoFacBeans.get(i).getUniqueID());
            mCurrResultDataBeans.add(qDataBean);
        }
        queryResultBean.setData(mCurrResultDataBeans);
        if (queryResultBean == null || queryResultBean.getData().size() == 0)
        {
            listview_query_result.setVisibility(View.GONE);
            tv_right_text.setClickable(true);
            return;
        }
        listview_query_result.setVisibility(View.VISIBLE);
        tv_right_text.setClickable(true);
        queryMakerAdapter.clearList();
        queryMakerAdapter.setList(queryResultBean.getData());
        queryMakerAdapter.notifyDataSetChanged();
    }


    /**
     * Full-screen multi-select dialog for the car models of the chosen manufacturer.
     */
    private void showSaveAutoClickDialog()
    {
        saveAutoDialog = new BaseDialog(this, R.style.MySearchDialogStyle);
        View viewDialog = LayoutInflater.from(this).inflate(R.layout.activity_query_page_add, null);
        final Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        saveAutoDialog.setContentView(viewDialog, layoutParams);
        initAutoClickPageView();
        saveAutoDialog.show();
    }

    /**
     * Wires the car-model dialog: rows come from autoByMakerBean, typing filters them locally,
     * each click adds a name to the chip grid, and OK writes the chosen names into the form.
     */
    private void initAutoClickPageView() {
        isAutoItemClick = false;

        et_search = ((EditText) saveAutoDialog.findViewById(R.id.et_search));
        et_search.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_search_bytes",
                "Please enter characters to search"));

        fl_back_click_dialog = (FrameLayout) saveAutoDialog.findViewById(R.id.fl_back_click);
        iv_query_delete = (ImageView) saveAutoDialog.findViewById(R.id.iv_query_delete);
        // These panel fields are shared with the color-code dialog and refer to whichever of the
        // two opened last; messages 4 and 12 and the add callbacks toggle them.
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
                showAddAutoClickDialog(et_search.getText().toString().trim());
            }
        });

        listview_query_result = (ListView) saveAutoDialog.findViewById(R.id.listview_query_result);

        queryResultAutoAdapter = new QueryResultAdapter(mContext);
        listview_query_result.setAdapter(queryResultAutoAdapter);
        et_search.setText("");
        listview_query_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked name joins the chips unless it is already there, in which case a
                // toast is shown.
                isAutoItemClick = true;
                if (queryResultAutoAdapter.mList == null || queryResultAutoAdapter.mList.size() == 0) {
                    gvClickPositionData = queryResultBean.getData().get(position).getDescribes();
                } else {
                    gvClickPositionData = queryResultAutoAdapter.mList.get(position).getDescribes();
                }
                final String stringPositionData = gvClickPositionData;
                if (moreAutoItemAdapter != null) {
                    AutoCopyData = moreAutoItemAdapter.getList();
                }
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
        et_search.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        editStringAuto = "";
        TextWatcher mTextWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (delayRunAuto != null) {
                    handler.removeCallbacks(delayRunAuto);
                }
                editStringAuto = s.toString();
                // Same debounce as the manufacturer search, with 400 ms.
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

        // OK stores the chips as the confirmed car models and joins them for the field: chips "A"
        // and "B" give "A,B". makeSubmitBodyJson later maps these names back to ids through
        // autoByMakerBean.
        tv_choose_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (moreAutoItemAdapter != null) {
                    AutoArrayInit.clear();
                    AutoArrayInit = moreAutoItemAdapter.getList();
                } else {
                    AutoArrayInit.clear();
                }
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

        // The chips start from the confirmed car models, so reopening the dialog shows the
        // previous choice.
        AutoCopyData.clear();
        AutoCopyData.addAll(AutoArrayInit);

        if (AutoArrayInit != null && AutoArrayInit.size() > 0) {
            moreAutoItemAdapter = new ChooseMoreItemWhiteAdapter(mContext, AutoCopyData);
        } else {
            moreAutoItemAdapter = new ChooseMoreItemWhiteAdapter(mContext);
        }
        gv_choose_more.setAdapter(moreAutoItemAdapter);

        // Lists every car model of the manufacturer; if none were fetched the list stays empty.
        queryResultBean = new QueryResultBean();

        if (autoByMakerBean == null || autoByMakerBean.getData() == null || autoByMakerBean.getData().size() == 0) {
            return;
        }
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
            queryResultAutoAdapter.clearList();
            queryResultAutoAdapter.setList(queryResultBean.getData());
            queryResultAutoAdapter.notifyDataSetChanged();
        } else {
            listview_query_result.setVisibility(View.GONE);
            tv_right_text.setClickable(true);
        }
    }

    /**
     * 标准配方查询入库的页面，
     */
    private void showSaveStandardDialog() {

        // Full-screen color-code search with multi-select; initQueryPageView wires it after the
        // content view is set.
        queryPageDialog = new BaseDialog(AddCustomFormulaActivity.this, R.style.MySearchDialogStyle);
        View viewDialog = LayoutInflater.from(AddCustomFormulaActivity.this).inflate(R.layout.activity_query_page_add, null);
        Display display = getWindowManager().getDefaultDisplay();

        int width = display.getWidth();
        int height = display.getHeight();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, height);
        queryPageDialog.setContentView(viewDialog, lp);
        initQueryPageView();
        queryPageDialog.show();
    }

    /**
     * Color codes are searched on the server: typing schedules delayRun, which calls
     * getQueryItemData, whose reply fills the list through message 4. Clicks collect codes in the
     * chip grid and OK joins them into the field.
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
        TextView tv_fy_choose_item = queryPageDialog.findViewById(R.id.tv_fy_choose_item);

        tv_fy_choose_item.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_has_choose", "Item selected"));
        tv_fy_state_no.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_has_no", "No"));
        tv_fy_state_result.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_has_some_result", "Related result"));
        tv_fy_state_click.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_click", "Click"));
        tv_fy_state_add.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_add", "Add") +
                UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_standart", "Color code"));

        ll_no_search_result_content = queryPageDialog.findViewById(R.id.ll_no_search_result_content);
        ll_has_search_result_content = queryPageDialog.findViewById(R.id.ll_has_search_result_content);
        ll_no_search_result_content.setVisibility(View.GONE);
        ll_has_search_result_content.setVisibility(View.VISIBLE);
        tv_search_new_result = queryPageDialog.findViewById(R.id.tv_search_new_result);

        iv_add_new_click = queryPageDialog.findViewById(R.id.iv_add_new_click);
        iv_add_new_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                showAddStandardClickDialog(et_search.getText().toString().trim());
            }
        });

        listview_query_result = queryPageDialog.findViewById(R.id.listview_query_result);
        queryResultAdapter = new QueryResultAdapter(mContext);//带搜索的功能操作
        listview_query_result.setAdapter(queryResultAdapter);
        et_search.setText("");//可以不加吧
        listview_query_result.setOnItemClickListener(new AdapterView.OnItemClickListener()//搜索结果的点击事件
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Marks the click so a pending delayRun skips one search. The row is read from
                // queryResultBean, the same bean message 4 put into the adapter.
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
        isItemClick = false;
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
                if (moreItemColorCodeAdapter != null)
                {
                    StandardCodeArrayInit = moreItemColorCodeAdapter.getList();
                } else
                {
                    StandardCodeArrayInit.clear();
                }
                if (StandardCodeArrayInit != null && StandardCodeArrayInit.size() > 0)
                {
                    // Confirmed codes are joined with commas; makeSubmitBodyJson later sends each
                    // as a name with empty ids.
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
        // The chips start from the confirmed codes, so reopening the dialog shows the previous
        // choice.
        StandardColorCopyData.clear();
        StandardColorCopyData.addAll(StandardCodeArrayInit);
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
        // The dialog is created once and reused; its text is prefilled with the search text and
        // fresh listeners are set on every call. Commit requires a non-empty name.
        if (NetConn.isNetwork(mContext))
        {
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
            params.width = (int) (MyApplication.sScreenWidth * 0.8);
            mDialogContent.setLayoutParams(params);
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
                    // The network is checked at commit time as well as when the dialog opens.
                    if (NetConn.isNetwork(mContext))
                    {
                        String makerValue = et_add_auto.getText().toString();
                        if ("".equals(makerValue))
                        {
                            ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000032", "The car cannot be empty"));
                            return;
                        }
                        try
                        {
                            // commitAutoAdd only enqueues the request and returns, so the dialog
                            // closes at once; the catch covers errors thrown while the request is
                            // built.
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
            DialogLoadingUtils.closeDialog();

        }
    }


    /**
     * Saves a car model for the chosen manufacturer, whose unique id goes as AutoFacUniqueId. A
     * "Data" value of "-1" means the model already exists; any other value counts as success, and
     * after a one-second wait the models are fetched again with isAutoAdd set, so message 13
     * refreshes the open list.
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
                            ll_no_search_result_content.setVisibility(View.GONE);
                            ll_has_search_result_content.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException
                {
                    if (response.code() == 200)
                    {
                        try
                        {
                            String result = response.body().string();
                            JSONObject jsonObject = new JSONObject(result);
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
                                // The wait runs on its own thread, so the OkHttp callback returns
                                // at once; the UI work is posted back to the main thread.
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
                            // A reply that is not JSON, or lacks "Data", is reported as a failed
                            // submit.
                            postCommitFailed();
                        }
                    } else
                    {
                        // Any status other than 200 is reported as a failed submit.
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


    /**
     * Add dialog for color codes; it is reused and works like showAddAutoClickDialog, rejecting an
     * empty code.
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
            params.width = (int) (MyApplication.sScreenWidth * 0.8);
            mDialogContent.setLayoutParams(params);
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
                        if ("".equals(makerValue)) {
                            ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000042", "Color code cannot be empty"));

                            return;
                        }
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
     * Saves a new color code. As with car models, "-1" in "Data" means it exists; on success,
     * after a one-second wait, the current search text is queried again so the new code can appear
     * in the list.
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
                            String result = response.body().string();
                            JSONObject jsonObject = new JSONObject(result);
                            String data = jsonObject.getString("Data");
                            if ("-1".equals(data)) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000052", "Color code already exists"));
                                        DialogLoadingUtils.closeDialog();


                                    }
                                });
                            } else {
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
                                                getQueryItemData(editString.trim());


                                            }
                                        });
                                    }
                                }.start();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            postCommitFailed();
                        }


                    } else {
                        response.close();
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
     * Add dialog for manufacturers, reused and prefilled like the others. An empty name shows the
     * select-manufacturer message.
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
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }

    /**
     * Saves a new manufacturer; the name travels in the AutoName form field. On success the whole
     * init data is reloaded with isMakerAdd set, so initAddFormulaData refreshes the open
     * manufacturer list; that reload also clears the description, manufacturer and car-model
     * fields.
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
                    if (response.code() == 200) {
                        try {
                            String result = response.body().string();
                            JSONObject jsonObject = new JSONObject(result);
                            String data = jsonObject.getString("Data");
                            if ("-1".equals(data)) {

                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {

                                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000053", "Manufacturer already exists"));
                                        DialogLoadingUtils.closeDialog();

                                    }
                                });
                            } else {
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
                                                isMakerAdd = true;
                                                getAddCustomFormulaInit();

                                            }
                                        });
                                    }
                                }.start();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            postCommitFailed();
                        }


                    } else {
                        response.close();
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
     * Single-choice color-type picker; the stored position selects the bean in makeSubmitBodyJson.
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

                tv_save_color_type.setText(colorTypeSaveList.get(position));
                currSaveColorTypePosition = position;
                saveColorTypeDialog.dismiss();
            }
        });

        ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
        params.width = (int) (MyApplication.sScreenWidth * 0.8);
        params.height = (int) (MyApplication.sScreenHeight * 0.4);
        mDialogContent.setLayoutParams(params);
        saveColorTypeDialog.setCanceledOnTouchOutside(true);
        saveColorTypeDialog.show();
    }

    /**
     * Single-choice customer picker. CustomerId comes from the bean at the same position, since
     * customerSaveList was built from saveCustomerBeans in order.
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

    /**
     * Multi-select color-group picker in a bottom dialog created on every call. Rows add names to
     * the chip grid, skipping duplicates; OK joins the confirmed names with commas, and
     * makeSubmitBodyJson maps them back to beans by name.
     */
    public void showSaveColorGroupDialog() {
        saveColorGroupDialog = new BaseDialog(this, R.style.BottomDialog,
                R.layout.dialog_show_text_select_more);
        Window window = saveColorGroupDialog.getWindow();
        window.setWindowAnimations(R.style.BottomDialog_Animation);    //添加动画

        mContentListView = (ListView) saveColorGroupDialog.findViewById(R.id.lv_text_list);
        mDialogContent = (RelativeLayout) saveColorGroupDialog.findViewById(R.id.dialog_list_view);
        GridView gv_choose_more = saveColorGroupDialog.findViewById(R.id.gv_choose_more);
        TextView tv_choose_sure = saveColorGroupDialog.findViewById(R.id.tv_choose_sure);
        TextView tv_choose_clear = saveColorGroupDialog.findViewById(R.id.tv_choose_clear);
        tv_choose_clear.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_clear", "Clear"));
        tv_choose_sure.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_ok", "OK"));
        TextView tv_dialog_title = saveColorGroupDialog.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_colorgroup", "Color group"));


        RelativeLayout rl_querypage_content = saveColorGroupDialog.findViewById(R.id.rl_querypage_content);
        rl_querypage_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveColorGroupDialog.dismiss();
            }
        });
        tv_choose_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreItemAdapter != null) {
                    ColorGroupArrayInit = moreItemAdapter.getList();
                } else {
                    ColorGroupArrayInit.clear();
                }
                if (ColorGroupArrayInit != null && ColorGroupArrayInit.size() > 0) {
                    String str = StringUtils.join(ColorGroupArrayInit.toArray(), ",");
                    tv_save_color_group.setText(str);
                } else {

                    tv_save_color_group.setText("");

                }
                saveColorGroupDialog.dismiss();

            }
        });

        tv_choose_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ColorGroupCopyData != null) {
                    ColorGroupCopyData.clear();
                    if (moreItemAdapter != null) {
                        moreItemAdapter.clearList();
                        moreItemAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        ColorGroupCopyData.clear();
        ColorGroupCopyData.addAll(ColorGroupArrayInit);
        if (ColorGroupArrayInit != null && ColorGroupArrayInit.size() > 0) {
            moreItemAdapter = new ChooseMoreItemAdapter(mContext, ColorGroupCopyData);
        } else {
            moreItemAdapter = new ChooseMoreItemAdapter(mContext);
        }
        gv_choose_more.setAdapter(moreItemAdapter);
        mTextListviewAdapter = new ShowTextListviewAdapter(this, colorGroupSaveList);
        mContentListView.setAdapter(mTextListviewAdapter);
        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String chooseItemString = colorGroupSaveList.get(position);
                // The working list is taken from the chip adapter before each add, so the
                // duplicate check sees chips that Clear removed or earlier clicks added.
                ColorGroupCopyData = moreItemAdapter.getList();
                for (int i = 0; i < ColorGroupCopyData.size(); i++) {
                    if (chooseItemString.equals(ColorGroupCopyData.get(i))) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000009", "Already selected"));
                        return;
                    }
                }
                ColorGroupCopyData.add(chooseItemString);
                moreItemAdapter.setList(ColorGroupCopyData);
                moreItemAdapter.notifyDataSetChanged();

            }
        });


        saveColorGroupDialog.setCanceledOnTouchOutside(true);
        saveColorGroupDialog.show();
    }


    /**
     * Single-choice year picker; the chosen year is later sent as both the first and the last year
     * used.
     */
    public void showSaveYearDialog() {
        saveYearDialog = new BaseDialogNormal(this, R.style.MyDialogStyle,
                R.layout.dialog_show_text_select);

        mContentListView = (ListView) saveYearDialog.findViewById(R.id.lv_text_list);
        mDialogContent = (RelativeLayout) saveYearDialog.findViewById(R.id.dialog_list_view);
        mTextListviewAdapter = new ShowTextListviewAdapter(this, yearSaveList);
        mContentListView.setAdapter(mTextListviewAdapter);


        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_save_year.setText(yearSaveList.get(position));
                currSaveYearPosition = position;
                saveYearDialog.dismiss();
            }
        });
        ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
        params.width = (int) (MyApplication.sScreenWidth * 0.8);
        params.height = (int) (MyApplication.sScreenHeight * 0.4);
        mDialogContent.setLayoutParams(params);

        saveYearDialog.setCanceledOnTouchOutside(true);
        saveYearDialog.show();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }


    /**
     * Only clicks with the id title_rightTv reach the commit, and only while a network is
     * available.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_rightTv) {
            if (!NetConn.isNetwork(mContext)) {
                ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
                return;
            }
            commitAddCustomFormula();
        }
    }

    /**
     * Reads every field, checks them in a fixed order, brand, product, color code, manufacturer,
     * car model, description, then the layers, and stops at the first failure with a toast. Only
     * when every check passes is the JSON built and posted.
     */
    private void commitAddCustomFormula() {
        brand = tv_save_brand.getText().toString().trim();
        product = tv_save_product.getText().toString().trim();
        colorDes = et_save_colordes.getText().toString().trim();
        rgb = tv_save_rgb.getText().toString().trim();
        maker = tv_save_maker.getText().toString().trim();
        auto = tv_save_auto.getText().toString().trim();
        standard = tv_save_standard_color.getText().toString().trim();
        years = tv_save_year.getText().toString().trim();
        type = tv_save_color_type.getText().toString().trim();
        group = tv_save_color_group.getText().toString().trim();
        if ("".equals(brand)) {
            ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000029", "Brand name cannot be empty"));
            return;
        }
        if ("".equals(product)) {
            ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000039", "Product name cannot be empty"));
            return;
        }
        if ("".equals(standard)) {
            ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000042", "Color code cannot be empty"));
            return;
        }
        if ("".equals(maker)) {
            ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000030", "Manufacturer cannot be empty"));
            return;
        }
        if (!"".equals(maker) && "".equals(auto)) {
            ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000032", "The car cannot be empty"));
            return;
        }
        if ("".equals(colorDes)) {
            ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000033", "Color description cannot be empty"));
            return;
        }
        // -1 means the first layer was removed and no layer remains.
        if (layerSize == -1) {
            ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000002", "Please add colorant in the first layer first"));
            return;
        }
        // With one layer, that layer must have at least one row.
        if (layerSize == 1) {
            if (saveLayor01Adapter == null || saveLayor01Adapter.getCount() <= 0) {
                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000002", "Please add colorant in the first layer first"));
                return;
            }

        }

        if(layerSize == 2){
            if ((saveLayor01Adapter != null && saveLayor01Adapter.getCount() > 0) || layerSize !=2) {

            }else if ((saveLayor02Adapter != null && saveLayor02Adapter.getCount() > 0) || layerSize !=2){

            }else {
                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000002", "Please add colorant in the first layer first"));
                return;
            }
        }


        if(layerSize == 3){
            if ((saveLayor01Adapter != null && saveLayor01Adapter.getCount() > 0) || layerSize !=2) {

            }else if ((saveLayor02Adapter != null && saveLayor02Adapter.getCount() > 0) || layerSize !=3){

            }else if ((saveLayor03Adapter != null && saveLayor03Adapter.getCount() > 0) || layerSize !=3) {

            }else {
                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000002", "Please add colorant in the first layer first"));
                return;
            }

        }
        // An amount of exactly 0 in layer 1 stops the commit.
        for (int i = 0; i < saveLayor01Adapter.getList().size(); i++) {
            if (saveLayor01Adapter.getList().get(i).getColorantAmount() == 0 || saveLayor01Adapter.getList().get(i).getColorantAmount() == 0) {
                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000005", "The amount of colorant cannot be empty or less than 0"));
                return;
            }
        }
        // Two layers need both lists non-empty and no zero amount in layer 2.
        if (layerSize == 2) {
            if (saveLayor01Adapter == null || saveLayor01Adapter.getCount() <= 0) {
                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000002", "Please add colorant in the first layer first"));
                return;
            }
            if (saveLayor02Adapter == null || saveLayor02Adapter.getCount() <= 0) {
                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000003", "Please add colorant in the second layer first"));
                return;
            }
            for (int i = 0; i < saveLayor02Adapter.getList().size(); i++) {
                if (saveLayor02Adapter.getList().get(i).getColorantAmount() == 0 || saveLayor02Adapter.getList().get(i).getColorantAmount() == 0) {
                    ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000005", "The amount of colorant cannot be empty or less than 0"));
                    return;
                }
            }

        }
        // Three layers need all three layers to be non-empty. The amount loops here cover layers
        // two and three.
        if (layerSize == 3) {
            if (saveLayor01Adapter == null || saveLayor01Adapter.getCount() <= 0) {
                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000002", "Please add colorant in the first layer first"));
                return;
            }
            if (saveLayor02Adapter == null || saveLayor02Adapter.getCount() <= 0) {
                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000003", "Please add colorant in the second layer first"));
                return;
            }
            if (saveLayor03Adapter == null || saveLayor03Adapter.getCount() <= 0) {
                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000004", "Please add colorant in the third layer first"));
                return;
            }
            for (int i = 0; i < saveLayor02Adapter.getList().size(); i++) {
                if (saveLayor02Adapter.getList().get(i).getColorantAmount() == 0) {
                    ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000005", "The amount of colorant cannot be empty or less than 0"));
                    return;
                }
            }
            for (int i = 0; i < saveLayor03Adapter.getList().size(); i++) {
                if (saveLayor03Adapter.getList().get(i).getColorantAmount() == 0 || saveLayor03Adapter.getList().get(i).getColorantAmount() == 0) {
                    ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000005", "The amount of colorant cannot be empty or less than 0"));
                    return;
                }
            }

        }

        // Building the JSON can throw, for example when a stored index is outside its list; the
        // exception's message is then shown as a toast.
        try {
            String json = makeSubmitBodyJson();
            submitFormula(json);

        } catch (Exception e) {
            ToastUtils.show("" + e.getMessage().toString());
        }
    }


    /**
     * Callable from any thread: it posts to the main thread, which closes the loading dialog and
     * shows the failure.
     */
    private void postCommitFailed() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DialogLoadingUtils.closeDialog();
                ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_fail1", "Submit failed"));
            }
        });
    }

    /**
     * Posts the JSON as UTF-8 to BaseUrl plus commitCustomFormulaSave. The OkHttp callbacks run
     * off the main thread, so results reach the UI only as handler messages. A transport failure
     * sends 3 with the exception text, HTTP 200 sends 9, and any other status sends 2 with the
     * code; both failures also report a failed submit.
     */
    protected void submitFormula(String s) {

        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(this, "");
            // The body is the string from makeSubmitBodyJson, sent as UTF-8 JSON.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);


            Request request = new Request.Builder().url(BaseUrl + IdeaApiService.commitCustomFormulaSave)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.obtainMessage(3, e.toString()).sendToTarget();
                    postCommitFailed();
                    DialogLoadingUtils.closeDialog();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200) {
                        handler.obtainMessage(9, response.code()).sendToTarget();
                    } else {
                        response.close();
                        handler.obtainMessage(2, response.code()).sendToTarget();
                        postCommitFailed();
                    }
                    DialogLoadingUtils.closeDialog();


                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }

    }


    /**
     *
     * 生成保存提交的json字符串
     */
    public String makeSubmitBodyJson() {

        // Builds the submit model mostly from the selection fields; description, RGB and year are
        // read from the views here.
        CustomFormulaSubmitModel customFormulaSubmitModel = new CustomFormulaSubmitModel();

        List<CustomFormulaSubmitModel.FormulaSubmitModel> autoListSubmitModel = new ArrayList<>();
        List<CustomFormulaSubmitModel.FormulaSubmitModel> colorGroupListSubmitModel = new ArrayList<>();
        List<CustomFormulaSubmitModel.FormulaSubmitModel> standardCodeListSubmitModel = new ArrayList<>();


        CustomFormulaSubmitModel.FormulaSubmitModel brandSubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
        // currSaveBrandSelectPosition indexes the init brand list, the same list the brand dialog
        // shows.
        brandSubmitModel.setId(saveBrandBeans.get(currSaveBrandSelectPosition).getBrandId() + "");
        brandSubmitModel.setName(saveBrandBeans.get(currSaveBrandSelectPosition).getBrandName() + "");
        brandSubmitModel.setUniqueId(saveBrandBeans.get(currSaveBrandSelectPosition).getUniqueID());

        // The product index refers to the init product list until a brand is picked, and to
        // productByBrandBean's data after. Example: after picking a brand whose products are P0
        // and P1, choosing P1 sets the index to 1 and P1 is read from productByBrandBean. An empty
        // list sends a placeholder with id "0" and an empty name.
        if (productByBrandBean == null) {
            if (saveProductBeans != null && saveProductBeans.size() > 0) {
                CustomFormulaSubmitModel.FormulaSubmitModel productSubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
                productSubmitModel.setId(saveProductBeans.get(currSaveProductSelectPosition).getProductId() + "");
                productSubmitModel.setName(saveProductBeans.get(currSaveProductSelectPosition).getProductName() + "");
                productSubmitModel.setUniqueId(saveProductBeans.get(currSaveProductSelectPosition).getUniqueID());
                customFormulaSubmitModel.setProduct(productSubmitModel);
            } else {//产品下拉框没有内容
                CustomFormulaSubmitModel.FormulaSubmitModel productSubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
                productSubmitModel.setId("0");
                productSubmitModel.setName("");
                productSubmitModel.setUniqueId("");
                customFormulaSubmitModel.setProduct(productSubmitModel);
            }
        } else {
            if (productByBrandBean != null && productByBrandBean.getData() != null && productByBrandBean.getData().size() > 0) {
                CustomFormulaSubmitModel.FormulaSubmitModel productSubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
                productSubmitModel.setId(productByBrandBean.getData().get(currSaveProductSelectPosition).getProductId() + "");
                productSubmitModel.setName(productByBrandBean.getData().get(currSaveProductSelectPosition).getProductName() + "");
                productSubmitModel.setUniqueId(productByBrandBean.getData().get(currSaveProductSelectPosition).getUniqueID() );
                customFormulaSubmitModel.setProduct(productSubmitModel);
            } else {
                CustomFormulaSubmitModel.FormulaSubmitModel productSubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
                productSubmitModel.setId("0");
                productSubmitModel.setName("");
                productSubmitModel.setUniqueId("");
                customFormulaSubmitModel.setProduct(productSubmitModel);
            }
        }

        // These fields are set when a row is picked in the manufacturer dialog; before any pick
        // they are empty strings.
        CustomFormulaSubmitModel.FormulaSubmitModel autoFacSubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
        autoFacSubmitModel.setId(ManufacturerIdId + "");
        autoFacSubmitModel.setName(Manufacturer + "");
        autoFacSubmitModel.setUniqueId(ManufacturerId);

        CustomFormulaSubmitModel.FormulaSubmitModel colorTypeSubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
        // -1 means no color type was chosen, so empty values are sent.
        if (-1 == currSaveColorTypePosition) {
            colorTypeSubmitModel.setId("");
            colorTypeSubmitModel.setName("");
            colorTypeSubmitModel.setUniqueId("");
        } else {
            colorTypeSubmitModel.setId(saveColorTypeBeans.get(currSaveColorTypePosition).getColorTypeId() + "");
            colorTypeSubmitModel.setName(saveColorTypeBeans.get(currSaveColorTypePosition).getColorTypeName() + "");
            colorTypeSubmitModel.setUniqueId(saveColorTypeBeans.get(currSaveColorTypePosition).getUniqueID());
        }


        // Each confirmed car-model name is matched against every fetched model by name, and every
        // match is added, so two models with the same name both appear. With no confirmed names a
        // single placeholder with empty fields is sent.
        if (AutoArrayInit != null && AutoArrayInit.size() > 0) {
            for (int i = 0; i < AutoArrayInit.size(); i++) {
                for (int j = 0; j < autoByMakerBean.getData().size(); j++) {
                    if (AutoArrayInit.get(i).equals(autoByMakerBean.getData().get(j).getAutoName())) {
                        CustomFormulaSubmitModel.FormulaSubmitModel Auto01SubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
                        Auto01SubmitModel.setId(autoByMakerBean.getData().get(j).getAutoId()+"");
                        Auto01SubmitModel.setName(autoByMakerBean.getData().get(j).getAutoName());
                        Auto01SubmitModel.setUniqueId(autoByMakerBean.getData().get(j).getUniqueID()+"");
                        autoListSubmitModel.add(Auto01SubmitModel);
                    }
                }
            }
        } else {
            CustomFormulaSubmitModel.FormulaSubmitModel Auto01SubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
            Auto01SubmitModel.setId("");
            Auto01SubmitModel.setName("");
            Auto01SubmitModel.setUniqueId("");
            autoListSubmitModel.add(Auto01SubmitModel);
        }


        // Each confirmed group name takes the first group bearing that name. No placeholder is
        // added here, so an empty selection sends an empty list.
        for (int i = 0; i < ColorGroupArrayInit.size(); i++) {
            for (int j = 0; j < saveColorGroupBeans.size(); j++) {
                if (ColorGroupArrayInit.get(i).equals(saveColorGroupBeans.get(j).getColorGroupName())) {
                    CustomFormulaSubmitModel.FormulaSubmitModel ColorGroup01SubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
                    ColorGroup01SubmitModel.setId(saveColorGroupBeans.get(j).getColorGroupId() + "");
                    ColorGroup01SubmitModel.setName(saveColorGroupBeans.get(j).getColorGroupName());
                    ColorGroup01SubmitModel.setUniqueId(saveColorGroupBeans.get(j).getUniqueID() + "");
                    colorGroupListSubmitModel.add(ColorGroup01SubmitModel);
                    break;
                }
            }
        }


        // Color codes are free text, so each is sent as a name with empty id and unique id; with
        // none, one empty placeholder is sent.
        if (StandardCodeArrayInit != null && StandardCodeArrayInit.size() > 0) {
            for (int i = 0; i < StandardCodeArrayInit.size(); i++) {
                CustomFormulaSubmitModel.FormulaSubmitModel standard01SubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
                standard01SubmitModel.setId("");
                standard01SubmitModel.setName(StandardCodeArrayInit.get(i));
                standard01SubmitModel.setUniqueId("");
                standardCodeListSubmitModel.add(standard01SubmitModel);
            }
        } else {
            CustomFormulaSubmitModel.FormulaSubmitModel standard01SubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
            standard01SubmitModel.setId("");
            standard01SubmitModel.setName("");
            standard01SubmitModel.setUniqueId("");
            standardCodeListSubmitModel.add(standard01SubmitModel);
        }


        // One entry per layer, numbered "1" to "3": layer 1 is always added, layer 2 when
        // layerSize is above 1 and layer 3 when above 2. Example: layerSize 2 gives two entries,
        // built from saveLayor01Adapter and saveLayor02Adapter.
        List<CustomFormulaSubmitModel.ColorantsSubmit> ColorFormulas = new ArrayList<>();


        CustomFormulaSubmitModel.ColorantsSubmit colorants01Submit = new CustomFormulaSubmitModel.ColorantsSubmit();
        colorants01Submit.setLayDescribeId("0");
        colorants01Submit.setLayerNumber("1");
        colorants01Submit.setLayName("");
        colorants01Submit.setLayUniqueid("");
        colorants01Submit.setLayIsOem(false);
        List<CustomFormulaSubmitModel.ColorantsSubmit.FormulaColorants> Colorants1 = new ArrayList<>();
        for (int i = 0; i < saveLayor01Adapter.getCount(); i++) {
            CustomFormulaSubmitModel.ColorantsSubmit.FormulaColorants formulaColorants01 = new CustomFormulaSubmitModel.ColorantsSubmit.FormulaColorants();
            // Only StrWeightNum follows the separator; WeightNum always carries the double.
            if (",".equals(defDot)) {
                formulaColorants01.setStrWeightNum(("" + saveLayor01Adapter.getList().get(i).getColorantAmount()).replace(".", ","));
            } else {
                formulaColorants01.setStrWeightNum("" + saveLayor01Adapter.getList().get(i).getColorantAmount());
            }
            formulaColorants01.setColorantId("" + saveLayor01Adapter.getList().get(i).getColorantId());
            formulaColorants01.setWeightNum(saveLayor01Adapter.getList().get(i).getColorantAmount());
            formulaColorants01.setColorantDensity(saveLayor01Adapter.getList().get(i).getColorantDensity());
            formulaColorants01.setUniqueID("" + saveLayor01Adapter.getList().get(i).getUniqueID());
            formulaColorants01.setIsOem("" + saveLayor01Adapter.getList().get(i).isIsOem());
            formulaColorants01.setUnit(defUnitId);
            Colorants1.add(formulaColorants01);
        }
        colorants01Submit.setColorants(Colorants1);
        ColorFormulas.add(colorants01Submit);

        if (layerSize > 1) {
            CustomFormulaSubmitModel.ColorantsSubmit colorants02Submit = new CustomFormulaSubmitModel.ColorantsSubmit();
            colorants02Submit.setLayDescribeId("0");
            colorants02Submit.setLayerNumber("2");
            colorants02Submit.setLayName("");
            colorants02Submit.setLayUniqueid("");
            colorants02Submit.setLayIsOem(false);
            List<CustomFormulaSubmitModel.ColorantsSubmit.FormulaColorants> Colorants2 = new ArrayList<>();
            for (int i = 0; i < saveLayor02Adapter.getCount(); i++) {
                CustomFormulaSubmitModel.ColorantsSubmit.FormulaColorants formulaColorants02 = new CustomFormulaSubmitModel.ColorantsSubmit.FormulaColorants();
                if (",".equals(defDot)) {
                    formulaColorants02.setStrWeightNum(("" + saveLayor02Adapter.getList().get(i).getColorantAmount()).replace(".", ","));
                } else {
                    formulaColorants02.setStrWeightNum("" + saveLayor02Adapter.getList().get(i).getColorantAmount());
                }
                formulaColorants02.setColorantId("" + saveLayor02Adapter.getList().get(i).getColorantId());

                formulaColorants02.setWeightNum(saveLayor02Adapter.getList().get(i).getColorantAmount());
                formulaColorants02.setColorantDensity(saveLayor02Adapter.getList().get(i).getColorantDensity());
                formulaColorants02.setUniqueID("" + saveLayor02Adapter.getList().get(i).getUniqueID());
                formulaColorants02.setIsOem("" + saveLayor02Adapter.getList().get(i).isIsOem());
                formulaColorants02.setUnit(defUnitId);
                Colorants2.add(formulaColorants02);
            }
            colorants02Submit.setColorants(Colorants2);
            ColorFormulas.add(colorants02Submit);
        }


        if (layerSize > 2) {
            CustomFormulaSubmitModel.ColorantsSubmit colorants03Submit = new CustomFormulaSubmitModel.ColorantsSubmit();
            colorants03Submit.setLayDescribeId("0");
            colorants03Submit.setLayerNumber("3");
            colorants03Submit.setLayName("");
            colorants03Submit.setLayUniqueid("");
            colorants03Submit.setLayIsOem(false);
            List<CustomFormulaSubmitModel.ColorantsSubmit.FormulaColorants> Colorants3 = new ArrayList<>();
            for (int i = 0; i < saveLayor03Adapter.getCount(); i++) {
                CustomFormulaSubmitModel.ColorantsSubmit.FormulaColorants formulaColorants03 = new CustomFormulaSubmitModel.ColorantsSubmit.FormulaColorants();
                if (",".equals(defDot)) {
                    formulaColorants03.setStrWeightNum(("" + saveLayor03Adapter.getList().get(i).getColorantAmount()).replace(".", ","));
                } else {
                    formulaColorants03.setStrWeightNum("" + saveLayor03Adapter.getList().get(i).getColorantAmount());
                }
                formulaColorants03.setColorantId("" + saveLayor03Adapter.getList().get(i).getColorantId());

                formulaColorants03.setWeightNum(saveLayor03Adapter.getList().get(i).getColorantAmount());
                formulaColorants03.setColorantDensity(saveLayor03Adapter.getList().get(i).getColorantDensity());
                formulaColorants03.setUniqueID("" + saveLayor03Adapter.getList().get(i).getUniqueID());
                formulaColorants03.setIsOem("" + saveLayor03Adapter.getList().get(i).isIsOem());
                formulaColorants03.setUnit(defUnitId);
                Colorants3.add(formulaColorants03);
            }
            colorants03Submit.setColorants(Colorants3);
            ColorFormulas.add(colorants03Submit);
        }


        customFormulaSubmitModel.setUserId(UserId);
        customFormulaSubmitModel.setSID(SID);
        customFormulaSubmitModel.setModeUniqueId(ModeUniqueId);
        customFormulaSubmitModel.setMode(Mode);

        customFormulaSubmitModel.setFormulaType(FormulaType);
        // Formula type "4" always saves with SaveType "0", and the field is updated to match.
        if ("4".equals(FormulaType)) {
            SaveType = "0";
            customFormulaSubmitModel.setSaveType("0");
        } else {
            customFormulaSubmitModel.setSaveType(SaveType);
        }


        customFormulaSubmitModel.setBrand(brandSubmitModel);
        customFormulaSubmitModel.setAutoFac(autoFacSubmitModel);
        customFormulaSubmitModel.setColorType(colorTypeSubmitModel);
        customFormulaSubmitModel.setAuto(autoListSubmitModel);
        customFormulaSubmitModel.setColorGroup(colorGroupListSubmitModel);
        customFormulaSubmitModel.setStandardCode(standardCodeListSubmitModel);
        customFormulaSubmitModel.setColorDesc(et_save_colordes.getText().toString().trim());// 颜色描述
        // An empty RGB field is sent as "000000".
        if ("".equals(tv_save_rgb.getText().toString().trim())) {
            customFormulaSubmitModel.setRGB("000000");
        } else {
            customFormulaSubmitModel.setRGB(tv_save_rgb.getText().toString().trim());
        }
        customFormulaSubmitModel.setCustomerId(CustomerId);
        // One year field fills both the first and the last year used.
        customFormulaSubmitModel.setYearFirstUsed("" + tv_save_year.getText().toString().trim());
        customFormulaSubmitModel.setYearLastUsed("" + tv_save_year.getText().toString().trim());
        customFormulaSubmitModel.setCustomerId(CustomerId);


        // A parent color code that is null, empty or the text "null" is sent as an empty string;
        // the inner color id is always sent empty.
        if (addFormulaInitBean.getParentColorCode() == null || "".equals(addFormulaInitBean.getParentColorCode()) || "null".equals(addFormulaInitBean.getParentColorCode())) {
            customFormulaSubmitModel.setParentInnerColorCode("");
            customFormulaSubmitModel.setInnerColorId("");
        } else {
            customFormulaSubmitModel.setParentInnerColorCode(addFormulaInitBean.getParentColorCode());
            customFormulaSubmitModel.setInnerColorId("");
        }
        customFormulaSubmitModel.setColorFormulas(ColorFormulas);


        // Gson serializes the whole model; the result is the body submitFormula posts.
        Gson gson = new Gson();
        String submitJson = gson.toJson(customFormulaSubmitModel);
        return submitJson;
    }


    /**
     * Double.parseDouble accepts only "." as the decimal point, so text such as "1,5" throws
     * NumberFormatException.
     */
    public void saveEditData(int position, String text) {
        list_save_colorants.get(position).setColorantSumAmount(Double.parseDouble(text));
    }


    /**
     * Single-select variant of the color-code search, built from the activity_query_page layout.
     */
    private void showQueryPageDialog() {
        queryPageDialog = new BaseDialog(this, R.style.MyDialogStyle, R.layout.activity_query_page);
        initQueryPageView(queryPageDialog);
        queryPageDialog.show();
    }

    private void initQueryPageView(Dialog dialog) {
        editString = "";
        isItemClick = false;
        et_search = queryPageDialog.findViewById(R.id.et_search);
        et_search.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_search_bytes", "Please enter characters to search"));
        tv_empty = queryPageDialog.findViewById(R.id.tv_empty);
        tv_empty.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_nodata", "No data for now"));
        iv_empty = queryPageDialog.findViewById(R.id.iv_empty);
        fl_back_click_dialog = queryPageDialog.findViewById(R.id.fl_back_click);
        iv_query_delete = queryPageDialog.findViewById(R.id.iv_query_delete);
        listview_query_result = queryPageDialog.findViewById(R.id.listview_query_result);
        queryResultAdapter = new QueryResultAdapter(AddCustomFormulaActivity.this);
        listview_query_result.setAdapter(queryResultAdapter);
        et_search.setText("");
        listview_query_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A click writes the code straight into the field and closes the dialog;
                // isItemClick makes a pending delayRun skip one search.
                isItemClick = true;
                currSaveStandardCodePosition = position;
                selectPositionData = queryResultBean.getData().get(position).getDescribes();
                tv_save_standard_color.setText(selectPositionData);
                queryPageDialog.dismiss();
            }
        });
        iv_query_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_search.setText("");
            }
        });
        tv_right_text = queryPageDialog.findViewById(R.id.tv_right_text);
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
        et_search.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (NetConn.isNetwork(AddCustomFormulaActivity.this)) {
                    if (delayRun != null) {
                        //每次editText有变化的时候，则移除上次发出的延迟线程
                        handler.removeCallbacks(delayRun);
                    }
                    editString = s.toString();
                    //延迟500ms
                    handler.postDelayed(delayRun, 500);
                }
            }
        };
        et_search.addTextChangedListener(mTextWatcher);
        et_search.removeTextChangedListener(mTextWatcher);
    }
    /**
     * Queries color codes matching the text. The reply is parsed on the OkHttp thread into
     * queryResultBean, then message 4 carries the text to the main thread, where the list is
     * refreshed.
     */
    protected void getQueryItemData(final String matchValue) {
        if (NetConn.isNetwork(mContext)) {
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", "" + SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("MatchValue", matchValue)
                    .build();
            Request request = new Request.Builder().url(BaseUrl + IdeaApiService.GetStandardCode)
                    .post(body)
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
                        String br = response.body().string();
                        Gson gson = new Gson();
                        queryResultBean = gson.fromJson(br, QueryResultBean.class);
                        handler.obtainMessage(4, matchValue).sendToTarget();
                    } else {
                        response.close();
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
            DialogLoadingUtils.createLoadingDialog(this, "");
            RequestBody body = new FormBody.Builder().add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .build();
            Request request = new Request.Builder().url(BaseUrl + IdeaApiService.GetMergeAutoFac)
                    .post(body)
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
                        String br = response.body().string();
                        // 返回HTML页面时视为获取数据失败
                        if (br.startsWith("<html>")) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    handler.obtainMessage(2, "").sendToTarget();
                                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get"));
                                }
                            });
                            return;
                        }
                        Gson gson = new Gson();
                    } else {
                        response.close();
                    }
                    DialogLoadingUtils.closeDialog();
                }
            });

        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }
    /** 根据品牌Unique获取产品数据 **/
    protected void getProductByBrand(String Unique) {
        // Loads a brand's products. On an empty reply ProductId becomes "0" and the list is
        // cleared; otherwise the list is rebuilt, the index reset to 0 and ProductId set to the
        // first product. Message 7 then updates the field in both cases.
        if (NetConn.isNetwork(this.mContext)) {
            RequestBody body = new FormBody.Builder().add("UserId", UserId)
                    .add("SID", SID)
                    .add("Mode", Mode)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("Unique", Unique)
                    .build();
            Request request = new Request.Builder().url(BaseUrl + IdeaApiService.getProductByChangeBrandSave)
                    .post(body)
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
                        String br = response.body().string();
                        Gson gson = new Gson();
                        productByBrandBean = gson.fromJson(br, ProductByBrandBean.class);
                        if (productByBrandBean == null || productByBrandBean.getData() == null || productByBrandBean.getData().size() == 0) {
                            ProductId = "0";
                            productName = "";
                            productSaveList.clear();
                            handler.obtainMessage(7, br).sendToTarget();
                            return;
                        }
                        productSaveList.clear();
                        currSaveProductSelectPosition = 0;
                        for (int i = 0; i < productByBrandBean.getData().size(); i++) {
                            productSaveList.add(productByBrandBean.getData().get(i).getProductName());
                        }

                        ProductId = productByBrandBean.getData().get(0).getProductId()+"";
                        handler.obtainMessage(7, br).sendToTarget();
                    } else {
                        response.close();
                        handler.obtainMessage(2, response.code()).sendToTarget();
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }
    /** 根据品牌Unique获取调色剂数据 **/
    protected void getColorantsByBrand(String Unique) {
        // Loads a brand's colorants. The reply's "IsSucess" flag must be true; its "Data" array is
        // parsed into colorantListBeans, the name and code lists are rebuilt from it in the same
        // order, and only then does message 5 reset the layer selections.
        if (NetConn.isNetwork(this.mContext)) {
            RequestBody body = new FormBody.Builder().add("UserId", UserId)
                    .add("SID", SID)
                    .add("Mode", Mode)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("Unique", Unique)
                    .build();
            Request request = new Request.Builder().url(BaseUrl + IdeaApiService.getColorRantsByChangeBrandSave)
                    .post(body)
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
                        String br = response.body().string();
                        try {
                            Boolean isSuccess = new JSONObject(br).getBoolean("IsSucess");
                            if (!isSuccess) return;
                            String colorantList = new JSONObject(br).getString("Data");
                            Gson gson = new Gson();
                            colorantListBeans = gson.fromJson(colorantList, new TypeToken<ArrayList<AddNewCustomFormulaInitBean.ColorantListBean>>() {
                            }.getType());
                            if (colorantListBeans == null||colorantListBeans.size() <= 0) return;
                            colorantsSaveList.clear();
                            for (int i = 0; i < colorantListBeans.size(); i++) {
                                colorantsSaveList.add(colorantListBeans.get(i).getColorantName());
                            }
                            colorantsCodeSaveList.clear();
                            for (int i = 0; i < colorantListBeans.size(); i++) {
                                colorantsCodeSaveList.add(colorantListBeans.get(i).getColorantCode());
                            }
                            ProductId = productByBrandBean.getData().get(0).getProductId()+"";

                            handler.obtainMessage(5, br).sendToTarget();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        response.close();
                        handler.obtainMessage(2, response.code()).sendToTarget();
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }
    /** 根据出厂厂家Unique获取车型数据 **/
    protected void getAutoByMakerCustomData(String Unique) {
        // Loads a manufacturer's car models into autoByMakerBean and autoSaveList. An empty reply
        // returns without a message. Otherwise isAutoAdd selects message 13, which refreshes the
        // open list after an add, or message 6, which clears the models chosen for an earlier
        // manufacturer.
        if (NetConn.isNetwork(this.mContext)) {
            RequestBody body = new FormBody.Builder().add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("Unique", Unique)
                    .build();
            Request request = new Request.Builder().url(BaseUrl + IdeaApiService.getAutoByChangeAutoFacSave)
                    .post(body)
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
                        String br = response.body().string();
                        Gson gson = new Gson();
                        autoByMakerBean = gson.fromJson(br, AutoByMakerBean.class);
                        // autoSaveList is cleared before the emptiness check, so an empty reply
                        // leaves it empty.
                        autoSaveList.clear();
                        if (autoByMakerBean == null || autoByMakerBean.getData() == null || autoByMakerBean.getData().size() <= 0) return;
                        for (int i = 0; i < autoByMakerBean.getData().size(); i++) {
                            autoSaveList.add(autoByMakerBean.getData().get(i).getAutoName());
                        }

                        if (isAutoAdd) {
                            handler.obtainMessage(13, "").sendToTarget();
                        } else {
                            handler.obtainMessage(6, br).sendToTarget();
                        }
                    } else {
                        response.close();
                        handler.obtainMessage(2, response.code()).sendToTarget();
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }
    /*动态设置listview的高度*/
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter the height is left unchanged.
        if (listAdapter == null) {
            return;
        }
        // Each row is inflated and measured unconstrained, the heights are summed, and one divider
        // is added between each pair of rows: three 40 px rows with 1 px dividers give 120 + 2 =
        // 122 px, so the list shows every row without scrolling.
        int totalHeight = 0;
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) {// listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    /**
     * Stores the picked color as six hex digits without '#', the form the swatch click parses
     * back: 0xFF336699 becomes "#336699" and then "336699".
     */
    @Override
    public void onColorPicked(int color) {
        tv_save_rgb.setText(int2Hex(color).substring(1));
        tv_save_rgb.setBackgroundColor(Color.parseColor(int2Hex(color)),30);
    }
    /**
     * Drops the alpha byte and formats the rest as six upper-case hex digits after '#': -1
     * (0xFFFFFFFF) gives "#FFFFFF", and 0xFF00000A gives "#00000A", padded with zeros.
     */
    public static String int2Hex(int colorInt) {
        return String.format("#%06X", 0xFFFFFF & colorInt);
    }
}
