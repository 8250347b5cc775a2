package com.sydara.autopaint.phone.reduced.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.sydara.autopaint.phone.model.ProductByBrandBean;
import com.sydara.autopaint.phone.model.QueryResultBean;
import com.sydara.autopaint.phone.model.SaveFormulaInitBean;
import com.sydara.autopaint.phone.widget.ColorPickerDialog;
import com.sydara.autopaint.phone.widget.RoundTextView;
import java.util.ArrayList;
import java.util.List;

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

    private Intent intent;

    /**
     * brandName and productName start as empty strings, so string calls on them before a choice is
     * made do not throw, but years has no such default and starts as null.
     */
    private String brandName = "", productName = "", years;
    private String BrandId, ProductId;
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
     * There is one adapter per layer list view. The 01, 02 and 03 suffixes line up with
     * tv_layor_numNN, iv_delete_layorNN, lv_save_layorNN, colorantsAdapterDataNN,
     * ColorantCopyDataNN and ColorantArrayInitNN, so a change to one layer needs the matching
     * change in the other two.
     */
    private SaveLayorAddListAdater saveLayor01Adapter = null, saveLayor02Adapter = null, saveLayor03Adapter = null;

    private List<AddNewCustomFormulaInitBean.ColorantListBean> colorantListBeans = null;
    /**
     * These two lists start empty, unlike most of the string lists below, which stay null until
     * they are assigned.
     */
    private List<String> colorantsSaveList = new ArrayList<>();
    private List<String> colorantsCodeSaveList = new ArrayList<>();
    /**
     * This starts at -1 so that no colorant counts as selected. The other current-position ints
     * below default to 0, which already points at the first item of their list, so a check for -1
     * meaning "nothing chosen" would not work for them.
     */
    private int currSaveColorantsSelectPosition = -1;

    private List<AddNewCustomFormulaInitBean.BrandSetBean> saveBrandBeans = null;
    private List<String> brandSaveList = new ArrayList<>();
    /**
     * This index is used with both saveBrandBeans and brandSaveList, so the two lists must keep
     * the same length and order for one position to name the same brand in each. The product,
     * color group, color type, customer and auto factory fields below are paired the same way.
     */
    private int currSaveBrandSelectPosition;

    private List<AddNewCustomFormulaInitBean.ProductSetBean> saveProductBeans;
    private List<String> productSaveList;
    private int currSaveProductSelectPosition;

    private List<AddNewCustomFormulaInitBean.ColorGroupSetBean> saveColorGroupBeans;
    private List<String> colorGroupSaveList;
    private int currSaveColorGroupSelectPosition;

    private List<AddNewCustomFormulaInitBean.ColorTypeSetBean> saveColorTypeBeans;
    private List<String> colorTypeSaveList;
    private int currSaveColorTypePosition;

    private List<AddNewCustomFormulaInitBean.CustomerListBean> saveCustomerBeans;
    private List<String> customerSaveList;
    private int currSaveCustomerPosition;

    private List<String> standardCodeSaveList;
    private int currSaveStandardCodePosition;

    private List<AddNewCustomFormulaInitBean.AutoFacSetBean> saveAutoFacBeans;
    private List<String> autoFacSaveList;
    private int currSaveAutoFacPosition;

    private List<String> autoSaveList;
    private int currSaveAutoPosition;

    private List<String> yearSaveList;
    private int currSaveYearPosition;

    private List<SaveFormulaInitBean.DataBean.LayerListBean> layerListBeanList;
    /**
     * The outer list holds one colorant list per layer, so its size and order must match
     * layerListBeanList.
     */
    private List<List<SaveFormulaInitBean.DataBean.ColorantsBean>> colorantsBeanList;

    private ProductByBrandBean productByBrandBean = null;
    private AutoByMakerBean autoByMakerBean = null;

    private ShowTextListviewAdapter mTextListviewAdapter;
    private ShowTextListview2DatasAdapter mTextListview2DatasAdapter;

    private AddNewCustomFormulaInitBean addFormulaInitBean;

    private String SaveType = "0";
    private String CustomerId = "";
    private int layerSize;
    private int mCurrLayorPosition;
    private String title = "";
    private String colorTextValue;

    private FrameLayout fl_back_click_dialog;

    private EditText et_search, et_add_auto, et_add_Maker, et_add_standard;
    private ImageView iv_query_delete, iv_empty;
    private ListView listview_query_result;
    private LinearLayout ll_has_search_result_content,ll_no_search_result_content;
    private LinearLayout ll_has_search_result_content_maker,ll_no_search_result_content_maker;
    private TextView tv_search_new_result, tv_empty;
    private TextView tv_fy_choose, tv_fy_choose_item;
    private View line_item_brand, line_item_product;

    private QueryResultAdapter queryResultAdapter;
    private QueryResultAdapter queryResultAutoAdapter;
    private QueryResultAdapter queryMakerAdapter;
    ChooseMoreItemAdapter moreItemAdapter;
    ChooseMoreItemWhiteAdapter moreItemColorCodeAdapter;
    private ChooseMoreItemWhiteAdapter moreAutoItemAdapter;
    ChooseMoreColorantsAddItemAdapter moreColorantItemAdapter1;
    ChooseMoreColorantsAddItemAdapter moreColorantItemAdapter2;
    ChooseMoreColorantsAddItemAdapter moreColorantItemAdapter3;
    List<AddNewCustomFormulaInitBean.ColorantListBean> ColorantCopyData1;
    List<AddNewCustomFormulaInitBean.ColorantListBean> ColorantCopyData2;
    List<AddNewCustomFormulaInitBean.ColorantListBean> ColorantCopyData3;
    List<AddNewCustomFormulaInitBean.ColorantListBean> colorantsAdapterData01;
    List<AddNewCustomFormulaInitBean.ColorantListBean> colorantsAdapterData02;
    List<AddNewCustomFormulaInitBean.ColorantListBean> colorantsAdapterData03;
    String defDot;

    private List<AddNewCustomFormulaInitBean.ColorantListBean> ColorantArrayInit1;
    private List<AddNewCustomFormulaInitBean.ColorantListBean> ColorantArrayInit2;
    private List<AddNewCustomFormulaInitBean.ColorantListBean> ColorantArrayInit3;
    private List<Relations> mManufacturerTypeList;
    private int selectId;
    private String gvClickPositionData;
    private String Manufacturer, ManufacturerId, ManufacturerIdId;
    Dialog queryMakerDialog;
    /**
     * isMakerAdd and isAutoAdd are Boolean objects, not booleans, so they start as null. Testing
     * one in an if, or with ! in front, before it is assigned throws NullPointerException when
     * Java unboxes it.
     */
    private Boolean isMakerAdd, isAutoAdd;


    List<String> StandardColorCopyData;
    private List<String> StandardCodeArrayInit;
    List<String> ColorGroupCopyData;
    private List<String> ColorGroupArrayInit;
    List<String> AutoCopyData;
    List<String> AutoArrayInit;
    private Dialog addStandardDialog;
    private Dialog addAutoDialog;
    private Dialog addMakerDialog;


    private Handler handler;
    private String brand, product, colorDes, rgb, maker, auto, standard, group, type, customer;
    private String defUnitId;
    private QueryResultBean queryResultBean;
    private String ItemKey;
    private String LikeKey;
    /**
     * These four click flags also start as null, so each must be assigned before it is used in an
     * unboxed test.
     */
    private Boolean isItemClick, isAutoItemClick, isMakerItemClick, isMakerItemHasSelect;
    private Dialog queryPageDialog;
    private List<QueryResultBean.DataBean> mCurrResultDataBeans;
    private String editString, editStringAuto, editStringMaker, selectPositionData;
    /**
     * If one of these is posted through handler, it keeps a reference to this activity until it
     * runs or is removed with removeCallbacks.
     */
    private Runnable delayRun, delayRunMaker, delayRunAuto;
}
