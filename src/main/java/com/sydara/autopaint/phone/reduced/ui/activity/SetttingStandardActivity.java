/*
 * Lets the user choose and submit the app's general defaults: currency, decimal point, UI
 * language, paint unit, default brand and default product. onCreate posts the session fields to
 * the GeneralInit endpoint. The OkHttp callback runs off the main thread and reports back only
 * through `handler`; its message 7 fills the option lists and preselects the entries that match
 * the server config. Each settings row opens a list dialog that is created once and reused, and
 * every show method reassigns the shared mContentListView, mDialogContent and, except the
 * add-currency dialog, mTextListviewAdapter. Submitting checks that every choice is non-empty,
 * posts them to SetGeneral, and on success stores them in preferences, reinitialises the language,
 * sends a refresh broadcast and opens MainActivity.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sydara.autopaint.common.LanguageLocal;
import com.sydara.autopaint.phone.adapter.ShowTextListviewAdapter;
import com.sydara.autopaint.phone.model.ApplyFormulaInitBean;
import com.sydara.autopaint.phone.model.ProductByBrandBean;
import com.sydara.autopaint.phone.model.SettingStandardInitBean;
import com.sydara.autopaint.phone.model.SoftInitBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.MyApplication;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.DialogLoadingUtils;
import com.sydara.autopaint.phone.utils.IdeaApiService;
import com.sydara.autopaint.phone.utils.NetConn;
import com.sydara.autopaint.phone.utils.PrefUtils;
import com.sydara.autopaint.phone.utils.SystemPhoneUtils;
import com.sydara.autopaint.phone.utils.ToastUtils;
import com.sydara.autopaint.phone.widget.BaseDialogNormal;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * View.OnClickListener is implemented for tv_commit alone. initWidgets registers `this` on the six
 * settings rows too, but then replaces those registrations with anonymous listeners, so onClick
 * only ever receives tv_commit.
 */
