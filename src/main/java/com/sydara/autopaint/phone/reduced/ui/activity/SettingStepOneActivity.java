/*
 * Loads the user's brand, product, source and default settings from the SetBrandInit service and
 * builds a screen of checkboxes and choice fields from them. It then posts the edited selection
 * back to SetBrand. The two OkHttp calls answer on a background thread. Their results reach the
 * main thread only as handler messages, which close the loading dialog and then build the page,
 * show an error, or leave the screen. settingStepOneBean is the shared state: the product
 * checkboxes write their flags straight into it, the source grid's state lives in sourceCheckMap,
 * and the chosen defaults live in four string fields. commitData reads all of these. Nothing can
 * be submitted before the init data has arrived, because onClick returns early while the bean is
 * null.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.sydara.autopaint.phone.adapter.SettingSourceListAdapter;
import com.sydara.autopaint.phone.model.SettingBrandSubmit;
import com.sydara.autopaint.phone.model.SettingStepOneBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.DialogLoadingUtils;
import com.sydara.autopaint.phone.utils.IdeaApiService;
import com.sydara.autopaint.phone.utils.NetConn;
import com.sydara.autopaint.phone.utils.PrefUtils;
import com.sydara.autopaint.phone.utils.ToastUtils;
import com.sydara.autopaint.phone.widget.MyGridView;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 品牌化设置: the brands and products and the sources the user works with, and the default brand,
 * product and language. Opened after the first login, it goes on to SetttingStandardActivity.
 * Code lists (ProductCodeIds, SourceCodeIds) are sent and read comma-separated.
 */
