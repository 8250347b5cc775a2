package com.sydara.autopaint.phone.reduced.ui.activity;


import android.annotation.SuppressLint;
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
import com.sydara.autopaint.phone.adapter.ChooseMoreColorantsItemAdapter;
import com.sydara.autopaint.phone.adapter.ChooseMoreItemAdapter;
import com.sydara.autopaint.phone.adapter.ChooseMoreItemWhiteAdapter;
import com.sydara.autopaint.phone.adapter.QueryResultAdapter;
import com.sydara.autopaint.phone.adapter.SaveLayorListAdater;
import com.sydara.autopaint.phone.adapter.ShowTextListview2DatasAdapter;
import com.sydara.autopaint.phone.adapter.ShowTextListviewAdapter;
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
import java.net.HttpURLConnection;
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
 * The activity is its own listener for clicks, list item clicks, colour picks and checked changes.
 * Of these, onClick reacts only to the title's right text and onColorPicked updates the RGB
 * swatch, while onItemClick and onCheckedChanged have empty bodies. Most form views are looked up
 * in initAddFormulaView, which runs after the edit data arrives, so those view fields stay null
 * until the first successful load.
 */
public class EditCustomFormulaActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, ColorPickerDialog.OnColorPickedListener, CompoundButton.OnCheckedChangeListener {

    private static String TAG = "AddCustomFormulaActivity";
    private String BrandId;
    /**
     * ColorDesc and CurrRgb arrive as intent extras. initSaveFormulaData writes ColorDesc into the
     * description field and CurrRgb into the RGB swatch, and replaces CurrRgb with "000000" when
     * its trimmed length is not 6.
     */
    private String ColorDesc;
    private String CurrRgb;
    /**
     * Passed from the intent unchanged into the submit body's ParentInnerColorCode.
     */
    private String ParentInnerColorCode;
    /**
     * Starts as the intent extra and is sent with the edit-data request. When a brand is picked,
     * getProductByBrand and getColorantsByBrand overwrite it with the first product of that brand,
     * and getProductByBrand sets "0" when the brand has no products.
     */
    private String ProductId;
    private LinearLayout ll_content01;
    private LinearLayout ll_content02;

    private TextView tv_tab_baseinfo;
    private TextView tv_tab_colorantinfo;
    private LinearLayout fl_save_maker_click;
    private TextView tv_save_maker;
    private LinearLayout fl_save_auto_click;
    private TextView tv_save_auto;
    private LinearLayout fl_save_standard_color_click;
    private TextView tv_save_standard_color;
    private LinearLayout fl_save_color_type_click;
    private TextView tv_save_color_type;
    private LinearLayout fl_save_color_group_click;
    private TextView tv_save_color_group;
    private LinearLayout fl_save_brand_click;
    private TextView tv_save_brand;
    private LinearLayout fl_save_product_click;
    private TextView tv_save_product;
    private FrameLayout fl_save_innercolor_click;
    private TextView tv_save_innercolor;
    private TextView tv_cancle;
    private TextView tv_commit;
    private LinearLayout fl_save_colordes_click;
    private EditText et_save_colordes;
    private LinearLayout fl_save_rgb_click;
    private RoundTextView tv_save_rgb;
    private LinearLayout fl_save_year_click;
    private TextView tv_save_year;
    private LinearLayout fl_save_customer_click;
    private TextView tv_save_customer;
    private FrameLayout fl_back_click_dialog;

    private RelativeLayout mDialogContent;
    private LinearLayout ll_save_content;
    private LinearLayout fl_save_colorrants_click;
    private TextView tv_save_colorrants;
    private List<SaveFormulaInitBean.DataBean.ColorantsBean> list_save_colorants;

    /**
     * One grid adapter per layer for the colorant dialog. showSaveColorantsDialog creates the
     * adapter of the current layer afresh on every opening, seeded from that layer's list adapter.
     * Deleting a layer empties its grid adapter, and handler message 5 empties all three.
     */
    ChooseMoreColorantsItemAdapter moreColorantItemAdapter1;
    ChooseMoreColorantsItemAdapter moreColorantItemAdapter2;
    ChooseMoreColorantsItemAdapter moreColorantItemAdapter3;
    private ListView lv_save_layor01;
    private ListView lv_save_layor02;
    private ListView lv_save_layor03;
    /**
     * Null until a brand is picked in the brand dialog. Once getProductByBrand stores a reply
     * here, makeSubmitBodyJson takes the product from this list instead of saveProductBeans,
     * indexing either one with currSaveProductSelectPosition.
     */
    private ProductByBrandBean productByBrandBean = null;
    /**
     * Latest reply of getAutoByMakerCustomData for the chosen maker. It feeds the car model search
     * list (initAutoClickPageView and handler message 13) and, when it holds data, is the list
     * that makeSubmitBodyJson matches the committed car model names against.
     */
    private AutoByMakerBean autoByMakerBean = null;
    /**
     * Sent with the edit-data request and in the submit body. With the value "4",
     * makeSubmitBodyJson forces SaveType to "0" before it is serialized.
     */
    private String FormulaType = "4";
    private String title = "";

    /**
     * Replaced in initView by the SaveType intent extra and sent back with the edit-data request.
     */
    private String SaveType = "0";
    /**
     * "0" stands for no customer. initSaveFormulaData sets "0" when the loaded customer name is
     * empty and the loaded customer id otherwise; the customer dialog stores the id of the picked
     * row.
     */
    private String CustomerId = "";
    /**
     * List adapters of the three layer ListViews; their lists are what the commit validates and
     * serializes. Each stays null until its layer is loaded, added, or filled through the colorant
     * dialog. Deleting a layer only empties the adapter's list, so the same adapter is reused when
     * the layer is added again.
     */
    private SaveLayorListAdater saveLayor01Adapter = null;
    private SaveLayorListAdater saveLayor02Adapter = null;
    private SaveLayorListAdater saveLayor03Adapter = null;
    String BrandName = "";
    /**
     * SelectUnit and PaintAmount come from the intent and go back in the edit-data request and in
     * the submit body; a blank or null SelectUnit is submitted as "g".
     */
    String SelectUnit = "";
    String PaintAmount = "";
    /**
     * Sent as ColorId when loading and as InnerColorId when submitting.
     */
    String ColorId = "";

    String ColorCode = "";
    String ProductName = "";
    private EditText et_search;
    /**
     * While true, initSaveFormulaData fetches the car models of the saved maker, and the reply to
     * that fetch only fills autoSaveList without sending message 6, so the car model text loaded
     * from the server is kept. getAutoByMakerCustomData sets it to false on a transport failure,
     * on a non-200 status and on a reply that holds car models.
     */
    private Boolean isFirstPageInit = true;

    private ListView listview_query_result;
    private ImageView iv_query_delete;
    /**
     * queryResultAdapter lists the standard colour code search results and queryResultAutoAdapter
     * lists the chosen maker's car models in the car model dialog. Each is recreated whenever its
     * dialog is set up, so rows from an earlier opening are not kept.
     */
    private QueryResultAdapter queryResultAdapter;
    private QueryResultAdapter queryResultAutoAdapter;
    private LinearLayout ll_has_search_result_content;
    private LinearLayout ll_no_search_result_content;

    /**
     * Colorant catalogue of the current brand, first from the edit data and later from
     * getColorantsByBrand. The row position in the colorant dialog's list indexes this list
     * directly.
     */
    private List<SaveFormulaInitBean.ColorantListBean> colorantListBeans = null;
    /**
     * Parallel name and code lists built in the same loop order, so index i in either one
     * describes colorantListBeans.get(i). The colorant dialog shows the two side by side in its
     * two-column list.
     */
    private List<String> colorantsSaveList = new ArrayList<>();
    private List<String> colorantsCodeSaveList = new ArrayList<>();
    private Dialog saveColorantsDialog;
    private int currSaveColorantsSelectPosition = -1;
    private List<SaveFormulaInitBean.BrandSetBean> saveBrandBeans = null;
    private List<String> brandSaveList = new ArrayList<>();
    private Dialog saveBrandDialog;
    /**
     * Index into saveBrandBeans read by makeSubmitBodyJson. It defaults to 0, is set when the
     * loaded brand name matches a brand, and changes when a brand is picked, so the brand list has
     * to hold at least one entry at commit time.
     */
    private int currSaveBrandSelectPosition = 0;
    private List<SaveFormulaInitBean.ProductSetBean> saveProductBeans = null;
    private List<String> productSaveList = new ArrayList<String>();
    private Dialog saveProductDialog;
    /**
     * Index into saveProductBeans, or into productByBrandBean's data once a brand has been picked
     * again. Handler message 7 resets it to 0 whenever a new product list arrives.
     */
    private int currSaveProductSelectPosition = 0;
    private List<SaveFormulaInitBean.ColorGroupSetBean> saveColorGroupBeans = null;
    private List<String> colorGroupSaveList = new ArrayList<String>();
    private Dialog saveColorGroupDialog;
    private int currSaveColorGroupSelectPosition = -1;
    private List<SaveFormulaInitBean.ColorTypeSetBean> saveColorTypeBeans = null;
    private List<String> colorTypeSaveList = new ArrayList<String>();
    private Dialog saveColorTypeDialog;
    /**
     * -1 means no colour type was picked in the dialog; makeSubmitBodyJson then looks up the
     * displayed type name in saveColorTypeBeans instead of indexing the list.
     */
    private int currSaveColorTypePosition = -1;
    private List<SaveFormulaInitBean.CustomerListBean> saveCustomerBeans = null;
    private List<String> customerSaveList = new ArrayList<String>();
    private Dialog saveCustomerDialog;
    private int currSaveCustomerPosition = 0;
    private List<String> standardCodeSaveList = new ArrayList<String>();
    private Dialog saveStandardCodeDialog;
    private int currSaveStandardCodePosition = 0;
    private List<SaveFormulaInitBean.AutoFacSetBean> saveAutoFacBeans = null;
    private List<String> autoFacSaveList = new ArrayList<String>();
    private Dialog saveMakerDialog;
    /**
     * Set to the matched or clicked maker row. makeSubmitBodyJson fills the maker from
     * Manufacturer, ManufacturerId and ManufacturerIdId whatever this index is, and sends blanks
     * only when it is -1 and the maker text is empty.
     */
    private int currSaveAutoFacPosition = 0;
    private List<SaveFormulaInitBean.AutoSetBean> saveAutoBeans = null;
    private List<String> autoSaveList = new ArrayList<String>();
    private Dialog saveAutoDialog;
    /**
     * Set to 0 or -1 by handler message 6, depending on whether the newly fetched maker has car
     * models.
     */
    private int currSaveAutoPosition = 0;
    /**
     * Year strings from 1960 up to the current year, newest first, as shown by the year dialog.
     */
    private List<String> yearSaveList = new ArrayList<String>();
    private Dialog saveYearDialog;
    private int currSaveYearPosition = 0;

    /**
     * Whole edit-data reply. It is assigned on the OkHttp thread and read on the UI thread only
     * after the callback has handed initAddFormulaView to the main thread.
     */
    private SaveFormulaInitBean saveFormulaInitBean;
    /**
     * The loaded formula's layers: the size of layerListBeanList decides how many layers are shown
     * (capped at three), and colorantsBeanList holds one colorant list per layer in the same
     * order, so it must have at least as many entries as the shown layers.
     */
    private List<SaveFormulaInitBean.DataBean.LayerListBean> layerListBeanList;
    private List<List<SaveFormulaInitBean.DataBean.ColorantsBean>> colorantsBeanList;
    /**
     * Starts at 1: one layer exists before it is assigned.
     */
    private int layerSize = 1;

    private EditText et_add_Maker;
    private EditText et_add_auto;
    private ListView mContentListView;
    /**
     * Backing lists handed to the layer adapters when they are created; initSaveFormulaData
     * replaces them with the loaded per-layer lists.
     */
    List<SaveFormulaInitBean.DataBean.ColorantsBean> colorantsAdapterData01 = new ArrayList<SaveFormulaInitBean.DataBean.ColorantsBean>();
    List<SaveFormulaInitBean.DataBean.ColorantsBean> colorantsAdapterData02 = new ArrayList<SaveFormulaInitBean.DataBean.ColorantsBean>();
    List<SaveFormulaInitBean.DataBean.ColorantsBean> colorantsAdapterData03 = new ArrayList<SaveFormulaInitBean.DataBean.ColorantsBean>();
    /**
     * Layer being edited, 1 to 3, or 0 after the first layer has been deleted. The colorant
     * dialog, its OK and Clear buttons and addColorantMore act only on this layer; with 0 the
     * dialog's buttons and rows change nothing and addColorantMore shows an add-layer hint.
     */
    private int mCurrLayorPosition = 1;
    private String colorTextValue = "";
    List<SaveFormulaInitBean.DataBean.ColorantsBean> ColorantCopyData1 = new ArrayList<SaveFormulaInitBean.DataBean.ColorantsBean>();
    List<SaveFormulaInitBean.DataBean.ColorantsBean> ColorantCopyData2 = new ArrayList<SaveFormulaInitBean.DataBean.ColorantsBean>();
    List<SaveFormulaInitBean.DataBean.ColorantsBean> ColorantCopyData3 = new ArrayList<SaveFormulaInitBean.DataBean.ColorantsBean>();
    private QueryResultAdapter queryMakerAdapter;
    private LinearLayout ll_has_search_result_content_maker;
    private LinearLayout ll_no_search_result_content_maker;
    /**
     * Decimal separator preference read in initView, defaulting to ".". When it is ",",
     * makeSubmitBodyJson writes each amount's string form with a comma, so 12.5 becomes "12,5".
     */
    String defDot;
    /**
     * Per-layer working selection for the colorant dialog. initSaveFormulaData fills these with
     * copies of the loaded colorants, the dialog's OK replaces one with the grid adapter's list,
     * and addColorantMore then copies it into that layer's list adapter.
     */
    public List<SaveFormulaInitBean.DataBean.ColorantsBean> ColorantMoreBeanInit1 = new ArrayList<SaveFormulaInitBean.DataBean.ColorantsBean>();
    public List<SaveFormulaInitBean.DataBean.ColorantsBean> ColorantMoreBeanInit2 = new ArrayList<SaveFormulaInitBean.DataBean.ColorantsBean>();
    public List<SaveFormulaInitBean.DataBean.ColorantsBean> ColorantMoreBeanInit3 = new ArrayList<SaveFormulaInitBean.DataBean.ColorantsBean>();
    /**
     * Description of the last row clicked in the maker or car model search list.
     */
    private String gvClickPositionData = "";

    private ImageView iv_empty;
    private TextView tv_empty;
    private TextView tv_fy_choose_item;
    /**
     * The chosen maker as three values: the display name, its UniqueID (ManufacturerId, sent as
     * Unique when fetching the maker's car models and as AutoFacUniqueId when adding one) and its
     * AutoId (ManufacturerIdId). The submit body uses them as Name, UniqueId and Id.
     */
    private String Manufacturer = "";
    private String ManufacturerId = "";
    private String ManufacturerIdId = "";
    private TextView tv_fy_choose;
    /**
     * Committed car model names. They are parsed from the comma-separated loaded value, replaced
     * by the car model dialog's OK, emptied by message 6 when the maker changes, and matched by
     * name in makeSubmitBodyJson.
     */
    private List<String> AutoArrayInit = new ArrayList<String>();
    /**
     * Working copy of the car model selection while the car model dialog is open; it is seeded
     * from AutoArrayInit and only becomes the committed list when OK is tapped.
     */
    List<String> AutoCopyData = new ArrayList<String>();

    /**
     * Working copy of the colour code selection while the standard code dialog is open.
     */
    List<String> StandardColorCopyData = new ArrayList<String>();

    /**
     * Committed colour codes: parsed from the loaded comma-separated value and replaced by the
     * standard code dialog's OK. Each entry becomes one StandardCode item in the submit body.
     */
    private List<String> StandardCodeArrayInit = new ArrayList<String>();


    private TextView tv_right_text;
    private TextView tv_layor_num01;
    private TextView tv_layor_num02;
    private TextView tv_layor_num03;
    private ImageView iv_delete_layor01;
    private ImageView iv_delete_layor02;
    private ImageView iv_delete_layor03;
    private TextView tv_add_layor;
    private TextView tv_reduce_layor;

