/*
 * Loads the shop's profile from the server into six edit fields, lets the user change it, and
 * posts it back when the submit action is clicked. onCreate builds the views first and then starts
 * the load request. The OkHttp callbacks run off the main thread: they parse or forward the reply
 * and post a numbered message to the handler. The handler then fills the fields, reports success
 * and closes the screen, or shows a network error. The shop string fields are shared between these
 * steps: the handler writes them from the loaded data, and commitEditShop overwrites them with the
 * trimmed input that commitData sends.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sydara.autopaint.phone.adapter.ShowTextListviewAdapter;
import com.sydara.autopaint.phone.model.ApplyFormulaInitBean;
import com.sydara.autopaint.phone.model.ProductByBrandBean;
import com.sydara.autopaint.phone.model.SettingShopInitBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.DialogLoadingUtils;
import com.sydara.autopaint.phone.utils.IdeaApiService;
import com.sydara.autopaint.phone.utils.NetConn;
import com.sydara.autopaint.phone.utils.ToastUtils;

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
 * 门店设置完善
 */
public class SetttingShopActivity extends BaseActivity implements View.OnClickListener{
    private static String TAG = "SetttingShopActivity";

    private Dialog brandDialog, productDialog;
    private RelativeLayout mDialogContent;
    private ListView mContentListView;
    private ShowTextListviewAdapter mTextListviewAdapter;
    /**
     * Parsed reply of the load request. It is assigned on the OkHttp callback thread before
     * message 7 is posted and read by the handler when that message arrives, so the handler can
     * rely on it and its data being non-null.
     */
    private SettingShopInitBean settingShopInitBean;
    private FrameLayout fl_apply_brand_click,fl_apply_product_click,fl_apply_rgb_click;
    private TextView tv_apply_brand,tv_apply_product,tv_apply_rgb;
    private EditText et_auto,et_innercolor,et_apply_color_des,et_apply_maker;
    private String brandName = "", FormulaType, ProductId;
    private String productName = "", BrandId;
    private ProductByBrandBean productByBrandBean = null;
    private String title = "";

    ApplyFormulaInitBean applyFormulaInitBean = null;
    private   List<String> brandArray = new ArrayList<>();
    private   List<String> productList = new ArrayList<>();
    private int currBrandPosition = 0;//当前品牌所在
    //门店名称
    private EditText et_shop_name;
    //门店地址
    private EditText et_shop_address;
    //门店联系人
    private EditText et_shop_person;
    //门店电话
    private EditText et_shop_tel;
    //门店手机号码
    private EditText et_shop_phone;
    //门店邮箱
    private EditText et_shop_mail;
    //门店名称
    private TextView tv_fy_shop_name;
    //门店地址
    private TextView tv_fy_shop_address;
    //门店联系人
    private TextView tv_fy_shop_person;
    //门店电话
    private TextView tv_fy_shop_tel;
    //门店手机号码
    private TextView tv_fy_shop_phone;
    //门店邮箱
    private TextView tv_fy_shop_mail;