public class SettingStepOneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds, for each brand, a title TextView followed by one CheckBox per product;
     * setInitPageData rebuilds it.
     */
    private LinearLayout ll_step_brand_content;
    private MyGridView gv_step_source;
    private TextView tv_step_default_brand, tv_step_default_product, tv_step_language, tv_step_commit;

    /**
     * Stays null until a successful init response. While it is null, onClick ignores every tap,
     * commit included.
     */
    private SettingStepOneBean settingStepOneBean;
    /**
     * Row position to check state, owned here and filled in by SettingSourceListAdapter.
     */
    private Map<Integer, Boolean> sourceCheckMap = new HashMap<>();
    /**
     * Codes sent by commitData. They stay empty if the config has no defaults and the user never
     * picks one.
     */
    private String defaultBrandCode = "";
    private String defaultProductCode = "";
    private String defaultLng = "";
    /**
     * Holds the chosen language's LngId as text, while defaultLng holds its culture string.
     */
    private String defaultDataLng = "";
    /**
     * Read once in onCreate. It decides whether the back key works, whether the back arrow shows,
     * and where a successful save leads.
     */
    private boolean isFirstLogin;

    /**
     * Created on the main thread: 1 init data arrived, 2 init failed, 3 saved, 4 save failed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message ends a network call, so the dialog opened before the request is closed
            // before the outcome is handled.
            DialogLoadingUtils.closeDialog();
            switch (msg.what) {
                case 1:
                    // Views are built here rather than in onResponse, because this message is
                    // handled on the main thread.
                    setInitPageData();
                    break;
                case 2:
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get"));
                    break;
                case 3:
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_success1", "Submit finished"));
                    // The query screens cache their init data; the brand and product sets feed it.
                    PrefUtils.setString(mContext, "init_query_data", "");
                    PrefUtils.setString(mContext, "init_base_data", "");
                    PrefUtils.setString(mContext, "init_maker_data", "");
                    if (isFirstLogin) {
                        // SetttingStandardActivity finishes the first-login setup and starts MainActivity.
                        startActivity(new Intent(mContext, SetttingStandardActivity.class));
                    } else {
                        // Outside the first login, the same refresh action that
                        // SetttingNetActivity sends is broadcast instead of starting a new screen.
                        sendBroadcast(new Intent("com.sydara.refresh.RECEIVER"));
                    }
                    // Runs in both branches, so after a successful save the setup screen does not
                    // stay on the back stack.
                    finish();
                    break;
                case 4:
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_fail1", "Submit failed"));
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_step_one);
        // Must be read before initView, which uses it to decide whether to show the back arrow.
        isFirstLogin = PrefUtils.getBoolean(mContext, "isFirstLogin", false);
        initView();
        // initView must run first, because the response handling fills the views it looks up.
        getInitData();
    }

    /**
     * During the first login the setup can't be left with the back key, as in SetttingStandardActivity.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true consumes both the down and the up event of the back key, so the activity
        // never handles back during the first login. Other keys pass through.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isFirstLogin) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void initView() {
        setSupportActionBar(initToolbar());
        setTitleName(UICommUtility.getTranslateControlValue("SettingActivity", "Lbl_setting_brandproduct", "Brand and product"));
        // The back arrow appears only outside the first login, matching the blocked back key.
        if (!isFirstLogin) {
            setTitleBack(true, 0);
        }
        ll_step_brand_content = findViewById(R.id.ll_step_brand_content);
        gv_step_source = findViewById(R.id.gv_step_source);
        tv_step_default_brand = findViewById(R.id.tv_step_default_brand);
        tv_step_default_product = findViewById(R.id.tv_step_default_product);
        tv_step_language = findViewById(R.id.tv_step_language);
        tv_step_commit = findViewById(R.id.tv_step_commit);

        ((TextView) findViewById(R.id.tv_fy_step_brand)).setText(UICommUtility.getTranslateControlValue("SettingActivity", "Lbl_setting_brandproduct", "Brand and product"));
        ((TextView) findViewById(R.id.tv_fy_step_source)).setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_source", "Source"));
        ((TextView) findViewById(R.id.tv_fy_step_default_brand)).setText(UICommUtility.getTranslateControlValue("SettingStandardActivity", "Lbl_setting_standard_default_brand", "Default brand"));
        ((TextView) findViewById(R.id.tv_fy_step_default_product)).setText(UICommUtility.getTranslateControlValue("SettingStandardActivity", "Lbl_setting_standard_default_product", "Default product"));
        ((TextView) findViewById(R.id.tv_fy_step_language)).setText(UICommUtility.getTranslateControlValue("SettingStandardActivity", "Lbl_setting_standard_language", "Language"));
        tv_step_commit.setText(UICommUtility.getTranslateControlValue("SettingStandardActivity", "Lbl_setting_standard_commmit", "OK"));

        tv_step_default_brand.setOnClickListener(this);
        tv_step_default_product.setOnClickListener(this);
        tv_step_language.setOnClickListener(this);
        tv_step_commit.setOnClickListener(this);
    }

    private void getInitData() {
        // Without a network, the page stays empty and the bean stays null, so every later tap does
        // nothing. Nothing retries the load.
        if (!NetConn.isNetwork(mContext)) {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
            return;
        }
        // Closed by the handler on message 1 or 2.
        DialogLoadingUtils.createLoadingDialog(this, "");
        // Form-encoded session fields taken from BaseActivity. The same four fields go into the
        // JSON body of commitData.
        RequestBody formBody = new FormBody.Builder()
                .add("UserId", UserId)
                .add("Mode", Mode)
                .add("ModeUniqueId", ModeUniqueId)
                .add("SID", SID)
                .build();
        Request request = new Request.Builder().url(BaseUrl + IdeaApiService.SetBrandInit).post(formBody).build();
        // OkHttp runs these callbacks off the main thread, so they only post message numbers and
        // touch no views.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                SettingStepOneBean bean = null;
                // A non-200 status, a body that fails to parse, or IsSucess being false all end as
                // message 2.
                if (response.code() == 200) {
                    try {
                        // A parse exception is caught and leaves bean null, which falls into the
                        // failure branch below.
                        bean = new Gson().fromJson(response.body().string(), SettingStepOneBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Reached after every path, including a body read that threw, because the catch
                // covers any Exception.
                response.close();
                if (bean != null && bean.isIsSucess()) {
                    // Assigned before message 1 is posted, so setInitPageData finds it set.
                    settingStepOneBean = bean;
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    /**
     * The current selection (SetModel) checks its brands' products and its sources; the defaults
     * come from the user's config.
     */
    private void setInitPageData() {
        // With no SetModel, only the server's own isChecked flags decide what starts checked.
        SettingStepOneBean.SetModelBean setModel = settingStepOneBean.getSetModel();
        Map<String, List<String>> selectedProducts = new HashMap<>();
        List<String> selectedSources = new ArrayList<>();
        if (setModel != null) {
            if (setModel.getBrandProductCodeIds() != null) {
                for (SettingStepOneBean.SetModelBean.BrandProductCodeIdsBean brandProduct : setModel.getBrandProductCodeIds()) {
                    // If a brand code appears twice, the later entry replaces the earlier one.
                    selectedProducts.put(brandProduct.getBrandCode(), splitCodes(brandProduct.getProductCodeIds()));
                }
            }
            // For example, "S1,S3" gives [S1, S3]. Codes are compared exactly, with no trimming of
            // spaces around commas.
            selectedSources = splitCodes(setModel.getSourceCodeIds());
        }

        // Rebuilding starts from an empty container, so rows are never appended to old ones.
        ll_step_brand_content.removeAllViews();
        if (settingStepOneBean.getBrandSet() != null) {
            for (SettingStepOneBean.BrandSetBean brand : settingStepOneBean.getBrandSet()) {
                TextView brandName = new TextView(this);
                brandName.setText(brand.getBrandName());
                brandName.setTextColor(0xFF212121);
                brandName.setTextSize(16);
                // Padding is in pixels, while setTextSize(16) is in scaled units.
                brandName.setPadding(0, 24, 0, 8);
                ll_step_brand_content.addView(brandName);
                // A brand with no product list keeps its title, but it has no checkboxes and adds
                // nothing to the submission.
                if (brand.getProductList() == null) {
                    continue;
                }
                List<String> checkedCodes = selectedProducts.get(brand.getBrandCode());
                for (final SettingStepOneBean.BrandSetBean.ProductListBean product : brand.getProductList()) {
                    // This only ever sets true. A product the server already flagged stays checked
                    // even if SetModel does not list it.
                    if (checkedCodes != null && checkedCodes.contains(product.getProductCode())) {
                        product.setIsChecked(true);
                    }
                    CheckBox productBox = new CheckBox(this);
                    productBox.setText(product.getProductName());
                    productBox.setChecked(product.isChecked());
                    productBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // The checkbox writes into the bean's product object, and commitData
                            // reads that same flag. No separate product selection is kept.
                            product.setIsChecked(isChecked);
                        }
                    });
                    ll_step_brand_content.addView(productBox);
                }
            }
        }

        // Keys are row positions 0 to n-1 in SourceSet order. commitData looks up the same
        // indexes, so the list order must not change between here and the commit.
        sourceCheckMap.clear();
        List<SettingStepOneBean.SourceSetBean> sources = settingStepOneBean.getSourceSet() == null
                ? new ArrayList<SettingStepOneBean.SourceSetBean>() : settingStepOneBean.getSourceSet();
        for (int i = 0; i < sources.size(); i++) {
            // A row starts checked if either the server flag is set or its code is in
            // SourceCodeIds. For example, with sources [A, B, C], no flags and "A,C", the map
            // becomes {0: true, 1: false, 2: true}.
            sourceCheckMap.put(i, sources.get(i).isChecked() || selectedSources.contains(sources.get(i).getSourceCode()));
        }
        // The adapter receives this same map instance, and commitData reads whatever state the
        // adapter leaves in it.
        gv_step_source.setAdapter(new SettingSourceListAdapter(this, sources, sourceCheckMap));

        SettingStepOneBean.ConfigBean config = settingStepOneBean.getConfig();
        // If any link in this chain is missing, the three defaults stay empty and their labels
        // stay blank.
        if (config != null && config.getGeneralZ() != null && config.getGeneralZ().getApps() != null) {
            SettingStepOneBean.ConfigBean.GeneralZBean.AppsBean apps = config.getGeneralZ().getApps();
            // A null default becomes the empty code, which matches no brand, so the label stays
            // blank.
            setDefaultBrand(apps.getDefaultBrand() == null ? "" : apps.getDefaultBrand().toString());
            setDefaultProduct(apps.getDefaultProduct() == null ? "" : apps.getDefaultProduct().toString());
            if (settingStepOneBean.getLngList() != null) {
                for (SettingStepOneBean.LngListBean lng : settingStepOneBean.getLngList()) {
                    // Matches on the culture string. If several entries match, the last one wins.
                    // If none match, defaultLng and defaultDataLng stay empty.
                    if (lng.getCulture() != null && lng.getCulture().equals(apps.getLanguage())) {
                        setLanguage(lng);
                    }
                }
            }
        }
    }

    private List<String> splitCodes(String codes) {
        // Null or "" gives an empty list. "A,B" gives [A, B]. String.split drops trailing empty
        // pieces, so "A,B," also gives [A, B]. The fixed-size list returned by Arrays.asList is
        // only searched, never changed.
        return codes == null || "".equals(codes) ? new ArrayList<String>() : Arrays.asList(codes.split(","));
    }

    /**
     * Scans DefaultBrandList for the current defaultBrandCode and returns the first match. Returns
     * null when the bean or list is missing or no code matches.
     */
    private SettingStepOneBean.DefaultBrandListBean defaultBrand() {
        if (settingStepOneBean != null && settingStepOneBean.getDefaultBrandList() != null) {
            for (SettingStepOneBean.DefaultBrandListBean brand : settingStepOneBean.getDefaultBrandList()) {
                if (defaultBrandCode.equals(brand.getBrandCode())) {
                    return brand;
                }
            }
        }
        return null;
    }

    private void setDefaultBrand(String brandCode) {
        // The code is stored even when no brand matches, so commitData sends it while the label
        // shows nothing.
        defaultBrandCode = brandCode;
        SettingStepOneBean.DefaultBrandListBean brand = defaultBrand();
        tv_step_default_brand.setText(brand == null ? "" : brand.getBrandName());
    }

    /**
     * The product is looked up among the default brand's products.
     */
    private void setDefaultProduct(String productCode) {
        defaultProductCode = productCode;
        // Cleared first, so a code with no match leaves a blank label rather than the previous
        // product's name.
        tv_step_default_product.setText("");
        SettingStepOneBean.DefaultBrandListBean brand = defaultBrand();
        if (brand != null && brand.getProductList() != null) {
            for (SettingStepOneBean.DefaultBrandListBean.ProductListBeanX product : brand.getProductList()) {
                // productCode must not be null. Every caller passes "" instead of null.
                if (productCode.equals(product.getProductCode())) {
                    tv_step_default_product.setText(product.getProductName());
                }
            }
        }
    }

    private void setLanguage(SettingStepOneBean.LngListBean lng) {
        defaultLng = lng.getCulture();
        // Concatenating with "" turns the id into a string whatever its numeric type.
        defaultDataLng = lng.getLngId() + "";
        tv_step_language.setText(lng.getLngName());
    }

    @Override
    public void onClick(View v) {
        // The superclass handler is called before the null check, so it still receives taps while
        // the data is loading.
        super.onClick(v);
        if (settingStepOneBean == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_step_default_brand: {
                final List<SettingStepOneBean.DefaultBrandListBean> brands = settingStepOneBean.getDefaultBrandList();
                if (brands == null) {
                    return;
                }
                // Dialog item positions equal list positions, so which maps back to the same
                // brand.
                String[] names = new String[brands.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = brands.get(i).getBrandName();
                }
                showChoice(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setDefaultBrand(brands.get(which).getBrandCode());
                        // A new brand starts with its first product.
                        List<SettingStepOneBean.DefaultBrandListBean.ProductListBeanX> products = brands.get(which).getProductList();
                        // Picking a brand with products [P1, P2] makes P1 the default. A brand
                        // with no products gives "", which leaves the product label blank.
                        setDefaultProduct(products == null || products.isEmpty() ? "" : products.get(0).getProductCode());
                    }
                });
                break;
            }
            case R.id.tv_step_default_product: {
                // The choices come from the currently chosen default brand. With no chosen brand,
                // the tap does nothing.
                SettingStepOneBean.DefaultBrandListBean brand = defaultBrand();
                if (brand == null || brand.getProductList() == null) {
                    return;
                }
                final List<SettingStepOneBean.DefaultBrandListBean.ProductListBeanX> products = brand.getProductList();
                String[] names = new String[products.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = products.get(i).getProductName();
                }
                showChoice(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setDefaultProduct(products.get(which).getProductCode());
                    }
                });
                break;
            }
            case R.id.tv_step_language: {
                final List<SettingStepOneBean.LngListBean> lngs = settingStepOneBean.getLngList();
                if (lngs == null) {
                    return;
                }
                String[] names = new String[lngs.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = lngs.get(i).getLngName();
                }
                showChoice(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sets the culture and the id together, so the two language fields always
                        // describe the same entry.
                        setLanguage(lngs.get(which));
                    }
                });
                break;
            }
            case R.id.tv_step_commit:
                commitData();
                break;
            default:
                break;
        }
    }

    private void showChoice(String[] names, DialogInterface.OnClickListener listener) {
        // An item list dialog closes itself once an item is chosen, then calls the listener with
        // the item's position.
        new AlertDialog.Builder(this).setItems(names, listener).show();
    }

    /**
     * Posts SettingBrandSubmit as JSON: each brand with checked products, the checked sources and
     * the defaults, with the session fields.
     */
    private void commitData() {
        // Checked before anything is built, so an offline tap changes no state.
        if (!NetConn.isNetwork(mContext)) {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
            return;
        }
        SettingBrandSubmit.SettingBrand settingBrand = new SettingBrandSubmit.SettingBrand();
        settingBrand.BrandProductCodeIds = new ArrayList<>();
        // A brand with no checked product is left out of BrandProductCodeIds entirely, rather than
        // sent with an empty list.
        if (settingStepOneBean.getBrandSet() != null) {
            for (SettingStepOneBean.BrandSetBean brand : settingStepOneBean.getBrandSet()) {
                List<String> productCodes = new ArrayList<>();
                if (brand.getProductList() != null) {
                    for (SettingStepOneBean.BrandSetBean.ProductListBean product : brand.getProductList()) {
                        if (product.isChecked()) {
                            productCodes.add(product.getProductCode());
                        }
                    }
                }
                if (!productCodes.isEmpty()) {
                    SettingBrandSubmit.BrandProductModel brandProduct = new SettingBrandSubmit.BrandProductModel();
                    brandProduct.BrandCode = brand.getBrandCode();
                    // Checked P1 and P3 give "P1,P3", the same comma format that splitCodes reads
                    // back on the next load.
                    brandProduct.ProductCodeIds = TextUtils.join(",", productCodes);
                    settingBrand.BrandProductCodeIds.add(brandProduct);
                }
            }
        }
        List<String> sourceCodes = new ArrayList<>();
        if (settingStepOneBean.getSourceSet() != null) {
            for (int i = 0; i < settingStepOneBean.getSourceSet().size(); i++) {
                // A position missing from the map gives null, which counts as unchecked here
                // instead of failing on unboxing.
                if (Boolean.TRUE.equals(sourceCheckMap.get(i))) {
                    sourceCodes.add(settingStepOneBean.getSourceSet().get(i).getSourceCode());
                }
            }
        }
        // With no checked sources, this sends "".
        settingBrand.SourceCodeIds = TextUtils.join(",", sourceCodes);

        SettingBrandSubmit submit = new SettingBrandSubmit();
        submit.DefaultBrandCode = defaultBrandCode;
        submit.DefaultProductCode = defaultProductCode;
        submit.DefaultLng = defaultLng;
        submit.DefaultDataLng = defaultDataLng;
        submit.SettingBrandModel = settingBrand;
        submit.UserId = UserId;
        submit.SID = SID;
        submit.Mode = Mode;
        submit.ModeUniqueId = ModeUniqueId;

        // Closed by the handler on message 3 or 4.
        DialogLoadingUtils.createLoadingDialog(this, "");
        // Gson serializes the submit object into the body, sent as UTF-8 JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(submit));
        Request request = new Request.Builder().url(BaseUrl + IdeaApiService.SetBrand).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(4);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                boolean isSuccess = false;
                if (response.code() == 200) {
                    try {
                        // A missing IsSucess key or a body that is not JSON throws, which is
                        // caught and counted as a failed save.
                        isSuccess = new JSONObject(response.body().string()).getBoolean("IsSucess");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                response.close();
                // Success leads to message 3, which clears the cached init data and leaves the
                // screen. Any failure leads to message 4, which only shows a toast.
                handler.sendEmptyMessage(isSuccess ? 3 : 4);
            }
        });
    }
}
