/*
 * Shows a colour-measurement formula screen built from JSON passed in the launching Intent: the
 * colorant table, layer and version chips, remarks, target and formula colour gradients, a vehicle
 * image banner and a foldable info block. onCreate reads preferences, then initView reads the
 * extras, binds widgets in initPageWidget, parses the JSON into beans and renders them in
 * initPageData. Editing the amount (debounced 400 ms), picking a unit, layer or version sets one
 * is*Change flag and calls getDataFromBrandChange. Its HTTP response is parsed into
 * formulaDetialBean and sent as handler message 5, where the flag picks which set*ChangeData
 * method refreshes the table before upDateFormulaInfo redraws the text fields. The correction
 * button posts getCorrectRequestJson to the server and opens ColorMeasurementDetialChanged with
 * the result.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sydara.autopaint.common.LanguageLocal;
import com.sydara.autopaint.model.ColorantInfo;
import com.sydara.autopaint.model.LabelAttributes;
import com.sydara.autopaint.phone.adapter.ColorantsMeasureAdater;
import com.sydara.autopaint.phone.adapter.QueryResultAdapter;
import com.sydara.autopaint.phone.adapter.SaveLayorListAdater;
import com.sydara.autopaint.phone.adapter.ShowTextListview2DatasAdapter;
import com.sydara.autopaint.phone.adapter.ShowTextListviewAdapter;
import com.sydara.autopaint.phone.adapter.ShowTextRemarkAdapter;
import com.sydara.autopaint.phone.model.AutoImgBean;
import com.sydara.autopaint.phone.model.ColorMeasureFormulaDetailOriginBean;
import com.sydara.autopaint.phone.model.ColorMeasureResultBean;
import com.sydara.autopaint.phone.model.ColorMeasureTargetColorBean;
import com.sydara.autopaint.phone.model.ColorMeasureXiuZhengCommitBean;
import com.sydara.autopaint.phone.model.ColorantsBean;
import com.sydara.autopaint.phone.model.CustomFormulaSubmitModel;
import com.sydara.autopaint.phone.model.FormulaDetialBean;
import com.sydara.autopaint.phone.model.FormulaDetialChangeBean;
import com.sydara.autopaint.phone.model.LabDataBean;
import com.sydara.autopaint.phone.model.ProductByBrandBean;
import com.sydara.autopaint.phone.model.QueryResultBean;
import com.sydara.autopaint.phone.model.SaveFormulaInitBean;
import com.sydara.autopaint.phone.print.LabelFunctionType;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.MyApplication;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.DialogLoadingUtils;
import com.sydara.autopaint.phone.utils.ExceptionAnalysis;
import com.sydara.autopaint.phone.utils.IdeaApiService;
import com.sydara.autopaint.phone.utils.ModelTransUtils;
import com.sydara.autopaint.phone.utils.NetConn;
import com.sydara.autopaint.phone.utils.PrefUtils;
import com.sydara.autopaint.phone.utils.ToastUtils;
import com.sydara.autopaint.phone.widget.BannerView;
import com.sydara.autopaint.phone.widget.BaseDialog;
import com.sydara.autopaint.phone.widget.BaseDialogNormal;
import com.sydara.autopaint.phone.widget.CommonPopupWindow;
import com.sydara.autopaint.phone.widget.DoubleEditText;
import com.sydara.autopaint.phone.widget.HorizontalListView;
import com.sydara.autopaint.phone.widget.PrintPreviewDialog;
import com.sydara.autopaint.phone.widget.StarBar;
import com.sydara.autopaint.phone.widget.ZoomImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Activity for the original formula screen; it is its own click listener, receives taps on a
 * colorant row's image to open a detail popup, and hears that popup's dismissal so it can restore
 * the row icon. Fields are declared both here and after the methods, and many are shared between
 * network callbacks and the main-thread handler.
 */
public class ColorMeasurementDetialOrigin extends BaseActivity implements View.OnClickListener, ColorantsMeasureAdater.OnColorantsImgClickListener, CommonPopupWindow.OnPopDismissListener {

    private static String TAG = "ColorMeasurementDetialOrigin";

    private DisplayMetrics dm;
    private WindowManager windowManager;
    private WindowManager.LayoutParams wlp;

    private ListView lv_color_formula;
    private HorizontalListView lv_version;
    private HorizontalListView lv_product;
    private HorizontalListView lv_layor;
    private ListView lv_remarks;
    private ImageView tv_click_compare_topaz;
    private TextView tv_value_target;
    private ImageView iv_formula_print;
    private LinearLayout ll_remarks_more;
    private TextView tv_remarks_more;
    private ScrollView scrollview_formula_detial;
    private LinearLayout content_formula_detial_crop;
    private ImageView iv_query_delete;
    private ListView listview_query_result;
    private QueryResultAdapter queryResultAdapter;
    private EditText et_search;
    private EditText et_save_colordes;
    private GridView gv_add_pic;
    private ImageView iv_home_backImageView;
    private TextView tv_gocomment_click;
    private TextView tv_right_text;
    private TextView tv_cancle;
    private TextView tv_commit;
    private TextView tv_star_sure;
    private StarBar sb_add_grade;
    private StarBar sb_all_grade;

    private ImageView iv_formula_star;
    private ImageView iv_formula_compare;
    private ImageView iv_formula_detial_more;

    private TextView tv_remark_value;
    private TextView tv_rgb_target,tv_rgb_formula;
    private ImageView title_back;
    private TextView title_name;
    private TextView tv_fy_target_color,tv_fy_formula_color,tv_click_xiuzheng;

    private TextView tv_unit;
    private TextView tv_curr_derivate;

    private TextView tv_colorinfo_rgb;

    private TextView tv_maker_value;
    private TextView tv_auto_value;
    private TextView tv_color_des_value;
    private TextView tv_total_account;//colorants total account
    private TextView tv_semuaccount;

    private TextView tv_diff_colorant;
    private TextView tv_source_value;
    private TextView tv_version_value;
    private TextView tv_product_value;

    private TextView tv_price_value;
    private TextView tv_price_value_specific;
    private TextView tv_color_value;
    private TextView tv_dialog_fy_price;
    private TextView tv_fy_price_specific;
    private TextView tv_dialog_fy_auto;
    private TextView tv_dialog_fy_ave_star;
    private TextView tv_dialog_fy_maker;
    private TextView tv_dialog_fy_persion_star;
    private TextView tv_dialog_fy_source;
    TextView tv_dialog_brand;

    /**
     * Adapter for the two-column list dialog; it is kept as a field so it can be replaced when the
     * dialog is rebuilt.
     */
    private ShowTextListview2DatasAdapter mTextListview2DatasAdapter;
    /**
     * Reassigned each time the unit dialog or the colorant-code dialog is built, so it points to
     * whichever of those was opened last.
     */
    private ShowTextListviewAdapter mTextListviewAdapter;
    /**
     * Remarks adapter; initPageData and setVersionChangeData swap its list between the first-two
     * view and the full remark list.
     */
    private ShowTextRemarkAdapter mRemarksAdapter;

    private TextView tv_innercolorcode_value;
    private TextView tv_year_value;
    private TextView tv_layor_value;
    private TextView tv_voc_actual_value;
    private TextView tv_autopart_value;
    private TextView tv_coat_value;
    private TextView tv_voc_reg_value;
    private TextView tv_particle_value;

    /**
     * Rebuilt on every call to showImgScoreDialog; the dismiss listeners inside it read this
     * field, so they close the dialog that was opened most recently.
     */
    public Dialog BigImgDialog;
    private Dialog brandDialog;
    private Dialog productDialog;
    private Dialog unitDialog;
    private Dialog colorantsCodeDialog;
    private Dialog gradeDialog;
    /**
     * Print preview dialog; the print click builds a new one each time and drops the previous
     * reference first.
     */
    PrintPreviewDialog dialog;

    /**
     * Shared by showUnitDialog and showDiffColorantsCodeDialog; each call points these two fields
     * at the views of the dialog it is building.
     */
    private ListView mContentListView;
    private RelativeLayout mDialogContent;
    private LayoutInflater mInflater;
    private BannerView carouselView;

    //more_popupWindow
    private CommonPopupWindow popWindow;
    private CommonPopupWindow popWindowMore;
    CommonPopupWindow.LayoutGravity layoutGravity;
    private CommonPopupWindow.LayoutGravity layoutGravityMore;


    private TextView tv_color_map_value;

    private TextView tv_empty;
    private ImageView iv_empty;
    private TextView tv_formula_substrate,tv_formula_colortype,tv_formula_aliascode,tv_formula_source;
    private FrameLayout fl_back_click_dialog;
    private LinearLayout ll_unit_click;
    private LinearLayout ll_diff_clorant_click;
    private DoubleEditText et_paint_count,et_diff_colorant_value;
    private TextView tv_option01,tv_option02,tv_option03,tv_option04;
    private TextView tv_layor_num01,tv_layor_num02,tv_layor_num03;
    TextView tv_colorant_price,tv_colorant_texing,tv_colorant_price_des,tv_colorant_texing_des;
    private LinearLayout ll_option01,ll_option02;
    private LinearLayout ll_option03,ll_option04;
    private TextView tv_add_colorrants;
    private TextView tv_add_layor;
    private ListView lv_save_layor01;
    private ListView lv_save_layor02;
    private ListView lv_save_layor03;
    private ImageView iv_delete_layor01;
    private ImageView iv_delete_layor02;
    private ImageView iv_delete_layor03;
    private LinearLayout ll_info_colorcode_specify;
    private LinearLayout ll_hide_info_layout,ll_hide_info_layout_specific;
    private ImageView iv_info_fold;
    private ImageView tv_brand_arrow;
    private RelativeLayout rl_devirate_fy;
    private TextView tv_info_colorcode_specify_value;

    private LinearLayout ll_save_content;
    private FrameLayout fl_save_brand_click,fl_save_product_click,fl_save_customer_click,fl_save_innercolor_click,fl_save_standard_color_click,fl_save_colorrants_click,fl_save_year_click,fl_save_rgb_click,fl_save_colordes_click,fl_save_color_group_click,fl_save_maker_click,fl_save_auto_click,fl_save_color_type_click;
    private TextView tv_save_brand,tv_save_product,tv_save_customer,tv_save_innercolor,tv_save_standard_color,tv_save_colorrants,tv_save_year,tv_save_rgb,tv_save_colordes;
    private TextView tv_save_color_group,tv_save_maker,tv_save_auto,tv_fy_delete_comtent_des,tv_fy_delete_comtent_title,tv_save_color_type;
    private TextView tv_color_info_click;

    ImageView iv_dialog_star;
    private TextView tv_dialog_star_title;
    ImageView iv_dialog_compare;

    private String AutoFacId;
    private String AutoStringInit;
    private String AvgGrade;
    private String PersonGrade;
    private String ColorGroupStringInit;
    private String StandardCodeStringInit;
    private String FormulaSource;
    private AutoImgBean autoImgBean;
    private SaveFormulaInitBean saveFormulaInitBean;
    private List<String> bannerSkipUrl;
    private List<String> datas;
    /**
     * Decimal separator chosen in preferences ("." by default). The code compares it against ".",
     * "," and a full-width comma to convert amounts going to the server to dot form and values on
     * screen to the user's separator.
     */
    String defDot;

    /**
     * Snapshot of the colour identity the screen was opened with; requests send these values even
     * after the user changes layer, version or unit.
     */
    private String initCurrColorCode;
    private String initCurrColorId;
    private String initCurrDes;
    private String initCurrRgb;

    private Boolean isInitData = true; //是否是初始化数据
    /**
     * Formula type sent with custom-formula save data; submitFormula and makeSubmitBodyJson treat
     * the value "4" as an edit and every other value as a new save.
     */
    private String FormulaType = "advance";
    private String ColorId="";
    private String BrandId="";
    private String ProductId = "";
    /**
     * Customer id copied unchanged into the submitted custom formula.
     */
    private String CustomerId = "0";
    /**
     * Colour of the info swatch; it is overwritten by the "Rgb" extra, and the swatch only uses it
     * when the trimmed text is exactly seven characters long.
     */
    private String CurrRgb ="ffffff";
    private String Year = "";
    private String Price = "";
    private String ColorCode;
    private String MainColorCode;
    private String BrandName = "";
    private String ColorDesc;
    private String ProductName = "";
    private String ColorMap="";
    private String MainColorMap="";
    private String AutoParts="";
    private String StandardCode;
    private String AutoFac;
    private String Auto;

    /**
     * Request body from the previous screen; it is not parsed here and is only forwarded to the
     * corrected-formula screen.
     */
    private String request_bogy_json = "";
    /**
     * Read from the Intent; a missing extra is replaced with "0".
     */
    private String UpdateRecord = "0";
    /**
     * Raw JSON of the initial formula detail; parsed into initFormulaDetialBean and forwarded
     * unchanged to the compare and correction screens.
     */
    private String detial_init_json = "";
    private String targetColorResultJson = "";
    /**
     * Colour difference value passed in by the caller; it is shown in tv_value_target and coloured
     * by the DiffValueGreen and DiffValueYellow thresholds.
     */
    private String OldColorFlag = "";//色差

    /**
     * These flags record which kind of change the pending request is for. getDataFromBrandChange
     * picks its endpoint from the first flag that is true (paint, unit, brand, product, version,
     * layer, derivate), and handler message 5 reads them to pick a refresh method and clears the
     * one it used. Network callbacks reset them on failure, so they are written on OkHttp's thread
     * as well as on the main thread.
     */
    private Boolean isPaintChange = false;
    private Boolean isBrandChange = false;
    private Boolean isProductChange = false;
    private Boolean isUnitChange = false;
    private Boolean isLayorChange= false;
    private Boolean isVersionChange = false;
    private Boolean isDevirateChange = false;
    private Boolean isDiffColorantChange = false;

    private String OrigenBrandName = "";
    private String OrigenProductName = "";
    private String Version = "";
    /**
     * One-based layer number as a string; a chip tap sets it to position + 1 and initPageData
     * takes the first layer in the response.
     */
    private String Layer = "1";
    private String MainColorId = "";
    private String ParentInnerColorCode = "";

    /**
     * Paint amount sent as the "Input" form field; the watcher turns empty text into "0", and the
     * send paths rewrite commas to dots before the request.
     */
    private String Input = "1";
    /**
     * Last accepted amount typed for the selected colorant; diffChangeDelayRun converts its
     * separator to a dot.
     */
    private String ColorantsDiffInput = "";
    /**
     * Unit name sent as "SelectUnit"; it starts as the response's default unit and is replaced by
     * a pick in the unit dialog.
     */
    private String SelectUnit = "";
    private String IsCustom = "false";

    /**
     * Target-colour analysis parsed from targetColorResultJson; its LabData RGB values paint the
     * target gradient, and it may be null.
     */
    private ColorMeasureTargetColorBean colorMeasureTargetColorBean = null;

    /**
     * Initial formula detail from the Intent; initPageData reads it and must find getData()
     * non-null.
     */
    private ColorMeasureFormulaDetailOriginBean initFormulaDetialBean = null;
    /**
     * Formula detail from the latest change response; it stays null until the first successful
     * change request.
     */
    private ColorMeasureFormulaDetailOriginBean formulaDetialBean = null;
    private FormulaDetialBean DerivateChangeDetialBean = null;
    private FormulaDetialBean dataBean = null;
    private List<FormulaDetialBean.DataBean.BrandSetBean> brandSetBean = null;
    private List<FormulaDetialBean.DataBean.ProductsBean> productsBean = null;
    private List<ColorMeasureFormulaDetailOriginBean.DataBean.UnitsBean> unitDataBean = null;
    private List<LabDataBean> labDataBean = null;//色光信息
    private List<FormulaDetialBean.DataBean.DerivateColorsBean> derivateColorsBean = null;//衍生色列表
    private List<ColorMeasureFormulaDetailOriginBean.DataBean.ColorAutoImgsBean> autoImgsBeans = null;
    private List<String> brandList = new ArrayList<>();
    private List<String> productList = new ArrayList<>();
    private List<String> unitList = new ArrayList<>();
    private List<String> colorantsDiffList = new ArrayList<>();

    private String mVOCRegulatory = "";
    private String mVOCActual = "";
    /**
     * Chooses the label on the corrected result: "0" sends a shape value, any other value sends a
     * spectral value.
     */
    private String IsSold="0";//目标值显示 形状/光谱