    /**
     * 门店名称
     */
    private String shopName;
    /**
     * 门店地址
     */
    private String shopAddress;
    /**
     * 门店联系人
     */
    private String shopPerson;
    /**
     * 门店电话
     */
    private String shopTel;
    /**
     * 门店手机号码
     */
    private String shopPhone;
    /**
     * 门店邮箱
     */
    private String shopMail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_shop);
        // The views must exist before the load starts, because the handler's message 7 writes into
        // the edit fields.
        initView();
        initSettingShop();
    }

    /**
     * 初始化widget
     */
    private void initView() {
        // 透明导航栏
        if (Build.VERSION.SDK_INT >= 19) {
            // FLAG_TRANSLUCENT_NAVIGATION exists from API level 19, hence the version guard; older
            // devices keep the default navigation bar.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        initWidgets();
        setSupportActionBar(initToolbar());
        // Labels come from UICommUtility by page and key, with English text as the last argument;
        // the title uses the SettingActivity page while the field captions use
        // SettingShopActivity.
        setTitleName(UICommUtility.getTranslateControlValue("SettingActivity", "Lbl_setting_shop", "Shop config"));
        setTitleBack(true, 0);
        setTitleRightImgOne(R.drawable.icon_right_sure);
    }

    /**
     * 初始化widget
     */
    private void initWidgets() {
        et_shop_name = findViewById(R.id.et_shop_name);
        et_shop_address = findViewById(R.id.et_shop_address);
        et_shop_person = findViewById(R.id.et_shop_person);
        et_shop_tel = findViewById(R.id.et_shop_tel);
        et_shop_phone = findViewById(R.id.et_shop_phone);
        et_shop_mail = findViewById(R.id.et_shop_mail);

        tv_fy_shop_name = findViewById(R.id.tv_fy_shop_name);
        tv_fy_shop_address = findViewById(R.id.tv_fy_shop_address);
        tv_fy_shop_person = findViewById(R.id.tv_fy_shop_person);
        tv_fy_shop_tel = findViewById(R.id.tv_fy_shop_tel);
        tv_fy_shop_phone = findViewById(R.id.tv_fy_shop_phone);
        tv_fy_shop_mail = findViewById(R.id.tv_fy_shop_mail);


        // Each caption beside an edit field gets its translated label here; the edit fields stay
        // empty until the load reply reaches the handler.
        tv_fy_shop_name.setText(UICommUtility.getTranslateControlValue("SettingShopActivity", "Lbl_setting_shop_name", "Shop name"));
        tv_fy_shop_address.setText(UICommUtility.getTranslateControlValue("SettingShopActivity", "Lbl_setting_shop_address", "Address"));
        tv_fy_shop_person.setText(UICommUtility.getTranslateControlValue("SettingShopActivity", "Lbl_setting_shop_person", "Contact"));
        tv_fy_shop_tel.setText(UICommUtility.getTranslateControlValue("SettingShopActivity", "Lbl_setting_shop_tel", "Telephone"));
        tv_fy_shop_phone.setText(UICommUtility.getTranslateControlValue("SettingShopActivity", "Lbl_setting_shop_phone", "Phone number"));
        tv_fy_shop_mail.setText(UICommUtility.getTranslateControlValue("SettingShopActivity", "Lbl_setting_shop_email", "Email"));

    }

    /**
     * 按钮相关控制
     */
    @Override
    public void onClick(View view) {
        // Only iv_right01 is handled; clicks from any other view fall through without effect.
        switch (view.getId()){
            case R.id.iv_right01:
                //完成
                commitEditShop();
                break;
        }
    }

    /**
     * 校验并提交门店修改信息
     */
    private void commitEditShop() {
        // All six inputs are trimmed and stored in the shop fields before validation, so
        // whitespace-only input such as "  " counts as empty, and commitData later sends the
        // trimmed values.
        shopName = et_shop_name.getText().toString().trim();
        shopAddress = et_shop_address.getText().toString().trim();
        shopPerson = et_shop_person.getText().toString().trim();
        shopTel = et_shop_tel.getText().toString().trim();
        shopPhone = et_shop_phone.getText().toString().trim();
        shopMail = et_shop_mail.getText().toString().trim();
        // Only the shop name and the mobile number are required, checked in that order, so with
        // both empty only the name message is shown. Address, contact, telephone and email may be
        // empty and are then sent as empty strings.
        if ("".equals(shopName)){
            ToastUtils.show(UICommUtility.getTranslateControlValue("SettingShopActivity",
                    "Lbl_setting_shop_name_null", "Shop name cannot be empty"));
            return;
        }
        if ("".equals(shopPhone)){
            ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000019",
                    "Phone number cannot be empty"));
            return;
        }
        commitData();
    }

    /**
     * 提交数据
     */
    private void commitData() {
        // Offline, only a toast appears and nothing is sent; online, a loading dialog is shown
        // until either callback closes it.
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(SetttingShopActivity.this, "");
            String urlString = IdeaApiService.SetShop;
            // UserId, Mode, SID and ModeUniqueId are not declared in this class and come from
            // BaseActivity. The contact and telephone inputs go out as AfterSaleServiceContact and
            // AfterSaleServicePhone and the mobile as ShopPhone, the same names the handler reads
            // them back from after loading.
            RequestBody requestBody = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("ShopName",shopName)
                    .add("AfterSaleServiceContact",shopPerson)
                    .add("ShopAddress",shopAddress)
                    .add("Email",shopMail)
                    .add("AfterSaleServicePhone",shopTel)
                    .add("ShopPhone",shopPhone)
                    .build();
            Request request = new Request.Builder()
                    .url(BaseUrl + urlString)
                    .post(requestBody)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Message 3 carries the exception text, though the handler only shows a
                    // generic network error.
                    handler.obtainMessage(3, e.toString()).sendToTarget();
                    DialogLoadingUtils.closeDialog();
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Only status 200 counts as success, so any other code, including other 2xx
                    // codes, is closed and reported as message 2 with the status as payload. The
                    // dialog is closed after either message is posted.
                    if (response.code() == 200) {
                        // 得到服务返回的具体内容
                        String result = response.body().string();
                        // The body is read in full and forwarded as message 8; the handler treats
                        // any 200 reply as a successful save without looking at its content.
                        handler.obtainMessage(8, result).sendToTarget();
                    } else {
                        response.close();
                        handler.obtainMessage(2, response.code()).sendToTarget();
                    }
                    DialogLoadingUtils.closeDialog();
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }

    /**
     * 初始化门店信息
     */
    protected void initSettingShop() {
        //判断连接网络
        if (NetConn.isNetwork(mContext)) {
            // Unlike commitData, this load shows no loading dialog; offline, a toast appears and
            // the fields stay empty.
            String urlString = IdeaApiService.initSettingShop;
            RequestBody requestBody = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("SID", SID)
                    .build();
            Request request = new Request.Builder()
                    .url(BaseUrl + urlString)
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
                        // 得到服务返回的具体内容
                        String result = response.body().string();
                        // Parsing happens on the callback thread, and the result is stored in
                        // settingShopInitBean before the handler is notified.
                        Gson gson = new Gson();
                        //返回JSON数据的解析，生成实体类
                        settingShopInitBean = gson.fromJson(result, SettingShopInitBean.class);
                        // A null bean or null data ends the callback with no message, so the form
                        // silently stays blank; this guard is what lets case 7 call getData()
                        // without checks.
                        if (settingShopInitBean == null || settingShopInitBean.getData() == null) {
                            return;
                        }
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

    /**
     * Handler事件相关处理
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // The no-argument Handler binds to the looper of the thread that creates it, here the
            // main thread during activity construction, so these cases may touch views. Codes: 7
            // means data loaded, 8 means save succeeded, 2 means HTTP error status, 3 means
            // request failure.
            switch (message.what) {
                case 7:
                    //获取初始化门店信息
                    shopName = settingShopInitBean.getData().getShopName();
                    shopAddress = settingShopInitBean.getData().getShopAddress();
                    shopPerson = settingShopInitBean.getData().getAfterSaleServiceContact();
                    shopTel = settingShopInitBean.getData().getAfterSaleServicePhone();
                    shopPhone = settingShopInitBean.getData().getShopPhone();
                    shopMail = settingShopInitBean.getData().getEmail();
                    // Each loaded value is replaced by "" when null before setText, so both the
                    // field and its shop string hold empty text. A shop loaded without a name or
                    // mobile number therefore fails validation until the user fills them in.
                    if (shopName == null){
                        shopName = "";
                    }
                    et_shop_name.setText(shopName);
                    if (shopAddress == null){
                        shopAddress = "";
                    }
                    et_shop_address.setText(shopAddress);
                    if (shopPerson == null){
                        shopPerson = "";
                    }
                    et_shop_person.setText(shopPerson);
                    if (shopTel == null){
                        shopTel = "";
                    }
                    et_shop_tel.setText(shopTel);
                    if (shopPhone == null){
                        shopPhone = "";
                    }
                    et_shop_phone.setText(shopPhone);
                    if (shopMail == null){
                        shopMail = "";
                    }
                    et_shop_mail.setText(shopMail);
                    break;
                case 8:
                    //提交门店数据成功
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_success1", "Submit finished"));
                    // Closes this screen right after the success toast; no result is set for the
                    // caller.
                    finish();
                    break;
                // Both failure codes show the same network message; the status code or exception
                // text in the payload is not displayed.
                case 2:
                case 3:
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
                    break;
            }
        }
    };
}
