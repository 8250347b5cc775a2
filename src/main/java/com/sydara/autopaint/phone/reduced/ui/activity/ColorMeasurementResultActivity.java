/*
 * Shows the formulas a color search returned for one instrument measurement, lets the user ask the
 * server for a correction of each formula, and opens a detail screen for a tapped formula.
 * onCreate reads color-difference thresholds and an auto-correct count from preferences, then
 * initView parses the measurement result and the JobResult handed over in the launching Intent and
 * fills the result list. Network calls are enqueued on the shared OkHttp client, and most of their
 * callbacks send UI work back through the handler: message 4 loads a new search result and message
 * 5 opens the detail screen. Every request-body builder turns the JobResult angles, LabCh rows and
 * spectral rows into JSON, so jobResult must be parsed before any search, detail or correction
 * request is built. Each row carries its own correction state (isStartColorMeasure,
 * isHasColorMeasure, colorFlag, sortColorFlag), which getView and updataView turn into a spinner,
 * a correct button or a colored corrected value.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.sydara.autopaint.common.LanguageLocal;
import com.sydara.autopaint.phone.adapter.AdapterBase;
import com.sydara.autopaint.phone.adapter.QueryResultAdapter;
import com.sydara.autopaint.phone.adapter.ShowTextListviewAdapter;
import com.sydara.autopaint.phone.model.ColorMeasureFormulaDetailOriginBean;
import com.sydara.autopaint.phone.model.ColorMeasureResultBean;
import com.sydara.autopaint.phone.model.ColorMeasureSearchCommitBean;
import com.sydara.autopaint.phone.model.ColorMeasureSearchInitBean;
import com.sydara.autopaint.phone.model.ColorMeasureSearchResultBean;
import com.sydara.autopaint.phone.model.ColorMeasureTargetColorBean;
import com.sydara.autopaint.phone.model.ColorMeasureXiuZhengCommitBean;
import com.sydara.autopaint.phone.model.Measurement;
import com.sydara.autopaint.phone.model.QueryResultBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.DebugSwitch;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.DialogLoadingUtils;
import com.sydara.autopaint.phone.utils.IdeaApiService;
import com.sydara.autopaint.phone.utils.NetConn;
import com.sydara.autopaint.phone.utils.PrefUtils;
import com.sydara.autopaint.phone.utils.ScreenUtils;
import com.sydara.autopaint.phone.utils.ToastUtils;
import com.sydara.autopaint.phone.widget.HorizontalListView;
import com.sydara.autopaint.phone.widget.XListView;
import com.fendador.topaz.model.JobResult;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/*
 * 色彩测量结果页面主activity
 * 处理点测量结果显示，重新查找配方，配方修色
 */
public class ColorMeasurementResultActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, XListView.IXListViewListener {
    private static String TAG = "ColorMeasurementResultActivity";

    /**
     * Filled from the launching Intent in initView and parsed there into finalResultListBean with
     * the same Gson instance used for jobResult.
     */
    private String ColorMeasureResultJson = "";//单点测量结果
    /**
     * Parsed into jobResult by a Gson instance whose Date adapter expects the pattern yyyy-MM-dd
     * HH:mm:ss; a date that does not match becomes null rather than failing the parse.
     */
    private String jobResultJson = "";//单点测量测出来的JobResult
    /**
     * Replaced in initView by the targetRgb extra and passed to Color.parseColor for the header
     * swatch and for every row's target swatch, so the extra must be a color string that
     * Color.parseColor accepts, such as #RRGGBB.
     */
    private String targetRgb = "#000000";
    /**
     * Instrument result that every body builder reads: one entry per angle, with LabCh row i and
     * spectral row i belonging to angle i. It stays null if the jobResult extra fails to parse,
     * and then any search, detail or correction body built later throws.
     */
    private JobResult jobResult = null;

    /**
     * Brand and product ids from the Intent; they go into the search, detail and correction bodies
     * and are forwarded to the detail screen.
     */
    private String BrandId;
    private String ProductId;
    private String brandName = "";
    private String productName = "";
    private String OriginalBrandName = "";
    private String OriginalProductName = "";
    private String sourceName = "";
    /**
     * Latest search result: set in initView from the Intent and replaced by every successful parse
     * in getListDataByChangeBrandProduct. initSortBeforeData and NoFormulaClick read its data
     * list, and message 4 checks it for an empty result.
     */
    private ColorMeasureSearchResultBean finalResultListBean = null;
    /**
     * Assigned by initSortBeforeData to the data list it prepares and returns; it refers to the
     * same list object that finalResultListBean holds.
     */
    private List<ColorMeasureSearchResultBean.DataBean> dataBean = null;
    /**
     * Row the user last tapped. The click listener sets it before calling getFormulaDetial, and it
     * is read later by makeGetFormulaDetialBodyJson and by message 5 when the detail Intent is
     * filled, so those two depend on the tap having happened first.
     */
    private ColorMeasureSearchResultBean.DataBean ItemDataBean;

    private ColorMeasureSearchInitBean queryInitBean = null;
    private QueryResultBean productByBrandBean = null;
    private String finalResult = null;
    private String initQueryJson = null;//缓存的查询条件数据
    private String productByBrandJsonString = null;
    private String sourceByproductJsonString = null;
    private String productByResourString = null;
    /**
     * Substrate and AliasCode are copied from the tapped row with null turned into an empty
     * string, then sent to the detail screen as extras.
     */
    private String Substrate = "";
    private String AliasCode = "";

    //////////////////////////////////////////////
    private int PageIndex = 1;//当前请求的页码
    private int PageSize = 10;//每页的数量
    /**
     * When above 1, onRefresh turns pull-to-load off before it resets PageIndex to 1.
     */
    private int TotalPage = 1;//总页数
    private Boolean isLoadMore = false;//是否为加载更多
    String Auto = "";
    private String defAuto = "";
    private String AutoId = "";
    String ColorCode;
    private String ColorDesc = "";
    private String Rgb = "";
    private String ColorDescId = "";
    private String ColorGroupId = "-1";
    /**
     * Sent as ColorTypeID in the body built by makeColorSearchBodyJson, alongside StandardCode and
     * ManufacturerId.
     */
    private String ColorTypeId = "-1";
    String AutoFac;
    String AutoFacId;
    private String AutoPartsId = "-1";
    private String InnerColorCode = "";
    String ColorId;
    private String Manufacturer = "";
    private String ManufacturerId = "";
    private String StandardCode = "";
    private String StandardCodeId = "";
    private String Year = "";
    private String OriginalMaker = "";
    private String OriginalAuto = "";
    /**
     * Compared with custom in onRefresh, where custom skips the repeated search, and with custom
     * and 6 in the row click listener, where either value skips the no-formula report sent by
     * NoFormulaClick.
     */
    private String FormulaType = "";
    /**
     * Replaced from the Intent in initView; sent as SourceId in the search body and forwarded to
     * the detail screen.
     */
    private String SourceId = "0";
    private String ColorType = "";

    /**
     * String flag from the Intent. The value 0 makes a successful correction show and sort by the
     * Shape score; any other value uses the Spectral score. It is also copied into the correction
     * and search bodies and the detail Intent.
     */
    private String IsSold = "0";
    String CustomColorId;
    private String GlobalValue = "";
    /**
     * Number of leading rows corrected automatically after a list is shown. onCreate reads it from
     * the CorrectSize preference (default 0, which turns the feature off) and replaces it with
     * DebugSwitch.autoCorrectCount when DebugSwitch.isDebug is set.
     */
    private int autoCorrectCount = 0;
    private String title = "";

    /**
     * Gate for row taps. It starts as false (the value of isLoadMore at construction), turns true
     * once the auto-correct requests have been started or skipped, and message 4 sets it back to
     * false while a new result is loaded.
     */
    private Boolean isLoadedAndCanClick = isLoadMore;

    private String AuditState = "-1";
    private String qrCodeString = "";//扫码的信息

    /**
     * Bands for the difference before correction: below DiffValueGreen is green, from
     * DiffValueGreen to DiffValueYellow inclusive is yellow, above DiffValueYellow is red. With
     * the defaults 2 and 5, a value of 3.1 is yellow and exactly 2 is also yellow because the
     * lower bound is inclusive.
     */
    private  Double DiffValueGreen = 2.0;
    private  Double DiffValueYellow = 5.0;
    /**
     * Same three bands for the corrected value. With the defaults 1 and 4, a corrected 0.8 is
     * green, 2.5 yellow and 4.2 red.
     */
    private  Double AfterDiffValueGreen = 1.0;
    private  Double AfterDiffValueYellow = 4.0;
    /**
     * When a corrected difference is at or below this value, the row is sorted by its Shape or
     * Spectral score instead of by the difference. With the default 0.0, only a corrected
     * difference of 0 or less switches to the score.
     */
    private  Double AfterMeritValue = 0.0d;
    /**
     * Overwritten from the IsOpenALPSPage preference (default false) by the two adapter
     * constructors that take a list. When true, each row hides two review blocks and shows the
     * source block and the second auto block.
     */
    private  Boolean IsOpenALPSPage = true;

    private TextView tv_right_text;
    private TextView tv_fy_empty;
    //////////////////////////////////////////头部
    private TextView view_target_left;
    private TextView tv_target_color;
    private LinearLayout ll_serach_empty;
    //////////////////////////////////////////列表
    private HorizontalListView lv_product;
    private RelativeLayout rl_content_main;
    private TextView tv_product_fy;//产品
    private TextView tv_target_color_fy;

    /**
     * Header control that flips isShowTargetRgb; initView makes it unclickable when the search
     * returned an empty list.
     */
    private FrameLayout fl_target_color_switch_header;

    private ImageView iv_target_color_switch_header;

    private TextWatcher mTextWatcher;

    /**
     * Whether every row shows the measured target swatch next to the formula swatch; getView and
     * updataView read it on each bind.
     */
    private Boolean isShowTargetRgb = false;

    private TabLayout mTabLayout;
    private ListView mContentListView;
    //////////////////////////////////////////////////////////////////////////////////菜单区域
    private ShowTextListviewAdapter mTextListviewAdapter;

    private EditText et_search_value;
    private FrameLayout fl_back_click_dialog;
    private ImageView iv_empty;
    private ImageView iv_query_delete;
    private ListView listview_query_result;
    private LinearLayout ll_xuanfu;
    private RelativeLayout mDialogContent;
    private QueryResultAdapter queryResultAdapter;
    private RelativeLayout rl_top_global_query;
    private RelativeLayout rl_top_tip_product;
    private TextView tv_check_choice;
    private TextView tv_colormeasure_search_coat;
    private TextView tv_colormeasure_search_colorcode;
    private TextView tv_colormeasure_search_maker;
    private TextView tv_colormeasure_search_particle;
    private TextView tv_dialog_empty;
    private TextView tv_fy_coat;
    private TextView tv_fy_colorcode;
    private TextView tv_fy_maker;
    private TextView tv_fy_particle;
    private TextView tv_fy_search_value;
    private TextView tv_fy_source;
    private TextView tv_fy_type;
    private TextView tv_global_query_result_brand;
    private TextView tv_global_search_formulatype;
    private TextView tv_global_search_source;
    private TextView tv_query_reset;
    private TextView tv_query_search;

    /**
     * These three are copied from the tapped row in the click listener, with null replaced by an
     * empty string, and forwarded by message 5 as extras of the detail Intent.
     */
    String FormulaVersionDate = "";
    String FormulaColorType = "";
    String FormulaSource = "";
    String UpdateRecord = "0";
    /**
     * Set from the tapped row's value formatted to two decimals with LanguageLocal, then sent as
     * an extra.
     */
    String OldColorFlag = "0";//第一次搜索返回的色差值
    /**
     * Copied from the tapped row in the click listener and forwarded to either detail screen.
     */
    private Boolean IsAllowMultiLayCorrected = true;

    /**
     * When set, onDestroy unregisters it from the application context.
     */
    private MsgReceiver msgReceiver;
    private Intent refreshIntent = new Intent("com.sydara.refresh.RECEIVER");
    //公共变量 配方详情返回结果集
    private String initDetialPageJson = null;
    private ColorMeasureFormulaDetailOriginBean formulaDetialBean = null;

    private XListView listview_result;

    private EditText et_search;