    /**
     * Save type copied into the custom-formula request and the submitted model.
     */
    private String SaveType = "-1";
    private String userLevel = "1";//用户级别
    private String xiuzhengCommitJson = "";
    /**
     * When true the correction button is greyed out and gets no listener; only a false value makes
     * it tappable. A version change greys it out again when this is true.
     */
    private Boolean IsAllowMultiLayCorrected =  true;//是否允许多次修正
    private Boolean isCorrectFormula =  false;//是否是修正配方

    private List<String> banners = new ArrayList<>();
    /**
     * Defaults for the colour-difference grade; onCreate replaces them with preference values,
     * which are parsed from strings.
     */
    private Double DiffValueGreen = 2.0;
    private Double DiffValueYellow = 5.0;
    private Double AfterDiffValueGreen = 1.0;
    private Double AfterDiffValueYellow = 4.0;
    private Boolean IsOpenALPSPage = false;
    /**
     * Rows for the colorant table. Refresh code clears and refills this same list object, then
     * calls notifyDataSetChanged, so the list given to colorantsAdater stays the one that is
     * updated.
     */
    private List<ColorantsBean> list_colorants = new ArrayList<>();
    /**
     * Chip lists for versions and layers; each VersionAdapter keeps a reference to its list, so
     * clearing and refilling it in place is enough before notifyDataSetChanged.
     */
    private List<String> versionList = new ArrayList<>();
    private List<String> layorList = new ArrayList<>();
    private ColorantsMeasureAdater colorantsAdater = null;
    private VersionAdapter versionAdapter = null;
    private VersionAdapter layorAdapter = null;
    private VersionAdapter productAdapter = null;
    private String img2Base64String = "";
    public List<String> tempSelectList = new ArrayList<String>();
    private String DiffColorantCode = "";
    private String DiffInput = "";

    /**
     * Reads separator, page flags and colour-difference thresholds from preferences before
     * initView, because the widget setup grades OldColorFlag with these thresholds.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_measure_origin_detial);

        // Decimal separator used by every later conversion of amounts, prices and VOC strings.
        defDot = PrefUtils.getString(ColorMeasurementDetialOrigin.this,"default_dot",".");

        IsOpenALPSPage = PrefUtils.getBoolean(mContext,"IsOpenALPSPage",false);
        IsShowAlias = PrefUtils.getBoolean(mContext,"IsShowAlias",false);
        // Thresholds are stored as strings and parsed here; initPageWidget and the grade colouring
        // need them already set.
        DiffValueGreen = Double.parseDouble(PrefUtils.getString(mContext, "DiffValueGreen", "2"));
        DiffValueYellow = Double.parseDouble(PrefUtils.getString(mContext,"DiffValueYellow","5"));
        AfterDiffValueGreen = Double.parseDouble(PrefUtils.getString(mContext,"AfterDiffValueGreen","1"));
        AfterDiffValueYellow = Double.parseDouble(PrefUtils.getString(mContext,"AfterDiffValueYellow","4"));

        // Any exception from initView is only printed, so the activity stays open even if setup
        // stopped part way through.
        try {
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes any loading dialog still open from a request that has not answered yet, so it is not
     * left behind when the activity goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        DialogLoadingUtils.closeDialog();  //关闭加载提示框
    }

    /**
     * Setup order matters: language labels, stored credentials, Intent extras, widget binding,
     * JSON parsing, then initPageData, which needs both the bound views and the parsed beans.
     */
    private void  initView(){

        // On API level 19 and above the navigation bar is made translucent.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        initLanguage();

        // Login credentials are kept here because getDataFromBrandChange and
        // DiffColorantChangeResult send them with every change request.
        UserName = PrefUtils.getString(mContext,"login_user","");
        Password = PrefUtils.getString(mContext,"login_pwd","");

        Intent intent = getIntent();

        ColorId = intent.getStringExtra("ColorId");
        ColorCode = intent.getStringExtra("InnerColorCode");
        // ColorCode and MainColorCode start from the same "InnerColorCode" extra.
        MainColorCode = intent.getStringExtra("InnerColorCode");
        BrandId = intent.getStringExtra("BrandId");

        ColorDesc = intent.getStringExtra("ColorDesc");
        BrandName = intent.getStringExtra("BrandName");
        ProductName = intent.getStringExtra("ProductName");
        ProductId = intent.getStringExtra("ProductId");

        FormulaColorType = intent.getStringExtra("FormulaColorType");
        Particle = intent.getStringExtra("Particle");
        AutoFac = intent.getStringExtra("AutoFac");
        Auto = intent.getStringExtra("Auto");
        StandardCode = intent.getStringExtra("StandardCode");
        Year = intent.getStringExtra("Year");
        request_bogy_json = intent.getStringExtra("request_bogy_json");
        IsSold = intent.getStringExtra("IsSold");
        Substrate = intent.getStringExtra("Substrate");
        AliasCode = intent.getStringExtra("AliasCode");
        FormulaSource = intent.getStringExtra("FormulaSource");
        MainColorId = intent.getStringExtra("MainColorId");
        ParentInnerColorCode = intent.getStringExtra("ParentInnerColorCode");

        IsCustom = intent.getStringExtra("IsCustom");
        detial_init_json = intent.getStringExtra("detial_init_json");
        targetColorResultJson = intent.getStringExtra("targetColorResultJson");
        Version = intent.getStringExtra("FormulaVersionDate");
        CurrRgb = intent.getStringExtra("Rgb");  //从上一个界面传过来的
        OldColorFlag = intent.getStringExtra("OldColorFlag");//获取色差值

        xiuzhengCommitJson = intent.getStringExtra("xiuzheng_commit_json");//获取提交修正传递的参数
        correct_json = intent.getStringExtra("correct_json");//获取提交修正传递的参数
        IsAllowMultiLayCorrected = intent.getBooleanExtra("IsAllowMultiLayCorrected",true);//获取提交修正传递的参数
        isCorrectFormula = intent.getBooleanExtra("isCorrectFormula",false);//获取提交修正传递的参数

        // The FormulaVersionDate extra is dereferenced here, so callers are expected to pass it;
        // longer strings keep only their first ten characters, which is also what requests send as
        // VersionDate.
        if(Version.length()>10){
            Version = Version.substring(0,10);
        }

        if(Version.contains("-")){
            Version.replace("-","/");
        }

        // A missing UpdateRecord extra falls back to "0".
        UpdateRecord = intent.getStringExtra("UpdateRecord");
        if(UpdateRecord == null){
            UpdateRecord = "0";
        }

        // The two ids fill each other in: an empty ColorId takes MainColorId, and then a null or
        // empty MainColorId takes ColorId. For example ColorId "" with MainColorId "12" gives "12"
        // for both, and ColorId "7" with no MainColorId gives "7" for both.
        if("".equals(ColorId)){
            ColorId = MainColorId;
        }

        if(MainColorId==null || "".equals(MainColorId)){
            MainColorId = ColorId;
        }

        // Snapshot of the starting identity; the code, description and RGB come straight from the
        // extras and the id comes from ColorId after the fallback above.
        initCurrRgb = intent.getStringExtra("Rgb");
        initCurrColorId = ColorId;
        initCurrColorCode = intent.getStringExtra("InnerColorCode");
        initCurrDes = intent.getStringExtra("ColorDesc");

        // Widgets are bound before initPageData because that method writes into them.
        initPageWidget();

        Gson gson = new Gson();
        // Gson returns null for a null string, so a missing detial_init_json leaves
        // initFormulaDetialBean null, and initPageData dereferences it directly.
        initFormulaDetialBean = gson.fromJson(detial_init_json, ColorMeasureFormulaDetailOriginBean.class);
        // The target bean may be null; initPageData checks it before drawing the target gradient.
        colorMeasureTargetColorBean = gson.fromJson(targetColorResultJson, ColorMeasureTargetColorBean.class);//接收目标色结构分析数据

        initPageData();

    }

