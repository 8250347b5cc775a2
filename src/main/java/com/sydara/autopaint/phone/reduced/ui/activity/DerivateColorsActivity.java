/*
 * Lists the derivative colours of a main colour, lets the user switch brand or product, and opens
 * the formula screen for a chosen derivative. Setup starts in setRootView, which calls initView to
 * read the intent extras and parse the detail JSON passed in; setPageData then fills the brand,
 * product and derivative lists. A brand or product pick posts a form to a change endpoint through
 * getDataFromBrandChange, and a derivative tap posts through getDataFromConditionChange. OkHttp
 * runs both callbacks off the main thread, so they parse the reply and post a message to the
 * handler, which updates the list or starts ColorFormulaActivity. The many String fields hold the
 * current selection and are shared by the click handlers, the request builders and the handler.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sydara.autopaint.phone.adapter.DerivateColorAdater;
import com.sydara.autopaint.phone.adapter.ShowTextListviewAdapter;
import com.sydara.autopaint.phone.model.FormulaDetialBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.MyApplication;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.DialogLoadingUtils;
import com.sydara.autopaint.phone.utils.ExceptionAnalysis;
import com.sydara.autopaint.phone.utils.IdeaApiService;
import com.sydara.autopaint.phone.utils.NetConn;
import com.sydara.autopaint.phone.utils.ToastUtils;
import com.sydara.autopaint.phone.widget.BaseDialogNormal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 色差列表
 */
