/*
 * Signs a user in, either with a user name and password or without one, and sends them on to the
 * next screen on success. Click handlers check the input and the network, then build an OkHttp
 * form POST against BaseUrl. The enqueued callbacks run off the main thread: they store the parsed
 * LoginBean in a field and send mHandler message 1 for success or 2 for failure. mHandler then
 * does the preference writes, toasts and navigation on the main thread. Saved preferences pre-fill
 * the credentials and decide which links show, and unless the Intent marks a splash start, a
 * downward fling closes the screen.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sydara.autopaint.common.LanguageLocal;
import com.sydara.autopaint.config.NetworkSetting;
import com.sydara.autopaint.phone.model.LoginBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.CommonUtils;
import com.sydara.autopaint.phone.utils.DialogLoadingUtils;
import com.sydara.autopaint.phone.utils.IdeaApiService;
import com.sydara.autopaint.phone.utils.NetConn;
import com.sydara.autopaint.phone.utils.PrefUtils;
import com.sydara.autopaint.phone.utils.ToastUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private static String TAG = "LoginActivity";
    private String LoginName;
    private String LoginPwd;
    private EditText et_login_name, et_login_pwd;
    private TextView tv_login_click, tv_welcome_user, tv_fy_welcome, tv_nopwd_login, tv_toRegister_click;
    private ImageView iv_custom_logo, iv_login_bg, iv_x;
    /**
     * Static, so shared by every instance; this field and the three strings below are filled only
     * by initNetData from the same NetworkSetting instance.
     */
    private static NetworkSetting mNetworkSetting;
    private static String mNetAddress;
    private static String mNetport;
    /**
     * Written by an OkHttp callback on a worker thread and read by mHandler on the main thread
     * after the message is queued; it holds the most recently parsed response, successful or not.
     */
    LoginBean loginBean;
    /**
     * Raw JSON of the last successful login response, set just before success message 1 is sent.
     */
    private String loginSucessfulJson;
    private static String mNetRetryTimes;
    /**
     * Starts from the isFirstLogin preference, which defaults to true. Each login result
     * overwrites it: the server's flag on success, false on a failure message.
     */
    private Boolean isFirstLogin;
    //定义手势检测器实例 用来实现下滑关闭
    private GestureDetector mGestureDetector;
    /**
     * initView replaces this with the Intent extra, which may be null. Every check uses
     * "true".equals, so a missing extra counts as not coming from splash.
     */
    private String isSplashCome = "false";
    private Boolean IsShowRegister,IsEnableBind;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // The success branch relies on loginBean holding the response that sent this
                // message, since the callback assigns it before queuing.
                case 1:
                    //登录成功
                    //弹出提示
                    ToastUtils.show(UICommUtility.getTranslateControlValue("LoginActivity", "Lbl_Login_Succ", "Login successfully"));
                    // Applies the stored language first. For a returning user, a non-empty
                    // language from the server replaces it further down.
                    UICommUtility.InitLanguage(mContext,PrefUtils.getString(mContext,"default_language",""));
                    //保存下登录名和密码，下次自动登录
                    PrefUtils.setString(mContext, "login_user", et_login_name.getText().toString().trim());
                    PrefUtils.setString(mContext, "login_pwd", et_login_pwd.getText().toString().trim());
                    // Concatenating with an empty string turns the values into text, so a null
                    // object reference would be stored as the text "null".
                    PrefUtils.setString(mContext, "UserId", loginBean.getData().getUserId() + "");
                    PrefUtils.setString(mContext, "SID", loginBean.getData().getSID() + "");
                    // Currency and decimal separator are saved only when the general config block
                    // is present; otherwise the previously saved values stay in preferences.
                    if(loginBean != null && loginBean.getUserConfig() != null && loginBean.getUserConfig().getGeneralZ() != null ){
                        PrefUtils.setString(mContext, "default_currency", loginBean.getUserConfig().getGeneralZ().getRegoins().getCurrencySymbol());
                        PrefUtils.setString(mContext, "default_dot", loginBean.getUserConfig().getGeneralZ().getRegoins().getDot());
                    }
                    if(loginBean != null && loginBean.getUserConfig() != null && loginBean.getUserConfig().getTintZ() != null ) {
                        PrefUtils.setString(mContext, "default_unit", loginBean.getUserConfig().getTintZ().getFormulas().getColorantUnit());
                    }
                    if(loginBean == null){
                        isFirstLogin = false;
                    }else{
                        isFirstLogin = loginBean.isIsFirstLogin();
                    }
                    //登录后检查更新
                    PrefUtils.setBoolean(mContext, "isCheckUpdate", true);
                    //配置小数位
                    LanguageLocal.SetCurrentDot(PrefUtils.getString(mContext, "default_dot", "."));
                    // The decimal dot applied just above is read back from preferences: the value
                    // saved here, an older one, or "." if none was ever stored. Persisting the
                    // first-login flag lets onCreate start from it next time; true leads to the
                    // setup steps, false to the main screen.
                    PrefUtils.setBoolean(mContext, "isFirstLogin", isFirstLogin);
                    if (isFirstLogin) {
                        startActivity(new Intent(LoginActivity.this, SettingStepOneActivity.class));
                    } else {
                        // Only the returning-user branch takes the server language, checking each
                        // level of the config chain for null. Example: a non-empty server language
                        // is saved over the stored one and applied before MainActivity starts.
                        if (loginBean != null && loginBean.getUserConfig() != null && loginBean.getUserConfig().getGeneralZ() != null && loginBean.getUserConfig().getGeneralZ().getApps() != null) {
                            String defaultLanguage = loginBean.getUserConfig().getGeneralZ().getApps().getLanguage();
                            if (defaultLanguage != null && !"".equals(defaultLanguage)) {
                                PrefUtils.setString(mContext, "default_language", defaultLanguage);
                                UICommUtility.InitLanguage(LoginActivity.this,defaultLanguage);
                            }
                        }
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    }
                    // Finishing after starting the next screen takes the login screen off the back
                    // stack, and goes through the overridden finish with its slide-down exit.
                    finish();

                    break;
                // Failure covers network errors, non-200 codes, HTML or unparsable bodies and
                // rejected logins without an error-code toast; it also clears the stored
                // first-login flag.
                case 2:
                    isFirstLogin = false;
                    PrefUtils.setBoolean(mContext, "isFirstLogin", isFirstLogin);
                    ToastUtils.show(UICommUtility.getTranslateControlValue("LoginActivity", "Lbl_Login_Fail", "Login failed"));
                    break;
            }
        }
    };
    protected boolean useThemestatusBarColor = false;//是否使用特殊的标题栏背景颜色，android5.0以上可以设置状态栏背景色，如果不使用则使用透明色值
    protected boolean useStatusBarColor = true;//是否使用状态栏文字和图标为暗色，如果状态栏采用了白色，则需要使用暗色
    private Boolean IsHideNoPwdLogin = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


            setContentView(R.layout.activity_login);
            // Both flags are read before initView, because initView uses IsEnableBind to decide
            // whether the password-less link shows.
            isFirstLogin = PrefUtils.getBoolean(mContext, "isFirstLogin", true);
            IsEnableBind =  PrefUtils.getBoolean(mContext, "IsEnableBind",false);
            initView();

        // onTouchEvent feeds this detector only when the screen was not opened from splash, so the
        // fling-to-close gesture does not apply in that case.
        mGestureDetector = new GestureDetector(this,new GestureDetector.SimpleOnGestureListener()
        {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2,float velocityX, float velocityY)
            {
                // Flings with a vertical speed below 100 pixels per second are consumed without
                // any action.
                if (Math.abs(velocityY) < 100) {
                    return true;
                }

                // Raw screen coordinates measure the travel. Example: moving from y 300 to y 550
                // is 250 pixels, which is over 200, so the screen closes.
                if( e2.getRawY() - e1.getRawY() > 200){//向下
                    finish();
                    return true;
                }
                // An upward fling of the same size is consumed but does nothing, so it never
                // reaches the base listener.
                if(e1.getRawY() - e2.getRawY() > 200){//向上

                    return true;
                }
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        // The detector's own result is ignored; the base class result is always returned.
        if(!"true".equals(isSplashCome)){
            mGestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * 监听手机物理按键的事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A Back key-down gets false before the base class sees it, so the base Back handling is
        // not started from this event.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//后退键
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * 设置沉浸式状态栏
     */
    protected void setStatusBar() {
        // API 21 and up lays content under the status bar and colours the bar; API 19 and 20 only
        // get the translucent status flag.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (useThemestatusBarColor) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
            } else {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else if(Build.VERSION.SDK_INT >= 19) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
        // Runs only when useStatusBarColor is false, which is not its default. It replaces the
        // visibility flags set above, so LAYOUT_STABLE is no longer included.
        if (Build.VERSION.SDK_INT >= 23 && !useStatusBarColor) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Binds views, applies branding images and translated texts, pre-fills saved credentials, sets
     * link visibility from preferences and the Intent, and wires the click handlers. It needs
     * IsEnableBind to be read first.
     */
    private void initView() {
        //背景设置为登录图
        iv_login_bg = (ImageView) findViewById(R.id.iv_login_bg);
        //logo设为自定义
        iv_custom_logo = (ImageView) findViewById(R.id.iv_custom_logo);
        // All branding paths sit in images/replace under the backup directory. Any exception in
        // this block is caught and dropped, so the rest of the set-up still runs.
        try {
            String splash_img_login_logo_path = CommonUtils.getCommonBackUpPath(mContext) + "images/replace/logo.png";
            String splash_img_login_bg_path = CommonUtils.getCommonBackUpPath(mContext) + "images/replace/icon_bg_login.png";

            String drawer_top_path = CommonUtils.getCommonBackUpPath(mContext) + "images/replace/slide_header_bg.png";
            String formula_detial_logo_path = CommonUtils.getCommonBackUpPath(mContext) + "images/replace/formula_detial_logo.png";
            String formula_detial_watermark_path = CommonUtils.getCommonBackUpPath(mContext) + "images/replace/formula_detial_watermark.png";

            // Logo and watermark paths are saved only when the file exists; otherwise an empty
            // string replaces any older path. The drawer header path is saved without a check.
            File ff = new File(formula_detial_logo_path);
            if(ff.exists()){
                PrefUtils.setString(mContext, "formula_detial_logo_path", formula_detial_logo_path);
            }else{
                PrefUtils.setString(mContext, "formula_detial_logo_path", "");
            }

            File ff1 = new File(formula_detial_watermark_path);
            if(ff1.exists()){
                PrefUtils.setString(mContext, "formula_detial_watermark_path", formula_detial_watermark_path);
            }else{
                PrefUtils.setString(mContext, "formula_detial_watermark_path", "");
            }
            PrefUtils.setString(mContext, "drawer_top_path", drawer_top_path);

            // The logo has no fallback image, while the background falls back to the bundled login
            // background when its file cannot be loaded.
            Glide.with(mContext)
                    .load(splash_img_login_logo_path)
                    .into(iv_custom_logo);

            Glide.with(mContext)
                    .load(splash_img_login_bg_path)
                    .error(R.drawable.icon_bg_login)
                    .into(iv_login_bg);

        } catch (Exception e) {

        }
        // UserId defaults to "0" when nothing has been saved; getFirstGuideData sends this value.
        UserId = PrefUtils.getString(mContext, "UserId", "0");
        tv_login_click = (TextView) findViewById(R.id.tv_login_click);
        et_login_name = (EditText) findViewById(R.id.et_login_name);
        et_login_pwd = (EditText) findViewById(R.id.et_login_pwd);
        tv_fy_welcome = (TextView) findViewById(R.id.tv_fy_welcome);
        tv_nopwd_login = (TextView) findViewById(R.id.tv_nopwd_login);
        tv_toRegister_click = (TextView) findViewById(R.id.tv_toRegister_click);
        tv_welcome_user = (TextView) findViewById(R.id.tv_welcome_user);
        iv_x = (ImageView) findViewById(R.id.iv_x);

        // The register link shows unless the IsShowRegister preference is false.
        IsShowRegister = PrefUtils.getBoolean(mContext, "IsShowRegister", true);
        if(IsShowRegister){
            tv_toRegister_click.setVisibility(View.VISIBLE);
        }else{
            tv_toRegister_click.setVisibility(View.GONE);
        }
        //设置文本显示状态 （隐藏密码）
        et_login_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // On Android, a password input type switches the field to a monospace font, so the default
        // typeface is set again afterwards.
        et_login_pwd.setTypeface(Typeface.DEFAULT);
        tv_welcome_user.setText(UICommUtility.getTranslateControlValue("Login","Lbl_Login","Login"));
        // Pre-fills the last saved credentials. The selections use the same stored strings, so the
        // cursor lands after the last character.
        et_login_name.setText(PrefUtils.getString(mContext, "login_user", ""));
        et_login_pwd.setText(PrefUtils.getString(mContext, "login_pwd", ""));
        //把光标移到最后
        et_login_name.setSelection(PrefUtils.getString(mContext, "login_user", "").length());
        et_login_pwd.setSelection(PrefUtils.getString(mContext, "login_pwd", "").length());
        tv_fy_welcome.setText(UICommUtility.getTranslateControlValue("LoginActivity","Lbl_Login_Welcome","Welcome back"));
        //账号
        et_login_name.setHint(UICommUtility.getTranslateControlValue("LoginActivity","Lbl_UserName_Hint","Please enter user name"));
        //密码
        et_login_pwd.setHint(UICommUtility.getTranslateControlValue("LoginActivity","Lbl_UserPwd_Hint","Please enter password"));
        //登录
        tv_login_click.setText(UICommUtility.getTranslateControlValue("LoginActivity","Lbl_btn_Login","Login"));
        //无密码登录
        tv_nopwd_login.setText(UICommUtility.getTranslateControlValue("LoginActivity","Lbl_NoPwd_Login","Login without password"));
        //新用户注册
        tv_toRegister_click.setText(UICommUtility.getTranslateControlValue("LoginActivity","Lbl_user_egister","User register"));

        // getStringExtra returns null when the extra is absent, and the equals checks treat that
        // as a normal, non-splash start.
        isSplashCome =  getIntent().getStringExtra("isSplashCome");
        // The splash flag sets both views here, but only the close icon keeps this setting,
        // because the next check sets the password-less link again in both of its branches.
        if("true".equals(isSplashCome)){
            //无密码登录是否显示
            tv_nopwd_login.setVisibility(View.VISIBLE);
            iv_x.setVisibility(View.GONE);
        }else{
            tv_nopwd_login.setVisibility(View.GONE);
            iv_x.setVisibility(View.VISIBLE);
        }

        // Final visibility of the password-less link: hidden when IsHideNoPwdLogin or IsEnableBind
        // is true, shown otherwise.
        IsHideNoPwdLogin = PrefUtils.getBoolean(mContext, "IsHideNoPwdLogin", false);
        if(IsHideNoPwdLogin){
            tv_nopwd_login.setVisibility(View.GONE);
        }else{
            tv_nopwd_login.setVisibility(View.VISIBLE);
        }

        if(IsEnableBind){
            tv_nopwd_login.setVisibility(View.GONE);
        }

        // Both this handler and NoPwdLogin check the network. An exception while building or
        // queuing the request shows a generic data error.
        tv_nopwd_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetConn.isNetwork(mContext)) {
                    try {
                        NoPwdLogin();
                    } catch (Exception e) {
                        ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_search_data_empty","Failed to get data"));
                    }
                } else {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_net_fail","Network connection failed"));
                }
            }
        });

        tv_toRegister_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetConn.isNetwork(mContext)) {
                    startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                    // Passing 0 for both animations opens the register screen without a
                    // transition.
                    overridePendingTransition(0, 0);
                } else {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_net_fail","Network connection failed"));
                }
            }
        });
        //退出
        iv_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This goes through the overridden finish, so closing by the icon also slides
                // down.
                finish();
            }
        });
        //登录
        tv_login_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetConn.isNetwork(mContext)) {
                    // The trimmed values are kept in fields because PwdLogin reads LoginName and
                    // LoginPwd instead of taking arguments. An empty name is reported before an
                    // empty password.
                    LoginName = et_login_name.getText().toString().trim();
                    LoginPwd = et_login_pwd.getText().toString().trim();
                    if ("".equals(LoginName)) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000021", "Please enter user name"));
                    } else if ("".equals(LoginPwd)) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000022", "Please enter password"));
                    } else {
                        try {
                            PwdLogin();
                        } catch (Exception e) {
                            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_search_data_empty","Failed to get data"));
                        }
                    }
                } else {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_net_fail","Network connection failed"));
                }
            }
        });
    }


    /**
     * Copies network settings into the static fields and passes them to IdeaApiService, but only
     * for a non-null, non-empty address. The proxy user name serves as the address and the proxy
     * password as the port; the timeout becomes text by concatenation.
     */
    private static void initNetData(Context mContext) {
        mNetworkSetting = NetworkSetting.Instance(mContext);
        mNetAddress = mNetworkSetting.getProxy_UserName();
        mNetport = mNetworkSetting.getProxy_UserPwd();
        mNetRetryTimes = mNetworkSetting.getServices_WcfTimeOut() + "";

        if (!"".equals(mNetAddress)) {
            if (mNetAddress != null) {
                IdeaApiService.setNetConfig(mNetAddress, mNetport, mNetRetryTimes);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    //无密码登录
    private void NoPwdLogin() {
        // The loading dialog opens before the asynchronous call, and the callbacks close it.
        if (NetConn.isNetwork(mContext)) {
            //正在刷卡
            DialogLoadingUtils.createLoadingDialog(this, "");
            // Posts UserId "0" with Mode, ModeUniqueId and SID, and sends no user name or
            // password.
            RequestBody formBody = new FormBody.Builder()
                    .add("UserId", "0")
                    .add("Mode", Mode)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("SID", SID)
                    .build();
            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.NoPwdLogin)
                    .post(formBody)
                    .build();
            Call call = client.newCall(request);
            // enqueue returns at once. Both callbacks run on an OkHttp worker thread, so results
            // reach the UI only through mHandler.
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    DialogLoadingUtils.closeDialog();
                    mHandler.sendEmptyMessage(2);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200) {
                        // The 200 body is read once into a string. A body starting with "<html>"
                        // counts as failure rather than JSON.
                        final String result = response.body().string();
                        final Gson gson = new Gson();
                        if (result.startsWith("<html>")) {
                            mHandler.obtainMessage(2, result).sendToTarget();
                        } else {
                            try {
                                // loginBean is set before any message is sent because the handler
                                // reads it. A JSON syntax error sends a failure and returns at
                                // once.
                                loginBean = gson.fromJson(result, LoginBean.class);
                            } catch (JsonSyntaxException ex) {
                                //出错就是登录失败了吧
                                mHandler.obtainMessage(2, result).sendToTarget();
                                return;
                            }

                            // Unlike PwdLogin, this path ignores the error code: isIsSucess alone
                            // chooses between message 1 and message 2.
                            if (loginBean != null && loginBean.isIsSucess()) {
                                loginSucessfulJson = result;
                                mHandler.obtainMessage(1, result).sendToTarget();
                            } else {
                                mHandler.obtainMessage(2, "").sendToTarget();
                            }
                        }
                    }else{
                        // A non-200 response is closed without reading its body and reported as
                        // failure.
                        response.close();
                        mHandler.sendEmptyMessage(2);
                    }
                    DialogLoadingUtils.closeDialog();
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_net_fail","Network connection failed"));
        }

    }


    //登录
    private void PwdLogin() {
        if (NetConn.isNetwork(mContext)) {

            //登录中
            DialogLoadingUtils.createLoadingDialog(this, "");
            // LngCode is the stored default language, or empty when none has been stored.
            String LngCode = PrefUtils.getString(mContext,"default_language","");
            RequestBody formBody;
            // With binding on, the form also carries ClientAuthenticationCode, set to the same
            // value as ModeUniqueId; apart from that, the two forms match.
            if(IsEnableBind){
                formBody = new FormBody.Builder()
                        .add("UserId", "0")
                        .add("Mode", Mode)
                        .add("ModeUniqueId", ModeUniqueId)
                        .add("ClientAuthenticationCode", ModeUniqueId)
                        .add("SID", SID)
                        .add("UserName", LoginName)
                        .add("UserPassword", LoginPwd)
                        .add("LngCode", LngCode)
                        .build();
            }else{
                formBody = new FormBody.Builder()
                        .add("UserId", "0")
                        .add("Mode", Mode)
                        .add("ModeUniqueId", ModeUniqueId)
                        .add("SID", SID)
                        .add("UserName", LoginName)
                        .add("UserPassword", LoginPwd)
                        .add("LngCode", LngCode)
                        .build();
            }
            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.LoginUrl)
                    .post(formBody)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    DialogLoadingUtils.closeDialog();
                    mHandler.sendEmptyMessage(2);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Here the dialog closes as soon as any response arrives, before the code or
                    // body is checked.
                    DialogLoadingUtils.closeDialog();
                    if (response.code() == 200) {
                        final String result = response.body().string();
                        //json返回的网络数据
                        final Gson gson = new Gson();
                        // An HTML body means failure; msg.obj is empty, but the handler never
                        // reads it.
                        if (result.startsWith("<html>")) {
                            mHandler.obtainMessage(2, "").sendToTarget();
                        } else {
                            try {
                                loginBean = gson.fromJson(result, LoginBean.class);
                            } catch (JsonSyntaxException ex) {
                                //出错就是登录失败了吧
                                mHandler.obtainMessage(2, result).sendToTarget();
                                return;
                            }
                            // Success needs isIsSucess and no error code. A code counts as absent
                            // when it is null, empty or the text "null". Example: isIsSucess true
                            // with errorCode "null" sends message 1.
                            if (loginBean != null && loginBean.isIsSucess()) {
                                String errorCode = loginBean.getErrorCode();
                                if (!"".equals(errorCode) && !"null".equals(errorCode) && errorCode != null) {
                                    //有问题
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            DialogLoadingUtils.closeDialog();
                                            ToastUtils.show(UICommUtility.LanguageTranslateInfo(errorCode, "Login failed"));
                                        }
                                    });
                                } else {
                                    //没得问题
                                    loginSucessfulJson = result;
                                    mHandler.obtainMessage(1, result).sendToTarget();
                                }

                            } else {
                                // A rejected login uses the same error-code rule: a present code
                                // gets its translated toast, otherwise generic failure message 2
                                // is sent.
                                if (loginBean != null) {
                                    String errorCode = loginBean.getErrorCode();
                                    if (!"".equals(errorCode) && !"null".equals(errorCode) && errorCode != null) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                DialogLoadingUtils.closeDialog();
                                                ToastUtils.show(UICommUtility.LanguageTranslateInfo(errorCode, "Login failed"));
                                            }
                                        });
                                    } else {
                                        mHandler.obtainMessage(2, "").sendToTarget();
                                    }
                                } else {
                                    mHandler.obtainMessage(2, "").sendToTarget();
                                }
                            }
                        }
                    } else {
                        response.close();
                        mHandler.sendEmptyMessage(2);
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_net_fail","Network connection failed"));
        }
    }





    /**
     * Posts the saved UserId with Mode, ModeUniqueId and SID to the SetBrandInit endpoint and
     * shows the loading dialog until a callback closes it. No handler message is sent in any case.
     */
    private void getFirstGuideData() {
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(this, "");
            RequestBody formBody = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("SID", SID)
                    .build();
            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.SetBrandInit)
                    .post(formBody)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    DialogLoadingUtils.closeDialog();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200) {
                        final String result = response.body().string();
                        //json返回的网络数据
                        final Gson gson = new Gson();
                    } else {
                        response.close();
                    }
                    DialogLoadingUtils.closeDialog();
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_net_fail","Network connection failed"));
        }
    }

    /**
     * Every finish call, whether from the close icon, a fling or a successful login, uses no enter
     * animation and the slide-down exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.fragment_slide_down);
    }

}