    /**
     * Data index of the last tapped row, -1 when no tap is pending. xiuzhengItemSingle resets it
     * to -1, which makes makeColorxiuZhengBodyJson fall back to mButtonClickPosition.
     */
    private int mFormulaItemClickPosition = -1;
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
        }
    };

    private List<QueryResultBean.DataBean> mCurrResultDataBeans = null;

    private String editString = "";

    /**
     * 处理界面消息
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    initView();//初始化控件
                    break;

                case 3:
                    DialogLoadingUtils.closeDialog();//销毁对话框
                    break;
                // Resets the per-row maps and the adapter and cancels every queued or running call
                // on the client before the new list is shown.
                case 4:
                    isLoadedAndCanClick = false;
                    btnClickValue.clear();
                    correctSucceJson.clear();
                    queryResultFinalAdapter.clearList();
                    try {
                        client.dispatcher().cancelAll();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // An empty or missing result leaves the list cleared and isLoadedAndCanClick
                    // false, so row taps stay ignored until the next load.
                    if (finalResultListBean == null || finalResultListBean.getData() == null || finalResultListBean.getData().size() == 0) {

                        return;
                    }
                    queryResultFinalAdapter.setListState();
                    // initSortBeforeData resets each row's sort key to its OldColorFlag and hides
                    // the Shape/Spectral line before the rows reach the adapter.
                    queryResultFinalAdapter.setList(initSortBeforeData());
                    // Repeats the auto-correct pass for the new list after 200 ms, over
                    // min(autoCorrectCount, row count) rows: with a count of 3 and 10 rows, rows 0
                    // to 2 are corrected; with 5 and 2 rows, only rows 0 and 1. Each call is
                    // wrapped so an exception in one row does not stop the next.
                    if (autoCorrectCount > 0) {
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                int adapterSize = queryResultFinalAdapter.getCount();
                                int max;
                                if (autoCorrectCount <= adapterSize) {
                                    max = autoCorrectCount;
                                } else {
                                    max = adapterSize;
                                }
                                for (int i = 0; i < max; i++) {
                                    try {
                                        queryResultFinalAdapter.xiuzhengItemSingle(i);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                                isLoadedAndCanClick = true;
                            }
                        }, 200);
                    } else {
                        isLoadedAndCanClick = true;
                    }
                    break;
                // Shows either the empty label or the rows of queryResultBean; both branches make
                // the right-hand title text clickable again.
                case 9://搜索查询
                    if (queryResultBean == null || queryResultBean.getData() == null || queryResultBean.getData().size() == 0) {
                        tv_dialog_empty.setVisibility(View.VISIBLE);
                        listview_query_result.setVisibility(View.GONE);
                        tv_right_text.setClickable(true);

                    } else {//有数据
                        tv_dialog_empty.setVisibility(View.GONE);
                        listview_query_result.setVisibility(View.VISIBLE);
                        tv_right_text.setClickable(true);
                        queryResultAdapter.clearList();
                        queryResultAdapter.setList(queryResultBean.getData());
                        queryResultAdapter.notifyDataSetChanged();

                    }
                    break;

                // Opens the detail screen for the row at mFormulaItemClickPosition. A row that
                // already holds a correction goes to ColorMeasurementDetialChanged with the stored
                // correction response; other rows go to ColorMeasurementDetialOrigin.
                case 5:
                    try {
                        if (mFormulaItemClickPosition == -1) {
                            return;
                        }
                        Intent intent;
                        if (queryResultFinalAdapter.getList().get(mFormulaItemClickPosition).isIsHasColorMeasure()) {//已修色
                            intent = new Intent(mContext, ColorMeasurementDetialChanged.class);
                            intent.putExtra("IsAllowMultiLayCorrected", IsAllowMultiLayCorrected);
                            intent.putExtra("correct_json", queryResultFinalAdapter.getList().get(mFormulaItemClickPosition).getHasCorrectFormulaJson());
                            // With IsSold 0 the Shape score is passed as ShapeValue, otherwise the
                            // Spectral score; each is the translated label followed by the value
                            // to four decimals.
                            if ("0".equals(IsSold)) {
                                String shapeName = UICommUtility.getTranslateControlValue("ColorMeasureFunction", "Lbl_type_shape", "Shape");
                                double shapeValue = queryResultFinalAdapter.getList().get(mFormulaItemClickPosition).getShape();
                                String ShapeDisplay = shapeName + ": " + LanguageLocal.ConvertDoubleToStringWithCurent(shapeValue, 4);
                                intent.putExtra("ShapeValue", ShapeDisplay);
                            } else {
                                String spectralName = UICommUtility.getTranslateControlValue("ColorMeasureFunction", "Lbl_type_spectral", "Spectral");
                                double spectralValue = queryResultFinalAdapter.getList().get(mFormulaItemClickPosition).getSpectral();
                                String SpectraDisplay = spectralName + ": " + LanguageLocal.ConvertDoubleToStringWithCurent(spectralValue, 4);
                                intent.putExtra("ShapeValue", SpectraDisplay);
                            }
                        } else {//未修色的原始配方
                            intent = new Intent(mContext, ColorMeasurementDetialOrigin.class);
                            intent.putExtra("IsAllowMultiLayCorrected", IsAllowMultiLayCorrected);
                            intent.putExtra("isCorrectFormula", false);
                        }
                        // The tapped row's particle must parse as a double; if it does not, the
                        // surrounding catch logs the exception and the screen is not opened.
                        Double ParticleDouble = Double.parseDouble(ItemDataBean.getParticle());
                        String Particle = LanguageLocal.ConvertDoubleToStringWithCurent(ParticleDouble, 5);//保留5位小数

                        intent.putExtra("IsSold", IsSold);
                        intent.putExtra("Particle", Particle);
                        intent.putExtra("FormulaColorType", FormulaColorType);
                        intent.putExtra("request_bogy_json", getFormulaDetialJson);
                        // Built now while mFormulaItemClickPosition is set, so the correction body
                        // describes the tapped row.
                        intent.putExtra("xiuzheng_commit_json", makeColorxiuZhengBodyJson());
                        intent.putExtra("Mode", Mode);
                        intent.putExtra("ColorId", ItemDataBean.getInnerColorId() + "");
                        intent.putExtra("MainColorId", ItemDataBean.getInnerColorId() + "");
                        intent.putExtra("InnerColorCode", ItemDataBean.getInnerColorCode());
                        intent.putExtra("BrandId", BrandId);//查找配方用
                        intent.putExtra("BrandName", brandName);
                        intent.putExtra("SourceId", SourceId);
                        intent.putExtra("FormulaSource", FormulaSource);
                        intent.putExtra("OrigenBrandName", OriginalBrandName);
                        intent.putExtra("OriginalProductName", OriginalProductName);
                        intent.putExtra("ProductId", ProductId);
                        intent.putExtra("ProductName", productName);

                        intent.putExtra("Substrate", Substrate);
                        intent.putExtra("AliasCode", AliasCode);

                        intent.putExtra("ColorType", FormulaColorType);//查找配方用
                        intent.putExtra("ParentInnerColorCode", ItemDataBean.getInnerColorCode());//查找配方用
                        String nullString = "";
                        // A null CustomColorId is sent as an empty string instead of the text
                        // null.
                        intent.putExtra("CustomColorId", CustomColorId != null ? (CustomColorId + "") : nullString);//查找配方用
                        intent.putExtra("AutoFac", ItemDataBean.getManufacture());//查找配方用
                        intent.putExtra("Auto", ItemDataBean.getAuto());//查找配方用
                        intent.putExtra("Rgb", ItemDataBean.getRGB());//查找配方用
                        intent.putExtra("FormulaVersionDate", FormulaVersionDate);//查找配方用
                        intent.putExtra("StandardCode", ItemDataBean.getStandardCode());//修色用
                        intent.putExtra("SID", SID);//修色
                        intent.putExtra("ColorDesc", ItemDataBean.getColorDescribe());//修色
                        intent.putExtra("ColorMap", ItemDataBean.getColorCardNO());//修色
                        intent.putExtra("Year", ItemDataBean.getYear());//修色
                        intent.putExtra("detial_init_json", initDetialPageJson);//配方详情初始化json
                        intent.putExtra("targetColorResultJson", targetColorResultJson);  //目标色
                        intent.putExtra("OldColorFlag", OldColorFlag);
                        startActivity(intent);
                        // Passing 0 for both animations turns off the opening transition.
                        overridePendingTransition(0, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Selects the first entry of productAdapter, redraws it and shows the product
                // strip.
                case 7:
                    productAdapter.changeSelected(0);
                    productAdapter.notifyDataSetChanged();
                    lv_product.setVisibility(View.VISIBLE);
                    break;

            }
        }
    };

    /**
     * Set to true on the main thread each time getListDataByChangeBrandProduct starts a search.
     */
    private Boolean isFirstSearch = false;

    /*
     * 接收广播，刷新界面
     */
    public class MsgReceiver extends BroadcastReceiver {

        /**
         * Any broadcast reruns the search through onRefresh, which waits 1500 ms before sending
         * it.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            onRefresh();

        }

    }

    /**
     * Preferences are parsed before initView because initView may start the auto-correct pass,
     * which reads autoCorrectCount; a stored value that is not a number throws
     * NumberFormatException here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colormeasure_result);
        initActionBar();
        String CorrectSize = PrefUtils.getString(mContext, "CorrectSize", "0");
        autoCorrectCount = Integer.parseInt(CorrectSize);
        DiffValueGreen = Double.parseDouble(PrefUtils.getString(mContext, "DiffValueGreen", "2"));
        DiffValueYellow = Double.parseDouble(PrefUtils.getString(mContext, "DiffValueYellow", "5"));
        AfterDiffValueGreen = Double.parseDouble(PrefUtils.getString(mContext, "AfterDiffValueGreen", "1"));
        AfterDiffValueYellow = Double.parseDouble(PrefUtils.getString(mContext, "AfterDiffValueYellow", "4"));
        AfterMeritValue = Double.parseDouble(PrefUtils.getString(mContext, "AfterMeritValue", "0.0"));
        if (DebugSwitch.isDebug) {
            autoCorrectCount = DebugSwitch.autoCorrectCount;
        }
        initView();
    }

    /**
     * Loads the stored login into UserName and Password, which the request bodies built later
     * include, and sets the translated title with a back button.
     */
    private void initActionBar() {
        // On KitKat and later the navigation bar is made translucent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        UserName = PrefUtils.getString(mContext, "login_user", "");
        Password = PrefUtils.getString(mContext, "login_pwd", "");
        setSupportActionBar(initToolbar());
        title = UICommUtility.getTranslateControlValue("ColorMeasureFunction", "Lbl_colorimeter_auto_measure", "Automatic color measurement");
        setTitleName(title);
        setTitleBack(true, 0);
    }

    /*
     * 初始化控件
     */
    private void initView() {

        // Binds the header views, reads the launch extras, parses the two JSON payloads, builds
        // the result adapter and row listener, and finally starts the auto-correct pass; message 1
        // runs it again.
        listview_result = (XListView) findViewById(R.id.listview_colormeasure_result);
        fl_target_color_switch_header = (FrameLayout) findViewById(R.id.fl_target_color_switch_header);
        iv_target_color_switch_header = (ImageView) findViewById(R.id.iv_target_color_switch_header);
        tv_target_color = (TextView) findViewById(R.id.tv_target_color);
        ll_serach_empty = (LinearLayout) findViewById(R.id.ll_serach_empty);
        tv_fy_empty = (TextView) findViewById(R.id.tv_fy_empty);
        tv_fy_empty.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_search_no_result", "No Query result"));
        tv_target_color_fy = (TextView) findViewById(R.id.tv_target_color_fy);
        view_target_left = (TextView) findViewById(R.id.view_target_left);
        tv_target_color_fy.setText(UICommUtility.getTranslateControlValue("ColorMeasureFunction", "Lbl_colorimeter_target_color", "Target"));
        fl_target_color_switch_header.setOnClickListener(this);

        // Pull-to-refresh and load-more gestures are both off; onRefresh still runs when
        // MsgReceiver fires.
        listview_result.setPullRefreshEnable(false);
        listview_result.setPullLoadEnable(false);
        listview_result.setRefreshTime(getTime());
        listview_result.setXListViewListener(this);

        // Extras replace the field defaults, and a missing extra leaves the field null.
        Intent intent = getIntent();
        ColorMeasureResultJson = intent.getStringExtra("ColorMeasureResultJson");
        jobResultJson = intent.getStringExtra("jobResult");
        targetRgb = intent.getStringExtra("targetRgb");
        BrandId = intent.getStringExtra("BrandId");
        ProductId = intent.getStringExtra("ProductId");
        brandName = intent.getStringExtra("BrandName");
        OriginalBrandName = intent.getStringExtra("OriginalBrandName");
        productName = intent.getStringExtra("ProductName");
        OriginalProductName = intent.getStringExtra("OriginalProductName");
        targetColorResultJson =intent.getStringExtra("targetColorResultJson");
        IsSold = intent.getStringExtra("IsSold");
        SourceId = intent.getStringExtra("SourceId");


        // A JsonSyntaxException in either parse is only logged; if the jobResult parse fails, the
        // result parse is skipped too and finalResultListBean keeps its earlier value.
        try {
            final GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                @Override
                public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                    try {
                        return df.parse(json.getAsString());
                    } catch (ParseException e) {
                        return null;
                    }
                }
            });
            Gson gson = gsonBuilder.create();
            jobResult = gson.fromJson(jobResultJson, JobResult.class);
            finalResultListBean = gson.fromJson(ColorMeasureResultJson, ColorMeasureSearchResultBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // The header swatch shows the measured target color.
        view_target_left.setBackgroundColor(Color.parseColor(targetRgb));

        //初始化数据
        if (finalResultListBean == null || finalResultListBean.getData() == null) {
            // With no parsed result or no data list, the adapter starts empty.
            queryResultFinalAdapter = new QueryResultColorMeasureAdapter(this);
        } else {
            // An empty data list shows the empty placeholder and makes the target toggle
            // unclickable; a non-empty list is prepared by initSortBeforeData before the adapter
            // receives it.
            if (finalResultListBean.getData().size() <= 0) {
                ll_serach_empty.setVisibility(View.VISIBLE);
                listview_result.setVisibility(View.GONE);
                fl_target_color_switch_header.setClickable(false);
                queryResultFinalAdapter = new QueryResultColorMeasureAdapter(this);
            } else {
                ll_serach_empty.setVisibility(View.GONE);
                listview_result.setVisibility(View.VISIBLE);
                fl_target_color_switch_header.setClickable(true);
                queryResultFinalAdapter = new QueryResultColorMeasureAdapter(this,initSortBeforeData());
            }
        }
        listview_result.setAdapter(queryResultFinalAdapter);
        queryResultFinalAdapter.notifyDataSetChanged();
        listview_result.setVisibility(View.VISIBLE);
        // A tap is ignored for rows whose id is -1, when offline, while isLoadedAndCanClick is
        // false, and on a fast repeated tap; otherwise a row with a formula requests its details.
        listview_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (id == -1) {
                    return;
                }
                boolean isNetwork = NetConn.isNetwork(mContext);
                if (isNetwork) {
                    if(isLoadedAndCanClick == false){
                        return;
                    }
                    if (UICommUtility.isFastClick()) {
                        return;
                    }
                    // Header views are subtracted so the value indexes the adapter list; with one
                    // header, list position 3 is data row 2, and a header tap gives a negative
                    // index that returns below.
                    mFormulaItemClickPosition = position - listview_result.getHeaderViewsCount();
                    List<ColorMeasureSearchResultBean.DataBean> currDatabeans;
                    if (finalResultListBean != null) {
                        currDatabeans = finalResultListBean.getData();
                    }
                    if (mFormulaItemClickPosition < 0) {
                        return;
                    }
                    ItemDataBean = queryResultFinalAdapter.getList().get(mFormulaItemClickPosition);
                    // A row with a formula copies its fields into activity fields, turning null
                    // into empty strings, because message 5 reads them when the asynchronous
                    // detail request returns.
                    if (ItemDataBean.isIsExistFormula()) {
                        FormulaVersionDate = ItemDataBean.getFormulaVersionDate();
                        FormulaColorType = ItemDataBean.getColorType();
                        if (FormulaColorType == null) {
                            FormulaColorType = "";
                        }
                        // The raw OldColorFlag is kept as a two-decimal string in the current
                        // locale's format.
                        double OldColorFlagDouble = ItemDataBean.getOldColorFlag();
                        OldColorFlag = LanguageLocal.ConvertDoubleToStringWithCurent(OldColorFlagDouble, 2);

                        IsAllowMultiLayCorrected = ItemDataBean.isIsAllowMultiLayCorrected();

                        Substrate = ItemDataBean.getSubStrate();
                        AliasCode = ItemDataBean.getAliasCode();
                        FormulaSource = ItemDataBean.getFormulaSource();
                        if (Substrate == null) {
                            Substrate = "";
                        }
                        if (AliasCode == null) {
                            AliasCode = "";
                        }
                        if (FormulaVersionDate == null) {
                            FormulaVersionDate = "";
                        }

                        if (FormulaSource == null) {
                            FormulaSource = "";
                        }
                        UpdateRecord = "0";
                        // makeGetFormulaDetialBodyJson reads ItemDataBean, so the assignment above
                        // must come first.
                        getFormulaDetial(position, makeGetFormulaDetialBodyJson());
                    } else {
                        String noFormulaString = UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_search_result_no_formula", "No formula");
                        ToastUtils.show(noFormulaString);
                        // A FormulaType of custom or 6 skips the no-formula report; any exception
                        // from the report is only logged.
                        if (!FormulaType.equals("custom") && !FormulaType.equals("6")) {//无配方添加埋点
                            try {
                                NoFormulaClick(position);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }

            }
        });

        //自动修色
        if (autoCorrectCount > 0) {
            //TIP:数据可用时间不同
            handler.postDelayed(new Runnable() {
                public void run() {
                    // Runs 200 ms after the adapter is attached and starts corrections for the
                    // first min(autoCorrectCount, row count) rows; with 3 and 10 rows, rows 0 to
                    // 2. isLoadedAndCanClick turns true once the requests are started, not when
                    // they finish.
                    int adapterSize = queryResultFinalAdapter.getCount();
                    int max;
                    if (autoCorrectCount <= adapterSize) {
                        max = autoCorrectCount;
                    } else {
                        max = adapterSize;
                    }
                    for (int i = 0; i < max; i++) {
                        queryResultFinalAdapter.xiuzhengItemSingle(i);
                    }
                    isLoadedAndCanClick = true;
                }
            }, 200);
        } else {
            isLoadedAndCanClick = true;
        }
    }
    /**
     * Sets translated labels on the search panel and header views.
     */
    private void initLanguage() {
        tv_query_reset.setText(UICommUtility.getTranslateControlValue("AdvanceQuery", "Lbl_color_clear", "Clear"));
        tv_query_search.setText(UICommUtility.getTranslateControlValue("AdvanceQuery", "Lbl_color_search", "Search"));
        tv_fy_maker.setText(UICommUtility.getTranslateControlValue("AdvanceQuery", "Lbl_colormaker", "MFR"));
        tv_fy_colorcode.setText(UICommUtility.getTranslateControlValue("AdvanceQuery", "Lbl_colorcode", "Color Code"));
        tv_fy_coat.setText(UICommUtility.getTranslateControlValue("AdvanceQuery", "Lbl_colortype", "Coat"));
        tv_product_fy.setText(UICommUtility.getTranslateControlValue("ColorMeasureFunction", "Lbl_colorimeter_product", "System"));
        tv_target_color_fy.setText(UICommUtility.getTranslateControlValue("ColorMeasureFunction", "Lbl_colorimeter_target_color", "Target"));
        ///////////////////////////////////////////////////////////////////////
        tv_fy_particle.setText(UICommUtility.getTranslateControlValue("FormulaDetialPage", "Lbl_detial_particle", "Particle"));


    }

    /*
     * 按钮事件
     */

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * The target switch flips isShowTargetRgb, swaps its icon and notifies the adapter so each
     * visible row redraws with the target swatch shown or hidden. tv_query_search runs a new
     * search with the current filters, and any exception while building the body is only logged.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.fl_target_color_switch_header:
                isShowTargetRgb = !isShowTargetRgb;
                if (isShowTargetRgb) {
                    iv_target_color_switch_header.setImageResource(R.drawable.ic_colormeasure_target_swich_sel);
                } else {
                    iv_target_color_switch_header.setImageResource(R.drawable.ic_colormeasure_target_swich);
                }
                queryResultFinalAdapter.notifyDataSetChanged();
                break;
            case R.id.title_back:
                onBackPressed();
                break;
            case R.id.tv_query_search:
                try {
                    getListDataByChangeBrandProduct(makeColorSearchBodyJson());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the detail body built from ItemDataBean while a loading dialog is shown. Only a 200
     * response whose success flag is true, whose error code is not NV0000010 and whose data is
     * present stores the JSON and sends message 5; the other success or parse outcomes show a
     * translated toast.
     */
    private void getFormulaDetial(int position, String getFormulaDetialJson) {
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(this, "");

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), getFormulaDetialJson);

            final Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.GetAPISrcFormulaColor)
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
                    // The dialog is closed before the body is read, for every response code.
                    DialogLoadingUtils.closeDialog();
                    // A non-200 response is closed and the user gets no message.
                    if (response.code() == 200) {
                        String json = response.body().string();
                        initDetialPageJson = json;
                        Gson gson = new Gson();
                        formulaDetialBean = gson.fromJson(json, ColorMeasureFormulaDetailOriginBean.class);
                        Boolean isSuccess = false;
                        if (formulaDetialBean != null) {
                            isSuccess = formulaDetialBean.isIsSucess();
                        }
                        if (isSuccess) {
                            String errorCode = null;
                            if (formulaDetialBean != null) {
                                errorCode = formulaDetialBean.getErrorCode();
                            }
                            // This error code, reported with a success flag, shows a translated
                            // toast instead of opening the screen.
                            if (errorCode != null && "NV0000010".equals(formulaDetialBean.getErrorCode())) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        String productName = UICommUtility.LanguageTranslateInfo("NV0000010", "Brand product settings have been changed, please try again later");
                                        ToastUtils.show(productName);
                                    }
                                });

                            } else if (formulaDetialBean != null && formulaDetialBean.getData() != null) {
                                //成功
                                Message message = handler.obtainMessage(5, json);
                                // Case 5 reads the fields set above rather than the message
                                // object, so initDetialPageJson is already set when it runs.
                                message.sendToTarget();
                            } else {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        String productName = UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get");
                                        ToastUtils.show(productName);
                                    }
                                });
                            }
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    String productName = UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get");
                                    ToastUtils.show(productName);
                                }
                            });
                        }
                    } else {
                        response.close();
                    }

                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));

        }
    }

    /***
     * 初始化修色参数
     */
    public String makeColorxiuZhengBodyJson() {
        // Builds the correction body for one row: the tapped row when a tap is pending, otherwise
        // the row last passed to xiuzhengItemSingle; with neither, it returns an empty string. The
        // JSON is also kept in xiuZhengJson.
        int mPosition =mFormulaItemClickPosition;
        if(mFormulaItemClickPosition==-1&&mButtonClickPosition!=-1){
            mPosition = mButtonClickPosition;
        }
        if (mPosition == -1) {
            return "";
        }

        ColorMeasureXiuZhengCommitBean xiuZhengModel = new ColorMeasureXiuZhengCommitBean();
        List<Measurement> measurementsList = new ArrayList<Measurement>();
        xiuZhengModel.setSID(SID);
        xiuZhengModel.setMode(Mode);
        xiuZhengModel.setModeUniqueId(ModeUniqueId);
        xiuZhengModel.setUserName(UserName);
        xiuZhengModel.setPassword(Password);
        xiuZhengModel.setUserId(UserId);
        xiuZhengModel.setBrandId(BrandId);
        xiuZhengModel.setProductID(ProductId);
        xiuZhengModel.setIsSold(IsSold + "");
        xiuZhengModel.setOldColorFlag(queryResultFinalAdapter.getList().get(mPosition).getOldColorFlag() + "");
        xiuZhengModel.setLayNumber("1");
        // The version date is cut to its first 10 characters, so a 19-character value keeps only
        // characters 0 to 9; a shorter value is sent whole.
        String version = queryResultFinalAdapter.getList().get(mPosition).getFormulaVersionDate();
        if (version.length() > 10) {
            xiuZhengModel.setVersionDate(version.substring(0, 10));
        } else {
            xiuZhengModel.setVersionDate(version);
        }
        xiuZhengModel.setInnerColorCode(queryResultFinalAdapter.getList().get(mPosition).getInnerColorCode() + "");
        xiuZhengModel.setInnerColorId(queryResultFinalAdapter.getList().get(mPosition).getInnerColorId() + "");
        xiuZhengModel.setMeasureType("1");

        // One Measurement per angle, so the angle list, the LabCh rows and the spectral rows must
        // have matching lengths.
        for (int i = 0; i < jobResult.getAngles().size(); i++) {
            Measurement measurement = new Measurement();
            // Each angle label is split on the text as and the last piece parsed as an int; a
            // label such as as45 gives 45, and a label without as must itself be a number.
            int currAngle = Integer.parseInt(jobResult.getAngles().get(i).split("as")[jobResult.getAngles().get(i).split("as").length - 1]);
            measurement.setAngle(currAngle);
            // LabCh row i is read by column: 0 for L, 1 for a, 2 for b, 3 for C and 4 for h,
            // matching the setters.
            measurement.setL(jobResult.getResult().getLabCh()[i][0]);
            measurement.setA(jobResult.getResult().getLabCh()[i][1]);
            measurement.setB(jobResult.getResult().getLabCh()[i][2]);
            measurement.setC(jobResult.getResult().getLabCh()[i][3]);
            measurement.setH(jobResult.getResult().getLabCh()[i][4]);
            List<String> measureData = new ArrayList<String>();
            double[][] spc = jobResult.getResult().getSpectralValues();
            // Exactly 31 spectral values per angle are copied as strings, so each spectral row
            // needs at least 31 entries or this throws ArrayIndexOutOfBoundsException.
            for (int h = 0; h < 31; h++) {
                measureData.add(spc[i][h] + "");
            }
            measurement.setMeasureData(measureData);
            measurementsList.add(measurement);
        }
        xiuZhengModel.setTargetData(measurementsList);
        Gson gson = new Gson();
        xiuZhengJson = gson.toJson(xiuZhengModel);
        return xiuZhengJson;
    }

    /**
     * Builds the same per-angle measurement payload as the correction body, but with only session
     * and user fields and no brand, product or row data; the JSON is also kept in targetColorJson.
     */
    public String makeTargetColorBodyJson() {
        ColorMeasureXiuZhengCommitBean xiuZhengModel = new ColorMeasureXiuZhengCommitBean();
        List<Measurement> measurementsList = new ArrayList<Measurement>();
        xiuZhengModel.setSID(SID);
        xiuZhengModel.setMode(Mode);
        xiuZhengModel.setModeUniqueId(ModeUniqueId);
        xiuZhengModel.setUserName(UserName);
        xiuZhengModel.setPassword(Password);
        xiuZhengModel.setUserId(UserId);

        for (int i = 0; i < jobResult.getAngles().size(); i++) {
            Measurement measurement = new Measurement();
            int currAngle = Integer.parseInt(jobResult.getAngles().get(i).split("as")[jobResult.getAngles().get(i).split("as").length - 1]);
            measurement.setAngle(currAngle);
            measurement.setL(jobResult.getResult().getLabCh()[i][0]);
            measurement.setA(jobResult.getResult().getLabCh()[i][1]);
            measurement.setB(jobResult.getResult().getLabCh()[i][2]);
            measurement.setC(jobResult.getResult().getLabCh()[i][3]);
            measurement.setH(jobResult.getResult().getLabCh()[i][4]);
            List<String> measureData = new ArrayList<String>();
            double[][] spc = jobResult.getResult().getSpectralValues();
            for (int h = 0; h < 31; h++) {
                measureData.add(spc[i][h] + "");
            }
            measurement.setMeasureData(measureData);
            measurementsList.add(measurement);
        }
        xiuZhengModel.setTargetData(measurementsList);
        Gson gson = new Gson();
        targetColorJson = gson.toJson(xiuZhengModel);
        return targetColorJson;
    }

    ///////////////////////////////////////////////////////////////////////////
    String searchJson = "";
    String xiuZhengJson = "";
    String targetColorJson = "";
    private String UserName = "";
    private String Password = "";
    String xiuzhengVersion = "";
    String getFormulaDetialJson = "";

    /**
     * Search body: session fields, IsSold, brand and product, the filters StandardCode,
     * ManufacturerId, ColorTypeId and SourceId, and one measurement per angle. It uses the search
     * bean's nested Measurement type, filled the same way as the shared Measurement class; the
     * JSON is kept in searchJson.
     */
    public String makeColorSearchBodyJson() {
        ColorMeasureSearchCommitBean measureModel = new ColorMeasureSearchCommitBean();
        List<ColorMeasureSearchCommitBean.Measurement> measurementsList = new ArrayList<>();
        measureModel.setSID(SID);
        measureModel.setMode(Mode);
        measureModel.setModeUniqueId(ModeUniqueId);
        measureModel.setUserName(UserName);
        measureModel.setPassword(Password);
        measureModel.setUserId(UserId);
        measureModel.setIsSold(IsSold);
        measureModel.setBrandId(BrandId);
        measureModel.setProductID(ProductId);
        measureModel.setStandColorCode(StandardCode);
        measureModel.setManufactID(ManufacturerId);
        measureModel.setColorTypeID(ColorTypeId);
        measureModel.setSourceId(SourceId);
        // MeasureType is the fixed string 1 in this and every other measurement body built here.
        measureModel.setMeasureType("1");

        for (int i = 0; i < jobResult.getAngles().size(); i++) {
            ColorMeasureSearchCommitBean.Measurement measurement = new ColorMeasureSearchCommitBean.Measurement();
            int currAngle = Integer.parseInt(jobResult.getAngles().get(i).split("as")[jobResult.getAngles().get(i).split("as").length - 1]);
            measurement.setAngle(currAngle);
            measurement.setL(jobResult.getResult().getLabCh()[i][0]);
            measurement.setA(jobResult.getResult().getLabCh()[i][1]);
            measurement.setB(jobResult.getResult().getLabCh()[i][2]);
            measurement.setC(jobResult.getResult().getLabCh()[i][3]);
            measurement.setH(jobResult.getResult().getLabCh()[i][4]);
            List<String> measureData = new ArrayList<String>();
            double[][] spc = jobResult.getResult().getSpectralValues();
            for (int h = 0; h < 31; h++) {
                measureData.add(spc[i][h] + "");
            }
            measurement.setMeasureData(measureData);
            measurementsList.add(measurement);
        }

        measureModel.setTargetData(measurementsList);

        Gson gson = new Gson();
        searchJson = gson.toJson(measureModel);
        return searchJson;
    }


    /**
     * Detail request body for ItemDataBean, so it needs a tapped row whose version date is not
     * null. It stores the full date in xiuzhengVersion and the JSON in getFormulaDetialJson, which
     * message 5 forwards as request_bogy_json.
     */
    public String makeGetFormulaDetialBodyJson() {
        ColorMeasureXiuZhengCommitBean xiuZhengModel = new ColorMeasureXiuZhengCommitBean();
        List<Measurement> measurementsList = new ArrayList<Measurement>();
        xiuZhengModel.setSID(SID);
        xiuZhengModel.setMode(Mode);
        xiuZhengModel.setModeUniqueId(ModeUniqueId);
        xiuZhengModel.setUserName(UserName);
        xiuZhengModel.setPassword(Password);
        xiuZhengModel.setUserId(UserId);
        xiuZhengModel.setBrandId(BrandId);
        xiuZhengModel.setProductID(ProductId);
        xiuZhengModel.setLayNumber("1");
        xiuzhengVersion = ItemDataBean.getFormulaVersionDate();
        if (xiuzhengVersion.length() > 10) {
            xiuZhengModel.setVersionDate(xiuzhengVersion.substring(0, 10));
        } else {
            xiuZhengModel.setVersionDate(xiuzhengVersion);
        }

        xiuZhengModel.setInnerColorCode(ItemDataBean.getInnerColorCode() + "");
        xiuZhengModel.setInnerColorId(ItemDataBean.getInnerColorId() + "");
        xiuZhengModel.setMeasureType("1");

        for (int i = 0; i < jobResult.getAngles().size(); i++) {
            Measurement measurement = new Measurement();
            int currAngle = Integer.parseInt(jobResult.getAngles().get(i).split("as")[jobResult.getAngles().get(i).split("as").length - 1]);
            measurement.setAngle(currAngle);
            measurement.setL(jobResult.getResult().getLabCh()[i][0]);
            measurement.setA(jobResult.getResult().getLabCh()[i][1]);
            measurement.setB(jobResult.getResult().getLabCh()[i][2]);
            measurement.setC(jobResult.getResult().getLabCh()[i][3]);
            measurement.setH(jobResult.getResult().getLabCh()[i][4]);
            List<String> measureData = new ArrayList<String>();
            double[][] spc = jobResult.getResult().getSpectralValues();
            for (int h = 0; h < 31; h++) {
                measureData.add(spc[i][h] + "");
            }
            measurement.setMeasureData(measureData);
            measurementsList.add(measurement);
        }
        xiuZhengModel.setTargetData(measurementsList);
        Gson gson = new Gson();
        getFormulaDetialJson = gson.toJson(xiuZhengModel);
        return getFormulaDetialJson;

    }

    /**
     * Cancels every queued or running call on the client, unregisters the receiver when one is
     * set, and closes any loading dialog.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            client.dispatcher().cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (msgReceiver != null) {
            getApplicationContext().unregisterReceiver(msgReceiver);
        }
        DialogLoadingUtils.closeDialog();
    }

    /**
     * Result list adapter; initView creates it and message 4 and the search path reset its rows.
     */
    private QueryResultColorMeasureAdapter queryResultFinalAdapter;
    private QueryOemActivity.QueryItemListAdapter queryItemListAdapter = null;
    private VersionAdapter productAdapter = null;
    private QueryResultBean queryResultBean = null;
    private String gvClickPositionData = "";
    /**
     * Row last passed to xiuzhengItemSingle, -1 before any correction; makeColorxiuZhengBodyJson
     * uses it when no row tap is pending.
     */
    private int mButtonClickPosition = -1;

    /**
     * Corrected value per row index: an empty string means no result, otherwise the two-decimal
     * value. It is cleared on each new search and set back to empty on every failed correction.
     */
    public Map<Integer, String> btnClickValue = new HashMap<Integer, String>();
    /**
     * Raw correction response per row index, stored only when a correction succeeds with data.
     */
    public Map<Integer, String> correctSucceJson = new HashMap<Integer, String>();

    /**
     * Result list adapter whose rows are ColorMeasureSearchResultBean.DataBean. Besides binding
     * views, it starts per-row correction requests and redraws single rows in place through
     * updataView.
     */
    public class QueryResultColorMeasureAdapter extends AdapterBase<ColorMeasureSearchResultBean.DataBean> implements View.OnClickListener {
        private Context context;
        public boolean[] checks;
        List<ColorMeasureSearchResultBean.DataBean> mList;
        List<Boolean> mPositionShowList = new ArrayList<Boolean>();
        public boolean isXiuseing = false;
        private Boolean isCombinationColor = false; //是否是组合色
        private int mPosition;
        /**
         * Count of correction calls whose callback has not yet run; changed only through
         * changeCorrectingNumber because callbacks arrive on OkHttp threads.
         */
        private int isCorrecttingFormulaMumber = 0;

        /**
         * Adds delta and returns the new count under the adapter's lock, so exactly one callback
         * sees 0: with three calls running, the third to finish gets 0.
         */
        private synchronized int changeCorrectingNumber(int delta) {
            isCorrecttingFormulaMumber = isCorrecttingFormulaMumber + delta;
            return isCorrecttingFormulaMumber;
        }

        /**
         * The count comes from mItemList, the list kept by AdapterBase, not from mList.
         */
        @Override
        public int getCount() {
            return mItemList.size();
        }

        /**
         * Seeds btnClickValue with an empty entry for each row index the adapter currently holds.
         */
        public void init() {
            for (int i = 0; i < mItemList.size(); i++) {
                btnClickValue.put(i, "");
            }
        }

        /**
         * The two constructors that take a list read IsOpenALPSPage from preferences into the
         * activity field; the two without a list leave it as it was.
         */
        public QueryResultColorMeasureAdapter(Context pContext, List<ColorMeasureSearchResultBean.DataBean> pList,Boolean isCombinationColor) {
            super(pContext, pList);
            this.context = pContext;
            IsOpenALPSPage = PrefUtils.getBoolean(pContext, "IsOpenALPSPage", false);
            this.mList = pList;
            init();
            this.isCombinationColor = isCombinationColor;
        }

        public QueryResultColorMeasureAdapter(Context pContext, List<ColorMeasureSearchResultBean.DataBean> pList) {
            super(pContext, pList);
            this.context = pContext;
            IsOpenALPSPage = PrefUtils.getBoolean(pContext, "IsOpenALPSPage", false);
            init();
            this.mList = pList;
        }

        public QueryResultColorMeasureAdapter(Context pContext,Boolean isCombinationColor) {
            super(pContext);
            this.context = pContext;
            init();
            this.isCombinationColor = isCombinationColor;
        }

        public QueryResultColorMeasureAdapter(Context pContext) {
            super(pContext);
            this.context = pContext;
            init();
        }

        /**
         * Holder of the row most recently bound by getView; xiuzhengItemSingle reads its
         * after-value text.
         */
        ViewHolder _Holder;
        public class ViewHolder {
            private LinearLayout ll_item_review01;
            private LinearLayout ll_item_review03;
            private LinearLayout ll_item_review04;
            private LinearLayout ll_item_source;
            private LinearLayout ll_item_review011;
            private TextView tv_item_fy_source;
            private TextView tv_result_source;
            private TextView tv_item_fy_11;
            private TextView tv_result_review011;
            private ImageView iv_item_imgsource;
            private ImageView iv_item_img11;

            private TextView tv_item_title_maker;
            private TextView tv_result_review01;
            private TextView tv_result_review02;
            private TextView tv_result_review03;
            private TextView tv_result_review04;
            private TextView tv_result_review05;
            private TextView tv_change_color_shape_value;

            private TextView tv_change_color_before_value;
            private TextView tv_change_color_origen;
            private TextView tv_change_color_after_value;
            private ProgressBar pb_change_loading;
            private View view_target_rgb;
            private View view_formula_rgb;
            private TextView tv_item_fy_1;
            private ImageView iv_item_img1;
            private TextView tv_item_fy_2;
            private ImageView iv_item_img2;
            private TextView tv_item_fy_3;
            private ImageView iv_item_img3;
            private TextView tv_item_fy_4;
            private ImageView iv_item_img4;
            private TextView tv_item_fy_5;
            private ImageView iv_item_img5;
            private Boolean isXiuSeing;
        }

        /**
         * Binds one row: translated labels, normal or greyed styling depending on whether a
         * formula exists, the correction area, the uncorrected value colored by the Diff bands,
         * the particle, both swatches and the Shape/Spectral line.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                _Holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.item_query_colormeasure_result, parent, false);

                _Holder.tv_result_review01 = (TextView) convertView.findViewById(R.id.tv_result_review01);
                _Holder.tv_result_review02 = (TextView) convertView.findViewById(R.id.tv_result_review02);
                _Holder.tv_result_review03 = (TextView) convertView.findViewById(R.id.tv_result_review03);
                _Holder.tv_result_review04 = (TextView) convertView.findViewById(R.id.tv_result_review04);
                _Holder.tv_result_review05 = (TextView) convertView.findViewById(R.id.tv_result_review05);
                _Holder.tv_change_color_shape_value = (TextView) convertView.findViewById(R.id.tv_change_color_shape_value);
                _Holder.tv_change_color_before_value = (TextView) convertView.findViewById(R.id.tv_change_color_before_value);
                _Holder.tv_change_color_origen = (TextView) convertView.findViewById(R.id.tv_change_color_origen);
                _Holder.tv_change_color_after_value = (TextView) convertView.findViewById(R.id.tv_change_color_after_value);
                _Holder.pb_change_loading = (ProgressBar) convertView.findViewById(R.id.pb_change_loading);
                _Holder.view_target_rgb = convertView.findViewById(R.id.view_target_rgb);
                _Holder.view_formula_rgb = convertView.findViewById(R.id.view_formula_rgb);
                _Holder.tv_item_title_maker = (TextView) convertView.findViewById(R.id.tv_item_title_maker);

                _Holder.tv_item_fy_1 = (TextView) convertView.findViewById(R.id.tv_item_fy_1);
                _Holder.tv_item_fy_2 = (TextView) convertView.findViewById(R.id.tv_item_fy_2);
                _Holder.tv_item_fy_3 = (TextView) convertView.findViewById(R.id.tv_item_fy_3);
                _Holder.tv_item_fy_4 = (TextView) convertView.findViewById(R.id.tv_item_fy_4);
                _Holder.tv_item_fy_5 = (TextView) convertView.findViewById(R.id.tv_item_fy_5);

                _Holder.iv_item_img1 = (ImageView) convertView.findViewById(R.id.iv_item_img1);
                _Holder.iv_item_img2 = (ImageView) convertView.findViewById(R.id.iv_item_img2);
                _Holder.iv_item_img3 = (ImageView) convertView.findViewById(R.id.iv_item_img3);
                _Holder.iv_item_img4 = (ImageView) convertView.findViewById(R.id.iv_item_img4);
                _Holder.iv_item_img5 = (ImageView) convertView.findViewById(R.id.iv_item_img5);

                _Holder.ll_item_review01 = (LinearLayout)convertView.findViewById(R.id.ll_item_review01);
                _Holder.ll_item_review03 = (LinearLayout)convertView.findViewById(R.id.ll_item_review03);
                _Holder.ll_item_review04 = (LinearLayout)convertView.findViewById(R.id.ll_item_review04);
                _Holder.ll_item_source = (LinearLayout)convertView.findViewById(R.id.ll_item_source);
                _Holder.ll_item_review011 = (LinearLayout)convertView.findViewById(R.id.ll_item_review011);
                _Holder.tv_item_fy_source = (TextView)convertView.findViewById(R.id.tv_item_fy_source);
                _Holder.tv_result_source = (TextView)convertView.findViewById(R.id.tv_result_source);
                _Holder.tv_item_fy_11 = (TextView)convertView.findViewById(R.id.tv_item_fy_11);
                _Holder.tv_result_review011 = (TextView)convertView.findViewById(R.id.tv_result_review011);
                _Holder.iv_item_imgsource = (ImageView)convertView.findViewById(R.id.iv_item_imgsource);
                _Holder.iv_item_img11 = (ImageView)convertView.findViewById(R.id.iv_item_img11);

                convertView.setTag(_Holder);
            } else {
                _Holder = (ViewHolder) convertView.getTag();
            }

            ColorMeasureSearchResultBean.DataBean model = getItem(position);
            // Every correction-area view is tagged with the row's inner color code, version date
            // and 1, so a recycled view carries the key of the row it shows now.
            _Holder.tv_change_color_before_value.setTag(model.getInnerColorCode() + model.getFormulaVersionDate() + "1");
            _Holder.tv_change_color_origen.setTag(model.getInnerColorCode() + model.getFormulaVersionDate() + "1");
            _Holder.tv_change_color_after_value.setTag(model.getInnerColorCode() + model.getFormulaVersionDate() + "1");
            _Holder.pb_change_loading.setTag(model.getInnerColorCode() + model.getFormulaVersionDate() + "1");
            _Holder.tv_change_color_shape_value.setTag(model.getInnerColorCode() + model.getFormulaVersionDate() + "1");

            // With IsOpenALPSPage true, two review blocks are hidden and the source and second
            // auto blocks shown; otherwise only the latter two are hidden.
            if(IsOpenALPSPage){
                _Holder.ll_item_review01.setVisibility(View.GONE);
                _Holder.ll_item_review03.setVisibility(View.GONE);
                _Holder.ll_item_source.setVisibility(View.VISIBLE);
                _Holder.ll_item_review011.setVisibility(View.VISIBLE);
            }
            else{
                _Holder.ll_item_source.setVisibility(View.GONE);
                _Holder.ll_item_review011.setVisibility(View.GONE);
            }
            _Holder.tv_item_fy_1.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_auto", "Auto")+":");
            _Holder.tv_item_fy_2.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_standart", "StandardCode")+":");
            _Holder.tv_item_fy_3.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_year", "Year")+":");
            _Holder.tv_item_fy_4.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_menu_desc", "Description")+":");
            _Holder.tv_item_fy_5.setText(UICommUtility.getTranslateControlValue("ColorimeterSearch", "Lbl_Particle", "Grain Rank")+":");

            _Holder.tv_item_fy_source.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_source", "Origen")+":");
            _Holder.tv_item_fy_11.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_auto", "Auto")+":");

            // A row with a formula gets dark text, light icons and a blue correct button; a row
            // without one is greyed and its correct button made unfocusable and unclickable.
            if (model.isIsExistFormula()) {
                _Holder.tv_result_review01.setTextColor(Color.parseColor("#333333"));//Enabled
                _Holder.tv_result_review02.setTextColor(Color.parseColor("#333333"));//Enabled
                _Holder.tv_result_review03.setTextColor(Color.parseColor("#333333"));//Enabled
                _Holder.tv_result_review04.setTextColor(Color.parseColor("#333333"));//Enabled
                _Holder.tv_result_review05.setTextColor(Color.parseColor("#333333"));//Enabled
                _Holder.tv_item_fy_source.setTextColor(Color.parseColor("#333333"));//Enabled
                _Holder.tv_item_fy_11.setTextColor(Color.parseColor("#333333"));//Enabled

                _Holder.tv_change_color_origen.setBackgroundColor(Color.parseColor("#3E97F1"));
                _Holder.tv_item_title_maker.setTextColor(Color.parseColor("#333333"));//Enabled
                _Holder.tv_item_fy_1.setTextColor(Color.parseColor("#333333"));//Enabled
                _Holder.tv_item_fy_2.setTextColor(Color.parseColor("#333333"));//Enabled
                _Holder.tv_item_fy_3.setTextColor(Color.parseColor("#333333"));//Enabled
                _Holder.tv_item_fy_4.setTextColor(Color.parseColor("#333333"));//Enabled
                _Holder.tv_item_fy_5.setTextColor(Color.parseColor("#333333"));//Enabled

                _Holder.iv_item_img1.setBackgroundResource(R.drawable.ic_result_auto_light);
                _Holder.iv_item_img2.setBackgroundResource(R.drawable.ic_result_colorcode_light);
                _Holder.iv_item_img3.setBackgroundResource(R.drawable.ic_result_year_light);
                _Holder.iv_item_img4.setBackgroundResource(R.drawable.ic_result_colordes_light);
                _Holder.iv_item_img5.setBackgroundResource(R.drawable.ic_result_kelidu_light);//Grain_Light

                _Holder.iv_item_imgsource.setBackgroundResource(R.drawable.ic_result_source_light);
                _Holder.iv_item_img11.setBackgroundResource(R.drawable.ic_result_auto_light);
                // The correct button gets a listener bound to this position only when the loading
                // spinner is not shown.
                if (!_Holder.pb_change_loading.isShown()) {
                    _Holder.tv_change_color_origen.setOnClickListener(new btClick(position));
                }
            } else {
                _Holder.tv_result_review01.setTextColor(Color.parseColor("#C0BEBE"));//disabled
                _Holder.tv_result_review02.setTextColor(Color.parseColor("#C0BEBE"));//disabled
                _Holder.tv_result_review03.setTextColor(Color.parseColor("#C0BEBE"));//disabled
                _Holder.tv_result_review04.setTextColor(Color.parseColor("#C0BEBE"));//disabled
                _Holder.tv_result_review05.setTextColor(Color.parseColor("#C0BEBE"));//disabled

                _Holder.tv_change_color_origen.setBackgroundColor(Color.parseColor("#cccccc"));//disabled
                _Holder.tv_item_title_maker.setTextColor(Color.parseColor("#C0BEBE"));//disabled
                _Holder.tv_item_fy_1.setTextColor(Color.parseColor("#C0BEBE"));//disabled
                _Holder.tv_item_fy_2.setTextColor(Color.parseColor("#C0BEBE"));//disabled
                _Holder.tv_item_fy_3.setTextColor(Color.parseColor("#C0BEBE"));//disabled
                _Holder.tv_item_fy_4.setTextColor(Color.parseColor("#C0BEBE"));//disabled
                _Holder.tv_item_fy_5.setTextColor(Color.parseColor("#C0BEBE"));//disabled

                _Holder.tv_result_source.setTextColor(Color.parseColor("#ff999999"));//disabled
                _Holder.tv_result_review011.setTextColor(Color.parseColor("#ff999999"));//disabled
                _Holder.tv_item_fy_source.setTextColor(Color.parseColor("#ff999999"));//disabled
                _Holder.tv_item_fy_11.setTextColor(Color.parseColor("#ff999999"));//disabled

                _Holder.iv_item_img1.setBackgroundResource(R.drawable.ic_result_auto_grey);
                _Holder.iv_item_img2.setBackgroundResource(R.drawable.ic_result_colorcode_grey);
                _Holder.iv_item_img3.setBackgroundResource(R.drawable.ic_result_year_grey);
                _Holder.iv_item_img4.setBackgroundResource(R.drawable.ic_result_colordes_grey);
                _Holder.iv_item_img5.setBackgroundResource(R.drawable.ic_result_kelidu_grey);//Grain_grey

                _Holder.iv_item_imgsource.setBackgroundResource(R.drawable.ic_result_source_grey);
                _Holder.iv_item_img11.setBackgroundResource(R.drawable.ic_result_autoe_grey);

                _Holder.tv_change_color_origen.setFocusable(false);
                _Holder.tv_change_color_origen.setClickable(false);
            }

            // The corrected value counts as absent when it is null, empty, the text null or 0.0.
            // An absent value shows the spinner while isStartColorMeasure is true, and otherwise
            // the translated correct button.
            String value = "";
            try {
                value = model.getColorFlag() + "";
                String diffRgbText = model.getDiffRGB() + "";
                if (value == null || "".equals(value) || "null".equals(value)
                        || "0.0".equals(value)) {
                    value = "";
                }
            } catch (Exception e) {
                value = "";
            }
            if ("".equals(value)) {
                _Holder.tv_change_color_after_value.setVisibility(View.GONE);
                if(model.isIsStartColorMeasure()){
                    _Holder.pb_change_loading.setVisibility(View.VISIBLE);
                    _Holder.tv_change_color_origen.setVisibility(View.VISIBLE);
                    _Holder.tv_change_color_origen.setText("");
                }else{
                    _Holder.pb_change_loading.setVisibility(View.GONE);
                    _Holder.tv_change_color_origen.setVisibility(View.VISIBLE);
                    _Holder.tv_change_color_origen.setText(UICommUtility.getTranslateControlValue("ColorMeasureFunction", "Lbl_colorimeter_correct", "Corrected"));
                }
                _Holder.tv_change_color_after_value.setText("");
            } else {
                // A present value may use a comma as decimal separator and is normalised to a dot
                // before parsing; 1,25 becomes 1.25, is shown to two decimals and, with the
                // default After bands, is yellow.
                _Holder.pb_change_loading.setVisibility(View.GONE);
                _Holder.tv_change_color_after_value.setVisibility(View.VISIBLE);
                _Holder.tv_change_color_origen.setVisibility(View.GONE);
                _Holder.tv_change_color_after_value.setText(LanguageLocal.ConvertDoubleToStringWithCurent(Double.parseDouble(value.replace(",", ".")),2));
                Double correctColorValue = Double.parseDouble(value.replace(",", "."));
                if (correctColorValue < AfterDiffValueGreen) {
                    _Holder.tv_change_color_after_value.setTextColor(Color.parseColor("#20CFA4"));//greenr
                } else if (correctColorValue >= AfterDiffValueGreen && correctColorValue <= AfterDiffValueYellow) {
                    _Holder.tv_change_color_after_value.setTextColor(Color.parseColor("#EEC624"));//yellowr
                } else if (correctColorValue > AfterDiffValueYellow) {
                    _Holder.tv_change_color_after_value.setTextColor(Color.parseColor("#F52B2B"));//redr
                }
            }

            _Holder.tv_item_title_maker.setText(model.getManufacture() + "");//厂家;
            _Holder.tv_result_review01.setText(model.getAuto() + "");//汽车
            _Holder.tv_result_review011.setText(model.getAuto() + "");//汽车
            _Holder.tv_result_review02.setText(model.getStandardCode() + "");//标准色
            _Holder.tv_result_review03.setText(model.getYear() + "");//年份
            _Holder.tv_result_review04.setText(model.getColorDescribe() + "");//颜色描述
            _Holder.tv_result_source.setText(model.getFormulaSource() + "");//Source

            String OldColorFlag = LanguageLocal.ConvertDoubleToStringWithCurent(model.getOldColorFlag(),2);
            _Holder.tv_change_color_before_value.setText(OldColorFlag);//色差

            if (model.getOldColorFlag() < DiffValueGreen) {
                _Holder.tv_change_color_before_value.setTextColor(Color.parseColor("#20CFA4"));//greenr
            } else if (model.getOldColorFlag() >= DiffValueGreen && model.getOldColorFlag() <= DiffValueYellow) {
                _Holder.tv_change_color_before_value.setTextColor(Color.parseColor("#EEC624"));//yellowr
            } else if (model.getOldColorFlag() > DiffValueYellow) {
                _Holder.tv_change_color_before_value.setTextColor(Color.parseColor("#F52B2B"));//redr
            }
            // Null, empty, non-numeric or negative particle values show as 0.00.
            String ParticleCurr = model.getParticle();
            if (ParticleCurr == null || "".equals(ParticleCurr)) {
                ParticleCurr ="0";
            } else {
                try {
                    if (Double.parseDouble(ParticleCurr) < 0) {
                        ParticleCurr = "0";
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    ParticleCurr = "0";
                }
            }
            String Particle = LanguageLocal.ConvertDoubleToStringWithCurent(Double.parseDouble(ParticleCurr),2);
            _Holder.tv_result_review05.setText(Particle);//颗粒数

            // The target swatch always gets the measured color; a formula RGB that is null or
            // fails to parse falls back to white.
            _Holder.view_target_rgb.setBackgroundColor(Color.parseColor(targetRgb));
            try {
                _Holder.view_formula_rgb.setBackgroundColor(Color.parseColor(model.getRGB().trim()));
            } catch (Exception e) {
                e.printStackTrace();
                _Holder.view_formula_rgb.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            if (isShowTargetRgb) {
                _Holder.view_target_rgb.setVisibility(View.VISIBLE);
            } else {
                _Holder.view_target_rgb.setVisibility(View.GONE);
            }

            // ShapeOrSpecItemShow -1 hides the score line, 0 shows Shape and 1 shows Spectral,
            // each to four decimals. initSortBeforeData sets -1, and a successful correction sets
            // 0 or 1 from IsSold.
            if ("-1".equals(model.getShapeOrSpecItemShow())) {
                _Holder.tv_change_color_shape_value.setVisibility(View.GONE);
            } else if ("0".equals(model.getShapeOrSpecItemShow())) {
                _Holder.tv_change_color_shape_value.setVisibility(View.VISIBLE);
                _Holder.tv_change_color_shape_value.setText(UICommUtility.getTranslateControlValue("ColorMeasureFunction", "Lbl_type_shape", "Shape") + ": " + LanguageLocal.ConvertDoubleToStringWithCurent(model.getShape(),4));
            } else if ("1".equals(model.getShapeOrSpecItemShow())) {
                _Holder.tv_change_color_shape_value.setVisibility(View.VISIBLE);
                _Holder.tv_change_color_shape_value.setText(UICommUtility.getTranslateControlValue("ColorMeasureFunction", "Lbl_type_spectral", "Spectral") + ": " + LanguageLocal.ConvertDoubleToStringWithCurent(model.getSpectral(),4));
            }
            return convertView;
        }

        /**
         * Click handler for one row's correct button. It starts a correction only when online and
         * when the row holds no correction yet; offline it only shows a toast.
         */
        public class btClick implements View.OnClickListener {
            private int position;

            public btClick(int postion) {
                this.position = postion;
            }

            @Override
            public void onClick(View v) {
                boolean isNetwork = NetConn.isNetwork(mContext);
                if (isNetwork) {
                    if(!queryResultFinalAdapter.getList().get(position).isIsHasColorMeasure()){
                        xiuzhengItemSingle(position);
                    }
                } else {
                    ToastUtils.show( UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
                }
            }
        }

        /**
         * Starts one correction request for row position and updates that row from its own
         * callbacks. It is called from btClick on a tap and from the auto-correct loop for the
         * first autoCorrectCount rows. The pending-call counter rises when the request goes out
         * and falls in its callbacks. When it returns to 0 the list is re-sorted by sortColorFlag.
         */
        public void xiuzhengItemSingle(int position) {
            try {
                // Clearing the tap position makes makeColorxiuZhengBodyJson build the body from
                // this row through mButtonClickPosition.
                mFormulaItemClickPosition = -1;
                mButtonClickPosition = position;
                if (position < 0) {
                    return;
                }
                // A row without a formula is skipped silently; a row whose
                // isIsAllowMultiLayCorrected is true shows a translated toast and is not
                // corrected.
                if (!queryResultFinalAdapter.getList().get(position).isIsExistFormula()) {
                    return;
                }
                if (queryResultFinalAdapter.getList().get(position).isIsAllowMultiLayCorrected()) {
                    String stringError = UICommUtility.LanguageTranslateInfo("VP000105", "More layer,can not correct");
                    ToastUtils.show(stringError);
                    return;
                }
                String loadingText = _Holder.tv_change_color_after_value.getText().toString().trim();
                // The row is marked in progress and redrawn before the request goes out, so it
                // shows the spinner while the call runs.
                queryResultFinalAdapter.getList().get(position).setIsStartColorMeasure(true);
                queryResultFinalAdapter.updataView(position,listview_result);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), makeColorxiuZhengBodyJson());
                final Request request = new Request.Builder()
                        .url(BaseUrl + IdeaApiService.GetAPICorrectDataLst)
                        .post(body)
                        .build();
                Call call = client.newCall(request);
                // The count rises only after the call object exists; an exception before this
                // point goes to the outer catch and leaves the count unchanged.
                changeCorrectingNumber(1);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // On failure the row returns to the uncorrected state, its sort key goes
                        // back to OldColorFlag, and it is redrawn 100 ms later on the main thread.
                        handler.post(new Runnable() {
                            public void run() {
                                if (position > queryResultFinalAdapter.getCount()) {
                                    return;
                                }
                                try {
                                    btnClickValue.put(position, "");
                                    queryResultFinalAdapter.getList().get(position).setIsStartColorMeasure(false);
                                    queryResultFinalAdapter.getList().get(position).setIsHasColorMeasure(false);
                                    queryResultFinalAdapter.getList().get(position).setSortColorFlag(queryResultFinalAdapter.getList().get(position).getOldColorFlag());
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            queryResultFinalAdapter.updataView(position,listview_result);
                                        }
                                    }, 100);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        // The decrement runs on the OkHttp thread. The last outstanding call
                        // posts, 1000 ms later, an ascending sort on sortColorFlag, so the
                        // smallest difference or score comes first, then sets the list and
                        // notifies.
                        final int remaining = changeCorrectingNumber(-1);
                        if(remaining ==0){
                            final List<ColorMeasureSearchResultBean.DataBean> dataList = queryResultFinalAdapter.getList();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    Collections.sort(dataList, new Comparator<ColorMeasureSearchResultBean.DataBean>() {
                                        @Override
                                        public int compare(ColorMeasureSearchResultBean.DataBean o1, ColorMeasureSearchResultBean.DataBean o2) {
                                            return new Double(o1.getSortColorFlag()).compareTo(new Double(o2.getSortColorFlag()));
                                        }
                                    });
                                    queryResultFinalAdapter.setList(dataList);
                                    QueryResultColorMeasureAdapter.this.notifyDataSetChanged();
                                }
                            }, 1000);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Only a 200 response is parsed; a null parse result changes nothing in
                        // the row.
                        if (response.code() == 200) {
                            String json = response.body().string();
                            Gson gson = new Gson();
                            final ColorMeasureResultBean currColorMeasureResultBean = gson.fromJson(json, ColorMeasureResultBean.class);
                            if (currColorMeasureResultBean != null) {
                                Boolean isSuccess = currColorMeasureResultBean.isIsSucess();
                                final String errorCode = currColorMeasureResultBean.getErrorCode();
                                if (isSuccess) {
                                    if (currColorMeasureResultBean != null && currColorMeasureResultBean.getData() != null) {
                                        // The returned colorFlag may use a comma; it is
                                        // normalised, parsed and reformatted to two decimals with
                                        // LanguageLocal, and that string becomes both the row's
                                        // colorFlag and its btnClickValue entry.
                                        String transColorFlag = currColorMeasureResultBean.getData().getColorFlag().replace(",", ".");
                                        Double transColorFlagDouble=Double.parseDouble(transColorFlag);
                                        String currXiuSeResult = LanguageLocal.ConvertDoubleToStringWithCurent(transColorFlagDouble,2);
                                        btnClickValue.put(position, currXiuSeResult);
                                        queryResultFinalAdapter.getList().get(position).setIsStartColorMeasure(false);
                                        queryResultFinalAdapter.getList().get(position).setIsHasColorMeasure(true);
                                        queryResultFinalAdapter.getList().get(position).setHasCorrectFormulaJson(json);
                                        queryResultFinalAdapter.getList().get(position).setDiffRGB(currColorMeasureResultBean.getData().getDiffRGB());
                                        queryResultFinalAdapter.getList().get(position).setColorFlag(currXiuSeResult);
                                        queryResultFinalAdapter.getList().get(position).setShape(currColorMeasureResultBean.getData().getShape());
                                        queryResultFinalAdapter.getList().get(position).setSpectral(currColorMeasureResultBean.getData().getSpectral());
                                        // Sort key: with IsSold 0 the Shape score is used when the
                                        // corrected difference is at or below AfterMeritValue,
                                        // else the difference; other IsSold values use Spectral in
                                        // the same way. With AfterMeritValue 0.5, a corrected 0.3
                                        // sorts by its Shape score and 1.2 sorts by 1.2.
                                        if(IsSold.equals("0")){
                                            if(LanguageLocal.ConvertStringToDoubleWithCurent(currXiuSeResult) <= AfterMeritValue){
                                                queryResultFinalAdapter.getList().get(position).setSortColorFlag(currColorMeasureResultBean.getData().getShape());
                                            }else{
                                                queryResultFinalAdapter.getList().get(position).setSortColorFlag(LanguageLocal.ConvertStringToDoubleWithCurent(currXiuSeResult));
                                            }
                                            queryResultFinalAdapter.getList().get(position).setShapeOrSpecItemShow("0");
                                        }else{
                                            if(LanguageLocal.ConvertStringToDoubleWithCurent(currXiuSeResult) <= AfterMeritValue){
                                                queryResultFinalAdapter.getList().get(position).setSortColorFlag(currColorMeasureResultBean.getData().getSpectral());
                                            }else{
                                                queryResultFinalAdapter.getList().get(position).setSortColorFlag(LanguageLocal.ConvertStringToDoubleWithCurent(currXiuSeResult));
                                            }
                                            queryResultFinalAdapter.getList().get(position).setShapeOrSpecItemShow("1");
                                        }
                                        // The success path keeps the raw response per row index
                                        // and redraws the row 100 ms later.
                                        correctSucceJson.put(position, json);
                                        handler.postDelayed(new Runnable() {
                                            public void run() {
                                                queryResultFinalAdapter.updataView(position,listview_result);
                                            }
                                        }, 100);
                                    } else {
                                        // A success flag without data resets the row and notifies
                                        // the whole adapter.
                                        handler.post(new Runnable() {
                                            public void run() {
                                                btnClickValue.put(position, "");
                                                queryResultFinalAdapter.getList().get(position).setIsStartColorMeasure(false);
                                                queryResultFinalAdapter.getList().get(position).setIsHasColorMeasure(false);
                                                QueryResultColorMeasureAdapter.this.notifyDataSetChanged();
                                            }
                                        });
                                    }
                                } else {
                                    // A false success flag shows a toast translated from the
                                    // returned error code, or from the generic failure code when
                                    // none came back, then resets and redraws the row.
                                    handler.post(new Runnable() {
                                        public void run() {
                                            if (errorCode == null) {
                                                String stringError = UICommUtility.LanguageTranslateInfo("VP000111", "Corrected failed");
                                                ToastUtils.show(stringError);
                                            } else {
                                                String stingMessage = UICommUtility.LanguageTranslateInfo(errorCode, "Corrected failed");
                                                ToastUtils.show(stingMessage);
                                            }
                                            btnClickValue.put(position, "");
                                            queryResultFinalAdapter.getList().get(position).setIsStartColorMeasure(false);
                                            queryResultFinalAdapter.getList().get(position).setIsHasColorMeasure(false);
                                            queryResultFinalAdapter.updataView(position,listview_result);
                                        }
                                    });
                                }
                            }
                        } else {
                            // A non-200 response is closed, the row reset, and the generic failure
                            // toast shown.
                            response.close();
                            handler.post(new Runnable() {
                                public void run() {
                                    btnClickValue.put(position, "");
                                    queryResultFinalAdapter.getList().get(position).setIsStartColorMeasure(false);
                                    queryResultFinalAdapter.getList().get(position).setIsHasColorMeasure(false);
                                    String stringError = UICommUtility.LanguageTranslateInfo("VP000111", "Corrected failed");
                                    ToastUtils.show(stringError);
                                    queryResultFinalAdapter.updataView(position,listview_result);
                                }
                            });
                        }
                        // Runs after every response branch, so each call decrements the count once
                        // to match its increment; the last one posts the ascending sort 1000 ms
                        // later.
                        final int remaining = changeCorrectingNumber(-1);
                        if(remaining ==0){
                            final List<ColorMeasureSearchResultBean.DataBean> dataList = queryResultFinalAdapter.getList();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    Collections.sort(dataList, new Comparator<ColorMeasureSearchResultBean.DataBean>() {
                                        @Override
                                        public int compare(ColorMeasureSearchResultBean.DataBean o1, ColorMeasureSearchResultBean.DataBean o2) {
                                            return new Double(o1.getSortColorFlag()).compareTo(new Double(o2.getSortColorFlag()));
                                        }
                                    });
                                    queryResultFinalAdapter.setList(dataList);
                                }
                            }, 1000);
                        }
                    }
                });
            } catch (Exception e1) {
                // Any exception while starting the request, including building the body, resets
                // the row and shows the generic failure toast on the main thread.
                handler.post(new Runnable() {
                    public void run() {
                        btnClickValue.put(position, "");
                        queryResultFinalAdapter.getList().get(position).setIsStartColorMeasure(false);
                        queryResultFinalAdapter.getList().get(position).setIsHasColorMeasure(false);
                        String stringError = UICommUtility.LanguageTranslateInfo("VP000111", "Corrected failed");
                        ToastUtils.show(stringError);
                        queryResultFinalAdapter.updataView(position,listview_result);
                    }
                });
            }
        }

        /**
         * Redraws one row in place when it is on screen. Visible list positions become data
         * indexes by subtracting header views, and the row's view is the child at position minus
         * the first visible index: with one header and first visible list position 4, data row 5
         * is child 2. Rows off screen are left for getView.
         */
        public void updataView(int position,ListView listView) {
            //获取当前可以看到的第一个ITEM的position
            int visibleFirstPosi = listView.getFirstVisiblePosition()-listView.getHeaderViewsCount();
            //获取当前可以看到的最后一个ITEM的position
            int visibleLastPosi = listView.getLastVisiblePosition()-listView.getHeaderViewsCount();
            ColorMeasureSearchResultBean.DataBean model = getItem(position);
            if (position >= visibleFirstPosi && position <= visibleLastPosi) {
                View view = listView.getChildAt(position - visibleFirstPosi);
                ViewHolder _Holder = (ViewHolder) view.getTag();
                String value="";
                try {
                    // Same absent-value rule as getView: null, the text null, an empty string and
                    // 0.0 all count as absent.
                    value = queryResultFinalAdapter.getList().get(position).getColorFlag() + "";
                    if (value == null || "null".equals(value) || "0.0".equals(value)) {
                        value = "";
                    }
                } catch (Exception e) {
                    value = "";
                }
                if ("".equals(value)) {
                    _Holder.tv_change_color_after_value.setVisibility(View.GONE);
                    if(model.isIsStartColorMeasure()){
                        _Holder.pb_change_loading.setVisibility(View.VISIBLE);
                        _Holder.tv_change_color_origen.setVisibility(View.VISIBLE);
                        _Holder.tv_change_color_origen.setText("");
                    }else{
                        _Holder.pb_change_loading.setVisibility(View.GONE);
                        _Holder.tv_change_color_origen.setVisibility(View.VISIBLE);
                        _Holder.tv_change_color_origen.setText(UICommUtility.getTranslateControlValue("ColorMeasureFunction", "Lbl_colorimeter_correct", "Corrected"));
                    }
                    _Holder.tv_change_color_after_value.setText("");
                } else {
                    _Holder.pb_change_loading.setVisibility(View.GONE);
                    _Holder.tv_change_color_after_value.setVisibility(View.VISIBLE);
                    _Holder.tv_change_color_origen.setVisibility(View.GONE);
                    String diffRgbText = model.getDiffRGB()+"";
                    _Holder.tv_change_color_after_value.setText(LanguageLocal.ConvertDoubleToStringWithCurent(Double.parseDouble(value.replace(",", ".")),2));
                    Double correctColorValue = Double.parseDouble(value.replace(",", "."));
                    if (correctColorValue < AfterDiffValueGreen) {
                        _Holder.tv_change_color_after_value.setTextColor(Color.parseColor("#20CFA4"));//greenr
                    } else if (correctColorValue >= AfterDiffValueGreen && correctColorValue <= AfterDiffValueYellow) {
                        _Holder.tv_change_color_after_value.setTextColor(Color.parseColor("#EEC624"));//yellowr
                    } else if (correctColorValue > AfterDiffValueYellow) {
                        _Holder.tv_change_color_after_value.setTextColor(Color.parseColor("#F52B2B"));//redr
                    }
                }
                // Same enabled or greyed styling as getView; an enabled row whose spinner is not
                // shown gets its correct-button listener again.
                if (model.isIsExistFormula()) {
                    _Holder.tv_result_review01.setTextColor(Color.parseColor("#333333"));//Enabled
                    _Holder.tv_result_review02.setTextColor(Color.parseColor("#333333"));//Enabled
                    _Holder.tv_result_review03.setTextColor(Color.parseColor("#333333"));//Enabled
                    _Holder.tv_result_review04.setTextColor(Color.parseColor("#333333"));//Enabled
                    _Holder.tv_result_review05.setTextColor(Color.parseColor("#333333"));//Enabled
                    _Holder.tv_change_color_origen.setBackgroundColor(Color.parseColor("#3E97F1"));
                    _Holder.tv_item_title_maker.setTextColor(Color.parseColor("#333333"));//Enabled
                    _Holder.tv_item_fy_1.setTextColor(Color.parseColor("#333333"));//Enabled
                    _Holder.tv_item_fy_2.setTextColor(Color.parseColor("#333333"));//Enabled
                    _Holder.tv_item_fy_3.setTextColor(Color.parseColor("#333333"));//Enabled
                    _Holder.tv_item_fy_4.setTextColor(Color.parseColor("#333333"));//Enabled
                    _Holder.tv_item_fy_5.setTextColor(Color.parseColor("#333333"));//Enabled

                    _Holder.iv_item_img1.setBackgroundResource(R.drawable.ic_result_auto_light);
                    _Holder.iv_item_img2.setBackgroundResource(R.drawable.ic_result_colorcode_light);
                    _Holder.iv_item_img3.setBackgroundResource(R.drawable.ic_result_year_light);
                    _Holder.iv_item_img4.setBackgroundResource(R.drawable.ic_result_colordes_light);
                    _Holder.iv_item_img5.setBackgroundResource(R.drawable.ic_result_kelidu_light);//Grain_Light

                    int mbtnPosition = position;
                    if (!_Holder.pb_change_loading.isShown()) {
                        _Holder.tv_change_color_origen.setOnClickListener(new btClick(mbtnPosition));
                    }
                } else {
                    _Holder.tv_result_review01.setTextColor(Color.parseColor("#C0BEBE"));//disabled
                    _Holder.tv_result_review02.setTextColor(Color.parseColor("#C0BEBE"));//disabled
                    _Holder.tv_result_review03.setTextColor(Color.parseColor("#C0BEBE"));//disabled
                    _Holder.tv_result_review04.setTextColor(Color.parseColor("#C0BEBE"));//disabled
                    _Holder.tv_result_review05.setTextColor(Color.parseColor("#C0BEBE"));//disabled
                    _Holder.tv_change_color_origen.setBackgroundColor(Color.parseColor("#cccccc"));//disabled
                    _Holder.tv_item_title_maker.setTextColor(Color.parseColor("#C0BEBE"));//disabled
                    _Holder.tv_item_fy_1.setTextColor(Color.parseColor("#C0BEBE"));//disabled
                    _Holder.tv_item_fy_2.setTextColor(Color.parseColor("#C0BEBE"));//disabled
                    _Holder.tv_item_fy_3.setTextColor(Color.parseColor("#C0BEBE"));//disabled
                    _Holder.tv_item_fy_4.setTextColor(Color.parseColor("#C0BEBE"));//disabled
                    _Holder.tv_item_fy_5.setTextColor(Color.parseColor("#C0BEBE"));//disabled

                    _Holder.iv_item_img1.setBackgroundResource(R.drawable.ic_result_auto_grey);
                    _Holder.iv_item_img2.setBackgroundResource(R.drawable.ic_result_colorcode_grey);
                    _Holder.iv_item_img3.setBackgroundResource(R.drawable.ic_result_year_grey);
                    _Holder.iv_item_img4.setBackgroundResource(R.drawable.ic_result_colordes_grey);
                    _Holder.iv_item_img5.setBackgroundResource(R.drawable.ic_result_kelidu_grey);//Grain_grey
                }
                _Holder.tv_item_title_maker.setText(model.getManufacture() + "");//厂家;
                _Holder.tv_result_review01.setText(model.getAuto() + "");//汽车
                _Holder.tv_result_review02.setText(model.getStandardCode() + "");//标准色
                _Holder.tv_result_review03.setText(model.getYear() + "");//年份
                _Holder.tv_result_review04.setText(model.getColorDescribe() + "");//颜色描述
                String OldColorFlag = LanguageLocal.ConvertDoubleToStringWithCurent(model.getOldColorFlag(),2);
                _Holder.tv_change_color_before_value.setText(OldColorFlag);//色差
                String ParticleCurr = model.getParticle();
                if (ParticleCurr == null || "".equals(ParticleCurr)) {
                    ParticleCurr ="0";
                } else {
                    try {
                        if (Double.parseDouble(ParticleCurr) < 0) {
                            ParticleCurr = "0";
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                if (model.getOldColorFlag() < DiffValueGreen) {
                    _Holder.tv_change_color_before_value.setTextColor(Color.parseColor("#20CFA4"));//greenr
                } else if (model.getOldColorFlag() >= DiffValueGreen && model.getOldColorFlag() <= DiffValueYellow) {
                    _Holder.tv_change_color_before_value.setTextColor(Color.parseColor("#EEC624"));//yellowr
                } else if (model.getOldColorFlag() > DiffValueYellow) {
                    _Holder.tv_change_color_before_value.setTextColor(Color.parseColor("#F52B2B"));//redr
                }

                if ("-1".equals(model.getShapeOrSpecItemShow())) {
                    _Holder.tv_change_color_shape_value.setVisibility(View.GONE);
                } else if ("0".equals(model.getShapeOrSpecItemShow())) {
                    _Holder.tv_change_color_shape_value.setVisibility(View.VISIBLE);
                    _Holder.tv_change_color_shape_value.setText(UICommUtility.getTranslateControlValue("ColorMeasureFunction", "Lbl_type_shape", "Shape") + ": " + LanguageLocal.ConvertDoubleToStringWithCurent(model.getShape(),4));
                } else if ("1".equals(model.getShapeOrSpecItemShow())) {
                    _Holder.tv_change_color_shape_value.setVisibility(View.VISIBLE);
                    _Holder.tv_change_color_shape_value.setText(UICommUtility.getTranslateControlValue("ColorMeasureFunction", "Lbl_type_spectral", "Spectral") + ": " + LanguageLocal.ConvertDoubleToStringWithCurent(model.getSpectral(),4));
                }

                String Particle = LanguageLocal.ConvertDoubleToStringWithCurent(Double.parseDouble(ParticleCurr),2);
                _Holder.tv_result_review05.setText(Particle);//颗粒数
                _Holder.view_target_rgb.setBackgroundColor(Color.parseColor(targetRgb));

                try {
                    _Holder.view_formula_rgb.setBackgroundColor(Color.parseColor(model.getRGB().trim()));
                } catch (Exception e) {
                    e.printStackTrace();
                    _Holder.view_formula_rgb.setBackgroundColor(Color.parseColor("#ffffff"));
                }
                if (isShowTargetRgb) {
                    _Holder.view_target_rgb.setVisibility(View.VISIBLE);
                } else {
                    _Holder.view_target_rgb.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Resets btnClickValue to an empty entry for each current row index; message 4 calls it
         * before setting the new list.
         */
        public void setListState() {
            for (int i = 0; i < mItemList.size(); i++) {
                btnClickValue.put(i, "");
            }
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Resets the page, waits 1500 ms, then reruns the search unless FormulaType is custom and
     * stops the list's refresh and load indicators. Any exception closes the dialog and shows the
     * fetch-failure toast.
     */
    @Override
    public void onRefresh() {
        if (TotalPage > 1) {
            listview_result.setPullLoadEnable(false);
        }
        PageIndex = 1;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!"custom".equals(FormulaType)) {
                        getListDataByChangeBrandProduct(makeColorSearchBodyJson());

                    }
                    onLoad();
                } catch (Exception e) {
                    DialogLoadingUtils.closeDialog();//销毁对话框
                    String productName = UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get");
                    ToastUtils.show(productName);
                    onLoad();
                }

            }
        }, 1500);
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Stops both list indicators; onRefresh calls it on success and on failure.
     */
    private void onLoad() {
        listview_result.stopRefresh();
        listview_result.stopLoadMore();
    }

    /**
     * Starts a new search. On the main thread it shows the loading dialog and clears the adapter
     * and per-row maps; it cancels every call on the client and then posts the body. Offline, it
     * only shows the network-failure toast.
     */
    private void getListDataByChangeBrandProduct(String bodyJsonString) {
        boolean isNetwork = NetConn.isNetwork(mContext);
        if (isNetwork) {
            handler.post(new Runnable() {
                public void run() {
                    DialogLoadingUtils.createLoadingDialog(mContext, "");//加载提示
                    isFirstSearch = true;
                    btnClickValue.clear();
                    correctSucceJson.clear();
                    queryResultFinalAdapter.clearList();
                }
            });
            // Cancelling here also stops correction calls started for the previous list.
            try {
                client.dispatcher().cancelAll();
            } catch (Exception e) {
                e.printStackTrace();
            }

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyJsonString);
            final Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.GetAPISearchColorLst)
                    .post(body)
                    .build();

            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.post(new Runnable() {
                        public void run() {
                            DialogLoadingUtils.closeDialog();//消失对话框
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    handler.post(new Runnable() {
                        public void run() {
                            DialogLoadingUtils.closeDialog();//消失对话框
                        }
                    });
                    if (response.code() == 200) {
                        String json = response.body().string();
                        Gson gson = new Gson();
                        // finalResultListBean is replaced on the OkHttp thread before message 4
                        // reads it on the main thread.
                        finalResultListBean = gson.fromJson(json, ColorMeasureSearchResultBean.class);
                        if (finalResultListBean != null) {
                            // A response that parses is cached under the search_cache preference
                            // and then delivered as message 4; a failure or non-200 response only
                            // closes the dialog.
                            PrefUtils.setString(mContext, "search_cache", json);
                            Message message = handler.obtainMessage(4, json);
                            message.sendToTarget();
                        }
                    } else {
                        response.close();
                    }
                }

            });

        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }

    /**
     * Target color response JSON: first taken from the Intent, replaced by GetAPITargetColor when
     * its response has lab data, and forwarded to the detail screen.
     */
    public String targetColorResultJson ="";

    /**
     * Posts a target color body, such as one from makeTargetColorBodyJson, and keeps the raw
     * response only when it parses and carries lab data; failures and other codes leave
     * targetColorResultJson as it was.
     */
    private void GetAPITargetColor(String targetColorJson) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), targetColorJson);
        final Request request = new Request.Builder()
                .url(BaseUrl + IdeaApiService.GetAPITargetColor)
                .post(body)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == 200) {
                    String json = response.body().string();
                    Gson gson = new Gson();
                    ColorMeasureTargetColorBean colorMeasureTargetColorBean = gson.fromJson(json, ColorMeasureTargetColorBean.class);
                    // A response without lab data leaves the stored JSON as it was.
                    if (colorMeasureTargetColorBean == null || colorMeasureTargetColorBean.getLabData() == null) {
                        return;
                    }
                    targetColorResultJson = json;
                } else {
                    response.close();
                }

            }
        });

    }
    /**
     * Reports a tap on a row without a formula as a form post with the session fields, the
     * original brand and product names, the row's codes, the Auto field and platform 4; the
     * response body is read and dropped.
     */
    private void NoFormulaClick(final int position) {
        boolean isNetwork = NetConn.isNetwork(mContext);
        if (isNetwork) {
            // The row is read from finalResultListBean at position minus 1, where position is the
            // list position passed by the click listener.
            String InnerColorCode = finalResultListBean.getData().get(position - 1).getInnerColorCode();
            String StandardCode = finalResultListBean.getData().get(position - 1).getStandardCode();
            final String Manufacture = "";
            RequestBody body = new FormBody.Builder()
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("UserName", UserName)
                    .add("Password", Password)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("BrandName", OriginalBrandName)
                    .add("ProductName", OriginalProductName)
                    .add("InnerColorCode", InnerColorCode)
                    .add("StandardCode", StandardCode)
                    .add("Manufacture", Manufacture)
                    .add("Auto", Auto)
                    .add("PlatForm", "4")
                    .build();
            final Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.NoFormulaClick)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200) {
                        String json = response.body().string();
                    } else {
                        response.close();
                    }
                }

            });

        } else {
            ToastUtils.show( UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));

        }
    }

    //保存搜索关键字
    public void saveHistory() {
        // Prepends the trimmed text to the comma-separated SEARCH_HISTORY preference unless the
        // text is empty or already a whole entry. With history a,b, saving c stores c,a,b and
        // saving a changes nothing; with no history, saving c stores c followed by a comma.
        String text = et_search_value.getText().toString().trim();
        String oldText = PrefUtils.getString(mContext, "SEARCH_HISTORY", "");
        StringBuilder builder = new StringBuilder(text);
        builder.append("," + oldText);
        if (!TextUtils.isEmpty(text)) {
            // 判断是否含有相同信息
            if (oldText.contains(",")) {
                String[] aa = oldText.split(",");
                for (int i = 0; i < aa.length; i++) {
                    if (text.equals(aa[i])) {
                        return;
                    }
                }
            } else {
                if (text.equals(oldText)) {
                    return;
                }
            }
            PrefUtils.setString(mContext, "SEARCH_HISTORY", builder.toString());
        }
    }

    /**
     * String list adapter that highlights one selected index with a blue background and text, and
     * shows all other entries grey.
     */
    class VersionAdapter extends BaseAdapter {
        List<String> versions;
        int mSelect = 0;   //选中项
        private int mResourceId;

        public VersionAdapter(Context context, int textViewResourceId,
                              List<String> versions) {
            this.mResourceId = textViewResourceId;
            this.versions = versions;
        }

        /**
         * Notifies only when the index really changes, so selecting the current entry does not
         * redraw.
         */
        public void changeSelected(int positon) {
            if (positon != mSelect) {
                mSelect = positon;
                notifyDataSetChanged();
            }
        }

        public int getSelectProductPosition() {
            return mSelect;
        }

        @Override
        public int getCount() {
            return versions.size();
        }

        /**
         * Returns the index itself, not the string at that index.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a new view on every call without reusing convertView.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
            View view = inflater.inflate(mResourceId, null);
            TextView text = (TextView) view.findViewById(R.id.tv_item_text_left);
            RelativeLayout rl_conntent_bg = (RelativeLayout) view.findViewById(R.id.rl_conntent_bg);
            text.setText(versions.get(position));
            if (mSelect == position) {
                rl_conntent_bg.setBackgroundResource(R.drawable.rectangle_bg_blue_degree2_95a8ff);
                text.setTextColor(Color.parseColor("#43B3E8"));
            } else {
                rl_conntent_bg.setBackgroundResource(R.drawable.rectangle_bg_gray_light_degree3_f8f8f8);
                text.setTextColor(Color.parseColor("#666666"));
            }
            return view;
        }
    }

    /**
     * After layout, sets each tab's width to its text width with a 20 dp right margin, reaching
     * the tab text through the private field mTextView by reflection. If that field is missing,
     * the first failure is logged and the remaining tabs are left unchanged.
     */
    public void reflex(final TabLayout tabLayout) {
        //了解源码得知 线的宽度是根据 tabview的宽度来设置的
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    // Both sizes are converted from dp to pixels with ScreenUtils.
                    int dp20 = ScreenUtils.dp2px(20);
                    int dp10 = ScreenUtils.dp2px(10);

                    for (int j = 0; j < mTabStrip.getChildCount(); j++) {
                        View tabView = mTabStrip.getChildAt(j);
                        //拿到tabView的mTextView属性  tab的字数不固定一定用反射取mTextView
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        tabView.setPadding(0, 0, 0, -10);

                        // A width of 0 means the text has not been laid out yet; measure(0, 0)
                        // passes unspecified specs, so the text's natural width is used instead.
                        int width = mTextView.getWidth();
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        //设置tab右间距为20dp  注意这里不能使用Padding 因为源码中线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.rightMargin = dp20;

                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Resets every row's sort key to its OldColorFlag and its score line to hidden, then returns
     * the same list object held by finalResultListBean; finalResultListBean and its data must be
     * non-null.
     */
    public List<ColorMeasureSearchResultBean.DataBean>  initSortBeforeData(){
        dataBean = finalResultListBean.getData();
        for(int i =0;i<dataBean.size();i++){
            dataBean.get(i).setSortColorFlag(dataBean.get(i).getOldColorFlag());
            dataBean.get(i).setShapeOrSpecItemShow("-1");
        }
        return dataBean;
    }
}