public class SetttingStandardActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = "SetttingStandardActivity";
    private LinearLayout fl_setting_dollar_click, fl_setting_dot_click, fl_setting_language_click, fl_setting_unit_click, fl_setting_brand_click, fl_setting_product_click, ll_content;
    private TextView tv_setting_dollar, tv_setting_dot, tv_setting_language, tv_setting_unit, tv_commit, tv_setting_brand, tv_setting_product, tv_add_currency, tv_add_currency_fy;
    private EditText et_add_currency;
    private ImageView iv_close_dialog,iv_empty;
    private ListView mContentListView;
    private RelativeLayout mDialogContent;
    /**
     * Each dialog is built on its first show and kept, so a second show reuses the same window and
     * only rebinds its adapter and listeners.
     */
    private Dialog brandDialog, UnitDialog, currencyDialog, pointDialog, productDialog, languageDialog, dataLanguageDialog;
    private String brandName = "", productName = "";
    private ProductByBrandBean productByBrandBean = null;
    private String mLocalLanguagePath;
    private List<String> mLocalLanguageList = new ArrayList<>();
    private String title = "";
    /**
     * Sent to SetGeneral as PaintUnit. It stays "" unless setInitPageData finds the configured can
     * unit in the unit list, or the user picks a unit in the unit dialog.
     */
    private String PaintUnit = "";
    SoftInitBean softInitBean;
    ApplyFormulaInitBean applyFormulaInitBean=null;

    /**
     * Each of these lists backs one selection dialog. BrandList is filled in the same order as
     * defaultBrandListBean, so a clicked row index is also an index into the beans.
     */
    private List<String> BrandList = new ArrayList<String>();
    /**
     * Holds the product names of the brand at currBrandPosition, in the order of that brand's
     * getProductList(). showProductDialog relies on this to map a clicked row back to a product
     * bean.
     */
    private List<String> ProductList = new ArrayList<String>();
    private List<String> CurrencyList = new ArrayList<String>();
    private List<String> LngList = new ArrayList<String>();
    private List<String> PointsList = new ArrayList<String>();
    private List<String> LanguageList = new ArrayList<String>();
    private List<String> UnitList = new ArrayList<String>();
    private List<String> DataLngList = new ArrayList<String>();
    private Dialog addCurrencyDialog=null;
    private String language_temp = "系统";
    /**
     * Broadcast with action com.sydara.refresh.RECEIVER after settings are saved, so any receiver
     * registered for that action can refresh.
     */
    private Intent intent = new Intent("com.sydara.refresh.RECEIVER");
    /**
     * Points at the adapter of whichever list dialog was shown last. After an added currency
     * succeeds, notifyDataSetChanged is called on it; that reaches the currency list because
     * showAddCurrencyDialog does not replace it.
     */
    private ShowTextListviewAdapter mTextListviewAdapter;
    private int dataLanguageId;
    private SettingStandardInitBean settingStandardInitBean;


    /**
     * Read from the "isFirstLogin" preference in onCreate. When true, the back key is swallowed
     * and the title bar offers Skip instead of a back arrow; a successful commitData sets the
     * preference to false.
     */
    private Boolean isFirstLogin;
    /**
     * Built with the no-argument constructor while the activity is constructed, so it runs on the
     * main thread. The network callbacks post their outcome here by message code so that views are
     * touched only on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only closes the loading dialog.
                case 2:
                    DialogLoadingUtils.closeDialog();

                    break;
                case 3://初始化信息错误时候的处理
                    // Reached when the device is offline at start, when the GeneralInit call
                    // fails, returns HTML, cannot be parsed, or reports no success. It swaps the
                    // content for the empty-state image.
                    DialogLoadingUtils.closeDialog();
                    iv_empty.setVisibility(View.VISIBLE);
                    ll_content.setVisibility(View.GONE);

                    break;
                case 5://请求失败getdata
                    // A generic "failed to get data" toast after the loading dialog closes.
                    DialogLoadingUtils.closeDialog();

                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get"));
                    break;

                case 7://系统初始化请求成功
                    // The message object carries the raw JSON, but setInitPageData reads
                    // settingStandardInitBean, which the network callback already parsed and
                    // stored before sending message 7.
                    setInitPageData();
                    DialogLoadingUtils.closeDialog();
                    break;
                case 8:
                    DialogLoadingUtils.closeDialog();
                    // Saves en-US as the language together with the currently shown currency,
                    // decimal point and unit. It applies the language and decimal point,
                    // broadcasts the refresh, opens MainActivity and closes this screen.
                    PrefUtils.setString(mContext, "default_language", "en-US");
                    PrefUtils.setString(mContext, "default_currency", tv_setting_dollar.getText().toString().trim());
                    PrefUtils.setString(mContext, "default_dot", tv_setting_dot.getText().toString().trim());
                    PrefUtils.setString(mContext, "default_unit", tv_setting_unit.getText().toString().trim());
                    UICommUtility.InitLanguage(SetttingStandardActivity.this,"en-US");
                    LanguageLocal.SetCurrentDot(tv_setting_dot.getText().toString().trim());
                    sendBroadcast(intent);

                    startActivity(new Intent(mContext, MainActivity.class));
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_success1", "Submit finished"));

                    SetttingStandardActivity.this.finish();
                    break;
                case 9://提交失败
                    // Submission failure also finishes the activity, so the user returns to the
                    // previous screen rather than retrying here.
                    DialogLoadingUtils.closeDialog();
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_fail1", "Submit failed"));
                    SetttingStandardActivity.this.finish();

                    break;
                case 16: //删除或添加币种成功
                    // Success of adding or deleting a currency. The list itself was already
                    // changed by the network callback before this message was sent.
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_commit_success2","Save successfully"));
                    DialogLoadingUtils.closeDialog();
                    break;
                case 17://删除或添加币种失败
                    String error ;
                    try {
                        // The payload is a String for onFailure and for a server error code, but
                        // an Integer (the boxed HTTP status) for non-200 or unparsable replies.
                        // Example: a 500 reply sends Integer 500, the cast throws
                        // ClassCastException, and the catch shows the generic "Submit failed"
                        // toast instead.
                        error = (String) msg.obj;
                    }catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_commit_fail1","Submit failed"));
                        DialogLoadingUtils.closeDialog();
                        break;
                    }
                    // Translates the server's ErrorCode string, with "Operation failed" as the
                    // fallback text.
                    ToastUtils.show(UICommUtility.LanguageTranslateInfo(error,"Operation failed"));
                    DialogLoadingUtils.closeDialog();

                    break;
            }
        }
    };
    private String maker = "";
    private String auto = "";
    /**
     * These bean lists are replaced wholesale by the getters of settingStandardInitBean in
     * setInitPageData; the empty initial lists only matter before that point.
     */
    private List<SettingStandardInitBean.CurrencyBean> currencyBeans = new ArrayList<>();
    private List<SettingStandardInitBean.PointsBean> pointsBeans = new ArrayList<>();
    private SettingStandardInitBean.ConfigBean configsBean = null;
    private List<SettingStandardInitBean.DefaultBrandListBean> defaultBrandListBean = new ArrayList<>();
    private List<SettingStandardInitBean.DefaultProductListBean> defaultProductListBean = new ArrayList<>();
    private List<SettingStandardInitBean.LngListBean> lngListBean = new ArrayList<>();
    private List<SettingStandardInitBean.UnitSetBean> unitSetBean = new ArrayList<>();
    private String defBrandCode;
    private String defProductCode;
    private String colorDes = "";
    private String innerColorCode = "";
    private String BrandId;
    private String ProductId;
    private String defBrandId;
    private String defProductId;
    private String FormulaType;
    private int LanguageId = 0;
    /**
     * Index into defaultBrandListBean of the selected brand. It is set by the config match in
     * setInitPageData or by a brand-dialog click, and it stays 0 if neither happened.
     */
    private int currBrandPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_standard);
        isFirstLogin = PrefUtils.getBoolean(mContext, "isFirstLogin", false);
        // Translates the static labels first, so the layout set just above must already be
        // inflated.
        initLanguage();
        initView();
        //获取文件夹中所有文件名称
        mLocalLanguagePath = this.getDir("userdata", MODE_PRIVATE).getAbsolutePath() + "/UserData/language";
        // getFilesAllName returns null when that directory does not exist, so LanguageList can be
        // null here.
        LanguageList = getFilesAllName(mLocalLanguagePath);
        // initView has already enabled the back arrow; this branch runs after it so the
        // first-login setup can turn the arrow off again.
        if (isFirstLogin == true) {
            setTitleRightText(UICommUtility.getTranslateControlValue("DerivativeActivity", "Lbl_derivative_skip", "Skip"));
            setTitleBack(false, 0);
            findViewById(R.id.title_rightTv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skip calls commitData directly, bypassing the non-empty checks in
                    // commitApplyFormula, so empty fields are posted as empty strings.
                    commitData();
                }
            });
        } else {
            setTitleBack(true, 0);
        }
        try {
            // GeneralInit performs its own network check as well; this outer one routes the
            // offline case to the empty-state message 3 instead of a toast.
            if (NetConn.isNetwork(SetttingStandardActivity.this)) {
                GeneralInit();
            } else {
                handler.obtainMessage(3, "").sendToTarget();
            }
        } catch (Exception e) {
            // Fallback if starting the request throws: the views are looked up again and the empty
            // state and failure toast are shown directly, without going through the handler.
            settingStandardInitBean = null;
            iv_empty = (ImageView) findViewById(R.id.iv_empty);
            ll_content = (LinearLayout) findViewById(R.id.ll_content);
            iv_empty.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.GONE);
            DialogLoadingUtils.closeDialog();
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get"));

        }
    }


    /**
     * 禁用返回键
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consuming KEYCODE_BACK (both down and up events) during first login keeps the user on
        // this screen until they submit or press Skip.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (isFirstLogin) {
                return true;
            } else {
                return super.dispatchKeyEvent(event);
            }
        } else {
            return super.dispatchKeyEvent(event);
        }
    }



    private void initView() {
        // FLAG_TRANSLUCENT_NAVIGATION exists from API 19 (KITKAT), hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setSupportActionBar(initToolbar());
        setTitleName(UICommUtility.getTranslateControlValue("SettingStandardActivity","Lbl_setting_standard_title","Regular config"));
        // Default title state; onCreate may switch the back arrow off afterwards for a first
        // login.
        setTitleBack(true, 0);
        initWidgets();
    }

    /**
     * 初始化微件
     */
    private void initWidgets() {
        iv_empty = (ImageView) findViewById(R.id.iv_empty);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        fl_setting_dollar_click = (LinearLayout) findViewById(R.id.fl_setting_dollar_click);
        fl_setting_dot_click = (LinearLayout) findViewById(R.id.fl_setting_dot_click);
        fl_setting_language_click = (LinearLayout) findViewById(R.id.fl_setting_language_click);
        fl_setting_unit_click = (LinearLayout) findViewById(R.id.fl_setting_unit_click);
        fl_setting_brand_click = (LinearLayout) findViewById(R.id.fl_setting_brand_click);
        fl_setting_product_click = (LinearLayout) findViewById(R.id.fl_setting_product_click);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        // The same listener is registered on the six rows below, but each of those is overwritten
        // a few lines later by a dedicated anonymous listener.
        tv_commit.setOnClickListener(this);
        fl_setting_dollar_click.setOnClickListener(this);
        fl_setting_dot_click.setOnClickListener(this);
        fl_setting_language_click.setOnClickListener(this);
        fl_setting_unit_click.setOnClickListener(this);
        fl_setting_brand_click.setOnClickListener(this);
        fl_setting_product_click.setOnClickListener(this);

        tv_setting_dollar = (TextView) findViewById(R.id.tv_setting_dollar);
        tv_setting_dot = (TextView) findViewById(R.id.tv_setting_dot);
        tv_setting_language = (TextView) findViewById(R.id.tv_setting_language);
        tv_setting_unit = (TextView) findViewById(R.id.tv_setting_unit);
        tv_setting_brand = (TextView) findViewById(R.id.tv_setting_brand);
        tv_setting_product = (TextView) findViewById(R.id.tv_setting_product);
        // setOnClickListener replaces the earlier `this` registration, so these anonymous
        // listeners are what actually run for the rows.
        fl_setting_brand_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBrandDialog();
            }
        });
        fl_setting_product_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProductDialog();
            }
        });
        fl_setting_dollar_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCurrencyDialog();
            }
        });
        fl_setting_dot_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPointDialog();
            }
        });
        fl_setting_unit_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUnitDialog();
            }
        });
        fl_setting_language_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLanguageDialog();
            }
        });

    }


    /**
     * 品牌切换处理
     */
    public void showBrandDialog() {
        // When NetConn.isNetwork returns false, the tap does nothing, with no message.
        if (NetConn.isNetwork(this)) {
            if (brandDialog == null) {
                brandDialog = new BaseDialogNormal(SetttingStandardActivity.this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
            }
            // The list view and content container are looked up on every show and stored in fields
            // that the other show methods share.
            mContentListView = (ListView) brandDialog.findViewById(R.id.lv_text_list);
            mDialogContent = (RelativeLayout) brandDialog.findViewById(R.id.dialog_list_view);

            // A new adapter over BrandList is built on every show, so brands appended by
            // setInitPageData are always displayed.
            mTextListviewAdapter = new ShowTextListviewAdapter(SetttingStandardActivity.this, BrandList);
            mContentListView.setAdapter(mTextListviewAdapter);

            mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // If the network drops between opening the dialog and tapping a row, the
                    // dialog is cancelled and the current brand is kept.
                    if (NetConn.isNetwork(SetttingStandardActivity.this)) {
                        tv_setting_brand.setText(BrandList.get(position));
                        // Valid because BrandList and defaultBrandListBean share indexes.
                        // getBrandId() + "" turns the id into the string stored under
                        // "defaultChangeBrandId".
                        defBrandCode = defaultBrandListBean.get(position).getBrandCode();
                        defBrandId = defaultBrandListBean.get(position).getBrandId() + "";
                        PrefUtils.setString(SetttingStandardActivity.this, "defaultChangeBrandId", defBrandId);
                        currBrandPosition = position;

                        // Switching brand rebuilds ProductList from the new brand, keeping it
                        // aligned with currBrandPosition for showProductDialog.
                        ProductList.clear();
                        if (defaultBrandListBean.get(position).getProductList() != null && defaultBrandListBean.get(position).getProductList().size() > 0) {
                            for (int i = 0; i < defaultBrandListBean.get(position).getProductList().size(); i++) {
                                ProductList.add(defaultBrandListBean.get(position).getProductList().get(i).getProductName());
                            }
                            // The first product of the new brand becomes the default. Example:
                            // picking a brand whose products are [A, B] shows A and stores A's
                            // code and id.
                            tv_setting_product.setText(defaultBrandListBean.get(position).getProductList().get(0).getProductName());
                            defProductCode = defaultBrandListBean.get(position).getProductList().get(0).getProductCode();
                            defProductId = defaultBrandListBean.get(position).getProductList().get(0).getProductId() + "";
                            PrefUtils.setString(SetttingStandardActivity.this, "defaultChangeProductId", defProductId);
                        } else {
                            // A brand without products clears the product. The empty text then
                            // blocks commitApplyFormula at the default-product check.
                            tv_setting_product.setText("");
                            defProductCode = "";
                            defProductId = "";
                            PrefUtils.setString(SetttingStandardActivity.this, "defaultChangeProductId", "");
                        }
                        brandDialog.dismiss();
                    } else {
                        brandDialog.cancel();
                    }
                }
            });
            // The list area is sized to 80% of screen width and 40% of height. Example: on
            // 1080×1920 that is 864×768 pixels (the int cast truncates).
            ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
            params.width = (int) (MyApplication.sScreenWidth * 0.8);
            params.height = (int) (MyApplication.sScreenHeight * 0.4);
            mDialogContent.setLayoutParams(params);
            brandDialog.setCanceledOnTouchOutside(true);
            brandDialog.show();
        }
    }

    /**
     * 车型切换处理
     */
    public void showProductDialog() {
        if (NetConn.isNetwork(this)) {
            if (productDialog == null) {
                productDialog = new BaseDialogNormal(SetttingStandardActivity.this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
            }
            mContentListView = (ListView) productDialog.findViewById(R.id.lv_text_list);
            mDialogContent = (RelativeLayout) productDialog.findViewById(R.id.dialog_list_view);

            mTextListviewAdapter = new ShowTextListviewAdapter(SetttingStandardActivity.this, ProductList);
            mContentListView.setAdapter(mTextListviewAdapter);

            mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (NetConn.isNetwork(SetttingStandardActivity.this)) {
                        tv_setting_product.setText(ProductList.get(position));
                        // Position indexes the product list of the brand at currBrandPosition,
                        // which matches ProductList only because brand selection and
                        // setInitPageData both build ProductList from that same brand.
                        defProductCode = defaultBrandListBean.get(currBrandPosition).getProductList().get(position).getProductCode();
                        defProductId = defaultBrandListBean.get(currBrandPosition).getProductList().get(position).getProductId() + "";
                        PrefUtils.setString(SetttingStandardActivity.this, "defaultChangeProductId", defProductId);
                        // A product with a null code is treated as no product. The id already
                        // stored two lines above is overwritten with "".
                        if (defProductCode == null) {
                            defProductCode = "";
                            defProductId = "";
                            PrefUtils.setString(SetttingStandardActivity.this, "defaultChangeProductId", "");
                        }
                        productDialog.dismiss();
                    } else {
                        productDialog.cancel();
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
     * 添加币种
     */
    private void showAddCurrencyDialog(){
        // Offline, this only closes any loading dialog; the add dialog is not shown.
        if(NetConn.isNetwork(mContext)) {
            if (addCurrencyDialog == null) {
                addCurrencyDialog = new BaseDialogNormal(SetttingStandardActivity.this, R.style.MyDialogStyle, R.layout.dialog_currency_add);
            }
            // mDialogContent is reassigned to the add dialog's container, but mTextListviewAdapter
            // is left as the currency adapter so a successful add can refresh that list.
            mDialogContent = (RelativeLayout) addCurrencyDialog.findViewById(R.id.dialog_content);
            et_add_currency=(EditText)addCurrencyDialog.findViewById(R.id.et_add_currency);

            TextView tv_fy_title=(TextView)addCurrencyDialog.findViewById(R.id.tv_fy_title);
            tv_fy_title.setText(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_add","Add"));
            et_add_currency.setHint(UICommUtility.getTranslateControlValue("WechatHome","PrintInto","Please enter"));

            TextView tv_cancle = (TextView) addCurrencyDialog.findViewById(R.id.tv_cancle);
            TextView tv_commit=(TextView) addCurrencyDialog.findViewById(R.id.tv_commit);
            ImageView iv_close_dialog= (ImageView) addCurrencyDialog.findViewById(R.id.iv_close_dialog);

            tv_cancle.setText(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_cancel","Cancel"));
            tv_commit.setText(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_ok","OK"));

            // Cleared on every show because the dialog instance, and so its EditText, is reused.
            et_add_currency.setText("");
            ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
            params.width = (int) (MyApplication.sScreenWidth * 0.65);
            mDialogContent.setLayoutParams(params);
            // Unlike the list dialogs, touching outside does not close this one; only the close
            // icon, Cancel or a submit does.
            addCurrencyDialog.setCanceledOnTouchOutside(false);
            addCurrencyDialog.show();


            // Listeners are attached again on each show, replacing those of the previous show on
            // the same views.
            iv_close_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addCurrencyDialog.dismiss();
                }
            });
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addCurrencyDialog.dismiss();
                }
            });
            tv_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(NetConn.isNetwork(mContext)) {
                        String addValue = et_add_currency.getText().toString();
                        // Only an exactly empty string is rejected; whitespace-only input is sent
                        // as typed.
                        if ("".equals(addValue)) {
                            ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000116","The input content cannot be empty"));
                            return;
                        }
                        try {
                            // commitCurrencyAddOrDelete only enqueues the request, so both dialogs
                            // close before the server answers; the result arrives later as message
                            // 16 or 17.
                            commitCurrencyAddOrDelete("add",addValue);
                            addCurrencyDialog.dismiss();
                            if(currencyDialog != null && currencyDialog.isShowing()){
                                currencyDialog.dismiss();
                            }
                        }catch (Exception e) {
                            // Covers exceptions raised while building or enqueuing the request.
                            DialogLoadingUtils.closeDialog();
                            addCurrencyDialog.dismiss();
                            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_commit_fail1","Submit failed"));
                        }

                    }
                }
            });
        }else{
            DialogLoadingUtils.closeDialog();

        }
    }

    /**
     * Adds or deletes a currency on the server depending on Type ("add" or "delete") and updates
     * CurrencyList when the reply reports success. Results reach the UI as message 16 (success) or
     * 17 (failure, with the error code or HTTP status as payload).
     */
    private void commitCurrencyAddOrDelete(final String Type,final String Currency){
        if(NetConn.isNetwork(mContext)){
            DialogLoadingUtils.createLoadingDialog(mContext,"");
            Request request = null;
            RequestBody body = null;

            // The same form, including the AddCurrency field, is posted for both operations; only
            // the endpoint differs.
            body = new FormBody.Builder()
                    .add("Mode",Mode)
                    .add("SID", SID)
                    .add("UserId", UserId)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("AddCurrency",Currency)
                    .build();

            if("add".equals(Type)) {
                request = new Request.Builder()
                        .url(BaseUrl + IdeaApiService.AddCurrency)
                        .post(body)
                        .build();
            }
            else if("delete".equals(Type)) {
                request = new Request.Builder()
                        .url(BaseUrl + IdeaApiService.DeleteCurrency)
                        .post(body)
                        .build();
            }

            Call call = client.newCall(request);
            // OkHttp runs these callbacks on a background thread, so list changes tied to the
            // adapter and all feedback go through `handler`.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // An empty-string payload takes the translated-error path in message 17, not
                    // the ClassCastException fallback.
                    handler.obtainMessage(17,"").sendToTarget();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if(response.code() == 200){
                        try {
                            final String result = response.body().string();
                            // The key is read as "IsSucess". If it or "ErrorCode" is missing,
                            // getBoolean/getString throw JSONException, which sends message 17
                            // with the Integer 200 and ends in the generic failure toast.
                            Boolean IsSucess = new JSONObject(result).getBoolean("IsSucess");
                            String ErrorCode = new JSONObject(result).getString("ErrorCode");
                            if(!IsSucess){
                                handler.obtainMessage(17,(ErrorCode != null) ? ErrorCode : "").sendToTarget();
                            }else{
                                if("add".equals(Type)) {
                                    // The add is applied on the main thread so the list change and
                                    // notifyDataSetChanged happen together on the thread that
                                    // draws the dialog list.
                                    handler.post(new Runnable(){
                                        public void run(){
                                            CurrencyList.add(Currency);
                                            if (mTextListviewAdapter != null) {
                                                mTextListviewAdapter.notifyDataSetChanged();
                                            }
                                        }});
                                }
                                else if("delete".equals(Type))
                                {
                                    // Removes the first entry equal to Currency
                                    // (List.remove(Object)); nothing changes if it is absent.
                                    CurrencyList.remove(Currency);
                                    handler.post(new Runnable(){
                                        public void run(){
                                        }});
                                }
                                // Sent after the add runnable is posted, so the list update runs
                                // before the success toast on the main thread's queue.
                                handler.obtainMessage(16,"").sendToTarget();
                            }
                        } catch (JSONException e) {
                            // Integer payload: message 17 falls back to the generic failure toast.
                            handler.obtainMessage(17,response.code()).sendToTarget();
                        }
                    }else{
                        // The body is not read on this path, so the response is closed explicitly.
                        response.close();
                        handler.obtainMessage(17,response.code()).sendToTarget();
                    }
                }
            });
        }else{
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_net_fail","Network connection failed"));
        }

    }

    /**
     * Unlike the brand and product dialogs, this one opens without a network check; only adding a
     * currency needs the network.
     */
    public void showCurrencyDialog() {
        if (currencyDialog == null) {
            currencyDialog = new BaseDialogNormal(SetttingStandardActivity.this, R.style.MyDialogStyle, R.layout.dialog_show_currency_select);
        }
        mContentListView = (ListView) currencyDialog.findViewById(R.id.lv_text_list);
        mDialogContent = (RelativeLayout) currencyDialog.findViewById(R.id.dialog_list_view);
        tv_add_currency=(TextView)currencyDialog.findViewById(R.id.tv_add_currency);
        tv_add_currency_fy=(TextView)currencyDialog.findViewById(R.id.tv_add_currency_fy);
        iv_close_dialog=(ImageView)currencyDialog.findViewById(R.id.iv_close_dialog);

        tv_add_currency_fy.setText(UICommUtility.getTranslateControlValue("SettingStandardActivity","Lbl_setting_standard_money","Currency"));
        tv_add_currency.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_add","Add"));


        // This adapter stays in mTextListviewAdapter while the add dialog is open, which is how a
        // successful add refreshes this list.
        mTextListviewAdapter = new ShowTextListviewAdapter(SetttingStandardActivity.this,CurrencyList);
        mContentListView.setAdapter(mTextListviewAdapter);

        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the displayed text changes; the currency is sent to the server and saved in
                // preferences only on submit.
                tv_setting_dollar.setText(CurrencyList.get(position));
                currencyDialog.dismiss();
            }
        });

        tv_add_currency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The currency dialog stays open beneath the add dialog until a submitted add
                // dismisses it.
                showAddCurrencyDialog();
            }
        });
        iv_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currencyDialog.dismiss();
            }
        });

        // Same 80%×40% sizing as the other list dialogs.
        ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
        params.width = (int) (MyApplication.sScreenWidth * 0.8);
        params.height = (int) (MyApplication.sScreenHeight * 0.4);
        mDialogContent.setLayoutParams(params);
        currencyDialog.setCanceledOnTouchOutside(true);
        currencyDialog.show();
    }

    /**
     * 弹出小数点
     */
    public void showPointDialog() {
        // Decimal-point choices come from the server's Points list, filled by setInitPageData.
        if (pointDialog == null) {
            pointDialog = new BaseDialogNormal(SetttingStandardActivity.this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
        }
        mContentListView = (ListView) pointDialog.findViewById(R.id.lv_text_list);
        mDialogContent = (RelativeLayout) pointDialog.findViewById(R.id.dialog_list_view);

        mTextListviewAdapter = new ShowTextListviewAdapter(SetttingStandardActivity.this, PointsList);
        mContentListView.setAdapter(mTextListviewAdapter);

        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen text is later passed to LanguageLocal.SetCurrentDot after a
                // successful save.
                tv_setting_dot.setText(PointsList.get(position));
                pointDialog.dismiss();
            }
        });
        ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
        params.width = (int) (MyApplication.sScreenWidth * 0.8);
        params.height = (int) (MyApplication.sScreenHeight * 0.4);
        mDialogContent.setLayoutParams(params);
        pointDialog.setCanceledOnTouchOutside(true);
        pointDialog.show();
    }

    /**
     * 弹出语言
     */
    public void showLanguageDialog() {
        // Lists the language names derived from file names in the local language directory.
        if (languageDialog == null) {
            languageDialog = new BaseDialogNormal(SetttingStandardActivity.this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
        }
        mContentListView = (ListView) languageDialog.findViewById(R.id.lv_text_list);
        mDialogContent = (RelativeLayout) languageDialog.findViewById(R.id.dialog_list_view);

        mTextListviewAdapter = new ShowTextListviewAdapter(SetttingStandardActivity.this, LanguageList);
        mContentListView.setAdapter(mTextListviewAdapter);

        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The shown name is mapped back to a code with
                // SystemPhoneUtils.getCodeFromeLanguageName when submitted.
                tv_setting_language.setText(LanguageList.get(position));
                languageDialog.dismiss();
            }
        });
        ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
        params.width = (int) (MyApplication.sScreenWidth * 0.8);
        params.height = (int) (MyApplication.sScreenHeight * 0.4);
        mDialogContent.setLayoutParams(params);
        languageDialog.setCanceledOnTouchOutside(true);
        languageDialog.show();
    }

    /**
     * 弹出单位
     */
    public void showUnitDialog() {
        // Unit choices come from the server's UnitSet names.
        if (UnitDialog == null) {
            UnitDialog = new BaseDialogNormal(SetttingStandardActivity.this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
        }
        mContentListView = (ListView) UnitDialog.findViewById(R.id.lv_text_list);
        mDialogContent = (RelativeLayout) UnitDialog.findViewById(R.id.dialog_list_view);

        mTextListviewAdapter = new ShowTextListviewAdapter(SetttingStandardActivity.this, UnitList);
        mContentListView.setAdapter(mTextListviewAdapter);

        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_setting_unit.setText(UnitList.get(position));
                // Kept in PaintUnit as well as in the TextView, because commitData posts PaintUnit
                // rather than the label text.
                PaintUnit = UnitList.get(position);
                UnitDialog.dismiss();
            }
        });
        ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
        params.width = (int) (MyApplication.sScreenWidth * 0.8);
        params.height = (int) (MyApplication.sScreenHeight * 0.4);
        mDialogContent.setLayoutParams(params);
        UnitDialog.setCanceledOnTouchOutside(true);
        UnitDialog.show();
    }

    /**
     * Checks currency, decimal point, language, brand, product and unit in that order; the first
     * empty one shows its own toast and stops. Offline, it does nothing.
     */
    private void commitApplyFormula() {

        if (NetConn.isNetwork(SetttingStandardActivity.this)) {

            if ("".equals(tv_setting_dollar.getText().toString().trim())) {
                ToastUtils.show(UICommUtility.getTranslateControlValue("SettingStandardActivity", "Lbl_setting_standard_dollar_empty", "Currency symbol cannot be empty"));
                return;
            }
            if ("".equals(tv_setting_dot.getText().toString().trim())) {
                ToastUtils.show(UICommUtility.getTranslateControlValue("SettingStandardActivity", "Lbl_setting_standard_dot_empty", "Decimal point cannot be empty"));
                return;
            }
            if ("".equals(tv_setting_language.getText().toString().trim())) {
                ToastUtils.show(UICommUtility.getTranslateControlValue("SettingStandardActivity", "Lbl_setting_standard_language_empty", "Language cannot be empty"));
                return;
            }
            if ("".equals(tv_setting_brand.getText().toString().trim())) {
                ToastUtils.show(UICommUtility.getTranslateControlValue("SettingStandardActivity", "Lbl_setting_standard_defbrand_empty", "Default brand cannot be empty"));
                return;
            }
            if ("".equals(tv_setting_product.getText().toString().trim())) {
                ToastUtils.show(UICommUtility.getTranslateControlValue("SettingStandardActivity", "Lbl_setting_standard_defproduct_empty", "Default product cannot be empty"));
                return;
            }
            if ("".equals(tv_setting_unit.getText().toString().trim())) {
                ToastUtils.show(UICommUtility.getTranslateControlValue("SettingStandardActivity", "Lbl_setting_standard_defunit_empty", "Default unit cannot be empty"));
                return;
            }
            // Reached only when all six labels are non-empty after trimming.
            commitData();
        }
    }

    /**
     * 设置系统默认值
     */
    private void commitData() {
        // Saves the chosen defaults on the server, then locally. Offline, it shows a
        // network-failure toast and posts nothing.
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(SetttingStandardActivity.this, "");

            Request request = null;
            RequestBody body = null;
            // The label holds a display name; the server receives the code obtained from it.
            String currLang = tv_setting_language.getText().toString().trim();
            currLang=SystemPhoneUtils.getCodeFromeLanguageName(currLang);
            body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("Currency", tv_setting_dollar.getText().toString().trim())
                    .add("Point", tv_setting_dot.getText().toString().trim())
                    .add("Language",currLang)
                    .add("DefaultBrand", defBrandCode == null ? "" : defBrandCode)
                    .add("DefaultProduct", defProductCode == null ? "" : defProductCode)
                    .add("PaintUnit", PaintUnit)
                    .add("DefaultCss", "")
                    .add("LanguageId", "0")
                    .add("DefaultSource", "0")
                    .build();
            request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.SetGeneral)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Message 9 ignores its payload and shows the generic submit-failure toast.
                    handler.obtainMessage(9, e.toString()).sendToTarget();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200) {
                        // The body is read before the try because it can only be consumed once;
                        // the string is then parsed for "IsSucess".
                        final String result = response.body().string();
                        try {
                            Boolean isSuccess = new JSONObject(result).getBoolean("IsSucess");
                            if (isSuccess == true){
                                // Runs on the main thread after 1500 ms, with the loading dialog
                                // still showing until the runnable closes it.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        DialogLoadingUtils.closeDialog();

                                        // The language is re-read from the label here, so it
                                        // reflects the label at the moment the delay expires.
                                        String currLang = tv_setting_language.getText().toString().trim();
                                        currLang=SystemPhoneUtils.getCodeFromeLanguageName(currLang);

                                        PrefUtils.setString(mContext, "default_currency", tv_setting_dollar.getText().toString().trim());
                                        PrefUtils.setString(mContext, "default_dot", tv_setting_dot.getText().toString().trim());
                                        PrefUtils.setString(mContext, "default_unit", tv_setting_unit.getText().toString().trim());
                                        // The new language is applied before it is stored as
                                        // "default_language", and both happen before MainActivity
                                        // is started, so the next screen opens with it.
                                        UICommUtility.InitLanguage(mContext,currLang);
                                        PrefUtils.setString(mContext, "default_language",currLang);
                                        LanguageLocal.SetCurrentDot(tv_setting_dot.getText().toString().trim());
                                        sendBroadcast(intent);

                                        startActivity(new Intent(mContext, MainActivity.class));
                                        ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_commit_success1","Submit finished"));

                                        // Clearing isFirstLogin here means back-key blocking and
                                        // the Skip button appear only until one save succeeds.
                                        PrefUtils.setBoolean(mContext, "isFirstLogin", false);
                                        SetttingStandardActivity.this.finish();
                                    }
                                }, 1500);

                            } else {
                                // A reply without success, an unparsable reply and a non-200
                                // status all end in message 9, which closes this screen.
                                handler.obtainMessage(9, "").sendToTarget();
                            }
                        } catch (JSONException e) {
                            handler.obtainMessage(9, "").sendToTarget();
                        }
                    } else {
                        response.close();
                        handler.obtainMessage(9, "").sendToTarget();
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_net_fail","Network connection failed"));
        }
    }


    /**
     * 初始化数据
     */
    protected void GeneralInit() {
        // Loads the option lists and the current config. The outcome is message 7 on success or
        // message 3 on any failure. The loading dialog opened here is closed by the handler.
        if (NetConn.isNetwork(mContext)) {
            //显示进度条
            DialogLoadingUtils.createLoadingDialog(SetttingStandardActivity.this, "");
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("SID", SID)
                    .build();

            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.GeneralInit)
                    .post(body)
                    .build();

            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Connection failures show the empty state; the exception text is carried but
                    // not displayed.
                    handler.obtainMessage(3, e.toString()).sendToTarget();

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200) {
                        final String result = response.body().string();
                        // An HTML page in place of JSON is treated as a failure before Gson sees
                        // it.
                        if(result.startsWith("<html>")){
                            // Posting a runnable that itself sends message 3 orders the empty
                            // state and the toast on the main thread, since ToastUtils is called
                            // from there.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    handler.obtainMessage(3, "").sendToTarget();
                                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get"));
                                }
                            });
                            return;
                        }
                        Gson gson = new Gson();
                        try {
                            // The parsed bean is stored in the field that setInitPageData reads
                            // when message 7 arrives.
                            settingStandardInitBean = gson.fromJson(result, SettingStandardInitBean.class);
                        }catch (JsonSyntaxException ex){
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    handler.obtainMessage(3, "").sendToTarget();
                                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get"));
                                }
                            });
                            return ;
                        }
                        // Gson returns null for an empty body, which lands here.
                        if (settingStandardInitBean == null) {
                            handler.obtainMessage(3, result).sendToTarget();
                            return ;
                        }
                        // The server reported failure even though HTTP returned 200.
                        if (settingStandardInitBean.isIsSucess() == false) {
                            handler.obtainMessage(3, result).sendToTarget();
                            return ;
                        }
                        handler.obtainMessage(7, result).sendToTarget();
                    } else {
                        response.close();
                        handler.obtainMessage(3, response.code()).sendToTarget();
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_net_fail","Network connection failed"));
        }
    }


    /**
     * Fills every option list from settingStandardInitBean and preselects the entries equal to the
     * server config. The lists are appended to, not cleared, and start empty; this runs on message
     * 7, which GeneralInit sends at most once per activity.
     */
    private void setInitPageData() {
        if(settingStandardInitBean == null){
            iv_empty.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.GONE);
        }else{
            iv_empty.setVisibility(View.GONE);
            ll_content.setVisibility(View.VISIBLE);
        }
        currencyBeans = settingStandardInitBean.getCurrency();
        pointsBeans = settingStandardInitBean.getPoints();
        configsBean = settingStandardInitBean.getConfig();
        defaultBrandListBean = settingStandardInitBean.getDefaultBrandList();
        defaultProductListBean = settingStandardInitBean.getDefaultProductList();
        unitSetBean = settingStandardInitBean.getUnitSet();


        // The stored code wins; otherwise the system language code is used. Either way it is shown
        // as a language name.
        String InitLanguage = PrefUtils.getString(SetttingStandardActivity.this, "default_language", "");
        if ("".equals(InitLanguage)) {
            InitLanguage = SystemPhoneUtils.getSystemLanguage(SetttingStandardActivity.this);//系统默认的语言
        }
        InitLanguage = SystemPhoneUtils.getLanguageNameFromeCode(InitLanguage);
        tv_setting_language.setText(InitLanguage);

        // When several descriptions equal the configured currency symbol, the last match is the
        // one shown.
        if (currencyBeans != null && currencyBeans.size() > 0) {
            for (int i = 0; i < currencyBeans.size(); i++) {
                CurrencyList.add(currencyBeans.get(i).getDescription());
                if (configsBean.getGeneralZ().getRegoins().getCurrencySymbol().equals(currencyBeans.get(i).getDescription())) {
                    tv_setting_dollar.setText(currencyBeans.get(i).getDescription());
                }
            }
        }
        // Decimal points use the same rule, matched against the configured Dot.
        if (pointsBeans != null && pointsBeans.size() > 0) {
            for (int i = 0; i < pointsBeans.size(); i++) {
                PointsList.add(pointsBeans.get(i).getDescription());
                if (configsBean.getGeneralZ().getRegoins().getDot().equals(pointsBeans.get(i).getDescription())) {
                    tv_setting_dot.setText(pointsBeans.get(i).getDescription());
                }
            }
        }

        if (defaultBrandListBean != null && defaultBrandListBean.size() > 0) {
            for (int i = 0; i < defaultBrandListBean.size(); i++) {
                BrandList.add(defaultBrandListBean.get(i).getBrandName());

                // Null-safe comparison: a null default and a null brand code both become "" and so
                // count as a match.
                if ((configsBean.getGeneralZ().getApps().getDefaultBrand() == null ? "" : configsBean.getGeneralZ().getApps().getDefaultBrand()).
                        equals(defaultBrandListBean.get(i).getBrandCode() == null ? "" : defaultBrandListBean.get(i).getBrandCode())) {
                    tv_setting_brand.setText(defaultBrandListBean.get(i).getBrandName());
                    // Records the matching brand so the product dialog and the ProductList below
                    // refer to the same brand.
                    currBrandPosition = i;
                    defBrandCode = defaultBrandListBean.get(i).getBrandCode();
                    defBrandId = defaultBrandListBean.get(i).getBrandId() + "";
                    PrefUtils.setString(SetttingStandardActivity.this, "defaultChangeBrandId", defBrandId);
                    if (defaultBrandListBean.get(i).getProductList() != null && defaultBrandListBean.get(i).getProductList().size() > 0) {
                        // ProductList is built only for the matched brand. If no brand matches, it
                        // stays empty and currBrandPosition stays 0 until the user picks a brand.
                        for (int j = 0; j < defaultBrandListBean.get(i).getProductList().size(); j++) {
                            ProductList.add(defaultBrandListBean.get(i).getProductList().get(j).getProductName());

                            // With no configured default product, the product label stays empty,
                            // so submit stops at the product check until the user picks one.
                            if (configsBean.getGeneralZ().getApps().getDefaultProduct() != null) {
                                if (configsBean.getGeneralZ().getApps().getDefaultProduct().equals(defaultBrandListBean.get(i).getProductList().get(j).getProductCode())) {
                                    tv_setting_product.setText(defaultBrandListBean.get(i).getProductList().get(j).getProductName());
                                    defProductCode = defaultBrandListBean.get(i).getProductList().get(j).getProductCode();
                                    defProductId = defaultBrandListBean.get(i).getProductList().get(j).getProductId() + "";
                                    PrefUtils.setString(SetttingStandardActivity.this, "defaultChangeProductId", defProductId);
                                }
                            }
                        }
                    } else {
                        defProductCode = "";
                        defProductId = "";
                        PrefUtils.setString(SetttingStandardActivity.this, "defaultChangeProductId", "");
                    }
                }
            }
        } else {
            // With no brands from the server, both defaults and their stored ids are cleared.
            defBrandCode = "";
            defBrandId = "";
            PrefUtils.setString(SetttingStandardActivity.this, "defaultChangeBrandId", "");
            defProductCode = "";
            defProductId = "";
            PrefUtils.setString(SetttingStandardActivity.this, "defaultChangeProductId", "");
        }

        if (unitSetBean != null && unitSetBean.size() > 0) {
            for (int i = 0; i < unitSetBean.size(); i++) {
                UnitList.add(unitSetBean.get(i).getUnitName());

                // The configured CanUnit is compared against each unit name; a match sets both the
                // label and PaintUnit.
                if (configsBean.getTintZ().getFormulas().getCanUnit() != null) {
                    if (configsBean.getTintZ().getFormulas().getCanUnit().equals(unitSetBean.get(i).getUnitName())) {
                        tv_setting_unit.setText(unitSetBean.get(i).getUnitName());
                        PaintUnit = unitSetBean.get(i).getUnitName();
                    }
                } else {
                    // A null CanUnit leaves the unit empty, so submit stops at the unit check
                    // until the user picks one.
                    tv_setting_unit.setText("");
                }
            }
        } else {
            tv_setting_unit.setText("");
        }

    }


    /**
     * 点击事件处理
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                if (NetConn.isNetwork(SetttingStandardActivity.this)) {
                    // The three cached datasets are cleared before validation, so they are cleared
                    // even if validation then stops the submit.
                    PrefUtils.setString(SetttingStandardActivity.this, "init_query_data", "");
                    PrefUtils.setString(SetttingStandardActivity.this, "init_base_data", "");
                    PrefUtils.setString(SetttingStandardActivity.this, "init_maker_data", "");
                    commitApplyFormula();
                } else {
                    // Offline, message 9 shows the failure toast and closes the screen.
                    handler.obtainMessage(9, "").sendToTarget();
                }
                break;

        }
    }

    /**
     * 以列表形式返回指定目录下的所有文件名
     *
     * @param path
     * @return
     */
    public static List<String> getFilesAllName(String path) {
        // Returns the display names of the languages whose files sit in `path`. It returns null,
        // not an empty list, when listFiles returns null (the path is missing or is not a
        // directory).
        File file = new File(path);
        File[] files = file.listFiles();
        if (files == null) {
            return null;
        }
        List<String> s = new ArrayList<>();
        for (int i = 0; i < files.length; i++) {
            // The name is cut at its last dot before conversion. Example: "en-US.xml" has its last
            // dot at index 5 and yields "en-US". Names without a dot are skipped.
            int lastDotIndex = files[i].getName().lastIndexOf('.');
            if (lastDotIndex > -1 && (lastDotIndex < (files[i].getName().length()))) {
                s.add(SystemPhoneUtils.getLanguageNameFromeCode(files[i].getName().substring(0, lastDotIndex)));
            }
        }
        return s;
    }
    private void initLanguage(){
        // Maps each static label's view id to its translation key in the SettingStandardActivity
        // section; tv_commit is translated here as well.
        HashMap<Integer,String> langdict = new HashMap<>();
        langdict.put(R.id.tv_fy_money,"Lbl_setting_standard_money");
        langdict.put(R.id.tv_fy_dot,"Lbl_setting_standard_dot");
        langdict.put(R.id.tv_fy_language,"Lbl_setting_standard_language");
        langdict.put(R.id.tv_fy_defunit,"Lbl_setting_standard_defunit");
        langdict.put(R.id.tv_fy_defbrand,"Lbl_setting_standard_default_brand");
        langdict.put(R.id.tv_fy_defproduct,"Lbl_setting_standard_default_product");
        langdict.put(R.id.tv_commit,"Lbl_setting_standard_commmit");
        UICommUtility.LanguageTranslateControls(this,"SettingStandardActivity", langdict);
    }


}