    private ImageView iv_add_new_click;
    Dialog queryMakerDialog;
    private Dialog addAutoDialog;
    ChooseMoreItemAdapter moreItemAdapter;
    private Dialog addStandardDialog;
    private EditText et_add_standard;
    private Dialog addMakerDialog;
    /**
     * isMakerAdd is set after a maker has been added, so the following reload rebuilds the maker
     * search list; isAutoAdd is set after a car model has been added, so the next car model reply
     * rebuilds the car model list through message 13.
     */
    private Boolean isMakerAdd = false;
    private Boolean isAutoAdd = false;
    /**
     * Working and committed colour group name lists, used like the car model pair; an empty loaded
     * group string adds no entry.
     */
    List<String> ColorGroupCopyData = new ArrayList<String>();
    private List<String> ColorGroupArrayInit = new ArrayList<String>(); // 颜色
    /**
     * Broadcast sent once by handler message 9, after a successful submit and just before this
     * screen finishes.
     */
    private Intent intent = new Intent("com.sydara.delete.RECEIVER");
    /**
     * Created with the no-argument constructor while the activity object is built, so it runs its
     * messages on the main thread. Background callbacks send numbered messages here; a code
     * without a case, such as 2 or 3, falls to default and changes nothing on screen.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent by getProductByBrand after productSaveList was rebuilt. The product index
                // always returns to 0, the same row whose id that reply stored in ProductId, and
                // the field shows that product or is cleared when the brand has none.
                case 7:
                    currSaveProductSelectPosition = 0;
                    if(productSaveList!=null&&productSaveList.size()!=0){
                        tv_save_product.setText(productSaveList.get(0));
                    }else{
                        tv_save_product.setText("");
                    }
                    break;
                // Sent by getAutoByMakerCustomData when a maker's car models arrive outside the
                // first load, and after a maker was added. If the car model list is non-empty, the
                // committed car model names and the field text are cleared so models of the
                // previous maker are not submitted; otherwise the position becomes -1.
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
                // Sent by submitFormula on HTTP 200: closes the loading dialog, confirms, sends
                // the shared broadcast and then finishes the activity.
                case 9:
                    DialogLoadingUtils.closeDialog();
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel",
                            "Lbl_message_commit_success1", "Submit finished"));
                    sendBroadcast(intent);
                    finish();
                    break;
                case 4:
                    // Sent by getQueryItemData after queryResultBean was replaced on the OkHttp
                    // thread; msg.obj is the search key, which the no-result row displays when the
                    // reply has no rows.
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
                    // Shows the rows by loading queryResultBean's data into queryResultAdapter
                    // without filtering, so row positions match queryResultBean, which the colour
                    // code item click indexes. clearList runs first so rows of an earlier search
                    // are not kept.
                    listview_query_result.setVisibility(View.VISIBLE);
                    tv_right_text.setClickable(true);
                    ll_no_search_result_content.setVisibility(View.GONE);
                    ll_has_search_result_content.setVisibility(View.VISIBLE);
                    queryResultAdapter.clearList();
                    queryResultAdapter.setList(queryResultBean.getData());

                    queryResultAdapter.notifyDataSetChanged();
                    break;
                case 5:
                    // Sent by getColorantsByBrand when a new catalogue arrives: drops every
                    // layer's working selection and empties the three grid adapters, in step with
                    // the layer lists that the brand click already emptied.
                    ColorantMoreBeanInit1.clear();
                    ColorantMoreBeanInit2.clear();
                    ColorantMoreBeanInit3.clear();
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
                    ToastUtils.show("已存在");
                    DialogLoadingUtils.closeDialog();
                    break;
                case 11://厂家结果进行处理
                    // Sent when delayRunMaker's filter completes. An empty or null mList switches
                    // to the no-result row showing the typed key with the add-maker prompt;
                    // otherwise the result list is shown. In both cases the cancel text becomes
                    // clickable.
                    String msgValueMaker = "" + msg.obj;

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
                    // Sent when delayRunAuto's filter completes; the same rule as message 11,
                    // applied to the car model dialog's views.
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
                     // The bean is replaced before the check below, so when the maker has no car
                     // models the handler returns with an empty result bean and the visible list
                     // is left as it was.
                     queryResultBean = new QueryResultBean();

                    if (autoByMakerBean==null||autoByMakerBean.getData() == null
                            || autoByMakerBean.getData().size() == 0) {
                        return;
                    }


                    if (mCurrResultDataBeans == null) {
                        mCurrResultDataBeans = new ArrayList<QueryResultBean.DataBean>();
                    } else {
                        mCurrResultDataBeans.clear();
                    }

                    // Each car model becomes one result row in reply order: name as description,
                    // AutoId as id, plus the original name and the UniqueID.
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

                    // Re-applies the current search text to the rebuilt list after 500 ms, using
                    // the same Runnable instance the text watcher cancels, then clears isAutoAdd
                    // so later car model replies take the normal path.
                    handler.postDelayed(delayRunAuto, 500);
                    isAutoAdd = false;

                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Form values captured by commitAddCustomFormula from the fields before validation.
     */
    private String brand = "";//品牌
    private String product = "";//产品
    private String colorDes = "";//颜色
    /**
     * Default swatch colour painted by initAddFormulaData; commitAddCustomFormula overwrites it
     * with the swatch text.
     */
    private String rgb = "000000";
    private String maker = "";//厂家
    private String auto = "";//车型
    private String standard = "";//标准颜色码
    private String years = "";
    private String type = "";//颜色类型
    private String group = "";//颜色组
    private String customer = "";//客户
    /**
     * Unit id given to every colorant row: parsed to an int for the row's UnitId and sent as the
     * Unit string in the submit body.
     */
    private String defUnitId = "1";
    /**
     * Current search result set shared by the maker, car model and colour code dialogs. Background
     * replies and dialog setup replace it, and item clicks fall back to it when an adapter list is
     * empty, so its rows have to line up with what the open dialog shows.
     */
    private QueryResultBean queryResultBean;
    private String ItemKey = "";
    private String LikeKey = "";
    /**
     * Set by a list item click so the next pending debounce run skips its work once and resets the
     * flag.
     */
    private Boolean isItemClick = false;
    private Boolean isMakerItemHasSelect = false;
    private Dialog queryPageDialog;
    private List<QueryResultBean.DataBean> mCurrResultDataBeans;
    private ShowTextListviewAdapter mTextListviewAdapter;
    private ShowTextListview2DatasAdapter mTextListview2DatasAdapter;
    /**
     * Last text seen by the colour code dialog's watcher; the debounce Runnables each read their
     * own text field when they fire.
     */
    private String editString = "";
    private String editStringAuto = "";
    private TextView tv_search_new_result;
    private String editStringMaker = "";
    private String selectPositionData = "";
    private View line_item_brand;
    private View line_item_product;
    private ChooseMoreItemWhiteAdapter moreAutoItemAdapter;
    /**
     * Handler.removeCallbacks matches by instance. A pending run can only be cancelled through
     * these same field references, not through a newly created Runnable.
     */
    // delayed search on the formula query text
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            // Fires after typing in the colour code dialog pauses. A pending item click consumes
            // the flag and skips one search, blank text clears the results, and other text starts
            // a server search whose reply arrives as message 4.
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
            // Same rules for the maker dialog, but the search is local: the adapter's Filter runs
            // with the trimmed text and reports completion through message 11.
            if (isItemClick) {
                isItemClick = false;
            } else if ("".equals(editStringMaker.trim())) {
                queryMakerAdapter.clearList();
                queryMakerAdapter.notifyDataSetChanged();
            } else if (editStringMaker != null
                    && editStringMaker.trim().length() != 0
                    && queryMakerAdapter != null) {
                final String makerKey = editStringMaker.trim();
                // Filter does its work on a worker thread and calls the listener back on the
                // thread that started it, here the main thread. The key is captured in a final
                // local because editStringMaker may change before the callback.
                queryMakerAdapter.getFilter().filter(makerKey, new Filter.FilterListener() {
                    @Override
                    public void onFilterComplete(int count) {
                        handler.obtainMessage(11, makerKey).sendToTarget();
                    }
                });
                // Runs before filtering has finished, so it refreshes with the list as it stands;
                // the final visible state is set by message 11.
                queryMakerAdapter.notifyDataSetChanged();
            }
        }
    };
    // delayed local filtering of the auto list
    private Runnable delayRunAuto = new Runnable() {
        @Override
        public void run() {
            // Same local filtering for the car model dialog, with completion reported through
            // message 12.
            if (isItemClick) {
                isItemClick = false;
            } else if ("".equals(editStringAuto.trim())) {
                queryResultAutoAdapter.clearList();
                queryResultAutoAdapter.notifyDataSetChanged();
            } else if (editStringAuto != null
                    && editStringAuto.trim().length() != 0
                    && queryResultAutoAdapter != null) {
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
    };
    ChooseMoreItemWhiteAdapter moreItemColorCodeAdapter;
    ChooseMoreItemAdapter moreItemColorGroupAdapter;

    public EditCustomFormulaActivity() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only the layout and the static parts are set up here; the form itself is hidden until
        // the edit data arrives.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_formula);
        initView();
    }
    private void initView() {
        // FLAG_TRANSLUCENT_NAVIGATION exists from API 19, so older versions skip it.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        ll_save_content = (LinearLayout) this.findViewById(R.id.ll_save_content);
        // Hidden until initAddFormulaView shows it, so nothing can be edited before the pick lists
        // exist.
        ll_save_content.setVisibility(View.GONE);

        // Local variable that shadows the broadcast intent field; only the launching intent is
        // read here.
        Intent intent = getIntent();
        //品牌名
        BrandName = intent.getStringExtra("BrandName");
        //品牌ID
        BrandId = intent.getStringExtra("BrandId");
        SelectUnit = intent.getStringExtra("SelectUnit");
        PaintAmount = intent.getStringExtra("PaintAmount");
        ProductId = intent.getStringExtra("ProductId");
        ProductName = intent.getStringExtra("ProductName");
        ColorId= intent.getStringExtra("ColorId");
        // SaveType and ColorCode come from the intent and are sent to the server with the
        // edit-data request.
        SaveType = intent.getStringExtra("SaveType");
        ColorCode= intent.getStringExtra("ColorCode");

        //title文本
        title = intent.getStringExtra("title");
        // Intent extras used when filling the form: ColorDesc for the description, CurrRgb for the
        // swatch and ParentInnerColorCode for the submit body.
        ColorDesc = intent.getStringExtra("ColorDesc");
        CurrRgb = intent.getStringExtra("CurrRgb");
        ParentInnerColorCode = intent.getStringExtra("ParentInnerColorCode");

        tv_tab_baseinfo = (TextView) this.findViewById(R.id.tv_tab_baseinfo);
        tv_tab_colorantinfo = (TextView) this.findViewById(R.id.tv_tab_colorantinfo);
        tv_fy_choose = (TextView) this.findViewById(R.id.tv_fy_choose);
        tv_tab_baseinfo.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity","Lbl_formula_basic_info","Basic information"));
        tv_tab_colorantinfo.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity",
                "Lbl_formula_colorants_info","Colorant information"));
        // Title setup errors are printed and ignored, so the screen still loads its data even when
        // the title bar could not be set up.
        try {
            //设置标题栏
            setSupportActionBar(initToolbar());
            setTitleName(title);
            setTitleBack(true, 0);

            // The right-hand title text acts as the commit button; onClick runs the commit for the
            // view id title_rightTv.
            setTitleRightText(UICommUtility.getTranslateControlValue("PriceManager","Lbl_manager_dialog_rate_commit","Commit"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Basic information is the selected tab at start: the selected tab title is drawn in blue,
        // the other in grey.
        tv_tab_baseinfo.setTextColor(Color.parseColor("#ff4a6af5"));
        tv_tab_colorantinfo.setTextColor(Color.parseColor("#ff666666"));
        line_item_brand = this.findViewById(R.id.line_item_brand);
        line_item_product = this.findViewById(R.id.line_item_product);
        ll_content01 = (LinearLayout) this.findViewById(R.id.ll_content01);
        ll_content02 = (LinearLayout) this.findViewById(R.id.ll_content02);
        // Each tab click swaps the visible content section and its underline view and recolours
        // the two tab titles.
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
        // All three lists are created with their fields, so these checks always pass and the lists
        // start empty.
        if (ColorGroupCopyData != null) {
            ColorGroupCopyData.clear();
        }
        if (AutoCopyData != null) {
            AutoCopyData.clear();
        }
        if (StandardColorCopyData != null) {
            StandardColorCopyData.clear();
        }

        // Read before loading so it is available when the commit builds the amount strings.
        defDot =  PrefUtils.getString(mContext, "default_dot", ".");
        getCustomFormulaEditData();

    }
    /**
     * 获取编辑配方的数据，成功后显示视图
     * */
    private void getCustomFormulaEditData() {
        //判断网络连接是否正常，如果不正常，提示用户检查网络
        if (NetConn.isNetwork(mContext)) {
            // The loading dialog opened here is closed in every callback path, failures included.
            DialogLoadingUtils.createLoadingDialog(this, "");
            // Posts the session fields inherited from the base activity together with the
            // formula's identifiers taken from the intent.
            RequestBody body = new FormBody.Builder().add("UserId", UserId).add("Mode", Mode)
                    .add("SID", SID).add("ModeUniqueId", ModeUniqueId).add("FormulaType", FormulaType)
                    .add("BrandName", BrandName).add("BrandId", BrandId).add("SelectUnit", SelectUnit)
                    .add("PaintAmount", PaintAmount).add("ProductId", ProductId).add("ColorId", ColorId)
                    .add("ProductName", ProductName).add("SaveType", SaveType).add("ColorCode", ColorCode)
                    .build();

            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.customEditInit)
                    .post(body)
                    .build();

            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.obtainMessage(3, e.toString()).sendToTarget();
                    DialogLoadingUtils.closeDialog();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    DialogLoadingUtils.closeDialog();
                    // Only status 200 is parsed; other codes close the response and leave the form
                    // hidden.
                    if (response.code() == 200) {
                        // The body can be read only once; the string is parsed with Gson into the
                        // edit-data bean shared by the whole screen.
                        String result = response.body().string();
                        Gson gson = new Gson();
                        saveFormulaInitBean = gson.fromJson(result, SaveFormulaInitBean.class);
                        // A reply without data shows a failure toast on the main thread and leaves
                        // the form hidden.
                        if (saveFormulaInitBean == null || saveFormulaInitBean.getData() == null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel",
                                            "Lbl_message_getdata_fail", "Data failed to get"));
                                    DialogLoadingUtils.closeDialog();
                                }
                            });
                        } else {
                            // runOnUiThread only calls the Thread object's run method on the main
                            // thread; the Thread is never started, it serves as a plain Runnable.
                            runOnUiThread(new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    // Also reached when commitMakerAdd reloads after adding a
                                    // maker; isMakerAdd then makes initSaveFormulaData rebuild the
                                    // maker search list.
                                    initAddFormulaView();
                                }
                            }));
                        }
                    } else {
                        response.close();
                        handler.obtainMessage(3, response.code()).sendToTarget();
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail",
                    "Network connection failed"));
        }
    }

    private void initFyLanguage() {
        // Row labels for the form, each translated with an English fallback and followed by a
        // colon.
        TextView tv_save_brand_fy = (TextView) this.findViewById(R.id.tv_save_brand_fy);
        TextView tv_save_product_fy = (TextView) this.findViewById(R.id.tv_save_product_fy);
        TextView tv_save_standard_color_fy = (TextView) this.findViewById(R.id.tv_save_standard_color_fy);
        TextView tv_save_maker_fy = (TextView) this.findViewById(R.id.tv_save_maker_fy);
        TextView tv_save_auto_fy = (TextView) this.findViewById(R.id.tv_save_auto_fy);
        TextView tv_save_year_fy = (TextView) this.findViewById(R.id.tv_save_year_fy);
        TextView tv_save_customer_fy = (TextView) this.findViewById(R.id.tv_save_customer_fy);
        TextView et_save_colordes_fy = (TextView) this.findViewById(R.id.et_save_colordes_fy);

        TextView tv_save_color_group_fy = (TextView) this.findViewById(R.id.tv_save_color_group_fy);
        TextView tv_save_color_type_fy = (TextView) this.findViewById(R.id.tv_save_color_type_fy);

        tv_save_brand_fy.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity",
                "Lbl_formula_brand", "Brand") + ":");
        tv_save_product_fy.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity",
                "Lbl_formula_product", "Product series") + ":");
        tv_save_maker_fy.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity",
                "Lbl_formula_maker", "Manufacturer") + ":");
        tv_save_auto_fy.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity",
                "Lbl_formula_auto", "Car model") + ":");
        et_save_colordes_fy.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity",
                "Lbl_formula_color_des","Description") + ":" );

        tv_save_standard_color_fy.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity",
                "Lbl_formula_colorcode","Color code") + ":" );


        tv_save_color_group_fy.setText(UICommUtility.getTranslateControlValue("CommonLabel",
                "Lbl_searchlist_colorgroup", "Color group") + ":");

        tv_save_color_type_fy.setText(UICommUtility.getTranslateControlValue("CommonLabel",
                "Lbl_searchlist_colortype","Color type")+ ":" );

        tv_save_year_fy.setText(UICommUtility.getTranslateControlValue("CommonLabel",
                "Lbl_searchlist_year", "Year") + ":");

        tv_save_customer_fy.setText(UICommUtility.getTranslateControlValue("CommonLabel",
                "Lbl_searchlist_customer", "Customer") + ":");
    }

    /**
     * 获取添加配方的初始化数据
     * */
    private void getAddCustomFormulaInit() {
        //判断网络连接是否正常，如果不正常，提示用户检查网络
        if (NetConn.isNetwork(mContext)) {
            // Same request flow as getCustomFormulaEditData with only the session fields and
            // FormulaType; the reply is handed to initAddFormulaView through the handler.
            DialogLoadingUtils.createLoadingDialog(this, "");
            RequestBody body = new FormBody.Builder().add("UserId", UserId).add("Mode", Mode)
                    .add("ModeUniqueId", ModeUniqueId).add("SID", SID).add("FormulaType", FormulaType)
                    .build();
            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.AddCustomFormulaInit)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    DialogLoadingUtils.closeDialog();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        Gson gson = new Gson();
                        saveFormulaInitBean = gson.fromJson(result, SaveFormulaInitBean.class);
                        // A null parse result closes the loading dialog and returns without
                        // touching the form.
                        if (saveFormulaInitBean == null) {
                            DialogLoadingUtils.closeDialog();
                            return;
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                initAddFormulaView();
                            }
                        });
                    } else {
                        response.close();
                    }
                    // The loading dialog closes after the form update has been posted, and also
                    // after a non-200 reply.
                    DialogLoadingUtils.closeDialog();
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail",
                    "Network connection failed"));
        }

    }

    public static int getCurrentYear() {
        // Formats the current date with the pattern yyyy and parses the four-digit result; the
        // year lists use it as their upper bound.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        Date date = new Date();
        int year =Integer.parseInt(sdf.format(date));
        return year;

    }

    /**
     * 添加自定义调色公式视图
     */
    private void initAddFormulaView() {
        // Labels first, then the form is shown; the form views below are bound only from here on,
        // after the edit data exists.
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

        tv_save_rgb.setLayerType(RoundTextView.LAYER_TYPE_SOFTWARE, null);
        // The layout must give tv_save_rgb1 a GradientDrawable background, otherwise this cast
        // throws ClassCastException; it is filled with #00ff00 and given rounded corners.
        GradientDrawable gd = (GradientDrawable) tv_save_rgb1.getBackground();
        gd.setColor(Color.parseColor("#00ff00"));
        gd.setCornerRadius(10);

        //表单内容多语言
        tv_save_colorrants.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_colorants", "Colorant"));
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


        //调色描述
        et_save_colordes.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The description field shows its cursor only while it has focus.
                if (hasFocus) {
                    et_save_colordes.setCursorVisible(true);

                } else {
                    et_save_colordes.setCursorVisible(false);
                }
            }
        });

        //添加层次点击事件
        tv_add_layor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds the next layer, up to three, and only when the current top layer already
                // holds colorants. After the first layer was deleted (layerSize -1), this instead
                // brings back layer one, whose list was emptied by the deletion. Example:
                // layerSize 1 with two colorants in layer one becomes 2 and makes layer two
                // current.
                if (layerSize == 3) {
                    ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000006", "You can only add up to three layers"), new Object[0]);
                    return;
                }

                if (layerSize == 1) {

                    // Layer one must already have rows; a missing adapter counts as empty.
                    if (saveLayor01Adapter != null && saveLayor01Adapter.getList().size() > 0) {

                    } else {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000002", "Please add colorant in the first layer first"), new Object[0]);
                        return;
                    }
                    mCurrLayorPosition = 2;
                    layerSize += 1;
                    // Created once and then reused, because deleting layer two only empties its
                    // list.
                    if (saveLayor02Adapter == null) {
                        saveLayor02Adapter = new SaveLayorListAdater(colorantsAdapterData02, mContext, 2);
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
                    // Only the first two layer tabs stay visible, and only the new second layer's
                    // list is shown.
                    tv_layor_num03.setVisibility(View.GONE);

                    lv_save_layor01.setVisibility(View.GONE);
                    lv_save_layor02.setVisibility(View.VISIBLE);
                    lv_save_layor03.setVisibility(View.GONE);

                    iv_delete_layor01.setVisibility(View.GONE);
                    iv_delete_layor02.setVisibility(View.VISIBLE);
                    iv_delete_layor03.setVisibility(View.GONE);

                } else if (layerSize == 2) {

                    if (saveLayor02Adapter != null && saveLayor02Adapter.getList().size() > 0) {

                    } else {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000003", "Please add colorant in the second layer first"), new Object[0]);
                        return;
                    }

                    // Requires rows in layer two, then makes layer three current in the same way,
                    // showing all three tabs and only layer three's list.
                    mCurrLayorPosition = 3;
                    layerSize += 1;
                    if (saveLayor03Adapter == null) {
                        saveLayor03Adapter = new SaveLayorListAdater(colorantsAdapterData03, mContext, 3);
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
                    // Reached only after the first layer was deleted: brings back one first layer
                    // with its list shown, without requiring any colorants.
                    mCurrLayorPosition = 1;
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

        //第一层
        tv_layor_num01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clicking the layer that is already current does nothing; otherwise layer one
                // becomes current, its tab is highlighted and only its list is shown.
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

        //第二层
        tv_layor_num02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same switch for layer two; its tab is visible only while that layer exists.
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

        //第三层
        tv_layor_num03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same switch for layer three.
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

        //删除层次点击事件
        tv_reduce_layor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //当前为第一层
                if (mCurrLayorPosition == 1) {
                    // Layers are removed from the top only. Deleting the first layer is refused
                    // while a second layer exists; since any list size is at least zero, the
                    // refusal depends on the second adapter existing and layerSize being above 1.
                    if (saveLayor02Adapter != null && saveLayor02Adapter.getList().size() >= 0 && layerSize > 1) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000007", "Please delete the second layer first, then delete the first layer"), new Object[0]);
                        return;
                    }
                    // -1 marks that no layer is left: the commit refuses -1, and the add-layer
                    // button's negative branch restores layer one. Current layer 0 makes the
                    // colorant dialog and addColorantMore act on no layer.
                    layerSize = -1;
                    mCurrLayorPosition = 0;

                    // Only the first tab is hidden; its list, its grid adapter and its working
                    // selection are emptied below.
                    tv_layor_num01.setVisibility(View.GONE);
                    if (saveLayor01Adapter != null) {
                        saveLayor01Adapter.cleanList();
                        saveLayor01Adapter.notifyDataSetChanged();
                    }
                    if (moreColorantItemAdapter1 != null) {
                        moreColorantItemAdapter1.clearList();
                        moreColorantItemAdapter1.notifyDataSetChanged();
                    }

                    if (ColorantMoreBeanInit1 != null) {
                        ColorantMoreBeanInit1.clear();
                    }
                } else if (mCurrLayorPosition == 2) {

                    // Layer two can be removed only once layer three is gone.
                    if (saveLayor03Adapter != null && saveLayor03Adapter.getList().size() >= 0 && layerSize > 2) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000008", "Please delete the third layer first, then delete the second layer"), new Object[0]);
                        return;
                    }

                    // Example: with two layers and layer two current, layerSize drops to 1 and
                    // layer one becomes current and visible again.
                    layerSize -= 1;
                    mCurrLayorPosition = 1;

                    iv_delete_layor02.setVisibility(View.GONE);
                    tv_layor_num02.setVisibility(View.GONE);

                    if (saveLayor02Adapter != null) {
                        saveLayor02Adapter.cleanList();
                        saveLayor02Adapter.notifyDataSetChanged();
                        ColorantCopyData2.clear();
                        ColorantMoreBeanInit2.clear();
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
                    // The top layer can always be removed: three layers become two, and layer two
                    // becomes current with its list shown.
                    layerSize -= 1;

                    if (saveLayor03Adapter != null) {
                        saveLayor03Adapter.cleanList();
                        saveLayor03Adapter.notifyDataSetChanged();
                        ColorantCopyData3.clear();
                        ColorantMoreBeanInit3.clear();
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


        //品牌
        fl_save_brand_click = findViewById(R.id.fl_save_brand_click);
        //Product
        fl_save_product_click = findViewById(R.id.fl_save_product_click);
        //调色描述
        fl_save_colordes_click = findViewById(R.id.fl_save_colordes_click);
        //调色颜色
        fl_save_rgb_click = findViewById(R.id.fl_save_rgb_click);
        //制造商
        fl_save_maker_click = findViewById(R.id.fl_save_maker_click);
        //车型
        fl_save_auto_click = findViewById(R.id.fl_save_auto_click);
        //标准色号
        fl_save_standard_color_click = findViewById(R.id.fl_save_standard_color_click);
        //年份
        fl_save_year_click = findViewById(R.id.fl_save_year_click);
        //色系
        fl_save_color_group_click = findViewById(R.id.fl_save_color_group_click);
        //色类
        fl_save_color_type_click = findViewById(R.id.fl_save_color_type_click);
        //内色
        fl_save_innercolor_click = findViewById(R.id.fl_save_innercolor_click);
        //客商
        fl_save_customer_click = findViewById(R.id.fl_save_customer_click);

        //选择颜料
        fl_save_colorrants_click = findViewById(R.id.fl_save_colorrants_click);

        //添加品牌点击事件
        fl_save_brand_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveBrandDialog();
            }
        });

        //添加Product点击事件
        fl_save_product_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveProductDialog();
            }
        });
        //调色描述点击事件
        fl_save_colordes_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        //添加颜色点击事件
        fl_save_rgb_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the colour picker at the swatch's current value: the text is read as hex
                // digits after a "#", so "336699" opens at #336699. Text that Color.parseColor
                // cannot read throws IllegalArgumentException.
                colorTextValue = tv_save_rgb.getText().toString().trim();
                int color = Color.parseColor("#" + colorTextValue);
                new ColorPickerDialog.Builder(EditCustomFormulaActivity.this, color)
                        .setHexValueEnabled(true)
                        .setOnColorPickedListener(EditCustomFormulaActivity.this)
                        .build()
                        .show();
            }
        });

        //添加制造商点击事件
        fl_save_maker_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQueryMakerDialog();

            }
        });

        //添加车型
        fl_save_auto_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The car model dialog opens only once a maker name is shown, because its list
                // comes from that maker's car models.
                if ("".equals(tv_save_maker.getText().toString())) {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_choose_maker", "Please select manufacturer"), new Object[0]);
                    return;
                }
                showSaveAutoClickDialog();
            }
        });

        //点击添加标准色号
        fl_save_standard_color_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveStandardDialog();
            }
        });

        //点击年份
        fl_save_year_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveYearDialog();
            }
        });

        //色系
        fl_save_color_group_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveColorGroupDialog();
            }
        });

        //色类
        fl_save_color_type_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveColorTypeDialog();
            }
        });

        //内色点击事件
        fl_save_innercolor_click.setOnClickListener(this);

        //客商
        fl_save_customer_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveCustomerDialog();
            }
        });

        //选择颜料
        fl_save_colorrants_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveColorantsDialog();
            }
        });

        // Re-enables the picker rows each time the form is bound.
        fl_save_maker_click.setClickable(true);
        fl_save_auto_click.setClickable(true);
        fl_save_color_group_click.setClickable(true);
        fl_save_color_type_click.setClickable(true);

        //查询保存调色方案初始化信息
        initSaveFormulaData();
    }

    protected void initSaveFormulaData() {
        // Without edit data the form is left as it is.
        if(null!=saveFormulaInitBean&&null!=saveFormulaInitBean.getData()) {
            ll_save_content.setVisibility(View.VISIBLE);

            if(null!=saveFormulaInitBean&&null!=saveFormulaInitBean.getData()&&saveFormulaInitBean.getData().getYearFirstUsed()!=null){
                // Keeps only the first four characters of the stored first-used value; a non-null
                // value shorter than four characters would throw StringIndexOutOfBoundsException.
                tv_save_year.setText(saveFormulaInitBean.getData().getYearFirstUsed().substring(0,4));
            }else{
                tv_save_year.setText("");
            }


            String StandardCodeStringInit = saveFormulaInitBean.getData().getColorCode();
            if(null==StandardCodeStringInit){
                StandardCodeStringInit = "";
            }
            StandardCodeArrayInit.clear();

            // Splits the stored codes on commas, so "A1,B2" gives two entries. Without a comma the
            // whole string becomes one entry, even when it is empty; a null value was turned into
            // an empty string above.
            if(StandardCodeStringInit.contains(",")){
                String[] StandardCode = StandardCodeStringInit.split(",");
                for (int i = 0; i < StandardCode.length; i++) {
                    StandardCodeArrayInit.add(StandardCode[i]);
                }
            }else{
                StandardCodeArrayInit.add(StandardCodeStringInit);
            }

            String ColorGroupStringInit = saveFormulaInitBean.getData().getColorGroupName();
            if(ColorGroupStringInit==null){
                ColorGroupStringInit="";
            }

            ColorGroupArrayInit.clear();

            // Same split for colour groups, except that an empty string adds no entry.
            if(ColorGroupStringInit.contains(",")){
                String[] ColorGroup= ColorGroupStringInit.split(",");

                for (int i = 0; i < ColorGroup.length; i++) {
                    ColorGroupArrayInit.add(ColorGroup[i]);
                }
            }else{
                if(!"".equals(ColorGroupStringInit)){
                    ColorGroupArrayInit.add(ColorGroupStringInit);
                }
            }


            String AutoStringInit = saveFormulaInitBean.getData().getAutoName();
            if(AutoStringInit==null){
                AutoStringInit="";
            }

            AutoArrayInit.clear();

            // Same split for car model names; an empty string is kept as one empty entry.
            if(AutoStringInit.contains(",")){
                String[] Auto= AutoStringInit.split(",");

                for (int i = 0; i < Auto.length; i++) {
                    AutoArrayInit.add(Auto[i]);
                }
            }else{
                AutoArrayInit.add(AutoStringInit);
            }



            // The group and type fields show the stored names directly, comma-separated as stored.
            tv_save_color_group.setText(saveFormulaInitBean.getData().getColorGroupName());
            tv_save_color_type.setText(saveFormulaInitBean.getData().getColorTypeName());

            // Pick lists from the reply. The loops below read every one of them except the car
            // model list without a null check, so a missing list would throw NullPointerException.
            colorantListBeans = saveFormulaInitBean.getColorantList();
            layerListBeanList = saveFormulaInitBean.getData().getLayerList();
            colorantsBeanList = saveFormulaInitBean.getData().getColorants();

            saveBrandBeans = saveFormulaInitBean.getBrandSet();
            saveProductBeans = saveFormulaInitBean.getProductSet();
            saveAutoFacBeans = saveFormulaInitBean.getAutoFacSet();
            saveAutoBeans = saveFormulaInitBean.getAutoSet();
            saveColorGroupBeans = saveFormulaInitBean.getColorGroupSet();
            saveColorTypeBeans = saveFormulaInitBean.getColorTypeSet();
            saveCustomerBeans = saveFormulaInitBean.getCustomerList();
            // A customer is shown only when its name is non-empty; "".equals is null-safe, so a
            // null name falls to the else branch with the id "0". A loaded id is kept as a string
            // until the customer dialog picks another.
            if(!"".equals(saveFormulaInitBean.getData().getCustomerName())&&saveFormulaInitBean.getData().getCustomerName()!=null){
                tv_save_customer.setText(saveFormulaInitBean.getData().getCustomerName());
                CustomerId =  ""+saveFormulaInitBean.getData().getCustomerId();
            }else{
                tv_save_customer.setText("");
                CustomerId = "0";
            }

            // Year choices from 1960 to the current year inclusive, reversed so the newest year
            // comes first.
            int currYear = getCurrentYear() ;
            yearSaveList.clear();
            for (int i = 1960; i <= currYear; i++) {
                yearSaveList.add(""+i);
            }
            Collections.reverse(yearSaveList);
            
            // Name lists for the single-select dialogs are built in bean order, so a dialog's row
            // position indexes the matching bean list.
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

            autoSaveList.clear();
            // The car model list is the one pick list allowed to be missing or empty.
            if(saveAutoBeans!=null&&saveAutoBeans.size()>0){
                for (int i = 0; i < saveAutoBeans.size(); i++) {
                    autoSaveList.add(saveAutoBeans.get(i).getAutoName());
                }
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
            // Names and codes are built in two loops over the same catalogue, keeping their
            // indexes aligned.
            colorantsSaveList.clear();
            for (int i = 0; i < colorantListBeans.size(); i++) {
                colorantsSaveList.add(colorantListBeans.get(i).getColorantName());
            }

            colorantsCodeSaveList.clear();
            for (int i = 0; i < colorantListBeans.size(); i++) {
                colorantsCodeSaveList.add(colorantListBeans.get(i).getColorantCode());
            }

            // Restores the stored layers: more than three are capped at three, and each shown
            // layer gets its list adapter on the matching colorant list. Only layer one's list is
            // made visible at first.
            if(layerListBeanList!=null&&layerListBeanList.size()>0){
                // at most three layers are shown
                if(layerListBeanList.size()>3){
                    layerSize =3;
                }else{
                    layerSize =layerListBeanList.size();
                }

                int layerCount = layerSize;

                if (layerCount == 1) {
                    tv_layor_num01.setVisibility(View.VISIBLE);
                    tv_layor_num02.setVisibility(View.GONE);
                    tv_layor_num03.setVisibility(View.GONE);
                    // Layer one's adapter shows the loaded list itself, so its rows are the
                    // server's beans.
                    colorantsAdapterData01 = colorantsBeanList.get(0);
                    saveLayor01Adapter = new SaveLayorListAdater(colorantsAdapterData01, mContext,1);
                    saveLayor01Adapter.setList(colorantsAdapterData01);
                    lv_save_layor01.setAdapter(saveLayor01Adapter);

                    // Sizes the ListView to the summed row heights so every colorant row is laid
                    // out at full height.
                    setListViewHeightBasedOnChildren(lv_save_layor01);
                    lv_save_layor01.setVisibility(View.VISIBLE);
                    lv_save_layor02.setVisibility(View.GONE);
                    lv_save_layor03.setVisibility(View.GONE);

                    // Copies each loaded colorant into a new bean for the dialog's working
                    // selection, carrying code, name, id, amount, density, OEM flag and a string
                    // UniqueID, with UnitId parsed from defUnitId; the working selection therefore
                    // holds its own bean objects.
                    for (int i = 0; i <colorantsBeanList.get(0).size(); i++) {
                        SaveFormulaInitBean.DataBean.ColorantsBean colorantsSingleBean = new SaveFormulaInitBean.DataBean.ColorantsBean();
                        colorantsSingleBean.setColorantCode(colorantsBeanList.get(0).get(i).getColorantCode()) ;
                        colorantsSingleBean.setColorantName(colorantsBeanList.get(0).get(i).getColorantName()) ;
                        colorantsSingleBean.setColorantId(colorantsBeanList.get(0).get(i).getColorantId()) ;
                        colorantsSingleBean.setColorantAmount(colorantsBeanList.get(0).get(i).getColorantAmount()) ;
                        colorantsSingleBean.setColorantDensity(colorantsBeanList.get(0).get(i).getColorantDensity()) ;
                        colorantsSingleBean.setUniqueID(""+colorantsBeanList.get(0).get(i).getUniqueID()) ;

                        colorantsSingleBean.setIsOem(colorantsBeanList.get(0).get(i).isIsOem()) ;

                        colorantsSingleBean.setUnitId(Integer.parseInt(defUnitId)) ;
                        
                        ColorantMoreBeanInit1.add(colorantsSingleBean);
                    }
                } else if (layerCount == 2) {
                    tv_layor_num01.setVisibility(View.VISIBLE);
                    tv_layor_num02.setVisibility(View.VISIBLE);
                    tv_layor_num03.setVisibility(View.GONE);
                    // Two layers: both adapters are wired, and each layer's working selection is
                    // filled from its own list.
                    colorantsAdapterData01 = colorantsBeanList.get(0);
                    colorantsAdapterData02 = colorantsBeanList.get(1);
                    saveLayor01Adapter = new SaveLayorListAdater(colorantsAdapterData01, mContext,1);
                    saveLayor01Adapter.setList(colorantsAdapterData01);
                    lv_save_layor01.setAdapter(saveLayor01Adapter);
                    saveLayor02Adapter = new SaveLayorListAdater(colorantsAdapterData02,mContext,2);
                    saveLayor02Adapter.setList(colorantsAdapterData02);
                    lv_save_layor02.setAdapter(saveLayor02Adapter);

                    setListViewHeightBasedOnChildren(lv_save_layor01);
                    setListViewHeightBasedOnChildren(lv_save_layor02);
                    lv_save_layor01.setVisibility(View.VISIBLE);
                    lv_save_layor02.setVisibility(View.GONE);
                    lv_save_layor03.setVisibility(View.GONE);

                    for (int i = 0; i <colorantsBeanList.get(0).size(); i++) {
                        SaveFormulaInitBean.DataBean.ColorantsBean colorantsSingleBean = new SaveFormulaInitBean.DataBean.ColorantsBean();
                        colorantsSingleBean.setColorantCode(colorantsBeanList.get(0).get(i).getColorantCode()) ;
                        colorantsSingleBean.setColorantName(colorantsBeanList.get(0).get(i).getColorantName()) ;
                        colorantsSingleBean.setColorantId(colorantsBeanList.get(0).get(i).getColorantId()) ;
                        colorantsSingleBean.setColorantAmount(colorantsBeanList.get(0).get(i).getColorantAmount()) ;
                        colorantsSingleBean.setColorantDensity(colorantsBeanList.get(0).get(i).getColorantDensity()) ;
                        colorantsSingleBean.setUniqueID(""+colorantsBeanList.get(0).get(i).getUniqueID()) ;

                        colorantsSingleBean.setIsOem(colorantsBeanList.get(0).get(i).isIsOem()) ;

                        colorantsSingleBean.setUnitId(Integer.parseInt(defUnitId)) ;
                        
                        ColorantMoreBeanInit1.add(colorantsSingleBean);
                    }

                    for (int i = 0; i <colorantsBeanList.get(1).size(); i++) {
                        SaveFormulaInitBean.DataBean.ColorantsBean colorantsSingleBean = new SaveFormulaInitBean.DataBean.ColorantsBean();
                        colorantsSingleBean.setColorantCode(colorantsBeanList.get(1).get(i).getColorantCode()) ;
                        colorantsSingleBean.setColorantName(colorantsBeanList.get(1).get(i).getColorantName()) ;
                        colorantsSingleBean.setColorantId(colorantsBeanList.get(1).get(i).getColorantId()) ;
                        colorantsSingleBean.setColorantAmount(colorantsBeanList.get(1).get(i).getColorantAmount()) ;
                        colorantsSingleBean.setColorantDensity(colorantsBeanList.get(1).get(i).getColorantDensity()) ;
                        colorantsSingleBean.setUniqueID(""+colorantsBeanList.get(1).get(i).getUniqueID()) ;

                        colorantsSingleBean.setIsOem(colorantsBeanList.get(1).get(i).isIsOem()) ;

                        colorantsSingleBean.setUnitId(Integer.parseInt(defUnitId)) ;
                        
                        ColorantMoreBeanInit2.add(colorantsSingleBean);
                    }

                } else if (layerCount == 3) {
                    tv_layor_num01.setVisibility(View.VISIBLE);
                    tv_layor_num02.setVisibility(View.VISIBLE);
                    tv_layor_num03.setVisibility(View.VISIBLE);
                    // Three layers: the same wiring and copying for all three lists.
                    colorantsAdapterData01 = colorantsBeanList.get(0);
                    colorantsAdapterData02 = colorantsBeanList.get(1);
                    colorantsAdapterData03 = colorantsBeanList.get(2);
                    saveLayor01Adapter = new SaveLayorListAdater(colorantsAdapterData01, mContext,1);
                    saveLayor01Adapter.setList(colorantsAdapterData01);
                    lv_save_layor01.setAdapter(saveLayor01Adapter);
                    saveLayor02Adapter = new SaveLayorListAdater(colorantsAdapterData02,mContext,2);
                    saveLayor02Adapter.setList(colorantsAdapterData02);
                    lv_save_layor02.setAdapter(saveLayor02Adapter);
                    saveLayor03Adapter = new SaveLayorListAdater(colorantsAdapterData03,mContext,3);
                    saveLayor03Adapter.setList(colorantsAdapterData03);
                    lv_save_layor03.setAdapter(saveLayor03Adapter);

                    setListViewHeightBasedOnChildren(lv_save_layor01);
                    setListViewHeightBasedOnChildren(lv_save_layor02);
                    setListViewHeightBasedOnChildren(lv_save_layor03);

                    lv_save_layor01.setVisibility(View.VISIBLE);
                    lv_save_layor02.setVisibility(View.GONE);
                    lv_save_layor03.setVisibility(View.GONE);

                    for (int i = 0; i <colorantsBeanList.get(0).size(); i++) {
                        SaveFormulaInitBean.DataBean.ColorantsBean colorantsSingleBean = new SaveFormulaInitBean.DataBean.ColorantsBean();
                        colorantsSingleBean.setColorantCode(colorantsBeanList.get(0).get(i).getColorantCode()) ;
                        colorantsSingleBean.setColorantName(colorantsBeanList.get(0).get(i).getColorantName()) ;
                        colorantsSingleBean.setColorantId(colorantsBeanList.get(0).get(i).getColorantId()) ;
                        colorantsSingleBean.setColorantAmount(colorantsBeanList.get(0).get(i).getColorantAmount()) ;
                        colorantsSingleBean.setColorantDensity(colorantsBeanList.get(0).get(i).getColorantDensity()) ;
                        colorantsSingleBean.setUniqueID(""+colorantsBeanList.get(0).get(i).getUniqueID()) ;

                        colorantsSingleBean.setIsOem(colorantsBeanList.get(0).get(i).isIsOem()) ;

                        colorantsSingleBean.setUnitId(Integer.parseInt(defUnitId)) ;
                        
                        ColorantMoreBeanInit1.add(colorantsSingleBean);
                    }

                    for (int i = 0; i <colorantsBeanList.get(1).size(); i++) {
                        SaveFormulaInitBean.DataBean.ColorantsBean colorantsSingleBean = new SaveFormulaInitBean.DataBean.ColorantsBean();
                        colorantsSingleBean.setColorantCode(colorantsBeanList.get(1).get(i).getColorantCode()) ;
                        colorantsSingleBean.setColorantName(colorantsBeanList.get(1).get(i).getColorantName()) ;
                        colorantsSingleBean.setColorantId(colorantsBeanList.get(1).get(i).getColorantId()) ;
                        colorantsSingleBean.setColorantAmount(colorantsBeanList.get(1).get(i).getColorantAmount()) ;
                        colorantsSingleBean.setColorantDensity(colorantsBeanList.get(1).get(i).getColorantDensity()) ;
                        colorantsSingleBean.setUniqueID(""+colorantsBeanList.get(1).get(i).getUniqueID()) ;

                        colorantsSingleBean.setIsOem(colorantsBeanList.get(1).get(i).isIsOem()) ;

                        colorantsSingleBean.setUnitId(Integer.parseInt(defUnitId)) ;
                        
                        ColorantMoreBeanInit2.add(colorantsSingleBean);
                    }

                    for (int i = 0; i <colorantsBeanList.get(2).size(); i++) {
                        SaveFormulaInitBean.DataBean.ColorantsBean colorantsSingleBean = new SaveFormulaInitBean.DataBean.ColorantsBean();
                        colorantsSingleBean.setColorantCode(colorantsBeanList.get(2).get(i).getColorantCode()) ;
                        colorantsSingleBean.setColorantName(colorantsBeanList.get(2).get(i).getColorantName()) ;
                        colorantsSingleBean.setColorantId(colorantsBeanList.get(2).get(i).getColorantId()) ;
                        colorantsSingleBean.setColorantAmount(colorantsBeanList.get(2).get(i).getColorantAmount()) ;
                        colorantsSingleBean.setColorantDensity(colorantsBeanList.get(2).get(i).getColorantDensity()) ;
                        colorantsSingleBean.setUniqueID(""+colorantsBeanList.get(2).get(i).getUniqueID()) ;
                        colorantsSingleBean.setIsOem(colorantsBeanList.get(2).get(i).isIsOem()) ;

                        colorantsSingleBean.setUnitId(Integer.parseInt(defUnitId)) ;
                        
                        ColorantMoreBeanInit3.add(colorantsSingleBean);
                    }
                
                }
            }

            // Selects the loaded brand by name. The field stays empty and the index unchanged when
            // no brand matches, and with duplicate names the last match wins.
            tv_save_brand.setText("");
            for (int i = 0; i < saveBrandBeans.size(); i++) {
                if(saveBrandBeans.get(i).getBrandName().equals(saveFormulaInitBean.getData().getBrandName())){
                    currSaveBrandSelectPosition = i;
                    tv_save_brand.setText(saveFormulaInitBean.getData().getBrandName());
                }
            }

            // Same name match for the product, setting the product index.
            tv_save_product.setText("");
            for (int i = 0; i < saveProductBeans.size(); i++) {

                if(saveProductBeans.get(i).getProductName().equals(saveFormulaInitBean.getData().getProductName())){
                    currSaveProductSelectPosition= i;
                    tv_save_product.setText(saveFormulaInitBean.getData().getProductName());
                }

            }

            // The colour codes are shown as the stored comma-separated text.
            tv_save_standard_color.setText(saveFormulaInitBean.getData().getColorCode());

            // The description comes from the intent extra, not from the edit data.
            et_save_colordes.setText(ColorDesc);

            // CurrRgb must be non-null here since trim is called on it; any value whose trimmed
            // length is not 6 becomes "000000", so "FF00" is shown as black.
            if (CurrRgb.trim()==null||CurrRgb.trim().length()!=6) {
                CurrRgb = "000000";
            }

            tv_save_rgb.setText(CurrRgb);
            tv_save_rgb.setBackgroundColor(Color.parseColor("#" + CurrRgb),30);

            tv_save_maker.setText("");
            // Selects the loaded maker by name and stores its display name and both ids for the
            // submit.
            for (int i = 0; i < saveAutoFacBeans.size(); i++) {

                if(saveAutoFacBeans.get(i).getAutoName().equals(saveFormulaInitBean.getData().getManufacturer())){
                    currSaveAutoFacPosition = i;
                    tv_save_maker.setText(saveFormulaInitBean.getData().getManufacturer());
                    // ManufacturerId holds the maker's UniqueID and ManufacturerIdId its AutoId,
                    // both converted to strings.
                    ManufacturerId = ""+saveAutoFacBeans.get(i).getUniqueID();
                    Manufacturer = saveAutoFacBeans.get(i).getAutoName();
                    ManufacturerIdId = ""+saveAutoFacBeans.get(i).getAutoId();

                    // The car model fetch for the saved maker runs only while isAutoAdd is false,
                    // during the first load, and with a non-empty id.
                    if(!isAutoAdd){
                        if(isFirstPageInit&&!"".equals(ManufacturerId)){
                            getAutoByMakerCustomData(ManufacturerId);
                        }
                    }

                }
            }
            // The stored car model names are shown before the maker's car models have arrived.
            tv_save_auto.setText(saveFormulaInitBean.getData().getAutoName());

            /**
             * 查询 start
             */
            if(isMakerAdd){
                // After adding a maker, the reload rebuilds the maker search list from
                // saveAutoFacBeans, re-applies the typed text after 500 ms and clears the flag,
                // then sends message 6 to reset the car models. Without makers it returns early
                // and the flag stays set.
                queryResultBean = new QueryResultBean();

                if(null==saveAutoFacBeans||saveAutoFacBeans.size()==0){
                    return;
                }

                if(mCurrResultDataBeans == null){
                    mCurrResultDataBeans = new ArrayList<>();
                }else{
                    mCurrResultDataBeans.clear();
                }

                // Each maker becomes one result row: name as description, AutoId as id, plus the
                // original name and the UniqueID.
                for (int i = 0; i < saveAutoFacBeans.size(); i++) {
                    QueryResultBean.DataBean qDataBean = new QueryResultBean.DataBean();

                    qDataBean.setDescribes(saveAutoFacBeans.get(i).getAutoName());
                    qDataBean.setId(saveAutoFacBeans.get(i).getAutoId());
                    qDataBean.setOriginalDescribes(saveAutoFacBeans.get(i).getOriginalAutoName());
                    qDataBean.setUniqueId(saveAutoFacBeans.get(i).getUniqueID());
                    mCurrResultDataBeans.add( qDataBean);
                }
                queryResultBean.setData(mCurrResultDataBeans);

                // listview_query_result and tv_right_text belong to whichever search dialog was
                // set up last.
                if (null == queryResultBean || queryResultBean.getData().size() == 0) {
                    listview_query_result.setVisibility(View.GONE);
                    tv_right_text.setClickable(true);
                } else {
                    listview_query_result.setVisibility(View.VISIBLE);
                    tv_right_text.setClickable(true);
                    queryMakerAdapter.clearList();
                    queryMakerAdapter.setList(queryResultBean.getData());
                    queryMakerAdapter.updateFilterValues();

                    handler.postDelayed(delayRunMaker, 500);
                    isMakerAdd = false;
                }
                // Reached whenever makers exist; message 6 then clears the committed car models if
                // autoSaveList has entries.
                handler.obtainMessage(6, "").sendToTarget();
            }
            /**
             * 查询 end
             */
        }
    }

    /**
     * Resets the layer tabs and rebuilds the same pick lists as initSaveFormulaData, then sets the
     * defaults of a blank formula: first brand and product, empty description, maker and car
     * model, the default swatch colour and no customer.
     */
    protected void initAddFormulaData() {
        tv_layor_num01.setBackgroundResource(R.drawable.bg_layors_sel);
        tv_layor_num02.setBackgroundResource(R.drawable.bg_layors_nor);
        tv_layor_num03.setBackgroundResource(R.drawable.bg_layors_nor);
        tv_layor_num01.setTextColor(Color.parseColor("#ffffff"));
        tv_layor_num02.setTextColor(Color.parseColor("#333333"));
        tv_layor_num03.setTextColor(Color.parseColor("#333333"));

        colorantListBeans = saveFormulaInitBean.getColorantList();
        saveBrandBeans = saveFormulaInitBean.getBrandSet();
        saveProductBeans = saveFormulaInitBean.getProductSet();
        saveAutoFacBeans = saveFormulaInitBean.getAutoFacSet();
        saveColorGroupBeans = saveFormulaInitBean.getColorGroupSet();
        saveColorTypeBeans = saveFormulaInitBean.getColorTypeSet();
        saveCustomerBeans = saveFormulaInitBean.getCustomerList();

        // Year selection
        yearSaveList.clear();
        // Calls getCurrentYear on each pass; the list ends at the current year and is then
        // reversed.
        for (int i = 1960; i <= getCurrentYear(); i++) {
            yearSaveList.add(i + "");
        }
        Collections.reverse(yearSaveList); // Year list, sorted with the latest year first

        brandSaveList.clear(); // List of brand names
        for (int i = 0; i < saveBrandBeans.size(); i++) {
            brandSaveList.add(saveBrandBeans.get(i).getBrandName());
        }
        productSaveList.clear(); // List of series names
        for (int i = 0; i < saveProductBeans.size(); i++) {
            productSaveList.add(saveProductBeans.get(i).getProductName());
        }
        autoFacSaveList.clear(); // List of car factory names
        for (int i = 0; i < saveAutoFacBeans.size(); i++) {
            autoFacSaveList.add(saveAutoFacBeans.get(i).getAutoName());
        }
        colorGroupSaveList.clear(); // List of colour group names
        for (int i = 0; i < saveColorGroupBeans.size(); i++) {
            colorGroupSaveList.add(saveColorGroupBeans.get(i).getColorGroupName());
        }
        colorTypeSaveList.clear(); // List of colour type names
        for (int i = 0; i < saveColorTypeBeans.size(); i++) {
            colorTypeSaveList.add(saveColorTypeBeans.get(i).getColorTypeName());
        }
        customerSaveList.clear(); // List of customer names
        for (int i = 0; i < saveCustomerBeans.size(); i++) {
            customerSaveList.add(saveCustomerBeans.get(i).getCustomerName());
        }

        colorantsSaveList.clear(); // List of colorant names
        for (int i = 0; i < colorantListBeans.size(); i++) {
            colorantsSaveList.add(colorantListBeans.get(i).getColorantName());
        }
        colorantsCodeSaveList.clear(); // List of colorant codes
        for (int i = 0; i < colorantListBeans.size(); i++) {
            colorantsCodeSaveList.add(colorantListBeans.get(i).getColorantCode());
        }

        // With a single layer, show only the first layer
        if (layerSize == 1) {
            tv_layor_num01.setVisibility(View.VISIBLE);
            tv_layor_num02.setVisibility(View.GONE);
            tv_layor_num03.setVisibility(View.GONE);
            lv_save_layor01.setVisibility(View.VISIBLE);
            lv_save_layor02.setVisibility(View.GONE);
            lv_save_layor03.setVisibility(View.GONE);
        }

        // Default to the first brand and the first series
        if (brandSaveList != null && brandSaveList.size() > 0) {
            tv_save_brand.setText(brandSaveList.get(0));
            if (productSaveList != null && productSaveList.size() > 0) {
                tv_save_product.setText(productSaveList.get(0));
            }
        }

        // Default colour name
        et_save_colordes.setText("");
        // Default RGB colour
        tv_save_rgb.setBackgroundColor(Color.parseColor("#" + rgb), 30);
        // Clear maker and car factory, reset the customer
        tv_save_maker.setText("");
        tv_save_auto.setText("");
        CustomerId = "0";

        // Same maker list rebuild as in initSaveFormulaData after adding a maker, with a 500 ms
        // delayed re-filter.
        if (isMakerAdd) {
            queryResultBean = new QueryResultBean();
            if (saveAutoFacBeans == null || saveAutoFacBeans.size() == 0) {
                return;
            }
            if (mCurrResultDataBeans == null) {
                mCurrResultDataBeans = new ArrayList<QueryResultBean.DataBean>();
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
            } else {
                listview_query_result.setVisibility(View.VISIBLE);
                tv_right_text.setClickable(true);
                queryMakerAdapter.clearList();
                queryMakerAdapter.setList(queryResultBean.getData());
                queryMakerAdapter.updateFilterValues();
                handler.postDelayed(delayRunMaker, 500L);
                isMakerAdd = false;
            }
        }
    }

    /*
     * 添加相应上下层 颜色数据
     * */
    public void showSaveColorantsDialog() {
        // The dialog is built once and reused; the adapters and listeners below are recreated on
        // each opening, so they always refer to the current layer.
        if (saveColorantsDialog == null) {
            saveColorantsDialog = new BaseDialog(this, R.style.BottomDialog, R.layout.dialog_show_text_select_more);
        }
        saveColorantsDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        mContentListView = (ListView) saveColorantsDialog.findViewById(R.id.lv_text_list);
        mDialogContent = (RelativeLayout) saveColorantsDialog.findViewById(R.id.dialog_list_view);
        // Two-column catalogue list; its row positions match colorantListBeans because both
        // display lists were built from it in order.
        mTextListview2DatasAdapter = new ShowTextListview2DatasAdapter(this, colorantsSaveList, colorantsCodeSaveList);
        mContentListView.setAdapter(mTextListview2DatasAdapter);
        RelativeLayout rl_querypage_content = (RelativeLayout) saveColorantsDialog.findViewById(R.id.rl_querypage_content);
        final GridView gv_choose_more = (GridView) saveColorantsDialog.findViewById(R.id.gv_choose_more);
        TextView tv_choose_sure = (TextView) saveColorantsDialog.findViewById(R.id.tv_choose_sure);
        TextView tv_choose_clear = (TextView) saveColorantsDialog.findViewById(R.id.tv_choose_clear);
        tv_choose_clear.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_clear", "Clear"));
        tv_choose_sure.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_ok", "OK"));
        TextView tv_dialog_title = (TextView) saveColorantsDialog.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_colorants", "Colorant"));

        // Tapping the dialog's outer area closes it without applying the grid selection.
        rl_querypage_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveColorantsDialog.dismiss();
            }
        });
        // OK applies the grid to the current layer: the layer's working list becomes the grid
        // adapter's list, and addColorantMore copies it into the layer's list adapter before the
        // dialog closes.
        tv_choose_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrLayorPosition == 1) {
                    ColorantMoreBeanInit1.clear();
                    if (moreColorantItemAdapter1 != null) {
                        ColorantMoreBeanInit1 = moreColorantItemAdapter1.getList();
                    } else {
                        ColorantMoreBeanInit1.clear();
                    }
                } else if (mCurrLayorPosition == 2) {
                    ColorantMoreBeanInit2.clear();
                    if (moreColorantItemAdapter2 != null) {
                        ColorantMoreBeanInit2 = moreColorantItemAdapter2.getList();
                    } else {
                        ColorantMoreBeanInit2.clear();
                    }

                } else if (mCurrLayorPosition == 3) {
                    ColorantMoreBeanInit3.clear();
                    if (moreColorantItemAdapter3 != null) {
                        ColorantMoreBeanInit3 = moreColorantItemAdapter3.getList();
                    } else {
                        ColorantMoreBeanInit3.clear();
                    }
                }
                addColorantMore();
                saveColorantsDialog.dismiss();
            }
        });
        // Clear empties only the current layer's working selection and grid; the layer list keeps
        // its rows until OK is tapped.
        tv_choose_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrLayorPosition == 1) {
                    ColorantMoreBeanInit1.clear();
                    if (moreColorantItemAdapter1 != null) {
                        moreColorantItemAdapter1.clearList();
                        moreColorantItemAdapter1.notifyDataSetChanged();
                    }
                } else if (mCurrLayorPosition == 2) {
                    ColorantMoreBeanInit2.clear();
                    if (moreColorantItemAdapter2 != null) {
                        moreColorantItemAdapter2.clearList();
                        moreColorantItemAdapter2.notifyDataSetChanged();
                    }
                } else if (mCurrLayorPosition == 3) {
                    ColorantMoreBeanInit3.clear();
                    if (moreColorantItemAdapter3 != null) {
                        moreColorantItemAdapter3.clearList();
                        moreColorantItemAdapter3.notifyDataSetChanged();
                    }
                }
            }
        });

        // Seeds the grid from the current layer's list. Layer one's adapter is created here when
        // missing; layers two and three rely on the add-layer button having created theirs.
        if (mCurrLayorPosition == 1) {
            if (saveLayor01Adapter == null) {
                saveLayor01Adapter = new SaveLayorListAdater(colorantsAdapterData01, mContext, 1);
            }
            // A new grid adapter on each opening, so the grid starts from the layer's saved rows
            // rather than from a selection that was never applied.
            moreColorantItemAdapter1 = new ChooseMoreColorantsItemAdapter(mContext);
            moreColorantItemAdapter1.setList(saveLayor01Adapter.getList());
            gv_choose_more.setAdapter(moreColorantItemAdapter1);
        } else if (mCurrLayorPosition == 2) {
            moreColorantItemAdapter2 = new ChooseMoreColorantsItemAdapter(mContext);
            moreColorantItemAdapter2.setList(saveLayor02Adapter.getList());
            gv_choose_more.setAdapter(moreColorantItemAdapter2);
        } else if (mCurrLayorPosition == 3) {
            moreColorantItemAdapter3 = new ChooseMoreColorantsItemAdapter(mContext);
            moreColorantItemAdapter3.setList(saveLayor03Adapter.getList());
            gv_choose_more.setAdapter(moreColorantItemAdapter3);
        }


        // Adds the tapped catalogue colorant to the current layer's grid. Any exception in this
        // handler is caught and printed, leaving the grid unchanged.
        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The colorant code is the duplicate key: tapping a code already in the grid
                    // shows "Already selected" and returns without adding.
                    String chooseItemString = colorantListBeans.get(position).getColorantCode();
                    if (mCurrLayorPosition == 1) {
                        // The working list is taken from the grid adapter, so rows added earlier
                        // in this opening take part in the duplicate check.
                        ColorantMoreBeanInit1 = moreColorantItemAdapter1.getList();
                        for (int i = 0; i < ColorantMoreBeanInit1.size(); i++) {
                            if (chooseItemString.equals(ColorantMoreBeanInit1.get(i).getColorantCode())) {
                                moreColorantItemAdapter1.setList(ColorantMoreBeanInit1);
                                moreColorantItemAdapter1.notifyDataSetChanged();
                                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000009", "Already selected"));
                                return;
                            }
                        }
                        SaveFormulaInitBean.DataBean.ColorantsBean colorantsSingleBean = new SaveFormulaInitBean.DataBean.ColorantsBean();
                        colorantsSingleBean.setColorantCode(colorantListBeans.get(position).getColorantCode());
                        colorantsSingleBean.setColorantName(colorantListBeans.get(position).getColorantName());
                        colorantsSingleBean.setColorantId(colorantListBeans.get(position).getColorantId());
                        // New rows start at amount 1.0, which passes the commit's zero-amount
                        // check until the user edits it, and are marked non-OEM.
                        colorantsSingleBean.setColorantAmount(1.0);
                        colorantsSingleBean.setColorantDensity(colorantListBeans.get(position).getColorantDensity());
                        colorantsSingleBean.setUniqueID("" + colorantListBeans.get(position).getUniqueID());
                        colorantsSingleBean.setIsOem(false);
                        colorantsSingleBean.setUnitId(Integer.parseInt(defUnitId));

                        ColorantMoreBeanInit1.add(colorantsSingleBean);

                        moreColorantItemAdapter1.setList(ColorantMoreBeanInit1);
                        moreColorantItemAdapter1.notifyDataSetChanged();

                    } else if (mCurrLayorPosition == 2) {
                        ColorantMoreBeanInit2 = moreColorantItemAdapter2.getList();
                        for (int i = 0; i < ColorantMoreBeanInit2.size(); i++) {
                            if (chooseItemString.equals(ColorantMoreBeanInit2.get(i).getColorantCode())) {
                                moreColorantItemAdapter2.setList(ColorantMoreBeanInit2);
                                moreColorantItemAdapter2.notifyDataSetChanged();
                                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000009", "Already selected"));
                                return;
                            }
                        }
                        SaveFormulaInitBean.DataBean.ColorantsBean colorantsSingleBean = new SaveFormulaInitBean.DataBean.ColorantsBean();
                        colorantsSingleBean.setColorantCode(colorantListBeans.get(position).getColorantCode());
                        colorantsSingleBean.setColorantName(colorantListBeans.get(position).getColorantName());
                        colorantsSingleBean.setColorantId(colorantListBeans.get(position).getColorantId());
                        colorantsSingleBean.setColorantAmount(1.0);
                        colorantsSingleBean.setColorantDensity(colorantListBeans.get(position).getColorantDensity());
                        colorantsSingleBean.setUniqueID("" + colorantListBeans.get(position).getUniqueID());
                        colorantsSingleBean.setIsOem(false);
                        colorantsSingleBean.setUnitId(Integer.parseInt(defUnitId));

                        ColorantMoreBeanInit2.add(colorantsSingleBean);

                        moreColorantItemAdapter2.setList(ColorantMoreBeanInit2);
                        moreColorantItemAdapter2.notifyDataSetChanged();

                    } else if (mCurrLayorPosition == 3) {
                        ColorantMoreBeanInit3 = moreColorantItemAdapter3.getList();
                        for (int i = 0; i < ColorantMoreBeanInit3.size(); i++) {
                            if (chooseItemString.equals(ColorantMoreBeanInit3.get(i).getColorantCode())) {
                                moreColorantItemAdapter3.setList(ColorantMoreBeanInit3);
                                moreColorantItemAdapter3.notifyDataSetChanged();
                                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000009", "Already selected"));
                                return;
                            }
                        }
                        SaveFormulaInitBean.DataBean.ColorantsBean colorantsSingleBean = new SaveFormulaInitBean.DataBean.ColorantsBean();
                        colorantsSingleBean.setColorantCode(colorantListBeans.get(position).getColorantCode());
                        colorantsSingleBean.setColorantName(colorantListBeans.get(position).getColorantName());
                        colorantsSingleBean.setColorantId(colorantListBeans.get(position).getColorantId());
                        colorantsSingleBean.setColorantAmount(1.0);
                        colorantsSingleBean.setColorantDensity(colorantListBeans.get(position).getColorantDensity());
                        colorantsSingleBean.setUniqueID("" + colorantListBeans.get(position).getUniqueID());
                        colorantsSingleBean.setIsOem(false);
                        colorantsSingleBean.setUnitId(Integer.parseInt(defUnitId));

                        ColorantMoreBeanInit3.add(colorantsSingleBean);

                        moreColorantItemAdapter3.setList(ColorantMoreBeanInit3);
                        moreColorantItemAdapter3.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Touching outside closes the dialog like the outer area, without applying the grid.
        saveColorantsDialog.setCanceledOnTouchOutside(true);
        saveColorantsDialog.show();
    }

    /*
     *  弹出选择颜色框处理方式
     * */
    public void addColorantMore() {
        // Replaces the current layer's rows with its working selection: a new adapter is created
        // on first use, an existing one is emptied first. The height is recomputed before the
        // refresh so all rows fit.
        if (mCurrLayorPosition == 1) {
            if (saveLayor01Adapter == null) {
                saveLayor01Adapter = new SaveLayorListAdater(colorantsAdapterData01, mContext, 1);
                lv_save_layor01.setAdapter(saveLayor01Adapter);
            } else {
                saveLayor01Adapter.cleanList();
                lv_save_layor01.setAdapter(saveLayor01Adapter);
            }
            saveLayor01Adapter.setList(ColorantMoreBeanInit1);
            setListViewHeightBasedOnChildren(lv_save_layor01);
            saveLayor01Adapter.notifyDataSetChanged();
        } else if (mCurrLayorPosition == 2) {
            if (saveLayor02Adapter == null) {
                saveLayor02Adapter = new SaveLayorListAdater(colorantsAdapterData02, mContext, 2);
                lv_save_layor02.setAdapter(saveLayor02Adapter);
            } else {
                saveLayor02Adapter.cleanList();
                lv_save_layor02.setAdapter(saveLayor02Adapter);
            }
            saveLayor02Adapter.setList(ColorantMoreBeanInit2);
            setListViewHeightBasedOnChildren(lv_save_layor02);
            saveLayor02Adapter.notifyDataSetChanged();
        } else if (mCurrLayorPosition == 3) {
            if (saveLayor03Adapter == null) {
                saveLayor03Adapter = new SaveLayorListAdater(colorantsAdapterData03, mContext, 3);
                lv_save_layor03.setAdapter(saveLayor03Adapter);
            } else {
                saveLayor03Adapter.cleanList();
                lv_save_layor03.setAdapter(saveLayor03Adapter);
            }
            saveLayor03Adapter.setList(ColorantMoreBeanInit3);
            setListViewHeightBasedOnChildren(lv_save_layor03);
            saveLayor03Adapter.notifyDataSetChanged();
        } else {
            // Current layer 0, left after deleting the first layer, only shows a hint.
            ToastUtils.show(UICommUtility.getTranslateControlValue("SaveFormula", "Lbl_add_layor", "Add a new layor"));
        }
    }

    public void showSaveBrandDialog() {
        // A new single-select dialog is built on each call, so the list always shows the current
        // brand names.
        saveBrandDialog = new BaseDialogNormal(this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
        mContentListView = saveBrandDialog.findViewById(R.id.lv_text_list);
        mDialogContent = saveBrandDialog.findViewById(R.id.dialog_list_view);
        mTextListviewAdapter = new ShowTextListviewAdapter(this, brandSaveList);
        mContentListView.setAdapter(mTextListviewAdapter);
        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a brand loads that brand's products and colorants by its UniqueID and
                // empties all three layer lists; the layers' working selections are cleared later,
                // by message 5, when the colorants arrive.
                tv_save_brand.setText(saveBrandBeans.get(position).getBrandName());
                currSaveBrandSelectPosition = position;
                getProductByBrand(saveBrandBeans.get(position).getUniqueID() + "");
                getColorantsByBrand(saveBrandBeans.get(position).getUniqueID() + "");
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
        // The list area is 80% of the screen width and 40% of its height; a width value of 1080
        // gives 864.
        params.width = (int) (MyApplication.sScreenWidth * 0.8);
        params.height = (int) (MyApplication.sScreenHeight * 0.4);
        mDialogContent.setLayoutParams(params);
        saveBrandDialog.setCanceledOnTouchOutside(true);
        saveBrandDialog.show();
    }

    public void showSaveProductDialog() {
        saveProductDialog = new BaseDialogNormal(this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
        mContentListView = saveProductDialog.findViewById(R.id.lv_text_list);
        mDialogContent = saveProductDialog.findViewById(R.id.dialog_list_view);
        mTextListviewAdapter = new ShowTextListviewAdapter(this, productSaveList);
        mContentListView.setAdapter(mTextListviewAdapter);
        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the row index, which makeSubmitBodyJson uses to pick the product bean.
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

    private void showQueryMakerDialog() {
        // Full-screen search dialog: the content is laid out at the display's width and height.
        queryMakerDialog = new BaseDialog(this, R.style.MySearchDialogStyle);
        View viewDialog = LayoutInflater.from(this).inflate(R.layout.dialog_query_maker, null);
        Display display = getWindowManager().getDefaultDisplay();
        // Display.getWidth and getHeight give the display size in pixels, which the content layout
        // takes whole.
        final int width = display.getWidth();
        final int height = display.getHeight();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        queryMakerDialog.setContentView(viewDialog, layoutParams);
        // Views are bound before show, so the dialog opens with the maker list already filled.
        initQueryMakerView();
        queryMakerDialog.show();
    }

    /**
     * 初始化相关实例
     */
    private void initQueryMakerView() {
        // Rebinds the shared search view fields (search box, result list, cancel text, no-result
        // text) to this dialog, so handler messages that touch them act on it.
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
                // Pre-fills the add-maker dialog with the trimmed search text.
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
                // Choosing a maker needs the network, because its car models are fetched at once.
                if (!NetConn.isNetwork(mContext)) {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_net_fail","Network connection failed"));
                    return;
                }
                // isItemClick makes a pending delayRunMaker skip one filter run.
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
                // Shows the maker, records the row index and fetches the maker's car models by
                // UniqueID; once isFirstPageInit is false, that reply clears the committed car
                // models through message 6.
                tv_save_maker.setText(gvClickPositionData);
                currSaveAutoFacPosition = position;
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
                // When the soft keyboard is up it is closed first and the dialog dismissed 60 ms
                // later; otherwise the dialog closes at once.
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
        // Plain text with upper-case entry and no suggestions.
        et_search.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_CLASS_TEXT);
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
                // Offline typing is ignored, so no filter is scheduled.
                if (!NetConn.isNetwork(mContext)) {
                    return;
                }
                if (delayRunMaker != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRunMaker);
                }
                // The text is stored for delayRunMaker, which reads it when it fires 500 ms after
                // the last change.
                editStringMaker = s.toString();
                //延迟500ms，如果不再输入字符，则执行该线程的run方法
                handler.postDelayed(delayRunMaker, 500);
            }
        };
        et_search.addTextChangedListener(mTextWatcher1);
        // Fills the list with every maker before any typing; with no makers the list stays empty
        // and the method returns.
        queryResultBean = new QueryResultBean();
        if (saveAutoFacBeans == null || saveAutoFacBeans.size() == 0) {
            return;
        }
        if (mCurrResultDataBeans == null) {
            mCurrResultDataBeans = new ArrayList<>();
        } else {
            mCurrResultDataBeans.clear();
        }
        for (int index = 0; index < saveAutoFacBeans.size(); index++) {
            QueryResultBean.DataBean qDataBean = new QueryResultBean.DataBean();
            qDataBean.setDescribes(saveAutoFacBeans.get(index).getAutoName());
            qDataBean.setId(saveAutoFacBeans.get(index).getAutoId());
            qDataBean.setOriginalDescribes(saveAutoFacBeans.get(index).getOriginalAutoName());
            qDataBean.setUniqueId(saveAutoFacBeans.get(index).getUniqueID());
            mCurrResultDataBeans.add(qDataBean);
        }
        queryResultBean.setData(mCurrResultDataBeans);
        if (queryResultBean == null || queryResultBean.getData().size() == 0) {
            listview_query_result.setVisibility(View.GONE);
            tv_right_text.setClickable(true);
        } else {
            listview_query_result.setVisibility(View.VISIBLE);
            tv_right_text.setClickable(true);
            queryMakerAdapter.clearList();
            queryMakerAdapter.setList(queryResultBean.getData());
            // Unfiltered: the whole maker list is shown until the user types.
            queryMakerAdapter.notifyDataSetChanged();
        }
    }

    private void showSaveAutoClickDialog() {
        // Full-screen multi-select dialog for the chosen maker's car models.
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

    /**
     *   auto 相关的弹框按钮点击事件集合
     */
    private void initAutoClickPageView() {
        // Rebinds the shared search view fields to the car model dialog.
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

        // A new adapter on each opening, bound to the shared result list view.
        listview_query_result = (ListView) saveAutoDialog.findViewById(R.id.listview_query_result);
        queryResultAutoAdapter = new QueryResultAdapter(mContext);
        listview_query_result.setAdapter(queryResultAutoAdapter);
        // Cleared before the text watcher is attached, so this does not schedule a filter.
        et_search.setText("");               //文本框置空
        listview_query_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Takes the description from the adapter's list when it has rows, else from
                // queryResultBean at the same position.
                if(queryResultAutoAdapter.mList==null||queryResultAutoAdapter.mList.size()==0){
                    gvClickPositionData = queryResultBean.getData().get(position).getDescribes();
                }else {
                    gvClickPositionData = queryResultAutoAdapter.mList.get(position).getDescribes();
                }
                String chooseItemString = gvClickPositionData;

                // Adds the tapped car model to the working selection unless the same name is
                // already there; unlike the maker list, this click does not set isItemClick.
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
                if (delayRunAuto != null) {
                    handler.removeCallbacks(delayRunAuto);
                }

                // Stores the text for delayRunAuto and reschedules it 400 ms out, cancelling the
                // previous run.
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

        // The grid starts from the committed car models, copied into AutoCopyData.
        AutoCopyData.clear();
        AutoCopyData.addAll(AutoArrayInit);
        // With committed names the adapter is built on the working copy; with none it starts from
        // its own empty list.
        if (AutoArrayInit != null && AutoArrayInit.size() > 0) {
            moreAutoItemAdapter = new ChooseMoreItemWhiteAdapter(mContext, AutoCopyData);
        } else {
            moreAutoItemAdapter = new ChooseMoreItemWhiteAdapter(mContext);
        }
        gv_choose_more.setAdapter(moreAutoItemAdapter);
        moreAutoItemAdapter.notifyDataSetChanged();

        // OK commits the grid's list as the car models and shows them joined by commas, so ["A",
        // "B"] shows "A,B"; an empty list clears the field.
        tv_choose_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreAutoItemAdapter != null) {
                    AutoArrayInit.clear();
                    // AutoArrayInit takes the adapter's list; makeSubmitBodyJson matches it by
                    // name.
                    AutoArrayInit = moreAutoItemAdapter.getList();
                } else {
                    AutoArrayInit.clear();
                }

                if (AutoArrayInit != null && AutoArrayInit.size() > 0) {
                    String str_brand_item_list = StringUtils.join(AutoArrayInit.toArray(), ",");
                    tv_save_auto.setText(str_brand_item_list);
                } else
                    tv_save_auto.setText("");

                saveAutoDialog.dismiss();

            }
        });

        // Clear empties only the working copy and the grid; the committed list stays until OK.
        tv_choose_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //将之前的数据置空，然后列表刷新显示出来
                if (AutoCopyData != null) {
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
        // Initial result list from the last car model reply; with no reply or no models,
        // queryResultBean stays empty and the list is left unfilled.
        QueryResultBean.DataBean qDataBean;

        if (autoByMakerBean != null && autoByMakerBean.getData() != null && autoByMakerBean.getData().size() != 0) {
            if (mCurrResultDataBeans == null) {
                mCurrResultDataBeans = new ArrayList<>();
            } else {
                mCurrResultDataBeans.clear();
            }


            for (int i = 0; i < autoByMakerBean.getData().size(); i++) {
                qDataBean = new QueryResultBean.DataBean();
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
        // Full-screen multi-select search for standard colour codes, searching the server as the
        // user types.
        queryPageDialog = new BaseDialog(this, R.style.MySearchDialogStyle);

        final View viewDialog = LayoutInflater.from(this).inflate(R.layout.activity_query_page_add, null);

        // 获取屏幕的宽和高
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        queryPageDialog.setContentView(viewDialog, layoutParams);

        initQueryPageView();                   //初始化该弹框布局上面的控件
        queryPageDialog.show();
    }

    private void initQueryPageView() {
        // Rebinds the shared search view fields to the colour code dialog and creates a new result
        // adapter.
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
        // Pre-fills the add-code dialog with the trimmed search text.
        iv_add_new_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddStandardClickDialog(et_search.getText().toString().trim());
            }
        });
        listview_query_result = (ListView) queryPageDialog.findViewById(R.id.listview_query_result);
        queryResultAdapter = new QueryResultAdapter(mContext);
        listview_query_result.setAdapter(queryResultAdapter);
        // Cleared before the watcher is attached, so no search runs when the dialog opens.
        et_search.setText(""); //清空text
        listview_query_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Adds the tapped code to the working selection unless it is already there.
                // Positions index queryResultBean, whose data message 4 loads into the adapter
                // unfiltered.
                isItemClick = true;
                String chooseItemString = queryResultBean.getData().get(position).getDescribes();
                StandardColorCopyData = moreItemColorCodeAdapter.getList();
                for (int i = 0; i < StandardColorCopyData.size(); i++) {
                    if (StandardColorCopyData.get(i).equals(queryResultBean.getData().get(position).getDescribes())) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000009", "Already selected"));
                        return;
                    }
                }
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
        // Resets the shared search state, so text or a flag left by another dialog does not affect
        // the first debounce run here.
        editString = "";
        isItemClick = false;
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
                // A keystroke cancels any pending run, clears isItemClick and schedules delayRun
                // 400 ms later.
                editString = s.toString();
                isItemClick = false;
                //延迟400ms，如果不再输入字符，则执行该线程的run方法
                handler.postDelayed(delayRun, 400);
            }

            //编辑框输入之时监听
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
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
                // OK commits the grid's list as the colour codes and shows them comma-joined; an
                // empty list clears the field.
                if (moreItemColorCodeAdapter != null) {
                    StandardCodeArrayInit = moreItemColorCodeAdapter.getList();
                } else {
                    StandardCodeArrayInit.clear();
                }
                //如果集合有值
                if (StandardCodeArrayInit != null && StandardCodeArrayInit.size() > 0) {
                    String str = StringUtils.join(StandardCodeArrayInit.toArray(), ",");
                    tv_save_standard_color.setText(str);
                } else {
                    tv_save_standard_color.setText("");
                }
                queryPageDialog.dismiss();
            }
        });
        tv_choose_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear empties only the working copy and the grid.
                if (StandardColorCopyData != null) {
                    StandardColorCopyData.clear();
                    if (moreItemColorCodeAdapter != null) {
                        moreItemColorCodeAdapter.clearList();
                        moreItemColorCodeAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // The grid starts from the committed codes, copied into the working list handed to the
        // adapter when there are any.
        StandardColorCopyData.clear();
        StandardColorCopyData.addAll(StandardCodeArrayInit);
        if (StandardCodeArrayInit != null && StandardCodeArrayInit.size() > 0) {
            moreItemColorCodeAdapter = new ChooseMoreItemWhiteAdapter(mContext, StandardColorCopyData);
        } else {
            moreItemColorCodeAdapter = new ChooseMoreItemWhiteAdapter(mContext);
        }
        gv_choose_more.setAdapter(moreItemColorCodeAdapter);
    }


    private void showAddAutoClickDialog(String textValues) {
        // Offline, only the loading dialog is closed and no add dialog appears.
        if (NetConn.isNetwork(mContext)) {
            // The dialog is built once; its texts and click listeners are set again on each call,
            // replacing the earlier listeners.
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

            // Starts with the text the user searched for.
            et_add_auto.setText(textValues);

            //设置mDialogContent的宽度为屏幕的0.8
            ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
            // The dialog content is 80% of the screen width.
            params.width = (int) (MyApplication.sScreenWidth * 0.8);
            mDialogContent.setLayoutParams(params);


            // Touching outside does not close this dialog; Cancel or a commit does.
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
                    if (NetConn.isNetwork(mContext)) {
                        //判断输入是否为空
                        String makerValue = et_add_auto.getText().toString();

                        // Only a completely empty name is refused; the text is sent untrimmed.
                        if ("".equals(makerValue)) {
                            ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000032", "The car cannot be empty"));
                            return;
                        }
                        // commitAutoAdd returns as soon as the request is queued, so the dialog
                        // closes before the reply, and the catch only sees errors thrown while
                        // building the request.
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
        // Adds a car model under the chosen maker, sending ManufacturerId as AutoFacUniqueId.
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
            // The URL is the inherited base address followed by the add-car-model path.
            Request request = new Request.Builder().url(BaseUrl + IdeaApiService.AddAuto).post(body).build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Failures are reported on the main thread and bring the result list back in
                    // place of the no-result row.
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
                            JSONObject object = new JSONObject(result);
                            // The reply's Data string "-1" means the car model already exists; a
                            // missing key throws JSONException, handled below as a failed submit.
                            String resultValue = object.getString("Data");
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
                                        // Waits one second on a new thread, then on the main
                                        // thread confirms, sets isAutoAdd and refetches the
                                        // maker's car models; that reply arrives as message 13 and
                                        // rebuilds the search list.
                                        super.run();
                                        try {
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
                            // JSON errors close the loading dialog and show the failed-submit
                            // toast.
                            postCommitFailed();
                        }
                    } else {
                        // Non-200 replies are closed and reported as a failed submit, bringing the
                        // result list back.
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

    private void showAddStandardClickDialog(String textValues) {
        if (NetConn.isNetwork(mContext)) {
            // Built once and reused like the car model add dialog; the listeners are replaced on
            // each call.
            if (addStandardDialog == null) {
                addStandardDialog = new BaseDialogNormal(EditCustomFormulaActivity.this, R.style.MyDialogStyle, R.layout.dialog_maker_add);
            }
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
            layoutParams.width = (int) (MyApplication.sScreenWidth * 0.8);
            mDialogContent.setLayoutParams(layoutParams);
            // Touching outside does not close this dialog.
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
                        // Only a completely empty code is refused.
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
                    }
                }
            });
        } else {
            DialogLoadingUtils.closeDialog();
        }
    }

    private void commitStandardAdd(String makerValue) {
        // Adds a standard colour code on the server; "-1" in Data means the code already exists.
        if (NetConn.isNetwork(mContext)) {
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
                            ll_no_search_result_content.setVisibility(View.GONE);
                            ll_has_search_result_content.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200) {
                        try {
                            // The body can be read only once; a missing "Data" key raises
                            // JSONException, skips the UI updates below and reports a failed submit.
                            String string = response.body().string();
                            JSONObject jsonObject = new JSONObject(string);
                            String Data = jsonObject.getString("Data");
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
                                        // After a one-second wait, the success path repeats the
                                        // last code search so the new code can appear in the
                                        // result list.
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

    private void showAddMakerClickDialog(String textValues) {
        // Same add dialog as for car models, labelled for a maker.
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
                    if (NetConn.isNetwork(mContext)) {
                        String makerValue = et_add_Maker.getText().toString();
                        // An empty name shows the select-manufacturer message.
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
        // Adds a maker on the server, sending its name as AutoName.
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
                            // "-1" in Data means the maker already exists; only a toast is shown.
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
                                                // After the wait, isMakerAdd is set and the whole
                                                // edit data is reloaded; initSaveFormulaData then
                                                // rebuilds the maker search list and sends message
                                                // 6.
                                                isMakerAdd = true;
                                                getCustomFormulaEditData();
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

    public void showSaveColorTypeDialog() {
        // Single-select dialog; picking a row shows its name and stores the row index, which
        // makeSubmitBodyJson uses directly.
        saveColorTypeDialog = new BaseDialogNormal(EditCustomFormulaActivity.this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
        mContentListView = saveColorTypeDialog.findViewById(R.id.lv_text_list);
        mDialogContent = saveColorTypeDialog.findViewById(R.id.dialog_list_view);
        mTextListviewAdapter = new ShowTextListviewAdapter(this, colorTypeSaveList);
        mContentListView.setAdapter(mTextListviewAdapter);
        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_save_color_type.setText(colorTypeSaveList.get(position));
                currSaveColorTypePosition = position;
                saveColorTypeDialog.dismiss();
            }
        });
        ViewGroup.LayoutParams layoutParams = mDialogContent.getLayoutParams();
        layoutParams.width = (int) (MyApplication.sScreenWidth * 0.8);
        layoutParams.height = (int) (MyApplication.sScreenHeight * 0.4);
        mDialogContent.setLayoutParams(layoutParams);
        saveColorTypeDialog.setCanceledOnTouchOutside(true);
        saveColorTypeDialog.show();
    }

    public void showSaveCustomerDialog() {
        saveCustomerDialog = new BaseDialogNormal(EditCustomFormulaActivity.this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
        mContentListView = saveCustomerDialog.findViewById(R.id.lv_text_list);
        mDialogContent = saveCustomerDialog.findViewById(R.id.dialog_list_view);
        mTextListviewAdapter = new ShowTextListviewAdapter(this, customerSaveList);
        mContentListView.setAdapter(mTextListviewAdapter);
        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // customerSaveList and saveCustomerBeans share indexes, so the row position gives
                // the customer id.
                tv_save_customer.setText(customerSaveList.get(position));
                CustomerId = saveCustomerBeans.get(position).getCustomerId() + "";
                currSaveCustomerPosition = position;
                saveCustomerDialog.dismiss();
            }
        });
        ViewGroup.LayoutParams layoutParams = mDialogContent.getLayoutParams();
        layoutParams.width = (int) (MyApplication.sScreenWidth * 0.8);
        layoutParams.height = (int) (MyApplication.sScreenHeight * 0.4);
        mDialogContent.setLayoutParams(layoutParams);
        saveCustomerDialog.setCanceledOnTouchOutside(true);
        saveCustomerDialog.show();
    }

    /**
     * Required by the interface; the lists use the listeners set on each of them instead.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    public void showSaveColorGroupDialog() {
        // Bottom multi-select dialog for colour groups, rebuilt on each call with a grid of the
        // current selection.
        saveColorGroupDialog = new BaseDialog(this, R.style.BottomDialog, R.layout.dialog_show_text_select_more);

        Window window = saveColorGroupDialog.getWindow();
        window.setWindowAnimations(R.style.BottomDialog_Animation);

        mContentListView = (ListView) saveColorGroupDialog.findViewById(R.id.lv_text_list);
        mDialogContent = saveColorGroupDialog.findViewById(R.id.dialog_list_view);

        GridView gv_choose_more = saveColorGroupDialog.findViewById(R.id.gv_choose_more);
        final TextView tv_choose_sure = saveColorGroupDialog.findViewById(R.id.tv_choose_sure);
        final TextView tv_choose_clear = saveColorGroupDialog.findViewById(R.id.tv_choose_clear);

        tv_choose_clear.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_clear", "Clear"));
        tv_choose_sure.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_ok", "OK"));
        TextView tv_dialog_title = saveColorGroupDialog.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_colorgroup", "Color group"));

        // Tapping the outer area closes the dialog without applying changes.
        RelativeLayout rl_querypage_content = saveColorGroupDialog.findViewById(R.id.rl_querypage_content);
        rl_querypage_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveColorGroupDialog.dismiss();
            }
        });

        // OK commits the grid's list as the colour groups and shows them comma-joined; an empty
        // list clears the field.
        tv_choose_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreItemColorGroupAdapter != null) {
                    ColorGroupArrayInit.clear();
                    // ColorGroupArrayInit takes the grid adapter's list, read later by
                    // makeSubmitBodyJson.
                    ColorGroupArrayInit = moreItemColorGroupAdapter.getList();
                } else {
                    ColorGroupArrayInit.clear();
                }

                if (ColorGroupArrayInit != null && ColorGroupArrayInit.size() > 0) {
                    String ColorGroupinfo = StringUtils.join(ColorGroupArrayInit.toArray(), ",");
                    tv_save_color_group.setText(ColorGroupinfo);
                } else {
                    tv_save_color_group.setText("");
                }

                saveColorGroupDialog.dismiss();
            }
        });


        // Clear empties only the working copy and the grid.
        tv_choose_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ColorGroupCopyData != null) {
                    ColorGroupCopyData.clear();

                    if (moreItemColorGroupAdapter != null) {
                        moreItemColorGroupAdapter.clearList();
                        moreItemColorGroupAdapter.notifyDataSetChanged();
                    }
                }

            }
        });


        mTextListviewAdapter = new ShowTextListviewAdapter(this, colorGroupSaveList);
        mContentListView.setAdapter(mTextListviewAdapter);
        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Adds the tapped group unless its name is already chosen; the working list is the
                // grid adapter's list.
                String chooseItemString = colorGroupSaveList.get(position);

                ColorGroupCopyData = moreItemColorGroupAdapter.getList();

                for (int i = 0; i < ColorGroupCopyData.size(); i++) {
                    if (chooseItemString.equals(ColorGroupCopyData.get(i))) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000009", "Already selected"));
                        return;
                    }
                }

                ColorGroupCopyData.add(chooseItemString);

                moreItemColorGroupAdapter.setList(ColorGroupCopyData);
                moreItemColorGroupAdapter.notifyDataSetChanged();
            }
        });


        // Seeds the working copy from the committed groups before the grid adapter is created.
        ColorGroupCopyData.clear();
        ColorGroupCopyData.addAll(ColorGroupArrayInit);

        // With no groups chosen, the adapter starts from its own empty list.
        if (ColorGroupCopyData != null && ColorGroupCopyData.size() > 0) {
            moreItemColorGroupAdapter = new ChooseMoreItemAdapter(mContext, ColorGroupCopyData);
        } else {
            moreItemColorGroupAdapter = new ChooseMoreItemAdapter(mContext);
        }


        gv_choose_more.setAdapter(moreItemColorGroupAdapter);

        saveColorGroupDialog.setCanceledOnTouchOutside(true);

        saveColorGroupDialog.show();

    }


    public void showSaveYearDialog() {
        // Single-select year dialog; the row index into the newest-first list is stored.
        saveYearDialog = new BaseDialogNormal(this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
        mContentListView = (ListView) saveYearDialog.findViewById(R.id.lv_text_list);
        mDialogContent = saveYearDialog.findViewById(R.id.dialog_list_view);
        mTextListviewAdapter = new ShowTextListviewAdapter(this, yearSaveList);
        mContentListView.setAdapter(mTextListviewAdapter);
        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The year string goes straight into the field; the commit sends it as both
                // first-used and last-used year.
                String text = yearSaveList.get(position);
                tv_save_year.setText(text);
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

    /**
     * The lint suppression covers switching on a resource id. Only the title's right text is
     * handled, and it starts the commit.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_rightTv://完成
                commitAddCustomFormula();
                break;

        }


    }

    /**
     * Reads the form, then checks the required fields in the order brand, product, colour code,
     * maker, car model, description, and then the layers; the first failure shows a toast and
     * stops. On success it builds the JSON body and submits it.
     */
    private void commitAddCustomFormula() {

        // Texts are trimmed before the empty checks, so a field holding only spaces counts as
        // empty.
        brand = tv_save_brand.getText().toString().trim();
        product = tv_save_product.getText().toString().trim();
        colorDes = et_save_colordes.getText().toString().trim();///颜色描述
        rgb = tv_save_rgb.getText().toString().trim();
        maker = tv_save_maker.getText().toString().trim();//谁做的
        auto = tv_save_auto.getText().toString().trim();//谁的车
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

        // A description is required as well.
        if ("".equals(colorDes)) {
            ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000033", "Color description cannot be empty"));
            return;
        }

        // -1 is left after deleting the first layer and cannot be committed.
        if (layerSize == -1) {
            ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000002", "Please add colorant in the first layer first"));
            return;
        } else if (layerSize == 1 && (saveLayor01Adapter == null || saveLayor01Adapter.getCount() <= 0)) {
            ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000002", "Please add colorant in the first layer first"));
            return;
        } else if (layerSize == 2 && ((saveLayor01Adapter == null || saveLayor01Adapter.getCount() <= 0) && layerSize == 2 && (saveLayor02Adapter == null || saveLayor02Adapter.getCount() <= 0))) {
            ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000002", "Please add colorant in the first layer first"));
            return;
        } else if (layerSize == 3 && ((saveLayor01Adapter == null || saveLayor01Adapter.getCount() <= 0) && layerSize == 2 && (saveLayor02Adapter == null || saveLayor02Adapter.getCount() <= 0) && layerSize == 3 && (saveLayor03Adapter == null || saveLayor03Adapter.getCount() <= 0))) {
            ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000002", "Please add colorant in the first layer first"));
            return;
        } else {


            // Every first-layer row needs an amount other than exactly 0.0.
            for (int i = 0; i < saveLayor01Adapter.getList().size(); i++) {
                if (saveLayor01Adapter.getList().get(i).getColorantAmount() == 0.0) {
                    ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000005", "The amount of colorant cannot be empty or less than 0"));
                    return;
                }

                if (saveLayor01Adapter.getList().get(i).getColorantAmount() == 0.0) {
                    ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000005", "The amount of colorant cannot be empty or less than 0"));
                    return;
                }

            }


            // With two layers, both layers need rows.
            if (layerSize == 2 && (saveLayor01Adapter == null || saveLayor01Adapter.getCount() <= 0)) {
                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000002", "Please add colorant in the first layer first"));
                return;
            }

            if (layerSize == 2 && (saveLayor02Adapter == null || saveLayor02Adapter.getCount() <= 0)) {
                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000003", "Please add colorant in the second layer first"));
                return;
            }

            // Second-layer rows also need amounts other than 0.0.
            if (layerSize >= 2) {
                for (int i = 0; i < saveLayor02Adapter.getList().size(); i++) {
                    if (saveLayor02Adapter.getList().get(i).getColorantAmount() == 0.0) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000005", "The amount of colorant cannot be empty or less than 0"));
                        return;
                    }

                    if (saveLayor02Adapter.getList().get(i).getColorantAmount() == 0.0) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000005", "The amount of colorant cannot be empty or less than 0"));
                        return;
                    }
                }
            }

            // With three layers, all three need rows, and the third layer's amounts are checked
            // too.
            if (layerSize == 3 && (saveLayor01Adapter == null || saveLayor01Adapter.getCount() <= 0)) {
                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000002", "Please add colorant in the first layer first"));
                return;
            }

            if (layerSize == 3 && (saveLayor02Adapter == null || saveLayor02Adapter.getCount() <= 0)) {
                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000003", "Please add colorant in the second layer first"));
                return;
            }

            if (layerSize == 3 && (saveLayor03Adapter == null || saveLayor03Adapter.getCount() <= 0)) {
                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000004", "Please add colorant in the third layer first"));
                return;
            }

            if (layerSize == 3) {
                for (int i = 0; i < saveLayor03Adapter.getList().size(); i++) {
                    if (saveLayor03Adapter.getList().get(i).getColorantAmount() == 0.0) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000005", "The amount of colorant cannot be empty or less than 0"));
                        return;
                    }

                    if (saveLayor03Adapter.getList().get(i).getColorantAmount() == 0.0) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000005", "The amount of colorant cannot be empty or less than 0"));
                        return;
                    }
                }
            }

        }


        // The body is built only after every check has passed.
        String submitJson = makeSubmitBodyJson();

        submitFormula(submitJson);


    }

    /**
     * Shared failure path for background callbacks: on the main thread it closes the loading
     * dialog and shows the failed-submit toast.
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

    protected void submitFormula(String json) {

        // Offline, nothing is sent and no loading dialog is shown.
        if (!NetConn.isNetwork(mContext)) {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
            return;
        }

        DialogLoadingUtils.createLoadingDialog(EditCustomFormulaActivity.this, "");

        // The body is the JSON from makeSubmitBodyJson, sent as UTF-8 application/json.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Request request = new Request.Builder()
                .url(BaseUrl + IdeaApiService.commitCustomEdit)
                .post(body)
                .build();

        Call call = client.newCall(request);

        // OkHttp runs these callbacks off the UI thread, so results reach the screen only through
        // the handler: message 9 carries the status code on HTTP 200, and a transport failure or
        // any other status code posts a failure notice. The handler must be assigned before a submit.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postCommitFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only status 200 counts as success; every other code, including other 2xx codes,
                // is reported as a failed submit.
                response.close();
                if (response.code() == HttpURLConnection.HTTP_OK) {

                    // The status code rides in msg.obj; message 9 does not read it.
                    handler.obtainMessage(9, response.code()).sendToTarget();
                } else {
                    postCommitFailed();
                }
            }
        });
    }

    /**
     * Builds the JSON body used to submit a custom formula from the selected brand, product,
     * maker, colour type, layers and other form values.
     */
    public String makeSubmitBodyJson() {
        //公共部分
        CustomFormulaSubmitModel customFormulaSubmitModel = new CustomFormulaSubmitModel();
        //涂装范围用
        List<CustomFormulaSubmitModel.FormulaSubmitModel> autoListSubmitModel = new ArrayList<>();
        //色板范围用
        List<CustomFormulaSubmitModel.FormulaSubmitModel> colorGroupListSubmitModel = new ArrayList<>();
        //色标范围用
        List<CustomFormulaSubmitModel.FormulaSubmitModel> standardCodeList = new ArrayList<>();
        //配方部分用
        List<CustomFormulaSubmitModel.ColorantsSubmit> ColorFormulas = new ArrayList<>();

        //公共
        CustomFormulaSubmitModel.FormulaSubmitModel brandSubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
        // The brand comes from the selected index, so saveBrandBeans must hold that index.
        brandSubmitModel.setId("" + saveBrandBeans.get(currSaveBrandSelectPosition).getBrandId());
        brandSubmitModel.setName("" + saveBrandBeans.get(currSaveBrandSelectPosition).getBrandName());
        brandSubmitModel.setUniqueId(saveBrandBeans.get(currSaveBrandSelectPosition).getUniqueID());

        //公共
        if (null == productByBrandBean) {
            // The product comes from saveProductBeans until a brand is picked again, then from
            // productByBrandBean's list; when the chosen source has no products, an empty product
            // with id "0" is sent.
            if (null != saveProductBeans && saveProductBeans.size() > 0) {
                CustomFormulaSubmitModel.FormulaSubmitModel productSubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
                productSubmitModel.setId("" + saveProductBeans.get(currSaveProductSelectPosition).getProductId());
                productSubmitModel.setName("" + saveProductBeans.get(currSaveProductSelectPosition).getProductName());
                productSubmitModel.setUniqueId(saveProductBeans.get(currSaveProductSelectPosition).getUniqueID());
                customFormulaSubmitModel.setProduct(productSubmitModel);
            } else {
                CustomFormulaSubmitModel.FormulaSubmitModel productSubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
                productSubmitModel.setId("0");
                productSubmitModel.setName("");
                productSubmitModel.setUniqueId("");
                customFormulaSubmitModel.setProduct(productSubmitModel);
            }
        } else if (null != productByBrandBean && null != productByBrandBean.getData() && productByBrandBean.getData().size() > 0) {
            CustomFormulaSubmitModel.FormulaSubmitModel productSubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
            productSubmitModel.setId("" + productByBrandBean.getData().get(currSaveProductSelectPosition).getProductId());
            productSubmitModel.setName("" + productByBrandBean.getData().get(currSaveProductSelectPosition).getProductName());
            productSubmitModel.setUniqueId(productByBrandBean.getData().get(currSaveProductSelectPosition).getUniqueID());
            customFormulaSubmitModel.setProduct(productSubmitModel);
        } else {
            CustomFormulaSubmitModel.FormulaSubmitModel productSubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
            productSubmitModel.setId("0");
            productSubmitModel.setName("");
            productSubmitModel.setUniqueId("");
            customFormulaSubmitModel.setProduct(productSubmitModel);
        }

        //涂装厂商
        CustomFormulaSubmitModel.FormulaSubmitModel autoFacSubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
        // The maker always comes from Manufacturer and its two ids, except that with index -1 and
        // an empty maker text all three fields are blank.
        if (-1 == currSaveAutoFacPosition) {
            if (tv_save_maker.getText().toString().trim().equals("")) {
                autoFacSubmitModel.setId("");
                autoFacSubmitModel.setName("");
                autoFacSubmitModel.setUniqueId("");
            } else {
                autoFacSubmitModel.setId("" +ManufacturerIdId);
                autoFacSubmitModel.setName("" + Manufacturer);
                autoFacSubmitModel.setUniqueId("" + ManufacturerId);

            }
        } else {
            autoFacSubmitModel.setId("" +ManufacturerIdId);
            autoFacSubmitModel.setName("" + Manufacturer);
            autoFacSubmitModel.setUniqueId("" + ManufacturerId);
        }

        //汽车颜色
        CustomFormulaSubmitModel.FormulaSubmitModel colorTypeSubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
        // Without a dialog pick (-1), a non-empty shown type name is looked up in
        // saveColorTypeBeans; the last match wins, and with no match the fields stay unset.
        if (-1 == currSaveColorTypePosition) {
            if (tv_save_color_type.getText().toString().trim().equals("")) {
                colorTypeSubmitModel.setId("");
                colorTypeSubmitModel.setName("");
                colorTypeSubmitModel.setUniqueId("");
            } else {
                for (int i1 = 0; i1 < saveColorTypeBeans.size(); i1++) {
                    if (tv_save_color_type.getText().toString().trim().equals(saveColorTypeBeans.get(i1).getColorTypeName())) {
                        colorTypeSubmitModel.setId("" + saveColorTypeBeans.get(i1).getColorTypeId());
                        colorTypeSubmitModel.setName("" + saveColorTypeBeans.get(i1).getColorTypeName());
                        colorTypeSubmitModel.setUniqueId(saveColorTypeBeans.get(i1).getUniqueID());
                    }
                }
            }
        } else {
            colorTypeSubmitModel.setId("" + saveColorTypeBeans.get(currSaveColorTypePosition).getColorTypeId());
            colorTypeSubmitModel.setName("" + saveColorTypeBeans.get(currSaveColorTypePosition).getColorTypeName());
            colorTypeSubmitModel.setUniqueId(saveColorTypeBeans.get(currSaveColorTypePosition).getUniqueID());
        }

        //涂装范围
        if (null != AutoArrayInit && AutoArrayInit.size() > 0) {
            // Each committed car model name is matched against the maker's car models when that
            // list has data, else against saveAutoBeans; every matching model is added and
            // unmatched names are dropped. With no committed names one blank entry is sent.
            // Example: ["A", "B"] where only "A" exists gives one entry.
            for (int i1 = 0; i1 < AutoArrayInit.size(); i1++) {
                if (null != autoByMakerBean && null != autoByMakerBean.getData() && autoByMakerBean.getData().size() > 0) {
                    for (int j1 = 0; j1 < autoByMakerBean.getData().size(); j1++) {
                        if (AutoArrayInit.get(i1).equals(autoByMakerBean.getData().get(j1).getAutoName())) {
                            CustomFormulaSubmitModel.FormulaSubmitModel Auto01SubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
                            Auto01SubmitModel.setId("" + autoByMakerBean.getData().get(j1).getAutoId());
                            Auto01SubmitModel.setName(autoByMakerBean.getData().get(j1).getAutoName());
                            Auto01SubmitModel.setUniqueId("" + autoByMakerBean.getData().get(j1).getUniqueID());
                            autoListSubmitModel.add(Auto01SubmitModel);
                        }
                    }
                } else {
                    for (int i = 0; i < saveAutoBeans.size(); i++) {
                        if (AutoArrayInit.get(i1).equals(saveAutoBeans.get(i).getAutoName())) {
                            CustomFormulaSubmitModel.FormulaSubmitModel Auto01SubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
                            Auto01SubmitModel.setId("" + saveAutoBeans.get(i).getAutoId());
                            Auto01SubmitModel.setName(saveAutoBeans.get(i).getAutoName());
                            Auto01SubmitModel.setUniqueId("" + saveAutoBeans.get(i).getUniqueID());
                            autoListSubmitModel.add(Auto01SubmitModel);
                        }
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

        //色板范围
        for (int k = 0; k < ColorGroupArrayInit.size(); k++) {
            // Each committed colour group adds its first matching group bean; unmatched names are
            // dropped, and with no groups an empty list is sent.
            for (int i = 0; i < saveColorGroupBeans.size(); i++) {
                if (ColorGroupArrayInit.get(k).equals(saveColorGroupBeans.get(i).getColorGroupName())) {
                    CustomFormulaSubmitModel.FormulaSubmitModel ColorGroup01SubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
                    ColorGroup01SubmitModel.setId("" + saveColorGroupBeans.get(i).getColorGroupId());
                    ColorGroup01SubmitModel.setName(saveColorGroupBeans.get(i).getColorGroupName());
                    ColorGroup01SubmitModel.setUniqueId("" + saveColorGroupBeans.get(i).getUniqueID());
                    colorGroupListSubmitModel.add(ColorGroup01SubmitModel);
                    break;
                }
            }
        }

        //色标范围
        if (null != StandardCodeArrayInit && StandardCodeArrayInit.size() > 0) {
            // Each committed code is sent by name with blank ids; with no codes one blank entry is
            // sent.
            for (int k = 0; k < StandardCodeArrayInit.size(); k++) {
                CustomFormulaSubmitModel.FormulaSubmitModel Standard01SubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
                Standard01SubmitModel.setId("");
                Standard01SubmitModel.setName(StandardCodeArrayInit.get(k));
                Standard01SubmitModel.setUniqueId("");
                standardCodeList.add(Standard01SubmitModel);
            }
        } else {
            CustomFormulaSubmitModel.FormulaSubmitModel Standard01SubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
            Standard01SubmitModel.setId("");
            Standard01SubmitModel.setName("");
            Standard01SubmitModel.setUniqueId("");
            standardCodeList.add(Standard01SubmitModel);
        }

        //第一层
        CustomFormulaSubmitModel.ColorantsSubmit colorants01Submit = new CustomFormulaSubmitModel.ColorantsSubmit();
        // Layer one is always sent, numbered "1"; layers two and three follow only when layerSize
        // exceeds 1 and 2.
        colorants01Submit.setLayDescribeId("0");
        colorants01Submit.setLayerNumber("1");
        colorants01Submit.setLayName("");
        colorants01Submit.setLayUniqueid("");
        colorants01Submit.setLayIsOem(false);

        List<CustomFormulaSubmitModel.ColorantsSubmit.FormulaColorants> Colorants1 = new ArrayList<>();
        for (int i = 0; i < saveLayor01Adapter.getCount(); i++) {
            CustomFormulaSubmitModel.ColorantsSubmit.FormulaColorants formulaColorants01 = new CustomFormulaSubmitModel.ColorantsSubmit.FormulaColorants();
            // Each amount goes out twice, as a double and as a string using the preferred decimal
            // separator, so 2.5 becomes "2,5" when defDot is ",".
            if (",".equals(defDot)) {
                formulaColorants01.setStrWeightNum(("" + saveLayor01Adapter.getList().get(i).getColorantAmount()).replace(".", ","));
            } else {
                formulaColorants01.setStrWeightNum("" + saveLayor01Adapter.getList().get(i).getColorantAmount());
            }
            formulaColorants01.setColorantId("" + saveLayor01Adapter.getList().get(i).getColorantId());
            // The numeric amount is sent unchanged next to its string form.
            formulaColorants01.setWeightNum(saveLayor01Adapter.getList().get(i).getColorantAmount());
            formulaColorants01.setColorantDensity(saveLayor01Adapter.getList().get(i).getColorantDensity());
            formulaColorants01.setUniqueID("" + saveLayor01Adapter.getList().get(i).getUniqueID());
            // The OEM flag is sent as the string "true" or "false".
            formulaColorants01.setIsOem("" + saveLayor01Adapter.getList().get(i).isIsOem());
            formulaColorants01.setUnit(defUnitId);
            Colorants1.add(formulaColorants01);
        }
        colorants01Submit.setColorants(Colorants1);
        ColorFormulas.add(colorants01Submit);

        // Same rows for layer two, taken from its list adapter.
        if (layerSize > 1) {
            //第二层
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
        // Same rows for layer three.
        if (layerSize > 2) {
            //第三层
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

        // Session fields inherited from the base activity identify the user and mode.
        customFormulaSubmitModel.setUserId(UserId);
        customFormulaSubmitModel.setSID(SID);
        customFormulaSubmitModel.setModeUniqueId(ModeUniqueId);
        customFormulaSubmitModel.setMode(Mode);
        customFormulaSubmitModel.setFormulaType(FormulaType);
        // FormulaType "4" forces SaveType to "0"; other types send the SaveType from the intent.
        if ("4".equals(FormulaType)) {
            SaveType = "0";
            customFormulaSubmitModel.setSaveType(SaveType);
        } else {
            customFormulaSubmitModel.setSaveType(SaveType);
        }
        customFormulaSubmitModel.setBrand(brandSubmitModel);
        customFormulaSubmitModel.setAutoFac(autoFacSubmitModel);
        customFormulaSubmitModel.setColorType(colorTypeSubmitModel);
        customFormulaSubmitModel.setAuto(autoListSubmitModel);
        customFormulaSubmitModel.setColorGroup(colorGroupListSubmitModel);
        customFormulaSubmitModel.setStandardCode(standardCodeList);
        customFormulaSubmitModel.setColorDesc(et_save_colordes.getText().toString().trim());
        // A blank swatch text is sent as "000000".
        if ("".equals(tv_save_rgb.getText().toString().trim())) {
            customFormulaSubmitModel.setRGB("000000");
        } else {
            customFormulaSubmitModel.setRGB(tv_save_rgb.getText().toString().trim());
        }
        customFormulaSubmitModel.setCustomerId(CustomerId);
        // The single year field is sent as both the first-used and the last-used year.
        customFormulaSubmitModel.setYearFirstUsed(tv_save_year.getText().toString().trim() + "");
        customFormulaSubmitModel.setYearLastUsed(tv_save_year.getText().toString().trim() + "");
        customFormulaSubmitModel.setCustomerId(CustomerId);
        customFormulaSubmitModel.setPaintAmount(PaintAmount);
        // A blank or null unit is sent as "g"; "".equals is null-safe, so the order of the two
        // tests works.
        if ("".equals(SelectUnit) || null == SelectUnit) {
            customFormulaSubmitModel.setSelectUnit("g");
        } else {
            customFormulaSubmitModel.setSelectUnit(SelectUnit);
        }
        // ParentInnerColorCode and ColorId pass through from the intent.
        customFormulaSubmitModel.setParentInnerColorCode(ParentInnerColorCode);
        customFormulaSubmitModel.setInnerColorId(ColorId);
        customFormulaSubmitModel.setColorFormulas(ColorFormulas);
        Gson gson = new Gson();
        // Gson writes the model's fields as the JSON that submitFormula posts.
        String jsonFormulaModel = gson.toJson(customFormulaSubmitModel);
        return jsonFormulaModel;
    }

    public void saveEditData(int index, String inputData) {
        // Parses the typed amount with Double.parseDouble, which accepts only "." as separator, so
        // "12,5" throws NumberFormatException; index must lie within list_save_colorants.
        list_save_colorants.get(index).setColorantSumAmount(Double.parseDouble(inputData));
    }

    // 显示标样弹框
    private void showQueryPageDialog() {
        // Single-select variant of the colour code search, using the activity_query_page layout.
        queryPageDialog = new BaseDialog(EditCustomFormulaActivity.this,
                R.style.MyDialogStyle, R.layout.activity_query_page);
        initQueryPageView(queryPageDialog);
        queryPageDialog.show();
    }

    // 视图取自 queryPageDialog 字段，参数未使用
    private void initQueryPageView(Dialog dialog) {
        // Resets the search text before the dialog's views are bound.
        editString = "";
        et_search = (EditText) queryPageDialog.findViewById(R.id.et_search);
        et_search.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_search_bytes", "Please enter characters to search"));
        tv_empty = (TextView) queryPageDialog.findViewById(R.id.tv_empty);
        tv_empty.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_nodata", "No data for now"));
        iv_empty = (ImageView) queryPageDialog.findViewById(R.id.iv_empty);
        fl_back_click_dialog = (FrameLayout) queryPageDialog.findViewById(R.id.fl_back_click);
        iv_query_delete = (ImageView) queryPageDialog.findViewById(R.id.iv_query_delete);
        listview_query_result = (ListView) queryPageDialog.findViewById(R.id.listview_query_result);
        // The result adapter is replaced, so rows from an earlier opening are not shown.
        queryResultAdapter = new QueryResultAdapter(this);
        listview_query_result.setAdapter(queryResultAdapter);

        et_search.setText("");
        listview_query_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The flag is set and cleared in the same click, so it does not affect a pending
                // search; the tapped code replaces the colour code text and the dialog closes.
                isItemClick=true;
                currSaveStandardCodePosition = position;
                selectPositionData = queryResultBean.getData().get(position).getDescribes();
                tv_save_standard_color.setText(selectPositionData);
                isItemClick=false;
                queryPageDialog.dismiss();
            }
        });

        iv_query_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_search.setText("");
            }
        });

        tv_right_text = (TextView) queryPageDialog.findViewById(R.id.tv_right_text);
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

        // 文本输入，大写字母，无输入建议
        int inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        et_search.setInputType(inputType);

        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only online edits would schedule a search.
                if (NetConn.isNetwork(EditCustomFormulaActivity.this)) {
                    if (delayRun != null) {
                        //每次editText有变化的时候，则移除上次发出的延迟线程
                        handler.removeCallbacks(delayRun);
                    }
                    editString = s.toString();
                    //延迟500ms，如果不再输入字符，则执行该线程的run方法
                    handler.postDelayed(delayRun, 500);
                }
            }
        };
        // The watcher is removed right after it is added, so typing in this dialog posts no
        // delayed search.
        et_search.addTextChangedListener(mTextWatcher);
        et_search.removeTextChangedListener(mTextWatcher);
    }

    protected void getQueryItemData(final String keyString) {
        if (NetConn.isNetwork(mContext)) {
            // Searches standard colour codes matching keyString, which is the trimmed text from
            // the debounce or from the add-code refresh.
            RequestBody requestBody = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID + "")
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("MatchValue", keyString)
                    .build();
            final Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.GetStandardCode)
                    .post(requestBody)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A transport failure sends message 3 with the exception text.
                    handler.obtainMessage(3, e.toString()).sendToTarget();
                }

               @Override
                public void onResponse(Call call, Response response) throws IOException {
                   if (response.code() == 200) {
                       String result = response.body().string();
                       Gson gson = new Gson();
                       // queryResultBean is replaced on the OkHttp thread before message 4 shows
                       // it; message 4 then fills the adapter from it on the main thread.
                       queryResultBean = gson.fromJson(result, QueryResultBean.class);
                       handler.obtainMessage(4, keyString).sendToTarget();
                   } else {
                       response.close();
                       // Non-200 replies are closed and sent as message 2 with the status code.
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
            // Requests the merged maker list while a loading dialog is shown.
            DialogLoadingUtils.createLoadingDialog(this,"");
            RequestBody requestBody = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .build();
            final Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.GetMergeAutoFac)
                    .post(requestBody)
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
                        String result = response.body().string();
                        // A body starting with "<html>" is treated as a failed fetch: message 2 is
                        // sent and a failure toast is shown from the main thread.
                        if (result.startsWith("<html>")) {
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

    // 保存对话框 根据品牌id查询商品名称
    protected void getProductByBrand(final String brandid) {
        // Loads the products of the brand with the given UniqueID.
        if (NetConn.isNetwork(mContext)) {
            RequestBody requestBody = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("Unique", brandid)
                    .build();
            final Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.getProductByChangeBrandSave)
                    .post(requestBody)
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
                        String result = response.body().string();
                        Gson gson = new Gson();
                        // On an empty product list ProductId becomes "0", the product name empty
                        // and the list cleared; either way message 7 then selects the first
                        // product or clears the field.
                        productByBrandBean = gson.fromJson(result, ProductByBrandBean.class);
                        if (productByBrandBean == null || productByBrandBean.getData() == null || productByBrandBean.getData().size() == 0) {
                            ProductId = "0";
                            ProductName = "";
                            productSaveList.clear();
                            handler.obtainMessage(7, result).sendToTarget();
                            return;
                        }
                        // productSaveList is rebuilt here on the OkHttp thread, and ProductId is
                        // set to the first product to match the selection message 7 makes.
                        productSaveList.clear();
                        for (int i = 0; i < productByBrandBean.getData().size(); i++) {
                            productSaveList.add(productByBrandBean.getData().get(i).getProductName());
                        }
                        ProductId = productByBrandBean.getData().get(0).getProductId() + "";
                        handler.obtainMessage(7, result).sendToTarget();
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

    // 保存对话框 根据品牌id查询通用色种信息
    protected void getColorantsByBrand(final String broandid) {
        // Loads the colorant catalogue of the brand with the given UniqueID.
        if (NetConn.isNetwork(mContext)) {
            RequestBody requestBody = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("Unique", broandid)
                    .build();
            final Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.getColorRantsByChangeBrandSave)
                    .post(requestBody)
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
                        String result = response.body().string();
                        Gson gson;
                        try {
                            // The reply's IsSucess flag must be true and its Data must parse to a
                            // non-empty colorant list; otherwise the method returns and the
                            // previous catalogue is kept. Parse errors are caught and printed.
                            Boolean success = new JSONObject(result).getBoolean("IsSucess");
                            if (!success) {
                                return;
                            }
                            String data = new JSONObject(result).getString("Data");
                            gson = new Gson();
                            // The TypeToken carries the generic element type, so Gson builds
                            // ColorantListBean objects rather than maps.
                            colorantListBeans = gson.fromJson(data, new TypeToken<ArrayList<SaveFormulaInitBean.ColorantListBean>>() {
                            }.getType());
                            if (colorantListBeans == null || colorantListBeans.size() <= 0) {
                                return;
                            }
                            // Both parallel lists are rebuilt together, so names and codes stay
                            // aligned with colorantListBeans.
                            colorantsSaveList.clear();
                            colorantsCodeSaveList.clear();
                            for (int i = 0; i < colorantListBeans.size(); i++) {
                                colorantsSaveList.add(colorantListBeans.get(i).getColorantName());
                                colorantsCodeSaveList.add(colorantListBeans.get(i).getColorantCode());
                            }
                            // Takes the id from the product list loaded by getProductByBrand when
                            // it is present; that reply also sets the id itself.
                            if (productByBrandBean != null && productByBrandBean.getData() != null
                                    && productByBrandBean.getData().size() > 0) {
                                ProductId = productByBrandBean.getData().get(0).getProductId() + "";
                            }
                            // Message 5 then clears every layer's working selection on the main
                            // thread.
                            handler.obtainMessage(5, result).sendToTarget();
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

    // 保存对话框 根据车厂id查询车型
    protected void getAutoByMakerCustomData(final String broandid) {
        // Loads the car models of the maker with the given UniqueID into autoByMakerBean and
        // autoSaveList.
        if (NetConn.isNetwork(mContext)) {
            RequestBody requestBody = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("Unique", broandid)
                    .build();
            final Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.getAutoByChangeAutoFacSave)
                    .post(requestBody)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.obtainMessage(3, e.toString()).sendToTarget();
                    // A failure also ends the first-load phase.
                    isFirstPageInit = false;
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        Gson gson = new Gson();
                        autoByMakerBean = gson.fromJson(result, AutoByMakerBean.class);
                        // autoSaveList is cleared before the empty check, so a maker without
                        // models leaves it empty and no message is sent.
                        autoSaveList.clear();
                        if (autoByMakerBean == null || autoByMakerBean.getData() == null || autoByMakerBean.getData().size() <= 0) {
                            return;
                        }
                        // Car model names are collected in reply order.
                        for (int i = 0; i < autoByMakerBean.getData().size(); i++) {
                            autoSaveList.add(autoByMakerBean.getData().get(i).getAutoName());
                        }
                        // After adding a car model, message 13 rebuilds the search list; on the
                        // first load the reply returns quietly; any later reply sends message 6 to
                        // reset the committed car models.
                        if (isAutoAdd) {
                            handler.obtainMessage(13, "").sendToTarget();
                            isFirstPageInit = false;
                        } else {
                            if (isFirstPageInit) {
                                // The first reply only ends the first-load phase, keeping the
                                // loaded car model text.
                                isFirstPageInit = false;
                                return;
                            } else {
                                handler.obtainMessage(6, result).sendToTarget();
                            }
                        }
                    } else {
                        response.close();
                        handler.obtainMessage(2, response.code()).sendToTarget();
                        isFirstPageInit = false;
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }

    /**
     * Sets a ListView's height to the sum of its rows plus the dividers between them; three
     * 100-pixel rows with 2-pixel dividers give 304. A list without an adapter is left alone.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // Each row is built and measured with unconstrained specs, since measure(0, 0) passes
            // MeasureSpec.UNSPECIFIED for both sides.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // getCount() - 1 dividers separate getCount() rows.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    @Override
    public void onColorPicked(int color) {
        // Shows the picked colour without its leading # and repaints the swatch; the commit sends
        // this text as RGB. A picked colour 0xFF336699 shows "336699".
        tv_save_rgb.setText(int2Hex(color).substring(1));
        tv_save_rgb.setBackgroundColor(Color.parseColor(int2Hex(color)), 30);
    }

    public static String int2Hex(int i) {
        // Drops the alpha byte and formats the low 24 bits as six upper-case hex digits after a #,
        // so 0x80336699 gives "#336699" and 255 gives "#0000FF".
        return String.format("#%06X", (0xFFFFFF & i));
    }
}