    /**
     * Handles a new Intent delivered to an existing instance: it re-reads the identity, version
     * and JSON extras, then reruns initPageData on the widgets that are already bound. Particle,
     * Substrate, AliasCode, FormulaColorType and correct_json keep their earlier values, and the
     * MainColorId fallback from initView is not applied here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        ColorId = intent.getStringExtra("ColorId");
        ColorCode = intent.getStringExtra("InnerColorCode");
        MainColorCode = intent.getStringExtra("InnerColorCode");
        CurrRgb = intent.getStringExtra("Rgb");
        BrandId = intent.getStringExtra("BrandId");
        ColorDesc = intent.getStringExtra("ColorDesc");
        BrandName = intent.getStringExtra("BrandName");
        ProductName = intent.getStringExtra("ProductName");
        ProductId = intent.getStringExtra("ProductId");
        FormulaSource =  intent.getStringExtra("FormulaSource");
        AutoFac = intent.getStringExtra("AutoFac");
        Auto = intent.getStringExtra("Auto");
        StandardCode = intent.getStringExtra("StandardCode");
        Year = intent.getStringExtra("Year");

        ColorMap = intent.getStringExtra("ColorMap");
        MainColorMap = intent.getStringExtra("ColorMap");
        AutoParts = intent.getStringExtra("AutoParts");
        MainColorId = intent.getStringExtra("MainColorId");
        ParentInnerColorCode = intent.getStringExtra("ParentInnerColorCode");
        IsCustom = intent.getStringExtra("IsCustom");
        detial_init_json = intent.getStringExtra("detial_init_json");
        targetColorResultJson = intent.getStringExtra("targetColorResultJson");
        Version = intent.getStringExtra("FormulaVersionDate");
        CurrRgb = intent.getStringExtra("Rgb");
        OldColorFlag = intent.getStringExtra("OldColorFlag");//获取色差值

        xiuzhengCommitJson = intent.getStringExtra("xiuzheng_commit_json");//获取提交修正传递的参数
        IsAllowMultiLayCorrected = intent.getBooleanExtra("IsAllowMultiLayCorrected",true);//获取提交修正传递的参数
        isCorrectFormula = intent.getBooleanExtra("isCorrectFormula",false);//获取提交修正传递的参数

        // Same ten-character cut as in initView.
        if(Version.length()>10){
            Version = Version.substring(0,10);
        }

        UpdateRecord = intent.getStringExtra("UpdateRecord");
        if(UpdateRecord == null){
            UpdateRecord = "0";
        }

        if("".equals(ColorId)){
            ColorId = MainColorId;
        }

        initCurrRgb = intent.getStringExtra("Rgb");
        initCurrColorId = ColorId;
        initCurrColorCode = intent.getStringExtra("InnerColorCode");
        initCurrDes = intent.getStringExtra("ColorDesc");

        // Re-parsing replaces both beans before initPageData rebuilds the lists from them.
        Gson gson = new Gson();
        initFormulaDetialBean = gson.fromJson(detial_init_json, ColorMeasureFormulaDetailOriginBean.class);
        colorMeasureTargetColorBean = gson.fromJson(targetColorResultJson, ColorMeasureTargetColorBean.class);

        initPageData();
    }


    /**
     * Binds views, attaches listeners, creates the adapters and installs the two text watchers;
     * initView calls it once before any data is loaded.
     */
    private void initPageWidget(){

        ll_unit_click = (LinearLayout) getView(R.id.ll_unit_click);
        ll_diff_clorant_click = (LinearLayout) getView(R.id.ll_diff_clorant_click);
        et_paint_count = (DoubleEditText) getView(R.id.et_paint_count);
        et_diff_colorant_value = (DoubleEditText) getView(R.id.et_diff_colorant_value);
        tv_diff_colorant = (TextView) getView(R.id.tv_diff_colorant);

        scrollview_formula_detial = (ScrollView) getView(R.id.scrollview_formula_detial);
        content_formula_detial_crop = (LinearLayout) getView(R.id.content_formula_detial_crop);

        tv_gocomment_click = (TextView) getView(R.id.tv_gocomment_click);
        tv_click_compare_topaz = (ImageView) getView(R.id.tv_click_compare_topaz);
        tv_value_target = (TextView) getView(R.id.tv_value_target);
        iv_formula_print = (ImageView) getView(R.id.iv_formula_print);

        ll_remarks_more = (LinearLayout) getView(R.id.ll_remarks_more);
        tv_remarks_more = (TextView) getView(R.id.tv_remarks_more);
        tv_remarks_more.setText(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_personalise","More"));
        lv_remarks = (ListView) findViewById(R.id.lv_remarks);
        title_name = (TextView) getView(R.id.title_name);
        tv_semuaccount = (TextView) getView(R.id.tv_semuaccount);
        tv_total_account = (TextView) getView(R.id.tv_total_account);
        title_name.setText( UICommUtility.getTranslateControlValue("ColorMeasureFunction","Lbl_colorimeter_origin_formula","Origin Formula"));
        tv_fy_target_color = (TextView) getView(R.id.tv_fy_target_color);
        tv_fy_formula_color = (TextView) getView(R.id.tv_fy_formula_color);
        tv_click_xiuzheng = (TextView) getView(R.id.tv_click_xiuzheng);//修正
        tv_fy_target_color.setText(UICommUtility.getTranslateControlValue("ColorMeasureFunction","Lbl_colorimeter_target_color","Target Color"));
        tv_fy_formula_color.setText(UICommUtility.getTranslateControlValue("ColorMeasureFunction","Lbl_colorimeter_formula_color","Formula Color"));
        tv_click_xiuzheng.setText(UICommUtility.getTranslateControlValue("ColorMeasureFunction","Lbl_colorimeter_correct","Corrected"));

        tv_rgb_target = (TextView) getView(R.id.tv_rgb_target);
        tv_rgb_formula = (TextView) getView(R.id.tv_rgb_formula);
        tv_diff_colorant.setHint(UICommUtility.getTranslateControlValue("AddEditFormulaPage","Lbl_addformula_choose","Please choose"));//添加修改配方界面
        tv_unit = (TextView) getView(R.id.tv_unit);
        lv_color_formula = (ListView) getView(R.id.lv_color_formula);
        lv_version = (HorizontalListView) getView(R.id.lv_version);
        lv_product = (HorizontalListView) getView(R.id.lv_product);
        lv_layor = (HorizontalListView) getView(R.id.lv_layor);
        title_back = (ImageView) getView(R.id.title_back);
        tv_curr_derivate= (TextView) findViewById(R.id.tv_curr_derivate);
        rl_devirate_fy = (RelativeLayout) findViewById(R.id.rl_devirate_fy);
        iv_formula_star = (ImageView) findViewById(R.id.iv_formula_star);
        iv_formula_compare = (ImageView) findViewById(R.id.iv_formula_compare);
        iv_formula_detial_more = (ImageView) findViewById(R.id.iv_formula_detial_more);
        iv_formula_detial_more.setOnClickListener(this);
        iv_formula_star.setOnClickListener(this);
        iv_formula_compare.setOnClickListener(this);
        tv_click_compare_topaz.setOnClickListener(this);
        iv_formula_print.setOnClickListener(this);

        //修正
        if(!IsAllowMultiLayCorrected){
            tv_click_xiuzheng.setOnClickListener(this);
        }else{
            tv_click_xiuzheng.setBackgroundColor(Color.parseColor("#cccccc"));
            tv_click_xiuzheng.setClickable(false);
        }

        tv_color_info_click = (TextView) getView(R.id.tv_color_info_click);
        tv_color_info_click.setOnClickListener(this);
        title_back.setOnClickListener(this);
        ll_unit_click.setOnClickListener(this);
        ll_diff_clorant_click.setOnClickListener(this);

        mInflater = LayoutInflater.from(this);

        // The banner starts with a placeholder background and a zero-width indicator; images are
        // added later by GetColorAutoImg.
        carouselView = (BannerView) findViewById(R.id.BannerView_detial_auto);
        carouselView.setBackgroundResource(R.drawable.pic_no_model_picture);
        carouselView.setIndicatorDotWidth(0);
        // The colorant adapter gets list_colorants and this activity as the image-click listener,
        // which leads to itemImgClick.
        colorantsAdater = new ColorantsMeasureAdater(list_colorants,this);
        colorantsAdater.setOnColorantsImgClickListener(this);
        lv_color_formula.setAdapter(colorantsAdater);

        versionAdapter = new VersionAdapter(this, R.layout.item_text_list_margin, versionList);
        lv_version.setAdapter(versionAdapter);

        layorAdapter = new VersionAdapter(this, R.layout.item_text_list_margin, layorList);
        lv_layor.setAdapter(layorAdapter);

        // Remarks start on the short list; initPageData decides whether the "More" row is shown.
        mRemarksAdapter = new ShowTextRemarkAdapter(mContext, showMostTwoRemarksList);
        lv_remarks.setAdapter(mRemarksAdapter);

        // Tapping "More" shows every remark, remeasures the list height because it sits inside a
        // ScrollView, and hides the row so it cannot be used twice.
        ll_remarks_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示全部的备注
                mRemarksAdapter.setList(allRemarksList);
                setListViewHeightBasedOnChildren(lv_remarks);
                ll_remarks_more.setVisibility(View.GONE);
            }
        });

        // Grades the incoming colour difference into three bands. With the default thresholds 2
        // and 5, "1.5" gets the first colour, "2", "3" or "5" get the second (both ends
        // inclusive), and "6.2" gets the third.
        tv_value_target.setText(OldColorFlag);

        //色块颜色分级
        Double targetValue = LanguageLocal.ConvertStringToDoubleWithCurent(OldColorFlag);
        if (targetValue < DiffValueGreen) {
            tv_value_target.setTextColor(Color.parseColor("#20CFA4"));
        } else if (targetValue >= DiffValueGreen && targetValue <= DiffValueYellow) {
            tv_value_target.setTextColor(Color.parseColor("#EEC624"));
        } else if (targetValue > DiffValueYellow) {
            tv_value_target.setTextColor(Color.parseColor("#F52B2B"));
        }

        //创建监听
        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!NetConn.isNetwork(ColorMeasurementDetialOrigin.this)) {
                    return;
                }

                // The first afterTextChanged comes from initPageData filling the field, and it
                // must not start a server request.
                if (isFirstInit) {
                    isFirstInit = false; //首次初始化不要调接口返回
                    return;
                }

                // Dropping the pending run before posting a new one means typing "1", "12", "125"
                // about 100 ms apart leads to a single request, for "125", 400 ms after the last
                // key.
                if (paintDelayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(paintDelayRun);
                }

                // Empty text is stored as "0" so the request never sends an empty amount.
                Input = s.toString().trim();
                if ("".equals(Input)) {
                    Input = "0";
                }

                //延迟400ms，如果不再输入字符，则执行该线程的运行方法
                handler.postDelayed(paintDelayRun, 400);
            }
        };

        //添加监听
        et_paint_count.addTextChangedListener(mTextWatcher);

        //创建监听
        TextWatcher mDiffTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!NetConn.isNetwork(ColorMeasurementDetialOrigin.this)) {
                    return;
                }

                String changeStr = s.toString();

                // Lone separators and zeros are treated as incomplete typing and do not start a
                // request.
                if (changeStr.equals(".") || changeStr.equals("..") || changeStr.equals(",") || changeStr.equals(",,") || changeStr.equals("00")|| changeStr.equals("0")) {
                    return;
                }

                // Only one kind of doubled separator is collapsed per edit; commas are checked
                // before dots.
                if (changeStr.contains(",,")) {
                    changeStr = changeStr.replace(",,", ",");
                } else if (changeStr.contains("..")) {
                    changeStr = changeStr.replace("..", ".");
                }

                // Without a chosen colorant there is nothing to apply the amount to, so the edit
                // is ignored.
                if(TextUtils.isEmpty(tv_diff_colorant.getText().toString().trim())){
                    return;
                }

                if("0".equals(changeStr)||"0.".equals(changeStr)||"0,".equals(changeStr)){
                    return;
                }

                if ("".equals(changeStr)) {
                    return;
                }

                if (diffChangeDelayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(diffChangeDelayRun);
                }

                // Stored for diffChangeDelayRun, which reads this field when the timer fires.
                ColorantsDiffInput = changeStr;
                if ("".equals(ColorantsDiffInput)) {
                    return;
                }

                //延迟400ms，如果不再输入字符，则执行该线程的运行方法
                handler.postDelayed(diffChangeDelayRun, 400);

            }
        };

        //添加监听
        et_diff_colorant_value.addTextChangedListener(mDiffTextWatcher);

        // Layer chip tap: a single layer has nothing to switch to. Otherwise it checks the
        // network, highlights the chip, sets Layer to the one-based position (tap 0 gives "1") and
        // requests the formula for that layer.
        lv_layor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (layorList.size() == 1) {
                    return;
                }

                if (!NetConn.isNetwork(mContext)) {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"), new Object[0]);
                    DialogLoadingUtils.closeDialog();
                    return;
                }

                layorAdapter.changeSelected(position);
                Layer = "" + (position + 1);
                // The flag must be set before the request, because the response handler reads it
                // to choose setLayorChangeData.
                isLayorChange = true;

                try {
                    getDataFromBrandChange();
                } catch (Exception e) {
                    DialogLoadingUtils.closeDialog();
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get"), new Object[0]);
                    return;
                }
            }
        });

        // Version chip tap: with more than one version, it highlights the chip, takes the chip
        // text as Version and requests that version's formula, which the handler applies with
        // setVersionChangeData.
        lv_version.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (versionList.size() != 1) {
                    if (!NetConn.isNetwork(mContext)) {
                        ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"), new Object[0]);
                        DialogLoadingUtils.closeDialog();
                        return;
                    }

                    versionAdapter.changeSelected(position);
                    Version = versionList.get(position);
                    isVersionChange = true;

                    try {
                        getDataFromBrandChange();
                    } catch (Exception e) {
                        DialogLoadingUtils.closeDialog();
                        ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get"), new Object[0]);
                        return;
                    }
                }
            }
        });

    }

    /**
     * Builds the JSON for the print preview from the current page state: brand, product, vehicle,
     * amount, unit, VOC strings, description, colour code, layer and one entry per colorant row.
     * The print click parses it straight back into LabelAttributes.
     */
    public String getPrintModel() {

        LabelAttributes formulaLabelAttributes = new LabelAttributes();
        List<ColorantInfo> colorantList = new ArrayList<>();

        // Converts the VOC fields to the user's separator before they are printed; for example
        // "420,5 g/l" becomes "420.5 g/l" when the separator is ".". The fields themselves are
        // overwritten, not copies.
        if (".".equals(defDot)) {
            mVOCRegulatory = mVOCRegulatory.replace(",", ".");
            mVOCActual = mVOCActual.replace(",", ".");
        } else if (",".equals(defDot)) {
            mVOCRegulatory = mVOCRegulatory.replace(".", ",");
            mVOCActual = mVOCActual.replace(".", ",");
        }

        formulaLabelAttributes.Brand = BrandName;
        formulaLabelAttributes.Product = ProductName;
        formulaLabelAttributes.Manufacture = AutoFac;
        formulaLabelAttributes.Auto = Auto;
        // Double.parseDouble accepts only a dot as decimal mark; paintDelayRun and
        // getDataFromBrandChange are what rewrite commas in Input to dots.
        formulaLabelAttributes.MixAmount = Double.parseDouble(Input);
        formulaLabelAttributes.UnitName = SelectUnit;
        formulaLabelAttributes.VocReg = mVOCRegulatory;
        formulaLabelAttributes.VocAct = mVOCActual;
        formulaLabelAttributes.ColorDescription = ColorDesc;
        formulaLabelAttributes.ColorName = ColorDesc;
        formulaLabelAttributes.ColorCode = StandardCode;
        // The printed layer comes from mCurrLayorPosition, not from the Layer string used in
        // requests.
        formulaLabelAttributes.Layer = "" + mCurrLayorPosition;

        // A null Year would break the length check below, so it is replaced with an empty string
        // first.
        if (Year == null) {
            Year = "";
        }

        // Only the first four characters of Year go on the label; shorter values are printed as
        // they are.
        if (Year.length() > 4) {
            formulaLabelAttributes.ColorDate = Year.substring(0, 4);
        } else {
            formulaLabelAttributes.ColorDate = Year;
        }

        ColorantInfo colorantInfo = null;
        // Copies amount, id, code, name and running total of each colorant row, in table order.
        for (int i = 0; i < list_colorants.size(); i++) {
            colorantInfo = new ColorantInfo();
            colorantInfo.ColorantAmount = list_colorants.get(i).getColorantAmount();
            colorantInfo.ColorantId = list_colorants.get(i).getColorantId();
            colorantInfo.ColorantCode = list_colorants.get(i).getColorantCode();
            colorantInfo.ColorantName = list_colorants.get(i).getColorantName();
            colorantInfo.ColorantSumAmount = list_colorants.get(i).getColorantSumAmount();
            colorantList.add(colorantInfo);
        }

        formulaLabelAttributes.ColorantList = colorantList;

        Gson gson = new Gson();
        String submitJson = gson.toJson(formulaLabelAttributes); //转化为json
        Log.d("formula_debug", submitJson);
        return submitJson;

    }

    /**
     * JSON of the last correction result; it comes from the Intent and is replaced by
     * GetAPICorrectDataLst's response before being forwarded.
     */
    String correct_json = "";
    ColorMeasureResultBean currColorMeasureResultBean = null;

    /*
    * 返回提交修正的Json
    * */
    public String getCorrectRequestJson(){

        Gson gson = new Gson();
        ColorMeasureXiuZhengCommitBean xiuzhengCommitBean = gson.fromJson(xiuzhengCommitJson, ColorMeasureXiuZhengCommitBean.class);
        xiuzhengCommitBean.setLayNumber(Layer);
        xiuzhengCommitBean.setVersionDate(Version);
        xiuzhengCommitJsonNew = gson.toJson(xiuzhengCommitBean); //转化为json

        return xiuzhengCommitJsonNew;
    }

    /**
     * Routes taps from the widgets registered in initPageWidget.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_click: {
                finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            }

            // The print model is built as JSON and parsed back into LabelAttributes before it is
            // given to the preview dialog. Errors from creating or showing the dialog are reported
            // through ExceptionAnalysis and are not rethrown.
            case R.id.iv_formula_print:
                Gson gson = new Gson();
                LabelAttributes formulaLabelAttributes = gson.fromJson(getPrintModel(), LabelAttributes.class);
                if (dialog != null) {
                    dialog = null;
                }
                try {
                    dialog = new PrintPreviewDialog(this, this, LabelFunctionType.FormulaDetail, formulaLabelAttributes, "1", SelectUnit, 0);
                    dialog.show();
                } catch (Exception e) {
                    ExceptionAnalysis.ShowException(e, this, "printFormulaLabel()");
                }

                break;
            case R.id.ll_diff_clorant_click: {

                showDiffColorantsCodeDialog();
                break;
            }

            case R.id.ll_unit_click: {

                showUnitDialog();
                break;
            }

            // The title back arrow closes the screen without the slide animation used by the other
            // back handler.
            case R.id.title_back:
                finish();
                break;

            // Opens the spectrum comparison with the raw initial-formula and target JSON, flagged
            // as not a corrected formula.
            case R.id.tv_click_compare_topaz:
                Intent intent2 = new Intent(mContext, CompareSpectrumActivity.class);
                intent2.putExtra("isCorrectFormula",false);
                intent2.putExtra("detial_init_json", detial_init_json);
                intent2.putExtra("targetColorResultJson", targetColorResultJson);

                startActivity(intent2);

                break;

            // Correction tap: with no network it shows a toast only. When ingor is 1 it opens the
            // corrected screen at once with the stored correct_json; otherwise it posts a
            // correction request and the screen is opened from its response.
            case R.id.tv_click_xiuzheng://修正

                if (!NetConn.isNetwork(mContext)) {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"), new Object[0]);
                    return;
                }

                if (ingor == 1) {
                    Intent intent3 = new Intent(mContext, ColorMeasurementDetialChanged.class);

                    intent3.putExtra("detial_init_json", detial_init_json);
                    intent3.putExtra("correct_json", correct_json);
                    intent3.putExtra("xiuzheng_commit_json", xiuzhengCommitJson);
                    intent3.putExtra("targetColorResultJson", targetColorResultJson);
                    intent3.putExtra("OldColorFlag", OldColorFlag);
                    intent3.putExtra("ColorId", ColorId);
                    // MainColorId and ParentInnerColorCode are both filled with the current
                    // ColorId for the next screen.
                    intent3.putExtra("MainColorId", ColorId);
                    intent3.putExtra("InnerColorCode", ColorCode);
                    intent3.putExtra("BrandId", BrandId);
                    intent3.putExtra("ProductId", ProductId);
                    intent3.putExtra("BrandName", BrandName);
                    intent3.putExtra("ProductName", ProductName);
                    intent3.putExtra("ParentInnerColorCode", ColorId);
                    intent3.putExtra("AutoFac", AutoFac);
                    intent3.putExtra("Auto", Auto);
                    intent3.putExtra("Year", Year);
                    intent3.putExtra("Rgb", CurrRgb);
                    intent3.putExtra("Substrate", Substrate);
                    intent3.putExtra("AliasCode", AliasCode);
                    intent3.putExtra("FormulaVersionDate", Version);
                    intent3.putExtra("Code", StandardCode);
                    intent3.putExtra("SID", SID);
                    intent3.putExtra("IsSold", IsSold);
                    intent3.putExtra("ColorDesc", ColorDesc);
                    intent3.putExtra("request_bogy_json",request_bogy_json);

                    startActivity(intent3);
                    break;
                }

                try {

                    // Any failure while building or sending the request closes the loading dialog
                    // so the screen is not blocked.
                    GetAPICorrectDataLst(getCorrectRequestJson());

                } catch (Exception e) {
                    e.printStackTrace();
                    DialogLoadingUtils.closeDialog();
                }

                break;
        }
    }

    /**
     * Renders initFormulaDetialBean: units, colorants, layers, versions, amount, default unit and
     * layer, VOC strings, remarks, price, both colour gradients, then asks for vehicle images and
     * fills the info block. initFormulaDetialBean and its getData() must be non-null, and the
     * colorant list must not be null.
     */
    protected void initPageData() {
        unitDataBean = initFormulaDetialBean.getData().getUnits();

        // The banner adapter is created once and reused on later reloads; it reads the shared
        // banners list each time.
        if (mBannerAdapter == null) {
            mBannerAdapter = new MyAdapter();
        }

        carouselView.setIndicatorDotWidth(0);//去掉那个数字
        carouselView.setAdapter(mBannerAdapter);

        // With exactly one image the switch interval is 3,000,000 ms (fifty minutes), so the
        // banner does not rotate; with any other count it is 5 seconds. Images usually arrive
        // later, and initTopImageView applies the same rule again.
        if (banners.size() != 1) {
            carouselView.setSwitchTime(5000);
        } else {
            carouselView.setSwitchTime(3000000);
        }

        // Lists are cleared before they are refilled so a reload from onNewIntent does not add
        // entries twice.
        unitList.clear();
        if (unitDataBean != null && unitDataBean.size() >= 0) {
            for (int i = 0; i < unitDataBean.size(); i++) {
                unitList.add(unitDataBean.get(i).getUnitName());
            }
        }

        //颜料列表
        list_colorants.clear();
        if (initFormulaDetialBean.getData().getColorants().size() > 0) {
            for (int i = 0; i < initFormulaDetialBean.getData().getColorants().size(); i++) {
                list_colorants.add(initFormulaDetialBean.getData().getColorants().get(i));
            }
        }

        //图层
        layorList.clear();
        if (initFormulaDetialBean.getData().getLayers() != null && initFormulaDetialBean.getData().getLayers().size() > 0) {
            for (int i = 0; i < initFormulaDetialBean.getData().getLayers().size(); i++) {
                layorList.add(initFormulaDetialBean.getData().getLayers().get(i).getLayerDesctiption());
            }
        }

        //Version
        versionList.clear();
        if (initFormulaDetialBean.getData().getVersions() != null && initFormulaDetialBean.getData().getVersions().size() > 0) {
            for (int i = 0; i < initFormulaDetialBean.getData().getVersions().size(); i++) {
                versionList.add(initFormulaDetialBean.getData().getVersions().get(i));
            }
        }

        // setSelection only scrolls to the chip matching Version; the highlighted chip is set by
        // changeSelected and starts at position 0.
        for (int i = 0; i < versionList.size(); i++) {
            if (Version.equals(versionList.get(i))) {
                lv_version.setSelection(i);
            }
        }

        // Writing the amount triggers the amount watcher; on the first load isFirstInit absorbs
        // that event so no request is sent.
        et_paint_count.setText(Input);
        SelectUnit = initFormulaDetialBean.getData().getDefaultUnit();
        // The first layer in the response becomes the current layer number.
        if (initFormulaDetialBean.getData().getLayers() != null && initFormulaDetialBean.getData().getLayers().size() > 0) {
            Layer = initFormulaDetialBean.getData().getLayers().get(0).getLayer();
        }

        // The VOC texts are built from the first two entries of each list. For example the entries
        // "420 g/l " and "3.5 lbs/gal" join to "420 g/l 3.5 lbs/gal". Only the regulatory list is
        // null-checked; the actual list is read the same way. Without regulatory data both texts
        // fall back to a zero-value string.
        if (initFormulaDetialBean.getData() != null && initFormulaDetialBean.getData().getVOCRegulatory() != null) {
            mVOCRegulatory = initFormulaDetialBean.getData().getVOCRegulatory().get(0) + initFormulaDetialBean.getData().getVOCRegulatory().get(1);
            mVOCActual = initFormulaDetialBean.getData().getVOCActual().get(0) + initFormulaDetialBean.getData().getVOCActual().get(1);
        } else {
            mVOCRegulatory = "0 g/l  0 lbs/gal ";
            mVOCActual = "0 g/l  0 lbs/gal ";
        }

        //备注
        if(initFormulaDetialBean.getData().getRemarkList()!=null){

            allRemarksList.clear();
            showMostTwoRemarksList.clear();

            allRemarksList = initFormulaDetialBean.getData().getRemarkList();//全部的备注

            RemarksSize = initFormulaDetialBean.getData().getRemarkList().size();

            if(RemarksSize>2){
                showMostTwoRemarksList.add(allRemarksList.get(0));
                showMostTwoRemarksList.add(allRemarksList.get(1));
                ll_remarks_more.setVisibility(View.VISIBLE);
                mRemarksAdapter.setList(showMostTwoRemarksList);
            }else{
                showMostTwoRemarksList.addAll(allRemarksList);
                ll_remarks_more.setVisibility(View.GONE);
                mRemarksAdapter.setList(allRemarksList);
            }
        }

        // Remark and colorant lists sit inside a ScrollView, so their height is set from their
        // rows after every content change.
        setListViewHeightBasedOnChildren(lv_remarks);

        // Price is formatted to two decimals by LanguageLocal.
        Price = "" + LanguageLocal.ConvertDoubleToStringWithCurent(initFormulaDetialBean.getData().getPrice(),2);

        setListViewHeightBasedOnChildren(lv_color_formula);
        colorantsAdater.notifyDataSetChanged();
        versionAdapter.notifyDataSetChanged();
        layorAdapter.notifyDataSetChanged();

        tv_unit.setText(SelectUnit);

        // Each LabData RGB string gets a "#" prefix and becomes one stop of a top-to-bottom
        // gradient behind the target swatch. A value Color.parseColor cannot read throws, and the
        // catch leaves the swatch unchanged.
        try {
            if (colorMeasureTargetColorBean != null && colorMeasureTargetColorBean.getLabData() != null && colorMeasureTargetColorBean.getLabData().size() > 0) {
                String cRGB = "";
                int dataSize = colorMeasureTargetColorBean.getLabData().size();
                int[] targetRGB = new int[dataSize];

                for (int i = 0; i < dataSize; i++) {
                    cRGB = "#" + colorMeasureTargetColorBean.getLabData().get(i).getRGB();
                    targetRGB[i] = Color.parseColor(cRGB);
                }

                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, targetRGB);
                tv_rgb_target.setBackgroundDrawable(gradientDrawable);
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // Same gradient for the formula swatch, built from the formula bean's LabData.
        try {
            if (initFormulaDetialBean != null && initFormulaDetialBean.getLabData() != null && initFormulaDetialBean.getLabData().size() > 0) {
                String cRGB1 = "";
                int dataSize = initFormulaDetialBean.getLabData().size();
                int[] formulaRGB = new int[dataSize];

                for (int i = 0; i < dataSize; i++) {
                    cRGB1 = "#" + initFormulaDetialBean.getLabData().get(i).getRGB();
                    formulaRGB[i] = Color.parseColor(cRGB1);
                }

                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, formulaRGB);

                tv_rgb_formula.setBackgroundDrawable(gradientDrawable);
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // Vehicle images are requested for MainColorId when it is non-null and non-empty,
        // otherwise for ColorId.
        if ((MainColorId != null) && ("".equals(MainColorId) == false)) {
            if (MainColorId.length() > 0) {
                GetColorAutoImg(MainColorId);
            } else {
                GetColorAutoImg(ColorId);
            }
        } else {
            GetColorAutoImg(ColorId);
        }

        // The info block is filled last, after Price, VOC strings and Layer have been set above.
        initFormulaInfo();
    }

    /**
     * Refreshes the colorant table from formulaDetialBean after an amount or unit change. The
     * table is cleared first, so a response without colorants leaves it empty, and Price changes
     * only when the response has data.
     */
    protected void setPaintChangeData() {
        list_colorants.clear();
        if (formulaDetialBean != null && formulaDetialBean.getData() != null && formulaDetialBean.getData().getColorants() != null) {
            if (formulaDetialBean.getData().getColorants().size() > 0) {
                // Once any change request has been sent, the initial bean's colorants are emptied,
                // so the initial snapshot no longer holds the first formula's rows.
                if (isFormulaConditionChange) {//条件发生变化
                    initFormulaDetialBean.getData().getColorants().clear();
                }

                for (int i = 0; i < formulaDetialBean.getData().getColorants().size(); i++) {
                    list_colorants.add(formulaDetialBean.getData().getColorants().get(i));
                }
            }

            // Price comes from the response bean's total price, formatted to two decimals.
            Price = "" + LanguageLocal.ConvertDoubleToStringWithCurent(formulaDetialBean.getData().getPrice(),2);
        }

        setListViewHeightBasedOnChildren(lv_color_formula);

        colorantsAdater.notifyDataSetChanged();
        upDateFormulaInfo();
    }

    /**
     * Same refresh as setPaintChangeData but reads formulaDetialChangeBean, whose rows are
     * converted to ColorantsBean with ModelTransUtils.modelA2B, and whose price comes from
     * getColorantPrice.
     */
    protected void setDiffChangeData() {

        list_colorants.clear();
        if (formulaDetialChangeBean != null && formulaDetialChangeBean.getData() != null && formulaDetialChangeBean.getData().getColorantList() != null) {
            if (formulaDetialChangeBean.getData().getColorantList().size() > 0) {
                if (isFormulaConditionChange) {//条件发生变化
                    initFormulaDetialBean.getData().getColorants().clear();
                }

                for (int i = 0; i < formulaDetialChangeBean.getData().getColorantList().size(); i++) {
                    list_colorants.add(ModelTransUtils.modelA2B(formulaDetialChangeBean.getData().getColorantList().get(i), ColorantsBean.class));
                }
            }

            Price = "" + LanguageLocal.ConvertDoubleToStringWithCurent(formulaDetialChangeBean.getData().getColorantPrice(),2);
        }

        setListViewHeightBasedOnChildren(lv_color_formula);

        colorantsAdater.notifyDataSetChanged();
        upDateFormulaInfo();
    }

    /**
     * Identical to setDiffChangeData: colorant rows and price are taken from
     * formulaDetialChangeBean after conversion to ColorantsBean.
     */
    protected void setUnitChangeData() {
        list_colorants.clear();
        if (formulaDetialChangeBean != null && formulaDetialChangeBean.getData() != null && formulaDetialChangeBean.getData().getColorantList() != null) {
            if (formulaDetialChangeBean.getData().getColorantList().size() > 0) {
                if (isFormulaConditionChange) { //条件发生变化
                    initFormulaDetialBean.getData().getColorants().clear();
                }

                for (int i = 0; i < formulaDetialChangeBean.getData().getColorantList().size(); i++) {
                    list_colorants.add(ModelTransUtils.modelA2B(formulaDetialChangeBean.getData().getColorantList().get(i), ColorantsBean.class));
                }
            }

            Price = "" + LanguageLocal.ConvertDoubleToStringWithCurent(formulaDetialChangeBean.getData().getColorantPrice(),2);
        }

        setListViewHeightBasedOnChildren(lv_color_formula);

        colorantsAdater.notifyDataSetChanged();
        upDateFormulaInfo();
    }

    /**
     * Applies a version change: colorants, price, remarks, layer chips and VOC strings are all
     * replaced from formulaDetialBean. A missing remark list clears the remarks and hides the
     * "More" row.
     */
    protected void setVersionChangeData() {
        //版本变化
        list_colorants.clear();
        if (formulaDetialBean != null && formulaDetialBean.getData() != null && formulaDetialBean.getData().getColorants() != null) {
            if (formulaDetialBean.getData().getColorants().size() > 0) {
                if (isFormulaConditionChange) {//条件发生变化
                    initFormulaDetialBean.getData().getColorants().clear();
                }

                for (int i = 0; i < formulaDetialBean.getData().getColorants().size(); i++) {
                    list_colorants.add(formulaDetialBean.getData().getColorants().get(i));
                }
            }

            Price = "" + LanguageLocal.ConvertDoubleToStringWithCurent(formulaDetialBean.getData().getPrice(),2);

            if (formulaDetialBean.getData().getRemarkList() != null) {

                allRemarksList.clear();
                showMostTwoRemarksList.clear();

                allRemarksList = formulaDetialBean.getData().getRemarkList();//全部的备注

                RemarksSize = formulaDetialBean.getData().getRemarkList().size();

                if (RemarksSize > 2) {
                    showMostTwoRemarksList.add(allRemarksList.get(0));
                    showMostTwoRemarksList.add(allRemarksList.get(1));
                    ll_remarks_more.setVisibility(View.VISIBLE);
                    mRemarksAdapter.setList(showMostTwoRemarksList);
                } else {
                    showMostTwoRemarksList.addAll(allRemarksList);
                    ll_remarks_more.setVisibility(View.GONE);
                    mRemarksAdapter.setList(allRemarksList);
                }
            } else {
                allRemarksList.clear();
                showMostTwoRemarksList.clear();
                ll_remarks_more.setVisibility(View.GONE);
                mRemarksAdapter.setList(allRemarksList);
            }

            setListViewHeightBasedOnChildren(lv_remarks);
        }

        // The layer chips are rebuilt from the new version. If the current Layer number is not
        // among them, the highlight moves to the first chip while the Layer string keeps its old
        // value. For example Layer "3" with new layers "1" and "2" highlights the first chip but
        // still holds "3".
        layorList.clear();
        Boolean isHasSameLayer = false;
        if (formulaDetialBean != null && formulaDetialBean.getData() != null && formulaDetialBean.getData().getLayers() != null && formulaDetialBean.getData().getLayers() != null && formulaDetialBean.getData().getLayers().size() > 0) {
            for (int i = 0; i < formulaDetialBean.getData().getLayers().size(); i++) {
                layorList.add(formulaDetialBean.getData().getLayers().get(i).getLayerDesctiption());
                if (formulaDetialBean.getData().getLayers().get(i).getLayer().equals(Layer)) {
                    isHasSameLayer = true;
                }
            }
        }

        if (isHasSameLayer == false) {
            layorAdapter.changeSelected(0);
        }

        setListViewHeightBasedOnChildren(lv_color_formula);

        colorantsAdater.notifyDataSetChanged();
        layorAdapter.notifyDataSetChanged();

        // A missing regulatory VOC list is treated as no VOC data, and both texts get the
        // zero-value fallback.
        if (formulaDetialBean != null && formulaDetialBean.getData() != null && formulaDetialBean.getData().getVOCRegulatory() != null) {//如果其中一个为null，则视为无有效数据
            mVOCRegulatory = formulaDetialBean.getData().getVOCRegulatory().get(0) + formulaDetialBean.getData().getVOCRegulatory().get(1);
            mVOCActual = formulaDetialBean.getData().getVOCActual().get(0) + formulaDetialBean.getData().getVOCActual().get(1);
        } else {
            mVOCRegulatory = "0 g/l  0 lbs/gal ";
            mVOCActual = "0 g/l  0 lbs/gal ";
        }

        upDateFormulaInfo();
    }

    /**
     * Applies a layer change. Unlike the other refresh methods, it returns before clearing
     * anything when the response has no data, so the current table stays on screen.
     */
    protected void setLayorChangeData() {

        if (formulaDetialBean == null || formulaDetialBean.getData() == null) {
            return;
        }

        list_colorants.clear();
        if (formulaDetialBean != null && formulaDetialBean.getData() != null && formulaDetialBean.getData().getColorants() != null) {
            if (formulaDetialBean.getData().getColorants().size() > 0) {
                if (isFormulaConditionChange) {//条件发生变化
                    initFormulaDetialBean.getData().getColorants().clear();
                }

                for (int i = 0; i < formulaDetialBean.getData().getColorants().size(); i++) {
                    list_colorants.add(formulaDetialBean.getData().getColorants().get(i));
                }
            }

            Price = "" + LanguageLocal.ConvertDoubleToStringWithCurent(formulaDetialBean.getData().getPrice(),2);
        }

        setListViewHeightBasedOnChildren(lv_color_formula);

        colorantsAdater.notifyDataSetChanged();
        // VOC values are per layer, so they are re-read from the response with the same two-entry
        // join used in initPageData.
        if (formulaDetialBean != null && formulaDetialBean.getData() != null && formulaDetialBean.getData().getVOCRegulatory() != null) {//如果其中一个为null，则视为无有效数据
            mVOCRegulatory = formulaDetialBean.getData().getVOCRegulatory().get(0) + formulaDetialBean.getData().getVOCRegulatory().get(1);
            mVOCActual = formulaDetialBean.getData().getVOCActual().get(0) + formulaDetialBean.getData().getVOCActual().get(1);
        } else {
            mVOCRegulatory = "0 g/l  0 lbs/gal ";
            mVOCActual = "0 g/l  0 lbs/gal ";
        }

        upDateFormulaInfo();
    }

    /*初始化语言*/
    private void initInfoLanguage() {

        HashMap<Integer, String> langdict = new HashMap<>();
        langdict.put(R.id.tv_info_maker_fy, "Lbl_formula_maker");
        langdict.put(R.id.tv_info_auto_fy, "Lbl_formula_auto");
        langdict.put(R.id.tv_info_des_fy, "Lbl_formula_color_des");
        langdict.put(R.id.tv_dialog_fy_innercolor, "Lbl_formula_innor_colorcode");
        langdict.put(R.id.tv_dialog_fy_product, "Lbl_formula_product");
        langdict.put(R.id.tv_dialog_fy_version, "Lbl_formula_version");
        langdict.put(R.id.tv_dialog_fy_layor, "Lbl_formula_layer");
        langdict.put(R.id.tv_dialog_fy_sehao, "Lbl_formula_colorcode");
        langdict.put(R.id.tv_dialog_fy_year, "Lbl_formula_year");

        langdict.put(R.id.tv_colorinfo_fy_colortype, "Lbl_formulainfo_colortype");
        langdict.put(R.id.tv_info_colorcode_specify_fy, "Lbl_formula_colorcode");
        langdict.put(R.id.tv_colorinfo_fy_source, "Lbl_formulainfo_source");
        langdict.put(R.id.tv_colorinfo_fy_aliascode, "Lbl_formulainfo_variance");
        langdict.put(R.id.tv_colorinfo_fy_substrate, "Lbl_formulainfo_substrate");

        TextView tv_colorinfo_fy_remake = (TextView) findViewById(R.id.tv_colorinfo_fy_remake);
        tv_colorinfo_fy_remake.setText(UICommUtility.getTranslateControlValue("Page_Colorimeter","LblRemark","Remark"));

        UICommUtility.LanguageTranslateControls(this, "ColorFormulaActivity", langdict);

    }

    /*初始化配方详情*/
    private void initFormulaInfo() {

        initInfoLanguage();

        tv_maker_value = (TextView) findViewById(R.id.tv_info_maker_value);
        tv_auto_value = (TextView) findViewById(R.id.tv_info_auto_value);

        tv_color_des_value = (TextView) findViewById(R.id.tv_info_des_value);
        tv_innercolorcode_value = (TextView) findViewById(R.id.tv_innercolorcode_value);

        tv_product_value = (TextView) findViewById(R.id.tv_product_value);
        tv_version_value = (TextView) findViewById(R.id.tv_version_value);
        tv_layor_value = (TextView) findViewById(R.id.tv_layor_value);
        tv_price_value = (TextView) findViewById(R.id.tv_price_value);
        tv_color_value = (TextView) findViewById(R.id.tv_color_value);
        tv_year_value = (TextView) findViewById(R.id.tv_year_value);

        tv_dialog_fy_price = (TextView) findViewById(R.id.tv_dialog_fy_price);

        tv_fy_price_specific = (TextView) findViewById(R.id.tv_fy_price_specific);

        tv_voc_reg_value = (TextView) findViewById(R.id.tv_voc_reg_value);
        tv_voc_actual_value = (TextView) findViewById(R.id.tv_voc_actual_value);

        ll_hide_info_layout = (LinearLayout) findViewById(R.id.ll_hide_info_layout);

        ll_hide_info_layout_specific = (LinearLayout) findViewById(R.id.ll_hide_info_layout_specific);

        ll_info_colorcode_specify = (LinearLayout) findViewById(R.id.ll_info_colorcode_specify);

        iv_info_fold = (ImageView) findViewById(R.id.iv_info_fold);

        tv_formula_source = (TextView) findViewById(R.id.tv_formula_source);
        tv_formula_aliascode = (TextView) findViewById(R.id.tv_formula_aliascode);
        tv_formula_colortype = (TextView) findViewById(R.id.tv_formula_colortype);
        tv_formula_substrate = (TextView) findViewById(R.id.tv_formula_substrate);
        tv_price_value_specific = (TextView) findViewById(R.id.tv_price_value_specific);
        tv_info_colorcode_specify_value = (TextView) findViewById(R.id.tv_info_colorcode_specify_value);

        ll_hide_info_layout.setVisibility(View.GONE);
        ll_hide_info_layout_specific.setVisibility(View.GONE);

        tv_voc_reg_value.setText(mVOCRegulatory);
        tv_voc_actual_value.setText(mVOCActual);

        // The currency code from preferences is added in brackets after the translated "Price"
        // label.
        final String defCurrency  = PrefUtils.getString(this,"default_currency","");

        tv_dialog_fy_price.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity","Lbl_formula_price","Price") + "(" + defCurrency + ") ");
        tv_fy_price_specific.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity","Lbl_formula_price","Price") + "(" + defCurrency + ") ");

        if(IsOpenALPSPage){
            ll_info_colorcode_specify.setVisibility(View.VISIBLE);
        }else{
            ll_info_colorcode_specify.setVisibility(View.GONE);
        }

        // isFoldInfo true means the next tap expands. In the ALPS layout the alias, substrate,
        // source, colour type and colour code are filled at expand time; otherwise the standard
        // hidden panel is shown. The flag is flipped after either branch.
        iv_info_fold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isFoldInfo){//如果是标记为展开，则为：展开

                    if (IsOpenALPSPage) {
                        ll_hide_info_layout_specific.setVisibility(View.VISIBLE);
                        ll_hide_info_layout.setVisibility(View.GONE);

                        tv_formula_source.setText("");
                        // The IsShowAlias preference decides whether the alias or the inner colour
                        // code is shown.
                        if (IsShowAlias) {
                            tv_formula_aliascode.setText("" + AliasCode);//显示别名
                        } else {
                            tv_formula_aliascode.setText("" + ColorCode);
                        }

                        tv_formula_substrate.setText(Substrate);
                        tv_formula_source.setText(FormulaSource);
                        tv_formula_colortype.setText(FormulaColorType);
                        tv_info_colorcode_specify_value.setText(StandardCode);
                    } else {
                        ll_hide_info_layout.setVisibility(View.VISIBLE);
                        ll_hide_info_layout_specific.setVisibility(View.GONE);
                    }

                    iv_info_fold.setImageResource(R.drawable.btn_withdraw);

                }else{//收缩

                    if(IsOpenALPSPage){
                        ll_hide_info_layout_specific.setVisibility(View.GONE);
                    }else{
                        ll_hide_info_layout.setVisibility(View.GONE);
                    }

                    iv_info_fold.setImageResource(R.drawable.btn_unfold);
                }

                isFoldInfo = !isFoldInfo;//取反
            }
        });

        tv_colorinfo_rgb = (TextView) findViewById(R.id.tv_colorinfo_rgb);
        // The swatch is filled only when the trimmed RGB text is exactly seven characters, such as
        // "#A1B2C3". The six-character default "ffffff" gives black, and a null value leaves the
        // background unchanged.
        if(CurrRgb!=null){
            if(!"".equals(CurrRgb.trim()) && CurrRgb.trim().length() == 7){
                tv_colorinfo_rgb.setBackgroundColor(Color.parseColor(CurrRgb.trim()));
            } else {
                tv_colorinfo_rgb.setBackgroundColor(Color.parseColor("#000000"));
            }
        }

        // formulaDetialBean is still null on the first load, so the else branch runs then; it also
        // writes StandardCode into the ALPS colour-code field.
        if(formulaDetialBean!= null && formulaDetialBean.getData()!=null && formulaDetialBean.getData() != null){
            tv_maker_value.setText(AutoFac);
            tv_auto_value.setText(Auto);
            tv_color_des_value.setText(ColorDesc);

            tv_innercolorcode_value.setText(ColorCode);
            tv_product_value.setText(ProductName);
            tv_version_value.setText(Version);
            tv_layor_value.setText(Layer);
            if(Price == null){
                tv_price_value.setText("");
                tv_price_value_specific.setText("");
            } else {

                if(",".equals(defDot)){
                    Price.replace(",",".");
                } else if("，".equals(defDot)){
                    Price.replace("，",".");
                }

                tv_price_value.setText(Price);
                tv_price_value_specific.setText(Price);
            }

            tv_color_value.setText(StandardCode);
            tv_year_value.setText(Year);
        }else{
            tv_maker_value.setText(AutoFac);
            tv_auto_value.setText(Auto);
            tv_color_des_value.setText(ColorDesc);

            tv_innercolorcode_value.setText(ColorCode);
            tv_product_value.setText(ProductName);
            tv_version_value.setText(Version);
            tv_layor_value.setText(Layer);

            if(Price == null){
                tv_price_value.setText("");
                tv_price_value_specific.setText("");
            } else {
                // Price is shown with the user's separator: with "," a formatted "12.50" is shown
                // as "12,50".
                if(",".equals(defDot)){
                    tv_price_value.setText(Price.replace(".",","));
                    tv_price_value_specific.setText(Price.replace(".",","));
                } else if("，".equals(defDot)){
                    tv_price_value.setText(Price.replace("，",","));
                    tv_price_value_specific.setText(Price.replace("，",","));
                } else {
                    tv_price_value.setText(Price);
                    tv_price_value_specific.setText(Price);
                }
            }

            tv_color_value.setText(StandardCode);

            tv_info_colorcode_specify_value.setText(StandardCode);

            tv_year_value.setText(Year);
        }
    }

    /**
     * Redraws the info block after a change response, using the TextViews bound in
     * initFormulaInfo. Unlike that method, it does not rebind views or reset the fold panels.
     */
    private void upDateFormulaInfo() {

        // VOC strings are converted only for display; with "," as separator "3.5 lbs/gal" is shown
        // as "3,5 lbs/gal", and the stored fields keep their form.
        if(",".equals(defDot)){
            tv_voc_reg_value.setText(mVOCRegulatory.replace(".",","));
            tv_voc_actual_value.setText(mVOCActual.replace(".",","));
        } else if("，".equals(defDot)){
            tv_voc_reg_value.setText(mVOCRegulatory.replace("，",","));
            tv_voc_actual_value.setText(mVOCActual.replace("，",","));
        } else {
            tv_voc_reg_value.setText(mVOCRegulatory);
            tv_voc_actual_value.setText(mVOCActual);
        }

        final String defCurrency  = PrefUtils.getString(this,"default_currency","");

        tv_dialog_fy_price.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity","Lbl_formula_price","Price") + "(" + defCurrency + ")");
        tv_fy_price_specific.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity","Lbl_formula_price","Price") + "(" + defCurrency + ")");

        if(CurrRgb!=null){

            if(!"".equals(CurrRgb.trim()) && CurrRgb.trim().length() == 7){
                tv_colorinfo_rgb.setBackgroundColor(Color.parseColor(CurrRgb.trim()));
            } else {
                tv_colorinfo_rgb.setBackgroundColor(Color.parseColor("#000000"));
            }
        }

        // formulaDetialBean is set by the change response, so after a successful change the first
        // branch runs; that branch does not rewrite the year.
        if(formulaDetialBean!= null && formulaDetialBean.getData()!=null && formulaDetialBean.getData() != null){
            tv_maker_value.setText(AutoFac);
            tv_auto_value.setText(Auto);
            tv_color_des_value.setText(ColorDesc);

            tv_innercolorcode_value.setText(ColorCode);
            tv_product_value.setText(ProductName);
            tv_version_value.setText(Version);
            tv_layor_value.setText(Layer);
            if(Price == null){
                tv_price_value.setText("");
                tv_price_value_specific.setText("");
            }else {
                if(",".equals(defDot)){
                    Price.replace(",",".");
                } else if("，".equals(defDot)){
                    Price.replace("，",".");
                }
                tv_price_value.setText(Price);
                tv_price_value_specific.setText(Price);
            }

            tv_color_value.setText(StandardCode);
        }else{
            tv_maker_value.setText(AutoFac);
            tv_auto_value.setText(Auto);
            tv_color_des_value.setText(ColorDesc);

            tv_innercolorcode_value.setText(ColorCode);
            tv_product_value.setText(ProductName);
            tv_version_value.setText(Version);
            tv_layor_value.setText(Layer);

            if(Price == null){
                tv_price_value.setText("");
                tv_price_value_specific.setText("");
            }else {
                if(",".equals(defDot)){
                    tv_price_value.setText(Price.replace(".",","));
                    tv_price_value_specific.setText(Price.replace(".",","));
                } else if("，".equals(defDot)){
                    tv_price_value.setText(Price.replace("，",","));
                    tv_price_value_specific.setText(Price.replace("，",","));
                }  else {
                    tv_price_value.setText(Price);
                    tv_price_value_specific.setText(Price);
                }
            }

            tv_color_value.setText(StandardCode);
            tv_year_value.setText(Year);
        }
    }

    /*  重新动态设置ListView的高度，主要是解决ListView和ScrollView的适配兼容问题 */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        int len = listAdapter.getCount();

        for (int i = 0; i < len; i++) { //listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); //计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); //统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

        listView.setLayoutParams(params);
    }

    /**
     * Lists the codes of the colorants currently in the table in a new dialog sized to 80% of
     * screen width and 40% of screen height. Picking a code puts it in tv_diff_colorant.
     */
    public void showDiffColorantsCodeDialog() {
        if (NetConn.isNetwork(mContext)) {

            colorantsDiffList.clear();

            for (int j = 0; j < list_colorants.size(); j++) {//添加项目
                colorantsDiffList.add(list_colorants.get(j).getColorantCode());
            }

            //使用自定义的Dialog
            colorantsCodeDialog = new BaseDialogNormal(this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
            mContentListView = (ListView) colorantsCodeDialog.findViewById(R.id.lv_text_list);
            mDialogContent = (RelativeLayout) colorantsCodeDialog.findViewById(R.id.dialog_list_view);

            mTextListviewAdapter = new ShowTextListviewAdapter(this, colorantsDiffList);
            mContentListView.setAdapter(mTextListviewAdapter);

            mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    tv_diff_colorant.setText(colorantsDiffList.get(position));

                    if (colorantsCodeDialog != null) {
                        colorantsCodeDialog.dismiss();
                    }

                    // If an amount is already typed, the field is cleared and refilled so the
                    // amount watcher runs again for the new colorant. The empty intermediate text
                    // stops early in the watcher, so only the refill starts a request.
                    String et_value = et_diff_colorant_value.getText().toString().trim();

                    if(TextUtils.isEmpty(et_value)){
                        return;
                    }

                    et_diff_colorant_value.setText("");
                    et_diff_colorant_value.setText(et_value);

                }
            });

            ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();

            params.width = (int) (MyApplication.sScreenWidth * 0.8);
            params.height = (int) (MyApplication.sScreenHeight * 0.4);

            mDialogContent.setLayoutParams(params);

            colorantsCodeDialog.setCanceledOnTouchOutside(true);  //控制对话框触摸外面是否能取消
            colorantsCodeDialog.show();

        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"), new Object[0]);
            DialogLoadingUtils.closeDialog();
        }
    }

    /*显示自定义dialog*/
    public void showUnitDialog() {
        // Shows the units from the response in a new list dialog. Picking one updates SelectUnit
        // and the unit label, marks a unit change and requests the formula again; on an exception
        // the dialog is dismissed and a failure toast is shown.
        if (NetConn.isNetwork(mContext)) {
            //使用自定义的Dialog
            unitDialog = new BaseDialogNormal(this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
            mContentListView = (ListView) unitDialog.findViewById(R.id.lv_text_list);
            mDialogContent = (RelativeLayout) unitDialog.findViewById(R.id.dialog_list_view);

            mTextListviewAdapter = new ShowTextListviewAdapter(this, unitList);
            mContentListView.setAdapter(mTextListviewAdapter);

            mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (!NetConn.isNetwork(mContext)) {
                        ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"), new Object[0]);
                        DialogLoadingUtils.closeDialog();
                        return;
                    }

                    SelectUnit = unitList.get(position);
                    tv_unit.setText(SelectUnit);
                    // Must be set before the request, because the response handler reads it to
                    // decide how to refresh.
                    isUnitChange = true;

                    try {
                        getDataFromBrandChange();
                    } catch (Exception e) {
                        DialogLoadingUtils.closeDialog();
                        unitDialog.dismiss();
                        ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get"), new Object[0]);
                        return;
                    }

                    if (unitDialog != null) {
                        unitDialog.dismiss();
                    }
                }
            });

            ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
            params.width = (int) (MyApplication.sScreenWidth * 0.8);
            params.height = (int) (MyApplication.sScreenHeight * 0.4);
            mDialogContent.setLayoutParams(params);

            unitDialog.setCanceledOnTouchOutside(true);  //控制对话框触摸外面是否能取消
            unitDialog.show();
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"), new Object[0]);
            DialogLoadingUtils.closeDialog();
        }
    }

    /*刷新顶部车型图片轮播*/
    private void initTopImageView() {
        if (banners.size() > 0) {
            if (banners.size() != 1) {
                carouselView.setSwitchTime(5000);
            } else {
                carouselView.setSwitchTime(3000000);
            }

            carouselView.setAdapter(mBannerAdapter);
            carouselView.setVisibility(View.VISIBLE);
        }
    }

    //显示图像dialog
    public void showImgScoreDialog(String url) {

        BigImgDialog = new BaseDialog(mContext, R.style.MyDialogStyle, R.layout.dialog_show_big_image);
        BigImgDialog.getWindow().setWindowAnimations(R.style.AnimationFade);//设置窗口弹出动画
        ZoomImageView iv = (ZoomImageView) BigImgDialog.findViewById(R.id.iv_big_image);
        ImageView iv_bg_back = (ImageView) BigImgDialog.findViewById(R.id.iv_bg_back);
        RelativeLayout rl_image_content = (RelativeLayout) BigImgDialog.findViewById(R.id.rl_image_content);

        final View view = this.getWindow().getDecorView();
        int width = view.getWidth();
        int height = view.getHeight();

        Glide.with(mContext)
                .load(url)
                .into(iv);

        BigImgDialog.show();

        rl_image_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BigImgDialog != null) {
                    BigImgDialog.dismiss();
                }
            }
        });

        iv_bg_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BigImgDialog != null) {
                    BigImgDialog.dismiss();
                }
            }
        });

    }

    /*初始化语言*/
    private void initLanguage() {

        HashMap<Integer, String> langdict = new HashMap<>();
        langdict.put(R.id.tv_semu_info, "Lbl_formula_semu_info");
        langdict.put(R.id.tv_semu_code, "Lbl_formula_semu_code");
        langdict.put(R.id.tv_semu_name, "Lbl_formula_semu_name");
        langdict.put(R.id.tv_color_info_click, "Lbl_formula_scan_colorinfo");
        langdict.put(R.id.tv_fy_colorformula, "Lbl_formula_title_colorformula");
        langdict.put(R.id.tv_fy_tiaoxi, "Lbl_formula_ammount_tiaoxi");
        langdict.put(R.id.tv_color_info, "Lbl_formula_colorinfo");
        langdict.put(R.id.tv_fy_brand, "Lbl_formula_brand");
        langdict.put(R.id.tv_fy_product, "Lbl_formula_product");
        langdict.put(R.id.tv_fy_version, "Lbl_formula_version");
        langdict.put(R.id.tv_fy_layor, "Lbl_formula_layer");

        UICommUtility.LanguageTranslateControls(this, "ColorFormulaActivity", langdict);

        TextView tv_semuaccount = (TextView) findViewById(R.id.tv_semuaccount);
        TextView tv_total_account = (TextView) findViewById(R.id.tv_total_account);
        tv_semuaccount.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity","Lbl_formula_semu_ammount","Colorant amount") + "(g)");
        tv_total_account.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity","Lbl_formula_semu_total_ammount","Cumulant") + "(g)");
    }

    /**
     * Posts the colour id with session fields to the image endpoint. A null SID is sent as "-1".
     * Network failure sends message 3, which closes the loading dialog. On status 200 with at
     * least one image, the URLs are added to banners on the main thread and message 8 then calls
     * initTopImageView.
     */
    protected void GetColorAutoImg(String innerColorId){
        if(NetConn.isNetwork(mContext)){

            RequestBody body = new FormBody.Builder()
                    .add("UserId",UserId)
                    .add("Mode",Mode)
                    .add("SID", SID==null?"-1":SID)
                    .add("ModeUniqueId",ModeUniqueId)
                    .add("ColorId",innerColorId)
                    .build();

            Request request = new Request.Builder().url(BaseUrl + IdeaApiService.GetColorAutoImg).post(body).build();
            Call call = client.newCall(request);

            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Message 3 closes the loading dialog on the main thread.
                    handler.obtainMessage(3, e.toString()).sendToTarget();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200) {

                        String result = response.body().string();
                        Gson gson = new Gson();

                        autoImgBean = gson.fromJson(result, AutoImgBean.class);

                        if (autoImgBean == null || autoImgBean.getData() == null || autoImgBean.getData().size() == 0) {
                            return;
                        }

                        final AutoImgBean imgBean = autoImgBean;
                        // The URL list is changed only on the main thread, where the banner
                        // adapter reads it.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < imgBean.getData().size(); i++) {
                                    banners.add("" + imgBean.getData().get(i).getShowImgUrl());
                                }
                            }
                        });

                        // Posted to the same handler after the runnable above, so the queue runs
                        // the URL additions before the banner refresh.
                        handler.obtainMessage(8, result).sendToTarget();

                    } else {
                        response.close();
                        handler.obtainMessage(2, response.code()).sendToTarget();
                    }

                }

            });

        }
    }

    /**
     * Sends the current selections (brand, product, version, layer, unit, amount and the original
     * inner colour code) to the endpoint chosen by the first change flag that is true. The
     * response is parsed into formulaDetialBean and handed to the handler as message 5. Any
     * failure clears the flags so the next change starts clean.
     */
    private void getDataFromBrandChange(){
        if (NetConn.isNetwork(mContext)) {

            // The loading dialog is created on the main thread and skipped for amount changes, so
            // typing in the amount field is not interrupted.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isPaintChange == false) {
                        DialogLoadingUtils.createLoadingDialog(mContext, "");
                    }
                }
            });

            // The server expects a dot as decimal mark; with "," as separator, "2,5" becomes
            // "2.5", and a doubled dot left by typing is collapsed.
            if(",".equals(defDot)){
                Input = Input.replace(",",".");
            } else if("，".equals(defDot)){
                Input = Input.replace("，",".");
            }

            if(Input.contains("..")){
                Input = Input.replace("..",".");
            }

            // Version is trimmed and cut to ten characters to match the format the initial load
            // uses.
            if (Version.trim().length() > 10) {
                Version = Version.trim().substring(0, 10);
            }

            RequestBody body = new FormBody.Builder()
                    .add("SID", SID)
                    .add("Mode", Mode)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("UserName", UserName)//用户名
                    .add("Password", Password)//密码

                    .add("UserId", UserId)
                    .add("BrandId", "" + BrandId)
                    .add("ProductId", ProductId)

                    .add("InnerColorCode", initCurrColorCode)
                    .add("VersionDate", Version)
                    .add("InnerColorId", ColorId)
                    .add("Input", "".equals(Input) ? "0" : Input)
                    .add("Layer", Layer)
                    .add("SelectUnit", SelectUnit)

                    .build();

            // From now on the refresh methods empty the initial bean's colorant list.
            isFormulaConditionChange = true;

            // Version and layer changes share the same layer-change endpoint; amount and unit
            // changes each have their own.
            if (isPaintChange) {
                request = new Request.Builder().url(BaseUrl + IdeaApiService.SetAPISrcAmountChange).post(body).build();
            } else if (isUnitChange) {
                request = new Request.Builder().url(BaseUrl + IdeaApiService.SetAPISrcUnitChange).post(body).build();

            } else if (isBrandChange) {
                request = new Request.Builder().url(BaseUrl + IdeaApiService.getBrandChangeData).post(body).build();
            } else if (isProductChange) {
                request = new Request.Builder().url(BaseUrl + IdeaApiService.getProductChangeData).post(body).build();
            } else if (isVersionChange) {
                request = new Request.Builder().url(BaseUrl + IdeaApiService.GetAPISrcLayChange).post(body).build();
            } else if (isLayorChange) {
                request = new Request.Builder().url(BaseUrl + IdeaApiService.GetAPISrcLayChange).post(body).build();
            } else if (isDevirateChange) {
                request = new Request.Builder().url(BaseUrl + IdeaApiService.getDerivateChangeData).post(body).build();
            }

            Call call = client.newCall(request);

            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A failed request clears every change flag so a later message 5 cannot apply
                    // this change, then closes the loading dialog on the main thread.
                    isPaintChange = false;
                    isBrandChange = false;
                    isProductChange = false;
                    isUnitChange = false;
                    isLayorChange = false;
                    isVersionChange = false;
                    isDevirateChange = false;
                    isDiffColorantChange = false;

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            DialogLoadingUtils.closeDialog();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The loading dialog is closed whatever the status, before the body is read.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            DialogLoadingUtils.closeDialog();
                        }
                    });

                    if (response.code() == 200) {

                        String result = response.body().string();
                        Gson gson = new Gson();

                        // Written on the OkHttp callback thread; the handler reads it when it
                        // processes message 5.
                        formulaDetialBean = gson.fromJson(result, ColorMeasureFormulaDetailOriginBean.class);

                        handler.obtainMessage(5, result).sendToTarget();//修改数据后，局部刷新相应的数据

                    } else {
                        isPaintChange = false;
                        isBrandChange = false;
                        isProductChange = false;
                        isUnitChange = false;
                        isLayorChange = false;
                        isVersionChange = false;
                        isDiffColorantChange = false;
                        response.close();
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"), new Object[0]);
            DialogLoadingUtils.closeDialog();
        }
    }

    //获取自定义配方保存数据
    private void getCustomFormulaSaveData() {
        if (NetConn.isNetwork(mContext)) {

            DialogLoadingUtils.createLoadingDialog(this, "");

            if (ColorDesc == null || "null".equals(ColorDesc)) {
                ColorDesc = "";
            }

            if (StandardCode == null || "null".equals(StandardCode)) {
                StandardCode = "";
            }

            FormBody.Builder builder = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("FormulaType", FormulaType)
                    .add("BrandName", BrandName)
                    .add("ProductName", ProductName)
                    .add("BrandId", BrandId)
                    .add("ProductId", ProductId)
                    .add("ColorDesc", ColorDesc)
                    .add("Version", Version)
                    .add("PaintAmount", et_paint_count.getText().toString().trim())
                    .add("Layer", Layer)
                    .add("ColorCode", ColorCode)
                    .add("SaveType", SaveType)
                    .add("ColorId", ColorId)
                    .add("Manufacturer", AutoFac);

            String tempName = StandardCode;
            builder.add("StandardCode", tempName == null ? "" : tempName);
            tempName = Auto;
            builder.add("Auto", tempName == null ? "" : tempName);
            tempName = SelectUnit;
            builder.add("SelectUnit", tempName == null ? "" : tempName);

            RequestBody body = builder.build();

            Request request = new Request.Builder().url(BaseUrl + IdeaApiService.getCustomFormulaSave).post(body).build();
            Call call = client.newCall(request);

            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.d("==", e.getMessage());
                    DialogLoadingUtils.closeDialog();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200) {
                        String result = response.body().string();

                        Gson gson = new Gson();

                        saveFormulaInitBean = gson.fromJson(result, SaveFormulaInitBean.class);

                        if (saveFormulaInitBean == null || saveFormulaInitBean.getData() == null) {
                            return;
                        }

                        runOnUiThread(new Thread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }));
                    } else {
                        response.close();
                    }

                    DialogLoadingUtils.closeDialog();
                }
            });

        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"), new Object[0]);
            return;
        }
    }

    /**
     * Serialises the custom-formula save form into CustomFormulaSubmitModel JSON: brand and
     * product from the selected positions, manufacturer and colour type from a position or from
     * matching the displayed name, lists of vehicles, colour groups and standard codes, and up to
     * three layers of colorants read from the save-layer adapters. It relies on the save lists,
     * positions and save-dialog views having been set.
     */
    public String makeSubmitBodyJson() {
        CustomFormulaSubmitModel customFormulaSubmitModel = new CustomFormulaSubmitModel();

        CustomFormulaSubmitModel.FormulaSubmitModel brandSubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
        brandSubmitModel.setId("" + saveBrandBeans.get(currSaveBrandSelectPosition).getBrandId());
        brandSubmitModel.setName("" + saveBrandBeans.get(currSaveBrandSelectPosition).getBrandName());
        brandSubmitModel.setUniqueId(saveBrandBeans.get(currSaveBrandSelectPosition).getUniqueID());

        CustomFormulaSubmitModel.FormulaSubmitModel productSubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
        productSubmitModel.setId("" + saveProductBeans.get(currSaveProductSelectPosition).getProductId());
        productSubmitModel.setName("" + saveProductBeans.get(currSaveProductSelectPosition).getProductName());
        productSubmitModel.setUniqueId(saveProductBeans.get(currSaveProductSelectPosition).getUniqueID());

        CustomFormulaSubmitModel.FormulaSubmitModel autoFacSubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
        // A position of -1 means nothing was picked from the list. Blank text gives an empty
        // entry; otherwise the entry whose name equals the text is used, and if several match the
        // last one wins.
        if(-1 == currSaveAutoFacPosition){

            if(tv_save_maker.getText().toString().trim().equals("")){
                autoFacSubmitModel.setId("");
                autoFacSubmitModel.setName("");
                autoFacSubmitModel.setUniqueId("");
            }else{
                for(int i = 0; i< saveAutoFacBeans.size(); i++){
                    if(tv_save_maker.getText().toString().trim().equals(saveAutoFacBeans.get(i).getAutoName())){
                        autoFacSubmitModel.setId("" + saveAutoFacBeans.get(i).getAutoId());
                        autoFacSubmitModel.setName("" + saveAutoFacBeans.get(i).getAutoName());
                        autoFacSubmitModel.setUniqueId(saveAutoFacBeans.get(i).getUniqueID());
                    }
                }
            }

        }else {
            autoFacSubmitModel.setId("" + saveAutoFacBeans.get(currSaveAutoFacPosition).getAutoId());
            autoFacSubmitModel.setName("" + saveAutoFacBeans.get(currSaveAutoFacPosition).getAutoName());
            autoFacSubmitModel.setUniqueId(saveAutoFacBeans.get(currSaveAutoFacPosition).getUniqueID());
        }

        CustomFormulaSubmitModel.FormulaSubmitModel colorTypeSubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
        if(-1 == currSaveColorTypePosition){
            if(tv_save_color_type.getText().toString().trim().equals("")){
                colorTypeSubmitModel.setId("");
                colorTypeSubmitModel.setName("");
                colorTypeSubmitModel.setUniqueId("");
            }else{
                for(int i = 0; i< saveColorTypeBeans.size(); i++){
                    if(tv_save_color_type.getText().toString().trim().equals(saveColorTypeBeans.get(i).getColorTypeName())){
                        colorTypeSubmitModel.setId("" + saveColorTypeBeans.get(i).getColorTypeId());
                        colorTypeSubmitModel.setName("" + saveColorTypeBeans.get(i).getColorTypeName());
                        colorTypeSubmitModel.setUniqueId(saveColorTypeBeans.get(i).getUniqueID());
                    }
                }
            }

        }else{
            colorTypeSubmitModel.setId("" + saveColorTypeBeans.get(currSaveColorTypePosition).getColorTypeId());
            colorTypeSubmitModel.setName("" + saveColorTypeBeans.get(currSaveColorTypePosition).getColorTypeName());
            colorTypeSubmitModel.setUniqueId(saveColorTypeBeans.get(currSaveColorTypePosition).getUniqueID());
        }

        // Every vehicle bean whose name equals a chosen name is added, so duplicate names add
        // duplicates. With no chosen names a single empty entry is sent.
        List<CustomFormulaSubmitModel.FormulaSubmitModel> autoListSubmitModel = new ArrayList<>();
        if(AutoArrayInit!=null && AutoArrayInit.size()>0){
            for (int i = 0; i < AutoArrayInit.size(); i++) {
                for (int j = 0; j < saveAutoBeans.size(); j++) {
                    if(AutoArrayInit.get(i).equals(saveAutoBeans.get(j).getAutoName())){
                        CustomFormulaSubmitModel.FormulaSubmitModel Auto01SubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
                        Auto01SubmitModel.setId("" + saveAutoBeans.get(j).getAutoId());
                        Auto01SubmitModel.setName(saveAutoBeans.get(j).getAutoName());
                        Auto01SubmitModel.setUniqueId("" + saveAutoBeans.get(j).getUniqueID());
                        autoListSubmitModel.add(Auto01SubmitModel);
                    }
                }
            }
        }else{
            CustomFormulaSubmitModel.FormulaSubmitModel Auto01SubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
            Auto01SubmitModel.setId("");
            Auto01SubmitModel.setName("");
            Auto01SubmitModel.setUniqueId("");
            autoListSubmitModel.add(Auto01SubmitModel);
        }

        // For colour groups only the first matching bean per chosen name is added, because of the
        // break.
        List<CustomFormulaSubmitModel.FormulaSubmitModel> colorGroupListSubmitModel = new ArrayList<>();
        for (int i = 0; i < ColorGroupArrayInit.size(); i++) {
            for (int j = 0; j < saveColorGroupBeans.size(); j++) {
                if(ColorGroupArrayInit.get(i).equals(saveColorGroupBeans.get(j).getColorGroupName())){
                    CustomFormulaSubmitModel.FormulaSubmitModel ColorGroup01SubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
                    ColorGroup01SubmitModel.setId("" + saveColorGroupBeans.get(j).getColorGroupId());
                    ColorGroup01SubmitModel.setName(saveColorGroupBeans.get(j).getColorGroupName());
                    ColorGroup01SubmitModel.setUniqueId("" + saveColorGroupBeans.get(j).getUniqueID());
                    colorGroupListSubmitModel.add(ColorGroup01SubmitModel);
                    break;
                }
            }
        }

        // Standard codes are sent by name only, with empty id and unique id; with none chosen a
        // single empty entry is sent.
        List<CustomFormulaSubmitModel.FormulaSubmitModel> standardCodeListSubmitModel = new ArrayList<>();
        if(StandardCodeArrayInit!=null && StandardCodeArrayInit.size()>0){
            for (int i = 0; i < StandardCodeArrayInit.size(); i++) {
                CustomFormulaSubmitModel.FormulaSubmitModel standard01SubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
                standard01SubmitModel.setId("");
                standard01SubmitModel.setName(StandardCodeArrayInit.get(i));
                standard01SubmitModel.setUniqueId("");
                standardCodeListSubmitModel.add(standard01SubmitModel);
            }
        }else{
            CustomFormulaSubmitModel.FormulaSubmitModel standard01SubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
            standard01SubmitModel.setId("");
            standard01SubmitModel.setName("");
            standard01SubmitModel.setUniqueId("");
            standardCodeListSubmitModel.add(standard01SubmitModel);
        }

        List<CustomFormulaSubmitModel.ColorantsSubmit> ColorFormulas = new ArrayList<>();

        CustomFormulaSubmitModel.ColorantsSubmit colorants01Submit = new CustomFormulaSubmitModel.ColorantsSubmit();
        CustomFormulaSubmitModel.ColorantsSubmit.FormulaColorants formulaColorants01 = null;
        List<CustomFormulaSubmitModel.ColorantsSubmit.FormulaColorants> Colorants1 = new ArrayList<>();
        colorants01Submit.setLayerNumber("1");

        // Layer 1 is always included; its describe id and name come from the first entry of
        // layerListBeanList when present, otherwise its name is empty.
        if(layerListBeanList.size()>0){
            colorants01Submit.setLayDescribeId("" + layerListBeanList.get(0).getLayDescribeId());
            colorants01Submit.setLayName(layerListBeanList.get(0).getLayerDesctiption());
        }else{
            colorants01Submit.setLayName("");
        }

        colorants01Submit.setLayUniqueid("");
        colorants01Submit.setLayIsOem(true);

        for (int i = 0; i < saveLayor01Adapter.getCount(); i++) {

            formulaColorants01 = new CustomFormulaSubmitModel.ColorantsSubmit.FormulaColorants();
            formulaColorants01.setWeightNum((saveLayor01Adapter.getList().get(i).getColorantAmount()));
            formulaColorants01.setStrWeightNum("" + saveLayor01Adapter.getList().get(i).getColorantAmount());
            formulaColorants01.setColorantId("" + saveLayor01Adapter.getList().get(i).getColorantId());
            formulaColorants01.setColorantDensity(saveLayor01Adapter.getList().get(i).getColorantDensity());
            formulaColorants01.setUniqueID("" + saveLayor01Adapter.getList().get(i).getUniqueID());
            formulaColorants01.setIsOem("" + saveLayor01Adapter.getList().get(i).isIsOem());
            // Each colorant is stamped with defUnitId regardless of SelectUnit.
            formulaColorants01.setUnit(defUnitId);

            Colorants1.add(formulaColorants01);
        }
        colorants01Submit.setColorants(Colorants1);
        ColorFormulas.add(colorants01Submit);


        // layerSize decides how many layers are sent: 2 adds layer "2" and 3 also adds layer "3",
        // each read from its own adapter.
        if (layerSize > 1) {
            CustomFormulaSubmitModel.ColorantsSubmit colorants02Submit = new CustomFormulaSubmitModel.ColorantsSubmit();
            CustomFormulaSubmitModel.ColorantsSubmit.FormulaColorants formulaColorants02 = null;
            List<CustomFormulaSubmitModel.ColorantsSubmit.FormulaColorants> Colorants2 = new ArrayList<>();
            colorants02Submit.setLayerNumber("2");

            if(layerListBeanList.size()>1){
                colorants02Submit.setLayDescribeId("" + layerListBeanList.get(1).getLayDescribeId());
                colorants02Submit.setLayName(layerListBeanList.get(1).getLayerDesctiption());
            }else{
                colorants02Submit.setLayName("");
            }

            colorants02Submit.setLayUniqueid("");
            colorants02Submit.setLayIsOem(true);

            for (int i = 0; i < saveLayor02Adapter.getCount(); i++) {
                formulaColorants02 = new CustomFormulaSubmitModel.ColorantsSubmit.FormulaColorants();
                formulaColorants02.setStrWeightNum("" + saveLayor02Adapter.getList().get(i).getColorantAmount());
                formulaColorants02.setWeightNum((saveLayor02Adapter.getList().get(i).getColorantAmount()));
                formulaColorants02.setColorantId("" + saveLayor02Adapter.getList().get(i).getColorantId());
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
            CustomFormulaSubmitModel.ColorantsSubmit.FormulaColorants formulaColorants03 = null;
            List<CustomFormulaSubmitModel.ColorantsSubmit.FormulaColorants> Colorants3 = new ArrayList<>();
            colorants03Submit.setLayerNumber("3");

            if(layerListBeanList.size()>2){
                colorants03Submit.setLayDescribeId("" + layerListBeanList.get(2).getLayDescribeId());
                colorants03Submit.setLayName(layerListBeanList.get(2).getLayerDesctiption());
            }else{
                colorants03Submit.setLayName("");
            }

            colorants03Submit.setLayUniqueid("");
            colorants03Submit.setLayIsOem(true);

            for (int i = 0; i < saveLayor03Adapter.getCount(); i++) {
                formulaColorants03 = new CustomFormulaSubmitModel.ColorantsSubmit.FormulaColorants();
                formulaColorants03.setStrWeightNum("" + saveLayor03Adapter.getList().get(i).getColorantAmount());
                formulaColorants03.setWeightNum((saveLayor03Adapter.getList().get(i).getColorantAmount()));

                formulaColorants03.setColorantId("" + saveLayor03Adapter.getList().get(i).getColorantId());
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
        customFormulaSubmitModel.setMode(Mode);
        customFormulaSubmitModel.setFormulaType(FormulaType);
        customFormulaSubmitModel.setColorDesc(et_save_colordes.getText().toString().trim());

        if ("4".equals(FormulaType)) { //编辑配方
            customFormulaSubmitModel.setSaveType(SaveType);
        } else {
            customFormulaSubmitModel.setSaveType(SaveType);
        }

        customFormulaSubmitModel.setBrand(brandSubmitModel);
        customFormulaSubmitModel.setProduct(productSubmitModel);
        customFormulaSubmitModel.setAutoFac(autoFacSubmitModel); //原厂
        customFormulaSubmitModel.setColorType(colorTypeSubmitModel); //色彩类
        customFormulaSubmitModel.setAuto(autoListSubmitModel);
        customFormulaSubmitModel.setColorGroup(colorGroupListSubmitModel);
        customFormulaSubmitModel.setStandardCode(standardCodeListSubmitModel);
        // An empty RGB field is sent as "ffffff".
        if ("".equals(tv_save_rgb.getText().toString().trim())) {
            customFormulaSubmitModel.setRGB("ffffff");
        } else {
            customFormulaSubmitModel.setRGB(tv_save_rgb.getText().toString().trim());
        }

        customFormulaSubmitModel.setCustomerId(CustomerId);
        // The single year field is sent as both first-used and last-used year.
        customFormulaSubmitModel.setYearFirstUsed("" + tv_save_year.getText().toString().trim());
        customFormulaSubmitModel.setYearLastUsed("" + tv_save_year.getText().toString().trim());
        customFormulaSubmitModel.setParentInnerColorCode(ParentInnerColorCode);
        customFormulaSubmitModel.setInnerColorId(ColorId);
        customFormulaSubmitModel.setPaintAmount(et_paint_count.getText().toString().trim());

        // An empty or null unit is sent as "g".
        if (!"".equals(SelectUnit) && SelectUnit != null) {
            customFormulaSubmitModel.setSelectUnit(SelectUnit);
        } else {
            customFormulaSubmitModel.setSelectUnit("g"); //默认为g
        }

        customFormulaSubmitModel.setColorFormulas(ColorFormulas);

        Gson gson = new Gson();
        String submitJson = gson.toJson(customFormulaSubmitModel); //转化为json
        return submitJson;
    }

    //提交配方数据
    protected void submitFormula(String submitJson) {
        //请求的参数转换为RequestBody
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(this, "");

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), submitJson);

            if ("4".equals(FormulaType)) { //编辑配方
                request = new Request.Builder().url(BaseUrl + IdeaApiService.commitCustomEdit).post(body).build();
            } else {
                request = new Request.Builder().url(BaseUrl + IdeaApiService.commitCustomFormulaSave).post(body).build();
            }

            Call call = client.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.obtainMessage(3, e.toString()).sendToTarget();
                    DialogLoadingUtils.closeDialog();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200) {

                        String result = response.body().string();

                        try {

                            // Both keys are read from a freshly parsed JSONObject; a missing key
                            // throws and is handled as a failure.
                            Boolean state = new JSONObject(result).getBoolean("IsSucess");
                            String ErrorCode = new JSONObject(result).getString("ErrorCode");

                            if (state) {
                                sendBroadcast(intent);
                                handler.obtainMessage(9, response.code()).sendToTarget();
                            } else {
                                handler.obtainMessage(2, response.code()).sendToTarget();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            handler.obtainMessage(2, response.code()).sendToTarget();
                        }

                    } else {
                        response.close();
                        handler.obtainMessage(2, response.code()).sendToTarget();
                    }

                    DialogLoadingUtils.closeDialog();
                }

            });

        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"), new Object[0]);
        }
    }

    /**
     * Banner pages built from the banners URL list; each page loads its image with a placeholder
     * and opens the zoom dialog on tap.
     */
    private class MyAdapter implements BannerView.Adapter {
        @Override
        public boolean isEmpty() {
            return banners.size() <= 0;
        }

        @Override
        public View getView(final int position) {
            // A new page view is inflated for every request from the banner view.
            View view = mInflater.inflate(R.layout.item_banner_view, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_banner);

            //整图加载到内容
            Glide.with(mContext)
                    .load(banners.get(position))
                    .placeholder(R.drawable.pic_no_model_picture)
                    .into(imageView);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showImgScoreDialog(banners.get(position));
                }
            });

            return view;
        }

        @Override
        public int getCount() {
            return banners.size();
        }
    }

    /**
     * Variant of the change request that also sends the original RGB, id and description plus the
     * main colour id, uses the older change endpoints, and parses the reply into
     * formulaDetialChangeBean before sending message 5. Unlike getDataFromBrandChange, it always
     * shows the loading dialog.
     */
    private void DiffColorantChangeResult() {

        if (NetConn.isNetwork(mContext)) {

            handler.post(new Runnable() {
                @Override
                public void run() {
                    DialogLoadingUtils.createLoadingDialog(mContext, "");
                }
            });

            if(",".equals(defDot)){
                Input = Input.replace(",",".");
            } else if("，".equals(defDot)){
                Input = Input.replace("，",".");
            }

            if (Version.trim().length() > 10) {
                Version = Version.trim().substring(0, 10);
            }

            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("SID", SID)
                    .add("Mode", Mode)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("UserName", UserName)//用户名
                    .add("Password", Password)//密码

                    .add("BrandId", "" + BrandId)
                    .add("MainInnerColorId", MainColorId)
                    .add("ProductId", ProductId)
                    .add("Rgb", initCurrRgb)
                    .add("InnerCode", initCurrColorId)
                    .add("ColorDescribe", initCurrDes)

                    .add("FormulaVersionDate", Version)
                    .add("InnerColorId", ColorId)
                    .add("Input", "".equals(Input) ? "0" : Input)
                    .add("Layer", Layer)
                    .add("SelectUnit", SelectUnit)
                    .add("Version", Version)

                    .build();

            // Marks that the formula conditions changed, with the same effect on the initial bean
            // as in getDataFromBrandChange.
            isFormulaConditionChange = true;

            if (isPaintChange) {
                request = new Request.Builder().url(BaseUrl + IdeaApiService.getPaintChangeData).post(body).build();
            } else if (isUnitChange) {
                request = new Request.Builder().url(BaseUrl + IdeaApiService.getUnitChangeData).post(body).build();

            } else if (isBrandChange) {
                request = new Request.Builder().url(BaseUrl + IdeaApiService.getBrandChangeData).post(body).build();
            } else if (isProductChange) {
                request = new Request.Builder().url(BaseUrl + IdeaApiService.getProductChangeData).post(body).build();
            } else if (isVersionChange) {
                request = new Request.Builder().url(BaseUrl + IdeaApiService.getVersionChangeData).post(body).build();
            } else if (isLayorChange) {
                request = new Request.Builder().url(BaseUrl + IdeaApiService.getLayorChangeData).post(body).build();
            } else if (isDevirateChange) {
                request = new Request.Builder().url(BaseUrl + IdeaApiService.getDerivateChangeData).post(body).build();
            }

            Call call = client.newCall(request);

            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    isPaintChange = false;
                    isBrandChange = false;
                    isProductChange = false;
                    isUnitChange = false;
                    isLayorChange = false;
                    isVersionChange = false;
                    isDevirateChange = false;

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            DialogLoadingUtils.closeDialog();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            DialogLoadingUtils.closeDialog();
                        }
                    });

                    if (response.code() == 200) {

                        String result = response.body().string();
                        Gson gson = new Gson();

                        formulaDetialChangeBean = gson.fromJson(result, FormulaDetialChangeBean.class);

                        handler.obtainMessage(5, result).sendToTarget();//修改数据后，局部刷新相应的数据

                    } else {
                        response.close();
                        isPaintChange = false;
                        isBrandChange = false;
                        isProductChange = false;
                        isUnitChange = false;
                        isLayorChange = false;
                        isVersionChange = false;
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"), new Object[0]);
            DialogLoadingUtils.closeDialog();
            return;
        }
    }

    //提交修正请求，成功后进入修正后的配方界面
    private void GetAPICorrectDataLst(String xiuZhengJson) {

        DialogLoadingUtils.createLoadingDialog(mContext, "");

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), xiuZhengJson);
        Request request = new Request.Builder().url(BaseUrl + IdeaApiService.GetAPICorrectDataLst).post(body).build();
        // The call is kept in the shared call field.
        call = client.newCall(request);

        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogLoadingUtils.closeDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                DialogLoadingUtils.closeDialog();

                if (response.code() == 200) {

                    correct_json = response.body().string();
                    Gson gson = new Gson();

                    currColorMeasureResultBean = gson.fromJson(correct_json, ColorMeasureResultBean.class);

                    if (currColorMeasureResultBean != null) {
                        Boolean isSuccess = currColorMeasureResultBean.isIsSucess();

                        if (isSuccess) {
                            if (currColorMeasureResultBean != null && currColorMeasureResultBean.getData() != null) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent3 = new Intent(mContext, ColorMeasurementDetialChanged.class);

                                        intent3.putExtra("detial_init_json", detial_init_json);
                                        intent3.putExtra("correct_json", correct_json);
                                        // Forwards the JSON with the layer and version chosen
                                        // here, not the original request JSON.
                                        intent3.putExtra("xiuzheng_commit_json", xiuzhengCommitJsonNew);
                                        intent3.putExtra("targetColorResultJson", targetColorResultJson);
                                        intent3.putExtra("OldColorFlag", OldColorFlag);
                                        intent3.putExtra("ColorId", ColorId);
                                        intent3.putExtra("MainColorId", ColorId);
                                        intent3.putExtra("InnerColorCode", ColorCode);
                                        intent3.putExtra("BrandId", BrandId);
                                        intent3.putExtra("ProductId", ProductId);
                                        intent3.putExtra("BrandName", BrandName);
                                        intent3.putExtra("ProductName", ProductName);
                                        intent3.putExtra("ParentInnerColorCode", ColorId);
                                        intent3.putExtra("AutoFac", AutoFac);
                                        intent3.putExtra("Auto", Auto);
                                        intent3.putExtra("Year", Year);
                                        intent3.putExtra("Substrate", Substrate);
                                        intent3.putExtra("AliasCode", AliasCode);
                                        intent3.putExtra("IsComeFromOrigin", true);
                                        intent3.putExtra("Rgb", CurrRgb);
                                        intent3.putExtra("IsAllowMultiLayCorrected", IsAllowMultiLayCorrected);
                                        intent3.putExtra("FormulaVersionDate", Version);
                                        intent3.putExtra("StandardCode", StandardCode);
                                        intent3.putExtra("SID", SID);
                                        intent3.putExtra("ColorDesc", ColorDesc);
                                        intent3.putExtra("request_bogy_json", request_bogy_json);
                                        intent3.putExtra("IsSold", IsSold);

                                        // IsSold "0" sends a shape label with the shape value, any
                                        // other value a spectral label with the spectral value;
                                        // LanguageLocal formats the number to four decimals.
                                        if ("0".equals(IsSold)) {//形状
                                            intent3.putExtra("ShapeValue", UICommUtility.getTranslateControlValue("ColorMeasureFunction", "Lbl_type_shape", "Shape") + ": "
                                                    + LanguageLocal.ConvertDoubleToStringWithCurent(currColorMeasureResultBean.getData().getShape(), 4));
                                        } else {//光谱
                                            intent3.putExtra("ShapeValue", UICommUtility.getTranslateControlValue("ColorMeasureFunction", "Lbl_type_spectral", "Spectral") + ": "
                                                    + LanguageLocal.ConvertDoubleToStringWithCurent(currColorMeasureResultBean.getData().getSpectral(), 4));
                                        }

                                        startActivity(intent3);
                                    }
                                });
                            }
                        } else {
                            final String errorCode = currColorMeasureResultBean.getErrorCode();
                            currColorMeasureResultBean.getErrorMsg();

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show(UICommUtility.LanguageTranslateInfo(errorCode, "Corrected failed"), new Object[0]);
                                }
                            });
                        }
                    }
                } else {
                    response.close();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000111", "Corrected failed"), new Object[0]);
                        }
                    });
                }
            }
        });
    }

    /**
     * Horizontal chip adapter used for both versions and layers. mSelect is the highlighted
     * position, starting at 0, and changeSelected redraws only when the position actually changes.
     */
    class VersionAdapter extends BaseAdapter {
        private int mResourceId;
        List<String> versions;

        /**
         * The context argument is not stored; views are inflated with the activity's own
         * LayoutInflater.
         */
        public VersionAdapter(Context context, int textViewResourceId, List<String> versions) {

            mResourceId = textViewResourceId;
            this.versions = versions;
        }

        int mSelect = 0; //选中项

        public void changeSelected(int positon) {
            //刷新界面
            if (positon != mSelect) {
                mSelect = positon;
                notifyDataSetChanged();
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
            View view = inflater.inflate(mResourceId, null);

            TextView text = (TextView) view.findViewById(R.id.tv_item_text_left);

            RelativeLayout rl_conntent_bg = (RelativeLayout) view.findViewById(R.id.rl_conntent_bg);

            text.setText(versions.get(position));

            //设置选中项
            if (mSelect == position) {
                rl_conntent_bg.setBackgroundResource(R.drawable.rectangle_bg_blue_degree2_95a8ff);
                text.setTextColor(Color.parseColor("#ffffff"));
            } else {
                rl_conntent_bg.setBackgroundResource(R.drawable.rectangle_bg_gray_light_degree3_f8f8f8);
                text.setTextColor(Color.parseColor("#666666"));
            }

            return view;
        }

        @Override
        public int getCount() {
            return versions.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Runs 400 ms after the last amount edit. It marks an amount change, rewrites commas to dots
     * (also when the separator setting is "."), and requests the recalculated formula. Because
     * isPaintChange is set, getDataFromBrandChange does not show the loading dialog.
     */
    private Runnable paintDelayRun = new Runnable() {
        @Override
        public void run() {

            if ("".equals(Input)) {
                Input = "1";
            } else {
                isPaintChange = true;

                if(",".equals(defDot)){
                    Input = Input.replace(",",".");
                } else if("，".equals(defDot)){
                    Input = Input.replace("，",".");
                } else {
                    Input = Input.replace(",",".");
                }

                try {

                    getDataFromBrandChange();

                } catch (Exception e) {
                    DialogLoadingUtils.closeDialog();
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get"), new Object[0]);
                    return;
                }
            }
        }
    };

    /**
     * Runs 400 ms after the last colorant-amount edit. It marks a colorant-amount change,
     * normalises the separator in ColorantsDiffInput to a dot, and calls getDataFromBrandChange.
     */
    private Runnable diffChangeDelayRun = new Runnable() {
        @Override
        public void run() {

            if (!"".equals(ColorantsDiffInput)) {
                isDiffColorantChange = true;

                if(",".equals(defDot)){
                    ColorantsDiffInput = ColorantsDiffInput.replace(",",".");
                } else if("，".equals(defDot)){
                    ColorantsDiffInput = ColorantsDiffInput.replace("，",".");
                } else {
                    ColorantsDiffInput = ColorantsDiffInput.replace(",",".");
                }

                try {

                    getDataFromBrandChange();

                } catch (Exception e) {
                    DialogLoadingUtils.closeDialog();
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get"), new Object[0]);
                    return;
                }
            }
        }
    };

    /**
     * Formats a colour int as "#RRGGBB" in upper case, discarding alpha through the mask. For
     * example 0xFF12AB34 gives "#12AB34", and the negative int for opaque red gives "#FF0000".
     */
    public static String int2Hex(int color) {
        return String.format("#%06X", 0xFFFFFF & color);//掩码
    }


    /**
     * Expects the tapped view to be a FrameLayout whose first child is an ImageView tagged with
     * the row position. It swaps that icon to the selected image, remembers it for OnPopDismiss,
     * and opens the detail popup for the row.
     */
    @Override
    public void itemImgClick(View view){

        FrameLayout frameLayout_item = (FrameLayout) view;
        ImageView tv_more = (ImageView) frameLayout_item.getChildAt(0);
        int position = (int) tv_more.getTag();

        currPositionView = tv_more;

        tv_more.setImageResource(R.drawable.btn_more_information_sel);

        showItemOptionPop(tv_more, position);

    }

    /**
     * Builds a popup that shows the row's colorant price, with the currency in its label, and its
     * features, placed next to the tapped icon with a vertical offset of 15. The activity is set
     * as dismiss listener so the icon is restored.
     */
    private void showItemOptionPop(View view,int position) {

        popWindow = new CommonPopupWindow(mContext, R.layout.pop_item_option_maker2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
            @Override
            protected void initView() {
                View view = getContentView();

                tv_colorant_price = (TextView) view.findViewById(R.id.tv_colorant_price);
                tv_colorant_texing = (TextView) view.findViewById(R.id.tv_colorant_texing);
                tv_colorant_price_des = (TextView) view.findViewById(R.id.tv_colorant_price_des);
                tv_colorant_texing_des = (TextView) view.findViewById(R.id.tv_colorant_texing_des);

                final String defCurrency  = PrefUtils.getString(ColorMeasurementDetialOrigin.this.mContext, "default_currency", "");

                tv_colorant_price_des.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity","Lbl_formula_price","Price") + "(" + defCurrency + ") :");
                tv_colorant_texing_des.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity","Lbl_formula_features","Feature") + " :");

                final Double currPrice = list_colorants.get(position).getPrice();

                try {
                    if (list_colorants != null) {
                        tv_colorant_texing.setText("" + list_colorants.get(position).getColorantFeatures());

                        // A missing price is shown as "0"; otherwise it is formatted to two
                        // decimals.
                        if(currPrice==null){
                            tv_colorant_price.setText("0");
                        }else {
                            tv_colorant_price.setText(LanguageLocal.ConvertDoubleToStringWithCurent(currPrice,2));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            protected void initEvent() {
            }
        };

        layoutGravity = new CommonPopupWindow.LayoutGravity(144);
        popWindow.showBashOfAnchor(view, layoutGravity, 0, 15);

        popWindow.setOnPopDismissListener(this);

    }

    private Dialog colorInfoDialog = null;
    private String Particle="0";
    private String FormulaColorType = "";

    private String Substrate="";
    private String AliasCode = "";
    /**
     * True means the info block is collapsed and the next tap on the fold icon expands it.
     */
    private Boolean isFoldInfo = true;
    /**
     * Read from preferences in onCreate; chooses alias over inner colour code in the expanded ALPS
     * panel.
     */
    private Boolean IsShowAlias = false;

    /**
     * Created on the first initPageData and kept after that.
     */
    private MyAdapter mBannerAdapter = null;

    /**
     * Restores the normal "more" icon on the row whose popup just closed.
     */
    @Override
    public void OnPopDismiss() {
        if (currPositionView != null) {
            ((ImageView) currPositionView).setImageResource(R.drawable.btn_more_information_nor);
        }
    }

    /**
     * The icon last switched to the selected image by itemImgClick.
     */
    private View currPositionView = null;

    /**
     * Shared request and call fields; the change, submit and correction methods each overwrite
     * them.
     */
    Request request = null;
    Call call = null;
    private String UserName = "";
    private String Password = "";
    FormulaDetialChangeBean formulaDetialChangeBean = null;
    /**
     * Set to true by every change request; the refresh methods then empty the initial bean's
     * colorant list.
     */
    private Boolean isFormulaConditionChange = false;
    private ProductByBrandBean productByBrandBean = null;

    private Dialog saveFormulaDialog = null;
    private SaveLayorListAdater saveLayor01Adapter = null;
    private SaveLayorListAdater saveLayor02Adapter = null;
    private SaveLayorListAdater saveLayor03Adapter = null;

    /**
     * Unit id stamped on every colorant in the submitted custom formula.
     */
    private String defUnitId = "1";

    /*保存配方*/
    private String brand = "";
    private String product = "";
    private String colorDes = "";
    private String maker = "";
    private String auto = "";
    private String standard = "";
    private String years = "";
    private String type = "";
    private String group = "";
    private String customer = "";

    /**
     * Layer number printed on the label; in this file it is read by getPrintModel only.
     */
    private int mCurrLayorPosition = 1;//当前图层
    private int mSaveLayorSize = 1;

    private int  isColorantsChoosePosition = -1;//记录颜料添加的位置
    private List<SaveFormulaInitBean.ColorantListBean> colorantListBeans = null;
    private List<String> colorantsSaveList = new ArrayList<>();
    private List<String> colorantsCodeSaveList = new ArrayList<>();
    private int currSaveColorantsSelectPosition = -1;

    private List<SaveFormulaInitBean.BrandSetBean> saveBrandBeans = null;
    private List<String> brandSaveList = new ArrayList<>();
    /**
     * Brand and product positions start at 0, so makeSubmitBodyJson reads the first entry when
     * nothing was picked.
     */
    private int currSaveBrandSelectPosition = 0;

    private List<SaveFormulaInitBean.ProductSetBean> saveProductBeans = null;
    private List<String> productSaveList = new ArrayList<>();
    private int currSaveProductSelectPosition = 0;

    private List<SaveFormulaInitBean.ColorGroupSetBean> saveColorGroupBeans = null;
    private List<String> colorGroupSaveList = new ArrayList<>();

    private List<SaveFormulaInitBean.ColorTypeSetBean> saveColorTypeBeans = null;
    private List<String> colorTypeSaveList = new ArrayList<>();
    /**
     * Positions of -1 mean no list pick, and makeSubmitBodyJson then matches the displayed text by
     * name.
     */
    private int currSaveColorTypePosition = -1;

    private List<String> StandardCodeArrayInit = new ArrayList<String>();
    private int currSaveStandardCodePosition = -1;

    private List<String> ColorGroupArrayInit = new ArrayList<String>();
    private int currSaveColorGroupSelectPosition = -1;

    private List<SaveFormulaInitBean.AutoFacSetBean> saveAutoFacBeans = null;
    private List<String> autoFacSaveList = new ArrayList<>();
    private int currSaveAutoFacPosition = -1;

    private List<SaveFormulaInitBean.AutoSetBean> saveAutoBeans = null;
    private List<String> autoSaveList = new ArrayList<>();
    /**
     * Names of the vehicles chosen for saving; handler message 6 seeds it with the first available
     * vehicle.
     */
    private List<String> AutoArrayInit = new ArrayList<String>();
    private int currSaveAutoPosition = -1;

    private List<SaveFormulaInitBean.CustomerListBean> saveCustomerBeans = null;
    private List<String> customerSaveList = new ArrayList<>();

    private List<String> yearSaveList = new ArrayList<>();
    private int currSaveYearPosition;//获取当前选取的年份

    private List<SaveFormulaInitBean.DataBean.LayerListBean> layerListBeanList = null; //图层
    private List<List<SaveFormulaInitBean.DataBean.ColorantsBean>> colorantsBeanList = null;//图层对应的颜料
    /**
     * Number of layers to include in the submitted formula, from one to three.
     */
    private int layerSize = 0;

    //此处之后是查询界面的使用
    private QueryResultBean queryResultBean = null;
    private String ItemKey = "";
    private String LikeKey = "";
    private Boolean isItemClick = false;

    private Boolean isMakerItemHasSelect = false;
    private Dialog deleteCustomFormulaDialog;

    private Dialog queryPageDialog = null;
    private List<QueryResultBean.DataBean> mCurrResultDataBeans = null;

    private String editString = ""; //用户输入的字符串
    private String selectPositionData = ""; //点击条目返回的
    List<String> StandardColorCopyData = new ArrayList<>();

    /**
     * Query-screen timer: a text change caused by picking a result only clears isItemClick; a
     * blank typed query empties the result adapter.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            if (isItemClick) { //如果是列表的条目点击的ItemClick，editText也会改变
                isItemClick = false; //非人为输入搜索

            } else {
                if ("".equals(editString.trim())) { //如果输入为空，则清空Adapter
                    queryResultAdapter.clearList();
                    queryResultAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Broadcast sent after a custom formula is submitted successfully.
     */
    private Intent intent = new Intent("com.sydara.delete.RECEIVER");

    /**
     * Main-thread dispatcher for network results. 3 closes the loading dialog, 1 and 4 reload the
     * page, 5 applies a change response by flag (amount, then unit, then version, then layer, then
     * colorant amount) and clears that flag, 6 seeds the vehicle choice, 7 and 8 refresh the
     * banner, 9 confirms a submit, 10 confirms a delete and closes the screen, and 12 shows query
     * results.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    DialogLoadingUtils.closeDialog();
                    break;

                case 1:
                    initPageData();
                    break;

                case 4:
                    initPageData();
                    break;

                case 5:
                    if (isPaintChange) {
                        setPaintChangeData();
                        isPaintChange = false;

                    } else if (isUnitChange) {
                        // A unit change uses setPaintChangeData because getDataFromBrandChange
                        // stores both replies in formulaDetialBean.
                        setPaintChangeData();
                        isUnitChange = false;

                    } else if (isVersionChange) {
                        // A new version leaves the correction button disabled again when multiple
                        // corrections are allowed.
                        if(IsAllowMultiLayCorrected){
                            tv_click_xiuzheng.setBackgroundColor(Color.parseColor("#cccccc"));
                            tv_click_xiuzheng.setClickable(false);
                        }

                        setVersionChangeData();
                        isVersionChange = false;

                    } else if (isLayorChange) {
                        setLayorChangeData();
                        isLayorChange = false;

                    } else if (isDiffColorantChange) {
                        setDiffChangeData();
                        isDiffColorantChange = false;
                    }
                    break;

                // Picks the first available vehicle as the default choice, or records -1 when the
                // list is empty.
                case 6: {//初始化Auto01
                    if (autoSaveList.size() > 0) {
                        currSaveAutoPosition = 0;
                        AutoArrayInit.add(autoSaveList.get(0));
                        tv_save_auto.setText(autoSaveList.get(0));
                    } else {
                        currSaveAutoPosition = -1;
                    }
                }
                break;

                case 7:
                case 8:
                    initTopImageView();
                    break;

                case 9:
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_success1", "Submit finished"), new Object[0]);
                    saveFormulaDialog.dismiss();
                    break;

                case 10://删除完成
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_delete_success", "Delete finished"), new Object[0]);
                    DialogLoadingUtils.closeDialog();//关闭等待对话框
                    finish();
                    break;

                case 12:
                    // An empty or null result shows the empty view; otherwise the adapter's list
                    // is replaced with the new results. The right-hand button is made clickable in
                    // both cases.
                    if (queryResultBean == null || queryResultBean.getData().size() == 0) {
                        tv_empty.setVisibility(View.VISIBLE);
                        listview_query_result.setVisibility(View.GONE);
                        tv_right_text.setClickable(true);
                    } else {
                        tv_empty.setVisibility(View.GONE);
                        listview_query_result.setVisibility(View.VISIBLE);
                        tv_right_text.setClickable(true);
                        queryResultAdapter.clearList();
                        queryResultAdapter.setList(queryResultBean.getData());
                        queryResultAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    private Boolean isSaveMainFormula = false;
    private Boolean isSaveDerivateFormula = false;

    /**
     * Field initialisers run in declaration order, so this starts as a copy of
     * xiuzhengCommitJson's initial "" and is replaced by getCorrectRequestJson.
     */
    public String xiuzhengCommitJsonNew = this.xiuzhengCommitJson;

    /**
     * When 1, the correction tap opens the corrected screen directly with the stored correct_json
     * instead of sending a request.
     */
    private int ingor = 0;//为1时直接进入修正后的配方界面

    private List<String> allRemarksList = new ArrayList<String>();
    private List<String> showMostTwoRemarksList = new ArrayList<String>();
    /**
     * Number of remarks in the latest response; more than two enables the "More" row.
     */
    int RemarksSize = 0;//备注条数
    /**
     * Consumed by the first amount-watcher event, which comes from initPageData filling the field.
     */
    private Boolean isFirstInit = true;//第一次加载界面 不调接口
    private float AddStar = 0;//添加的评分等级

}
