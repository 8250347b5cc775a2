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
import com.sydara.autopaint.phone.adapter.ChooseMoreColorantsItemAdapter;
import com.sydara.autopaint.phone.adapter.ChooseMoreItemAdapter;
import com.sydara.autopaint.phone.adapter.ChooseMoreItemWhiteAdapter;
import com.sydara.autopaint.phone.adapter.QueryResultAdapter;
import com.sydara.autopaint.phone.adapter.SaveLayorListAdater;
import com.sydara.autopaint.phone.adapter.ShowTextListview2DatasAdapter;
import com.sydara.autopaint.phone.adapter.ShowTextListviewAdapter;
import com.sydara.autopaint.phone.model.AutoByMakerBean;
import com.sydara.autopaint.phone.model.ProductByBrandBean;
import com.sydara.autopaint.phone.model.QueryResultBean;
import com.sydara.autopaint.phone.model.SaveFormulaInitBean;
import com.sydara.autopaint.phone.widget.ColorPickerDialog;
import com.sydara.autopaint.phone.widget.RoundTextView;
import java.util.ArrayList;
import java.util.List;

/**
 * One instance is the listener for clicks, list item clicks, color picks and check changes, so
 * each callback gets events from every view it is registered on.
 */
public class EditCustomFormulaActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, ColorPickerDialog.OnColorPickedListener, CompoundButton.OnCheckedChangeListener {
    private static String TAG = "AddCustomFormulaActivity";
    private String BrandId;
    private String ColorDesc;
    private String CurrRgb;
    private String ParentInnerColorCode;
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

    ChooseMoreColorantsItemAdapter moreColorantItemAdapter1;
    ChooseMoreColorantsItemAdapter moreColorantItemAdapter2;
    ChooseMoreColorantsItemAdapter moreColorantItemAdapter3;
    private ListView lv_save_layor01;
    private ListView lv_save_layor02;
    private ListView lv_save_layor03;
    private ProductByBrandBean productByBrandBean = null;
    private AutoByMakerBean autoByMakerBean = null;
    /**
     * Kept as a string, not a number, so it can be used as text without conversion.
     */
    private String FormulaType = "4";
    private String title = "";

    private String SaveType = "0";
    private String CustomerId = "";
    private SaveLayorListAdater saveLayor01Adapter = null;
    private SaveLayorListAdater saveLayor02Adapter = null;
    private SaveLayorListAdater saveLayor03Adapter = null;
    String BrandName = "";
    String SelectUnit = "";
    String PaintAmount = "";
    String ColorId = "";

    String ColorCode = "";
    String ProductName = "";
    private EditText et_search;
    /**
     * This and the other Boolean flags below are boxed. Any flag that is still null throws a
     * NullPointerException when it is unboxed in a condition.
     */
    private Boolean isFirstPageInit = true;

    private ListView listview_query_result;
    private ImageView iv_query_delete;
    private QueryResultAdapter queryResultAdapter;
    private QueryResultAdapter queryResultAutoAdapter;
    private LinearLayout ll_has_search_result_content;
    private LinearLayout ll_no_search_result_content;

    private List<SaveFormulaInitBean.ColorantListBean> colorantListBeans = null;
    /**
     * These two lists and brandSaveList start out empty. The other option lists (productSaveList,
     * customerSaveList, yearSaveList and so on) are null until they are assigned, so reading them
     * before that throws.
     */
    private List<String> colorantsSaveList = new ArrayList<>();
    private List<String> colorantsCodeSaveList = new ArrayList<>();
    private Dialog saveColorantsDialog;
    /**
     * Starts at -1, unlike the other selection positions, which start at the first entry (0). -1
     * is not a valid index, so it must be checked before it is used to index a list.
     */
    private int currSaveColorantsSelectPosition = -1;
    private List<SaveFormulaInitBean.BrandSetBean> saveBrandBeans = null;
    private List<String> brandSaveList = new ArrayList<>();
    private Dialog saveBrandDialog;
    /**
     * Each current position must stay below the size of its matching option list. A list left
     * empty makes even 0 out of range.
     */
    private int currSaveBrandSelectPosition = 0;
    private List<SaveFormulaInitBean.ProductSetBean> saveProductBeans = null;
    private List<String> productSaveList;
    private Dialog saveProductDialog;
    private int currSaveProductSelectPosition = 0;
    private List<SaveFormulaInitBean.ColorGroupSetBean> saveColorGroupBeans = null;
    private List<String> colorGroupSaveList;
    private Dialog saveColorGroupDialog;
    private int currSaveColorGroupSelectPosition = 0;
    private List<SaveFormulaInitBean.ColorTypeSetBean> saveColorTypeBeans = null;
    private List<String> colorTypeSaveList;
    private Dialog saveColorTypeDialog;
    private int currSaveColorTypePosition = 0;
    private List<SaveFormulaInitBean.CustomerListBean> saveCustomerBeans = null;
    private List<String> customerSaveList;
    private Dialog saveCustomerDialog;
    private int currSaveCustomerPosition = 0;
    private List<String> standardCodeSaveList;
    private Dialog saveStandardCodeDialog;
    private int currSaveStandardCodePosition = 0;
    private List<SaveFormulaInitBean.AutoFacSetBean> saveAutoFacBeans = null;
    private List<String> autoFacSaveList;
    private Dialog saveMakerDialog;
    private int currSaveAutoFacPosition = 0;
    private List<SaveFormulaInitBean.AutoSetBean> saveAutoBeans = null;
    private List<String> autoSaveList;
    private Dialog saveAutoDialog;
    private int currSaveAutoPosition = 0;
    private List<String> yearSaveList;
    private Dialog saveYearDialog;
    private int currSaveYearPosition = 0;

