/*
 * Lets the user narrow an automatic color measurement search by brand, product, manufacturer,
 * auto, color code, coat type, description, inner color code and source. It then posts the
 * measured angles, Lab/LCh values and spectra with those conditions and opens the result screen.
 * onCreate reads the login values and builds the rows of the condition grid, then starts a server
 * call for the initial options; on success that call sends handler message 1, which runs initView
 * to parse the measurement passed in the Intent and fill the page. Most picker dialogs store their
 * choice in activity fields and report it through selectItemQuery, whose reply makes the handler
 * write the chosen text into typeQuery so the grid shows it. OkHttp callbacks run off the main
 * thread and hand their UI work back through numbered handler messages or posted Runnables.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.sydara.autopaint.phone.adapter.AdapterBase;
import com.sydara.autopaint.phone.adapter.QueryResultMeasureAdapter;
import com.sydara.autopaint.phone.adapter.ShowTextListviewAdapter;
import com.sydara.autopaint.phone.http.TopazTestData;
import com.sydara.autopaint.phone.model.ColorMeasureSearchCommitBean;
import com.sydara.autopaint.phone.model.ColorMeasureSearchInitBean;
import com.sydara.autopaint.phone.model.ColorMeasureSearchResultBean;
import com.sydara.autopaint.phone.model.ColorMeasureTargetColorBean;
import com.sydara.autopaint.phone.model.ColorMeasureXiuZhengCommitBean;
import com.sydara.autopaint.phone.model.Measurement;
import com.sydara.autopaint.phone.model.QueryColorMeasureResultBean;
import com.sydara.autopaint.phone.model.QueryInitBean;
import com.sydara.autopaint.phone.model.QueryMeasureSearchResultBean;
import com.sydara.autopaint.phone.model.SourceListBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.DebugSwitch;
import com.sydara.autopaint.phone.reduced.ui.common.MyApplication;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.DialogLoadingUtils;
import com.sydara.autopaint.phone.utils.ExceptionAnalysis;
import com.sydara.autopaint.phone.utils.IdeaApiService;
import com.sydara.autopaint.phone.utils.NetConn;
import com.sydara.autopaint.phone.utils.PrefUtils;
import com.sydara.autopaint.phone.utils.ToastUtils;
import com.sydara.autopaint.phone.widget.BaseDialog;
import com.sydara.autopaint.phone.widget.BaseDialogFull;
import com.sydara.autopaint.phone.widget.BaseDialogNormal;
import com.sydara.autopaint.phone.widget.MyGridView;
import com.fendador.topaz.model.JobResult;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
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

public class ColorMeasurementConditionSearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tag for the Log.i calls that print the raw replies of the cache-reset and
     * auto-by-manufacturer requests.
     */
    private static String TAG = "ColorMeasurementAutoSearch";
    /**
     * Set in onCreate; onDestroy clears it only while it still points at this activity, so a newer
     * instance that has already replaced it keeps its handle.
     */
    public static ColorMeasurementConditionSearchActivity instance;
    private Dialog colorParticleDialog; //颜色颗粒
    private RelativeLayout rl_content_main;
    String ColorCode, ColorId;
    String Auto = "", AutoFac;
    private String FormulaType = "", FormulaMakerId = "";
    String FormulaColorType = "", FormulaSource = "", FormulaVersionDate = "";
    String OldColorFlag = "0";
    private TextView tv_colormeasure_search_maker, tv_colormeasure_search_colorcode, tv_colormeasure_search_particle, tv_colormeasure_search_coat;
    String CustomColorId, AutoFacId;
    String UpdateRecord = "0";
    private FrameLayout fl_back_click_dialog;
    private EditText et_search;
    private ImageView iv_empty, iv_query_delete;
    private RelativeLayout mDialogContent, rl_queryinit_content;
    private ListView mContentListView, listview_query_result;
    public static final int REQUEST_CODE_TO_RESULT_LIST_PAGE = 0x01;
    private TextView tv_right_text;
    private Dialog brandDialog, productDialog, sourceDialog, colorTypeDialog;
    private Dialog formulaTypeDialog;

    private MyGridView gview;
    private TextView tv_query_brand, tv_empty, tv_query_product, tv_dialog_empty;
    private TextView tv_query_reset, tv_query_search, tv_colortype_fy, tv_fy_coat, tv_fy_maker, tv_fy_colorcode, tv_target_color, tv_product_fy;
    private View view_target_left;

    private ShowTextListviewAdapter mTextListviewAdapter;
    private TextWatcher mTextWatcher;
    /**
     * Raw measurement JSON taken from the "jobResult" Intent extra; initView parses it into
     * jobResult, and the search callback forwards the same string unchanged to the result screen.
     */
    private String jobResultJson = "";
    /**
     * Starts as black and is overwritten in initView by the "targetRgb" extra, which is null when
     * the Intent lacks it; the value is only passed on to the result screen.
     */
    private String targetRgb = "#000000";
    /**
     * Stays null until initView parses jobResultJson. Both request builders,
     * makeTargetColorBodyJson and makeColorSearchBodyJson, read its angles, LabCh rows and
     * spectra, so they can only run after initView.
     */
    private JobResult jobResult = null;
    private String ColorType = "";

    private String brandName = "";
    private String productName = "";
    /**
     * The Original* fields hold the getDescribes2 value of the chosen manufacturer, brand or
     * product, next to the display name kept in the plain field; brand and product ones are
     * forwarded to the result screen.
     */
    private String OriginalMaker = "";
    private String OriginalAuto = "";
    private String OriginalBrandName = "";
    private String OriginalProductName = "";
    private ColorMeasureSearchResultBean finalResultListBean = null;
    /**
     * The reply of the LoadSearchInitData request, assigned on the OkHttp thread before message 1
     * is sent. initPageData and the dialogs read brands, products, manufacturers, coat types,
     * sources and color-difference thresholds from it.
     */
    private ColorMeasureSearchInitBean queryInitBean = null;
    /**
     * The product list of the currently chosen brand, filled by getProductByBrand. When it holds
     * data, the product dialog indexes into it instead of the product set of queryInitBean.
     */
    private QueryMeasureSearchResultBean productByBrandBean = null;
    private String productByBrandJsonString;
    private String finalResult = null;
    private RadioButton rb_metal, rb_plain;
    private RadioGroup rg_measure;
    /**
     * "0" is the value used when no source has been picked; resetQueryItem and an empty server
     * source list both fall back to it.
     */
    private String SourceId = "0";
    /**
     * 0 for metallic and 1 for solid, set by the radio group in initView and sent as a string with
     * the search and to the result screen.
     */
    private int IsSold = 0;
    private String CorrectedCount;     // 矫正个数
    private String title = "";
    private String defAuto = "", AutoId = "";
    private String ColorDesc = "", Rgb = "", ColorDescId = "";
    /**
     * The "-1" defaults of these ids are what resetQueryItem restores, so they are the values sent
     * when nothing is selected for these conditions.
     */
    private String ColorGroupId = "-1";
    private String ColorTypeId = "-1";
    private String AutoPartsId = "-1";
    private String InnerColorCode = "", InnerColorId = "";
    private String Manufacturer = "", ManufacturerId = "", StandardCode = "", StandardCodeId = "", Year = "", ProductId, BrandId;
    private String CustomerId = "";

    private String UserName = "", Password = "";
    String searchJson = "", getFormulaDetialJson = "", ColorMeasureResultJson = "";
    /**
     * Row count of the condition grid as built by initSearchList: 6 with IsOpenALPSPage, otherwise
     * 6 or 7 depending on IsShowSource.
     */
    private int sbSizes;
    /**
     * AutoFacBeanList holds the manufacturer beans from the init reply, and sautoFacList holds
     * their names in the same order; the maker picker builds its list from AutoFacBeanList.
     */
    private List<ColorMeasureSearchInitBean.MfrListBean> AutoFacBeanList = new ArrayList<>();
    private List<String> sautoFacList = new ArrayList<>();
    private List<String> colorTypeQuery = new ArrayList<>();
    private List<SourceListBean> SourceBeanList = new ArrayList<>();
    /**
     * Defaults for the color-difference thresholds, replaced in initPageData by the server values
     * and then saved to preferences for other screens to read.
     */
    private Double DiffValueGreen = 2D, DiffValueYellow = 5D, AfterDiffValueGreen = 1D, AfterDiffValueYellow = 4D, AfterMeritValue = 0D;
    private Boolean IsShowSource = false; //是否显示Source
    /**
     * Read from preferences in onCreate. When true, initSearchList uses a different row order and
     * adds no Source row, and the grid adapter shows the InnerColorCode row as a source picker.
     */
    private Boolean IsOpenALPSPage = false;
    /**
     * Both lists receive the same SearchListBean objects in the same order; the grid adapter is
     * built on SearchListBeanShowList.
     */
    private List<QueryInitBean.SearchListBean> SearchListBeanList = new ArrayList<>();
    private List<QueryInitBean.SearchListBean> SearchListBeanShowList = new ArrayList<>();
    private List<ColorMeasureSearchInitBean.ColorTypeSetBean> ColorTypeListBeanList = new ArrayList<>();

    /**
     * Holds the row codes in grid order and is never changed after initSearchList, so
     * resetQueryItem can copy it back over typeQuery.
     */
    private List<String> typeQueryOrigen = new ArrayList<>(); // 常规查询数据配置
    /**
     * Holds the current text of each grid cell. It starts as the row codes, and setQueryItemData
     * replaces the entry at gvClickPosition with the chosen value, so a cell shows either its hint
     * (entry still equals the code) or the selection.
     */
    private List<String> typeQuery = new ArrayList<>(); // 常规查询数据配置
    /**
     * Index of the grid cell last tapped, read from the view's tag; setQueryItemData writes
     * gvClickPositionData into typeQuery at this index.
     */
    private int gvClickPosition = 0;
    private List<String> brandArray = new ArrayList<>();
    private List<String> productList = new ArrayList<>();
    private List<String> sourceList = new ArrayList<>();
    private List<String> formulaTypeList = new ArrayList<>();
    private List<String> formulaStateList = new ArrayList<>();
    private String currFormulaState = "";
    private int currBrandPosition = 0;
    private int currSourcePosition = 0;
    /**
     * Lower-case key of the condition being edited, such as "maker" or "standardcode". It is sent
     * as a form field, decides whether delayRun filters locally or asks the server, and decides
     * whether selectItemQuery closes the search dialog.
     */
    private String ItemKey = "";
    /**
     * Name of the form field that carries the typed search text in getQueryItemData, for example
     * "StandardColorCode" when ItemKey is "standardcode".
     */
    private String LikeKey = "";
    private Dialog formulaStateDialog;
    private Boolean IsAllowMultiLayCorrected = true;
    private String initDetialPageJson = null;


    /**
     * Created on the main thread with the no-argument constructor, so it is bound to the main
     * looper, and messages sent from OkHttp callback threads are handled on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                // Sent only after the init request succeeds, which guarantees that queryInitBean
                // is set before initView and initPageData read it.
                case 1:
                    initView();
                    break;
                // Sent on non-200 replies of the drop-list, reset and auto requests; nothing is
                // shown for them.
                case 2:
                    break;
                // Sent on failures and error replies; it only closes the loading dialog, and the
                // message object (error text or status code) is ignored.
                case 3:
                    DialogLoadingUtils.closeDialog();
                    break;
                // Redraws the search dialog's result list from queryResultBean. An empty or
                // missing list shows the empty text instead, and the Cancel button stays clickable
                // in both cases.
                case 4:
                    if (queryResultBean != null && queryResultBean.getData() != null && queryResultBean.getData().size() != 0) {
                        tv_empty.setVisibility(View.GONE);
                        listview_query_result.setVisibility(View.VISIBLE);
                        tv_right_text.setClickable(true);
                        queryResultAdapter.clearList();
                        queryResultAdapter.setList(queryResultBean.getData());
                    } else {
                        tv_empty.setVisibility(View.VISIBLE);
                        listview_query_result.setVisibility(View.GONE);
                        tv_right_text.setClickable(true);
                    }
                    break;

                // Sent after the auto list for the chosen manufacturer has been stored in
                // autoByMakerBean; opening the dialog with "auto" builds its list from that bean.
                case 6:
                    ItemKey = "auto";
                    showQueryPageDialog(ItemKey);
                    break;

                // Sent after getProductByBrand picked the first product of the new brand, so the
                // product label shows that name again.
                case 7:
                    tv_query_product.setText(productName);
                    tv_query_product.setVisibility(View.VISIBLE);
                    break;
                // Sent when the server accepts a selection in selectItemQuery; the reply text
                // itself is not read.
                case 9:
                    setQueryItemData();
                    break;
                // Sent after the server cache was cleared by resetQueryType, so local selections
                // are cleared only once the server has done the same.
                case 10:
                    try {
                        resetQueryItem();
                    } catch (Exception e) {
                        ExceptionAnalysis.ShowException(e, mContext, "setQueryItemData");
                    }
                    break;

            }

        }
    };

    /**
     * Puts every grid cell back to its code, which makes the adapter show hints again, and clears
     * all selected condition values and ids to their initial defaults. Brand, product and IsSold
     * are left as they are.
     */
    private void resetQueryItem() {

        // Collections.copy needs the target to be at least as long as the source; initSearchList
        // fills both lists with the same codes, so the sizes match and every entry is overwritten
        // in place.
        Collections.copy(typeQuery, typeQueryOrigen);
        // Clearing this makes the Auto cell refuse to open again until a manufacturer is picked
        // anew.
        isMakerItemHasSelect = false;
        if (queryItemListAdapter != null) {
            queryItemListAdapter.notifyDataSetChanged();
        }
        Manufacturer = "";
        OriginalMaker = "";
        Year = "";
        StandardCode = "";
        InnerColorCode = "";
        InnerColorId = "";
        ColorDesc = "";
        ColorDescId = "";
        Auto = "";
        ItemKey = "";
        ColorTypeId = "-1";
        StandardCodeId = "";
        ManufacturerId = "";
        AutoId = "";
        AutoPartsId = "-1";
        SourceId = "0";
    }

    private Boolean isFirstSearch = false;
    private Boolean isShowTargetRgb = false;

    /**
     * Order matters here: the preference flags must be read before initSearchList because they
     * decide which rows exist, and the init request is started last because its success message
     * runs initView, which needs those rows.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_colormeasure);
        instance = this;
        IsShowSource = PrefUtils.getBoolean(mContext, "IsShowSource", false);
        IsOpenALPSPage = PrefUtils.getBoolean(mContext, "IsOpenALPSPage", false);
        initActionBar();
        initSearchList();

        // A failure while starting the request is only printed; in that case message 1 never
        // arrives and the page stays unfilled.
        try {
            ColorMeasureSearchInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a loading dialog that a still-pending request may have opened, since its callback
        // may no longer run while this activity is alive.
        DialogLoadingUtils.closeDialog();
        if (instance == this) {
            instance = null;
        }
    }


    // =========AcionBar Menu Start
    private void initActionBar() {
        // On KitKat and later the navigation bar is made translucent so the layout can extend
        // behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        // The stored login values are added to every form body and JSON body this screen sends.
        UserName = PrefUtils.getString(mContext, "login_user", "");
        Password = PrefUtils.getString(mContext, "login_pwd", "");


        setSupportActionBar(initToolbar());
        // Each translated text is looked up by group and key, and the last argument is the English
        // fallback.
        title = UICommUtility.getTranslateControlValue("ColorMeasureFunction", "Lbl_colorimeter_auto_measure", "Automatic color measurement");
        setTitleName(title);
        setTitleBack(true, 0);

    }

    /**
     * Runs only from handler message 1, after the init request succeeded; it binds the grid and
     * controls, parses the measurement from the Intent, then fills the page.
     */
    private void initView() {
        gview = (MyGridView) findViewById(R.id.query_gridview);
        rl_queryinit_content = (RelativeLayout) findViewById(R.id.rl_queryinit_content);
        tv_query_brand = (TextView) getView(R.id.tv_query_brand);
        tv_query_product = (TextView) getView(R.id.tv_query_product);
        tv_query_reset = (TextView) getView(R.id.tv_query_reset);
        tv_query_search = (TextView) getView(R.id.tv_query_search);
        tv_query_reset.setOnClickListener(this);
        tv_query_search.setOnClickListener(this);
        tv_query_brand.setOnClickListener(this);
        tv_query_product.setOnClickListener(this);
        tv_colortype_fy = (TextView) getView(R.id.tv_colortype_fy);

        rg_measure = (RadioGroup) getView(R.id.rg_measure);
        rb_metal = (RadioButton) getView(R.id.rb_metal);
        rb_plain = (RadioButton) getView(R.id.rb_plain);

        tv_colortype_fy.setText(UICommUtility.getTranslateControlValue("ColorMeasureFunction", "Lbl_search_type", "Search Type"));
        rb_metal.setText(UICommUtility.getTranslateControlValue("ColorMeasureFunction", "Lbl_search_type_metal", "Metallic"));
        rb_plain.setText(UICommUtility.getTranslateControlValue("ColorMeasureFunction", "Lbl_search_type_plain", "Solid"));

        // Selecting metallic sets IsSold to 0 and selecting solid sets it to 1; without a change
        // IsSold keeps its default of 0.
        rg_measure.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkid) {
                switch (checkid) {
                    case R.id.rb_metal:
                        // 金属色
                        IsSold = 0;
                        break;
                    case R.id.rb_plain:
                        // 单色
                        IsSold = 1;
                        break;
                }
            }
        });

        // 获取上层页面传来的测量结果和目标颜色
        Intent intent = getIntent();
        jobResultJson = intent.getStringExtra("jobResult");
        targetRgb = intent.getStringExtra("targetRgb");

        try {
            // A custom Date deserializer makes Gson read dates in the "yyyy-MM-dd HH:mm:ss"
            // pattern; a value that does not match becomes null instead of failing the whole
            // parse.
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                final DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                @Override
                public Date deserialize(JsonElement json, Type typeOfT,
                                        JsonDeserializationContext context)
                        throws JsonParseException {
                    try {
                        return df.parse(json.getAsString());
                    } catch (ParseException e) {
                        return null;
                    }
                }


            });

            Gson gson = gsonBuilder.create();

            // Malformed JSON throws JsonSyntaxException, which is caught and leaves jobResult
            // null, so the later request builders then have no measurement to read.
            jobResult = gson.fromJson(jobResultJson, JobResult.class);

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        initLanguage();


        // Must follow the findViewById calls above, because initPageData writes to the brand,
        // product and grid views found there.
        initPageData();

    }


    // 设置查询行数据
    public void initSearchList() {
        // Clearing first lets the method run again without duplicating rows.
        SearchListBeanList.clear();
        SearchListBeanShowList.clear();
        typeQuery.clear();
        typeQueryOrigen.clear();
        if (IsOpenALPSPage) {
            QueryInitBean.SearchListBean sb1 = new QueryInitBean.SearchListBean();
            sb1.setCode("Manufacturer");
            SearchListBeanList.add(sb1);
            SearchListBeanShowList.add(sb1);
            QueryInitBean.SearchListBean sb4 = new QueryInitBean.SearchListBean();
            sb4.setCode("Auto");
            SearchListBeanList.add(sb4);
            SearchListBeanShowList.add(sb4);
            QueryInitBean.SearchListBean sb2 = new QueryInitBean.SearchListBean();
            sb2.setCode("StandardCode");
            SearchListBeanList.add(sb2);
            SearchListBeanShowList.add(sb2);
            QueryInitBean.SearchListBean sb5 = new QueryInitBean.SearchListBean();
            sb5.setCode("ColorDesc");
            SearchListBeanList.add(sb5);
            SearchListBeanShowList.add(sb5);
            QueryInitBean.SearchListBean sb6 = new QueryInitBean.SearchListBean();
            sb6.setCode("InnerColorCode");
            SearchListBeanList.add(sb6);
            SearchListBeanShowList.add(sb6);
            QueryInitBean.SearchListBean sb3 = new QueryInitBean.SearchListBean();
            sb3.setCode("ColorType");
            SearchListBeanList.add(sb3);
            SearchListBeanShowList.add(sb3);
            sbSizes = SearchListBeanList.size();
            typeQuery.add("Manufacturer");
            typeQuery.add("Auto");
            typeQuery.add("StandardCode");
            typeQuery.add("ColorDesc");
            typeQuery.add("InnerColorCode");
            typeQuery.add("ColorType");
            typeQueryOrigen.add("Manufacturer");
            typeQueryOrigen.add("Auto");
            typeQueryOrigen.add("StandardCode");
            typeQueryOrigen.add("ColorDesc");
            typeQueryOrigen.add("InnerColorCode");
            typeQueryOrigen.add("ColorType");

        } else {
            QueryInitBean.SearchListBean sb1 = new QueryInitBean.SearchListBean();
            sb1.setCode("Manufacturer");
            SearchListBeanList.add(sb1);
            SearchListBeanShowList.add(sb1);
            QueryInitBean.SearchListBean sb2 = new QueryInitBean.SearchListBean();
            sb2.setCode("StandardCode");
            SearchListBeanList.add(sb2);
            SearchListBeanShowList.add(sb2);
            QueryInitBean.SearchListBean sb3 = new QueryInitBean.SearchListBean();
            sb3.setCode("ColorType");
            SearchListBeanList.add(sb3);
            SearchListBeanShowList.add(sb3);
            QueryInitBean.SearchListBean sb4 = new QueryInitBean.SearchListBean();
            sb4.setCode("Auto");
            SearchListBeanList.add(sb4);
            SearchListBeanShowList.add(sb4);
            QueryInitBean.SearchListBean sb5 = new QueryInitBean.SearchListBean();
            sb5.setCode("ColorDesc");
            SearchListBeanList.add(sb5);
            SearchListBeanShowList.add(sb5);
            QueryInitBean.SearchListBean sb6 = new QueryInitBean.SearchListBean();
            sb6.setCode("InnerColorCode");
            SearchListBeanList.add(sb6);
            SearchListBeanShowList.add(sb6);
            // Source is the seventh row only in the non-ALPS layout, and only when IsShowSource is
            // set; typeQuery and typeQueryOrigen get the matching entry below.
            if (IsShowSource) {
                QueryInitBean.SearchListBean sb7 = new QueryInitBean.SearchListBean();
                sb7.setCode("Source");
                SearchListBeanList.add(sb7);
                SearchListBeanShowList.add(sb7);
            }

            sbSizes = SearchListBeanList.size();
            typeQuery.add("Manufacturer");
            typeQuery.add("StandardCode");
            typeQuery.add("ColorType");
            typeQuery.add("Auto");
            typeQuery.add("ColorDesc");
            typeQuery.add("InnerColorCode");
            typeQueryOrigen.add("Manufacturer");
            typeQueryOrigen.add("StandardCode");
            typeQueryOrigen.add("ColorType");
            typeQueryOrigen.add("Auto");
            typeQueryOrigen.add("ColorDesc");
            typeQueryOrigen.add("InnerColorCode");
            if (IsShowSource) {
                typeQuery.add("Source");
                typeQueryOrigen.add("Source");
            }
        }

    }

    /**
     * Sets the translated captions of the Reset and Search buttons, with English fallbacks.
     */
    private void initLanguage() {
        // 新增文本翻译
        tv_query_reset.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_reset", "Reset"));
        tv_query_search.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_search", "Search"));
    }

    /**
     * Builds the condition grid and fills the brand, product, manufacturer, coat-type and source
     * choices from queryInitBean. It stores the corrected count and the color-difference
     * thresholds in preferences, then starts the target-color request. It relies on message 1
     * having been sent only when queryInitBean parsed and reported success.
     */
    protected void initPageData() {
        rl_queryinit_content.setVisibility(View.VISIBLE);

        // The adapter is built on SearchListBeanShowList, while its cells read their text from
        // typeQuery by the same position.
        queryItemListAdapter = new QueryItemListAdapter(this, SearchListBeanShowList);
        gview.setAdapter(queryItemListAdapter);
        queryItemListAdapter.notifyDataSetChanged();

        // 矫正个数
        CorrectedCount = this.queryInitBean.getCorrectedCount();
        // An empty string, the literal text "null", or a missing value are all stored as "0", so
        // the "CorrectSize" preference always holds a string.
        if ("".equals(CorrectedCount) || "null".equals(CorrectedCount) || CorrectedCount == null) {
            CorrectedCount = "0";
        }
        PrefUtils.setString(mContext, "CorrectSize", CorrectedCount);

        if (this.queryInitBean != null) {
            // Ids are kept as strings and parsed back where they are compared, for example by
            // Integer.parseInt in the brand loop below.
            BrandId = this.queryInitBean.getBrandId() + "";
            ProductId = this.queryInitBean.getProductId() + "";

            if (this.queryInitBean.getBrandSet() != null && this.queryInitBean.getBrandSet().size() > 0) {
                // 品牌集合
                for (int i = 0; i < this.queryInitBean.getBrandSet().size(); i++) {
                    // Every brand name goes into brandArray in server order, so a tap position in
                    // the brand dialog maps to the same index of getBrandSet(); the brand whose id
                    // equals BrandId becomes the shown selection.
                    brandArray.add(this.queryInitBean.getBrandSet().get(i).getDescribes());
                    if (Integer.parseInt(BrandId) == this.queryInitBean.getBrandSet().get(i).getId()) {
                        brandName = this.queryInitBean.getBrandSet().get(i).getDescribes();
                        OriginalBrandName = this.queryInitBean.getBrandSet().get(i).getDescribes2();
                        tv_query_brand.setText(brandName);
                    }
                }
                // No brand id matched, so brandName stayed empty and the brand label is hidden.
                if ("".equals(brandName)) {
                    tv_query_brand.setVisibility(View.GONE);
                }
            } else {
                tv_query_brand.setVisibility(View.GONE);
            }

            // products
            if (!"0".equals(ProductId)) {
                // A ProductId of "0" skips this block, leaving productList and productName empty.
                // Otherwise the names come from the brand-specific product list if one has been
                // loaded, or else from the init reply's product set, and the product whose id
                // matches becomes the selection.
                if (productByBrandBean != null && productByBrandBean.getData() != null && productByBrandBean.getData().size() > 0) {
                    for (int i = 0; i < productByBrandBean.getData().size(); i++) {
                        // 默认选中请参照产品名
                        productList.add(productByBrandBean.getData().get(i).getDescribes());
                        if (ProductId.equals(productByBrandBean.getData().get(i).getId() + "")) {
                            productName = productByBrandBean.getData().get(i).getDescribes();
                            OriginalProductName = productByBrandBean.getData().get(i).getDescribes2();
                        }
                    }
                } else {
                    if (this.queryInitBean != null && this.queryInitBean.getProductSet() != null && this.queryInitBean.getProductSet().size() > 0) {
                        if (this.queryInitBean.getProductSet() != null && this.queryInitBean.getProductSet().size() > 0) {
                            // 产品集合
                            for (int i = 0; i < this.queryInitBean.getProductSet().size(); i++) {
                                // 默认选中请参照产品名
                                productList.add(this.queryInitBean.getProductSet().get(i).getDescribes());
                                if (Integer.parseInt(ProductId) == this.queryInitBean.getProductSet().get(i).getId()) {
                                    productName = this.queryInitBean.getProductSet().get(i).getDescribes();
                                    OriginalProductName = this.queryInitBean.getProductSet().get(i).getDescribes2();
                                }
                            }
                        } else {
                            tv_query_brand.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // productName stays empty when no product id matched, which leaves the label blank.
            tv_query_product.setText(productName);


            for (int j = 0; j < productList.size(); j++) {
                productName.equals(productList.get(j));
            }

            // 制造商集合
            AutoFacBeanList.clear();
            // Both manufacturer lists are rebuilt together, so index i of sautoFacList names the
            // bean at index i of AutoFacBeanList.
            sautoFacList.clear();
            if (this.queryInitBean.getMfrList() != null && this.queryInitBean.getMfrList().size() > 0) {
                AutoFacBeanList = this.queryInitBean.getMfrList();
                for (int i = 0; i < this.queryInitBean.getMfrList().size(); i++) {
                    if (this.queryInitBean.getMfrList() != null && this.queryInitBean.getMfrList().size() > 0) {
                        sautoFacList.add(this.queryInitBean.getMfrList().get(i).getDescribes() + "");
                    }
                }
            }

            // colorTypeQuery gets the names of the coat types in the same order as
            // ColorTypeListBeanList, so a dialog position selects the matching id.
            colorTypeQuery.clear();
            if (this.queryInitBean.getColorTypeSet() != null && this.queryInitBean.getColorTypeSet().size() > 0) {
                ColorTypeListBeanList = this.queryInitBean.getColorTypeSet();
                for (int i = 0; i < this.queryInitBean.getColorTypeSet().size(); i++) {
                    colorTypeQuery.add("" + this.queryInitBean.getColorTypeSet().get(i).getDescribes());
                }
            }

            // Source
            SourceBeanList = this.queryInitBean.getSourceList();
            // sourceList holds the source names in the same order as SourceBeanList; with no
            // sources, SourceId falls back to "0".
            sourceList.clear();
            if (this.queryInitBean.getSourceList() != null && this.queryInitBean.getSourceList().size() > 0) {
                for (int i = 0; i < this.queryInitBean.getSourceList().size(); i++) {
                    sourceList.add(this.queryInitBean.getSourceList().get(i).getSourceName());
                }
            } else {
                // 设置默认项
                SourceId = "0";
            }

            // The thresholds are taken as sent, and AfterMeritValue alone is replaced by 0 when
            // missing.
            if (queryInitBean != null) {
                DiffValueGreen = queryInitBean.getDiffValueGreen();
                DiffValueYellow = queryInitBean.getDiffValueYellow();
                AfterDiffValueGreen = queryInitBean.getAfterDiffValueGreen();
                AfterDiffValueYellow = queryInitBean.getAfterDiffValueYellow();
                AfterMeritValue = queryInitBean.getAfterMeritValue();
                if (AfterMeritValue == null) {
                    try {
                        AfterMeritValue = 0D;
                    } catch (Exception e) {
                        e.printStackTrace();
                        AfterMeritValue = 0D;
                    }

                }
                // A missing threshold is stored as "0.0", which is what 0D + "" produces; a
                // present one is stored as its Double text, for example "2.0".
                PrefUtils.setString(mContext, "DiffValueGreen", DiffValueGreen == null ? 0D + "" : DiffValueGreen + "");
                PrefUtils.setString(mContext, "DiffValueYellow", DiffValueYellow == null ? 0D + "" : DiffValueYellow + "");
                PrefUtils.setString(mContext, "AfterDiffValueGreen", AfterDiffValueGreen == null ? 0D + "" : AfterDiffValueGreen + "");
                PrefUtils.setString(mContext, "AfterDiffValueYellow", AfterDiffValueYellow == null ? 0D + "" : AfterDiffValueYellow + "");
                PrefUtils.setString(mContext, "AfterMeritValue", AfterMeritValue == null ? 0D + "" : AfterMeritValue + "");
            }

            // The target-color request needs jobResult from initView, so it is started here, after
            // parsing, and only when a network is available.
            if (NetConn.isNetwork(mContext)) {
                GetAPITargetColor(makeTargetColorBodyJson());
            } else {
                ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
            }

        }
    }

    /**
     * Created in initPageData and refreshed by setQueryItemData and resetQueryItem once typeQuery
     * has changed.
     */
    private QueryItemListAdapter queryItemListAdapter;

    /**
     * Shows the brand list in a dialog that is created once and reused. The shared list-view and
     * adapter fields are rebound on each call, so they always point at the dialog currently shown.
     */
    public void showBrandDialog() {
        if (brandDialog == null) {
            brandDialog = new BaseDialogNormal(this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
        }

        mContentListView = (ListView) brandDialog.findViewById(R.id.lv_text_list);
        mDialogContent = (RelativeLayout) brandDialog.findViewById(R.id.dialog_list_view);
        mTextListviewAdapter = new ShowTextListviewAdapter(this, brandArray);
        mContentListView.setAdapter(mTextListviewAdapter);
        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 之前选中就是当前条目
                if (Integer.parseInt(BrandId) == (queryInitBean.getBrandSet().get(position).getId())) {
                    brandDialog.dismiss();
                } else {
                    // A different brand was picked, so the id, names and label are updated and
                    // that brand's products are fetched, which also replaces the current product
                    // selection.
                    BrandId = queryInitBean.getBrandSet().get(position).getId() + ""; // 品牌ID
                    brandName = queryInitBean.getBrandSet().get(position).getDescribes(); // 品牌名称
                    OriginalBrandName = queryInitBean.getBrandSet().get(position).getDescribes2();
                    tv_query_brand.setText(brandName);
                    try {
                        getProductByBrand(BrandId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // currBrandPosition is only written here.
                    currBrandPosition = position;
                    brandDialog.dismiss();
                }
            }
        });
        ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
        // The dialog is sized from the screen: on a 1080 x 1920 screen the list area becomes 864 x
        // 768 pixels.
        params.width = (int) (MyApplication.sScreenWidth * 0.8);
        params.height = (int) (MyApplication.sScreenHeight * 0.4);
        mDialogContent.setLayoutParams(params);

        brandDialog.setCanceledOnTouchOutside(true);
        brandDialog.show();

    }

    /**
     * Shows the product names for the current brand; productList was built from the same source
     * the click handler reads, so a tap position selects the matching product.
     */
    public void showProductDialog() {
        if (productDialog == null) {
            productDialog = new BaseDialogNormal(this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
        }

        mContentListView = (ListView) productDialog.findViewById(R.id.lv_text_list);
        mDialogContent = (RelativeLayout) productDialog.findViewById(R.id.dialog_list_view);
        mTextListviewAdapter = new ShowTextListviewAdapter(mContext, productList);
        mContentListView.setAdapter(mTextListviewAdapter);
        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                productDialog.dismiss();

                tv_query_product.setText(productList.get(position));

                // productList was filled from productByBrandBean after any brand change, or from
                // the init reply's product set before one, so the same source is checked here to
                // turn the position into an id and names.
                if (productByBrandBean != null && productByBrandBean.getData() != null && productByBrandBean.getData().size() > 0) {
                    ProductId = productByBrandBean.getData().get(position).getId() + "";
                    productName = productByBrandBean.getData().get(position).getDescribes();
                    OriginalProductName = productByBrandBean.getData().get(position).getDescribes2();
                } else {
                    if (queryInitBean != null) {
                        ProductId = queryInitBean.getProductSet().get(position).getId() + "";
                        productName = queryInitBean.getProductSet().get(position).getDescribes();
                        OriginalProductName = queryInitBean.getProductSet().get(position).getDescribes2();
                    }
                }


            }
        });
        ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
        params.width = (int) (MyApplication.sScreenWidth * 0.8);
        params.height = (int) (MyApplication.sScreenHeight * 0.4);
        mDialogContent.setLayoutParams(params);

        productDialog.setCanceledOnTouchOutside(true);
        productDialog.show();
    }


    // 初始化颜色搜索条件
    private void ColorMeasureSearchInit() {
        // Requests the initial search options from the server. Success sends message 1 to build
        // the page, while a transport failure, an HTML page, unparsable JSON or an error flag
        // sends message 3, which only closes the loading dialog. Without a network it only shows a
        // toast and the page stays empty.
        if (NetConn.isNetwork(mContext)) {
            try {
                // A failure to open the loading dialog is printed and the request is still sent.
                DialogLoadingUtils.createLoadingDialog(mContext, "");
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Mode, SID, ModeUniqueId, UserId, BaseUrl and client are used here but not declared
            // in this class.
            RequestBody body = new FormBody.Builder()
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("UserId", UserId)
                    .add("UserName", UserName)
                    .add("Password", Password)
                    .build();
            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.LoadSearchInitData)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.obtainMessage(3, "").sendToTarget();
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    // Closed on the callback thread as soon as any reply arrives; message 3 closes
                    // it again on the error paths.
                    DialogLoadingUtils.closeDialog();
                    if (response.code() == 200) {
                        final String result = response.body().string();

                        // A reply that starts with an HTML tag is treated as an error page and is
                        // not parsed.
                        if (result.startsWith("<html>")) {
                            handler.obtainMessage(3, result).sendToTarget();
                            return;
                        }

                        Gson gson = new Gson();
                        Boolean isSuccess = false;
                        try {
                            // The parsed bean is assigned to the field before message 1 is sent,
                            // so the handler reads a value that is already set.
                            queryInitBean = gson.fromJson(result, ColorMeasureSearchInitBean.class);
                        } catch (JsonSyntaxException e) {
                            handler.obtainMessage(3, result).sendToTarget();
                            return;
                        }

                        if (queryInitBean == null) {
                            handler.obtainMessage(3, result).sendToTarget();
                            return;
                        }

                        isSuccess = queryInitBean.isIsSucess();
                        String ErrorCode, ErrorMessage;
                        ErrorCode = queryInitBean.getErrorCode();
                        ErrorMessage = queryInitBean.getErrorMsg();
                        // Only a parsed reply that reports success triggers message 1; otherwise
                        // the error code and message travel in message 3, where they are not
                        // shown.
                        if (queryInitBean != null && queryInitBean.isIsSucess()) {
                            handler.obtainMessage(1, result).sendToTarget();
                        } else {
                            handler.obtainMessage(3, ErrorCode + "===" + ErrorMessage).sendToTarget();
                        }
                    } else {
                        response.close();
                        handler.obtainMessage(3, "" + response.code()).sendToTarget();
                    }
                }
            });

        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));

        }
    }

    // 更换颜色的某一个条件后刷新列表数据
    protected void setQueryItemData() {
        // Writes the value chosen in a picker into the grid cell that was tapped; for example,
        // picking a manufacturer with gvClickPosition 0 replaces "Manufacturer" with its name, and
        // that cell then shows the name instead of the hint.
        typeQuery.set(gvClickPosition, gvClickPositionData);
        if (queryItemListAdapter != null) {
            queryItemListAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Handles the toolbar back button, the brand and product labels, and the Reset and Search
     * buttons; the color-code, maker and coat ids are also routed here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                ColorMeasurementConditionSearchActivity.this.onBackPressed();
                break;
            case R.id.tv_colormeasure_search_coat:
                ItemKey = "colortype";
                showColorTypeDialog(ItemKey);
                break;
            case R.id.tv_colormeasure_search_colorcode:
                ItemKey = "standardcode";
                showQueryPageDialog(ItemKey);
                break;
            case R.id.tv_colormeasure_search_maker:
                ItemKey = "maker";
                showQueryPageDialog(ItemKey);
                break;

            case R.id.tv_query_brand:
                showBrandDialog();
                break;
            case R.id.tv_query_product:
                showProductDialog();
                break;
            case R.id.tv_query_reset:
                // Asks the server to clear its cached selections; the local reset follows through
                // message 10, while the cached last search result is cleared right away.
                resetQueryType();
                PrefUtils.setString(mContext, "search_cache", "");
                break;
            case R.id.tv_query_search:
                try {
                    // The JSON is built on the UI thread from jobResult and the current
                    // conditions, so a missing measurement makes it throw; that exception is
                    // caught and printed and no search is sent.
                    getListDataByChangeBrandProduct(makeColorSearchBodyJson());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Latest text typed in the search dialog, saved by the text watcher for delayRun to read 500
     * ms later.
     */
    private String editString = "";
    private QueryResultMeasureAdapter queryResultAdapter;
    /**
     * Backs the search dialog's results; message 4 reads it, and item taps fall back to it when
     * the adapter's list is empty.
     */
    private QueryMeasureSearchResultBean queryResultBean = new QueryMeasureSearchResultBean();
    /**
     * Text that setQueryItemData writes into the tapped grid cell once a selection is accepted.
     */
    private String gvClickPositionData = "";

    /**
     * A new dialog is built on every call and kept in queryPageDialog, so selectItemQuery and the
     * item taps can close the one currently open.
     */
    private void showQueryPageDialog(String ItemKey) {
        queryPageDialog = new BaseDialog(this, R.style.MySearchDialogStyle, R.layout.activity_query_page);
        queryPageDialog.findViewById(R.id.fl_back_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (queryPageDialog.isShowing()) {
                    queryPageDialog.dismiss();
                }
            }
        });

        // LikeKey set here is set again by initQueryPageView for the same ItemKey, which also
        // covers "year" and "auto"; the translation lookups in these branches do not change any
        // view.
        if (ItemKey.equals("standardcode")) {
            LikeKey = "StandardColorCode";
            UICommUtility.getTranslateControlValue("AdvanceQuery", "Lbl_colorcode", "Color Code");
        } else if (ItemKey.equals("maker")) {
            LikeKey = "Maker";
            UICommUtility.getTranslateControlValue("AdvanceQuery", "Lbl_colormaker", "MFR");
        } else if (ItemKey.equals("innercolor")) {
            LikeKey = "InnerColorCode";
            UICommUtility.getTranslateControlValue("AdvanceQuery", "Lbl_colormaker", "InnerColorCode");
        } else if (ItemKey.equals("colordescribe")) {
            LikeKey = "ColorDesc";
            UICommUtility.getTranslateControlValue("AdvanceQuery", "Lbl_colormaker", "InnerColorCode");
        }else {
            LikeKey = "";
        }


        initQueryPageView(queryPageDialog, ItemKey);
        queryPageDialog.show();
    }

    /**
     * Binds a search dialog for one condition. Manufacturer and auto lists are filled at once from
     * data already loaded and filtered locally, while the other conditions ask the server for
     * matches of the typed text. A tapped row stores the value and id for its condition and
     * reports it through selectItemQuery.
     */
    private void initQueryPageView(Dialog queryPageDialog, String ItemKey) {
        // Cleared for the new dialog so that the first delayed search after opening is not
        // skipped.
        isItemClick = false;
        if (ItemKey.equals("innercolor")) {
            LikeKey = "InnerColorCode";
        } else if (ItemKey.equals("year")) {
            LikeKey = "Year";
        } else if (ItemKey.equals("colordescribe")) {
            LikeKey = "ColorDesc";
        } else if (ItemKey.equals("standardcode")) {
            LikeKey = "StandardColorCode";
        } else if (ItemKey.equals("maker")) {
            LikeKey = "Maker";
        } else if (ItemKey.equals("auto")) {
            LikeKey = "Auto";
        } else {
            LikeKey = "";
        }

        et_search = (EditText) queryPageDialog.findViewById(R.id.et_search);
        tv_empty = (TextView) queryPageDialog.findViewById(R.id.tv_empty);
        tv_empty.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_nodata", "No data for now"));
        iv_empty = (ImageView) queryPageDialog.findViewById(R.id.iv_empty);
        fl_back_click_dialog = (FrameLayout) queryPageDialog.findViewById(R.id.fl_back_click);
        iv_query_delete = (ImageView) queryPageDialog.findViewById(R.id.iv_query_delete);
        listview_query_result = (ListView) queryPageDialog.findViewById(R.id.listview_query_result);
        // A fresh adapter per dialog, so results from an earlier dialog are not shown.
        queryResultAdapter = new QueryResultMeasureAdapter(mContext);
        listview_query_result.setAdapter(queryResultAdapter);
        et_search.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_search_bytes", "Please enter characters to search"));
        listview_query_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (NetConn.isNetwork(mContext)) {

                    isItemClick = true;
                    // queryResultAdapter.mList is non-empty once the text filter has been used,
                    // and position then refers to the filtered rows, so the value is taken from
                    // there; otherwise it is taken from the unfiltered queryResultBean.
                    if (ItemKey.equals("maker")) {
                        // Records that a manufacturer is chosen, which the grid's Auto cell
                        // requires before it loads autos.
                        isMakerItemHasSelect = true;
                        if (queryResultAdapter.mList == null || queryResultAdapter.mList.size() == 0) {
                            gvClickPositionData = queryResultBean.getData().get(position).getDescribes();
                            Manufacturer = queryResultBean.getData().get(position).getDescribes();
                            ManufacturerId = queryResultBean.getData().get(position).getId() + "";
                        } else {
                            gvClickPositionData = queryResultAdapter.mList.get(position).getDescribes();
                            Manufacturer = queryResultAdapter.mList.get(position).getDescribes();
                            ManufacturerId = queryResultAdapter.mList.get(position).getId() + "";
                        }

                        selectItemQuery(position);

                    } else if (ItemKey.equals("auto")) {

                        if (queryResultAdapter.mList == null || queryResultAdapter.mList.size() == 0) {
                            gvClickPositionData = queryResultBean.getData().get(position).getDescribes();
                            Auto = queryResultBean.getData().get(position).getDescribes();
                        } else {
                            gvClickPositionData = queryResultAdapter.mList.get(position).getDescribes();
                            Auto = queryResultAdapter.mList.get(position).getDescribes();
                        }

                        // Unlike the other branches, the auto dialog is closed here right away,
                        // while selectItemQuery closes it again when its reply arrives.
                        selectItemQuery(position);
                        queryPageDialog.dismiss();

                    } else {
                        // For conditions searched on the server, the rows come directly from
                        // queryResultBean, which getQueryItemData refills on each search.
                        gvClickPositionData = queryResultBean.getData().get(position).getDescribes();
                        if (ItemKey.equals("standardcode")) {

                            StandardCode = gvClickPositionData;
                            StandardCodeId = queryResultBean.getData().get(position).getId() + "";
                        } else if (ItemKey.equals("innercolor")) {
                            InnerColorCode = queryResultBean.getData().get(position).getDescribes();
                            InnerColorId = queryResultBean.getData().get(position).getId() + "";
                        } else if (ItemKey.equals("colordescribe")) {
                            // Only the description text is stored for this condition; ColorDescId
                            // is not set here.
                            ColorDesc = queryResultBean.getData().get(position).getDescribes();
                        }

                        selectItemQuery(position);
                    }

                }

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

        // The keyboard offers upper-case characters and no suggestions, so the typed text goes to
        // the filter or server as entered.
        int contrast = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        et_search.setInputType(contrast);

        // Debounces typing: each change cancels the pending delayRun and schedules it again 500 ms
        // later, so only a pause in typing triggers a filter or server search. Without a network
        // nothing is scheduled.
        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (NetConn.isNetwork(mContext)) {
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
        et_search.addTextChangedListener(mTextWatcher);
        // The manufacturer list is built locally from the init reply, so no request is needed;
        // with no manufacturers the method returns before message 4, and the list is never filled.
        if (ItemKey.equals("maker")) {
            queryResultBean = new QueryMeasureSearchResultBean();
            if (AutoFacBeanList == null || AutoFacBeanList.size() == 0) {
                return;
            }

            // mCurrResultDataBeans is reused and handed to queryResultBean as the same list
            // object, so each refill also replaces what queryResultBean holds.
            if (mCurrResultDataBeans == null) {
                mCurrResultDataBeans = new ArrayList<>();
            } else {
                mCurrResultDataBeans.clear();
            }

            for (int i = 0; i < AutoFacBeanList.size(); i++) {
                QueryMeasureSearchResultBean.DataBean qDataBean = new QueryMeasureSearchResultBean.DataBean();
                qDataBean.setDescribes(AutoFacBeanList.get(i).getDescribes());
                qDataBean.setId(AutoFacBeanList.get(i).getId());
                mCurrResultDataBeans.add(qDataBean);
            }
            queryResultBean.setData(mCurrResultDataBeans);
            // The list is drawn through message 4, the same path the server search uses.
            handler.obtainMessage(4, 4).sendToTarget();
        } else if (ItemKey.equals("auto")) {
            // The auto list comes from autoByMakerBean, loaded by getAutoByManufacturer just
            // before message 6 opened this dialog.
            queryResultBean = new QueryMeasureSearchResultBean();

            if (autoByMakerBean == null || autoByMakerBean.getData() == null || autoByMakerBean.getData().size() == 0) {
                return;
            }

            if (mCurrResultDataBeans == null) {
                mCurrResultDataBeans = new ArrayList<>();
            } else {
                mCurrResultDataBeans.clear();
            }

            for (int i = 0; i < autoByMakerBean.getData().size(); i++) {
                QueryMeasureSearchResultBean.DataBean qDataBean = new QueryMeasureSearchResultBean.DataBean();
                qDataBean.setDescribes(autoByMakerBean.getData().get(i).getDescribes());
                qDataBean.setId(autoByMakerBean.getData().get(i).getId());
                mCurrResultDataBeans.add(qDataBean);
            }
            queryResultBean.setData(mCurrResultDataBeans);
            handler.obtainMessage(4, 4).sendToTarget();
        }
    }

    /**
     * Set by a row tap so that the one delayRun which may still be pending does nothing instead of
     * searching again.
     */
    private Boolean isItemClick = false;
    private Boolean isMakerItemHasSelect = false;

    /**
     * Autos returned for the chosen manufacturer; it is set before message 6 is sent.
     */
    QueryColorMeasureResultBean autoByMakerBean = null;
    // 此变量在关闭搜索列表页面时用到
    private Dialog queryPageDialog = null;
    /**
     * The one working list shared by the local lists and the server results; getQueryItemData
     * clears and refills it on each reply.
     */
    private List<QueryMeasureSearchResultBean.DataBean> mCurrResultDataBeans = new ArrayList<>();

    /**
     * Runs 500 ms after the last keystroke. If a row was just tapped, it only clears the flag.
     * Empty text clears the result list. For manufacturer and auto the loaded list is filtered
     * locally by the trimmed text; for every other condition the text is sent to the server.
     */
    private Runnable delayRun = new Runnable() {

        @Override
        public void run() {
            if (isItemClick) {
                isItemClick = false;
            } else {
                // Text made only of spaces counts as empty, so "  " clears the list instead of
                // searching.
                if ("".equals(editString.trim())) {
                    queryResultAdapter.clearList();
                    queryResultAdapter.notifyDataSetChanged();
                } else {
                    if (ItemKey.equals("maker")) {
                        if (editString != null && editString.trim().length() != 0 && queryResultAdapter != null) {
                            queryResultAdapter.getFilter().filter(editString.trim());
                            queryResultAdapter.notifyDataSetChanged();
                        }
                    } else if (ItemKey.equals("auto")) {
                        if (editString != null && editString.trim().length() != 0 && queryResultAdapter != null) {
                            queryResultAdapter.getFilter().filter(editString.trim());
                            queryResultAdapter.notifyDataSetChanged();
                        }
                    } else {
                        getQueryItemData(editString.trim());
                    }
                }
            }
        }
    };

    // 获取搜索数据
    protected void getQueryItemData(final String s) {
        // Sends the typed text under the field named by LikeKey, for example StandardColorCode=AB1
        // for ItemKey "standardcode", and turns the reply rows into the shared list shown through
        // message 4. An unparsable reply or a reply without data still sends message 4, which then
        // redraws from whatever queryResultBean already holds.
        if (NetConn.isNetwork(mContext)) {
            RequestBody body = new FormBody.Builder()
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("UserName", UserName)
                    .add("Password", Password)
                    .add("UserId", UserId)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("ItemKey", ItemKey)
                    .add(LikeKey, s)
                    .build();

            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.GetAPIDropItemList)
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
                        String result = response.body().string();
                        Gson gson = new Gson();
                        QueryColorMeasureResultBean queryResultBeanCurr;
                        try {
                            queryResultBeanCurr = gson.fromJson(result, QueryColorMeasureResultBean.class);
                        } catch (JsonSyntaxException e) {
                            queryResultBeanCurr = null;
                        }
                        if (queryResultBeanCurr == null || queryResultBeanCurr.getData() == null) {
                            handler.obtainMessage(4, result).sendToTarget();
                            return;
                        }

                        // The list is cleared only after a usable reply, so a failed search leaves
                        // the previous rows.
                        mCurrResultDataBeans.clear();
                        for (int i = 0; i < queryResultBeanCurr.getData().size(); i++) {
                            QueryMeasureSearchResultBean.DataBean qDataBean = new QueryMeasureSearchResultBean.DataBean();
                            qDataBean.setDescribes(queryResultBeanCurr.getData().get(i).getDescribes());
                            qDataBean.setId(queryResultBeanCurr.getData().get(i).getId());
                            mCurrResultDataBeans.add(qDataBean);
                        }

                        try {
                            queryResultBean.setData(mCurrResultDataBeans);
                            handler.obtainMessage(4, result).sendToTarget();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        response.close();
                        // Non-200 replies go to message 2, which shows nothing and leaves the last
                        // results in place.
                        handler.obtainMessage(2, response.code()).sendToTarget();
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }

    /**
     * Reports the current set of selections to the server, with the loading dialog shown
     * meanwhile. The position argument is not sent, since every selected value and id is read from
     * the fields. Success sends message 9, which writes gvClickPositionData into the tapped grid
     * cell, and the search dialog is closed for every ItemKey except "colorgroup" and "colortype".
     */
    public void selectItemQuery(int position) {
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(mContext, "");
            // Every condition is sent each time, so the server always receives the whole current
            // selection and not only the changed one. Unset conditions go as their defaults, for
            // example ColorTypeId "-1".
            RequestBody body = new FormBody.Builder()
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("UserId", UserId)
                    .add("UserName", UserName)
                    .add("Password", Password)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("MakerId", ManufacturerId + "")
                    .add("StandardColorCode", StandardCode + "")
                    .add("ItemKey", ItemKey)
                    .add("ColorTypeId", ColorTypeId + "")
                    .add("StandardColorCodeId", StandardCodeId + "")
                    .add("InnerColorId", InnerColorId + "")
                    .add("ColorDesc", ColorDesc + "")
                    .add("Auto", Auto + "")
                    .build();

            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.SelectAPIDropItem)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            DialogLoadingUtils.closeDialog();
                        }
                    });
                    // Coat-type and color-group picks come from a list dialog that has already
                    // dismissed itself, so only the search dialog of the other conditions is
                    // closed here.
                    if (!"colorgroup".equals(ItemKey) && !"colortype".equals(ItemKey)) {

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (queryPageDialog != null) {
                                    queryPageDialog.dismiss();
                                }
                            }
                        });


                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            DialogLoadingUtils.closeDialog();
                        }
                    });
                    // The reply body is passed along in message 9 but setQueryItemData does not
                    // read it; a 200 status is enough for the selection to appear in the grid.
                    if (response.code() == 200) {
                        String result = response.body().string();
                        if (!"colorgroup".equals(ItemKey) && !"colortype".equals(ItemKey)) {
                            handler.obtainMessage(9, result).sendToTarget();
                            DialogLoadingUtils.closeDialog();
                            queryPageDialog.dismiss();
                        } else {
                            handler.obtainMessage(9, result).sendToTarget();
                            DialogLoadingUtils.closeDialog();
                        }

                    } else {
                        response.close();
                        // On an error status, the grid cell keeps its old text, and the search
                        // dialog is closed except for coat type and color group.
                        if (!"colorgroup".equals(ItemKey) && !"colortype".equals(ItemKey)) {
                            handler.obtainMessage(3, response.code()).sendToTarget();
                            DialogLoadingUtils.closeDialog();
                            queryPageDialog.dismiss();
                        } else {
                            handler.obtainMessage(3, response.code()).sendToTarget();
                            DialogLoadingUtils.closeDialog();
                        }

                    }
                }
            });
        } else {

            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
                }
            });
        }
    }

    /**
     * Shows the coat types full screen. The position selects the same entry in queryInitBean's
     * ColorTypeSet because colorTypeQuery was built from that set in order, and the pick is
     * reported through selectItemQuery.
     */
    public void showColorTypeDialog(String ItemKey) {
        if (colorTypeDialog == null) {
            colorTypeDialog = new BaseDialogFull(ColorMeasurementConditionSearchActivity.this, R.style.MyDialogStyle, R.layout.dialog_show_text_select_full_screen);
        }

        mContentListView = (ListView) colorTypeDialog.findViewById(R.id.lv_text_list);
        mDialogContent = (RelativeLayout) colorTypeDialog.findViewById(R.id.dialog_list_view);
        mTextListviewAdapter = new ShowTextListviewAdapter(mContext, colorTypeQuery);
        mContentListView.setAdapter(mTextListviewAdapter);
        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_colormeasure_search_coat.setText(colorTypeQuery.get(position));

                ColorTypeId = queryInitBean.getColorTypeSet().get(position).getId() + "";
                ColorType = queryInitBean.getColorTypeSet().get(position).getDescribes() + "";
                selectItemQuery(position);
                colorTypeDialog.dismiss();
            }
        });


        //title控件的返回按钮
        colorTypeDialog.findViewById(R.id.fl_back_click).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                colorTypeDialog.dismiss();
            }
        });

        TextView dialog_title = (TextView) colorTypeDialog.findViewById(R.id.tv_title_white);
        String queryTitle = UICommUtility.getTranslateControlValue("AdvanceQuery", "Lbl_colortype", "Coat");
        dialog_title.setText(queryTitle);


        colorTypeDialog.setCanceledOnTouchOutside(true);
        colorTypeDialog.show();
    }

    // 重置列表查询类型
    protected void resetQueryType() {
        // Asks the server to clear its cached selection list. Only a 200 reply leads to message 10
        // and the local reset, so a failure leaves both the server and the grid as they were.
        if (NetConn.isNetwork(mContext)) {
            RequestBody body = new FormBody.Builder()
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("UserName", UserName)
                    .add("UserId", UserId)
                    .add("Password", Password)
                    .add("ModeUniqueId", ModeUniqueId)
                    .build();
            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.ClearCacheColorLst)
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
                        String result = response.body().string();
                        Log.i(TAG, result);
                        handler.obtainMessage(10, response.code()).sendToTarget();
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

    // 根据制造商获取车型
    protected void getAutoByManufacturer() {
        // Loads the autos of the chosen manufacturer by ManufacturerId. A reply that parses sends
        // message 6, which opens the auto search dialog; a reply that fails to parse just closes
        // the loading dialog, so no dialog appears.
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(mContext, "");

            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("MakerId", ManufacturerId)
                    .build();

            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.GetAuto)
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
                    if (response.code() == 200) {
                        String result = response.body().string();
                        Log.i(TAG, result);
                        Gson gson = new Gson();
                        try {
                            // The field is overwritten before message 6, so the dialog builds its
                            // list from this reply.
                            autoByMakerBean = gson.fromJson(result, QueryColorMeasureResultBean.class);
                        } catch (JsonSyntaxException e) {
                            autoByMakerBean = null;
                        }
                        if (autoByMakerBean == null) {
                            DialogLoadingUtils.closeDialog();
                            return;
                        }
                        handler.obtainMessage(6, result).sendToTarget();
                    } else {
                        response.close();
                        handler.obtainMessage(2, response.code()).sendToTarget();
                    }
                    // The loading dialog is closed on every reply path, even after the early
                    // return above closed it already.
                    DialogLoadingUtils.closeDialog();
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));

        }

    }

    // 根据品牌获取产品
    protected void getProductByBrand(final String brandid) {
        // Loads the products of the given brand and makes the first one the selection, or clears
        // and hides the product label when the brand has none. Before sending, it cancels every
        // other queued or running call except the target-color request, so an older product or
        // search reply cannot arrive after this one.
        if (NetConn.isNetwork(mContext)) {
            // The loading dialog is opened through the handler so it is created on the main
            // thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DialogLoadingUtils.createLoadingDialog(mContext, "");
                }
            });

            try {
                cancelCallsExceptTargetColor();
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            RequestBody body = new FormBody.Builder()
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("UserName", UserName)
                    .add("Password", Password)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("UserId", UserId)
                    .add("BrandId", brandid)
                    .build();
            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.GetAPIProductList)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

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
                        final String result = response.body().string();
                        Gson gson = new Gson();
                        try {
                            productByBrandBean = gson.fromJson(result, QueryMeasureSearchResultBean.class);
                        } catch (JsonSyntaxException e) {
                            productByBrandBean = null;
                        }
                        productByBrandJsonString = result;
                        final List<String> newProductList = new ArrayList<>();
                        // The previous product selection is cleared before the new list is read,
                        // so a brand with no products leaves ProductId at "0".
                        ProductId = "0";
                        productName = "";
                        OriginalProductName = "";
                        if (productByBrandBean != null && productByBrandBean.getData() != null && productByBrandBean.getData().size() != 0) {
                            Boolean isHasSameProduct = false;
                            for (int i = 0; i < productByBrandBean.getData().size(); i++) {
                                newProductList.add(productByBrandBean.getData().get(i).getDescribes());
                            }

                            if (!isHasSameProduct) {
                                // The first product in the reply becomes the selection, and
                                // message 7 shows its name.
                                ProductId = productByBrandBean.getData().get(0).getId() + "";
                                productName = productByBrandBean.getData().get(0).getDescribes();
                            }

                            // productList is shared with the product dialog's adapter, so it is
                            // replaced on the main thread, where replaceProductList also refreshes
                            // the adapter.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    replaceProductList(newProductList);
                                }
                            });
                            handler.obtainMessage(7, result).sendToTarget();
                        } else {

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    replaceProductList(newProductList);
                                    tv_query_product.setText("");
                                    tv_query_product.setVisibility(View.GONE);
                                }
                            });

                        }
                    } else {
                        response.close();
                        handler.obtainMessage(3, response.code()).sendToTarget();
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));

        }


    }

    /**
     * Raw reply of the target-color request, kept only when it parses and carries Lab data; it
     * stays empty otherwise and is passed as it is to the result screen.
     */
    public String targetColorResultJson = "";
    /**
     * The call that cancelCallsExceptTargetColor leaves alive, so a brand change or a search does
     * not drop the target-color reply.
     */
    private Call targetColorCall = null;

    /**
     * Walks the queued and the running calls of the client's dispatcher and cancels each one that
     * is not the target-color call; cancelled searches then reach onFailure, where isCanceled
     * suppresses the toast.
     */
    private void cancelCallsExceptTargetColor() {
        for (Call c : client.dispatcher().queuedCalls()) {
            if (c != targetColorCall) {
                c.cancel();
            }
        }
        for (Call c : client.dispatcher().runningCalls()) {
            if (c != targetColorCall) {
                c.cancel();
            }
        }
    }

    /**
     * Keeps the same list object and replaces its contents, so the product dialog's adapter, which
     * holds this list, shows the new items after notifyDataSetChanged.
     */
    private void replaceProductList(List<String> newProductList) {
        if (productList!=null) {
            productList.clear();
            productList.addAll(newProductList);
        }
        if (mTextListviewAdapter != null) {
            mTextListviewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the measurement as JSON and records the reply for the result screen. A failure or
     * unusable reply is ignored, leaving targetColorResultJson as it was; a search started before
     * the reply arrives sends the result screen an empty string.
     */
    private void GetAPITargetColor(String targetColorJson) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), targetColorJson);
        Request request = new Request.Builder()
                .url(BaseUrl + IdeaApiService.GetAPITargetColor)
                .post(body)
                .build();
        Call call = client.newCall(request);
        // Stored before enqueue so that a brand change or search started right afterwards already
        // recognizes this call and spares it.
        targetColorCall = call;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == 200) {
                    String result = response.body().string();
                    Gson gson = new Gson();
                    ColorMeasureTargetColorBean colorMeasureTargetColorBean;
                    try {
                        colorMeasureTargetColorBean = gson.fromJson(result, ColorMeasureTargetColorBean.class);
                    } catch (JsonSyntaxException e) {
                        colorMeasureTargetColorBean = null;
                    }
                    if (colorMeasureTargetColorBean != null && colorMeasureTargetColorBean.getLabData() != null) {
                        targetColorResultJson = result;
                    }
                } else {
                    response.close();
                }

            }
        });
    }

    /**
     * Builds the target-color body from jobResult: one entry per measured angle, with the login
     * fields. Row i of the LabCh array is read as L, a, b, C and h, and the first 31 values of
     * spectral row i are added as strings. Both arrays need at least as many rows as there are
     * angles.
     */
    public String makeTargetColorBodyJson() {
        // 遍历jobResult对象的角度集合链表 生成有角度和Lab集合
        ColorMeasureXiuZhengCommitBean xiuZhengModel = new ColorMeasureXiuZhengCommitBean();
        List<Measurement> measurementsList = new ArrayList();
        xiuZhengModel.setSID(SID);
        xiuZhengModel.setMode(Mode);
        xiuZhengModel.setModeUniqueId(ModeUniqueId);
        xiuZhengModel.setUserName(UserName);
        xiuZhengModel.setPassword(Password);
        xiuZhengModel.setUserId(UserId);
        for (int i = 0; i < jobResult.getAngles().size(); i++) {
            Measurement measurement = new Measurement();
            String currAngleStr = jobResult.getAngles().get(i);
            int currAngle;
            // The angle number is the text after the last "as" in the angle name, so "as45" splits
            // into "" and "45" and gives 45, while a name without "as" must be all digits; any
            // other form makes parseInt throw.
            String[] ss = currAngleStr.split("as");
            int length = ss.length;
            currAngle = Integer.parseInt(ss[length - 1]);
            measurement.setAngle(currAngle);
            measurement.setL(jobResult.getResult().getLabCh()[i][0]);
            measurement.setA(jobResult.getResult().getLabCh()[i][1]);
            measurement.setB(jobResult.getResult().getLabCh()[i][2]);
            measurement.setC(jobResult.getResult().getLabCh()[i][3]);
            measurement.setH(jobResult.getResult().getLabCh()[i][4]);
            List<String> measureData = new ArrayList();
            double[][] spc = jobResult.getResult().getSpectralValues();
            // Exactly 31 spectral values are taken per angle, so a row with fewer makes the array
            // access throw, and values after the 31st are dropped.
            for (int h = 0; h < 31; h++) {
                measureData.add(spc[i][h] + "");
            }
            measurement.setMeasureData(measureData);
            measurementsList.add(measurement);
        }
        // 最后放替换到GsonBody 请求对象中
        xiuZhengModel.setTargetData(measurementsList);
        Gson gson = new Gson();
        String targetColorJson = gson.toJson(xiuZhengModel);
        return targetColorJson;
    }

    /**
     * Builds the search body: the same per-angle Lab/LCh and 31-value spectral data as the
     * target-color body, plus every current condition, the solid/metallic flag and measure type
     * "1". The result is also kept in the searchJson field, except in the debug case below.
     */
    public String makeColorSearchBodyJson() {
        // 遍历jobResult对象的角度集合链表 生成有角度和Lab集合
        ColorMeasureSearchCommitBean measureModel = new ColorMeasureSearchCommitBean();
        List<ColorMeasureSearchCommitBean.Measurement> measurementsList = new ArrayList();
        measureModel.setSID(SID);
        measureModel.setMode(Mode);
        measureModel.setModeUniqueId(ModeUniqueId);
        measureModel.setUserName(UserName);
        measureModel.setPassword(Password);
        measureModel.setUserId(UserId);
        measureModel.setColorDesc(ColorDesc);
        measureModel.setAuto(Auto);
        measureModel.setInnerColorId(InnerColorId);
        measureModel.setIsSold(IsSold + "");
        measureModel.setSourceId(SourceId + "");
        measureModel.setBrandId(BrandId);
        measureModel.setProductID(ProductId);
        measureModel.setStandColorCode(StandardCode);
        measureModel.setManufactID(ManufacturerId);
        measureModel.setColorTypeID(ColorTypeId);
        measureModel.setMeasureType("1");
        for (int i = 0; i < jobResult.getAngles().size(); i++) {
            ColorMeasureSearchCommitBean.Measurement measurement = new ColorMeasureSearchCommitBean.Measurement();
            String currAngleStr = jobResult.getAngles().get(i);
            int currAngle;
            String[] ss = currAngleStr.split("as");
            int length = ss.length;
            currAngle = Integer.parseInt(ss[length - 1]);
            measurement.setAngle(currAngle);
            measurement.setL(jobResult.getResult().getLabCh()[i][0]);
            measurement.setA(jobResult.getResult().getLabCh()[i][1]);
            measurement.setB(jobResult.getResult().getLabCh()[i][2]);
            measurement.setC(jobResult.getResult().getLabCh()[i][3]);
            measurement.setH(jobResult.getResult().getLabCh()[i][4]);
            List<String> measureData = new ArrayList();
            double[][] spc = jobResult.getResult().getSpectralValues();
            for (int h = 0; h < 31; h++) {
                measureData.add(spc[i][h] + "");
            }
            measurement.setMeasureData(measureData);
            measurementsList.add(measurement);
        }
        // 最后放替换到GsonBody 请求对象中
        measureModel.setTargetData(measurementsList);

        // When both debug switches are on, the fixed test JSON is returned in place of the real
        // measurement, and searchJson is not updated.
        if (DebugSwitch.isDebug) {
            if (DebugSwitch.isUserSearchJson) {
                return TopazTestData.testSearchJson;
            } else {
                Gson gson = new Gson();
                return searchJson = gson.toJson(measureModel);
            }
        } else {
            Gson gson = new Gson();
            return searchJson = gson.toJson(measureModel);
        }
    }

    // 点击查询按钮
    private void getListDataByChangeBrandProduct(String searchJson) {
        // Runs the color search with the given JSON after cancelling every other call except the
        // target-color request. A reply that parses is cached in the "search_cache" preference and
        // opens the result screen, carrying the search reply, the target-color reply, the raw
        // measurement and the chosen brand, product, source and solid flag.
        if (NetConn.isNetwork(mContext)) {

            // The loading dialog and the flag are set through the handler because this can run
            // from the click path and must touch views on the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DialogLoadingUtils.createLoadingDialog(mContext, "");

                    isFirstSearch = true;
                }
            });

            try {
                cancelCallsExceptTargetColor();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // The parameter shadows the searchJson field, so this request sends exactly what the
            // caller built.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), searchJson);
            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.GetAPISearchColorLst)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            DialogLoadingUtils.closeDialog();
                            // A search cancelled by a later search or brand pick is no failure.
                            if (!call.isCanceled())
                                ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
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
                        final String result = response.body().string();
                        Gson gson = new Gson();
                        try {
                            // A reply that fails to parse opens nothing and shows no message; only
                            // the loading dialog closes.
                            finalResultListBean = gson.fromJson(result, ColorMeasureSearchResultBean.class);
                        } catch (JsonSyntaxException e) {
                            finalResultListBean = null;
                        }
                        if (finalResultListBean != null) {
                            ColorMeasureResultJson = result;
                            PrefUtils.setString(mContext, "search_cache", result);
                            // The result screen is started from the OkHttp callback thread.
                            Intent intent = new Intent(mContext, ColorMeasurementResultActivity.class);
                            intent.putExtra("ColorMeasureResultJson", ColorMeasureResultJson);
                            intent.putExtra("targetColorResultJson", targetColorResultJson);
                            intent.putExtra("targetRgb", targetRgb);
                            intent.putExtra("jobResult", jobResultJson);
                            intent.putExtra("BrandId", BrandId);
                            intent.putExtra("BrandName", brandName);
                            intent.putExtra("SourceId", SourceId);
                            intent.putExtra("OriginalBrandName", OriginalBrandName);
                            intent.putExtra("ProductName", productName);
                            intent.putExtra("OriginalProductName", OriginalProductName);
                            intent.putExtra("ProductId", ProductId);
                            intent.putExtra("IsSold", IsSold + "");
                            startActivity(intent);
                        }
                    } else {
                        response.close();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
                            }
                        });
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));


        }
    }

    // 查询条件网格的适配器
    public class QueryItemListAdapter extends AdapterBase<QueryInitBean.SearchListBean> {
        private int mPosition;
        private int totalCount = 0;
        /**
         * View types for the grid cells: TYPE_1 is a cell that opens a search dialog, drawn with a
         * double arrow, and TYPE_2 is a cell that opens a list picker, drawn with a single arrow.
         */
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;
        private String endItemText = "";
        private Context context;
        List<QueryInitBean.SearchListBean> mList;

        public QueryItemListAdapter(Context pContext) {
            super(pContext);
            context = pContext;
        }

        public QueryItemListAdapter(Context pContext, List<QueryInitBean.SearchListBean> pList) {
            super(pContext, pList);
            context = pContext;
            // mList is the list the adapter was given, which initPageData passes as
            // SearchListBeanShowList, the same list getItemViewType reads.
            mList = pList;
        }

        // 带双箭头的普通条目为TYPE_1，带单箭头的选择条目为TYPE_2
        @Override
        public int getItemViewType(int position) {
            // ColorGroup and ColorType are always pickers. With IsShowSource and the ALPS layout,
            // InnerColorCode is also a picker; with IsShowSource alone, Source is. For example, in
            // the non-ALPS layout with Source shown, positions 2 (ColorType) and 6 (Source) are
            // TYPE_2 and the other five rows are TYPE_1.
            String code = SearchListBeanShowList.get(position).getCode();
            if (IsShowSource) {
                if (IsOpenALPSPage) {
                    if (!code.equals("ColorGroup") && !code.equals("InnerColorCode") && !code.equals("ColorType")) {
                        return TYPE_1;
                    }
                    return TYPE_2;
                }
                if (!code.equals("ColorGroup") && !code.equals("ColorType") && !code.equals("Source")) {
                    return TYPE_1;
                }
                return TYPE_2;
            }
            if (!code.equals("ColorGroup") && !code.equals("ColorType")) {
                return TYPE_1;
            }
            return TYPE_2;
        }

        @Override
        public int getViewTypeCount() {
            // Must match the two values getItemViewType returns, so the grid recycles each layout
            // only into cells of its own type.
            return 2;
        }

        @Override
        public int getCount() {
            // Each time the count is asked, it records the code of the last row.
            if (mItemList.size() > 0) {
                endItemText = mItemList.get(mItemList.size() - 1).getCode();
            }
            return mItemList.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates or recycles the layout for the cell's type, then picks icon, hint or text
            // from typeQuery at this position. A cell whose typeQuery entry still equals its code
            // shows a hint; after setQueryItemData has put a chosen value there, it falls to the
            // last branch and shows that value. The click routes by the row bean's code, which
            // never changes, so a cell opens the same picker after a value is chosen.
            mPosition = position;
            int currentType = getItemViewType(position);
            if (currentType == TYPE_1) {
                ViewHolder holder;
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = getLayoutInflater().inflate(R.layout.item_query_oem_grdaview_normal, parent, false);
                    holder.gv_image = (ImageView) convertView.findViewById(R.id.gv_image);
                    holder.doubleArrow = (ImageView) convertView.findViewById(R.id.gv_image_normal);
                    holder.nameNormal = (TextView) convertView.findViewById(R.id.gv_text);
                    holder.fl_query_item_click = (FrameLayout) convertView.findViewById(R.id.fl_query_item_click);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                final QueryInitBean.SearchListBean model = getItem(position);
                // typeQuery holds the code until a value is chosen, so an equal entry means
                // nothing is chosen yet and the translated hint is shown on an empty text.
                if ("StandardCode".equals(typeQuery.get(position))) {
                    holder.nameNormal.setText("");
                    holder.gv_image.setBackgroundResource(R.drawable.ic_search_color);
                    holder.nameNormal.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_standart", "StandardCode"));
                    // The position is kept in the tag so the click handler can set gvClickPosition
                    // to the cell that was tapped.
                    holder.nameNormal.setTag(position);
                } else if ("Manufacturer".equals(typeQuery.get(position))) {
                    holder.nameNormal.setText("");
                    holder.gv_image.setBackgroundResource(R.drawable.ic_search_manufacturer);
                    holder.nameNormal.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_maker", "Manufacturer"));
                    holder.nameNormal.setTag(position);
                } else if ("Auto".equals(typeQuery.get(position))) {
                    holder.nameNormal.setText("");
                    holder.gv_image.setBackgroundResource(R.drawable.ic_search_auto);
                    holder.nameNormal.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_auto", "Auto"));
                    holder.nameNormal.setTag(position);
                } else if ("Year".equals(typeQuery.get(position))) {
                    holder.nameNormal.setText("");
                    holder.gv_image.setBackgroundResource(R.drawable.ic_search_years);
                    holder.nameNormal.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_year", "Year"));
                    holder.nameNormal.setTag(position);
                } else if ("InnerColorCode".equals(typeQuery.get(position))) {
                    // With both flags on, this row is drawn as a picker cell by getItemViewType,
                    // so this branch is reached only when IsShowSource is on without the ALPS
                    // layout.
                    if (IsShowSource && IsOpenALPSPage) {
                        holder.nameNormal.setText("");
                        holder.gv_image.setBackgroundResource(R.drawable.ic_result_source_search);
                        holder.nameNormal.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_source", "Source"));
                        holder.nameNormal.setTag(position);
                    } else {
                        holder.nameNormal.setText("");
                        holder.gv_image.setBackgroundResource(R.drawable.ic_search_colorcode);
                        holder.nameNormal.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_innercolor", "InnerColorCode"));
                        holder.nameNormal.setTag(position);
                    }
                } else if ("ColorDesc".equals(typeQuery.get(position))) {
                    holder.nameNormal.setText("");
                    holder.gv_image.setBackgroundResource(R.drawable.ic_search_color_description);
                    holder.nameNormal.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_menu_desc", "Description"));
                    holder.nameNormal.setTag(position);
                } else {
                    // A value chosen for this cell replaced its code in typeQuery, so that value
                    // is shown as the cell text.
                    holder.nameNormal.setText(typeQuery.get(position));
                    holder.nameNormal.setTag(position);
                }
                holder.doubleArrow.setBackgroundDrawable(ColorMeasurementConditionSearchActivity.this.getResources().getDrawable(R.drawable.ic_item_typecolorcode));
                final ViewHolder clickHolder = holder;
                holder.fl_query_item_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Recorded first, so the selection reply later writes its value into this
                        // cell.
                        gvClickPosition = (Integer) clickHolder.nameNormal.getTag();
                        switch (model.getCode()) {
                            case "StandardCode":
                                ItemKey = "standardcode";
                                showQueryPageDialog(ItemKey);
                                break;
                            case "Manufacturer":
                                ItemKey = "maker";
                                showQueryPageDialog(ItemKey);
                                break;
                            case "Auto":
                                // 先选择制造商才能查询车型
                                if (isMakerItemHasSelect) {
                                    // Autos are loaded for the chosen manufacturer, and message 6
                                    // opens the dialog once they arrive; until a manufacturer is
                                    // picked, only a toast appears.
                                    getAutoByManufacturer();
                                } else {
                                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_choose_maker", "Please select manufacturer"));
                                }
                                break;
                            case "Year":
                                ItemKey = "year";
                                showQueryPageDialog(ItemKey);
                                break;
                            case "InnerColorCode":
                                ItemKey = "innercolor";
                                showQueryPageDialog(ItemKey);
                                break;
                            case "ColorDesc":
                                ItemKey = "colordescribe";
                                showQueryPageDialog(ItemKey);
                                break;
                            default:
                                break;
                        }
                    }
                });
            } else if (currentType == TYPE_2) {
                ViewHolderArrow holder;
                if (convertView == null) {
                    holder = new ViewHolderArrow();
                    convertView = getLayoutInflater().inflate(R.layout.item_query_oem_grdaview_arrow, parent, false);
                    holder.gv_image = (ImageView) convertView.findViewById(R.id.gv_image);
                    holder.singleArrow = (ImageView) convertView.findViewById(R.id.gv_image_arrow);
                    holder.name = (TextView) convertView.findViewById(R.id.gv_text);
                    holder.fl_query_item_click = (FrameLayout) convertView.findViewById(R.id.fl_query_item_click);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolderArrow) convertView.getTag();
                }
                final QueryInitBean.SearchListBean model = getItem(position);
                // Same rule as the other cell type: an entry that still equals the code shows the
                // hint, and any other entry is the chosen value shown as text.
                if ("ColorGroup".equals(typeQuery.get(position))) {
                    holder.name.setText("");
                    holder.gv_image.setBackgroundResource(R.drawable.ic_search_color_group);
                    holder.name.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_colorgroup", "ColorGroup"));
                    holder.name.setTag(position);
                } else if ("ColorType".equals(typeQuery.get(position))) {
                    holder.name.setText("");
                    holder.gv_image.setBackgroundResource(R.drawable.ic_search_color_type);
                    holder.name.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_colortype", "ColorType"));
                    holder.name.setTag(position);
                } else if ("InnerColorCode".equals(typeQuery.get(position))) {
                    // In the ALPS layout this row is shown as the Source picker; otherwise this
                    // branch sets nothing on the recycled view.
                    if (IsOpenALPSPage) {
                        holder.name.setText("");
                        holder.gv_image.setBackgroundResource(R.drawable.ic_result_source_search);
                        holder.name.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_source", "Source"));
                        holder.name.setTag(position);
                    }
                } else if ("Source".equals(typeQuery.get(position))) {
                    holder.name.setText("");
                    holder.gv_image.setBackgroundResource(R.drawable.ic_result_source_search);
                    holder.name.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_source", "Source"));
                    holder.name.setTag(position);
                } else {
                    holder.name.setText(typeQuery.get(position));
                    holder.name.setTag(position);
                }
                holder.singleArrow.setBackgroundDrawable(ColorMeasurementConditionSearchActivity.this.getResources().getDrawable(R.drawable.ic_item_typegroup));
                final ViewHolderArrow clickHolder = holder;
                holder.fl_query_item_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Pickers open only with a network; without one the tap does nothing and
                        // shows no message.
                        if (NetConn.isNetwork(ColorMeasurementConditionSearchActivity.this.mContext)) {
                            gvClickPosition = (Integer) clickHolder.name.getTag();
                            switch (model.getCode()) {
                                case "ColorType":
                                    ItemKey = "colortype";
                                    showColorTypeSelectDialog();
                                    break;
                                case "InnerColorCode":
                                    // In the ALPS layout the InnerColorCode cell picks a source,
                                    // so it opens the same source dialog as the Source row.
                                    ItemKey = "InnerColorCode";
                                    showSourceDialog();
                                    break;
                                case "Source":
                                    ItemKey = "Source";
                                    showSourceDialog();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
            }
            return convertView;
        }

        // 色漆种类选择弹窗
        private void showColorTypeSelectDialog() {
            // Reuses colorTypeDialog, which showColorTypeDialog may already have created as a
            // full-screen dialog, and binds it to the coat-type names. A pick sets ColorTypeId
            // from ColorTypeListBeanList at the same position and reports it through
            // selectItemQuery, whose reply writes the name into the tapped cell.
            if (colorTypeDialog == null) {
                colorTypeDialog = new BaseDialogNormal(context, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
            }
            mContentListView = (ListView) colorTypeDialog.findViewById(R.id.lv_text_list);
            mDialogContent = (RelativeLayout) colorTypeDialog.findViewById(R.id.dialog_list_view);
            mTextListviewAdapter = new ShowTextListviewAdapter(ColorMeasurementConditionSearchActivity.this.mContext, colorTypeQuery);
            mContentListView.setAdapter(mTextListviewAdapter);
            mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Stored before the request, because setQueryItemData writes this value into
                    // the cell when message 9 arrives.
                    gvClickPositionData = ColorTypeListBeanList.get(position).getDescribes();
                    ColorTypeId = ColorTypeListBeanList.get(position).getId() + "";
                    selectItemQuery(position);
                    colorTypeDialog.dismiss();
                }
            });
            ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
            params.width = (int) (MyApplication.sScreenWidth * 0.8);
            params.height = (int) (MyApplication.sScreenHeight * 0.4);
            mDialogContent.setLayoutParams(params);
            colorTypeDialog.setCanceledOnTouchOutside(true);
            colorTypeDialog.show();
        }

        // Source选择弹窗
        private void showSourceDialog() {
            // Lists the source names. Unlike the other pickers, a pick is not sent to the server:
            // SourceId is set and the cell text is updated at once through setQueryItemData, and
            // SourceId then goes out with the search.
            if (sourceDialog == null) {
                sourceDialog = new BaseDialogNormal(context, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
            }
            mContentListView = (ListView) sourceDialog.findViewById(R.id.lv_text_list);
            mDialogContent = (RelativeLayout) sourceDialog.findViewById(R.id.dialog_list_view);
            mTextListviewAdapter = new ShowTextListviewAdapter(ColorMeasurementConditionSearchActivity.this.mContext, sourceList);
            mContentListView.setAdapter(mTextListviewAdapter);
            mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // sourceList was filled from SourceBeanList in the same order, so the position
                    // selects the matching bean.
                    gvClickPositionData = SourceBeanList.get(position).getSourceName();
                    SourceId = SourceBeanList.get(position).getSourceId() + "";
                    setQueryItemData();
                    sourceDialog.dismiss();
                }
            });
            ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
            params.width = (int) (MyApplication.sScreenWidth * 0.8);
            params.height = (int) (MyApplication.sScreenHeight * 0.4);
            mDialogContent.setLayoutParams(params);
            sourceDialog.setCanceledOnTouchOutside(true);
            sourceDialog.show();
        }

        /**
         * Holds the views of a picker cell so a recycled convertView is not searched again with
         * findViewById.
         */
        private class ViewHolderArrow {
            private FrameLayout fl_query_item_click;
            private ImageView gv_image;
            private TextView name;
            private ImageView singleArrow;
        }

        /**
         * Holds the views of a search-dialog cell, kept as the view's tag for recycling.
         */
        private class ViewHolder {
            private ImageView doubleArrow;
            private FrameLayout fl_query_item_click;
            private ImageView gv_image;
            private TextView nameNormal;
        }
    }
}