public class DerivateColorsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static String TAG = "DerivateColorsActivity";
    /**
     * Detail JSON received from the intent; it is passed on unchanged to ColorFormulaActivity as
     * "detial_init_json".
     */
    String initJson = "";
    /**
     * Raw body of the latest successful change reply from either request method; message 4
     * forwards it as "detial_derivate_change_json".
     */
    String derivateChangeJson;
    /**
     * Parsed from initJson in initView; setPageData reads brands, products, derivatives and detail
     * info from it.
     */
    private FormulaDetialBean formulaDetialBean = null;
    /**
     * Parsed reply of the derivative request; message 4 reads the colour description and substrate
     * from it, so it must be set before message 4 is handled.
     */
    FormulaDetialBean formulaDetialBean1;
    /**
     * Brand and product beans keep the same order as brandList and productList, because the name
     * lists are built from them, and the pickers look up ids by the tapped position.
     */
    private List<FormulaDetialBean.DataBean.BrandSetBean> brandSetBean = null;
    private List<FormulaDetialBean.DataBean.ProductsBean> productsBean = null;
    /**
     * List currently shown by derivateColorAdater; the tap listener indexes it by list position.
     */
    private List<FormulaDetialBean.DataBean.DerivateColorsBean> deravateColorsBean = null;
    /**
     * 品牌列表
     */
    private List<String> brandList = new ArrayList<>();

    /**
     * 产品列表
     */
    private List<String> productList = new ArrayList<>();

    private TextView tv_query_brand, tv_query_product;
    private ListView lv_derivatecolor;

    DerivateColorAdater derivateColorAdater = null;
    /**
     * Defaults used until initView overwrites BrandName and ProductName from the intent.
     */
    private String BrandName = "",BrandCode = "",ProductName = "",Version = "",Layer = "1";
    /**
     * Colour id of the main colour from the detail info; sent as MainColorId in both requests and
     * forwarded to the formula screen.
     */
    private String MainColorId = "";
    private String ParentInnerColorCode = "";
    private String BrandId;
    private String FormulaType;
    private String ProductId;
    /**
     * ColorId from the intent; the brand and product request sends this value, whereas the
     * derivative request sends DerivateColorId.
     */
    private String ColorId;
    private String Rgb;
    private String AutoFac;
    private String AutoFacId;
    private String Auto;
    private String ColorType;
    private String FormulaSource;
    private String Code;
    private String DerivateDes;
    private String ColorCode;
    private String colorDes;
    /**
     * Sent as both Input and StrInput in every request.
     */
    private String Input = "1";
    private String SelectUnit = "";
    /**
     * Text flag compared against "true"; after a derivative tap it holds that bean's isIsCustomer
     * value as text.
     */
    private String IsCustom = "false";
    private String Year = "";
    private String AliasCode;

    private String RecommendSearch;
    private String Substrate;

    /**
     * One adapter field shared by the inline panels and both dialogs; each opening replaces it.
     */
    private ShowTextListviewAdapter mTextListviewAdapter;
    private ListView mContentListView;
    private RelativeLayout mDialogContent;
    /**
     * Created lazily on first use and then reused for every later opening.
     */
    private Dialog brandDialog, productDialog;

    private RelativeLayout rl_query_result_brand,rl_query_qrcode_result_product;
    private ImageView  iv_arrow_brand, iv_arrow_product;

    /**
     * Inline dropdown panels under the brand and product headers; switchOrCloseItem shows and
     * hides them.
     */
    private LinearLayout ll_brand_content, ll_product_content;
    private ListView lv_brand_list, lv_product_list;
    private TextView tv_brand_all_title, tv_product_all_title;

    private View line_item_brand, line_item_product;

    /**
     * Position of the last tapped derivative that has a formula; the formula screen itself is
     * given -1.
     */
    private int mCurrDerivatePosition = 0;
    private Boolean isBrandCome = false;
    private Boolean isProductCome = false;
    private String DerivateColorId = "";
    /**
     * Set to true whenever a brand or product pick changes the selection.
     */
    private Boolean isChangedSkip = false;
    /**
     * Parsed reply of the brand or product request; it is assigned before message 5 or 6 is
     * posted, and both cases read its detail info.
     */
    private FormulaDetialBean derivateChangeBean = null;

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_derivate_color);
        initView();
    }


    /**
     * Built by the field initializer while the activity is constructed on the main thread, so
     * handleMessage runs there and may touch views. Messages come from the OkHttp callbacks and
     * from the title's right text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Opens ColorFormulaActivity for the tapped derivative, using the fields set by
                // the tap listener and formulaDetialBean1; the message object is not read.
                case 4:
                    Intent intent = new Intent(DerivateColorsActivity.this, ColorFormulaActivity.class);
                    // A null description becomes "" so the ColorDesc extra is never null.
                    if (formulaDetialBean1.getData().getDetailInfo().getColorDescription()==null)
                        colorDes = "";
                    else
                        colorDes = formulaDetialBean1.getData().getDetailInfo().getColorDescription();

                    intent.putExtra("UserId", UserId);
                    intent.putExtra("Mode", Mode);
                    intent.putExtra("FormulaType", FormulaType);
                    intent.putExtra("ColorId", DerivateColorId);
                    intent.putExtra("MainColorId", MainColorId);
                    intent.putExtra("BrandId", BrandId);
                    intent.putExtra("BrandName", BrandName);
                    intent.putExtra("ProductName", ProductName);
                    intent.putExtra("InnerColorCode", ColorCode);
                    intent.putExtra("ParentInnerColorCode", ParentInnerColorCode);
                    intent.putExtra("ProductId", ProductId);
                    intent.putExtra("AutoFacId", AutoFacId);
                    // For custom colours the formula source is sent blank.
                    if ("true".equals(IsCustom)) {
                        intent.putExtra("FormulaSource", "");
                    } else {
                        intent.putExtra("FormulaSource", FormulaSource);
                    }

                    intent.putExtra("AutoFac", AutoFac);
                    intent.putExtra("ColorDesc", colorDes);
                    intent.putExtra("Year", Year);
                    intent.putExtra("Auto", Auto);
                    intent.putExtra("ColorType", ColorType);
                    intent.putExtra("Rgb", Rgb);
                    intent.putExtra("Code", Code);
                    intent.putExtra("SID", SID);
                    // String concatenation turns a null substrate into the text "null".
                    intent.putExtra("Substrate", formulaDetialBean1.getData().getDetailInfo().getSubstrate()+"");
                    intent.putExtra("AliasCode",AliasCode);
                    intent.putExtra("IsCustom", IsCustom);

                    // Falls back to "0" when the intent carried no RecommendSearch.
                    intent.putExtra("RecommendSearch",RecommendSearch != null ? RecommendSearch : "0");
                    intent.putExtra("mCurrDerivatePosition", -1);

                    intent.putExtra("detial_init_json", initJson);
                    intent.putExtra("detial_derivate_change_json", derivateChangeJson);

                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    break;
                // Brand change: rebuilds the product names from the new reply and keeps the
                // current product if its name is still offered. Example: current "P2" with new
                // products P1,P2 stays P2 and takes its new id; with new products P3,P4 it
                // switches to P3, the first one.
                case 5:
                    boolean isProductSame = false;

                    productsBean = derivateChangeBean.getData().getProducts();
                    productList.clear();
                    if (productsBean != null && productsBean.size() > 0) {
                        for (int j = 0; j < productsBean.size(); j++) {
                            productList.add(productsBean.get(j).getProductName());
                            // Matched by name; if several products share the name, the last one's
                            // id is kept.
                            if (ProductName.equals(productsBean.get(j).getProductName() + "")) {
                                isProductSame = true;
                                ProductId = productsBean.get(j).getProductId() + "";
                                ProductName = productsBean.get(j).getProductName() + "";
                                tv_query_product.setText(ProductName);
                            }
                        }

                    } else {
                        // With no products the selection is reset to id "0" and an empty name, the
                        // same defaults the derivative request applies to null values.
                        ProductId = "0";
                        ProductName = "";
                        tv_query_product.setText(ProductName);
                    }
                    // Runs only when no product name matched, so the first product of the new list
                    // becomes the selection.
                    if (!isProductSame && productsBean != null && productsBean.size() > 0){
                        ProductId = productsBean.get(0).getProductId() + "";
                        ProductName = productsBean.get(0).getProductName() + "";
                        tv_query_product.setText(ProductName);
                    }

                    // Concatenation turns a null description into the text "null".
                    DerivateDes = derivateChangeBean.getData().getDetailInfo().getColorDescription() + "";
                    // The new list arrives with the message and is stored here on the main thread,
                    // so taps and the adapter always see the same list.
                    deravateColorsBean = (List<FormulaDetialBean.DataBean.DerivateColorsBean>) msg.obj;
                    derivateColorAdater.setList(deravateColorsBean);
                    derivateColorAdater.notifyDataSetChanged();
                    // Clears the flag once the reply has been applied.
                    isBrandChange = false;
                    break;
                // Product change: only the derivative list and its description are refreshed; the
                // product list stays as it was.
                case 6:
                    DerivateDes = derivateChangeBean.getData().getDetailInfo().getColorDescription() + "";
                    deravateColorsBean = (List<FormulaDetialBean.DataBean.DerivateColorsBean>) msg.obj;
                    derivateColorAdater.setList(deravateColorsBean);
                    derivateColorAdater.notifyDataSetChanged();
                    isProductChange = false;
                    break;
                // Shows the first product name when the list has one; no other state changes.
                case 7:
                    if (productList != null && productList.size() != 0) {
                        tv_query_product.setText(productList.get(0));
                    }
                    break;
            }
        }
    };

    /**
     * Called from setRootView after setContentView, so findViewById finds the layout's views.
     */
    private void initView() {
        // FLAG_TRANSLUCENT_NAVIGATION exists from API 19, so older versions skip it.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        tv_brand_all_title = (TextView) findViewById(R.id.tv_brand_all_title);
        tv_product_all_title = (TextView) findViewById(R.id.tv_product_all_title);


        tv_brand_all_title.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_brand_choose", "Brand choose"));
        tv_product_all_title.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_product_choose", "Product choose"));


        rl_query_result_brand = (RelativeLayout) findViewById(R.id.rl_query_result_brand);
        rl_query_qrcode_result_product = (RelativeLayout) findViewById(R.id.rl_query_qrcode_result_product);
        rl_query_result_brand.setOnClickListener(this);
        rl_query_qrcode_result_product.setOnClickListener(this);

        iv_arrow_brand = (ImageView) findViewById(R.id.iv_arrow_brand);
        iv_arrow_product = (ImageView) findViewById(R.id.iv_arrow_product);

        Glide.with(this)
                .load(R.drawable.ic_arrow_down_oem)
                .into(iv_arrow_brand);

        Glide.with(this)
                .load(R.drawable.ic_arrow_down_oem)
                .into(iv_arrow_product);

        ll_brand_content = (LinearLayout) findViewById(R.id.ll_brand_content);
        ll_product_content = (LinearLayout) findViewById(R.id.ll_product_content);

        lv_brand_list = (ListView) findViewById(R.id.lv_brand_list);
        lv_product_list = (ListView) findViewById(R.id.lv_product_list);

        line_item_brand = findViewById(R.id.line_item_brand);
        line_item_product = findViewById(R.id.line_item_product);

        // Any extra may be null if the caller did not set it. ProductName and ProductId get
        // defaults before the derivative request, but BrandId and ProductId are parsed as integers
        // in setPageData.
        Intent intent = getIntent();
        initJson = intent.getStringExtra("detial_init_json");
        BrandName = intent.getStringExtra("BrandName");
        ProductName = intent.getStringExtra("ProductName");

        BrandId = intent.getStringExtra("BrandId");
        ProductId = intent.getStringExtra("ProductId");
        FormulaType = intent.getStringExtra("FormulaType");
        ColorId = intent.getStringExtra("ColorId");
        ColorCode = intent.getStringExtra("InnerColorCode");
        AutoFacId = intent.getStringExtra("AutoFacId");
        AutoFac = intent.getStringExtra("AutoFac");
        Auto = intent.getStringExtra("Auto");
        ColorType = intent.getStringExtra("ColorType");
        FormulaSource = intent.getStringExtra("FormulaSource");
        Code = intent.getStringExtra("Code");

        Year = intent.getStringExtra("Year");
        IsCustom = intent.getStringExtra("IsCustom");
        ParentInnerColorCode = intent.getStringExtra("ParentInnerColorCode");

        RecommendSearch = intent.getStringExtra("RecommendSearch");
        Substrate = intent.getStringExtra("Substrate");
        AliasCode = intent.getStringExtra("AliasCode");
        // Toolbar setup failures are passed to ExceptionAnalysis so the rest of the screen still
        // loads.
        try {
            setSupportActionBar(initToolbar());
            String colorformulas = UICommUtility.getTranslateControlValue("DerivativeActivity","Lbl_derivative_title", "Color difference");
            setTitleName(colorformulas);
            setTitleBack(true, 0);
        } catch (Exception e) {
            ExceptionAnalysis.ShowException(e, DerivateColorsActivity.this, "initToolbarError");
        }


        tv_query_brand = (TextView) findViewById(R.id.tv_query_brand);
        tv_query_product = (TextView) findViewById(R.id.tv_query_product);
        lv_derivatecolor = (ListView) findViewById(R.id.lv_derivatecolor);

        // A null or empty JSON shows a failure toast and leaves every list empty, and
        // derivateColorAdater then stays null.
        if ("".equals(initJson) || initJson == null) {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get"));
        } else {

            // Gson throws JsonSyntaxException on malformed text; it is not caught here.
            formulaDetialBean = new Gson().fromJson(initJson, FormulaDetialBean.class);

            if (formulaDetialBean != null && formulaDetialBean.getData() != null) {

                setPageData();
            }
        }

        // Taps on derivatives without a formula, or taps made without a network, do nothing.
        lv_derivatecolor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (NetConn.isNetwork(DerivateColorsActivity.this)) {
                    boolean isExistsFormula = deravateColorsBean.get(position).isIsExistsFormula();
                    if (isExistsFormula) {
                        mCurrDerivatePosition = position;
                        // The request sends the derivative's inner id as ColorId, while ColorCode
                        // becomes its code; both are then forwarded to the formula screen.
                        DerivateColorId = deravateColorsBean.get(position).getInnerColorId()+"";
                        ColorCode = deravateColorsBean.get(position).getDerivateColorCode() + "";

                        Rgb = deravateColorsBean.get(position).getRgb() + "";
                        IsCustom = deravateColorsBean.get(position).isIsCustomer() + "";
                        // Custom colours use their own code as alias, e.g. code "C12" gives
                        // AliasCode "C12"; other colours take the bean's alias, where null becomes
                        // the text "null".
                        if ("true".equals(IsCustom))
                            AliasCode = "" + ColorCode;
                        else
                            AliasCode = deravateColorsBean.get(position).getAliasCode() + "";
                        try {
                            // Exceptions thrown while building or enqueuing the call close the
                            // loading dialog and show a toast.
                            getDataFromConditionChange("derivator");
                        } catch (Exception e) {
                            DialogLoadingUtils.closeDialog();
                            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get"));
                        }


                    }


                }
            }
        });

    }

    /**
     * Fills the selection from formulaDetialBean: the brand and product whose ids match BrandId
     * and ProductId set the header texts, and the derivative list gets its adapter. When the brand
     * or product list has entries, BrandId or ProductId must parse as an integer, or parseInt
     * throws NumberFormatException.
     */
    private void setPageData() {
        if (formulaDetialBean.getData().getBrandSet() != null) {

            brandSetBean = formulaDetialBean.getData().getBrandSet();

            for (int i = 0; i < brandSetBean.size(); i++) {
                // Later matches overwrite earlier ones; with no match the brand header text is not
                // set.
                if (Integer.parseInt(BrandId) == brandSetBean.get(i).getBrandId()) {
                    BrandName = brandSetBean.get(i).getBrandName();
                    tv_query_brand.setText(BrandName);
                }
            }
        }

        if (formulaDetialBean.getData().getProducts() != null) {

            productsBean = formulaDetialBean.getData().getProducts();
            for (int i = 0; i < productsBean.size(); i++) {
                if (Integer.parseInt(ProductId) == productsBean.get(i).getProductId()) {
                    ProductName = productsBean.get(i).getProductName();
                    tv_query_product.setText(ProductName);

                }
            }

        }


        if (formulaDetialBean.getData().getDerivateColors() != null) {
            deravateColorsBean = formulaDetialBean.getData().getDerivateColors();

            // The adapter is created only here; later replies swap its list through setList.
            derivateColorAdater = new DerivateColorAdater(deravateColorsBean, DerivateColorsActivity.this);
            lv_derivatecolor.setAdapter(derivateColorAdater);
        }

        if (brandSetBean != null && brandSetBean.size() >= 0) {
            for (int i = 0; i < brandSetBean.size(); i++) {
                // Names are appended in bean order, so brandList index i names brandSetBean index
                // i.
                brandList.add(brandSetBean.get(i).getBrandName());


            }

        }
        if (productsBean != null && productsBean.size() >= 0) {

            for (int i = 0; i < productsBean.size(); i++) {
                productList.add(productsBean.get(i).getProductName());

            }

        }
        MainColorId = formulaDetialBean.getData().getDetailInfo().getColorId() + "";
        // Until a derivative is tapped, the colour id sent is the inner colour code from the
        // intent.
        DerivateColorId = ColorCode;
        DerivateDes = formulaDetialBean.getData().getDetailInfo().getColorDescription() + "";
        // A missing default unit is sent as an empty string.
        SelectUnit = formulaDetialBean.getData().getDefaultUnit();
        if (SelectUnit == null) {
            SelectUnit = "";
        }

    }

    /**
     * Back closes the screen with a slide animation. The title's right text reopens the formula
     * screen through message 4, and the header rows open their dropdown panels.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_click:
                finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.title_rightTv:
                // Reuses formulaDetialBean1 and the fields of the last tapped derivative.
                handler.obtainMessage(4, "").sendToTarget();
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.rl_query_result_brand:
                showBrandView();
                break;
            case R.id.rl_query_qrcode_result_product:
                showProductView();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Switches the dropdown panels: "brand" opens the brand panel and closes the product one,
     * "product" does the reverse, "close" hides both, and any other flag changes nothing. The open
     * header is drawn blue and bold, the others grey and normal.
     */
    public void switchOrCloseItem(String flag) {
        if ("brand".equals(flag)) {
            ll_brand_content.setVisibility(View.VISIBLE);
            lv_brand_list.setVisibility(View.VISIBLE);
            line_item_brand.setVisibility(View.VISIBLE);

            ll_product_content.setVisibility(View.GONE);
            lv_product_list.setVisibility(View.GONE);
            line_item_product.setVisibility(View.GONE);


            tv_query_brand.setTextColor(Color.parseColor("#ff4a6af5"));
            tv_query_product.setTextColor(Color.parseColor("#ff666666"));


            TextPaint tpb = tv_query_brand.getPaint();
            tpb.setFakeBoldText(true);
            TextPaint tpp = tv_query_product.getPaint();
            tpp.setFakeBoldText(false);


            // isShown is true only when the view and all its ancestors are visible and attached,
            // so the arrows flip only when the panel is actually on screen.
            if (line_item_brand.isShown()) {
                Glide.with(this)
                        .load(R.drawable.ic_arrow_up_oem)
                        .into(iv_arrow_brand);
                Glide.with(this)
                        .load(R.drawable.ic_arrow_down_oem)
                        .into(iv_arrow_product);
            }

        } else if ("product".equals(flag)) {
            ll_brand_content.setVisibility(View.GONE);
            lv_brand_list.setVisibility(View.GONE);
            line_item_brand.setVisibility(View.GONE);


            ll_product_content.setVisibility(View.VISIBLE);
            lv_product_list.setVisibility(View.VISIBLE);
            line_item_product.setVisibility(View.VISIBLE);

            tv_query_brand.setTextColor(Color.parseColor("#ff666666"));
            tv_query_product.setTextColor(Color.parseColor("#ff4a6af5"));


            TextPaint tpb = tv_query_brand.getPaint();
            tpb.setFakeBoldText(false);
            TextPaint tpp = tv_query_product.getPaint();
            tpp.setFakeBoldText(true);



            if (line_item_product.isShown()) {
                Glide.with(this)
                        .load(R.drawable.ic_arrow_down_oem)
                        .into(iv_arrow_brand);
                Glide.with(this)
                        .load(R.drawable.ic_arrow_up_oem)
                        .into(iv_arrow_product);
            }
        } else if ("close".equals(flag)) {


            Glide.with(this)
                    .load(R.drawable.ic_arrow_down_oem)
                    .into(iv_arrow_brand);

            Glide.with(this)
                    .load(R.drawable.ic_arrow_down_oem)
                    .into(iv_arrow_product);

            ll_brand_content.setVisibility(View.GONE);
            lv_brand_list.setVisibility(View.GONE);
            line_item_brand.setVisibility(View.GONE);


            ll_product_content.setVisibility(View.GONE);
            lv_product_list.setVisibility(View.GONE);
            line_item_product.setVisibility(View.GONE);


            tv_query_brand.setTextColor(Color.parseColor("#ff666666"));
            tv_query_product.setTextColor(Color.parseColor("#ff666666"));


            TextPaint tpb = tv_query_brand.getPaint();
            tpb.setFakeBoldText(false);
            TextPaint tpp = tv_query_product.getPaint();
            tpp.setFakeBoldText(false);
        }
    }

    /**
     * Opens the inline brand panel, building a fresh adapter over brandList and replacing the item
     * listener on each call. Tapping the panel's background closes it.
     */
    public void showBrandView() {
        switchOrCloseItem("brand");
        ll_brand_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchOrCloseItem("close");
            }
        });

        mTextListviewAdapter = new ShowTextListviewAdapter(mContext, brandList);
        lv_brand_list.setAdapter(mTextListviewAdapter);

        lv_brand_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                if (NetConn.isNetwork(DerivateColorsActivity.this)) {
                    // Picking the current brand only closes the panel. A new brand takes its id
                    // and name from brandSetBean at the same position and requests the
                    // brand-change data, which message 5 applies.
                    if (!BrandName.equals(brandList.get(position))) {
                        isChangedSkip = true;
                        tv_query_brand.setText(brandList.get(position));
                        BrandId = brandSetBean.get(position).getBrandId() + "";
                        BrandName = brandSetBean.get(position).getBrandName() + "";
                        //品牌选择
                        try {
                            getDataFromBrandChange("brand");
                        } catch (Exception e) {
                            DialogLoadingUtils.closeDialog();
                            // The dialog is dismissed only if the dialog picker has been created.
                            if (brandDialog != null) brandDialog.dismiss();
                            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get"));
                        }

                    }

                    // With a network the panel closes after every tap, changed or not; without one
                    // nothing happens and it stays open.
                    switchOrCloseItem("close");
                }


            }
        });

    }

    /**
     * Product counterpart of showBrandView, working over productList and productsBean.
     */
    public void showProductView() {
        switchOrCloseItem("product");
        ll_product_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchOrCloseItem("close");
            }
        });
        mTextListviewAdapter = new ShowTextListviewAdapter(mContext, productList);
        lv_product_list.setAdapter(mTextListviewAdapter);

        lv_product_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                if (NetConn.isNetwork(DerivateColorsActivity.this)) {
                    // productsBean and productList are rebuilt together in setPageData and in
                    // message 5, so one position names the same product in both.
                    if (!ProductName.equals(productList.get(position))){
                        isChangedSkip = true;
                        ProductName = productsBean.get(position).getProductName();
                        tv_query_product.setText(productList.get(position));
                        ProductId = productsBean.get(position).getProductId() + "";

                        //产品选择
                        try {
                            getDataFromBrandChange("product");
                        } catch (Exception e) {
                            DialogLoadingUtils.closeDialog();
                            if (productDialog != null) productDialog.dismiss();
                            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get"));
                        }
                    }

                    switchOrCloseItem("close");

                }


            }
        });

    }


    /**
     * 品牌選擇
     * brand
     */
    public void showBrandDialog() {
        if (NetConn.isNetwork(DerivateColorsActivity.this)) {

            if (brandDialog == null) {
                brandDialog = new BaseDialogNormal(DerivateColorsActivity.this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
            }
            mContentListView = (ListView) brandDialog.findViewById(R.id.lv_text_list);
            mDialogContent = (RelativeLayout) brandDialog.findViewById(R.id.dialog_list_view);
            mTextListviewAdapter = new ShowTextListviewAdapter(DerivateColorsActivity.this, brandList);
            mContentListView.setAdapter(mTextListviewAdapter);
            mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (NetConn.isNetwork(DerivateColorsActivity.this)) {
                        if (!BrandName.equals(brandList.get(position))) {
                            isChangedSkip = true;
                            tv_query_brand.setText(brandList.get(position));
                            BrandId = brandSetBean.get(position).getBrandId() + "";
                            BrandName = brandSetBean.get(position).getBrandName() + "";
                            //品牌选择
                            try {
                                getDataFromBrandChange("brand");
                            } catch (Exception e) {
                                DialogLoadingUtils.closeDialog();
                                brandDialog.dismiss();
                                ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get"));
                            }
                        }

                        // With a network the dialog closes after any tap, whether or not the brand
                        // changed.
                        if (brandDialog != null) brandDialog.dismiss();

                    }


                }
            });

            ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
            // The dialog body is 80% of screen width and 40% of screen height; e.g. 1080x1920
            // gives 864x768.
            params.width = (int) (MyApplication.sScreenWidth * 0.8);
            params.height = (int) (MyApplication.sScreenHeight * 0.4);
            mDialogContent.setLayoutParams(params);

            brandDialog.setCanceledOnTouchOutside(true);
            brandDialog.show();
        }
    }

    /**
     * 产品選擇
     * productId
     */
    public void showProductDialog() {
        if (NetConn.isNetwork(DerivateColorsActivity.this)) {

            if (productDialog == null) {
                productDialog = new BaseDialogNormal(DerivateColorsActivity.this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
            }
            mContentListView = (ListView) productDialog.findViewById(R.id.lv_text_list);
            mDialogContent = (RelativeLayout) productDialog.findViewById(R.id.dialog_list_view);
            mTextListviewAdapter = new ShowTextListviewAdapter(DerivateColorsActivity.this, productList);
            mContentListView.setAdapter(mTextListviewAdapter);

            mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                    if (NetConn.isNetwork(DerivateColorsActivity.this)) {
                        if (!ProductName.equals(productList.get(position))){
                            isChangedSkip = true;
                            ProductName = productsBean.get(position).getProductName();
                            tv_query_product.setText(productList.get(position));
                            ProductId = productsBean.get(position).getProductId() + "";

                            //产品选择
                            try {
                                getDataFromBrandChange("product");
                            } catch (Exception e) {
                                DialogLoadingUtils.closeDialog();
                                productDialog.dismiss();
                                ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get"));
                            }
                        }

                        if (productDialog != null) productDialog.dismiss();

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
    }


    /**
     * Last request built by either network method; each call overwrites it.
     */
    Request changeRequest = null;

    /**
     * derivate change
     */
    private void getDataFromConditionChange(String flag) {
        if (NetConn.isNetwork(DerivateColorsActivity.this)) {
            DialogLoadingUtils.createLoadingDialog(DerivateColorsActivity.this, "");
            //傳了空值
            if (ProductName == null) {
                ProductName = "";
            }
            if (ProductId == null) {
                ProductId = "0";
            }
            RequestBody formBody = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("FormulaType", FormulaType)
                    .add("BrandName", BrandName)
                    .add("ProductName", ProductName)
                    .add("Version", "")
                    .add("Layer", "")
                    .add("ColorId", DerivateColorId)
                    .add("MainColorId", MainColorId)
                    .add("ProductId", ProductId + "")
                    .add("Input", Input)
                    .add("StrInput", Input)
                    .add("SelectUnit", SelectUnit)
                    .add("BrandId", BrandId + "")
                    .add("IsCustom", IsCustom)
                    .add("RecommendSearch", RecommendSearch)
                    .build();
            changeRequest = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.getDerivateChangeData)
                    .post(formBody)
                    .build();

            // enqueue runs the call on an OkHttp worker thread, so the callbacks reach the UI only
            // through the handler.
            Call call2 = client.newCall(changeRequest);

            call2.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    DialogLoadingUtils.closeDialog();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    DialogLoadingUtils.closeDialog();
                    // A non-200 reply only closes the body; no toast is shown.
                    if (response.code() == 200) {
                        final String result = response.body().string();

                        derivateChangeJson = result;
                        Gson gson = new Gson();
                        try {
                            // Malformed JSON ends the callback without any message.
                            formulaDetialBean1 = gson.fromJson(derivateChangeJson, FormulaDetialBean.class);
                        } catch (JsonSyntaxException e) {
                            return;
                        }
                        // When the reply's success flag is false, the formula screen is not
                        // opened.
                        if (!formulaDetialBean1.isIsSucess()) {
                            DialogLoadingUtils.closeDialog();
                            return;
                        } else {
                            // The result string is attached, but message 4 reads
                            // formulaDetialBean1 instead.
                            handler.obtainMessage(4, result).sendToTarget();
                            DialogLoadingUtils.closeDialog();

                        }
                    } else {
                        response.close();
                    }
                }
            });
        }

    }


    /**
     * Set on the main thread before the request and read in the callback to choose message 5 or 6;
     * cleared by the handler, on failure, or when a reply has no data.
     */
    private Boolean isBrandChange = false;
    private Boolean isProductChange = false;

    /**
     * 品牌切换
     */
    private void getDataFromBrandChange(String flag) {
        if (NetConn.isNetwork(DerivateColorsActivity.this)) {
            // isBrandCome and isProductCome are reset on every request.
            isBrandCome = false;
            isProductCome = false;
            RequestBody formBody = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("FormulaType", FormulaType)
                    .add("BrandName", BrandName)
                    .add("ProductName", ProductName)
                    .add("Version", "")
                    .add("Layer", "")
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("ColorId", ColorId)
                    .add("MainColorId", MainColorId)
                    .add("ProductId", ProductId + "")
                    .add("Input", Input)
                    .add("StrInput", Input)
                    .add("SelectUnit", SelectUnit)
                    .add("BrandId", BrandId + "")
                    .add("IsCustom", IsCustom)
                    .build();
            // "product" and "brand" set their own flag; any other flag uses the derivative
            // endpoint and leaves both flags unchanged.
            if ("product".equals(flag)) {
                isProductChange = true;
                changeRequest = new Request.Builder()
                        .url(BaseUrl + IdeaApiService.getProductChangeData)
                        .post(formBody)
                        .build();

            } else if ("brand".equals(flag)) {
                isBrandChange = true;
                changeRequest = new Request.Builder()
                        .url(BaseUrl + IdeaApiService.getBrandChangeData)
                        .post(formBody)
                        .build();
            } else {
                changeRequest = new Request.Builder()
                        .url(BaseUrl + IdeaApiService.getDerivateChangeData)
                        .post(formBody)
                        .build();
            }


            Call call2 = client.newCall(changeRequest);

            call2.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    isBrandChange = false;
                    isProductChange = false;
                    DialogLoadingUtils.closeDialog();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    DialogLoadingUtils.closeDialog();
                    if (response.code() == 200) {
                        String result = response.body().string();

                        derivateChangeJson = result;
                        Gson gson = new Gson();
                        try {
                            derivateChangeBean = gson.fromJson(result, FormulaDetialBean.class);
                            // A reply without data clears both flags and changes nothing on
                            // screen.
                            if (derivateChangeBean == null || derivateChangeBean.getData() == null) {
                                isBrandChange = false;
                                isProductChange = false;

                                return;
                            }
                            // The new derivative list is parsed here and sent with the message.
                            // Handlers 5 and 6 store it and hand this same list to the adapter.
                            List<FormulaDetialBean.DataBean.DerivateColorsBean> newColors = gson.fromJson(result, FormulaDetialBean.class).getData().getDerivateColors();
                            // A brand reply goes to message 5, which also rebuilds the product
                            // list; every other reply goes to message 6.
                            if (isBrandChange) {
                                handler.obtainMessage(5, newColors).sendToTarget();
                            } else if (isProductChange) {
                                handler.obtainMessage(6, newColors).sendToTarget();
                            } else
                                handler.obtainMessage(6, newColors).sendToTarget();
                        } catch (JsonSyntaxException e) {
                            // Parse errors are only printed, and the screen keeps its previous
                            // list.
                            e.printStackTrace();
                        }
                    } else {
                        response.close();
                    }
                }
            });
        }

    }

}