    private SaveFormulaInitBean saveFormulaInitBean;
    private List<SaveFormulaInitBean.DataBean.LayerListBean> layerListBeanList;
    /**
     * Holds one list of colorants per entry, which is why it is a list of lists.
     */
    private List<List<SaveFormulaInitBean.DataBean.ColorantsBean>> colorantsBeanList;
    /**
     * Starts at 0 until it is assigned, so no layer exists before then.
     */
    private int layerSize;

    private EditText et_add_Maker;
    private EditText et_add_auto;
    private ListView mContentListView;
    List<SaveFormulaInitBean.DataBean.ColorantsBean> colorantsAdapterData01;
    List<SaveFormulaInitBean.DataBean.ColorantsBean> colorantsAdapterData02;
    List<SaveFormulaInitBean.DataBean.ColorantsBean> colorantsAdapterData03;
    private int mCurrLayorPosition;
    private String colorTextValue;
    List<SaveFormulaInitBean.DataBean.ColorantsBean> ColorantCopyData1;
    List<SaveFormulaInitBean.DataBean.ColorantsBean> ColorantCopyData2;
    List<SaveFormulaInitBean.DataBean.ColorantsBean> ColorantCopyData3;
    private QueryResultAdapter queryMakerAdapter;
    private LinearLayout ll_has_search_result_content_maker;
    private LinearLayout ll_no_search_result_content_maker;
    String defDot;
    /**
     * Public, so code outside this class can change these lists.
     */
    public  List<SaveFormulaInitBean.DataBean.ColorantsBean> ColorantMoreBeanInit1;
    public  List<SaveFormulaInitBean.DataBean.ColorantsBean> ColorantMoreBeanInit2;
    public  List<SaveFormulaInitBean.DataBean.ColorantsBean> ColorantMoreBeanInit3;
    private String gvClickPositionData;

    private ImageView iv_empty;
    private TextView tv_empty;
    private TextView tv_fy_choose_item;
    private String Manufacturer;
    private String ManufacturerId;
    private String ManufacturerIdId;
    private TextView tv_fy_choose;
    private List<String> AutoArrayInit;
    List<String> AutoCopyData;

    List<String> StandardColorCopyData;

    private List<String> StandardCodeArrayInit;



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
    private Boolean isMakerAdd;
    private Boolean isAutoAdd;
    List<String> ColorGroupCopyData;
    private List<String> ColorGroupArrayInit;
    private Intent intent;
    /**
     * If this is null when a Runnable is posted or removed through it, the call throws.
     */
    private Handler handler;
    private String brand;
    private String product;
    private String colorDes;
    private String rgb;
    private String maker;
    private String auto;
    private String standard;
    private String years;
    private String type;
    private String group;
    private String customer;
    private String defUnitId;
    private QueryResultBean queryResultBean;
    private String ItemKey;
    private String LikeKey;
    private Boolean isItemClick;
    private Boolean isMakerItemHasSelect;
    private Dialog queryPageDialog;
    private List<QueryResultBean.DataBean> mCurrResultDataBeans;
    private ShowTextListviewAdapter mTextListviewAdapter;
    private ShowTextListview2DatasAdapter mTextListview2DatasAdapter;
    private String editString;
    private String editStringAuto;
    private TextView tv_search_new_result;
    private String editStringMaker;
    private String selectPositionData;
    private View line_item_brand;
    private View line_item_product;
    private ChooseMoreItemWhiteAdapter moreAutoItemAdapter;
    /**
     * Handler.removeCallbacks matches by instance. A pending run can only be cancelled through
     * these same field references, not through a newly created Runnable.
     */
    private Runnable delayRun;
    private Runnable delayRunMaker;
    private Runnable delayRunAuto;
    ChooseMoreItemWhiteAdapter moreItemColorCodeAdapter;
    ChooseMoreItemAdapter moreItemColorGroupAdapter;
}
